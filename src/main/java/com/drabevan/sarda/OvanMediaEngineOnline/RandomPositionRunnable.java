/*
 * Runnable that shows the host's selected URL in its info text in a fixed colour and moves that
 * text to a random spot in the top-left quarter of the display; it updates views, so it must run
 * on the main thread.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class RandomPositionRunnable implements Runnable {
    final ProgressTimerTask task;

    @Override
    public void run() {
        task.host.infoText.setTextColor(ContextCompat.getColor(task.host, R.color.For_Serial_Key));
        task.host.infoText.setText(task.host.selectedUrl);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        task.host.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Bounds are half the display size: on 1080x2340 pixels X falls in 0-539 and Y in 0-1169,
        // and a dimension under 2 pixels gives a bound of 0, which makes nextInt throw.
        int width = displayMetrics.widthPixels / 2;
        int height = displayMetrics.heightPixels / 2;
        Random random = new Random();
        int X = random.nextInt(width);
        int Y = random.nextInt(height);
        task.host.infoText.setX(X);
        task.host.infoText.setY(Y);
    }

    RandomPositionRunnable(ProgressTimerTask task) {
        this.task = task;
    }
}
