/*
 * Lets the user take a photo, pick an image from the gallery or a document, optionally crop it,
 * run text recognition on it and show the text found, then hands that text to a search task on a
 * single-thread executor. Every result launcher is registered in onCreate and reports back through
 * an OcrCallback told apart only by its integer, and clicks go through OcrClickListener the same
 * way. setProcessing switches the spinner and controls while work runs, and showResult ends that
 * state and fills the text box. cameraUri and pendingPermission are saved to and restored from the
 * instance Bundle across recreation. The recognizer, executor and preview image are released in
 * onDestroy.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;


import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity;
import unnamed.ConfirmDialog;
import unnamed.ConfirmListener;
import unnamed.InitialSearchTask;
import unnamed.InputImage;
import unnamed.MainThreadExecutor;
import unnamed.NoOpClickListener;
import unnamed.OcrBinding;
import unnamed.OcrCallback;
import unnamed.OcrClickListener;
import unnamed.OcrContract;
import unnamed.PermissionContract;
import unnamed.PermissionLauncher;
import unnamed.RecognizedText;
import unnamed.SupportActionBar;
import unnamed.TextRecognition;
import unnamed.TextRecognizer;
import unnamed.TextRecognizerOptions;
import unnamed.ToolbarBinding;
import unnamed.UCrop;

public class ActivityOcr extends BaseActivity {

    /**
     * cameraLauncher is launched with a target Uri from launchCamera, and cropLauncher with an
     * Intent from startCrop.
     */
    public PermissionLauncher cameraLauncher, galleryLauncher, permissionLauncher, cropLauncher, pickDocumentLauncher;
    /**
     * cameraUri is where the camera is asked to write. imageUri is the current image, whose string
     * form showResult passes on with the text.
     */
    public Uri cameraUri, imageUri;
    /**
     * Closed and set to null in onDestroy, so recognizeImage must not run after that.
     */
    public TextRecognizer textRecognizer;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs search tasks one at a time in submission order. shutdownNow in onDestroy interrupts the
     * running task and drops queued ones.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public OcrBinding views;
    /**
     * onResume relies on this to decide whether a disabled capture button should be re-enabled.
     * setProcessing does not change it.
     */
    public boolean isProcessing = false; // Track processing state
    /**
     * Saved and restored with the instance state, defaulting to 0 when the Bundle lacks it.
     */
    public int pendingPermission = 0;

    /**
     * true shows the spinner, hides the placeholder, writes "Processing..." into the text box and
     * disables the capture controls. false reverses all of this and empties the text box.
     */
    public final void setProcessing(boolean processing) {
        views.progressBar.setVisibility(processing ? View.VISIBLE : View.GONE);
        views.placeholderImage.setVisibility(processing ? View.GONE : View.VISIBLE);

        // Update padding
        int paddingDp = processing ? 20 : 10;
        // Converts dp to pixels. At density 3.0, 20dp gives 60px while processing and 10dp gives
        // 30px otherwise.
        int paddingPx = (int) (paddingDp * getResources().getDisplayMetrics().density);
        views.placeholderImage.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

        views.textInput.setText(processing ? "Processing..." : "");

        views.captureLabel.setEnabled(!processing);
        views.captureButton.setEnabled(!processing);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        views = OcrBinding.inflate(getLayoutInflater());
        setContentView(views.getRoot());

        setSupportActionBar((MaterialToolbar) views.toolbar.toolbar);
        SupportActionBar actionBar = getToolbarController();

        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.ocr));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ((MaterialToolbar) views.toolbar.toolbar).setTitleCentered(true);

        // The recognizer is created once per activity instance and reused for every image.
        textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);

        // Each launcher gets its own OcrCallback index, so results from different launchers never
        // share a handler path.
        galleryLauncher = registerForResult(new OcrCallback(this, 5), new OcrContract(1));

        pickDocumentLauncher = registerForResult(new OcrCallback(this, 6), new PermissionContract(0));


        permissionLauncher = registerForResult(new OcrCallback(this, 7), new OcrContract(0));

        cameraLauncher = registerForResult(new OcrCallback(this, 8), new OcrContract(2));

        cropLauncher = registerForResult(new OcrCallback(this, 0), new PermissionContract(1));

        views.captureLabel.setOnClickListener(new OcrClickListener(this, 0));

        views.captureButton.setOnClickListener(new OcrClickListener(this, 1));

        views.galleryButton.setOnClickListener(new OcrClickListener(this, 2));

        views.documentButton.setOnClickListener(new OcrClickListener(this, 3));

        views.previewImage.setOnClickListener(new NoOpClickListener());

        // The warning is shown on every creation until OCR_ARABIC_WARNING_SHOWN is true.
        SharedPreferences sharedPreferences = (SharedPreferences) ToolbarBinding.fromContext(this).preferences;
        boolean shown = sharedPreferences.getBoolean("OCR_ARABIC_WARNING_SHOWN", false);

        if (!shown) {
            ConfirmDialog.show(this, R.drawable.ic_warning, 48, R.color.yellow_400, getString(R.string.ocr_warning_title), getString(R.string.ocr_warning_message), getString(R.string.ok), new ConfirmListener(this, 1));
        }

        views.previewFrame.setClipToOutline(true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ocr, menu);

        return true;
    }

    @Override
    public final void onDestroy() {
        // The recognizer is closed and nulled first, then shutdownNow interrupts any search in
        // progress, and clearing the preview drawable drops the view's reference to the image.
        if (textRecognizer != null) {
            textRecognizer.close();
            textRecognizer = null;
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        if (views != null) {
            views.previewImage.setImageDrawable(null);
        }
        cameraUri = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Reset returns the screen to its empty state and forgets both Uris. Recognition or search
        // already started is not cancelled by it.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_reset) {
            views.textInput.setText("");
            views.previewImage.setImageDrawable(null);
            views.previewFrame.setVisibility(View.GONE);
            views.emptyState.setVisibility(View.VISIBLE);
            views.placeholderImage.setVisibility(View.VISIBLE);
            views.progressBar.setVisibility(View.GONE);
            views.resultCard.setVisibility(View.GONE);
            imageUri = null;
            cameraUri = null;
            Toast.makeText(this, R.string.reset_complete, Toast.LENGTH_SHORT).show();
            return true;
        } else if (id == R.id.action_history) {
            startActivity(new Intent(this, ActivityOcrHistory.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored only when it was saved. A null string leaves cameraUri as it is.
        String cameraUriString = savedInstanceState.getString("camera_uri");
        if (cameraUriString != null) {
            cameraUri = Uri.parse(cameraUriString);
        }
        pendingPermission = savedInstanceState.getInt("pending_permission", 0);
    }

    @Override
    public final void onResume() {
        // Re-enables the capture button, hides the spinner and shows the placeholder when the
        // button is disabled but no processing is marked. The label and text box are not touched
        // here.
        super.onResume();
        // Ensure UI is enabled if processing is not happening
        if (!isProcessing && !views.captureButton.isEnabled()) {
            views.captureButton.setEnabled(true);
            views.progressBar.setVisibility(View.GONE);
            views.placeholderImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when set, which matches the null check on restore.
        if (cameraUri != null) {
            outState.putString("camera_uri", cameraUri.toString());
        }
        outState.putInt("pending_permission", pendingPermission);
    }

    /**
     * setProcessing(false) empties the text box first, so the text written below replaces
     * "Processing...". For input "  hello \n", "hello" is shown and searched. Whitespace-only text
     * shows "No text found." with no result card and no search.
     */
    public final void showResult(RecognizedText result) {
        setProcessing(false);

        String text = result.getText();

        // Verify the text
        if (text.trim().isEmpty()) {
            views.textInput.setText("No text found.");
        } else {
            views.textInput.setText(text.trim());
            // beginDelayedTransition must come before the visibility change so the card's
            // appearance animates.
            TransitionManager.beginDelayedTransition(views.getRoot());
            views.resultCard.setVisibility(View.VISIBLE);

            String cleanedText = text.trim();
            // Captured now so that a reset or a new pick that changes imageUri later does not
            // alter what the queued task receives.
            final String currentImagePath = imageUri != null ? imageUri.toString() : null; // Capture the path immediately

            final InitialSearchTask searchTask = new InitialSearchTask(0, this, currentImagePath, cleanedText);

            // Once the executor is shut down, execute would throw RejectedExecutionException, so a
            // result arriving after onDestroy skips the search.
            if (executor != null && !executor.isShutdown()) {
                executor.execute(searchTask);
            }
        }
    }

    /**
     * True only while the activity is neither finishing nor destroyed, which asynchronous
     * callbacks can check before touching views.
     */
    public final boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public final void startCrop(Uri uri) {
        // A fixed cache file name, so each crop overwrites the previous one.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "temp_crop_image.jpg"));

        // تضبيط الخيارات
        UCrop.Options options = new UCrop.Options(16);
        options.r();
        options.w();
        options.y();
        options.x();
        options.setToolbarColor(getColor(R.color.background));
        options.setToolbarWidgetColor(getColor(R.color.textColor));

        options.setActiveControlsWidgetColor(getColor(R.color.background));

        options.setActiveControlsWidgetColor(getColor(R.color.red_500));

        options.setToolbarTitle(getString(R.string.ocr));

        options.C();

        // UCrop.of receives the source and destination Uris. The Intent it builds is launched through
        // cropLauncher, whose callback is OcrCallback(this, 0).
        UCrop uCrop = UCrop.of(uri, destinationUri);

        uCrop.withOptions(options);

        Intent uCropIntent = uCrop.getIntent(this);

        cropLauncher.launch(uCropIntent);
    }

    public final void launchCamera() {
        // This local shadows the imageUri field. Only cameraUri is changed here.
        Uri imageUri = null;
        try {
            ContentValues values = new ContentValues();
            // The current time in milliseconds makes each capture's title differ.
            values.put(MediaStore.Images.Media.TITLE, "OCR_" + System.currentTimeMillis());
            values.put(MediaStore.Images.Media.DESCRIPTION, "OCR Camera Image");

            // RELATIVE_PATH is used only on Android Q (API 29) and later. Older releases store the
            // image in the default location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/DictionaryEnglishArabic");
            }

            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (SecurityException e) {
            Toast.makeText(this, R.string.permission_required_to_save_images, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("Tovric", "Error creating image URI", e);
        }

        // Assigned even when null, which clears any Uri left over from an earlier capture.
        cameraUri = imageUri;
        if (imageUri != null) {
            cameraLauncher.launch(imageUri);
        } else {
            Toast.makeText(this, R.string.failed_to_create_image_file, Toast.LENGTH_SHORT).show();
        }
    }

    public final void recognizeImage(InputImage image) {
        // Recognition runs asynchronously. Success is delivered through
        // MainThreadExecutor.INSTANCE, while the failure listener is added without an executor
        // argument.
        Task<RecognizedText> task = textRecognizer.process(image);
        task.addOnSuccessListener(MainThreadExecutor.INSTANCE, new OcrCallback(this, 3));
        task.addOnFailureListener(new OcrCallback(this, 4));
    }
}
