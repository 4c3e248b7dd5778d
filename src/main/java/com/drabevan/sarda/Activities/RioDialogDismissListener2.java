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
            this.rioActivity.setPlaybackSpeed(0.5f);
            this.rioActivity.speedSelectSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
