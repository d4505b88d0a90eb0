/*
 * Runs the settings screen. It inflates the layout and looks up every required child view before
 * building the binding. It then loads stored values into the switches, the timeout slider and the
 * voice label, and attaches shared listener classes that are told apart by an integer code. A
 * SpeechManager is created in onCreate only after the binding succeeds, is shut down in onDestroy,
 * and supplies the voice list that updateVoiceLabel reads on every onResume. Switch colouring goes
 * from updateSwitch to applySwitchStyle, and for the theme switch this needs the binding to
 * be set.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrerix.dictionary_english_arabic.ActivityMain;
import com.cyrerix.dictionary_english_arabic.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;

import app.ui.binding.ActivitySettingsBinding;
import unnamed.BackCallback;
import unnamed.BaseActivity;
import unnamed.CheckedListener;
import unnamed.ClickListener;
import unnamed.ExtraHelper;
import unnamed.NetworkUtils;
import androidx.core.content.ContextCompat;
import unnamed.Preconditions;
import unnamed.SliderListener;
import unnamed.SpeechManager;
import unnamed.SpeechReadyCallback;
import unnamed.ToolbarBinding;
import unnamed.UtteranceListener;
import unnamed.ViewBinder;

public class ActivitySettings extends BaseActivity {

    /**
     * Stays null until every required view is found, and is set back to null in onDestroy;
     * onResume and updateVoiceLabel check it before touching views.
     */
    public ActivitySettingsBinding binding;
    /**
     * Null when onCreate stops early on a missing view, which is why onDestroy and
     * updateVoiceLabel test it.
     */
    public SpeechManager tts;
    public ExtraHelper extraHelper;
    /**
     * Its value field is read as SharedPreferences for every stored setting on this screen.
     */
    public ToolbarBinding prefsHelper;

    // قيم المهلة الممكنة
    public final long[] timeoutValues = {
        2000L,   // 2
        4000L,   // 4
        6000L,   // 6
        8000L,   // 8
        10000L,  // 10
        12000L,  // 12
        16000L,  // 16
        20000L   // 20
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; root is later cast to LinearLayout and becomes
        // the content view only if every lookup succeeds.
        View root = getLayoutInflater().inflate(R.layout.activity_settings, null, false);

        // Look up every required view; the first missing one is reported below
        int missingId = R.id.appbar;
        // Any break leaves this block with binding still null and missingId naming the view that
        // failed; for example, if gdpr is absent, missingId stays R.id.gdpr and its resource name
        // is reported below.
        bind:
        {
            // The appbar, timeout icon, scroll view and timeout title and subtitle are only
            // checked for presence; they are not kept in the binding.
            if ((AppBarLayout) ViewBinder.findChildViewById(root, R.id.appbar) == null) break bind;
            missingId = R.id.facebook;
            ShapeableImageView facebook = (ShapeableImageView) ViewBinder.findChildViewById(root, R.id.facebook);
            if (facebook == null) break bind;
            missingId = R.id.gdpr;
            LinearLayout gdpr = (LinearLayout) ViewBinder.findChildViewById(root, R.id.gdpr);
            if (gdpr == null) break bind;
            missingId = R.id.incToolbar;
            View toolbarView = ViewBinder.findChildViewById(root, R.id.incToolbar);
            if (toolbarView == null) break bind;
            ToolbarBinding toolbarBinding = new ToolbarBinding(9, (MaterialToolbar) toolbarView);
            missingId = R.id.instagram;
            ShapeableImageView instagram = (ShapeableImageView) ViewBinder.findChildViewById(root, R.id.instagram);
            if (instagram == null) break bind;
            missingId = R.id.iv_theme;
            ShapeableImageView themeIcon = (ShapeableImageView) ViewBinder.findChildViewById(root, R.id.iv_theme);
            if (themeIcon == null) break bind;
            missingId = R.id.iv_timeout_icon;
            if ((ShapeableImageView) ViewBinder.findChildViewById(root, R.id.iv_timeout_icon) == null) break bind;
            missingId = R.id.nestedScrollView;
            if ((ScrollView) ViewBinder.findChildViewById(root, R.id.nestedScrollView) == null) break bind;
            missingId = R.id.notificationSwitch;
            MaterialSwitch notificationSwitch = (MaterialSwitch) ViewBinder.findChildViewById(root, R.id.notificationSwitch);
            if (notificationSwitch == null) break bind;
            missingId = R.id.policy;
            LinearLayout policy = (LinearLayout) ViewBinder.findChildViewById(root, R.id.policy);
            if (policy == null) break bind;
            missingId = R.id.rating;
            LinearLayout rating = (LinearLayout) ViewBinder.findChildViewById(root, R.id.rating);
            if (rating == null) break bind;
            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here.
            LinearLayout rootLayout = (LinearLayout) root;
            missingId = R.id.share;
            LinearLayout share = (LinearLayout) ViewBinder.findChildViewById(root, R.id.share);
            if (share == null) break bind;
            missingId = R.id.support;
            LinearLayout support = (LinearLayout) ViewBinder.findChildViewById(root, R.id.support);
            if (support == null) break bind;
            missingId = R.id.themeSwitch;
            MaterialSwitch themeSwitch = (MaterialSwitch) ViewBinder.findChildViewById(root, R.id.themeSwitch);
            if (themeSwitch == null) break bind;
            missingId = R.id.tiktok;
            ShapeableImageView tiktok = (ShapeableImageView) ViewBinder.findChildViewById(root, R.id.tiktok);
            if (tiktok == null) break bind;
            missingId = R.id.timeoutSlider;
            Slider timeoutSlider = (Slider) ViewBinder.findChildViewById(root, R.id.timeoutSlider);
            if (timeoutSlider == null) break bind;
            missingId = R.id.translateModeSwitch;
            MaterialSwitch translateModeSwitch = (MaterialSwitch) ViewBinder.findChildViewById(root, R.id.translateModeSwitch);
            if (translateModeSwitch == null) break bind;
            missingId = R.id.ttsAutoSwitch;
            MaterialSwitch ttsAutoSwitch = (MaterialSwitch) ViewBinder.findChildViewById(root, R.id.ttsAutoSwitch);
            if (ttsAutoSwitch == null) break bind;
            missingId = R.id.tv_theme;
            TextView themeText = (TextView) ViewBinder.findChildViewById(root, R.id.tv_theme);
            if (themeText == null) break bind;
            missingId = R.id.tv_timeout_subtitle;
            if ((TextView) ViewBinder.findChildViewById(root, R.id.tv_timeout_subtitle) == null) break bind;
            missingId = R.id.tv_timeout_title;
            if ((TextView) ViewBinder.findChildViewById(root, R.id.tv_timeout_title) == null) break bind;
            missingId = R.id.tv_timeout_value;
            TextView timeoutValue = (TextView) ViewBinder.findChildViewById(root, R.id.tv_timeout_value);
            if (timeoutValue == null) break bind;
            missingId = R.id.tv_voice;
            TextView voiceText = (TextView) ViewBinder.findChildViewById(root, R.id.tv_voice);
            if (voiceText == null) break bind;
            missingId = R.id.txtAppVersion;
            TextView appVersion = (TextView) ViewBinder.findChildViewById(root, R.id.txtAppVersion);
            if (appVersion == null) break bind;
            missingId = R.id.voice_selection;
            LinearLayout voiceSelection = (LinearLayout) ViewBinder.findChildViewById(root, R.id.voice_selection);
            if (voiceSelection == null) break bind;

            // Reached only when all lookups succeeded, so every binding field is non-null from
            // here on.
            binding = new ActivitySettingsBinding(rootLayout, facebook, gdpr, toolbarBinding, instagram,
                    themeIcon, notificationSwitch, policy, rating, share,
                    support, themeSwitch, tiktok, timeoutSlider, translateModeSwitch, ttsAutoSwitch,
                    themeText, timeoutValue, voiceText, appVersion, voiceSelection);
            // The content view is set only inside the block, so a failed lookup never shows a
            // half-bound screen.
            setContentView(rootLayout);
        }
        if (binding == null) {
            // The return stops setup, so tts, listeners and preferences are never initialised on
            // this path.
            Preconditions.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            return;
        }

        prefsHelper = ToolbarBinding.getInstance(this);
        tts = new SpeechManager();
        tts.init(this);

        // Covers the case where the manager is already ready when the callback is assigned, by
        // calling onReady directly.
        tts.readyCallback = new SpeechReadyCallback(this);
        if (tts.isReady) {
            SpeechReadyCallback readyCallback = tts.readyCallback;
            if (readyCallback != null)
                readyCallback.onReady();
        }

        // The listener is stored on the manager and also registered on its TextToSpeech engine;
        // the engine can be null, so registration is skipped in that case.
        UtteranceListener utteranceListener = new UtteranceListener(this, 1);
        tts.utteranceListener = utteranceListener;
        TextToSpeech textToSpeech = tts.textToSpeech;
        if (textToSpeech != null) {
            textToSpeech.setOnUtteranceProgressListener(utteranceListener);
        }

        setSupportActionBar((MaterialToolbar) ((ToolbarBinding) binding.toolbar).toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.settings));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((MaterialToolbar) ((ToolbarBinding) binding.toolbar).toolbar).setTitleCentered(true);
        // Dark Theme Switch
        int selectedTheme = ((SharedPreferences) prefsHelper.value).getInt("DARK_THEME", 0);
        // Only a stored value of 1 counts as dark; the default of 0 and any other value show the
        // light state.
        updateSwitch((MaterialSwitch) binding.themeSwitch, true, selectedTheme == 1);
        ((MaterialSwitch) binding.themeSwitch).setOnCheckedChangeListener(new CheckedListener(this, 0));

        // Translate Mode Switch
        updateSwitch((MaterialSwitch) binding.translateModeSwitch, false, prefsHelper.isTranslateMode());
        ((MaterialSwitch) binding.translateModeSwitch).setOnCheckedChangeListener(new CheckedListener(this, 1));

        // Auto TTS for Chat Switch
        boolean autoTts = ((SharedPreferences) prefsHelper.value).getBoolean("AUTO_TTS_CHAT", true);
        // The automatic speech setting defaults to on when nothing is stored.
        updateSwitch((MaterialSwitch) binding.ttsAutoSwitch, false, autoTts);
        ((MaterialSwitch) binding.ttsAutoSwitch).setOnCheckedChangeListener(new CheckedListener(this, 2));

        // Notification Switch
        boolean notificationEnabled = ((SharedPreferences) prefsHelper.value).getBoolean("KEY_SHOW_NOTIFICATION", true);
        // Notifications also default to on when no value is stored.
        updateSwitch((MaterialSwitch) binding.notificationSwitch, false, notificationEnabled);
        ((MaterialSwitch) binding.notificationSwitch).setOnCheckedChangeListener(new CheckedListener(this, 3));

        // Voice Selection
        ((LinearLayout) binding.voiceSelection).setOnClickListener(new ClickListener(this, 8));
		
		// Inactivity Timeout Settings
        long savedTimeout = ((SharedPreferences) prefsHelper.value).getLong("KEY_INACTIVITY_TIMEOUT", 6000L);

        // Unknown stored values fall back to the 6s entry
        int selectedIndex = 2;
        // Linear search for the stored timeout; for example, 8000 matches index 3, so the slider
        // is set to 3 and the label shows "8s". The 6000 default matches index 2, the same as the
        // fallback.
        for (int i = 0; i < timeoutValues.length; i++) {
		    if (timeoutValues[i] == savedTimeout) {
			    selectedIndex = i;
			    break;
			}
		}

        ((Slider) binding.timeoutSlider).setValue(selectedIndex);
        ((TextView) binding.timeoutValue).setText((timeoutValues[selectedIndex] / 1000L) + "s");

        ((Slider) binding.timeoutSlider).addOnChangeListener(new SliderListener(this));
        
        // Rating, share, policy and support entries
        ((LinearLayout) binding.rating).setOnClickListener(new ClickListener(this, 0));
        ((LinearLayout) binding.share).setOnClickListener(new ClickListener(this, 1));
        ((LinearLayout) binding.policy).setOnClickListener(new ClickListener(this, 2));
        ((LinearLayout) binding.support).setOnClickListener(new ClickListener(this, 3));

        // GDPR entry and social links
        boolean isEuUser = ((SharedPreferences) prefsHelper.value).getBoolean("GDPR", false);
        if (isEuUser) {
            ((LinearLayout) binding.gdpr).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) binding.gdpr).setVisibility(View.GONE);
        }
        ((LinearLayout) binding.gdpr).setOnClickListener(new ClickListener(this, 4));
        ((ShapeableImageView) binding.facebook).setOnClickListener(new ClickListener(this, 5));
        ((ShapeableImageView) binding.instagram).setOnClickListener(new ClickListener(this, 6));
        ((ShapeableImageView) binding.tiktok).setOnClickListener(new ClickListener(this, 7));

        ((TextView) binding.appVersion).setText(NetworkUtils.getVersionName(this));

        // Back handling is registered with this activity as lifecycle owner, so the callback is
        // active only while the activity is.
        getOnBackPressedDispatcher().addCallback(this, new BackCallback(this));
    }

    @Override
    public final void onDestroy() {
        // tts is null when onCreate returned early on a missing view.
        if (tts != null) {
            tts.shutdown();
        }
        // Clearing the binding makes any later updateVoiceLabel call return at its guard.
        binding = null;
        super.onDestroy();
    }

    /**
     * Handles the back-arrow up-navigation button (home icon) in the
     * toolbar — routes directly to the main screen.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow opens ActivityMain and finishes this screen; the call still falls through
        // to super, which receives the same item.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, ActivityMain.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Refreshes the selected-voice label whenever the settings screen
     * returns to the foreground, so it always reflects the most
     * recent voice choice.
     */
    @Override
    public final void onResume() {
	    // The voice label is refreshed here rather than only in onCreate, so a voice chosen
	    // elsewhere shows when the screen returns.
	    super.onResume();
	    
	    // ✅ تأكد من أن binding موجود قبل أي عملية
	    if (binding != null) {
	        // binding is null when onCreate stopped on a missing view, and the label cannot be set
	        // then.
	        updateVoiceLabel();
	    }
	}

    /**
     * Colors a switch green when checked and red otherwise; for the theme
     * switch the theme icon and label are updated as well.
     */
    public final void updateSwitch(MaterialSwitch aSwitch, boolean isThemeSwitch, boolean isChecked) {
        // The style is applied before setChecked in both branches; for the theme switch this also
        // swaps the icon and label between moon with dark text and sun with light text.
        if (isChecked) {
            if (isThemeSwitch)
                applySwitchStyle(aSwitch, true, R.drawable.ic_moon, R.string.theme_dark, R.color.green_200, R.color.green_500);
            else
                applySwitchStyle(aSwitch, false, 0, 0, R.color.green_200, R.color.green_500);
            aSwitch.setChecked(true);
        } else {
            if (isThemeSwitch)
                applySwitchStyle(aSwitch, true, R.drawable.ic_sun, R.string.theme_light, R.color.red_200, R.color.red_500);
            else
                applySwitchStyle(aSwitch, false, 0, 0, R.color.red_200, R.color.red_500);
            aSwitch.setChecked(false);
        }
    }

    /**
     * The first colour tints the track and the second tints both the thumb and the track
     * decoration; for example, a checked switch gets green_200 on the track and green_500 on thumb
     * and decoration. When isThemeSwitch is true, binding must be non-null.
     */
    public final void applySwitchStyle(MaterialSwitch aSwitch, boolean isThemeSwitch, int drawableResId, int textResId, int trackColorRes, int thumbColorRes) {
        if (isThemeSwitch) {
            ((ShapeableImageView) binding.themeIcon).setImageResource(drawableResId);
            ((TextView) binding.themeText).setText(getString(textResId));
        }
        // The colour arguments are resource IDs, resolved here into ColorStateLists.
        aSwitch.setTrackTintList(ContextCompat.getColorStateList(this, trackColorRes));
        aSwitch.setThumbTintList(ContextCompat.getColorStateList(this, thumbColorRes));
        aSwitch.setTrackDecorationTintList(ContextCompat.getColorStateList(this, thumbColorRes));
    }

    /**
     * Reads the currently selected voice name from SharedPreferences and
     * displays it as a numbered position in the voice list.
     * <p>
     * If no voice has been selected, no voices are available or the
     * selected voice is not in the list, displays the
     * {@code no_voice_selected} string resource.
     */
    public final void updateVoiceLabel() {
	    // Returns without changes when the manager or binding is missing or the activity is
	    // finishing or destroyed, so no view is touched after teardown.
	    if (tts == null || binding == null || isFinishing() || isDestroyed()) return;
	    
	    ArrayList<Voice> voices = tts.getVoices();
	    // Null when no voice has ever been stored, which leads to the no_voice_selected text.
	    String voiceName = ((SharedPreferences) prefsHelper.value).getString("SELECTED_VOICE_NAME", null);
	    
	    if (voiceName == null || voices.isEmpty()) {
	        ((TextView) binding.voiceText).setText(R.string.no_voice_selected);
	    } else {
	        boolean found = false;
	        for (int i = 0; i < voices.size(); i++) {
	            // Matching is by exact voice name, and the label shows a 1-based position; a match
	            // at index 2 shows voice_number with 3.
	            if (voices.get(i).getName().equals(voiceName)) {
	                ((TextView) binding.voiceText).setText(getString(R.string.voice_number, i + 1));
	                found = true;
	                break;
	            }
	        }
	        // A stored name that is not in the current voice list falls back to the
	        // no_voice_selected text.
	        if (!found) {
	            ((TextView) binding.voiceText).setText(R.string.no_voice_selected);
	        }
	    }
	}
}
