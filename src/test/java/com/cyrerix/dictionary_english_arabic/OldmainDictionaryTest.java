/*
 * Checks ActivityMain's dictionary tab searching in both language directions, its empty-query
 * state, and the favorite toggle on Details_Dictionary. listed() sets a query without submitting
 * it, waits with idle(), and reads the adapter's items instead of views, so layout plays no part.
 * The favorite test searches the "dictionary_en" table through DatabaseHelper directly and checks
 * the stored flag by reading favorites back after each menu tap.
 */
package com.cyrerix.dictionary_english_arabic;

import static com.cyrerix.dictionary_english_arabic.OldmainTestSupport.idle;
import static com.cyrerix.dictionary_english_arabic.OldmainTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.cyrerix.dictionary_english_arabic.activity.details.Details_Dictionary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.adapter.WordAdapter;
import app.data.AppPreferences;
import app.database.DatabaseHelper;
import app.dictionary.fragments.SearchFragment;
import app.model.PhraseEntry;

/** The dictionary tab's search in both directions and the details screen's favorite toggle. */
@RunWith(RobolectricTestRunner.class)
public class OldmainDictionaryTest {

    private static List<String> listed(SearchFragment fragment, String query) {
        fragment.binding.searchView.setQuery(query, false);
        idle();
        List<String> words = new ArrayList<>();
        // Collects each entry's target text in adapter order: for "wor", that gives word, work,
        // world.
        for (PhraseEntry entry : ((WordAdapter) fragment.binding.recyclerView.getAdapter()).items) words.add(entry.getTargetText());
        return words;
    }

    @Test
    public void searchesEachDirectionFromTheAsset() {
        SearchFragment fragment = startMain(new Intent()).dictionaryFragment;
        // Adapter order is compared as is, and the three matches come back in alphabetical order.
        assertEquals(List.of("word", "work", "world"), listed(fragment, "wor"));
        assertEquals(View.GONE, fragment.binding.lyResult.getVisibility());

        // The language switch saves the Arabic-English table, which the shown query and the next search read.
        fragment.binding.iconSwitch.performClick();
        // The switch saves the tableAr string as the table preference.
        assertEquals(fragment.getString(R.string.tableAr), new AppPreferences(fragment.requireContext()).getTable(""));
        // The switch also empties the list: the earlier English results are not shown again.
        assertEquals(0, fragment.binding.recyclerView.getAdapter().getItemCount());
        // The Arabic query "ك" now lists Arabic entries, proving the next search reads the
        // switched table.
        assertEquals(List.of("كبير", "كتاب", "كلمة"), listed(fragment, "ك"));
    }

    @Test
    public void emptyQueryShowsNoResults() {
        SearchFragment fragment = startMain(new Intent()).dictionaryFragment;
        listed(fragment, "wor");
        // An empty query empties the list and makes lyResult visible, whereas with results it
        // stays gone.
        assertEquals(0, listed(fragment, "").size());
        assertEquals(View.VISIBLE, fragment.binding.lyResult.getVisibility());
    }

    @Test
    public void favoriteToggleFromDetailsWritesTheFlag() {
        DatabaseHelper db = new DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication());
        db.copyDatabaseIfMissing();
        String table = "dictionary_en";
        PhraseEntry house = db.searchWords("house", table, false).get(0);

        // The whole entry goes in as the "Search" extra, with Type "Search", and the screen shows
        // its word.
        Intent intent = new Intent().putExtra("Type", "Search").putExtra("Search", house);
        Details_Dictionary details = Robolectric.buildActivity(Details_Dictionary.class, intent).setup().get();
        assertEquals("house", details.binding.wordText.getText().toString());

        // The first tap adds "house": exactly one favorite, and it is "house".
        shadowOf(details).clickMenuItem(R.id.action_favorites);
        List<PhraseEntry> favorites = db.getFavoriteWords(table);
        assertEquals(1, favorites.size());
        assertEquals("house", favorites.get(0).getTargetText());

        // A second tap on the same screen removes it again.
        shadowOf(details).clickMenuItem(R.id.action_favorites);
        assertTrue(db.getFavoriteWords(table).isEmpty());

        // Opened again after the removal, "house" is no favorite: the first tap adds it back.
        intent.putExtra("Search", db.searchWords("house", table, false).get(0));
        // A new screen built from the freshly searched entry, whose flag now reads as not
        // favorite.
        Details_Dictionary again = Robolectric.buildActivity(Details_Dictionary.class, intent).setup().get();
        shadowOf(again).clickMenuItem(R.id.action_favorites);
        assertEquals(1, db.getFavoriteWords(table).size());
        // The details screen shows no action bar title.
        assertEquals(0, again.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
    }
}
