package com.drabevan.sarda.Activities;

import android.view.View;

// The account page's refresh button: reloads the account web page.
class MyAccountClickListener2 implements View.OnClickListener {
    final MyAccountPage page;

    MyAccountClickListener2(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.webView.reload();
    }
}
