/*
 * The OCR screen's activity-result contracts, chosen by code: 0 asks for a runtime permission
 * (String in, Boolean granted out), 1 picks an image with a content chooser (a MIME type in, the
 * Uri or null out), 2 takes a picture into the given Uri (Boolean saved out).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class OcrContract extends ActivityResultContract<Object, Object> {
    public final ActivityResultContract contract;

    public OcrContract(int code) {
        switch (code) {
            case 0:
                contract = new ActivityResultContracts.RequestPermission();
                break;
            case 1:
                contract = new ActivityResultContracts.GetContent();
                break;
            default:
                contract = new ActivityResultContracts.TakePicture();
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return contract.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
