/*
 * Runs the app's main screen, where a bottom navigation bar swaps cached fragments into one frame.
 * The bar's "more" item opens a bottom sheet of extra tools, and the toolbar shows a notification
 * count. onCreate inflates the binding, opens the database, then sets up the toolbar, navigation
 * and interstitial ad; initDatabase must come first because the navigation badge reads
 * dictionaryDb. A local "new_notification" broadcast, heard only between onResume and onPause,
 * refreshes both the sheet badge and the toolbar count. Several sheet actions also step a shared
 * counter that decides when the interstitial appears.
 */
package com.cyrerix.dictionary_english_arabic;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrerix.dictionary_english_arabic.activity.ActivityFCM;
import com.cyrerix.dictionary_english_arabic.activities.ActivityFavorites;
import com.cyrerix.dictionary_english_arabic.activities.ActivityIdioms;
import com.cyrerix.dictionary_english_arabic.activities.ActivityOcr;
import com.cyrerix.dictionary_english_arabic.activity.verbs.ActivityVerbs;
import com.cyrerix.dictionary_english_arabic.activities.ActivitySettings;
import com.cyrerix.dictionary_english_arabic.floating.FloatService;
import com.cyrerix.dictionary_english_arabic.notification.Alarm;
import com.cyrerix.dictionary_english_arabic.utils.CustomTypefaceSpan;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.database.DatabaseHelper;
import app.ui.binding.MainBinding;
import app.dictionary.fragments.PhrasebookFragment;
import app.dictionary.fragments.SearchFragment;
import app.dictionary.fragments.TranslateFragment;
import app.model.VerbInfo;
import app.dictionary.core.services.AppServices;
import app.data.AppConstants;
import app.data.AppUtils;

import java.util.List;

public class ActivityMain extends AppCompatActivity {

    public Intent intent;
    public Typeface typeface;
    public String toolbarTitle;

    /**
     * Target state worked out each time "more" is selected, then handed to bottomSheetBehavior.
     */
    public int sheetState;
    /**
     * Kept in step by the sheet callback; any state but EXPANDED, including dragging or settling,
     * counts as false.
     */
    public boolean sheetExpanded = false;
    /**
     * Starting at 0 makes the first back press always fall outside the 3000 ms window, so it never
     * exits at once.
     */
    public long lastBackPressTime = 0;

    /**
     * Each fragment is created on first selection and reused after that, so switching tabs keeps
     * its instance.
     */
    public SearchFragment dictionaryFragment;
    public TranslateFragment translatorFragment;
    public PhrasebookFragment phrasebookFragment;

    public MainBinding binding;

    public BottomSheetBehavior bottomSheetBehavior;
    public BottomSheetDialog rateDialog;
    /**
     * Assigned only in onCreateOptionsMenu, from the settings item's action view.
     */
    public TextView notifyCountView;

    public InterstitialAd interstitialAd;
    public DatabaseHelper dictionaryDb;
    public View rateView;

    /**
     * Wires the bottom bar and sheet, applies the menu font, opens the tab named by the launch
     * intent and fills the sheet badge.
     */
    public final void initNavigation() {
        typeface = ResourcesCompat.getFont(this, R.font.notokufi);

        binding.navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Passing false keeps selectNavigationItem from calling setSelectedItemId from
                // inside this listener.
                selectNavigationItem(item.getItemId(), false);

                // "More" toggles the sheet: if it is expanded it collapses, and otherwise it
                // expands.
                if (item.getItemId() == R.id.navigation_more) {
                    sheetState = BottomSheetBehavior.STATE_EXPANDED;
                    if(sheetExpanded){
                        sheetState = BottomSheetBehavior.STATE_COLLAPSED;
                    }
                    bottomSheetBehavior.setState(sheetState);
                }

                // Returning true lets the bar mark the item as selected, "more" included.
                return true;
            }
        });

        bottomSheetBehavior = BottomSheetBehavior.from(binding.sheet.sheetRoot);

        // The sheet starts collapsed, matching sheetExpanded's initial false.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) { sheetExpanded = newState == BottomSheetBehavior.STATE_EXPANDED; }
            @Override
            public void onSlide(@NonNull View view, float slideOffset) {}
        });

        Menu menu = binding.navigation.getMenu();

        // Sub-items get the font before their parent item, and items without a submenu get only
        // their own title restyled.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);

            SubMenu subMenu = menuItem.getSubMenu();

            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyMenuFont(subMenuItem);
                }
            }

            applyMenuFont(menuItem);
        }

        intent = getIntent();
        // The dictionary tab is the default; an int extra "navigation" holding a menu item id
        // overrides it.
        int defaultNavigation = R.id.navigation_cnx_off;

        if (getIntent().hasExtra("navigation"))
            defaultNavigation = getIntent().getExtras().getInt("navigation");

        // Passing true also moves the bar's highlight to the chosen tab.
        selectNavigationItem(defaultNavigation, true);

        updateBadge();
    }

    public final void startFloatingService() {

        // Overlay permission is granted at runtime only from API 23. Without it the user is sent
        // to the system page for this package and the service is not started, so the item must be
        // tapped again afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(AppUtils.createFontSpan(typeface, getResources().getString(R.string.title_permission_floating)));
            builder.setMessage(AppUtils.createFontSpan(typeface, getResources().getString(R.string.body_permission_floating)));

            builder.setPositiveButton(AppUtils.createFontSpan(typeface, getResources().getString(R.string.right)), (dialogInterface, i) -> {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
            );

            builder.create().show();
        } else {
            Intent intent = new Intent(ActivityMain.this, FloatService.class);

            // Stopping before starting means an already running service is restarted instead of
            // left as it was.
            stopService(intent);
            startService(intent);
        }
    }

    public final void collapseBottomSheet() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public final void loadInterstitialAd() {

        // Each call builds a new ad object, and the listener only ever refers to the current one.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // After the ad is closed a new one is requested, unless a load is already running
                // or an ad is ready.
                if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            }
        });
    }

    // Shows the interstitial on every retryMin-th call, if one has loaded
    public final void showInterstitialAdIfDue() {
        // retryCount is shared and counts across calls. With retryMin 8, an ad is due on calls 8,
        // 16, 24 and so on. retryMin must not be zero, or the modulo throws.
        AppConstants.retryCount++;
        if (AppConstants.retryCount % AppConstants.retryMin == 0)
            if (interstitialAd.isLoaded()) interstitialAd.show();
    }

    public final void showRateDialog() {
        // The exit button dismisses the dialog and then finishes the activity.
        rateView = getLayoutInflater().inflate(R.layout.dialog_rate, null);

        rateView.findViewById(R.id.rate).setOnClickListener(view -> AppUtils.openMarketPage(ActivityMain.this, getPackageName()));
        rateView.findViewById(R.id.exit).setOnClickListener(view -> {
            rateDialog.dismiss();
            finish();
        });

        rateDialog = new BottomSheetDialog(this);

        // Tapping outside the sheet doesn't close it.
        rateDialog.setCanceledOnTouchOutside(false);
        rateDialog.setContentView(rateView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            rateDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        rateDialog.show();

        // The field is cleared on dismiss, so it is non-null only while a dialog is showing.
        rateDialog.setOnDismissListener(dialogInterface -> rateDialog = null);
    }

    // A second press within 3 seconds exits; otherwise randomly shows the rate dialog or an exit hint
    public void handleBackPress() {
        if (System.currentTimeMillis() - lastBackPressTime > 3000) {
            // Only a result of 2 shows the rate dialog; any other value shows the exit toast.
            int random = AppUtils.randomInRange(2, 1);

            if (random == 2)
                showRateDialog();
            else
                AppUtils.showCustomToast(ActivityMain.this, getResources().getString(R.string.exit));

            lastBackPressTime = System.currentTimeMillis();
        } else finish();
    }

    /**
     * Starts settings as a new task, finishes this screen, then marks toolbar notifications
     * through the same SET clause that the sheet's notification item uses.
     */
    public final void openSettings() {
        Intent intent = new Intent(ActivityMain.this, ActivitySettings.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();

        dictionaryDb.updateNotification("SET toolbar = '1'", "");
    }

    public final void setupToolbar() {
        // Up to API 22 the window is made fullscreen.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setSupportActionBar(binding.toolbar.toolbarView);

        ActionBar actionBar = getSupportActionBar();

        // The built-in title and home views are hidden because titleView carries the title.
        actionBar.setDisplayHomeAsUpEnabled(false);
        binding.toolbar.toolbarView.setTitleTextColor(Color.WHITE);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        AppUtils.applySystemBars(ActivityMain.this);
        AppUtils.verifyPackageName(this);
    }

    /**
     * Shows how many toolbar notifications the database returns: 3 rows display "3", while null or
     * an empty list hides the view.
     */
    public final void updateNotifyCount() {
        List<VerbInfo> notificationList = dictionaryDb.getToolbarNotifications();

        if (notificationList == null || notificationList.isEmpty()) {
            if (notifyCountView.getVisibility() != View.GONE)
                notifyCountView.setVisibility(View.GONE);
        } else {
            int total = notificationList.size();
            notifyCountView.setVisibility(View.VISIBLE);
            notifyCountView.setText(String.valueOf(total));
        }
    }

    /**
     * Same pattern as updateNotifyCount, but counts unread notifications and drives the badge in
     * the sheet.
     */
    public final void updateBadge() {
        List<VerbInfo> notificationList = dictionaryDb.getUnreadNotifications();

        if (notificationList == null || notificationList.isEmpty()) {
            if (binding.sheet.badge.getVisibility() != View.GONE)
                binding.sheet.badge.setVisibility(View.GONE);
        } else {
            int total = notificationList.size();
            binding.sheet.badge.setVisibility(View.VISIBLE);
            binding.sheet.badge.setText(String.valueOf(total));
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so broadcasts sent while paused are not
     * seen here.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBadge();
            updateNotifyCount();
        }
    };

    /**
     * Wraps the whole title in one typeface span. The font is loaded again on each call instead of
     * reusing the typeface field.
     */
    public final void applyMenuFont(MenuItem menuItem) {
        Typeface notokufi = ResourcesCompat.getFont(this, R.font.notokufi);

        SpannableString spannableString = new
                SpannableString(menuItem.getTitle());

        spannableString.setSpan(new CustomTypefaceSpan("", notokufi), 0,
                spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        menuItem.setTitle(spannableString);
    }

    public void setToolbarTitle(String title) {
        binding.toolbar.titleView.setText(title);
    }

    /**
     * The database file is copied into place if missing before any query, since the later setup
     * steps read from it.
     */
    public final void initDatabase() {
        dictionaryDb = new DatabaseHelper(this);
        dictionaryDb.copyDatabaseIfMissing();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so Back doesn't pop the fragment back stack; each press only runs
        // the exit logic and collapses the sheet.
        handleBackPress();
        collapseBottomSheet();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The filter's action must match the name senders broadcast with, or the counters never
        // refresh.
        IntentFilter filter = new IntentFilter("new_notification");
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, filter);
        // Coming back to this screen always shows the sheet collapsed.
        collapseBottomSheet();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be set as the content view before any later step touches its views.
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initDatabase();

        setupToolbar();

        binding.toolbar.titleView.setText(R.string.app_name);
        initNavigation();
        loadInterstitialAd();
    }

    @Override
    public void onStart() {
        super.onStart();

        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so the alarm is
        // scheduled only when missing. The match needs request code 0 and an Intent for Alarm;
        // from Android 12 every PendingIntent call names its mutability.
        boolean isAlarmSet = PendingIntent.getBroadcast(this, 0, new Intent(this, Alarm.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;

        if (!isAlarmSet) new Alarm().schedule(this);

        // Services are configured before initialize and start, and all three run again on every
        // onStart.
        AppServices.configure(new AppServices.ServiceConfig(1, 3));

        AppServices.initialize(ActivityMain.this);
        AppServices.start(this);
    }

    public final void openActivity(Class<?> cls) {
        Intent intent = new Intent(ActivityMain.this, cls);
        // NEW_TASK is set on every activity opened from the sheet.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Dispatches sheet taps by view id. Cases that break fall through to the ad check; cases that
     * return skip it.
     */
    public void SheetClick(View view) {

        switch (view.getId()){

            case R.id.floating:
                startFloatingService();
                break;
            case R.id.lyt_verbs:
                openActivity(ActivityVerbs.class);
                break;
            case R.id.lyt_idioms:
                openActivity(ActivityIdioms.class);
                break;
            case R.id.lyt_ocr:
                openActivity(ActivityOcr.class);
                break;

            case R.id.lyt_favorites:
                openActivity(ActivityFavorites.class);
                break;
            case R.id.lyt_gplay:
                if(AppUtils.isNetworkAvailable(getApplication()))
                    AppUtils.openDeveloperStore(this, "DEVELOPER_ID");
                else AppUtils.showCustomToast(ActivityMain.this, getResources().getString(R.string.noCnx));
                // The store link opens only when a network is available; either way no ad is
                // counted.
                return;

            case R.id.lyt_notification:
                openActivity(ActivityFCM.class);
                dictionaryDb.updateNotification("SET toolbar = '1'", "");
                return;
            default:
                return;
        }
        showInterstitialAdIfDue();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        final MenuItem settingsItem = menu.findItem(R.id.action_settings);

        View actionView = settingsItem.getActionView();

        notifyCountView = actionView.findViewById(R.id.notifyCount);

        updateNotifyCount();

        // A custom action view doesn't raise onOptionsItemSelected by itself, so clicks are
        // forwarded here.
        actionView.setOnClickListener(view -> onOptionsItemSelected(settingsItem));

        return true;
    }

    /**
     * Each switch replaces the frame's content and pushes a back-stack entry.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commit();
    }

    /**
     * The "more" id leaves fragment null and toolbarTitle unchanged, so the title keeps the last
     * tab's text, or null before any tab is chosen.
     */
    public void selectNavigationItem(int itemId, boolean fromUser) {
        Fragment fragment = null;

        switch (itemId) {
            case R.id.navigation_cnx_off:
                if (dictionaryFragment == null) dictionaryFragment = new SearchFragment();
                fragment = dictionaryFragment;
                toolbarTitle = getString(R.string.toolbar_dictionary);
                break;
            case R.id.navigation_cnx_on:
                if (translatorFragment == null) translatorFragment = new TranslateFragment();
                fragment = translatorFragment;
                toolbarTitle = getString(R.string.toolbar_translator);
                break;
            case R.id.navigation_phrasebook:
                if (phrasebookFragment == null) phrasebookFragment = new PhrasebookFragment();
                fragment = phrasebookFragment;
                toolbarTitle = getString(R.string.navigation_menu_phrasebook);
                break;
            case R.id.navigation_more:
                break;
        }

        binding.toolbar.titleView.setText(toolbarTitle);

        if (itemId == R.id.navigation_cnx_off)
            binding.toolbar.titleView.setText(getResources().getString(R.string.toolbar_dictionary));

        if (fragment != null) showFragment(fragment);

        if (fromUser) {
            binding.navigation.setSelectedItemId(itemId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings is handled here, and super still runs for every item.
        if (item.getItemId() == R.id.action_settings)  openSettings();
        return super.onOptionsItemSelected(item);
    }
}
