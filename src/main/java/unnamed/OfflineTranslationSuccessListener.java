/*
 * TextDetectionService's on-device translation, once the translator's models are ready: translates
 * the text and shows it through updateResultView (dropped when another request has started); a
 * failure only hides the spinner.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrerix.dictionary_english_arabic.utils.TextDetectionService;
import com.google.android.gms.tasks.OnSuccessListener;

import java.lang.ref.WeakReference;

/**
 * One instance finishes one translation request once the translator's models are ready. The result
 * and spinner views are held through weak references, so this listener does not keep them from
 * being collected.
 */
public final class OfflineTranslationSuccessListener implements OnSuccessListener<Object> {
    public final TextDetectionService service;
    /**
     * The id that OverlayController.showPanel gave this request; updateResultView and
     * TranslationFailureListener receive it to tell whether the request is still the current one.
     */
    public final int requestId;
    public final LanguageTranslator translator;
    public final String text;
    public final WeakReference<TextView> resultRef;
    public final WeakReference<ProgressBar> loadingRef;
    public final WeakReference<View> panelRef;

    public OfflineTranslationSuccessListener(TextDetectionService service, int requestId, LanguageTranslator translator, String text,
                                             WeakReference<TextView> resultRef, WeakReference<ProgressBar> loadingRef,
                                             WeakReference<View> panelRef) {
        this.service = service;
        this.requestId = requestId;
        this.translator = translator;
        this.text = text;
        this.resultRef = resultRef;
        this.loadingRef = loadingRef;
        this.panelRef = panelRef;
    }

    @Override
    public void onSuccess(Object ignored) {
        // The value from the model task is ignored, and translation starts only now. Both
        // listeners run on MainThreadExecutor.MAIN_THREAD so they can touch the views. A failed
        // translation goes to TranslationFailureListener with the same request id and spinner
        // reference.
        translator.translate(text)
                .addOnSuccessListener(MainThreadExecutor.MAIN_THREAD,
                        translation -> service.updateResultView(requestId, translation, text, resultRef, loadingRef, panelRef))
                .addOnFailureListener(MainThreadExecutor.MAIN_THREAD, new TranslationFailureListener(service, requestId, loadingRef, 0));
    }
}
