/*
 * Stand-in for the styled toast library that the app calls as ToastHelper.show(context, text,
 * duration, type) (the library is not served). It shows a real Toast whose text sits on a
 * rounded background coloured by the type: 0 default, 1 success, 2 warning, 3 error, 4 info.
 */
package lib.toast.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastHelper {
    private static final int[] COLORS = {0xFF424242, 0xFF2E7D32, 0xFFEF6C00, 0xFFC62828, 0xFF1565C0};

    private ToastHelper() {
    }

    public static void show(Context context, String message, int duration, int type) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(COLORS[type >= 0 && type < COLORS.length ? type : 0]);
        background.setCornerRadius(pad);
        view.setBackground(background);
        toast.setView(view);
        toast.show();
    }
}
