/*
 * Posted tasks, told apart by code: 5 tells a listener that the Mobile Ads SDK has started; 7
 * reloads a banner view's ad.
 */
package unnamed;

import com.cyrerix.dictionary_english_arabic.ads.SmartBannerView;
import com.cyrerix.dictionary_english_arabic.common.callbacks.OnMobileAdsSdkInitializedListener;

public final class ScheduledTask implements Runnable {

    public final int code;
    public final Object target;

    public ScheduledTask(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void run() {
        if (code == 5) ((OnMobileAdsSdkInitializedListener) target).onSdkInitialized();
        else if (code == 7) ((SmartBannerView) target).loadBanner();
    }
}
