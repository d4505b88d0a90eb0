/*
 * Launches the app the way the system would and reports the screen it settles on. A local
 * TranslationServer listens on its usual port for the whole run and is stopped in the finally
 * block even if a step throws. The loop follows start intents from the launcher activity while
 * each activity finishes and hands off to another, for up to six hops. The last built activity is
 * then walked by printTexts and drawn into a bitmap; native graphics mode makes that drawing
 * produce real pixels.
 */
package com.cyrerix.dictionary_english_arabic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import translationserver.TranslationServer;

/**
 * The README's start command (`mvn -B test -Dtest=AppStart`): starts the app as Android would, from the
 * manifest's launcher activity under Robolectric (with MyApplication), follows each started activity to
 * the first screen that stays, prints that screen's visible texts and writes a PNG of it to
 * target/app-start.png. The translation stand-in server runs meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        TranslationServer server = TranslationServer.start(TranslationServer.PORT);
        try {
            // Registers the androidx startup provider under the package's authority, so
            // initializers declared in the manifest run before any activity is built.
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                    "com.cyrerix.dictionary_english_arabic.androidx-startup");
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = null;
            // Six hops at most stops a chain of activities that keep forwarding; a null intent
            // ends the loop at once.
            for (int hop = 0; hop < 6 && intent != null; hop++) {
                System.out.println("START " + intent.getComponent().getClassName());
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
                ShadowLooper.idleMainLooper();
                Intent next = shadowOf(activity).getNextStartedActivity();
                // Stops at the first activity that starts nothing or stays open, so a screen that
                // starts the next one and finishes is passed through.
                if (next == null || !activity.isFinishing()) break;
                intent = next;
            }
            ShadowLooper.idleMainLooper();
            System.out.println("SCREEN " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // Sized from the decor view's laid-out width and height. PNG is lossless, so the
            // quality value 100 has no effect on the output.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/app-start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // Hidden or gone views are skipped together with their whole subtree, so only on-screen
        // texts are printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("TEXT " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
