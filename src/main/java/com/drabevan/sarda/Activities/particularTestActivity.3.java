package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import java.util.concurrent.TimeUnit;

public class particularTestActivity extends AppCompatActivity {


    public String demoValue;


    FirebaseCrashlytics  crashlytics;
    com.drabevan.sarda.Models.Question[] questions;

    long elapsedTime, remainingTime;
    public com.drabevan.sarda.Models.Attempt[] answers;


    public com.drabevan.sarda.Models.AddressRecord[] answerSheets;
    com.drabevan.sarda.database.DatabaseHelper database;

    CountDownTimer backgroundTimer;

    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;

    Dialog confirmDialog;
    CountDownTimer countDownTimer;
    long startTime, sessionStart;
    public int globalIndexPart = 0;
    public int userAnswer;


    @Override
    public void onBackPressed() {
        try {


            int totalQues = prefs.getInt(RawDataKeys.keyOf(""), 0);
            int attemptedQues = 0;

            answerSheets = database.findRecordsInRange(sessionStart, startTime);

            if(answerSheets.length != 0)
            {

                if(!prefs.getBoolean(StatsModel.keyOf(""), false))
                {
                    int storedQues = prefs.getInt(RawDataKeys.keyOf(""), 0);

                    if(answers.length != 0)
                    {

                        for(int i= 0;i<answers.length;i++)
                        {
                            if(answers[i].getChoice() > 0)
                            {
                                attemptedQues++;
                            }else {
                                answers[i].setAnswer(0);
                            }
                        }


                            if(attemptedQues > 0)
                            {
                                try {
                                    database.insertPages(answers, totalQues, sessionStart, startTime);
                                }catch (Exception e){e.printStackTrace();}
                            }
                            com.drabevan.sarda.Models.ProductItem productItem = new com.drabevan.sarda.Models.ProductItem();
                            productItem.setPrice(sessionStart);
                            productItem.setWeight(startTime);
                            productItem.setFlag(0);
                            productItem.setTax(storedQues);
                            productItem.setDiscount(1);
                            productItem.setReorder(totalQues);

                            database.insertItem(productItem);


                        prefsEditor.remove(StatsModel.keyOf(""));
                        prefsEditor.remove(RawDataKeys.keyOf(""));
                        prefsEditor.remove(StatsModel.keyOf(""));
                        prefsEditor.apply();
                        finish();

                    }

                }


                else
                {
                    if(answers.length != 0)
                    {

                        for(int i= 0;i<answers.length;i++)
                        {
                            if(answers[i].getChoice() > 0)
                            {
                                attemptedQues++;
                            }else {
                                answers[i].setAnswer(0);
                            }
                        }


                            if(attemptedQues > 0)
                            {
                                try {
                                    database.insertPages(answers, totalQues, sessionStart, startTime);
                                }catch (Exception e){e.printStackTrace();}
                            }
                            com.drabevan.sarda.Models.ApiResponseKeys apiResponseKeys = new com.drabevan.sarda.Models.ApiResponseKeys();
                            apiResponseKeys.setUserId((int) sessionStart);
                            apiResponseKeys.setStartedAt(startTime);
                            apiResponseKeys.setStatus(1);
                            apiResponseKeys.setScore(0);
                            apiResponseKeys.setAnswer(totalQues);
                            database.insertRecord(apiResponseKeys);


                        prefsEditor.remove(RawDataKeys.keyOf(""));
                        prefsEditor.remove(StatsModel.keyOf(""));
                        prefsEditor.remove(RawDataKeys.keyOf(""));


                        prefsEditor.apply();

                        finish();

                    }

                }
            }

            else
            {
                if(answers.length != 0)
                {

                    for(int i= 0;i<answers.length;i++)
                    {
                        if(answers[i].getChoice() > 0)
                        {
                            attemptedQues++;
                        }else {
                            answers[i].setAnswer(0);
                        }
                    }


                        if(attemptedQues > 0)
                        {
                            try {
                                database.insertPages(answers, totalQues, sessionStart, startTime);
                            }catch (Exception e){e.printStackTrace();}
                        }
                        com.drabevan.sarda.Models.ApiResponseKeys apiResponseKeys = new com.drabevan.sarda.Models.ApiResponseKeys();
                        apiResponseKeys.setUserId((int) sessionStart);
                        apiResponseKeys.setStartedAt(startTime);
                        apiResponseKeys.setStatus(1);
                        apiResponseKeys.setScore(0);
                        apiResponseKeys.setAnswer(totalQues);
                        database.insertRecord(apiResponseKeys);


                    prefsEditor.remove(StatsModel.keyOf(""));
                    prefsEditor.remove(RawDataKeys.keyOf(""));
                    prefsEditor.remove(StatsModel.keyOf(""));
                    prefsEditor.apply();

                    finish();
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if(backgroundTimer != null) {
                backgroundTimer.cancel();
            }

            if(countDownTimer != null) {
                countDownTimer.cancel();
            }

            elapsedTime = 0;
            remainingTime = 0;

            // A fresh helper is used for the lookups below; the remaining-time query goes through the field
            com.drabevan.sarda.database.DatabaseHelper helper = new com.drabevan.sarda.database.DatabaseHelper(particularTestActivity.this);

            long storedSessionStart = prefs.getLong(StatsModel.keyOf(""), 0);
            long storedStartTime = prefs.getLong(RawDataKeys.keyOf(""), 0);
            int timer1 = prefs.getInt(StatsModel.keyOf(""), 0);

            if(questions.length != 0) {
                answerSheets = helper.findRecordsInRange(storedSessionStart, storedStartTime);
            }else {
                return;
            }

            if(answerSheets.length != 0) {

                int timer2 = prefs.getInt(RawDataKeys.keyOf(""), 0);
                int status = helper.getIntValue(storedSessionStart, storedStartTime, timer2);

                if (status != 0) {

                    elapsedTime = helper.countMatching(storedSessionStart, storedStartTime, timer2, timer1);

                    if (elapsedTime != 0 && (!String.valueOf(elapsedTime).equals(""))) {
                        if (String.valueOf(elapsedTime).length() > 0) {
                            startFirstTimer((int) TimeUnit.SECONDS.toMillis(Long.valueOf(String.valueOf(elapsedTime))));
                        }
                    }


                    remainingTime = database.queryLongValue(storedSessionStart, storedStartTime, timer1);

                    if (remainingTime != 0 && (!String.valueOf(remainingTime).equals(""))) {
                        if (String.valueOf(remainingTime).length() > 0) {
                            startSecondTimer((int) TimeUnit.SECONDS.toMillis(Long.valueOf(String.valueOf(remainingTime))));
                        }
                    }


                }

                else
                {
                    remainingTime = database.queryLongValue(storedSessionStart, storedStartTime, timer1);

                    if (remainingTime != 0 && (!String.valueOf(remainingTime).equals(""))) {
                        if (String.valueOf(remainingTime).length() > 0) {
                            startSecondTimer((int) TimeUnit.SECONDS.toMillis(Long.valueOf(String.valueOf(remainingTime))));
                        }
                    }

                }


            }


            else
            {
                remainingTime = database.queryLongValue(storedSessionStart, storedStartTime, timer1);

                if (remainingTime != 0 && (!String.valueOf(remainingTime).equals(""))) {
                    if (String.valueOf(remainingTime).length() > 0) {
                        startSecondTimer((int) TimeUnit.SECONDS.toMillis(Long.valueOf(String.valueOf(remainingTime))));
                    }
                }

            }


        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    @JavascriptInterface
    public void getSomeString(int result){


        switch (result) {
            case 1:
                userAnswer = 1;
                questions[globalIndexPart].selectChoice(1);
                answers[globalIndexPart].setChoice(questions[globalIndexPart].getChoice());
                answers[globalIndexPart].setAnswer(userAnswer);
                answers[globalIndexPart].setPoints(questions[globalIndexPart].getValueOne());
                questions[globalIndexPart].setValue(questions[globalIndexPart].getValueOne());
                break;
            case 2:
                userAnswer = 2;
                questions[globalIndexPart].selectChoice(2);
                answers[globalIndexPart].setChoice(questions[globalIndexPart].getChoice());
                answers[globalIndexPart].setAnswer(userAnswer);
                answers[globalIndexPart].setPoints(questions[globalIndexPart].getValueTwo());
                questions[globalIndexPart].setValue(questions[globalIndexPart].getValueTwo());
                break;
            case 3:
                userAnswer = 3;
                questions[globalIndexPart].selectChoice(3);
                answers[globalIndexPart].setChoice(questions[globalIndexPart].getChoice());
                answers[globalIndexPart].setAnswer(userAnswer);
                answers[globalIndexPart].setPoints(questions[globalIndexPart].getValueThree());
                questions[globalIndexPart].setValue(questions[globalIndexPart].getValueThree());
                break;
            case 4:
                userAnswer = 4;
                questions[globalIndexPart].selectChoice(4);
                answers[globalIndexPart].setChoice(questions[globalIndexPart].getChoice());
                answers[globalIndexPart].setAnswer(userAnswer);
                answers[globalIndexPart].setPoints(questions[globalIndexPart].getValueFour());
                questions[globalIndexPart].setValue(questions[globalIndexPart].getValueFour());
                break;
            case 5:
                userAnswer = 5;
                questions[globalIndexPart].selectChoice(5);
                answers[globalIndexPart].setChoice(questions[globalIndexPart].getChoice());
                answers[globalIndexPart].setAnswer(userAnswer);
                answers[globalIndexPart].setPoints(questions[globalIndexPart].getValueFive());
                questions[globalIndexPart].setValue(questions[globalIndexPart].getValueFive());
                break;
        }
    }




    @Override
    public void onPause() {
        super.onPause();


        try {

            answerSheets = database.findRecordsInRange(sessionStart, startTime);

            if(answerSheets.length != 0)
            {

                int timer1 = prefs.getInt(StatsModel.keyOf(""), 0);
                int timer2 = prefs.getInt(RawDataKeys.keyOf(""), 0);



                int lastQues = database.getIntByKeys(sessionStart, startTime, timer1, timer2);

                if (lastQues != 8) {


                    if (!prefs.getBoolean(RawDataKeys.keyOf(""), false)) {


                        if (questions.length != 0) {
                            int attemptedQues = 0;
                            for (int i = 0; i < questions.length; i++) {
                                if (answers[i].getChoice() > 0) {
                                    attemptedQues++;
                                } else {
                                    answers[i].setAnswer(0);
                                }
                            }


                                if(attemptedQues > 0) {
                                    try {
                                        database.insertPages(answers, timer1, sessionStart, startTime);
                                    }catch (Exception e){e.printStackTrace();}
                                }

                                com.drabevan.sarda.Models.ProductItem productItem = new com.drabevan.sarda.Models.ProductItem();
                                productItem.setPrice(sessionStart);
                                productItem.setWeight(startTime);
                                productItem.setFlag(0);
                                productItem.setTax(timer2);
                                productItem.setDiscount(1);
                                productItem.setReorder(timer1);

                                database.insertItem(productItem);

                                if (backgroundTimer != null) {
                                    backgroundTimer.cancel();
                                }
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }

                        }


                    } else {

                        if (questions.length != 0) {

                            int attemptedQues = 0;
                            for (int i = 0; i < questions.length; i++) {
                                if (answers[i].getChoice() > 0) {
                                    attemptedQues++;
                                } else {
                                    answers[i].setAnswer(0);
                                }
                            }



                                if(attemptedQues > 0) {
                                    try {
                                        database.insertPages(answers, timer1, sessionStart, startTime);
                                    }catch (Exception e){e.printStackTrace();}
                                }
                                com.drabevan.sarda.Models.ApiResponseKeys apiResponseKeys = new com.drabevan.sarda.Models.ApiResponseKeys();
                                apiResponseKeys.setUserId((int) sessionStart);
                                apiResponseKeys.setStartedAt(startTime);
                                apiResponseKeys.setStatus(1);
                                apiResponseKeys.setScore(0);
                                apiResponseKeys.setAnswer(timer1);
                                database.insertRecord(apiResponseKeys);


                            if (backgroundTimer != null) {
                                backgroundTimer.cancel();
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }
                    }
                }
            }


            else
            {
                int totalQues = prefs.getInt(StatsModel.keyOf(""), 0);
                int lastQues = database.queryInt(sessionStart, startTime, totalQues);
                if (lastQues != 8) {


                    if (questions.length != 0) {
                        int attemptedQues = 0;
                        for (int i = 0; i < questions.length; i++) {
                            if (answers[i].getChoice() > 0) {
                                attemptedQues++;
                            } else {
                                answers[i].setAnswer(0);
                            }
                        }

                        if(answers[0].getChoice() > 0) {


                            if(attemptedQues > 0) {
                                try {
                                    database.insertPages(answers, totalQues, sessionStart, startTime);
                                }catch (Exception e){e.printStackTrace();}
                            }

                            if (backgroundTimer != null) {
                                backgroundTimer.cancel();
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }

                    }

                    }

                }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }




}
