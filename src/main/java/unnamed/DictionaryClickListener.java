/*
 * Clicks of the dictionary screens, chosen by code: 0 ActivityDictionary's translate button sends
 * the typed text to the translator, 1 ActivityDictionaryDetails' speak button reads the word aloud.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cyrerix.dictionary_english_arabic.activities.ActivityDictionary;
import com.cyrerix.dictionary_english_arabic.activities.ActivityDictionaryDetails;
import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityTranslate;

/**
 * Code 0 needs an ActivityDictionary owner and code 1 an ActivityDictionaryDetails owner; any
 * other pairing throws a ClassCastException on click.
 */
public class DictionaryClickListener implements View.OnClickListener {
    public final int code;
    public final Object owner;

    public DictionaryClickListener(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (code) {
            case 0: {
                ActivityDictionary activity = (ActivityDictionary) owner;
                EditText editText = activity.binding.editText;
                // A null text becomes "" and the text is trimmed. The extra is set even when the
                // field is blank.
                String text = editText.getText() != null ? editText.getText().toString().trim() : "";
                activity.startActivity(new Intent(activity, ActivityTranslate.class).putExtra("source_text", text));
                break;
            }
            case 1: {
                ActivityDictionaryDetails activity = (ActivityDictionaryDetails) owner;
                // The tap does nothing unless both the word and the speech engine are present.
                if (activity.word != null && activity.tts != null) activity.tts.speak(activity.word);
                break;
            }
        }
    }
}
