/*
 * Stand-in for Firebase Remote Config (not served here): no remote values are fetched, so its
 * fetch-and-activate task completes at once with false (nothing new activated) and the defaults
 * stay in force.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigProvider {
    private static ConfigProvider instance;
    private final Task<Boolean> task = Tasks.forResult(false);

    public static synchronized ConfigProvider from(Context context) {
        if (instance == null) instance = new ConfigProvider();
        return instance;
    }

    /** The fetch-and-activate task. */
    public Task<Boolean> getTask() {
        return task;
    }
}
