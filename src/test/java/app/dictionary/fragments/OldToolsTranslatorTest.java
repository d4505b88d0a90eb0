/*
 * Exercises TranslateFragment hosted in a bare AppCompatActivity against a local TranslationServer
 * on port 8790. The server is started once for the class and stopped after all tests. The result
 * arrives asynchronously, so awaitText polls the result view while idling the main looper. The
 * tests cover a round trip through the server into the stored history, speech through the
 * fragment's static TextToSpeech field, and input mistakes that end in a toast with the progress
 * bar hidden and no result.
 */
package app.dictionary.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import translationserver.TranslationServer;

/** The translator tab of ActivityMain (hosted as ActivityMain hosts it, behind its package check). */
@RunWith(RobolectricTestRunner.class)
public class OldToolsTranslatorTest {
    private static TranslationServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TranslationServer.start(8790);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Waits for the translation task: idles the main looper until the view shows text. */
    public static String awaitText(TextView view) throws InterruptedException {
        // Polls up to 500 rounds of 10 ms, about 5 s, and text that is only whitespace counts as
        // empty. On timeout it returns whatever the view holds, so the caller's assertEquals
        // reports the mismatch.
        for (int i = 0; i < 500 && view.getText().toString().trim().isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return view.getText().toString();
    }

    private View showTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setSupportActionBar(new Toolbar(host));
        TranslateFragment fragment = new TranslateFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment's root view, which exists here because commitNow ran synchronously.
        return fragment.getView();
    }

    @Test
    public void translatesThroughTheServer() throws Exception {
        View tab = showTab();
        ((EditText) tab.findViewById(R.id.editText)).setText("good morning");
        tab.findViewById(R.id.Translate).performClick();
        // The progress bar shows right after the click, before any reply has arrived.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.progressBar).getVisibility());
        // The expected text is what this server answers for an English-to-Arabic request. After
        // the reply, the progress bar is hidden again.
        assertEquals("[ar] good morning", awaitText(tab.findViewById(R.id.txtResult)));
        assertEquals(View.GONE, tab.findViewById(R.id.progressBar).getVisibility());
        // stored in the history that ActivityHistory lists
        String[] stored = Executors.newSingleThreadExecutor().submit(
                () -> AppDatabase.getInstance(tab.getContext()).get().getTranslations(10, 0).get(0)).get();
        // Skips the stored row's first field and requires the next four to be the source text, the
        // result, the source code and the target code.
        assertEquals(List.of("good morning", "[ar] good morning", "en", "ar"), List.of(stored).subList(1, 5));
    }

    @Test
    public void speaksInTheChosenLocaleAndReleasesTheEngineOfAnOldView() {
        View tab = showTab();
        // tts is static, so the first engine is kept here to check it after a second view replaces
        // it.
        TextToSpeech first = TranslateFragment.tts;
        ((EditText) tab.findViewById(R.id.editText)).setText("hello");
        tab.findViewById(R.id.SpeakSource).performClick();
        // Speaking the source uses Locale.US for the English source side.
        assertEquals(Locale.US, shadowOf(first).getCurrentLanguage());
        assertEquals("hello", shadowOf(first).getLastSpokenText());

        // Creating a second tab view must shut down the engine that served the old one.
        showTab();
        assertTrue(shadowOf(first).isShutdown());
    }

    @Test
    public void mistakesShowToastsAndTranslateNothing() {
        View tab = showTab();
        // With no text entered, the empty_text toast appears and no progress is shown.
        tab.findViewById(R.id.Translate).performClick();
        assertEquals(tab.getContext().getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tab.findViewById(R.id.progressBar).getVisibility());

        ((EditText) tab.findViewById(R.id.editText)).setText("hello");
        ((Spinner) tab.findViewById(R.id.SpDes)).setSelection(1);
        // Destination position 1 makes both languages equal here, so the request is refused with
        // the same-language toast.
        tab.findViewById(R.id.Translate).performClick();
        assertEquals(tab.getContext().getString(R.string.not_translate_same_lang), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tab.findViewById(R.id.progressBar).getVisibility());
        // The result view stays empty when the request is refused.
        assertEquals("", ((TextView) tab.findViewById(R.id.txtResult)).getText().toString());
    }
}
