/*
 * Downloads an image over HTTP on whatever thread runs it and decodes it into a Bitmap. The result
 * is not returned; it is stored in the service's downloadedBitmap field, so readers see it only
 * after the download ends.
 */
package com.drabevan.sarda.Network;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageDownloadTask implements Runnable {
    final MyFireBaseMessagingServiceNew1 service;
    final String url;

    ImageDownloadTask(MyFireBaseMessagingServiceNew1 service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // If the stream is not a decodable image, decodeStream returns null and that null
            // replaces any earlier bitmap. An exception thrown before this line leaves the field
            // unchanged.
            service.downloadedBitmap = BitmapFactory.decodeStream(input);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
