/*
 * Lists the favorite entries of the Arabic-English table in one column, opens the favorites
 * details screen for a tapped entry, and counts each tap toward an interstitial ad. onCreateView
 * inflates the binding, then opens the database, then builds the list, then sets the empty-state
 * view. That order matters: setupList reads db, and updateEmptyView reads the words list that
 * setupList fills. The same table string picks the query and is passed on to the details screen.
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
import com.google.android.gms.ads.InterstitialAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavoritesArEnFragment extends Fragment {

    public FavoritesFragmentBinding binding;
    public WordAdapter adapter;
    public DatabaseHelper db;
    /**
     * Starts as an empty list so it is never null. After setupList it is the same list object the
     * adapter was built from.
     */
    public List<PhraseEntry> words = new ArrayList<>();
    public InterstitialAd interstitialAd;

    public static FavoritesArEnFragment newInstance() {
        return new FavoritesArEnFragment();
    }

    // Setup RecyclerView with adapter
    public final void setupList() {
        // Favorites are read only when the view is created. Nothing in this class reloads them
        // afterwards.
        words = db.getFavoriteWords(getResources().getString(R.string.tableAr));

        // A grid with a span count of 1 lays the items out as a single column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);

        adapter = new WordAdapter(getActivity(), R.layout.item_dictionary, words);
        binding.recyclerView.setAdapter(adapter);

        adapter.setClickListener(new WordAdapter.OnWordClickListener() {
            @Override
            public void onItemClick(View view, PhraseEntry item, int position) {
                Intent intent = new Intent(getActivity().getApplication(), Details_Dictionary_Favorites.class);
                // The entry is looked up by position in words, the list the adapter draws, so the
                // position maps to the tapped row. The cast needs the entry to be Serializable.
                intent.putExtra("FavoritesArEn", (Serializable) words.get(position));
                intent.putExtra("Type", "FavoritesArEn");
                intent.putExtra("Table", getResources().getString(R.string.tableAr));
                startActivity(intent);

                showInterstitial();
            }
        });
    }

    // Init database
    public final void initDatabase() {
        // Must run before setupList, which queries db straight away.
        db = new DatabaseHelper(getContext());
        db.copyDatabaseIfMissing();
    }

    // Show interstitial ad logic
    public final void showInterstitial() {
        // retryCount is a static counter shared with the other screens, so their taps also count
        // toward the next ad. Every retryMin-th counted tap tries to show one.
        AppConstants.retryCount++;
        // Example: with retryMin 3 and retryCount at 5, this tap makes it 6, and 6 % 3 == 0, so an
        // ad is tried. If no ad is loaded, the tap still counts and the next try comes retryMin
        // taps later. A retryMin of 0 would make the modulo throw ArithmeticException.
        if (AppConstants.retryCount % AppConstants.retryMin == 0) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    // Show or hide "no result" view
    public final void updateEmptyView() {
        if (words.size() == 0) {
            binding.lyResult.setVisibility(View.VISIBLE);
        } else {
            binding.lyResult.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Initialize ViewBinding
        binding = FavoritesFragmentBinding.inflate(inflater, container, false);

        initDatabase();
        setupList();
        updateEmptyView();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
