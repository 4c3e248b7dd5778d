/*
 * Loads imageUrl into the second service's picassoTarget, which stays reachable through that field
 * because Picasso holds targets weakly.
 */
package com.drabevan.sarda.Network;

import com.squareup.picasso.Picasso;

class PicassoLoadRunnable1 implements Runnable {
    final MyFireBaseMessagingServiceNew1 service;
    final String imageUrl;

    PicassoLoadRunnable1(MyFireBaseMessagingServiceNew1 service, String url) {
        this.service = service; this.imageUrl = url;
    }

    @Override
    public void run() {
        Picasso.get().load(imageUrl).into(service.picassoTarget);
    }
}
