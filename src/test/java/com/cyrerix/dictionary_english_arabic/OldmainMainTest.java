/*
 * Covers the splash hand-off, ActivityMain's tabs, bottom sheet and back handling, the
 * unread-notification badge and screens, the alarm, and the developer link. Most tests start
 * ActivityMain through startMain and reach its views and state through package-visible fields.
 * They call idle() after each change whose effect is posted. Intents a screen starts are taken
 * with getNextStartedActivity and then built into the next activity by hand, so a flow such as
 * sheet, list and single notification runs inside one test. Toast text is read from the toast's
 * own view through latestToastText.
 */
package com.cyrerix.dictionary_english_arabic;

import static com.cyrerix.dictionary_english_arabic.OldmainTestSupport.idle;
import static com.cyrerix.dictionary_english_arabic.OldmainTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.cyrerix.dictionary_english_arabic.activity.ActivityFCM;
import com.cyrerix.dictionary_english_arabic.activity.ActivityNotification;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dictionary.fragments.PhrasebookFragment;
import app.dictionary.fragments.SearchFragment;

/** ActivitySplash, ActivityMain's tabs, sheet and back key, and the notification screens. */
@RunWith(RobolectricTestRunner.class)
public class OldmainMainTest {

    /**
     * Reads the R.id.text child of the latest toast's view, so it assumes the toast was built from
     * a layout with that id.
     */
    private static String latestToastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void splashOpensMainAndFinishes() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Waits up to 100 rounds of 20 ms, about 2 s, for the splash to finish by itself.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) Thread.sleep(20);
        assertTrue(splash.isFinishing());
        // Before finishing, the splash must have started ActivityMain.
        assertEquals(ActivityMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainOpensOnDictionaryAndSwitchesTabs() {
        ActivityMain main = startMain(new Intent());
        // Opens on the dictionary tab: the toolbar title is "Dictionary" and frameLayout holds a
        // SearchFragment.
        assertEquals("Dictionary", main.binding.toolbar.titleView.getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof SearchFragment);

        assertEquals("Translator", main.binding.navigation.getMenu().findItem(R.id.navigation_cnx_on).getTitle().toString());
        assertEquals("Phrasebook", main.binding.navigation.getMenu().findItem(R.id.navigation_phrasebook).getTitle().toString());

        // Kept before the switch, so its views can still be checked after the tab is left.
        SearchFragment dictionary = main.dictionaryFragment;
        main.binding.navigation.setSelectedItemId(R.id.navigation_phrasebook);
        idle();
        assertEquals("Phrasebook", main.binding.toolbar.titleView.getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof PhrasebookFragment);

        // Left, the dictionary tab no longer takes the notification broadcast; the main screen does.
        main.SheetClick(main.findViewById(R.id.lyt_notification));
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("new_notification"));
        idle();
        // Once the notification list has been opened, the main screen's counter hides, while the
        // left fragment's counter keeps its earlier visible state.
        assertEquals(View.GONE, main.notifyCountView.getVisibility());
        assertEquals(View.VISIBLE, dictionary.binding.notifyCount.getVisibility());
    }

    @Test
    public void moreExpandsThenCollapsesTheSheet() {
        ActivityMain main = startMain(new Intent());
        // More acts as a toggle: the first selection expands the sheet and the second collapses
        // it.
        main.binding.navigation.setSelectedItemId(R.id.navigation_more);
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.bottomSheetBehavior.getState());
        main.binding.navigation.setSelectedItemId(R.id.navigation_more);
        idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, main.bottomSheetBehavior.getState());
    }

    @Test
    public void backPromptsThenExitsWithinThreeSeconds() {
        ActivityMain main = startMain(new Intent());
        // The first back press only prompts and never finishes.
        main.onBackPressed();
        idle();
        assertFalse(main.isFinishing());
        // rateDialog is null until it is created. Either a showing rate dialog or the exit toast
        // counts as the prompt.
        boolean rateShown = main.rateDialog != null && main.rateDialog.isShowing();
        assertTrue(rateShown || latestToastText().equals(main.getString(R.string.exit)));

        // A press more than 3 s after the last prompt only prompts again.
        main.lastBackPressTime = System.currentTimeMillis() - 3500;
        // With the last prompt back-dated by 3.5 s, beyond the 3 s window, this press counts as a
        // first press again.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // A second press within 3 s of that prompt finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void unreadNotificationsCountListAndOpen() {
        ActivityMain main = startMain(new Intent());
        // Two unread notifications show as "2" on both the sheet badge and the count view.
        assertEquals("2", main.binding.sheet.badge.getText().toString());
        assertEquals(View.VISIBLE, main.notifyCountView.getVisibility());
        assertEquals("2", main.notifyCountView.getText().toString());

        main.SheetClick(main.findViewById(R.id.lyt_notification));
        // The sheet's notification entry starts ActivityFCM, and its intent is kept to build the
        // list screen.
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityFCM.class.getName(), listIntent.getComponent().getClassName());
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("new_notification"));
        idle();
        // The count view hides, but the badge still says 2, since opening the list read nothing.
        assertEquals(View.GONE, main.notifyCountView.getVisibility());
        assertEquals("2", main.binding.sheet.badge.getText().toString());

        ActivityFCM list = Robolectric.buildActivity(ActivityFCM.class, listIntent).setup().get();
        ListView listView = list.findViewById(R.id.list);
        assertEquals(2, listView.getAdapter().getCount());
        // Items are notification titles, and row 0 is "Word of the day".
        assertEquals("Word of the day", listView.getAdapter().getItem(0));
        // With a null view, this still fires the list's item-click listener for position 0, which
        // must start ActivityNotification.
        listView.performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityNotification.class.getName(), open.getComponent().getClassName());

        ActivityNotification notification = Robolectric.buildActivity(ActivityNotification.class, open).setup().get();
        assertEquals("Word of the day", notification.binding.title.getText().toString());
        // The body text begins with "Friend:".
        assertTrue(notification.binding.body.getText().toString().startsWith("Friend:"));
        assertEquals(0, notification.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);

        // The opened row is read now: back restarts the main screen, whose badge and list drop it.
        notification.onBackPressed();
        // A freshly started main screen now counts one unread notification.
        assertEquals("1", startMain(new Intent()).binding.sheet.badge.getText().toString());
        ListView after = Robolectric.buildActivity(ActivityFCM.class, listIntent).setup().get().findViewById(R.id.list);
        // Rebuilt from the same intent, the list holds only the remaining unread row.
        assertEquals(1, after.getAdapter().getCount());
    }

    @Test
    public void alarmIsScheduledOnceAndNotifiesOnlyWhenOn() {
        ActivityMain main = startMain(new Intent());
        android.app.AlarmManager alarms = (android.app.AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // Starting the main screen schedules exactly one alarm.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        android.app.NotificationManager notifications = (android.app.NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);

        new app.data.AppPreferences(main).setNotificationStatus(false);
        // Calls the receiver directly instead of waiting for the alarm: with notifications off it
        // posts nothing.
        new com.cyrerix.dictionary_english_arabic.notification.Alarm().onReceive(main, new Intent());
        assertEquals(0, shadowOf(notifications).size());
        new app.data.AppPreferences(main).setNotificationStatus(true);
        new com.cyrerix.dictionary_english_arabic.notification.Alarm().onReceive(main, new Intent());
        // With notifications on, one notification is posted.
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void developerPageNeedsConnection() {
        ActivityMain main = startMain(new Intent());
        View entry = main.findViewById(R.id.lyt_gplay);
        main.SheetClick(entry);
        // While connected, the entry starts an ACTION_VIEW intent for the Google Play developer
        // page.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.SheetClick(entry);
        // With no connection, no activity starts and the noCnx toast appears instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(main.getString(R.string.noCnx), latestToastText());
    }
}
