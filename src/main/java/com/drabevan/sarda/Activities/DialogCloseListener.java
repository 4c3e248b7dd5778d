/*
 * Click handler that dismisses the dialog passed in at construction, printing any exception the
 * dismiss throws rather than passing it on.
 */
package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener
    implements View.OnClickListener
{
    final NewContentListActivity activity;
    final Dialog dialog;

    @Override
    public void onClick(View view)
    {
        try
        {
            dialog.dismiss();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    DialogCloseListener(NewContentListActivity newcontentlistactivity, Dialog dialog)
    {
        this.activity = newcontentlistactivity;
        this.dialog = dialog;
    }
}
