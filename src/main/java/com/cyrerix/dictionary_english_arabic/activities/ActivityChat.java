/*
 * Runs a voice conversation screen. Speech in either of two languages is captured with
 * SpeechRecognizer, the results appear as ChatMessage items in a list, and speech playback goes
 * through SpeechManager. onCreate sets up speech output with an UtteranceListener, the
 * ChatAdapter, a language-selection launcher and a DataLoaderTask on the single-thread executor, then
 * wires the mic, swap and language buttons and builds the recognizer and its shared intent.
 * startListening checks the microphone permission and network access, records which side is
 * speaking, writes that side's language into the intent and switches the UI to the listening
 * state. onPause and onDestroy stop playback and clear the playing item, and onDestroy also
 * releases the recognizer and the executor.
 */
package com.cyrerix.dictionary_english_arabic.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.models.ChatMessage;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity;
import unnamed.ChatAdapter;
import unnamed.ChatBinding;
import unnamed.ChatClickListener;
import unnamed.ContextCallback;
import unnamed.DataLoaderTask;
import unnamed.LanguageUtils;
import unnamed.NetworkUtils;
import unnamed.PermissionContract;
import unnamed.PermissionHelper;
import unnamed.PermissionLauncher;
import unnamed.PermissionRequester;
import unnamed.RecognitionCallback;
import unnamed.SpeechManager;
import unnamed.UtteranceListener;

/**
 * Voice chat screen that translates spoken messages.
 */
public class ActivityChat extends BaseActivity {

    public ChatBinding binding;
    public ChatAdapter chatAdapter;
    public SpeechManager tts;
    public SpeechRecognizer speechRecognizer;
    public Intent recognizerIntent;
    public PermissionLauncher languageLauncher;

    /**
     * Holds the messages of the conversation; updateEmptyState decides between the empty view and
     * the list from whether it is empty.
     */
    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The two language codes start as "en" and "ar"; each mic button picks one of them in
     * startListening.
     */
    public String sourceLanguage = "en";
    public String targetLanguage = "ar";
    /**
     * Records which side spoke last: true means sourceLanguage, false means targetLanguage.
     */
    public boolean fromSource = true;
    public boolean isListening = false;

    public ChatMessage selectedMessage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar((MaterialToolbar) binding.toolbar.root);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.voice_translate));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((MaterialToolbar) binding.toolbar.root).setTitleCentered(true);

        tts = new SpeechManager();
        // init runs before the listener is attached, because the engine reference is read from
        // tts.textToSpeech afterwards.
        tts.init(this);
        UtteranceListener utteranceListener = new UtteranceListener(this, 0);
        tts.utteranceListener = utteranceListener;
        TextToSpeech textToSpeech = tts.textToSpeech;
        // The engine can be null at this point, so the listener is always stored on the
        // SpeechManager but is attached to the engine only when one exists.
        if (textToSpeech != null) {
            textToSpeech.setOnUtteranceProgressListener(utteranceListener);
        }

        chatAdapter = new ChatAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(chatAdapter);
        // The message list is still empty here, so the screen opens with the empty view visible
        // and the list hidden.
        updateEmptyState();

        binding.clearButton.setOnClickListener(new ChatClickListener(this, 5));

        PermissionContract contract = new PermissionContract(1);
        // The launcher is registered during onCreate, before the activity starts.
        languageLauncher = registerForResult(new ContextCallback(1, this), contract);

        DataLoaderTask task = new DataLoaderTask(1, this);
        // The executor is submitted to only while it is open, because execute throws once it has
        // been shut down.
        if (executor != null && !executor.isShutdown()) {
            executor.execute(task);
        }

        binding.sourceMicButton.setOnClickListener(new ChatClickListener(this, 0));
        binding.targetMicButton.setOnClickListener(new ChatClickListener(this, 1));
        binding.swapButton.setOnClickListener(new ChatClickListener(this, 2));
        binding.sourceLanguageButton.setOnClickListener(new ChatClickListener(this, 3));
        binding.targetLanguageButton.setOnClickListener(new ChatClickListener(this, 4));

        // createSpeechRecognizer must be called on the main thread, which onCreate runs on.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);

        // The intent is built once and reused for every recognition. startListening adds the
        // language extras each time, and putExtra replaces the earlier values for the same keys.
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        );
        // With partial results on, interim text can arrive before the final result; startListening
        // shows "..." until then.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);

        speechRecognizer.setRecognitionListener(new RecognitionCallback(this, 0));
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 101 is the request code startListening passes when it asks for RECORD_AUDIO.
        if (requestCode == 101) {
            // An empty grantResults array means the request was cancelled, so it is treated the
            // same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Calls startListening for the side whose mic asked for the permission.
                startListening(fromSource);
            } else {
                Toast.makeText(
                        this,
                        "Microphone permission is required for voice chat.",
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Speech playback is stopped when the screen leaves the foreground, and no item is left
        // marked as playing.
        if (tts != null) tts.stop();
        if (chatAdapter != null) chatAdapter.setPlayingItem(null);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // This screen's own engine is shut down, not only stopped.
        if (tts != null) tts.shutdown();
        if (chatAdapter != null) chatAdapter.setPlayingItem(null);
        // The recognizer's destroy call can throw IllegalArgumentException; it is swallowed so the
        // rest of the teardown and super.onDestroy still run.
        if (speechRecognizer != null) {
            try {
                speechRecognizer.destroy();
            } catch (IllegalArgumentException e) {
                // ignored
            }
        }
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow interrupts a DataLoaderTask that is still running.
            executor.shutdownNow();
        }
        super.onDestroy();
    }

    public final void updateLanguageLabels() {
        // The two labels come from the current language codes, so this must be called again
        // whenever sourceLanguage or targetLanguage changes.
        String source = LanguageUtils.getDisplayName(this, sourceLanguage);
        String target = LanguageUtils.getDisplayName(this, targetLanguage);
        binding.sourceLanguageButton.setText(source);
        binding.targetLanguageButton.setText(target);
    }

    public final void updateEmptyState() {
        if (messages.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void shareMessage(ChatMessage message) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Only the translated text of the message is shared, through the system chooser.
        shareIntent.putExtra(Intent.EXTRA_TEXT, message.getTranslatedText());
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
    }

    public final void resetListeningUi() {
        // Undoes the listening state that startListening sets up: it stops the indicator's
        // animation, hides the listening panel and shows the controls again.
        binding.listeningIndicator.clearAnimation();
        binding.listeningLayout.setVisibility(View.GONE);
        binding.controlsLayout.setVisibility(View.VISIBLE);
    }

    public final boolean isActive() {
        // False once the activity is finishing or destroyed; callers can check it before touching
        // views.
        return !isFinishing() && !isDestroyed();
    }

    public final void startListening(boolean isSourceLanguage) {
        // The side is kept first: without the permission, the request is made and the method
        // returns; the answer arrives in onRequestPermissionsResult with code 101, which listens on
        // this side.
        fromSource = isSourceLanguage;
        if (PermissionHelper.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.requestPermissions(
                    this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    101
            );
            return;
        }

        // Listening does not start at all without a network connection.
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(
                    this,
                    "Internet required for Enhanced Conversation",
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }

        // With the default values, true selects "en" and false selects "ar"; the code is then
        // converted to a locale tag for the recognizer.
        String langCode = isSourceLanguage ? sourceLanguage : targetLanguage;
        String recognitionLang = LanguageUtils.toLocaleTag(langCode);

        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, recognitionLang);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, recognitionLang);
        recognizerIntent.putExtra(
                RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE,
                true
        );

        // The UI switches to the listening state before startListening, so if that call throws,
        // the catch block puts it back with resetListeningUi.
        try {
            binding.controlsLayout.setVisibility(View.GONE);
            binding.listeningLayout.setVisibility(View.VISIBLE);
            binding.listeningStatusText.setText(getString(R.string.listening));
            binding.partialResultText.setText("...");
            speechRecognizer.startListening(recognizerIntent);
        } catch (Exception e) {
            Log.e("Smdey", "Failed to start speech recognition", e);
            Toast.makeText(
                    this,
                    "Error starting speech recognition",
                    Toast.LENGTH_SHORT
            ).show();
            resetListeningUi();
        }
    }
}
