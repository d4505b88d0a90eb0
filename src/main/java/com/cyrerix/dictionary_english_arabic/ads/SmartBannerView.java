/*
 * Shows a banner ad slot with a shimmer placeholder, and keeps the two in step with the host
 * activity and with full-screen app-open ads. At construction it inflates its layout, walks the
 * context chain to the hosting activity, adds itself to its lifecycle, and takes an AdManager from
 * BaseActivity or creates a new one. A BaseActivity's manager is held only weakly; one created here
 * is also held strongly by this view until onDestroy. The load, reload, refresh
 * and lifecycle methods each re-read it and do nothing once it is gone. While waiting, the shimmer
 * shows and the container is INVISIBLE. Once loaded, the shimmer is GONE and the container
 * VISIBLE. While an app-open ad shows, both are hidden.
 */
package com.cyrerix.dictionary_english_arabic.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyrerix.dictionary_english_arabic.R;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.lang.ref.WeakReference;

import unnamed.AdManager;
import unnamed.AppOpenAdListener;
import unnamed.BannerListener;
import unnamed.BaseActivity;
import unnamed.PerformanceSettings;
import unnamed.ReportLogger;
import unnamed.ScheduledTask;
import unnamed.ToolbarBinding;

public class SmartBannerView extends FrameLayout implements DefaultLifecycleObserver, AppOpenAdListener {

    /**
     * Tags every delayed reload posted to the handler, so scheduleReload can cancel earlier
     * reloads without dropping other messages; each view has its own handler, so sharing the
     * static token affects only that view's queue.
     */
    public static final Object callbackToken = new Object();
    /**
     * Main-looper handler, so scheduled reloads run on the UI thread where the ad views are
     * changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One listener built with this view, passed to every loadBannerAd and resumeBanner call.
     */
    public final BannerListener bannerListener = new BannerListener(this);
    public LinearLayout adContainer;
    public ShimmerFrameLayout shimmerView;
    /**
     * Weak, so this view does not keep the manager alive; getAdManager returns null once it is
     * collected or after onDestroy clears it.
     */
    public WeakReference<AdManager> adManagerRef;
    /**
     * The manager this view created for a host that is not a BaseActivity; nothing else holds it.
     */
    private AdManager ownAdManager;
    /**
     * Delay in milliseconds before a scheduled reload runs; initView sets 600 for device tier 1
     * and 300 otherwise.
     */
    public int refreshDelayMs = 300;

    public SmartBannerView(Context context) {
        super(context);
        initView(context);
    }

    public SmartBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private AdManager getAdManager() {
        return adManagerRef != null ? adManagerRef.get() : null;
    }

    public final void initView(Context context) {
        // Attaches the layout directly to this FrameLayout, so adView and shimmerView are found on
        // this view right after.
        LayoutInflater.from(context).inflate(R.layout.include_banner_ad, this, true);

        adContainer = findViewById(R.id.adView);
        shimmerView = findViewById(R.id.shimmerView);

        // Unwrap the context to find the hosting activity
        Activity activity = null;
        Context current = context;
        // Peels ContextWrapper layers until an Activity appears; if none is found, activity stays
        // null, fails the instanceof check below, and no manager is set up.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                activity = (Activity) current;
                break;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }

        // ================== INIT AD MANAGER ==================
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);

            // A BaseActivity supplies its own manager; any other host gets a fresh AdManager for
            // this activity.
            AdManager manager;
            if (activity instanceof BaseActivity) {
                manager = ((BaseActivity) activity).adManager;
            } else {
                manager = ownAdManager = new AdManager(activity);
            }

            adManagerRef = new WeakReference<>(manager);

            // ================== APPLY DYNAMIC HEIGHT ==================
            try {
                // Reserves the banner's pixel height on this view and on the shimmer. A value of
                // zero or less leaves both layouts untouched, and this view's own height is only
                // set if it already has layout params.
                int heightPx = manager.getBannerAdSize().getHeightInPixels(context);

                if (heightPx > 0) {

                    // تحديث خاصية الـ View ذاته (Wrapper)
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    if (lp != null) {
                        lp.height = heightPx;
                        setLayoutParams(lp);
                    }

                    // نحدث الشيمر أيضاً
                    if (shimmerView != null) {
                        ViewGroup.LayoutParams slp = shimmerView.getLayoutParams();
                        slp.height = heightPx;
                        shimmerView.setLayoutParams(slp);
                    }
                }
            } catch (Exception e) {
                // Any failure while sizing is logged, and construction goes on with the layout's
                // default height.
                Log.e("Smdey", "Failed to apply dynamic height", e);
            }
        }

        // Starting state: view visible, shimmer visible with startShimmer() called, container INVISIBLE so it
        // keeps its space but shows nothing yet.
        setVisibility(VISIBLE);

        if (shimmerView != null) {
            shimmerView.setVisibility(VISIBLE);
            shimmerView.startShimmer();
        }
        if (adContainer != null) adContainer.setVisibility(INVISIBLE);

        // ---------------- Performance Settings ----------------
        if (PerformanceSettings.deviceTier == 0) { // If unknown
            // The device tier is static, so only a view that still sees tier 0 reads preferences;
            // later views reuse the stored value.
            try {
                Context appContext = context.getApplicationContext();
                SharedPreferences appPrefs = (SharedPreferences) ToolbarBinding.getInstance(appContext).preferences;
                String tierName = appPrefs.getString("KEY_DEVICE_TIER", null);

                if (tierName != null) {
                    switch (tierName) {
                        // Maps LOW, MID and HIGH to 1, 2 and 3; any other name is reported and
                        // leaves the tier at 0, so the next SmartBannerView reads preferences
                        // again.
                        case "LOW":
                            PerformanceSettings.deviceTier = 1;
                            break;
                        case "MID":
                            PerformanceSettings.deviceTier = 2;
                            break;
                        case "HIGH":
                            PerformanceSettings.deviceTier = 3;
                            break;
                        default:
                            ReportLogger.report("No enum constant com.cyrerix.dictionary_english_arabic.utils.DevicePerformanceUtils.DeviceTier."
                                    .concat(tierName));
                            break;
                    }
                } else {
                    // لم يتم تحديد مستوى أداء بعد، عيّن LOW افتراضيًا
                    PerformanceSettings.deviceTier = 1;
                }
            } catch (Exception e) {
                // Any exception while reading, such as a null preferences object, lands here.
                Log.e("Smdey", "Failed to load device tier from SharedPref: " + e.getMessage());
                PerformanceSettings.deviceTier = 1; // Fallback to LOW
            }
        }

        // Example: stored "LOW" gives tier 1 and 600 ms; "MID" or "HIGH" gives 300 ms; an unknown
        // name keeps tier 0 and also gives 300 ms.
        refreshDelayMs = (PerformanceSettings.deviceTier == 1) ? 600 : 300;
    }

    // ================== BANNER LIFECYCLE ==================
    public final void loadBanner() {
        AdManager manager = getAdManager();
        // Loads only while both the manager and the container exist; after onDestroy both are
        // null, so this does nothing.
        if (manager != null && adContainer != null) {
            manager.loadBannerAd(adContainer, bannerListener);
        }
    }

    public final void scheduleReload() {
        // Returns early after onDestroy or once the manager has been collected.
        if (getAdManager() == null || adContainer == null) return;

        // نلغي أي استدعاءات سابقة مرتبطة بالـ Token
        handler.removeCallbacksAndMessages(callbackToken);

        Runnable reloadAction = new ScheduledTask(7, this);

        // Only the last call within refreshDelayMs stays pending: calls at 0 ms and 200 ms with a
        // 300 ms delay run the task once, at 500 ms.
        handler.postDelayed(reloadAction, callbackToken, refreshDelayMs);
    }

    public final void refreshBanner() {
        AdManager manager = getAdManager();
        if (manager == null) return;

        // Read once, so the shimmer and container decisions below agree.
        boolean isBannerLoaded = manager.isBannerLoaded();

        // 1. Shimmer Handling
        if (shimmerView != null) {
            if (isBannerLoaded) {
                shimmerView.stopShimmer();
                shimmerView.setVisibility(GONE);
            } else {
                // A shimmer already GONE is not brought back, so after onAppOpenAdDismissed or a
                // shown banner it never returns as a placeholder.
                if (shimmerView.getVisibility() != GONE) {
                    shimmerView.setVisibility(VISIBLE);
                    shimmerView.startShimmer();
                }
            }
        }

        // 2. Ad Container Handling
        if (isBannerLoaded && adContainer != null) {
            adContainer.setVisibility(VISIBLE);
        }

        // 3. Resume banner
        manager.resumeBanner(adContainer, bannerListener);
    }

    // ================== APP OPEN LIFECYCLE ==================
    public final void onAppOpenAdShowing() {
        AdManager manager = getAdManager();
        // Sets the flag on the manager first, so onAppOpenAdDismissed and onResume see it.
        if (manager != null) manager.setAppOpenAdShowing(true);

        if (shimmerView != null) {
            shimmerView.stopShimmer();
            // INVISIBLE rather than GONE keeps the slot's height reserved while the full-screen ad
            // covers the screen.
            shimmerView.setVisibility(INVISIBLE);
        }
        if (adContainer != null) adContainer.setVisibility(INVISIBLE);
    }

    public final void onAppOpenAdDismissed() {
        AdManager manager = getAdManager();

        // فحص ما إذا كان هناك شاشة فتح أخرى ظاهرة
        if (manager != null && manager.isAppOpenAdShowing()) {
            // إذا كان هناك إعلان آخر ظاهر، لا تقم بإظهار البانر الآن
            return;
        }

        // Shows the container even if no banner has loaded yet, and drops the shimmer as GONE,
        // which refreshBanner will not undo.
        if (shimmerView != null) {
            shimmerView.stopShimmer();
            shimmerView.setVisibility(GONE);
        }
        if (adContainer != null) adContainer.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    @Override
    public final void onResume(@androidx.annotation.NonNull LifecycleOwner lifecycleOwner) {
        AdManager manager = getAdManager();
        if (manager != null) {
            // Registered on every resume and removed again in onPause.
            AdManager.setLockListener(this);

            manager.onResume();

            // While an app-open ad is up, the banner stays hidden, and the shimmer shows only while
            // the next app-open ad is loading.
            if (manager.isAppOpenAdShowing()) {
                if (adContainer != null) adContainer.setVisibility(INVISIBLE);

                if (manager.isAppOpenAdLoading()) {
                    setVisibility(VISIBLE);
                    if (shimmerView != null) {
                        shimmerView.setVisibility(VISIBLE);
                        shimmerView.startShimmer();
                    }
                } else {
                    if (shimmerView != null) {
                        shimmerView.stopShimmer();
                        shimmerView.setVisibility(INVISIBLE);
                    }
                }
            } else {
                // Same rule as refreshBanner: a loaded banner ends the shimmer; otherwise startShimmer() is
                // called again only on a shimmer that is still VISIBLE.
                boolean isBannerLoaded = manager.isBannerLoaded();
                if (isBannerLoaded) {
                    if (shimmerView != null) {
                        shimmerView.stopShimmer();
                        shimmerView.setVisibility(GONE);
                    }
                    if (adContainer != null) adContainer.setVisibility(VISIBLE);
                } else {
                    if (shimmerView != null && shimmerView.getVisibility() == VISIBLE) {
                        shimmerView.startShimmer();
                    }
                }
                // The banner is resumed only when no app-open ad is showing.
                manager.resumeBanner(adContainer, bannerListener);
            }
        }
    }

    @Override
    public final void onPause(@androidx.annotation.NonNull LifecycleOwner owner) {
        // Reverses onResume: removes the lock listener, calls stopShimmer() on the shimmer, drops only
        // reloads posted with callbackToken, and forwards onPause to the manager.
        AdManager.removeLockListener(this);
        if (shimmerView != null) shimmerView.stopShimmer();

        handler.removeCallbacksAndMessages(callbackToken);

        AdManager manager = getAdManager();
        if (manager != null) {
            manager.onPause();
        }
    }

    @Override
    public final void onDestroy(@androidx.annotation.NonNull LifecycleOwner owner) {
        // Repeats the context walk from initView, because the activity is not stored.
        Activity activity = null;
        Context current = getContext();
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                activity = (Activity) current;
                break;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        boolean isChangingConfigurations = activity != null && activity.isChangingConfigurations();
        AdManager manager = getAdManager();

        // The manager's onDestroy is skipped while the activity is being recreated for a
        // configuration change; a null activity counts as not changing.
        if (manager != null && !isChangingConfigurations) {
            manager.onDestroy(adContainer);
        }

        owner.getLifecycle().removeObserver(this);
        // A null token clears every pending message on this view's handler, not just reloads.
        handler.removeCallbacksAndMessages(null);

        // With the reference and views nulled, every later call on this view returns early through
        // its null checks.
        if (adManagerRef != null) {
            adManagerRef.clear();
            adManagerRef = null;
        }
        ownAdManager = null;
        adContainer = null;

        if (shimmerView != null) {
            shimmerView.stopShimmer();
            shimmerView = null;
        }
    }

    @Override
    public final void onStop(@androidx.annotation.NonNull LifecycleOwner owner) {

    }
}
