/*
 * Binds the activity_settings layout to typed fields. bind checks the required IDs in a fixed
 * order, wraps the included toolbar in its own binding and passes every found view to the first
 * constructor, which keeps the settings rows, links and switches. A second constructor takes views
 * from a different set and fills the fields declared after the first constructor, while also
 * feeding matching rows into the older fields. bind calls only the first constructor, so on a
 * binding it returns the later fields stay null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.cyrerix.dictionary_english_arabic.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class ActivitySettingsBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final LinearLayout Alert;

  @NonNull public final LinearLayout ConfigSpeech;

  @NonNull public final ImageView GDPRConfig;

  @NonNull public final MaterialSpinner Spinner;

  @NonNull public final TextView badge;

  @NonNull public final ImageView facebook;

  @NonNull public final View gdpr;

  @NonNull public final AppBarBinding incToolbar;

  @NonNull public final ImageView instagram;

  @NonNull public final LinearLayout lyAbout;

  @NonNull public final LinearLayout lyMail;

  @NonNull public final LinearLayout lyPolicy;

  @NonNull public final LinearLayout lyRate;

  @NonNull public final LinearLayout lyShare;

  @NonNull public final LinearLayout lyTheme;

  @NonNull public final SwitchCompat nActive;

  @NonNull public final TextView txtTheme;

  @NonNull public final TextView txtVersion;

  @NonNull public final ImageView youtube;

  /**
   * Parameters follow the sorted order of the ID names used by bind; many share a type such as
   * LinearLayout or ImageView, so a swapped argument would still compile and put a view in the
   * wrong field.
   */
  public ActivitySettingsBinding(LinearLayout rootView, LinearLayout Alert,
      LinearLayout ConfigSpeech, ImageView GDPRConfig, MaterialSpinner Spinner, TextView badge,
      ImageView facebook, View gdpr, ImageView image, AppBarBinding incToolbar,
      ImageView instagram, LinearLayout lyAbout, LinearLayout lyMail, LinearLayout lyPolicy,
      LinearLayout lyRate, LinearLayout lyShare, LinearLayout lyTheme, SwitchCompat nActive,
      NestedScrollView nestedScrollView, TextView text, TextView txtTheme, TextView txtVersion,
      ImageView youtube) {
    this.rootView = rootView;
    this.Alert = Alert;
    this.ConfigSpeech = ConfigSpeech;
    this.GDPRConfig = GDPRConfig;
    this.Spinner = Spinner;
    this.badge = badge;
    this.facebook = facebook;
    // Holds a CardView when built by bind and a LinearLayout when built by the second constructor,
    // so the field is typed as plain View and callers must check the type before casting.
    this.gdpr = gdpr;
    this.incToolbar = incToolbar;
    this.instagram = instagram;
    this.lyAbout = lyAbout;
    this.lyMail = lyMail;
    this.lyPolicy = lyPolicy;
    this.lyRate = lyRate;
    this.lyShare = lyShare;
    this.lyTheme = lyTheme;
    this.nActive = nActive;
    this.txtTheme = txtTheme;
    this.txtVersion = txtVersion;
    this.youtube = youtube;
  }

  // The newer layout's views, set by the constructor that ActivitySettings calls.
  public Object toolbar;

  /**
   * Typed as plain View although the second constructor receives SwitchCompat, TextView, ImageView
   * and LinearLayout values, so callers cast before using type-specific methods such as isChecked.
   */
  public View themeIcon, notificationSwitch, policy, rating, share, support, themeSwitch, tiktok,
      timeoutSlider, translateModeSwitch, ttsAutoSwitch, themeText, timeoutValue, voiceText,
      appVersion, voiceSelection;

  /**
   * Argument positions map onto the first constructor's list: support fills lyMail, policy
   * lyPolicy, rating lyRate, share lyShare, notificationSwitch nActive, themeText txtTheme and
   * appVersion txtVersion, while facebook, gdpr and instagram keep their names.
   */
  public ActivitySettingsBinding(LinearLayout rootView, ImageView facebook, LinearLayout gdpr,
      Object toolbar, ImageView instagram, ImageView themeIcon, SwitchCompat notificationSwitch,
      LinearLayout policy, LinearLayout rating, LinearLayout share, LinearLayout support,
      SwitchCompat themeSwitch, ImageView tiktok, View timeoutSlider,
      SwitchCompat translateModeSwitch, SwitchCompat ttsAutoSwitch, TextView themeText,
      TextView timeoutValue, TextView voiceText, TextView appVersion, LinearLayout voiceSelection) {
    // The rows that both layouts hold also fill the older fields.
    this(rootView, null, null, null, null, null, facebook, gdpr, null, null, instagram, null, support,
        policy, rating, share, null, notificationSwitch, null, null, themeText, appVersion, null);
    // toolbar is typed Object, so code reading it must cast it to whatever the caller passed.
    this.toolbar = toolbar;
    this.themeIcon = themeIcon;
    // notificationSwitch and nActive now point at the same SwitchCompat, so a listener set through
    // either field acts on one widget.
    this.notificationSwitch = notificationSwitch;
    this.policy = policy;
    this.rating = rating;
    this.share = share;
    this.support = support;
    this.themeSwitch = themeSwitch;
    this.tiktok = tiktok;
    this.timeoutSlider = timeoutSlider;
    this.translateModeSwitch = translateModeSwitch;
    this.ttsAutoSwitch = ttsAutoSwitch;
    this.themeText = themeText;
    this.timeoutValue = timeoutValue;
    this.voiceText = voiceText;
    this.appVersion = appVersion;
    this.voiceSelection = voiceSelection;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned and bound; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the view that was missing; checks run in the
    // constructor's parameter order and the first gap ends the lookup.
    missingId: {
      id = R.id.Alert;
      LinearLayout Alert = rootView.findViewById(id);
      if (Alert == null) {
        break missingId;
      }

      id = R.id.ConfigSpeech;
      LinearLayout ConfigSpeech = rootView.findViewById(id);
      if (ConfigSpeech == null) {
        break missingId;
      }

      id = R.id.GDPRConfig;
      ImageView GDPRConfig = rootView.findViewById(id);
      if (GDPRConfig == null) {
        break missingId;
      }

      id = R.id.Spinner;
      MaterialSpinner Spinner = rootView.findViewById(id);
      if (Spinner == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageView facebook = rootView.findViewById(id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.gdpr;
      // Assigned as a CardView, so a view with this ID but an unrelated type throws
      // ClassCastException here rather than the missing-view error.
      CardView gdpr = rootView.findViewById(id);
      if (gdpr == null) {
        break missingId;
      }

      // image and text use IDs from the material library's R class, so the layout must hold views
      // with those library IDs for bind to return.
      id = com.google.android.material.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = rootView.findViewById(id);
      if (incToolbar == null) {
        break missingId;
      }
      // The included toolbar's root is wrapped in its own AppBarBinding, giving nested access to
      // its views through incToolbar.
      AppBarBinding binding_incToolbar = AppBarBinding.bind(incToolbar);

      id = R.id.instagram;
      ImageView instagram = rootView.findViewById(id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.lyAbout;
      LinearLayout lyAbout = rootView.findViewById(id);
      if (lyAbout == null) {
        break missingId;
      }

      id = R.id.lyMail;
      LinearLayout lyMail = rootView.findViewById(id);
      if (lyMail == null) {
        break missingId;
      }

      id = R.id.lyPolicy;
      LinearLayout lyPolicy = rootView.findViewById(id);
      if (lyPolicy == null) {
        break missingId;
      }

      id = R.id.lyRate;
      LinearLayout lyRate = rootView.findViewById(id);
      if (lyRate == null) {
        break missingId;
      }

      id = R.id.lyShare;
      LinearLayout lyShare = rootView.findViewById(id);
      if (lyShare == null) {
        break missingId;
      }

      id = R.id.lyTheme;
      LinearLayout lyTheme = rootView.findViewById(id);
      if (lyTheme == null) {
        break missingId;
      }

      id = R.id.nActive;
      SwitchCompat nActive = rootView.findViewById(id);
      if (nActive == null) {
        break missingId;
      }

      // nested_scroll_view must be present in the layout for bind to return.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = com.google.android.material.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.txtTheme;
      TextView txtTheme = rootView.findViewById(id);
      if (txtTheme == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.youtube;
      ImageView youtube = rootView.findViewById(id);
      if (youtube == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException; the same view is
      // what getRoot returns.
      return new ActivitySettingsBinding((LinearLayout) rootView, Alert, ConfigSpeech, GDPRConfig,
          Spinner, badge, facebook, gdpr, image, binding_incToolbar, instagram, lyAbout, lyMail,
          lyPolicy, lyRate, lyShare, lyTheme, nActive, nestedScrollView, text, txtTheme, txtVersion,
          youtube);
    }
    // getResourceName turns the failed id into its package:type/name form, so a layout without
    // lyRate gives a message ending in id/lyRate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
