/*
 * Stores app settings in the private SharedPreferences file "SharedPref", with one getter and one
 * setter per key. Getters return a fixed default when the key is absent. Setters write with apply,
 * which updates the in-memory values at once and saves to disk in the background. The notification
 * and position keys come from AppConstants while the rest are literals, so a getter and its setter
 * must keep using the same key string.
 */
package app.data;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences extends Application {

    public SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
    }

    public Boolean getFirstDialog() {
        return preferences.getBoolean("FirstDialog", false);
    }

    public int getDescriptionLanguage() {
        return preferences.getInt("LangDes", 0);
    }

    public int getSourceLanguage() {
        // Defaults to 1, while the description language defaults to 0, so the two start out
        // different.
        return preferences.getInt("LangSource", 1);
    }

    public Boolean getNotificationStatus() {
        return preferences.getBoolean(AppConstants.notificationStatusKey, true);
    }

    public int getNotificationTime() {
        return preferences.getInt(AppConstants.notificationTimeKey, 0);
    }


    public int getPosition() {
        return preferences.getInt(AppConstants.positionKey, 0);
    }

    public Boolean getSearchEnabled() {
        return preferences.getBoolean("Search", false);
    }

    /**
     * AppUtils.applyThemeMode reads this value and maps 0 to 3 onto night modes, ignoring any
     * other number.
     */
    public int getDarkTheme() {
        return preferences.getInt("DarkTheme", 0);
    }

    /**
     * The caller supplies the fallback, which is returned only when no table name has been saved.
     */
    public String getTable(String defaultTable) {
        return preferences.getString("Table", defaultTable);
    }


    public void setFirstDialog(Boolean firstDialog) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("FirstDialog", firstDialog);
        editor.apply();
    }

    public void setDescriptionLanguage(int language) {
        preferences.edit().putInt("LangDes", language).apply();
    }

    public void setSourceLanguage(int language) {
        preferences.edit().putInt("LangSource", language).apply();
    }

    public void setNotificationStatus(Boolean status) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(AppConstants.notificationStatusKey, status);
        editor.apply();
    }

    public void setNotificationTime(int time) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(AppConstants.notificationTimeKey, time);
        editor.apply();
    }

    public void setPosition(int position) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(AppConstants.positionKey, position);
        editor.apply();
    }

    public void setSearchEnabled(Boolean searchEnabled) {
        preferences.edit().putBoolean("Search", searchEnabled).apply();
    }

    public void setDarkTheme(int themeOption) {
        preferences.edit().putInt("DarkTheme", themeOption).apply();
    }

    public void setTable(String tableName) {
        preferences.edit().putString("Table", tableName).apply();
    }


}
