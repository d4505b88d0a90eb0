/*
 * Told by SpeechManager once its engine is ready: the settings screen then shows the stored voice,
 * whose list only now exists.
 */
package unnamed;

public final class SpeechReadyCallback {

    public final BaseActivity activity;

    public SpeechReadyCallback(BaseActivity activity) {
        this.activity = activity;
    }

    public void onReady() {
        activity.runOnUiThread(activity::updateVoiceLabel);
    }
}
