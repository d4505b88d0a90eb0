/*
 * Reports an unexpected state that the app survives (logged as a warning).
 */
package unnamed;

import android.util.Log;

public final class ReportLogger {

    public static void report(String message) {
        Log.w("ReportLogger", message);
    }
}
