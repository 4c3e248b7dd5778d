/*
 * Runnable for DisplayHtmlTimerTask that redraws the owner's label with the display name in the
 * For_Serial_Key colour and moves it to a random point; it changes views, so it must run on the UI
 * thread.
 */
package com.drabevan.sarda.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class RandomPositionRunnable4 implements Runnable {
        final DisplayHtmlTimerTask task;

        @Override
        public void run() {
            task.content.myTextView.setTextColor(ContextCompat.getColor(task.content, R.color.For_Serial_Key));
            task.content.myTextView.setText(task.content.displayName);

            // move the label to a random spot within the upper-left quarter of the screen
            DisplayMetrics metrics = new DisplayMetrics();
            task.content.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int maxX = metrics.widthPixels / 2;
            int maxY = metrics.heightPixels / 2;
            Random random = new Random();
            // nextInt(maxX) returns 0 to maxX-1; on a 1080 by 1920 screen the label's top-left
            // lands within x 0 to 539 and y 0 to 959, and a dimension under 2 pixels gives a bound
            // of 0, which makes nextInt throw.
            int randomX = random.nextInt(maxX);
            random = new Random();
            int randomY = random.nextInt(maxY);
            task.content.myTextView.setX(randomX);
            task.content.myTextView.setY(randomY);
        }

    RandomPositionRunnable4(DisplayHtmlTimerTask displayhtmltimertask) {
        task = displayhtmltimertask;
    }
    }
