/*
 * Picasso callback that hands a loaded bitmap to the service's big-picture notification and falls
 * back to its basic notification when the load fails.
 */
package com.drabevan.sarda.Network;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class BigImageTarget implements Target {
    final MyFireBaseMessagingServiceNew service;
    BigImageTarget(MyFireBaseMessagingServiceNew service) { this.service = service; }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        service.showBigPictureNotification(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        service.showBasicNotification();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {}
}
