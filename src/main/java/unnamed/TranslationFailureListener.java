/*
 * A failed on-device translation step of TextDetectionService: hides the spinner of its request
 * (only while that request is current).
 */
package unnamed;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.cyrerix.dictionary_english_arabic.utils.TextDetectionService;
import com.google.android.gms.tasks.OnFailureListener;

import java.lang.ref.WeakReference;

public final class TranslationFailureListener implements OnFailureListener {
    public final TextDetectionService service;
    public final int requestId;
    public final WeakReference<ProgressBar> loadingRef;
    public final int code;

    public TranslationFailureListener(TextDetectionService service, int requestId, WeakReference<ProgressBar> loadingRef, int code) {
        this.service = service;
        this.requestId = requestId;
        this.loadingRef = loadingRef;
        this.code = code;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        service.hideProgress(requestId, loadingRef);
    }
}
