/*
 * Reads text from an image drawn by the test: readImage saves a PNG, feeds it to ActivityOcr as a
 * gallery pick, runs CropActivity on the request that follows, returns its result and waits until
 * processing ends. The history tests read back and delete the rows stored by the Room DAO, and the
 * last test drives the older DatabaseHelper and HistoryAdapter directly. Native graphics mode
 * makes the drawn bitmap hold real pixels.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;
import com.cyrerix.dictionary_english_arabic.data.room.DAO;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.adapter.HistoryAdapter;
import app.database.DatabaseHelper;
import app.model.VerbEntry;
import unnamed.CropActivity;

/** The OCR screen reads a picked image through the crop step and tesseract; its history pages and deletes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrTest {
    private DAO dao;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "com.cyrerix.dictionary_english_arabic.androidx-startup");
        dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).get();
    }

    /** Room refuses the main thread. */
    private static <T> T onDisk(Callable<T> query) throws Exception {
        // Each call uses a new single-thread executor and blocks until the query returns.
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 600 turns of 50 ms, about 30 s; the final assertion fails if the condition never
        // held.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Picks an image of the given line through the gallery, crops it and waits for the result. */
    private ActivityOcr readImage(String line) throws Exception {
        // 900 by 240 pixels, white, with black text 90 px high drawn at x 40 on baseline 150, so
        // the line fits inside the image.
        Bitmap bitmap = Bitmap.createBitmap(900, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(90);
        canvas.drawText(line, 40, 150, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ActivityOcr activity = Robolectric.buildActivity(ActivityOcr.class).setup().get();
        ShadowActivity screen = shadowOf(activity);
        activity.views.galleryButton.performClick();
        Intent pick = screen.getNextStartedActivityForResult().intent;
        // The picked file's Uri comes back as the gallery result; idling then lets the screen post
        // the crop request.
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();

        Intent cropRequest = screen.getNextStartedActivityForResult().intent;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropRequest).setup().get();
        crop.cropButton.performClick();
        // The crop's own result code and intent are handed back to ActivityOcr, as the system
        // would deliver them.
        screen.receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Right after the crop result the screen shows the processing text and disables capture
        // until the read ends.
        assertEquals("Processing...", activity.views.textInput.getText().toString());
        assertTrue(!activity.views.captureButton.isEnabled());  // off while it runs
        waitFor(() -> !activity.isProcessing);
        // Waiting on an empty task makes the checks run only after the executor has reached it.
        activity.executor.submit(() -> { }).get();
        return activity;
    }

    private ActivityOcrHistory openHistory(ActivityOcr ocr) throws Exception {
        shadowOf(ocr).clickMenuItem(R.id.action_history);
        Intent intent = shadowOf(ocr).getNextStartedActivity();
        ActivityOcrHistory history = Robolectric.buildActivity(ActivityOcrHistory.class, intent).setup().get();
        waitFor(() -> !history.loading);
        return history;
    }

    @Test
    public void textInTheImageIsShownAndStoredInTheHistory() throws Exception {
        ActivityOcr activity = readImage("HELLO WORLD");

        EditText result = activity.views.textInput;
        assertEquals("HELLO WORLD", result.getText().toString());
        assertEquals(View.VISIBLE, activity.views.resultCard.getVisibility());
        assertTrue(activity.views.captureButton.isEnabled());

        ActivityOcrHistory history = openHistory(activity);
        // History rows are String arrays: index 2 holds the text, index 1 the path of the cropped
        // image.
        assertEquals("HELLO WORLD", ((String[]) history.items.get(0))[2]);
        assertTrue(((String[]) history.items.get(0))[1].endsWith("temp_crop_image.jpg"));
    }

    @Test
    public void blankImageShowsTheEmptyResultAndStoresNothing() throws Exception {
        // Count taken before the read, so an unchanged count shows the blank image stored nothing.
        int stored = onDisk(() -> dao.getOcr(100, 0).size());
        ActivityOcr activity = readImage("");

        assertEquals("No text found.", activity.views.textInput.getText().toString());
        assertEquals(View.GONE, activity.views.resultCard.getVisibility());
        assertEquals(stored, (int) onDisk(() -> dao.getOcr(100, 0).size()));
    }

    @Test
    public void photoTakenAcrossRecreationGoesToTheCropWithTheCameraUri() {
        // With the camera permission granted, the capture button goes straight to the camera
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<ActivityOcr> controller = Robolectric.buildActivity(ActivityOcr.class).setup();
        // The warning's OK stops it from showing again.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        controller.get().views.captureButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(photo, controller.get().cameraUri);

        // Recreating the screen does not show any new dialog once OK has been clicked.
        int dialogs = ShadowDialog.getShownDialogs().size();
        controller.recreate();
        ActivityOcr activity = controller.get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The camera result arrives on the recreated screen with no data, so the crop can only get
        // the photo's Uri from the state kept across recreation.
        shadowOf(activity).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        Intent cropRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), cropRequest.getComponent().getClassName());
        assertEquals(photo, activity.imageUri);
    }

    @Test
    public void deleteAllEmptiesTheHistory() throws Exception {
        // A Callable must return a value; adding the two results lets one call store both rows.
        onDisk(() -> dao.addOcr("a.jpg", "first") + dao.addOcr("b.jpg", "second"));
        ActivityOcrHistory history = Robolectric.buildActivity(ActivityOcrHistory.class).setup().get();
        waitFor(() -> !history.loading);
        // Newest first: second was stored after first.
        assertEquals("second", ((String[]) history.items.get(0))[2]);
        assertTrue(history.deleteAllItem.isVisible());

        shadowOf(history).clickMenuItem(R.id.action_delete_all);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> history.items.isEmpty() && !history.deleteAllItem.isVisible());

        assertTrue(onDisk(() -> dao.getOcr(10, 0)).isEmpty());
        assertEquals(0, history.adapter.getItemCount());
    }

    @Test
    public void olderHistoryDeletesTheChosenEntry() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DatabaseHelper db = new DatabaseHelper(host);
        // The database file must exist before the inserts below.
        db.copyDatabaseIfMissing();
        for (String text : new String[]{"first", "second"}) {
            VerbEntry entry = new VerbEntry();
            entry.setTargetText(text);
            db.insertOcr(entry);
        }
        // Position 0 is the newer entry, second; after the confirm only first remains.
        new HistoryAdapter(host, 0, db.getOcrHistory()).showDeleteDialog(0);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<VerbEntry> left = db.getOcrHistory();
        assertEquals(1, left.size());
        assertEquals("first", left.get(0).getTargetText());
    }
}
