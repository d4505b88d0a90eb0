/*
 * Lists the favorite entries of the English-Arabic table in one column and opens the favorites
 * details screen for a tapped entry. It also creates its own interstitial ad, which a counted tap
 * may show. onCreateView runs these steps in order: database, list, empty-state view, then ad
 * setup. Each step relies on the fields the earlier ones filled.
 */
package app.dictionary.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.WordAdapter;
import app.data.AppConstants;
import app.database.DatabaseHelper;
import app.model.PhraseEntry;
import app.ui.binding.FavoritesFragmentBinding;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activity.details.Details_Dictionary_Favorites;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavoritesEnArFragment extends Fragment {

    public FavoritesFragmentBinding binding;
    public WordAdapter adapter;
    public DatabaseHelper db;
    public List<PhraseEntry> words = new ArrayList<>();
    public InterstitialAd interstitialAd;

    // Factory method for creating fragment instance
    public static FavoritesEnArFragment newInstance() {
        return new FavoritesEnArFragment();
    }

    // Setup recycler view for favorite English-Arabic words
    public final void setupList() {
        // Same query as the Arabic-English screen, but against the tableEn string. The list is
        // loaded once per view creation.
        words = db.getFavoriteWords(getResources().getString(R.string.tableEn));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);

        adapter = new WordAdapter(getActivity(), R.layout.item_dictionary, words);
        binding.recyclerView.setAdapter(adapter);

        adapter.setClickListener(new WordAdapter.OnWordClickListener() {
            @Override
            public void onItemClick(View view, PhraseEntry item, int position) {
                Intent intent = new Intent(getActivity().getApplication(), Details_Dictionary_Favorites.class);
                // The key of the entry extra equals the Type value. The Table extra tells the
                // details screen which table the entry came from.
                intent.putExtra("FavoritesEnAr", (Serializable) words.get(position));
                intent.putExtra("Type", "FavoritesEnAr");
                intent.putExtra("Table", getResources().getString(R.string.tableEn));
                startActivity(intent);

                showInterstitial();
            }
        });
    }

    // Setup interstitial ad
    public final void setupInterstitial() {
        // A fresh ad object is made on every view creation, and the first request starts at once.
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reload new ad after previous one closes
                if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            }
        });
    }

    // Initialize local database
    public final void initDatabase() {
        db = new DatabaseHelper(getContext());
        db.copyDatabaseIfMissing();
    }

    // Handle interstitial ad display logic
    public final void showInterstitial() {
        // retryCount is static and shared with the other screens. Every retryMin-th counted tap on
        // any of them tries to show an ad.
        AppConstants.retryCount++;
        if (AppConstants.retryCount % AppConstants.retryMin == 0) {
            // Unlike the null check on the Arabic-English screen, this dereferences interstitialAd
            // directly. It depends on setupInterstitial having run in onCreateView before any tap
            // can arrive.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    // Toggle empty view visibility based on result count
    public final void updateEmptyView() {
        if (words.size() == 0) {
            binding.lyResult.setVisibility(View.VISIBLE);
        } else {
            binding.lyResult.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FavoritesFragmentBinding.inflate(inflater, container, false);

        initDatabase();
        setupList();
        updateEmptyView();
        // Runs last. The click listener set up in setupList calls showInterstitial only when a row
        // is tapped, which is after onCreateView returns.
        setupInterstitial();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
