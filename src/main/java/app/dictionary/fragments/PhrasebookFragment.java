/*
 * Shows two category lists read from the database: vocabulary in a two-column grid and phrases in
 * a single column. Tapping a category opens the vocabulary activity with the category's id, name
 * and table. Creation order is database, then lists, then the banner. setupBanner also creates the
 * interstitial that category taps may show, so showInterstitial relies on setupBanner having run.
 * The action bar is forced visible on start, resume and stop, and banner visibility follows
 * network availability each time the screen resumes.
 */
package app.dictionary.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PhrasebookAdapter;
import app.data.AppConstants;
import app.data.AppUtils;
import app.database.DatabaseHelper;
import app.model.ExtendedEntry;
import app.ui.binding.PhrasebookFragmentBinding;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activity.phrasebook.ActivityVocabulary;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class PhrasebookFragment extends Fragment {

    public PhrasebookFragmentBinding binding;
    /**
     * One field holds both adapters in turn. After setupLists it refers to the phrase adapter,
     * while the vocabulary adapter stays attached only through its RecyclerView.
     */
    public PhrasebookAdapter categoryAdapter;
    public DatabaseHelper db;
    public InterstitialAd interstitialAd;
    public List<ExtendedEntry> vocabularyCategories;
    public List<ExtendedEntry> phraseCategories;

    // Initialize category lists and adapters
    public final void setupLists() {
        // Vocabulary categories
        vocabularyCategories = db.getCategoriesWithCount("vocabulary", "2", "RANDOM()");
        // Only the vocabulary list gets the two-column grid with a full-width item.
        configureGrid(binding.recyclerViewVocab);
        categoryAdapter = new PhrasebookAdapter(getContext(), R.layout.item_category, vocabularyCategories, 0);
        binding.recyclerViewVocab.setAdapter(categoryAdapter);
        categoryAdapter.setClickListener(new PhrasebookAdapter.PhraseClickListener() {
            @Override
            public void onItemClick(View view, ExtendedEntry item, int position) {
                Intent intent = new Intent(getActivity(), ActivityVocabulary.class);
                // The category id comes from getWord() and the shown name from getTargetText() of
                // the entry at the tapped position.
                intent.putExtra("CategoryID", vocabularyCategories.get(position).getWord());
                intent.putExtra("CategoryName", vocabularyCategories.get(position).getTargetText());
                intent.putExtra("Table", "vocabulary");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                showInterstitial();
            }
        });

        // Phrase categories
        phraseCategories = db.getCategoriesWithCount("phrases", "1", "RANDOM()");
        // The phrase list sets its layout inline as a single column, so it has none of
        // configureGrid's special spans.
        binding.recyclerViewPhrases.setLayoutManager(new GridLayoutManager(getContext(), 1));
        binding.recyclerViewPhrases.setHasFixedSize(true);
        binding.recyclerViewPhrases.setNestedScrollingEnabled(false);
        // The last argument is 1 here and 0 for the vocabulary adapter. These are the only two
        // values used.
        categoryAdapter = new PhrasebookAdapter(getContext(), R.layout.item_category, phraseCategories, 1);
        binding.recyclerViewPhrases.setAdapter(categoryAdapter);
        categoryAdapter.setClickListener(new PhrasebookAdapter.PhraseClickListener() {
            @Override
            public void onItemClick(View view, ExtendedEntry item, int position) {
                Intent intent = new Intent(getActivity(), ActivityVocabulary.class);
                intent.putExtra("CategoryID", phraseCategories.get(position).getWord());
                intent.putExtra("CategoryName", phraseCategories.get(position).getTargetText());
                // The Table extra tells the vocabulary activity which of the two tables the
                // category id refers to.
                intent.putExtra("Table", "phrases");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                showInterstitial();
            }
        });
    }

    // Initialize banner ad
    public final void setupBanner() {
        AppUtils.initAds(getActivity());

        AdView adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.Admob_Banner));

        binding.adBanner.adFrame.addView(adView);
        AppUtils.loadBannerAd(getActivity(), adView);

        updateBannerVisibility();
        // The interstitial is created here rather than in onCreateView. Removing this call would
        // leave interstitialAd null, and showInterstitial would throw on the next category tap.
        setupInterstitial();
    }

    // Show or hide banner based on network availability
    public final void updateBannerVisibility() {
        // Checked once at creation and again on every resume, so the banner frame follows
        // connectivity changes between visits.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            binding.adBanner.adFrame.setVisibility(View.VISIBLE);
        } else {
            binding.adBanner.adFrame.setVisibility(View.GONE);
        }
    }

    // Setup interstitial ad
    public final void setupInterstitial() {
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reload ad after previous is closed
                if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            }
        });
    }

    // Set up a 2-column grid layout, with special span for a specific item position
    public final void configureGrid(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        final int spanCount = 2;
        final int specialPosition = 8;

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with 2 spans, items 0 to 7 fill four rows of two. Item 8 takes both
                // spans and sits alone on the fifth row, and items from 9 on pair up again. Every
                // other position takes one span.
                return (position == specialPosition) ? spanCount : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
    }

    // Initialize local database
    public final void initDatabase() {
        db = new DatabaseHelper(getContext());
        // Must run before setupLists, which queries db for both category lists.
        db.copyDatabaseIfMissing();
    }

    // Handle interstitial ad display logic
    public final void showInterstitial() {
        // retryCount is a static counter shared with the favorites screens. Every retryMin-th
        // counted tap across those screens tries to show an ad.
        AppConstants.retryCount++;
        if (AppConstants.retryCount % AppConstants.retryMin == 0) {
            // No null check here. Safe only because setupBanner runs setupInterstitial during
            // onCreateView.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PhrasebookFragmentBinding.inflate(inflater, container, false);

        initDatabase();
        setupLists();
        setupBanner();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().show();
        updateBannerVisibility();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().show();
    }
}
