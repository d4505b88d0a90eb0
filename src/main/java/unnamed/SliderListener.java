/*
 * The timeout slider of ActivitySettings: its value is an index into timeoutValues; the chosen
 * timeout is stored under KEY_INACTIVITY_TIMEOUT, shown in seconds and handed on to the on-screen
 * translator service.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.cyrerix.dictionary_english_arabic.activities.ActivitySettings;
import com.google.android.material.slider.Slider;

public class SliderListener implements Slider.OnChangeListener {
    public final ActivitySettings activity;

    public SliderListener(ActivitySettings activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        long timeout = activity.timeoutValues[(int) value];
        ((SharedPreferences) activity.prefsHelper.value).edit().putLong("KEY_INACTIVITY_TIMEOUT", timeout).apply();
        ((TextView) activity.binding.timeoutValue).setText((timeout / 1000L) + "s");
        CheckedListener.syncSettings(activity);
    }
}
