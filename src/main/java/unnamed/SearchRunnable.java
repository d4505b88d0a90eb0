/*
 * Runs a SearchTask's lookup on the task's executor.
 */
package unnamed;

public class SearchRunnable implements Runnable {
    public final SearchTask task;
    public final int code;

    public SearchRunnable(SearchTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        task.search();
    }
}
