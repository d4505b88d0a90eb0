/*
 * Lists idioms in a paged RecyclerView with a search field in the toolbar. The first page is
 * requested from onCreateOptionsMenu rather than onCreate, so the SearchView and its listener
 * exist when data starts loading; later pages are requested through the PaginationListener
 * attached to the list. The public fields pageOffset, isLoading, endReached, searchQuery and
 * idioms hold the paging state, and each helper built below is given this activity. loadIdioms
 * runs DataLoaderTask on a background executor.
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

import java.util.ArrayList;

import unnamed.AppExecutors;
import unnamed.BaseActivity;
import unnamed.ContextCallback;
import unnamed.DataLoaderTask;
import unnamed.EmptyStateHelper;
import unnamed.EntryAdapter;
import unnamed.OcrHistoryBinding;
import unnamed.PaginationListener;
import unnamed.SearchQueryListener;

public class ActivityIdioms extends BaseActivity {

    public OcrHistoryBinding binding;
    public EntryAdapter adapter;
    public EmptyStateHelper emptyStateHelper;

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread no matter which
     * thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Zero means the first page. loadIdioms shows the full-screen spinner only in that case.
     */
    public int pageOffset = 0;
    /**
     * Blocks overlapping loads. loadIdioms sets it but never clears it itself.
     */
    public boolean isLoading = false;
    /**
     * Reset to false whenever a fresh first-page load starts in onCreateOptionsMenu.
     */
    public boolean endReached = false;

    public String searchQuery = "";

    /**
     * Raw list of the loaded items. An empty list together with an empty query marks that nothing
     * has been loaded yet.
     */
    public final ArrayList idioms = new ArrayList<>();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OcrHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar((MaterialToolbar) binding.toolbarBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.idioms));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ((MaterialToolbar) binding.toolbarBinding.toolbar).setTitleCentered(true);

        adapter = new EntryAdapter(new ContextCallback(6, this), 0);

        // The same manager is used for layout and handed to PaginationListener, so the listener
        // sees the list's real scroll position.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(llm);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new PaginationListener(this, llm, 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // The menu can be created more than once. Only when there is no query and nothing loaded
        // is the state reset, the adapter emptied with submitList(null), and the first page
        // requested, so repeat calls do not reload.
        if (searchQuery.isEmpty() && idioms.isEmpty()) {
            searchQuery = "";
            pageOffset = 0;
            endReached = false;
            idioms.clear();
            adapter.submitList(null);
            loadIdioms();
        }

        // Attached on every menu creation, since each inflation yields a new SearchView.
        searchView.setOnQueryTextListener(new SearchQueryListener(2, this));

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

    public final void loadIdioms() {
        // A second call while a load is running is dropped rather than queued.
        if (isLoading) return;

        isLoading = true;

        // On the first page the spinner replaces the empty-state group. For later pages the rows
        // already shown stay visible with no spinner.
        if (pageOffset == 0) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.emptyGroup.setVisibility(View.GONE);
        }

        // The load itself runs off the UI thread. Any view changes it causes must go back through
        // the main thread.
        AppExecutors.getInstance().backgroundExecutor().execute(new DataLoaderTask(4, this));
    }
}
