/*
 * The appearance of a window's system bars (light or dark icons), over androidx's
 * WindowInsetsControllerCompat; its subclasses are chosen by API level.
 */
package unnamed;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

public class WindowInsetsHelper {
    public final WindowInsetsControllerCompat controller;

    public WindowInsetsHelper(Window window) {
        controller = new WindowInsetsControllerCompat(window, window.getDecorView());
    }

    public void setLightStatusBars(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }

    public void setLightNavigationBars(boolean light) {
        controller.setAppearanceLightNavigationBars(light);
    }
}
