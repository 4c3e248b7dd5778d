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
        holder.activity.randomTextView.setTextColor(ContextCompat.getColor(holder.activity, R.color.For_Serial_Key));
        holder.activity.randomTextView.setText(holder.activity.randomText);
        Display display = holder.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int maxXW = displayMetrics.widthPixels / 2;
        int maxYH = displayMetrics.heightPixels / 2;
        int randomXW = new Random().nextInt(maxXW);
        int randomYH = new Random().nextInt(maxYH);

        holder.activity.randomTextView.setX(randomXW);
        holder.activity.randomTextView.setY(randomYH);
    }
}
