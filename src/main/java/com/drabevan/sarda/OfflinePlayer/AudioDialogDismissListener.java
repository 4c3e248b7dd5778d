/*
 * Click handler that closes the activity's query dialog. The dialog field is read at click time,
 * so it must already be assigned.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class AudioDialogDismissListener implements View.OnClickListener{
    final NewRioActivity_Local outer;

    AudioDialogDismissListener(NewRioActivity_Local newRioActivity_local){
        this.outer=newRioActivity_local;
    }

    @Override
    public void onClick(View view){
        outer.queryDialog.dismiss();
    }
}
