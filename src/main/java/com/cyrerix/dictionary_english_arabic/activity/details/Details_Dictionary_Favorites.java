package com.cyrerix.dictionary_english_arabic.activity.details;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.ui.binding.DetailsDictionaryBinding;
import app.data.AppConstants;
import app.data.AppPreferences;
import app.data.AppUtils;
import app.database.DatabaseHelper;
import app.model.PhraseEntry;

import java.util.Locale;

/**
 * Detail screen for an entry opened from a favorites list. The table comes from the "Table" extra,
 * and toggling the flag writes the entry back to the database.
 */
public class Details_Dictionary_Favorites extends AppCompatActivity {
    // Layout binding
    public DetailsDictionaryBinding binding;

    // Menu instance reference
    public Menu optionsMenu;

    // Receive data from previous activity
    public PhraseEntry entry;

    // Current table and its mapper
    public String tableName;
    public AppPreferences preferences;
    public boolean isFavorite = false;

    // Database helper class
    public DatabaseHelper database;

    // TextToSpeech
    public TextToSpeech tts;

    // Interstitial ad
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailsDictionaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        preferences = new AppPreferences(this);
        // Copies the database before any favorite update can reach it.
        initDatabase();

        // Receive data from previous activity
        if (getIntent().getExtras().getString("Type").equals("FavoritesEnAr")) {
            // "Type" must be FavoritesEnAr or FavoritesArEn. Any other value leaves entry null,
            // and setting the toolbar title below then throws.
            entry = (PhraseEntry) getIntent().getSerializableExtra("FavoritesEnAr");
        } else if (getIntent().getExtras().getString("Type").equals("FavoritesArEn")) {
            entry = (PhraseEntry) getIntent().getSerializableExtra("FavoritesArEn");
        }

        // Configure actionbar
        setupToolbar();
        binding.incToolbar.title.setText(entry.getTargetText());

        // Replaces the helper created in initDatabase with one bound to the application context.
        // The copy step has already run by this point.
        database = new DatabaseHelper(getApplicationContext());

        showWordText();
        initTextToSpeech();
        initBannerAd();
    }

    /**
     * Shows the translation and phonetic text on screen.
     * Takes the table name from the intent and sets the texts into their views.
     */
    public final void showWordText() {
        // The "Table" extra must be present. A null tableName would throw on the first favorites
        // or speak click.
        tableName = getIntent().getExtras().getString("Table");

        binding.wordText.setText(entry.getTargetText());
        try {
            // If the HTML helper throws, the raw phonetic string is shown as plain text instead.
            AppUtils.setHtmlText(binding.resultText, entry.getPhonetic());
        } catch (Exception e) {
            binding.resultText.setText(entry.getPhonetic());
        }
    }

    /**
     * Adds and loads a banner ad, then sets up the interstitial ad.
     */
    public final void initBannerAd() {
        // Initialize Ads SDK
        AppUtils.initAds(this);

        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Admob_Banner));
        binding.adBanner.adContainer.addView(adView);

        AppUtils.loadBannerAd(this, adView);
        // Runs at creation and again in onResume, so the banner tracks connectivity after the
        // screen returns.
        updateAdVisibility();

        initInterstitialAd();
    }

    /**
     * Shows the ad container only when the network is available.
     */
    public final void updateAdVisibility() {
        if (AppUtils.isNetworkAvailable(this)) {
            binding.adBanner.adContainer.setVisibility(View.VISIBLE);
        } else {
            binding.adBanner.adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Initializes the interstitial ad with a listener to reload after close.
     */
    public final void initInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // Listen for ad interactions to reload the ad after it closes
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reload the interstitial ad in the background
                if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                    AdRequest newAdRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(newAdRequest); // Reload the interstitial ad
                }
            }
        });
    }

    /**
     * Shares the word and definition using an Android share intent.
     *
     * @param word   the word
     * @param result the translated result
     */
    public void shareResult(final String word, final String result) {
        String shareBody = "http://play.google.com/store/apps/details?id=" + getPackageName();

        // Example: word "hello" and result "R" give three lines: "hello", "R", then "Translate
        // using - " with this package's store page.
        shareBody = word + '\n' + result + '\n' + "Translate using - " + shareBody;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Result");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sendIntent, "Share Using"));
    }

    /**
     * Speaks the given text using Text-to-Speech if the Google TTS engine is installed.
     * Shows a dialog if TTS is not available.
     *
     * @param text the text to be spoken aloud
     */
    public final void speakText(String text) {
        // Checked on each tap, so an engine installed meanwhile is picked up without reopening the
        // screen.
        if (!isTtsInstalled(this)) {
            showMissingTtsDialog();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // API 21 and up needs the four-argument form with an utterance id. QUEUE_FLUSH
                // interrupts speech in progress.
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            } else {
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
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
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Toast.makeText(Details_Dictionary_Favorites.this, "Language not supported", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Details_Dictionary_Favorites.this, "Initialization failed", Toast.LENGTH_SHORT).show();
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
        setSupportActionBar(binding.incToolbar.toolbarView);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        binding.incToolbar.toolbarView.setTitleTextColor(Color.WHITE);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // Apply system bar visibility
        AppUtils.applySystemBars(this);
    }

    /**
     * Checks if the Google TTS engine is installed.
     *
     * @return true if TTS is installed, false otherwise
     */
    public final boolean isTtsInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // An absent package throws NameNotFoundException, which is mapped to false.
            PackageInfo packageInfo = packageManager.getPackageInfo("com.google.android.tts", 0);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Initializes the database helper and copies the database if missing.
     */
    public final void initDatabase() {
        database = new DatabaseHelper(this);
        database.copyDatabaseIfMissing();
    }

    /**
     * Displays a dialog prompting the user to install TTS if it's not available.
     */
    public final void showMissingTtsDialog() {
        final Dialog missingTtsDialog = new Dialog(this);
        missingTtsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        missingTtsDialog.setContentView(R.layout.dialog_check);
        missingTtsDialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the dialog's own window attributes so that only the size fields change.
        lp.copyFrom(missingTtsDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView title = missingTtsDialog.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.title_missing_packet));
        TextView body = missingTtsDialog.findViewById(R.id.body);
        body.setText(getResources().getString(R.string.mss_install_tts));
        missingTtsDialog.findViewById(R.id.install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkAvailable(Details_Dictionary_Favorites.this)) {
                    AppUtils.openMarketPage(Details_Dictionary_Favorites.this, "com.google.android.tts");
                } else {
                    AppUtils.showCustomToast(Details_Dictionary_Favorites.this, getResources().getString(R.string.noCnx));
                }
            }
        });
        missingTtsDialog.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                missingTtsDialog.dismiss();
            }
        });
        missingTtsDialog.show();
        // Applied after show(). The dialog then spans the screen width and wraps its content
        // vertically.
        missingTtsDialog.getWindow().setAttributes(lp);
    }

    /**
     * Shows the interstitial ad after certain number of speech attempts.
     */
    public final void showInterstitialAdIfDue() {
        // Shares the static counter with the other detail screen. With retryMin 8, taps 8, 16 and
        // 24 try to show an ad. A retryMin of 0 throws ArithmeticException.
        AppConstants.retryCount++;
        if (AppConstants.retryCount % AppConstants.retryMin == 0) {
            // An ad that has not loaded yet is skipped, not queued.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Handles back button press and stops TTS.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // stop() failures are ignored so that finish() is always reached.
        try {
            tts.stop();
        } catch (Exception e) {
            // Ignored
        }
        finish();
    }

    /**
     * Creates the options menu.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_details, menu);

        //Favorites Inits
        if (!"true".equals(entry.getExample())) {
            // Only "true" counts as a favorite, as in getFavoriteWords; null and "-" do not.
            isFavorite = false;
            // The favorites item must sit at index 1 of menu_details. The toggle reuses that index
            // through optionsMenu.
            menu.getItem(1).setIcon(getResources().getDrawable(R.drawable.ic_fav_outline));
        } else {
            isFavorite = true;
            menu.getItem(1).setIcon(getResources().getDrawable(R.drawable.ic_fav_solid));
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Guards against destruction before the engine was created. shutdown releases the engine
        // after any speech is stopped.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Handles menu item selection.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish(); // Go back
                break;
            case R.id.action_favorites:
                // The tableName taken from the intent picks the branch. The table actually written
                // is resolved again through preferences.
                if (tableName.equals(getResources().getString(R.string.tableEn))) {
                    if (isFavorite) {
                        optionsMenu.getItem(1).setIcon(getResources().getDrawable(R.drawable.ic_fav_outline));
                        // "-" clears and "true" sets the favorite. The entry is then written back
                        // whole.
                        entry.setExample("-");
                        database.updateEntry(preferences.getTable(getResources().getString(R.string.tableEn)), entry);
                        AppUtils.showCustomToast(Details_Dictionary_Favorites.this, "Removed from Favorite");
                        isFavorite = false;
                    } else {
                        optionsMenu.getItem(1).setIcon(getResources().getDrawable(R.drawable.ic_fav_solid));
                        entry.setExample("true");
                        database.updateEntry(preferences.getTable(getResources().getString(R.string.tableEn)), entry);
                        AppUtils.showCustomToast(Details_Dictionary_Favorites.this, "Added to Favorite");
                        isFavorite = true;
                    }
                } else {
                    if (isFavorite) {
                        optionsMenu.getItem(1).setIcon(getResources().getDrawable(R.drawable.ic_fav_outline));
                        entry.setExample("-");
                        database.updateEntry(preferences.getTable(getResources().getString(R.string.tableAr)), entry);
                        AppUtils.showCustomToast(Details_Dictionary_Favorites.this, "Removed from Favorite");
                        isFavorite = false;
                    } else {
                        optionsMenu.getItem(1).setIcon(getResources().getDrawable(R.drawable.ic_fav_solid));
                        entry.setExample("true");
                        database.updateEntry(preferences.getTable(getResources().getString(R.string.tableAr)), entry);
                        AppUtils.showCustomToast(Details_Dictionary_Favorites.this, "Added to Favorite");
                        isFavorite = true;
                    }
                }
                break;
            case R.id.action_share:
                shareResult(binding.wordText.getText().toString(), binding.resultText.getText().toString());
                break;
            case R.id.action_speak:
                if (tableName.equals(getResources().getString(R.string.tableEn))) {
                    // The En table speaks the headword. Other tables speak the HTML phonetic field
                    // after formatHtmlBreaks.
                    speakText(entry.getTargetText());
                } else {
                    speakText(AppUtils.formatHtmlBreaks(entry.getPhonetic()));
                }
                // Counts every speak tap toward the interstitial, whether or not speech started.
                showInterstitialAdIfDue();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAdVisibility();
    }
}
