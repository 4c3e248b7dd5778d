package com.drabevan.sarda.Activities;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.shashank.sony.fancytoastlib.FancyToast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.ServerConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class renderTest extends AppCompatActivity {

    public Attempt[] resultItems;
    public AddressRecord[] answerRecords;
    public com.drabevan.sarda.Models.Question[] questions2;
    DatabaseHelper calculator;
    TextView messageView, secondaryTimerView;
    WebView questionWebView, answerWebView, descriptionWebView;
    View rootView;
    Button actionButton, backButton;
    Resources resources;
    SharedPreferences preferences;
    SharedPreferences.Editor prefsEditor;
    public String examName;
    public Locale locale;
    long countdownTarget = 0;
    long elapsedTime;
    String parentId = null;
    int displayMode = 0;
    long elapsedSeconds = 0;
    int answeredCount = 0;
    int attempts = 0;

    // Loads the exam's questions, records the visit and restores or starts the timers.
public void loadExam(){
        try{
            long timestamp = preferences.getLong(DownloadState.decodeString(""),0);
            long pos = preferences.getLong(Question.decodeString(""),0);
            answerRecords = calculator.loadRecords(timestamp,pos);

            if(answerRecords.length!=0){
                Date date = new Date();
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(DownloadState.decodeString(""), Locale.ENGLISH);
                String todayString = sdf.format(date);

                boolean shouldGetAll = preferences.getBoolean(Question.decodeString(""), false);
                if(!shouldGetAll){
                    int particalValue = preferences.getInt(DownloadState.decodeString(""), 0);
                    if(calculator.getIntValue(timestamp, pos, particalValue)!=0){

                        elapsedTime = calculator.queryLongByIds(timestamp, pos, particalValue);


                        questions2 = calculator.loadQuestions(timestamp, pos, particalValue);


                        ProductItem productItem = new ProductItem();
                        productItem.setPrice((int)timestamp);
                        productItem.setWeight(pos);
                        productItem.setUnit(todayString);
                        productItem.setWeight(questions2[0].getTimeLimit());
                        calculator.insertItem(productItem);

                        String tempPart = calculator.queryText(timestamp, pos, particalValue);
                        prefsEditor.putString(Question.decodeString(""), tempPart);
                        prefsEditor.apply();
                        float value = Float.parseFloat(tempPart);
                        elapsedSeconds = (long) value;

                        ProductItem productItem1 = new ProductItem();
                        productItem1.setModel(tempPart);
                        productItem1.setTax(particalValue);
                        productItem1.setWeight(pos);
                        productItem1.setPrice((int)timestamp);
                        productItem1.setWeight(questions2[0].getTimeLimit());
                        calculator.updateRecord(productItem1);
                        startSecondCountdown();

                        int checkStatus = calculator.queryStatus(timestamp, pos, questions2[0].getTimeLimit());



                        if(checkStatus ==0){

                            String time = calculator.queryFirstString(timestamp, pos);
                            prefsEditor.putString(DownloadState.decodeString(""), time);
                            prefsEditor.apply();
                            float value2 = Float.parseFloat(time);
                            countdownTarget = (long) value2;
                            long countDown = preferences.getLong(Question.decodeString(""),0);

                            ServerConfig serverConfig = new ServerConfig();
                            serverConfig.setFormat(time);
                            serverConfig.setStartTime(timestamp);
                            serverConfig.setInterval(pos);
                            serverConfig.setMinItems((int)countDown);
                            serverConfig.setSortOrder(questions2[0].getTimeLimit());

                            calculator.updateTag(serverConfig);
                            startCountdownFromPrefs();
                        }else{
                            String dateString = String.valueOf(checkStatus);
                            prefsEditor.putString(DownloadState.decodeString(""),dateString);
                            prefsEditor.apply();
                            startCountdownFromPrefs();
                        }

                        if(questions2.length>0){
                            resultItems = new Attempt[questions2.length];
                            if(displayMode == 0){
                                buildQuestionText2();
                            }
                            if(displayMode == 1){
                                buildText();
                            }
                            if(displayMode == 2){
                                buildQuestionText2();
                            }
                            if(displayMode == 3){
                                buildQuestionText();
                            }

                            if(questions2[0].getDescription()!=null&&!questions2[0].getDescription().isEmpty()){
                                descriptionWebView.setVisibility(View.VISIBLE);
                                rootView.setVisibility(View.VISIBLE);
                                descriptionWebView.loadDataWithBaseURL(Question.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + questions2[0].getDescription().toString() +
                                        Question.decodeString("") + DownloadState.decodeString(""), DownloadState.decodeString(""), "", null);
                            }else{
                                rootView.setVisibility(View.GONE);
                                descriptionWebView.setVisibility(View.GONE);
                            }




                            questionWebView.loadDataWithBaseURL(DownloadState.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + elapsedTime  + Question.decodeString("") +
                                    questions2[0].getExplanation()+DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);

                            answerWebView.loadDataWithBaseURL(DownloadState.decodeString(""),DownloadState.decodeString("") + Question.decodeString("") + parentId +DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);
                            for(int i1 = 0; i1<questions2.length; i1++){
                                Attempt testResults = new Attempt();
                                testResults.setSelectedOption(0);
                                testResults.setQuestionId(questions2[i1].getId());
                                testResults.setTimeSpent(0L);
                                testResults.setAnswer(questions2[i1].getAnswer());
                                testResults.setStatus(questions2[i1].getStatus());
                                resultItems[i1] = testResults;
                            }
                        }else{
                            FancyToast.makeText(getApplicationContext(),resources.getString(R.string.particulartestActivity_Exam_Has_No_Questions),FancyToast.LENGTH_LONG,FancyToast.DEFAULT,true).show();
                            secondaryTimerView.setVisibility(View.GONE);
                            messageView.setVisibility(View.GONE);
                            finish();
                        }
                    }else{
                        elapsedTime = calculator.queryLongByIds(timestamp, pos, particalValue);


                        questions2 = calculator.loadQuestions(timestamp, pos, particalValue);


                        ProductItem productItem = new ProductItem();
                        productItem.setPrice((int)timestamp);
                        productItem.setWeight(pos);
                        productItem.setUnit(todayString);
                        productItem.setWeight(questions2[0].getTimeLimit());
                        calculator.insertItem(productItem);


                        int checkStatus = calculator.queryStatus(timestamp, pos, questions2[0].getTimeLimit());



                        if(checkStatus ==0){

                            String time = calculator.queryFirstString(timestamp, pos);
                            prefsEditor.putString(DownloadState.decodeString(""), time);
                            prefsEditor.apply();
                            countdownTarget = (long) Float.valueOf(time).floatValue();
                            long count = preferences.getLong(Question.decodeString(""),0);

                            ServerConfig serverConfig = new ServerConfig();
                            serverConfig.setFormat(time);
                            serverConfig.setStartTime(timestamp);
                            serverConfig.setInterval(pos);
                            serverConfig.setMinItems((int)count);
                            serverConfig.setSortOrder(questions2[0].getTimeLimit());
                            calculator.updateTag(serverConfig);
                            startCountdownFromPrefs();
                        }else{
                            String dateString = String.valueOf(checkStatus);
                            prefsEditor.putString(DownloadState.decodeString(""),dateString);
                            prefsEditor.apply();
                            startCountdownFromPrefs();
                        }

                        if(questions2.length>0){
                            resultItems = new Attempt[questions2.length];
                            if(displayMode == 0){
                                buildQuestionText2();
                            }
                            if(displayMode == 1){
                                buildText();
                            }
                            if(displayMode == 2){
                                buildQuestionText2();
                            }
                            if(displayMode == 3){
                                buildQuestionText();
                            }

                            if(questions2[0].getDescription()!=null&&!questions2[0].getDescription().isEmpty()){
                                descriptionWebView.setVisibility(View.VISIBLE);
                                rootView.setVisibility(View.VISIBLE);
                                descriptionWebView.loadDataWithBaseURL(Question.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + questions2[0].getDescription().toString() +
                                        Question.decodeString("") + DownloadState.decodeString(""), DownloadState.decodeString(""), "", null);
                            }else{
                                rootView.setVisibility(View.GONE);
                                descriptionWebView.setVisibility(View.GONE);
                            }




                            questionWebView.loadDataWithBaseURL(DownloadState.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + elapsedTime  + Question.decodeString("") +
                                    questions2[0].getExplanation()+DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);

                            answerWebView.loadDataWithBaseURL(DownloadState.decodeString(""),DownloadState.decodeString("") + Question.decodeString("") + parentId +DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);
                            for(int i1 = 0; i1<questions2.length; i1++){
                                Attempt testResults = new Attempt();
                                testResults.setSelectedOption(0);
                                testResults.setQuestionId(questions2[i1].getId());
                                testResults.setTimeSpent(0L);
                                testResults.setAnswer(questions2[i1].getAnswer());
                                testResults.setStatus(questions2[i1].getStatus());
                                resultItems[i1] = testResults;
                            }
                        }else{
                            FancyToast.makeText(getApplicationContext(),resources.getString(R.string.particulartestActivity_Exam_Has_No_Questions),FancyToast.LENGTH_LONG,FancyToast.DEFAULT,true).show();
                            secondaryTimerView.setVisibility(View.GONE);
                            messageView.setVisibility(View.GONE);
                        finish();
                        }
                    }
                }else{
                    actionButton.setVisibility(View.GONE);
                    elapsedTime = calculator.countEntries(timestamp, pos);


                    questions2 = calculator.loadGroups(timestamp, pos, 0);




                    ProductItem productItem = new ProductItem();
                    productItem.setPrice((int)timestamp);
                    productItem.setWeight(pos);
                    productItem.setUnit(todayString);
                    productItem.setWeight(questions2[0].getTimeLimit());
                    calculator.insertItem(productItem);


                    int checkStatus = calculator.queryStatus(timestamp, pos, questions2[0].getTimeLimit());



                    if(checkStatus ==0){

                        String time = calculator.queryFirstString(timestamp, pos);
                        prefsEditor.putString(DownloadState.decodeString(""), time);
                        prefsEditor.apply();
                        countdownTarget = (long) Float.valueOf(time).floatValue();
                        long count = preferences.getLong(Question.decodeString(""),0);

                        ServerConfig serverConfig = new ServerConfig();
                        serverConfig.setFormat(time);
                        serverConfig.setStartTime(timestamp);
                        serverConfig.setInterval(pos);
                        serverConfig.setMinItems((int)count);
                        serverConfig.setSortOrder(questions2[0].getTimeLimit());
                        calculator.updateTag(serverConfig);
                        startCountdownFromPrefs();
                    }else{
                        String dateString = String.valueOf(checkStatus);
                        prefsEditor.putString(DownloadState.decodeString(""),dateString);
                        prefsEditor.apply();
                        startCountdownFromPrefs();
                    }

                    if(questions2.length>0){
                        resultItems = new Attempt[questions2.length];
                        if(displayMode == 0){
                            buildQuestionText2();
                        }
                        if(displayMode == 1){
                            buildText();
                        }
                        if(displayMode == 2){
                            buildQuestionText2();
                        }
                        if(displayMode == 3){
                            buildQuestionText();
                        }

                        if(questions2[0].getDescription()!=null&&!questions2[0].getDescription().isEmpty()){
                            descriptionWebView.setVisibility(View.VISIBLE);
                            rootView.setVisibility(View.VISIBLE);
                            descriptionWebView.loadDataWithBaseURL(Question.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + questions2[0].getDescription().toString() +
                                    Question.decodeString("") + DownloadState.decodeString(""), DownloadState.decodeString(""), "", null);
                        }else{
                            rootView.setVisibility(View.GONE);
                            descriptionWebView.setVisibility(View.GONE);
                        }




                        questionWebView.loadDataWithBaseURL(DownloadState.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + elapsedTime  + Question.decodeString("") +
                                questions2[0].getExplanation()+DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);

                        answerWebView.loadDataWithBaseURL(DownloadState.decodeString(""),DownloadState.decodeString("") + Question.decodeString("") + parentId +DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);
                        for(int i1 = 0; i1<questions2.length; i1++){
                            Attempt testResults = new Attempt();
                            testResults.setSelectedOption(0);
                            testResults.setQuestionId(questions2[i1].getId());
                            testResults.setTimeSpent(0L);
                            testResults.setAnswer(questions2[i1].getAnswer());
                            testResults.setStatus(questions2[i1].getStatus());
                            resultItems[i1] = testResults;
                        }
                    }else{
                        FancyToast.makeText(getApplicationContext(),resources.getString(R.string.particulartestActivity_Coming_Soon),FancyToast.LENGTH_LONG,FancyToast.DEFAULT,true).show();
                    }
                }

                ApiResponseKeys productItem1 = new ApiResponseKeys();
                productItem1.setCode((int)timestamp);
                productItem1.setTimestamp(pos);
                productItem1.setDate(todayString);
                productItem1.setValue(questions2[0].getTimeLimit());

                calculator.updateItem(productItem1);




            }else{
                actionButton.setVisibility(View.GONE);
                elapsedTime = calculator.scalarLong(timestamp, pos);


                questions2 = calculator.loadQuestionList(timestamp, pos);




                Date date = new Date();
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(DownloadState.decodeString(""), Locale.ENGLISH);
                String todayString = sdf.format(date);

                ApiResponseKeys productItem = new ApiResponseKeys();
                productItem.setCode((int)timestamp);
                productItem.setTimestamp(pos);
                productItem.setDate(todayString);
                productItem.setValue(questions2[0].getTimeLimit());
                calculator.updateItem(productItem);


                String time = calculator.queryFirstString(timestamp, pos);
                prefsEditor.putString(Question.decodeString(""), time);
                prefsEditor.apply();
                countdownTarget = (long) Float.parseFloat(time);
                long count = preferences.getLong(DownloadState.decodeString(""),0);
                ServerConfig serverConfig = new ServerConfig();
                serverConfig.setFormat(time);
                serverConfig.setStartTime(timestamp);
                serverConfig.setInterval(pos);
                serverConfig.setMinItems((int)count);
                serverConfig.setSortOrder(questions2[0].getTimeLimit());
                calculator.updateTag(serverConfig);
                startCountdownFromPrefs();



                if(questions2.length>0){
                    resultItems = new Attempt[questions2.length];
                    if(displayMode == 0){
                        buildQuestionText2();
                    }
                    if(displayMode == 1){
                        buildText();
                    }
                    if(displayMode == 2){
                        buildQuestionText2();
                    }
                    if(displayMode == 3){
                        buildQuestionText();
                    }

                    if(questions2[0].getDescription()!=null&&!questions2[0].getDescription().isEmpty()){
                        descriptionWebView.setVisibility(View.VISIBLE);
                        rootView.setVisibility(View.VISIBLE);
                        descriptionWebView.loadDataWithBaseURL(Question.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + questions2[0].getDescription().toString() +
                                Question.decodeString("") + DownloadState.decodeString(""), DownloadState.decodeString(""), "", null);
                    }else{
                        rootView.setVisibility(View.GONE);
                        descriptionWebView.setVisibility(View.GONE);
                    }




                    questionWebView.loadDataWithBaseURL(DownloadState.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + elapsedTime  + Question.decodeString("") +
                            questions2[0].getExplanation()+DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);

                    answerWebView.loadDataWithBaseURL(DownloadState.decodeString(""),DownloadState.decodeString("") + Question.decodeString("") + parentId +DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);
                    for(int i = 0; i<questions2.length; i++){
                        Attempt testResults = new Attempt();
                        testResults.setSelectedOption(0);
                        testResults.setQuestionId(questions2[i].getId());
                        testResults.setTimeSpent(0L);
                        testResults.setAnswer(questions2[i].getAnswer());
                        testResults.setStatus(questions2[i].getStatus());
                        resultItems[i] = testResults;
                    }
                }else{
                    FancyToast.makeText(getApplicationContext(),resources.getString(R.string.particulartestActivity_Coming_Soon),FancyToast.LENGTH_LONG,FancyToast.DEFAULT,true).show();
                }
            }


        }catch (Exception e){
            e.printStackTrace();
        }


    }

}
