/*
 * Binds the activity_notification layout, whose root is a LinearLayout, and exposes an ad banner
 * binding, a toolbar binding and two TextViews used as title and body. inflate creates the tree
 * and passes its root to bind. bind looks up six ids in order and wraps the two included layouts
 * in AdBannerBinding and AppBarBinding. It throws at the first id it cannot find, so an instance
 * returned by bind has a value in each field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.AppBarLayout;

public final class NotificationBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AdBannerBinding adBanner;

    @NonNull
    public final TextView body;

    @NonNull
    public final AppBarBinding toolbar;

    /**
     * title is filled from the view with id text, not one with id title.
     */
    @NonNull
    public final TextView title;

    public NotificationBinding(
            @NonNull LinearLayout rootView,
            @NonNull AdBannerBinding adBanner,
            @NonNull AppBarLayout appbar,
            @NonNull TextView body,
            @NonNull AppBarBinding toolbar,
            @NonNull ScrollView textview_container,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.body = body;
        this.toolbar = toolbar;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the LinearLayout root for bind; attachToParent true needs a
        // non-null parent because addView follows.
        View root = inflater.inflate(R.layout.activity_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.AdBanner;
            View AdBanner = rootView.findViewById(id);
            if (AdBanner != null) {
                // The banner binding is built before any later lookup, so it exists even when a
                // later id turns out to be absent and the method throws.
                AdBannerBinding binding_AdBanner = AdBannerBinding.bind(AdBanner);
                id = R.id.appbar;
                AppBarLayout appbar = rootView.findViewById(id);
                if (appbar != null) {
                    id = R.id.body;
                    TextView body = rootView.findViewById(id);
                    if (body != null) {
                        id = R.id.incToolbar;
                        View incToolbar = rootView.findViewById(id);
                        if (incToolbar != null) {
                            AppBarBinding binding_toolbar = AppBarBinding.bind(incToolbar);
                            // The scroll view's id comes from the Material library's R class, and
                            // the view it finds is passed in the textview_container position.
                            id = com.google.android.material.R.id.scrollView;
                            ScrollView scrollView = rootView.findViewById(id);
                            if (scrollView != null) {
                                id = R.id.text;
                                TextView text = rootView.findViewById(id);
                                if (text != null) {
                                    // The root must be a LinearLayout for this cast to succeed.
                                    return new NotificationBinding((LinearLayout) rootView, binding_AdBanner, appbar, body, binding_toolbar, scrollView, text);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, when incToolbar is the first absent view, id holds R.id.incToolbar and the
        // message ends in id/incToolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
