/*
 * Click handler for NewRioActivity that sets playback speed to 2.0, then dismisses its bottom
 * sheet.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class RioDismissClickListener implements View.OnClickListener
{
    final NewRioActivity activity;

    RioDismissClickListener(NewRioActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        try {
            // If applySpeed throws, the dismiss is skipped and the sheet stays open.
            this.activity.applySpeed(2.0f);
            this.activity.bottomSheet.dismiss();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
