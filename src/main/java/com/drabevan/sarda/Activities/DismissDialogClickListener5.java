/*
 * Dismisses NewContentListActivity's section dialog on click. Any exception from the dismissal,
 * such as one from an unset dialog, is printed and the click is otherwise ignored.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissDialogClickListener5 implements View.OnClickListener {
    final NewContentListActivity activity;

    public void onClick(View view) {
        try {
            this.activity.sectionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    DismissDialogClickListener5(NewContentListActivity newContentListActivity) {
        this.activity = newContentListActivity;
    }
}
