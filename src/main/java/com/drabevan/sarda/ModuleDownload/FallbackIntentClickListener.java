/*
 * Click handler that opens a system screen chosen by decoded intent actions and then closes the
 * adapter's alertDialog.
 */
package com.drabevan.sarda.ModuleDownload;

import android.content.Intent;
import android.view.View;

// Tries the first intent, falls back to a second one, then dismisses the dialog
class FallbackIntentClickListener implements View.OnClickListener {
    final ContentAdapter contentAdapter;

    FallbackIntentClickListener(ContentAdapter adapter) {
        this.contentAdapter = adapter;
    }
    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(com.drabevan.sarda.Network.StreamUtils.decode(""));
            this.contentAdapter.activity.startActivity(intent);
        } catch (Exception ex) {
            try {
                Intent fallback = new Intent();
                fallback.setAction(com.drabevan.sarda.media.PaddedCipher.decode(""));
                this.contentAdapter.activity.startActivity(fallback);
            } catch (Exception nestedEx) {
                nestedEx.printStackTrace();
                // If both launches fail, the method returns early and alertDialog stays open.
                return;
            }
        }
        // Reached only after one of the two launches has succeeded.
        try {
            this.contentAdapter.alertDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
