/*
 * Shows a list of languages in a RecyclerView, through a ChatAdapter built from
 * LanguageUtils.loadLanguages, and runs LoadDownloadsTask and DownloadTask on one background
 * thread. All background work goes through runInBackground, so tasks run one at a time in
 * submission order and are silently dropped once onDestroy has shut the executor down. Each task
 * receives the activity, which exposes the synchronized items list, the pending-downloads set, the
 * progress map, and the current search query as public fields. A DownloadSearchListener is
 * attached to the toolbar's SearchView.
 */
package com.cyrerix.dictionary_english_arabic.activities.translator;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity;
import unnamed.CategoryBinding;
import unnamed.ChatAdapter;
import unnamed.DownloadSearchListener;
import unnamed.DownloadTask;
import unnamed.LanguageUtils;
import unnamed.LoadDownloadsTask;

public class ActivityDownload extends BaseActivity {
    /**
     * synchronizedList locks each individual call, so single adds and reads from the worker and UI
     * threads do not interleave; iterating over it still requires synchronizing on the list.
     */
    public final List items = Collections.synchronizedList(new ArrayList<>());
    public final HashSet<String> pendingDownloads = new HashSet<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public CategoryBinding binding;
    public HashMap<String, Integer> progressMap;
    public ChatAdapter adapter;
    /**
     * Starts as an empty string rather than null.
     */
    public String searchQuery = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CategoryBinding.inflate(getLayoutInflater());
        // The binding's root is a LinearLayout here.
        setContentView(binding.root);

        setupToolbar((MaterialToolbar) binding.toolbar.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.languages));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((MaterialToolbar) binding.toolbar.toolbar).setTitleCentered(true);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The language list is loaded on the UI thread while the adapter is built, so the list
        // shows it before the background load starts.
        adapter = new ChatAdapter(this, LanguageUtils.loadLanguages(this));
        binding.recyclerView.setAdapter(adapter);

        // --- Run initial load in Background ---
        runInBackground(new LoadDownloadsTask(this, 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        if (searchItem != null) {
            SearchView searchView = (SearchView) searchItem.getActionView();
            if (searchView != null) {
                // Removes the default width cap, so the expanded search field can fill the
                // toolbar.
                searchView.setMaxWidth(Integer.MAX_VALUE);
                searchView.setOnQueryTextListener(new DownloadSearchListener(2, this));
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // --- Helper Methods ---

    /**
     * Runs a Runnable on the background executor unless it has been shut down.
     */
    public final void runInBackground(Runnable task) {
        // A shut-down executor would throw RejectedExecutionException, so tasks submitted after
        // onDestroy are skipped instead.
        if (executor != null && !executor.isShutdown()) {
            executor.execute(task);
        }
    }

    /**
     * Runs a {@link DownloadTask} for the given language code and list position.
     */
    public final void startDownload(int position, String code) {
        // The argument order differs between the two signatures: this method takes the position
        // first, while the task constructor takes the code before the position.
        runInBackground(new DownloadTask(this, code, position));
    }

    @Override
    public final void onDestroy() {
        // shutdown, unlike shutdownNow, lets the running task and the tasks already queued finish,
        // but it accepts no new ones.
        if (executor != null) executor.shutdown();
        super.onDestroy();
    }
}
