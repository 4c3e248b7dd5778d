/*
 * Click handler on ContentListActivity1 that switches the screen back to the contents view.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class ToggleViewClickListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    ToggleViewClickListener(ContentListActivity1 activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        try {

            // Shows contentLayout and contentsTitle while hiding panelView and discussionLabel.
            // GONE also removes the hidden views from layout, so the shown ones take their space.
            this.activity.contentLayout.setVisibility(View.VISIBLE);
            this.activity.panelView.setVisibility(View.GONE);
            this.activity.contentsTitle.setVisibility(View.VISIBLE);
            this.activity.discussionLabel.setVisibility(View.GONE);
        } catch (Exception ex) {
            // Any failure, such as a null view field, is printed, and the views set before it keep
            // their new visibility.
            ex.printStackTrace();
            return;
        }
    }
}
