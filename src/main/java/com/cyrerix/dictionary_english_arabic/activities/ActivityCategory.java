/*
 * Shows the phrase categories in a grid. onCreate inflates the layout through CategoryBinding,
 * sets up a centered toolbar with an up arrow and gives the list an EntryAdapter and a
 * GridLayoutManager that uses a CategorySpanSizeLookup. The data is loaded by a DataLoaderTask on
 * the shared background executor from AppExecutors, not on a thread this activity owns.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.MaterialToolbar;

import unnamed.AppExecutors;
import unnamed.BaseActivity;
import unnamed.CategoryBinding;
import unnamed.CategorySpanSizeLookup;
import unnamed.ContextCallback;
import unnamed.DataLoaderTask;
import unnamed.EntryAdapter;

/**
 * Activity displaying the phrase categories in a grid.
 */
public class ActivityCategory extends BaseActivity {

    public CategoryBinding binding;
    public EntryAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView, which installs its root view.
        binding = CategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar((MaterialToolbar) binding.toolbar.root);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.phrases));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((MaterialToolbar) binding.toolbar.root).setTitleCentered(true);

        adapter = new EntryAdapter(new ContextCallback(0, this));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // The span size lookup goes to the layout manager through setSpanSizeLookup before the manager is
        // attached to the list.
        layoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(this));
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // The load runs off the main thread. The executor belongs to AppExecutors, so this
        // activity never shuts it down.
        AppExecutors.getInstance().backgroundExecutor().execute(new DataLoaderTask(0, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes this screen rather than navigating to a parent.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
