/*
 * The entries of ActivitySettings, chosen by code: 0 rate the app, 1 share it, 2 the privacy
 * policy, 3 write to support, 4 the privacy (consent) choices, 5 Facebook, 6 Instagram, 7 TikTok,
 * 8 the voice list of the screen's SpeechManager; a chosen voice is stored under
 * SELECTED_VOICE_NAME, set on the engine, spoken once and shown in the voice label.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.View;
import android.widget.Toast;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityPrivacy;
import com.cyrerix.dictionary_english_arabic.activities.ActivitySettings;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

import app.data.AppUtils;

/**
 * Each settings row gets its own instance, and its code picks the action when the row is clicked.
 * Code 8 also reads and writes the stored voice choice.
 */
public class ClickListener implements View.OnClickListener {
    public final ActivitySettings activity;
    public final int code;

    public ClickListener(ActivitySettings activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                AppUtils.openMarketPage(activity, activity.getPackageName());
                break;
            case 1:
                AppUtils.shareApp(activity, "");
                break;
            case 2:
                activity.startActivity(new Intent(activity, ActivityPrivacy.class));
                break;
            case 3:
                // ACTION_SENDTO with a mailto: URI reaches email apps only, and the app name is
                // used as the subject. If no app can handle it, startActivity throws
                // ActivityNotFoundException, and the same holds for openLink.
                activity.startActivity(new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + activity.getString(R.string.settings_support_email)))
                        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name)));
                break;
            case 4:
                // Opens nothing: the consent library in this build has no privacy options form. The
                // row shows only where GDPR is stored.
                break;
            case 5:
                openLink(R.string.settings_facebook_url);
                break;
            case 6:
                openLink(R.string.settings_instagram_url);
                break;
            case 7:
                openLink(R.string.settings_tiktok_url);
                break;
            case 8:
                chooseVoice();
                break;
        }
    }

    private void openLink(int urlRes) {
        // Opens the URL held in the given string resource with whatever app handles ACTION_VIEW
        // for it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(urlRes))));
    }

    private void chooseVoice() {
        // A missing SpeechManager is treated like an engine with no voices, so both cases end at
        // the toast.
        ArrayList<Voice> voices = activity.tts == null ? new ArrayList<>() : activity.tts.getVoices();
        if (voices.isEmpty()) {
            Toast.makeText(activity, R.string.settings_no_voices, Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences prefs = (SharedPreferences) activity.prefsHelper.value;
        String selected = prefs.getString("SELECTED_VOICE_NAME", null);
        String[] names = new String[voices.size()];
        // Stays -1 when no voice is stored or the stored name is no longer offered; -1 tells
        // setSingleChoiceItems to preselect no row.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            // Voices are labelled by position rather than by engine name, so the third voice is
            // voice_number formatted with 3. The name serves only to match the stored choice.
            names[i] = activity.getString(R.string.voice_number, i + 1);
            // The comparison is called on the voice's name, so a null stored name never matches.
            // If two voices shared a name, the later index would win.
            if (voices.get(i).getName().equals(selected)) checked = i;
        }
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.settings_voice)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    // which indexes both voices and names, since both were filled in the same
                    // order.
                    Voice voice = voices.get(which);
                    // The name is stored before the engine is checked, so the choice persists even
                    // when there is no engine to apply it to now.
                    prefs.edit().putString("SELECTED_VOICE_NAME", voice.getName()).apply();
                    TextToSpeech engine = activity.tts.textToSpeech;
                    if (engine != null) {
                        engine.setVoice(voice);
                        // QUEUE_FLUSH drops anything still being spoken, so the preview starts at
                        // once. It speaks the row's label, and voice_preview is the utterance id.
                        engine.speak(names[which], TextToSpeech.QUEUE_FLUSH, null, "voice_preview");
                    }
                    activity.updateVoiceLabel();
                    dialog.dismiss();
                })
                .show();
    }
}
