/*
 * Shows the on-screen translator's permission dialog and hands it back.
 */
package unnamed;

import android.app.Activity;

import com.cyrerix.dictionary_english_arabic.common.callbacks.PermissionListener;

public final class PermissionDialogFactory {

    public static PermissionDialog show(Activity activity, PermissionListener listener) {
        PermissionDialog dialog = new PermissionDialog(activity, listener);
        dialog.show();
        return dialog;
    }
}
