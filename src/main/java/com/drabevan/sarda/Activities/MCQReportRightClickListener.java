/*
 * Click handler that switches the MCQ report to its right-answers view: it sets the title, marks
 * the right button red and the others white, then loads the activity's html2 markup into the web
 * view.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class MCQReportRightClickListener implements View.OnClickListener {
    final MCQReportActivity activity;

    @Override
    public void onClick(View v) {
        activity.titleText.setText(activity.resources.getString(R.string.MCQReportActivity_Right_Questions));
        activity.allButton.setTextColor(activity.getApplication().getResources().getColor(R.color.white));
        activity.rightButton.setTextColor(activity.getApplication().getResources().getColor(R.color.red));
        activity.wrongButton.setTextColor(activity.getApplication().getResources().getColor(R.color.white));
        // The base URL and MIME type come from lookupAlt("") calls; the encoding is empty and the
        // history URL is null.
        activity.myWebView.loadDataWithBaseURL(com.drabevan.sarda.Models.ContactCard.lookupAlt(""), activity.html2, com.drabevan.sarda.Models.ProductItem.lookupAlt(""), "", null);
    }

    MCQReportRightClickListener(MCQReportActivity activity) {
        this.activity = activity;
    }
}
