/*
 * Click listener that does nothing: set on the OCR preview so that taps on the image are taken
 * and go no further.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
