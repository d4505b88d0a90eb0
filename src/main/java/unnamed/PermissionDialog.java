/*
 * The on-screen translator's permission dialog: one box for each grant (overlay, accessibility),
 * ticked from the live grants; a tap on a box opens its settings page and the button asks the
 * listener to start.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.common.callbacks.PermissionListener;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class PermissionDialog extends Dialog {
    public final MaterialCheckBox overlayCheckBox;
    public final MaterialCheckBox accessibilityCheckBox;

    public PermissionDialog(Activity activity, PermissionListener listener) {
        super(activity);
        setContentView(R.layout.dialog_permission);
        overlayCheckBox = findViewById(R.id.overlayCheckBox);
        accessibilityCheckBox = findViewById(R.id.accessibilityCheckBox);
        overlayCheckBox.setChecked(Settings.canDrawOverlays(activity));
        accessibilityCheckBox.setChecked(NetworkUtils.isAccessibilityEnabled(activity));
        overlayCheckBox.setOnClickListener(v -> {
            overlayCheckBox.setChecked(Settings.canDrawOverlays(activity));
            listener.onOverlayClick();
        });
        accessibilityCheckBox.setOnClickListener(v -> {
            accessibilityCheckBox.setChecked(NetworkUtils.isAccessibilityEnabled(activity));
            listener.onAccessibilityClick();
        });
        findViewById(R.id.btnPermissionAccept).setOnClickListener(v -> listener.onAccept(this));
    }
}
