/*
 * Shows the verbs screen: a toolbar titled with the verbs string, a RecyclerView backed by an
 * EntryAdapter, and a progress bar that is made visible before a DataLoaderTask is handed to a
 * single-thread executor. The activity owns that executor and a Handler bound to the main looper,
 * both public so code holding the activity can reach them. The search menu item attaches a
 * VerbsSearchListener to its SearchView. onDestroy calls shutdownNow on the executor, which tries
 * to interrupt a task that is still running and discards any that are queued.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity;
import unnamed.BlockedAppsBinding;
import unnamed.ContextCallback;
import unnamed.DataLoaderTask;
import unnamed.EmptyStateHelper;
import unnamed.EntryAdapter;
import unnamed.VerbsSearchListener;

public class ActivityVerbs extends BaseActivity {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread no matter
     * which thread calls post.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread runs submitted tasks one at a time, in submission order; each
     * activity instance gets its own executor.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Null until onCreate inflates the layout.
     */
    public BlockedAppsBinding binding;
    public EntryAdapter adapter;
    public EmptyStateHelper helper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enforce LTR layout for this specific screen
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // 1. Inflate View
        binding = BlockedAppsBinding.inflate(getLayoutInflater());
        // The content view must be set before the toolbar and RecyclerView below are configured,
        // because they are all reached through this binding.
        setContentView(binding.getRoot());

        // 2. Setup Toolbar
        MaterialToolbar toolbar = (MaterialToolbar) binding.toolbar.toolbar;
        // getSupportActionBar is read only after setupToolbar. The null check skips the title and
        // Up button if no action bar exists, while title centering is applied to the toolbar
        // directly, so it happens either way.
        setupToolbar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.verbs));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((MaterialToolbar) binding.toolbar.toolbar).setTitleCentered(true);

        // 3. Setup RecyclerView
        adapter = new EntryAdapter(new ContextCallback(7, this), 0);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // 4. Load Data
        binding.progressBar.setVisibility(View.VISIBLE);
        // The task receives the activity itself, so it can reach the public fields above.
        DataLoaderTask task = new DataLoaderTask(8, this);
        // After shutdown, execute would throw RejectedExecutionException, so in that state the
        // load is skipped instead.
        if (executor != null && !executor.isShutdown()) {
            executor.execute(task);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            SearchView searchView = (SearchView) searchItem.getActionView();
            if (searchView != null) {
                // Integer.MAX_VALUE removes the SearchView's default width cap, so the expanded
                // field can span the whole toolbar.
                searchView.setMaxWidth(Integer.MAX_VALUE);
                searchView.setQueryHint(getString(R.string.search_here));
                searchView.setOnQueryTextListener(new VerbsSearchListener(
                        3, this));
            }
        }
        // Returning true keeps the inflated menu visible.
        return true;
    }

    @Override
    public final void onDestroy() {
        // Runs before super.onDestroy so no new work starts for a destroyed activity; the
        // isShutdown check avoids a second shutdown call.
        if (executor != null && !executor.isShutdown()) executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow reports android.R.id.home; finishing returns to whatever screen
        // lies below in the back stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
