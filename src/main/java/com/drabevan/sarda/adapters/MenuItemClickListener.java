/*
 * Click handler for one entry of the host's popup menu. Option 1, 2 or 3 starts a different
 * activity with FLAG_ACTIVITY_CLEAR_TOP. The popup is dismissed afterwards for any option,
 * including values that start nothing.
 */
package com.drabevan.sarda.adapters;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.WebActivity;
import com.drabevan.sarda.Rioconf.DataChannelActivity;
import com.drabevan.sarda.RocketChat.HLSVideoPlayer_Rocket_Activity;

class MenuItemClickListener implements View.OnClickListener {

    final int option;
    final HomeController host;

    MenuItemClickListener(HomeController adapterContext, int itemIndex) {
        this.host = adapterContext;
        this.option = itemIndex;
    }

    @Override
    public void onClick(View view) {
        // These are separate if tests rather than else-if, but option is fixed per listener, so at
        // most one matches.
        if (option == 1) {
            Intent intent = new Intent(host.activity, (Class<?>) DataChannelActivity.class);
            // If the target activity is already in the task, the activities above it are cleared
            // so it comes to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.activity.startActivity(intent);
        }

        if (option == 2) {
            Intent pdfIntent = new Intent(host.activity, (Class<?>) HLSVideoPlayer_Rocket_Activity.class);
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.activity.startActivity(pdfIntent);
        }

        if (option == 3) {
            Intent webIntent = new Intent(host.activity, (Class<?>) WebActivity.class);
            webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.activity.startActivity(webIntent);
        }
        host.popupMenu.dismiss();
    }
}
