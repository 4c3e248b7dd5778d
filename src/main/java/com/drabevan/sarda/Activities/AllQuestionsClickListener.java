/*
 * Switches the MCQ report screen to its all-questions view on click. It retitles the screen and
 * colours the "all" button red while setting the right and wrong buttons white. It then reloads
 * the activity's stored html string into its web view. The listener reads and writes only fields
 * of the activity passed to its constructor.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class AllQuestionsClickListener implements View.OnClickListener
{
    final com.drabevan.sarda.Activities.MCQReportActivity activity;

    @Override
    public void onClick(View view)
    {
        this.activity.titleText.setText(this.activity.resources.getString(R.string.MCQReportActivity_All_Questions));
        this.activity.allButton.setTextColor(this.activity.getApplication().getResources().getColor(R.color.red));
        this.activity.rightButton.setTextColor(this.activity.getApplication().getResources().getColor(R.color.white));
        this.activity.wrongButton.setTextColor(this.activity.getApplication().getResources().getColor(R.color.white));
        // The full html string is loaded again rather than filtered in place, so whatever the web
        // view showed before is replaced.
        this.activity.myWebView.loadDataWithBaseURL(com.drabevan.sarda.Models.ApiErrorFields.decode(""), this.activity.html, com.drabevan.sarda.EncodedStrings.decode(""), "", null);
    }

    AllQuestionsClickListener(com.drabevan.sarda.Activities.MCQReportActivity activity)
    {
        this.activity = activity;
    }
}
