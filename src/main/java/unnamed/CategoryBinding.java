/*
 * The view binding of the list screens laid out by R.layout.activity_category: ActivityCategory,
 * ActivityDownload and ActivityLanguageSelection.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class CategoryBinding {
    public final LinearLayout root;
    public final ToolbarBinding toolbar;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final Group emptyGroup;

    /**
     * Finds each view once when built. An id missing from the layout leaves its field null.
     */
    private CategoryBinding(LinearLayout root) {
        this.root = root;
        // The toolbar view found by R.id.incToolbar must be a MaterialToolbar, or the cast fails.
        this.toolbar = new ToolbarBinding(9, (MaterialToolbar) root.findViewById(R.id.incToolbar));
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.emptyGroup = root.findViewById(R.id.group_empty);
    }

    public static CategoryBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent. The caller must set getRoot() as the content view.
        return new CategoryBinding((LinearLayout) inflater.inflate(R.layout.activity_category, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
