/*
 * The view binding of ActivityChat (R.layout.activity_chat).
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the chat screen's views, each looked up once in the constructor, so the activity reads
 * them as plain final fields.
 */
public final class ChatBinding {
    public final LinearLayout root;
    public final ToolbarBinding toolbar;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final ImageView clearButton, swapButton;
    public final ImageButton sourceMicButton, targetMicButton;
    public final MaterialButton sourceLanguageButton, targetLanguageButton;
    public final View listeningIndicator;
    public final LinearLayout listeningLayout, controlsLayout;
    public final TextView listeningStatusText, partialResultText;

    /**
     * Each field comes from findViewById on the given root. An id missing from the layout leaves
     * its field null, and a view of another type fails the assignment with ClassCastException.
     */
    private ChatBinding(LinearLayout root) {
        this.root = root;
        // The included toolbar is not split into fields here: it is wrapped in its own
        // ToolbarBinding, built in its TOOLBAR form.
        toolbar = new ToolbarBinding(ToolbarBinding.TOOLBAR, root.findViewById(R.id.incToolbar));
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
        clearButton = root.findViewById(R.id.clearButton);
        swapButton = root.findViewById(R.id.swapButton);
        sourceMicButton = root.findViewById(R.id.sourceMicButton);
        targetMicButton = root.findViewById(R.id.targetMicButton);
        sourceLanguageButton = root.findViewById(R.id.sourceLanguageButton);
        targetLanguageButton = root.findViewById(R.id.targetLanguageButton);
        listeningIndicator = root.findViewById(R.id.listeningIndicator);
        listeningLayout = root.findViewById(R.id.listeningLayout);
        controlsLayout = root.findViewById(R.id.controlsLayout);
        listeningStatusText = root.findViewById(R.id.listeningStatusText);
        partialResultText = root.findViewById(R.id.partialResultText);
    }

    public static ChatBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no parent layout params
        // until the caller attaches it. The cast requires activity_chat's root to be a
        // LinearLayout.
        return new ChatBinding((LinearLayout) inflater.inflate(R.layout.activity_chat, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
