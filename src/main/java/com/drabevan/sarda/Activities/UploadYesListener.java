/*
 * When pressed, sends the screen's filePath to uploadFile if hasInternet is true. filePath is read
 * at click time, not at construction, so the latest chosen file is sent.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

// "Yes" of the upload confirmation: sends the chosen answer sheet.
class UploadYesListener implements DialogInterface.OnClickListener {
    final Upload_TheoryPaper paper;

    UploadYesListener(Upload_TheoryPaper paper) {
        this.paper = paper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (paper.hasInternet())
                paper.uploadFile(paper.filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
