/*
 * Listens for one banner view: once the ads SDK has started it asks the view to load its banner;
 * a filled banner replaces the shimmer; with no fill the whole banner view is hidden.
 */
package unnamed;

import android.view.View;

import com.cyrerix.dictionary_english_arabic.ads.SmartBannerView;
import com.cyrerix.dictionary_english_arabic.common.callbacks.OnMobileAdsSdkInitializedListener;
import com.google.android.gms.ads.AdListener;

public final class BannerListener extends AdListener implements OnMobileAdsSdkInitializedListener {

    public final SmartBannerView view;

    public BannerListener(SmartBannerView view) {
        this.view = view;
    }

    @Override
    public void onSdkInitialized() {
        view.scheduleReload();
    }

    @Override
    public void onAdLoaded() {
        AdManager manager = view.adManagerRef != null ? view.adManagerRef.get() : null;
        if (manager == null) return;
        manager.bannerLoaded = true;
        if (!manager.isAppOpenAdShowing()) view.refreshBanner();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (view.shimmerView != null) {
            view.shimmerView.stopShimmer();
            view.shimmerView.setVisibility(View.GONE);
        }
        view.setVisibility(View.GONE);
    }
}
