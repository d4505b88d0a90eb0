/*
 * Runs a two-language text translator screen. onCreate builds the view binding and wires every
 * listener, and input arrives either typed into editText or dictated through the platform speech
 * recognizer. startTranslation checks the input and chooses a path from a stored mode flag. The
 * enhanced path hands the text, the result views and the shared single-thread executor to a
 * TranslationTask. The standard path fetches from ModelManager and passes the input text on to its
 * callbacks. sourceLanguage and targetLanguage are shared state read by translation, speech input,
 * labels and text-to-speech, and most methods rely on onCreate having already set binding.
 */
package com.cyrerix.dictionary_english_arabic.activities.translator;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityHistory;
import com.cyrerix.dictionary_english_arabic.ads.SmartBannerView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActionClickListener;
import unnamed.Api30WindowInsets;
import unnamed.Api35WindowInsets;
import unnamed.BaseActivity;
import unnamed.BaseWindowInsets;
import unnamed.CompatUtils;
import unnamed.ConfigCallback;
import unnamed.ConfigProvider;
import unnamed.CoreUtils;
import unnamed.DelayedFocusTask;
import unnamed.DialogDismissListener;
import unnamed.DictionaryAdapter;
import unnamed.EditorActionListener;
import unnamed.InlineExecutor;
import unnamed.LanguagePair;
import unnamed.LanguageTranslator;
import unnamed.LanguageUtils;
import unnamed.ModelManager;
import unnamed.NetworkUtils;
import unnamed.PermissionContract;
import unnamed.PermissionHelper;
import unnamed.PermissionLauncher;
import unnamed.PermissionRequester;
import unnamed.RecognitionCallback;
import unnamed.ResultCallback;
import unnamed.ScrollListener;
import unnamed.SpeechManager;
import unnamed.StopSpeakingListener;
import unnamed.TextActionListener;
import unnamed.ToolbarBinding;
import unnamed.TouchListener;
import unnamed.TranslateAction;
import unnamed.TranslateBinding;
import unnamed.TranslateCallback;
import unnamed.TranslationRunnable;
import unnamed.TranslationTask;
import unnamed.TranslatorFactory;
import unnamed.Transformer;
import unnamed.ViewBinder;
import unnamed.ViewClickListener;
import unnamed.ViewInsets;
import unnamed.ViewVisibility;
import unnamed.WindowInsetsHelper;

public class ActivityTranslate extends BaseActivity {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs queued work one task at a time, in submission order, off the UI thread. onCreate queues
     * the initial TranslateAction here and startTranslation hands it to TranslationTask; onDestroy
     * shuts it down with shutdownNow.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Stays null until onCreate has found every required view, so view-touching methods must not
     * run before onCreate completes.
     */
    public TranslateBinding binding;

    /**
     * Language codes shared by translateText, startVoiceInput, updateLanguageLabels and
     * showFullTextDialog; the starting pair is English to Arabic.
     */
    public String sourceLanguage = "en";
    public String targetLanguage = "ar";

    public SpeechRecognizer speechRecognizer;
    /**
     * Built once in onCreate with the free-form model and partial results; startVoiceInput
     * rewrites its language extras on every call, so it always follows the current sourceLanguage.
     */
    public Intent speechIntent;
    /**
     * Created and initialised in onCreate; stopSpeaking null-checks it because it can be called
     * while this field is still unset.
     */
    public SpeechManager textToSpeech;

    public DictionaryAdapter dictionaryAdapter;

    /**
     * Created lazily by translateText from the language pair current at that moment, then reused;
     * onDestroy closes it.
     */
    public LanguageTranslator translator;


    /**
     * Registered in onCreate with a TranslateCallback as its result handler.
     */
    public PermissionLauncher languageLauncher;

    /**
     * Copied from the "source_text" intent extra in onCreate; stays null when the extra is absent.
     */
    public String sourceText;

    /**
     * Returns the screen to the input state: hides the result panel, restores the translate and
     * speak buttons, and empties the input and result text.
     */
    public final void clearInput() {
        ViewVisibility.apply(
                View.GONE,
                binding.lyResult,
                binding.lyParent
        );
        ViewVisibility.apply(
                View.VISIBLE,
                binding.btnTranslate,
                binding.lyParent
        );
        ViewVisibility.apply(
                View.VISIBLE,
                binding.btnSpeak,
                binding.lyParent
        );
        // Focus goes to the input field before the keyboard call and the text reset, so the
        // cleared field is the focused one.
        binding.editText.requestFocus();
        NetworkUtils.hideSoftInput(this);
        binding.editText.setText("");
        binding.tvResult.setText("");
        // The scroll reset is posted, so it runs after the layout pass that follows the text
        // changes rather than against the old content height.
        binding.scrollView.post(() -> binding.scrollView.scrollTo(0, 0));
    }

    public final void setProgressVisible(boolean visible) {
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks three preconditions in order: microphone permission, then connectivity, then the
     * intent setup. A missing permission starts a request, and the grant path in
     * onRequestPermissionsResult calls this method again.
     */
    public final void startVoiceInput() {
        NetworkUtils.hideKeyboard(this);

        if (PermissionHelper.checkPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 102 must match the check in onRequestPermissionsResult, or a granted
            // permission would not restart voice input.
            PermissionRequester.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 102);
            return;
        }

        if (!NetworkUtils.isOnline(this)) {
            Toast.makeText(this, R.string.internet_required_for_speech_recognition, Toast.LENGTH_SHORT).show();
            return;
        }

        // The recogniser locale is derived from sourceLanguage, so dictated speech is read in the
        // language being translated from.
        final String speechLanguage = LanguageUtils.getSpeechLocale(sourceLanguage);

        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speechLanguage);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, speechLanguage);
        speechIntent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, sourceLanguage);
        // The UI switches to the listening view before startListening, so if that call throws, the
        // catch block can put the input controls back through resetListeningUi.
        try {
            binding.groupInputControls.setVisibility(View.INVISIBLE);
            binding.layoutListening.setVisibility(View.VISIBLE);
            binding.tvListeningStatus.setText(getString(R.string.listening));
            speechRecognizer.startListening(speechIntent);
        } catch (Exception e) {
            Toast.makeText(this, R.string.error_starting_speech_recognition, Toast.LENGTH_SHORT).show();
            resetListeningUi();
        }
    }

    /**
     * Does nothing when the speech engine has not been created yet, so onPause and onDestroy can
     * call it at any point.
     */
    public final void stopSpeaking() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /**
     * Sends inputText through the cached translator. On the first call the translator is built for
     * the current pair; for example, with en and ar a LanguagePair("en","ar") is created and
     * stored, and every later call reuses it.
     */
    public final void translateText(String inputText) {
        LanguageTranslator current = translator;
        // The translator is created lazily for the current language pair
        if (current == null) {
            String source = sourceLanguage;
            String target = targetLanguage;
            // Both codes are checked non-null before the pair is built, so a missing language
            // fails here rather than inside the factory.
            CompatUtils.checkNotNull(source);
            CompatUtils.checkNotNull(target);
            current = TranslatorFactory.create(new LanguagePair(source, target));
            translator = current;
        }
        Transformer transformer = new Transformer(23, current);
        // A Transformer is queued on the translator's own task queue. The success listener, which
        // carries the input text, runs on TaskExecutors.MAIN_THREAD; failures go to a
        // TranslateCallback.
        Task task = current.taskQueue.submit(InlineExecutor.INSTANCE, transformer);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ResultCallback(this, inputText, 5));
        task.addOnFailureListener(new TranslateCallback(this, 4));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent. The root is attached later by setContentView, and only if
        // every required view is found.
        View view = getLayoutInflater().inflate(R.layout.activity_translate, null, false);
        // id always holds the view currently being checked, so after any break it names the first
        // missing view in the failure message below.
        int id = R.id.AdBanner;
        // Required views are looked up in layout order; the first missing one is reported after this block
        lookup:
        {
            // Some views, such as the ad banner, the app bar, the mic icon and the source card,
            // are only checked for presence and are not kept in the binding.
            if ((SmartBannerView) ViewBinder.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.appbar;
            if ((AppBarLayout) ViewBinder.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.btn_cancel;
            MaterialButton btnCancel = (MaterialButton) ViewBinder.findChildViewById(view, id);
            if (btnCancel == null) {
                break lookup;
            }
            id = R.id.btnFullText;
            ImageView btnFullText = (ImageView) ViewBinder.findChildViewById(view, id);
            if (btnFullText == null) {
                break lookup;
            }
            id = R.id.btn_new_translate;
            MaterialButton btnNewTranslate = (MaterialButton) ViewBinder.findChildViewById(view, id);
            if (btnNewTranslate == null) {
                break lookup;
            }
            id = R.id.btnReTranslate;
            ImageView btnReTranslate = (ImageView) ViewBinder.findChildViewById(view, id);
            if (btnReTranslate == null) {
                break lookup;
            }
            id = R.id.btnSourceCopy;
            ImageView btnSourceCopy = (ImageView) ViewBinder.findChildViewById(view, id);
            if (btnSourceCopy == null) {
                break lookup;
            }
            id = R.id.btnSourceListen;
            ImageView btnSourceListen = (ImageView) ViewBinder.findChildViewById(view, id);
            if (btnSourceListen == null) {
                break lookup;
            }
            id = R.id.btnSpeak;
            ImageButton btnSpeak = (ImageButton) ViewBinder.findChildViewById(view, id);
            if (btnSpeak == null) {
                break lookup;
            }
            id = R.id.btnTargetCopy;
            ImageView btnTargetCopy = (ImageView) ViewBinder.findChildViewById(view, id);
            if (btnTargetCopy == null) {
                break lookup;
            }
            id = R.id.btnTargetListen;
            ImageView btnTargetListen = (ImageView) ViewBinder.findChildViewById(view, id);
            if (btnTargetListen == null) {
                break lookup;
            }
            id = R.id.btnTranslate;
            ImageButton btnTranslate = (ImageButton) ViewBinder.findChildViewById(view, id);
            if (btnTranslate == null) {
                break lookup;
            }
            id = R.id.chipGroupSynonyms;
            ChipGroup chipGroupSynonyms = (ChipGroup) ViewBinder.findChildViewById(view, id);
            if (chipGroupSynonyms == null) {
                break lookup;
            }
            id = R.id.divider_source;
            View dividerSource = ViewBinder.findChildViewById(view, id);
            if (dividerSource == null) {
                break lookup;
            }
            id = R.id.divider_target;
            View dividerTarget = ViewBinder.findChildViewById(view, id);
            if (dividerTarget == null) {
                break lookup;
            }
            id = R.id.editText;
            TextInputEditText editText = (TextInputEditText) ViewBinder.findChildViewById(view, id);
            if (editText == null) {
                break lookup;
            }
            id = R.id.fab_scroll_up;
            FloatingActionButton fabScrollUp = (FloatingActionButton) ViewBinder.findChildViewById(view, id);
            if (fabScrollUp == null) {
                break lookup;
            }
            id = R.id.fl_mic_container;
            FrameLayout flMicContainer = (FrameLayout) ViewBinder.findChildViewById(view, id);
            if (flMicContainer == null) {
                break lookup;
            }
            id = R.id.fromLanguage;
            FrameLayout fromLanguage = (FrameLayout) ViewBinder.findChildViewById(view, id);
            if (fromLanguage == null) {
                break lookup;
            }
            id = R.id.groupInputControls;
            RelativeLayout groupInputControls = (RelativeLayout) ViewBinder.findChildViewById(view, id);
            if (groupInputControls == null) {
                break lookup;
            }
            id = R.id.incToolbar;
            View incToolbar = ViewBinder.findChildViewById(view, id);
            if (incToolbar == null) {
                break lookup;
            }
            // The included toolbar view is cast directly, so the included layout's root must be a
            // MaterialToolbar or this line throws ClassCastException.
            MaterialToolbar toolbar = (MaterialToolbar) incToolbar;
            ToolbarBinding toolbarBinding = new ToolbarBinding(9, toolbar);
            id = R.id.iv_mic_icon;
            if ((ImageView) ViewBinder.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.layout_listening;
            RelativeLayout layoutListening = (RelativeLayout) ViewBinder.findChildViewById(view, id);
            if (layoutListening == null) {
                break lookup;
            }
            id = R.id.lyParent;
            LinearLayout lyParent = (LinearLayout) ViewBinder.findChildViewById(view, id);
            if (lyParent == null) {
                break lookup;
            }
            id = R.id.lyResult;
            LinearLayout lyResult = (LinearLayout) ViewBinder.findChildViewById(view, id);
            if (lyResult == null) {
                break lookup;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(view, id);
            if (progressBar == null) {
                break lookup;
            }
            id = R.id.recyclerViewDictionary;
            RecyclerView recyclerViewDictionary = (RecyclerView) ViewBinder.findChildViewById(view, id);
            if (recyclerViewDictionary == null) {
                break lookup;
            }
            // The inflated root itself is cast, so activity_translate must have a LinearLayout at
            // its top.
            LinearLayout root = (LinearLayout) view;
            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBinder.findChildViewById(view, id);
            if (scrollView == null) {
                break lookup;
            }
            id = R.id.sourceCard;
            if ((RelativeLayout) ViewBinder.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.swap;
            ImageView swap = (ImageView) ViewBinder.findChildViewById(view, id);
            if (swap == null) {
                break lookup;
            }
            id = R.id.targetCard;
            FrameLayout targetCard = (FrameLayout) ViewBinder.findChildViewById(view, id);
            if (targetCard == null) {
                break lookup;
            }
            id = R.id.toLanguage;
            FrameLayout toLanguage = (FrameLayout) ViewBinder.findChildViewById(view, id);
            if (toLanguage == null) {
                break lookup;
            }
            id = R.id.tv_from_language;
            MaterialTextView tvFromLanguage = (MaterialTextView) ViewBinder.findChildViewById(view, id);
            if (tvFromLanguage == null) {
                break lookup;
            }
            id = R.id.tv_listening_status;
            TextView tvListeningStatus = (TextView) ViewBinder.findChildViewById(view, id);
            if (tvListeningStatus == null) {
                break lookup;
            }
            id = R.id.tv_result;
            TextView tvResult = (TextView) ViewBinder.findChildViewById(view, id);
            if (tvResult == null) {
                break lookup;
            }
            id = R.id.tv_source_lang;
            TextView tvSourceLang = (TextView) ViewBinder.findChildViewById(view, id);
            if (tvSourceLang == null) {
                break lookup;
            }
            id = R.id.tv_target_lang;
            TextView tvTargetLang = (TextView) ViewBinder.findChildViewById(view, id);
            if (tvTargetLang == null) {
                break lookup;
            }
            id = R.id.tv_to_language;
            MaterialTextView tvToLanguage = (MaterialTextView) ViewBinder.findChildViewById(view, id);
            if (tvToLanguage == null) {
                break lookup;
            }
            id = R.id.view_ripple;
            View viewRipple = ViewBinder.findChildViewById(view, id);
            if (viewRipple == null) {
                break lookup;
            }

            // Arguments are positional and must follow TranslateBinding's constructor order
            // exactly; swapping two views of the same type would compile but bind the wrong
            // widgets.
            binding = new TranslateBinding(root, btnCancel, btnFullText, btnNewTranslate,
                    btnReTranslate, btnSourceCopy, btnSourceListen, btnSpeak, btnTargetCopy,
                    btnTargetListen, btnTranslate, chipGroupSynonyms, dividerSource, dividerTarget,
                    editText, fabScrollUp, flMicContainer, fromLanguage, groupInputControls,
                    toolbarBinding, layoutListening, lyParent, lyResult, progressBar,
                    recyclerViewDictionary, scrollView, swap, targetCard,
                    toLanguage, tvFromLanguage, tvListeningStatus, tvResult, tvSourceLang,
                    tvTargetLang, tvToLanguage, viewRipple);

            // The content view is set only after every lookup succeeded, so a missing view never
            // leaves a half-built screen on display.
            setContentView(root);

            if (getIntent() != null && getIntent().hasExtra("source_text")) {
                sourceText = getIntent().getStringExtra("source_text");
            }

            // The toolbar must become the support action bar before getSupportActionBar is
            // queried, or the title and up-button setup below would be skipped.
            setSupportActionBar((MaterialToolbar) binding.incToolbar.root);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(getString(R.string.translator));
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            ((MaterialToolbar) binding.incToolbar.root).setTitleCentered(true);
            // The speech manager is initialised with this activity before any listen button or the
            // full-text dialog can use it.
            textToSpeech = new SpeechManager();
            textToSpeech.init(this);

            // No horizontal scrolling and unlimited lines make long input wrap. The raw input type
            // then sets a single-line text class without changing the display, so the keyboard
            // shows a Search action instead of a newline key.
            binding.editText.setHorizontallyScrolling(false);
            binding.editText.setMaxLines(Integer.MAX_VALUE); // Allows unlimited lines
            binding.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            binding.editText.setRawInputType(InputType.TYPE_CLASS_TEXT);

            // The adapter is kept in a field because enhanced-mode TranslationTask receives it
            // together with the recycler view.
            dictionaryAdapter = new DictionaryAdapter();
            binding.recyclerViewDictionary.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerViewDictionary.setAdapter(dictionaryAdapter);

            PermissionContract contract = new PermissionContract(1);
            // The launcher is registered during creation, before the activity is started, with a
            // TranslateCallback as its handler.
            languageLauncher = registerForResult(new TranslateCallback(this, 0), contract);

            // The initial task runs on the background executor, not the UI thread. The shutdown
            // check keeps it from being submitted to an executor that has already stopped.
            TranslateAction initialTask = new TranslateAction(this, 0);
            if (executor != null && !executor.isShutdown()) {
                executor.execute(initialTask);
            }

            // All the click handlers share the ViewClickListener class; the integer passed picks
            // the action, so each button needs its own distinct value.
            binding.fromLanguage.setOnClickListener(new ViewClickListener(this, 6));
            binding.toLanguage.setOnClickListener(new ViewClickListener(this, 13));
            binding.swap.setOnClickListener(new ViewClickListener(this, 14));
            binding.btnTranslate.setOnClickListener(new ViewClickListener(this, 0));
            binding.btnSpeak.setOnClickListener(new ViewClickListener(this, 1));
            binding.editText.setOnTouchListener(new TouchListener(0, this));
            binding.editText.setOnEditorActionListener(new EditorActionListener(this));
            binding.btnTargetListen.setOnClickListener(new ViewClickListener(this, 2));
            binding.btnSourceListen.setOnClickListener(new ViewClickListener(this, 3));
            binding.btnNewTranslate.setOnClickListener(new ViewClickListener(this, 4));
            binding.btnReTranslate.setOnClickListener(new ViewClickListener(this, 7));
            binding.btnSourceCopy.setOnClickListener(new ViewClickListener(this, 8));
            binding.btnTargetCopy.setOnClickListener(new ViewClickListener(this, 9));
            binding.btnFullText.setOnClickListener(new ViewClickListener(this, 10));
            binding.targetCard.setOnClickListener(new ViewClickListener(this, 11));
            binding.btnCancel.setOnClickListener(new ViewClickListener(this, 12));

            binding.scrollView.setOnScrollChangeListener(new ScrollListener(this));

            binding.fabScrollUp.setOnClickListener(new ViewClickListener(this, 5));

            // One recognizer serves the whole activity; startVoiceInput reuses it together with
            // speechIntent, and onDestroy destroys it.
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // Partial results are requested, so the recognition listener can receive interim text
            // before the final result.
            speechIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            speechRecognizer.setRecognitionListener(new RecognitionCallback(this, 1));
            // Returning here skips the failure call, which is reached only through a break out of
            // the lookup block.
            return;
        }
        // getResourceName turns the numeric id held in id into its resource name, so the message
        // reads as the layout id of the missing view.
        CoreUtils.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_translate, menu);
        // The mode is read again each time the menu is built. onResume and the mode toggle call
        // invalidateOptionsMenu, so the icon and title always match the stored flag.
        boolean isEnhancedMode = ToolbarBinding.from(this).isEnhancedMode();
        
        // Update download menu item visibility based on enhanced mode
        MenuItem downloadItem = menu.findItem(R.id.action_lang_download);
        if (downloadItem != null) {
            // The language-download entry is offered only in standard mode and hidden while
            // enhanced mode is on.
            downloadItem.setVisible(!isEnhancedMode);
        }
        
        // Update mode menu item icon and title
        MenuItem modeItem = menu.findItem(R.id.action_mode);
        if (modeItem != null) {
            if (isEnhancedMode) {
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
    public final void onDestroy() {
        // Teardown order: close the translator, interrupt the executor and drop its queued tasks,
        // stop speech, destroy the recognizer, and only then call super.
        if (translator != null) {
            translator.close();
        }

        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }

        stopSpeaking();

        if (speechRecognizer != null) {
            try {
                // Any exception from destroy is ignored, so a recognizer that fails on release
                // cannot stop the super.onDestroy call below.
                speechRecognizer.destroy();
            } catch (Exception ignored) {
            }
        }

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The toolbar up arrow simply finishes this activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_mode) {
            // Toggle enhanced mode
            boolean currentMode = ToolbarBinding.from(this).isEnhancedMode();
            boolean newMode = !currentMode;
            // The inverted value is written under "ENHANCE_MODE_TRANSLATE"; the next
            // startTranslation and menu rebuild read the mode through isEnhancedMode.
            ToolbarBinding.from(this).setBoolean("ENHANCE_MODE_TRANSLATE", newMode);
            
            // Update menu item
            invalidateOptionsMenu();
            
            // Hide synonyms and dictionary results when leaving enhanced mode
            if (currentMode) {
                // Runs only when switching from enhanced to standard mode. The synonyms and
                // dictionary list are enhanced-only output and would otherwise stay on screen.
                binding.chipGroupSynonyms.setVisibility(View.GONE);
                binding.recyclerViewDictionary.setVisibility(View.GONE);
            }
            
            // Show feedback toast
            NetworkUtils.showToast(this,
                    newMode ? getString(R.string.enhanced_mode_enabled)
                            : getString(R.string.standard_mode_enabled));
            
            // Stop speaking when switching modes
            stopSpeaking();
            
            return true;
        } else if (id == R.id.action_history) {
            // Speech is stopped after the new screen is started, so any reading in progress does
            // not continue behind it.
            startActivity(new Intent(this, ActivityHistory.class));
            stopSpeaking();
            return true;
        } else if (id == R.id.action_lang_download) {
            startActivity(new Intent(this, ActivityDownload.class));
            stopSpeaking();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Any speech in progress stops whenever the activity leaves the foreground.
        stopSpeaking();
        super.onPause();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        // The ConfigProvider is stored in the static NetworkUtils.configProvider before its task
        // gets a listener, so other code can reach the same instance.
        super.onPostCreate(savedInstanceState);
        (NetworkUtils.configProvider = ConfigProvider.from(this)).getTask().addOnCompleteListener(new ConfigCallback(14));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 102, the microphone request from startVoiceInput, is handled here; an
        // empty grantResults array from a cancelled request counts as a denial.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startVoiceInput();
            } else {
                Toast.makeText(this, R.string.mic_permission_required, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // onResume always runs after onCreate, so binding is set by this point. The trimmed input
        // is captured now and given to DelayedFocusTask, which runs 100 ms later.
        TextInputEditText editText = binding.editText;
        String currentInput = editText.getText() != null ?
                editText.getText().toString().trim() : "";

        editText.postDelayed(new DelayedFocusTask(currentInput, editText, this), 100L);
        
        // Invalidate options menu to update mode indicator
        invalidateOptionsMenu();
    }

    /**
     * Undoes the listening view that startVoiceInput shows: stops the ripple animation, hides the
     * listening layout and shows the input controls again.
     */
    public final void resetListeningUi() {
        binding.viewRipple.clearAnimation();
        binding.layoutListening.setVisibility(View.GONE);
        binding.groupInputControls.setVisibility(View.VISIBLE);
    }

    /**
     * True only while the activity is neither finishing nor destroyed; callbacks that arrive late
     * can check it before touching views.
     */
    public final boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Shows the current result in a full-screen dialog, or a toast and nothing else when the
     * result is empty.
     */
    public final void showFullTextDialog() {
        final String fullText = binding.tvResult.getText().toString();
        if (TextUtils.isEmpty(fullText)) {
            Toast.makeText(this, R.string.no_text_show, Toast.LENGTH_SHORT).show();
            return;
        }
        // The language, speech manager and new-translation action are captured before the dialog
        // is built, so its listeners use these exact values.
        String language = targetLanguage;
        SpeechManager speechManager = textToSpeech;
        TranslateAction newTranslation = new TranslateAction(this, 1);
        // Checked before inflation and again just before show, because the activity's state can
        // change while the dialog is being built.
        if (!NetworkUtils.canShowDialog(this)) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_full_text, null, false);
        // Uses the same lookup-and-break pattern as onCreate: id names the first missing dialog
        // view for the failure at the end.
        int id = R.id.bottom_bar;
        // Required views are looked up in layout order; the first missing one is reported after this block
        lookup:
        {
            if ((ConstraintLayout) ViewBinder.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.btn_close;
            ImageView btnClose = (ImageView) ViewBinder.findChildViewById(view, id);
            if (btnClose == null) {
                break lookup;
            }
            id = R.id.btn_copy;
            ImageView btnCopy = (ImageView) ViewBinder.findChildViewById(view, id);
            if (btnCopy == null) {
                break lookup;
            }
            id = R.id.btn_full_screen_exit;
            ImageView btnFullScreenExit = (ImageView) ViewBinder.findChildViewById(view, id);
            if (btnFullScreenExit == null) {
                break lookup;
            }
            id = R.id.btn_new_translation;
            MaterialButton btnNewTranslation = (MaterialButton) ViewBinder.findChildViewById(view, id);
            if (btnNewTranslation == null) {
                break lookup;
            }
            id = R.id.btn_share;
            ImageView btnShare = (ImageView) ViewBinder.findChildViewById(view, id);
            if (btnShare == null) {
                break lookup;
            }
            id = R.id.btn_speak;
            ImageView btnSpeak = (ImageView) ViewBinder.findChildViewById(view, id);
            if (btnSpeak == null) {
                break lookup;
            }
            id = R.id.icons_container;
            if ((LinearLayout) ViewBinder.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.tv_full_text;
            TextView tvFullText = (TextView) ViewBinder.findChildViewById(view, id);
            if (tvFullText == null) {
                break lookup;
            }
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBinder.findChildViewById(view, id);
            if (tvTitle == null) {
                break lookup;
            }

            ConstraintLayout layout = (ConstraintLayout) view;
            Dialog dialog = new Dialog(this, R.style.Theme_Material3_Light_NoActionBar);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            if (window != null) {
                // Full size with an opaque white background, so the dialog covers the whole screen.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                // Below API 35, the window is made to draw behind the system bars by turning off
                // decor fitting; on API 35 and above this call is skipped.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    CompatUtils.setDecorFitsSystemWindows(window, false);
                }
                // The insets listener on the dialog root lets the content react to system bar
                // sizes, since the window no longer keeps clear of them itself.
                ViewInsets.setOnApplyWindowInsetsListener(layout, new TranslateCallback(this, 6));
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
                window.getDecorView();
                int sdkInt = Build.VERSION.SDK_INT;
                WindowInsetsHelper insetsHelper;
                // The helper is picked by API level. For example, a device on API 33 gets
                // Api30WindowInsets and one on API 29 gets BaseWindowInsets.
                if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    insetsHelper = new Api35WindowInsets(window);
                } else if (sdkInt >= Build.VERSION_CODES.R) {
                    insetsHelper = new Api30WindowInsets(window);
                } else {
                    insetsHelper = new BaseWindowInsets(window);
                }
                // Light system bars unless night mode is active
                boolean lightBars = !((getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
                insetsHelper.setLightStatusBars(lightBars);
                insetsHelper.setLightNavigationBars(lightBars);
            }
            tvTitle.setText(LanguageUtils.getLanguageName(this, language));
            tvFullText.setText(fullText);
            btnClose.setOnClickListener(new DialogDismissListener(dialog, 0));
            btnCopy.setOnClickListener(new TextActionListener(this, fullText));
            btnSpeak.setOnClickListener(new ActionClickListener(0, speechManager, fullText));
            btnShare.setOnClickListener(new TextActionListener(fullText, this));
            btnFullScreenExit.setOnClickListener(new DialogDismissListener(dialog, 1));
            btnNewTranslation.setOnClickListener(new ActionClickListener(1, dialog, newTranslation));
            // Dismissing the dialog in any way stops the captured speech manager, so reading does
            // not outlive the dialog.
            dialog.setOnDismissListener(new StopSpeakingListener(0, speechManager));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            if (!NetworkUtils.canShowDialog(this)) {
                return;
            }
            // A BadTokenException, thrown when the activity window is no longer valid, is logged
            // and swallowed, as is any other error from show.
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                Log.e("AppDialog", "Failed to show dialog: Activity window token is invalid", e);
            } catch (Exception e) {
                Log.e("AppDialog", "Unexpected error showing dialog", e);
            }
            return;
        }
        CoreUtils.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Checks run in order: empty input, then identical languages, then connectivity when enhanced
     * mode is on. For example, input of only spaces trims to "" and stops at the first toast.
     */
    public final void startTranslation() {
        final String inputText = binding.editText.getText() != null ?
                binding.editText.getText().toString().trim() : "";
        if (TextUtils.isEmpty(inputText)) {
            Toast.makeText(this, R.string.enter_text_to_translate, Toast.LENGTH_SHORT).show();
            return;
        }

        if (sourceLanguage.equals(targetLanguage)) {
            Toast.makeText(this, R.string.source_target_languages_cannot_be_the_same, Toast.LENGTH_SHORT).show();
            return;
        }

        // Check which mode is enabled
        boolean isEnhancedMode = ToolbarBinding.from(this).isEnhancedMode();

        // For enhanced mode, check internet connection
        if (isEnhancedMode && !NetworkUtils.isOnline(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            return;
        }

        // The result panel and progress bar are shown, and the translate and speak buttons hidden,
        // before any work starts, so the user cannot trigger a second request from those buttons.
        setProgressVisible(true);
        ViewVisibility.apply(
                View.VISIBLE,
                binding.lyResult,
                binding.lyParent
        );
        ViewVisibility.apply(
                View.GONE,
                binding.btnTranslate,
                binding.lyParent
        );
        ViewVisibility.apply(
                View.GONE,
                binding.btnSpeak,
                binding.lyParent
        );

        NetworkUtils.hideKeyboard(this);
        // The scroll reset is delayed by 50 ms so it runs after the visibility changes above have
        // been laid out.
        binding.scrollView.postDelayed(() -> binding.scrollView.scrollTo(0, 0), 50);

        if (isEnhancedMode) {
            // Use enhanced mode
            TranslationTask task = new TranslationTask(
                    this,
                    binding.tvResult,
                    binding.chipGroupSynonyms,
                    binding.recyclerViewDictionary,
                    dictionaryAdapter,
                    binding.progressBar,
                    inputText,
                    sourceLanguage,
                    targetLanguage,
                    executor,
                    textToSpeech
            );
            // The callback is assigned before start and before the runnable is queued, so it is
            // already in place when the task reports back.
            task.callback = new TranslateCallback(this, 3);
            task.start(true);
            // The task's work runs on task.executor through a TranslationRunnable, not on the UI
            // thread.
            task.executor.execute(new TranslationRunnable(task, 0));
        } else {
            // Use standard mode
            if (!NetworkUtils.isOnline(this)) {
                Task fetchTask = ModelManager
                        .instance()
                        .fetch();
                fetchTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                        new ResultCallback(this, inputText, 1));
                fetchTask.addOnFailureListener(new TranslateCallback(this, 1));
                return;
            }

            Task fetchTask = ModelManager
                    .instance()
                    .fetch();
            fetchTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                    new ResultCallback(this, inputText, 2));
            fetchTask.addOnFailureListener(new ResultCallback(this, inputText, 3));
        }
    }

    /**
     * Writes the display names of both languages into the selector labels and the card headers.
     */
    public final void updateLanguageLabels() {
        final String sourceName = LanguageUtils.getLanguageName(
                this,
                sourceLanguage
        );

        final String targetName = LanguageUtils.getLanguageName(
                this,
                targetLanguage
        );
        
        binding.tvFromLanguage.setText(sourceName);
        binding.tvSourceLang.setText(sourceName);
        binding.tvToLanguage.setText(targetName);
        binding.tvTargetLang.setText(targetName);

        if (textToSpeech != null) {
            // Speech output is switched to targetLanguage.
            textToSpeech.setLanguage(targetLanguage);
        }
    }

}
