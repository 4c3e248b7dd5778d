/*
 * View click listener that closes the messageDialog of a DisplayHTMLContent. Any exception raised
 * while dismissing, such as from a null dialog field, is printed and swallowed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DisplayHTMLDismissListener implements View.OnClickListener {

    final DisplayHTMLContent content;

    DisplayHTMLDismissListener(DisplayHTMLContent c) {
        content = c;
    }

    @Override
    public void onClick(View v) {
        try {
            content.messageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
