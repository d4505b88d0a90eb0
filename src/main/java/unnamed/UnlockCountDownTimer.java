/*
 * Counts ActivityTranslateOnScreen's unlock down to its stored expiry: the time left as h:mm:ss
 * and, in seconds, on the progress bar; at the end the unlock button is reset.
 */
package unnamed;

import android.os.CountDownTimer;

import com.cyrerix.dictionary_english_arabic.activities.ActivityTranslateOnScreen;

import java.util.Locale;

public final class UnlockCountDownTimer extends CountDownTimer {
    public final ActivityTranslateOnScreen activity;

    public UnlockCountDownTimer(ActivityTranslateOnScreen activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        activity.binding.unlockText.setText(String.format(Locale.US, "%d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60));
        activity.binding.unlockProgress.setProgress((int) seconds);
    }

    @Override
    public void onFinish() {
        activity.resetUnlockButton();
    }
}
