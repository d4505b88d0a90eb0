/*
 * Binds the details_verbs layout: a result text, a spinner, a verb info block, a definition, three
 * examples and two verb text views under a toolbar next to an ad banner. bind checks twelve IDs in
 * order, wraps the banner and toolbar includes, and casts the root once, passing it as both
 * rootView and root. A missing ID makes bind throw a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.cyrerix.dictionary_english_arabic.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class DetailsVerbsBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final AdBannerBinding adBanner;

  @NonNull public final TextView resultText;

  @NonNull public final MaterialSpinner spinner;

  @NonNull public final LinearLayout verbInfoLayout;

  @NonNull public final AppBarBinding incToolbar;

  @NonNull public final TextView definitionText;

  @NonNull public final TextView exampleOneText;

  @NonNull public final TextView exampleThreeText;

  @NonNull public final TextView exampleTwoText;

  @NonNull public final TextView verbArText;

  @NonNull public final TextView verbFrText;

  /**
   * The txtExemple parameters arrive in One, Three, Two order, following the sorted ID names; all
   * are TextView, so bind's call must keep that order or exampleTwoText and exampleThreeText would
   * swap silently.
   */
  public DetailsVerbsBinding(LinearLayout rootView, AdBannerBinding AdBanner, TextView Result,
      MaterialSpinner Spinner, LinearLayout VerbInfo, LinearLayout root,
      AppBarBinding incToolbar, NestedScrollView nestedScrollView, TextView txtDefinition,
      TextView txtExempleOne, TextView txtExempleThree, TextView txtExempleTwo, TextView txtVerbAr,
      TextView txtVerbFr) {
    this.rootView = rootView;
    this.adBanner = AdBanner;
    this.resultText = Result;
    this.spinner = Spinner;
    this.verbInfoLayout = VerbInfo;
    this.incToolbar = incToolbar;
    this.definitionText = txtDefinition;
    this.exampleOneText = txtExempleOne;
    this.exampleThreeText = txtExempleThree;
    this.exampleTwoText = txtExempleTwo;
    this.verbArText = txtVerbAr;
    this.verbFrText = txtVerbFr;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsVerbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsVerbsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned and bound; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.details_verbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsVerbsBinding bind(@NonNull View rootView) {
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

      id = R.id.Spinner;
      MaterialSpinner Spinner = rootView.findViewById(id);
      if (Spinner == null) {
        break missingId;
      }

      id = R.id.VerbInfo;
      LinearLayout VerbInfo = rootView.findViewById(id);
      if (VerbInfo == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even if incToolbar or a later ID is also missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.incToolbar;
      View incToolbar = rootView.findViewById(id);
      if (incToolbar == null) {
        break missingId;
      }
      AppBarBinding binding_incToolbar = AppBarBinding.bind(incToolbar);

      // nested_scroll_view must be present for bind to return.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.txtDefinition;
      TextView txtDefinition = rootView.findViewById(id);
      if (txtDefinition == null) {
        break missingId;
      }

      id = R.id.txtExempleOne;
      TextView txtExempleOne = rootView.findViewById(id);
      if (txtExempleOne == null) {
        break missingId;
      }

      id = R.id.txtExempleThree;
      TextView txtExempleThree = rootView.findViewById(id);
      if (txtExempleThree == null) {
        break missingId;
      }

      id = R.id.txtExempleTwo;
      TextView txtExempleTwo = rootView.findViewById(id);
      if (txtExempleTwo == null) {
        break missingId;
      }

      id = R.id.txtVerbAr;
      TextView txtVerbAr = rootView.findViewById(id);
      if (txtVerbAr == null) {
        break missingId;
      }

      id = R.id.txtVerbFr;
      TextView txtVerbFr = rootView.findViewById(id);
      if (txtVerbFr == null) {
        break missingId;
      }

      // root fills both the rootView and root parameters, so getRoot returns the LinearLayout cast
      // above.
      return new DetailsVerbsBinding(root, binding_AdBanner, Result, Spinner,
          VerbInfo, root, binding_incToolbar, nestedScrollView, txtDefinition, txtExempleOne,
          txtExempleThree, txtExempleTwo, txtVerbAr, txtVerbFr);
    }
    // The lookups run in order, so if txtVerbFr is the only gap every earlier check passes and the
    // message names txtVerbFr's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
