package com.drabevan.sarda.Activities;

import android.view.View;

// "Yes" of the end-section dialog of the sectioned test: closes the dialog and submits the section.
class SectionEndYesClickListener implements View.OnClickListener {
    final particularTestActivity activity;

    SectionEndYesClickListener(particularTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.confirmDialog.dismiss();
            activity.submitResults();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
