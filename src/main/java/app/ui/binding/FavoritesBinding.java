/*
 * Wraps the view tree of the activity_favorites layout and hands callers typed references to its
 * ad banner, toolbar title, tab layout, toolbar and view pager. inflate creates the tree and
 * passes its root to bind. Callers that already hold the tree can call bind directly. bind looks
 * up six ids in a fixed order. It either builds the object from all six results or throws an
 * exception that names the first id it could not find, so an instance returned by bind has a value
 * in every field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FavoritesBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Holds the object that AdBannerBinding.bind builds from the view with id AdBanner, not that
     * view itself.
     */
    @NonNull
    public final AdBannerBinding adBanner;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    public FavoritesBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AdBannerBinding adBanner,
            @NonNull TextView toolbarTitle,
            @NonNull AppBarLayout appbar,
            @NonNull TabLayout tabLayout,
            @NonNull Toolbar toolbar,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.toolbarTitle = toolbarTitle;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FavoritesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout root instead of parent, which bind
        // needs for its lookups and its RelativeLayout cast; parent, when given, still supplies
        // layout parameters. If attachToParent is true, parent must not be null, because addView
        // is then called on it.
        View root = inflater.inflate(R.layout.activity_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavoritesBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup skips every nested check below it and falls out of this block to the
        // throw, with id still set to the id that failed. For example, if all lookups up to
        // toolbar succeed but no view has id view_pager, id holds R.id.view_pager and the message
        // ends with that id's resource name.
        missingId:
        {
            id = R.id.AdBanner;
            View AdBanner = rootView.findViewById(id);
            if (AdBanner != null) {
                AdBannerBinding binding_AdBanner = AdBannerBinding.bind(AdBanner);
                id = R.id.ToolbarTitle;
                TextView ToolbarTitle = rootView.findViewById(id);
                if (ToolbarTitle != null) {
                    id = R.id.appbar;
                    AppBarLayout appbar = rootView.findViewById(id);
                    if (appbar != null) {
                        id = R.id.tab_layout;
                        TabLayout tabLayout = rootView.findViewById(id);
                        if (tabLayout != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = rootView.findViewById(id);
                            if (toolbar != null) {
                                id = R.id.view_pager;
                                ViewPager viewPager = rootView.findViewById(id);
                                if (viewPager != null) {
                                    // The cast needs the root to be a RelativeLayout; any other
                                    // root type fails here with ClassCastException rather than the
                                    // missing-view exception.
                                    return new FavoritesBinding((RelativeLayout) rootView, binding_AdBanner, ToolbarTitle, appbar, tabLayout, toolbar, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable name of the form
        // package:type/entry, which is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
