/*
 * Stand-in for the image-crop library's request builder (not served here): c(source, destination)
 * starts a request, d adds its options and a(context) makes the Intent that starts CropActivity,
 * which writes the image to destination and returns it; getOutput reads it from the result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class lv {
    static final String SOURCE = "crop.source", OUTPUT = "crop.output";

    private final Intent intent = new Intent();

    private lv(Uri source, Uri destination) {
        intent.putExtra(SOURCE, source).putExtra(OUTPUT, destination);
    }

    public static lv c(Uri source, Uri destination) {
        return new lv(source, destination);
    }

    public lv d(vi5 options) {
        intent.putExtras(options.bundle);
        return this;
    }

    public Intent a(Context context) {
        return new Intent(intent).setClass(context, CropActivity.class);
    }

    /** The written image's Uri in a crop result, or null. */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(OUTPUT);
    }
}
