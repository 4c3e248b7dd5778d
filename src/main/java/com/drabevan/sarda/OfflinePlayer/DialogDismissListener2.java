/*
 * Click listener that dismisses the activity's bottom sheet; an exception from dismissing is
 * printed and swallowed rather than thrown out of the click.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
    final NewRioActivity_Local activity;

    DialogDismissListener2(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            this.activity.bottomSheet.dismiss();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
