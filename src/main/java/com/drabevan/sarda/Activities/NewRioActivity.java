package com.drabevan.sarda.Activities;

/**
 * The content list's video player. It is the same screen as {@link NewRioActivity_Audio} (a vault file played by
 * ExoPlayer on the screen's surface, with the same licence checks, timers and watch records), which the content
 * list opens for audio items; video items open it under this name.
 */
public class NewRioActivity extends NewRioActivity_Audio {
}
