/*
 * Click listener that acts only when the main activity's isFlagSet check passes: it switches
 * pageMode to 4 and opens the second profile dialog, logging any exception.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainActivityPageClickListener implements View.OnClickListener{

    final MainActivity mainActivity;

    MainActivityPageClickListener(MainActivity mainPage) {
        this.mainActivity = mainPage;
    }

    @Override
    public void onClick(View v) {
        try {
            if(mainActivity.isFlagSet())    {
                // pageMode is assigned first, so showProfileDialog2 already sees the value 4 when
                // it runs.
                mainActivity.pageMode = 4;
                mainActivity.showProfileDialog2();
            }
        } catch (Exception e)   {
            e.printStackTrace();
        }
    }
}
