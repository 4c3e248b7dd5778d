/*
 * Click handler that closes the MCQ exam detail report by finishing its activity, returning to the
 * screen beneath it.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ReportCloseClickListener implements View.OnClickListener {
        final MCQExamDetailReport owner;

        @Override
        public void onClick(View v) {
            owner.finish();
        }

    ReportCloseClickListener(MCQExamDetailReport mcqexamdetailreport) {
        owner = mcqexamdetailreport;
    }
}
