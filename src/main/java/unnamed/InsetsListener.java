/*
 * Listeners of the newer screens, told apart by code: 0 pads its view by the system bars' insets
 * (edge-to-edge screens); 14 keeps the review info once the review flow request completes.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public final class InsetsListener implements OnApplyWindowInsetsListener, OnCompleteListener<ReviewInfo> {

    public final int code;

    public InsetsListener(int code) {
        this.code = code;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // A failed request leaves the stored info as it was, so no review is launched from it.
        if (task.isSuccessful()) NetworkUtils.reviewInfo = task.getResult();
    }
}
