/*
 * Binds the details_idioms layout, which shows three text blocks and an example label under a
 * toolbar next to an ad banner. bind checks eight IDs in order and wraps the banner and toolbar
 * includes in their own bindings, and the constructor stores those bindings and the four
 * TextViews. A missing ID makes bind throw a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.AppBarLayout;

public final class DetailsIdiomsBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final AdBannerBinding adBanner;

  @NonNull public final TextView def;

  @NonNull public final TextView example;

  @NonNull public final TextView idioms;

  @NonNull public final AppBarBinding incToolbar;

  @NonNull public final TextView txtExample;

  /**
   * def, example, idioms and txtExample are all TextView and keep their ID names as fields; only
   * the argument order in bind's call keeps each one in its own field.
   */
  public DetailsIdiomsBinding(LinearLayout rootView, AdBannerBinding AdBanner, AppBarLayout appbar,
      TextView def, TextView example, TextView idioms, AppBarBinding incToolbar,
      ScrollView scrollView, TextView txtExample) {
    this.rootView = rootView;
    this.adBanner = AdBanner;
    this.def = def;
    this.example = example;
    this.idioms = idioms;
    this.incToolbar = incToolbar;
    this.txtExample = txtExample;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsIdiomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsIdiomsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned and bound; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.details_idioms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsIdiomsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.AdBanner;
      View AdBanner = rootView.findViewById(id);
      if (AdBanner == null) {
        break missingId;
      }
      AdBannerBinding binding_AdBanner = AdBannerBinding.bind(AdBanner);

      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.def;
      TextView def = rootView.findViewById(id);
      if (def == null) {
        break missingId;
      }

      id = R.id.example;
      TextView example = rootView.findViewById(id);
      if (example == null) {
        break missingId;
      }

      id = R.id.idioms;
      TextView idioms = rootView.findViewById(id);
      if (idioms == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = rootView.findViewById(id);
      if (incToolbar == null) {
        break missingId;
      }
      AppBarBinding binding_incToolbar = AppBarBinding.bind(incToolbar);

      // scrollView's ID comes from the material library's R class, not the app's, so the layout
      // must use that library ID for this lookup to find it.
      id = com.google.android.material.R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtExample;
      TextView txtExample = rootView.findViewById(id);
      if (txtExample == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new DetailsIdiomsBinding((LinearLayout) rootView, binding_AdBanner, appbar, def,
          example, idioms, binding_incToolbar, scrollView, txtExample);
    }
    // The message holds the full resource name of the first missing ID, such as one ending in
    // id/txtExample.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
