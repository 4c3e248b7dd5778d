package com.drabevan.sarda.OvanMediaEngineOnline;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class RandomPositionRunnable implements Runnable {
    final ProgressTimerTask task;

    @Override
    public void run() {
        task.activity.infoText.setTextColor(ContextCompat.getColor(task.activity, R.color.For_Serial_Key));
        task.activity.infoText.setText(task.activity.selectedUrl);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        task.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels / 2;
        int height = displayMetrics.heightPixels / 2;
        Random random = new Random();
        int X = random.nextInt(width);
        int Y = random.nextInt(height);
        task.activity.infoText.setX(X);
        task.activity.infoText.setY(Y);
    }

    RandomPositionRunnable(ProgressTimerTask task) {
        this.task = task;
    }
}
