/*
 * Shows a paged list of OCR history entries, with a menu action that deletes them all. onCreate
 * connects a RecyclerView to an EntryAdapter and a PaginationListener, then calls loadItems.
 * loadItems uses the loading flag to prevent overlapping loads and passes the work to OcrLoadTask
 * on the shared disk-I/O executor. The items list, offset and loading flag are public state that
 * these helper objects share, and the handler posts to the main looper. The delete-all item is
 * visible only while items is non-empty, and updateDeleteAllVisibility re-checks this.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;

import unnamed.AppExecutors;
import unnamed.BaseActivity;
import unnamed.ConfirmDialog;
import unnamed.ConfirmListener;
import unnamed.EntryAdapter;
import unnamed.OcrHistoryBinding;
import unnamed.OcrLoadTask;
import unnamed.PaginationListener;

public class ActivityOcrHistory extends BaseActivity {
    public OcrHistoryBinding binding;
    public EntryAdapter adapter;
    public MenuItem deleteAllItem;

    public final ArrayList items = new ArrayList<>();

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * An offset of 0 marks the first page, and loadItems uses it to decide whether to replace the
     * whole content with the progress bar.
     */
    public int offset = 0;
    /**
     * Set when a load is handed to the executor; while it stays set, loadItems returns without
     * starting another load.
     */
    public boolean loading = false;
    public boolean endReached = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OcrHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setToolbar((MaterialToolbar) binding.toolbar.toolbar);
        if (getActionBarCompat() != null) {
            getActionBarCompat().setTitle(getString(R.string.history_ocr));
            getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        }
        ((MaterialToolbar) binding.toolbar.toolbar).setTitleCentered(true);

        adapter = new EntryAdapter(this);
        binding.recyclerView.setItemViewCacheSize(5);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new PaginationListener(this, layoutManager, 2));

        // The first load runs with offset 0, so the progress bar is shown and the empty group is
        // hidden right after setup.
        loadItems();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        // Kept in a field so updateDeleteAllVisibility can toggle it later; it stays null until
        // the menu has been created.
        deleteAllItem = menu.findItem(R.id.action_delete_all);
        // Applies the current list state at once, which covers items that loaded before the menu
        // existed.
        updateDeleteAllVisibility();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.action_delete_all) {
            // Deletion goes through a confirmation dialog, and the action that follows the choice
            // belongs to the ConfirmListener, not to this method.
            ConfirmDialog.show(this,
                    R.drawable.ic_delete,
                    48,
                    R.color.red_400,
                    getString(R.string.delete_ocr_history),
                    getString(R.string.delete_all_ocr_confirm),
                    getString(R.string.delete),
                    new ConfirmListener(this, 2));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Loads the next page of OCR history in the background.
    public final void loadItems() {
        // A second call while a load is pending is dropped rather than queued.
        if (loading) return;
        loading = true;
        // Only the first page hides the content behind the spinner; later pages load while the
        // list stays on screen.
        if (offset == 0) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.emptyGroup.setVisibility(View.GONE);
        }
        AppExecutors.getInstance().diskIO.execute(new OcrLoadTask(this, 0));
    }

    public final void updateDeleteAllVisibility() {
        // The item is null before onCreateOptionsMenu has run, and then this call does nothing.
        if (deleteAllItem != null) {
            deleteAllItem.setVisible(!items.isEmpty());
        }
    }
}
