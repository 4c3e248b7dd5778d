package com.drabevan.sarda.adapters;

import android.content.Intent;
import android.view.View;


// The live-class screens are not in the build yet: opened by name
class ActivityLauncherListener implements View.OnClickListener {
    final HomeController screen;
    final int option;

    ActivityLauncherListener(HomeController screen, int option) {
        this.screen = screen;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        if (option == 1) {
            Intent intent = new Intent().setClassName(screen.activity, "com.drabevan.sarda.RocketChat.DataChannel_RocketActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            screen.activity.startActivity(intent);
        }
        if (option == 2) {
            Intent intent = new Intent().setClassName(screen.activity, "com.drabevan.sarda.RocketChat.HLSVideoPlayer_Rocket_Activity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            screen.activity.startActivity(intent);
        }
        if (option == 3) {
            Intent intent = new Intent().setClassName(screen.activity, "com.drabevan.sarda.RocketChat.Web_Rocket_ChatActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            screen.activity.startActivity(intent);
        }
        screen.chatChoiceDialog.dismiss();
    }
}
