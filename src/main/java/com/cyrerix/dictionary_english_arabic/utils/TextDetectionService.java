/*
 * Runs the on-screen translation bubble as an accessibility service. It follows window and content
 * events to track the foreground package. It shows or hides the overlays through OverlayController
 * according to the settings and the blocked-package list, and it throttles screen scans on
 * ScreenScanner's executor. loadSettings reads the preferences into one TranslateSettings
 * snapshot; onCreate, onServiceConnected and every handled start command call it before any
 * overlay or notification work. Translations run online or through a cached offline translator,
 * and their results reach the views only while currentRequestId still matches the request that
 * started them.
 */
package com.cyrerix.dictionary_english_arabic.utils;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.quicksettings.TileService;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityTranslateOnScreen;
import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityTranslate;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;

import androidx.core.app.NotificationCompat;
import unnamed.EmptyStateHelper;
import unnamed.InlineExecutor;
import unnamed.MainThreadExecutor;
import unnamed.NetworkUtils;
import unnamed.NotificationBuilder;
import unnamed.OfflineTranslationSuccessListener;
import unnamed.LanguageTranslator;
import unnamed.OnlineTranslationCallback;
import unnamed.OnlineTranslator;
import unnamed.OverlayController;
import unnamed.ReceiverCompat;
import unnamed.ReceiverCompatApi33;
import unnamed.ScreenScanner;
import unnamed.ScreenStateReceiver;
import unnamed.ToolbarBinding;
import unnamed.TranslateSettings;
import unnamed.TranslationFailureListener;
import unnamed.LanguagePair;
import com.google.android.gms.tasks.Task;
import unnamed.TranslatorFactory;
import unnamed.Transformer;

public class TextDetectionService extends AccessibilityService {

    public static final int INVALID_ID = 0;

    /**
     * Registered in onCreate for screen on and off, system dialog closing and the SYNC_SETTINGS
     * action, and unregistered in onDestroy.
     */
    public final ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver(1, this);
    public ScreenScanner scanner;

    /**
     * Defaults used until loadSettings runs: bubble hidden, offline translation, a 6000 ms
     * inactivity timeout, auto to ar, and no blocked packages.
     */
    public TranslateSettings settings = new TranslateSettings(
            false, false, 6000L, "auto", "ar", Collections.emptySet()
    );

    public ToolbarBinding settingsStore;
    public OverlayController overlayController;
    /**
     * Seeded in onCreate from PowerManager; while it is false, refreshOverlayVisibility hides the
     * overlays.
     */
    public boolean screenOn = true;
    /**
     * Holds the last foreground package seen. An empty value means the package is unknown, and
     * refreshOverlayVisibility then asks the active window instead.
     */
    public String currentPackageName = "";
    public LanguageTranslator translator;
    /**
     * Id of the translation whose result may still be shown; hideProgress and updateResultView
     * ignore calls that carry any other id.
     */
    public int currentRequestId = -1;
    /**
     * Source and target codes the cached offline translator was built for.
     */
    public String lastSourceLanguage = "", lastTargetLanguage = "";

    /**
     * Acts only for the current request. A weak reference that has already been cleared is
     * skipped, so a removed spinner is never touched.
     */
    public final void hideProgress(int expectedRequestId, WeakReference<ProgressBar> loadingRef) {
        if (expectedRequestId != currentRequestId) {
            return;
        }

        ProgressBar loading = loadingRef.get();
        if (loading != null) {
            loading.setVisibility(ProgressBar.GONE);
        }
    }

    public final void translateText(int requestId, String text, String sourceLang, WeakReference<TextView> resultRef,
            WeakReference<ProgressBar> loadingRef, WeakReference<View> panelRef) {

        // The target language always comes from the settings snapshot, never from the caller.
        String targetLang = settings.targetLanguage;

        // When source and target are the same, for example en to en, the method shows an error
        // message and skips translation. A null source skips this check.
        if (sourceLang != null && sourceLang.equals(targetLang)) {
            hideProgress(requestId, loadingRef);
            TextView result = resultRef.get();
            if (result != null) {
                result.setText(getString(R.string.same_language_error));
            }
            return;
        }

        if (settings.onlineTranslation) {
            // In online mode with no network, only the spinner is hidden; the result view keeps
            // its previous text.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                hideProgress(requestId, loadingRef);
                return;
            }
            OnlineTranslator.translate(text, sourceLang, targetLang,
                    new OnlineTranslationCallback(this, requestId, text, resultRef, loadingRef,
                            panelRef));
        } else {
            // A null source is translated as English.
            String actualSourceLang = sourceLang != null ? sourceLang : "en";

            // The cached translator is reused only if it exists and was built for this exact pair,
            // so a null source always rebuilds it. For example, repeated fr to ar calls share one
            // translator, but switching to de closes it and builds another.
            if (this.translator == null || sourceLang == null ||
                    !sourceLang.equals(lastSourceLanguage) ||
                    !targetLang.equals(lastTargetLanguage)) {

                // The old translator is closed before it is replaced, so at most one is held at a
                // time.
                if (this.translator != null) {
                    this.translator.close();
                    this.translator = null;
                }

                this.translator = TranslatorFactory.create(new LanguagePair(actualSourceLang, targetLang));

                lastSourceLanguage = actualSourceLang;
                lastTargetLanguage = targetLang;
            }

            // Captured in a local so the listeners keep using this translator even if a later call
            // replaces the field.
            LanguageTranslator activeTranslator = this.translator;
            Task<Void> task = activeTranslator.taskQueue.submit(InlineExecutor.INSTANCE, new Transformer(23, activeTranslator));
            // Success is delivered on MainThreadExecutor.MAIN_THREAD, while the failure listener
            // is added without an executor argument.
            task.addOnSuccessListener(MainThreadExecutor.MAIN_THREAD,
                    new OfflineTranslationSuccessListener(this, requestId, activeTranslator, text, resultRef, loadingRef, panelRef));
            task.addOnFailureListener(new TranslationFailureListener(this, requestId, loadingRef, 0));
        }
    }

    public final void openTranslateOnScreen() {
        // Closes the notification shade before launching the activity: from API level S through a
        // global action, and below it by broadcasting ACTION_CLOSE_SYSTEM_DIALOGS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            performGlobalAction(GLOBAL_ACTION_DISMISS_NOTIFICATION_SHADE);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
        Intent intent = new Intent(this, ActivityTranslateOnScreen.class);
        // NEW_TASK is required to start an activity from a service context, and CLEAR_TOP clears
        // any activities above an existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("show_empty_toast", true); // Tell the activity to show a toast if the screen is empty
        startActivity(intent);
    }

    public final void requestScan(boolean force) {
        // Scans are spaced at least 400 ms apart unless forced. For example, calls at 0, 300 and
        // 450 ms start scans only at 0 and 450, and the 450 ms scan starts only if the first has
        // cleared the scanning flag.
        long now = System.currentTimeMillis();
        // Throttle scans unless forced, and never run two at once
        if ((force || now - scanner.lastScanTime >= 400) && scanner.scanning.compareAndSet(false, true)) {
            // Reached only after compareAndSet has claimed the flag. The time test comes first
            // because && short-circuits, so a throttled call never sets the flag without launching
            // a scan.
            scanner.lastScanTime = now;
            scanner.executor
                    .execute(new EmptyStateHelper(22, scanner, this));
        }
    }

    public final String getActivePackageName() {
        // Returns the trimmed package of the active window's root, or null when there is no root,
        // the name is blank, or the lookup throws.
        AccessibilityNodeInfo rootNode = null;
        try {
            rootNode = getRootInActiveWindow();
            if (rootNode == null) {
                return null;
            }
            CharSequence packageName = rootNode.getPackageName();
            if (packageName != null) {
                String result = packageName.toString().trim();
                if (!result.isEmpty()) {
                    return result;
                }
            }
        } catch (Exception ignored) {
        } finally {
            // The root node is recycled on every path, including the early return with a blank
            // name.
            if (rootNode != null) {
                rootNode.recycle();
            }
        }
        return null;
    }

    public final void loadSettings() {
        ToolbarBinding prefs = settingsStore;
        // A stored empty code is treated like a missing one and falls back to auto; the target
        // code falls back to ar in the same way.
        String fromCode = ((SharedPreferences) prefs.preferences).getString("FROM_LANG_CODE_TOS", "auto");
        if (fromCode == null || fromCode.isEmpty()) {
            fromCode = "auto";
        }

        String toCode = prefs.getTargetLanguageCode();
        if (toCode == null || toCode.isEmpty()) {
            toCode = "ar";
        }

        long inactivityTimeout = ((SharedPreferences) prefs.preferences).getLong("KEY_INACTIVITY_TIMEOUT", 6000L);
        // A new snapshot replaces the old one instead of changing its fields.
        settings = new TranslateSettings(
                ((SharedPreferences) prefs.preferences).getBoolean("isBubbleVisible", false), prefs.isOnlineTranslationEnabled(),
                inactivityTimeout,
                fromCode,
                toCode,
                prefs.getBlockedPackages());

        // The timeout read for the snapshot is also pushed to the overlay controller, so the two
        // stay equal.
        overlayController.inactivityTimeout = inactivityTimeout;
        TileService.requestListeningState(this, new ComponentName(this, TranslateQuickTileService.class)); // Request the tile to update its state
    }

    public final void refreshOverlayVisibility() {
        OverlayController controller = this.overlayController;

        boolean isBubbleVisible = false;
        // The bubble is shown only when it is enabled in the settings, the screen is on and
        // overlay permission is granted; if any of these fails, everything is hidden.
        if (settings.bubbleVisible && screenOn && Settings.canDrawOverlays(this)) {
            // A blank current package is treated as unknown and resolved from the active window,
            // and any name found is cached in currentPackageName.
            String pkg = currentPackageName != null ? currentPackageName.trim() : null;
            if (pkg != null && pkg.isEmpty()) {
                pkg = null;
            }
            // An unknown package, such as when there is no window root, still shows the bubble;
            // only a package listed in blockedPackages hides it.
            if (pkg == null) {
                pkg = getActivePackageName();
                if (pkg != null) {
                    currentPackageName = pkg;
                }
            }
            // The bubble stays hidden in blocked apps
            isBubbleVisible = pkg == null || !settings.blockedPackages.contains(pkg);
        }

        View bubbleView = controller.bubbleView;
        View panelView = controller.panelView;

        if (isBubbleVisible) {
            // If neither view exists, the overlay is built fresh through showBubble; otherwise the
            // existing views are made visible again.
            if (bubbleView == null && panelView == null) {
                controller.showBubble();
            } else {
                if (bubbleView != null) {
                    bubbleView.setVisibility(View.VISIBLE);
                }
                if (panelView != null) {
                    panelView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Hiding also turns scanning off, clears highlights and stops the inactivity timer, so
            // nothing keeps running behind the hidden views.
            if (bubbleView != null) {
                bubbleView.setVisibility(View.GONE);
            }
            if (panelView != null) {
                panelView.setVisibility(View.GONE);
            }
            controller.setScanning(false);
            controller.clearHighlights();
            controller.stopInactivityTimer();
        }
    }

    public final void updateForegroundNotification() {
        // The notification is kept only when it is enabled in preferences, overlay permission is
        // granted and setup has been completed. Otherwise the service leaves the foreground state
        // and removes the notification.
        if (!((SharedPreferences) settingsStore.preferences)
                .getBoolean("KEY_SHOW_NOTIFICATION", true) ||
                !Settings.canDrawOverlays(this) ||
                !((SharedPreferences) settingsStore.preferences)
                        .getBoolean("has_completed_setup", false)) {
            stopForeground(STOP_FOREGROUND_REMOVE);
            return;
        }

        boolean bubbleVisible = settings.bubbleVisible;

        String channelId = "bubble_service_channel";
        // Calling this on every update is harmless, because creating a channel with an existing id
        // updates that channel instead of adding another.
        NotificationChannel serviceChannel = new NotificationChannel(
                channelId,
                "Bubble Service",
                NotificationManager.IMPORTANCE_LOW);
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(serviceChannel);

        RemoteViews customView = new RemoteViews(getPackageName(), R.layout.notification_custom_translate);

        // The switch icon reflects settings.bubbleVisible, so this method must run after
        // loadSettings to show the current state.
        int iconResId = bubbleVisible ? R.drawable.ic_power_notification_on : R.drawable.ic_power_notification_off;
        customView.setImageViewResource(R.id.imgNotificationSwitch, iconResId);

        Intent toggleIntent = new Intent(this, TextDetectionService.class);
        toggleIntent.setAction("TOGGLE_BUBBLE");
        // Request codes 1 and 2 keep the service toggle and the activity PendingIntents separate,
        // and FLAG_UPDATE_CURRENT refreshes their extras on each rebuild.
        PendingIntent togglePendingIntent = PendingIntent.getService(
                this,
                1,
                toggleIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        customView.setOnClickPendingIntent(R.id.btnNotificationMagic, togglePendingIntent);

        Intent textIntent = new Intent(this, ActivityTranslate.class);
        textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent textPendingIntent = PendingIntent.getActivity(
                this,
                2,
                textIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        customView.setOnClickPendingIntent(R.id.hintText, textPendingIntent);
        customView.setOnClickPendingIntent(R.id.notificationSearchBar, textPendingIntent);

        NotificationBuilder builder = new NotificationBuilder(this, channelId);
        Notification notification = builder.notification;
        notification.icon = R.drawable.ic_tos;
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.contentView = customView;
        builder.bigContentView = customView;

        // FLAG_ONGOING_EVENT keeps the user from swiping the notification away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        // Id 1 is reused on every call, so each rebuild replaces the same notification.
        startForeground(1, builder.build());
    }

    public final void updateResultView(int expectedRequestId,
            String text,
            String originalText,
            WeakReference<TextView> resultRef,
            WeakReference<ProgressBar> loadingRef,
            WeakReference<View> panelRef) {

        if (expectedRequestId != currentRequestId) {
            return; // New request started or stopped - ignore this outdated result
        }

        TextView result = resultRef.get();
        ProgressBar loading = loadingRef.get();
        View panel = panelRef.get();

        // A detached result view means its overlay is gone, so the result is dropped; a missing
        // spinner alone does not stop the update.
        if (result == null || panel == null || !result.isAttachedToWindow()) {
            return; // Views are invalid
        }

        if (loading != null) {
            loading.setVisibility(ProgressBar.GONE);
        }

        // Set the result text to the TextView
        if (text != null && !text.isEmpty() && !text.equalsIgnoreCase(originalText)) {
            // Empty output, or output equal to the input ignoring case such as "Hello" returned as
            // "hello", leaves the view's current text unchanged.
            result.setText(text);
        }
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        String pkg;
        switch (event.getEventType()) {
            // A window state change updates the package, turns scanning on if it was off, and then
            // re-evaluates the bubble for the new app.
            case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED:
                // The event's own package is preferred; a blank one falls back to the active
                // window, and a null result leaves currentPackageName unchanged.
                pkg = event.getPackageName() != null ? event.getPackageName().toString().trim() : null;
                if (pkg == null || pkg.isEmpty()) {
                    pkg = getActivePackageName();
                }
                if (pkg != null) {
                    currentPackageName = pkg;
                }

                if (!overlayController.scanning) {
                    overlayController.setScanning(true);
                }

                refreshOverlayVisibility();
                break;

            // A windows change updates the package and the visibility but, unlike a state change,
            // does not turn scanning on.
            case AccessibilityEvent.TYPE_WINDOWS_CHANGED:
                pkg = event.getPackageName() != null ? event.getPackageName().toString().trim() : null;
                if (pkg == null || pkg.isEmpty()) {
                    pkg = getActivePackageName();
                }
                if (pkg != null) {
                    currentPackageName = pkg;
                }
                refreshOverlayVisibility();
                break;
        }

        // Rescan the screen on content changes and scrolling
        if (settings.bubbleVisible) {
            int type = event.getEventType();

            // Content changes and scrolls trigger a rescan only while the bubble is enabled and
            // the controller is scanning, and requestScan still applies its 400 ms throttle.
            if (type == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED ||
                    type == AccessibilityEvent.TYPE_VIEW_SCROLLED) {

                OverlayController controller = this.overlayController;
                if (controller.scanning) {
                    controller.service.requestScan(false);
                }
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The settings store and the overlay controller must exist before loadSettings runs at the
        // end, because it reads the first and writes the timeout into the second.
        this.settingsStore = ToolbarBinding.getInstance(this);
        this.scanner = new ScreenScanner();
        this.overlayController = new OverlayController(this, wm, this);

        IntentFilter filters = new IntentFilter();
        filters.addAction(Intent.ACTION_SCREEN_ON);
        filters.addAction(Intent.ACTION_SCREEN_OFF);
        filters.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filters.addAction("com.cyrerix.dictionary_english_arabic.SYNC_SETTINGS");

        // Registration goes through the API 33 helper from TIRAMISU on and through the older
        // helper below it, with the same four actions either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompatApi33.registerReceiver(this, this.screenStateReceiver, filters, null);
        } else {
            ReceiverCompat.registerReceiver(this, this.screenStateReceiver, filters, null);
        }

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // A missing PowerManager counts as screen off, so the bubble stays hidden in that case.
        this.screenOn = pm != null && pm.isInteractive();

        loadSettings();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering throws if the receiver is not registered, so the error is ignored.
            unregisterReceiver(screenStateReceiver);
        } catch (Exception e) {
            // Do nothing
        }
        overlayController.removeOverlays();
        if (translator != null) {
            translator.close();
            translator = null;
        }
        // Cached scan results are cleared, and shutdownNow attempts to interrupt any scan still
        // running on the executor.
        scanner.results.set(Collections.emptyList());
        scanner.executor.shutdownNow();
    }

    @Override
    public final void onInterrupt() {
        // Only the overlays are removed; the settings, the receiver and the translator stay in
        // place.
        overlayController.removeOverlays();
    }

    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();

        // The store is fetched again and the settings reloaded, so the service starts with current
        // preferences once it is connected.
        this.settingsStore = ToolbarBinding.getInstance(this);
        loadSettings();

        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.eventTypes = AccessibilityEvent.TYPE_WINDOWS_CHANGED |
                AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED |
                AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED |
                AccessibilityEvent.TYPE_VIEW_SCROLLED |
                AccessibilityEvent.TYPE_VIEW_CLICKED;
        // FLAG_RETRIEVE_INTERACTIVE_WINDOWS is needed for TYPE_WINDOWS_CHANGED events to arrive;
        // the other flags include views marked not important and report view ids.
        info.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS |
                AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS |
                AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        // Events of the same type are delivered at most once every 100 ms.
        info.notificationTimeout = 100;
        setServiceInfo(info);

        // Both calls use the settings just loaded, so the notification icon and the bubble agree.
        updateForegroundNotification();
        refreshOverlayVisibility();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // If the accessibility service is not enabled, the service removes its notification and
        // stops, whatever the action.
        if (!NetworkUtils.isAccessibilityServiceEnabled(this)) {
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
            return START_NOT_STICKY;
        }
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                // TOGGLE_BUBBLE is the action sent by the notification button built in
                // updateForegroundNotification.
                case "TOGGLE_BUBBLE":
                    if (Settings.canDrawOverlays(this)) {
                        boolean bubbleVisible = ((SharedPreferences) settingsStore.preferences)
                                .getBoolean("isBubbleVisible", false);

                        // Turning the bubble on before it has been configured opens
                        // ActivityTranslateOnScreen instead of toggling it.
                        if (!bubbleVisible && !settingsStore.isBubbleConfigured()) {
                            openTranslateOnScreen();
                        } else {
                            settingsStore.setBubbleVisible(!bubbleVisible);
                        }
                    } else {
                        // Without overlay permission, the bubble is forced off and
                        // ActivityTranslateOnScreen is opened.
                        settingsStore.setBubbleVisible(false);
                        Intent openActivity = new Intent(this, ActivityTranslateOnScreen.class);
                        openActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(openActivity);
                    }
                    break;
                case "HIDE_BUBBLE":
                    this.settingsStore.setBubbleVisible(false);
                    break;
                case "SHOW_BUBBLE":
                    // SHOW_BUBBLE stores true only when overlays can be drawn.
                    this.settingsStore.setBubbleVisible(Settings.canDrawOverlays(this));
                    break;
            }
            
            // After any action, including one not listed above, the settings are reloaded, the
            // overlays are removed and rebuilt by refreshOverlayVisibility, and the notification
            // is redrawn to match.
            loadSettings();
            overlayController.removeOverlays();
            refreshOverlayVisibility();
            updateForegroundNotification();
        }
        // The system does not recreate the service with a null intent after killing it.
        return START_NOT_STICKY;
    }
}
