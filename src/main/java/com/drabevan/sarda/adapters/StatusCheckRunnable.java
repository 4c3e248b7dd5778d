/*
 * Task that checks HttpRequestHelper's static getStatusCode. On 200, it launches the player with
 * the owner's languageCode. On any other code, it closes progressDialog2 if it is showing and
 * shows a decoded notice.
 */
package com.drabevan.sarda.adapters;

import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.Models.NoticeStrings;

class StatusCheckRunnable implements Runnable {
    final HomeController owner;

    StatusCheckRunnable(HomeController sportsLiveListAdapter) {
        this.owner = sportsLiveListAdapter;
    }

    @Override
    public void run() {
        if (HttpRequestHelper.getStatusCode == 200) {
            owner.launchPlayer(owner.languageCode);
            return;
        }
        if (owner.progressDialog2.isShowing()) {
            owner.progressDialog2.dismiss();
        }
        owner.showMessageDialog(NoticeStrings.decode5(""));
    }
}
