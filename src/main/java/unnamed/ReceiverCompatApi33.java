/*
 * Registers a receiver from API 33 on: not exported, since the app's own broadcasts (sent to its
 * package) and the system's protected ones still arrive.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

@TargetApi(Build.VERSION_CODES.TIRAMISU)
public final class ReceiverCompatApi33 {

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, Handler scheduler) {
        context.registerReceiver(receiver, filter, null, scheduler, Context.RECEIVER_NOT_EXPORTED);
    }
}
