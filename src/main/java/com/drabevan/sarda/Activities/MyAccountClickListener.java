/*
 * On click with the network available, it saves the WebView's current URL and opens
 * MySubscriptionActivity when a nonzero long is stored under a preference key. Otherwise it sets
 * pendingAction to 1 and calls generateToken. Without network nothing happens, and any exception
 * is printed.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Models.ConfigModel;

class MyAccountClickListener implements View.OnClickListener {
    final MyAccountPage page;

    public void onClick(View view) {
        try {
            if (this.page.isNetworkAvailable()) {
                // A missing key reads as 0L, the same as a stored zero, and falls through to the
                // token branch.
                if (this.page.preferences.getLong(ConfigModel.lookup(""), 0L) != 0L) {
                    this.page.prefsEditor.putString(LocaleHelper.lookup(""), this.page.webView.getUrl());
                    this.page.prefsEditor.apply();
                    Intent intent = new Intent(this.page.getApplicationContext(), MySubscriptionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.page.startActivity(intent);
                    return;
                }
                if (this.page.isNetworkAvailable()) {
                    this.page.pendingAction = 1;
                    this.page.generateToken();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MyAccountClickListener(MyAccountPage myAccountPage) {
        this.page = myAccountPage;
    }
}
