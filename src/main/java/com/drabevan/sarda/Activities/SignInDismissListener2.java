/*
 * Dialog button listener that dismisses the dialog whichever button was pressed; the held sign-in
 * activity plays no part in the click.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class SignInDismissListener2 implements DialogInterface.OnClickListener
{
    final SignInActivityNopCommercePassword activity;

    SignInDismissListener2(final SignInActivityNopCommercePassword context)
    {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
