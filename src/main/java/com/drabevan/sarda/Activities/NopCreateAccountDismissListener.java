/*
 * Click handler that closes the messageDialog of NopCreateAccountActivity, printing rather than
 * propagating any exception raised while dismissing it.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class NopCreateAccountDismissListener implements View.OnClickListener{

    final NopCreateAccountActivity activity;

    NopCreateAccountDismissListener(final NopCreateAccountActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
            activity.messageDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
