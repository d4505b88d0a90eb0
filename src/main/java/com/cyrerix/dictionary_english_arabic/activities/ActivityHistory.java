/*
 * Shows the translation history as a paged list with an empty-state group and a delete-all action.
 * onCreate binds the views, attaches a PaginationListener to the list and calls loadHistory, which
 * queues a HistoryLoadTask on the disk executor. The public fields isLoading and loadedCount
 * decide whether a load may start and whether it is the first one. historyItems alone decides
 * whether delete-all is visible, and that action asks for confirmation before ConfirmListener
 * takes over.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.ads.SmartBannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.BlockedAppsBinding;
import unnamed.ConfirmDialog;
import unnamed.ConfirmListener;
import unnamed.EntryAdapter;
import unnamed.HistoryLoadTask;
import unnamed.PaginationListener;
import unnamed.Preconditions;
import unnamed.ToolbarBinding;
import unnamed.ViewBinder;
import unnamed.AppExecutors;

public class ActivityHistory extends BaseActivity {
    public BlockedAppsBinding binding;
    public EntryAdapter adapter;
    /**
     * Bound to the main thread's looper, so work posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Number of history entries already loaded; 0 means the next load is the first, which shows
     * the progress bar and hides the empty group.
     */
    public int loadedCount = 0;
    public boolean isLoading = false, endReached = false;
    public MenuItem deleteAllMenuItem;

    /**
     * Raw list whose emptiness alone decides whether the delete-all menu item is shown.
     */
    public final ArrayList historyItems = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_history, null, false);
        // missingId is updated just before each lookup, so the error below names the first
        // required view that is missing.
        int missingId = R.id.AdBanner;
        // Look up every required view; a missing one ends in the error below
        findViews:
        {
            SmartBannerView adBanner = (SmartBannerView) ViewBinder.findChildViewById(view, R.id.AdBanner);
            if (adBanner == null) break findViews;
            missingId = R.id.appbar;
            if ((AppBarLayout) ViewBinder.findChildViewById(view, R.id.appbar) == null) break findViews;
            missingId = R.id.group_empty;
            Group emptyGroup = (Group) ViewBinder.findChildViewById(view, R.id.group_empty);
            if (emptyGroup == null) break findViews;
            missingId = R.id.incToolbar;
            View toolbarView = ViewBinder.findChildViewById(view, R.id.incToolbar);
            if (toolbarView == null) break findViews;
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            ToolbarBinding toolbarBinding = new ToolbarBinding(9, toolbar);
            missingId = R.id.iv_empty;
            // iv_empty, lyParent, tv_empty and the app bar are required but only checked; the
            // binding keeps the banner, empty group, toolbar, progress bar and list.
            if ((ImageView) ViewBinder.findChildViewById(view, R.id.iv_empty) == null) break findViews;
            missingId = R.id.lyParent;
            if ((ConstraintLayout) ViewBinder.findChildViewById(view, R.id.lyParent) == null) break findViews;
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(view, R.id.progressBar);
            if (progressBar == null) break findViews;
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(view, R.id.recyclerView);
            if (recyclerView == null) break findViews;
            LinearLayout layout = (LinearLayout) view;
            missingId = R.id.tv_empty;
            if ((TextView) ViewBinder.findChildViewById(view, R.id.tv_empty) == null) break findViews;

            binding = new BlockedAppsBinding(layout, adBanner, emptyGroup, toolbarBinding, progressBar, recyclerView);
            setContentView(layout);
            setToolbar((MaterialToolbar) binding.toolbar.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(getString(R.string.history_translate));
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            ((MaterialToolbar) binding.toolbar.toolbar).setTitleCentered(true);
            adapter = new EntryAdapter(this);
            binding.recyclerView.setItemViewCacheSize(20);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.addOnScrollListener(new PaginationListener(this, layoutManager, 0));

            // The first page is requested right after the views are wired, while loadedCount is
            // still 0.
            loadHistory();
            return;
        }
        Preconditions.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final void loadHistory() {
        // This method sets isLoading but never clears it, so until something else clears it every
        // further call, including one from scrolling, returns at once.
        if (isLoading) return; // prevent multiple concurrent loads
        isLoading = true;
        // On the first call loadedCount is 0, so the progress bar shows and the empty group hides;
        // once loadedCount is above 0, later pages leave both views as they are.
        if (loadedCount == 0) {
            // Show progress indicator for the first load
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.emptyGroup.setVisibility(View.GONE);
        }
        AppExecutors.getInstance().diskIO.execute(new HistoryLoadTask(this, 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        deleteAllMenuItem = menu.findItem(R.id.action_delete_all);
        // The menu can exist only after a load has filled historyItems, so visibility is set from
        // the current list as soon as the item is found.
        updateDeleteMenuVisibility();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_delete_all) {
            // Show confirmation dialog before deleting
            ConfirmDialog.show(this,
                    R.drawable.ic_delete,
                    48,
                    R.color.red_400,
                    getString(R.string.delete_search_history),
                    getString(R.string.delete_all_history_confirm),
                    getString(R.string.delete),
                    new ConfirmListener(this, 0));
            // The dialog is only shown here; history is deleted only if the ConfirmListener is
            // invoked.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Update visibility of delete all menu item based on history size
     */
    public final void updateDeleteMenuVisibility() {
        // Does nothing before onCreateOptionsMenu; an empty historyItems hides the item, and one
        // or more entries show it.
        if (deleteAllMenuItem != null) {
            deleteAllMenuItem.setVisible(!historyItems.isEmpty());
        }
    }
}
