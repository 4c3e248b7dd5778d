/*
 * Click handler on MainActivity that writes string preferences through the shared prefsEditor,
 * depending on the owner's isRefreshing and isSyncing flags, then dismisses alertDialog3 and
 * relaunches MainActivity.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Models.ModelStrings;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings;

class ClearPrefsRestartClickListener implements View.OnClickListener
{
    final MainActivity owner;

    @Override
    public void onClick(View v)
    {
        try
        {
            if (owner.isRefreshing)
            {
                owner.prefsEditor.putString(ModelStrings.decodeText(""), "");
                // apply() commits the write asynchronously, so the relaunch below does not wait on
                // disk.
                owner.prefsEditor.apply();
            }

            if (owner.isSyncing)
            {
                owner.prefsEditor.putString(RawDataStrings.decode(""), ModelStrings.decodeText(""));
                owner.prefsEditor.apply();
            }

            owner.alertDialog3.dismiss();
            Intent new_intent = new Intent(owner.getApplicationContext(), MainActivity.class);
            // CLEAR_TOP closes any activities above an existing MainActivity in the task, so the
            // relaunch does not stack a new copy on top of them.
            new_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(new_intent);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    ClearPrefsRestartClickListener(MainActivity activity)
    {
        owner = activity;
    }
}
