/*
 * Click handler that opens DisplayHTMLContent's ask-query dialog only when isNetworkAvailable
 * reports a connection; otherwise the click does nothing.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DisplayHtmlClickListener implements View.OnClickListener {
    final DisplayHTMLContent content;

    DisplayHtmlClickListener(DisplayHTMLContent content){
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (content.isNetworkAvailable()){
            content.showAskQueryDialog();
        }
    }
}
