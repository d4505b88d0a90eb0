/*
 * Binds the dictionary screen's layout, whose root must be a FrameLayout, to typed fields. inflate
 * creates the layout and hands its root to bind, which looks up each required child by ID in a
 * fixed order and builds the binding only when every one is found. The nested ad banner is bound
 * by AdBannerBinding.bind, so a frame missing inside the banner raises that class's error before
 * any later lookup here. getRoot returns the stored root for use as the fragment's view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.polyak.iconswitch.IconSwitch;

public final class DictionaryFragmentBinding {
    public final FrameLayout rootView;

    /**
     * Child binding for the included banner, built from the view found under the AdBanner ID.
     */
    public final AdBannerBinding adBanner;

    public final LinearLayout lyResult;

    public final LinearLayout lyTapText;

    public final FrameLayout settings;

    public final IconSwitch iconSwitch;

    public final Button noResult;

    public final TextView notifyCount;

    public final RecyclerView recyclerView;

    public final SearchView searchView;

    // scrollView and txtNoResult are checked during binding but not kept
    public DictionaryFragmentBinding(FrameLayout rootView, AdBannerBinding adBanner,
            LinearLayout lyResult, LinearLayout lyTapText, FrameLayout settings,
            IconSwitch iconSwitch, Button noResult, TextView notifyCount,
            RecyclerView recyclerView, ScrollView scrollView, SearchView searchView,
            TextView txtNoResult) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.lyResult = lyResult;
        this.lyTapText = lyTapText;
        this.settings = settings;
        this.iconSwitch = iconSwitch;
        this.noResult = noResult;
        this.notifyCount = notifyCount;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    public static DictionaryFragmentBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id set to the ID it tried, so the
        // message after it names the first view missing in lookup order. For example, if LyResult
        // is found but LyTapText is not, the error names LyTapText.
        missingId: {
            id = R.id.AdBanner;
            View AdBanner = rootView.findViewById(id);
            // A missing banner skips the whole nested block and reaches the throw with id still
            // set to AdBanner.
            if (AdBanner != null) {
                AdBannerBinding binding_AdBanner = AdBannerBinding.bind(AdBanner);
                id = R.id.LyResult;
                LinearLayout LyResult = rootView.findViewById(id);
                if (LyResult == null) {
                    break missingId;
                }

                id = R.id.LyTapText;
                LinearLayout LyTapText = rootView.findViewById(id);
                if (LyTapText == null) {
                    break missingId;
                }

                id = R.id.Settings;
                FrameLayout Settings = rootView.findViewById(id);
                if (Settings == null) {
                    break missingId;
                }

                id = R.id.icon_switch;
                IconSwitch iconSwitch = rootView.findViewById(id);
                if (iconSwitch == null) {
                    break missingId;
                }

                id = R.id.noResult;
                Button noResult = rootView.findViewById(id);
                if (noResult == null) {
                    break missingId;
                }

                id = R.id.notifyCount;
                TextView notifyCount = rootView.findViewById(id);
                if (notifyCount == null) {
                    break missingId;
                }

                id = R.id.recyclerView;
                RecyclerView recyclerView = rootView.findViewById(id);
                if (recyclerView == null) {
                    break missingId;
                }

                id = com.google.android.material.R.id.scrollView;
                ScrollView scrollView = rootView.findViewById(id);
                if (scrollView == null) {
                    break missingId;
                }

                id = R.id.searchView;
                SearchView searchView = rootView.findViewById(id);
                if (searchView == null) {
                    break missingId;
                }

                id = R.id.txtNoResult;
                TextView txtNoResult = rootView.findViewById(id);
                if (txtNoResult == null) {
                    break missingId;
                }

                // The root is cast to FrameLayout only after all eleven lookups pass; a root of
                // another type fails here with ClassCastException.
                return new DictionaryFragmentBinding((FrameLayout) rootView, binding_AdBanner,
                        LyResult, LyTapText, Settings, iconSwitch, noResult, notifyCount,
                        recyclerView, scrollView, searchView, txtNoResult);
            }
        }
        // getResourceName turns the numeric ID into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DictionaryFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which is what bind needs to search. The root is then added to the parent by hand
        // only when asked.
        View root = inflater.inflate(R.layout.fragment_dictionary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
