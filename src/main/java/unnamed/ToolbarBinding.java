/*
 * Two small holders merged into one class, told apart by code:
 * - TOOLBAR (9): the binding of an included toolbar layout; new ToolbarBinding(9, toolbar) holds
 *   the MaterialToolbar.
 * - PREFS (1): the app's settings store of the newer version (one private preferences file), as
 *   getInstance and its other names hand it out, with the typed settings the screens and the
 *   on-screen translator service read and write.
 * The held object is readable under each name its callers use (toolbar, wrapped, root, value,
 * preferences): a MaterialToolbar for a binding, the SharedPreferences for the store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class ToolbarBinding {

    public static final int PREFS = 1;
    public static final int TOOLBAR = 9;
    public static final String PREFS_NAME = "app_settings";

    public final int code;
    public final Object toolbar;
    public final Object wrapped;
    public final Object root;
    public final Object value;
    public final Object preferences;

    public ToolbarBinding(int code, Object held) {
        this.code = code;
        toolbar = wrapped = root = value = preferences = held;
    }

    // ---------------- the settings store ----------------

    public static ToolbarBinding getInstance(Context context) {
        return new ToolbarBinding(PREFS, context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    public static ToolbarBinding getPrefs(Context context) {
        return getInstance(context);
    }

    public static ToolbarBinding from(Context context) {
        return getInstance(context);
    }

    public static ToolbarBinding fromContext(Context context) {
        return getInstance(context);
    }

    public static ToolbarBinding get(Context context) {
        return getInstance(context);
    }

    public static ToolbarBinding of(Context context) {
        return getInstance(context);
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) preferences;
    }

    public void putString(String key, String text) {
        prefs().edit().putString(key, text).apply();
    }

    public void putBoolean(String key, boolean flag) {
        prefs().edit().putBoolean(key, flag).apply();
    }

    public void setBoolean(String key, boolean flag) {
        putBoolean(key, flag);
    }

    /**
     * Target language of the dictionary details, beside "FROM_LANG_CODE".
     */
    public String getToLang() {
        return prefs().getString("TO_LANG_CODE", "ar");
    }

    public void setToLang(String languageCode) {
        putString("TO_LANG_CODE", languageCode);
    }

    /**
     * Target language of the on-screen translator, beside "FROM_LANG_CODE_TOS".
     */
    public String getToLangCode() {
        return prefs().getString("TO_LANG_CODE_TOS", "ar");
    }

    public String getTargetLanguageCode() {
        return getToLangCode();
    }

    public void setToLangCode(String languageCode) {
        putString("TO_LANG_CODE_TOS", languageCode);
    }

    /**
     * Enhanced (online) translation; off means the offline translator.
     */
    public boolean isEnhancedMode() {
        return prefs().getBoolean("ENHANCE_MODE_TRANSLATE", false);
    }

    public boolean isOnlineTranslationEnabled() {
        return isEnhancedMode();
    }

    public boolean isTranslateMode() {
        return isEnhancedMode();
    }

    public void setBubbleVisible(boolean visible) {
        putBoolean("isBubbleVisible", visible);
    }

    /**
     * True once the on-screen translator's setup has been completed.
     */
    public boolean isBubbleConfigured() {
        return prefs().getBoolean("has_completed_setup", false);
    }

    /**
     * When the on-screen translator's unlock ends, in epoch milliseconds; 0 when never unlocked.
     */
    public long getUnlockExpiry() {
        return prefs().getLong("KEY_UNLOCK_EXPIRY", 0L);
    }

    public boolean isPremiumActive() {
        return getUnlockExpiry() > System.currentTimeMillis();
    }

    /**
     * Packages of the apps in which the on-screen bubble stays hidden.
     */
    public Set<String> getBlockedPackages() {
        return new HashSet<>(prefs().getStringSet("BLOCKED_PACKAGES", new HashSet<>()));
    }

    public void setBlockedPackages(Set<String> packages) {
        prefs().edit().putStringSet("BLOCKED_PACKAGES", new HashSet<>(packages)).apply();
    }
}
