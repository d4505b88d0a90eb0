/*
 * Loads ActivityHistory's next page of stored translations, newest first, off the UI thread, then
 * appends it to the list, marks the last page, and shows the empty state when nothing is stored.
 */
package unnamed;

import android.view.View;


import com.cyrerix.dictionary_english_arabic.activities.ActivityHistory;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class HistoryLoadTask implements Runnable {
    public static final int PAGE_SIZE = 20;

    public final ActivityHistory activity;
    public final int code;

    public HistoryLoadTask(ActivityHistory activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        List<String[]> rows = AppDatabase.getInstance(activity).get().getTranslations(PAGE_SIZE, activity.loadedCount);
        activity.handler.post(() -> {
            if (activity.isDestroyed()) return;
            activity.isLoading = false;
            activity.historyItems.addAll(rows);
            activity.loadedCount += rows.size();
            // A short page is the last one.
            activity.endReached = rows.size() < PAGE_SIZE;
            activity.adapter.submitList(new ArrayList<>(activity.historyItems));
            activity.binding.progressBar.setVisibility(View.GONE);
            activity.binding.emptyGroup.setVisibility(activity.historyItems.isEmpty() ? View.VISIBLE : View.GONE);
            activity.updateDeleteMenuVisibility();
        });
    }
}
