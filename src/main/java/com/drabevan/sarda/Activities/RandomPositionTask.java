package com.drabevan.sarda.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class RandomPositionTask implements Runnable {
    final DisplayTextDocumentsTimerTask outer;

    @Override
    public void run() {
        outer.activity.saveExamButton.setTextColor(ContextCompat.getColor(outer.activity, R.color.For_Serial_Key));
        outer.activity.saveExamButton.setText(outer.activity.displayText);

        DisplayMetrics metrics = new DisplayMetrics();
        outer.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels / 2;
        int screenHeight = metrics.heightPixels / 2;

        int randomX = (new Random()).nextInt(screenWidth);
        int randomY = (new Random()).nextInt(screenHeight);

        outer.activity.saveExamButton.setX(randomX);
        outer.activity.saveExamButton.setY(randomY);

    }

    RandomPositionTask(DisplayTextDocumentsTimerTask task) {
        outer = task;
    }
}
