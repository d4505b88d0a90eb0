/*
 * The system bars' appearance of a window on API 30 to 34.
 */
package unnamed;

import android.view.Window;

public final class Api30WindowInsets extends WindowInsetsHelper {

    public Api30WindowInsets(Window window) {
        super(window);
    }
}
