/*
 * Scroll listener of the paged lists: when the user scrolls down to the last rows and no load is
 * running and the last page has not been reached, it asks the screen for its next page. The code
 * selects the screen: 0 ActivityHistory, 1 ActivityIdioms, 2 ActivityOcrHistory.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.activities.ActivityHistory;
import com.cyrerix.dictionary_english_arabic.activities.ActivityIdioms;
import com.cyrerix.dictionary_english_arabic.activities.ActivityOcrHistory;

public final class PaginationListener extends RecyclerView.OnScrollListener {
    /** How many rows before the end the next page is requested. */
    public static final int THRESHOLD = 5;

    public final Object activity;
    public final LinearLayoutManager layoutManager;
    public final int code;

    public PaginationListener(Object activity, LinearLayoutManager layoutManager, int code) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.code = code;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) return;
        int total = layoutManager.getItemCount();
        int last = layoutManager.findLastVisibleItemPosition();
        if (last + THRESHOLD < total) return;
        switch (code) {
            case 0: {
                ActivityHistory history = (ActivityHistory) activity;
                if (!history.isLoading && !history.endReached) history.loadHistory();
                break;
            }
            case 1: {
                ActivityIdioms idioms = (ActivityIdioms) activity;
                if (!idioms.isLoading && !idioms.endReached) idioms.loadIdioms();
                break;
            }
            case 2: {
                ActivityOcrHistory ocrHistory = (ActivityOcrHistory) activity;
                if (!ocrHistory.loading && !ocrHistory.endReached) ocrHistory.loadItems();
                break;
            }
        }
    }
}
