/*
 * View lookup for the hand-written bindings: finds a view by id among the root's descendants.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewBinder {

    /**
     * Looks in each child of the root, not at the root itself; null when the root is not a group
     * or no child holds the id.
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }
}
