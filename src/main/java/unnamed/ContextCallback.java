/*
 * One callback class for several screens, chosen by code: the row taps of the EntryAdapter lists
 * (0 categories, 2 dictionary results, 4 favorites, 6 idioms, 7 verbs), the language that
 * ActivityChat's launcher gets back from ActivityLanguageSelection (1) and the scroll listener of ActivityDictionaryDetails (3).
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.widget.NestedScrollView;

import com.cyrerix.dictionary_english_arabic.activities.ActivityDictionaryDetails;
import com.cyrerix.dictionary_english_arabic.activities.ActivityIdiomDetails;
import com.cyrerix.dictionary_english_arabic.activities.ActivityPhrase;
import com.cyrerix.dictionary_english_arabic.activities.ActivityVerbDetails;
import com.cyrerix.dictionary_english_arabic.data.room.table.VerbDetailsEntity;
import com.cyrerix.dictionary_english_arabic.models.CategoryHeader;
import com.cyrerix.dictionary_english_arabic.data.room.table.DictionaryEntity;

@SuppressWarnings("rawtypes")
public class ContextCallback implements ActivityResultCallback, NestedScrollView.OnScrollChangeListener {
    public final int code;
    public final Object owner;

    public ContextCallback(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    /** A tap on a row of the EntryAdapter that holds this callback. */
    public void onItemClick(Object item) {
        switch (code) {
            case 0: { // ActivityCategory: a category opens its vocabulary or phrases
                CategoryHeader header = (CategoryHeader) item;
                if (header.getItemType() == CategoryHeader.TYPE_HEADER) break;
                Activity activity = (Activity) owner;
                activity.startActivity(new Intent(activity, ActivityPhrase.class)
                        .putExtra("cat_id", header.getData().id).putExtra("cat_name", header.getData().name)
                        .putExtra("type", header.getItemType() == CategoryHeader.TYPE_VOCABULARY ? "vocabulary" : "phrases"));
                break;
            }
            case 2: // ActivityDictionary: a result opens its details
            case 4: { // ActivityFavorites: a favorite opens its details
                DictionaryEntity entity = (DictionaryEntity) item;
                Activity activity = (Activity) owner;
                activity.startActivity(new Intent(activity, ActivityDictionaryDetails.class)
                        .putExtra("word", entity.word).putExtra("result", entity.translation));
                break;
            }
            case 6: { // ActivityIdioms: an idiom opens its details; the row is {id, idiom, def, example}
                String[] row = (String[]) item;
                Activity activity = (Activity) owner;
                activity.startActivity(new Intent(activity, ActivityIdiomDetails.class)
                        .putExtra("idiom", row[1]).putExtra("def", row[2]).putExtra("example", row[3]));
                break;
            }
            case 7: { // ActivityVerbs: a verb opens its conjugation
                Activity activity = (Activity) owner;
                activity.startActivity(new Intent(activity, ActivityVerbDetails.class)
                        .putExtra("verb_name", ((VerbDetailsEntity) item).baseForm));
                break;
            }
        }
    }

    @Override
    public void onActivityResult(Object result) {
        switch (code) {
            case 1: // ActivityChat: the language chosen in ActivityLanguageSelection
                ChatClickListener.onLanguageChosen((com.cyrerix.dictionary_english_arabic.activities.ActivityChat) owner,
                        (androidx.activity.result.ActivityResult) result);
                break;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (code == 3) {
            // The word scrolled out of view moves into the toolbar title.
            ActivityDictionaryDetails activity = (ActivityDictionaryDetails) owner;
            TextView wordText = activity.binding.wordText;
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setTitle(scrollY > wordText.getBottom() && activity.word != null ? activity.word : "");
            }
        }
    }
}
