/*
 * Whether a runtime permission is granted (androidx's ContextCompat).
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionHelper {

    /**
     * Returns ContextCompat's result, PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, not
     * a boolean.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Delegates to checkPermission and gives the same result.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return checkPermission(context, permission);
    }
}
