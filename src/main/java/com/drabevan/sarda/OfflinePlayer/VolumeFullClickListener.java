/*
 * Options-sheet handler that sets the player volume to 1.0 (full) and then closes the sheet.
 * Exceptions are printed and swallowed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class VolumeFullClickListener implements View.OnClickListener {
    final NewRioActivity_Local outer;

    VolumeFullClickListener(NewRioActivity_Local newRioActivity_local) {
        this.outer = newRioActivity_local;
    }

    @Override
    public void onClick(View view) {
        try {
            outer.setVolume(1.0F);
            outer.optionsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
