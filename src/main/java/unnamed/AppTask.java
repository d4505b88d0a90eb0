/*
 * MyApplication's start-up and lifecycle tasks, told apart by code:
 * 0 measures the device's performance tier; 1 starts the shared speech engine; 2 starts the
 * Mobile Ads SDK unless it is started or starting; 3 (app back in the foreground) shows a loaded
 * app-open ad over the current screen; 4 (SDK ready) marks the SDK started and hands each waiting
 * listener to the main thread.
 */
package unnamed;

import android.app.Activity;

import com.cyrerix.dictionary_english_arabic.common.callbacks.OnMobileAdsSdkInitializedListener;
import com.cyrerix.dictionary_english_arabic.data.MyApplication;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public final class AppTask implements Runnable {

    public final MyApplication app;
    public final int code;

    public AppTask(MyApplication app, int code) {
        this.app = app;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
                PerformanceSettings.measure(app);
                break;
            case 1:
                app.speechManager.init(app);
                break;
            case 2:
                if (app.sdkInitialized.get() || !app.sdkInitializing.compareAndSet(false, true)) return;
                app.initQueued.set(false);
                MobileAds.initialize(app, status -> app.mainHandler.post(new AppTask(app, 4)));
                break;
            case 3:
                Activity activity = app.currentActivityRef != null ? app.currentActivityRef.get() : null;
                if (activity != null && app.appOpenAdManager != null) app.appOpenAdManager.showAdIfAvailable(activity);
                break;
            case 4:
                ArrayList<OnMobileAdsSdkInitializedListener> waiting;
                synchronized (app.sdkInitListeners) {
                    app.sdkInitialized.set(true);
                    app.sdkInitializing.set(false);
                    waiting = new ArrayList<>(app.sdkInitListeners);
                    app.sdkInitListeners.clear();
                }
                for (OnMobileAdsSdkInitializedListener listener : waiting) {
                    app.mainHandler.post(new ScheduledTask(5, listener));
                }
                break;
        }
    }
}
