/*
 * Applies the choice from MySubscriptionActivity's filter dialog and then closes that dialog.
 * lastSelection is compared with two keys. Matching the AddressRecord key runs loadSubscriptions
 * and then reloadSubscriptions, and matching the ConfigModel key runs loadSubscriptions.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.ConfigModel;

class MySubscriptionClickListener implements View.OnClickListener {
    final MySubscriptionActivity activity;

    @Override
    public void onClick(View view) {
        // lastSelection must be set before the button is pressed. A null value makes equals throw
        // a NullPointerException that is not caught here, and the dialog would stay open.
        assert activity.lastSelection != null;

        if (activity.lastSelection.equals(AddressRecord.decode(""))) {
            activity.loadSubscriptions();
        }
        if (activity.lastSelection.equals(ConfigModel.decode(""))) {
            activity.loadSubscriptions();
        }

        if (activity.lastSelection.equals(AddressRecord.decode(""))) {
            activity.reloadSubscriptions();
        }

        // The dialog is dismissed for any selection, including one that matches neither key.
        activity.filterDialog.dismiss();
    }

    MySubscriptionClickListener(MySubscriptionActivity screen)
    {
        this.activity = screen;
    }
}
