/*
 * Results that reach the OCR screen, chosen by code: 0 the crop screen (a cancelled crop reads the
 * picked image as it is), 3 the recognized text, 4 a failed recognition, 5 the gallery pick, 6 the
 * document pick, 7 the camera permission, 8 the photo taken. A picked image or photo goes to the
 * crop screen, then is shown and read.
 */
package unnamed;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityOcr;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.io.InputStream;

public final class OcrCallback implements ActivityResultCallback<Object>, OnSuccessListener<Object>, OnFailureListener {
    public final ActivityOcr activity;
    public final int code;

    public OcrCallback(ActivityOcr activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (code) {
            case 0: {
                ActivityResult crop = (ActivityResult) result;
                Uri cropped = crop.getResultCode() == Activity.RESULT_OK ? UCrop.getOutput(crop.getData()) : null;
                recognize(cropped != null ? cropped : activity.imageUri);
                break;
            }
            case 5:
            case 6:
                if (result != null) crop((Uri) result);
                break;
            case 7:
                if (Boolean.TRUE.equals(result)) {
                    if (activity.pendingPermission == OcrClickListener.PENDING_CAMERA) activity.launchCamera();
                } else {
                    Toast.makeText(activity, R.string.ocr_camera_permission_denied, Toast.LENGTH_SHORT).show();
                }
                activity.pendingPermission = 0;
                break;
            case 8:
                if (Boolean.TRUE.equals(result) && activity.cameraUri != null) crop(activity.cameraUri);
                break;
        }
    }

    private void crop(Uri uri) {
        activity.imageUri = uri;
        activity.startCrop(uri);
    }

    /** Shows the image and reads its text; the controls stay off until the result comes. */
    private void recognize(Uri uri) {
        if (uri == null || activity.textRecognizer == null) return;
        activity.imageUri = uri;
        OcrBinding views = activity.views;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            views.previewImage.setImageBitmap(BitmapFactory.decodeStream(in));
            views.previewFrame.setVisibility(View.VISIBLE);
            views.emptyState.setVisibility(View.GONE);
            views.resultCard.setVisibility(View.GONE);
            activity.setProcessing(true);
            activity.isProcessing = true;
            activity.recognizeImage(InputImage.fromFilePath(activity, uri));
        } catch (IOException e) {
            activity.isProcessing = false;
            activity.setProcessing(false);
            Toast.makeText(activity, R.string.ocr_image_unreadable, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object result) {
        activity.isProcessing = false;
        if (activity.isActivityAlive()) activity.showResult((RecognizedText) result);
    }

    @Override
    public void onFailure(Exception e) {
        activity.isProcessing = false;
        if (!activity.isActivityAlive()) return;
        activity.setProcessing(false);
        Toast.makeText(activity, R.string.ocr_failed, Toast.LENGTH_SHORT).show();
    }
}
