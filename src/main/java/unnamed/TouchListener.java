/*
 * Touches of ActivityTranslate's input field (code 0): while a finger is on the field, its own
 * text scrolls instead of the screen's scroll view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityTranslate;

public final class TouchListener implements View.OnTouchListener {
    public final int code;
    public final ActivityTranslate activity;

    public TouchListener(int code, ActivityTranslate activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (code == 0 && v.getParent() != null) {
            int action = event.getActionMasked();
            v.getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return false;
    }
}
