/*
 * Redraws the serial-key text view owned by the timer task's activity at a random spot, resetting
 * its colour and text first.
 */
package com.drabevan.sarda.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class RandomPositionRunnable implements Runnable {
    final PdfTimerTask task;

    RandomPositionRunnable(PdfTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.serialKeyView.setTextColor(ContextCompat.getColor(task.activity, R.color.For_Serial_Key));
        //applying serial key text
        task.activity.serialKeyView.setText(task.activity.serialKeyText);
        //size of screen
        DisplayMetrics localName = new DisplayMetrics();
        task.activity.getWindowManager().getDefaultDisplay().getMetrics(localName);
        // Halving keeps the top-left corner in the upper-left quarter of the display; on a
        // 1080x1920 screen x falls in 0..539 and y in 0..959. nextInt needs a positive bound, so a
        // display under two pixels wide or high would throw.
        int width = localName.widthPixels / 2;
        int height = localName.heightPixels / 2;

        //creating random location to set into view
        int rand_x = new Random().nextInt(width);
        int rand_y = new Random().nextInt(height);

        //assigning random location
        task.activity.serialKeyView.setX(rand_x);
        task.activity.serialKeyView.setY(rand_y);
    }
}
