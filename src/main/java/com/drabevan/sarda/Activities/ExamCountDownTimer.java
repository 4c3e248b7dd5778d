/*
 * Runs the test countdown for particularTestActivity. Each tick shows the time left as hours,
 * minutes and seconds and lowers the activity's remainingTime by one. It then saves a ServerConfig
 * row built from that count and three preference values through the activity database. When time
 * runs out it shows the time-up text, clears backgroundTimer, saves a final row and calls
 * stopTimerAndDialog.
 */
package com.drabevan.sarda.Activities;

import android.os.CountDownTimer;

import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.Models.ServerConfig;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.AesCrypto;

import java.text.DecimalFormat;
import java.text.NumberFormat;

class ExamCountDownTimer extends CountDownTimer {

    final particularTestActivity activity;

    ExamCountDownTimer(particularTestActivity mContext, long startTime, long interval) {
        super(startTime, interval);
        this.activity = mContext;
    }

    @Override
    public void onTick(long l) {
        activity.elapsedTextView.setText("");
        NumberFormat f = new DecimalFormat(ResumeContent.decodeString5(""));
        // l is milliseconds left: 3,725,000 ms gives hr 1, min 2, sec 5. The % 24 drops whole
        // days, so a timer longer than 24 hours would show wrapped hours.
        long hr = (l / (60 * 60 * 1000)) % 24;
        long min = (l / (60 * 1000)) % 60;
        long sec = (l / 1000) % 60;
        activity.elapsedTextView.setText(new StringBuilder(activity.resources.getString(R.string.particulartestActivity_Exam_Time)).append(f.format(hr)).append(activity.resources.getString(R.string.NewRioActivity_Hr)).append(AesCrypto.decodeString("")).append(f.format(min)).append(activity.resources.getString(R.string.NewRioActivity_Min)).append(ResumeContent.decodeString5("")).append(f.format(sec)).append(activity.resources.getString(R.string.NewRioActivity_Sec)).toString());
        // remainingTime falls by one per tick whatever interval was passed to the constructor, so
        // it counts ticks, not milliseconds.
        activity.remainingTime -= 1;
        String time = String.valueOf(activity.remainingTime);
        long mockStartTime = activity.prefs.getLong(AesCrypto.decodeString(""), 0);
        long mockInterval = activity.prefs.getLong(ResumeContent.decodeString5(""), 0);
        activity.prefs.getLong(AesCrypto.decodeString(""), 0);
        int mockSubtopicId = activity.prefs.getInt(ResumeContent.decodeString5(""), 0);
        ServerConfig mock = new ServerConfig();
        mock.setFormat(time);
        mock.setStartTime(mockStartTime);
        mock.setInterval(mockInterval);
        mock.setSortOrder(mockSubtopicId);
        // Each tick inserts one row, with the current remainingTime stored as text in the format
        // field.
        activity.database.insertConfig(mock);
    }

    @Override
    public void onFinish() {
        activity.elapsedTextView.setText(activity.resources.getString(R.string.particulartestActivity_TIME_UP));
        activity.backgroundTimer = null;
        long mockStartTime = activity.prefs.getLong(AesCrypto.decodeString(""), 0);
        long mockInterval = activity.prefs.getLong(ResumeContent.decodeString5(""), 0);
        activity.prefs.getLong(AesCrypto.decodeString(""), 0);
        int mockSubtopicId = activity.prefs.getInt(ResumeContent.decodeString5(""), 0);
        ServerConfig mock = new ServerConfig();
        // Unlike onTick, the final row stores a constant string from AesCrypto in place of the
        // remaining count.
        mock.setFormat(AesCrypto.decodeString(""));
        mock.setStartTime(mockStartTime);
        mock.setInterval(mockInterval);
        mock.setSortOrder(mockSubtopicId);
        activity.database.insertConfig(mock);
        activity.stopTimerAndDialog();
    }
}
