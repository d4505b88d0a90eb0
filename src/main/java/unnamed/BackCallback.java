/*
 * Back handling of ActivitySettings: like the toolbar's up arrow, back opens ActivityMain and
 * finishes the settings screen.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import com.cyrerix.dictionary_english_arabic.ActivityMain;
import com.cyrerix.dictionary_english_arabic.activities.ActivitySettings;

public class BackCallback extends OnBackPressedCallback {
    public final ActivitySettings activity;

    public BackCallback(ActivitySettings activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.startActivity(new Intent(activity, ActivityMain.class));
        activity.finish();
    }
}
