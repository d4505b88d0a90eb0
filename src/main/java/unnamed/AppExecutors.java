/*
 * The app's shared background executors: one thread for disk I/O (database reads and writes) and a
 * small pool for other background loads.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {

    private static AppExecutors instance;

    public final ExecutorService diskIO = Executors.newSingleThreadExecutor();
    private final ExecutorService background = Executors.newFixedThreadPool(3);

    public static synchronized AppExecutors getInstance() {
        if (instance == null) instance = new AppExecutors();
        return instance;
    }

    public ExecutorService backgroundExecutor() {
        return background;
    }
}
