/*
 * Callbacks for a permission dialog: accept, overlay click, accessibility click.
 */
package com.cyrerix.dictionary_english_arabic.common.callbacks;

import android.app.Dialog;

public interface PermissionListener {
    void onAccept(Dialog dialog);
    void onOverlayClick();
    void onAccessibilityClick();
}
