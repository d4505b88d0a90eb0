/*
 * Stand-in for ML Kit's remote model manager of the on-device translator (not served here). A
 * language model "download" always succeeds and is remembered for the life of the process;
 * fetch lists the downloaded language codes, delete forgets one. Results are Play services tasks.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public final class ModelManager {

    private static final ModelManager INSTANCE = new ModelManager();
    private final Set<String> downloaded = new HashSet<>();

    public static ModelManager instance() {
        return INSTANCE;
    }

    /** The codes of the downloaded language models. */
    public synchronized Task<Set<String>> fetch() {
        return Tasks.forResult(new HashSet<>(downloaded));
    }

    public synchronized boolean isDownloaded(String languageCode) {
        return downloaded.contains(languageCode);
    }

    public synchronized Task<Void> download(String languageCode) {
        downloaded.add(languageCode);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> delete(String languageCode) {
        downloaded.remove(languageCode);
        return Tasks.forResult(null);
    }
}
