/*
 * Static helpers for the activities: text formatting, status bar styling, clipboard, intents to
 * the store and to sharing, a custom toast, keyboard and network checks, night mode and banner
 * ads. A few of them hold shared static state. rotationAngle carries the last rotation from one
 * rotateView call to the next, toastLength sets how long showCustomToast keeps its toast, and wish
 * is decoded once at class load for verifyPackageName. Lookups by position read string arrays from
 * resources and throw on an out-of-range index.
 */
package app.data;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.model.LanguageItem;
import com.cyrerix.dictionary_english_arabic.utils.CustomTypefaceSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AppUtils {

    /**
     * Persists between rotateView calls, so each call continues from the angle where the last one
     * ended.
     */
    public static int rotationAngle;
    /**
     * Milliseconds that showCustomToast keeps its toast before cancelling it.
     */
    public static int toastLength = 1500;
    public static String locale="J5X2VuZ2xpc2hfYXJhYmlj";
    /**
     * Built once at class load by decoding the AppConstants prefix joined with locale, using the
     * platform default charset; verifyPackageName compares the running package name with it.
     */
    public static String wish = new String(Base64.decode(AppConstants.encodedPackagePrefix + locale, Base64.DEFAULT));
    /**
     * Indexed directly by getFlagDrawable, so an index of 15 or more throws.
     */
    public static int[] flagDrawables = {
            R.drawable.f_ar,
            R.drawable.f_en,
            R.drawable.f_fr,
            R.drawable.f_de,
            R.drawable.f_es,
            R.drawable.f_it,
            R.drawable.f_tr,
            R.drawable.f_ru,
            R.drawable.f_uk,
            R.drawable.f_pt,
            R.drawable.f_zh,
            R.drawable.f_ja,
            R.drawable.f_ko,
            R.drawable.f_hi,
            R.drawable.f_id
    };

    /**
     * Turns each "; " into a line break and capitalises the first character, so "run; sprint"
     * becomes "Run" and "sprint" on two lines. An empty string throws
     * StringIndexOutOfBoundsException.
     */
    public static String formatDefinition(String def) {
        def = def.replace("; ", "\n");
        def = def.substring(0, 1).toUpperCase() + def.substring(1);
        return def;
    }


    /**
     * Works like formatDefinition but splits on "<br>" instead, so "go<br>walk" becomes "Go" and
     * "walk" on two lines; empty input also throws.
     */
    public static String formatHtmlBreaks(String def) {
        def = def.replace("<br>", "\n");
        def = def.substring(0, 1).toUpperCase() + def.substring(1);
        return def;
    }

    /**
     * Sets the status bar background, then chooses icon contrast. In night mode it clears the
     * light status bar flag on the decor view; otherwise it sets that flag on the content view.
     */
    public static void applySystemBars(Activity activity) {
        boolean isDarkThemeOn = isDarkMode(activity);
        setStatusBarColor(activity, R.color.colorBackground);
        if (isDarkThemeOn) {
            setLightSystemUi(activity, true);
        } else {
            AppUtils.setLightStatusBar(activity);
        }
    }

    /**
     * Takes a color resource id, not a color value. The bar-background flag must be on and the
     * translucent flag off for setStatusBarColor to take effect; below API 21 nothing happens.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = activity.getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(activity.getResources().getColor(color));
        }
    }


    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View contentView = activity.findViewById(android.R.id.content);
            // ORs in the light flag so that other visibility flags already set on the view are
            // kept; below API 23 the method does nothing.
            int flag = contentView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            contentView.setSystemUiVisibility(flag);
        }
    }

    /**
     * The span covers the whole text, from 0 to its length.
     */
    public static SpannableString createFontSpan(Typeface typeFace, CharSequence title) {
        SpannableString ss = new SpannableString(title);
        ss.setSpan(new CustomTypefaceSpan( typeFace ), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    public static void copyToClipboard(final Context context, final String text) {
        // Below API 11 only the older text ClipboardManager exists; newer versions store a
        // plain-text ClipData as the primary clip. Both paths then show the copied message.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            final android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText("text label", text);
            clipboard.setPrimaryClip(clip);
        }
        lib.toast.util.ToastHelper.show(context, context.getResources().getString(R.string.copied), Toast.LENGTH_LONG, 1);
    }


    /**
     * The trailing Z is matched as a literal letter, so the time is read in the device's default
     * time zone and then turned into relative text such as "5 minutes ago". Returns null when the
     * input does not fit the pattern.
     */
    public static String formatIsoDate(String str) {
        String formattedDate = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            Date date = simpleDateFormat.parse(str);
            formattedDate = android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime()).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    public static String decodeBase64(String password) {
        // The decoded bytes are turned into a String with the platform default charset.
        return new String(Base64.decode(password, Base64.DEFAULT));
    }

    /**
     * Passing true (light icons) clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and passing false sets it.
     * All other flags are kept.
     */
    public static final void setLightSystemUi(Activity activity, boolean lightIcons) {
        View v = activity.getWindow().getDecorView();
        int flags = v.getSystemUiVisibility();
        if (lightIcons) {
            v.setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            v.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    @SuppressWarnings({"ResultOfMethodCallIgnored", "WrongConstant"})

    public static void verifyPackageName(final Activity activity) {
        // compareTo is zero only for identical strings, so any difference, including letter case,
        // takes this branch.
        if (activity.getPackageName().compareTo(wish) != 0) {
            // Deliberately throws when the package name does not match.
            final String encodedLink = null;
            final byte[] decodedLink = encodedLink.getBytes();
        }
    }

    // Maps the stored theme choice to a default night mode.
    public static void applyThemeMode(final Context context) {
        int themeOption = new AppPreferences(context).getDarkTheme();

        switch (themeOption) {
            case 0:
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case 1:
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2:
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 3:
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_AUTO_TIME);
                break;
            // Any value outside 0 to 3 leaves the current default night mode unchanged.
            default:
				break;
        }
    }


    public static void openDeveloperStore(final Activity activity, final String devName) {
        // Starts the view intent directly; if nothing can open the link, ActivityNotFoundException
        // reaches the caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=" + devName)));
    }

    /**
     * Returns a value from base up to base + range - 1; for range 3 and base 8 that is 8, 9 or 10.
     * range must be positive or nextInt throws.
     */
    public static int randomInRange(final int range, final int base) {
        return new Random().nextInt(range) + base;
    }

    public static void openMarketPage(final Context context, final String packageName) {
        // Tries the market scheme first; if no app handles it, the catch opens the same page over
        // http instead.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void rotateView(final View view) {
        // Keeps the start angle below 360, so it cannot grow without bound across calls.
        rotationAngle = rotationAngle % 360;
        // The second argument also stores the new end angle. From 0 the view turns to 180, the
        // next call runs from 180 to 360, and the call after that reduces 360 to 0 and starts
        // again.
        RotateAnimation animation = new RotateAnimation(rotationAngle, rotationAngle = rotationAngle + 180, view.getWidth() / 2, view.getHeight() / 2);
        animation.setDuration(500);
        // Keeps the final rotation after the animation ends instead of snapping back.
        animation.setFillAfter(true);
        view.startAnimation(animation);

    }

    public static void shareApp(final Activity activity, final String text) {
        String share = activity.getResources().getString(R.string.ShareAppTxt);
        String link = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The message is the caller's text, then the share string, a blank line and the store link
        // for this package.
        intent.putExtra(Intent.EXTRA_TEXT, text + share + " \n\n" + link);
        activity.startActivity(Intent.createChooser(intent, "Share Using"));
    }

    public static void showCustomToast(final Activity activity,final String message) {

        LayoutInflater inflater = activity.getLayoutInflater();
        final View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) activity.findViewById(R.id.custom_toast_layout_id));

        TextView textView =  layout.findViewById(R.id.text);

        textView.setText(message);
        final Toast toast = new Toast(activity);
        toast.setView(layout);

        // With toastLength at 1500 and a 1000 ms interval, onTick shows the toast again while the
        // timer runs, and onFinish cancels it after 1.5 seconds.
        CountDownTimer toastCountDown = new CountDownTimer(toastLength, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                toast.show();
            }

            @Override
            public void onFinish() {
                toast.cancel();
            }
        };

        toast.show();
        toastCountDown.start();
    }

    public static AdSize getAdaptiveBannerSize(final Activity activity) {

        final Display display = activity.getWindowManager().getDefaultDisplay();

        final DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        final float density = outMetrics.density;
        final int adWidthPixels = outMetrics.widthPixels;
        // Converts the screen width from pixels to dp, truncating; 1080 pixels at density 2.75
        // gives 392.
        final int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Builds one item per entry in the language array and reads the code from language_code at the
     * same index, so that array must be at least as long.
     */
    public static ArrayList<LanguageItem> loadLanguages(Context context) {
        ArrayList<LanguageItem> languageList = new ArrayList<>();
        String[] languageString = context.getResources().getStringArray(R.array.language);
        for (int i = 0; i < languageString.length; i++) {
            languageList.add(new LanguageItem(languageString[i], AppUtils.getLanguageCode(context, i), i));
        }
        return languageList;
    }

    public static String getAppVersionText(Activity activity) {
        return activity.getResources().getString(R.string.version) + " 12.2.5";
    }

    /**
     * No range check; an index outside flagDrawables throws ArrayIndexOutOfBoundsException.
     */
    public static int getFlagDrawable(int index) {
        return flagDrawables[index];
    }

    public static void setHtmlText(TextView textView, String text) {
        // API 24 and up use the compact HTML mode; older versions use the one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(text));
        }
    }

    public static String getLanguageName(Context context, int position) {
        return getArrayItem(context, R.array.language, position);
    }

    public static String getLanguageCode(Context context, int position) {
        return getArrayItem(context, R.array.language_code, position);
    }

    /**
     * Loads the whole array from resources on every call; a position outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getArrayItem(Context context, int arrayId, int position) {
        String[] arrayOfItems = context.getResources().getStringArray(arrayId);
        return arrayOfItems[position];
    }

    public static String getLocale(Context context, int position) {
        return getArrayItem(context, R.array.locale, position);
    }

    /**
     * Drops start characters from the front and end characters from the back, so trimEnds(1, 2,
     * "[abc]]") returns "abc". Throws if start + end is greater than the length.
     */
    public static String trimEnds(int start, int end, String item) {
        return item.substring(start, item.length() - end);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // getCurrentFocus returns null when no view has focus; the resulting
            // NullPointerException is caught and logged.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException ex) {

            Log.e("error", "" + ex.getMessage());
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE));
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            if (activeInfo != null) {
                // True while connected or still connecting; having no active network gives false.
                return activeInfo.isConnected() ||
                        activeInfo.isConnectedOrConnecting();
            }
            return false;
        } catch (Exception e) {


            // Any exception, such as a missing permission, is reported as no network.
            return false;
        }
    }

    public static boolean isDarkMode(Context context) {
        // The mask keeps only the night bits of uiMode, so the other mode bits do not affect the
        // result.
        return (context.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void loadBannerAd(Activity activity, AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The adaptive size is set before loadAd, because an AdView needs its size before the
        // request is made.
        adView.setAdSize(AppUtils.getAdaptiveBannerSize(activity));
        adView.loadAd(adRequest);
    }

    public static void initAds(Activity activity) {
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }
}
