/*
 * Click listener that closes the image screen's message dialog and logs any exception instead of
 * propagating it, including one from a null dialog field.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissDialogClickListener9 implements View.OnClickListener{

    final DisplayImage displayImage;

    DismissDialogClickListener9(DisplayImage displayImage) {
        this.displayImage = displayImage;
    }

    @Override
    public void onClick(View v) {
        try {
            displayImage.messageDialog.dismiss();
        }catch (Exception e)    {
            e.printStackTrace();
        }
    }
}
