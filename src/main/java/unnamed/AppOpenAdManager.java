/*
 * The app-open ad: MyApplication requests one when the app goes to the background, and it is shown
 * over the current screen when the app comes back, while it is under 4 hours old. The screen's
 * banners step aside while it shows. A closed ad starts the cooldown before the next request.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.cyrerix.dictionary_english_arabic.common.callbacks.OpenAdVisibilityControl;
import com.cyrerix.dictionary_english_arabic.data.MyApplication;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback;
import com.google.android.gms.ads.appopen.AppOpenAdView;

import java.lang.ref.WeakReference;

public final class AppOpenAdManager {

    public static final long AD_VALIDITY_MS = 14400000L;

    public final MyApplication application;
    public AppOpenAd appOpenAd;
    public long loadTime;
    public boolean isLoadingAd;
    public boolean isShowingAd;
    public long cooldownStartTime;
    public WeakReference<OpenAdVisibilityControl> visibilityControlRef;
    /**
     * The resumed banner view, told when the ad covers the app and when it is gone.
     */
    public AppOpenAdListener lockListener;

    public AppOpenAdManager(MyApplication application) {
        this.application = application;
    }

    private OpenAdVisibilityControl visibilityControl() {
        return visibilityControlRef != null ? visibilityControlRef.get() : null;
    }

    /**
     * Shows the loaded ad over the activity when it is under 4 hours old and none is showing.
     */
    public synchronized void showAdIfAvailable(Activity activity) {
        if (activity == null || activity.isFinishing() || isShowingAd || appOpenAd == null) return;
        if (System.currentTimeMillis() - loadTime >= AD_VALIDITY_MS) {
            appOpenAd = null;
            return;
        }
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        isShowingAd = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        AppOpenAdView adView = new AppOpenAdView(activity);
        adView.setAppOpenAd(ad);
        adView.setAppOpenAdPresentationCallback(new AppOpenAdPresentationCallback() {
            @Override
            public void onAppOpenAdClosed() {
                dialog.dismiss();
                synchronized (AppOpenAdManager.this) {
                    isShowingAd = false;
                    cooldownStartTime = System.currentTimeMillis();
                }
                OpenAdVisibilityControl control = visibilityControl();
                if (control != null) control.showBannerAd();
                if (lockListener != null) lockListener.onAppOpenAdDismissed();
            }
        });
        dialog.setContentView(adView);
        OpenAdVisibilityControl control = visibilityControl();
        if (control != null) control.hideBannerAd();
        if (lockListener != null) lockListener.onAppOpenAdShowing();
        dialog.show();
    }
}
