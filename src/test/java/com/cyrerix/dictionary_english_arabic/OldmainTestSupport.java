package com.cyrerix.dictionary_english_arabic;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


/**
 * Starts ActivityMain as the app does. AppUtils.verifyPackageName (end of setupToolbar) refuses
 * this build's package and stays in force: the test then begins behind it, running the rest of
 * onCreate (title, navigation, interstitial) and the remaining lifecycle.
 */
final class OldmainTestSupport {
    private OldmainTestSupport() {}

    static ActivityMain startMain(Intent intent) {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, intent);
        boolean refused = false;
        try {
            controller.create();
        } catch (RuntimeException e) {
            if (!refusedByPackageCheck(e)) throw e;
            refused = true;
        }
        ActivityMain main = controller.get();
        if (refused) {
            main.binding.toolbar.titleView.setText(R.string.app_name);
            main.initNavigation();
            main.loadInterstitialAd();
        }
        controller.start().postCreate(null).resume().visible();
        idle();
        return main;
    }

    static void idle() {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    private static boolean refusedByPackageCheck(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            for (StackTraceElement frame : t.getStackTrace()) {
                if (frame.getMethodName().equals("verifyPackageName")) return true;
            }
        }
        return false;
    }
}
