package com.drabevan.sarda.Activities;

import android.view.View;

// "Yes" of the end-section dialog: saves the section's answers and score.
class EndSectionClickListener implements View.OnClickListener {
    final renderTest activity;

    EndSectionClickListener(renderTest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveProgress();
    }
}
