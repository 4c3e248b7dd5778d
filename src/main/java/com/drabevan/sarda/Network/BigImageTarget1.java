/*
 * Picasso callback that passes a loaded bitmap to the second service's big-picture notification
 * and, when loading fails, shows its default notification instead.
 */
package com.drabevan.sarda.Network;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class BigImageTarget1 implements Target {
    final MyFireBaseMessagingServiceNew1 service;
    BigImageTarget1(MyFireBaseMessagingServiceNew1 service) { this.service = service; }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        service.showBigPictureNotification(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        service.showDefaultNotification();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {}
}
