/*
 * The views of ActivityDictionaryDetails (layout activity_dictionary_details), filled in by the
 * screen after it has looked each one up.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

public class DictionaryDetailsBinding {
    public ImageView speakButton;
    public ChipGroup chipGroupSynonyms;
    public ToolbarBinding toolbarBinding;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public NestedScrollView scrollView;
    public TextView resultText, wordText;
}
