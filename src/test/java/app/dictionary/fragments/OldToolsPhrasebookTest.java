/*
 * Drives the phrasebook screens under Robolectric: PhrasebookFragment hosted in a bare
 * AppCompatActivity, ActivityVocabulary with its toolbar search, and ActivityViewPager with its
 * buttons and swipes. Each test builds its screen and lets the main looper run queued work. It
 * then reads the shown rows through rows(), which lays the RecyclerView out at a fixed size and
 * sorts the row strings so that adapter order plays no part. Expected lists go through sorted()
 * for the same reason. The category screens get their input only through the three Intent extras
 * that category() builds.
 */
package app.dictionary.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activity.phrasebook.ActivityViewPager;
import com.cyrerix.dictionary_english_arabic.activity.phrasebook.ActivityVocabulary;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The phrasebook tab of ActivityMain, its category list and its pager, on the rows of assets/data_v3.db. */
@RunWith(RobolectricTestRunner.class)
public class OldToolsPhrasebookTest {

    /** "title|body|count" of each shown row. */
    static List<String> rows(RecyclerView list) {
        // Runs pending main-thread work first, so rows posted by the screen's loads are in the
        // adapter before layout.
        ShadowLooper.idleMainLooper();
        // A RecyclerView creates child views only when it is laid out. A 1080-wide exact width and
        // a height of up to 4000 give room for the few rows these tests expect, so getChildCount
        // sees them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView count = row.findViewById(R.id.count);
            // Each row becomes "text|body", plus "|count" only while the count view is visible.
            // For example, the Travel category with two entries reads "السفر|Travel|2", while the
            // vocabulary list's rows come out with no count part.
            rows.add(((TextView) row.findViewById(R.id.text)).getText() + "|" + ((TextView) row.findViewById(R.id.body)).getText()
                    + (count.getVisibility() == View.VISIBLE ? "|" + count.getText() : ""));
        }
        // Sorts by natural string order, so the result no longer depends on adapter order and
        // matches sorted(...) expectations.
        rows.sort(null);
        return rows;
    }

    static List<String> sorted(String... rows) {
        // toList gives an unmodifiable list that equals rows()' ArrayList when the elements match,
        // since List equality compares elements only.
        return List.of(rows).stream().sorted().toList();
    }

    /**
     * A Toolbar is set as the support action bar before the fragment is added, so one exists when
     * the fragment starts. commitNow creates the fragment's view synchronously, so
     * host.findViewById works as soon as this returns.
     */
    private AppCompatActivity showTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setSupportActionBar(new Toolbar(host));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PhrasebookFragment()).commitNow();
        return host;
    }

    @Test
    public void listsCategoriesWithCountsAndOpensOne() {
        AppCompatActivity host = showTab();
        assertEquals(sorted("الألوان|Colors", "الأرقام|Numbers"), rows(host.findViewById(R.id.recyclerViewVocab)));
        RecyclerView phrases = host.findViewById(R.id.recycleViewPhrases);
        assertEquals(sorted("التحيات|Greetings|3", "السفر|Travel|2"), rows(phrases));

        // Finds the Travel row by its body text rather than by position, because rows() sorted
        // only the strings and not the children.
        for (int i = 0; i < phrases.getChildCount(); i++) {
            if (((TextView) phrases.getChildAt(i).findViewById(R.id.body)).getText().toString().equals("Travel")) {
                phrases.getChildAt(i).performClick();
            }
        }
        // The click must start ActivityVocabulary with string extras for the category: for Travel,
        // id "2", name "Travel" and table "phrases".
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityVocabulary.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("CategoryID"));
        assertEquals("Travel", opened.getStringExtra("CategoryName"));
        assertEquals("phrases", opened.getStringExtra("Table"));
    }

    /**
     * Builds the same extras the category list sends, so the category screens can be started
     * directly.
     */
    private static Intent category(Class<?> screen, String id, String name, String table) {
        return new Intent().setClassName("com.cyrerix.dictionary_english_arabic", screen.getName())
                .putExtra("CategoryID", id).putExtra("CategoryName", name).putExtra("Table", table);
    }

    @Test
    public void categoryEntriesNarrowBySearch() {
        ActivityVocabulary screen = Robolectric.buildActivity(ActivityVocabulary.class,
                category(ActivityVocabulary.class, "1", "Greetings", "phrases")).setup().get();
        // Idles once more after setup, so any loads posted during creation fill the list before it
        // is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(sorted("صباح الخير|Good morning", "كيف حالك؟|How are you?", "شكرا جزيلا|Thank you very much"), rows(list));

        // The search box is the action view of the toolbar menu's search item. setQuery with
        // submit false changes only the query text, as typing would.
        SearchView search = (SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("شكرا", false);
        // The Arabic query matches on the Arabic side: only "شكرا جزيلا" contains "شكرا".
        assertEquals(List.of("شكرا جزيلا|Thank you very much"), rows(list));
        search.setQuery("nothing like this", false);
        assertEquals(List.of(), rows(list));
        // With no match, the list is empty and the LyResult view becomes visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.LyResult).getVisibility());
    }

    @Test
    public void pagerShowsEntriesInOrder() {
        ActivityViewPager screen = Robolectric.buildActivity(ActivityViewPager.class,
                category(ActivityViewPager.class, "1", "Greetings", "phrases")).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Greetings has three entries, so the adapter reports three pages.
        assertEquals(3, pager.getAdapter().getCount());
        // Checks four pages with three entries: Next is tapped after each check, and the fourth
        // expected text is the first one again, which proves that Next wraps from the last page
        // back to page 0.
        for (String expected : new String[]{"Good morning", "How are you?", "Thank you very much", "Good morning"}) {
            // Instantiates the current page into a throwaway FrameLayout to read its text,
            // independent of which pages the pager currently keeps attached.
            View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(screen), pager.getCurrentItem());
            assertEquals(expected, ((TextView) page.findViewById(R.id.text)).getText().toString());
            screen.findViewById(R.id.next).performClick();
        }

        // Only Next wraps on the last page: Prev goes one back, Play stays and speaks the shown entry.
        pager.setCurrentItem(2);
        screen.findViewById(R.id.prev).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        screen.findViewById(R.id.play).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Thank you very much", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // A swipe reads the page it lands on, once, and nothing while the pages move.
        pager.setCurrentItem(0, false);
        // The spoken list is measured before the drag, so only what the swipe adds is compared
        // afterwards.
        List<String> spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        int before = spoken.size();
        pager.beginFakeDrag();
        // Two drags of 30% of the width move the pager 60% of a page toward the next one. The
        // asserts expect it to settle on page 1 when the drag ends.
        pager.fakeDragBy(-pager.getWidth() * 0.3f);
        pager.fakeDragBy(-pager.getWidth() * 0.3f);
        pager.endFakeDrag();
        assertEquals(1, pager.getCurrentItem());
        spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        // Exactly one new utterance, the text of page 1: the intermediate drag positions must not
        // trigger speech.
        assertEquals(List.of("How are you?"), spoken.subList(before, spoken.size()));
    }
}
