/*
 * Click handler that launches a system screen by a decoded intent action and then closes the given
 * dialog.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final ContentAdapter contentAdapter;
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        try {
            Intent settingsIntent = new Intent();
            settingsIntent.setAction(com.drabevan.sarda.Models.FrameInfo.decode(""));
            this.contentAdapter.activity.startActivity(settingsIntent);
            // Dismiss runs only after startActivity returns. If the launch throws, the dialog
            // stays open and the exception is printed.
            this.dialog.dismiss();
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }

    SettingsClickListener(ContentAdapter adapter, Dialog dialog) {
        this.contentAdapter = adapter;
        this.dialog = dialog;
    }
}
