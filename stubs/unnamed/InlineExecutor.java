/*
 * Stand-in for ML Kit's direct executor (not served here): runs each job at once on the calling
 * thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public enum InlineExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
