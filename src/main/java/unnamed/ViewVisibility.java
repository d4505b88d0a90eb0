/*
 * Shows or hides a view with the parent's layout change animated.
 */
package unnamed;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

public final class ViewVisibility {

    public static void apply(int visibility, View view, ViewGroup parent) {
        if (view.getVisibility() == visibility) return;
        TransitionManager.beginDelayedTransition(parent);
        view.setVisibility(visibility);
    }
}
