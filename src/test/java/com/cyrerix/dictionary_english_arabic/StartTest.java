/*
 * Drives the app's start-up under Robolectric: the launcher's routing to the what's-new screen or
 * straight to ActivityMain, MyApplication's delayed Mobile Ads start and its waiting listeners,
 * the checks that decide whether going to the background loads an app-open ad, and a
 * SmartBannerView's reaction to that ad and to a no-fill error. All tests share the MyApplication
 * fetched in setUp and step its main looper by hand, so posted and delayed work runs only when the
 * test idles that looper.
 */
package com.cyrerix.dictionary_english_arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.cyrerix.dictionary_english_arabic.ads.SmartBannerView;
import com.cyrerix.dictionary_english_arabic.data.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.zzrm;
import com.google.android.gms.internal.ads.zzvx;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppOpenAdManager;
import unnamed.AppTask;
import unnamed.BaseActivity;

/** The app's start: the launcher's routing, the what's-new screen, and MyApplication's ads start-up. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final String PKG = "com.cyrerix.dictionary_english_arabic";
    private MyApplication app;

    @Before
    public void setUp() {
        // Runs the androidx.startup initializers registered under the app's authority, as at a
        // real start; ProcessLifecycleOwner.get(), used below, relies on them.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, PKG + ".androidx-startup");
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Starts an intent's activity as Android would; the classes are found by name. */
    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        // The class is loaded from the name in the intent's component, so whatever activity the
        // app routes to can be started without naming it here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next;
    }

    @Test
    public void freshInstallShowsWhatsNewOnceThenMain() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(PKG);
        Activity first = launch(launcher);
        assertTrue(first.isFinishing());
        Intent whatsNew = nextStarted();
        assertEquals(PKG + ".activities.ActivityWhatNew", whatsNew.getComponent().getClassName());

        Activity screen = launch(whatsNew);
        String version = app.getPackageManager().getPackageInfo(PKG, 0).versionName;
        assertEquals(app.getString(R.string.whatNew_version_format, version),
                ((TextView) screen.findViewById(R.id.tvVersion)).getText().toString());
        String bullets = ((TextView) screen.findViewById(R.id.tvBullets)).getText().toString();
        String[] features = app.getResources().getStringArray(R.array.whats_new_features);
        // Splitting with limit -1 keeps every piece, so n bullet marks give n + 1 pieces: "• a\n•
        // b" gives "", " a\n" and " b", three pieces for two features.
        assertEquals(features.length, bullets.split("•", -1).length - 1);
        assertTrue(bullets.startsWith("• " + features[0]));

        screen.findViewById(R.id.btnGetStarted).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(PKG + ".ActivityMain", nextStarted().getComponent().getClassName());

        // The stored version sends the next launch straight to the main screen.
        assertTrue(launch(launcher).isFinishing());
        assertEquals(PKG + ".ActivityMain", nextStarted().getComponent().getClassName());
    }

    @Test
    public void adsSdkStartsAfterItsDelayAndTellsWaitingListeners() {
        // The SDK answers only the first initialize of a process, and one JVM runs every test's
        // MyApplication: started here first, it leaves the app's own start unanswered, so the test
        // delivers the ready report itself, as the start's callback does.
        MobileAds.initialize(app, status -> { });
        // A one-element array lets the lambdas change a counter they could not reassign as a
        // local.
        int[] calls = {0};
        app.runWhenSdkInitialized(() -> calls[0]++);
        // After 1.9 s of looper time neither flag is set; only the next 0.1 s, reaching 2 s, makes
        // the start ask the SDK.
        ShadowLooper.idleMainLooper(1900, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(app.sdkInitializing.get() || app.sdkInitialized.get());
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue("the start asked the SDK", app.sdkInitializing.get());
        assertEquals("the listener waits for the SDK's report", 0, calls[0]);

        // Posted on the app's own main handler, the task runs on the next idle of the main looper.
        app.mainHandler.post(new AppTask(app, 4));
        idleUntil(() -> calls[0] > 0);
        assertTrue(app.sdkInitialized.get());
        assertEquals(1, calls[0]);
        // Once started, a new listener is called on a later main-thread turn.
        app.runWhenSdkInitialized(() -> calls[0] += 10);
        assertEquals(1, calls[0]);
        idleUntil(() -> calls[0] > 1);
        assertEquals(11, calls[0]);
    }

    /** Runs the main looper in short steps of its clock (a pending frame may hold posts back). */
    private static void idleUntil(java.util.function.BooleanSupplier done) {
        // At most 100 steps of 10 ms, one second of looper clock; reaching the limit does not
        // fail, the caller's assertions do.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** An ad that was loaded earlier, as the SDK hands it over. */
    private static AppOpenAd loadedAd() {
        // Only the abstract members are overridden, with null and a no-op, so the object holds no
        // SDK state; the manager's checks look only at whether an ad is held and at loadTime.
        return new AppOpenAd() {
            @Override
            protected zzvx zzdr() {
                return null;
            }

            @Override
            protected void zza(zzrm presentation) {
            }
        };
    }

    private boolean backgroundStartsLoad() {
        AppOpenAdManager manager = app.appOpenAdManager;
        // Cleared first, so the returned flag reports only whether this ON_STOP started a load.
        manager.isLoadingAd = false;
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP);
        return manager.isLoadingAd;
    }

    @Test
    public void goingToBackgroundAsksForAppOpenAdOnlyWhenAllowed() {
        AppOpenAdManager manager = app.appOpenAdManager;
        long now = System.currentTimeMillis();
        // The steps below lift one blocker at a time, in this order: SDK not started, consent,
        // cooldown, then the held ad's age; while any one remains, no load starts.
        assertFalse("SDK not started", backgroundStartsLoad());
        app.sdkInitialized.set(true);

        app.getSharedPreferences("ump_consent", Context.MODE_PRIVATE).edit().putInt("consent_status", 2).commit();
        assertFalse("consent required but not given", backgroundStartsLoad());
        app.getSharedPreferences("ump_consent", Context.MODE_PRIVATE).edit().putInt("consent_status", 3).commit();

        // A start 20 s ago is inside the 35 s cooldown and blocks the load; 40 s ago is past it.
        manager.cooldownStartTime = now - 20_000L;
        assertFalse("within the 35 s cooldown", backgroundStartsLoad());
        manager.cooldownStartTime = now - 40_000L;

        manager.appOpenAd = loadedAd();
        // Loaded 3 hours ago the ad still counts as valid and nothing loads; 5 hours ago it counts
        // as expired and a load starts, so the limit lies between the two.
        manager.loadTime = now - Duration.ofHours(3).toMillis();
        assertFalse("a loaded ad is still valid", backgroundStartsLoad());
        manager.loadTime = now - Duration.ofHours(5).toMillis();
        assertTrue("the loaded ad expired", backgroundStartsLoad());
    }

    @Test
    public void bannerShimmersWhileWaitingStepsAsideForAppOpenAdAndHidesOnNoFill() {
        // Only create runs before the banner becomes the content view, so the banner is attached
        // before start and resume.
        ActivityController<BaseActivity> host = Robolectric.buildActivity(BaseActivity.class).create();
        SmartBannerView banner = new SmartBannerView(host.get());
        host.get().setContentView(banner);
        host.start().resume();
        assertEquals(View.VISIBLE, banner.shimmerView.getVisibility());
        assertEquals(View.INVISIBLE, banner.adContainer.getVisibility());

        // Back in the foreground with a fresh app-open ad: it covers the screen, the banner steps aside.
        app.appOpenAdManager.appOpenAd = loadedAd();
        app.appOpenAdManager.loadTime = System.currentTimeMillis();
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        // Idling runs the posted work, after which the ad is marked as showing and the banner has
        // hidden its shimmer.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.appOpenAdManager.isShowingAd);
        assertEquals(View.INVISIBLE, banner.shimmerView.getVisibility());
        assertEquals(View.INVISIBLE, banner.adContainer.getVisibility());

        banner.bannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
