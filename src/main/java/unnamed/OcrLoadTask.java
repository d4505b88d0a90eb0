/*
 * Loads ActivityOcrHistory's next page of stored OCR texts, newest first, off the UI thread, then
 * appends it to the list, marks the last page, and shows the empty state when nothing is stored.
 */
package unnamed;

import android.view.View;


import com.cyrerix.dictionary_english_arabic.activities.ActivityOcrHistory;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class OcrLoadTask implements Runnable {
    public static final int PAGE_SIZE = 20;

    public final ActivityOcrHistory activity;
    public final int code;

    public OcrLoadTask(ActivityOcrHistory activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        List<String[]> rows = AppDatabase.getInstance(activity).get().getOcr(PAGE_SIZE, activity.offset);
        activity.handler.post(() -> {
            if (activity.isDestroyed()) return;
            activity.loading = false;
            activity.items.addAll(rows);
            activity.offset += rows.size();
            // A short page is the last one.
            activity.endReached = rows.size() < PAGE_SIZE;
            activity.adapter.submitList(new ArrayList<>(activity.items));
            activity.binding.progressBar.setVisibility(View.GONE);
            activity.binding.emptyGroup.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
            activity.updateDeleteAllVisibility();
        });
    }
}
