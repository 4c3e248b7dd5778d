package com.drabevan.sarda.Activities;

import android.view.View;

// Go-to button of the sectioned test: opens the grid of question numbers.
class GoToClickListener implements View.OnClickListener {
    final particularTestActivity activity;

    GoToClickListener(particularTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showQuestionDialog();
    }
}
