/*
 * Spinner listener that turns the selected speed label into a float and applies it to the player
 * of AntMediaLiveVideoPlayerActivity.
 */
package com.drabevan.sarda.VOD;

import android.view.View;
import android.widget.AdapterView;

class PlaybackSpeedListener implements AdapterView.OnItemSelectedListener {
    final AntMediaLiveVideoPlayerActivity activity;

    PlaybackSpeedListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // When the player is null the selection is ignored and playbackSpeed keeps its old value.
        if (this.activity.player != null) {
            try {
                String speed1 = this.activity.speedSpinner.getItemAtPosition(position).toString();
                // The last character of the label is dropped before parsing: a label such as
                // "1.5x" becomes 1.5. An empty or non-numeric label throws, is caught, and leaves
                // the speed unchanged.
                speed1 = speed1.substring(0, speed1.length() - 1);
                this.activity.playbackSpeed = Float.parseFloat(speed1);


                this.activity.applySpeed(this.activity.playbackSpeed);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
