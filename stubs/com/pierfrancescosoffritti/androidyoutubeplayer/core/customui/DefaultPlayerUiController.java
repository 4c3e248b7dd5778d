package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

// Stand-in for the YouTube player's default controls (its custom-ui artifact is not served; the core player is):
// a root view holding the fullscreen and "open on YouTube" buttons, which the show methods hide or show.
public class DefaultPlayerUiController {
    private final FrameLayout rootView;
    private final ImageView fullscreenButton;
    private final ImageView youTubeButton;

    public DefaultPlayerUiController(View youTubePlayerView, YouTubePlayer youTubePlayer) {
        rootView = new FrameLayout(youTubePlayerView.getContext());
        fullscreenButton = new ImageView(youTubePlayerView.getContext());
        youTubeButton = new ImageView(youTubePlayerView.getContext());
        rootView.addView(fullscreenButton);
        rootView.addView(youTubeButton);
    }

    public DefaultPlayerUiController showFullscreenButton(boolean show) {
        fullscreenButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public DefaultPlayerUiController showYouTubeButton(boolean show) {
        youTubeButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public View getRootView() {
        return rootView;
    }
}
