/*
 * Spinner listener that turns the chosen speed label into a float, stores it as the activity's
 * playbackSpeed and applies it to the player.
 */
package com.drabevan.sarda.VOD;

import android.view.View;
import android.widget.AdapterView;

class PlaybackSpeedSelectedListener implements AdapterView.OnItemSelectedListener {

    final AntMediaLiveVideoPlayerActivity activity;

    PlaybackSpeedSelectedListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Selections made before the player exists are ignored, so the speed is not stored either.
        if (activity.player != null) {
            try {
                String speedValue     = activity.speedSpinner.getItemAtPosition(position).toString();
                // Drops the label's last character, so a label such as "1.5x" becomes 1.5f; a
                // label that does not parse this way throws, and the exception is only printed.
                String numericValue   = speedValue.substring(0, speedValue.length() - 1);
                activity.playbackSpeed = Float.parseFloat(numericValue);
                activity.applySpeed(activity.playbackSpeed);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
