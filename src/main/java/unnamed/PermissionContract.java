/*
 * Activity-result contracts chosen by code: 0 opens a document (the accepted MIME types in, the
 * Uri or null out), 1 starts an activity for its result (an Intent in, the ActivityResult out).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PermissionContract extends ActivityResultContract<Object, Object> {
    public final ActivityResultContract contract;

    public PermissionContract(int code) {
        switch (code) {
            case 0:
                contract = new ActivityResultContracts.OpenDocument();
                break;
            default:
                contract = new ActivityResultContracts.StartActivityForResult();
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
