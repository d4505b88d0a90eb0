/*
 * Dictionary search screen. Each change to the search text queries the table chosen by a two-sided
 * language switch, rebuilds the result list, and opens the details screen for a tapped word. The
 * chosen table lives in preferences, and currentTable caches it. Only updateLanguageSwitch
 * refreshes that cache, and search reads it. A notification badge is filled from the database at
 * creation, and again for each "new_notification" local broadcast while the screen is resumed. Ad
 * taps advance the same static counter as the other screens but are compared against retryMax.
 * onCreateView sets up db and prefs before the listeners, the switch state, the interstitial and
 * the banner.
 */
package app.dictionary.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.WordAdapter;
import app.data.AppConstants;
import app.data.AppPreferences;
import app.data.AppUtils;
import app.database.DatabaseHelper;
import app.model.PhraseEntry;
import app.model.VerbInfo;
import app.ui.binding.DictionaryFragmentBinding;

import com.cyrerix.dictionary_english_arabic.ActivityMain;
import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activity.details.Details_Dictionary;
import com.cyrerix.dictionary_english_arabic.activities.ActivitySettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.polyak.iconswitch.IconSwitch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {

    public DictionaryFragmentBinding binding;
    public DatabaseHelper db;
    public AppPreferences prefs;
    public InterstitialAd interstitialAd;
    public List<PhraseEntry> results = new ArrayList<>();
    /**
     * Null until updateLanguageSwitch first runs in onCreateView. A search before that would pass
     * null as the table.
     */
    public String currentTable;

    // Receiver to refresh the notification count
    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateNotifyCount();
        }
    };

    // Setup search input, switch, list, and click listeners
    public final void setupListeners() {
        // The SearchView's inner text field, found by its framework id. It is used only to recolor
        // the text and the hint.
        EditText searchText = binding.searchView.findViewById(com.google.android.material.R.id.search_src_text);

        // Switch language
        binding.iconSwitch.setCheckedChangeListener(new IconSwitch.CheckedChangeListener() {
            @Override
            public void onCheckChanged(IconSwitch.Checked current) {
                switch (current) {
                    // Each branch saves the table and then calls updateLanguageSwitch, which
                    // reloads currentTable from preferences, so the cached table always comes from
                    // the saved value. The hint then names the two languages in the order of the
                    // chosen direction.
                    case LEFT:
                        prefs.setTable(getResources().getString(R.string.tableEn));
                        updateLanguageSwitch();
                        binding.iconSwitch.setChecked(IconSwitch.Checked.LEFT);
                        binding.searchView.setQueryHint("Dictionary " + getResources().getString(R.string.lang1bar) + " / " +
                                getResources().getString(R.string.lang2bar));
                        break;
                    case RIGHT:
                        prefs.setTable(getResources().getString(R.string.tableAr));
                        updateLanguageSwitch();
                        binding.iconSwitch.setChecked(IconSwitch.Checked.RIGHT);
                        binding.searchView.setQueryHint("Dictionary " + getResources().getString(R.string.lang2bar) + " / " +
                                getResources().getString(R.string.lang1bar));
                        break;
                }
                // The shown rows are searched again in the new table, which the details screen
                // writes to.
                if (binding.searchView.getQuery().length() > 0) search(binding.searchView.getQuery().toString());
                // An exception while showing the ad is swallowed, so it cannot break the switch
                // handler after the table has already changed.
                try {
                    showInterstitial();
                } catch (Throwable ex) {}
            }
        });

        // Setup RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(true);

        searchText.setTextColor(getResources().getColor(R.color.colorText));
        searchText.setHintTextColor(getResources().getColor(R.color.grey_2));

        binding.searchView.setFocusable(false);
        binding.searchView.setQueryHint("Search...");
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling. All
                // searching happens on text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                try {
                    // Every keystroke reruns the query and replaces the adapter. If search throws,
                    // the exception is dropped and whatever was last set stays on screen.
                    search(query);
                } catch (Exception ex) {}
                return true;
            }
        });
        // Expanding and then clearing focus leaves the field open without focusing it on first
        // display.
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();

        // Navigate to translator tab
        binding.noResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the no-result view switches the host to the translator tab through
                // navigateToTab.
                navigateToTab(R.id.navigation_cnx_on, getContext().getResources().getString(R.string.navigation_translator));
            }
        });

        // Open settings
        binding.settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivitySettings.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
                // This write runs after finish() is requested. finish does not end this handler,
                // so the update still happens.
                db.updateNotification("SET toolbar = '1'", "");
            }
        });
    }

    // Initialize ad banner
    public final void setupBanner() {
        AppUtils.initAds(getActivity());

        AdView adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.Admob_Banner));

        binding.adBanner.adFrame.addView(adView);
        AppUtils.loadBannerAd(getActivity(), adView);

        updateBannerVisibility();

        // Hidden at start. updateResultsVisibility shows it once a search returns rows.
        binding.adBanner.adPlaceholder.setVisibility(View.GONE);
        updateNotifyCount();
    }

    // Toggle ad visibility based on network
    public final void updateBannerVisibility() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            binding.adBanner.adFrame.setVisibility(View.VISIBLE);
        } else {
            binding.adBanner.adFrame.setVisibility(View.GONE);
        }
    }

    // Initialize interstitial ad
    public final void setupInterstitial() {
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_interstitial));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reload ad after close
                if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            }
        });
    }

    // Update notification count badge
    public final void updateNotifyCount() {
        List<VerbInfo> notifications = db.getToolbarNotifications();

        // Example: 3 notifications show the badge with "3". A null or empty list hides it, and the
        // else-if skips the call when it is already GONE.
        if (notifications != null && !notifications.isEmpty()) {
            int count = notifications.size();
            binding.notifyCount.setVisibility(View.VISIBLE);
            binding.notifyCount.setText(String.valueOf(count));
        } else if (binding.notifyCount.getVisibility() != View.GONE) {
            binding.notifyCount.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DictionaryFragmentBinding.inflate(inflater, container, false);

        initDatabase();
        prefs = new AppPreferences(getContext());

        setupListeners();
        // Needs prefs, created just above, and fills currentTable before any query can reach
        // search.
        updateLanguageSwitch();
        setupInterstitial();
        setupBanner();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().hide();
        // The banner is re-checked on each resume so it follows connectivity changes while the
        // screen was away.
        updateBannerVisibility();

        // Register notification receiver
        IntentFilter filter = new IntentFilter("new_notification");
        // Listens only for the "new_notification" action, and only while the fragment is
        // resumed.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(notificationReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the registration in onResume, so the receiver is never left registered while the
        // screen is paused.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    // Search logic based on query and selected language
    public final void search(String query) {
        // An empty query yields an empty result list and counts toward the ad.
        // updateResultsVisibility then shows the no-result view.
        if (query.equals("")) {
            results = new ArrayList<>();

            try {
                showInterstitial();
            } catch (Throwable ex) {}
        } else {
            // A one-character query passes true and anything longer passes false. The length
            // counts UTF-16 chars, so "a" gives 1 and "ab" gives 2.
            if (query.toCharArray().length < 2) {
                results = db.searchWords(query, currentTable, true);
            } else {
                results = db.searchWords(query, currentTable, false);
            }
        }

        // Each search builds a new adapter. Its click handler reads the results field, which the
        // next search replaces together with the adapter, so positions stay matched to the rows
        // shown.
        WordAdapter adapter = new WordAdapter(getContext(), R.layout.item_dictionary, results);
        binding.recyclerView.setAdapter(adapter);

        adapter.setClickListener(new WordAdapter.OnWordClickListener() {
            @Override
            public void onItemClick(View view, PhraseEntry item, int position) {
                // Unlike the favorites screens, no Table extra is sent; only the entry and the
                // Type value are passed.
                Intent intent = new Intent(getActivity().getApplication(), Details_Dictionary.class);
                intent.putExtra("Search", (Serializable) results.get(position));
                intent.putExtra("Type", "Search");
                startActivity(intent);
                try {
                    showInterstitial();
                } catch (Throwable ex) {}
            }
        });
        updateResultsVisibility();
    }

    // Load local database
    public final void initDatabase() {
        db = new DatabaseHelper(getContext());
        db.copyDatabaseIfMissing();
    }

    // Navigate to the given tab
    public final void navigateToTab(int tabId, String title) {
        FragmentActivity activity = getActivity();
        // If the host is not ActivityMain, the tap does nothing.
        if (activity instanceof ActivityMain) {
            ActivityMain main = (ActivityMain) activity;
            main.setToolbarTitle(title);
            main.selectNavigationItem(tabId, true);
        }
    }

    // Show interstitial ad after retry count
    public final void showInterstitial() {
        AppConstants.retryCount++;
        // Example: with retryMax 5 and retryCount at 9, the tap makes it 10, and 10 % 5 == 0, so
        // an ad is tried. Taps on the favorites and phrasebook screens advance the same counter
        // but test it against retryMin.
        if (AppConstants.retryCount % AppConstants.retryMax == 0) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    // Update language switch based on saved preference
    public void updateLanguageSwitch() {
        currentTable = prefs.getTable(getResources().getString(R.string.tableEn));
        // Any saved value other than the tableEn string puts the switch on the right side.
        if (currentTable.equals(getResources().getString(R.string.tableEn))) {
            binding.iconSwitch.setChecked(IconSwitch.Checked.LEFT);
        } else {
            binding.iconSwitch.setChecked(IconSwitch.Checked.RIGHT);
        }
    }

    // Show or hide result view based on results
    public final void updateResultsVisibility() {
        // Empty results show the no-result layout and hide the ad placeholder. Any results hide
        // the no-result layout and show the placeholder. The tap hint is hidden in both cases.
        if (results.size() == 0) {
            binding.lyResult.setVisibility(View.VISIBLE);
            binding.lyTapText.setVisibility(View.GONE);
            binding.adBanner.adPlaceholder.setVisibility(View.GONE);
        } else {
            binding.lyResult.setVisibility(View.GONE);
            binding.lyTapText.setVisibility(View.GONE);
            binding.adBanner.adPlaceholder.setVisibility(View.VISIBLE);
        }
    }
}
