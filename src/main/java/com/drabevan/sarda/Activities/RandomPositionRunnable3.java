/*
 * Gives the display-image activity's message text a fixed colour and moves it to a random point in
 * the top-left quarter of the screen. The activity is reached through the timer task this runnable
 * holds.
 */
package com.drabevan.sarda.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class RandomPositionRunnable3 implements Runnable{

    final DisplayImageTimerTask2 task;

    RandomPositionRunnable3(DisplayImageTimerTask2 task){
        this.task = task;
    }

    @Override
    public void run() {
        task.displayImage.messageText.setTextColor(ContextCompat.getColor(task.displayImage, R.color.For_Serial_Key));
        task.displayImage.messageText.setText(task.displayImage.displayText);
        DisplayMetrics metrics = new DisplayMetrics();
        task.displayImage.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Halving the screen size bounds the offsets: on a 1080x1920 display, X falls in 0..539
        // and Y falls in 0..959, because nextInt excludes its bound.
        int halfWidth = metrics.widthPixels/2;
        int halfHeight = metrics.heightPixels/2;
        Random random = new Random();
        int randomX = random.nextInt(halfWidth);
        Random random2 = new Random();
        int randomY = random2.nextInt(halfHeight);
        // setX and setY place the view's left and top edges relative to its parent.
        task.displayImage.messageText.setX(randomX);
        task.displayImage.messageText.setY(randomY);
    }
}
