package com.drabevan.sarda.adapters;

import android.content.Intent;
import android.view.View;


// The live-class screens are not in the build yet: opened by name
class MenuItemClickListener implements View.OnClickListener {

    final int option;
    final HomeController host;

    MenuItemClickListener(HomeController adapterContext, int itemIndex) {
        this.host = adapterContext;
        this.option = itemIndex;
    }

    @Override
    public void onClick(View view) {
        if (option == 1) {
            Intent intent = new Intent().setClassName(host.activity, "com.drabevan.sarda.Rioconf.DataChannelActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.activity.startActivity(intent);
        }

        if (option == 2) {
            Intent pdfIntent = new Intent().setClassName(host.activity, "com.drabevan.sarda.RocketChat.HLSVideoPlayer_Rocket_Activity");
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.activity.startActivity(pdfIntent);
        }

        if (option == 3) {
            Intent webIntent = new Intent().setClassName(host.activity, "com.drabevan.sarda.Activities.WebActivity");
            webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.activity.startActivity(webIntent);
        }
        host.popupMenu.dismiss();
    }
}
