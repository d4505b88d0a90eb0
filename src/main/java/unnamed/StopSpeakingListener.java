/*
 * Stops the speech manager's speech when a dialog goes away (code 0).
 */
package unnamed;

import android.content.DialogInterface;

public final class StopSpeakingListener implements DialogInterface.OnDismissListener {
    public final int code;
    public final SpeechManager speechManager;

    public StopSpeakingListener(int code, SpeechManager speechManager) {
        this.code = code;
        this.speechManager = speechManager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (speechManager != null) speechManager.stop();
    }
}
