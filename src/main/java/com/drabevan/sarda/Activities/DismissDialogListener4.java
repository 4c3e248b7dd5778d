/*
 * Dialog button listener that dismisses the dialog whichever button was pressed; the stored
 * activity plays no part in the click.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class DismissDialogListener4 implements DialogInterface.OnClickListener
{
    final NewContentListActivity activity;

    DismissDialogListener4(final NewContentListActivity context)
    {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
