/*
 * Click handler that dismisses the confirmDialog of the owning MainActivity and does nothing else.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainBADismissClickListener implements View.OnClickListener
{
    final MainActivity owner;

    MainBADismissClickListener(MainActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        owner.confirmDialog.dismiss();
    }
}
