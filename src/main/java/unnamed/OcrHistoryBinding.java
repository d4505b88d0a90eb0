/*
 * The views of the plain list screens (ActivityFavorites, ActivityIdioms, ActivityOcrHistory):
 * toolbar, list, progress bar and empty state, inflated from activity_list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.MaterialToolbar;

public class OcrHistoryBinding {
    public final LinearLayout root;
    /** The toolbar, read by the screens under both names. */
    public final ToolbarBinding toolbarBinding, toolbar;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    /** The empty state. */
    public final Group emptyGroup;

    private OcrHistoryBinding(LinearLayout root) {
        this.root = root;
        this.toolbarBinding = this.toolbar = new ToolbarBinding(9, (MaterialToolbar) root.findViewById(R.id.incToolbar));
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.emptyGroup = root.findViewById(R.id.group_empty);
    }

    public static OcrHistoryBinding inflate(LayoutInflater inflater) {
        return new OcrHistoryBinding((LinearLayout) inflater.inflate(R.layout.activity_list, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
