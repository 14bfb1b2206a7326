/*
 * Handles Firebase Cloud Messaging callbacks: new tokens are only logged, and each incoming
 * message is logged and turned into a notification that opens MainActivity when tapped.
 */
package ad.virtualverse.newjokeshindi;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {

        Log.e("f service", "Refreshed token: " + s);

        Log.e("akm token", s);

    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d("f service", "From: " + remoteMessage.getFrom());


        if (remoteMessage.getData().size() > 0) {
            Log.d("f service", "Message data payload: " + remoteMessage.getData());

        }

        try {
            // A message without a notification part makes getNotification() return null; the
            // resulting exception is caught and logged, so data-only messages show nothing.
            showNotification(remoteMessage.getNotification().getBody());
        } catch (Exception e) {


            Log.e("fbmsg", e.toString());
        }
        if (remoteMessage.getNotification() != null) {
            Log.d("f service", "Message Notification Body: " + remoteMessage.getNotification().getBody());

        }
    }


    private void showNotification(String msg) {
        Intent intent = new Intent(this, MainActivity.class);
        // Android 8.0 and newer show a notification only on a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("jokes", "Jokes", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "jokes")
                        .setSmallIcon(R.drawable.joke_icon)
                        .setContentTitle("Notification")
                        .setContentText(msg);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one PendingIntent
        // for MainActivity, updated in place.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        notificationBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is fixed, so a new message replaces the one already shown instead of
        // adding another.
        mNotificationManager.notify(0, notificationBuilder.build());

    }


}
