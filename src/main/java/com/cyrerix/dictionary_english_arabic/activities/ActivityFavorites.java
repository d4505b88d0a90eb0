/*
 * Lists favorite entries in a RecyclerView under a toolbar with back navigation. The adapter is
 * created once in onCreate, and every onResume queues a DataLoaderTask on the disk executor, so
 * the list reloads whenever the screen comes back into view.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import unnamed.BaseActivity;
import unnamed.ContextCallback;
import unnamed.DataLoaderTask;
import unnamed.EntryAdapter;
import unnamed.OcrHistoryBinding;
import unnamed.AppExecutors;

public class ActivityFavorites extends BaseActivity {
    public OcrHistoryBinding binding;
    public EntryAdapter adapter;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OcrHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.progressBar.setVisibility(View.GONE);
        setToolbar((MaterialToolbar) binding.toolbarBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Favorites");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((MaterialToolbar) binding.toolbarBinding.toolbar).setTitleCentered(true);
        // The adapter starts empty; its content comes from the task queued in onResume.
        adapter = new EntryAdapter(new ContextCallback(4, this), 0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Queued on every resume instead of in onCreate, so the first load happens on the initial
        // resume and each return reloads.
        AppExecutors.getInstance().diskIO.execute(new DataLoaderTask(3, this));
    }
}
