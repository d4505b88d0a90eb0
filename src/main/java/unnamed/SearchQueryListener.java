/*
 * The toolbar SearchView's listener, chosen by code: 2 ActivityIdioms, whose list restarts from the
 * first page of the idioms matching the typed text; 1 ActivityBlockedApps, whose loaded apps are
 * filtered again by the typed text.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.cyrerix.dictionary_english_arabic.activities.ActivityBlockedApps;
import com.cyrerix.dictionary_english_arabic.activities.ActivityIdioms;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final int code;
    public final Object activity;

    public SearchQueryListener(int code, Object activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        String query = newText == null ? "" : newText.trim();
        switch (code) {
            case 2: {
                ActivityIdioms idiomsActivity = (ActivityIdioms) activity;
                if (query.equals(idiomsActivity.searchQuery)) return true;
                idiomsActivity.searchQuery = query;
                idiomsActivity.pageOffset = 0;
                idiomsActivity.endReached = false;
                idiomsActivity.idioms.clear();
                idiomsActivity.adapter.submitList(null);
                // While a load runs this call is dropped; that load sees the new query and reloads.
                idiomsActivity.loadIdioms();
                return true;
            }
            case 1: { // ActivityBlockedApps: the loaded apps are filtered again by the typed text
                ActivityBlockedApps blockedApps = (ActivityBlockedApps) activity;
                blockedApps.query = query;
                new BlockedAppsLoaderTask(blockedApps, 1).run();
                return true;
            }
        }
        return false;
    }
}
