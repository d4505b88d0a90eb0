/*
 * Runs shortly after ActivityTranslate resumes: a text handed in by "source_text" is put into the
 * empty input and translated; otherwise an empty input takes the focus and the keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityTranslate;
import com.google.android.material.textfield.TextInputEditText;

public final class DelayedFocusTask implements Runnable {
    public final String currentInput;
    public final TextInputEditText editText;
    public final ActivityTranslate activity;

    public DelayedFocusTask(String currentInput, TextInputEditText editText, ActivityTranslate activity) {
        this.currentInput = currentInput;
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isActivityAlive() || !currentInput.isEmpty()) return;
        String text = activity.sourceText;
        if (text != null && !text.trim().isEmpty()) {
            activity.sourceText = null;
            editText.setText(text);
            activity.startTranslation();
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
