/*
 * Starts an activity from an intent that has only an action set, then dismisses the controller's
 * developer dialog. Any exception, including no activity matching the intent, is printed, and the
 * dialog then stays open.
 */
package com.drabevan.sarda.adapters;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Network.NotificationPayload;

class OpenLinkListener implements View.OnClickListener{
    final HomeController owner;

    @Override
    public void onClick(View view) {
        try {
            Intent intent=new Intent();
            intent.setAction(NotificationPayload.decryptText(""));
            owner.activity.startActivity(intent);
            // Dismissal runs only after startActivity has returned without throwing.
            owner.developerDialog.dismiss();
        }catch (Exception ex){
            try {
                ex.printStackTrace();
            }catch (Exception ex2){
                ex2.printStackTrace();
            }
        }
    }
    OpenLinkListener(HomeController homeController) {
        this.owner = homeController;
    }
}
