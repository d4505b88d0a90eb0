/*
 * The view binding of ActivityTranslate (R.layout.activity_translate), built by its onCreate from
 * the views it looks up.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Plain holder with no lookup logic: every field is final and set once, so a re-inflated layout
 * needs a new binding object.
 */
public final class TranslateBinding {
    public final LinearLayout root;
    public final MaterialButton btnCancel;
    public final ImageView btnFullText;
    public final MaterialButton btnNewTranslate;
    public final ImageView btnReTranslate, btnSourceCopy, btnSourceListen;
    /**
     * btnSpeak and btnTranslate are ImageButtons, unlike the other icon buttons, which are plain
     * ImageViews.
     */
    public final ImageButton btnSpeak;
    public final ImageView btnTargetCopy, btnTargetListen;
    public final ImageButton btnTranslate;
    public final ChipGroup chipGroupSynonyms;
    public final View dividerSource, dividerTarget;
    /**
     * The input field is read by the speak-input and copy-input buttons, and is overwritten with
     * the result when the languages are swapped.
     */
    public final TextInputEditText editText;
    public final FloatingActionButton fabScrollUp;
    public final FrameLayout flMicContainer, fromLanguage;
    public final RelativeLayout groupInputControls;
    /**
     * This is not a view but the included toolbar's binding, which holds its MaterialToolbar under
     * code 9.
     */
    public final ToolbarBinding incToolbar;
    public final RelativeLayout layoutListening;
    /**
     * ViewClickListener's swap reads lyResult's visibility to decide whether a shown result is
     * translated back.
     */
    public final LinearLayout lyParent, lyResult;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerViewDictionary;
    /**
     * Button 5 scrolls this to the top; TouchListener keeps it from intercepting touches while the
     * input field is pressed.
     */
    public final ScrollView scrollView;
    public final ImageView swap;
    public final FrameLayout targetCard, toLanguage;
    public final MaterialTextView tvFromLanguage;
    /**
     * tvResult's text is what the speak-result, copy-result and swap buttons act on.
     */
    public final TextView tvListeningStatus, tvResult, tvSourceLang, tvTargetLang;
    public final MaterialTextView tvToLanguage;
    public final View viewRipple;

    /**
     * Takes all 36 views in the same order as the fields are declared. Many neighbours share a
     * type, such as the ImageViews, FrameLayouts and TextViews, so arguments given in the wrong
     * order still compile and bind the wrong views; keep call sites in this order when adding or
     * removing a view.
     */
    public TranslateBinding(LinearLayout root, MaterialButton btnCancel, ImageView btnFullText,
                            MaterialButton btnNewTranslate, ImageView btnReTranslate, ImageView btnSourceCopy,
                            ImageView btnSourceListen, ImageButton btnSpeak, ImageView btnTargetCopy,
                            ImageView btnTargetListen, ImageButton btnTranslate, ChipGroup chipGroupSynonyms,
                            View dividerSource, View dividerTarget, TextInputEditText editText,
                            FloatingActionButton fabScrollUp, FrameLayout flMicContainer, FrameLayout fromLanguage,
                            RelativeLayout groupInputControls, ToolbarBinding incToolbar,
                            RelativeLayout layoutListening, LinearLayout lyParent, LinearLayout lyResult,
                            ProgressBar progressBar, RecyclerView recyclerViewDictionary, ScrollView scrollView,
                            ImageView swap, FrameLayout targetCard, FrameLayout toLanguage,
                            MaterialTextView tvFromLanguage, TextView tvListeningStatus, TextView tvResult,
                            TextView tvSourceLang, TextView tvTargetLang, MaterialTextView tvToLanguage,
                            View viewRipple) {
        // Each argument is stored as given, with no null check, so a null passed in stays a null
        // field.
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnFullText = btnFullText;
        this.btnNewTranslate = btnNewTranslate;
        this.btnReTranslate = btnReTranslate;
        this.btnSourceCopy = btnSourceCopy;
        this.btnSourceListen = btnSourceListen;
        this.btnSpeak = btnSpeak;
        this.btnTargetCopy = btnTargetCopy;
        this.btnTargetListen = btnTargetListen;
        this.btnTranslate = btnTranslate;
        this.chipGroupSynonyms = chipGroupSynonyms;
        this.dividerSource = dividerSource;
        this.dividerTarget = dividerTarget;
        this.editText = editText;
        this.fabScrollUp = fabScrollUp;
        this.flMicContainer = flMicContainer;
        this.fromLanguage = fromLanguage;
        this.groupInputControls = groupInputControls;
        this.incToolbar = incToolbar;
        this.layoutListening = layoutListening;
        this.lyParent = lyParent;
        this.lyResult = lyResult;
        this.progressBar = progressBar;
        this.recyclerViewDictionary = recyclerViewDictionary;
        this.scrollView = scrollView;
        this.swap = swap;
        this.targetCard = targetCard;
        this.toLanguage = toLanguage;
        this.tvFromLanguage = tvFromLanguage;
        this.tvListeningStatus = tvListeningStatus;
        this.tvResult = tvResult;
        this.tvSourceLang = tvSourceLang;
        this.tvTargetLang = tvTargetLang;
        this.tvToLanguage = tvToLanguage;
        this.viewRipple = viewRipple;
    }
}
