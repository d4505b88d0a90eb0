/*
 * Binds the activity_ocr layout, rooted at a RelativeLayout, and exposes an ad banner binding,
 * three floating action buttons, an image view, three LinearLayouts, a toolbar binding and a
 * RecyclerView. inflate creates the tree and passes its root to bind; bind can also take a tree
 * that already exists. bind searches for each id in turn and wraps the two included layouts with
 * AdBannerBinding.bind and AppBarBinding.bind. It throws at the first absent id, so construction
 * through bind requires every one of the views to be present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class OcrBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AdBannerBinding adBanner;

    /**
     * add, camera and gallery are the FloatingActionButtons found by the ids Add, Camera and
     * Gallery.
     */
    @NonNull
    public final FloatingActionButton add;

    @NonNull
    public final FloatingActionButton camera;

    @NonNull
    public final FloatingActionButton gallery;

    /**
     * img is a plain ImageView found by the id Img.
     */
    @NonNull
    public final ImageView img;

    @NonNull
    public final LinearLayout lyCamera;

    @NonNull
    public final LinearLayout lyGallery;

    @NonNull
    public final LinearLayout lyResult;

    /**
     * An AppBarBinding built from the view with id incToolbar, not a Toolbar widget.
     */
    @NonNull
    public final AppBarBinding toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The arguments after rootView come in the same order as bind's lookups, so adding a view
     * means changing this list, the lookup chain and the constructor call together.
     */
    public OcrBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AdBannerBinding adBanner,
            @NonNull FloatingActionButton add,
            @NonNull FloatingActionButton camera,
            @NonNull FloatingActionButton gallery,
            @NonNull ImageView img,
            @NonNull LinearLayout lyCamera,
            @NonNull LinearLayout lyGallery,
            @NonNull LinearLayout lyResult,
            @NonNull AppBarLayout appbar,
            @NonNull LinearLayout fab,
            @NonNull AppBarBinding toolbar,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView title,
            @NonNull TextView txtNoResult) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.add = add;
        this.camera = camera;
        this.gallery = gallery;
        this.img = img;
        this.lyCamera = lyCamera;
        this.lyGallery = lyGallery;
        this.lyResult = lyResult;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OcrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OcrBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root rather than parent, which bind then searches and
        // casts to RelativeLayout. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.activity_ocr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OcrBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so on failure it names the first missing view. There
        // are fourteen lookups in a fixed order, and each one searches the tree from the root.
        int id;
        missingId:
        {
            // Because AdBanner is looked up first, the order decides which id is reported. For
            // example, if both Camera and title are absent, the chain stops with id set to
            // R.id.Camera, so only Camera is named.
            id = R.id.AdBanner;
            View AdBanner = rootView.findViewById(id);
            if (AdBanner != null) {
                // Only the object returned by AdBannerBinding.bind is passed on to the
                // constructor.
                AdBannerBinding binding_AdBanner = AdBannerBinding.bind(AdBanner);
                id = R.id.Add;
                FloatingActionButton Add = rootView.findViewById(id);
                if (Add != null) {
                    id = R.id.Camera;
                    FloatingActionButton Camera = rootView.findViewById(id);
                    if (Camera != null) {
                        id = R.id.Gallery;
                        FloatingActionButton Gallery = rootView.findViewById(id);
                        if (Gallery != null) {
                            id = R.id.Img;
                            ImageView Img = rootView.findViewById(id);
                            if (Img != null) {
                                id = R.id.LyCamera;
                                LinearLayout LyCamera = rootView.findViewById(id);
                                if (LyCamera != null) {
                                    id = R.id.LyGallery;
                                    LinearLayout LyGallery = rootView.findViewById(id);
                                    if (LyGallery != null) {
                                        id = R.id.LyResult;
                                        LinearLayout LyResult = rootView.findViewById(id);
                                        if (LyResult != null) {
                                            id = R.id.appbar;
                                            AppBarLayout appbar = rootView.findViewById(id);
                                            if (appbar != null) {
                                                // The id fab is looked up as a LinearLayout; the
                                                // FloatingActionButtons are the views with ids Add,
                                                // Camera and Gallery.
                                                id = R.id.fab;
                                                LinearLayout fab = rootView.findViewById(id);
                                                if (fab != null) {
                                                    id = R.id.incToolbar;
                                                    View incToolbar = rootView.findViewById(id);
                                                    if (incToolbar != null) {
                                                        // AppBarBinding.bind runs only after the first
                                                        // eleven lookups have succeeded, and it runs before
                                                        // recyclerView, title and txtNoResult are checked.
                                                        AppBarBinding binding_toolbar = AppBarBinding.bind(incToolbar);
                                                        id = R.id.recyclerView;
                                                        RecyclerView recyclerView = rootView.findViewById(id);
                                                        if (recyclerView != null) {
                                                            id = R.id.title;
                                                            TextView title = rootView.findViewById(id);
                                                            if (title != null) {
                                                                id = R.id.txtNoResult;
                                                                TextView txtNoResult = rootView.findViewById(id);
                                                                if (txtNoResult != null) {
                                                                    // This is the only normal exit, and it needs the
                                                                    // root to be a RelativeLayout or the cast throws
                                                                    // ClassCastException.
                                                                    return new OcrBinding((RelativeLayout) rootView, binding_AdBanner, Add, Camera, Gallery, Img, LyCamera, LyGallery, LyResult, appbar, fab, binding_toolbar, recyclerView, title, txtNoResult);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into a name of the form package:type/entry for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
