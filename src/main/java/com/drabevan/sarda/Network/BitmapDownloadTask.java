/*
 * Background download of the image at the URL given to the constructor, decoding it into a Bitmap
 * off the calling thread. The params passed to execute are not read; only the stored imageUrl is
 * used. Title, message, context and service are kept on the instance, and onPostExecute only calls
 * the superclass.
 */
package com.drabevan.sarda.Network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {
    final MyFireBaseMessagingServiceNew1 service;
    private Context context;
    private String message;
    private String title;
    private String imageUrl;

    public BitmapDownloadTask(MyFireBaseMessagingServiceNew1 service, Context context, String title, String message, String imageUrl) {
        super();
        this.service = service;
        this.context = context;
        this.title = title;
        this.message = message;
        this.imageUrl = imageUrl;
    }

    /**
     * Returns null for a malformed URL, any IOException, or data BitmapFactory cannot decode, so
     * callers must treat null as failure.
     */
    @Override
    protected Bitmap doInBackground(String... params) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream in = conn.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);

    }



}
