/*
 * Views of the OCR screen (layout activity_ocr): the toolbar, the capture area with its empty
 * state, preview and spinner, the capture, gallery and document controls, the result card and the
 * text box.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Holds each view of the inflated layout in a final field, looked up by id once when the binding
 * is built; the private constructor means a binding is made only through inflate.
 */
public final class OcrBinding {
    public final LinearLayout root;
    public final ToolbarBinding toolbar;
    public final LinearLayout emptyState;
    public final ImageView placeholderImage;
    public final TextView captureLabel;
    public final FrameLayout previewFrame;
    public final ImageView previewImage;
    public final ProgressBar progressBar;
    public final MaterialButton captureButton;
    public final ImageView galleryButton;
    public final ImageView documentButton;
    public final ConstraintLayout resultCard;
    public final EditText textInput;

    /**
     * The view is cast to LinearLayout, so the root of activity_ocr must be one; findViewById
     * returns null for an id the layout lacks, and that null is stored as it is.
     */
    private OcrBinding(View view) {
        root = (LinearLayout) view;
        // The included toolbar is wrapped in a ToolbarBinding with code 9, the same code
        // OcrHistoryBinding uses for its toolbar.
        toolbar = new ToolbarBinding(9, (MaterialToolbar) view.findViewById(R.id.incToolbar));
        emptyState = view.findViewById(R.id.emptyState);
        placeholderImage = view.findViewById(R.id.placeholderImage);
        captureLabel = view.findViewById(R.id.captureLabel);
        // When an image is read, OcrCallback.recognize shows this frame with the decoded bitmap in
        // previewImage and hides emptyState and resultCard.
        previewFrame = view.findViewById(R.id.previewFrame);
        previewImage = view.findViewById(R.id.previewImage);
        progressBar = view.findViewById(R.id.progressBar);
        captureButton = view.findViewById(R.id.captureButton);
        galleryButton = view.findViewById(R.id.galleryButton);
        documentButton = view.findViewById(R.id.documentButton);
        resultCard = view.findViewById(R.id.resultCard);
        textInput = view.findViewById(R.id.textInput);
    }

    /**
     * Inflates with no parent and attachToRoot false, so nothing is attached yet; the caller must
     * put getRoot() on screen itself.
     */
    public static OcrBinding inflate(LayoutInflater inflater) {
        return new OcrBinding(inflater.inflate(R.layout.activity_ocr, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
