/*
 * One callback class chosen by code: 3 takes the row taps of ActivityPhrase's list and speaks the
 * tapped phrase or word.
 */
package unnamed;

import com.cyrerix.dictionary_english_arabic.activities.ActivityPhrase;
import com.cyrerix.dictionary_english_arabic.data.room.table.PhrasesEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.VocabularyEntity;

public final class ViewFactory {
    public final int code;
    public final Object owner;

    public ViewFactory(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    /** A tap on a row of the EntryAdapter that holds this factory. */
    public void onItemClick(Object item) {
        if (code == 3) {
            ActivityPhrase activity = (ActivityPhrase) owner;
            String text = item instanceof PhrasesEntity ? ((PhrasesEntity) item).phrase : ((VocabularyEntity) item).word;
            if (activity.speechManager != null) activity.speechManager.speak(text);
        }
    }
}
