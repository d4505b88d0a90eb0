/*
 * Downloads one language model for ActivityDownload, on its background executor, then shows the
 * language as downloaded (or tells that the download failed).
 */
package unnamed;

import android.widget.Toast;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityDownload;
import com.google.android.gms.tasks.Tasks;

/**
 * run blocks in Tasks.await until the download ends, so it has to run off the main thread.
 */
public final class DownloadTask implements Runnable {
    public final ActivityDownload activity;
    public final String code;
    public final int position;

    public DownloadTask(ActivityDownload activity, String code, int position) {
        this.activity = activity;
        this.code = code;
        this.position = position;
    }

    @Override
    public void run() {
        boolean ok;
        try {
            Tasks.await(ModelManager.instance().download(code));
            ok = true;
        } catch (Exception e) {
            ok = false;
        }
        // The result is copied into a final local so the UI lambda can use it.
        boolean success = ok;
        activity.runOnUiThread(() -> {
            // The pending entry is removed before the destroyed check, so it is cleared even after
            // the screen has gone.
            activity.pendingDownloads.remove(code);
            if (activity.isDestroyed()) return;
            if (success) activity.adapter.downloaded.add(code);
            else Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
            // The row at the given position is redrawn after success or failure.
            activity.adapter.notifyItemChanged(position);
        });
    }
}
