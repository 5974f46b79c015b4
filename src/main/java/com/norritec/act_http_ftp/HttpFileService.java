/*
 * Hosts the file server as an Android service. onCreate loads a ServerConfig from preferences,
 * builds the FileServerHandler from it and registers the notification channel. Start commands
 * carry an action string: start_server puts the service in the foreground with a running
 * notification, and stop_server closes all connections and stops the service. onDestroy also
 * closes the connections. The serverLog LiveData is static, so one instance is shared across the
 * process rather than held per service.
 */
package com.norritec.act_http_ftp;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.norritec.httpfileserver.R;

public class HttpFileService extends Service {
    public FileServerHandler server;
    public ServerConfig config;
    public static final MutableLiveData<ServerLog> serverLog = new MutableLiveData<>();

    public final HttpFileService service = this;


    @Override
    public final void onCreate() {
        super.onCreate();

        // Initialize ServerConfig and server
        config = new ServerConfig(service);
        // Preferences are loaded before the handler is built, so the handler receives the loaded
        // config.
        config.loadPreferences(service);
        // A failure here is only printed and leaves server null; onCreate goes on to set up the
        // notification channel.
        try {
            server = new FileServerHandler(service, config, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The channel id must match the one Notification.Builder uses below; creating a channel
        // that already exists leaves it unchanged.
        NotificationChannel channel = new NotificationChannel(
                "HttpFileServiceChannel",
                "HTTP Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT
        );
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY service gets a null intent when the system restarts it, so a restart
        // performs no action.
        if (intent == null || intent.getAction() == null)
            return START_STICKY;

        switch (intent.getAction()) {
            case "start_server":
                boolean has_permission=true;
                // On Android 13 and above without POST_NOTIFICATIONS, no notification is built and
                // startForeground is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        Log.w("ziprecovery", "Notification permission not granted. Service may not run as expected.");
                        has_permission=false;
                    }
                }

                if(has_permission) {
                    Notification.Builder builder = new Notification.Builder(this, "HttpFileServiceChannel")
                            .setContentTitle(service.getString(R.string.app_name))
                            .setContentText(service.getString(R.string.server_is_running))
                            .setSmallIcon(2131230911);
                    builder.setPriority(Notification.PRIORITY_DEFAULT);
                    Notification notification = builder.build();
                    try {
                        // The notification id is fixed at 1; if startForeground throws, the
                        // service stops itself.
                        startForeground(1, notification);
                    } catch (Exception e) {
                        Log.e("ziprecovery", "Failed to start foreground service: " + e.getMessage());
                        stopSelf(); // Stop the service if we can't start it in the foreground
                    }
                }
                break;
            case "stop_server":
                // server is null when its construction failed in onCreate.
                if (server != null) server.stopAllConnections();
                stopSelf();
                break;
        }
        return START_STICKY; // Service will be restarted if terminated
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not offered; callers drive the service only through start intents.
        return null;
    }

    @Override
    public final void onDestroy() {
        // Connections are closed before the base class tears the service down.
        if (server != null) server.stopAllConnections();
        super.onDestroy();
    }


}
