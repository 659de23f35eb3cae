package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Puts a service in the foreground with the app's ongoing "patrol running" notification (its own
 * channel), as Android asks of a service that keeps locating in the background.
 */
public final class ForegroundNotificationUtil {

    /**
     * Channel id shared by every call; the channel and the builder must use the same id.
     */
    public static final String CHANNEL_ID = "inspect_foreground";
    /**
     * The same id on every call, so starting again replaces the one ongoing notification rather
     * than adding another.
     */
    public static final int NOTIFICATION_ID = 368;

    private ForegroundNotificationUtil() {
    }

    public static void startForeground(Service service) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "巡查定位", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(service.getApplicationInfo().icon)
                .setContentTitle(service.getApplicationInfo().loadLabel(service.getPackageManager()))
                .setContentText("正在巡查定位")
                .setOngoing(true)
                .build();
        // From API 29 the location type is passed. The service must declare that foreground type
        // in its manifest entry, or this call throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            service.startForeground(NOTIFICATION_ID, notification);
        }
    }
}
