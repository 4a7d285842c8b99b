/*
 * Feeds mFirebaseSmsService two RemoteMessages built from raw Bundles and checks what reaches the
 * NotificationManager. The first message has gcm.n.e set to 1, with its title and body under
 * gcm.n.title and gcm.n.body; this is the form in which a RemoteMessage carries a notification
 * part. That message must be posted on funnyJokes_channel_id, a channel of low importance. The
 * second message carries only data, so the count of posted notifications must stay at one.
 */
package com.bramerix.uniquejokes.from_firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class mFirebaseSmsServiceTest {

    @Test
    public void deliveredMessageIsPostedOnTheLowImportanceJokesChannel() {
        mFirebaseSmsService service = Robolectric.buildService(mFirebaseSmsService.class).create().get();
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New joke");
        data.putString("gcm.n.body", "Why did the scarecrow win an award?");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("funnyJokes_channel_id", posted.getChannelId());
        assertEquals("New joke", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Why did the scarecrow win an award?", posted.extras.getString(Notification.EXTRA_TEXT));
        // The channel is looked up by the same id, so this checks the channel the service
        // registered, not just the id the notification names.
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("funnyJokes_channel_id").getImportance());

        Bundle dataOnly = new Bundle();
        dataOnly.putString("joke", "No notification part");
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
