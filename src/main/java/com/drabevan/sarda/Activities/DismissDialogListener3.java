/*
 * Dismisses the message dialog of the theory paper upload screen on a tap, printing any exception,
 * such as one from a null dialog, instead of letting it end the click.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissDialogListener3 implements View.OnClickListener
{
    final Upload_TheoryPaper outer;


    DismissDialogListener3(Upload_TheoryPaper theoryPaper)
    {
        this.outer = theoryPaper;
    }


    @Override
    public void onClick(View view)
    {
        try
        {
            outer.msgDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
