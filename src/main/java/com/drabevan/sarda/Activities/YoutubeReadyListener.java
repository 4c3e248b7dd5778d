/*
 * Sets up the YouTube player view once the player reports ready. It builds a
 * DefaultPlayerUiController with the fullscreen and YouTube buttons hidden, installs its root view
 * as the custom UI of the activity's player view, and then loads videoId.
 */
package com.drabevan.sarda.Activities;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

class YoutubeReadyListener extends AbstractYouTubePlayerListener {
    final PlayYoutubeContents contents;

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        DefaultPlayerUiController customPlayerUiController = new DefaultPlayerUiController(this.contents.youTubePlayerView, youTubePlayer);
        customPlayerUiController.showFullscreenButton(false);
        customPlayerUiController.showYouTubeButton(false);
        this.contents.youTubePlayerView.setCustomPlayerUi(customPlayerUiController.getRootView());
        // The start offset is 0.0 seconds, so the video always begins at its start, and loadVideo
        // begins playback without a separate play call.
        youTubePlayer.loadVideo(this.contents.videoId, 0.0f);
    }

    YoutubeReadyListener(PlayYoutubeContents contents) {
        super();
        this.contents = contents;
    }
}
