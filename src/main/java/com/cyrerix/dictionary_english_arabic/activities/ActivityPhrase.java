/*
 * Shows one category of phrases in a RecyclerView, chosen by the cat_id, cat_name and type intent
 * extras. onCreate inflates the layout by hand and checks that each required child view exists. If
 * one is missing, it fails with that view's ID; otherwise it builds a ContentBinding from the
 * views. It then sets the application-wide SpeechManager to English, sets up the toolbar and list,
 * and starts an InitialSearchTask on the disk-I/O executor. The SpeechManager is released in both
 * onPause and onDestroy.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.ads.SmartBannerView;
import com.cyrerix.dictionary_english_arabic.data.MyApplication;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Locale;

import unnamed.AppExecutors;
import unnamed.BaseActivity;
import unnamed.ContentBinding;
import unnamed.EntryAdapter;
import unnamed.InitialSearchTask;
import unnamed.Preconditions;
import unnamed.SpeechManager;
import unnamed.ToolbarBinding;
import unnamed.ViewBinder;
import unnamed.ViewFactory;

public class ActivityPhrase extends BaseActivity {
    public ContentBinding binding;
    public EntryAdapter adapter;
    public SpeechManager speechManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_phrase, null, false);
        // missingId is set to each ID just before that view is looked up, so a null result leaves
        // it naming the absent view; for example, a missing progress bar leaves it equal to
        // R.id.progressBar when control falls through to the failure.
        int missingId = R.id.AdBanner;
        if ((SmartBannerView) ViewBinder.findChildViewById(rootView, R.id.AdBanner) != null) {
            missingId = R.id.appbar;
            if ((AppBarLayout) ViewBinder.findChildViewById(rootView, R.id.appbar) != null) {
                missingId = R.id.incToolbar;
                View toolbarView = ViewBinder.findChildViewById(rootView, R.id.incToolbar);
                if (toolbarView != null) {
                    MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                    ToolbarBinding toolbarBinding = new ToolbarBinding(9, toolbar);
                    missingId = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(rootView, R.id.progressBar);
                    if (progressBar != null) {
                        missingId = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(rootView,
                                R.id.recyclerView);
                        if (recyclerView != null) {
                            // All required views exist at this point; the root is cast to
                            // LinearLayout and used directly as the content view.
                            LinearLayout layout = (LinearLayout) rootView;
                            binding = new ContentBinding(layout, toolbarBinding, progressBar, recyclerView, 4);
                            setContentView(layout);

                            // The manager comes from the application object, so setting its locale
                            // or releasing it affects that single shared instance.
                            SpeechManager manager = MyApplication.getInstance().speechManager;
                            speechManager = manager;
                            // Keep the locale until the speech engine is ready
                            if (!manager.ready) {
                                manager.pendingLocale = Locale.ENGLISH;
                            } else {
                                manager.applyLocale(Locale.ENGLISH);
                            }

                            // A missing cat_id extra falls back to -1, so catId becomes the string
                            // "-1" rather than null.
                            final String catId = String.valueOf(getIntent().getIntExtra("cat_id", -1));
                            final String title = getIntent().getStringExtra("cat_name");
                            final String forTable = getIntent().getStringExtra("type");

                            setToolbar((MaterialToolbar) ((ToolbarBinding) binding.first).toolbar);
                            if (getActionBarCompat() != null) {
                                getActionBarCompat().setDisplayHomeAsUpEnabled(true);
                                // Uses the app name as the title when no cat_name extra was
                                // passed.
                                getActionBarCompat().setTitle(title != null ? title : getString(R.string.app_name));
                            }
                            ((MaterialToolbar) ((ToolbarBinding) binding.first).toolbar).setTitleCentered(true);

                            adapter = new EntryAdapter(new ViewFactory(3, this));
                            ((RecyclerView) binding.third).setLayoutManager(new LinearLayoutManager(this));
                            ((RecyclerView) binding.third).setAdapter(adapter);
                            ((ProgressBar) binding.second).setVisibility(View.VISIBLE);

                            // Without a type extra no search is started, and the list stays empty.
                            if (catId != null && forTable != null)
                                AppExecutors.getInstance().diskIO.execute(new InitialSearchTask(1, this, forTable, catId));
                            // Returning here skips the failure call below, which is reached only
                            // when a required view was not found.
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the error message.
        Preconditions.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // speechManager is null if onCreate stopped before it was assigned, hence the check.
        if (speechManager != null)
            speechManager.release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The speech manager is released on every pause, so a finishing screen releases it here
        // and again in onDestroy.
        if (speechManager != null)
            speechManager.release();
        super.onPause();
    }
}
