package com.drabevan.sarda.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class RandomPositionRunnable implements Runnable {
    final UiUpdateTask task;

    @Override
    public void run() {
        task.owner.floatingText.setTextColor(ContextCompat.getColor(task.owner, R.color.For_Serial_Key));
        task.owner.floatingText.setText(task.owner.deviceSerial);
        int scrwidth, scrheight;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        task.owner.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        scrwidth = (int) ((displayMetrics.widthPixels) / 2);
        scrheight = (int) ((displayMetrics.heightPixels) / 2);
        scrwidth = new Random().nextInt(scrwidth);
        scrheight = new Random().nextInt(scrheight);
        task.owner.floatingText.setX(scrwidth);
        task.owner.floatingText.setY(scrheight);
    }

    RandomPositionRunnable(UiUpdateTask task) {
        this.task = task;
    }
}
