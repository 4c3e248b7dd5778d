/*
 * Click handler that dismisses the PDF activity's messageDialog. Any exception from the call, such
 * as a null dialog, is caught and only its trace printed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class PdfDialogDismissListener2 implements View.OnClickListener
{
    final DisplayPDF_Local activity;
    
    PdfDialogDismissListener2(DisplayPDF_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v)
    {
        try
        {
            activity.messageDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
