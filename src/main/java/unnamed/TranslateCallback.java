/*
 * The callbacks of ActivityTranslate, chosen by code: 0 the language chosen in
 * ActivityLanguageSelection, 1 the downloaded models could not be listed, 3 an enhanced
 * translation finished, 4 an on-device translation failed, 6 the system bar insets of the
 * full-text dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityTranslate;
import com.google.android.gms.tasks.OnFailureListener;

public final class TranslateCallback implements ActivityResultCallback<ActivityResult>, OnFailureListener,
        OnApplyWindowInsetsListener {
    public final ActivityTranslate activity;
    public final int code;

    public TranslateCallback(ActivityTranslate activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (code != 0 || result.getResultCode() != Activity.RESULT_OK || data == null) return;
        String language = data.getStringExtra("langSelected");
        if (language == null) return;
        if ("From".equals(data.getStringExtra("actionType"))) activity.sourceLanguage = language;
        else activity.targetLanguage = language;
        // The cached translator was built for the old pair.
        if (activity.translator != null) {
            activity.translator.close();
            activity.translator = null;
        }
        activity.updateLanguageLabels();
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        if (!activity.isActivityAlive()) return;
        ResultCallback.showInput(activity);
        Toast.makeText(activity, R.string.translation_failed, Toast.LENGTH_SHORT).show();
    }

    /** Code 3: the enhanced translation has been shown, or failed. */
    public void onTranslationDone(TranslationTask task) {
        if (task.error != null) onFailure(task.error);
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
