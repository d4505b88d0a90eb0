/*
 * The activity results of ActivityTranslateOnScreen, chosen by code: 0 the notification permission
 * (the bubble starts whatever the answer), 1 the language selection: the picked code for the side
 * named by "actionType", refused when it equals the other side.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityTranslateOnScreen;

public final class ActivityResultHandler implements ActivityResultCallback<Object> {
    public final ActivityTranslateOnScreen activity;
    public final int code;

    public ActivityResultHandler(ActivityTranslateOnScreen activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onActivityResult(Object result) {
        if (code != 1) return;
        ActivityResult activityResult = (ActivityResult) result;
        Intent data = activityResult.getData();
        if (activityResult.getResultCode() != Activity.RESULT_OK || data == null) return;
        String selected = data.getStringExtra("langSelected");
        if (selected == null) return;
        boolean source = "From".equals(data.getStringExtra("actionType"));
        if (selected.equals(source ? activity.toLangCode : activity.fromLangCode)) {
            NetworkUtils.showToast(activity, activity.getString(R.string.same_language_error));
            return;
        }
        if (source) {
            activity.fromLangCode = selected;
        } else {
            activity.toLangCode = selected;
        }
        activity.updateLanguageLabels();
        activity.sendSyncBroadcast();
    }
}
