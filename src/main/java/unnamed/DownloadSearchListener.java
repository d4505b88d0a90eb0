/*
 * The search of ActivityDownload (code 2): the list keeps the languages whose name holds the query.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityDownload;

/**
 * The query is written into the activity, and the adapter is asked to rebuild from it.
 */
public final class DownloadSearchListener implements SearchView.OnQueryTextListener {
    public final int code;
    public final ActivityDownload activity;

    public DownloadSearchListener(int code, ActivityDownload activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting is handled the same way as typing.
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // A null query is stored as "", so the stored query is never null.
        activity.searchQuery = newText == null ? "" : newText;
        // Before the adapter exists, the query is only stored.
        if (activity.adapter != null) activity.adapter.refresh(null);
        // Returning true marks the event as handled.
        return true;
    }
}
