/*
 * Buttons of the full-text dialog, chosen by code: 0 speaks the text through the speech manager,
 * 1 closes the dialog and runs the given action.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int code;
    public final Object target;
    public final Object argument;

    public ActionClickListener(int code, Object target, Object argument) {
        this.code = code;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View v) {
        if (code == 0) {
            if (target != null) ((SpeechManager) target).speak((String) argument);
        } else {
            ((Dialog) target).dismiss();
            ((Runnable) argument).run();
        }
    }
}
