/*
 * Runs the exam clock for a renderTest screen. Each tick shows the remaining time as hours,
 * minutes and seconds, decrements countdownTarget, and saves a ServerConfig record keyed by the
 * first question's sort order. On finish it shows a time-up message, clears retryTimer, saves a
 * final record and calls cancelAndProceed. Both callbacks read stored longs from outer.preferences
 * and write through outer.databaseHelper, so questions2 must hold at least one entry before the
 * timer starts.
 */
package com.drabevan.sarda.Activities;

import android.os.CountDownTimer;

import com.drabevan.sarda.Models.PreferenceKeys2;
import com.drabevan.sarda.Models.ServerConfig;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.zoom.helpers.IntentActions;

import java.text.DecimalFormat;
import java.text.NumberFormat;

class ExamCountdownTimer extends CountDownTimer {
    final renderTest outer;

    @Override
    public void onFinish() {
        outer.messageView.setText(outer.resources.getString(R.string.particulartestActivity_TIME_UP));

        outer.retryTimer = null;
        long currentScore;
        long currentInterval;
        ServerConfig theDiff;
        // Score and interval come from preferences and default to 0 when nothing was stored.
        currentScore = outer.preferences.getLong(PreferenceKeys2.decode(""), 0);
        currentInterval = outer.preferences.getLong(IntentActions.decode(""), 0);
        outer.preferences.getLong(PreferenceKeys2.decode(""), 0);

        theDiff = new ServerConfig();
        theDiff.setFormat(IntentActions.decode(""));
        theDiff.setScore(currentScore);
        theDiff.setInterval(currentInterval);
        theDiff.setSortOrder(outer.questions2[0].getSortOrder());

        outer.databaseHelper.update(theDiff);
        outer.cancelAndProceed();
    }

    @Override
    public void onTick(long millisUntilFinished) {


        outer.messageView.setText("");

        NumberFormat f = new DecimalFormat(PreferenceKeys2.decode(""));

        // Example: 3,725,000 ms left gives hour 1, minute 62 % 60 = 2 and second 3,725 % 60 = 5;
        // hours wrap at 24, so 25 hours left shows as 1.
        long hour = (millisUntilFinished / 3600000) % 24;
        long minute = (millisUntilFinished / 60000) % 60;
        long second = (millisUntilFinished / 1000) % 60;

        outer.messageView.setText(new StringBuilder()
                .append(outer.resources.getString(R.string.particulartestActivity_Exam_Time))
                .append(f.format(hour)).append(outer.resources.getString(R.string.NewRioActivity_Hr))
                .append(IntentActions.decode(""))
                .append(f.format(minute)).append(outer.resources.getString(R.string.NewRioActivity_Min))
                .append(PreferenceKeys2.decode(""))
                .append(f.format(second)).append(outer.resources.getString(R.string.NewRioActivity_Sec)).toString());

        // countdownTarget drops by one per tick, so it counts ticks rather than milliseconds, and
        // its new value is saved as the record's format.
        outer.countdownTarget -= 1;
        String currentFormat = String.valueOf(outer.countdownTarget);

        long maxScore;
        long currentScore;
        ServerConfig theDiff;

        maxScore = outer.preferences.getLong(IntentActions.decode(""), 0);
        currentScore = outer.preferences.getLong(PreferenceKeys2.decode(""), 0);
        outer.preferences.getLong(IntentActions.decode(""), 0);


        theDiff = new ServerConfig();
        theDiff.setFormat(currentFormat);
        theDiff.setScore(maxScore);
        theDiff.setInterval(currentScore);
        theDiff.setSortOrder(outer.questions2[0].getSortOrder());
        outer.databaseHelper.update(theDiff);
    }

    /**
     * startTime is the total duration in milliseconds and countTime is the tick interval; both go
     * straight to CountDownTimer.
     */
    ExamCountdownTimer(renderTest testRenderer, long startTime, long countTime) {
        super(startTime, countTime);
        outer = testRenderer;
    }
}
