/*
 * Dialog button listener that closes the dialog and starts an activity from an intent whose
 * action, category and data URI come from decoded strings, with the URI ending in the app's
 * package name.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drabevan.sarda.Network.NetworkStrings;
import com.drabevan.sarda.ZoomRio.common.util.UtilStrings;

class OpenAppSettingsClickListener implements DialogInterface.OnClickListener
{
    final NewRioActivity owner;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();

        Intent settings_intent = new Intent();
        settings_intent.setAction(NetworkStrings.decodeValue(""));
        settings_intent.addCategory(UtilStrings.decode(""));
        String app_uri_string = NetworkStrings.decodeValue("") + owner.context.getPackageName();
        settings_intent.setData(Uri.parse(app_uri_string));
        // NEW_TASK lets owner.context start the activity even when it is not an Activity context;
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the started screen out of the back stack and
        // the recents list.
        settings_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        settings_intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        settings_intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        owner.context.startActivity(settings_intent);
    }

    OpenAppSettingsClickListener(NewRioActivity activity)
    {
        owner = activity;
    }
}
