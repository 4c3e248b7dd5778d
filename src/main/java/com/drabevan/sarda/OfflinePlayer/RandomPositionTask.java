/*
 * Runnable that recolors and refills the activity's title text, then relocates the view, reaching
 * the activity through an ActivityHolder.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;

import java.util.Random;

class RandomPositionTask implements Runnable {
    final ActivityHolder holder;

    @Override // java.lang.Runnable
    public void run() {
        this.holder.activity.titleText.setTextColor(ContextCompat.getColor(this.holder.activity, R.color.For_Serial_Key));
        this.holder.activity.titleText.setText(this.holder.activity.currentTitle);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The default display's pixel size sets the bounds for the random position.
        this.holder.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Move the text to a random spot within the top-left quarter of the screen
        int i = displayMetrics.widthPixels / 2;
        int i2 = displayMetrics.heightPixels / 2;
        // nextInt(bound) returns 0 to bound-1, so on a 1080x1920 display X falls in 0..539 and Y
        // in 0..959. A bound of 0, from a dimension under 2 pixels, would throw
        // IllegalArgumentException.
        int nextInt = new Random().nextInt(i);
        int nextInt2 = new Random().nextInt(i2);
        // setX and setY place the view's left and top edges, so the text itself can extend past
        // the quarter by its own size.
        this.holder.activity.titleText.setX(nextInt);
        this.holder.activity.titleText.setY(nextInt2);
    }

    RandomPositionTask(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }
}
