/*
 * Opens the track selection dialog only when three conditions hold: the click came from the
 * settings button, no dialog is already pending, and the player has supported tracks.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.view.View;

/**
 * Click listener that opens the track selection dialog from the settings button.
 */
class ShowDialogClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity host;

    ShowDialogClickListener(HLSVideoPlayer_OvenMediaRocket_Activity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        try {
            if (view == host.settingsButton && !host.isLoading && TrackSelectionDialog.hasSupportedTracks(host.player)) {
                // isLoading is set before showing and cleared by the dismiss callback, so repeated
                // clicks cannot stack dialogs while one is open.
                host.isLoading = true;
                TrackSelectionDialog trackSelectionDialog = TrackSelectionDialog.newInstance(
                        host.player, (dialog) -> host.isLoading = false);
                trackSelectionDialog.show(host.getSupportFragmentManager(), /* tag= */ null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
