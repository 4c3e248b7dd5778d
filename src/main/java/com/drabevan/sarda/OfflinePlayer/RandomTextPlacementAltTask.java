package com.drabevan.sarda.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class RandomTextPlacementAltTask implements Runnable {
    RandomTextPlacementAltTask(UiTimerTask host){
        owner = host;
    }
    final UiTimerTask owner;

    @Override
    public void run() {
        // Must run on the UI thread because it changes views.
        owner.activity.myText.setTextColor(ContextCompat.getColor(owner.activity, R.color.For_Serial_Key));
        owner.activity.myText.setText(owner.activity.displayTitle);

        // Get the screen size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        owner.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Dividing by two keeps the text in the upper-left quarter: a 720x1280 screen gives x in
        // 0..359 and y in 0..639. nextInt throws if a half-size is 0.
        int screenWidth = displayMetrics.widthPixels/2;
        int screenHeight = displayMetrics.heightPixels/2;

        // Find a random X and Y position

        int pos_x = new Random().nextInt(screenWidth);
        int pos_y = new Random().nextInt(screenHeight);

        // Move the text to the new X position and Y position
        owner.activity.myText.setX(pos_x);
        owner.activity.myText.setY(pos_y);

    }
}
