/*
 * Binds the activity_search_list layout to typed fields. bind looks up eight IDs in order and
 * wraps the ad banner include in its own binding, and the constructor keeps the result list,
 * title, recycler, toolbar and toolbar container under renamed fields. A missing ID ends bind with
 * a NullPointerException that names it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of activity_search_list. appbar and txtNoResult are checked in bind and must exist in
 * the layout, even though no field keeps them.
 */
public final class ActivityVerbsBinding {

  @NonNull public final RelativeLayout rootView;

  @NonNull public final AdBannerBinding adBanner;

  @NonNull public final LinearLayout resultLayout;

  @NonNull public final TextView toolbarTitle;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final Toolbar toolbar;

  @NonNull public final FrameLayout toolbarContainer;

  /**
   * Parameters keep the layout's ID names while fields use new ones: AdBanner becomes adBanner,
   * LyResult resultLayout and ToolbarTitle toolbarTitle; ToolbarTitle and txtNoResult share the
   * TextView type, so swapping them in bind's call would still compile.
   */
  public ActivityVerbsBinding(RelativeLayout rootView, AdBannerBinding AdBanner,
      LinearLayout LyResult, TextView ToolbarTitle, AppBarLayout appbar, RecyclerView recyclerView,
      Toolbar toolbar, FrameLayout toolbarContainer, TextView txtNoResult) {
    this.rootView = rootView;
    this.adBanner = AdBanner;
    this.resultLayout = LyResult;
    this.toolbarTitle = ToolbarTitle;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerbsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned and bound; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerbsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the ID of the first view not found to the
    // message built after the block.
    missingId: {
      id = R.id.AdBanner;
      View AdBanner = rootView.findViewById(id);
      if (AdBanner == null) {
        break missingId;
      }
      // The banner include's root is handed to AdBannerBinding, so adBanner exposes the banner's
      // inner views rather than the include view itself.
      AdBannerBinding binding_AdBanner = AdBannerBinding.bind(AdBanner);

      id = R.id.LyResult;
      LinearLayout LyResult = rootView.findViewById(id);
      if (LyResult == null) {
        break missingId;
      }

      id = R.id.ToolbarTitle;
      TextView ToolbarTitle = rootView.findViewById(id);
      if (ToolbarTitle == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.txtNoResult;
      TextView txtNoResult = rootView.findViewById(id);
      if (txtNoResult == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or the cast throws ClassCastException before any
      // binding is built.
      return new ActivityVerbsBinding((RelativeLayout) rootView, binding_AdBanner, LyResult,
          ToolbarTitle, appbar, recyclerView, toolbar, toolbarContainer, txtNoResult);
    }
    // The message holds the full resource name, so a layout lacking recyclerView gives one ending
    // in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
