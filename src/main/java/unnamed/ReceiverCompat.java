/*
 * Registers a receiver below API 33, where no export flag exists.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

public final class ReceiverCompat {

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, Handler scheduler) {
        context.registerReceiver(receiver, filter, null, scheduler);
    }
}
