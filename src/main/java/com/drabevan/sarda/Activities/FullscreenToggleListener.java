/*
 * Toggles the video screen between normal and fullscreen layouts on each tap, using the activity's
 * isMuted flag as the current fullscreen state. Entering fullscreen hides the system bars and
 * action bar and stretches the surface view to fill its parent. Leaving fullscreen restores the
 * bars and refits the video to its aspect ratio. The flag is flipped only after the layout change,
 * so an exception midway leaves it as it was.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

class FullscreenToggleListener implements View.OnClickListener {
    final NewRioActivity activity;

    FullscreenToggleListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // True here means fullscreen was entered earlier, so this branch leaves it.
            if (activity.isMuted) {
                activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_open));
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().show();
                }

                activity.fitVideoToAspect();

                activity.isMuted = false;
            } else {
                activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_close));
                // IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing these
                // flags.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().hide();
                }

                ViewGroup.LayoutParams params = activity.surfaceView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                activity.surfaceView.setLayoutParams(params);

                activity.isMuted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
