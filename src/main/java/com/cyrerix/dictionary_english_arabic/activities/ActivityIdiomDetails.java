/*
 * Shows one idiom with its definition and example, taken as HTML strings from the launching
 * intent, and wires speak, copy and share buttons to it. onCreate first looks up every required
 * view by id, stops through Preconditions.fail if any is missing, then fills the text and hides
 * the definition or example section when there is nothing to show. Speech comes from the
 * application-wide SpeechManager set to English, and it is stopped in both onPause and onDestroy
 * so it does not go on after the screen leaves the foreground. The toolbar's home button finishes
 * the activity.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.ads.SmartBannerView;
import com.cyrerix.dictionary_english_arabic.data.MyApplication;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.DetailsClickListener;
import unnamed.IdiomDetailsBinding;
import unnamed.Preconditions;
import unnamed.SpeechManager;
import unnamed.ToolbarBinding;
import unnamed.ViewBinder;

public class ActivityIdiomDetails extends BaseActivity {

    /**
     * Set once in onCreate. It stays null when a required view is missing, because onCreate
     * returns before assigning it.
     */
    public IdiomDetailsBinding binding;
    /**
     * Read from intent extras. Any of them may be null when the intent or the extra is absent, and
     * onCreate handles each null separately.
     */
    public String idiom, def, example;

    /**
     * Taken from MyApplication rather than created here, so it may be null and is shared with the
     * rest of the app.
     */
    public SpeechManager tts;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent (null, false), so the tree is attached only by setContentView
        // once every lookup has passed.
        View root = getLayoutInflater().inflate(R.layout.activity_idiom_details, null, false);

        // Look up every required view; the first one missing is reported by its id
        IdiomDetailsBinding detailsBinding = null;
        int id;
        // The labeled block lets each failed lookup jump out while id still holds the missing
        // view's id. AdBanner, appbar and iv_quote are only checked for presence and are not
        // stored.
        bind:
        {
            id = R.id.AdBanner;
            if ((SmartBannerView) ViewBinder.findChildViewById(root, id) == null) break bind;
            id = R.id.appbar;
            if ((AppBarLayout) ViewBinder.findChildViewById(root, id) == null) break bind;
            id = R.id.btn_copy;
            LinearLayout btnCopy = (LinearLayout) ViewBinder.findChildViewById(root, id);
            if (btnCopy == null) break bind;
            id = R.id.btn_share;
            LinearLayout btnShare = (LinearLayout) ViewBinder.findChildViewById(root, id);
            if (btnShare == null) break bind;
            id = R.id.btn_tts;
            LinearLayout btnTts = (LinearLayout) ViewBinder.findChildViewById(root, id);
            if (btnTts == null) break bind;
            id = R.id.clDef;
            ConstraintLayout clDef = (ConstraintLayout) ViewBinder.findChildViewById(root, id);
            if (clDef == null) break bind;
            id = R.id.clExample;
            ConstraintLayout clExample = (ConstraintLayout) ViewBinder.findChildViewById(root, id);
            if (clExample == null) break bind;
            id = R.id.incToolbar;
            View toolbarView = ViewBinder.findChildViewById(root, id);
            if (toolbarView == null) break bind;
            // The cast to MaterialToolbar throws ClassCastException if the included view is some
            // other type, and that exception is not caught here.
            ToolbarBinding toolbarBinding = new ToolbarBinding(9, (MaterialToolbar) toolbarView);
            id = R.id.iv_quote;
            if ((ImageView) ViewBinder.findChildViewById(root, id) == null) break bind;
            id = R.id.tv_def;
            TextView tvDef = (TextView) ViewBinder.findChildViewById(root, id);
            if (tvDef == null) break bind;
            id = R.id.tv_example;
            TextView tvExample = (TextView) ViewBinder.findChildViewById(root, id);
            if (tvExample == null) break bind;
            id = R.id.tv_idiom;
            TextView tvIdiom = (TextView) ViewBinder.findChildViewById(root, id);
            if (tvIdiom == null) break bind;
            id = R.id.tvTitleDef;
            TextView tvTitleDef = (TextView) ViewBinder.findChildViewById(root, id);
            if (tvTitleDef == null) break bind;
            id = R.id.tvTitleExample;
            TextView tvTitleExample = (TextView) ViewBinder.findChildViewById(root, id);
            if (tvTitleExample == null) break bind;

            // Reached only when every lookup succeeded, so a non-null detailsBinding means every
            // field is set.
            detailsBinding = new IdiomDetailsBinding();
            detailsBinding.btnCopy = btnCopy;
            detailsBinding.btnShare = btnShare;
            detailsBinding.btnTts = btnTts;
            detailsBinding.clDef = clDef;
            detailsBinding.clExample = clExample;
            detailsBinding.toolbarBinding = toolbarBinding;
            detailsBinding.tvDef = tvDef;
            detailsBinding.tvExample = tvExample;
            detailsBinding.tvIdiom = tvIdiom;
            detailsBinding.tvTitleDef = tvTitleDef;
            detailsBinding.tvTitleExample = tvTitleExample;
        }
        if (detailsBinding == null) {
            // For example, if tv_def is absent, id is still R.id.tv_def, and the message ends with
            // its full resource name in the form package:id/tv_def.
            Preconditions.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            // Returning keeps the code below from dereferencing a null binding in case fail
            // returns normally.
            return;
        }
        binding = detailsBinding;
        // The layout's root must be a LinearLayout or this cast throws.
        setContentView((LinearLayout) root);


        // Without an intent all three strings stay null, so the definition and example sections
        // are hidden and tv_idiom keeps its layout text.
        if (getIntent() != null) {
            idiom = getIntent().getStringExtra("idiom");
            def = getIntent().getStringExtra("def");
            example = getIntent().getStringExtra("example");
        }

        setSupportActionBar((MaterialToolbar) binding.toolbarBinding.toolbar);

        if (getSupportActionBar() != null) {
            // An empty title leaves only the up arrow in the toolbar.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        tts = MyApplication.getInstance().speechManager;

        if (tts != null) {
            // The language is set on the shared manager, so it stays English for later users until
            // something else changes it.
            tts.setLanguage(Locale.ENGLISH.getLanguage());
        }

        // A null idiom leaves the view's layout text in place.
        if (idiom != null) {
            binding.tvIdiom.setText(Html.fromHtml(idiom, Html.FROM_HTML_MODE_LEGACY));
        }

        // "-" counts the same as a missing definition: both the section title and its container
        // are hidden.
        if (def != null && !def.equals("-")) {
            binding.tvDef.setText(Html.fromHtml(def, Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.tvTitleDef.setVisibility(View.GONE);
            binding.clDef.setVisibility(View.GONE);
        }

        // Only the example's parsing is guarded. Any exception hides the example section exactly
        // as a null example does, while the idiom and definition calls are unguarded.
        if (example != null) {
            try {
                binding.tvExample.setText(Html.fromHtml(example, Html.FROM_HTML_MODE_LEGACY));
            } catch (Exception ex) {
                binding.tvTitleExample.setVisibility(View.GONE);
                binding.clExample.setVisibility(View.GONE);
            }
        } else {
            binding.tvTitleExample.setVisibility(View.GONE);
            binding.clExample.setVisibility(View.GONE);
        }

        binding.btnTts.setOnClickListener(new DetailsClickListener(this, 0));
        binding.btnCopy.setOnClickListener(new DetailsClickListener(this, 1));
        binding.btnShare.setOnClickListener(new DetailsClickListener(this, 2));

    }

    @Override
    public final void onDestroy() {
        // Stops the shared speech manager so speech ends when the screen is destroyed.
        if (tts != null) {
            tts.stop();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the activity, which returns to whatever screen started it
        // rather than navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Speech is stopped on every pause, so leaving the screen briefly also cuts speech off.
        if (tts != null) {
            tts.stop();
        }
        super.onPause();
    }
}
