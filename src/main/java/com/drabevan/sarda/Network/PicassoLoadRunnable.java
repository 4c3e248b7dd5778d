/*
 * Loads imageUrl into the service's picassoTarget; the field keeps the target reachable, since
 * Picasso holds targets weakly.
 */
package com.drabevan.sarda.Network;

import com.squareup.picasso.Picasso;

class PicassoLoadRunnable implements Runnable {
    final MyFireBaseMessagingServiceNew service;
    final String imageUrl;

    PicassoLoadRunnable(MyFireBaseMessagingServiceNew service, String url) {
        this.service = service; this.imageUrl = url;
    }

    @Override
    public void run() {
        Picasso.get().load(imageUrl).into(service.picassoTarget);
    }
}
