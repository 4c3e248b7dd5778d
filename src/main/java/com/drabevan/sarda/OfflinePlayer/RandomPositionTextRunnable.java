package com.drabevan.sarda.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

/**
 * Sets the status text's color and label and moves it to a random
 * spot within the top-left quarter of the screen.
 */
class RandomPositionTextRunnable implements Runnable {
    final UiRefreshTask task;

    @Override
    public void run() {
        task.activity.statusText.setTextColor(
                ContextCompat.getColor(task.activity, R.color.For_Serial_Key));
        task.activity.statusText.setText(task.activity.displayString);

        DisplayMetrics metrics = new DisplayMetrics();
        task.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int quarterW = metrics.widthPixels / 2;
        int quarterH = metrics.heightPixels / 2;

        int randX = new Random().nextInt(quarterW);
        int randY = new Random().nextInt(quarterH);

        task.activity.statusText.setX(randX);
        task.activity.statusText.setY(randY);
    }

    RandomPositionTextRunnable(UiRefreshTask task) {
        this.task = task;
    }
}
