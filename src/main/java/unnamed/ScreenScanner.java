/*
 * Reads the texts shown in the active window, with their places on the screen, for the on-screen
 * bubble. TextDetectionService.requestScan throttles the scans and runs them on this executor,
 * one at a time (the scanning flag); the last result is kept and handed to the overlays on the
 * main thread.
 */
package unnamed;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import com.cyrerix.dictionary_english_arabic.utils.TextDetectionService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ScreenScanner {

    /** A text of the screen and its bounds in screen coordinates. */
    public static final class TextBlock {
        public final String text;
        public final Rect bounds;

        public TextBlock(String text, Rect bounds) {
            this.text = text;
            this.bounds = bounds;
        }
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final AtomicBoolean scanning = new AtomicBoolean(false);
    public final AtomicReference<List<TextBlock>> results = new AtomicReference<>(Collections.emptyList());
    public long lastScanTime;

    /** Runs on the executor: reads the window, frees the flag, then shows the texts found. */
    public void scan(TextDetectionService service) {
        List<TextBlock> blocks = new ArrayList<>();
        try {
            AccessibilityNodeInfo root = service.getRootInActiveWindow();
            if (root != null) collect(root, blocks);
        } catch (Exception ignored) {
            // The window changed while it was read; the next event scans again.
        } finally {
            scanning.set(false);
        }
        results.set(blocks);
        MainThreadExecutor.MAIN_THREAD.execute(() -> service.overlayController.showHighlights(results.get()));
    }

    private static void collect(AccessibilityNodeInfo node, List<TextBlock> blocks) {
        CharSequence text = node.getText();
        if (text != null && !text.toString().trim().isEmpty() && node.isVisibleToUser()) {
            Rect bounds = new Rect();
            node.getBoundsInScreen(bounds);
            if (!bounds.isEmpty()) blocks.add(new TextBlock(text.toString().trim(), bounds));
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (child != null) collect(child, blocks);
        }
    }
}
