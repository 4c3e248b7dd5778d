/*
 * On click, calls the activity's showSpeedSelectSheet and then dismisses its speedSheet, printing
 * the stack trace of any exception either step throws.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class DialogDismissListener implements View.OnClickListener
{

    final LiveVideoPlayerActivity activity;

   DialogDismissListener(LiveVideoPlayerActivity player)
    {
        activity = player;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            activity.showSpeedSelectSheet();
            activity.speedSheet.dismiss();

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
