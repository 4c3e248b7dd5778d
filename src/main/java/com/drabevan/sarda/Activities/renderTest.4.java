package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.ModuleDownload.ContentAdapter;
import com.drabevan.sarda.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class renderTest extends AppCompatActivity {

    SharedPreferences preferences;
    SharedPreferences.Editor prefsEditor;

    public void saveProgress() {

        try {

            if(endDialog!=null && endDialog.isShowing()){
                endDialog.dismiss();
            }

            final long userRefId = preferences.getLong(Question.decode(""), 0L);
            final long testRefId = preferences.getLong(DownloadState.decode(""), 0L);

            // Local database connection and parameters
            DatabaseHelper helper = new DatabaseHelper(context);
            answerRecords = calculator.queryRecords(userRefId, testRefId);

            // Save user progress if records exist
            if (answerRecords.length != 0) {

                // Get associated data to proceed
                final int mockId = preferences.getInt(Question.decode(""), 0);
                int intCalled = calculator.getIntValue(userRefId, testRefId, mockId);

                if (intCalled != 0) {

                    for (int i = 0; i < questions2.length; i++) {
                        if (resultItems[i].getAnswered() > 0) {
                            activeCount++;
                        } else {
                            resultItems[i].setAnswered(0);
                        }
                    }

                    if (activeCount > 0) {


                        // Insert attempted records to db
                        helper.insertPages(resultItems, questions2[0].getQuestionId(), userRefId, testRefId);

                        // Calculate results
                        answers = helper.queryTracks(questions2[0].getQuestionId(), userRefId, testRefId);

                        for (int i = 0; i < answers.length; i++) {

                            Attempt marks = new Attempt();

                            final int totalMarks = answers[i].getYear();
                            final int level = answers[i].getLevel();

                            if (totalMarks == 0) {
                                marks.setName(DownloadState.decode(""));
                                marks.setPageCount(answers[i].getPageCount());
                                marks.setSessionId(testRefId);
                                marks.setExamId(userRefId);
                                marks.setMode(mode);
                                marks.setQuestionId(questions2[0].getQuestionId());
                                helper.updateSetting(marks);

                            } else {

                                if (level == totalMarks) {

                                    try {

                                        marks.setName(answers[i].getName());

                                        final float rightAnswer = Float.parseFloat(answers[i].getName());

                                        progress = rightAnswer + progress;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    marks.setName(Question.decode(""));
                                }

                                marks.setPageCount(answers[i].getPageCount());
                                marks.setSessionId(testRefId);
                                marks.setExamId(userRefId);
                                marks.setMode(mode);
                                marks.setQuestionId(questions2[0].getQuestionId());
                                helper.updateSetting(marks);
                            }
                        }
                    }

                    try {
                        // Calculate net score and carry forward if test has negative marking
                        String negativeMarkingString = preferences.getString(DownloadState.decode(""), null);

                        if (negativeMarkingString != null && !negativeMarkingString.isEmpty()) {

                            final float negativeMarkingScore = Float.parseFloat(negativeMarkingString);

                            final String markingValue = calculator.queryMarkingValue(userRefId, testRefId);

                            float adjustedMarking;

                            if (markingValue != null && !markingValue.isEmpty()) {
                                adjustedMarking = Float.parseFloat(markingValue);
                            } else {
                                adjustedMarking = 0;
                            }

                            final float factor = negativeMarkingScore * adjustedMarking;

                            final int marksQuestion = calculator.queryCountByKeys(userRefId, testRefId, questions2[0].getQuestionId(), mockId);
                            final int totalScore = calculator.queryIntFour(userRefId, testRefId, questions2[0].getQuestionId(), mockId);

                            progress = totalScore - (factor * marksQuestion);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    final int timeTaken = helper.queryIntByRangeAlt(userRefId, testRefId, mockId, questions2[0].getQuestionId());
                    final int timeLimit = helper.queryIntByRange(userRefId, testRefId, mockId, questions2[0].getQuestionId());

                    final int timeSpent = timeLimit - timeTaken;

                    if (timeTaken != 0) {
                        long minutesRemaining = (TimeUnit.SECONDS.toMinutes(timeTaken));
                        long timeInMinutes = (TimeUnit.SECONDS.toMinutes(timeLimit));
                    }

                    // Current date for the record
                    SimpleDateFormat formatter = new SimpleDateFormat(Question.decode(""), Locale.ENGLISH);
                    Date date = new Date();

                    final String formattedDate = formatter.format(date);

                    ProductItem productItem = new ProductItem();

                    productItem.setCeiling(8);
                    productItem.setPrice(userRefId);
                    productItem.setLabel(formattedDate);
                    productItem.setWeight(testRefId);
                    productItem.setVendor(String.valueOf(progress));
                    productItem.setBonus(timeSpent);
                    productItem.setState(0);
                    productItem.setCategory(helper.queryIntByTriple(userRefId, testRefId, mockId));
                    productItem.setTax(mockId);
                    productItem.setDiscount(2);
                    productItem.setReorder(questions2[0].getQuestionId());
                    productItem.setModel(DownloadState.decode(""));

                    // Insert record into database
                    helper.updateItem(productItem);

                    // Clear saved data for the current session
                    prefsEditor.remove(Question.decode(""));
                    prefsEditor.remove(DownloadState.decode(""));
                    prefsEditor.remove(Question.decode(""));
                    prefsEditor.remove(DownloadState.decode(""));
                    prefsEditor.remove(Question.decode(""));
                    prefsEditor.remove(DownloadState.decode(""));

                    prefsEditor.apply();


                    if (retryTimer != null) {
                        retryTimer.cancel();
                    }

                    if (timer != null) {
                        timer.cancel();
                    }

                } else {

                    for (int i = 0; i < questions2.length; i++) {
                        if (resultItems[i].getAnswered() > 0) {
                            activeCount++;
                        } else {
                            resultItems[i].setAnswered(0);
                        }
                    }

                    if (activeCount > 0) {


                        // Insert attempted records to db
                        helper.insertPages(resultItems, questions2[0].getQuestionId(), userRefId, testRefId);

                        // Calculate results
                        answers = helper.queryTracks(questions2[0].getQuestionId(), userRefId, testRefId);

                        for (int i = 0; i < answers.length; i++) {

                            Attempt marks = new Attempt();

                            final int totalMarks = answers[i].getYear();
                            final int level = answers[i].getLevel();

                            if (totalMarks == 0) {
                                marks.setName(Question.decode(""));
                                marks.setPageCount(answers[i].getPageCount());
                                marks.setSessionId(testRefId);
                                marks.setExamId(userRefId);
                                marks.setMode(mode);
                                marks.setQuestionId(questions2[0].getQuestionId());
                                helper.updateSetting(marks);

                            } else {

                                if (level == totalMarks) {

                                    try {

                                        marks.setName(answers[i].getName());

                                        final float rightAnswer = Float.parseFloat(answers[i].getName());

                                        progress = rightAnswer + progress;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    marks.setName(DownloadState.decode(""));
                                }

                                marks.setPageCount(answers[i].getPageCount());
                                marks.setSessionId(testRefId);
                                marks.setExamId(userRefId);
                                marks.setMode(mode);
                                marks.setQuestionId(questions2[0].getQuestionId());
                                helper.updateSetting(marks);
                            }
                        }
                    }


                    try {
                        // Calculate net score and carry forward if test has negative marking
                        String negativeMarkingString = preferences.getString(Question.decode(""), null);

                        if (negativeMarkingString != null && !negativeMarkingString.isEmpty()) {

                            final float negativeMarkingScore = Float.parseFloat(negativeMarkingString);

                            final String markingValue = calculator.queryMarkingValue(userRefId, testRefId);

                            float adjustedMarking;

                            if (markingValue != null && !markingValue.isEmpty()) {
                                adjustedMarking = Float.parseFloat(markingValue);
                            } else {
                                adjustedMarking = 0;
                            }

                            final float factor = negativeMarkingScore * adjustedMarking;

                            final int marksQuestion = calculator.queryCountByKeys(userRefId, testRefId, questions2[0].getQuestionId(), mockId);
                            final int totalScore = calculator.queryIntFour(userRefId, testRefId, questions2[0].getQuestionId(), mockId);

                            progress = totalScore - (factor * marksQuestion);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    final int timeTaken = helper.countRowsByTypeAlt(userRefId, testRefId, questions2[0].getQuestionId());
                    final int timeLimit = helper.countRows(userRefId, testRefId);

                    final int timeSpent = timeLimit - timeTaken;

                    long minutesRemaining;

                    if (timeTaken != 0) {
                        long minutesSpent = (TimeUnit.SECONDS.toMinutes(timeTaken));
                        long timeInMinutes = (TimeUnit.SECONDS.toMinutes(timeLimit));
                        minutesRemaining = timeInMinutes - minutesSpent;
                    } else {
                        minutesRemaining = timeLimit;
                    }

                    final String wrong = String.valueOf(correctCount);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.insert(0, wrong);
                    stringBuilder.append(DownloadState.decode(""));

                    final String score = String.valueOf(progress);

                    prefsEditor.putInt(Question.decode(""), (int) minutesRemaining);
                    prefsEditor.putString(DownloadState.decode(""), score);
                    prefsEditor.putString(Question.decode(""), stringBuilder.toString());
                    prefsEditor.putInt(DownloadState.decode(""), mode);
                    prefsEditor.putInt(Question.decode(""), flag);
                    prefsEditor.apply();


                    // Current date for the record
                    SimpleDateFormat formatter = new SimpleDateFormat(DownloadState.decode(""), Locale.ENGLISH);
                    Date date = new Date();

                    final String formattedDate = formatter.format(date);


                    ProductItem productItem = new ProductItem();

                    productItem.setCeiling(8);
                    productItem.setPrice(userRefId);
                    productItem.setLabel(formattedDate);
                    productItem.setWeight(testRefId);
                    productItem.setVendor(String.valueOf(progress));
                    productItem.setBonus(timeSpent);
                    productItem.setState(0);
                    productItem.setCategory(helper.queryIntByTriple(userRefId, testRefId, mockId));
                    productItem.setTax(mockId);
                    productItem.setDiscount(2);
                    productItem.setReorder(questions2[0].getQuestionId());
                    productItem.setModel(Question.decode(""));


                    // Insert record into database
                    helper.updateItem(productItem);


                    // Clear saved data for the current session
                    prefsEditor.remove(DownloadState.decode(""));
                    prefsEditor.remove(Question.decode(""));
                    prefsEditor.remove(DownloadState.decode(""));
                    prefsEditor.remove(Question.decode(""));
                    prefsEditor.remove(DownloadState.decode(""));
                    prefsEditor.remove(Question.decode(""));

                    prefsEditor.apply();

                    if (retryTimer != null) {
                        retryTimer.cancel();
                    }

                }

                final int code = preferences.getInt(DownloadState.decode(""), 0);
                if (code == ContentAdapter.items.size() - 1) {

                    cancelAndProceed();

                } else {
                    // Close renderer activity
                    finish();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context context = this;
    Dialog endDialog;

    public Question[] questions2;
    public Attempt[] resultItems;
    public AddressRecord[] answerRecords;
    public TrackInfo[] answers;
    DatabaseHelper calculator;

    FirebaseCrashlytics crashlytics;

    Button button;
    int correctCount = 0;
    public boolean finished;

    int flag = 0;

    int mode = 0;

    float progress = 0;
    int activeCount = 0;

    View rootView;

    CountDownTimer timer, retryTimer;

    long savedDuration;

    public String examName;

    public void cancelAndProceed() {
        try {
            if (endDialog != null && endDialog.isShowing()) {
                endDialog.dismiss();
            }
            if (retryTimer != null) {
                retryTimer.cancel();
            }

            if (shouldSync()) {
                syncData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
