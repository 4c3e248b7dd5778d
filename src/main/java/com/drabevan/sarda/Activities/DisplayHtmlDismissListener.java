/*
 * Closes the query dialog of the HTML content screen, first sending lesson progress when a network
 * is available; any exception is printed and swallowed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DisplayHtmlDismissListener implements View.OnClickListener {
    final DisplayHTMLContent content;

    DisplayHtmlDismissListener(DisplayHTMLContent content) {
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        try {
            if (content.isNetworkAvailable()) {
                content.sendLessonProgress();
            }
            content.askQueryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
