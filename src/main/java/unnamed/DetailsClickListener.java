/*
 * The buttons of ActivityIdiomDetails, chosen by code: 0 speaks the idiom, 1 copies it with its
 * definition and example, 2 shares that text.
 */
package unnamed;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.cyrerix.dictionary_english_arabic.activities.ActivityIdiomDetails;

/**
 * The code picks the action; a code other than 0, 1 or 2 makes the click do nothing.
 */
public final class DetailsClickListener implements View.OnClickListener {
    public final ActivityIdiomDetails activity;
    public final int code;

    public DetailsClickListener(ActivityIdiomDetails activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    /**
     * Strips HTML in legacy mode and trims the result; null gives "", so missing parts never show
     * as "null".
     */
    private static String plain(String html) {
        return html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /** The idiom, then its definition and example where it has them. */
    private String fullText() {
        StringBuilder text = new StringBuilder(plain(activity.idiom));
        // A definition of "-" counts as none and is left out. The example is added whenever it is
        // non-null. For example, idiom "<b>break a leg</b>", def "-" and example "Good luck" give
        // "break a leg\n\nGood luck".
        if (activity.def != null && !activity.def.equals("-")) text.append("\n\n").append(plain(activity.def));
        if (activity.example != null) text.append("\n\n").append(plain(activity.example));
        return text.toString();
    }

    @Override
    public void onClick(View v) {
        switch (code) {
            case 0:
                // Nothing is spoken while tts is null.
                if (activity.tts != null) activity.tts.speak(plain(activity.idiom));
                break;
            case 1:
                NetworkUtils.copyToClipboard(activity, fullText());
                break;
            case 2:
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, fullText());
                activity.startActivity(Intent.createChooser(send, null));
                break;
        }
    }
}
