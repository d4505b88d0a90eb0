/*
 * The steps of a TranslationTask, chosen by code: 0 the request (on the task's executor),
 * 1 showing the answer (on the main thread).
 */
package unnamed;

public final class TranslationRunnable implements Runnable {
    public final TranslationTask task;
    public final int code;

    public TranslationRunnable(TranslationTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0) task.fetch();
        else task.deliver();
    }
}
