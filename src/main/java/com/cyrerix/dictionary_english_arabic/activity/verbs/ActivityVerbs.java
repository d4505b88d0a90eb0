/*
 * Lists verb conjugation records that match the text typed into a toolbar search field and opens a
 * detail screen for the tapped one. onCreate prepares the database helper, the toolbar, an empty
 * single-column list and the ads. The list stays empty until the menu's search view reports a
 * query change, which reloads items and builds a fresh adapter. The items field is read by both
 * the adapter's click listener and updateEmptyView, so it has to stay the same list the adapter
 * shows. Taps on results also advance the interstitial counter shared with DetailsVerb.
 */
package com.cyrerix.dictionary_english_arabic.activity.verbs;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.adapter.TitleListAdapter;
import app.data.AppConstants;
import app.data.AppUtils;
import app.database.DatabaseHelper;
import app.model.ConjugationRecord;
import app.ui.binding.ActivityVerbsBinding;

import java.util.ArrayList;
import java.util.List;

public class ActivityVerbs extends AppCompatActivity {
    /**
     * Created in setupInterstitialAd, so it stays null until setupBannerAd has run from onCreate.
     */
    public InterstitialAd interstitialAd;
    public ActivityVerbsBinding binding;
    public SearchView searchView;
    public DatabaseHelper repository;
    public TitleListAdapter adapter;
    /**
     * Starts empty, so updateEmptyView shows the no-result layout until the first search returns
     * rows. Each search replaces it rather than changing it in place.
     */
    public List<ConjugationRecord> items = new ArrayList<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVerbsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The repository is prepared first because every search reads from it. setupBannerAd runs
        // last and is also where interstitialAd is created.
        setupRepository();
        setupToolbar();

        binding.toolbarTitle.setText(getResources().getString(R.string.verbs));
        setupRecyclerView();
        setupBannerAd();
    }

    // ── RecyclerView ──────────────────────────────────────────────────────────

    public final void setupRecyclerView() {
        // One span turns the grid into a single-column list. No adapter is set here; the first
        // search attaches one.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
    }

    // ── Ads ───────────────────────────────────────────────────────────────────

    public final void setupBannerAd() {
        AppUtils.initAds(this);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Admob_Banner));
        binding.adBanner.bannerLayout.addView(adView);
        AppUtils.loadBannerAd(this, adView);
        // Visibility is set here once and again in each onResume, since network state can change
        // while the screen is away.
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
        // After an ad is closed, a new one is requested unless a load is already running or one is
        // ready. This keeps an ad on hand for the next due turn.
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
     * retryCount is a static counter in AppConstants that DetailsVerb also moves, so taps on both
     * screens add up. With retryMin 8 the ad is tried on the 8th, 16th and 24th call. A due turn
     * passes unused if no ad is loaded then. Needs setupBannerAd to have run, since that creates
     * interstitialAd.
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
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitleTextColor(Color.WHITE);
        actionBar.setDisplayShowHomeEnabled(true);
        // The built-in title is hidden because onCreate puts the screen title in
        // binding.toolbarTitle instead.
        actionBar.setDisplayShowTitleEnabled(false);
        AppUtils.applySystemBars(this);
    }

    // ── Verb loading ──────────────────────────────────────────────────────────

    public final void setupRepository() {
        repository = new DatabaseHelper(this);
        repository.copyDatabaseIfMissing();
    }

    public final void showSearchResults(String query) {
        // Each call replaces items with the new result, so the click handler below indexes the
        // same list the new adapter shows. A position reported by the adapter maps straight to
        // items.get(position).
        List<ConjugationRecord> conjugations = repository.getRandomVerbs(query, 500);
        items = conjugations;

        // A new adapter is built for every query instead of the old one being updated.
        // R.layout.item_idioms is the row layout.
        adapter = new TitleListAdapter(this, R.layout.item_idioms, conjugations);
        adapter.notifyDataSetChanged();
        binding.recyclerView.setAdapter(adapter);

        adapter.setListener(new TitleListAdapter.TitleClickListener() {
            @Override
            public void onItemClick(View view, ConjugationRecord obj, int position) {
                Intent intent = new Intent(ActivityVerbs.this, DetailsVerb.class);
                // The tapped record is passed to DetailsVerb under the key "data", which
                // DetailsVerb reads back with getSerializableExtra.
                intent.putExtra("data", items.get(position));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Counts this tap toward the shared interstitial turn, after the detail screen has
                // been requested.
                showInterstitialIfDue();
            }
        });

        // Shows the no-result layout when the query matched nothing.
        updateEmptyView();
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on return so the empty view and the banner match the current list and network
        // state.
        updateEmptyView();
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_searchview, menu);

        final MenuItem menuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) menuItem.getActionView();

        // The SearchView's inner text field is found by the search_src_text id so its typed text
        // and hint colours can be set.
        EditText txtSearch = searchView.findViewById(R.id.search_src_text);
        txtSearch.setTextColor(getResources().getColor(R.color.colorText));
        txtSearch.setHintTextColor(getResources().getColor(R.color.grey_2));

        // Links the field to this activity's searchable configuration, obtained from the
        // SearchManager.
        searchView.setSearchableInfo(
                ((SearchManager) getSystemService(Context.SEARCH_SERVICE))
                        .getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                // Results already follow each change in onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // Every change in the text, including clearing it, runs a new search. If the
                    // search throws, the previous list and adapter stay on screen.
                    showSearchResults(searchView.getQuery().toString());
                } catch (Exception e) {
                    // Search errors are ignored
                }
                return true;
            }
        });
        // Opens the search field as soon as the menu is built, so typing can start without tapping
        // the icon first.
        searchView.onActionViewExpanded();
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // action_carousel belongs to the shared menu resource but is hidden on this screen.
        MenuItem menuItem = menu.findItem(R.id.action_carousel);
        menuItem.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    public final void updateEmptyView() {
        // resultLayout is the empty-state view and is visible only when items holds no records.
        binding.resultLayout.setVisibility(
                items.isEmpty() ? View.VISIBLE : View.GONE
        );
    }
}
