/*
 * On click, and only when the activity reports isAllowed, sets page mode 5 and opens the profile
 * dialog; exceptions are printed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainActivityClickListener implements View.OnClickListener {

    final MainActivity owner;


    MainActivityClickListener(MainActivity newsActivity) {
        this.owner = newsActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (owner.isAllowed()) {
                // pageMode is set before showProfileDialog2 so the new value is in place when the
                // dialog opens.
                owner.pageMode = 5;
                owner.showProfileDialog2();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
