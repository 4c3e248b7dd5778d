/*
 * Toggles fullscreen for the audio player's video surface. The isRunning field holds the state:
 * true means fullscreen is on. One branch restores the system bars, the action bar and the fitted
 * surface size. The other hides the bars and stretches the surface to fill its parent. The flag is
 * flipped only after the UI changes succeed, so if they throw, the state stays unchanged.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

class FullscreenToggleClickListener implements View.OnClickListener{
    final NewRioActivity_Audio_Local outer;

    FullscreenToggleClickListener(NewRioActivity_Audio_Local newRioActivity_audio_local){
        this.outer=newRioActivity_audio_local;
    }

    @Override
    public void onClick(View view) {
        try {
            ViewGroup.LayoutParams p;
            if (outer.isRunning) {
                outer.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(outer, R.drawable.ic_fullscreen_open));
                // Clears the immersive, hide-navigation and fullscreen flags that the other branch
                // sets.
                outer.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if (outer.getSupportActionBar() != null) {
                    outer.getSupportActionBar().show();
                }
                // fitSurfaceToVideo recomputes the surface size, replacing the full-parent size
                // set when entering fullscreen.
                outer.fitSurfaceToVideo();
                outer.isRunning = false;
            } else {
                outer.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(outer, R.drawable.ic_fullscreen_close));
                outer.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                if (outer.getSupportActionBar() != null) {
                    outer.getSupportActionBar().hide();
                }
                p = outer.surfaceView.getLayoutParams();
                // A value of -1 is MATCH_PARENT, so the surface fills its container in both
                // dimensions.
                p.width = -1;
                p.height = -1;
                outer.surfaceView.setLayoutParams(p);
                outer.isRunning = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
