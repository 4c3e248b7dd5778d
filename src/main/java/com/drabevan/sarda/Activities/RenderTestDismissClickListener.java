/*
 * Click handler that dismisses the endDialog of the owning renderTest activity and does nothing
 * else.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class RenderTestDismissClickListener implements View.OnClickListener
{
    final renderTest owner;

    @Override
    public void onClick(View v)
    {
        owner.endDialog.dismiss();
    }

    RenderTestDismissClickListener(renderTest activity)
    {
        owner = activity;
    }
}
