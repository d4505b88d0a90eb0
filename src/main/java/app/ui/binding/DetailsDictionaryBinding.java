/*
 * Binds the details_dictionary layout, where a word and its result text sit under a toolbar next
 * to an ad banner. bind checks six IDs in order and wraps both includes in their own bindings, and
 * the constructor stores the banner, the toolbar and the two TextViews. A missing ID makes bind
 * throw a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.AppBarLayout;

public final class DetailsDictionaryBinding {

  @NonNull public final RelativeLayout rootView;

  @NonNull public final AdBannerBinding adBanner;

  @NonNull public final TextView resultText;

  @NonNull public final TextView wordText;

  @NonNull public final AppBarBinding incToolbar;

  /**
   * Result and Word are both TextView, so their order in bind's call decides which lands in
   * resultText and which in wordText; swapping them would still compile.
   */
  public DetailsDictionaryBinding(RelativeLayout rootView, AdBannerBinding AdBanner,
      TextView Result, TextView Word, AppBarLayout appbar, AppBarBinding incToolbar,
      NestedScrollView nestedscrollview) {
    this.rootView = rootView;
    this.adBanner = AdBanner;
    this.resultText = Result;
    this.wordText = Word;
    this.incToolbar = incToolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned and bound; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.details_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsDictionaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.AdBanner;
      View AdBanner = rootView.findViewById(id);
      if (AdBanner == null) {
        break missingId;
      }
      AdBannerBinding binding_AdBanner = AdBannerBinding.bind(AdBanner);

      id = R.id.Result;
      TextView Result = rootView.findViewById(id);
      if (Result == null) {
        break missingId;
      }

      id = R.id.Word;
      TextView Word = rootView.findViewById(id);
      if (Word == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = rootView.findViewById(id);
      if (incToolbar == null) {
        break missingId;
      }
      AppBarBinding binding_incToolbar = AppBarBinding.bind(incToolbar);

      // nestedscrollview must also be present; a layout without it fails here even after both text
      // views were found.
      id = R.id.nestedscrollview;
      NestedScrollView nestedscrollview = rootView.findViewById(id);
      if (nestedscrollview == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new DetailsDictionaryBinding((RelativeLayout) rootView, binding_AdBanner, Result, Word,
          appbar, binding_incToolbar, nestedscrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
