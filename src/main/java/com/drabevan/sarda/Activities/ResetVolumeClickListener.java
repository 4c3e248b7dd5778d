/*
 * Click handler that applies a rate of 1.0 through applySpeed on the owning NewRioActivity_Audio,
 * then dismisses its bottom sheet; exceptions are printed and swallowed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ResetVolumeClickListener implements View.OnClickListener
{
    final NewRioActivity_Audio owner;

    @Override
    public void onClick(View v)
    {
        try
        {
            owner.applySpeed(1.0f);
            owner.bottomSheet.dismiss();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    ResetVolumeClickListener(NewRioActivity_Audio activity)
    {
        owner = activity;
    }
}
