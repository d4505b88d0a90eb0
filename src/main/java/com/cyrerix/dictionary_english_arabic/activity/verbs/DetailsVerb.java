/*
 * Shows one verb conjugation record passed in the launching intent under "data", along with extra
 * text read from a dictionary database row that matches the record's root. onCreate has to run
 * loadVerbFromDatabase before it sets the toolbar title and calls populateViews, because that
 * method sets verb and the word and form fields they read. A spinner over the R.array.Temps names
 * picks which field of the record appears in resultText. Each handled pick advances the
 * interstitial counter shared with ActivityVerbs. The table that is queried is named by a string
 * decrypted at runtime from AppConstants.encodedSecret.
 */
package com.cyrerix.dictionary_english_arabic.activity.verbs;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jaredrummler.materialspinner.MaterialSpinner;

import app.data.AesDecryptor;
import app.data.AppConstants;
import app.data.AppUtils;
import app.data.DictionaryDbHelper;
import app.model.ConjugationRecord;
import app.ui.binding.DetailsVerbsBinding;

public class DetailsVerb extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    /**
     * Read from the intent extra in loadVerbFromDatabase. The screen expects the launching intent
     * to carry this record.
     */
    public ConjugationRecord verb;
    public DetailsVerbsBinding binding;
    public DictionaryDbHelper database;
    public Cursor cursor;
    /**
     * Hold the text of columns 2 to 7 of the matched row, and stay null when no row matches.
     */
    public String word, secondForm, thirdForm, fourthForm, fifthForm, sixthForm;
    public String tenseNames[];
    /**
     * Built from a key held in AppConstants.encodedSecret and used only to turn the rest of that
     * constant into the table name.
     */
    public AesDecryptor dbNameResolver;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailsVerbsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadVerbFromDatabase();
        setupToolbar();
        // The verb's root becomes the screen title.
        binding.incToolbar.toolbarTitle.setText(verb.getRoot());
        populateViews();
        setupBannerAd();
    }

    // ── Data loading ──────────────────────────────────────────────────────────

    public final void loadVerbFromDatabase() {
        database = new DictionaryDbHelper(this);
        database.copyDatabaseIfMissing();
        verb = (ConjugationRecord) getIntent().getSerializableExtra("data");
        try {
            // The key is one slice of encodedSecret, taken with trimEnds(0, 42, ...) and
            // Base64-decoded. The other slice, taken with trimEnds(42, 0, ...), is the ciphertext
            // decrypted in the next step.
            dbNameResolver = new AesDecryptor(
                    AppUtils.decodeBase64(AppUtils.trimEnds(0, 42, AppConstants.encodedSecret)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The decrypted text names the table, and the verb's root is the value looked up in it.
        String tableName = dbNameResolver.decrypt(AppUtils.trimEnds(42, 0, AppConstants.encodedSecret));
        cursor = database.queryVerbDescriptions(tableName, verb.getRoot());

        // Only the first matching row is read, and columns 0 and 1 are skipped.
        if (cursor.moveToFirst()) {
            word         = cursor.getString(2);
            secondForm   = cursor.getString(3);
            thirdForm    = cursor.getString(4);
            fourthForm   = cursor.getString(5);
            fifthForm    = cursor.getString(6);
            sixthForm    = cursor.getString(7);
        } else {
            // With no row, the form fields stay null, so the related views are hidden rather than
            // shown empty.
            binding.verbInfoLayout.setVisibility(View.GONE);
        }
        // The row is read into the fields above, so the cursor and the database are done with.
        cursor.close();
        database.close();
    }

    public final void populateViews() {
        // The spinner's positions index this array, so the case numbers in the listener below have
        // to follow its order.
        tenseNames = getResources().getStringArray(R.array.Temps);

        binding.exampleOneText.setText(secondForm);
        binding.exampleTwoText.setText(thirdForm);
        binding.exampleThreeText.setText(fourthForm);
        // Column 7 (sixthForm) fills verbFrText and column 6 (fifthForm) fills verbArText.
        binding.verbFrText.setText(sixthForm);
        binding.verbArText.setText(fifthForm);
        try {
            // If formatting throws, the unformatted word is shown instead.
            binding.definitionText.setText(AppUtils.formatDefinition(word));
        } catch (Exception e) {
            binding.definitionText.setText(word);
        }
        // Shows the same field as spinner position 0, so the text agrees with the first spinner
        // item before any pick is made.
        binding.resultText.setText(verb.getPresent());
        binding.spinner.setItems(tenseNames);

        binding.spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Positions 0 to 22 each show one getter of verb; for example, picking position 2
                // shows getPastSimple(). Any other position returns early and leaves the counter
                // untouched.
                switch (position) {
                    case 0: binding.resultText.setText(verb.getPresent()); break;
                    case 1: binding.resultText.setText(verb.getMeaning()); break;
                    case 2: binding.resultText.setText(verb.getPastSimple()); break;
                    case 3: binding.resultText.setText(verb.getPastParticiple()); break;
                    case 4: binding.resultText.setText(verb.getThirdPerson()); break;
                    case 5: binding.resultText.setText(verb.getGerund()); break;
                    case 6: binding.resultText.setText(verb.getImperative()); break;
                    case 7: binding.resultText.setText(verb.getPlural()); break;
                    case 8: binding.resultText.setText(verb.getSingular()); break;
                    case 9: binding.resultText.setText(verb.getPerfect()); break;
                    case 10: binding.resultText.setText(verb.getDefinition()); break;
                    case 11: binding.resultText.setText(verb.getExample()); break;
                    case 12: binding.resultText.setText(verb.getSynonym()); break;
                    case 13: binding.resultText.setText(verb.getAntonym()); break;
                    case 14: binding.resultText.setText(verb.getUsage()); break;
                    case 15: binding.resultText.setText(verb.getPronunciation()); break;
                    case 16: binding.resultText.setText(verb.getCategory()); break;
                    case 17: binding.resultText.setText(verb.getNote()); break;
                    case 18: binding.resultText.setText(verb.getOrigin()); break;
                    case 19: binding.resultText.setText(verb.getTense()); break;
                    case 20: binding.resultText.setText(verb.getForm()); break;
                    case 21: binding.resultText.setText(verb.getRegister()); break;
                    case 22: binding.resultText.setText(verb.getReference()); break;
                    default: return;
                }
                // Reached only for a handled position, so each of those picks counts one turn
                // toward the shared interstitial.
                showInterstitialIfDue();
            }
        });
    }

    // ── Ads ───────────────────────────────────────────────────────────────────

    public final void setupBannerAd() {
        AppUtils.initAds(this);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Admob_Banner));
        binding.adBanner.bannerLayout.addView(adView);
        AppUtils.loadBannerAd(this, adView);
        // Also rechecked in onResume, since connectivity can change while the screen is away.
        updateBannerVisibility();
        setupInterstitialAd();
    }

    public final void updateBannerVisibility() {
        binding.adBanner.bannerLayout.setVisibility(
                AppUtils.isNetworkAvailable(this) ? View.VISIBLE : View.GONE
        );
    }

    public final void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // After an ad is closed, a fresh one is requested unless one is already loading or ready,
        // so the next due turn can show it.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            }
        });
    }

    /**
     * The static counter is also advanced by ActivityVerbs taps. With retryMin 8, every eighth call
     * across both screens tries to show the ad, and a due turn passes unused if none is loaded.
     */
    public final void showInterstitialIfDue() {
        AppConstants.retryCount++;
        if (AppConstants.retryCount % AppConstants.retryMin == 0) {
            if (interstitialAd.isLoaded()) interstitialAd.show();
        }
    }

    // ── Toolbar ───────────────────────────────────────────────────────────────

    public final void setupToolbar() {
        // The window is made fullscreen only on API 22 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
        // This screen's toolbar sits inside the incToolbar include.
        setSupportActionBar(binding.incToolbar.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        binding.incToolbar.toolbar.setTitleTextColor(Color.WHITE);
        actionBar.setDisplayShowHomeEnabled(true);
        // The built-in title is hidden because onCreate writes the verb root into
        // incToolbar.toolbarTitle.
        actionBar.setDisplayShowTitleEnabled(false);
        AppUtils.applySystemBars(this);
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public void onResume() {
        super.onResume();
        // Only the banner is refreshed on return; the details are loaded once, in onCreate.
        updateBannerVisibility();
    }

    @Override
    public void onStart() { super.onStart(); }

    @Override
    public void onStop() { super.onStop(); }

    @Override
    public void onDestroy() { super.onDestroy(); }

    // ── Menu ──────────────────────────────────────────────────────────────────

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupToolbar closes this screen.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
