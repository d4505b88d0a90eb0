package com.cyrerix.dictionary_english_arabic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.cyrerix.dictionary_english_arabic.ActivityMain;
import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.gms.ads.AdView;

import app.ui.binding.NotificationBinding;
import app.data.AppUtils;

import java.util.Locale;

/**
 * Shows the title and body passed as intent extras, with a speak action, a banner ad and a back
 * route that restarts the main screen.
 */
public class ActivityNotification extends AppCompatActivity {
    // Layout binding
    public NotificationBinding binding;

    // Text-to-Speech engine
    public TextToSpeech tts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Configure actionbar
        setupToolbar();
        binding.toolbar.title.setText(getResources().getString(R.string.notification));

        // Intent extras are required here; getExtras() is dereferenced directly, so launching this
        // screen without any extras throws.
        showNotificationText();
        initTextToSpeech();
        initBannerAd();
    }

    /**
     * Displays the notification title and body from the intent into UI.
     */
    public final void showNotificationText() {
        // A missing "title" or "body" key yields null, which the TextView shows as empty text.
        binding.title.setText(getIntent().getExtras().getString("title"));
        binding.body.setText(getIntent().getExtras().getString("body"));
    }

    /**
     * Adds and loads a banner ad; the ad container is hidden when offline.
     */
    public final void initBannerAd() {
        AppUtils.initAds(this);

        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Admob_Banner));
        binding.adBanner.adContainer.addView(adView);

        AppUtils.loadBannerAd(this, adView);
        updateAdVisibility();
    }

    /**
     * Shows the ad container only when the network is available.
     */
    public final void updateAdVisibility() {
        // Runs at creation and again in onResume, so the container follows connectivity changes
        // made while the screen was in the background.
        if (AppUtils.isNetworkAvailable(this)) {
            binding.adBanner.adContainer.setVisibility(View.VISIBLE);
        } else {
            binding.adBanner.adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Speaks the given text using Text-to-Speech.
     *
     * @param text the text to be spoken aloud
     */
    public final void speakText(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and up takes an utterance id as fourth argument. QUEUE_FLUSH drops any speech
            // still playing, so repeated taps restart rather than stack.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Initializes the Text-to-Speech engine and sets the language to English (UK).
     */
    public final void initTextToSpeech() {
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Set language to English (UK)
                    int result = tts.setLanguage(new Locale("en", "GB"));
                    // Only a toast is shown on failure; tts is kept, so later speak requests still
                    // reach the engine.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Toast.makeText(ActivityNotification.this, "Language not supported", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ActivityNotification.this, "Initialization failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Configures the toolbar.
     */
    public final void setupToolbar() {
        // Hide the status bar on API 22 and below
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Configure actionbar
        setSupportActionBar(binding.toolbar.toolbarView);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        binding.toolbar.toolbarView.setTitleTextColor(Color.WHITE);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // Apply system bar visibility
        AppUtils.applySystemBars(this);
    }

    /**
     * Navigates back to the main activity.
     */
    public final void navigateToMain() {
        Intent returnIntent = new Intent(this, ActivityMain.class);
        // NEW_TASK with CLEAR_TASK empties the current task, so the main activity becomes its only
        // entry and back from there leaves the app instead of returning here.
        returnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(returnIntent);
        finish();
    }

    /**
     * Handles back button and navigates to main activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigateToMain();
    }

    /**
     * Creates the options menu.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);
        return true;
    }

    /**
     * Handles menu item selection.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "NonConstantResourceId"})
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigate back to the ActivityMain
                navigateToMain();
                break;
            case R.id.action_speak:
                // Speaks the same "body" extra that is shown in the body view.
                speakText(getIntent().getExtras().getString("body"));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Prepares the options menu by hiding unnecessary items.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hide favorites and share items
        menu.findItem(R.id.action_favorites).setVisible(false);
        // menu_details is shared with the detail screens. findItem returns null for an absent id,
        // so both ids must stay in that menu.
        menu.findItem(R.id.action_share).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAdVisibility();
    }

    @Override
    public void onDestroy() {
        // shutdown releases the engine created in onCreate.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
}
