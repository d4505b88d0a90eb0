/*
 * Shows one category's entries from the database one per page in a ViewPager, using the
 * CategoryName, Table and CategoryID extras from the launching intent. The previous, play and next
 * buttons and swipes all speak the selected entry's target text through a TextToSpeech engine set
 * to UK English. Each button tap also adds to the ad counter in AppConstants, which
 * ActivityVocabulary uses as well. Back and the toolbar's up button reopen ActivityVocabulary with
 * the same extras and finish this screen. The lifecycle callbacks stop speech, and onDestroy shuts
 * the engine down.
 */
package com.cyrerix.dictionary_english_arabic.activity.phrasebook;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.adapter.ViewPagerAdapter;
import app.data.AppConstants;
import app.data.AppUtils;
import app.database.DatabaseHelper;
import app.ui.binding.ActivityViewpagerBinding;
import app.model.ExtendedEntry;

import java.util.List;
import java.util.Locale;

/**
 * The extras must be present, because onCreate and returnToVocabulary call getExtras() without a
 * null check.
 */
public class ActivityViewPager extends AppCompatActivity {

    private DatabaseHelper dbHelper;
    private String table;
    /**
     * Holds the page read at the last button tap; swipes do not update it, so each handler reads
     * the pager again.
     */
    private int position = 0;
    private ViewPagerAdapter adapter;
    private ActivityViewpagerBinding binding;
    /**
     * Static, so it is shared by every instance and overwritten in each onCreate; for an empty
     * list it is -1.
     */
    private static int lastIndex;
    private TextToSpeech tts;
    /**
     * Decides whether a tap speaks or stops speech; it starts true.
     */
    private boolean ttsEnabled = true;
    private List<ExtendedEntry> phrases;

    /*
     * Admob
     */
    private InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViewpagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dbHelper = new DatabaseHelper(this);
        // Runs before the query below so that the database is in place when it is read.
        dbHelper.copyDatabaseIfMissing();
        initToolbar();
        binding.incToolbar.toolbarTitle.setText(getIntent().getExtras().getString("CategoryName"));
        table = getIntent().getExtras().getString("Table");
        // The vocabulary table is shuffled each time the screen opens, while other tables are
        // ordered by id ascending; table must not be null, or equals throws.
        phrases = table.equals("vocabulary")
                ? dbHelper.getVocabulariesByCategory(getIntent().getExtras().getString("Table"), getIntent().getExtras().getString("CategoryID"), "ORDER BY RANDOM()")
                : dbHelper.getVocabulariesByCategory(getIntent().getExtras().getString("Table"), getIntent().getExtras().getString("CategoryID"), "ORDER BY id asc");
        // With 5 entries lastIndex is 4, and the next button wraps from page 4 to page 0.
        lastIndex = phrases.size() - 1;
        adapter = new ViewPagerAdapter(this, phrases);
        binding.viewPager.setAdapter(adapter);
        // Keeps up to three pages built on each side of the current one, so nearby swipes do not
        // rebuild views.
        binding.viewPager.setOffscreenPageLimit(3);
        setupPagerControls();
        setupAdmob();

    }

    private void setupAdmob() {
        // Banner ad
        AppUtils.initAds(this);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Admob_Banner));
        binding.adBanner.container.addView(adView);
        AppUtils.loadBannerAd(this, adView);
        // set ad to gone/visible
        if (AppUtils.isNetworkAvailable(this)) binding.adBanner.container.setVisibility(View.VISIBLE);
        else binding.adBanner.container.setVisibility(View.GONE);
        // Interstitial ad
        loadInterstitial();
    }

    /**
     * initTextToSpeech runs before any listener is attached, so tts is never null when a tap or
     * page change arrives.
     */
    private void setupPagerControls() {
        initTextToSpeech();
        binding.prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = binding.viewPager.getCurrentItem();
                int targetPage = position - 1;
                // On the first page targetPage would be -1; it becomes 0, so phrases.get never receives a
                // negative index.
                if (targetPage == -1) {
                    targetPage = 0;
                }
                if (ttsEnabled) {
                    // Catches an IndexOutOfBoundsException from an empty list, among others, so
                    // the tap still moves the pager and counts toward the ad.
                    try {
                        speak(phrases.get(targetPage).getTargetText());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    tts.stop();
                    ttsEnabled = false;
                }
                // When the page really changes, onPageSelected below speaks the same text again;
                // QUEUE_FLUSH drops the earlier utterance, so the two do not queue.
                binding.viewPager.setCurrentItem(targetPage);
                showAd();
            }
        });
        binding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = binding.viewPager.getCurrentItem();
                // The target is the current page, so setCurrentItem does not change the page and
                // onPageSelected does not fire; only this handler speaks.
                int targetPage = position;
                if (ttsEnabled) {
                    try {
                        speak(phrases.get(targetPage).getTargetText());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    tts.stop();
                    ttsEnabled = false;
                }
                binding.viewPager.setCurrentItem(targetPage);
                showAd();

            }
        });
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = binding.viewPager.getCurrentItem();
                int targetPage = position + 1;
                // From the last page, next wraps to 0 instead of going past the end of phrases.
                if (position == lastIndex) {
                    targetPage = 0;
                }
                if (ttsEnabled) {
                    try {
                        speak(phrases.get(targetPage).getTargetText());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    tts.stop();
                    ttsEnabled = false;
                }

                binding.viewPager.setCurrentItem(targetPage);
                showAd();

            }
        });
        // Fires for swipes and for setCurrentItem calls that change the page, so every newly shown
        // entry is spoken.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                try{
                    speak(phrases.get(page).getTargetText());
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * API 21 and later use the four-argument speak, with no params bundle and no utterance id;
     * older versions use the three-argument form. QUEUE_FLUSH cuts off any speech in progress.
     */
    private void speak(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    private void initTextToSpeech() {

        // Setup finishes asynchronously in onInit, and the language is set only there.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // A missing or unsupported UK English voice only shows a toast, and the engine
                    // stays in use.
                    int result = tts.setLanguage(new Locale("en", "GB"));
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Toast.makeText(getApplication(), "Language not supported", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplication(), "Initialization failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Initialize Toolbar
    private void initToolbar() {
        // Hides the status bar only on API 22 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setSupportActionBar(binding.incToolbar.toolbar);
        ActionBar ab = getSupportActionBar();
        // The action bar exists here because the toolbar was set as the support action bar on the
        // line above.
        ab.setDisplayHomeAsUpEnabled(true);
        binding.incToolbar.toolbar.setTitleTextColor(Color.WHITE);
        ab.setDisplayShowHomeEnabled(true);
        // The built-in title is hidden because the category name goes into the separate
        // toolbarTitle view in onCreate.
        ab.setDisplayShowTitleEnabled(false);
        AppUtils.applySystemBars(this);
    }

    //Interstitial Ad
    private void loadInterstitial() {
        // The first ad loads when the screen is created; after each close, the listener requests
        // another unless one is already loading or loaded, so an ad can be ready for the next
        // qualifying tap.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }

            }

        });
    }

    private void showAd() {
        // retryCount lives in AppConstants, so taps on both phrasebook screens add to one count.
        // An ad shows only on multiples of retryMin, and only if one is loaded: with retryMin 8,
        // on taps 8, 16 and 24. retryMin must not be 0, or the modulo throws.
        AppConstants.retryCount = AppConstants.retryCount + 1;
        if (AppConstants.retryCount % AppConstants.retryMin == 0) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /*
     * Reopens the category list with this screen's extras.
     */
    private void returnToVocabulary() {
        // The extras are copied over so the list reopens on the same category and table; NEW_TASK
        // goes with the application context.
        Intent intent = new Intent(getApplicationContext(), ActivityVocabulary.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("CategoryID", getIntent().getExtras().getString("CategoryID"));
        intent.putExtra("CategoryName", getIntent().getExtras().getString("CategoryName"));
        intent.putExtra("Table", getIntent().getExtras().getString("Table"));
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // returnToVocabulary already calls finish(); speech is stopped next, and any exception
        // from stop is ignored.
        returnToVocabulary();
        try {
            tts.stop();
        } catch (Exception ex) {
        }
        super.onBackPressed();
    }

    /**
     * Option Menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button reopens the list in the same way as back.
                returnToVocabulary();
                try {
                    tts.stop();
                } catch (Exception ex) {
                }
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            tts.stop();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Network state is checked again on every resume, so the banner area appears or hides as
        // connectivity changes while the screen is away.
        if(AppUtils.isNetworkAvailable(this)) binding.adBanner.container.setVisibility(View.VISIBLE);
        else binding.adBanner.container.setVisibility(View.GONE);
        try {
            // Stops any speech still running when the screen comes back to the front.
            tts.stop();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroy() {
        try {
            // tts is released here and not in onStop, so speech still works after the screen
            // returns from the background.
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
        } catch (Exception ex) {
        }
        super.onDestroy();
    }
}
