/*
 * androidx's NotificationCompat.Builder as TextDetectionService fills it: the caller sets the icon
 * and flags on the notification it reads here and the custom views as fields; build hands them to
 * the builder.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public final class NotificationBuilder extends NotificationCompat.Builder {
    public final Notification notification = new Notification();
    public RemoteViews contentView, bigContentView;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    @Override
    public Notification build() {
        setSmallIcon(notification.icon);
        setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        setCustomContentView(contentView);
        setCustomBigContentView(bigContentView);
        return super.build();
    }
}
