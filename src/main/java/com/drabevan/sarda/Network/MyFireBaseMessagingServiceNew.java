/*
 * Receives Firebase data messages and turns them into notifications that open the launcher screen.
 * onMessageReceived stores the message title and body in fields. When the payload has an image
 * URL, it posts a PicassoLoadRunnable to the main looper, and otherwise it calls
 * showBasicNotification at once. showBasicNotification and showBigPictureNotification read the
 * title and body fields instead of taking parameters, so those fields must be set before either
 * one runs. The other builders take their text as arguments and call downloadBitmap, which blocks
 * on an HTTP fetch, whenever an image URL is given.
 */
package com.drabevan.sarda.Network;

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
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.util.keys.CategoryKeys;
import com.drabevan.sarda.database.DatabaseHelper;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MyFireBaseMessagingServiceNew extends FirebaseMessagingService {
    private static final String EMPTY_KEY = "";
    /**
     * Serves as the channel id both for the builder and for the channel registered in
     * showNotificationWithImage and showMessageNotification, so the posted notification always
     * targets the channel just created.
     */
    public static final String EMPTY_TAG = "";
    /**
     * Overwritten by every incoming message in onMessageReceived and read later by the
     * notification builders that take no text arguments, so a newer message replaces the text of
     * any pending one.
     */
    String body;
    DatabaseHelper channelSettings;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    /**
     * Built once per service instance, with this service passed in as its constructor argument.
     */
    Target picassoTarget = new BigImageTarget(this);

    /**
     * Posts a text-only notification from the title and body fields, which is the path taken when
     * a message has no image URL.
     */
    final void showBasicNotification() {
        try {
            String title = this.title;
            String body1 = this.body;
            Uri notificationSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            PendingIntent intentAction;
            // From Android 12 (S) on, a PendingIntent must declare its mutability, so that branch
            // passes FLAG_IMMUTABLE. Older versions use FLAG_ONE_SHOT, which lets the intent fire
            // only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                intentAction = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                intentAction = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(Question.decodeString(""));
            String channelId = CategoryKeys.decode("");
            // Channels exist only from Android 8 (O). Creating a channel again with an id that
            // already exists does not make a second one, so this runs safely on every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, Question.decodeString(""), NotificationManager.IMPORTANCE_MAX);
                notificationChannel.setDescription(CategoryKeys.decode(""));
                notificationChannel.enableLights(true);
                notificationChannel.setVibrationPattern(new long[0]);
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            //Set notification information:
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setSound(notificationSoundURI)
                    .setContentText(body1)
                    .setContentIntent(intentAction)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_MAX);

            //Send the notification:
            int randomNumber = 1;
            // The id is fixed at 1 here and in showBigPictureNotification, so each new basic or
            // big-picture notification replaces the one still showing instead of stacking.
            notificationManager.notify(randomNumber, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String title;


    Bitmap cachedBitmap = null;

    /**
     * Starts a BitmapDownloadRunnable thread for the URL and returns cachedBitmap at once, without
     * waiting for that thread. The value returned is whatever the field held before the call,
     * which starts as null. A null url returns null and starts no thread.
     */
    private Bitmap fetchBitmapAsync(String url) {
        if (url == null) {
            return null;
        }

        Thread t = new Thread(new BitmapDownloadRunnable(this, url));
        t.start();
        return cachedBitmap;
    }

    /**
     * Builds a notification whose tap opens the launcher screen with seenCount, title, message and
     * largeIconUrl as extras. seenCount is also the notify id, so a repeated count replaces the
     * earlier notification. When largeIconUrl is set, the image is fetched synchronously with
     * downloadBitmap on the calling thread.
     */
    private void showNotificationWithImage(String title, String message, Bitmap image, int seenCount, String largeIconUrl) {
        try {
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.putExtra(CategoryKeys.decode(""), seenCount);
            intent.putExtra(Question.decodeString(""), title);
            intent.putExtra(CategoryKeys.decode(""), message);
            intent.putExtra(Question.decodeString(""), largeIconUrl);

            // addNextIntentWithParentStack places any parent activities declared for the launcher
            // activity ahead of it, so Back from the opened screen walks up that chain.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(intent);
            // FLAG_UPDATE_CURRENT swaps the extras of an existing matching pending intent for
            // these ones. With request code 0 shared across calls, a tap on any of these
            // notifications delivers the latest values.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, EMPTY_TAG)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setTicker(getString(R.string.app_name))
                    .setContentIntent(resultPendingIntent);
            if (largeIconUrl != null) {
                Bitmap bitmap = downloadBitmap(largeIconUrl);
                // The same bitmap becomes both the expanded picture and the collapsed large icon.
                // bigLargeIcon(null) hides the large icon once expanded, so the picture does not
                // show twice. A failed download gives null here.
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null)).setLargeIcon(bitmap);
            }
            NotificationManager notificationManager;
            // On Android 8 and later, the channel is registered right before notify, because a
            // notification posted to an unknown channel is not shown. Older versions post through
            // NotificationManagerCompat, where channels play no part.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.channel_name);
                String description = getString(R.string.channel_description);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(EMPTY_TAG, name, importance);
                channel.setDescription(description);
                // Register the channel with the system; you can't change the importance
                // or other notification behaviors after this
                notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
                notificationManager.notify(seenCount, builder.build());
            } else {
                NotificationManagerCompat notificationManager1 = NotificationManagerCompat.from(this);
                notificationManager1.notify(seenCount, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the same notification as showBasicNotification, with the same channel, pending intent
     * and id 1, but expanded with the given bitmap as both the big picture and the large icon. It
     * therefore replaces a basic notification that is still on screen.
     */
    void showBigPictureNotification(Bitmap image) {
        try {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(image);


            String title = this.title;
            String body1 = this.body;
            Uri notificationSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            PendingIntent intentAction;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                intentAction = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                intentAction = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(Question.decodeString(""));
            String channelId = CategoryKeys.decode("");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, Question.decodeString(""), NotificationManager.IMPORTANCE_MAX);
                notificationChannel.setDescription(CategoryKeys.decode(""));
                notificationChannel.enableLights(true);
                notificationChannel.setVibrationPattern(new long[0]);
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            //Set notification information:
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setSound(notificationSoundURI)
                    .setContentText(body1)
                    .setContentIntent(intentAction)
                    .setStyle(bigPictureStyle)
                    .setLargeIcon(image)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_MAX);

            //Send the notification:
            int randomNumber = 1;
            notificationManager.notify(randomNumber, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a notification with the body argument as content title and the title argument as
     * content text. A tap opens the launcher screen carrying videoUrl, through
     * createPendingIntent.
     */
    private void showImageNotification(String body, String title, String image, String videoUrl) {
        String channelId = Question.decodeString("");
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(body)
                .setContentText(title)
                .setContentIntent(createPendingIntent(videoUrl))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // A null image keeps the plain style. A non-null one is downloaded on the calling thread,
        // so this method blocks for the whole fetch before anything is posted.
        if (image != null) {
            Bitmap bitmap = downloadBitmap(image);
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null)).setLargeIcon(bitmap);
        }

        // The channel is registered before notify on Android 8 and later, so the posted
        // notification has a channel to land in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, CategoryKeys.decode(""), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(Question.decodeString(""));
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(MyFireBaseMessagingServiceNew.this);
        // showLinkNotification also uses id 0, so each image or link notification replaces the
        // previous one from either method.
        notificationManager.notify(0, notificationBuilder.build());

    }

    /**
     * Wraps a launcher intent that carries videoUrl as an extra. Request code 1 keeps it apart
     * from the request-code-0 pending intents built elsewhere in this service. FLAG_UPDATE_CURRENT
     * overwrites the extra on each call, so an older notification still on screen opens with the
     * newest URL.
     */
    private PendingIntent createPendingIntent(String videoUrl) {
        Intent videoIntent = new Intent(this, LauncherActivity.class);
        // NEW_TASK is needed because the activity is started from a service context, which has no
        // task of its own.
        videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        videoIntent.putExtra(Question.decodeString(""), videoUrl);
        PendingIntent videoPendingIntent = PendingIntent.getActivity(this, 1, videoIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return videoPendingIntent;
    }

    /**
     * Follows the same steps as showImageNotification, with the same pending intent and id 0. The
     * only difference is that the channel id comes from CategoryKeys, and the channel name and
     * description come from the other helper.
     */
    private void showLinkNotification(String body, String title, String image, String videoUrl) {
        String channelId = CategoryKeys.decode("");
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(body)
                .setContentText(title)
                .setContentIntent(createPendingIntent(videoUrl))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        if (image != null) {
            Bitmap bitmap = downloadBitmap(image);
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null)).setLargeIcon(bitmap);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, Question.decodeString(""), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(CategoryKeys.decode(""));
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(MyFireBaseMessagingServiceNew.this);
        notificationManager.notify(0, notificationBuilder.build());

    }

    /**
     * Runs once for each received data message, on a Firebase worker thread rather than the main
     * thread.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // messageData is only logged. The branch below depends on the image URL alone.
        String messageData = remoteMessage.getData().get(CategoryKeys.decode(""));
        Log.i(Question.decodeString(""), CategoryKeys.decode("") + messageData);

            try {
                // Title and body are stored in fields rather than locals because the builders
                // called from here read them from the fields. A missing key in the data map stores
                // null.
                title = remoteMessage.getData().get(Question.decodeString(""));
                body = remoteMessage.getData().get(CategoryKeys.decode(""));
                String imageUrl = remoteMessage.getData().get(Question.decodeString(""));
                String videoUrl = remoteMessage.getData().get(CategoryKeys.decode(""));

                // Only null counts as no image. An empty string still takes the main-thread image
                // path.
                if (imageUrl != null) {
                    loadImageOnMainThread(imageUrl);
                } else {
                    showBasicNotification();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    /**
     * Posts a PicassoLoadRunnable for the URL to the main looper's queue and returns at once. The
     * Handler is bound to the main looper, so the runnable runs later on the UI thread, not on the
     * messaging thread that called this method.
     */
    public void loadImageOnMainThread(String imageUrl) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new PicassoLoadRunnable(this, imageUrl));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as showNotificationWithImage: a back-stack pending intent with the id,
     * title, message and image URL as extras, then a synchronous fetch when imageUrl is set.
     * notificationId is the notify id, so reusing an id replaces the earlier notification.
     */
    private void showMessageNotification(String title, String message, Bitmap image, int notificationId, String subText, String imageUrl) {
        try {
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.putExtra(CategoryKeys.decode(""), notificationId);
            intent.putExtra(Question.decodeString(""), title);
            intent.putExtra(CategoryKeys.decode(""), message);
            intent.putExtra(Question.decodeString(""), imageUrl);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(intent);
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, EMPTY_TAG)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setTicker(getString(R.string.app_name))
                    .setContentIntent(resultPendingIntent);
            if (imageUrl != null) {
                Bitmap bitmap = downloadBitmap(imageUrl);
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null)).setLargeIcon(bitmap);
            }
            NotificationManager notificationManager;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.channel_name);
                String description = getString(R.string.channel_description);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // Registering the channel here, before notify, means the notification always has a
                // channel to land in on Android 8 and later.
                NotificationChannel channel = new NotificationChannel(EMPTY_TAG, name, importance);
                channel.setDescription(description);
                // Register the channel with the system; you can't change the importance
                // or other notification behaviors after this
                notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
                notificationManager.notify(notificationId, builder.build());
            } else {
                NotificationManagerCompat notificationManager1 = NotificationManagerCompat.from(this);
                notificationManager1.notify(notificationId, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs a blocking HTTP fetch of the URL and decodes the stream with BitmapFactory, which
     * itself returns null when the bytes are not an image. Because it waits on the network, it
     * must not run on the main thread, where Android throws NetworkOnMainThreadException.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            try {
                URL realURL = new URL(url);
                HttpURLConnection con = (HttpURLConnection) realURL.openConnection();
                con.setDoInput(true);
                con.connect();
                InputStream bitmapInputStream = con.getInputStream();
                return BitmapFactory.decodeStream(bitmapInputStream);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } catch (Exception e) {
            Log.e(CategoryKeys.decode(""), Question.decodeString("") + e.getLocalizedMessage());
            return null;
        }
    }
}
