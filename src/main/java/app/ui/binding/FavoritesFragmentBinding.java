/*
 * Binds the favorites screen's layout to typed fields for its result container and list. inflate
 * builds the layout unattached and passes its root to bind, which looks up four required children
 * in order and throws a NullPointerException with the resource name of the first one missing.
 * getRoot returns the FrameLayout root for use as the fragment's view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;

public final class FavoritesFragmentBinding {
    public final FrameLayout rootView;

    public final LinearLayout lyResult;

    public final RecyclerView recyclerView;

    // nestedScrollView and txtNoResult are checked during binding but not kept
    public FavoritesFragmentBinding(FrameLayout rootView, LinearLayout lyResult,
            NestedScrollView nestedScrollView, RecyclerView recyclerView, TextView txtNoResult) {
        this.rootView = rootView;
        this.lyResult = lyResult;
        this.recyclerView = recyclerView;
    }

    public static FavoritesFragmentBinding bind(View rootView) {
        int id;
        // The labelled block gives every lookup one exit to the shared throw. id is reassigned
        // before each lookup, so the message always matches the view that failed.
        missingId: {
            id = R.id.LyResult;
            LinearLayout LyResult = rootView.findViewById(id);
            if (LyResult == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = rootView.findViewById(id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.txtNoResult;
            TextView txtNoResult = rootView.findViewById(id);
            if (txtNoResult == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only after all four lookups pass.
            return new FavoritesFragmentBinding((FrameLayout) rootView, LyResult, nestedScrollView,
                    recyclerView, txtNoResult);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FavoritesFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating with false, so the returned view is
        // the layout root that bind searches.
        View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
