/*
 * Stand-in for ML Kit's input image (ML Kit is not served here): the encoded bytes of the image
 * that a content or file Uri points at, read once when the image is made.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class InputImage {
    final byte[] data;

    private InputImage(byte[] data) {
        this.data = data;
    }

    /** Reads the image at uri; throws when it can't be opened. */
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new FileNotFoundException(String.valueOf(uri));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new InputImage(out.toByteArray());
        }
    }
}
