/*
 * Routes each launch either to the what's-new screen or to the main screen, then finishes itself
 * with no transition animation. onCreate installs a splash implementation chosen by API level
 * before super.onCreate. It stops with an exception if the package name differs from
 * NetworkUtils.expectedPackageName, and it returns early when it was launched from the launcher
 * into a task where it is not the root. onNewIntent repeats the duplicate check and the routing.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.splashscreen.SplashScreen;

import com.cyrerix.dictionary_english_arabic.ActivityMain;

import unnamed.BaseActivity;
import unnamed.NetworkUtils;
import unnamed.ToolbarBinding;

/**
 * Entry point for the application that handles version-based routing.
 * <p>
 * This activity determines whether to open the "What's New" screen following an
 * update or proceed directly to the main dictionary screen. It also manages the
 * Splash Screen and performs security environment checks.
 * </p>
 */
public class LauncherActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // 1. Install Splash Screen first
        SplashScreen.installSplashScreen(this);

        super.onCreate(savedInstanceState);

        // 2. Security Check: refuse to run under a different package name
        if (getPackageName().compareTo(NetworkUtils.expectedPackageName) != 0) {
            // Throwing null raises a NullPointerException, so a mismatched package name ends
            // onCreate before any routing or screen change happens.
            throw null;
        }

        // 3. Critical Environment Check (Prevent duplicate launcher instances)
        if (finishIfDuplicateLaunch()) return;

        // 4. Start Routing Logic
        openNextScreen();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // finishIfDuplicateLaunch reads getIntent(), which here still returns the intent that
        // started this instance, because setIntent is not called with the new one.
        if (finishIfDuplicateLaunch()) return;

        openNextScreen();
    }

    /**
     * Determines the target screen based on the app version stored in SharedPreferences.
     * Redirects to {@link ActivityWhatNew} if the version has changed, otherwise to {@link ActivityMain}.
     */
    public final void openNextScreen() {
        SharedPreferences prefs = (SharedPreferences) ToolbarBinding.of(this).preferences;
        // The empty-string default never equals the version constant, so a fresh install always
        // goes to the what's-new screen first.
        String lastVersion = prefs.getString("KEY_LAST_VERSION", "");

        Intent nextIntent;

        // Example: a stored "14.1.0" does not match, so "14.1.1" is saved and ActivityWhatNew
        // opens; the next launch matches and opens ActivityMain. The version is written before
        // navigating, so what's-new shows once per version even if the user leaves it early.
        if (!"14.1.1".equals(lastVersion)) {
            // Store the current version before showing "What's New"
            ToolbarBinding.of(this).putString("KEY_LAST_VERSION", "14.1.1");

            nextIntent = new Intent(this, ActivityWhatNew.class);
        } else {
            nextIntent = new Intent(this, ActivityMain.class);
        }

        startActivity(nextIntent);
        // Passing 0 for both animations makes the switch from this routing activity to the target
        // instant.
        overridePendingTransition(0, 0); // Instant transition
        // Finishing removes this activity from the back stack, so Back from the next screen does
        // not return here.
        finish();
    }

    /**
     * Checks if the current instance was launched from the launcher on top of an existing task.
     *
     * @return {@code true} if the activity should finish immediately.
     */
    public final boolean finishIfDuplicateLaunch() {
        // All four conditions must hold: not the task root, a launcher category, and an
        // ACTION_MAIN action. For example, tapping the app icon while the app already has a task
        // open finishes this instance without routing again.
        if (!isTaskRoot() &&
                getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) &&
                getIntent().getAction() != null &&
                getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return true;
        }
        return false;
    }
}
