/*
 * Turns an incoming broadcast into a notification that opens the launcher screen. onReceive reads
 * a message text and an image reference from the intent extras and hands them to showNotification,
 * which builds the notification into the notificationBuilder and notificationManager fields. With
 * no image the notification is posted at once. With an image, downloadBitmap starts a
 * BigPictureLoader thread that is given this receiver, so those fields and bitmap are state shared
 * with that thread.
 */
package com.drabevan.sarda.Network;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.drabevan.sarda.Activities.LauncherActivity;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.util.actions.IntentActions;

public class FcmBroadcastReceiver extends BroadcastReceiver {
    Bitmap bitmap = null;
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;

    private void showNotification(Context context, String messageBody, String image) {
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent fire only once, and FLAG_IMMUTABLE stops whoever
        // fires it from altering the launcher intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        String CHANNEL_ID = IntentActions.decode("");// The id of the channel.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(Question.decodeString(""))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        notificationManager = (NotificationManager) context.getSystemService(IntentActions.decode(""));
        // TextUtils.isEmpty treats both null and an empty string as no image, so only a non-empty
        // reference takes the download path instead of notifying here.
        if (!TextUtils.isEmpty(image)) {
            downloadBitmap(image);
        } else {
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    private Bitmap downloadBitmap(String url) {
        if (url == null) {
            return null;
        }

        Thread t = new Thread(new BigPictureLoader(this, url));
        t.start();
        return bitmap;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getExtras().getString(IntentActions.decode(""));
        String image = intent.getExtras().getString(Question.decodeString(""));
        showNotification(context, message, image);
    }
}
