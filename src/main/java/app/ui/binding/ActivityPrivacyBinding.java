/*
 * Binds the activity_privacy layout to typed fields. inflate builds the view tree, bind looks up
 * the WebView and the included toolbar by ID, and the constructor stores them with the root. A
 * missing view stops bind with a NullPointerException that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cyrerix.dictionary_english_arabic.R;

public final class ActivityPrivacyBinding {

  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final WebView WebView;

  @NonNull public final AppBarBinding incToolbar;

  public ActivityPrivacyBinding(CoordinatorLayout rootView, WebView WebView,
      AppBarBinding incToolbar, CoordinatorLayout root) {
    this.rootView = rootView;
    this.WebView = WebView;
    this.incToolbar = incToolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(
      @NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root while parent still supplies
    // its layout params, so adding it afterwards keeps that root as the binding's root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so breaking out lets the code after the block name the view that
    // failed; a layout without a WebView reports the full resource name of R.id.WebView.
    missingId: {
      id = R.id.WebView;
      WebView WebView = rootView.findViewById(id);
      if (WebView == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = rootView.findViewById(id);
      if (incToolbar == null) {
        break missingId;
      }
      AppBarBinding binding_incToolbar = AppBarBinding.bind(incToolbar);

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      return new ActivityPrivacyBinding((CoordinatorLayout) rootView, WebView, binding_incToolbar,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
