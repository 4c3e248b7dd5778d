package com.drabevan.sarda.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.ServerConfig;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import com.drabevan.sarda.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class particularTestActivity extends AppCompatActivity {
    int currentIndex;
    Resources resources;
    Question[] questions;
    Attempt[] partQuestions;
    float accumulatedValue = 0.0F;
    ProgressDialog progressDialog;
    public Context activityContext = this;
    int activeCount = 0,
            defaultValue = 0;
    ProductItem[] answerItems;
    DatabaseHelper database;
    public TrackInfo[] examSections;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    public Attempt[] answers;
    FirebaseCrashlytics crashlytics;

    public void submitReport() {

        try {
            progressDialog = new ProgressDialog(particularTestActivity.this);
            progressDialog.setMessage(resources.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

            long acid = prefs.getLong((StatsModel.resolveKey("")), 0);
            long examid = prefs.getLong((RawDataKeys.resolveKey("")), 0);
            int section = prefs.getInt((StatsModel.resolveKey("")), 0);

            DatabaseHelper databaseHandler = new DatabaseHelper(activityContext);

            for (int j = 0; j < questions.length; j++) {
                if (answers[j].getAnswerCount() > 0) {
                    activeCount++;

                } else {
                    answers[j].setAnswerCount(0);
                }
            }

            if (activeCount > 0) {
                databaseHandler.insertPages(answers, section, acid, examid);

                examSections = databaseHandler.queryTracks(section, acid, examid);
                for (int j = 0; j < examSections.length; j++) {
                    Attempt userAnswers = new Attempt();

                    int sectionId = examSections[j].getYear();
                    int sectionOrder = examSections[j].getLevel();

                    if (sectionId == 0) {
                        userAnswers.setAnswer(RawDataKeys.resolveKey(""));
                        userAnswers.setPageCount(examSections[j].getPageCount());
                        userAnswers.setLessonId(examid);
                        userAnswers.setAccountId(acid);
                        userAnswers.setDefaultValue(defaultValue);
                        userAnswers.setAttemptNumber(section);

                        databaseHandler.updateSetting(userAnswers);

                    } else {
                        if (sectionOrder != sectionId) {
                            userAnswers.setAnswer(StatsModel.resolveKey(""));

                        } else {
                            try {
                                userAnswers.setAnswer(examSections[j].getName());
                                accumulatedValue = Float.parseFloat(examSections[j].getName()) + accumulatedValue;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        userAnswers.setPageCount(examSections[j].getPageCount());
                        userAnswers.setLessonId(examid);
                        userAnswers.setAccountId(acid);
                        userAnswers.setDefaultValue(defaultValue);
                        userAnswers.setAttemptNumber(section);

                        databaseHandler.updateSetting(userAnswers);
                    }
                }
            }

            int inCorrect = databaseHandler.queryIntValue(acid, examid, section);
            int correct = databaseHandler.countRows(acid, examid);

            int unAttempted = correct - inCorrect;

            long Asecs = 0;
            long asecs = 0;

            if (inCorrect != 0) {
                asecs = TimeUnit.SECONDS.toMinutes(inCorrect);
                Asecs = (TimeUnit.SECONDS.toMinutes(correct) - asecs);
            } else {
                asecs = inCorrect;
                Asecs = correct;
            }

            String str1 = String.valueOf(currentIndex);
            String str2 = String.valueOf(accumulatedValue);
            String result = new StringBuilder().insert(0, str1).append(RawDataKeys.resolveKey("")).toString();
            prefsEditor.putInt((StatsModel.resolveKey("")), (int) Asecs);
            prefsEditor.putString((RawDataKeys.resolveKey("")), str2);
            prefsEditor.putString(StatsModel.resolveKey(""), result);
            prefsEditor.putInt((RawDataKeys.resolveKey("")), defaultValue);
            prefsEditor.apply();

            int mn = databaseHandler.queryInt(acid, examid);

            int arp = databaseHandler.queryIntByPair(acid, examid);

            ServerConfig serverConfig = new ServerConfig();
            serverConfig.setAccountId(acid);
            serverConfig.setInterval(examid);
            serverConfig.setMinItems(mn);
            serverConfig.setTimeout(arp + 1);
            serverConfig.setSortOrder(section);

            databaseHandler.insertServerConfig(serverConfig);

            ServerConfig serverConfigr = new ServerConfig();
            serverConfigr.setOffset(8);
            serverConfigr.setAccountId(acid);
            serverConfigr.setInterval(examid);
            serverConfigr.setPath(str2);
            serverConfigr.setDepth(unAttempted);
            serverConfigr.setLimit(0);
            serverConfigr.setTimeout(databaseHandler.queryIntByPair(acid, examid));
            serverConfigr.setThreads(1);
            serverConfigr.setFormat(StatsModel.resolveKey(""));

            serverConfigr.setSortOrder(section);

            databaseHandler.updateServerConfig(serverConfigr, defaultValue);

            prefsEditor.remove(RawDataKeys.resolveKey(""));
            prefsEditor.remove((StatsModel.resolveKey("")));
            prefsEditor.remove(RawDataKeys.resolveKey(""));

            prefsEditor.remove(StatsModel.resolveKey(""));

            prefsEditor.remove((RawDataKeys.resolveKey("")));
            prefsEditor.remove((StatsModel.resolveKey("")));

            prefsEditor.apply();

            String aw = null;
            try {
                String marksPerQuestion = prefs.getString((RawDataKeys.resolveKey("")), null);
                String dateFormat;

                if (marksPerQuestion != null && !marksPerQuestion.isEmpty()) {
                    float markPerQ = Float.parseFloat(marksPerQuestion);

                    String negMark = database.findString(acid, examid);
                    float negativeMark = 0;
                    if (negMark != null && !negMark.isEmpty()) {
                        negativeMark = Float.parseFloat(negMark);
                    }

                    float totalMarks = markPerQ * negativeMark;

                    // Deduct the per-answer penalty for every counted answer
                    int wrongCount = database.countIncorrect(acid, examid, section);
                    aw = String.valueOf(database.sumMarks(acid, examid, section) - totalMarks * wrongCount);
                    dateFormat = StatsModel.resolveKey("");
                } else {
                    aw = String.valueOf(database.queryScore(acid, examid, section));
                    dateFormat = RawDataKeys.resolveKey("");
                }

                final Date enterdate = new Date();
                final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                final String formattedDate = sdf.format(enterdate);

                ApiResponseKeys report = new ApiResponseKeys();
                report.setType(8);
                report.setAccountId((int) acid);
                report.setLessonId(examid);
                report.setDate(formattedDate);
                report.setScore(aw);
                report.setAttemptCount(unAttempted);
                report.setStatus(2);
                report.setOrder(0);
                report.setPoints(unAttempted);
                report.setAttemptNumber(section);
                databaseHandler.saveState(report);
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            String testLabel = databaseHandler.queryLabel(section, acid, examid);
            String sid = databaseHandler.queryStringByIds(section, acid, examid);
            partQuestions = databaseHandler.queryAttempts(section, acid, examid);

            JSONArray answerArray = new JSONArray();
            int qno, AnswerId;
            for (int j = 0; j < partQuestions.length; j++) {

                qno = partQuestions[j].getSectionId();
                AnswerId = partQuestions[j].getAttemptId();

                int UnitId = partQuestions[j].getUnitId();

                int points = partQuestions[j].getPoints();
                long starttime = partQuestions[j].getStartTime();
                long duration = partQuestions[j].getDuration();
                long endtime = partQuestions[j].getEndTime();
                int retryCount = partQuestions[j].getRetryCount();
                String tr = partQuestions[j].getRemark();

                JSONObject answerObj = new JSONObject();
                answerObj.put(StatsModel.resolveKey(""), AnswerId);

                if (qno != 0) {
                    answerObj.put(RawDataKeys.resolveKey(""), qno);
                } else {
                    answerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                }

                if (UnitId != 0) {
                    answerObj.put(RawDataKeys.resolveKey(""), UnitId);
                } else {
                    answerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                }


                answerObj.put(RawDataKeys.resolveKey(""), points);

                if (starttime == 0) {
                    answerObj.put(StatsModel.resolveKey(""), 2);
                    answerObj.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
                } else {
                    answerObj.put(StatsModel.resolveKey(""), 1);
                    answerObj.put(RawDataKeys.resolveKey(""), starttime);
                }

                if (tr == null || tr.isEmpty()) {
                    answerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                } else if (tr.matches("")) {
                    answerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                } else {
                    answerObj.put(RawDataKeys.resolveKey(""), tr);
                }

                answerObj.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
                answerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);

                answerObj.put(RawDataKeys.resolveKey(""), duration);
                answerObj.put(StatsModel.resolveKey(""), retryCount);
                answerObj.put(RawDataKeys.resolveKey(""), endtime);

                answerArray.put(answerObj);
            }

            answerItems = databaseHandler.queryProducts(section, acid, examid);

            JSONArray productArray = new JSONArray();

            for (int j = 0; j < answerItems.length; j++) {

                int rating = answerItems[j].getRating();
                int reorder = answerItems[j].getReorder();

                int taxRating = answerItems[j].getTax();

                long price = answerItems[j].getPrice();
                int time = answerItems[j].getBonus();
                String vendor = answerItems[j].getVendor();
                answerItems[j].getCeiling();
                String dedication = answerItems[j].getUnit();
                String label = answerItems[j].getLabel();

                long bonus = TimeUnit.MINUTES.toSeconds(time);

                JSONObject AnswerObj = new JSONObject();
                if (rating == 0) {
                    AnswerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                } else {
                    AnswerObj.put(RawDataKeys.resolveKey(""), rating);
                }

                AnswerObj.put(StatsModel.resolveKey(""), reorder);

                if (taxRating == 0) {
                    AnswerObj.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
                } else {
                    AnswerObj.put(StatsModel.resolveKey(""), taxRating);
                }

                AnswerObj.put(RawDataKeys.resolveKey(""), price);

                if (dedication != null) {
                    AnswerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                } else {
                    AnswerObj.put(RawDataKeys.resolveKey(""), dedication);
                }

                if (label != null) {
                    AnswerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                } else {
                    AnswerObj.put(RawDataKeys.resolveKey(""), label);
                }

                if (bonus == 0) {
                    AnswerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                } else {
                    AnswerObj.put(RawDataKeys.resolveKey(""), bonus);
                }

                if (vendor != null) {
                    AnswerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                } else {
                    AnswerObj.put(RawDataKeys.resolveKey(""), vendor);
                }

                AnswerObj.put(StatsModel.resolveKey(""), 4);

                productArray.put(AnswerObj);
            }

            JSONObject mTestObject = new JSONObject();
            mTestObject.put(RawDataKeys.resolveKey(""), examid);

            mTestObject.put(StatsModel.resolveKey(""), answerArray);

            if (productArray.length() == 0) {
                mTestObject.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
            } else {
                mTestObject.put(StatsModel.resolveKey(""), productArray);
            }

            mTestObject.put(RawDataKeys.resolveKey(""), 8);
            if (testLabel != null) {
                mTestObject.put(StatsModel.resolveKey(""), testLabel);
            } else {
                mTestObject.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
            }

            if (sid != null) {
                mTestObject.put(StatsModel.resolveKey(""), sid);
            } else {
                mTestObject.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
            }

            if (unAttempted != 0) {
                mTestObject.put(StatsModel.resolveKey(""), unAttempted);
            } else {
                mTestObject.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
            }

            if (aw != null) {
                mTestObject.put(StatsModel.resolveKey(""), aw);
            } else {
                mTestObject.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
            }

            if (asecs != 0) {
                mTestObject.put(StatsModel.resolveKey(""), inCorrect);
            } else {
                mTestObject.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
            }

            JSONObject postObj = new JSONObject();

            postObj.put(StatsModel.resolveKey(""), section);
            postObj.put(RawDataKeys.resolveKey(""), mTestObject);

            String acisse = prefs.getString((StatsModel.resolveKey("")), null);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(5L, TimeUnit.MINUTES);
            httpClient.readTimeout(5L, TimeUnit.MINUTES);
            httpClient.build();

            Retrofit retrofit =
                    new Retrofit.Builder()
                            .baseUrl("")
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(httpClient.build())
                            .build();

            ApiService apiService =
                    retrofit.create(ApiService.class);

            apiService.submitTest(postObj.toString(),
                    RawDataKeys.resolveKey("") + acisse)
                    .enqueue(new particularTestCallback(this));


        } catch (Exception e) {
            e.printStackTrace();

        }

    }
}
