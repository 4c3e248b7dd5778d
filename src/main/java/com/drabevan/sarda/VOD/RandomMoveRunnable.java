/*
 * Runnable that sets the activity's overlay text to displayName in a fixed colour and moves it to
 * a random point in the top-left quarter of the display.
 */
package com.drabevan.sarda.VOD;

import android.util.DisplayMetrics;
import android.view.Display;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class RandomMoveRunnable implements Runnable {


    final RandomTextTimerTask holder;

    RandomMoveRunnable(RandomTextTimerTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.myText.setTextColor(ContextCompat.getColor(holder.activity, R.color.For_Serial_Key));
        holder.activity.myText.setText(holder.activity.displayName);
        Display display = holder.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // The bounds are half the screen size, and nextInt excludes its bound. On a 1080 by 1920
        // display, x falls in 0..539 and y in 0..959.
        int maxXW = displayMetrics.widthPixels / 2;
        int maxYH = displayMetrics.heightPixels / 2;
        int randomXW = new Random().nextInt(maxXW);
        int randomYH = new Random().nextInt(maxYH);

        holder.activity.myText.setX(randomXW);
        holder.activity.myText.setY(randomYH);
    }
}
