/*
 * Displays a bundled HTML page in a WebView below a centered toolbar with an up button. onCreate
 * looks up the WebView, the app bar and the toolbar in the inflated layout, and reports the first
 * missing one through Preconditions.fail. Otherwise it builds a ContentBinding whose first, second
 * and third slots hold the root layout, the WebView and the toolbar binding. Window insets are
 * attached to the root before the toolbar and page are set up, and the binding is dropped in
 * onDestroy.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;


import unnamed.BaseActivity;
import unnamed.ContentBinding;
import unnamed.InsetsListener;
import unnamed.Preconditions;
import unnamed.ToolbarBinding;
import unnamed.ViewBinder;
import unnamed.ViewInsets;

/**
 * Renders the app privacy policy from
 * {@code assets/privacy/index.html} inside a {@link WebView}.
 */
public class ActivityPrivacy extends BaseActivity {
    public ContentBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_privacy, null, false);
        // missingId is set to the ID about to be looked up, so a null result leaves it naming the
        // missing view.
        int missingId = R.id.WebView;
        WebView webView = (WebView) ViewBinder.findChildViewById(rootView, R.id.WebView);
        if (webView != null) {
            missingId = R.id.appbar;
            if ((AppBarLayout) ViewBinder.findChildViewById(rootView, R.id.appbar) != null) {
                missingId = R.id.incToolbar;
                View toolbarView = ViewBinder.findChildViewById(rootView, R.id.incToolbar);
                if (toolbarView != null) {
                    MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                    ToolbarBinding toolbarBinding = new ToolbarBinding(9, toolbar);
                    LinearLayout layout = (LinearLayout) rootView;
                    binding = new ContentBinding(layout, webView, toolbarBinding, 5, false);
                    setContentView(layout);
                    InsetsListener insetsListener = new InsetsListener(0);
                    // Attaches InsetsListener to the root layout so that it receives the window
                    // insets.
                    ViewInsets.applyInsets(layout, insetsListener);
                    setToolbar((MaterialToolbar) ((ToolbarBinding) binding.third).toolbar);
                    if (getActionBarCompat() != null) {
                        getActionBarCompat().setTitle(getString(R.string.privacy_policy));
                        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
                    }
                    ((MaterialToolbar) ((ToolbarBinding) binding.third).toolbar).setTitleCentered(true);
                    ((WebView) binding.second).getSettings().setJavaScriptEnabled(true);
                    ((WebView) binding.second).loadUrl("file:///android_asset/privacy/index.html");
                    ((WebView) binding.second).setHorizontalScrollBarEnabled(false);
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        Preconditions.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // Clearing the field drops this activity's reference to the view hierarchy once it is
        // destroyed.
        binding = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button finishes the screen, but the item is still passed on to the
            // superclass, and its result is returned.
            finish();
        }
        return (super.onOptionsItemSelected(item));
    }
}
