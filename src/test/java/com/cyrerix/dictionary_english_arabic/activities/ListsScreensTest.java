/*
 * Checks the idioms, phrase categories, verbs and translation history screens against a Room
 * database reopened from the asset for every test. Screens are started with setup(), await steps
 * the main looper until their background loads land, and tap scrolls a list row by row to click
 * one by its title. Database writes and reads outside the screens go through the app's own disk
 * executor, since Room refuses the main thread.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;
import com.cyrerix.dictionary_english_arabic.data.room.table.VerbsEntity;
import com.jaredrummler.materialspinner.MaterialSpinner;

import unnamed.AppExecutors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The idioms, phrase categories, verbs and translation history screens, on the asset database. */
@RunWith(RobolectricTestRunner.class)
public class ListsScreensTest {

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "com.cyrerix.dictionary_english_arabic.androidx-startup");
        // Each test opens its own copy of the asset database.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static instance makes the next getInstance copy the asset again, so rows
        // one test inserts never reach another.
        instance.set(null, null);
    }

    private static void await(BooleanSupplier condition) {
        // Ten seconds of wall time; each turn advances the looper 20 ms and sleeps 5 ms so
        // background threads can post, and the final idle runs whatever the last post queued.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static <T> T onDiskThread(java.util.concurrent.Callable<T> work) {
        try {
            // Runs on the app's disk executor and blocks for the result; any failure, including
            // one thrown by the work, becomes an AssertionError.
            return AppExecutors.getInstance().diskIO.submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String rowTitle(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // must have the row on screen first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title))
                .getText().toString();
    }

    /** Taps the row with this title and returns the intent it started. */
    private static Intent tap(Activity activity, RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and idling before reading puts row i on screen, so rowTitle finds its
            // holder even in a list longer than the screen.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            if (rowTitle(list, i).equals(title)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void idiomsPageSearchAndDetails() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ActivityIdioms idioms = start(ActivityIdioms.class, new Intent(context, ActivityIdioms.class));
        RecyclerView list = idioms.binding.recyclerView;
        // Three idioms are fewer than one page, so the first load already marks the end.
        await(() -> !idioms.isLoading && idioms.adapter.getItemCount() == 3);
        assertTrue(idioms.endReached);
        assertEquals("Break the ice", rowTitle(list, 0));

        SearchView search = (SearchView) ((androidx.appcompat.widget.Toolbar) idioms.findViewById(R.id.incToolbar))
                .getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("cake", false);
        await(() -> !idioms.isLoading && idioms.adapter.getItemCount() == 1);
        assertEquals("Piece of cake", rowTitle(list, 0));
        search.setQuery("no such idiom", false);
        await(() -> !idioms.isLoading && idioms.binding.emptyGroup.getVisibility() == View.VISIBLE);
        assertEquals(0, idioms.adapter.getItemCount());

        // More idioms than one page: the rest comes when the list is scrolled to its end.
        for (int i = 0; i < 25; i++) {
            // Rows are inserted through the open helper's writable database, behind the screen's
            // back, so only a new query shows them.
            AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO idioms (idiom, def, example) VALUES (?, ?, ?)", new Object[]{"Idiom " + i, "-", null});
        }
        search.setQuery("Idiom", false);
        // The search matches 25 rows but the first page holds 20, so the end is not reached yet.
        await(() -> !idioms.isLoading && idioms.adapter.getItemCount() == 20);
        assertFalse(idioms.endReached);
        assertEquals(View.GONE, idioms.binding.emptyGroup.getVisibility());
        // Scrolling far past the last row makes the list ask for the next page, which adds the
        // remaining 5 and reaches the end.
        list.scrollBy(0, 100_000);
        await(() -> !idioms.isLoading && idioms.adapter.getItemCount() == 25);
        assertTrue(idioms.endReached);
    }

    @Test
    public void idiomDetailsShowDefinitionAndExample() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ActivityIdioms idioms = start(ActivityIdioms.class, new Intent(context, ActivityIdioms.class));
        await(() -> !idioms.isLoading && idioms.adapter.getItemCount() == 3);
        Intent open = tap(idioms, idioms.binding.recyclerView, "Piece of cake");
        assertEquals(ActivityIdiomDetails.class.getName(), open.getComponent().getClassName());

        ActivityIdiomDetails details = start(ActivityIdiomDetails.class, open);
        assertEquals("Piece of cake", details.binding.tvIdiom.getText().toString());
        assertEquals("Something very easy - أمر سهل جدا", details.binding.tvDef.getText().toString());
        assertEquals("The exam was a piece of cake.", details.binding.tvExample.getText().toString());

        // An idiom without a definition or example hides those sections.
        ActivityIdiomDetails bare = start(ActivityIdiomDetails.class,
                new Intent(context, ActivityIdiomDetails.class).putExtra("idiom", "Idiom").putExtra("def", "-"));
        assertEquals(View.GONE, bare.binding.clDef.getVisibility());
        assertEquals(View.GONE, bare.binding.clExample.getVisibility());
    }

    @Test
    public void categoryOpensItsPhrases() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ActivityCategory categories = start(ActivityCategory.class, new Intent(context, ActivityCategory.class));
        await(() -> categories.adapter.getItemCount() == 6); // two headers and four categories
        RecyclerView list = categories.binding.recyclerView;
        Intent open = tap(categories, list, "Greetings");
        // Greetings carries category id 3 and the "phrases" type to the phrases screen.
        assertEquals(3, open.getIntExtra("cat_id", -1));
        assertEquals("phrases", open.getStringExtra("type"));

        ActivityPhrase phrases = start(ActivityPhrase.class, open);
        await(() -> phrases.adapter.getItemCount() == 2);
        // The binding's fields are used by name: third holds the phrase list, and second must be
        // hidden.
        RecyclerView phraseList = (RecyclerView) phrases.binding.third;
        assertEquals("Good morning", rowTitle(phraseList, 0));
        assertEquals("Thank you", rowTitle(phraseList, 1));
        assertEquals(View.GONE, ((View) phrases.binding.second).getVisibility());
    }

    @Test
    public void verbOpensItsTenses() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ActivityVerbs verbs = start(ActivityVerbs.class, new Intent(context, ActivityVerbs.class));
        await(() -> verbs.adapter.getItemCount() == 2);
        Intent open = tap(verbs, verbs.binding.recyclerView, "write");
        assertEquals("write", open.getStringExtra("verb_name"));

        ActivityVerbDetails details = start(ActivityVerbDetails.class, open);
        await(() -> details.verbEntity != null);
        VerbsEntity verb = details.verbEntity;
        TextView form = details.binding.outputText;
        assertEquals(verb.tense0, form.getText().toString());

        // Each tense picked in the spinner's list shows its form; the list leaves out the one shown.
        MaterialSpinner spinner = (MaterialSpinner) details.binding.indicatorView;
        // The spinner's drop-down list is a private field, read by reflection so its items can be
        // clicked directly.
        Field listField = MaterialSpinner.class.getDeclaredField("listView");
        listField.setAccessible(true);
        ListView tenses = (ListView) listField.get(spinner);
        for (int index = 1; index < 23; index++) {
            // The list leaves out the selected tense, which shifts later positions by one: with
            // tense 4 selected, position 4 is tense 5, so clicking position index - 1 always
            // selects index.
            tenses.performItemClick(null, index - 1, index - 1);
            assertEquals(index, spinner.getSelectedIndex());
            // The expected form is read from the public field tense0 to tense22 by name, so no
            // tense has to be written out.
            String expected = (String) VerbsEntity.class.getField("tense" + index).get(verb);
            assertEquals(expected, form.getText().toString());
        }
        assertEquals("to write", verb.tense20);
    }

    @Test
    public void storedTranslationListedThenDeleted() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Stored off the UI thread, as the app stores a translation.
        onDiskThread(() -> AppDatabase.getInstance(context).get().addTranslation("Hello", "[ar] Hello", "en", "ar"));
        ActivityHistory history = start(ActivityHistory.class, new Intent(context, ActivityHistory.class));
        // The asset holds one stored translation, Good night; with Hello added the list has two
        // rows, newest on top.
        await(() -> !history.isLoading && history.adapter.getItemCount() == 2);
        RecyclerView list = history.binding.recyclerView;
        assertEquals("Hello", rowTitle(list, 0)); // newest first
        assertEquals("Good night", rowTitle(list, 1));
        assertTrue(history.deleteAllMenuItem.isVisible());

        // clickMenuItem returns true only if the screen handled the item.
        assertTrue(shadowOf(history).clickMenuItem(R.id.action_delete_all));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> history.historyItems.isEmpty() && history.binding.emptyGroup.getVisibility() == View.VISIBLE);
        assertEquals(0, history.adapter.getItemCount());
        assertFalse(history.deleteAllMenuItem.isVisible());
        // The rows are also gone from the database, not only from the adapter.
        assertTrue(onDiskThread(() -> AppDatabase.getInstance(context).get().getTranslations(20, 0)).isEmpty());
    }
}
