/*
 * Fills ActivityDictionaryDetails' synonyms and related results from the dictionary table: the
 * synonyms are the other words with the same translation, shown as chips that speak themselves;
 * the related results are the other words that contain the word, with their translations.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;
import com.cyrerix.dictionary_english_arabic.data.room.DAO;
import com.cyrerix.dictionary_english_arabic.data.room.table.DictionaryEntity;
import com.cyrerix.dictionary_english_arabic.models.DictEntry;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Holds everything one lookup needs; search reads the database on the calling thread and then
 * posts the view updates to the UI thread.
 */
public class SearchTask {
    public final Activity activity;
    public final TextView resultView;
    public final ChipGroup chipGroup;
    public final RecyclerView recyclerView;
    public final DictionaryAdapter adapter;
    public final ProgressBar progressBar;
    public final String word, fromLang, toLang;
    public final Executor executor;
    public final SpeechManager speech;

    public SearchTask(Activity activity, TextView resultView, ChipGroup chipGroup, RecyclerView recyclerView,
                      DictionaryAdapter adapter, ProgressBar progressBar, String word, String fromLang,
                      String toLang, Executor executor, SpeechManager speech) {
        this.activity = activity;
        this.resultView = resultView;
        this.chipGroup = chipGroup;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.word = word;
        this.fromLang = fromLang;
        this.toLang = toLang;
        this.executor = executor;
        this.speech = speech;
    }

    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Runs off the UI thread; the views change on it. */
    public void search() {
        // Every query runs here, so search must not be called on the UI thread, where Room refuses
        // queries by default.
        DAO dao = AppDatabase.getInstance(activity).get();
        DictionaryEntity entity = dao.getWord(word);
        // An unknown word skips the synonyms query and yields none, hiding the chips; related
        // words are still looked up.
        List<DictionaryEntity> synonyms = entity != null ? dao.getSynonyms(word, entity.translation) : new ArrayList<>();
        List<DictEntry> related = new ArrayList<>();
        for (DictionaryEntity row : dao.getRelated(word)) {
            // Translations split on a Latin or Arabic comma with any spaces around it, so "big،
            // large , huge" gives three items; the score divides as double, so cat within category
            // scores 3/8 = 0.375 instead of integer 0.
            related.add(new DictEntry(row.word, Arrays.asList(row.translation.split("\\s*[,،]\\s*")),
                    (double) word.length() / row.word.length()));
        }
        activity.runOnUiThread(() -> {
            // Chips of an earlier search are removed first so they do not pile up.
            chipGroup.removeAllViews();
            for (DictionaryEntity synonym : synonyms) {
                Chip chip = new Chip(activity);
                chip.setText(synonym.word);
                // Each chip speaks its own word; with no speech manager the click does nothing.
                chip.setOnClickListener(v -> {
                    if (speech != null) speech.speak(synonym.word);
                });
                chipGroup.addView(chip);
            }
            // Each section shows only when it has items.
            chipGroup.setVisibility(synonyms.isEmpty() ? View.GONE : View.VISIBLE);
            adapter.setEntries(related);
            recyclerView.setVisibility(related.isEmpty() ? View.GONE : View.VISIBLE);
            // The progress bar hides only after both sections are filled.
            setLoading(false);
        });
    }
}
