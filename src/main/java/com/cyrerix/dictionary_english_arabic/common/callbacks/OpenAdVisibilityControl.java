/*
 * Implemented by activities; MyApplication hands the started one to AppOpenAdManager.
 */
package com.cyrerix.dictionary_english_arabic.common.callbacks;

public interface OpenAdVisibilityControl {
    void hideBannerAd();

    void showBannerAd();
}
