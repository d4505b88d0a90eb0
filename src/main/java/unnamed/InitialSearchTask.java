/*
 * One task class for several screens. With a text, a field and ActivityDictionary it searches the
 * text that the field already holds when the screen opens. The (code, screen, a, b) form serves
 * ActivityOcr (0, saves the image path and its text) and ActivityPhrase (1, table and category).
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.cyrerix.dictionary_english_arabic.activities.ActivityDictionary;
import com.cyrerix.dictionary_english_arabic.activities.ActivityOcr;
import com.cyrerix.dictionary_english_arabic.activities.ActivityPhrase;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;
import com.cyrerix.dictionary_english_arabic.data.room.DAO;

import java.util.List;

public class InitialSearchTask implements Runnable {
    public final int code;
    public final Object owner;
    public final String first, second;
    public EditText editText;

    public InitialSearchTask(String text, EditText editText, ActivityDictionary activity) {
        this(-1, activity, text, null);
        this.editText = editText;
    }

    public InitialSearchTask(int code, Object owner, String first, String second) {
        this.code = code;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (code) {
            case -1: { // ActivityDictionary: a field already holding text is searched at once
                ActivityDictionary activity = (ActivityDictionary) owner;
                if (first.isEmpty()) return;
                editText.setSelection(editText.length());
                activity.searchHelper = new EmptyStateHelper(0, activity, first);
                activity.handler.post(activity.searchHelper);
                break;
            }
            case 0: // ActivityOcr: the text found is stored in the OCR history with its image
                AppDatabase.getInstance((ActivityOcr) owner).get().addOcr(first, second);
                break;
            case 1: { // ActivityPhrase: the category's words (table "vocabulary") or phrases
                ActivityPhrase activity = (ActivityPhrase) owner;
                DAO dao = AppDatabase.getInstance(activity).get();
                int catId = Integer.parseInt(second);
                List<?> rows = "vocabulary".equals(first) ? dao.getVocabulary(catId) : dao.getPhrases(catId);
                activity.runOnUiThread(() -> {
                    activity.adapter.submitList(rows);
                    ((ProgressBar) activity.binding.second).setVisibility(View.GONE);
                });
                break;
            }
        }
    }
}
