/*
 * Clicks of the OCR screen, chosen by code: 0 the capture label and 1 the capture button take a
 * photo once the camera permission is granted, 2 picks an image from the gallery, 3 opens an image
 * document.
 */
package unnamed;

import android.Manifest;
import android.view.View;

import com.cyrerix.dictionary_english_arabic.activities.ActivityOcr;

public final class OcrClickListener implements View.OnClickListener {
    /** ActivityOcr.pendingPermission while the camera permission is asked for. */
    public static final int PENDING_CAMERA = 1;

    public final ActivityOcr activity;
    public final int code;

    public OcrClickListener(ActivityOcr activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
            case 1:
                // Answered at once when the permission is already granted.
                activity.pendingPermission = PENDING_CAMERA;
                activity.permissionLauncher.launch(Manifest.permission.CAMERA);
                break;
            case 2:
                activity.galleryLauncher.launch("image/*");
                break;
            case 3:
                activity.pickDocumentLauncher.launch(new String[]{"image/*"});
                break;
        }
    }
}
