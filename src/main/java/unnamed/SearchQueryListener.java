/*
 * The toolbar SearchView's listener, chosen by code: 2 ActivityIdioms, whose list restarts from the
 * first page of the idioms matching the typed text; 1 ActivityBlockedApps (area settings).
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
                ActivityIdioms a = (ActivityIdioms) activity;
                if (query.equals(a.searchQuery)) return true;
                a.searchQuery = query;
                a.pageOffset = 0;
                a.endReached = false;
                a.idioms.clear();
                a.adapter.submitList(null);
                // While a load runs this call is dropped; that load sees the new query and reloads.
                a.loadIdioms();
                return true;
            }
            case 1: { // ActivityBlockedApps: the loaded apps are filtered again by the typed text
                ActivityBlockedApps a = (ActivityBlockedApps) activity;
                a.query = query;
                new BlockedAppsLoaderTask(a, 1).run();
                return true;
            }
        }
        return false;
    }
}
