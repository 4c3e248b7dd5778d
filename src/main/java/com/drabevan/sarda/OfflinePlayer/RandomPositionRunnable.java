/*
 * Runnable that sets the outer activity's status text to currentSetting in a fixed colour. It then
 * moves the text to a random position whose X and Y stay below half the display's width and
 * height.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class RandomPositionRunnable implements Runnable {
    final UiUpdateTask task;

    @Override
    public void run() {
        task.outer.statusText.setTextColor(ContextCompat.getColor(task.outer, R.color.For_Serial_Key));
        task.outer.statusText.setText(task.outer.currentSetting);
        int scrwidth, scrheight;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        task.outer.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 1080x1920 display gives bounds 540 and 960, so X falls in 0..539 and Y in
        // 0..959.
        scrwidth = (int) ((displayMetrics.widthPixels) / 2);
        scrheight = (int) ((displayMetrics.heightPixels) / 2);
        // nextInt needs a positive bound, so each display dimension must be at least 2 pixels
        // here.
        scrwidth = new Random().nextInt(scrwidth);
        scrheight = new Random().nextInt(scrheight);
        task.outer.statusText.setX(scrwidth);
        task.outer.statusText.setY(scrheight);
    }

    RandomPositionRunnable(UiUpdateTask task) {
        this.task = task;
    }
}
