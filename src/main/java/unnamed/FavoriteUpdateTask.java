/*
 * Writes the new favorite state (priority 1 or 0) of ActivityDictionaryDetails' row off the UI
 * thread.
 */
package unnamed;

import com.cyrerix.dictionary_english_arabic.activities.ActivityDictionaryDetails;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;

public class FavoriteUpdateTask implements Runnable {
    public final int priority, code;
    public final ActivityDictionaryDetails activity;

    public FavoriteUpdateTask(int priority, int code, ActivityDictionaryDetails activity) {
        this.priority = priority;
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void run() {
        AppDatabase.getInstance(activity).get().setPriority(activity.entity.id, priority);
    }
}
