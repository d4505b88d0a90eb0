/*
 * Shows a list screen for apps, wiring its views by hand and leaving the loading to a background
 * task. onCreate inflates the layout and looks up each required child view in a fixed order. Only
 * when every lookup succeeds does it build a BlockedAppsBinding, set up the toolbar and list, show
 * the progress bar and submit a BlockedAppsLoaderTask to the activity's single-thread executor. If
 * any lookup returns null, control falls out of the nested checks to ErrorReporter.fail, which
 * names the missing view. The options menu attaches a SearchQueryListener to its SearchView, and
 * onDestroy stops the executor and drops the binding.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity;
import unnamed.BlockedAppsAdapter;
import unnamed.BlockedAppsBinding;
import unnamed.BlockedAppsLoaderTask;
import unnamed.ErrorReporter;
import unnamed.SearchQueryListener;
import unnamed.ToolbarBinding;
import unnamed.ViewFinder;

/**
 * Activity for displaying blocked apps.
 */
public class ActivityBlockedApps extends BaseActivity {

    public BlockedAppsBinding binding;
    public final ArrayList list = new ArrayList<>();
    public BlockedAppsAdapter adapter;
    /**
     * A single worker thread, so submitted tasks run one at a time in the order given; it is shut
     * down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ToolbarBinding settings;
    /**
     * Starts as an empty string rather than null.
     */
    public String query = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching, so the view gets its layout parameters
        // only when setContentView installs it.
        View root = getLayoutInflater().inflate(R.layout.activity_blocked_apps, null, false);
        // Tracks the id of the view being looked up, for the error below
        int missingId = R.id.appbar;
        // Each step sets missingId before its lookup, so the id left in missingId when the chain
        // falls out is always the first view that was not found; e.g. if appbar and group_empty
        // exist but incToolbar does not, the error names incToolbar. The app bar result itself is
        // only checked, never kept.
        if ((AppBarLayout) ViewFinder.findChildViewById(root, R.id.appbar) != null) {
            missingId = R.id.group_empty;
            Group groupEmpty = (Group) ViewFinder.findChildViewById(root, R.id.group_empty);
            if (groupEmpty != null) {
                missingId = R.id.incToolbar;
                View toolbarView = ViewFinder.findChildViewById(root, R.id.incToolbar);
                if (toolbarView != null) {
                    // This cast throws ClassCastException if the incToolbar view is not a
                    // MaterialToolbar.
                    MaterialToolbar materialToolbar = (MaterialToolbar) toolbarView;
                    ToolbarBinding toolbar = new ToolbarBinding(9, materialToolbar);
                    missingId = R.id.iv_empty;
                    if ((ImageView) ViewFinder.findChildViewById(root, R.id.iv_empty) != null) {
                        missingId = R.id.lyParent;
                        if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.lyParent) != null) {
                            missingId = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root,
                                    R.id.progressBar);
                            if (progressBar != null) {
                                missingId = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root,
                                        R.id.recyclerView);
                                if (recyclerView != null) {
                                    // The layout's root view must be a LinearLayout, or this cast
                                    // throws.
                                    LinearLayout rootLayout = (LinearLayout) root;
                                    missingId = R.id.tv_empty;
                                    TextView emptyText = (TextView) ViewFinder.findChildViewById(root,
                                            R.id.tv_empty);
                                    if (emptyText != null) {
                                        binding = new BlockedAppsBinding(rootLayout, groupEmpty, toolbar,
                                                progressBar, recyclerView, emptyText);
                                        // The content view is set only after every required view
                                        // was found, so the screen is never shown with a partial
                                        // binding.
                                        setContentView(rootLayout);

                                        settings = ToolbarBinding.get(this);
                                        // The action bar is the MaterialToolbar found above,
                                        // reached through the toolbar binding.
                                        setSupportActionBar((MaterialToolbar) binding.toolbar.root);
                                        // Guarded because getSupportActionBar can return null;
                                        // enabling the up arrow is what later delivers
                                        // android.R.id.home to onOptionsItemSelected.
                                        if (getSupportActionBar() != null) {
                                            getSupportActionBar().setTitle(getString(R.string.blocked_apps));
                                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                        }
                                        ((MaterialToolbar) binding.toolbar.root)
                                                .setTitleCentered(true);

                                        binding.recyclerView
                                                .setLayoutManager(new LinearLayoutManager(this));
                                        adapter = new BlockedAppsAdapter(this);
                                        binding.recyclerView.setAdapter(adapter);

                                        binding.emptyText.setText(R.string.no_apps_found);

                                        binding.emptyGroup.setVisibility(View.GONE);
                                        binding.recyclerView.setVisibility(View.GONE);
                                        binding.progressBar.setVisibility(View.VISIBLE);

                                        // Before the loader is submitted, the empty-state group
                                        // and the list are hidden and only the progress bar is
                                        // visible.
                                        BlockedAppsLoaderTask loader = new BlockedAppsLoaderTask(this, 0);
                                        // execute on a shut-down executor throws
                                        // RejectedExecutionException, so the task is submitted
                                        // only while the executor is still open.
                                        if (!executor.isShutdown()) {
                                            executor.execute(loader);
                                        }
                                        // Returning here is what keeps the success path away from
                                        // the error report below.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable package:type/name string for the message.
        ErrorReporter.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_block_apps, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // getActionView returns null when the menu item has no action view, so the query hint and
        // listener are set only when a SearchView exists.
        SearchView searchView = (SearchView) searchItem.getActionView();
        if (searchView != null) {
            searchView.setQueryHint(getString(R.string.search));
            searchView.setOnQueryTextListener(new SearchQueryListener(1, this));
        }
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow finishes this activity, which returns to whatever screen is below it in
            // the task.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts a loader that is still running and discards queued tasks.
        executor.shutdownNow();
        // Clearing the field means this activity no longer holds a reference to the inflated
        // views.
        binding = null;
        super.onDestroy();
    }
}
