/*
 * Holds typed references to the title text and toolbar inside an AppBarLayout root. bind looks up
 * both children in order and, on the first one not found, throws a NullPointerException carrying
 * that ID's resource name. The constructor exposes each view under more than one field name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBinding {
    public final TextView toolbarTitle;

    public final Toolbar toolbar;

    // The same two views under the names the screens read them by.
    public final TextView title, titleView;
    public final Toolbar toolbarView;

    public AppBarBinding(AppBarLayout rootView, TextView toolbarTitle, Toolbar toolbar) {
        this.toolbarTitle = toolbarTitle;
        this.toolbar = toolbar;
        this.title = this.titleView = toolbarTitle;
        this.toolbarView = toolbar;
    }

    public static AppBarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ToolbarTitle;
            TextView ToolbarTitle = rootView.findViewById(id);
            if (ToolbarTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root that is not an
            // AppBarLayout fails here with ClassCastException instead of the missing-view error.
            return new AppBarBinding((AppBarLayout) rootView, ToolbarTitle, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
