/*
 * Lists one category's entries in a RecyclerView, filters them with the toolbar's SearchView, and
 * speaks an entry's target text when it is tapped. It reads the CategoryName, CategoryID and Table
 * extras from the launching intent. The list starts empty and is filled only by loadWords, which
 * the search listener calls on every text change, running a fresh query and building a new adapter
 * each time. The carousel menu item opens ActivityViewPager with the same extras. Each tap adds to
 * the interstitial counter in AppConstants that ActivityViewPager also uses, and a first-run
 * dialog shows until it is closed once.
 */
package com.cyrerix.dictionary_english_arabic.activity.phrasebook;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.adapter.PhrasebookAdapter;
import app.data.AppConstants;
import app.data.AppPreferences;
import app.data.AppUtils;
import app.database.DatabaseHelper;
import app.ui.binding.HistoryBinding;
import app.model.ExtendedEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActivityVocabulary extends AppCompatActivity {

    private HistoryBinding binding;
    private PhrasebookAdapter adapter;
    private DatabaseHelper dbHelper;
    private String table;
    /**
     * Starts empty so that updateEmptyState can run before any search has filled it.
     */
    private List<ExtendedEntry> words = new ArrayList<ExtendedEntry>();
    private TextToSpeech tts;
    private AppPreferences prefs;
    /**
     * Set in onCreateOptionsMenu; the query listener reads the text from it and not from its own
     * argument.
     */
    private SearchView searchView = null;


    /*
     * Admob
     */
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must be created before the dialog check at the end of onCreate reads it.
        prefs = new AppPreferences(this);
        initDbHelper();
        initToolbar();
        binding.toolbarTitle.setText(getIntent().getExtras().getString("CategoryName"));
        setupRecycler();
        setupAdmob();

        // show the phrasebook dialog until it has been dismissed once
        if (prefs.getSearchEnabled().equals(false)) {
            showDialog();
        }
    }

    private void setupRecycler() {
        // table must be set here before loadWords compares it with "vocabulary".
        table = getIntent().getExtras().getString("Table");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(true);
        // words is still empty at this point, so the empty-state layout shows until the first
        // search.
        updateEmptyState();
        initTextToSpeech();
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

    private void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_vocab);
        // Cannot be cancelled, so only the two buttons close it, and both store the flag that
        // keeps it from showing again.
        dialog.setCancelable(false);
        // Size the dialog to its content
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The size params are applied after show(), at the end of this method.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ((TextView) dialog.findViewById(R.id.title)).setText(getResources().getString(R.string.phrasesTitle));
        ((TextView) dialog.findViewById(R.id.body)).setText(getResources().getString(R.string.phrasesbody));
        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                prefs.setSearchEnabled(true);
            }
        });
        dialog.findViewById(R.id.rating).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                prefs.setSearchEnabled(true);
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);

    }

    //Interstitial Ad
    private void loadInterstitial() {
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

    private void openViewPager() {
        Intent intent = new Intent(this, ActivityViewPager.class);
        String categoryName = getIntent().getExtras().getString("CategoryName");
        String categoryID = getIntent().getExtras().getString("CategoryID");
        String tablePhrase = getIntent().getExtras().getString("Table");

        intent.putExtra("CategoryName", categoryName);
        intent.putExtra("CategoryID", categoryID);
        intent.putExtra("Table", tablePhrase);
        startActivity(intent);
        finish();
    }

    private void speak(String text) {
        // The engine check runs on every tap; when the engine package is absent, the install
        // dialog opens and nothing is spoken.
        boolean isSpeechInstalled = isTtsInstalled(this);

        if (!isSpeechInstalled) {
            showMissingDlg();
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            } else {
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    private void initTextToSpeech() {

        // Setup finishes asynchronously in onInit, which sets UK English or shows a toast on
        // failure.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(new Locale("en", "GB"));
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Toast.makeText(ActivityVocabulary.this, "Language not supported", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ActivityVocabulary.this, "Initialization failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Initialize Toolbar
    private void initToolbar() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitleTextColor(Color.WHITE);
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        AppUtils.applySystemBars(this);
    }

    /**
     * Looks only for the one engine package named below; getPackageInfo throws
     * NameNotFoundException when it is absent, which returns false, so other installed engines do
     * not count.
     */
    boolean isTtsInstalled(Context context) {
        String engine = "com.google.android.tts";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(engine, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    void showMissingDlg() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_check);
        // Unlike the first-run dialog, this one can be dismissed with back or an outside tap.
        dialog.setCancelable(true);
        // Set dialog width to match parent
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ((TextView) dialog.findViewById(R.id.title)).setText(getResources().getString(R.string.title_missing_packet));
        ((TextView) dialog.findViewById(R.id.body)).setText(getResources().getString(R.string.mss_install_tts));
        dialog.findViewById(R.id.install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store page opens only when a network is available; otherwise a toast
                // explains why nothing happened.
                if (AppUtils.isNetworkAvailable(ActivityVocabulary.this)) {
                    AppUtils.openMarketPage(ActivityVocabulary.this, "com.google.android.tts");
                } else {
                    AppUtils.showCustomToast(ActivityVocabulary.this, getResources().getString(R.string.noCnx));
                }
            }
        });
        dialog.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * The copy step runs before any query, since loadWords reads through dbHelper.
     */
    private void initDbHelper() {
        dbHelper = new DatabaseHelper(this);
        dbHelper.copyDatabaseIfMissing();
    }

    private void loadWords(String categoryID, String keyword) {
        // Runs a new query on each call, so typing "ab" queries twice; for the vocabulary table,
        // each query also reshuffles the order.
        words = table.equals("vocabulary")
                ? dbHelper.searchVocabulariesByCategory(getIntent().getExtras().getString("Table"), categoryID, keyword, "ORDER BY RANDOM()")
                : dbHelper.searchVocabulariesByCategory(getIntent().getExtras().getString("Table"), categoryID, keyword, "ORDER BY id asc");
        adapter = new PhrasebookAdapter(this, R.layout.item_vocabulary, words, 1);
        adapter.notifyDataSetChanged();
        // Each call swaps in a new adapter, which resets the list to its top.
        binding.recyclerView.setAdapter(adapter);
        adapter.setClickListener(new PhrasebookAdapter.PhraseClickListener() {
            @Override
            public void onItemClick(View view, ExtendedEntry extendedEntry, int position) {
                // position indexes words, the same list given to the adapter, so the tapped row
                // and the spoken text match.
                speak(words.get(position).getTargetText());
                showAd();
            }
        });
        // updateEmptyState on the next line sets the final visibility from whether words is empty.
        binding.lyResult.setVisibility(View.GONE);
        updateEmptyState();
    }

    private void showAd() {
        // Follows the same rule as in ActivityViewPager: one count for both screens, and an ad
        // only on multiples of retryMin when one is loaded.
        AppConstants.retryCount = AppConstants.retryCount + 1;
        if (AppConstants.retryCount % AppConstants.retryMin == 0) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Also called from setupRecycler, before any query, when words is still its initial empty
     * list.
     */
    public void updateEmptyState() {
        if (words.isEmpty()) {
            binding.lyResult.setVisibility(View.VISIBLE);
        } else {
            binding.lyResult.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_searchview, menu);
        EditText searchAutoComplete;
        MenuItem item = menu.findItem(R.id.action_search);
        // The menu item must declare an androidx SearchView as its action view, or this cast
        // fails.
        searchView = (SearchView) item.getActionView();
        // search_src_text is the SearchView's inner text field, recoloured so the typed text and
        // hint match the theme.
        searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextColor(getResources().getColor(R.color.colorText));
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.grey_2));
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Connects the view to the searchable configuration declared for this activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // Any exception from the query or extras is swallowed, so a failed search
                    // leaves the previous list on screen.
                    loadWords(getIntent().getExtras().getString("CategoryID"),
                            searchView.getQuery().toString());
                } catch (Exception ex) {
                }

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens on each change.
                return false;
            }
        });
        // Opens the search field as soon as the menu is built.
        searchView.onActionViewExpanded();
        return true;
    }

    @SuppressLint({"NonConstantResourceId", "SwitchIntDef"})
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_carousel:
                // openViewPager finishes this screen, and the pager's back action starts it again.
                openViewPager();
                break;
            case android.R.id.home:
                // Speech is stopped after finish(), with any exception ignored; onDestroy releases
                // the engine later.
                finish();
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
    public void onBackPressed() {
        // super already finishes the activity; the finish() call below repeats it.
        super.onBackPressed();
        try {
            tts.stop();
        } catch (Exception ex) {
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stops any speech still running when the screen returns to the front.
        try {
            tts.stop();
        } catch (Exception ex) {
        }
        if (AppUtils.isNetworkAvailable(this))
            binding.adBanner.container.setVisibility(View.VISIBLE);
        else binding.adBanner.container.setVisibility(View.GONE);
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
    public void onDestroy() {
        try {
            // tts is released only here, so it stays usable across stop and resume.
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
        } catch (Exception ex) {
        }
        super.onDestroy();
    }
}
