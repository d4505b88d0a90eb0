/*
 * Stand-in for the image-crop library uCrop (not served here): of(source, destination) starts a
 * request, withOptions adds its Options and getIntent(context) makes the Intent that starts
 * CropActivity, which writes the image to destination and returns it; getOutput reads it from the
 * result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class UCrop {
    static final String SOURCE = "crop.source", OUTPUT = "crop.output";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(SOURCE, source).putExtra(OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.bundle);
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(intent).setClass(context, CropActivity.class);
    }

    /** The written image's Uri in a crop result, or null. */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(OUTPUT);
    }

    /**
     * The title and colours of the crop screen, kept in a Bundle that the crop request carries to
     * CropActivity.
     */
    public static final class Options {
        static final String TITLE = "crop.title", BAR_COLOR = "crop.barColor", BAR_TEXT_COLOR = "crop.barTextColor",
                CONTROLS_COLOR = "crop.controlsColor";

        final Bundle bundle;

        public Options(int capacity) {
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
        public void setToolbarColor(int color) {
            bundle.putInt(BAR_COLOR, color);
        }

        /** Colour of the title bar's text. */
        public void setToolbarWidgetColor(int color) {
            bundle.putInt(BAR_TEXT_COLOR, color);
        }

        /** Colour of the active controls (the crop button). */
        public void setActiveControlsWidgetColor(int color) {
            bundle.putInt(CONTROLS_COLOR, color);
        }

        public void setToolbarTitle(String title) {
            bundle.putString(TITLE, title);
        }
    }
}
