/*
 * Builds and posts notifications from a title, message, intent and optional image URL, and adds
 * static helpers for date parsing, cancelling all notifications and foreground checks.
 * showNotification wraps the intent in a PendingIntent and builds a sound URI from the package
 * name. It then posts a big-picture notification when the image downloads and decodes, or an
 * inbox-style one otherwise. The download runs synchronously on the caller's thread, and Android
 * rejects network access on the main thread, so calls with a URL must come from a worker thread.
 */
package com.drabevan.sarda.Network;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class NotificationHelper {

    private static String cachedText = "";
    /**
     * Used for resources, system services and ringtones, so it must be non-null before any
     * instance method runs.
     */
    private Context context;

    /**
     * Grows by one per inbox notification from this instance and is never reset.
     */
    private int notificationCount = 0;

    /**
     * Uses the fixed ID AppConstants.CODE_SECONDARY, so each big-picture notification replaces the
     * last, unlike the random-ID inbox ones. The summary strips HTML via Html.fromHtml, while the
     * content text keeps the raw message.
     */
    private void showBigPictureNotification(Bitmap bitmap, NotificationCompat.Builder builder, int icon, String title, String message, PendingIntent resultPendingIntent, Uri alarmSound) {
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
        bigPictureStyle.bigPicture(bitmap);

        Notification notification= builder.setSmallIcon(icon).setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(resultPendingIntent)
                .setSound(alarmSound)
                .setStyle(bigPictureStyle)
                .setColor(Color.BLUE)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), icon))
                .setContentText(message).build();

        // Looks up the system service whose name decode returns and casts it to
        // NotificationManager.
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(ProductItem.decode(""));
        notificationManager.notify(AppConstants.CODE_SECONDARY, notification);
    }

    private void showInboxNotification(NotificationCompat.Builder builder, int icon, String title, String message, PendingIntent resultPendingIntent, Uri alarmSound) {
        Random random = new Random();
        // nextInt(8999) yields 0 to 8998, so m lies in 1000 to 9998; two inbox notifications can
        // still draw the same ID and replace each other.
        int m = random.nextInt(9999 - 1000) + 1000;

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        //Inbox Style
        inboxStyle.addLine(message);

        Notification notification = builder.setSmallIcon(icon).setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(resultPendingIntent)
                .setSound(alarmSound)
                .setStyle(inboxStyle)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), icon))
                .setContentText(message)
                .setColor(Color.BLUE)
                .setLights(Color.BLUE, 1000, 300)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setNumber(++notificationCount)
                .build();

        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(NotificationPayload.decode(""));
        notificationManager.notify(m, notification);
    }

    public void showNotification(String title, String message, Intent intent, String imageUrl) {
        // Mutates the caller's intent: with CLEAR_TOP and SINGLE_TOP, an existing instance of the
        // target activity is reused and activities above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for an equal
        // intent, so tapping an older notification may do nothing; FLAG_IMMUTABLE is required on
        // newer Android versions.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        final int icon = R.mipmap.ic_launcher;

        // Prefix from decode, package name, then a suffix from decode; playDefaultSound rebuilds
        // the same URI.
        Uri alarmSound = Uri.parse(NotificationPayload.decode("") + context.getPackageName() + ProductItem.decode(""));

        if(imageUrl != null && !imageUrl.isEmpty()){

            if (imageUrl != null) {
                // Only strings longer than four chars that match WEB_URL are downloaded; "abc"
                // fails the length test and goes straight to the inbox style.
                if (imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {

                    Bitmap bitmap = downloadBitmap(imageUrl);

                    if (bitmap != null) {
                        showBigPictureNotification(bitmap, builder, icon, title, message, resultPendingIntent, alarmSound);
                    } else {
                        showInboxNotification(builder, icon, title, message, resultPendingIntent, alarmSound);
                    }
                } else {
                    showInboxNotification(builder, icon, title, message, resultPendingIntent, alarmSound);
                }
            }
                }
                else {
                    // Only this no-URL branch also plays the sound through RingtoneManager, on top
                    // of the notification's own setSound.
                    showInboxNotification(builder, icon, title, message, resultPendingIntent, alarmSound);
                    playDefaultSound();
                }
    }

    /**
     * Passing null always takes the inbox-plus-sound branch.
     */
    public void showNotification(String title, String message, Intent intent) {
        showNotification(title, message, intent, null);
    }

    /**
     * Returns epoch millis using the default locale and time zone, or 0 on a ParseException, which
     * callers cannot tell apart from the epoch instant itself.
     */
    public static long parseDateToMillis(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat(NotificationPayload.decode(""));
        try {
            Date date = formatter.parse(dateStr);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Cancels every notification this app has shown, including the random-ID inbox ones.
     */
    public static void cancelAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(ProductItem.decode(""));
        nm.cancelAll();
    }

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Starts as true and flips to false only when a process marked IMPORTANCE_FOREGROUND lists
     * this package. Above API 20 it scans running processes; older versions compare the top
     * activity of the most recent task.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(NotificationPayload.decode(""));
        boolean isInBackground = true; // assume background
        final int currentVersion = Build.VERSION.SDK_INT;
        if (currentVersion > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    String[] activeProcesses = processInfo.pkgList;
                    for (String activeProcess : activeProcesses) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> stack = activityManager.getRunningTasks(1);
            ComponentName componentName = stack.get(0).topActivity;
            if (componentName.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    /**
     * Blocks for the whole connection and returns null on an IOException or undecodable data.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap result = null;
        HttpURLConnection conn = null;
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setDoInput(true);
            conn.connect();

            InputStream in = conn.getInputStream();
            result = BitmapFactory.decodeStream(in);
            in.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Any failure, including a null Ringtone, is caught and only printed.
     */
    public void playDefaultSound() {
        try {
            Uri defauktSound = Uri.parse(NotificationPayload.decode("") + context.getPackageName() + ProductItem.decode(""));
            Ringtone r = RingtoneManager.getRingtone(context, defauktSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
