/*
 * Binds the phrasebook screen's layout, rooted in a ConstraintLayout, to the nested ad banner and
 * its two lists. bind first finds the banner view and binds it through AdBannerBinding, then looks
 * up the scroll container and both RecyclerViews. The first ID not found is named in a thrown
 * NullPointerException. inflate creates the layout and routes its root through bind, and getRoot
 * returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;

public final class PhrasebookFragmentBinding {
    public final ConstraintLayout rootView;

    public final AdBannerBinding adBanner;

    /**
     * The list found under the recycleViewPhrases ID; the constructor parameter and the layout ID
     * spell it differently from this field.
     */
    public final RecyclerView recyclerViewPhrases;

    public final RecyclerView recyclerViewVocab;

    // nestedScrollView is checked during binding but not kept
    public PhrasebookFragmentBinding(ConstraintLayout rootView,
            AdBannerBinding adBanner, NestedScrollView nestedScrollView,
            RecyclerView recycleViewPhrases, RecyclerView recyclerViewVocab) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.recyclerViewPhrases = recycleViewPhrases;
        this.recyclerViewVocab = recyclerViewVocab;
    }

    public static PhrasebookFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.AdBanner;
            View AdBanner = rootView.findViewById(id);
            if (AdBanner == null) {
                break missingId;
            }
            // AdBannerBinding.bind can throw on its own, for a missing frame inside the banner,
            // before the remaining IDs here are checked.
            AdBannerBinding binding_AdBanner = AdBannerBinding.bind(AdBanner);

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = rootView.findViewById(id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.recycleViewPhrases;
            RecyclerView recycleViewPhrases = rootView.findViewById(id);
            if (recycleViewPhrases == null) {
                break missingId;
            }

            id = R.id.recyclerViewVocab;
            RecyclerView recyclerViewVocab = rootView.findViewById(id);
            if (recyclerViewVocab == null) {
                break missingId;
            }

            return new PhrasebookFragmentBinding((ConstraintLayout) rootView, binding_AdBanner,
                    nestedScrollView, recycleViewPhrases, recyclerViewVocab);
        }

        // For example, a layout lacking recyclerViewVocab passes the first three lookups and
        // reaches here with id set to that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PhrasebookFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_phrasebook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
