/*
 * Countdown for a timed test. Each tick writes the remaining time into the title text as hours,
 * minutes and seconds, decrements the activity's elapsedTime, and saves a ProductItem built from
 * that count and from values read from shared preferences. On finish it shows the time-up text,
 * clears the activity's timer reference, saves one last record and calls submitResults. The record
 * fields are read from preferences again on every tick rather than kept between calls.
 */
package com.drabevan.sarda.Activities;

import android.os.CountDownTimer;

import com.drabevan.sarda.Models.ModelStrings;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.text.UiStrings;

import java.text.DecimalFormat;
import java.text.NumberFormat;

class TestCountdownTimer extends CountDownTimer {
    final particularTestActivity activity;

    @Override
    public void onTick(long millisUntilFinished) {
        activity.titleText.setText("");
        NumberFormat f = new DecimalFormat(ModelStrings.decode5(""));
        // Example: 3725000 ms left gives hour 1, min 2 and sec 5. Hours wrap at 24, so whole days
        // are dropped from the display.
        long hour = (millisUntilFinished / 3600000) % 24;
        long min = (millisUntilFinished / 60000) % 60;
        long sec = (millisUntilFinished / 1000) % 60;
        // Inserting at index 0 of an empty builder places the section label first, before the
        // formatted time parts.
        String time = new StringBuilder()
                .insert(0, activity.resources.getString(R.string.particulartestActivity_Section_Time))
                .append(f.format(hour)).append(activity.resources.getString(R.string.NewRioActivity_Hr))
                .append(UiStrings.decode3(""))
                .append(f.format(min)).append(activity.resources.getString(R.string.NewRioActivity_Min))
                .append(ModelStrings.decode5(""))
                .append(f.format(sec)).append(activity.resources.getString(R.string.NewRioActivity_Sec)).toString();
        activity.titleText.setText(time);
        // It drops by one per tick, so its unit is the tick interval given to the constructor, not
        // necessarily seconds.
        activity.elapsedTime = activity.elapsedTime - 1;
        String elapsed = String.valueOf(activity.elapsedTime);
        int orderStatus = activity.prefs.getInt(UiStrings.decode3(""), 0);
        long price = activity.prefs.getLong(ModelStrings.decode5(""), 0);
        long weight = activity.prefs.getLong(UiStrings.decode3(""), 0);
        int reorder = activity.prefs.getInt(ModelStrings.decode5(""), 0);
        ProductItem item = new ProductItem();
        item.setModel(elapsed);
        item.setTax(orderStatus);
        item.setWeight(weight);
        item.setPrice((long) (int) price);
        item.setReorder(reorder);
        // Each tick writes to the database, so a one-second interval means one update per second.
        activity.database.updateRecord(item);
    }

    @Override
    public void onFinish() {
        activity.titleText.setText(activity.resources.getString(R.string.particulartestActivity_TIME_UP));
        // Cleared so the activity no longer holds a timer that has already finished.
        activity.countDownTimer = null;
        int orderStatus = activity.prefs.getInt(UiStrings.decode3(""), 0);
        long price = activity.prefs.getLong(ModelStrings.decode5(""), 0);
        long weight = activity.prefs.getLong(UiStrings.decode3(""), 0);
        int reorder = activity.prefs.getInt(ModelStrings.decode5(""), 0);
        ProductItem item = new ProductItem();
        // The final record stores a fixed model value instead of the tick count.
        item.setModel(UiStrings.decode3(""));
        item.setTax(orderStatus);
        item.setWeight(weight);
        item.setPrice((long) (int) price);
        item.setReorder(reorder);
        activity.database.updateRecord(item);
        activity.submitResults();
    }

    /**
     * countDownInterval sets both the spacing of onTick calls and how fast elapsedTime falls.
     */
    TestCountdownTimer(particularTestActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
}
