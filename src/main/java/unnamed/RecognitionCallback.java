/*
 * Speech recognition of the screens that dictate, chosen by code: 0 ActivityChat, whose dictated
 * message is translated online into the other speaker's language and listed; 1 ActivityTranslate,
 * whose dictated text becomes the input and is translated.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.widget.Toast;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityChat;
import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityTranslate;
import com.cyrerix.dictionary_english_arabic.models.ChatMessage;

import java.util.ArrayList;

/**
 * One listener serves both dictating screens: activity is cast by code, where 0 means ActivityChat
 * and any other value is taken as ActivityTranslate, so a mismatched pair makes each callback
 * throw ClassCastException.
 */
public final class RecognitionCallback implements RecognitionListener {
    public final Object activity;
    public final int code;

    public RecognitionCallback(Object activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    /**
     * Yields the recognizer's first hypothesis, or null when the bundle is null, lacks the results
     * key or holds an empty list; onResults treats null and blank text alike.
     */
    private static String firstResult(Bundle bundle) {
        ArrayList<String> results = bundle != null ? bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) : null;
        return results == null || results.isEmpty() ? null : results.get(0);
    }

    @Override
    public void onResults(Bundle results) {
        String text = firstResult(results);
        if (code == 0) {
            ActivityChat chat = (ActivityChat) activity;
            // An inactive chat screen is left untouched, including its listening flag.
            if (!chat.isActive()) return;
            // The flag and the listening UI are reset before the empty-text check, so a
            // recognition that heard nothing still lets the user start again.
            chat.isListening = false;
            chat.resetListeningUi();
            if (text == null || text.trim().isEmpty()) {
                Toast.makeText(chat, R.string.speech_not_recognized, Toast.LENGTH_SHORT).show();
                return;
            }
            // Direction is read once and captured: with fromSource true, sourceLanguage en and
            // targetLanguage ar, the text goes en to ar and the message records true and en, even
            // if the direction flips during the online call.
            boolean fromSource = chat.fromSource;
            String from = fromSource ? chat.sourceLanguage : chat.targetLanguage;
            String to = fromSource ? chat.targetLanguage : chat.sourceLanguage;
            OnlineTranslator.translate(text, from, to, new OnlineTranslator.Callback() {
                @Override
                public void onTranslated(String translation) {
                    // The translation arrives after a network round trip, so the screen is checked
                    // again before the list is touched.
                    if (!chat.isActive()) return;
                    ChatMessage message = new ChatMessage(text, translation, fromSource, from);
                    chat.messages.add(message);
                    // The message was appended, so its index is size minus one; the list scrolls
                    // there to show it.
                    chat.chatAdapter.notifyItemInserted(chat.messages.size() - 1);
                    chat.binding.recyclerView.scrollToPosition(chat.messages.size() - 1);
                    chat.updateEmptyState();
                    // The reply is read aloud as its play button reads it, unless the setting is off.
                    if (chat.tts != null && ((SharedPreferences) ToolbarBinding.getInstance(chat).value).getBoolean("AUTO_TTS_CHAT", true)) {
                        chat.chatAdapter.play(message);
                    }
                }

                @Override
                public void onError(Exception error) {
                    if (chat.isActive()) Toast.makeText(chat, R.string.translation_failed, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            ActivityTranslate translate = (ActivityTranslate) activity;
            if (!translate.isActivityAlive()) return;
            translate.resetListeningUi();
            if (text == null || text.trim().isEmpty()) {
                Toast.makeText(translate, R.string.speech_not_recognized, Toast.LENGTH_SHORT).show();
                return;
            }
            translate.binding.editText.setText(text);
            translate.startTranslation();
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        String text = firstResult(partialResults);
        // A bundle without hypotheses leaves the last shown text in place; an empty hypothesis is
        // still shown.
        if (text == null) return;
        if (code == 0) ((ActivityChat) activity).binding.partialResultText.setText(text);
        else ((ActivityTranslate) activity).binding.tvListeningStatus.setText(text);
    }

    @Override
    public void onError(int error) {
        if (code == 0) {
            ActivityChat chat = (ActivityChat) activity;
            // Unlike onResults, the listening flag is cleared before the activity check, so it is
            // false even when the screen is gone.
            chat.isListening = false;
            if (!chat.isActive()) return;
            chat.resetListeningUi();
            Toast.makeText(chat, R.string.speech_not_recognized, Toast.LENGTH_SHORT).show();
        } else {
            ActivityTranslate translate = (ActivityTranslate) activity;
            if (!translate.isActivityAlive()) return;
            translate.resetListeningUi();
            Toast.makeText(translate, R.string.speech_not_recognized, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        // Only the chat screen keeps a listening flag; onResults and onError clear it again.
        if (code == 0) ((ActivityChat) activity).isListening = true;
    }

    /**
     * rmsdB is clamped to 0..10 and divided by 20, so the scale runs 1.0 to 1.5: rmsdB 4 gives
     * 1.2, negative values give 1.0, and 14 stays at 1.5.
     */
    @Override
    public void onRmsChanged(float rmsdB) {
        // The listening indicator grows with the voice's loudness.
        float scale = 1f + Math.max(0f, Math.min(rmsdB, 10f)) / 20f;
        android.view.View indicator = code == 0
                ? ((ActivityChat) activity).binding.listeningIndicator
                : ((ActivityTranslate) activity).binding.viewRipple;
        indicator.setScaleX(scale);
        indicator.setScaleY(scale);
    }

    /**
     * Required by RecognitionListener; the start and end of speech change nothing here, since the
     * UI is reset only in onResults and onError.
     */
    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
