package com.drabevan.sarda.Activities;

import android.view.View;

// "Yes" of the end-exam dialog: stops both timers and ends the exam.
class EndExamClickListener implements View.OnClickListener {
    final renderTest owner;

    EndExamClickListener(renderTest activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (owner.retryTimer != null)
                owner.retryTimer.cancel();
            if (owner.timer != null)
                owner.timer.cancel();
            owner.cancelAndProceed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
