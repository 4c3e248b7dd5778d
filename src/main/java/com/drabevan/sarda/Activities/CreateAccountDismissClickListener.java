/*
 * Click handler that dismisses the termsDialog of the owning NopCreateAccountActivity and does
 * nothing else.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class CreateAccountDismissClickListener implements View.OnClickListener
{
    final NopCreateAccountActivity owner;

    @Override
    public void onClick(View v)
    {
        owner.termsDialog.dismiss();
    }

    CreateAccountDismissClickListener(NopCreateAccountActivity activity)
    {
        owner = activity;
    }
}
