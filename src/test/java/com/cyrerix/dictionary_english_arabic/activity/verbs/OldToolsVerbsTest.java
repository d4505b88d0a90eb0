/*
 * Robolectric tests drive ActivityVerbs, whose full list holds the five verbs asserted below, and
 * DetailsVerb, which opens with the chosen ConjugationRecord as the serializable "data" extra. The
 * toolbar search view filters the list as text changes, and tapping a row starts the details
 * screen. The details screen shows the record's forms, Arabic meaning, definition and tenses, and
 * a MaterialSpinner switches the tense shown.
 */
package com.cyrerix.dictionary_english_arabic.activity.verbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The verbs entry of ActivityMain's "more" sheet: the search list and the details screen. */
@RunWith(RobolectricTestRunner.class)
public class OldToolsVerbsTest {

    /**
     * Idles posted updates, then lays the list out 1080 px wide and at most 4000 px high so its
     * rows become children. Titles are returned sorted, so checks ignore list order; rows past
     * that height would be left out.
     */
    private static List<String> titles(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        titles.sort(null);
        return titles;
    }

    @Test
    public void searchListsMatchingVerbsAndOpensDetails() {
        ActivityVerbs screen = Robolectric.buildActivity(ActivityVerbs.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(List.of("eat", "go", "speak", "walk", "write"), titles(list));

        SearchView search = (SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("w", false);
        assertEquals(List.of("walk", "write"), titles(list));
        search.setQuery("zz", false);
        assertEquals(List.of(), titles(list));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.LyResult).getVisibility());

        search.setQuery("wa", false);
        // titles is called only for its layout pass, so row 0 exists to be clicked; the query "wa"
        // leaves walk as the only row.
        titles(list);
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailsVerb.class.getName(), opened.getComponent().getClassName());
        assertEquals("walk", ((app.model.ConjugationRecord) opened.getSerializableExtra("data")).getRoot());
    }

    /**
     * showSearchResults("go") is called directly to fill items. Its first record is passed to
     * DetailsVerb the way a row tap passes it.
     */
    @Test
    public void detailsShowFormsDefinitionAndTenses() {
        ActivityVerbs verbs = Robolectric.buildActivity(ActivityVerbs.class).setup().get();
        ShadowLooper.idleMainLooper();
        verbs.showSearchResults("go");
        Intent intent = new Intent(verbs, DetailsVerb.class).putExtra("data", (java.io.Serializable) verbs.items.get(0));
        DetailsVerb screen = Robolectric.buildActivity(DetailsVerb.class, intent).setup().get();

        assertEquals("go", ((TextView) screen.findViewById(R.id.ToolbarTitle)).getText().toString());
        assertEquals("went", ((TextView) screen.findViewById(R.id.txtExempleOne)).getText().toString());
        assertEquals("gone", ((TextView) screen.findViewById(R.id.txtExempleTwo)).getText().toString());
        assertEquals("going", ((TextView) screen.findViewById(R.id.txtExempleThree)).getText().toString());
        assertEquals("يذهب", ((TextView) screen.findViewById(R.id.txtVerbAr)).getText().toString());
        assertEquals("To move from one place to another\nto leave", ((TextView) screen.findViewById(R.id.txtDefinition)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.VerbInfo).getVisibility());

        TextView result = screen.findViewById(R.id.Result);
        // Before any spinner choice, Result shows the record's first tense.
        assertEquals("I go, you go, he goes", result.getText().toString());
        MaterialSpinner tenses = screen.findViewById(R.id.Spinner);
        // The open list leaves out the chosen entry, so its second row is the third tense: past simple.
        tenses.getListView().performItemClick(null, 1, 1);
        assertEquals(2, tenses.getSelectedIndex());
        assertEquals("went", result.getText().toString());
    }
}
