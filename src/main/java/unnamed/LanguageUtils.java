/*
 * The translator's languages: their codes and names (the app's R.array.language_code and
 * R.array.language), and the locale tags that speech recognition is given.
 */
package unnamed;

import android.content.Context;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.models.AppLanguage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LanguageUtils {

    /** Every language the translator offers, in the order of the app's lists. */
    public static List<AppLanguage> loadLanguages(Context context) {
        String[] names = context.getResources().getStringArray(R.array.language);
        String[] codes = context.getResources().getStringArray(R.array.language_code);
        List<AppLanguage> languages = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) languages.add(new AppLanguage(names[i], codes[i]));
        return languages;
    }

    /**
     * The name of a language code, e.g. "ar" -> "Arabic", "auto" -> R.string.auto_detect; an
     * unlisted code gets its locale name.
     */
    public static String getLanguageName(Context context, String code) {
        if ("auto".equals(code)) return context.getString(R.string.auto_detect);
        for (AppLanguage language : loadLanguages(context)) {
            if (language.getLanguageCode().equals(code)) return language.getDisplayName();
        }
        return Locale.forLanguageTag(code).getDisplayLanguage();
    }

    public static String getDisplayName(Context context, String code) {
        return getLanguageName(context, code);
    }

    /** The BCP 47 tag the speech recognizer is given for a language code. */
    public static String toLocaleTag(String code) {
        return Locale.forLanguageTag(code).toLanguageTag();
    }

    public static String getSpeechLocale(String code) {
        return toLocaleTag(code);
    }
}
