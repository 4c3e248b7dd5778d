/*
 * Options-sheet handler that sets the player volume to 0.25 (a quarter of full) and then closes
 * the sheet. Exceptions are printed and swallowed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class QuarterVolumeClickListener implements View.OnClickListener {
    final NewRioActivity_Local outer;

    QuarterVolumeClickListener(NewRioActivity_Local newRioActivity_local) {
        this.outer = newRioActivity_local;
    }

    @Override
    public void onClick(View view) {
        try {
            outer.setVolume(0.25F);
            outer.optionsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
