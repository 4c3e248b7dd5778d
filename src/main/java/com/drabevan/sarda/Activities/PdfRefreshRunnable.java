/*
 * Each run recolours the label, refreshes its text and places it at a new random spot, so repeated
 * posts make it jump around the screen.
 */
package com.drabevan.sarda.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

// Moves the viewer's name label to a random spot in the upper-left quarter of the screen.
class PdfRefreshRunnable implements Runnable {
    final PdfRefreshTask task;

    PdfRefreshRunnable(PdfRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.outer.messageText.setTextColor(ContextCompat.getColor(task.outer, R.color.For_Serial_Key));
        task.outer.messageText.setText(task.outer.displayText);
        DisplayMetrics metrics = new DisplayMetrics();
        task.outer.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // nextInt(n) returns 0 up to n-1. On a 1080-pixel-wide screen, x falls in 0..539. A width
        // or height below 2 gives n = 0, and nextInt then throws.
        task.outer.messageText.setX(new Random().nextInt(metrics.widthPixels / 2));
        task.outer.messageText.setY(new Random().nextInt(metrics.heightPixels / 2));
    }
}
