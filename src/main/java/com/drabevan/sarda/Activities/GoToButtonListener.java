package com.drabevan.sarda.Activities;

import android.view.View;

// Go-to button of the test screen: opens the grid of question numbers.
class GoToButtonListener implements View.OnClickListener {
    final renderTest activity;

    GoToButtonListener(renderTest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showQuestionGrid();
    }
}
