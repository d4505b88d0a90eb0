/*
 * ActivityDownload's load (code 0), on its background executor: reads which language models are
 * downloaded and shows the list with their states.
 */
package unnamed;

import android.util.Log;

import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityDownload;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;

public final class LoadDownloadsTask implements Runnable {
    public final ActivityDownload activity;
    public final int code;

    public LoadDownloadsTask(ActivityDownload activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        Set<String> downloaded;
        try {
            downloaded = Tasks.await(ModelManager.instance().fetch());
        } catch (Exception e) {
            Log.e("Downloads", "Could not list the downloaded languages", e);
            return;
        }
        activity.runOnUiThread(() -> {
            if (!activity.isDestroyed()) activity.adapter.refresh(downloaded);
        });
    }
}
