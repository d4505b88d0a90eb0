/*
 * Robolectric tests that drive the on-screen translator through each of its entry points:
 * TextDetectionService started with intent actions, its overlay controller's bubble, highlight and
 * panel views, the quick-settings tile, and the settings screen. The tests share state through the
 * ToolbarBinding singleton's preferences. Each test writes grants, unlock expiry, the setup flag
 * or bubble visibility before it starts a component, then reads them back afterwards. Work posted
 * to the main looper runs only when a test calls idle, which lets the online test hold one
 * translation answer in the queue while it taps another word.
 */
package com.cyrerix.dictionary_english_arabic.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.provider.Settings;
import android.service.quicksettings.Tile;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityTranslateOnScreen;
import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityLanguageSelection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import translationserver.TranslationServer;
import unnamed.OnlineTranslator;
import unnamed.PermissionDialog;
import unnamed.ToolbarBinding;

/** The on-screen translator: its service, its bubble and panel overlays, its tile and its screen. */
@RunWith(RobolectricTestRunner.class)
public class OnScreenTest {
    private Application app;
    /**
     * The app's settings singleton. Its preferences field is cast to SharedPreferences wherever a
     * test reads a raw key.
     */
    private ToolbarBinding settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        settings = ToolbarBinding.getInstance(app);
    }

    /**
     * Fakes the two grants the translator is tested against. Overlay drawing is set through
     * Robolectric's settings shadow. Accessibility is granted by storing this package's
     * TextDetectionService as "package/class" in the secure enabled-services list, or revoked by
     * storing an empty list.
     */
    private void grant(boolean overlay, boolean accessibility) {
        ShadowSettings.setCanDrawOverlays(overlay);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                accessibility ? app.getPackageName() + "/" + TextDetectionService.class.getName() : "");
    }

    /** Stores an unlock that lasts another hour: test code alone does this. */
    private void storeUnlock() {
        ((SharedPreferences) settings.preferences).edit()
                .putLong("KEY_UNLOCK_EXPIRY", System.currentTimeMillis() + 3600_000L).apply();
    }

    /**
     * Runs every message already queued on the main looper, so posted work, broadcasts and window
     * attachment take effect only at the points where a test calls this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call builds a new service instance and sends it one start command. Nothing carries over
     * from an earlier call except what sits in the shared preferences.
     */
    private TextDetectionService startService(String action) {
        TextDetectionService service = Robolectric.buildService(TextDetectionService.class).create().get();
        service.onStartCommand(new Intent(action), 0, 1);
        return service;
    }

    /**
     * A front-window change event with only the package name set, which is the value the
     * blocked-app and scan tests vary.
     */
    private static AccessibilityEvent windowEvent(String pkg) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        return event;
    }

    @Test
    public void showBubbleNeedsBothGrants() {
        // Overlay grant alone: no bubble view is made.
        grant(true, false);
        assertNull(startService("SHOW_BUBBLE").overlayController.bubbleView);

        // Accessibility grant alone: still no bubble view, and the stored flag reads false even
        // though the read's default is true, so false was written.
        grant(false, true);
        TextDetectionService noOverlay = startService("SHOW_BUBBLE");
        assertNull(noOverlay.overlayController.bubbleView);
        assertFalse(((SharedPreferences) settings.preferences).getBoolean("isBubbleVisible", true));

        // Both grants plus completed setup: the bubble view exists and is visible, but it is
        // attached to the window only once the looper has been idled.
        grant(true, true);
        settings.putBoolean("has_completed_setup", true);
        TextDetectionService service = startService("SHOW_BUBBLE");
        View bubble = service.overlayController.bubbleView;
        assertNotNull(bubble);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        idle();
        assertTrue(bubble.isAttachedToWindow());

        // The ongoing notification's switch sends TOGGLE_BUBBLE.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(R.drawable.ic_tos, notification.getSmallIcon().getResId());
        // TOGGLE_BUBBLE while the bubble shows drops the view and stores it as hidden.
        service.onStartCommand(new Intent("TOGGLE_BUBBLE"), 0, 2);
        assertNull(service.overlayController.bubbleView);
        assertFalse(((SharedPreferences) settings.preferences).getBoolean("isBubbleVisible", true));
    }

    @Test
    public void aBlockedAppHidesTheBubbleAndTheScreenOffToo() {
        grant(true, true);
        // Only this package is blocked, so the reader package used below is allowed.
        settings.setBlockedPackages(Collections.singleton("com.example.blocked"));
        TextDetectionService service = startService("SHOW_BUBBLE");

        // A blocked app in front keeps the bubble view but sets it GONE and turns scanning off.
        service.onAccessibilityEvent(windowEvent("com.example.blocked"));
        assertEquals(View.GONE, service.overlayController.bubbleView.getVisibility());
        assertFalse(service.overlayController.scanning);

        service.onAccessibilityEvent(windowEvent("com.example.reader"));
        assertEquals(View.VISIBLE, service.overlayController.bubbleView.getVisibility());

        // The screen-off broadcast takes effect only after idling, and it hides the bubble even
        // though the app in front is allowed.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(View.GONE, service.overlayController.bubbleView.getVisibility());
    }

    /**
     * A visible text node with screen bounds. The two words below sit at heights 10–60 and 80–130,
     * so their boxes do not overlap.
     */
    private static AccessibilityNodeInfo textNode(String text, Rect bounds) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setText(text);
        node.setBoundsInScreen(bounds);
        node.setVisibleToUser(true);
        return node;
    }

    /** Whether an answer of OnlineTranslator's request thread waits on the main looper. */
    private static boolean answerQueued() {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        // Locks the queue while walking its private message list (mMessages, then each message's
        // next), because the request thread may enqueue at the same moment.
        synchronized (queue) {
            for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                // An answer is recognised by its callback's class name starting with
                // OnlineTranslator's name. This matches lambdas and inner classes of
                // OnlineTranslator, such as unnamed.OnlineTranslator$1.
                if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(OnlineTranslator.class.getName())) return true;
            }
        }
        return false;
    }

    @Test
    public void aTappedScreenTextIsTranslatedOnlineAndAStaleAnswerIsDropped() throws Exception {
        grant(true, true);
        // Enhance mode picks the online path. The active network is also given internet
        // capability, so it reads as connected.
        settings.putBoolean("ENHANCE_MODE_TRANSLATE", true);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        TextDetectionService service = startService("SHOW_BUBBLE");
        TranslationServer server = TranslationServer.start(8790);
        try {
            AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
            root.setPackageName("com.example.reader");
            shadowOf(root).addChild(textNode("Hello", new Rect(10, 10, 200, 60)));
            shadowOf(root).addChild(textNode("World", new Rect(10, 80, 200, 130)));
            shadowOf(service).setRootInActiveWindow(root);

            // A new app in front turns scanning on; the scan runs on the scanner's executor.
            service.onAccessibilityEvent(windowEvent("com.example.reader"));
            // Waiting on an empty job submitted after the scan blocks until the executor reaches
            // it. Idling then lets the scan's results land on the main thread.
            service.scanner.executor.submit(() -> { }).get();
            idle();
            // The test expects one highlight per word node.
            assertEquals(2, service.overlayController.highlightViews.size());

            // The main looper runs no answer until the test idles it: the one for "Hello" is held
            // until "World" is tapped, and then dropped.
            service.overlayController.highlightViews.get(0).performClick();
            View panel = service.overlayController.panelView;
            TextView result = panel.findViewById(R.id.panelResult);
            List<String> shown = new ArrayList<>();
            // Records every text the result view is given, so the test can show that the Hello
            // answer was never applied.
            result.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { shown.add(s.toString()); }
                @Override public void afterTextChanged(Editable s) { }
            });
            // Polls up to 400 times at 25 ms each (about 10 s) until the request thread has posted
            // the Hello answer.
            for (int i = 0; i < 400 && !answerQueued(); i++) Thread.sleep(25);
            assertTrue(answerQueued());
            // Tapping World while the Hello answer still waits in the queue makes that answer
            // stale.
            service.overlayController.highlightViews.get(1).performClick();
            // Idles between sleeps so that the held Hello answer and the later World answer both
            // run.
            for (int i = 0; i < 400 && !"[ar] World".contentEquals(result.getText()); i++) {
                idle();
                Thread.sleep(25);
            }
            // Only an empty text and then World's answer were shown. Had the stale answer been
            // applied, "[ar] Hello" would appear between them.
            assertEquals(Arrays.asList("", "[ar] World"), shown);
            // The panel's source line shows the word that was tapped last.
            assertEquals("World", ((TextView) panel.findViewById(R.id.panelSource)).getText().toString());
        } finally {
            server.stop();
        }
        // Standard mode, told by SYNC_SETTINGS, translates on the device with no server.
        settings.putBoolean("ENHANCE_MODE_TRANSLATE", false);
        // setPackage makes the broadcast explicit to this app. The service sees the new mode only
        // after the idle that follows.
        app.sendBroadcast(new Intent("com.cyrerix.dictionary_english_arabic.SYNC_SETTINGS").setPackage(app.getPackageName()));
        idle();
        service.overlayController.highlightViews.get(0).performClick();
        idle();
        assertEquals("[ar] Hello", ((TextView) service.overlayController.panelView.findViewById(R.id.panelResult)).getText().toString());
    }

    @Test
    public void theTileFollowsTheBubbleAndRefusesWithoutUnlock() {
        grant(true, true);
        // The bubble is stored as visible, so the tile is expected to read active as soon as
        // listening starts.
        settings.setBubbleVisible(true);
        TranslateQuickTileService tile = Robolectric.buildService(TranslateQuickTileService.class).create().get();
        tile.onStartListening();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());

        // Hiding needs no unlock: the tile turns inactive and a HIDE_BUBBLE start is recorded.
        tile.onClick();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        assertEquals("HIDE_BUBBLE", shadowOf(app).getNextStartedService().getAction());

        // Showing needs an unlock. With none stored, the tile stays inactive, shows the watch-ad
        // toast and starts nothing. getNextStartedService has already consumed the HIDE_BUBBLE
        // start, so null here means nothing new was started.
        tile.onClick();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        assertEquals(app.getString(R.string.premium_expired_watch_ad), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        // With an unlock good for another hour and setup complete, the click shows the bubble and
        // the tile follows.
        storeUnlock();
        settings.putBoolean("has_completed_setup", true);
        tile.onClick();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        assertEquals("SHOW_BUBBLE", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void theScreenToggleAsksForGrantsThenRefusesWithoutUnlock() {
        ActivityController<ActivityTranslateOnScreen> controller = Robolectric.buildActivity(ActivityTranslateOnScreen.class).setup();
        ActivityTranslateOnScreen activity = controller.get();
        View toggle = activity.findViewById(R.id.toggleButton);
        // The unlock's rewarded ad never loads here, so the unlock stays expired.
        activity.findViewById(R.id.unlockButton).performClick();
        idle();
        // 0 is the expiry reported when no unlock is stored.
        assertEquals(0L, settings.getUnlockExpiry());
        // Without grants, the toggle opens PermissionDialog before the unlock is considered.
        grant(false, false);
        toggle.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);

        // Grants but no unlock: watch-ad toast, the running flag stays false, and no service
        // starts.
        grant(true, true);
        toggle.performClick();
        assertEquals(activity.getString(R.string.premium_expired_watch_ad), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.bubbleRunning);
        assertNull(shadowOf(activity).getNextStartedService());

        // With an unlock, the toggle starts the bubble, stores it as visible and shows the running
        // status.
        storeUnlock();
        toggle.performClick();
        assertTrue(activity.bubbleRunning);
        assertTrue(((SharedPreferences) settings.preferences).getBoolean("isBubbleVisible", false));
        assertEquals("SHOW_BUBBLE", shadowOf(activity).getNextStartedService().getAction());
        assertEquals(activity.getString(R.string.status_running),
                ((TextView) activity.findViewById(R.id.outputText)).getText().toString());

        // Hidden from the tile while the screen was away, the bubble shows as not running on return.
        controller.pause();
        settings.setBubbleVisible(false);
        // Visibility changed while paused is expected to be re-read on resume.
        controller.resume();
        assertFalse(activity.bubbleRunning);
        assertEquals(activity.getString(R.string.status_not_running),
                ((TextView) activity.findViewById(R.id.outputText)).getText().toString());
    }

    @Test
    public void theLanguagePickedIsStoredUnlessBothSidesMatch() throws Exception {
        storeUnlock();
        ActivityTranslateOnScreen activity = Robolectric.buildActivity(ActivityTranslateOnScreen.class).setup().get();
        // The countdown is rebuilt from the stored expiry: the unlock button waits.
        assertFalse(activity.findViewById(R.id.unlockButton).isEnabled());

        // The target picker is launched for a result with actionType "To". The test returns the
        // result itself rather than running the picker.
        activity.findViewById(R.id.toLanguageButton).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("To", picker.getStringExtra("actionType"));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("actionType", "To").putExtra("langSelected", "fr"));
        assertEquals("fr", settings.getToLangCode());

        activity.findViewById(R.id.fromLanguageButton).performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("actionType", "From").putExtra("langSelected", "fr"));
        // "fr" as source while the target is "fr" is refused. Because the read's default is also
        // "auto", this assertion passes whether "auto" is stored or nothing is.
        assertEquals(activity.getString(R.string.same_language_error), ShadowToast.getTextOfLatestToast());
        assertEquals("auto", ((SharedPreferences) settings.preferences).getString("FROM_LANG_CODE_TOS", "auto"));
        TextView from = activity.findViewById(R.id.fromLanguageText);
        assertEquals(activity.getString(R.string.auto_detect), from.getText().toString());

        // After another source, the source picker still offers "auto" first, and picking it stores it again.
        activity.findViewById(R.id.fromLanguageButton).performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("actionType", "From").putExtra("langSelected", "de"));
        // "de" differs from the target "fr", so it is stored as the source.
        assertEquals("de", ((SharedPreferences) settings.preferences).getString("FROM_LANG_CODE_TOS", "auto"));
        activity.findViewById(R.id.fromLanguageButton).performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // This time the picker really runs, built from its launch intent, so the test can check
        // the first row of its list.
        ActivityLanguageSelection selection = Robolectric.buildActivity(ActivityLanguageSelection.class, picker).setup().get();
        // Waits up to 200 × 25 ms (about 5 s), idling between sleeps, for the picker's adapter to
        // be set.
        for (int i = 0; i < 200 && selection.adapter == null; i++) {
            Thread.sleep(25);
            idle();
        }
        RecyclerView list = selection.binding.recyclerView;
        // The list has no child views until it is measured and laid out. A width of 1080 and a
        // height of up to 4000 leave room for the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // The first row reads auto-detect even though "de" is the stored source.
        TextView first = (TextView) list.getChildAt(0);
        assertEquals(activity.getString(R.string.auto_detect), first.getText().toString());
        first.performClick();
        // The picker's result intent is handed back to the screen by hand.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, shadowOf(selection).getResultIntent());
        assertEquals("auto", ((SharedPreferences) settings.preferences).getString("FROM_LANG_CODE_TOS", "auto"));
        assertEquals(activity.getString(R.string.auto_detect), from.getText().toString());
    }
}
