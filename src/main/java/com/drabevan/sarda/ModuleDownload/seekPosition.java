/*
 * Click handler that stores the rating bar's value on the adapter, sends it when online, then
 * closes the adapter's dialog.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class seekPosition implements View.OnClickListener {
    final ContentAdapter contentAdapter;

    @Override
    public void onClick(View view) {
        try {
            contentAdapter.ratingText = String.valueOf(contentAdapter.ratingBar.getRating());
            // Offline, the rating is kept but not sent.
            if (contentAdapter.isNetworkAvailable()) {
                contentAdapter.sendRating();
            }
            contentAdapter.deleteDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    seekPosition(ContentAdapter contentAdapter) {
        this.contentAdapter = contentAdapter;
    }
}
