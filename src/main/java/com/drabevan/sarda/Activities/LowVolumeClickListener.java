/*
 * Click handler that applies a rate of 0.5 through applySpeed on the owning NewRioActivity_Audio,
 * then dismisses its bottom sheet; exceptions are printed and swallowed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class LowVolumeClickListener implements View.OnClickListener
{
    final NewRioActivity_Audio owner;

    @Override
    public void onClick(View v)
    {
        try
        {
            owner.applySpeed(.5f);
            owner.bottomSheet.dismiss();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    LowVolumeClickListener(NewRioActivity_Audio activity)
    {
        owner = activity;
    }
}
