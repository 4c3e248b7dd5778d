package com.drabevan.sarda.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class RandomTextPlacementTask implements Runnable {
    RandomTextPlacementTask(ImageRefreshTask host){
        owner = host;
    }
    final ImageRefreshTask owner;

    @Override
    public void run() {
        // Touches views, so it must run on the UI thread.
        owner.outer.messageView.setTextColor(ContextCompat.getColor(owner.outer, R.color.For_Serial_Key));
        owner.outer.messageView.setText(owner.outer.deviceKey);

        // Get the screen size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        owner.outer.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Halving bounds the position to the upper-left quarter: on 1080x1920, x falls in 0..539
        // and y in 0..959. nextInt throws if a dimension is under 2 pixels.
        int screenWidth = displayMetrics.widthPixels/2;
        int screenHeight = displayMetrics.heightPixels/2;

        // Find a random X and Y position

        int pos_x = new Random().nextInt(screenWidth);
        int pos_y = new Random().nextInt(screenHeight);

        // Move the text to the new X position and Y position
        owner.outer.messageView.setX(pos_x);
        owner.outer.messageView.setY(pos_y);

    }
}
