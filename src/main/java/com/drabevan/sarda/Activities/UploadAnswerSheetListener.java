/*
 * Checks a theory-paper attempt before upload: it reads counts and timing from
 * Upload_TheoryPaper's sharedPreferences and passes them to helper.validateAnswer. A null or empty
 * result, or one matching the given pattern, shows the upload toast; any other result calls
 * deleteAnswers, but only while hasInternet() reports a connection.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.R;

class UploadAnswerSheetListener implements View.OnClickListener {
    final Upload_TheoryPaper paper;

    @Override
    public void onClick(View view) {
        try {
            // Absent keys read as 0; a key stored under another type makes getInt or getLong throw
            // ClassCastException, which the catch below prints, leaving the click without effect.
            int totalQuestions = paper.sharedPreferences.getInt(com.drabevan.sarda.common.SettingsKeyDecoder.decode(""), 0);
            long answeredCount = paper.sharedPreferences.getLong(com.drabevan.sarda.Models.KeyDecoder.decode(""), 0);
            long skippedCount = paper.sharedPreferences.getLong(com.drabevan.sarda.common.SettingsKeyDecoder.decode(""), 0);
            paper.sharedPreferences.getInt(com.drabevan.sarda.Models.KeyDecoder.decode(""), 0);
            long timeSpent = paper.sharedPreferences.getLong(com.drabevan.sarda.common.SettingsKeyDecoder.decode(""), 0);
            long attemptedFlag = paper.sharedPreferences.getLong(com.drabevan.sarda.Models.KeyDecoder.decode(""), 0);
            
            // Arguments go in a different order from the reads: answeredCount, skippedCount, then
            // the int totalQuestions, then timeSpent and attemptedFlag.
            String hasValidAnswers = paper.helper.validateAnswer(answeredCount, skippedCount, 
                    totalQuestions, timeSpent, attemptedFlag);
            
            if (hasValidAnswers == null || hasValidAnswers.isEmpty()) {
                Toast.makeText(paper.getApplicationContext(),
                        paper.resources.getString(R.string.Upload_TheoryPaper_Upload_Answer_Sheet), 
                        Toast.LENGTH_LONG).show();
            } else if (hasValidAnswers.matches("")) {
                Toast.makeText(paper.getApplicationContext(),
                        paper.resources.getString(R.string.Upload_TheoryPaper_Upload_Answer_Sheet), 
                        Toast.LENGTH_LONG).show();
            } else {
                // Offline, the click ends here with neither a toast nor a deletion.
                if (paper.hasInternet()) {
                    paper.deleteAnswers();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    UploadAnswerSheetListener(Upload_TheoryPaper paper) {
        this.paper = paper;
    }
}
