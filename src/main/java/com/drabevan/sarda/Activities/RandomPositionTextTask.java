/*
 * Runnable that recolours the titleText of the activity reached through MoveTextTask, sets it to
 * that activity's subtitle and moves it to a random spot on screen.
 */
package com.drabevan.sarda.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class RandomPositionTextTask implements Runnable {
    final MoveTextTask outer;

    RandomPositionTextTask(MoveTextTask task) {
        this.outer = task;
    }

    @Override
    public void run() {
        try {
            outer.activity.titleText.setTextColor(ContextCompat.getColor(outer.activity, R.color.For_Serial_Key));
            outer.activity.titleText.setText(outer.activity.subtitle);
            // Move the text to a random point within the top-left quarter of the screen
            DisplayMetrics metrics = new DisplayMetrics();
            outer.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int halfWidth = metrics.widthPixels / 2;
            int halfHeight = metrics.heightPixels / 2;
            // nextInt needs a positive bound, so a display under 2 pixels in either size throws
            // and the catch swallows it. On a 1080x1920 screen x falls in 0..539 and y in 0..959.
            int x = new Random().nextInt(halfWidth);
            int y = new Random().nextInt(halfHeight);
            outer.activity.titleText.setX(x);
            outer.activity.titleText.setY(y);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
