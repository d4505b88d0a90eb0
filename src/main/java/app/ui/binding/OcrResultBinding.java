/*
 * Binds the activity_ocr_result layout, rooted at a RelativeLayout, and exposes an ad banner
 * binding, an image view, an editable text field and a toolbar binding. inflate creates the view
 * tree and passes its root to bind. bind looks up six ids in a fixed order and builds nested
 * bindings for the two included layouts. It throws at the first id it cannot find, so an instance
 * returned by bind has a value in each of its fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.AppBarLayout;

public final class OcrResultBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AdBannerBinding adBanner;

    /**
     * img is an AppCompatImageView found by the id Img.
     */
    @NonNull
    public final AppCompatImageView img;

    @NonNull
    public final EditText editText;

    /**
     * An AppBarBinding built from the view with id incToolbar, not a Toolbar widget.
     */
    @NonNull
    public final AppBarBinding toolbar;

    public OcrResultBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AdBannerBinding adBanner,
            @NonNull CardView cardImg,
            @NonNull AppCompatImageView img,
            @NonNull AppBarLayout appbar,
            @NonNull EditText editText,
            @NonNull AppBarBinding toolbar) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.img = img;
        this.editText = editText;
        this.toolbar = toolbar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OcrResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OcrResultBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the RelativeLayout root as the returned view for bind; with
        // attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_ocr_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OcrResultBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup drops out of this block with id unchanged, so the throw below names
        // the first absent view in lookup order.
        missingId:
        {
            id = R.id.AdBanner;
            View AdBanner = rootView.findViewById(id);
            if (AdBanner != null) {
                AdBannerBinding binding_AdBanner = AdBannerBinding.bind(AdBanner);
                // The view with id CardImg must be present for bind to succeed; it is passed to
                // the constructor in the cardImg position.
                id = R.id.CardImg;
                CardView CardImg = rootView.findViewById(id);
                if (CardImg != null) {
                    id = R.id.Img;
                    AppCompatImageView Img = rootView.findViewById(id);
                    if (Img != null) {
                        id = R.id.appbar;
                        AppBarLayout appbar = rootView.findViewById(id);
                        if (appbar != null) {
                            // The field editText is filled from the view with id editext.
                            id = R.id.editext;
                            EditText editext = rootView.findViewById(id);
                            if (editext != null) {
                                id = R.id.incToolbar;
                                View incToolbar = rootView.findViewById(id);
                                if (incToolbar != null) {
                                    // AppBarBinding.bind runs only after the five earlier lookups
                                    // succeed, and its result is the last constructor argument.
                                    AppBarBinding binding_toolbar = AppBarBinding.bind(incToolbar);
                                    // The cast needs the root to be a RelativeLayout.
                                    return new OcrResultBinding((RelativeLayout) rootView, binding_AdBanner, CardImg, Img, appbar, editext, binding_toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the view with id editext is absent, id holds R.id.editext and the
        // message ends in id/editext.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
