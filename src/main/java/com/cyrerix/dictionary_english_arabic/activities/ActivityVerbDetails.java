/*
 * Shows one verb's conjugations. It inflates the layout, looks up each required view by id and
 * aborts with the first missing id's resource name, then sets the toolbar title from the
 * "verb_name" extra. A spinner filled from the verb_tenses array supplies a tense index, and
 * displayConjugation maps that index to one of verbEntity's tense fields and shows it in
 * binding.outputText, which the copy menu action reads back. The verb is loaded off the main
 * thread on a single-thread executor only when a name was passed, and onDestroy shuts that
 * executor down.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.ads.SmartBannerView;
import com.cyrerix.dictionary_english_arabic.data.room.table.VerbDetailsEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.VerbsEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityBinding;
import unnamed.BaseActivity;
import unnamed.NetworkUtils;
import unnamed.Preconditions;
import unnamed.TenseSelectionListener;
import unnamed.ToolbarBinding;
import unnamed.VerbLoader;
import unnamed.ViewBinder;

public class ActivityVerbDetails extends BaseActivity {
    public ActivityBinding binding;
    public String verbName;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread, where views may be
     * touched.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread runs loads one at a time in submission order; onDestroy calls shutdownNow on
     * it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Stays null until the background load sets it; displayConjugation does nothing before then.
     */
    public VerbsEntity verbEntity;
    public VerbDetailsEntity verbDetails;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces left-to-right layout for the whole window, even under a right-to-left locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Inflated without a parent, so the root's own type decides whether the cast to
        // LinearLayout below holds.
        View root = getLayoutInflater().inflate(R.layout.activity_verb_details, null, false);

        // Bind the layout's views; the id of the first missing one is reported
        int missingId = R.id.AdBanner;
        // missingId is set just before each lookup, so when any lookup returns null the chain
        // falls through to the failure below with that id; for example a layout without tv_ex2
        // reports tv_ex2's resource name. The order of checks decides which id is named when
        // several are missing.
        if ((SmartBannerView) ViewBinder.findChildViewById(root, R.id.AdBanner) != null) {
            missingId = R.id.appbar;
            if ((AppBarLayout) ViewBinder.findChildViewById(root, R.id.appbar) != null) {
                missingId = R.id.container_translation;
                LinearLayout translationContainer = (LinearLayout) ViewBinder.findChildViewById(root, R.id.container_translation);
                if (translationContainer != null) {
                    missingId = R.id.incToolbar;
                    View toolbarView = ViewBinder.findChildViewById(root, R.id.incToolbar);
                    if (toolbarView != null) {
                        MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                        // Only reached once incToolbar exists, so the wrapper always gets a
                        // non-null toolbar.
                        ToolbarBinding toolbarBinding = new ToolbarBinding(9, toolbar);
                        // The cast assumes the inflated root is a LinearLayout; the binding keeps
                        // it as its root view.
                        LinearLayout rootLayout = (LinearLayout) root;
                        missingId = R.id.row_ex1;
                        LinearLayout exampleRow1 = (LinearLayout) ViewBinder.findChildViewById(root, R.id.row_ex1);
                        if (exampleRow1 != null) {
                            missingId = R.id.row_ex2;
                            LinearLayout exampleRow2 = (LinearLayout) ViewBinder.findChildViewById(root, R.id.row_ex2);
                            if (exampleRow2 != null) {
                                missingId = R.id.row_ex3;
                                LinearLayout exampleRow3 = (LinearLayout) ViewBinder.findChildViewById(root, R.id.row_ex3);
                                if (exampleRow3 != null) {
                                    missingId = R.id.spinner_temps;
                                    MaterialSpinner tensesSpinner = (MaterialSpinner) ViewBinder.findChildViewById(root, R.id.spinner_temps);
                                    if (tensesSpinner != null) {
                                        missingId = R.id.tv_ar;
                                        TextView arabicText = (TextView) ViewBinder.findChildViewById(root, R.id.tv_ar);
                                        if (arabicText != null) {
                                            missingId = R.id.tv_conjugation_result;
                                            TextView conjugationText = (TextView) ViewBinder.findChildViewById(root, R.id.tv_conjugation_result);
                                            if (conjugationText != null) {
                                                missingId = R.id.tv_description;
                                                TextView descriptionText = (TextView) ViewBinder.findChildViewById(root, R.id.tv_description);
                                                if (descriptionText != null) {
                                                    missingId = R.id.tv_ex1;
                                                    TextView example1Text = (TextView) ViewBinder.findChildViewById(root, R.id.tv_ex1);
                                                    if (example1Text != null) {
                                                        missingId = R.id.tv_ex2;
                                                        TextView example2Text = (TextView) ViewBinder.findChildViewById(root, R.id.tv_ex2);
                                                        if (example2Text != null) {
                                                            missingId = R.id.tv_ex3;
                                                            TextView example3Text = (TextView) ViewBinder.findChildViewById(root, R.id.tv_ex3);
                                                            if (example3Text != null) {
                                                                missingId = R.id.tv_fr;
                                                                TextView frenchText = (TextView) ViewBinder.findChildViewById(root, R.id.tv_fr);
                                                                if (frenchText != null) {
                                                                    missingId = R.id.tv_label_definition;
                                                                    TextView definitionLabel = (TextView) ViewBinder.findChildViewById(root, R.id.tv_label_definition);
                                                                    if (definitionLabel != null) {
                                                                        missingId = R.id.tv_label_example;
                                                                        TextView exampleLabel = (TextView) ViewBinder.findChildViewById(root, R.id.tv_label_example);
                                                                        if (exampleLabel != null) {
                                                                            // Reached only when all 17 lookups succeed; the
                                                                            // banner and app bar are checked but not passed into
                                                                            // the binding.
                                                                            binding = new ActivityBinding(rootLayout, translationContainer, toolbarBinding,
                                                                                    exampleRow1, exampleRow2, exampleRow3, tensesSpinner, arabicText,
                                                                                    conjugationText, descriptionText, example1Text, example2Text,
                                                                                    example3Text, frenchText, definitionLabel, exampleLabel);
                                                                            // Content is set only after the binding exists, so
                                                                            // the code below can rely on every bound view being
                                                                            // present.
                                                                            setContentView(rootLayout);

                                                                            if (getIntent() != null) {
                                                                                // verbName stays null when the intent has no
                                                                                // "verb_name" extra.
                                                                                verbName = getIntent().getStringExtra("verb_name");
                                                                            }

                                                                            // Setup Toolbar
                                                                            setToolbar((MaterialToolbar) binding.toolbar.wrapped);
                                                                            if (getToolbarController() != null) {
                                                                                getToolbarController().setHomeAsUpEnabled(true);
                                                                                // An absent name gives an empty title rather than
                                                                                // null.
                                                                                getToolbarController().setTitle(verbName != null ? verbName : "");
                                                                            }

                                                                            // Setup Tenses Spinner
                                                                            String[] tenses = getResources().getStringArray(R.array.verb_tenses);
                                                                            ((MaterialSpinner) binding.indicatorView).setItems(tenses);
                                                                            ((MaterialSpinner) binding.indicatorView).setOnItemSelectedListener(new TenseSelectionListener(3, this));

                                                                            // The spinner is set up before this check, so it is
                                                                            // filled even with no verb; picking a tense then
                                                                            // does nothing because verbEntity stays null.
                                                                            // Without a name nothing is loaded.
                                                                            if (verbName == null) {
                                                                                return;
                                                                            }

                                                                            // Load the verb in the background
                                                                            executor.execute(new VerbLoader(this, 0));
                                                                            // Returning here means the failure call below runs
                                                                            // only when a lookup failed.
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
            }
        }
        // Reached only when some lookup returned null; getResourceName turns missingId into its
        // full resource name for the message.
        Preconditions.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_verb_details, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow enabled in onCreate closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_copy) {
            // Copies whatever text that view currently holds, which displayConjugation sets for
            // the chosen tense.
            NetworkUtils.copyToClipboard(this, binding.outputText.getText().toString());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // shutdownNow tries to interrupt a load still running and drops queued ones, so they do
        // not keep working after the activity is gone.
        if (executor != null) executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * Called with a tense index; 0 to 22 map to tense0 to tense22, so 5 shows tense5, while any
     * other index or a null field shows empty text.
     */
    public final void displayConjugation(int index) {
        // Returns without touching the view while the load has not finished, leaving the previous
        // text in place.
        if (verbEntity == null) return;

        String result;
        switch (index) {
            case 0: result = verbEntity.tense0; break;
            case 1: result = verbEntity.tense1; break;
            case 2: result = verbEntity.tense2; break;
            case 3: result = verbEntity.tense3; break;
            case 4: result = verbEntity.tense4; break;
            case 5: result = verbEntity.tense5; break;
            case 6: result = verbEntity.tense6; break;
            case 7: result = verbEntity.tense7; break;
            case 8: result = verbEntity.tense8; break;
            case 9: result = verbEntity.tense9; break;
            case 10: result = verbEntity.tense10; break;
            case 11: result = verbEntity.tense11; break;
            case 12: result = verbEntity.tense12; break;
            case 13: result = verbEntity.tense13; break;
            case 14: result = verbEntity.tense14; break;
            case 15: result = verbEntity.tense15; break;
            case 16: result = verbEntity.tense16; break;
            case 17: result = verbEntity.tense17; break;
            case 18: result = verbEntity.tense18; break;
            case 19: result = verbEntity.tense19; break;
            case 20: result = verbEntity.tense20; break;
            case 21: result = verbEntity.tense21; break;
            case 22: result = verbEntity.tense22; break;
            default: result = null;
        }

        binding.outputText.setText(result != null ? result : "");
    }
}
