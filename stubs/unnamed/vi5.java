/*
 * Stand-in for the options of the image-crop library (not served here): the title and colours
 * of the crop screen, kept in a Bundle that the crop request carries to CropActivity.
 */
package unnamed;

import android.os.Bundle;

public final class vi5 {
    static final String TITLE = "crop.title", BAR_COLOR = "crop.barColor", BAR_TEXT_COLOR = "crop.barTextColor",
            CONTROLS_COLOR = "crop.controlsColor";

    final Bundle bundle;

    public vi5(int capacity) {
        bundle = new Bundle(capacity);
    }

    // r, w, y, x and C switch the crop frame, grid and gesture settings of the library's screen;
    // this stand-in always keeps the whole image, so they change nothing.
    public void r() {
    }

    public void w() {
    }

    public void y() {
    }

    public void x() {
    }

    public void C() {
    }

    /** Colour of the screen's title bar. */
    public void z(int color) {
        bundle.putInt(BAR_COLOR, color);
    }

    /** Colour of the title bar's text. */
    public void B(int color) {
        bundle.putInt(BAR_TEXT_COLOR, color);
    }

    /** Colour of the active controls (the crop button). */
    public void o(int color) {
        bundle.putInt(CONTROLS_COLOR, color);
    }

    public void A(String title) {
        bundle.putString(TITLE, title);
    }
}
