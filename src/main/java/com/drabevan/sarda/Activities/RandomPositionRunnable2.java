/*
 * Recolors and resets the text view of the WebTimerTask's activity, then moves it to a random
 * point derived from the display metrics.
 */
package com.drabevan.sarda.Activities;

import android.graphics.Color;
import android.util.DisplayMetrics;

import com.drabevan.sarda.Models.ServerConfig;

import java.util.Random;

class RandomPositionRunnable2 implements Runnable {
    final WebTimerTask timerTask;

    public void run() {
        this.timerTask.activity.textView.setTextColor(Color.parseColor(ServerConfig.lookup("")));
        this.timerTask.activity.textView.setText(this.timerTask.activity.text);
        DisplayMetrics metrics = new DisplayMetrics();
        this.timerTask.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Place the text somewhere within the upper-left quarter of the screen
        int halfWidth = metrics.widthPixels / 2;
        int halfHeight = metrics.heightPixels / 2;
        // nextInt's bound is exclusive, so a 1080x1920 display gives x from 0 to 539 and y from 0
        // to 959. A half-size of zero would make nextInt throw.
        int x = (new Random()).nextInt(halfWidth);
        int y = (new Random()).nextInt(halfHeight);
        this.timerTask.activity.textView.setX((float)x);
        this.timerTask.activity.textView.setY((float)y);
    }

    RandomPositionRunnable2(WebTimerTask timerTask) {
        this.timerTask = timerTask;
    }
}
