/*
 * The online translation of the newer version (enhanced translator, voice chat, on-screen bubble):
 * a GET request to R.string.translate_api_url with sl (source, "auto" when unknown), tl (target)
 * and q (text); the answer's body is the translation.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.data.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class OnlineTranslator {

    /** The answer of an asynchronous translation, given on the main thread. */
    public interface Callback {
        void onTranslated(String translation);

        void onError(Exception error);
    }

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Translates on a background thread and answers on the main thread. */
    public static void translate(String text, String sourceLang, String targetLang, Callback callback) {
        executor.execute(() -> {
            try {
                String translation = translate(text, sourceLang, targetLang);
                mainHandler.post(() -> callback.onTranslated(translation));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }

    /** Translates on the calling thread, which must not be the main thread. */
    public static String translate(String text, String sourceLang, String targetLang) throws IOException {
        String url = MyApplication.getInstance().getString(R.string.translate_api_url)
                + "?sl=" + encode(sourceLang != null ? sourceLang : "auto")
                + "&tl=" + encode(targetLang) + "&q=" + encode(text);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) throw new IOException("Translation failed: HTTP " + status);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toString("UTF-8").trim();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
    }
}
