/*
 * Runs a translation screen: the user types text, picks a source and a target language in two
 * spinners, and the text is handed to TranslateTask, which is given the result view and the
 * progress bar. onCreateView creates the binding, preferences and a new text-to-speech engine
 * first, then wires the spinners and listeners, then loads an interstitial ad; the listeners read
 * binding, prefs and the ad, so that order matters. Spinner positions are saved in AppPreferences,
 * restored as the initial selection and read back by the speak buttons. Several actions go through
 * showAd, which counts calls in a shared static counter and shows a loaded ad only on every
 * retryMin-th call.
 */
package app.dictionary.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityHistory;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.adapter.LanguageSpinnerAdapter;
import app.data.AppConstants;
import app.data.AppPreferences;
import app.data.AppUtils;
import app.data.TranslateTask;
import app.model.LanguageItem;
import app.ui.binding.TranslationFragmentBinding;
import androidx.appcompat.app.AppCompatActivity;
import lib.toast.util.ToastHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Every listener and helper reads binding, prefs or interstitialAd, so none of them may run before
 * onCreateView has set these fields.
 */
public class TranslateFragment extends Fragment {

    /**
     * Holds the saved spinner positions; the spinner listeners write them and the speak buttons
     * read them to pick a voice.
     */
    private AppPreferences prefs;
    /**
     * Static and replaced on every onCreateView, which shuts the previous engine down, so speak
     * uses the engine created for the latest view.
     */
    public static TextToSpeech tts;
    private TranslationFragmentBinding binding;
    /**
     * Created by loadInterstitial and used by showAd, which assumes it is already set.
     */
    private InterstitialAd interstitialAd;

    /**
     * Attaches all click, editor and touch handlers to the binding views, so it needs binding and
     * prefs to be set first.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // The button and the keyboard search action follow the same path: check the network, then
        // call translateText, or show the no-connection toast.
        binding.translateButton.setOnClickListener(view -> {
            if (AppUtils.isNetworkAvailable(getContext())) {
                translateText();
            } else {
                AppUtils.showCustomToast(getActivity(), getResources().getString(R.string.noCnx));
            }
        });



        // No horizontal scrolling and unlimited lines make the text wrap, while the raw plain-text
        // class keeps the keyboard showing a search action instead of a newline key.
        binding.editText.setHorizontallyScrolling(false);
        binding.editText.setMaxLines(Integer.MAX_VALUE);
        binding.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (AppUtils.isNetworkAvailable(getContext())) {
                        translateText();
                    } else {
                        AppUtils.showCustomToast(getActivity(), getResources().getString(R.string.noCnx));
                    }
                    // Returning true consumes the search action; any other action returns false so
                    // the default editor handling still runs.
                    return true;
                }
                return false;
            }
        });

        binding.childScroll.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent event) {
                // Stops the parent from taking over the gesture so the inner scroll view scrolls
                // by itself; returning false still lets the view handle the touch.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });


        binding.speakSourceButton.setOnClickListener(v -> {
            // The check trims, so whitespace-only input counts as empty, but the untrimmed text is
            // what gets spoken.
            if (TextUtils.isEmpty(binding.editText.getText().toString().trim())) {
                ToastHelper.show(getContext(), getString(R.string.empty_text), Toast.LENGTH_LONG, 4);
            } else {
                speak(binding.editText.getText().toString(), prefs.getSourceLanguage());
            }
        });

        binding.speakDesButton.setOnClickListener(v -> {
            // Only a truly empty result is rejected; a single space, as swapLanguages leaves
            // behind, passes and is sent to speak.
            if (binding.txtResult.getText().toString().equals("") && binding.txtResult.getText().length() <= 0) {
                ToastHelper.show(getContext(), getString(R.string.empty_text), Toast.LENGTH_LONG, 4);
            } else {
                speak(binding.txtResult.getText().toString(), prefs.getDescriptionLanguage());
            }
        });

        binding.swapButton.setOnClickListener(v -> {
            swapLanguages();
            AppUtils.rotateView(binding.swapButton);
        });

        // showAd runs whether or not anything was copied, so an empty-copy tap still advances the
        // ad counter.
        binding.copyDesButton.setOnClickListener(v -> {
            if (binding.txtResult.getText().toString().equals("")) {
                ToastHelper.show(getContext(), getString(R.string.empty_text), Toast.LENGTH_LONG, 4);
            } else {
                AppUtils.copyToClipboard(getContext(), binding.txtResult.getText().toString());
            }
            showAd();
        });

        // Opens the history screen and then counts the tap toward the next interstitial.
        binding.historyButton.setOnClickListener(v -> {
            Intent historyIntent = new Intent(getContext(), ActivityHistory.class);
            historyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(historyIntent);
            showAd();
        });

        binding.clearButton.setOnClickListener(v -> {
            binding.editText.setText("");
            binding.txtResult.setText("");
            showAd();
        });

        /** Disable scrolling while scrolling through the input field */
        binding.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK strips the pointer-index bits so ACTION_UP is matched for any
                // finger; on release, scrolling control goes back to the parent.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }


    /**
     * Requests the first ad at once; after each close it requests a new one only if none is
     * loading or ready, so a closed ad is replaced a single time.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            }
        });
    }

    /**
     * pos is a spinner position that AppUtils.getLocale turns into a locale string. Only strings
     * with an underscore are spoken; anything else gets the not-supported toast. For a non-English
     * locale without the Google engine, the install dialog opens but speech is still attempted.
     */
    public void speak(String text, int pos) {
        String locale = AppUtils.getLocale(getContext(), pos);

        if (!TextUtils.isEmpty(locale) && locale.contains("_")) {

            // Non-English voices need the Google TTS engine
            if (!locale.contains("en")){
                if (!isGoogleTtsInstalled(getContext())){
                    showInstallDialog();
                }
            }

            // forLanguageTag needs hyphens, so a string such as "fr_FR" becomes the tag "fr-FR"
            // before it is set on the engine.
            Locale ln = Locale.forLanguageTag(locale.replace('_', '-'));
            tts.setLanguage(ln);

            // The four-argument speak exists from API 21 onward; QUEUE_FLUSH drops anything still
            // being spoken so only the new text plays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            } else {
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        } else {
            ToastHelper.show(getContext(), getString(R.string.not_support_tts_language), Toast.LENGTH_LONG, 4);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that path ends
     * in false.
     */
    private  boolean isGoogleTtsInstalled(Context context) {
        String packageName = "com.google.android.tts";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * One adapter instance backs both spinners. The initial selections come from prefs, and every
     * later selection is saved right away; onNothingSelected only hides the keyboard.
     */
    public void setupSpinners() {
        ArrayList<LanguageItem> languages = AppUtils.loadLanguages(getContext());

        LanguageSpinnerAdapter adapter = new LanguageSpinnerAdapter(
                getContext(),
                languages,
                1
        );

        binding.spSource.setAdapter(adapter);
        binding.spDes.setAdapter(adapter);
        binding.spSource.setSelection(prefs.getSourceLanguage());
        binding.spDes.setSelection(prefs.getDescriptionLanguage());
        binding.spSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prefs.setSourceLanguage(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                AppUtils.hideKeyboard(getActivity());
            }
        });

        binding.spDes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prefs.setDescriptionLanguage(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                AppUtils.hideKeyboard(getActivity());
            }
        });
    }

    /**
     * Uses the window token of the focused view; when nothing has focus, the keyboard is left as
     * it is.
     */
    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }



    /**
     * Builds a cancelable, untitled dialog from the dialog_check layout. Its window attributes are
     * copied, widened to full width, and applied after show().
     */
    private void showInstallDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_check);
        dialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ((TextView)dialog.findViewById(R.id.title)).setText(getResources().getString(R.string.title_missing_packet));
        ((TextView)dialog.findViewById(R.id.body)).setText(getResources().getString(R.string.mss_install_tts));

        View installButton = dialog.findViewById(R.id.install);
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The install button checks the network before opening the store page for the TTS
                // package; the dialog stays open either way.
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    AppUtils.openMarketPage(getContext(),"com.google.android.tts");
                } else {
                    AppUtils.showCustomToast(getActivity(), getResources().getString(R.string.noCnx));
                }
            }
        });
        View exitButton = dialog.findViewById(R.id.exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);

    }


    /**
     * The counter is static in AppConstants, so it keeps counting across calls and screens. If
     * retryMin were 3, calls 3, 6 and 9 reach the check; when no ad is loaded at that moment, that
     * turn passes with nothing shown.
     */
    private void showAd() {
        AppConstants.retryCount++;
        if (AppConstants.retryCount % AppConstants.retryMin == 0) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }

        }
    }

    /**
     * For request code 1 with a successful result, the first entry of the recognizer's result
     * list, its top match, is put into the result view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    binding.txtResult.setText(result.get(0));
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TranslationFragmentBinding.inflate(inflater, container, false);
        prefs = new AppPreferences(getContext());
        /** code for text to speak */
        if (tts != null) tts.shutdown();
        tts = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    // Reads the static field when the callback runs, so it sets US English as the
                    // default on whichever engine the field holds at that moment.
                    TextToSpeech engine = tts;
                    if (engine != null) {
                        engine.setLanguage(Locale.US);
                    }
                }
            }
        });
        // Both setup calls use binding and prefs, which the lines above have just set.
        setupSpinners();
        setupListeners();

        // Loaded last, after the listeners that call showAd have been attached.
        loadInterstitial();

        return binding.getRoot();
    }



    /**
     * Each of these lifecycle callbacks shows the host's action bar again; the cast requires the
     * host to be an AppCompatActivity with a support action bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    /**
     * Swaps the two spinner selections, which also fires the selection listeners that save them to
     * prefs. The translated text then becomes the new input, and the result view is left holding a
     * single space.
     */
    private void swapLanguages() {
        int sourcePosition = binding.spSource.getSelectedItemPosition();
        int destinationPosition = binding.spDes.getSelectedItemPosition();

        binding.spSource.setSelection(destinationPosition);
        binding.spDes.setSelection(sourcePosition);

        binding.editText.setText(binding.txtResult.getText().toString());
        binding.txtResult.setText(" ");
    }

    /**
     * Reads the input text and both spinner positions and maps the positions to language codes.
     * Empty input (not trimmed, so spaces pass) or matching codes stop with a toast; otherwise
     * TranslateTask gets the views, text, codes and positions, then the keyboard is hidden and the
     * ad counter advances.
     */
    private void translateText() {
        String source = binding.editText.getText().toString();
        int sourcePosition = binding.spSource.getSelectedItemPosition();
        int destinationPosition = binding.spDes.getSelectedItemPosition();
        String srcLanguage = AppUtils.getLanguageCode(getContext(), binding.spSource.getSelectedItemPosition());
        String dstLanguage = AppUtils.getLanguageCode(getContext(), binding.spDes.getSelectedItemPosition());

        if (TextUtils.isEmpty(source)) {
            ToastHelper.show(getContext(), getString(R.string.empty_text), Toast.LENGTH_LONG, 4);
        } else if (dstLanguage.equals(srcLanguage)) {
            ToastHelper.show(getContext(), getString(R.string.not_translate_same_lang), Toast.LENGTH_LONG, 4);
        } else {
            TranslateTask task = new TranslateTask(
                    getActivity(),
                    binding.txtResult,
                    binding.progressBar,
                    source,
                    srcLanguage,
                    dstLanguage,
                    sourcePosition,
                    destinationPosition);
            task.execute();
            hideKeyboard();
            showAd();
        }
    }
}
