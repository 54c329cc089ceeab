/*
 * Stub: a renamed support-library notification manager helper. It hands on to the platform's
 * NotificationManager.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerHelper {
    private final NotificationManager notificationManager;

    public NotificationManagerHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * No fallback below API 24, unlike the support library.
     */
    public boolean areNotificationsEnabled() {
        return notificationManager.areNotificationsEnabled();
    }
}
