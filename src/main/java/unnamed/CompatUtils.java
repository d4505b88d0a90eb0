/*
 * Small helpers of ActivityTranslate: a null check and edge-to-edge drawing of a window.
 */
package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;

public final class CompatUtils {

    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }
}
