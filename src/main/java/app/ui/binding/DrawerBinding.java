/*
 * Checks that a drawer layout, whose root must be a LinearLayout, contains all eight required
 * children, and keeps typed references to the root and the count text. bind finds each child by ID
 * in a fixed order. The first child that is absent stops the lookup and raises a
 * NullPointerException naming that ID, and the constructor is called only when all eight are
 * present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrerix.dictionary_english_arabic.R;

public final class DrawerBinding {
    /**
     * The drawer's root view, the same object bind received.
     */
    public final LinearLayout sheetRoot;

    /**
     * The text view found under the txtCount ID.
     */
    public final TextView badge;

    // only the root and txtCount are kept; the other views are just checked during binding
    public DrawerBinding(LinearLayout rootView, LinearLayout root,
            LinearLayout lytFavorites, LinearLayout lytGplay, LinearLayout lytIdioms,
            LinearLayout lytNotification, LinearLayout lytOcr, LinearLayout lytVerbs,
            RelativeLayout relativeLayout, TextView txtCount) {
        this.sheetRoot = root;
        this.badge = txtCount;
    }

    public static DrawerBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException even when every child exists.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.lyt_favorites;
            LinearLayout lytFavorites = rootView.findViewById(id);
            if (lytFavorites == null) {
                break missingId;
            }

            id = R.id.lyt_gplay;
            LinearLayout lytGplay = rootView.findViewById(id);
            if (lytGplay == null) {
                break missingId;
            }

            id = R.id.lyt_idioms;
            LinearLayout lytIdioms = rootView.findViewById(id);
            if (lytIdioms == null) {
                break missingId;
            }

            id = R.id.lyt_notification;
            LinearLayout lytNotification = rootView.findViewById(id);
            if (lytNotification == null) {
                break missingId;
            }

            id = R.id.lyt_ocr;
            LinearLayout lytOcr = rootView.findViewById(id);
            if (lytOcr == null) {
                break missingId;
            }

            id = R.id.lyt_verbs;
            LinearLayout lytVerbs = rootView.findViewById(id);
            if (lytVerbs == null) {
                break missingId;
            }

            id = R.id.relative_layout;
            RelativeLayout relativeLayout = rootView.findViewById(id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.txtCount;
            TextView txtCount = rootView.findViewById(id);
            if (txtCount == null) {
                break missingId;
            }

            return new DrawerBinding(root, root, lytFavorites, lytGplay,
                    lytIdioms, lytNotification, lytOcr, lytVerbs, relativeLayout, txtCount);
        }
        // Reached only through a break, with id naming the first child not found. For example, if
        // lyt_ocr is missing, lyt_verbs and the later IDs are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
