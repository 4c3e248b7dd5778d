/*
 * Dialog button handler that starts an intent whose action and URI prefix come from decode, with
 * this app's package name appended to the URI, and then dismisses the dialog.
 */
package com.drabevan.sarda.Activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.ResumeContent;

class RateAppDialogListener implements DialogInterface.OnClickListener
{
    final MainActivity outer;


    RateAppDialogListener(MainActivity mainActivity)
    {
        this.outer = mainActivity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            Intent i = new Intent(ResumeContent.decode(""), Uri.parse(MediaRecord.decode("") + outer.getApplicationContext().getPackageName()));

            outer.startActivity(i);

            dialog.dismiss();
        }

        catch (ActivityNotFoundException anfe)
        {
            // When no activity handles the first intent, a second one built from another prefix is
            // tried; an ActivityNotFoundException here is not caught and the dialog stays open.
            Intent i = new Intent(ResumeContent.decode(""), Uri.parse(MediaRecord.decode("") + outer.getApplicationContext().getPackageName()));

            outer.startActivity(i);

            dialog.dismiss();
        }
    }
}
