/*
 * Click handler that closes the confirmDialog of renderTest, printing any exception from
 * dismissing instead of letting it reach the view.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class RenderTestDismissListener2 implements View.OnClickListener{

    final renderTest test;

    RenderTestDismissListener2(final renderTest test){
        this.test = test;
    }

    @Override
    public void onClick(View v) {
        try{
            test.confirmDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
