/*
 * The what's-new screen's get-started button: opens the main screen and closes what's-new.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyrerix.dictionary_english_arabic.ActivityMain;

/**
 * Each click starts ActivityMain from the stored activity and then finishes that activity.
 */
public final class GetStartedListener implements View.OnClickListener {

    public final Activity activity;
    public final int code;

    public GetStartedListener(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ActivityMain.class));
        // Finishing after startActivity means Back from the main screen does not return to this
        // screen.
        activity.finish();
    }
}
