/*
 * Shows a language list for selection. onCreate reads the "actionType" and "langSelected" intent
 * extras, sets the RecyclerView's layout manager, and hands a DataLoaderTask to a single-thread
 * executor. buildItems flattens downloaded and available entries into one list, placing a
 * LanguageHeader row before each section that is not empty. updateEmptyState switches between the
 * empty-state group and the list depending on whether the data to show is empty. The activity is
 * passed to the task, which exposes the language lists, the code set, and the adapter fields.
 * onDestroy shuts the executor down.
 */
package com.cyrerix.dictionary_english_arabic.activities.translator;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.models.LanguageHeader;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity;
import unnamed.CategoryBinding;
import unnamed.DataLoaderTask;
import unnamed.LanguageAdapter;
import unnamed.LanguageSearchListener;

public class ActivityLanguageSelection extends BaseActivity {

    /**
     * Three collections start empty and are created with the activity, so they are never null.
     */
    public final ArrayList<String> downloadedLanguages = new ArrayList<>();
    public final ArrayList<String> allLanguages = new ArrayList<>();
    public final HashSet<String> languageCodes = new HashSet<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public CategoryBinding binding;
    public LanguageAdapter adapter;
    /**
     * A raw HashMap, so its key and value types are not checked at compile time.
     */
    public HashMap languageMap;
    /**
     * getStringExtra returns null when the extra is absent, so both fields may stay null.
     */
    public String actionType;
    public String selectedLanguage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        setupToolbar((MaterialToolbar) binding.toolbar.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.languages));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((MaterialToolbar) binding.toolbar.toolbar).setTitleCentered(true);

        actionType = getIntent().getStringExtra("actionType");
        selectedLanguage = getIntent().getStringExtra("langSelected");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Submitted only while the executor accepts work, which matches the guard pattern used in
        // the other screens.
        DataLoaderTask task = new DataLoaderTask(6, this);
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
                searchView.setMaxWidth(Integer.MAX_VALUE);
                // Integer.MAX_VALUE lets the expanded search field take the full toolbar width.
                searchView.setOnQueryTextListener(new LanguageSearchListener(2, this));
            }
        }
        return true;
    }

    // --- Helper for Empty State Logic ---
    public final void updateEmptyState(ArrayList<?> displayData) {
        // displayData must not be null, or isEmpty throws. Exactly one of the empty group and the
        // list is visible after each call.
        if (displayData.isEmpty()) {
            binding.emptyGroup.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyGroup.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    // --- Helper for Building Headers ---
    public final ArrayList<Object> buildItems(ArrayList<?> downloaded, ArrayList<?> available) {
        // A new list is built on every call, so neither input list is modified.
        ArrayList<Object> newItems = new ArrayList<>();

        // Example: downloaded [a] and available [b, c] give [downloaded header, a, all-languages
        // header, b, c]. If both are empty the result is empty too, and passing it to
        // updateEmptyState shows the empty group.
        if (!downloaded.isEmpty()) {
            newItems.add(new LanguageHeader(getString(R.string.header_downloaded)));
            newItems.addAll(downloaded);
        }
        if (!available.isEmpty()) {
            newItems.add(new LanguageHeader(getString(R.string.all_languages)));
            newItems.addAll(available);
        }
        return newItems;
    }

    @Override
    public final void onDestroy() {
        // shutdown lets a load that has already started finish, but it rejects later submissions.
        if (executor != null) executor.shutdown();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow arrives as android.R.id.home and just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
