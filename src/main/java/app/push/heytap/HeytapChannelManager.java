/*
 * Creates the push SDK's default notification channel on Android 8.0 (API 26) and later.
 * createDefaultChannel returns at once below API 26; otherwise it moves the work to
 * BackgroundExecutor, where a PushSettings flag prevents creating the channel twice. createChannel
 * calls NotificationSupport.ensureInitialized, builds the channel through
 * NotificationChannelFactory, and returns false when the context or notification manager is
 * missing. Its result becomes the flag, so a failed attempt is retried on the next call.
 */
package app.push.heytap;

import compat.NotificationChannelFactory;
import compat.NotificationSupport;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pushsdk.R;

import pushutil.BackgroundExecutor;
import pushutil.PushSettings;

public class HeytapChannelManager {

    @TargetApi(Build.VERSION_CODES.O)
    public final boolean createChannel(Context context, String id, String name, int importance) {
        if (context == null) return false;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return false;
        NotificationSupport.ensureInitialized();
        notificationManager.createNotificationChannel(NotificationChannelFactory.create(id, name, importance));
        return true;
    }


    public void createDefaultChannel(final Context context) {
        if (Build.VERSION.SDK_INT < 26) return;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (PushSettings.getInstance().isDefaultChannelCreated()) return;
                String systemDefaultChannel = context.getString(R.string.system_default_channel);
                // Falls back to a fixed English label when the string resource is empty.
                if (TextUtils.isEmpty(systemDefaultChannel)) {
                    systemDefaultChannel = "System Default Channel";
                }
                boolean createSuc = createChannel(context, "Heytap PUSH", systemDefaultChannel, NotificationManager.IMPORTANCE_DEFAULT);

                PushSettings.getInstance().setDefaultChannelCreated(createSuc);
            }
        });

    }

}
