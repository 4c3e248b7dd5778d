package com.drabevan.sarda.adapters;

import com.drabevan.sarda.Activities.ResponseStatus;
import com.drabevan.sarda.Models.NoticeStrings;

class StatusCheckRunnable implements Runnable {
    final RegistrationAdapter owner;

    StatusCheckRunnable(RegistrationAdapter sportsLiveListAdapter) {
        this.owner = sportsLiveListAdapter;
    }

    @Override
    public void run() {
        if (ResponseStatus.getStatusCode == 200) {
            owner.launchPlayer(owner.languageCode);
            return;
        }
        if (owner.progressDialog2.isShowing()) {
            owner.progressDialog2.dismiss();
        }
        owner.showMessageDialog(NoticeStrings.decode5(""));
    }
}
