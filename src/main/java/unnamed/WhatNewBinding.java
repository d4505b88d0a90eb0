/*
 * Views of the what's-new screen (layout activity_what_new) that the screen fills: the root, the
 * get-started button, the features text and the version text.
 */
package unnamed;

import android.view.View;

public final class WhatNewBinding {

    public final int code;
    public final View root;
    public final View btnGetStarted;
    public final View tvBullets;
    public final View tvVersion;

    public WhatNewBinding(View root, View btnGetStarted, View tvBullets, View tvVersion, int code) {
        this.root = root;
        this.btnGetStarted = btnGetStarted;
        this.tvBullets = tvBullets;
        this.tvVersion = tvVersion;
        this.code = code;
    }
}
