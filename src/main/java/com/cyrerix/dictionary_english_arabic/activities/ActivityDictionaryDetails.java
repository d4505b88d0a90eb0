/*
 * Shows one dictionary entry passed in by intent, then fills in synonyms, related results and a
 * favorite flag in the background. onCreate binds the views and shows the word and the
 * HTML-formatted result. When a word is present, it stores the language pair in preferences and
 * queues a DictionaryLoadTask and a SearchTask on background executors. The toolbar menu copies or
 * shares the entry as plain text and toggles the favorite flag on entity, and updateFavoriteIcon
 * keeps the icon in step. The speech object in tts comes from the application instance and
 * is released on pause and on destroy.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.ads.SmartBannerView;
import com.cyrerix.dictionary_english_arabic.data.MyApplication;
import com.cyrerix.dictionary_english_arabic.data.room.table.DictionaryEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

import unnamed.BaseActivity;
import unnamed.ContextCallback;
import unnamed.DictionaryAdapter;
import unnamed.DictionaryClickListener;
import unnamed.DictionaryDetailsBinding;
import unnamed.DictionaryLoadTask;
import unnamed.FavoriteUpdateTask;
import unnamed.InsetsListener;
import unnamed.NetworkUtils;
import unnamed.Preconditions;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;
import unnamed.SearchRunnable;
import unnamed.SearchTask;
import unnamed.SpeechManager;
import unnamed.ToolbarBinding;
import unnamed.ViewBinder;
import unnamed.AppExecutors;

public class ActivityDictionaryDetails extends BaseActivity {
    public DictionaryDetailsBinding binding;
    public DictionaryAdapter adapter;
    /**
     * Both come from the "word" and "result" intent extras and stay null when an extra is absent;
     * copy and share do nothing unless both are set.
     */
    public String word, result;
    /**
     * Null until assigned outside onCreate; while it is null the favorite action only shows a
     * waiting toast and the icon stays the outline one.
     */
    public DictionaryEntity entity;
    /**
     * Null until onCreateOptionsMenu runs, which can happen after onCreate, so updateFavoriteIcon
     * checks it before use.
     */
    public MenuItem favoriteMenuItem;
    public SpeechManager tts;
    public boolean isBusy = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_dictionary_details, null, false);
        // missingId is set to each view's ID just before that view is looked up, so a failed
        // lookup breaks out with the first missing view named in the error below; it starts at
        // AdBanner because that check comes first.
        int missingId = R.id.AdBanner;
        // Look up every required view; a missing one ends in the error below
        findViews:
        {
            // The banner and the app bar are only checked for presence; neither is stored in the
            // binding.
            if ((SmartBannerView) ViewBinder.findChildViewById(view, R.id.AdBanner) == null) break findViews;
            missingId = R.id.appbar;
            if ((AppBarLayout) ViewBinder.findChildViewById(view, R.id.appbar) == null) break findViews;
            missingId = R.id.btn_speak;
            ImageView speakButton = (ImageView) ViewBinder.findChildViewById(view, R.id.btn_speak);
            if (speakButton == null) break findViews;
            missingId = R.id.chipGroupSynonyms;
            ChipGroup chipGroup = (ChipGroup) ViewBinder.findChildViewById(view, R.id.chipGroupSynonyms);
            if (chipGroup == null) break findViews;
            missingId = R.id.incToolbar;
            View toolbarView = ViewBinder.findChildViewById(view, R.id.incToolbar);
            if (toolbarView == null) break findViews;
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            ToolbarBinding toolbarBinding = new ToolbarBinding(9, toolbar);
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(view, R.id.progressBar);
            if (progressBar == null) break findViews;
            missingId = R.id.recyclerViewDictionary;
            RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(view, R.id.recyclerViewDictionary);
            if (recyclerView == null) break findViews;
            CoordinatorLayout layout = (CoordinatorLayout) view;
            missingId = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBinder.findChildViewById(view, R.id.scrollView);
            if (scrollView == null) break findViews;
            missingId = R.id.tv_result;
            TextView resultText = (TextView) ViewBinder.findChildViewById(view, R.id.tv_result);
            if (resultText == null) break findViews;
            missingId = R.id.tv_word;
            TextView wordText = (TextView) ViewBinder.findChildViewById(view, R.id.tv_word);
            if (wordText == null) break findViews;

            binding = new DictionaryDetailsBinding();
            binding.speakButton = speakButton;
            binding.chipGroupSynonyms = chipGroup;
            binding.toolbarBinding = toolbarBinding;
            binding.progressBar = progressBar;
            binding.recyclerView = recyclerView;
            binding.scrollView = scrollView;
            binding.resultText = resultText;
            binding.wordText = wordText;
            setContentView(layout);
            if (getIntent() != null) {
                word = getIntent().getStringExtra("word");
                result = getIntent().getStringExtra("result");
            }
            setToolbar((MaterialToolbar) binding.toolbarBinding.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            // The SpeechManager is taken from the application instance rather than created here,
            // and the same object is handed to the SearchTask below.
            tts = MyApplication.getInstance().speechManager;
            if (word != null) {
                binding.wordText.setText(word);
            }
            binding.resultText.setText(Html.fromHtml(NetworkUtils.formatHtml(result), Html.FROM_HTML_MODE_LEGACY));
            // The adapter starts empty and is given to the SearchTask along with the list and
            // progress bar, so results land in this same adapter.
            adapter = new DictionaryAdapter();
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(adapter);
            binding.scrollView.setOnScrollChangeListener(new ContextCallback(3, this));

            binding.speakButton.setOnClickListener(new DictionaryClickListener(1, this));
            // With no word the screen keeps its wiring but nothing is loaded or searched, so this
            // method leaves entity unset.
            if (word == null) return;
            AppExecutors.getInstance().diskIO.execute(new DictionaryLoadTask(this, 0));
            // Determine language code
            if (NetworkUtils.isArabic(word)) {
                ToolbarBinding.getPrefs(this).putString("FROM_LANG_CODE", "ar");
                ToolbarBinding.getPrefs(this).setToLang("en");
                tts.setLanguage("ar");
            } else {
                ToolbarBinding.getPrefs(this).putString("FROM_LANG_CODE", "en");
                ToolbarBinding.getPrefs(this).setToLang("ar");
                tts.setLanguage("en");
            }
            // The codes are read back from preferences rather than reused from the branch above,
            // with "en" as the fallback if FROM_LANG_CODE is absent; for an Arabic word this gives
            // fromLangCode "ar" and targetLangCode "en".
            String fromLangCode = ((SharedPreferences) ToolbarBinding.getPrefs(this).preferences).getString("FROM_LANG_CODE", "en");
            String targetLangCode = ToolbarBinding.getPrefs(this).getToLang();
            SearchTask searchTask =  new SearchTask(this, null, binding.chipGroupSynonyms, binding.recyclerView,
                    adapter, binding.progressBar, word, fromLangCode, targetLangCode, AppExecutors.getInstance().diskIO, tts);
            // Loading is switched on before the runnable is queued, so the loading state is in
            // place before any background work begins.
            searchTask.setLoading(true);
            // Runs on the task's own executor field, not through AppExecutors directly.
            searchTask.executor.execute(new SearchRunnable(searchTask, 0));
            return;
        }
        // Reached only by a break out of findViews; a successful bind returns earlier.
        Preconditions.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The review manager and the review info live in static NetworkUtils fields shared across
        // activities, and each creation of this screen replaces the manager.
        NetworkUtils.reviewManager = ReviewManagerFactory.create(this);
        // The flow is requested once per creation; the copy action launches a review only if
        // NetworkUtils.reviewInfo is non-null by then.
        NetworkUtils.reviewManager.requestReviewFlow().addOnCompleteListener(new InsetsListener(14));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dictionary_details, menu);
        favoriteMenuItem = menu.findItem(R.id.action_favorite);
        updateFavoriteIcon();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_copy) {
            if (word != null && result != null) {
                // Both parts are converted from HTML to plain text and joined by a blank line, so
                // the clipboard holds the word, an empty line, then the result, matching what
                // tv_result shows.
                NetworkUtils.copyToClipboard(this, Html.fromHtml(word, Html.FROM_HTML_MODE_LEGACY).toString() + "\n\n" + Html.fromHtml(NetworkUtils.formatHtml(result), Html.FROM_HTML_MODE_LEGACY).toString());
                // A review is attempted only when NetworkUtils.shouldShowInterstitial(80) returns
                // true and review info has already been obtained; otherwise copying ends here.
                if (NetworkUtils.shouldShowInterstitial(80)) {
                    ReviewInfo reviewInfo = NetworkUtils.reviewInfo;
                    if (reviewInfo != null) {
                        NetworkUtils.reviewManager.launchReviewFlow(this, reviewInfo);
                    }
                }
            }

            return true;
        } else if (id == R.id.action_share) {
            if (word != null && result != null) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Same plain-text format as the copy action: word, blank line, result, sent
                // through a chooser titled with the share string.
                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(word, Html.FROM_HTML_MODE_LEGACY).toString() + "\n\n" + Html.fromHtml(NetworkUtils.formatHtml(result), Html.FROM_HTML_MODE_LEGACY).toString());
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
            }
            return true;
        } else if (id == R.id.action_favorite) {
            if (entity != null) {
                // Toggle favorite status
                boolean isFavorite = entity.priority != null && entity.priority == 1;
                int newPriority = isFavorite ? 0 : 1;
                entity.priority = newPriority;
                // The in-memory entity and the icon change before the database write is queued, so
                // the icon shows the new state at once; nothing here rolls it back if the write
                // fails.
                updateFavoriteIcon();
                AppExecutors.getInstance().diskIO.execute(new FavoriteUpdateTask(newPriority, 0, this));
            } else {
                Toast.makeText(this, "Wait loading...", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only a priority of exactly 1 counts as favorite; the method does nothing before the menu
     * exists.
     */
    public final void updateFavoriteIcon() {
        if (favoriteMenuItem == null) return;

        boolean isFavorite = entity != null && entity.priority != null && entity.priority == 1;
        favoriteMenuItem.setIcon(isFavorite ? R.drawable.ic_favorite_solid : R.drawable.ic_favorite_outline);

        // Green tint when active, no tint when inactive
        if (isFavorite) {
            favoriteMenuItem.getIcon().setTint(getColor(R.color.green_500));
        } else {
            // Remove tint for outline icon
            favoriteMenuItem.getIcon().setTintList(null);
        }
    }


    @Override
    public final void onPause() {
        // tts is null if onCreate threw before assigning it, hence the check.
        if (tts != null) {
            tts.release();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Release resources
        if (tts != null) {
            tts.release();
        }
        super.onDestroy();
    }
}
