/*
 * Hides three layouts held in static fields of NewRioActivity_Audio_Local: the controls, the ad
 * container and the bottom bar. Any exception is printed and swallowed so that run returns
 * normally.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class HideControlsTask implements Runnable {
  final ZoomableSurfaceViewAudio_Local view;

  @Override
  public void run() {
    try {
      NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.GONE);
      NewRioActivity_Audio_Local.adContainer.setVisibility(View.GONE);
      NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
HideControlsTask (ZoomableSurfaceViewAudio_Local view) {
    this.view = view;
  }
}
