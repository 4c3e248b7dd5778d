/*
 * Click handler that dismisses the couponDialog of the MainActivity passed to its constructor.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainDialogDismissListener2 implements View.OnClickListener {
    final MainActivity Outer;

    MainDialogDismissListener2(MainActivity activity) {
        this.Outer = activity;
    }

    @Override
    public void onClick(View view) {
        Outer.couponDialog.dismiss();
    }
}
