/*
 * Binds the translation screen's layout, rooted in a FrameLayout, to typed fields for its input
 * box, language spinners, action buttons, progress bar and result text. inflate creates the layout
 * without attaching it, optionally adds it to the parent, then calls bind, which looks up sixteen
 * required children one by one in a fixed order. The first lookup that returns null ends the
 * search, and a NullPointerException is thrown with that view's resource name. Only when every
 * view is found does the constructor store them, and getRoot returns the root for the fragment to
 * display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.cyrerix.dictionary_english_arabic.R;

public final class TranslationFragmentBinding {
    public final FrameLayout rootView;

    public final ImageButton clearButton;

    public final ImageButton copyDesButton;

    public final ImageButton historyButton;

    public final Spinner spDes;

    public final Spinner spSource;

    public final ImageButton speakDesButton;

    public final ImageButton speakSourceButton;

    public final ImageButton swapButton;

    public final ImageButton translateButton;

    /**
     * A plain ScrollView found under the childScroll ID; it is a different view from the
     * NestedScrollView looked up under the Material scrollView ID.
     */
    public final ScrollView childScroll;

    public final EditText editText;

    /**
     * FrameLayout found under the frameLy ID, distinct from the root FrameLayout held in rootView.
     */
    public final FrameLayout frameLy;

    public final ProgressBar progressBar;

    public final TextView txtResult;

    // itemDestination and scrollView are checked during binding but not kept
    public TranslationFragmentBinding(FrameLayout rootView,
            ImageButton Clear, ImageButton CopyDes,
            ImageButton History, Spinner SpDes, Spinner SpSource, ImageButton SpeakDes,
            ImageButton SpeakSource, ImageButton Swap, ImageButton Translate, ScrollView childScroll,
            EditText editText, FrameLayout frameLy, LinearLayout itemDestination,
            ProgressBar progressBar, NestedScrollView scrollView, TextView txtResult) {
        this.rootView = rootView;
        // Parameters named after their layout IDs, such as Clear and SpDes, are stored in fields
        // with different names, so code reading this binding uses clearButton and spDes rather
        // than the ID names.
        this.clearButton = Clear;
        this.copyDesButton = CopyDes;
        this.historyButton = History;
        this.spDes = SpDes;
        this.spSource = SpSource;
        this.speakDesButton = SpeakDes;
        this.speakSourceButton = SpeakSource;
        this.swapButton = Swap;
        this.translateButton = Translate;
        this.childScroll = childScroll;
        this.editText = editText;
        this.frameLy = frameLy;
        this.progressBar = progressBar;
        this.txtResult = txtResult;
    }

    public static TranslationFragmentBinding bind(View rootView) {
        int id;
        // Every lookup below follows the same pattern: set id, find the view, break on null. The
        // shared throw after the block then reports whichever id was set last.
        missingId: {
            id = R.id.Clear;
            // Each lookup assumes the layout's view type. A mismatch throws ClassCastException
            // rather than the missing-view error.
            ImageButton Clear = rootView.findViewById(id);
            if (Clear == null) {
                break missingId;
            }

            id = R.id.CopyDes;
            ImageButton CopyDes = rootView.findViewById(id);
            if (CopyDes == null) {
                break missingId;
            }

            id = R.id.History;
            ImageButton History = rootView.findViewById(id);
            if (History == null) {
                break missingId;
            }

            id = R.id.SpDes;
            Spinner SpDes = rootView.findViewById(id);
            if (SpDes == null) {
                break missingId;
            }

            id = R.id.SpSource;
            Spinner SpSource = rootView.findViewById(id);
            if (SpSource == null) {
                break missingId;
            }

            id = R.id.SpeakDes;
            ImageButton SpeakDes = rootView.findViewById(id);
            if (SpeakDes == null) {
                break missingId;
            }

            id = R.id.SpeakSource;
            ImageButton SpeakSource = rootView.findViewById(id);
            if (SpeakSource == null) {
                break missingId;
            }

            id = R.id.Swap;
            ImageButton Swap = rootView.findViewById(id);
            if (Swap == null) {
                break missingId;
            }

            id = R.id.Translate;
            ImageButton Translate = rootView.findViewById(id);
            if (Translate == null) {
                break missingId;
            }

            id = R.id.childScroll;
            ScrollView childScroll = rootView.findViewById(id);
            if (childScroll == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.frameLy;
            FrameLayout frameLy = rootView.findViewById(id);
            if (frameLy == null) {
                break missingId;
            }

            // A missing itemDestination makes bind throw, so the layout must contain it for the
            // screen to bind at all.
            id = R.id.itemDestination;
            LinearLayout itemDestination = rootView.findViewById(id);
            if (itemDestination == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // This ID is taken from the Material library's R class and must be a NestedScrollView
            // here. DictionaryFragmentBinding reads the same ID as a ScrollView.
            id = com.google.android.material.R.id.scrollView;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.txtResult;
            TextView txtResult = rootView.findViewById(id);
            if (txtResult == null) {
                break missingId;
            }

            // The root cast happens last, after all sixteen lookups, so a root that is not a
            // FrameLayout surfaces as ClassCastException only once every child is known to exist.
            return new TranslationFragmentBinding((FrameLayout) rootView, Clear, CopyDes,
                    History, SpDes, SpSource, SpeakDes, SpeakSource, Swap, Translate, childScroll,
                    editText, frameLy, itemDestination, progressBar, scrollView, txtResult);
        }
        // For example, if progressBar is absent, the message is built from that ID, and scrollView
        // and txtResult are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TranslationFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value as the layout root, which bind needs; the
        // view is then added to the parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_translation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same FrameLayout bind received, for use as the fragment's view.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
