/*
 * Click listener that launches an implicit intent built from a named action and then closes the
 * given dialog.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.ZoomRio.zoom.helper.ActionNames;

class OpenActionDialogListener implements View.OnClickListener {
    final ContentAdapter owner;
    final Dialog dialog;

    @Override
    public void onClick(View v) {
        try {
            final Intent implicit = new Intent();
            implicit.setAction(ActionNames.actionOf(""));
            // startActivity throws when no activity handles the action. That skips the dismiss, so
            // the dialog stays open and the exception is only printed.
            owner.activity.startActivity(implicit);
            dialog.dismiss();


        } catch (Exception e) {
            try {


                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();

            }
        }
    }

    OpenActionDialogListener(ContentAdapter owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
