/*
 * The keyboard's search key in ActivityTranslate's input field translates.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityTranslate;

/**
 * Needs a live ActivityTranslate, whose startTranslation it calls.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final ActivityTranslate activity;

    public EditorActionListener(ActivityTranslate activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other editor action returns false, leaving it to the default handling. Only the
        // search key is consumed, and it starts a translation.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        activity.startTranslation();
        return true;
    }
}
