/*
 * Turns each incoming Firebase Cloud Messaging message into a stored NotificationPayload and a
 * system notification. onMessageReceived logs the sender and hands the message and its data map to
 * showNotification. That method saves the title and body through DatabaseHelper, then builds the
 * notification: the launcher activity is the tap target, and an optional big picture is downloaded
 * from the "picture" data field. On Android O and later it also registers the notification channel
 * before posting. Every notification is posted with ID 0, so each new message replaces the one
 * before it.
 */
package com.drabevan.sarda.RocketChat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.drabevan.sarda.Activities.LauncherActivity;
import com.drabevan.sarda.Models.MessageKeys;
import com.drabevan.sarda.Network.NotificationHelper;
import com.drabevan.sarda.Network.NotificationPayload;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.ui.StringKeys;
import com.drabevan.sarda.database.DatabaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * The data key for an image URL. The value is both copied into the tap intent's extras and
     * downloaded as the big picture.
     */
    public static final String FCM_PARAM = "picture";
    private static final String EMPTY_STRING = "";
    private static final boolean assertionsDisabled = true;
    private static final String channelDescription = "Firebase Cloud Messaging";
    /**
     * This counts messages handled by this service instance only, and it starts again at 0
     * whenever the service object is recreated.
     */
    private int notificationCount = 0;
    DatabaseHelper connectionHelper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Errors anywhere in handling are printed and swallowed, so a bad message produces no
            // notification and no crash.
            super.onMessageReceived(remoteMessage);
            Map<String, String> dataHolder = remoteMessage.getData();
            Log.d(MessageKeys.decode(""), remoteMessage.getFrom());
            showNotification(remoteMessage, dataHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotification(RemoteMessage remoteMessage, Map<String, String> data) {
        try {
            // A new helper is made for every message, replacing the one from the previous message.
            connectionHelper = new DatabaseHelper(this);
            Intent pushIntent = remoteMessage.toIntent();

            int icon = R.drawable.ic_notification;

            // Title and body are read from the intent built from the message, using decoded extra
            // keys; either can be null, and null is passed on as is.
            final String subject = pushIntent.getStringExtra(StringKeys.decode(""));
            final String body = pushIntent.getStringExtra(MessageKeys.decode(""));



            InputStream in;
            try {

                URL url = new URL(remoteMessage.getData().get(StringKeys.decode("")));
                in = url.openConnection().getInputStream();
                // The decoded image is not used
                BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                System.out.println(e);
            }

            NotificationPayload notificationPayload = new NotificationPayload();
            notificationPayload.setMessage(body);
            notificationPayload.setStatus(0);
            notificationPayload.setTitle(subject);

            // The payload is stored with status 0 before any notification is shown, so it is
            // recorded even if posting fails later.
            connectionHelper.insertNotification(notificationPayload);


            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                    .setContentTitle(subject)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));


            Bundle bundle = new Bundle();
            bundle.putString(FCM_PARAM, data.get(FCM_PARAM));

            Intent notificationIntent = new Intent(this, LauncherActivity.class);
            notificationIntent.putExtras(bundle);
            // Request code 0 plus FLAG_UPDATE_CURRENT means every notification shares one
            // PendingIntent, and its extras are replaced by those of the latest message.
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
            PendingIntent pingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            builder.setContentIntent(pingIntent);


            builder.setContentInfo(MessageKeys.decode(""));
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));

            NotificationCompat.Builder notificationBuilder = builder;


            notificationBuilder.setColor(ResourcesCompat.getColor(this.getResources(), R.color.color_for_blue, null));

            notificationBuilder.setLights(Color.RED, 1000, 300);
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);


            // The number shown on the notification goes up by one with each message: 1, 2, 3 and
            // so on.
            notificationBuilder.setNumber(++notificationCount);
            icon = R.drawable.ic_notification;
            notificationBuilder.setSmallIcon(icon);


            try {
                String imagename = data.get(FCM_PARAM);
                Bitmap bitmap;
                // Only a non-null, non-empty URL is fetched. Otherwise the notification keeps the
                // default style without a big picture.
                if (imagename != null) {
                    if (!EMPTY_STRING.equals(imagename)) {
                        URL url = new URL(imagename);
                        in = url.openConnection().getInputStream();
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(body));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


            new NotificationHelper(getApplicationContext()).playDefaultSound();


            // The service is cast to NotificationManager. A mismatched service would throw
            // ClassCastException, which is caught by the outer catch.
            NotificationManager notify = (NotificationManager) getSystemService(StringKeys.decode(""));

            // From Android O, a notification with no registered channel is not shown, so the
            // channel has to be created before notify. Creating it again with the same ID does not
            // change its importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence deviceName = EMPTY_STRING;
                int importanceValue = NotificationManager.IMPORTANCE_DEFAULT;

                NotificationChannel notifyChannel = new NotificationChannel(getString(R.string.notification_channel_id), deviceName, importanceValue);
                notifyChannel.setDescription(channelDescription);

                notifyChannel.setShowBadge(true);
                notifyChannel.canShowBadge();
                notifyChannel.enableLights(true);
                notifyChannel.setLightColor(Color.RED);

                notifyChannel.enableVibration(true);
                notifyChannel.setVibrationPattern(new long[]{});

                if (!assertionsDisabled) {
                    if (!(notify != null)) {
                        throw new AssertionError();
                    }
                }
                notify.createNotificationChannel(notifyChannel);
            }

            if (!assertionsDisabled) {
                if (!(notify != null)) {
                    throw new AssertionError();
                }
            }
            // The fixed ID 0 makes each new notification replace the previous one instead of
            // adding another entry.
            notify.notify(0, notificationBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
