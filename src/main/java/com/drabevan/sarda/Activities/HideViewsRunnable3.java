/*
 * Runnable that hides the controls layout, bottom bar and top bar of NewRioActivity_Audio by
 * setting each to GONE; these are static fields, so the stored owner instance is not consulted.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class HideViewsRunnable3 implements Runnable
{
    final NewRioActivity_Audio owner;

    @Override
    public void run()
    {
        try
        {
            NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
            NewRioActivity_Audio.bottomBar.setVisibility(View.GONE);
            NewRioActivity_Audio.topBar.setVisibility(View.GONE);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    HideViewsRunnable3(NewRioActivity_Audio activity)
    {
        owner = activity;
    }
}
