/*
 * Shows an instructions screen with a guide image and a watch-video button. onCreate looks up the
 * required views by id, with the same early exit through Preconditions.fail when one is missing,
 * then sets up the toolbar with an up arrow and title. It attaches InstructionsClickListener to
 * both the toolbar navigation icon and the button, told apart by the integer argument. Last, it
 * starts a plain Thread running DataLoaderTask with this activity.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import unnamed.BaseActivity;
import unnamed.ContentBinding;
import unnamed.DataLoaderTask;
import unnamed.InstructionsClickListener;
import unnamed.Preconditions;
import unnamed.SupportActionBar;
import unnamed.ToolbarBinding;
import unnamed.ViewBinder;

public class ActivityInstructions extends BaseActivity {

    /**
     * Set only after every required view is found. It stays null if onCreate exits early.
     */
    public ContentBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_instructions, null, false);

        // Look up every required view; the first one missing is reported by its id
        ContentBinding contentBinding = null;
        int id;
        // appbar and scrollView are only checked for presence. The first missing id is left in id
        // for the failure message.
        bind:
        {
            id = R.id.appbar;
            if ((AppBarLayout) ViewBinder.findChildViewById(root, id) == null) break bind;
            id = R.id.btn_watch_video;
            MaterialButton watchVideoButton = (MaterialButton) ViewBinder.findChildViewById(root, id);
            if (watchVideoButton == null) break bind;
            id = R.id.gif_guide;
            ImageView gifGuide = (ImageView) ViewBinder.findChildViewById(root, id);
            if (gifGuide == null) break bind;
            id = R.id.incToolbar;
            View toolbarView = ViewBinder.findChildViewById(root, id);
            if (toolbarView == null) break bind;
            ToolbarBinding toolbarBinding = new ToolbarBinding(9, (MaterialToolbar) toolbarView);
            // The layout root must be a LinearLayout. This cast is not guarded and would throw
            // rather than report a missing id.
            LinearLayout rootLayout = (LinearLayout) root;
            id = R.id.scrollView;
            if ((NestedScrollView) ViewBinder.findChildViewById(root, id) == null) break bind;
            contentBinding = new ContentBinding(rootLayout, watchVideoButton, gifGuide, toolbarBinding, 3);
        }
        if (contentBinding == null) {
            // Returning keeps the toolbar setup below from reading a null binding in case fail
            // returns normally.
            Preconditions.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            return;
        }
        binding = contentBinding;
        setContentView(root);

        setSupportActionBar((MaterialToolbar) ((ToolbarBinding) binding.toolbarBinding).toolbar);

        SupportActionBar actionBar;
        // The action bar can be absent depending on the theme, so both calls are skipped then.
        if ((actionBar = getToolbarController()) != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.instructions_title));
        }

        ((MaterialToolbar) ((ToolbarBinding) binding.toolbarBinding).toolbar)
                .setNavigationOnClickListener(new InstructionsClickListener(this, 1));
        ((MaterialButton) binding.watchVideoButton).setOnClickListener(new InstructionsClickListener(this, 0));

        // The thread is not stored, so nothing here can stop or join it, and it runs independently
        // of the activity's lifecycle.
        new Thread(new DataLoaderTask(5, this)).start();

    }
}
