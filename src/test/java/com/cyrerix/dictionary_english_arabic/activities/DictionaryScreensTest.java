/*
 * Checks the dictionary search, word details and favorites screens against the Room database
 * opened from the app's asset. Each test clears the AppDatabase singleton so it reopens on that
 * test's own files, and await steps the main looper while real background threads run the queries.
 * Favorites are toggled from the details menu and read back through a fresh ActivityFavorites.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;
import com.cyrerix.dictionary_english_arabic.data.room.table.DictionaryEntity;
import com.cyrerix.dictionary_english_arabic.models.DictEntry;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The dictionary search, details and favorites screens of the newer version, on the bundled Room database. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryScreensTest {

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "com.cyrerix.dictionary_english_arabic.androidx-startup");
        // Each test has its own files, so the database is opened again from the asset.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so it is written with a null target; clearing it makes the next
        // getInstance build a new database.
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds; the database work runs on background threads. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of wall time; each turn sleeps 20 ms so the background threads can finish,
        // then advances the looper clock 100 ms so their posted results, and any delayed posts
        // within that span, run.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static List<String> words(List<?> entries) {
        List<String> words = new ArrayList<>();
        // The cast assumes every entry is a DictionaryEntity; any other type throws
        // ClassCastException.
        for (Object entry : entries) words.add(((DictionaryEntity) entry).word);
        return words;
    }

    @Test
    public void searchListsMatchingRowsAndShowsEmptyStateWithoutMatch() throws Exception {
        ActivityDictionary activity = Robolectric.buildActivity(ActivityDictionary.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_search_hint).getVisibility());

        TextInputEditText editText = activity.findViewById(R.id.editText);
        editText.setText("boo");
        await(() -> activity.adapter.getEntryCount() > 0);
        // "boo" gives only book and bookshop: notebook, which the details test finds in the
        // database, also contains "boo" but is left out.
        assertEquals(List.of("book", "bookshop"), words(activity.adapter.entries));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The list is measured and laid out by hand so it creates child views; without this
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("book", ((TextView) list.getChildAt(0).findViewById(R.id.tv_entry_word)).getText().toString());

        editText.setText("qwxz");
        await(() -> activity.adapter.getEntryCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // The empty state's translate button hands the text to the translator.
        activity.findViewById(R.id.translate).performClick();
        Intent translate = shadowOf(activity).getNextStartedActivity();
        assertEquals("qwxz", translate.getStringExtra("source_text"));

        // A tap on a result opens its details with the row's word and translation.
        editText.setText("water");
        await(() -> activity.adapter.getEntryCount() == 1);
        // Laid out again so child 0 holds the new single "water" row and not a stale one.
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDictionaryDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("ماء", next.getStringExtra("result"));
    }

    private static ActivityDictionaryDetails details(String word, String result) throws Exception {
        Intent intent = new Intent().putExtra("word", word).putExtra("result", result);
        ActivityDictionaryDetails activity = Robolectric.buildActivity(ActivityDictionaryDetails.class, intent).setup().get();
        // Waits for both the loaded row and the hidden progress bar, so the returned screen has
        // finished binding.
        await(() -> activity.entity != null && activity.binding.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void detailsShowTheRowWithSynonymsAndRelatedResults() throws Exception {
        ActivityDictionaryDetails activity = details("big", "كبير");
        assertEquals("big", activity.binding.wordText.getText().toString());
        assertEquals("كبير", activity.binding.resultText.getText().toString().trim());
        assertEquals(1, activity.binding.chipGroupSynonyms.getChildCount());
        assertEquals("large", ((TextView) activity.binding.chipGroupSynonyms.getChildAt(0)).getText().toString());

        ActivityDictionaryDetails book = details("book", "كتاب");
        List<String> related = new ArrayList<>();
        for (DictEntry entry : book.adapter.entries) related.add(entry.getWord());
        // For "book" the related results are bookshop and notebook, in that order, without book
        // itself.
        assertEquals(List.of("bookshop", "notebook"), related);
    }

    @Test
    public void detailsSpeakAnArabicWordInArabic() throws Exception {
        Intent intent = new Intent().putExtra("word", "ماء").putExtra("result", "water");
        ActivityDictionaryDetails activity = Robolectric.buildActivity(ActivityDictionaryDetails.class, intent).setup().get();
        // The TextToSpeech engine is created asynchronously, and the test fires its init callback
        // with SUCCESS itself.
        await(() -> activity.tts.textToSpeech != null);
        shadowOf(activity.tts.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        activity.binding.speakButton.performClick();
        // An Arabic word switches the engine's language to "ar" before it speaks.
        assertEquals("ar", shadowOf(activity.tts.textToSpeech).getCurrentLanguage().getLanguage());
        assertEquals("ماء", shadowOf(activity.tts.textToSpeech).getLastSpokenText());
    }

    /** ActivityMain's sheet opens the favorites with this intent; ActivityMain itself stops at its package check. */
    private static List<String> favorites() throws Exception {
        Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityFavorites activity = Robolectric.buildActivity(ActivityFavorites.class, intent).setup().get();
        // Either rows or the empty group ends the wait, so an empty favorites list returns an
        // empty list and does not time out.
        await(() -> activity.binding.progressBar.getVisibility() == View.GONE
                && (activity.adapter.getEntryCount() > 0 || activity.binding.emptyGroup.getVisibility() == View.VISIBLE));
        return words(activity.adapter.entries);
    }

    @Test
    public void favoriteSetInDetailsAppearsInFavoritesAndUnsetDisappears() throws Exception {
        assertEquals(List.of(), favorites());

        ActivityDictionaryDetails activity = details("sun", "شمس");
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        // Priority 1 on the row is what marks it as a favorite.
        assertEquals(Integer.valueOf(1), activity.entity.priority);
        assertEquals(List.of("sun"), favorites());

        // The same menu item clicked again removes the mark.
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        assertTrue(favorites().isEmpty());
    }
}
