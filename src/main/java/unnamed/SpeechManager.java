/*
 * Speech output over Android's TextToSpeech. init starts the engine; once it reports ready the
 * manager applies the voice chosen in the settings and any locale asked for before, attaches the
 * utterance listener and tells the ready callback. One instance lives on MyApplication and is
 * shared by the screens (release only stops its speech); a screen with its own instance shuts it
 * down when done.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import java.util.Set;

public final class SpeechManager implements TextToSpeech.OnInitListener {

    public TextToSpeech textToSpeech;
    public UtteranceProgressListener utteranceListener;
    public SpeechReadyCallback readyCallback;
    /**
     * Both names tell that the engine has reported ready.
     */
    public volatile boolean isReady;
    public volatile boolean ready;
    /**
     * A locale asked for before the engine was ready; applied once it is.
     */
    public volatile Locale pendingLocale;
    private Context context;

    public void init(Context context) {
        this.context = context;
        textToSpeech = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS || textToSpeech == null) return;
        ready = isReady = true;
        String voiceName = ((SharedPreferences) ToolbarBinding.getInstance(context).preferences)
                .getString("SELECTED_VOICE_NAME", null);
        if (voiceName != null) {
            for (Voice voice : getVoices()) {
                if (voice.getName().equals(voiceName)) textToSpeech.setVoice(voice);
            }
        }
        Locale locale = pendingLocale;
        if (locale != null) {
            pendingLocale = null;
            applyLocale(locale);
        }
        if (utteranceListener != null) textToSpeech.setOnUtteranceProgressListener(utteranceListener);
        if (readyCallback != null) readyCallback.onReady();
    }

    public void applyLocale(Locale locale) {
        if (textToSpeech != null) textToSpeech.setLanguage(locale);
    }

    /**
     * Sets the spoken language by code ("en", "ar"), now or once the engine is ready.
     */
    public void setLanguage(String languageCode) {
        Locale locale = Locale.forLanguageTag(languageCode);
        if (ready) applyLocale(locale);
        else pendingLocale = locale;
    }

    public void speak(String text) {
        if (textToSpeech == null || !ready || text == null) return;
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "utterance_" + System.nanoTime());
    }

    public boolean isSpeaking() {
        return textToSpeech != null && textToSpeech.isSpeaking();
    }

    public void stop() {
        if (textToSpeech != null) textToSpeech.stop();
    }

    /**
     * Stops the shared engine's speech; the engine stays for the next screen.
     */
    public void release() {
        stop();
    }

    public void shutdown() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        ready = isReady = false;
    }

    /**
     * The engine's voices ordered by name; empty until it is ready.
     */
    public ArrayList<Voice> getVoices() {
        ArrayList<Voice> list = new ArrayList<>();
        if (textToSpeech == null || !ready) return list;
        Set<Voice> voices = textToSpeech.getVoices();
        if (voices != null) list.addAll(voices);
        list.sort(Comparator.comparing(Voice::getName));
        return list;
    }
}
