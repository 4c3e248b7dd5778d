/*
 * Opens one of three chat screens from a HomeController's chat-choice dialog, chosen by the option
 * number the listener was built with, and then closes that dialog. Each launch sets
 * FLAG_ACTIVITY_CLEAR_TOP, so if the target activity is already in the task, the activities above
 * it are cleared instead of a fresh copy being stacked on top.
 */
package com.drabevan.sarda.adapters;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.RocketChat.DataChannel_RocketActivity;
import com.drabevan.sarda.RocketChat.HLSVideoPlayer_Rocket_Activity;
import com.drabevan.sarda.RocketChat.Web_Rocket_ChatActivity;

class ActivityLauncherListener implements View.OnClickListener {
    final HomeController screen;
    final int option;

    ActivityLauncherListener(HomeController screen, int option) {
        this.screen = screen;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        // The three checks are separate ifs, but option is final, so at most one can match. Any
        // value other than 1, 2 or 3 launches nothing.
        if (option == 1) {
            Intent intent = new Intent(screen.activity,
                    DataChannel_RocketActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            screen.activity.startActivity(intent);
        }
        if (option == 2) {
            Intent intent = new Intent(screen.activity,
                    HLSVideoPlayer_Rocket_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            screen.activity.startActivity(intent);
        }
        if (option == 3) {
            Intent intent = new Intent(screen.activity,
                    Web_Rocket_ChatActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            screen.activity.startActivity(intent);
        }
        // The dialog is dismissed after any launch, and also when no option matched.
        screen.chatChoiceDialog.dismiss();
    }
}
