/*
 * Bottom sheet option that sets playback speed to 0.5 through applySpeed and then closes the
 * sheet. Any exception is printed and swallowed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class RioDialogDismissListener2 implements View.OnClickListener {
    final NewRioActivity rioActivity;

    RioDialogDismissListener2(NewRioActivity rioActivity) {
        this.rioActivity = rioActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.rioActivity.applySpeed(0.5f);
            this.rioActivity.bottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
