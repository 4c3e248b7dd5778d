/*
 * Decodes the image at imageUrl into the receiver's shared bitmap, then reposts through the
 * receiver's builder and manager; both outcomes post id 0, replacing whatever that id shows. run()
 * blocks on network I/O, so it must stay off the main thread.
 */
package com.drabevan.sarda.Network;

import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the notification's big picture, applies it and reposts the notification;
 * on failure the notification is posted without the picture.
 */
class BigPictureLoader implements Runnable {
    final FcmBroadcastReceiver receiver;
    final String imageUrl;

    BigPictureLoader(FcmBroadcastReceiver receiver, String imageUrl) {
        this.receiver = receiver;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(imageUrl);
            // try-with-resources closes the stream even if decoding throws; decodeStream returns
            // null for undecodable data, and that null then goes to bigPicture.
            try (InputStream in = url.openConnection().getInputStream()) {
                receiver.bitmap = BitmapFactory.decodeStream(in);
            }
            receiver.notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(receiver.bitmap));
            receiver.notificationManager.notify(0, receiver.notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
            receiver.bitmap = null;
            receiver.notificationManager.notify(0, receiver.notificationBuilder.build());
        }
    }
}
