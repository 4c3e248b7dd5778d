/*
 * Closes the HTML display activity on click. Any exception from finish() is caught and printed
 * rather than reaching the click dispatcher.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DisplayHtmlCloseListener implements View.OnClickListener {
    final DisplayHTMLContent owner;

    DisplayHtmlCloseListener(DisplayHTMLContent newsActivity) {
        this.owner = newsActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
