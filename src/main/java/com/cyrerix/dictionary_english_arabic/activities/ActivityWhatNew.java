/*
 * Builds the what's-new screen. It inflates the layout by hand and checks each required child view
 * inside a labelled block, leaving the block at the first view that is missing. When all views are
 * present it wraps the needed ones in a WhatNewBinding, sets the content view, and attaches an
 * insets listener. It then writes the installed version name into a format string and renders the
 * feature string array as an HTML bullet list. missingId records which lookup is in progress, so
 * an early break lets Preconditions.fail report that view's resource name, while the success path
 * returns before reaching that call.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.button.MaterialButton;


import unnamed.BaseActivity;
import unnamed.GetStartedListener;
import unnamed.InsetsListener;
import unnamed.Preconditions;
import unnamed.ViewBinder;
import unnamed.ViewInsets;
import unnamed.WhatNewBinding;

public class ActivityWhatNew extends BaseActivity {

    /**
     * Assigned only after every required view has been found.
     */
    public WhatNewBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1. Inflate the layout and bind its views
        View view = getLayoutInflater().inflate(R.layout.activity_what_new, null, false);
        // Set just before each lookup, so after a break it still holds the id of the view that was
        // not found.
        int missingId;
        // Any break here skips the rest of the block and falls through to the failure call after
        // it.
        bind:
        {
            missingId = R.id.btnGetStarted;
            MaterialButton btnGetStarted = (MaterialButton) ViewBinder.findChildViewById(view, R.id.btnGetStarted);
            if (btnGetStarted == null) break bind;

            missingId = R.id.icTitle;
            // Some views are only checked for presence and are not kept; the binding receives only
            // the button, the bullets text, and the version text.
            if ((ImageView) ViewBinder.findChildViewById(view, R.id.icTitle) == null) break bind;

            missingId = R.id.icon;
            if ((ImageView) ViewBinder.findChildViewById(view, R.id.icon) == null) break bind;

            // The inflated root must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;

            missingId = R.id.tvAppName;
            if ((TextView) ViewBinder.findChildViewById(view, R.id.tvAppName) == null) break bind;

            missingId = R.id.tvBullets;
            TextView tvBullets = (TextView) ViewBinder.findChildViewById(view, R.id.tvBullets);
            if (tvBullets == null) break bind;

            missingId = R.id.tvTitle;
            if ((TextView) ViewBinder.findChildViewById(view, R.id.tvTitle) == null) break bind;

            missingId = R.id.tvVersion;
            TextView tvVersion = (TextView) ViewBinder.findChildViewById(view, R.id.tvVersion);
            if (tvVersion == null) break bind;

            missingId = R.id.whatsNewCard;
            if ((ConstraintLayout) ViewBinder.findChildViewById(view, R.id.whatsNewCard) == null) break bind;

            binding = new WhatNewBinding(root, btnGetStarted, tvBullets, tvVersion, 1);
            // The root is shown only after all lookups succeed, so a failed lookup never displays
            // a half-bound layout.
            setContentView(root);

            // 2. Apply window insets to the root
            ConstraintLayout content = (ConstraintLayout) binding.root;
            InsetsListener insetsListener = new InsetsListener(0);
            // The listener is attached to the binding's root, which is the same view that was just
            // set as content.
            ViewInsets.setOnApplyWindowInsetsListener(content, insetsListener);

            // 3. Dynamic Version Name
            try {
                // Flags of 0 request only basic package info; NameNotFoundException is checked, so
                // it must be caught even for the app's own package.
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                // versionName can be null, so "Unknown" stands in, and the format call always
                // receives a string.
                String versionName = packageInfo.versionName != null ? packageInfo.versionName : "Unknown";
                // The format resource takes the version as its single argument; for example, a
                // format such as "Version %s" with "2.0" yields "Version 2.0".
                String formattedVersion = String.format(getString(R.string.whatNew_version_format), versionName);
                ((TextView) binding.tvVersion).setText(formattedVersion);
            } catch (PackageManager.NameNotFoundException e) {
                // Fallback if version check fails
                String fallbackVersion = String.format(getString(R.string.whatNew_version_format), "Unknown");
                ((TextView) binding.tvVersion).setText(fallbackVersion);
            }

            // 4. Load and Format Strings from XML
            String[] rawFeatures = getResources().getStringArray(R.array.whats_new_features);
            StringBuilder formattedContent = new StringBuilder();

            // Each feature gets a bullet prefix, and its raw newlines become <br> because HTML
            // rendering collapses plain line breaks. For example, ["A", "B\nC"] becomes "•
            // A<br><br>• B<br>C".
            for (int i = 0; i < rawFeatures.length; i++) {
                formattedContent.append("• ")
                        .append(rawFeatures[i].replace("\n", "<br>"));
                // The blank-line separator is skipped after the last item, so the text does not
                // end with empty lines.
                if (i < rawFeatures.length - 1) {
                    formattedContent.append("<br><br>");
                }
            }

            ((TextView) binding.tvBullets).setText(Html.fromHtml(formattedContent.toString(), Html.FROM_HTML_MODE_LEGACY));

            // 5. Button Listener
            ((MaterialButton) binding.btnGetStarted).setOnClickListener(new GetStartedListener(this, 8));
            // Returning here is the only way to skip the failure call below.
            return;
        }
        // getResourceName yields the full package:type/entry name of the id that was not found,
        // which makes the failure message precise.
        Preconditions.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
