/*
 * ActivityVerbs' SearchView (code 3): the verbs whose base form starts with the typed text are read
 * on the screen's executor and shown; show also serves the screen's first load.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.cyrerix.dictionary_english_arabic.activities.ActivityVerbs;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;
import com.cyrerix.dictionary_english_arabic.data.room.table.VerbDetailsEntity;

import java.util.List;

public final class VerbsSearchListener implements SearchView.OnQueryTextListener {
    public final int code;
    public final ActivityVerbs activity;

    public VerbsSearchListener(int code, ActivityVerbs activity) {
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
        if (!activity.executor.isShutdown()) {
            activity.executor.execute(() -> show(activity, AppDatabase.getInstance(activity).get().getVerbDetails(query)));
        }
        return true;
    }

    /** Called off the UI thread with the verbs read; the list or the empty state is shown on it. */
    public static void show(ActivityVerbs activity, List<VerbDetailsEntity> verbs) {
        activity.mainHandler.post(() -> {
            if (activity.isDestroyed()) return;
            activity.adapter.submitList(verbs);
            activity.binding.progressBar.setVisibility(View.GONE);
            activity.binding.emptyGroup.setVisibility(verbs.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
