package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.AnswerSheet;
import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.ExamSection;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.ModuleDownload.ContentAdapter;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import com.drabevan.sarda.database.DatabaseHandler;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class particularTestActivity extends AppCompatActivity {

    public String selectedLanguage;
    DatabaseHandler database;
    int selectedPosition;
    Dialog dialog;
    TextView elapsedTextView;
    SharedPreferences prefs;
    long timeLeftMillis;
    Question[] questions;
    Resources resources;
    int currentIndex;
    GridView gridView;
    public Attempt[] answers;
    CountDownTimer countDownTimer;
    View rootView;
    public AnswerSheet[] answerSheets;
    TextView titleText;
    FirebaseCrashlytics crashlytics;
    int questionNumber;
    Button nextButton;
    long elapsedMillis;
    Button previousButton;
    Attempt[] savedAnswers;
    Dialog alertDialog;
    public ProgressDialog progressDialog;
    SharedPreferences.Editor editor;
    public ExamSection[] examSections;
    CountDownTimer backgroundTimer;
    float correctAnswers = 0.0F;
    public Context cont = this;
    int attemptedCount = 0;
    int attemptNumber = 0;

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(RawDataKeys.getKey(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        FancyToast.makeText(getApplicationContext(),
                resources.getString(R.string.MainActivity_No_Internet_connection), 1, FancyToast.WARNING,
                true).show();
        return false;
    }

    public void startSavedTimer() {
        try {

                titleText.setVisibility(View.VISIBLE);

                String songName = prefs.getString(StatsModel.getStatsKey(""),
                        null);


                assert songName != null;
                if (!songName.equals("")) {
                    if (songName.length() > 0) {

                        float aFloatValue = Float.parseFloat(songName);

                        int length = (int) (aFloatValue);

                        startTestTimer((int) TimeUnit.SECONDS.toMillis(length));

                    }
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restoreTimer() {

        try {
            elapsedTextView.setVisibility(View.VISIBLE);

                long a = prefs.getLong(RawDataKeys.getKey(""), 0);
                long b = prefs.getLong(StatsModel.getStatsKey(""), 0);

                int testnum = prefs.getInt(RawDataKeys.getKey(""), 0);

                int l = database.queryIntValue(a, b, testnum);

                String songName = "";

                // A stored value of zero falls back to the default duration
                if (l == 0) {
                    songName = database.queryFirstString(a, b);
                } else {
                    songName = String.valueOf(l);

                }

                if (!songName.equals("")) {
                    if (songName.length() > 0) {

                        float aFloatValue = Float.parseFloat(songName);

                        int length = (int) (aFloatValue);


                        startSecondTimer((int) TimeUnit.SECONDS.toMillis(length));

                    }
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startTestTimer(int timer) {

        try {


            countDownTimer = new TestCountdownTimer(this, timer,
                    1000L).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startSecondTimer(int timer2) {
        try {

            backgroundTimer = new ExamCountDownTimer(this, timer2,
                    1000L).start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void submitResults() {

        try {

            long testcode = prefs.getLong(StatsModel.getStatsKey(""),
                    0);

            long sub_test_code = prefs.getLong(RawDataKeys.getKey(""),
                    0);

            int testnum = prefs.getInt(StatsModel.getStatsKey(""), 0);

            final DatabaseHandler db = new DatabaseHandler(
                    cont);

            answerSheets = database.loadAddressRecords(
                    testcode, sub_test_code);

            if (answerSheets.length != 0) {

                int count = prefs.getInt(RawDataKeys.getKey(""), 0);

                int total_questions = database.getIntValue(testcode, sub_test_code, count);

            if (total_questions != 0) {

                for (int nn = 0; nn < questions.length; nn++) {
                    int pp = answers[nn].getAnsweredCount();

                    if (pp > 0) {
                        attemptedCount++;
                    } else {
                        answers[nn].setAnsweredCount(0);
                    }
                }

                if (attemptedCount > 0) {

                    db.insertPages(answers, testnum, testcode, sub_test_code);



                    examSections = db
                            .loadTrackInfo(testnum, testcode, sub_test_code);

                    for (int i2 = 0; i2 < examSections.length; i2++) {

                        Attempt category = new Attempt();
                        int mark_cat = examSections[i2].getYear();
                        int deletedlong = examSections[i2].getLevel();

                        if (mark_cat == 0) {
                            category.setStatus(StatsModel.getStatsKey(""));


                            category.setTotal(examSections[i2]
                                    .getPageCount());

                            category.setStartTime(sub_test_code);
                            category.setFirstId(testcode);
                            category.setAttemptNumber(attemptNumber);
                            category.setMode(testnum);

                            db.updateSetting(category);

                        } else {

                            if (deletedlong == mark_cat) {


                                try {
                                    category.setStatus(examSections[i2].getName());

                                    float exact_percentage = Float.parseFloat(examSections[i2].getName());


                                    correctAnswers = exact_percentage + correctAnswers;
                                } catch (Exception x) {
                                    x.printStackTrace();
                                }

                            } else {
                                category.setStatus(RawDataKeys.getKey(""));
                            }

                            category.setStartTime(sub_test_code);
                            category.setFirstId(testcode);
                            category.setAttemptNumber(attemptNumber);
                            category.setTotal(examSections[i2]
                                    .getPageCount());
                            db.updateSetting(category);

                        }

                    }
                }


                try {


                    String songName = prefs.getString(StatsModel.getStatsKey(""), null);


                    if (songName != null && !songName.isEmpty()) {


                        float actual_percnatage = Float.parseFloat(songName);

                        String p3 = database.findString(testcode, sub_test_code);

                        float actual_percnatage_final;


                        if (p3 != null && !p3.isEmpty()) {
                            float percensgge2 = Float.parseFloat(p3);
                            actual_percnatage_final = actual_percnatage
                                    * percensgge2;
                        } else {
                            actual_percnatage_final = actual_percnatage * 0;
                        }

                        int question_correct = database
                                .queryCountByKeys(testcode,
                                        sub_test_code, testnum, count);

                        int question_correct__correct = database.queryIntFour(testcode, sub_test_code, testnum, count);

                        correctAnswers = question_correct__correct
                                - (actual_percnatage_final * question_correct);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int seconds = db.queryIntByRangeAlt(
                        testcode, sub_test_code, count, testnum);

                int seconds2 = db.sumDurations(
                        testcode, sub_test_code, count, testnum);
                int seconds2_1 = seconds2 - seconds;

                long youCanGoToAll;
                if (seconds != 0) {

                    long minutes = TimeUnit.SECONDS
                            .toMinutes(seconds);

                    long minutes2 = TimeUnit.SECONDS
                            .toMinutes(seconds2);

                    youCanGoToAll = minutes2 - minutes;

                } else {
                    youCanGoToAll = seconds2;
                }

                String remainallv = String
                        .valueOf(youCanGoToAll);
                String remainall = remainallv
                        + RawDataKeys.getKey("");

                Date currentTime = new Date();

                String dateString = new SimpleDateFormat(
                        StatsModel.getStatsKey(""), Locale.ENGLISH)
                        .format(currentTime);

                ProductItem item = new ProductItem();
                item.setCeiling(8);
                item.setPrice(testcode);
                item.setLabel(dateString);
                item.setWeight(sub_test_code);
                item.setVendor(String.valueOf(correctAnswers));
                item.setBonus(seconds2_1);
                item.setQuantity(0);
                item.setCategory(db.queryIntByTriple(
                        testcode, sub_test_code, count));
                item.setTax(count);
                item.setDiscount(2);
                item.setReorder(testnum);
                item.setModel(RawDataKeys.getKey(""));

                db.updateItem(item);

                editor.remove(StatsModel.getStatsKey(""));
                editor.remove(RawDataKeys.getKey(""));
                editor.remove(StatsModel.getStatsKey(""));
                editor.remove(RawDataKeys.getKey(""));
                editor.remove(StatsModel.getStatsKey(""));
                editor.remove(RawDataKeys.getKey(""));
                editor.apply();

                if (backgroundTimer != null) {
                    backgroundTimer.cancel();
                }

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

            }else{

                for (int nn = 0; nn < questions.length; nn++) {
                    int pp = answers[nn].getAnsweredCount();

                    if (pp > 0) {
                        attemptedCount++;
                    } else {
                        answers[nn].setAnsweredCount(0);
                    }
                }

                if (attemptedCount > 0) {

                    db.insertPages(answers, testnum, testcode, sub_test_code);


                    examSections = db
                            .loadTrackInfo(testnum, testcode, sub_test_code);

                    for (int i2 = 0; i2 < examSections.length; i2++) {

                        Attempt category = new Attempt();
                        int mark_cat = examSections[i2].getYear();
                        int deletedlong = examSections[i2].getLevel();

                        if (mark_cat == 0) {
                            category.setStatus(StatsModel.getStatsKey(""));


                            category.setTotal(examSections[i2]
                                    .getPageCount());

                            category.setStartTime(sub_test_code);
                            category.setFirstId(testcode);
                            category.setAttemptNumber(attemptNumber);

                            db.updateSetting(category);

                        } else {

                            if (deletedlong == mark_cat) {


                                try {
                                    category.setStatus(examSections[i2].getName());

                                    float exact_percentage = Float.parseFloat(examSections[i2].getName());


                                    correctAnswers = exact_percentage + correctAnswers;
                                } catch (Exception x) {
                                    x.printStackTrace();
                                }

                            } else {
                                category.setStatus(RawDataKeys.getKey(""));
                            }

                            category.setStartTime(sub_test_code);
                            category.setFirstId(testcode);
                            category.setAttemptNumber(attemptNumber);
                            category.setTotal(examSections[i2]
                                    .getPageCount());
                            db.updateSetting(category);

                        }

                    }

                }

                try {


                    String songName = prefs.getString(StatsModel.getStatsKey(""), null);


                    if (songName != null && !songName.isEmpty()) {


                        float actual_percnatage = Float.parseFloat(songName);

                        String p3 = database.findString(testcode, sub_test_code);

                        float actual_percnatage_final;


                        if (p3 != null && !p3.isEmpty()) {
                            float percensgge2 = Float.parseFloat(p3);
                            actual_percnatage_final = actual_percnatage
                                    * percensgge2;
                        } else {
                            actual_percnatage_final = actual_percnatage * 0;
                        }

                        int question_correct = database
                                .queryCountByKeys(testcode,
                                        sub_test_code, testnum, count);

                        int question_correct__correct = database.queryIntFour(testcode, sub_test_code, testnum, count);

                        correctAnswers = question_correct__correct
                                - (actual_percnatage_final * question_correct);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int seconds = db.queryIntValue(
                        testcode, sub_test_code, testnum);

                int seconds2 = db.countRows(
                        testcode, sub_test_code);
                int seconds2_1 = seconds2 - seconds;

                long youCanGoToAll;
                if (seconds != 0) {

                    long minutes = TimeUnit.SECONDS
                            .toMinutes(seconds);

                    long minutes2 = TimeUnit.SECONDS
                            .toMinutes(seconds2);

                    youCanGoToAll = minutes2 - minutes;

                } else {
                    youCanGoToAll = seconds2;
                }

                String questionIndex = String
                        .valueOf(currentIndex);
                String remainsec = questionIndex
                        + RawDataKeys.getKey("");

                String samscore = String.valueOf(correctAnswers);

                editor.putInt(StatsModel.getStatsKey(""),
                        (int) youCanGoToAll);
                editor.putString(RawDataKeys.getKey(""), samscore);
                editor.putString(StatsModel.getStatsKey(""), remainsec);
                editor.putInt(RawDataKeys.getKey(""), attemptNumber);
                editor.apply();


                Date currentTime = new Date();

                String dateString = new SimpleDateFormat(
                        StatsModel.getStatsKey(""), Locale.ENGLISH)
                        .format(currentTime);

                ProductItem item = new ProductItem();
                item.setCeiling(8);
                item.setPrice(testcode);
                item.setWeight(sub_test_code);
                item.setLabel(dateString);
                item.setVendor(String.valueOf(correctAnswers));
                item.setBonus(seconds2_1);
                item.setQuantity(0);
                item.setCategory(db.queryIntByTriple(
                        testcode, sub_test_code, count));
                item.setTax(count);
                item.setDiscount(2);
                item.setReorder(testnum);
                item.setModel(RawDataKeys.getKey(""));

                db.updateItem(item);


                editor.remove(StatsModel.getStatsKey(""));
                editor.remove(RawDataKeys.getKey(""));
                editor.remove(StatsModel.getStatsKey(""));
                editor.remove(RawDataKeys.getKey(""));
                editor.remove(StatsModel.getStatsKey(""));
                editor.remove(RawDataKeys.getKey(""));
                editor.apply();

                if (backgroundTimer != null) {
                    backgroundTimer.cancel();
                }

            }

                int mark_cat = prefs.getInt(StatsModel.getStatsKey(""), 0);

                int no_cat = ContentAdapter.contentItems.size() - 1;

                // The last item of the list closes the whole test
                if (mark_cat == no_cat) {
                    stopTimerAndDialog();
                    return;
                }



                finish();
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showQuestionDialog() {

        try {

            alertDialog = new Dialog(particularTestActivity.this,
                    com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.for_questions_display);

            gridView = (GridView) alertDialog
                    .findViewById(R.id.gridView1);

            populateResultGrid();

            gridView.setOnItemClickListener(new QuestionGridItemClickListener(this));

            Button dialogDismiss = (Button) alertDialog
                    .findViewById(R.id.cancel_my_dialog);

            dialogDismiss.setOnClickListener(new DialogCancelClickListener(this));

            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
