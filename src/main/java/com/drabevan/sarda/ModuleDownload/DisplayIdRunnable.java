/*
 * Click handler bound to a ContentListActivity1. It hides the content layout and contents title,
 * shows the panel view and discussion label, then calls loadSettingsPage. Any exception is printed
 * and swallowed.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DisplayIdRunnable implements View.OnClickListener {
    final ContentListActivity1 owner;

    DisplayIdRunnable(ContentListActivity1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.contentLayout.setVisibility(View.GONE);
            owner.panelView.setVisibility(View.VISIBLE);
            owner.contentsTitle.setVisibility(View.GONE);
            owner.discussionLabel.setVisibility(View.VISIBLE);
            owner.loadSettingsPage();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
