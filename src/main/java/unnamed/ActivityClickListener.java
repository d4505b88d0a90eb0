/*
 * The taps of ActivityTranslateOnScreen, chosen by code: 0 back, 1 and 2 the source and target
 * language pickers, 3 swaps the languages, 4 the bubble's toggle, 5 the permission dialog, 6 the
 * accessibility settings, 7 the unlock: a rewarded ad whose reward unlocks for four hours.
 */
package unnamed;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityTranslateOnScreen;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class ActivityClickListener implements View.OnClickListener {

    public static final String REWARDED_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final long UNLOCK_MILLIS = 4 * 60 * 60 * 1000L;

    public final ActivityTranslateOnScreen activity;
    public final int code;

    public ActivityClickListener(ActivityTranslateOnScreen activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        ActivityTranslateOnScreen a = activity;
        switch (code) {
            case 0:
                a.finish();
                break;
            case 1:
                a.openLanguageSelection("From");
                break;
            case 2:
                a.openLanguageSelection("To");
                break;
            case 3:
                // A detected source has no language to become the target.
                if ("auto".equals(a.fromLangCode)) break;
                String from = a.fromLangCode;
                a.fromLangCode = a.toLangCode;
                a.toLangCode = from;
                a.updateLanguageLabels();
                a.sendSyncBroadcast();
                break;
            case 4:
                if (a.bubbleRunning) {
                    a.stopBubble();
                } else if (Settings.canDrawOverlays(a) && NetworkUtils.isAccessibilityEnabled(a)) {
                    a.onAccept(null);
                } else {
                    a.permissionDialog = PermissionDialogFactory.show(a, a);
                }
                break;
            case 5:
                a.permissionDialog = PermissionDialogFactory.show(a, a);
                break;
            case 6:
                a.onAccessibilityClick();
                break;
            case 7:
                RewardedAd ad = new RewardedAd(a, REWARDED_AD_UNIT_ID);
                ad.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        ad.show(a, new RewardedAdCallback() {
                            @Override
                            public void onUserEarnedReward(RewardItem reward) {
                                ((SharedPreferences) a.settings.wrapped).edit()
                                        .putLong("KEY_UNLOCK_EXPIRY", System.currentTimeMillis() + UNLOCK_MILLIS).apply();
                                a.refreshUnlockState();
                            }
                        });
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(int errorCode) {
                        NetworkUtils.showToast(a, a.getString(R.string.unlock_ad_not_loaded));
                    }
                });
                break;
        }
    }
}
