/*
 * Click handler that runs confirmAction on the owning NewRioActivity_Audio and then dismisses its
 * actionDialog; if confirmAction throws, the dismiss is skipped and the dialog stays open.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissAfterActionClickListener implements View.OnClickListener
{
    final NewRioActivity_Audio owner;

    @Override
    public void onClick(View v)
    {
        try
        {
            owner.confirmAction();
            owner.actionDialog.dismiss();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    DismissAfterActionClickListener(NewRioActivity_Audio activity)
    {
        owner = activity;
    }
}
