/*
 * The switches of ActivitySettings, chosen by code: 0 the dark theme, 1 the translate mode, 2 the
 * automatic speech of chat replies, 3 the service notification. Each change is stored and the
 * switch recoloured; the theme switch sets the night mode and restarts into ActivityMain, the others
 * tell the on-screen translator service to reload its settings.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.cyrerix.dictionary_english_arabic.ActivityMain;
import com.cyrerix.dictionary_english_arabic.activities.ActivitySettings;
import com.google.android.material.materialswitch.MaterialSwitch;

public class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivitySettings activity;
    public final int code;

    public CheckedListener(ActivitySettings activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    /** The broadcast on which TextDetectionService reloads the stored settings. */
    public static void syncSettings(Context context) {
        Intent intent = new Intent("com.cyrerix.dictionary_english_arabic.SYNC_SETTINGS");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferences prefs = (SharedPreferences) activity.prefsHelper.value;
        switch (code) {
            case 0:
                // 1 is the dark theme, 0 the light one
                prefs.edit().putInt("DARK_THEME", isChecked ? 1 : 0).apply();
                activity.updateSwitch((MaterialSwitch) button, true, isChecked);
                AppCompatDelegate.setDefaultNightMode(isChecked
                        ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
                activity.startActivity(new Intent(activity, ActivityMain.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
                return;
            case 1:
                activity.prefsHelper.putBoolean("ENHANCE_MODE_TRANSLATE", isChecked);
                break;
            case 2:
                prefs.edit().putBoolean("AUTO_TTS_CHAT", isChecked).apply();
                break;
            case 3:
                prefs.edit().putBoolean("KEY_SHOW_NOTIFICATION", isChecked).apply();
                break;
        }
        activity.updateSwitch((MaterialSwitch) button, false, isChecked);
        syncSettings(activity);
    }
}
