/*
 * Runnable that recolors the host's info label, sets its text to the host's current display value,
 * and moves it to a random position bounded by half the display's size.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class LabelRandomPlacer implements Runnable {
    final UiTimerTask2 task;

    LabelRandomPlacer(UiTimerTask2 task) {
        this.task = task;
    }

    public void run() {
        this.task.host.infoText.setTextColor(ContextCompat.getColor(this.task.host, R.color.For_Serial_Key));
        this.task.host.infoText.setText(this.task.host.displayValue);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The default display's pixel metrics supply the bounds for the random position.
        this.task.host.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Keep the label within the upper-left quarter of the screen
        int maxX = displayMetrics.widthPixels / 2;
        int maxY = displayMetrics.heightPixels / 2;
        // nextInt needs a bound above zero; e.g. a 1080x1920 display gives maxX 540 and maxY 960,
        // so x falls in 0..539 and y in 0..959.
        int randomX = new Random().nextInt(maxX);
        int randomY = new Random().nextInt(maxY);
        this.task.host.infoText.setX((float) randomX);
        this.task.host.infoText.setY((float) randomY);
    }
}
