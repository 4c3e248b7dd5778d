/*
 * Records which spinner entry was picked on the subscription screen. Each selection takes the item
 * at that position in spinnerItems and stores its value under a decoded key in lastSelection. A
 * nothing-selected event leaves lastSelection unchanged.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.MeetingViewStrings;

class SubscriptionSpinnerListener implements AdapterView.OnItemSelectedListener {
    private final MySubscriptionActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // An out-of-range position throws, and the exception is caught and logged, so
            // lastSelection keeps its previous value.
            activity.lastSelection = activity.spinnerItems.get(position).get(MeetingViewStrings.decode(""));
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    SubscriptionSpinnerListener(MySubscriptionActivity mySubscriptionActivity) {
        this.activity = mySubscriptionActivity;
    }
}
