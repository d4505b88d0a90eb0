/*
 * The device's performance tier, which sets how fast banners reload: 0 unknown, 1 LOW, 2 MID,
 * 3 HIGH. MyApplication measures it once at start on this class's executor and stores its name
 * under "KEY_DEVICE_TIER" in the settings; a banner reads it back while the tier is unknown.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PerformanceSettings {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static volatile int deviceTier = 0;

    private static final long GB = 1024L * 1024L * 1024L;

    /**
     * Low-RAM devices and those with at most 3 GB or 4 cores are LOW; 6 GB and 8 cores or more
     * HIGH; the rest MID.
     */
    public static void measure(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memory);
        int cores = Runtime.getRuntime().availableProcessors();
        String tier;
        if (am.isLowRamDevice() || memory.totalMem <= 3 * GB || cores <= 4) {
            tier = "LOW";
            deviceTier = 1;
        } else if (memory.totalMem >= 6 * GB && cores >= 8) {
            tier = "HIGH";
            deviceTier = 3;
        } else {
            tier = "MID";
            deviceTier = 2;
        }
        ToolbarBinding.getInstance(context).putString("KEY_DEVICE_TIER", tier);
    }
}
