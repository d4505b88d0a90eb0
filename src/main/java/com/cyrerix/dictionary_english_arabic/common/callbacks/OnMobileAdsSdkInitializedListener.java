package com.cyrerix.dictionary_english_arabic.common.callbacks;

/**
 * واجهة للاستماع لاكتمال تهيئة إعلانات جوجل (AdMob SDK).
 */
public interface OnMobileAdsSdkInitializedListener {

    /**
     * يتم استدعاؤها عند اكتمال تهيئة SDK.
     */
    void onSdkInitialized();
}
