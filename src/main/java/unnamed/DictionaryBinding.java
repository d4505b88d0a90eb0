/*
 * The views of ActivityDictionary (layout activity_dictionary) that its code uses.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds views handed in by its creator, in fields that are final and cannot be repointed.
 * ActivityDictionary's search shows and hides groupEmpty, groupSearchHint, recyclerView and
 * adBannerContainer from these fields.
 */
public class DictionaryBinding {
    public final CoordinatorLayout root;
    public final FrameLayout adBannerContainer;
    public final AppBarLayout appBar;
    public final TextInputEditText editText;
    /**
     * groupSearchHint is hidden once any search result arrives. groupEmpty shows only for zero
     * rows, and the list and the banner are hidden at the same time.
     */
    public final Group groupEmpty, groupSearchHint;
    public final ToolbarBinding toolbar;
    public final ConstraintLayout parentLayout;
    public final RecyclerView recyclerView;
    public final MaterialButton translateButton;

    /**
     * groupEmpty and groupSearchHint share a type, so passing them in swapped order still compiles
     * but swaps the two states.
     */
    public DictionaryBinding(CoordinatorLayout root, FrameLayout adBannerContainer, AppBarLayout appBar,
                             TextInputEditText editText, Group groupEmpty, Group groupSearchHint,
                             ToolbarBinding toolbar, ConstraintLayout parentLayout, RecyclerView recyclerView,
                             MaterialButton translateButton) {
        this.root = root;
        this.adBannerContainer = adBannerContainer;
        this.appBar = appBar;
        this.editText = editText;
        this.groupEmpty = groupEmpty;
        this.groupSearchHint = groupSearchHint;
        this.toolbar = toolbar;
        this.parentLayout = parentLayout;
        this.recyclerView = recyclerView;
        this.translateButton = translateButton;
    }
}
