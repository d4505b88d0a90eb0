/*
 * Wraps an inflated banner layout, whose root must be a LinearLayout, and finds its single
 * required frame child so callers can reach both views through typed fields. bind looks the child
 * up by ID and throws a NullPointerException naming that ID when it is absent. The constructor
 * then stores the frame and the root under several field names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyrerix.dictionary_english_arabic.R;

public final class AdBannerBinding {
    public final LinearLayout root;

    public final FrameLayout adContainerView;

    // The ad frame under the names the screens read it by; the placeholder is the whole banner.
    public final FrameLayout adContainer, adFrame, bannerLayout, container;
    public final LinearLayout adPlaceholder;

    public AdBannerBinding(LinearLayout rootView, LinearLayout root,
            FrameLayout adContainerView) {
        this.root = root;
        this.adContainerView = adContainerView;
        this.adContainer = this.adFrame = this.bannerLayout = this.container = adContainerView;
        this.adPlaceholder = root;
    }

    public static AdBannerBinding bind(View rootView) {
        int id;
        // The labelled block lets a failed lookup jump to the shared throw below, with id still
        // holding the ID that was not found.
        missingId: {
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.adContainerView;
            FrameLayout adContainerView = rootView.findViewById(id);
            if (adContainerView == null) {
                break missingId;
            }

            return new AdBannerBinding(root, root, adContainerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
