/*
 * onTick writes the remaining hours, minutes and seconds to the secondary timer view. It counts
 * elapsedSeconds down by one and writes the section's record through databaseHelper. onFinish
 * shows the time-up text and clears the activity's timer. It then writes a final record and calls
 * saveProgress, so the section is saved after its record.
 */
package com.drabevan.sarda.Activities;

import android.os.CountDownTimer;

import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

// Section timer of the test screen: shows the section time left, stores it each second and saves the section when it runs out.
class SecondCountdown extends CountDownTimer {
    final renderTest activity;

    @Override
    public void onTick(long millisUntilFinished) {
        activity.secondaryTimerView.setText("");
        NumberFormat f = new DecimalFormat(Question.decode(""));
        // For 3,725,000 ms left: 3725000/3600000 = 1 hour, 3725000/60000 = 62, and 62 % 60 = 2
        // minutes. Then 3725000/1000 = 3725, and 3725 % 60 = 5 seconds. Hours are taken modulo 24.
        long hour = (millisUntilFinished / 3600000) % 24;
        long min = (millisUntilFinished / 60000) % 60;
        long sec = (millisUntilFinished / 1000) % 60;
        String time = new StringBuilder()
                .insert(0, activity.resources.getString(R.string.particulartestActivity_Section_Time))
                .append(f.format(hour)).append(activity.resources.getString(R.string.NewRioActivity_Hr))
                .append(DownloadState.decode(""))
                .append(f.format(min)).append(activity.resources.getString(R.string.NewRioActivity_Min))
                .append(Question.decode(""))
                .append(f.format(sec)).append(activity.resources.getString(R.string.NewRioActivity_Sec)).toString();
        activity.secondaryTimerView.setText(time);
        // Lowered by one per tick whatever the tick interval is; the new value is stored as the
        // record's model text.
        activity.elapsedSeconds = activity.elapsedSeconds - 1;
        String elapsed = String.valueOf(activity.elapsedSeconds);
        // Missing keys give 0, so the record is still written with zero ids.
        int section = activity.preferences.getInt(DownloadState.decode(""), 0);
        long examId = activity.preferences.getLong(Question.decode(""), 0);
        long userId = activity.preferences.getLong(DownloadState.decode(""), 0);
        ProductItem item = new ProductItem();
        item.setModel(elapsed);
        item.setTax(section);
        item.setWeight(userId);
        item.setPrice(examId);
        // Reads the first question's time limit, so questions2 must hold at least one question
        // while the timer runs.
        item.setWeight(activity.questions2[0].getTimeLimit());
        activity.databaseHelper.updateRecord(item);
    }

    @Override
    public void onFinish() {
        activity.secondaryTimerView.setText(activity.resources.getString(R.string.particulartestActivity_TIME_UP));
        // Cleared before saving, so the activity's timer field is null from here on.
        activity.timer = null;
        int section = activity.preferences.getInt(DownloadState.decode(""), 0);
        long examId = activity.preferences.getLong(Question.decode(""), 0);
        long userId = activity.preferences.getLong(DownloadState.decode(""), 0);
        ProductItem item = new ProductItem();
        item.setModel(Question.decode(""));
        item.setTax(section);
        item.setWeight(userId);
        item.setPrice(examId);
        item.setWeight(activity.questions2[0].getTimeLimit());
        activity.databaseHelper.updateRecord(item);
        activity.saveProgress();
    }

    /**
     * millisInFuture is the section's total time; countDownInterval sets how often onTick runs.
     */
    SecondCountdown(renderTest activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
}
