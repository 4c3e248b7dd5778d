/*
 * Toggles the owning activity between fullscreen and normal video display on each click, keeping
 * the current state in the activity's shared isMuted flag. A true flag means fullscreen is active,
 * so each click swaps the icon, the system bars, the action bar and the video size, then flips the
 * flag.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

class FullscreenToggleListener implements View.OnClickListener {
    FullscreenToggleListener(NewRioActivity_Local mainActivity){
        owner = mainActivity;
    }
    final NewRioActivity_Local owner;

    @Override
    public void onClick(View v) {

        try {
            if (owner.isMuted) {

                        owner.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(owner, R.drawable.ic_fullscreen_open));

                        // Exit fullscreen mode
                        owner.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        if (owner.getSupportActionBar() != null) {
                            owner.getSupportActionBar().show();
                        }

                        owner.adjustVideoLayout(); // Adjust video layout when exiting fullscreen
                        owner.isMuted = false;
            } else {
                owner.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(owner, R.drawable.ic_fullscreen_close));

                // Enter fullscreen mode
                owner.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                if (owner.getSupportActionBar() != null) {
                    owner.getSupportActionBar().hide();
                }

                // Set width and height to full screen
                ViewGroup.LayoutParams params = owner.videoSurface.getLayoutParams();
                // MATCH_PARENT on both axes stretches the video surface to fill its parent; the
                // normal size comes back through adjustVideoLayout when exiting.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                owner.videoSurface.setLayoutParams(params);

                // The flag is flipped last, so an exception in an earlier step is printed and
                // skips the flip, and the next click tries the same direction again.
                owner.isMuted = true;
            }
        }catch (Exception e){e.printStackTrace();}

    }
}
