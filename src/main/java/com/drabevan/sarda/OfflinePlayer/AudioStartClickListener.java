/*
 * Click listener that opens the speed dialog on the owning audio activity; any exception thrown
 * while showing it is printed rather than propagated.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class AudioStartClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local outer;

    @Override
    public void onClick(View view) {
        try {
            outer.showSpeedDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AudioStartClickListener(NewRioActivity_Audio_Local outer) {
        this.outer = outer;
    }
}
