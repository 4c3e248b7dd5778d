/*
 * Receives Firebase data messages and turns them into system notifications. onMessageReceived
 * stores the title and body in the messageTitle and messageBody fields. It then either hands a
 * picture value to the main thread through postToMainThread or shows a plain notification at once.
 * showDefaultNotification and showBigPictureNotification read those fields when they run, so the
 * fields must be set first. Before posting, the builder methods create their notification channel
 * on Android O and later. Images are fetched on the calling thread by downloadBitmap, or on a new
 * thread by ImageDownloadTask, which writes into the shared downloadedBitmap field.
 */
package com.drabevan.sarda.Network;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.drabevan.sarda.Activities.LauncherActivity;
import com.drabevan.sarda.Models.ApiClientSettings;
import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MyFireBaseMessagingServiceNew1 extends FirebaseMessagingService {
    DatabaseHelper notificationStore;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * These hold the latest message only: a second message arriving before a notification is built
     * overwrites both values.
     */
    String messageTitle, messageBody;
    /**
     * Created once for each service instance and given a reference to this service.
     */
    Target picassoTarget = new BigImageTarget1(this);
    /**
     * Written by ImageDownloadTask on its own thread and read by loadBitmapAsync. It stays null
     * until a download finishes and decodes.
     */
    Bitmap downloadedBitmap = null;
    public static final String unusedPublicTag = "";
    private static final String unusedTag = "";

    /**
     * Posts a notification that opens LauncherActivity with the deep link. When imageUrl is
     * non-null, the downloaded image is shown expanded and as the large icon. The download blocks
     * the calling thread until it finishes or fails.
     */
    private void sendBigPictureNotification(String title, String message, String deepLink, String imageUrl) {
        // The same ApiClientSettings lookup also supplies the channel description below, while the
        // channel name comes from PreferenceKeys.
        String channelId = ApiClientSettings.textFor(unusedTag);

        NotificationCompat.Builder bCreator = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(buildContentIntent(deepLink))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        //checking image url and adding to the notification if available
        if (imageUrl != null) {
            // downloadBitmap returns null on any failure, and that null is passed on unchanged to
            // bigPicture and setLargeIcon.
            Bitmap bitmap = downloadBitmap(imageUrl);
            // bigLargeIcon(null) removes the large icon while the notification is expanded, so the
            // picture does not appear twice in that state.
            bCreator.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(null)).setLargeIcon(bitmap);
        }

        // Channels exist only from Android O. Creating a channel whose id already exists raises no
        // error, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    PreferenceKeys.keyFor(unusedTag),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(ApiClientSettings.textFor(unusedTag));
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // Id 0 is also used by sendImageNotification, so a post from either method replaces the
        // last notification posted under id 0.
        notificationManagerCompat.notify(0, bCreator.build());
    }


    /**
     * Posts a notification under the caller's id. Tapping it starts LauncherActivity above its
     * declared parent stack, with the id, body, title and deep link as extras. messageBody becomes
     * the notification title and messageTitle its text. Any exception is printed and no
     * notification is posted.
     */
    private void showNotificationWithId(String messageBody, String messageTitle, Bitmap imgBitmap, int id, String deepLink) {
        try {
            Intent i = new Intent(this, LauncherActivity.class);
            i.putExtra(PreferenceKeys.keyFor(unusedTag), id);
            i.putExtra(ApiClientSettings.textFor(unusedTag), messageBody);
            i.putExtra(PreferenceKeys.keyFor(unusedTag), messageTitle);
            i.putExtra(ApiClientSettings.textFor(unusedTag), deepLink);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(i);
            // The request code is 0 and equality of the intent ignores extras, so later calls get
            // the same PendingIntent back. FLAG_UPDATE_CURRENT then swaps in the newest extras for
            // every earlier notification built this way. FLAG_IMMUTABLE states mutability, which
            // newer Android releases require.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The builder's channel id must equal the id of the channel created below; here both
            // are unusedTag.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, unusedTag)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(messageBody)
                    .setContentText(messageTitle)
                    .setTicker(getString(R.string.app_name))
                    .setContentIntent(resultPendingIntent);

            //checking image url and adding to the notification if available
            if (deepLink != null) {
                // The picture address is the deepLink value, fetched on the calling thread before
                // anything is posted.
                Bitmap bitmap = downloadBitmap(deepLink);
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(null)).setLargeIcon(bitmap);
            }


            // On O and later the platform manager posts right after creating the channel. Below O
            // the compat manager posts. Both use the same id, so a repeated id replaces its
            // earlier notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence channelName = getString(R.string.channel_name);
                String description = getString(R.string.channel_description);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(unusedTag, channelName, importance);
                channel.setDescription(description);
                // Register the channel with the system. You can't change the importance
                // or other notification behaviors after this.
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
                notificationManager.notify(id, notificationBuilder.build());
            } else {
                //notification manager is used to push notification to system
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
                notificationManagerCompat.notify(id, notificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as showNotificationWithId, with the same intent extras, channel and
     * id handling, and the picture again fetched from deepLink.
     */
    private void showNotificationWithIdAndUrl(String messageBody, String messageTitle, Bitmap imgBitmap, int id, String imageUrl,String deepLink) {
        try {
            Intent i = new Intent(this, LauncherActivity.class);
            i.putExtra(PreferenceKeys.keyFor(unusedTag), id);
            i.putExtra(ApiClientSettings.textFor(unusedTag), messageBody);
            i.putExtra(PreferenceKeys.keyFor(unusedTag), messageTitle);
            i.putExtra(ApiClientSettings.textFor(unusedTag), deepLink);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(i);
            // Request code 0 matches showNotificationWithId, so both methods share and update one
            // PendingIntent.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,unusedTag)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(messageBody)
                    .setContentText(messageTitle)
                    .setTicker(getString(R.string.app_name))
                    .setContentIntent(resultPendingIntent);

            //checking image url and adding to the notification if available
            if(deepLink!=null){
                Bitmap bitmap =downloadBitmap(deepLink);
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(null)).setLargeIcon(bitmap);
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence channelName =getString(R.string.channel_name);
                String description = getString(R.string.channel_description);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(unusedTag, channelName, importance);
                channel.setDescription(description);
                // Register the channel with the system. You can't change the importance
                // or other notification behaviors after this.
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
                // Posting under an id that is already showing updates that notification in place
                // instead of adding a new one.
                notificationManager.notify(id,notificationBuilder.build());
            }else{
                //notification manager is used to push notification to system
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
                notificationManagerCompat.notify(id ,notificationBuilder.build());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts an auto-cancelling text notification built from the messageTitle and messageBody
     * fields, with the default notification sound. Exceptions are printed and nothing is posted.
     */
    final void showDefaultNotification() {
        try {
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
            intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
            // Without FLAG_UPDATE_CURRENT, an existing matching PendingIntent with request code 0
            // is reused as it is.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            NotificationManager notifManager = (NotificationManager) getSystemService(ApiClientSettings.textFor(unusedTag));
            String id = PreferenceKeys.keyFor(unusedTag);
            // Importance, lights and vibration take effect only the first time a channel with this
            // id is created. Later calls cannot change them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(id, ApiClientSettings.textFor(unusedTag), NotificationManager.IMPORTANCE_MAX);
                channel.setDescription(PreferenceKeys.keyFor(unusedTag));
                channel.enableLights(true);
                channel.setVibrationPattern(new long[0]);
                channel.enableVibration(true);
                notifManager.createNotificationChannel(channel);
            }
            // Priority and sound on the builder apply below Android O. From O onward the channel's
            // settings govern instead.
            NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(this, id)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(messageTitle)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentText(messageBody)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_MAX);
            Notification n = nBuilder.build();
            // Id 1 is shared with showBigPictureNotification, so each of them replaces what the
            // other last posted.
            notifManager.notify(1, n);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues PicassoLoadRunnable1 for the url on the main looper and returns at once. The runnable
     * runs later on the main thread, after onMessageReceived may already have finished.
     */
    public void postToMainThread(String url) {
        try {
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new PicassoLoadRunnable1(this, url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same channel and notification as showDefaultNotification, adding the bitmap as
     * the big picture and large icon. The title and body are read when this runs, so they belong
     * to whichever message last set the fields.
     */
    void showBigPictureNotification(Bitmap bitmap) {
        try {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.bigPicture(bitmap);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
            intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            NotificationManager notifManager = (NotificationManager) getSystemService(ApiClientSettings.textFor(unusedTag));
            String id = PreferenceKeys.keyFor(unusedTag);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(id, ApiClientSettings.textFor(unusedTag), NotificationManager.IMPORTANCE_MAX);
                channel.setDescription(PreferenceKeys.keyFor(unusedTag));
                channel.enableLights(true);
                channel.setVibrationPattern(new long[0]);
                channel.enableVibration(true);
                notifManager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(this, id)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(messageTitle)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentText(messageBody)
                    .setContentIntent(pendingIntent)
                    .setStyle(style)
                    .setLargeIcon(bitmap)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_MAX);
            Notification n = nBuilder.build();
            // Posted under id 1, replacing any default notification still showing.
            notifManager.notify(1, n);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as sendBigPictureNotification, with the channel id taken from PreferenceKeys and
     * the channel name from ApiClientSettings.
     */
    private void sendImageNotification(String title, String message, String deepLink, String imageUrl) {
        String channelId = PreferenceKeys.keyFor(unusedTag);

        NotificationCompat.Builder bCreator = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(buildContentIntent(deepLink))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        //checking image url and adding to the notification if available
        if (imageUrl != null) {
            Bitmap bitmap = downloadBitmap(imageUrl);
            bCreator.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(null)).setLargeIcon(bitmap);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    ApiClientSettings.textFor(unusedTag),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(PreferenceKeys.keyFor(unusedTag));
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // Shares id 0 with sendBigPictureNotification.
        notificationManagerCompat.notify(0, bCreator.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // getData returns the message's data map. A key the sender did not include yields null
        // here and in the reads below.
        String type = remoteMessage.getData().get(PreferenceKeys.keyFor(unusedTag));
        // String concatenation turns a null type into the text "null" in the log.
        Log.i(ApiClientSettings.textFor(unusedTag), PreferenceKeys.keyFor(unusedTag) + type);
        try {
            messageTitle = remoteMessage.getData().get(ApiClientSettings.textFor(unusedTag));
            messageBody = remoteMessage.getData().get(PreferenceKeys.keyFor(unusedTag));
            String bit = remoteMessage.getData().get(ApiClientSettings.textFor(unusedTag));
            String imgUrl = remoteMessage.getData().get(PreferenceKeys.keyFor(unusedTag));
            // A new DatabaseHelper is created for each message received.
            notificationStore = new DatabaseHelper(this);
            // Only the picture value decides the path. If it is present, the main-thread runnable
            // handles it; if not, a text notification is posted right away from the fields just
            // set.
            if (bit != null) {
                postToMainThread(bit);
            }
            else{
                showDefaultNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the pending intent that opens LauncherActivity with the given deep link.
     */
    private PendingIntent buildContentIntent(String deepLink) {
        // The intent carries only the deep link extra; title and body are not included.
        Intent deepLinkIntent = new Intent(this, LauncherActivity.class);

        // Starting an activity from a non-activity context such as this service needs
        // FLAG_ACTIVITY_NEW_TASK.
        deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        deepLinkIntent.putExtra(ApiClientSettings.textFor(unusedTag), deepLink);
        // Every notification built through this method uses request code 1 with
        // FLAG_UPDATE_CURRENT, so one shared PendingIntent holds the latest deep link. Tapping an
        // older notification delivers that latest link.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, deepLinkIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }


    /**
     * Downloads the image at the given url and returns it as a bitmap, or null on failure.
     */
    public Bitmap downloadBitmap(String strURL) {
        // Runs on the calling thread and blocks until the response is read or fails.
        try {
            URL url = new URL(strURL);
            // The cast assumes an http or https url. A url such as file:/x opens another
            // connection type, and the resulting ClassCastException is logged by the last catch.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data that is not an image, so null can also come back
            // without any exception.
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(PreferenceKeys.keyFor(unusedPublicTag), ApiClientSettings.textFor(unusedPublicTag) + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Starts ImageDownloadTask on a new thread and returns at once. The first call therefore
     * returns null, and a later call may return the image from an earlier url.
     */
    private Bitmap loadBitmapAsync(String imageUrl) {
        // A null url returns null without starting a thread.
        if (imageUrl == null) return null;
        Thread loadThread = new Thread(new ImageDownloadTask(this, imageUrl));
        loadThread.start();
        // returns the current value; the new download completes later
        return downloadedBitmap;
    }
}
