/*
 * Click handler that dismisses the optionsSheet of the NewRioActivity_Audio_Local it was built
 * with; any exception from dismiss is printed and swallowed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;


    @Override
    public void onClick(View v) {
        try {
            activity.optionsSheet.dismiss();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissDialogClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
