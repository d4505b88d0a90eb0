/*
 * ActivityTranslate's scroll-to-top button shows once the screen is scrolled down.
 */
package unnamed;

import android.view.View;

import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityTranslate;

public final class ScrollListener implements View.OnScrollChangeListener {
    public final ActivityTranslate activity;

    public ScrollListener(ActivityTranslate activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // scrollY is in pixels: at 301 the button shows, at 300 or less it hides; this runs on
        // every scroll step, so the calls repeat.
        if (scrollY > 300) activity.binding.fabScrollUp.show();
        else activity.binding.fabScrollUp.hide();
    }
}
