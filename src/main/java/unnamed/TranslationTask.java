/*
 * One enhanced (online) translation of ActivityTranslate: start resets the result views, the
 * request runs on the given executor (TranslationRunnable 0) through OnlineTranslator, and the
 * answer is shown on the main thread (TranslationRunnable 1), then the callback is told.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import java.util.concurrent.ExecutorService;

public final class TranslationTask {
    public final Activity activity;
    public final TextView resultView;
    public final ChipGroup synonymsGroup;
    public final RecyclerView dictionaryList;
    public final DictionaryAdapter dictionaryAdapter;
    public final ProgressBar progressBar;
    public final String text, sourceLanguage, targetLanguage;
    public final ExecutorService executor;
    public final SpeechManager speechManager;
    public TranslateCallback callback;
    public volatile String result;
    public volatile Exception error;

    public TranslationTask(Activity activity, TextView resultView, ChipGroup synonymsGroup,
                           RecyclerView dictionaryList, DictionaryAdapter dictionaryAdapter,
                           ProgressBar progressBar, String text, String sourceLanguage,
                           String targetLanguage, ExecutorService executor, SpeechManager speechManager) {
        this.activity = activity;
        this.resultView = resultView;
        this.synonymsGroup = synonymsGroup;
        this.dictionaryList = dictionaryList;
        this.dictionaryAdapter = dictionaryAdapter;
        this.progressBar = progressBar;
        this.text = text;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.executor = executor;
        this.speechManager = speechManager;
    }

    /**
     * Clears the previous result; the service answers with the translation alone, so the synonyms
     * and the dictionary entries stay hidden.
     */
    public void start(boolean showProgress) {
        resultView.setText("");
        synonymsGroup.removeAllViews();
        synonymsGroup.setVisibility(View.GONE);
        dictionaryAdapter.setEntries(null);
        dictionaryList.setVisibility(View.GONE);
        progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    /** On the executor: the request. */
    public void fetch() {
        try {
            result = OnlineTranslator.translate(text, sourceLanguage, targetLanguage);
        } catch (Exception e) {
            error = e;
        }
        activity.runOnUiThread(new TranslationRunnable(this, 1));
    }

    /** On the main thread: the answer. */
    public void deliver() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        progressBar.setVisibility(View.GONE);
        if (result != null) {
            resultView.setText(result);
            if (speechManager != null) speechManager.setLanguage(targetLanguage);
        }
        if (callback != null) callback.onTranslationDone(this);
    }
}
