/*
 * Downloads and decodes an image on whatever thread runs it, storing the result in the service's
 * cachedBitmap field for other service code to read.
 */
package com.drabevan.sarda.Network;

import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class BitmapDownloadRunnable implements Runnable {
    final MyFireBaseMessagingServiceNew service;
    final String url;

    BitmapDownloadRunnable(MyFireBaseMessagingServiceNew service, String url) { this.service = service; this.url = url; }

    @Override
    public void run() {
        try {
            URL u = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream in = conn.getInputStream();
            // decodeStream gives null for undecodable data, so the field can become null; an
            // exception leaves its earlier value untouched.
            service.cachedBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
