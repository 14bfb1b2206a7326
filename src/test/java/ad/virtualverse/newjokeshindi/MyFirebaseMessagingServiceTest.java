/*
 * Feeds hand-built RemoteMessage bundles to MyFirebaseMessagingService.onMessageReceived and
 * inspects the notifications recorded by Robolectric's shadow NotificationManager.
 */
package ad.virtualverse.newjokeshindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * create() runs the service's onCreate before any message is delivered.
     */
    MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

    List<Notification> posted() {
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void notificationMessageIsShownAndOpensMainActivity() {
        Bundle bundle = new Bundle();
        // In the Firebase SDK, "gcm.n.e" set to "1" marks a notification message, and "gcm.n.body"
        // becomes its body text.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "नया चुटकुला आया है");
        service.onMessageReceived(new RemoteMessage(bundle));

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("नया चुटकुला आया है", shadowOf(notification).getContentText());
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Android 8.0 and newer show a notification only on a channel that exists.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        Bundle bundle = new Bundle();
        // This bundle has no "gcm.n.e" flag, so it carries data only and the service is expected
        // to post nothing.
        bundle.putString("joke", "1");
        service.onMessageReceived(new RemoteMessage(bundle));

        assertTrue(posted().isEmpty());
    }
}
