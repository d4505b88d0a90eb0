/*
 * Speech progress for the screens that speak, told apart by code: 0 the voice chat, whose played
 * message loses its playing mark when its speech ends or fails; 1 the settings screen, which shows
 * the stored voice again after its sample has been spoken.
 */
package unnamed;

import android.app.Activity;
import android.speech.tts.UtteranceProgressListener;

import com.cyrerix.dictionary_english_arabic.activities.ActivityChat;

public final class UtteranceListener extends UtteranceProgressListener {

    public final Activity activity;
    public final int code;

    public UtteranceListener(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        finished();
    }

    @Override
    public void onError(String utteranceId) {
        finished();
    }

    private void finished() {
        // Speech progress arrives on a binder thread; the views change on the main thread.
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (code == 0) {
                ActivityChat chat = (ActivityChat) activity;
                if (chat.chatAdapter != null) chat.chatAdapter.setPlayingItem(null);
            } else {
                ((BaseActivity) activity).updateVoiceLabel();
            }
        });
    }
}
