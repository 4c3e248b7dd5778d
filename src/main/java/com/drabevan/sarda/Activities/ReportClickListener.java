/*
 * Builds a score summary from the report activity's counts and loads it into that activity's
 * WebView.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Models.ConfigModel;

class ReportClickListener implements android.view.View.OnClickListener {

    final MCQReportActivity reportActivity;

    ReportClickListener(MCQReportActivity MCQReportActivity) {
        this.reportActivity = MCQReportActivity;
    }

    @Override
    public void onClick(View view) {
        // The percentage is truncated toward zero; for example, 7 right of 9 gives 77.77, which
        // becomes 77. With zero questions the float division gives NaN or Infinity, which casts to
        // 0 or Integer.MAX_VALUE.
        int percentage = (int) (reportActivity.rightCount * 100.0f / reportActivity.questions.length);
        // pendingLanguage is reset first, so repeated clicks rebuild the summary rather than
        // appending to the earlier one.
        reportActivity.pendingLanguage = "";
        reportActivity.pendingLanguage += ConfigModel.decode("") + ActionRecord.decode("");
        reportActivity.pendingLanguage += ConfigModel.decode("") + reportActivity.questions.length + ActionRecord.decode("") +
                reportActivity.count + ConfigModel.decode("") + reportActivity.rightCount + ActionRecord.decode("") +
                percentage + ConfigModel.decode("");
        // Both the base URL and the history URL are null, and an empty string is passed as the
        // encoding.
        reportActivity.myWebView.loadDataWithBaseURL(null, reportActivity.pendingLanguage, ActionRecord.decode(""), "", null);
    }

}
