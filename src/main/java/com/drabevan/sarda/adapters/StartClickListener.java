/*
 * Click handler that fetches content and closes the feedback dialog only when canFetchContent
 * allows it; otherwise the dialog stays open, and any exception is printed.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class StartClickListener implements View.OnClickListener {
    final HomeController owner;


    StartClickListener(HomeController sportsLiveListAdapter) {
        this.owner = sportsLiveListAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            if (owner.canFetchContent()) {
                owner.fetchContent();
                owner.feedbackDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
