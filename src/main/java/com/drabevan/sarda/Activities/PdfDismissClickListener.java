/*
 * Click handler that dismisses the errorDialog of the owning DisplayPDF, printing and swallowing
 * any exception so it does not escape the click.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class PdfDismissClickListener implements View.OnClickListener
{
    final DisplayPDF owner;

    @Override
    public void onClick(View v)
    {
        try
        {
            owner.errorDialog.dismiss();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    PdfDismissClickListener(DisplayPDF activity)
    {
        owner = activity;
    }
}
