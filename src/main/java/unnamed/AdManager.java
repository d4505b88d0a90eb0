/*
 * A screen's banner ad (Mobile Ads AdView) and the app-wide state of full-screen app-open ads that
 * the banners follow. The banner is requested once the Mobile Ads SDK has started; a listener
 * hears whether it filled. Whether an app-open ad covers the app, and which banner view is told
 * of it, is kept by MyApplication's AppOpenAdManager.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.cyrerix.dictionary_english_arabic.data.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdManager {

    public static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    public final Activity activity;
    public AdView adView;
    public boolean bannerLoaded;
    private AdSize bannerAdSize;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    private static AppOpenAdManager appOpenAdManager() {
        MyApplication app = MyApplication.instance;
        return app != null ? app.appOpenAdManager : null;
    }

    /**
     * The resumed banner view, told when an app-open ad covers the app and when it is gone.
     */
    public static void setLockListener(AppOpenAdListener listener) {
        AppOpenAdManager manager = appOpenAdManager();
        if (manager != null) manager.lockListener = listener;
    }

    public static void removeLockListener(AppOpenAdListener listener) {
        AppOpenAdManager manager = appOpenAdManager();
        if (manager != null && manager.lockListener == listener) manager.lockListener = null;
    }

    public void setAppOpenAdShowing(boolean showing) {
        AppOpenAdManager manager = appOpenAdManager();
        if (manager != null) manager.isShowingAd = showing;
    }

    public boolean isAppOpenAdShowing() {
        AppOpenAdManager manager = appOpenAdManager();
        return manager != null && manager.isShowingAd;
    }

    /**
     * True while the next app-open ad is being requested.
     */
    public boolean isAppOpenAdLoading() {
        AppOpenAdManager manager = appOpenAdManager();
        return manager != null && manager.isLoadingAd;
    }

    /**
     * An anchored adaptive banner as wide as the screen.
     */
    public AdSize getBannerAdSize() {
        if (bannerAdSize == null) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            int widthDp = (int) (metrics.widthPixels / metrics.density);
            bannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp);
        }
        return bannerAdSize;
    }

    public boolean isBannerLoaded() {
        return bannerLoaded;
    }

    /**
     * Puts a new AdView into the container and requests a banner for it.
     */
    public void loadBannerAd(LinearLayout container, BannerListener listener) {
        if (adView != null) adView.destroy();
        bannerLoaded = false;
        adView = new AdView(activity);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        adView.setAdSize(getBannerAdSize());
        adView.setAdListener(listener);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Resumes the banner there is; with none yet, it is requested once the SDK has started.
     */
    public void resumeBanner(LinearLayout container, BannerListener listener) {
        if (container == null) return;
        if (adView != null) {
            adView.resume();
        } else if (MyApplication.instance != null) {
            MyApplication.instance.runWhenSdkInitialized(listener);
        }
    }

    public void onResume() {
        if (adView != null) adView.resume();
    }

    public void onPause() {
        if (adView != null) adView.pause();
    }

    public void onDestroy(LinearLayout container) {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        bannerLoaded = false;
        if (container != null) container.removeAllViews();
    }
}
