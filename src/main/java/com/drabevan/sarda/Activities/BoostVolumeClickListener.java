/*
 * Click handler that asks the owning NewRioActivity to apply a rate of 1.5 through applySpeed,
 * then closes its bottom sheet; any exception is printed and swallowed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class BoostVolumeClickListener implements View.OnClickListener
{
    final NewRioActivity owner;

    @Override
    public void onClick(View v)
    {
        try
        {
            owner.applySpeed(1.5f);
            owner.bottomSheet.dismiss();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    BoostVolumeClickListener(NewRioActivity activity)
    {
        owner = activity;
    }
}
