package app.data;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import lib.toast.util.ToastHelper;

/**
 * Translates one text online: shows the progress bar, requests the translation from the service
 * at R.string.translate_api_url, puts the answer into the result view and stores it in the
 * translation history.
 */
public class TranslateTask extends AsyncTask<Void, Void, String> {
    private final Context context;
    private final TextView resultView;
    private final ProgressBar progressBar;
    private final String text, sourceCode, targetCode;

    public TranslateTask(Context context, TextView resultView, ProgressBar progressBar, String text,
            String sourceCode, String targetCode, int sourcePosition, int targetPosition) {
        this.context = context;
        this.resultView = resultView;
        this.progressBar = progressBar;
        this.text = text;
        this.sourceCode = sourceCode;
        this.targetCode = targetCode;
    }

    @Override
    protected void onPreExecute() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            String url = context.getString(R.string.translate_api_url)
                    + "?sl=" + URLEncoder.encode(sourceCode, "UTF-8")
                    + "&tl=" + URLEncoder.encode(targetCode, "UTF-8")
                    + "&q=" + URLEncoder.encode(text, "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                String result = new String(out.toByteArray(), StandardCharsets.UTF_8);
                AppDatabase.getInstance(context).get().addTranslation(text, result, sourceCode, targetCode);
                return result;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        progressBar.setVisibility(View.GONE);
        if (result == null) {
            ToastHelper.show(context, context.getString(R.string.noCnx), Toast.LENGTH_LONG, 3);
        } else {
            resultView.setText(result);
        }
    }
}
