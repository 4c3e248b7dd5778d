/*
 * Opens the query dialog of the image display screen on a tap, but only when the activity's
 * network check passes; otherwise the tap does nothing.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ImageClickListener implements View.OnClickListener
{
    final DisplayImage outer;


    ImageClickListener(DisplayImage displayImage)
    {
        this.outer = displayImage;
    }


    @Override
    public void onClick(View v)
    {
        if (outer.checkNetwork()) {
            outer.showQueryDialog();
        }
    }
}
