/*
 * App-wide helpers of the newer version: connectivity, the accessibility service's state, the
 * keyboard, the clipboard, toasts, dictionary text, the app's version, and the shared review
 * manager. init runs once from MyApplication.onCreate.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import java.util.Random;

public final class NetworkUtils {

    /**
     * The app's own package name; LauncherActivity refuses to run under any other.
     */
    public static final String expectedPackageName = "com.cyrerix.dictionary_english_arabic";

    public static ConfigEntry config;
    public static ReviewManager reviewManager;
    public static ReviewInfo reviewInfo;
    /** The remote config, as ActivityTranslate fetches it. */
    public static ConfigProvider configProvider;

    private static final Random random = new Random();

    public static void init(Context context) {
        config = new ConfigEntry(context.getApplicationContext());
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network != null ? cm.getNetworkCapabilities(network) : null;
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isConnected(Context context) {
        return isOnline(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }

    /**
     * True when the on-screen translator's accessibility service is among the enabled ones.
     */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) return false;
        ComponentName service = new ComponentName(context, "com.cyrerix.dictionary_english_arabic.utils.TextDetectionService");
        for (String name : enabled.split(":")) {
            ComponentName component = ComponentName.unflattenFromString(name);
            if (service.equals(component)) return true;
        }
        return false;
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return isAccessibilityServiceEnabled(context);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * A dialog may be shown only while the activity is neither finishing nor destroyed.
     */
    public static boolean canShowDialog(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * True on about percent out of 100 calls.
     */
    public static boolean shouldShowInterstitial(int percent) {
        return random.nextInt(100) < percent;
    }

    /**
     * True when the text holds an Arabic letter.
     */
    public static boolean isArabic(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeBlock.of(text.charAt(i)) == Character.UnicodeBlock.ARABIC) return true;
        }
        return false;
    }

    /**
     * A stored dictionary text as HTML: its line breaks become <br>.
     */
    public static String formatHtml(String text) {
        if (text == null) return "";
        return text.replace("\r\n", "\n").replace("\n", "<br>");
    }

    public static String getVersionName(Context context) {
        return new ConfigEntry(context).versionName;
    }
}
