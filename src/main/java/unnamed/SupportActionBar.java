/*
 * Controller over the screen's support action bar (appcompat's ActionBar), handed out by
 * BaseActivity.getToolbarController.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;

/**
 * Each method forwards straight to the wrapped ActionBar.
 */
public final class SupportActionBar {

    public final ActionBar actionBar;

    public SupportActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setHomeAsUpEnabled(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /**
     * Same effect as setHomeAsUpEnabled; both set the up-arrow display flag.
     */
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /**
     * Makes the home area clickable without changing whether the up arrow is drawn.
     */
    public void enableHomeButton() {
        actionBar.setHomeButtonEnabled(true);
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }
}
