/*
 * TextDetectionService's broadcast receiver (code 1): the screen turning off hides the overlays and
 * turning on shows them again, closing system dialogs (home, recents) drops the highlights of the
 * screen that was left, and SYNC_SETTINGS reloads the stored settings.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrerix.dictionary_english_arabic.utils.TextDetectionService;

public final class ScreenStateReceiver extends BroadcastReceiver {
    public final int code;
    public final TextDetectionService service;

    public ScreenStateReceiver(int code, TextDetectionService service) {
        this.code = code;
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case Intent.ACTION_SCREEN_OFF:
                service.screenOn = false;
                service.refreshOverlayVisibility();
                break;
            case Intent.ACTION_SCREEN_ON:
                service.screenOn = true;
                service.refreshOverlayVisibility();
                break;
            case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                service.overlayController.clearHighlights();
                break;
            case "com.cyrerix.dictionary_english_arabic.SYNC_SETTINGS":
                service.loadSettings();
                service.refreshOverlayVisibility();
                service.updateForegroundNotification();
                break;
        }
    }
}
