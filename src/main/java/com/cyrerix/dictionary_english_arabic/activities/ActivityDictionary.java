/*
 * Runs the main dictionary search screen. onCreate binds the views by hand with the same
 * fall-through pattern used elsewhere: it checks each required child view in a fixed order and
 * reports the first one that is missing. Only a complete binding reaches setupViews. setupViews
 * wires the toolbar, the results adapter, a DataLoaderTask posted on the app bar, a text watcher,
 * the translate button and a delayed InitialSearchTask, and it starts the screen in the
 * search-hint state. showEmptyState is the reset point for that state, and onResume hides the
 * banner container whenever the adapter holds no entries.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.ads.SmartBannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.BaseActivity;
import unnamed.ContextCallback;
import unnamed.DataLoaderTask;
import unnamed.DictionaryBinding;
import unnamed.DictionaryClickListener;
import unnamed.EmptyStateHelper;
import unnamed.EntryAdapter;
import unnamed.ErrorReporter;
import unnamed.InitialSearchTask;
import unnamed.SearchTextWatcher;
import unnamed.ToolbarBinding;
import unnamed.ViewFinder;

/**
 * The main dictionary screen with a search field, a results list and a banner ad container.
 */
public class ActivityDictionary extends BaseActivity {

    public DictionaryBinding binding;
    /**
     * Bound to the main looper, so work posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public EmptyStateHelper searchHelper;
    public EntryAdapter adapter;

    /**
     * Static, so all instances of this activity share one instance of each interpolator.
     */
    public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_dictionary, null, false);
        // Tracks the id of the view being looked up, for the error below
        int missingId = R.id.AdBanner;
        // missingId is set just before each lookup, so the error always names the first view not
        // found; e.g. if everything up to the app bar exists but editText does not, the message
        // names editText. The banner view itself is only checked for presence.
        if ((SmartBannerView) ViewFinder.findChildViewById(root, R.id.AdBanner) != null) {
            missingId = R.id.adBannerContainer;
            FrameLayout adBannerContainer = (FrameLayout) ViewFinder.findChildViewById(root, R.id.adBannerContainer);
            if (adBannerContainer != null) {
                missingId = R.id.appbar;
                AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(root, R.id.appbar);
                if (appBar != null) {
                    missingId = R.id.editText;
                    TextInputEditText editText = (TextInputEditText) ViewFinder.findChildViewById(root,
                            R.id.editText);
                    if (editText != null) {
                        missingId = R.id.group_empty;
                        Group groupEmpty = (Group) ViewFinder.findChildViewById(root, R.id.group_empty);
                        if (groupEmpty != null) {
                            missingId = R.id.group_search_hint;
                            Group groupSearchHint = (Group) ViewFinder.findChildViewById(root,
                                    R.id.group_search_hint);
                            if (groupSearchHint != null) {
                                missingId = R.id.incToolbar;
                                View toolbarView = ViewFinder.findChildViewById(root, R.id.incToolbar);
                                if (toolbarView != null) {
                                    MaterialToolbar materialToolbar = (MaterialToolbar) toolbarView;
                                    // The toolbar view must be a MaterialToolbar, or the cast
                                    // above throws before this wrapper is made.
                                    ToolbarBinding toolbar = new ToolbarBinding(9, materialToolbar);
                                    missingId = R.id.iv_empty;
                                    if ((ImageView) ViewFinder.findChildViewById(root, R.id.iv_empty) != null) {
                                        missingId = R.id.iv_search_hint;
                                        if ((ImageView) ViewFinder.findChildViewById(root, R.id.iv_search_hint)
                                                != null) {
                                            missingId = R.id.lyParent;
                                            ConstraintLayout parentLayout = (ConstraintLayout) ViewFinder
                                                    .findChildViewById(root, R.id.lyParent);
                                            if (parentLayout != null) {
                                                missingId = R.id.recyclerView;
                                                RecyclerView recyclerView = (RecyclerView) ViewFinder
                                                        .findChildViewById(root, R.id.recyclerView);
                                                if (recyclerView != null) {
                                                    // The layout's root view must be a
                                                    // CoordinatorLayout, or this cast throws.
                                                    CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                    missingId = R.id.translate;
                                                    MaterialButton translateButton = (MaterialButton) ViewFinder
                                                            .findChildViewById(root, R.id.translate);
                                                    if (translateButton != null) {
                                                        missingId = R.id.tv_empty;
                                                        if ((TextView) ViewFinder.findChildViewById(root,
                                                                R.id.tv_empty) != null) {
                                                            missingId = R.id.tv_search_hint;
                                                            if ((TextView) ViewFinder.findChildViewById(root,
                                                                    R.id.tv_search_hint) != null) {
                                                                missingId = R.id.tx_input_layout;
                                                                if ((TextInputLayout) ViewFinder.findChildViewById(root,
                                                                        R.id.tx_input_layout) != null) {
                                                                    // Only some of the views found go into the binding;
                                                                    // the images, the two text labels, the input layout
                                                                    // and the banner view are checked for presence but
                                                                    // not kept.
                                                                    binding = new DictionaryBinding(rootLayout,
                                                                            adBannerContainer, appBar, editText,
                                                                            groupEmpty, groupSearchHint, toolbar,
                                                                            parentLayout, recyclerView,
                                                                            translateButton);
                                                                    // setupViews needs both the binding and the
                                                                    // installed content view, so it runs only after
                                                                    // them.
                                                                    setContentView(rootLayout);
                                                                    setupViews();
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    private void setupViews() {
        setSupportActionBar((MaterialToolbar) binding.toolbar.root);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.dictionary));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((MaterialToolbar) binding.toolbar.root).setTitleCentered(true);

        // After this adapter is attached, the DataLoaderTask is posted to the app bar, which runs
        // it on the UI thread rather than immediately. The text watcher and the translate button's
        // click listener are set up before the initial search below is scheduled.
        adapter = new EntryAdapter(new ContextCallback(2, this), 0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        binding.appBar.post(new DataLoaderTask(2, this));

        binding.editText.addTextChangedListener(new SearchTextWatcher(this, 0));

        binding.translateButton.setOnClickListener(new DictionaryClickListener(0, this));

        TextInputEditText editText = binding.editText;
        // getText may return null, which gives an empty string; otherwise surrounding spaces are
        // trimmed, e.g. "  cat " becomes "cat".
        String initialText = editText.getText() != null ? editText.getText().toString().trim() : "";
        // The initial search runs 100 ms later on the UI thread, with the trimmed text, the field
        // and this activity.
        editText.postDelayed(new InitialSearchTask(initialText, editText, this), 100L);
        // Runs immediately, before the delayed task, so the screen first shows the search hint
        // with the list, the empty view and the banner hidden.
        showEmptyState();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Whenever the adapter holds no entries on resume, the banner container is hidden again.
        if (adapter.getEntryCount() == 0) {
            binding.adBannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dictionary, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_favorites) {
            // Favorites opens on top of this activity, which stays in the back stack.
            startActivity(new Intent(this, ActivityFavorites.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets the screen to its starting state: it shows the search hint, hides the results, the
     * empty view and the banner, and passes null to the adapter's setEntries.
     */
    public final void showEmptyState() {
        binding.groupSearchHint.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.groupEmpty.setVisibility(View.GONE);
        binding.adBannerContainer.setVisibility(View.GONE);
        adapter.setEntries(null);
    }
}
