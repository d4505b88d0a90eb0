/*
 * Callback pair reporting whether an ads operation succeeded or failed.
 */
package com.cyrerix.dictionary_english_arabic.common.callbacks;

public interface AdsCallback {

    void onSuccess();

    void onFailed();
}
