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

/**
 * There is one instance per button, with the code fixed at construction; the activity's binding,
 * languages and engines are read at click time, so a click always acts on the current state.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final ActivityTranslate activity;
    public final int code;

    public ViewClickListener(ActivityTranslate activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        TranslateBinding binding = activity.binding;
        switch (code) {
            // Translate and translate-again share one path.
            case 0:
            case 7:
                activity.startTranslation();
                break;
            case 1:
                activity.startVoiceInput();
                break;
            case 2:
                speak(activity.targetLanguage, binding.tvResult.getText().toString());
                break;
            case 3:
                speak(activity.sourceLanguage, String.valueOf(binding.editText.getText()));
                break;
            case 4:
                // Same steps and order as TranslateAction code 1: speech stops before the input is
                // cleared.
                activity.stopSpeaking();
                activity.clearInput();
                break;
            case 5:
                binding.scrollView.smoothScrollTo(0, 0);
                break;
            case 6:
            case 13: {
                boolean from = code == 6;
                // The current language goes along as langSelected; the picked one comes back to
                // TranslateCallback code 0, which sets the source only when actionType is "From".
                activity.languageLauncher.launch(new Intent(activity, ActivityLanguageSelection.class)
                        .putExtra("actionType", from ? "From" : "To")
                        .putExtra("langSelected", from ? activity.sourceLanguage : activity.targetLanguage));
                break;
            }
            case 8:
            case 9: {
                String text = code == 8 ? String.valueOf(binding.editText.getText()) : binding.tvResult.getText().toString();
                // Blank or whitespace-only text ends the click without copying or a toast.
                if (text.trim().isEmpty()) return;
                NetworkUtils.copyToClipboard(activity, text);
                Toast.makeText(activity, R.string.text_copied, Toast.LENGTH_SHORT).show();
                break;
            }
            case 10:
            case 11:
                activity.showFullTextDialog();
                break;
            case 12: {
                SpeechRecognizer recognizer = activity.speechRecognizer;
                // The recognizer can be null, for example before any dictation started; the
                // listening views are reset either way.
                if (recognizer != null) recognizer.cancel();
                activity.resetListeningUi();
                break;
            }
            case 14: {
                String source = activity.sourceLanguage;
                activity.sourceLanguage = activity.targetLanguage;
                activity.targetLanguage = source;
                // The cached translator belongs to the old pair, so it is closed and dropped, as
                // in TranslateCallback.
                if (activity.translator != null) {
                    activity.translator.close();
                    activity.translator = null;
                }
                activity.updateLanguageLabels();
                // A shown result becomes the input, translated back.
                String result = binding.tvResult.getText().toString();
                // Example: with en to ar and a visible result, the pair becomes ar to en, and the
                // result text is moved into the input and translated back; a hidden or empty
                // result leaves the input as it was.
                if (binding.lyResult.getVisibility() == View.VISIBLE && !result.isEmpty()) {
                    binding.editText.setText(result);
                    activity.startTranslation();
                }
                break;
            }
        }
    }

    private void speak(String language, String text) {
        // Blank text or a missing engine does nothing; the language is set before every utterance
        // because the one engine speaks both source and target text.
        if (text.trim().isEmpty() || activity.textToSpeech == null) return;
        activity.textToSpeech.setLanguage(language);
        activity.textToSpeech.speak(text);
    }
}
