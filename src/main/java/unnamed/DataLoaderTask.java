/*
 * One Runnable for the loads of several screens, chosen by code: 0 ActivityCategory, 1 ActivityChat,
 * 2 ActivityDictionary (posted on its app bar), 3 ActivityFavorites, 4 ActivityIdioms,
 * 5 ActivityInstructions, 6 ActivityLanguageSelection, 8 ActivityVerbs.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityDictionary;
import com.cyrerix.dictionary_english_arabic.activities.ActivityFavorites;
import com.cyrerix.dictionary_english_arabic.activities.ActivityCategory;
import com.cyrerix.dictionary_english_arabic.activities.ActivityIdioms;
import com.cyrerix.dictionary_english_arabic.activities.ActivityVerbs;
import com.cyrerix.dictionary_english_arabic.data.room.table.CategoriesEntity;
import com.cyrerix.dictionary_english_arabic.models.CategoryHeader;
import com.cyrerix.dictionary_english_arabic.activities.ActivityInstructions;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;
import com.cyrerix.dictionary_english_arabic.data.room.table.DictionaryEntity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance does one job fixed by code, and run casts owner to the activity that case names
 * without checking, so a mismatched pair fails with a ClassCastException. Codes with no case, such
 * as 7, make run do nothing. Cases 0, 3, 4 and 5 do their reading on the thread that calls run and
 * then post the view work to the UI thread. Case 2 touches views directly, so it must itself run
 * on the UI thread.
 */
public class DataLoaderTask implements Runnable {
    /**
     * Selects the case in run; it is fixed at construction.
     */
    public final int code;
    /**
     * Cast in run to the activity of the chosen case.
     */
    public final Object owner;

    public DataLoaderTask(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (code) {
            case 0: // ActivityCategory: the categories under a vocabulary and a phrases header
                loadCategories((ActivityCategory) owner);
                break;
            case 1: { // ActivityChat: the names of its two languages on the buttons
                com.cyrerix.dictionary_english_arabic.activities.ActivityChat chat =
                        (com.cyrerix.dictionary_english_arabic.activities.ActivityChat) owner;
                // The label update is posted through the chat's handler and skipped when the chat
                // is no longer active, so a screen that has gone is not touched.
                chat.handler.post(() -> {
                    if (chat.isActive()) chat.updateLanguageLabels();
                });
                break;
            }
            case 2: { // ActivityDictionary, once laid out: the search field takes focus and the keyboard
                ActivityDictionary activity = (ActivityDictionary) owner;
                TextInputEditText editText = activity.binding.editText;
                // The field takes focus first, because showSoftInput acts on the view that holds
                // focus.
                editText.requestFocus();
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                break;
            }
            case 3: { // ActivityFavorites: the favorite rows, read off the UI thread
                ActivityFavorites activity = (ActivityFavorites) owner;
                // The query runs on the calling thread. Only the finished list is carried into the
                // UI block, which sets the rows, shows the empty group only when there are no
                // favorites, and hides the progress bar.
                List<DictionaryEntity> favorites = AppDatabase.getInstance(activity).get().getFavorites();
                activity.runOnUiThread(() -> {
                    activity.adapter.setEntries(favorites);
                    activity.binding.emptyGroup.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
                    activity.binding.progressBar.setVisibility(View.GONE);
                });
                break;
            }
            case 4: // ActivityIdioms: the next page of the idioms matching the search
                loadIdioms((ActivityIdioms) owner);
                break;
            case 5: { // ActivityInstructions: the guide picture, read off the UI thread and shown on it
                ActivityInstructions activity = (ActivityInstructions) owner;
                // The drawable is loaded on the calling thread. It is set only if the binding is
                // still non-null when the posted block runs.
                Drawable guide = ContextCompat.getDrawable(activity, R.drawable.settings_guide);
                activity.runOnUiThread(() -> {
                    if (activity.binding != null) ((ImageView) activity.binding.gifGuide).setImageDrawable(guide);
                });
                break;
            }
            case 6: // ActivityLanguageSelection: the downloaded and the other languages
                LanguageAdapter.load((com.cyrerix.dictionary_english_arabic.activities.translator.ActivityLanguageSelection) owner);
                break;
            case 8: { // ActivityVerbs: every verb
                ActivityVerbs activity = (ActivityVerbs) owner;
                VerbsSearchListener.show(activity, AppDatabase.getInstance(activity).get().getVerbDetails(""));
                break;
            }
        }
    }

    /** Idioms read per page by ActivityIdioms. */
    public static final int IDIOMS_PAGE = 20;

    /**
     * Builds one flat list: for vocabulary and then phrases, a header followed by that type's
     * categories in database order. A type with no categories gets no header. For example, three
     * vocabulary categories and no phrases give [vocabulary header, v1, v2, v3].
     */
    private static void loadCategories(ActivityCategory activity) {
        List<CategoriesEntity> categories = AppDatabase.getInstance(activity).get().getCategories();
        List<CategoryHeader> items = new ArrayList<>();
        for (int type : new int[]{CategoryHeader.TYPE_VOCABULARY, CategoryHeader.TYPE_PHRASE}) {
            List<CategoryHeader> group = new ArrayList<>();
            for (CategoriesEntity category : categories) {
                // Every category is wrapped again on each pass, and only those whose item type
                // matches the current pass are kept.
                CategoryHeader item = new CategoryHeader(category);
                if (item.getItemType() == type) group.add(item);
            }
            if (group.isEmpty()) continue;
            items.add(new CategoryHeader(activity.getString(type == CategoryHeader.TYPE_VOCABULARY
                    ? R.string.lists_vocabulary : R.string.phrases)));
            items.addAll(group);
        }
        activity.runOnUiThread(() -> {
            activity.adapter.submitList(items);
            // The empty group shows only when both groups were skipped.
            activity.binding.emptyGroup.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * The query and the offset are captured before the read, so the UI step can tell whether the
     * search moved on while the page was being read.
     */
    private static void loadIdioms(ActivityIdioms activity) {
        String query = activity.searchQuery;
        int offset = activity.pageOffset;
        // Reads at most IDIOMS_PAGE rows, starting at the captured offset.
        List<String[]> rows = AppDatabase.getInstance(activity).get().getIdioms(query, IDIOMS_PAGE, offset);
        activity.mainHandler.post(() -> {
            if (activity.isDestroyed()) return;
            // isLoading is cleared on both paths below, after the destroyed check.
            activity.isLoading = false;
            // The search changed while this page was read: read the first page of the new one.
            if (!query.equals(activity.searchQuery) || offset != activity.pageOffset) {
                activity.loadIdioms();
                return;
            }
            activity.idioms.addAll(rows);
            // The offset advances by the rows actually read. For example, at offset 40 a read of
            // 13 rows moves it to 53 and sets endReached. A final page of exactly 20 rows leaves
            // endReached false until the next read returns 0.
            activity.pageOffset += rows.size();
            activity.endReached = rows.size() < IDIOMS_PAGE;
            // A fresh copy is submitted each time, so the adapter never holds the list that later
            // pages append to.
            activity.adapter.submitList(new ArrayList<>(activity.idioms));
            activity.binding.progressBar.setVisibility(View.GONE);
            activity.binding.emptyGroup.setVisibility(activity.idioms.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
