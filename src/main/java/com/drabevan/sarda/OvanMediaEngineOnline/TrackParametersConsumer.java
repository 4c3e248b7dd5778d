package com.drabevan.sarda.OvanMediaEngineOnline;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

/** A listener to be notified when a new {@link TrackSelectionParameters} is available. */
public interface TrackParametersConsumer {

  /** Called when a new {@link TrackSelectionParameters} is available. */
  void accept(TrackSelectionParameters trackSelectionParameters);
}
