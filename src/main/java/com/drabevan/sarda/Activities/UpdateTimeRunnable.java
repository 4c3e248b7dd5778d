package com.drabevan.sarda.Activities;

// Shows the player's position and length in the time fields and on the seek bar.
class UpdateTimeRunnable implements Runnable {
    final NewRioActivity_Audio activity;

    UpdateTimeRunnable(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long position = activity.player.getCurrentPosition();
        long duration = Math.max(activity.player.getDuration(), 0L);
        activity.progressBar.setMax((int) duration);
        activity.progressBar.setProgress((int) position);
        activity.startTimeText.setText(activity.formatTime(position));
        activity.finalTimeText.setText(activity.formatTime(duration));
    }
}
