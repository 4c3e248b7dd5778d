/*
 * Click handler that switches an MCQReportActivity to its wrong-questions view. It sets the title,
 * colours the all and right buttons white and the wrong button red, and loads the activity's html3
 * markup into its WebView.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.ConnectionConfig;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.PlaybackState;

class MCQReportClickListener implements View.OnClickListener {

    final MCQReportActivity activity;

    MCQReportClickListener(MCQReportActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // The title comes from the activity's own resources field, while the colours are read
        // through the Application's Resources.
        activity.titleText.setText(activity.resources.getString(R.string.MCQReportActivity_Wrong_Questions));
        activity.allButton.setTextColor(activity.getApplication().getResources().getColor(R.color.white));
        activity.rightButton.setTextColor(activity.getApplication().getResources().getColor(R.color.white));
        activity.wrongButton.setTextColor(activity.getApplication().getResources().getColor(R.color.red));
        activity.myWebView.loadDataWithBaseURL(ConnectionConfig.getText(""), activity.html3, PlaybackState.getText(""), "", null);
    }
}
