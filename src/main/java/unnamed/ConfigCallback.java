/*
 * Completion of a Remote Config task, chosen by code: 14 the fetch-and-activate that
 * ActivityTranslate starts, which logs whether new values were activated.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

@SuppressWarnings("rawtypes")
public final class ConfigCallback implements OnCompleteListener {
    public final int code;

    public ConfigCallback(int code) {
        this.code = code;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        if (code == 14) {
            Log.d("RemoteConfig", task.isSuccessful() ? "Config fetched, activated: " + task.getResult() : "Config fetch failed");
        }
    }
}
