/*
 * Binds the activity_main layout, whose root is a CoordinatorLayout, and exposes a frame
 * container, two nested bindings for included layouts and a bottom navigation view. inflate
 * creates the tree and passes its root to bind. bind looks up seven ids in order and wraps the two
 * included roots with DrawerBinding.bind and AppBarBinding.bind. It throws at the first id it
 * cannot find, so a MainBinding returned by bind holds a value in each of its fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Holds the result of DrawerBinding.bind for the view with id incSheet.
     */
    @NonNull
    public final DrawerBinding sheet;

    /**
     * The toolbar field is an AppBarBinding built from the view with id incToolbar, not a Toolbar
     * widget.
     */
    @NonNull
    public final AppBarBinding toolbar;

    @NonNull
    public final BottomNavigationView navigation;

    public MainBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbar,
            @NonNull BottomAppBar bottomBar,
            @NonNull CoordinatorLayout constraintLayout,
            @NonNull FloatingActionButton floating,
            @NonNull FrameLayout frameLayout,
            @NonNull DrawerBinding sheet,
            @NonNull AppBarBinding toolbar,
            @NonNull BottomNavigationView navigation) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.sheet = sheet;
        this.toolbar = toolbar;
        this.navigation = navigation;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the CoordinatorLayout root that bind casts;
        // with attachToParent true, parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The first lookup uses the id AppBar; if that view is absent, the exception names it
            // and no later lookup runs.
            id = R.id.AppBar;
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar != null) {
                id = R.id.bottomBar;
                BottomAppBar bottomBar = rootView.findViewById(id);
                if (bottomBar != null) {
                    // The root itself becomes constraintLayout through a cast with no lookup, so
                    // id is not changed here, and a root of any other type fails with
                    // ClassCastException rather than the missing-view exception.
                    CoordinatorLayout constraintLayout = (CoordinatorLayout) rootView;
                    // This id comes from the Material library's R class rather than the app's, so
                    // the lookup succeeds only if the layout's button carries that id.
                    id = com.google.android.material.R.id.floating;
                    FloatingActionButton floating = rootView.findViewById(id);
                    if (floating != null) {
                        id = R.id.frameLayout;
                        FrameLayout frameLayout = rootView.findViewById(id);
                        if (frameLayout != null) {
                            id = R.id.incSheet;
                            View incSheet = rootView.findViewById(id);
                            if (incSheet != null) {
                                // DrawerBinding.bind runs before incToolbar and navigation are
                                // checked, so the drawer binding is built even when a later lookup
                                // fails and the method throws.
                                DrawerBinding binding_sheet = DrawerBinding.bind(incSheet);
                                id = R.id.incToolbar;
                                View incToolbar = rootView.findViewById(id);
                                if (incToolbar != null) {
                                    AppBarBinding binding_toolbar = AppBarBinding.bind(incToolbar);
                                    id = R.id.navigation;
                                    BottomNavigationView navigation = rootView.findViewById(id);
                                    if (navigation != null) {
                                        return new MainBinding((CoordinatorLayout) rootView, appbar, bottomBar, constraintLayout, floating, frameLayout, binding_sheet, binding_toolbar, navigation);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
