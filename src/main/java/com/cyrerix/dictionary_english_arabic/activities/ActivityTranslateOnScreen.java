/*
 * Runs the settings screen for an on-screen translation bubble. It loads the saved source and
 * target language codes, lets the user pick new ones through a launched selection screen, and
 * shows or hides the bubble by sending SHOW_BUBBLE or HIDE_BUBBLE to TextDetectionService.
 * onResume checks the stored bubble-visible flag against the overlay and accessibility grants each
 * time the screen returns, while onAccept from the permission dialog is the guarded path that
 * starts the bubble. Every change to bubbleRunning is followed by updateStatusIndicator so the
 * toggle colour and pulse match it. An unlock countdown is rebuilt from the stored expiry on every
 * resume.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;


import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityDownload;
import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityLanguageSelection;
import com.cyrerix.dictionary_english_arabic.common.callbacks.PermissionListener;
import com.cyrerix.dictionary_english_arabic.utils.TextDetectionService;
import com.cyrerix.dictionary_english_arabic.utils.TranslateQuickTileService;
import com.google.android.material.appbar.MaterialToolbar;

import unnamed.ActivityBinding;
import unnamed.ActivityClickListener;
import unnamed.ActivityResultHandler;
import unnamed.BaseActivity;
import unnamed.LanguageUtils;
import unnamed.NetworkUtils;
import unnamed.PermissionContract;
import unnamed.PermissionDialog;
import unnamed.PermissionDialogFactory;
import unnamed.PermissionLauncher;
import unnamed.PermissionHelper;
import unnamed.RequestPermissionContract;
import unnamed.ToolbarBinding;
import unnamed.UnlockCountDownTimer;

public class ActivityTranslateOnScreen extends BaseActivity implements PermissionListener {
    public ActivityBinding binding;
    public ToolbarBinding settings;
    /**
     * Mirrors whether this screen has started the bubble; startBubble and stopBubble set it, and
     * onResume and onAccept read it so the bubble is not started twice.
     */
    public boolean bubbleRunning = false;
    public PermissionLauncher languageLauncher,notificationPermissionLauncher;
    /**
     * While true, onResume returns straight after super.onResume and skips every refresh below it.
     */
    public boolean permissionCheckPending = false;
    /**
     * Kept from the last permission-info menu tap so onResume can re-tick its checkboxes after the
     * user comes back from system settings.
     */
    public PermissionDialog permissionDialog;
    /**
     * These initial values are replaced in onCreate by the stored pair, where a missing source
     * code becomes "auto".
     */
    public String fromLangCode = "en", toLangCode = "ar";

    /**
     * Only one countdown is kept; refreshUnlockState, onPause and onDestroy cancel it before it is
     * replaced or dropped.
     */
    public CountDownTimer unlockTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        settings = ToolbarBinding.getInstance(this);

        // With nothing stored yet the source becomes "auto", so updateLanguageLabels then finds it
        // equal to the stored default and writes nothing.
        fromLangCode = ((SharedPreferences) settings.wrapped).getString("FROM_LANG_CODE_TOS", "auto");
        toLangCode = settings.getToLangCode();
        // Setup Toolbar
        setToolbar((MaterialToolbar) binding.toolbar.wrapped);
        if(getToolbarController() != null) {
            getToolbarController().setHomeAsUpEnabled(true);
            getToolbarController().enableHomeButton();
            getToolbarController().setTitle(getString(R.string.translate_on_screen_title));
        }

        ((MaterialToolbar) binding.toolbar.wrapped).setNavigationOnClickListener(new ActivityClickListener(this, 0));

        // Launcher for the language selection screen
        PermissionContract languageContract = new PermissionContract(1);
        // Both launchers are assigned only here, so openLanguageSelection and startBubble rely on
        // onCreate having run first.
        languageLauncher = registerForResult(new ActivityResultHandler(this, 1), languageContract);

        // Notification permission launcher (Android 13+)
        RequestPermissionContract notificationContract = new RequestPermissionContract(1);
        notificationPermissionLauncher = registerForResult(new ActivityResultHandler(this, 0), notificationContract);

        // UI Listeners
        binding.fromLanguageButton.setOnClickListener(new ActivityClickListener(this, 1));
        binding.toLanguageButton.setOnClickListener(new ActivityClickListener(this, 2));
        binding.actionButton.setOnClickListener(new ActivityClickListener(this, 3));
        binding.toggleButton.setOnClickListener(new ActivityClickListener(this, 4));
        binding.permissionRow.setOnClickListener(new ActivityClickListener(this, 5));
        binding.serviceRow.setOnClickListener(new ActivityClickListener(this, 6));
        binding.unlockButton.setOnClickListener(new ActivityClickListener(this, 7));

        // Fills both labels from the codes just read, before any selection result arrives.
        updateLanguageLabels();
    }

    public final void openLanguageSelection(String actionType) {
        Intent intent = new Intent(this, ActivityLanguageSelection.class);
        intent.putExtra("actionType", actionType);
        // Any actionType other than "From" is treated as the target side: "From" sends
        // fromLangCode and allows auto-detect, while for example "To" sends toLangCode with
        // allowAutoDetect false, so "auto" can only be offered for the source.
        String selectedCode = "From".equals(actionType) ? fromLangCode : toLangCode;
        intent.putExtra("langSelected", selectedCode);
        intent.putExtra("allowAutoDetect", "From".equals(actionType));
        languageLauncher.launch(intent);
    }

    /**
     * Called after the codes change; shows their display names, then persists each code only when
     * it differs from the stored one, so a call with unchanged codes makes no writes.
     */
    public final void updateLanguageLabels() {
        binding.fromLanguageText.setText(LanguageUtils.getLanguageName(this, fromLangCode));
        binding.toLanguageText.setText(LanguageUtils.getLanguageName(this, toLangCode));

        // Store the current language pair when it differs from the saved one
        if (!fromLangCode.equals(((SharedPreferences) settings.wrapped).getString("FROM_LANG_CODE_TOS", "auto"))) {
            settings.putString("FROM_LANG_CODE_TOS", fromLangCode);
        }
        if (!toLangCode.equals(settings.getToLangCode())) {
            settings.setToLangCode(toLangCode);
        }
    }

    public final void startBubble() {
        // On API 33 and later the notification permission is requested if missing, but the launch
        // does not wait for the answer; the bubble is started in the same call whatever the user
        // later chooses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionHelper.checkPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
            }
        }
        ((SharedPreferences) settings.wrapped).edit().putBoolean("has_completed_setup",true).apply();
        // The setup flag was recorded just above; from here the visible flag and the current
        // language pair are stored unconditionally before the service is told to show the bubble.
        bubbleRunning = true;
        settings.setBubbleVisible(true);
        settings.putString("FROM_LANG_CODE_TOS", fromLangCode);
        settings.setToLangCode(toLangCode);
        Intent intent = new Intent(this, TextDetectionService.class);
        intent.setAction("SHOW_BUBBLE");
        
        startService(intent);

        binding.outputText.setText(getString(R.string.status_running));
        updateStatusIndicator();
        // Asks the system to let the quick-settings tile start listening so it can refresh to
        // match the bubble; stopBubble does the same after hiding.
        android.service.quicksettings.TileService.requestListeningState(this, new android.content.ComponentName(this, TranslateQuickTileService.class));
    }

    /**
     * Reverses startBubble without touching the language pair or the setup flag; onResume also
     * calls it when the bubble was stored as visible but a required grant has since been revoked.
     */
    public final void stopBubble() {
        bubbleRunning = false;
        settings.setBubbleVisible(false);
        
        Intent intent = new Intent(this, TextDetectionService.class);
        intent.setAction("HIDE_BUBBLE");
        startService(intent);

        binding.outputText.setText(getString(R.string.status_not_running));
        updateStatusIndicator();
        android.service.quicksettings.TileService.requestListeningState(this, new android.content.ComponentName(this, TranslateQuickTileService.class));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (permissionCheckPending) return;

        // Re-ticks the dialog's boxes from the live grants, since the user may have changed them
        // in system settings while this screen was paused.
        if (permissionDialog != null) {
            permissionDialog.overlayCheckBox.setChecked(Settings.canDrawOverlays(this));
            permissionDialog.accessibilityCheckBox.setChecked(NetworkUtils.isAccessibilityEnabled(this));
        }

        // Show the premium-expired toast once when the launching intent asks for it
        if (getIntent() != null && getIntent().getBooleanExtra("show_empty_toast", false)) {
            Toast.makeText(this, getString(R.string.premium_expired_watch_ad), Toast.LENGTH_LONG).show();
            // Removing the extra keeps the toast from reappearing on later resumes with the same
            // intent.
            getIntent().removeExtra("show_empty_toast");
        }

        // Restarts the countdown that onPause cancelled.
        refreshUnlockState();

        boolean restoredState = ((SharedPreferences) settings.wrapped).getBoolean("isBubbleVisible", false);
        boolean canOverlay = Settings.canDrawOverlays(this);
        boolean canAccessibility = NetworkUtils.isAccessibilityEnabled(this);

        // Three cases: stored visible with both grants starts the bubble if not already running,
        // else restores its pulse; stored visible with a grant missing, for example overlay
        // revoked, hides it and shows not running; not stored visible just clears the flag and
        // the indicator.
        if (restoredState && canOverlay && canAccessibility) {
            if (!bubbleRunning) {
                startBubble();
            } else {
                updateStatusIndicator();
            }
        } else if (restoredState) {
            stopBubble();
        } else {
            bubbleRunning = false;
            // The bubble may have been hidden from its tile or notification meanwhile.
            binding.outputText.setText(getString(R.string.status_not_running));
            updateStatusIndicator();
        }
    }

    @Override
    public final void onOverlayClick() {
        // Opens the overlay permission page for this package only, through a package: URI.
        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
    }

    @Override
    public final void onAccessibilityClick() {
        startActivity(new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    @Override
    public final void onAccept(Dialog dialog) {
        // Both grants are checked before the dialog is dismissed, so it stays open until they
        // pass; with both missing the toast names only "Display over other apps", since the
        // overlay check is tested first.
        boolean canOverlay = Settings.canDrawOverlays(this);
        boolean canAccessibility = NetworkUtils.isAccessibilityEnabled(this);
        // Both gates must pass
        if (!canOverlay || !canAccessibility) {
            String missing = !canOverlay ? "Display over other apps" : "Accessibility Service";
            Toast.makeText(this, "Please enable: ".concat(missing), Toast.LENGTH_LONG).show();
            return;
        }

        // Dismiss dialog
        if (dialog != null) dialog.dismiss();

        // If already running, do nothing
        if (bubbleRunning) return;

        // The premium check can still block the start after both grants pass; the dialog is
        // already dismissed at this point.
        if (!settings.isPremiumActive()) {
            Toast.makeText(this, getString(R.string.premium_expired_watch_ad), Toast.LENGTH_LONG).show();
            return;
        }

        startBubble();
    }

    public final void sendSyncBroadcast() {
        Intent intent = new Intent("com.cyrerix.dictionary_english_arabic.SYNC_SETTINGS");
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_translate_on_screen, menu);
        // Runs again after each invalidateOptionsMenu, so the download item and the mode icon and
        // title always follow the stored mode.
        boolean isEnhanced = settings.isEnhancedMode();
        MenuItem downloadItem = menu.findItem(R.id.action_lang_download);
        if (downloadItem != null) {
            downloadItem.setVisible(!isEnhanced); // Only show download button in standard mode
        }
        MenuItem modeItem = menu.findItem(R.id.action_mode);
        if (modeItem != null) {
            if (isEnhanced) {
                modeItem.setIcon(R.drawable.ic_mode_enhanced);
                modeItem.setTitle(getString(R.string.mode_enhanced));
            } else {
                modeItem.setIcon(R.drawable.ic_mode_standard);
                modeItem.setTitle(getString(R.string.mode_standard));
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_permission_info) {
            // Stored so onResume can refresh the dialog's checkboxes.
            permissionDialog = PermissionDialogFactory.show(this, this);
            return true;
        } else if (item.getItemId() == R.id.action_lang_download) {
            startActivity(new Intent(this, ActivityDownload.class));
            return true;
        } else if (item.getItemId() == R.id.action_mode) {
            // The toast text is chosen from the old value, so switching from standard to enhanced
            // shows the enhanced message, and the menu is rebuilt from the newly written key.
            boolean isEnhanced = settings.isEnhancedMode();

            // isEnhanced currently: true = enhanced, false = standard. Toggle it.
            settings.putBoolean("ENHANCE_MODE_TRANSLATE", !isEnhanced);

            // Invalidate options menu so title/icon refresh immediately
            invalidateOptionsMenu();

            // Show a short toast to inform the user of the mode change
            String modeText = !isEnhanced ? getString(R.string.enhanced_mode_enabled) : getString(R.string.standard_mode_enabled);
            NetworkUtils.showToast(this, modeText);

            // Broadcast the settings change
            sendSyncBroadcast();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ==================== UNLOCK COUNTDOWN ====================

    public final void refreshUnlockState() {
        // Cancelling first keeps a second countdown from running alongside the old one, since this
        // runs on every resume.
        if (unlockTimer != null) {
            unlockTimer.cancel();
        }

        long pref = settings.getUnlockExpiry();
        long now = System.currentTimeMillis();
        // Remaining time in milliseconds; for example an expiry 90 minutes ahead gives 5,400,000,
        // so the button is disabled and a timer runs for that span, while zero or a past expiry
        // resets the button.
        long diff = pref - now;

        if (diff > 0) {
            binding.unlockButton.setEnabled(false);
            binding.unlockButton.setAlpha(0.5f);
            // Four hours, in seconds
            binding.unlockProgress.setMax(14400);

            // The started timer is kept so later refreshes and lifecycle callbacks can cancel it.
            unlockTimer = new UnlockCountDownTimer(this, diff).start();
        } else {
            resetUnlockButton();
        }
    }

    /**
     * Undoes the locked look set by refreshUnlockState, including returning the progress range
     * from the countdown's range to 0 to 100.
     */
    public final void resetUnlockButton() {
        binding.unlockButton.setEnabled(true);
        binding.unlockButton.setAlpha(1.0f);
        binding.unlockText.setText(getString(R.string.unlock_4_hours));
        binding.unlockProgress.setMax(100);
        binding.unlockProgress.setProgress(0);
    }

    @Override
    public final void onPause() {
        // Stops the countdown and the pulse while the screen is hidden; onResume rebuilds both.
        if (unlockTimer != null) {
            unlockTimer.cancel();
        }
        binding.indicatorView.clearAnimation();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (unlockTimer != null) {
            unlockTimer.cancel();
        }
        binding.indicatorView.clearAnimation();
        super.onDestroy();
    }

    /**
     * Clears any running pulse first so repeated calls do not stack animations; running gives a
     * green toggle and a pulsing indicator, otherwise gray with the indicator gone.
     */
    public final void updateStatusIndicator() {
        binding.indicatorView.clearAnimation();

        if (bubbleRunning) {
            binding.toggleButton.setBackgroundTintList(android.content.res.ColorStateList.valueOf(getColor(R.color.green_500)));

            binding.indicatorView.setVisibility(android.view.View.VISIBLE);

            // Scales from full size to 1.2 times about the view centre; with 600 ms and reverse
            // repeat, one grow-and-shrink cycle takes 1200 ms and repeats until cleared.
            Animation pulse = new ScaleAnimation(
                    1f, 1.2f, 1f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            pulse.setDuration(600);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            binding.indicatorView.startAnimation(pulse);
        } else {
            binding.toggleButton.setBackgroundTintList(android.content.res.ColorStateList.valueOf(getColor(R.color.gray_500)));
            binding.indicatorView.setVisibility(android.view.View.GONE);
        }
    }
}
