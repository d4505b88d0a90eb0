/*
 * Per-view state kept while a view lives (weak keys, so a dropped view leaves it), read by the
 * screens that attach window-insets listeners.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewTagStore {

    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();
    public static final WeakHashMap<View, Object> tags = viewMap;
}
