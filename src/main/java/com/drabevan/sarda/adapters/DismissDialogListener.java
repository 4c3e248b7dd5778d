package com.drabevan.sarda.adapters;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final RegistrationAdapter owner;

    DismissDialogListener(RegistrationAdapter sportsLiveListAdapter) {
        this.owner = sportsLiveListAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
