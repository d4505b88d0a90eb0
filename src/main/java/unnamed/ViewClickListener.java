/*
 * The buttons of ActivityTranslate, chosen by code: 0 translate, 1 dictate, 2 speak the result,
 * 3 speak the input, 4 new translation, 5 scroll to the top, 6 choose the source language,
 * 7 translate again, 8 copy the input, 9 copy the result, 10 and 11 (the result card) the full
 * text, 12 stop dictating, 13 choose the target language, 14 swap the languages.
 */
package unnamed;

import android.content.Intent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.Toast;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityLanguageSelection;
import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityTranslate;

public final class ViewClickListener implements View.OnClickListener {
    public final ActivityTranslate activity;
    public final int code;

    public ViewClickListener(ActivityTranslate activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        ActivityTranslate a = activity;
        TranslateBinding b = a.binding;
        switch (code) {
            case 0:
            case 7:
                a.startTranslation();
                break;
            case 1:
                a.startVoiceInput();
                break;
            case 2:
                speak(a.targetLanguage, b.tvResult.getText().toString());
                break;
            case 3:
                speak(a.sourceLanguage, String.valueOf(b.editText.getText()));
                break;
            case 4:
                a.stopSpeaking();
                a.clearInput();
                break;
            case 5:
                b.scrollView.smoothScrollTo(0, 0);
                break;
            case 6:
            case 13: {
                boolean from = code == 6;
                a.permissionLauncher.launch(new Intent(a, ActivityLanguageSelection.class)
                        .putExtra("actionType", from ? "From" : "To")
                        .putExtra("langSelected", from ? a.sourceLanguage : a.targetLanguage));
                break;
            }
            case 8:
            case 9: {
                String text = code == 8 ? String.valueOf(b.editText.getText()) : b.tvResult.getText().toString();
                if (text.trim().isEmpty()) return;
                NetworkUtils.copyToClipboard(a, text);
                Toast.makeText(a, R.string.text_copied, Toast.LENGTH_SHORT).show();
                break;
            }
            case 10:
            case 11:
                a.showFullTextDialog();
                break;
            case 12: {
                SpeechRecognizer recognizer = a.speechRecognizer;
                if (recognizer != null) recognizer.cancel();
                a.resetListeningUi();
                break;
            }
            case 14: {
                String source = a.sourceLanguage;
                a.sourceLanguage = a.targetLanguage;
                a.targetLanguage = source;
                if (a.translator != null) {
                    a.translator.close();
                    a.translator = null;
                }
                a.updateLanguageLabels();
                // A shown result becomes the input, translated back.
                String result = b.tvResult.getText().toString();
                if (b.lyResult.getVisibility() == View.VISIBLE && !result.isEmpty()) {
                    b.editText.setText(result);
                    a.startTranslation();
                }
                break;
            }
        }
    }

    private void speak(String language, String text) {
        if (text.trim().isEmpty() || activity.textToSpeech == null) return;
        activity.textToSpeech.setLanguage(language);
        activity.textToSpeech.speak(text);
    }
}
