/*
 * Gives typed access to the activity_search_list view tree: an ad banner binding, a result
 * container, the toolbar, its title and container, and a RecyclerView. inflate builds the tree and
 * routes its root through bind. bind can also be called on its own for a tree that already exists.
 * bind checks eight ids in a fixed order and throws at the first one it cannot find, so
 * construction through bind succeeds only when all eight views are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of activity_search_list, each found once in bind. Every kept field is non-null once
 * an instance exists.
 */
public final class HistoryBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AdBannerBinding adBanner;

    @NonNull
    public final LinearLayout lyResult;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout toolbarContainer;

    public HistoryBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AdBannerBinding adBanner,
            @NonNull LinearLayout lyResult,
            @NonNull TextView toolbarTitle,
            @NonNull AppBarLayout appbar,
            @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar,
            @NonNull FrameLayout toolbarContainer,
            @NonNull TextView txtNoResult) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.lyResult = lyResult;
        this.toolbarTitle = toolbarTitle;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root is inflated unattached, and the layout_ attributes on its root
     * element get no parent to build layout parameters from.
     */
    @NonNull
    public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root rather than parent, which is the view bind
        // searches and casts. Attaching happens afterwards through addView, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup the same exit: the first null skips the
        // remaining nested checks, and control leaves the block with id still naming the view that
        // was absent.
        missingId:
        {
            id = R.id.AdBanner;
            View AdBanner = rootView.findViewById(id);
            if (AdBanner != null) {
                // The found view goes to AdBannerBinding.bind, and only the binding it returns is
                // passed on to the constructor.
                AdBannerBinding binding_AdBanner = AdBannerBinding.bind(AdBanner);
                id = R.id.LyResult;
                LinearLayout LyResult = rootView.findViewById(id);
                if (LyResult != null) {
                    id = R.id.ToolbarTitle;
                    TextView ToolbarTitle = rootView.findViewById(id);
                    if (ToolbarTitle != null) {
                        id = R.id.appbar;
                        AppBarLayout appbar = rootView.findViewById(id);
                        if (appbar != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = rootView.findViewById(id);
                            if (recyclerView != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = rootView.findViewById(id);
                                if (toolbar != null) {
                                    id = R.id.toolbar_container;
                                    FrameLayout toolbarContainer = rootView.findViewById(id);
                                    if (toolbarContainer != null) {
                                        id = R.id.txtNoResult;
                                        TextView txtNoResult = rootView.findViewById(id);
                                        if (txtNoResult != null) {
                                            // Returning here leaves the method, so the throw below
                                            // is reached only when one of the eight lookups
                                            // returned null. The root must also be a
                                            // RelativeLayout, or the cast throws
                                            // ClassCastException first.
                                            return new HistoryBinding((RelativeLayout) rootView, binding_AdBanner, LyResult, ToolbarTitle, appbar, recyclerView, toolbar, toolbarContainer, txtNoResult);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives a name of the form package:type/entry; for example, when
        // txtNoResult is the first absent view, the message ends in id/txtNoResult.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
