/*
 * Jobs of ActivityTranslate, chosen by code: 0 (queued on its executor at start) shows the
 * language names, 1 returns to a new translation.
 */
package unnamed;

import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityTranslate;

public final class TranslateAction implements Runnable {
    public final ActivityTranslate activity;
    public final int code;

    public TranslateAction(ActivityTranslate activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0) {
            activity.mainHandler.post(() -> {
                if (activity.isActivityAlive()) activity.updateLanguageLabels();
            });
        } else {
            activity.stopSpeaking();
            activity.clearInput();
        }
    }
}
