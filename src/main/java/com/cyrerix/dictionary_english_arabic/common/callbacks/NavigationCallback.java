/*
 * Single-method callback used to trigger a navigation action.
 */
package com.cyrerix.dictionary_english_arabic.common.callbacks;

public interface NavigationCallback {
    void navigate();
}
