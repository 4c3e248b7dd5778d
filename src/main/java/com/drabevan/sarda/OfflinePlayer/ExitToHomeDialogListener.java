/*
 * Dialog button handler that closes the dialog, launches an activity through an Intent whose
 * action and category come from decoder calls, and then finishes the current activity.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Models.TransferStats;
import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;

class ExitToHomeDialogListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Local outer;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(ViewAnimUtils.decodeAction(""));
        intent.addCategory(TransferStats.decodeText(""));
        // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse a matching activity already in the task and
        // remove those above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        outer.startActivity(intent);
        outer.finish();
    }

    ExitToHomeDialogListener(NewRioActivity_Local outer) {
        this.outer = outer;
    }
}
