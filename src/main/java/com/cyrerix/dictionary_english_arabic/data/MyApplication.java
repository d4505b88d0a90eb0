/*
 * Application singleton that starts shared services, tracks the current activity, and coordinates
 * Mobile Ads SDK start-up and app-open ad preloading. onCreate publishes the instance, starts
 * background tasks, registers activity callbacks, observes the process lifecycle, creates the
 * AppOpenAdManager, and posts SDK start-up two seconds later. Activity callbacks keep a weak
 * current-activity reference and give banner-visibility control to the AppOpenAdManager. onStateChanged reacts
 * to ON_START and ON_STOP, and on ON_STOP it begins loading an app-open ad when the SDK is ready,
 * the consent check passes, and neither a fresh ad nor the cooldown blocks it.
 */
package com.cyrerix.dictionary_english_arabic.data;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cyrerix.dictionary_english_arabic.common.callbacks.OnMobileAdsSdkInitializedListener;
import com.cyrerix.dictionary_english_arabic.common.callbacks.OpenAdVisibilityControl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import unnamed.AdLoadedCallback;
import unnamed.AppOpenAdManager;
import unnamed.AppTask;
import unnamed.ConsentHolder;
import unnamed.NetworkUtils;
import unnamed.PerformanceSettings;
import unnamed.ScheduledTask;
import unnamed.SpeechManager;
import unnamed.ToolbarBinding;

public class MyApplication extends Application implements
        Application.ActivityLifecycleCallbacks,
        LifecycleEventObserver {

    /**
     * Volatile plus the synchronized getter make the instance set in onCreate visible across
     * threads; calling getInstance before onCreate throws.
     */
    public static volatile MyApplication instance;
    public final AtomicBoolean sdkInitialized = new AtomicBoolean(false);
    public final AtomicBoolean sdkInitializing = new AtomicBoolean(false);
    /**
     * Set in onCreate when the delayed start is posted; runWhenSdkInitialized posts another start
     * only when neither this nor sdkInitializing is set.
     */
    public final AtomicBoolean initQueued = new AtomicBoolean(false);
    /**
     * Listeners waiting for SDK start-up; guarded by synchronizing on the list itself.
     */
    public final ArrayList<OnMobileAdsSdkInitializedListener> sdkInitListeners = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public SpeechManager speechManager;
    public AppOpenAdManager appOpenAdManager;
    /**
     * Weak, so a finished activity is not kept alive; updated on start and resume, cleared on
     * destroy.
     */
    public WeakReference<Activity> currentActivityRef;

    public static synchronized MyApplication getInstance() {
        if (instance == null) throw new IllegalStateException("MyApplication not initialized");
        return instance;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) mainHandler.post(new AppTask(this, 3));

        if (event == Lifecycle.Event.ON_STOP) {
            // The outer check avoids taking the manager lock when the SDK is not ready; it is
            // repeated inside the lock.
            if (appOpenAdManager != null && sdkInitialized.get()) {
                // Load an app open ad when the app goes to the background
                AppOpenAdManager manager = appOpenAdManager;
                Context appContext = getApplicationContext();
                // Locking the manager makes the checks and the isLoadingAd update one step, so two
                // ON_STOP events cannot both start a load.
                synchronized (manager) {
                    if (!manager.application.sdkInitialized.get()) return;
                    if (appContext == null) return;
                    if (!(ConsentHolder.getInstance(appContext).consentInformation).canRequestAds()) return;

                    // A loaded ad stays usable for 4 hours
                    boolean hasValidAd = manager.appOpenAd != null
                            && System.currentTimeMillis() - manager.loadTime < 14400000L;
                    // Example: an ad loaded 3 h ago still counts as valid and blocks a load; one
                    // loaded 5 h ago does not.
                    if (manager.isLoadingAd || hasValidAd) return;

                    // 35 second cooldown
                    if (System.currentTimeMillis() - manager.cooldownStartTime < 35000L) return;

                    // Set before the request so later events see a load in flight. Example: with
                    // the cooldown started 20 s ago nothing loads; 40 s ago a load starts.
                    manager.isLoadingAd = true;
                    AppOpenAd.load(appContext, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AdLoadedCallback(manager));
                }
            }
        }
    }

    // -----------------------------------------------------
    // Activity lifecycle
    // -----------------------------------------------------
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // A started activity becomes current even before it resumes.
        currentActivityRef = new WeakReference<>(activity);

        if (activity instanceof OpenAdVisibilityControl) {
            // appOpenAdManager is created in onCreate, which runs before any activity starts.
            appOpenAdManager.visibilityControlRef = new WeakReference<>((OpenAdVisibilityControl) activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Cleared only if the stopping activity is still current; a new activity starts before the
        // old one stops, so the new one's control survives.
        if (activity instanceof OpenAdVisibilityControl && activity == ((currentActivityRef != null) ? currentActivityRef.get() : null)) {
            appOpenAdManager.visibilityControlRef = null;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is still the current one.
        if (currentActivityRef != null && currentActivityRef.get() == activity) {
            currentActivityRef.clear();
        }
    }

    // -----------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------
    @Override
    public final void onCreate() {
        super.onCreate();
        // Published before any of the tasks below are started.
        instance = this;
        // The theme the settings switch stored (1 dark, anything else light) holds from the start.
        AppCompatDelegate.setDefaultNightMode(((SharedPreferences) ToolbarBinding.getInstance(this).value)
                .getInt("DARK_THEME", 0) == 1 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

        NetworkUtils.init(this);
        speechManager = new SpeechManager();
        // AppTask code 1 runs on its own new thread, and code 0 runs on
        // PerformanceSettings.executor.
        new Thread(new AppTask(this, 1)).start();

        PerformanceSettings.executor.submit(new AppTask(this, 0));

        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        appOpenAdManager = new AppOpenAdManager(this);

        // Set before the delayed post, so a runWhenSdkInitialized call during the wait does not
        // post a second start.
        initQueued.set(true);
        // ابدأ التهيئة بعد 2 ثانية
        mainHandler.postDelayed(new AppTask(this, 2), 2000);
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        if (!backgroundExecutor.isShutdown()) backgroundExecutor.shutdown();
    }

    public final void runWhenSdkInitialized(OnMobileAdsSdkInitializedListener listener) {
        // Once initialized, the listener runs on the main thread through ScheduledTask code 5;
        // otherwise it is queued under the list lock.
        if (sdkInitialized.get()) mainHandler.post(new ScheduledTask(5, listener));
        else {
            synchronized (sdkInitListeners) {
                sdkInitListeners.add(listener);
            }
            // A start is posted only when none is running or queued, so later listeners just wait
            // in the list.
            if (!sdkInitializing.get() && !initQueued.get())
                mainHandler.post(new AppTask(this, 2));
        }
    }
}
