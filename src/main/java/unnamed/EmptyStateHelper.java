/*
 * One Runnable for several jobs, chosen by code. 0 runs ActivityDictionary's search: the words that
 * start with the query are read off the UI thread, then shown, or the empty state when none match.
 * 22 is TextDetectionService's screen scan: ScreenScanner reads the active window.
 */
package unnamed;

import android.view.View;


import com.cyrerix.dictionary_english_arabic.activities.ActivityDictionary;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;
import com.cyrerix.dictionary_english_arabic.data.room.table.DictionaryEntity;
import com.cyrerix.dictionary_english_arabic.utils.TextDetectionService;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public class EmptyStateHelper implements Runnable {
    public final int code;
    public final Object first, second;

    public EmptyStateHelper(int code, Object first, Object second) {
        this.code = code;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (code) {
            case 0: {
                ActivityDictionary activity = (ActivityDictionary) first;
                String query = (String) second;
                AppExecutors.getInstance().diskIO.execute(() -> {
                    List<DictionaryEntity> rows = AppDatabase.getInstance(activity).get().searchWords(query);
                    activity.runOnUiThread(() -> show(activity, query, rows));
                });
                break;
            }
            case 22: // TextDetectionService's screen scan, on the scanner's executor
                ((ScreenScanner) first).scan((TextDetectionService) second);
                break;
        }
    }

    private static void show(ActivityDictionary activity, String query, List<DictionaryEntity> rows) {
        // A result that arrives after the field has changed belongs to an older search.
        TextInputEditText editText = activity.binding.editText;
        if (activity.isFinishing() || editText.getText() == null || !query.equals(editText.getText().toString().trim())) return;
        activity.adapter.setEntries(rows);
        activity.binding.groupSearchHint.setVisibility(View.GONE);
        activity.binding.groupEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        activity.binding.recyclerView.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        activity.binding.adBannerContainer.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
