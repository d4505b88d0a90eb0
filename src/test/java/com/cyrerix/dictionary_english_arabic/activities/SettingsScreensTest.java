/*
 * Robolectric tests drive the settings, privacy and blocked-apps activities, check what each one
 * writes to the preferences reached through ToolbarBinding.getInstance, and then start a fresh
 * instance to confirm the stored values are read back. Each test first sets up the androidx
 * startup provider so the app's initializers run before any screen is built. tearDown resets the
 * global night mode, because the theme test changes it. Blocked-apps tests install fake packages
 * in the shadow package manager before the screen starts, then wait for the activity's executor
 * and the main looper before reading the adapter.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.ActivityMain;
import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.data.MyApplication;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.BlockedAppsAdapter;
import unnamed.ToolbarBinding;

/** The settings, privacy and blocked apps screens, started by their intents as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void setUp() {
        // Registers the androidx startup InitializationProvider under the app's authority so its
        // initializers run before any activity is built.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "com.cyrerix.dictionary_english_arabic.androidx-startup");
    }

    @After
    public void tearDown() {
        // AppCompatDelegate's default night mode is static and outlives a test; the theme test
        // leaves it at MODE_NIGHT_YES, so it is reset here to keep later tests starting in
        // follow-system mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Runs the full create, start and resume setup, then idles the main looper so posted UI work
     * has finished before the caller reads any views.
     */
    private static ActivitySettings startSettings() {
        ActivitySettings activity = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Turns auto TTS off and sets the timeout slider to 3, then expects the preferences to hold
     * false and 8000 ms. A second screen must then show the switch off, the slider at 3, the label
     * "8s" and the no-voice text, since no voice was ever chosen.
     */
    @Test
    public void settingsChangesAreStoredAndReadBackOnTheNextStart() {
        ActivitySettings first = startSettings();
        MaterialSwitch autoTts = first.findViewById(R.id.ttsAutoSwitch);
        assertTrue(autoTts.isChecked());
        // The click flips the switch from its default checked state; the listener must write
        // AUTO_TTS_CHAT at once, because the assertions read prefs without idling the looper.
        autoTts.performClick();
        ((Slider) first.findViewById(R.id.timeoutSlider)).setValue(3);
        SharedPreferences prefs = (SharedPreferences) ToolbarBinding.getInstance(first).value;
        assertFalse(prefs.getBoolean("AUTO_TTS_CHAT", true));
        assertEquals(8000L, prefs.getLong("KEY_INACTIVITY_TIMEOUT", 0));

        // A new instance proves the values come from storage and not from the first activity's
        // views.
        ActivitySettings next = startSettings();
        assertFalse(((MaterialSwitch) next.findViewById(R.id.ttsAutoSwitch)).isChecked());
        assertEquals(3f, ((Slider) next.findViewById(R.id.timeoutSlider)).getValue(), 0f);
        assertEquals("8s", ((TextView) next.findViewById(R.id.tv_timeout_value)).getText().toString());
        assertEquals(next.getString(R.string.no_voice_selected),
                ((TextView) next.findViewById(R.id.tv_voice)).getText().toString());
    }

    /**
     * Clicking the unchecked theme switch must set night mode, store DARK_THEME as 1, start
     * ActivityMain and finish settings. The night mode is then cleared and MyApplication.onCreate
     * is rerun to show that startup reapplies the stored value.
     */
    @Test
    public void themeChoiceSetsTheNightModeAndRestartsIntoMain() {
        ActivitySettings activity = startSettings();
        MaterialSwitch theme = activity.findViewById(R.id.themeSwitch);
        assertFalse(theme.isChecked());
        theme.performClick();

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, ((SharedPreferences) ToolbarBinding.getInstance(activity).value).getInt("DARK_THEME", 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The next process start applies the stored theme before any screen opens.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /**
     * The WebView must be given the asset URL; the asset itself is then opened to confirm the file
     * exists and contains the policy heading.
     */
    @Test
    public void privacyPageLoadsTheBundledFile() throws Exception {
        ActivityPrivacy activity = Robolectric.buildActivity(ActivityPrivacy.class).setup().get();
        WebView webView = activity.findViewById(R.id.WebView);
        assertEquals("file:///android_asset/privacy/index.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream page = activity.getAssets().open("privacy/index.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Privacy Policy"));
        }
    }

    /**
     * Registers a fake installed package with the shadow PackageManager; nonLocalizedLabel gives
     * the label the list shows, so no resources are needed.
     */
    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(info);
    }

    /**
     * Waiting on the Future of an empty task relies on the executor running the already queued
     * loader first, as the inline note says; idling then delivers anything the loader posted to
     * the main thread.
     */
    private static ActivityBlockedApps startBlockedApps() throws Exception {
        ActivityController<ActivityBlockedApps> controller = Robolectric.buildActivity(ActivityBlockedApps.class).setup();
        ActivityBlockedApps activity = controller.get();
        activity.executor.submit(() -> { }).get(); // the loader has run
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Collects package names in the adapter's current item order, which a search query may have
     * filtered.
     */
    private static List<String> shownPackages(ActivityBlockedApps activity) {
        List<String> packages = new ArrayList<>();
        for (int i = 0; i < activity.adapter.items.size(); i++) packages.add(activity.adapter.items.get(i).getPackageName());
        return packages;
    }

    /**
     * Installs beta before alpha and expects alpha to be listed first, so list order does not
     * follow install order. Tapping alpha's toggle must store it as blocked, and a new screen must
     * mark alpha blocked but not beta.
     */
    @Test
    public void blockedAppsListsTheInstalledAppsAndStoresTheToggle() throws Exception {
        install("com.example.beta", "Beta Notes");
        install("com.example.alpha", "Alpha Chat");
        ActivityBlockedApps activity = startBlockedApps();
        List<String> shown = shownPackages(activity);
        // indexOf returns -1 for a missing package, which would also pass the order check below,
        // so presence is checked first.
        assertTrue(shown.indexOf("com.example.alpha") >= 0);
        assertTrue(shown.indexOf("com.example.alpha") < shown.indexOf("com.example.beta"));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        BlockedAppsAdapter.Holder holder = (BlockedAppsAdapter.Holder)
                list.findViewHolderForAdapterPosition(shown.indexOf("com.example.alpha"));
        assertEquals("Alpha Chat", holder.name.getText().toString());
        holder.toggle.performClick();
        assertTrue(ToolbarBinding.getInstance(activity).getBlockedPackages().contains("com.example.alpha"));

        ActivityBlockedApps next = startBlockedApps();
        int index = shownPackages(next).indexOf("com.example.alpha");
        assertTrue(next.adapter.items.get(index).isBlocked());
        assertFalse(next.adapter.items.get(shownPackages(next).indexOf("com.example.beta")).isBlocked());
    }

    /**
     * The query "alpha" narrows the list to that one package; a query that matches nothing must
     * empty the adapter, hide the list and show the empty group with the no-apps text.
     */
    @Test
    public void searchWithNoMatchShowsNoAppsFound() throws Exception {
        install("com.example.alpha", "Alpha Chat");
        ActivityBlockedApps activity = startBlockedApps();
        MaterialToolbar toolbar = activity.findViewById(R.id.incToolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // setQuery with submit false fires the query-text listener, so filtering is checked as
        // text is typed, without a submit.
        search.setQuery("alpha", false);
        assertEquals(List.of("com.example.alpha"), shownPackages(activity));

        search.setQuery("no such app", false);
        assertTrue(activity.adapter.items.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.group_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(activity.getString(R.string.no_apps_found),
                ((TextView) activity.findViewById(R.id.tv_empty)).getText().toString());
    }
}
