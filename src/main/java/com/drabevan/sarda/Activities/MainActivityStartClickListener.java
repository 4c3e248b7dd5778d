/*
 * Click listener that acts only when the main activity's isFlagSet check passes: it sets pageMode
 * to 2 and refreshes the content, logging any exception.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainActivityStartClickListener implements View.OnClickListener{

    final MainActivity mainActivity;

    MainActivityStartClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            if(mainActivity.isFlagSet())    {
                // pageMode is assigned before refreshContent, so the refresh already sees the
                // value 2.
                mainActivity.pageMode = 2;
                mainActivity.refreshContent();
            }
        } catch (Exception e)   {
            e.printStackTrace();
        }
    }
}
