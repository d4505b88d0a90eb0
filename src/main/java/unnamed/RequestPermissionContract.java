/*
 * androidx's contract that asks for one runtime permission (its name in, granted or not out).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Wraps androidx's RequestPermission contract with Object types so it fits an
 * ActivityResultLauncher<Object>; the input must be a String permission name or the casts throw
 * ClassCastException.
 */
public final class RequestPermissionContract extends ActivityResultContract<Object, Object> {
    public final int code;
    private final ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();

    public RequestPermissionContract(int code) {
        this.code = code;
    }

    @Override
    public Intent createIntent(Context context, Object permission) {
        return contract.createIntent(context, (String) permission);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object permission) {
        SynchronousResult<Boolean> result = contract.getSynchronousResult(context, (String) permission);
        // A non-null result means the permission is already granted and no dialog is shown; the
        // Boolean is rewrapped because a SynchronousResult<Boolean> is not a
        // SynchronousResult<Object>.
        return result == null ? null : new SynchronousResult<>(result.getValue());
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // Returns the delegate's Boolean granted flag as an Object.
        return contract.parseResult(resultCode, intent);
    }
}
