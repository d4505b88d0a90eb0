/*
 * Stand-in for ML Kit's on-device translator (not served here). Work is queued on its task queue;
 * translate needs both language models downloaded (as the real one does) and marks the text with
 * the target language, "[ar] text", the same mark as the online stand-in server.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class LanguageTranslator {
    public final LanguagePair options;
    public final TaskQueue taskQueue = new TaskQueue();
    private volatile boolean closed;

    public LanguageTranslator(LanguagePair options) {
        this.options = options;
    }

    /** Downloads the models of both languages that are not yet downloaded. */
    public void downloadModelIfNeeded() {
        ModelManager manager = ModelManager.instance();
        for (String code : new String[]{options.sourceLanguage, options.targetLanguage}) {
            if (!manager.isDownloaded(code)) manager.download(code);
        }
    }

    public Task<String> translate(String text) {
        ModelManager manager = ModelManager.instance();
        if (closed) return Tasks.forException(new IllegalStateException("Translator closed"));
        if (!manager.isDownloaded(options.sourceLanguage) || !manager.isDownloaded(options.targetLanguage)) {
            return Tasks.forException(new IllegalStateException("Language model not downloaded"));
        }
        return Tasks.forResult("[" + options.targetLanguage + "] " + text);
    }

    public void close() {
        closed = true;
    }

    /** Runs each submitted job on the given executor, one after another. */
    public static final class TaskQueue {
        public synchronized <T> Task<T> submit(Executor executor, Callable<T> job) {
            TaskCompletionSource<T> source = new TaskCompletionSource<>();
            executor.execute(() -> {
                synchronized (this) {
                    try {
                        source.setResult(job.call());
                    } catch (Exception e) {
                        source.setException(e);
                    }
                }
            });
            return source.getTask();
        }
    }
}
