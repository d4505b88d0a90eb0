/*
 * The answer of TextDetectionService's online translation: shown through updateResultView, which
 * drops it when another request has started; an error only hides the spinner.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrerix.dictionary_english_arabic.utils.TextDetectionService;

import java.lang.ref.WeakReference;

/**
 * OnlineTranslator posts both methods through its main-thread handler, so they may update views
 * directly. They carry the same request id and weak view references as the offline path.
 */
public final class OnlineTranslationCallback implements OnlineTranslator.Callback {
    public final TextDetectionService service;
    public final int requestId;
    public final String text;
    public final WeakReference<TextView> resultRef;
    public final WeakReference<ProgressBar> loadingRef;
    public final WeakReference<View> panelRef;

    public OnlineTranslationCallback(TextDetectionService service, int requestId, String text, WeakReference<TextView> resultRef,
                                     WeakReference<ProgressBar> loadingRef, WeakReference<View> panelRef) {
        this.service = service;
        this.requestId = requestId;
        this.text = text;
        this.resultRef = resultRef;
        this.loadingRef = loadingRef;
        this.panelRef = panelRef;
    }

    @Override
    public void onTranslated(String translation) {
        // The original text goes along with the translation; updateResultView decides whether this
        // request is still current.
        service.updateResultView(requestId, translation, text, resultRef, loadingRef, panelRef);
    }

    @Override
    public void onError(Exception error) {
        // The error itself is not shown; only the spinner is hidden, and that is tied to this
        // request's id.
        service.hideProgress(requestId, loadingRef);
    }
}
