package com.drabevan.sarda.Activities;

import android.view.View;

// Add button of the answer-sheet screen: shows the ways to pick the answer sheet.
class AddPhotosListener implements View.OnClickListener {
    final Upload_TheoryPaper paper;

    AddPhotosListener(Upload_TheoryPaper paper) {
        this.paper = paper;
    }

    @Override
    public void onClick(View view) {
        paper.showInstructions();
    }
}
