/*
 * Robolectric tests cover ActivityTranslate in standard and enhanced mode, the round trip to
 * ActivityLanguageSelection, ActivityDownload and ActivityChat's voice input. Standard translation
 * goes through ModelManager.instance(), which setUp clears for every code in
 * R.array.language_code. Enhanced translation and chat reach a local TranslationServer that is
 * started on port 8790 and stopped in finally. Online state is faked per test through the shadow
 * ConnectivityManager. waitFor polls a condition while pumping the main looper, so work finished
 * on other threads can post its result.
 */
package com.cyrerix.dictionary_english_arabic.activities.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityChat;
import com.cyrerix.dictionary_english_arabic.models.ChatMessage;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import translationserver.TranslationServer;
import unnamed.ModelManager;
import unnamed.ToolbarBinding;

/** The newer translator, its language choice, its downloads and the voice chat. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    /**
     * The Robolectric application, fetched fresh in each setUp; it supplies strings, preferences,
     * permissions and system services.
     */
    private Application app;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "com.cyrerix.dictionary_english_arabic.androidx-startup");
        app = RuntimeEnvironment.getApplication();
        // The stand-in's downloads last for the process: each test starts with none.
        for (String code : app.getResources().getStringArray(R.array.language_code)) ModelManager.instance().delete(code);
        // Every test starts online; offline tests switch this off after setUp.
        setOnline(true);
    }

    /**
     * Replaces the active network's capabilities: an empty set reads as offline to code that
     * checks them, and adding NET_CAPABILITY_INTERNET reads as online.
     */
    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds in all, and idles the main
     * looper each round so callbacks posted from background threads run. The final assert fails
     * with "timed out" if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Builds a translate screen, types the text and taps translate, idling after each step so
     * synchronous results and toasts are ready; replies from the server still need waitFor.
     */
    private ActivityTranslate translate(String text) {
        ActivityTranslate activity = Robolectric.buildActivity(ActivityTranslate.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.editText.setText(text);
        activity.binding.btnTranslate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Lays the list out 1080 px wide and at most 20000 px high so rows are bound as children. It
     * returns the first child whose label matches text, taking the child itself when it is a
     * TextView and otherwise its tv_language_name. Rows that are not bound cannot be found, and
     * the AssertionError names the missing row.
     */
    private static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView name = child instanceof TextView ? (TextView) child : child.findViewById(R.id.tv_language_name);
            if (name != null && text.contentEquals(name.getText())) return child;
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * One translation downloads both the en and ar models. Translating again must keep the very
     * same translator object, so the pair's translator is reused rather than rebuilt.
     */
    @Test
    public void standardTranslationDownloadsTheModelsOnceAndShowsTheResult() {
        ActivityTranslate activity = translate("hello");
        assertEquals("[ar] hello", activity.binding.tvResult.getText().toString());
        assertTrue(ModelManager.instance().isDownloaded("en") && ModelManager.instance().isDownloaded("ar"));
        // The second translation reuses the translator of the pair.
        Object translator = activity.translator;
        activity.binding.editText.setText("good night");
        activity.binding.btnReTranslate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(translator, activity.translator);
        assertEquals("[ar] good night", activity.binding.tvResult.getText().toString());
    }

    /**
     * Offline and with no models, a tap must toast model_not_downloaded and keep the result
     * hidden. Once both models are downloaded directly through ModelManager, the same tap succeeds
     * without a network.
     */
    @Test
    public void offlineStandardTranslationNeedsTheDownloadedModels() {
        setOnline(false);
        ActivityTranslate activity = translate("hello");
        assertEquals(app.getString(R.string.model_not_downloaded), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.lyResult.getVisibility());

        ModelManager.instance().download("en");
        ModelManager.instance().download("ar");
        activity.binding.btnTranslate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ar] hello", activity.binding.tvResult.getText().toString());
    }

    @Test
    public void emptyInputTranslatesNothing() {
        ActivityTranslate activity = translate("   ");
        assertEquals(app.getString(R.string.enter_text_to_translate), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.lyResult.getVisibility());
        assertFalse(ModelManager.instance().isDownloaded("ar"));
    }

    /**
     * With ENHANCE_MODE_TRANSLATE on, the result arrives from the local server asynchronously,
     * hence waitFor. The ar model staying undownloaded shows the on-device path was skipped.
     */
    @Test
    public void enhancedTranslationReachesTheServer() throws Exception {
        ToolbarBinding.from(app).setBoolean("ENHANCE_MODE_TRANSLATE", true);
        // The server is stopped in finally so a later test can bind the same port again.
        TranslationServer server = TranslationServer.start(8790);
        try {
            ActivityTranslate activity = translate("good morning");
            waitFor(() -> activity.binding.tvResult.length() > 0);
            assertEquals("[ar] good morning", activity.binding.tvResult.getText().toString());
            assertFalse(ModelManager.instance().isDownloaded("ar"));
        } finally {
            server.stop();
        }
    }

    /**
     * Offline in enhanced mode, the check shows a literal toast text rather than a string
     * resource, and no result is shown.
     */
    @Test
    public void enhancedTranslationOfflineShowsTheToast() {
        ToolbarBinding.from(app).setBoolean("ENHANCE_MODE_TRANSLATE", true);
        setOnline(false);
        ActivityTranslate activity = translate("good morning");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.lyResult.getVisibility());
    }

    /**
     * Tapping the source language launches the selection screen for a result. That screen is built
     * from the recorded intent, its French row is tapped, and the result intent is fed back so the
     * translator sets sourceLanguage to fr and shows French.
     */
    @Test
    public void theChosenLanguageComesBackToTheCaller() throws Exception {
        ActivityTranslate translate = Robolectric.buildActivity(ActivityTranslate.class).setup().get();
        translate.binding.fromLanguage.performClick();
        Intent request = shadowOf(translate).getNextStartedActivityForResult().intent;
        assertEquals(ActivityLanguageSelection.class.getName(), request.getComponent().getClassName());

        ActivityLanguageSelection selection = Robolectric.buildActivity(ActivityLanguageSelection.class, request).setup().get();
        // The selection adapter is created asynchronously, so rows exist only after it is set.
        waitFor(() -> selection.adapter != null);
        row(selection.binding.recyclerView, "French").performClick();
        assertTrue(selection.isFinishing());
        Intent result = shadowOf(selection).getResultIntent();

        // Delivers the result for the recorded request, as the framework would after the picker
        // finishes.
        shadowOf(translate).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("fr", translate.sourceLanguage);
        assertEquals("French", translate.binding.tvFromLanguage.getText().toString());
    }

    /**
     * Downloading German must persist: after the first screen is destroyed, a second screen marks
     * de downloaded, and tapping the same action button again deletes it.
     */
    @Test
    public void aDownloadStaysDownloadedAfterARestartAndCanBeDeleted() throws Exception {
        ActivityController<ActivityDownload> first = Robolectric.buildActivity(ActivityDownload.class).setup();
        RecyclerView list = first.get().binding.recyclerView;
        row(list, "German").findViewById(R.id.btn_download_action).performClick();
        // The empty pendingDownloads check makes sure the first screen has finished tracking the
        // job before it is torn down.
        waitFor(() -> ModelManager.instance().isDownloaded("de") && first.get().pendingDownloads.isEmpty());
        // Destroying the first screen before building the second shows the state comes from
        // ModelManager, not from the old activity.
        first.pause().stop().destroy();

        ActivityDownload second = Robolectric.buildActivity(ActivityDownload.class).setup().get();
        waitFor(() -> second.adapter.downloaded.contains("de"));
        RecyclerView list2 = second.binding.recyclerView;
        TextView status = row(list2, "German").findViewById(R.id.tv_download_status);
        assertEquals(app.getString(R.string.downloaded), status.getText().toString());

        row(list2, "German").findViewById(R.id.btn_download_action).performClick();
        waitFor(() -> !second.adapter.downloaded.contains("de"));
        assertFalse(ModelManager.instance().isDownloaded("de"));
    }

    /**
     * A mic tap without RECORD_AUDIO leads to a permission request. Granting it through the shadow
     * and delivering request code 101 must then start listening in the target side's language, ar.
     */
    @Test
    public void aMicTappedBeforeThePermissionListensInItsLanguageOnceGranted() {
        ActivityChat chat = Robolectric.buildActivity(ActivityChat.class).setup().get();
        chat.binding.targetMicButton.performClick();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.onRequestPermissionsResult(101, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent listening = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
        assertEquals("ar", listening.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    /**
     * With the permission granted up front and TTS marked ready, a phrase from the target mic
     * becomes a received message carrying the server's translation, and that reply is spoken.
     * After AUTO_TTS_CHAT is turned off, a second phrase is added without being spoken, and
     * destroying the screen shuts down its speech engine.
     */
    @Test
    public void aDictatedChatMessageIsListedWithItsTranslation() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TranslationServer server = TranslationServer.start(8790);
        try {
            ActivityController<ActivityChat> controller = Robolectric.buildActivity(ActivityChat.class).setup();
            ActivityChat chat = controller.get();
            // The engine is kept in a local so its shutdown can be checked after the activity is
            // destroyed.
            TextToSpeech engine = chat.tts.textToSpeech;
            // Calls the init listener by hand with SUCCESS so the chat treats its speech engine as
            // ready.
            shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            chat.binding.targetMicButton.performClick();
            SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
            assertNotNull(recognizer);
            ShadowSpeechRecognizer shadow = shadowOf(recognizer);
            assertEquals("ar", shadow.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

            Bundle results = new Bundle();
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(java.util.List.of("مرحبا")));
            // Hands the results to the recognizer's listener as if the user had spoken;
            // translation finishes asynchronously, so waitFor follows.
            shadow.triggerOnResults(results);
            waitFor(() -> !chat.messages.isEmpty());

            ChatMessage message = chat.messages.get(0);
            assertEquals("مرحبا", message.getOriginalText());
            assertEquals("[en] مرحبا", message.getTranslatedText());
            assertEquals("ar", message.getOriginalLanguageCode());
            // The target mic's message is stored as not sent by the user and is tagged with the
            // target language code.
            assertFalse(message.isSender());
            assertEquals(View.VISIBLE, chat.binding.recyclerView.getVisibility());
            assertEquals(View.GONE, chat.binding.emptyView.getVisibility());
            // The reply is read aloud at once, and no longer once the setting is off.
            assertEquals("[en] مرحبا", shadowOf(chat.tts.textToSpeech).getLastSpokenText());
            // commit writes synchronously, so the next result already sees AUTO_TTS_CHAT off in
            // the app_settings file.
            app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putBoolean("AUTO_TTS_CHAT", false).commit();
            // Reuses the same Bundle; putStringArrayList replaces the earlier list under the same
            // key.
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(java.util.List.of("شكرا")));
            chat.binding.targetMicButton.performClick();
            shadow.triggerOnResults(results);
            waitFor(() -> chat.messages.size() == 2);
            // The last spoken text is still the first reply, which shows the second reply was not
            // spoken.
            assertEquals("[en] مرحبا", shadowOf(chat.tts.textToSpeech).getLastSpokenText());
            // Leaving the screen releases its own speech engine.
            controller.pause().stop().destroy();
            assertTrue(shadowOf(engine).isShutdown());
        } finally {
            server.stop();
        }
    }
}
