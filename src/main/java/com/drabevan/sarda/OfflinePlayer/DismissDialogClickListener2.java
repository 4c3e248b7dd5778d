/*
 * Click listener that opens the speed selection sheet and then dismisses the activity's bottom
 * sheet; an exception from either call is printed and swallowed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    final NewRioActivity_Local outer;

    @Override
    public void onClick(View view) {
        try {
            outer.showSpeedSelectsSheet();
            // Runs only after the speed sheet is shown, so if showing it throws, the bottom sheet
            // stays open.
            outer.bottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissDialogClickListener2(NewRioActivity_Local outer) {
        this.outer = outer;
    }
}
