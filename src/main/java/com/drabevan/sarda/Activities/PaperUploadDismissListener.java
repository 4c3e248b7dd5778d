/*
 * Click handler on the theory paper upload screen that opens the file picker and then dismisses
 * the dialog; if opening the picker throws, the dialog stays open.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class PaperUploadDismissListener
    implements View.OnClickListener
{
    final Upload_TheoryPaper activity;

    @Override
    public void onClick(View view)
    {
        try
        {
            activity.openFilePicker();
            activity.dialog.dismiss();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    PaperUploadDismissListener(Upload_TheoryPaper paper)
    {
        this.activity = paper;
    }
}
