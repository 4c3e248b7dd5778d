/*
 * Shows the device label in a fixed color on the text view and moves the view to a random spot in
 * the top-left quarter of the screen; because it touches views, it must run on the UI thread.
 */
package com.drabevan.sarda.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class RandomPositionTask implements Runnable {
    final DisplayTextDocumentsTimerTask outer;

    @Override
    public void run() {
        outer.displayTextActivity.myTextView.setTextColor(ContextCompat.getColor(outer.displayTextActivity, R.color.For_Serial_Key));
        outer.displayTextActivity.myTextView.setText(outer.displayTextActivity.deviceLabel);

        DisplayMetrics metrics = new DisplayMetrics();
        outer.displayTextActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels / 2;
        int screenHeight = metrics.heightPixels / 2;

        // On a 1080x1920 display, x falls in 0–539 and y in 0–959; nextInt throws if a halved
        // dimension is 0.
        int randomX = (new Random()).nextInt(screenWidth);
        int randomY = (new Random()).nextInt(screenHeight);

        outer.displayTextActivity.myTextView.setX(randomX);
        outer.displayTextActivity.myTextView.setY(randomY);

    }

    RandomPositionTask(DisplayTextDocumentsTimerTask task) {
        outer = task;
    }
}
