/*
 * The clicks of ActivityInstructions, chosen by code: 0 the watch-video button opens the guide
 * video, 1 the toolbar's up arrow closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityInstructions;

public class InstructionsClickListener implements View.OnClickListener {
    public final ActivityInstructions activity;
    public final int code;

    public InstructionsClickListener(ActivityInstructions activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.settings_video_url))));
        } else {
            activity.finish();
        }
    }
}
