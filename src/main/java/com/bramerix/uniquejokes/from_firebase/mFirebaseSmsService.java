/*
 * Shows each incoming push message that has a notification part as a low-importance local
 * notification. onMessageReceived is the only entry point. It sets up the channel on Android O and
 * later, builds the notification from the message's title and body, and posts it under a random
 * id. The manager is looked up again for every message and kept in a field.
 */
package com.bramerix.uniquejokes.from_firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bramerix.uniquejokes.R;

import java.util.Random;

public class mFirebaseSmsService extends FirebaseMessagingService {

    /**
     * Reassigned on every message that has a notification part, and used only within that call.
     */
    NotificationManager notificationManager = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // A data-only message has no notification part to show.
        if (remoteMessage.getNotification() == null) return;

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Creating the channel again with the same id on each
        // message does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("funnyJokes_channel_id",
                    "funnyJokes_channel_name", NotificationManager.IMPORTANCE_LOW);

            notificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setShowBadge(false);
            // On API 26 and up the channel's settings govern. So this silent channel, not the
            // builder's setSound, decides whether a sound plays.
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});

            notificationManager.createNotificationChannel(notificationChannel);

        }

        // The later setPriority call wins, so devices below API 26 get PRIORITY_LOW.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                "funnyJokes_channel_id")
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSmallIcon(R.mipmap.noti_logo)
                .setChannelId("funnyJokes_channel_id")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setAutoCancel(true);

        Random random = new Random();
        // Gives an id from 0 to 99. A message that draws the id of a notification still showing
        // replaces that notification.
        int notificationId = random.nextInt(100);

        notificationManager.notify(notificationId, builder.build());
    }
}
