/*
 * Runs on the UI thread for each timer tick. It sets the info text's colour and its text from the
 * activity's displayText, then moves the text to a random point in the top-left quarter of the
 * screen.
 */
package com.drabevan.sarda.VOD;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class RandomPositionUpdater implements Runnable {

    final RandomPositionTimerTask task;

    RandomPositionUpdater(RandomPositionTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        task.activity.infoText.setTextColor(ContextCompat.getColor(task.activity, R.color.For_Serial_Key));
        task.activity.infoText.setText(task.activity.displayText);

        // Get screen dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        task.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Halving the display size sets the bounds: on a 1080x1920 display, x falls in 0..539 and
        // y in 0..959.
        int screenWidth = displayMetrics.widthPixels / 2;
        int screenHeight = displayMetrics.heightPixels / 2;

        // Generate random position
        int randomX = new Random().nextInt(screenWidth);
        int randomY = new Random().nextInt(screenHeight);

        // Set random position to the TextView
        task.activity.infoText.setX(randomX);
        task.activity.infoText.setY(randomY);
    }
}
