/*
 * The buttons of ActivityChat, chosen by code: 0 and 1 dictate in the first or the second
 * speaker's language, 2 swap the languages, 3 and 4 choose the first or the second language,
 * 5 clear the conversation. onLanguageChosen takes the language that ActivityLanguageSelection
 * returns.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.cyrerix.dictionary_english_arabic.activities.ActivityChat;
import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityLanguageSelection;

/**
 * One class serves all six chat buttons; the code fixed at construction decides what a click does.
 * Every action reads or writes state held on the ActivityChat.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final ActivityChat activity;
    public final int code;

    public ChatClickListener(ActivityChat activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        switch (code) {
            case 0:
            case 1:
                // Codes 0 and 1 share one call: the boolean is true for the first speaker (code 0)
                // and false for the second (code 1).
                activity.startListening(code == 0);
                break;
            case 2: {
                // Swaps through a temporary so that neither language is lost. The labels are
                // refreshed afterwards because changing the fields alone leaves the buttons
                // showing the old names.
                String source = activity.sourceLanguage;
                activity.sourceLanguage = activity.targetLanguage;
                activity.targetLanguage = source;
                activity.updateLanguageLabels();
                break;
            }
            case 3:
            case 4: {
                boolean from = code == 3;
                // The picker is told which side it serves ("From" for code 3, "To" for code 4) and
                // the current language. onLanguageChosen reads the same two extras back from the
                // result to decide which field to set.
                activity.languageLauncher.launch(new Intent(activity, ActivityLanguageSelection.class)
                        .putExtra("actionType", from ? "From" : "To")
                        .putExtra("langSelected", from ? activity.sourceLanguage : activity.targetLanguage));
                break;
            }
            case 5:
                // Speech is stopped and playingItem cleared before the list is emptied, so the
                // adapter holds no reference to a removed message.
                if (activity.tts != null) activity.tts.stop();
                activity.chatAdapter.playingItem = null;
                activity.messages.clear();
                // The whole list went at once, so the adapter is told to redraw everything.
                // updateEmptyState then lets the screen reflect that no messages remain.
                activity.chatAdapter.notifyDataSetChanged();
                activity.updateEmptyState();
                break;
        }
    }

    public static void onLanguageChosen(ActivityChat activity, ActivityResult result) {
        Intent data = result.getData();
        // A cancelled picker, or one that returns no data or no language, leaves both languages as
        // they were.
        if (result.getResultCode() != Activity.RESULT_OK || data == null) return;
        String language = data.getStringExtra("langSelected");
        if (language == null) return;
        // Any actionType other than exactly "From", including a missing one, sets the target
        // language.
        if ("From".equals(data.getStringExtra("actionType"))) activity.sourceLanguage = language;
        else activity.targetLanguage = language;
        activity.updateLanguageLabels();
    }
}
