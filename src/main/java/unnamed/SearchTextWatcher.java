/*
 * Watches ActivityDictionary's search field: each change cancels the pending search and, after a
 * short pause in typing, searches the trimmed text; an emptied field goes back to the search hint.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyrerix.dictionary_english_arabic.activities.ActivityDictionary;

public class SearchTextWatcher implements TextWatcher {
    public final ActivityDictionary activity;
    public final int code;

    public SearchTextWatcher(ActivityDictionary activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.searchHelper != null) activity.handler.removeCallbacks(activity.searchHelper);
        String query = s.toString().trim();
        if (query.isEmpty()) {
            activity.showEmptyState();
            return;
        }
        activity.searchHelper = new EmptyStateHelper(0, activity, query);
        activity.handler.postDelayed(activity.searchHelper, 300L);
    }
}
