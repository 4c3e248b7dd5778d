/*
 * Click listener that shows the ask-query dialog of the HTML content screen only when
 * isNetworkAvailable reports a connection; otherwise the click does nothing.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class HtmlContentClickListener implements View.OnClickListener {
    final DisplayHTMLContent_Local outer;

    @Override
    public void onClick(View view) {
        if (outer.isNetworkAvailable()) {
            outer.showAskQueryDialog();
        }
    }

    HtmlContentClickListener(DisplayHTMLContent_Local outer) {
        this.outer = outer;
    }
}
