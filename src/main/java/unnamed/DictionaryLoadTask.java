/*
 * Reads the row of ActivityDictionaryDetails' word off the UI thread, then hands it to the screen,
 * whose favorite icon follows it.
 */
package unnamed;

import com.cyrerix.dictionary_english_arabic.activities.ActivityDictionaryDetails;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;
import com.cyrerix.dictionary_english_arabic.data.room.table.DictionaryEntity;

public class DictionaryLoadTask implements Runnable {
    public final ActivityDictionaryDetails activity;
    public final int code;

    public DictionaryLoadTask(ActivityDictionaryDetails activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        DictionaryEntity entity = AppDatabase.getInstance(activity).get().getWord(activity.word);
        activity.runOnUiThread(() -> {
            activity.entity = entity;
            activity.updateFavoriteIcon();
        });
    }
}
