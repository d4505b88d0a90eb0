/*
 * The system bars' appearance of a window on API 35 and above.
 */
package unnamed;

import android.view.Window;

public final class Api35WindowInsets extends WindowInsetsHelper {

    public Api35WindowInsets(Window window) {
        super(window);
    }
}
