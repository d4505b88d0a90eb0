/*
 * Runs a translation panel as an overlay window drawn over other apps, which can be dragged,
 * collapsed to a small view and expanded again. Each start command gets the window manager,
 * preferences and database ready, then setupViews inflates the layout and wires its controls
 * before addToWindow attaches it with overlay layout params. The layoutParams object and the
 * focusable flag are shared by the root touch listener, the input click handler and
 * enableInput/disableInput: touches inside the panel make the window focusable so the text field
 * can take keyboard input, and touches outside make it non-focusable so key input goes to what
 * lies behind. A translation hands the input text and the language pair to TranslateTask, which is
 * given resultText and progressBar to update.
 */
package com.cyrerix.dictionary_english_arabic.floating;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrerix.dictionary_english_arabic.ActivityMain;
import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityHistory;

import app.adapter.LanguageSpinnerAdapter;
import app.database.DatabaseHelper;
import app.data.AppPreferences;
import app.data.AppUtils;
import app.data.TranslateTask;
import app.model.LanguageItem;
import lib.toast.util.ToastHelper;

import java.util.ArrayList;

public class FloatService extends Service {

    /**
     * rootView is the inflated overlay. collapseView and expandedContainer are looked up in
     * addToWindow, not bindViews, and are the two states that minimize and a tap switch between.
     */
    View rootView, collapseView, expandedContainer, optionsLayout;
    ProgressBar progressBar;
    public Context context;
    WindowManager windowManager;
    /**
     * Created in addToWindow and then changed in place by dragging and by focus switching; each
     * change reaches the screen only through updateViewLayout.
     */
    WindowManager.LayoutParams layoutParams;
    EditText inputText;
    ImageButton translateButton, historyButton, copyButton;
    TextView resultText;
    Spinner sourceSpinner, destSpinner;
    ImageView closeButton, minimizeButton, fullScreenButton, swapButton, clearButton;
    AppPreferences settings;
    DatabaseHelper dbHelper;

    /**
     * Tracks which of the two flag sets is currently applied (focusable or not), so enableInput and
     * disableInput call updateViewLayout only when the state actually changes.
     */
    private boolean focusable = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // The service itself serves as the Context for listeners, adapters and helper calls.
        context = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the panel only runs through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start inflates and adds a new root view in place of the one a previous start
        // added; rootView then refers to the most recent one.
        if (rootView != null) windowManager.removeView(rootView);
        // The window manager must be set before addToWindow, which adds the view through it.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        settings = new AppPreferences(context);
        // copyDatabaseIfMissing runs on every start, so the database file is in place before any
        // view exists.
        initDatabase();
        setupViews();
        addToWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the window manager hosts the view directly and
        // supplies its layout params.
        rootView = inflater.inflate(R.layout.floating_widget, null);

        bindViews();

        ArrayList<LanguageItem> languages = AppUtils.loadLanguages(context);
        // The same language list backs both spinners, so a given position means the same language
        // in either one, which swapSpinners relies on.
        LanguageSpinnerAdapter sourceAdapter = new LanguageSpinnerAdapter(context, languages, 1);
        LanguageSpinnerAdapter destAdapter = new LanguageSpinnerAdapter(context, languages, 2);

        sourceSpinner.setAdapter(sourceAdapter);
        destSpinner.setAdapter(destAdapter);

        // Restores the saved positions. The stored value is a list index, not a language code, so
        // it stays valid only while the list order does.
        sourceSpinner.setSelection(settings.getSourceLanguage());
        destSpinner.setSelection(settings.getDescriptionLanguage());

        sourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection, including one made by swapSpinners, is saved at once.
                settings.setSourceLanguage(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                hideKeyboard(context, inputText);
            }
        });

        destSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                settings.setDescriptionLanguage(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                hideKeyboard(context, inputText);
            }
        });

        sourceSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the spinner go on to handle the touch and open its dropdown
                // after the keyboard is hidden.
                hideKeyboard(context, inputText);
                return false;
            }
        });

        destSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard(context, inputText);
                return false;
            }
        });

        inputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the focusable flags directly rather than through enableInput. Setting
                // focusable to true means a later touch outside will switch the window back to
                // non-focusable.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
                windowManager.updateViewLayout(rootView, layoutParams);
                focusable = true;
                showKeyboard(view);
            }
        });

        inputText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        inputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search key on the keyboard does the same as the translate button. Returning
                // false leaves any default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (AppUtils.isNetworkAvailable(context))
                        translateText();
                    else {
                        Toast.makeText(context, getResources().getString(R.string.noCnx), Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

        closeButton = rootView.findViewById(R.id.Close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stopSelf leads to onDestroy, which removes the overlay.
                stopSelf();
            }
        });
        minimizeButton = rootView.findViewById(R.id.Minimize);
        minimizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapses the panel. The only way back is a tap on the collapsed view, handled
                // in the root touch listener.
                collapseView.setVisibility(View.VISIBLE);
                expandedContainer.setVisibility(View.GONE);
            }
        });
        fullScreenButton = rootView.findViewById(R.id.fullScreen);
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityMain.class);
                // A service has no task of its own, so NEW_TASK is needed to start an activity
                // from it. The panel then stops itself.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                stopSelf();
            }
        });
        swapButton = rootView.findViewById(R.id.Swap);
        swapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swapSpinners();
                AppUtils.rotateView(swapButton);
            }
        });
        clearButton = rootView.findViewById(R.id.Clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the options row that translateText shows again after the next translation.
                optionsLayout.setVisibility(View.GONE);
                inputText.setText("");
                resultText.setText("");
            }
        });
        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkAvailable(context))
                    translateText();
                else {
                    Toast.makeText(context, getResources().getString(R.string.noCnx), Toast.LENGTH_SHORT).show();
                }

            }
        });
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityHistory.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                stopSelf();
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever the result view currently shows, which can be empty.
                AppUtils.copyToClipboard(context, resultText.getText().toString());
            }
        });
    }

    public void showKeyboard(View view) {
        // The keyboard is only requested when the view actually took focus.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void swapSpinners() {
        // Swaps by position. For example, source 0 and destination 3 become source 3 and
        // destination 0, and the selection listeners save the new pair.
        int sourcePosition = sourceSpinner.getSelectedItemPosition();
        int destPosition = destSpinner.getSelectedItemPosition();
        sourceSpinner.setSelection(destPosition);
        destSpinner.setSelection(sourcePosition);
    }

    private void disableInput() {
        if (focusable) {
            // FLAG_NOT_FOCUSABLE sends key and keyboard input to windows behind the overlay. The
            // keyboard is hidden because the field can no longer receive it.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            windowManager.updateViewLayout(rootView, layoutParams);
            focusable = false;
            hideKeyboard(context, inputText);
        }
    }

    private void enableInput() {
        if (!focusable) {
            // Restores the same flag set that addToWindow starts with.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            windowManager.updateViewLayout(rootView, layoutParams);
            focusable = true;
        }
    }

    private void hideKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void bindViews() {
        // Runs right after inflation so the spinners, input and result views exist before
        // setupViews configures them.
        optionsLayout = rootView.findViewById(R.id.ly_options);
        inputText = rootView.findViewById(R.id.editText);
        translateButton = rootView.findViewById(R.id.btnTranslate);
        historyButton = rootView.findViewById(R.id.History);
        copyButton = rootView.findViewById(R.id.copyDes);
        progressBar = rootView.findViewById(R.id.progressBar);
        sourceSpinner = rootView.findViewById(R.id.SpSource);
        destSpinner = rootView.findViewById(R.id.SpDes);
        resultText = rootView.findViewById(R.id.txtResult);
    }

    private void translateText() {
        String text = inputText.getText().toString();
        // Both the positions and the language codes are passed on to TranslateTask.
        int sourceIndex = sourceSpinner.getSelectedItemPosition();
        int destIndex = destSpinner.getSelectedItemPosition();
        String sourceCode = AppUtils.getLanguageCode(context, sourceSpinner.getSelectedItemPosition());
        String destCode = AppUtils.getLanguageCode(context, destSpinner.getSelectedItemPosition());

        // Checked again because this method does nothing without a connection, even though its
        // callers test first.
        if (!AppUtils.isNetworkAvailable(context))
            return;

        // Empty input or identical source and destination codes stop here with a message, and no
        // task is started.
        if (TextUtils.isEmpty(text)) {
            ToastHelper.show(context, getString(R.string.empty_text), Toast.LENGTH_LONG, 4);
            return;
        } else if (destCode.equals(sourceCode)) {
            ToastHelper.show(context, getString(R.string.not_translate_same_lang), Toast.LENGTH_LONG, 4);
            return;
        }

        TranslateTask task = new TranslateTask(context, resultText, progressBar, text, sourceCode, destCode, sourceIndex, destIndex);
        // The task runs asynchronously, so the keyboard is hidden and the options row is shown
        // before any result arrives.
        task.execute();

        hideKeyboard(context, inputText);

        optionsLayout.setVisibility(View.VISIBLE);
    }

    private void initDatabase() {
        dbHelper = new DatabaseHelper(context);
        dbHelper.copyDatabaseIfMissing();
    }

    private void addToWindow() {
        int widgetType;
        // API level 25 and lower use TYPE_PHONE. Newer levels require TYPE_APPLICATION_OVERLAY for
        // windows shown over other apps.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
            widgetType = WindowManager.LayoutParams.TYPE_PHONE;
        else
            widgetType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // The initial flags keep the window focusable, which matches the focusable field starting
        // as true. NOT_TOUCH_MODAL lets touches outside the panel pass to the windows behind it,
        // and WATCH_OUTSIDE_TOUCH still reports them here.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                widgetType,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        // With START|TOP gravity, x and y are offsets from the top-left corner, so dragging can
        // add finger deltas straight onto them. The panel starts 100 px down.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 100;
        windowManager.addView(rootView, layoutParams);

        // Looked up after addView, and used by the minimize button and the tap-to-expand logic.
        collapseView = rootView.findViewById(R.id.collapse_view);
        expandedContainer = rootView.findViewById(R.id.expanded_container);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            private long addedTime = System.currentTimeMillis();
            int startX, startY;
            float touchX, touchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ignore touches during the first 300 ms after the widget is added
                if (System.currentTimeMillis() - addedTime <= 300L) {
                    return false;
                }
                // Every event switches focusability by whether the raw screen point falls inside
                // the panel's current bounds. enableInput and disableInput skip the work when the
                // state is already right.
                if (isPointInView(rootView, (int) event.getRawX(), (int) event.getRawY())) {
                    enableInput();
                } else {
                    disableInput();
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records the window origin and the finger position at touch-down. Moves
                        // are measured against these values, so the window keeps its offset under
                        // the finger.
                        startX = layoutParams.x;
                        startY = layoutParams.y;
                        touchX = event.getRawX();
                        touchY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // For example, with the window at (0,100) and the finger going down at
                        // (50,200) and moving to (80,260), the window moves to (30,160).
                        layoutParams.x = startX + (int) (event.getRawX() - touchX);
                        layoutParams.y = startY + (int) (event.getRawY() - touchY);
                        windowManager.updateViewLayout(rootView, layoutParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        // A gesture counts as a tap only if the finger moved under 10 px on both
                        // axes. A drag of (4,-6) expands a collapsed panel, while (12,0) does not.
                        int xDiff = (int) (event.getRawX() - touchX);
                        int yDiff = (int) (event.getRawY() - touchY);
                        if (Math.abs(xDiff) < 10 && Math.abs(yDiff) < 10 && isCollapsed()) {
                            collapseView.setVisibility(View.GONE);
                            expandedContainer.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                // Returning false leaves the event to the view's own touch handling.
                return false;
            }
        });
    }

    private boolean isCollapsed() {
        // A missing root view counts as collapsed.
        return rootView == null || rootView.findViewById(R.id.collapse_view).getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        // The view was added only through the window manager, so it must be removed the same way
        // when the service stops.
        if (rootView != null)
            windowManager.removeView(rootView);
        super.onDestroy();
    }

    private boolean isPointInView(View view, final int pointX, final int pointY) {
        // getDrawingRect gives view-local bounds, and offsetting them by the on-screen location
        // puts them in screen coordinates like getRawX/getRawY. For example, a 300×400 view
        // located at (0,100) covers (0,100)-(300,500), so a point at (150,450) is inside.
        Rect viewRect = new Rect();
        int[] location = new int[2];

        view.getDrawingRect(viewRect);
        view.getLocationOnScreen(location);
        viewRect.offset(location[0], location[1]);

        return viewRect.contains(pointX, pointY);
    }
}
