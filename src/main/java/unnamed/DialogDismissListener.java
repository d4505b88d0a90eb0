/*
 * Closes a dialog; code 0 is its close button, 1 its leave-full-screen button.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int code;

    public DialogDismissListener(Dialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
