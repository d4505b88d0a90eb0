/*
 * The app's confirmation dialog: an icon tinted with the given colour at the given size in dp, a
 * title, a message, a cancel button and the confirm button with the given text, which hands over
 * to the ConfirmListener.
 */
package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.cyrerix.dictionary_english_arabic.R;

public final class ConfirmDialog {

    private ConfirmDialog() {
    }

    public static AlertDialog show(Activity activity, int iconRes, int iconSizeDp, int colorRes, String title,
                                   String message, String confirmText, ConfirmListener listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.lists_dialog_confirm, null, false);
        ImageView icon = view.findViewById(R.id.iv_icon);
        icon.setImageResource(iconRes);
        icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, colorRes)));
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        params.width = params.height = Math.round(iconSizeDp * activity.getResources().getDisplayMetrics().density);
        icon.setLayoutParams(params);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        return new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(confirmText, listener)
                .setNegativeButton(R.string.lists_cancel, null)
                .show();
    }
}
