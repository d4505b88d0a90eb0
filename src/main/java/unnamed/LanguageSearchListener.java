/*
 * The search of ActivityLanguageSelection (code 2): both sections (and "auto", when offered) keep
 * the languages whose name holds the query; with none left the empty state shows.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityLanguageSelection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LanguageSearchListener implements SearchView.OnQueryTextListener {
    public final int code;
    public final ActivityLanguageSelection activity;

    public LanguageSearchListener(int code, ActivityLanguageSelection activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting filters the same way as typing.
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Until load has created the adapter, the event is consumed without filtering. languageMap
        // is set in that same UI step, so it is non-null after this check.
        if (activity.adapter == null) return true;
        // The query is trimmed and lowercased, e.g. "  Ar " becomes "ar", which matches "Arabic".
        // An empty query keeps every language because contains("") is true.
        String query = newText == null ? "" : newText.trim().toLowerCase(Locale.ROOT);
        ArrayList<Object> items = activity.buildItems(matching(activity.downloadedLanguages, query),
                matching(activity.allLanguages, query));
        // "auto" is considered only when load offered it, and it is prepended only if its name
        // matches the query.
        if (activity.languageMap.containsKey("auto")) items.addAll(0, matching(List.of("auto"), query));
        activity.adapter.setItems(items);
        activity.updateEmptyState(items);
        return true;
    }

    private ArrayList<String> matching(List<String> codes, String query) {
        ArrayList<String> result = new ArrayList<>();
        for (String code : codes) {
            Object name = activity.languageMap.get(code);
            // Only the display name is matched, not the code itself.
            if (String.valueOf(name).toLowerCase(Locale.ROOT).contains(query)) result.add(code);
        }
        return result;
    }
}
