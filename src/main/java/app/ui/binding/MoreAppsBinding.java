/*
 * Binds the activity_more_apps layout, whose root is a LinearLayout, and exposes a progress view,
 * a bottom sheet frame, an AppBarBinding for the included toolbar and a RecyclerView. inflate
 * creates the tree and passes its root to bind. bind can also be called on an existing tree. bind
 * looks up six ids in a fixed order and throws at the first id it cannot find, so an instance
 * returned by bind has a value in each of its fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;

public final class MoreAppsBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * progressbar is a LinearLayout found by the id progressbar, not a ProgressBar widget.
     */
    @NonNull
    public final LinearLayout progressbar;

    @NonNull
    public final FrameLayout bottomSheet;

    @NonNull
    public final AppBarBinding toolbar;

    /**
     * Filled from the view whose id is recyclerview, written in lower case in the lookup.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public MoreAppsBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout progressbar,
            @NonNull FrameLayout bottomSheet,
            @NonNull AppBarBinding toolbar,
            @NonNull LinearLayout progressbar_container,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView txtNoResult) {
        this.rootView = rootView;
        this.progressbar = progressbar;
        this.bottomSheet = bottomSheet;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreAppsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the LinearLayout root as the returned view for bind to cast;
        // when attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_more_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreAppsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The view with id LyResult is passed to the constructor in the progressbar_container
            // position.
            id = R.id.LyResult;
            LinearLayout LyResult = rootView.findViewById(id);
            if (LyResult != null) {
                id = R.id.bottom_sheet;
                FrameLayout bottomSheet = rootView.findViewById(id);
                if (bottomSheet != null) {
                    id = R.id.incToolbar;
                    View incToolbar = rootView.findViewById(id);
                    if (incToolbar != null) {
                        // AppBarBinding.bind receives the included root found under incToolbar,
                        // and its result becomes the toolbar field.
                        AppBarBinding binding_toolbar = AppBarBinding.bind(incToolbar);
                        id = R.id.progressbar;
                        LinearLayout progressbar = rootView.findViewById(id);
                        if (progressbar != null) {
                            id = R.id.recyclerview;
                            RecyclerView recyclerview = rootView.findViewById(id);
                            if (recyclerview != null) {
                                id = R.id.txtNoResult;
                                TextView txtNoResult = rootView.findViewById(id);
                                if (txtNoResult != null) {
                                    // The root must be a LinearLayout, or this cast throws
                                    // ClassCastException.
                                    return new MoreAppsBinding((LinearLayout) rootView, progressbar, bottomSheet, binding_toolbar, LyResult, recyclerview, txtNoResult);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is left at the first failed lookup; for example, with bottom_sheet absent the message
        // ends in id/bottom_sheet.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
