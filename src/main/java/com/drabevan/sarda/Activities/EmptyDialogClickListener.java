/*
 * Dialog button listener for NewRioActivity whose onClick is empty, leaving any response to the
 * button to the dialog itself.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener
{
    final NewRioActivity owner;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }

    EmptyDialogClickListener(NewRioActivity activity)
    {
        owner = activity;
    }
}
