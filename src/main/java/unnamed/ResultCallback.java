/*
 * The steps of a standard (on-device) translation of ActivityTranslate, chosen by code:
 * 1 offline, with the downloaded models listed: translate if both languages are downloaded, else
 * tell that a download is needed; 2 online, models listed, and 3 online, listing failed: translate
 * (the models are downloaded first); 5 the models are ready: translate the text and show it.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityTranslate;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.Set;

public final class ResultCallback implements OnSuccessListener<Object>, OnFailureListener {
    public final ActivityTranslate activity;
    public final String inputText;
    public final int code;

    public ResultCallback(ActivityTranslate activity, String inputText, int code) {
        this.activity = activity;
        this.inputText = inputText;
        this.code = code;
    }

    @Override
    public void onSuccess(Object result) {
        if (!activity.isActivityAlive()) return;
        switch (code) {
            case 1: {
                Set<?> downloaded = (Set<?>) result;
                if (downloaded.contains(activity.sourceLanguage) && downloaded.contains(activity.targetLanguage)) {
                    activity.translateText(inputText);
                } else {
                    showInput(activity);
                    Toast.makeText(activity, R.string.model_not_downloaded, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 2:
                activity.translateText(inputText);
                break;
            case 5: {
                LanguageTranslator translator = activity.translator;
                if (translator == null) return;
                translator.translate(inputText).addOnSuccessListener(TaskExecutors.MAIN_THREAD, translation -> {
                    if (!activity.isActivityAlive()) return;
                    activity.setProgressVisible(false);
                    activity.binding.tvResult.setText(translation);
                }).addOnFailureListener(TaskExecutors.MAIN_THREAD, new TranslateCallback(activity, 4));
                break;
            }
        }
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        if (code == 3 && activity.isActivityAlive()) activity.translateText(inputText);
    }

    /** Back to the input state after a translation that gave nothing, the input kept. */
    public static void showInput(ActivityTranslate activity) {
        activity.setProgressVisible(false);
        ViewVisibility.apply(View.GONE, activity.binding.lyResult, activity.binding.lyParent);
        ViewVisibility.apply(View.VISIBLE, activity.binding.btnTranslate, activity.binding.lyParent);
        ViewVisibility.apply(View.VISIBLE, activity.binding.btnSpeak, activity.binding.lyParent);
    }
}
