package com.drabevan.sarda.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevan.sarda.Database.DatabaseHelper;
import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.ServerConfig;
import com.drabevan.sarda.Models.Token;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.Network.ApiService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class renderTest extends AppCompatActivity {

    public Question[] questions2;
    ProductItem[] sectionArray;

    public Attempt[] resultItems;
    Attempt[] entries;
    public TrackInfo[] answers;

    Button button;


    public String examName;
    SharedPreferences preferences;
    SharedPreferences.Editor prefsEditor;
    ProgressDialog loadingDialog;

    View rootView;

    float progress = 0;
    int activeCount = 0;
    public Context context = this;
    int flag = 0;

    DatabaseHelper calculator;
    int correctCount = 0;

    int mode = 0;
    public boolean finished;

    public void syncData() {
        try {
            loadingDialog = new ProgressDialog(renderTest.this);
            loadingDialog.setMessage(Question.key(""));
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            long userId = preferences.getLong(DownloadState.key(""), 0L);
            long itemId = preferences.getLong(Question.key(""), 0L);
            DatabaseHelper dbHelper = new DatabaseHelper(context);
            for (int i = 0; i < questions2.length; i++) {
                if (resultItems[i].getWeight() > 0) {
                    activeCount = activeCount + 1;
                } else {
                    resultItems[i].setCount(0);
                }
            }
            long sum;
            long remainingCount;
            String timeString;
            if (activeCount > 0) {
                dbHelper.insertSettings(
                        resultItems,
                        questions2[0].getExamId(),
                        userId,
                        itemId
                );
                answers = dbHelper.fetchAttempts(questions2[0].getExamId(), userId, itemId);
                for (int j = 0; j < answers.length; j++) {
                    Attempt attempt = new Attempt();
                    int kind = answers[j].getTier();
                    int code = answers[j].getQuantityValue();
                    if (kind != 0) {
                        if (code == kind) {
                            try {
                                attempt.setLabel(answers[j].getAnswer());
                                progress = progress + Float.parseFloat(answers[j].getAnswer());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            attempt.setLabel(Question.key(""));
                        }
                        attempt.setRank(answers[j].getRankValue());
                        attempt.setTimestamp(itemId);
                        attempt.setSessionId(userId);
                        attempt.setMode(mode);
                        attempt.setCode(questions2[0].getExamId());
                        dbHelper.updateSetting(attempt);
                    } else {
                        attempt.setLabel(DownloadState.key(""));
                        attempt.setRank(answers[j].getRankValue());
                        attempt.setTimestamp(itemId);
                        attempt.setSessionId(userId);
                        attempt.setMode(mode);
                        attempt.setCode(questions2[0].getExamId());
                        dbHelper.updateSetting(attempt);
                    }
                }
            }

            int elapsedSeconds = dbHelper.queryIntValue(userId, itemId, questions2[0].getExamId());
            int totalSeconds = dbHelper.countRows(userId, itemId);
            int remaining = totalSeconds - elapsedSeconds;
            String percentage;
            if (elapsedSeconds != 0) {
                sum = TimeUnit.SECONDS.toMinutes(elapsedSeconds);
                remainingCount = TimeUnit.SECONDS.toMinutes(totalSeconds) - sum;
            } else {
                remainingCount = totalSeconds;
                sum = 0L;
            }
            int x = correctCount;
            percentage = x + DownloadState.key("");
            timeString = String.valueOf(progress);
            prefsEditor.putInt(Question.key(""), (int) remainingCount);
            prefsEditor.putInt(DownloadState.key(""), (int) sum);
            prefsEditor.putString(Question.key(""), timeString);
            prefsEditor.putString(DownloadState.key(""), percentage);
            prefsEditor.putInt(Question.key(""), mode);
            prefsEditor.putInt(DownloadState.key(""), flag);

            prefsEditor.apply();

            int a = dbHelper.queryInt(userId, itemId);
            int b = dbHelper.queryIntByPair(userId, itemId);

            ServerConfig serverConfig = new ServerConfig();
            serverConfig.setExamId(userId);
            serverConfig.setInterval(itemId);
            serverConfig.setMinItems(a);
            serverConfig.setTimeout(b + 1);
            serverConfig.setSortOrder(questions2[0].getExamId());
            dbHelper.insertServerConfig(serverConfig);

            ServerConfig config = new ServerConfig();
            config.setOffset(8);
            config.setExamId(userId);
            config.setInterval(itemId);
            config.setPath(timeString);
            config.setDepth(remaining);
            config.setLimit(0);
            config.setTimeout(dbHelper.queryIntByPair(userId, itemId));
            config.setThreads(1);
            config.setFormat(Question.key(""));
            config.setSortOrder(questions2[0].getExamId());
            dbHelper.insertConfig(config, mode);

            prefsEditor.remove(DownloadState.key(""));
            prefsEditor.remove(Question.key(""));
            prefsEditor.remove(DownloadState.key(""));
            prefsEditor.remove(Question.key(""));
            prefsEditor.remove(DownloadState.key(""));
            prefsEditor.remove(Question.key(""));
            prefsEditor.apply();

            String total = null;
            try {
                String totalCoins = preferences.getString(DownloadState.key(""), null);
                    if(totalCoins!=null && !totalCoins.isEmpty()) {
                        float score = Float.parseFloat(totalCoins);
                        String penaltyStr = calculator.fetchRateText(userId, itemId);
                        float penalty = 0;
                        if(penaltyStr!=null && !penaltyStr.isEmpty())
                            penalty = Float.parseFloat(penaltyStr);
                        float netPenalty = penalty * score;
                        int val1 = calculator.queryInt2(userId, itemId, questions2[0].getExamId());
                        total = String.valueOf(calculator.queryCount(userId, itemId, questions2[0].getExamId()) - val1 * netPenalty);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Question.key(""), Locale.ENGLISH);
                        Date date = new Date();
                        String formattedDate = simpleDateFormat.format(date);
                        Token res = new Token();
                        res.setVersion(8);
                        res.setUserId((int)userId);
                        res.setExamId(itemId);
                        res.setToken(total);
                        res.setScore(remaining);
                        res.setStatus(2);
                        res.setFlags(0);
                        res.setRemaining(remaining);
                        res.setTimestamp(formattedDate);
                        res.setCourseId(questions2[0].getExamId());
                        dbHelper.saveState(res);
                    }
                    else{
                        total = String.valueOf(
                                calculator.computeTotal(userId, itemId, questions2[0].getExamId())
                        );
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DownloadState.key(""), Locale.ENGLISH);
                        Date date = new Date();
                        String formattedDate = simpleDateFormat.format(date);

                        Token res = new Token();
                        res.setVersion(8);
                        res.setUserId((int)userId);
                        res.setExamId(itemId);
                        res.setToken(total);
                        res.setScore(remaining);
                        res.setStatus(2);
                        res.setFlags(0);
                        res.setTimestamp(formattedDate);
                        res.setRemaining(remaining);
                        res.setCourseId(questions2[0].getExamId());
                        dbHelper.saveState(res);
                    }
                }
            catch (Exception R) {
                R.printStackTrace();
            }
            String doubts = dbHelper.exportSummary(questions2[0].getExamId(), userId, itemId);
            String txt = dbHelper.queryRecords(questions2[0].getExamId(), userId, itemId);

            entries = dbHelper.loadAttempts(questions2[0].getExamId(), userId, itemId);
            JSONArray answers = new JSONArray();

            for (int j = 0; j < entries.length; j++) {
                int qId = entries[j].getSlot();
                int qnumOfCol = entries[j].getCount();
                int isBookmarked = entries[j].getFlag();
                int qStatus = entries[j].getLevel();
                long StartedAt = entries[j].getStart();
                long FinishedAt = entries[j].getEnd();
                long mark = entries[j].getStatus();
                int correctness = entries[j].getRank();
                String chosenAnswer = entries[j].getAnswer();

                JSONObject ans = new JSONObject();
                ans.put(Question.key(""), qnumOfCol);
                if (qId != 0)
                    ans.put(DownloadState.key(""), qId);
                else
                    ans.put(Question.key(""), JSONObject.NULL);
                if (isBookmarked != 0)
                    ans.put(DownloadState.key(""), isBookmarked);
                else
                    ans.put(Question.key(""), JSONObject.NULL);
                ans.put(DownloadState.key(""), qStatus);
                if (StartedAt == 0) {
                    ans.put(Question.key(""), 2);
                    ans.put(DownloadState.key(""), JSONObject.NULL);
                } else {
                    ans.put(Question.key(""), 1);
                    ans.put(DownloadState.key(""), StartedAt);
                }
                if (chosenAnswer == null || chosenAnswer.isEmpty())
                    ans.put(Question.key(""), JSONObject.NULL);
                else if (chosenAnswer.matches(""))
                    ans.put(Question.key(""), JSONObject.NULL);
                else
                    ans.put(DownloadState.key(""), chosenAnswer);

                ans.put(DownloadState.key(""), JSONObject.NULL);
                ans.put(Question.key(""), JSONObject.NULL);
                ans.put(DownloadState.key(""), FinishedAt);
                ans.put(Question.key(""), correctness);
                ans.put(DownloadState.key(""), mark);

                answers.put(ans);
            }
            sectionArray = dbHelper.loadSections(questions2[0].getExamId(), userId, itemId);
            JSONArray subjects = new JSONArray();
            for (int j = 0; j < sectionArray.length; j++) {
                int subId = sectionArray[j].getRating();
                int startQno = sectionArray[j].getReorder();
                int endQno = sectionArray[j].getTax();
                long subScore = sectionArray[j].getPrice();
                long duration = sectionArray[j].getBonus();
                String examView = sectionArray[j].getVendor();
                sectionArray[j].getCeiling();
                String subName = sectionArray[j].getUnit();
                String examName = sectionArray[j].getLabel();
                // stored in minutes, sent in seconds
                duration = TimeUnit.MINUTES.toSeconds(duration);
                JSONObject subject = new JSONObject();

                if (subId == 0)
                    subject.put(Question.key(""), JSONObject.NULL);
                else
                    subject.put(DownloadState.key(""), subId);

                subject.put(Question.key(""), startQno);

                if (endQno != 0)
                    subject.put(Question.key(""), endQno);
                else
                    subject.put(DownloadState.key(""), JSONObject.NULL);

                subject.put(DownloadState.key(""), subScore);

                if (subName != null)
                    subject.put(Question.key(""), JSONObject.NULL);
                else
                    subject.put(DownloadState.key(""), subName);

                if (examName != null)
                    subject.put(Question.key(""), JSONObject.NULL);
                else
                    subject.put(DownloadState.key(""), examName);

                if (duration == 0)
                    subject.put(Question.key(""), JSONObject.NULL);
                else
                    subject.put(DownloadState.key(""), duration);

                if (examView != null)
                    subject.put(Question.key(""), JSONObject.NULL);
                else
                    subject.put(DownloadState.key(""), examView);

                subject.put(Question.key(""), 4);
                subjects.put(subject);
            }
            try {
                JSONObject testObj = new JSONObject();
                testObj.put(DownloadState.key(""), itemId);
                testObj.put(Question.key(""), answers);
                if (subjects.length() == 0)
                    testObj.put(DownloadState.key(""), JSONObject.NULL);
                else
                    testObj.put(Question.key(""), subjects);
                testObj.put(DownloadState.key(""), 8);
                if (doubts != null)
                    testObj.put(Question.key(""), doubts);
                else
                    testObj.put(DownloadState.key(""), JSONObject.NULL);
                if (txt != null)
                    testObj.put(Question.key(""), txt);
                else
                    testObj.put(DownloadState.key(""), JSONObject.NULL);
                if (remaining != 0)
                    testObj.put(Question.key(""), remaining);
                else
                    testObj.put(DownloadState.key(""), JSONObject.NULL);
                if (total != null)
                    testObj.put(Question.key(""), total);
                else
                    testObj.put(DownloadState.key(""), JSONObject.NULL);
                if (sum != 0)
                    testObj.put(Question.key(""), elapsedSeconds);
                else
                    testObj.put(DownloadState.key(""), JSONObject.NULL);

                JSONObject finalJsonObject = new JSONObject();
                finalJsonObject.put(Question.key(""), questions2[0].getExamId());
                finalJsonObject.put(DownloadState.key(""), testObj);

                String token = preferences.getString(Question.key(""), null);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5L, TimeUnit.MINUTES);
                httpClient.readTimeout(5L, TimeUnit.MINUTES);
                httpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create()) //Here we are using the GsonConverterFactory to directly convert json data to object
                        .client(httpClient.build())
                        .build();

                ApiService api = retrofit.create(ApiService.class);
                Call<String> call = api.bulkUpdateExamAttempts(String.valueOf(finalJsonObject), DownloadState.key("") + token);
                call.enqueue(new RenderTestCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception R) {
            R.printStackTrace();
        }
    }
    public Context localizeContext(Context konteks, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = konteks.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return konteks.createConfigurationContext(config);
    }
}
