/*
 * Single callback invoked once consent gathering has finished.
 */
package com.cyrerix.dictionary_english_arabic.common.callbacks;

public interface ConsentCallback {
    void onConsentGathered();
}
