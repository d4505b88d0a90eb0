package app.dictionary.core.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import androidx.appcompat.app.AlertDialog;

import com.cyrerix.dictionary_english_arabic.R;

import app.data.AppUtils;

/**
 * Asks the user to rate the app once it has been installed for the configured number of days and
 * started the configured number of times. The answer is remembered: "rate" and "no thanks" stop
 * the prompt, "later" starts the count again.
 */
public class AppServices {

    public static ServiceConfig config = new ServiceConfig(7, 10);

    public static class ServiceConfig {
        public final int installDays;
        public final int launchTimes;

        public ServiceConfig(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }
    }

    public static void configure(ServiceConfig serviceConfig) {
        config = serviceConfig;
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("AppServices", Context.MODE_PRIVATE);
    }

    // Counts one start; the first one is taken as the install time.
    public static void initialize(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("installDate")) editor.putLong("installDate", System.currentTimeMillis());
        editor.putInt("launchTimes", prefs.getInt("launchTimes", 0) + 1).apply();
    }

    // Shows the rate prompt when both thresholds are reached and the user has not answered it.
    public static void start(final Context context) {
        final SharedPreferences prefs = prefs(context);
        long days = (System.currentTimeMillis() - prefs.getLong("installDate", System.currentTimeMillis())) / DateUtils.DAY_IN_MILLIS;
        if (prefs.getBoolean("answered", false) || days < config.installDays
                || prefs.getInt("launchTimes", 0) < config.launchTimes) return;

        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    prefs.edit().putBoolean("answered", true).apply();
                    AppUtils.openMarketPage(context, context.getPackageName());
                })
                .setNeutralButton(R.string.rate_later, (dialog, which) ->
                        prefs.edit().remove("installDate").putInt("launchTimes", 0).apply())
                .setNegativeButton(R.string.rate_never, (dialog, which) ->
                        prefs.edit().putBoolean("answered", true).apply())
                .show();
    }
}
