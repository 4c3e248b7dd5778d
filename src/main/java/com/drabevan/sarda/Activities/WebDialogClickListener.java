/*
 * Dialog button handler for WebActivity that only dismisses the dialog, whichever button index i
 * is passed.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class WebDialogClickListener implements DialogInterface.OnClickListener {
        final WebActivity activity;

        WebDialogClickListener(WebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int i) {

            dialog.dismiss();

        }

    }
