/*
 * The system bars' appearance of a window on below API 30.
 */
package unnamed;

import android.view.Window;

public final class BaseWindowInsets extends WindowInsetsHelper {

    public BaseWindowInsets(Window window) {
        super(window);
    }
}
