/*
 * The view binding of ActivityVerbDetails (built from the views it looked up) and of
 * ActivityTranslateOnScreen (inflated). toolbar, indicatorView and outputText are shared by both:
 * the tense spinner and the conjugation text of the first.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.textview.MaterialTextView;
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class ActivityBinding {
    public View root;
    public ToolbarBinding toolbar;
    public View indicatorView;
    public TextView outputText;
    public LinearLayout translationContainer, exampleRow1, exampleRow2, exampleRow3;
    public TextView arabicText, descriptionText, example1Text, example2Text, example3Text, frenchText,
            definitionLabel, exampleLabel;

    /** ActivityVerbDetails. */
    public ActivityBinding(LinearLayout root, LinearLayout translationContainer, ToolbarBinding toolbar,
                           LinearLayout exampleRow1, LinearLayout exampleRow2, LinearLayout exampleRow3,
                           MaterialSpinner tensesSpinner, TextView arabicText, TextView conjugationText,
                           TextView descriptionText, TextView example1Text, TextView example2Text,
                           TextView example3Text, TextView frenchText, TextView definitionLabel,
                           TextView exampleLabel) {
        this.root = root;
        this.toolbar = toolbar;
        this.indicatorView = tensesSpinner;
        this.outputText = conjugationText;
        this.translationContainer = translationContainer;
        this.exampleRow1 = exampleRow1;
        this.exampleRow2 = exampleRow2;
        this.exampleRow3 = exampleRow3;
        this.arabicText = arabicText;
        this.descriptionText = descriptionText;
        this.example1Text = example1Text;
        this.example2Text = example2Text;
        this.example3Text = example3Text;
        this.frenchText = frenchText;
        this.definitionLabel = definitionLabel;
        this.exampleLabel = exampleLabel;
    }

    // ActivityTranslateOnScreen
    public FrameLayout fromLanguageButton, toLanguageButton;
    public ImageView actionButton, toggleButton, unlockButton;
    public ConstraintLayout permissionRow, serviceRow;
    public MaterialTextView fromLanguageText, toLanguageText;
    public ProgressBar unlockProgress;
    public TextView unlockText;

    private ActivityBinding() {
    }

    /** ActivityTranslateOnScreen. */
    public static ActivityBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_translate_on_screen, null, false);
        ActivityBinding binding = new ActivityBinding();
        binding.root = root;
        binding.toolbar = new ToolbarBinding(ToolbarBinding.TOOLBAR, root.findViewById(R.id.toolbar));
        binding.fromLanguageButton = root.findViewById(R.id.fromLanguageButton);
        binding.toLanguageButton = root.findViewById(R.id.toLanguageButton);
        binding.actionButton = root.findViewById(R.id.actionButton);
        binding.toggleButton = root.findViewById(R.id.toggleButton);
        binding.unlockButton = root.findViewById(R.id.unlockButton);
        binding.permissionRow = root.findViewById(R.id.permissionRow);
        binding.serviceRow = root.findViewById(R.id.serviceRow);
        binding.fromLanguageText = root.findViewById(R.id.fromLanguageText);
        binding.toLanguageText = root.findViewById(R.id.toLanguageText);
        binding.unlockProgress = root.findViewById(R.id.unlockProgress);
        binding.unlockText = root.findViewById(R.id.unlockText);
        binding.indicatorView = root.findViewById(R.id.indicatorView);
        binding.outputText = root.findViewById(R.id.outputText);
        return binding;
    }

    public View getRoot() {
        return root;
    }
}
