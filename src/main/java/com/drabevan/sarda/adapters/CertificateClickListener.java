/*
 * Handles a tap on a row's certificate button. It takes the row's record from the controller's
 * list and builds a download address from a stored selection index and the record's file size and
 * artist. The address goes to HomeController.downloadCertificate, which shows progress and fetches
 * the image.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

import com.drabevan.sarda.Models.ConnectionConfig;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.ModuleDownload.ContentCache;

// A row's certificate: its address is made as the sheet's certificate button makes it (ShareClickListener).
class CertificateClickListener implements View.OnClickListener {
    final HomeController controller;
    final CourseViewHolder holder;

    CertificateClickListener(HomeController controller, CourseViewHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // The position is read at tap time, so the record matches where the row sits now. A
            // position of -1 makes get throw, and the catch below absorbs it.
            MediaRecord record = controller.items.get(holder.getAdapterPosition());
            // If no index was stored, the address carries 0 in that place.
            int selectedIndex = controller.prefs.getInt(ContentCache.decode(""), 0);
            String url = new StringBuilder().insert(0, ContentCache.decode("")).append(selectedIndex)
                    .append(ConnectionConfig.decodeKey("")).append(record.getFileSize())
                    .append(ContentCache.decode("")).append(record.getArtist()).toString();
            controller.downloadCertificate(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
