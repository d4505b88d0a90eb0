/*
 * Binds the activity_viewpager layout, a pager with previous, play and next controls, to typed
 * fields. bind checks eight IDs in order and wraps the ad banner and toolbar includes in their own
 * bindings, and the constructor stores the results under button-named fields. A missing ID makes
 * bind throw a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityViewpagerBinding {

  @NonNull public final RelativeLayout rootView;

  @NonNull public final AdBannerBinding adBanner;

  @NonNull public final AppBarBinding incToolbar;

  @NonNull public final ImageButton nextButton;

  @NonNull public final FloatingActionButton playButton;

  @NonNull public final ImageButton prevButton;

  @NonNull public final ViewPager viewPager;

  /**
   * next, play and prev become nextButton, playButton and prevButton; next and prev are both
   * ImageButton, so swapping them in bind's call would compile and invert the controls.
   */
  public ActivityViewpagerBinding(RelativeLayout rootView, AdBannerBinding AdBanner,
      LinearLayout Ly, AppBarLayout appbar, AppBarBinding incToolbar, ImageButton next,
      FloatingActionButton play, ImageButton prev, ViewPager viewPager) {
    this.rootView = rootView;
    this.adBanner = AdBanner;
    this.incToolbar = incToolbar;
    this.nextButton = next;
    this.playButton = play;
    this.prevButton = prev;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned and bound; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.AdBanner;
      View AdBanner = rootView.findViewById(id);
      if (AdBanner == null) {
        break missingId;
      }
      AdBannerBinding binding_AdBanner = AdBannerBinding.bind(AdBanner);

      // Ly and appbar are required here just like the views that get fields; a layout lacking
      // either fails bind.
      id = R.id.Ly;
      LinearLayout Ly = rootView.findViewById(id);
      if (Ly == null) {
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
      // incToolbar's root goes to AppBarBinding, so toolbar views are reached through incToolbar.
      AppBarBinding binding_incToolbar = AppBarBinding.bind(incToolbar);

      id = R.id.next;
      ImageButton next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play;
      FloatingActionButton play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageButton prev = rootView.findViewById(id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityViewpagerBinding((RelativeLayout) rootView, binding_AdBanner, Ly, appbar,
          binding_incToolbar, next, play, prev, viewPager);
    }
    // The message names the full resource of the first missing ID, such as one ending in
    // id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
