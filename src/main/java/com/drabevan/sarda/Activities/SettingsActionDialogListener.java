/*
 * Dialog button handler on the password sign-in screen that starts an activity for an intent
 * carrying only an action name, then dismisses the dialog. The button index is ignored, so every
 * button wired to this handler acts alike. If no activity handles the action, startActivity throws
 * and the dialog stays open.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Models.ActionNames;

class SettingsActionDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    final SignInActivityNopCommercePassword activity;

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        try
        {
            Intent intent = new Intent();
            intent.setAction(ActionNames.getActionName(""));
            activity.startActivity(intent);
            dialoginterface.dismiss();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    SettingsActionDialogListener(SignInActivityNopCommercePassword signInActivity)
    {
        this.activity = signInActivity;
    }
}
