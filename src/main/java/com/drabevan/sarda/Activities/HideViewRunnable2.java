/*
 * Hides the account web view's progress bar with GONE, which also frees its layout space; as a
 * Runnable it can be posted to the UI thread.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class HideViewRunnable2 implements Runnable {
    final MyAccountWebViewClient outer;

    @Override
    public void run() {
        outer.activity.webProgressBar.setVisibility(View.GONE);
    }

    HideViewRunnable2(MyAccountWebViewClient myAccountWebViewClient) {
        outer = myAccountWebViewClient;
    }
}
