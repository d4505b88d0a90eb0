/*
 * Receives the outcome of an app-open ad request: a loaded ad is kept with its load time; a failed
 * request starts the cooldown before the next one.
 */
package unnamed;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AdLoadedCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdManager manager;

    public AdLoadedCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAppOpenAdLoaded(AppOpenAd ad) {
        synchronized (manager) {
            manager.appOpenAd = ad;
            manager.loadTime = System.currentTimeMillis();
            manager.isLoadingAd = false;
        }
    }

    @Override
    public void onAppOpenAdFailedToLoad(int errorCode) {
        synchronized (manager) {
            manager.isLoadingAd = false;
            manager.cooldownStartTime = System.currentTimeMillis();
        }
    }
}
