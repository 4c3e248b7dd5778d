/*
 * Dialog button handler that closes the dialog it was given, whichever button was pressed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;

class DialogDismissListener3 implements DialogInterface.OnClickListener
{
    final NewRioActivity_Local activity;
    
    DialogDismissListener3(NewRioActivity_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
    }
}
