/*
 * Attaches a window-insets listener to a view (through androidx's ViewCompat).
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public final class ViewInsets {

    /**
     * Only registers the listener, which runs when the framework next dispatches insets to this
     * view.
     */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    /**
     * Registers first and then requests a fresh insets pass. The listener therefore runs soon,
     * without waiting for the next dispatch. Requesting before registering could deliver the pass
     * with no listener attached.
     */
    public static void applyInsets(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        ViewCompat.requestApplyInsets(view);
    }
}
