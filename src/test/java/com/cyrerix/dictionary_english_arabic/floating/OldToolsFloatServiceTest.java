/*
 * Robolectric tests of FloatService start it with overlay permission granted through
 * ShadowSettings and then issue a start command. One test translates against the local
 * TranslationServer, using awaitText from OldToolsTranslatorTest to wait for the result. The other
 * checks the empty-text and same-language toasts and confirms no translation UI appears.
 */
package com.cyrerix.dictionary_english_arabic.floating;

import static app.dictionary.fragments.OldToolsTranslatorTest.awaitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cyrerix.dictionary_english_arabic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import translationserver.TranslationServer;

/** The floating translator, started as ActivityMain's "more" sheet starts it. */
@RunWith(RobolectricTestRunner.class)
public class OldToolsFloatServiceTest {

    /**
     * canDrawOverlays is set to true first so an overlay permission check passes. create followed
     * by startCommand(0, 1) mirrors a first start with start id 1.
     */
    private ServiceController<FloatService> start() {
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloatService.class);
        return Robolectric.buildService(FloatService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void translatesInItsWindowAndCloses() throws Exception {
        TranslationServer server = TranslationServer.start(8790);
        try {
            ServiceController<FloatService> controller = start();
            FloatService service = controller.get();
            // A second start puts its window in place of the first one.
            View first = service.rootView;
            // A second start with id 2 must detach the first rootView and attach a new one, so
            // repeated starts leave a single window.
            controller.startCommand(0, 2);
            assertFalse(first.isAttachedToWindow());
            assertTrue(service.rootView.isAttachedToWindow());
            service.inputText.setText("thank you");
            service.translateButton.performClick();
            assertEquals("[ar] thank you", awaitText(service.resultText));
            assertEquals(View.VISIBLE, service.optionsLayout.getVisibility());
            // Destroying the service must remove its window.
            controller.destroy();
            assertFalse(service.rootView.isAttachedToWindow());
        } finally {
            server.stop();
        }
    }

    @Test
    public void mistakesShowToastsAndTranslateNothing() {
        FloatService service = start().get();
        service.translateButton.performClick();
        assertEquals(service.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
        service.inputText.setText("hello");
        // Copying the source position into the destination makes both languages equal, whatever
        // the default pair is.
        service.destSpinner.setSelection(service.sourceSpinner.getSelectedItemPosition());
        service.translateButton.performClick();
        assertEquals(service.getString(R.string.not_translate_same_lang), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, service.progressBar.getVisibility());
        assertEquals(View.GONE, service.optionsLayout.getVisibility());
    }
}
