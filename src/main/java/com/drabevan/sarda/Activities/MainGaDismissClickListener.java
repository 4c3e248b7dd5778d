/*
 * Click handler that dismisses the errorDialog of the owning MainActivity, with no other effect.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainGaDismissClickListener implements View.OnClickListener
{
    final MainActivity owner;

    MainGaDismissClickListener(MainActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        owner.errorDialog.dismiss();
    }
}
