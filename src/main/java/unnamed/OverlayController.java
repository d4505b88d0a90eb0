/*
 * The on-screen translator's overlays, drawn by TextDetectionService as accessibility overlays: the
 * bubble (a tap turns scanning on or off), one highlight over each text that a scan found (a tap
 * translates that text) and the panel that shows the tapped text, a spinner and its translation.
 * Without a tap for inactivityTimeout ms, scanning stops and the highlights go.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.utils.TextDetectionService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class OverlayController {
    public final Context context;
    public final WindowManager windowManager;
    public final TextDetectionService service;
    public View bubbleView, panelView;
    public final List<View> highlightViews = new ArrayList<>();
    public boolean scanning;
    public long inactivityTimeout = 6000L;
    private int lastRequestId = TextDetectionService.INVALID_ID;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable inactivityTask = () -> {
        setScanning(false);
        clearHighlights();
    };

    public OverlayController(Context context, WindowManager windowManager, TextDetectionService service) {
        this.context = context;
        this.windowManager = windowManager;
        this.service = service;
    }

    private static WindowManager.LayoutParams params(int width, int height, int gravity) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    public void showBubble() {
        bubbleView = LayoutInflater.from(context).inflate(R.layout.overlay_bubble, null);
        bubbleView.setOnClickListener(v -> setScanning(!scanning));
        windowManager.addView(bubbleView, params(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));
    }

    /** Turning scanning on scans the screen at once and starts the inactivity timer. */
    public void setScanning(boolean scanning) {
        this.scanning = scanning;
        if (scanning) {
            service.requestScan(true);
            startInactivityTimer();
        }
    }

    /** Draws one highlight per text found, while scanning and the bubble shows. */
    public void showHighlights(List<ScreenScanner.TextBlock> blocks) {
        clearHighlights();
        if (!scanning || bubbleView == null || bubbleView.getVisibility() != View.VISIBLE) return;
        for (ScreenScanner.TextBlock block : blocks) {
            View highlight = new View(context);
            highlight.setBackgroundResource(R.drawable.bg_overlay_highlight);
            highlight.setOnClickListener(v -> showPanel(block.text));
            WindowManager.LayoutParams params = params(block.bounds.width(), block.bounds.height(), Gravity.TOP | Gravity.START);
            params.x = block.bounds.left;
            params.y = block.bounds.top;
            windowManager.addView(highlight, params);
            highlightViews.add(highlight);
        }
    }

    /** Shows the text in the panel and translates it as the new current request. */
    public void showPanel(String text) {
        if (panelView == null) {
            panelView = LayoutInflater.from(context).inflate(R.layout.overlay_panel, null);
            panelView.findViewById(R.id.panelClose).setOnClickListener(v -> closePanel());
            windowManager.addView(panelView, params(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        startInactivityTimer();
        TextView result = panelView.findViewById(R.id.panelResult);
        ProgressBar loading = panelView.findViewById(R.id.panelLoading);
        ((TextView) panelView.findViewById(R.id.panelSource)).setText(text);
        result.setText("");
        loading.setVisibility(View.VISIBLE);
        int requestId = ++lastRequestId;
        service.currentRequestId = requestId;
        String source = service.settings.sourceLanguage;
        service.translateText(requestId, text, "auto".equals(source) ? null : source,
                new WeakReference<>(result), new WeakReference<>(loading), new WeakReference<>(panelView));
    }

    /** Removes the panel; a translation still on its way is then dropped. */
    public void closePanel() {
        service.currentRequestId = TextDetectionService.INVALID_ID;
        if (panelView != null) windowManager.removeView(panelView);
        panelView = null;
    }

    public void clearHighlights() {
        for (View highlight : highlightViews) windowManager.removeView(highlight);
        highlightViews.clear();
    }

    public void startInactivityTimer() {
        stopInactivityTimer();
        handler.postDelayed(inactivityTask, inactivityTimeout);
    }

    public void stopInactivityTimer() {
        handler.removeCallbacks(inactivityTask);
    }

    public void removeOverlays() {
        stopInactivityTimer();
        clearHighlights();
        closePanel();
        if (bubbleView != null) windowManager.removeView(bubbleView);
        bubbleView = null;
    }
}
