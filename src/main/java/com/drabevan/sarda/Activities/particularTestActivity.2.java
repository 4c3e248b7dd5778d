package com.drabevan.sarda.Activities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.ServerConfig;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import com.drabevan.sarda.database.DatabaseHelper;
import java.util.ArrayList;
import java.util.HashMap;

public class particularTestActivity extends AppCompatActivity {

  public String displayText = "";

  Resources resources;

  SharedPreferences prefs;
  SharedPreferences.Editor prefsEditor;
  DatabaseHelper database;


  ArrayList<HashMap<String, String>> questionMaps;
  Question[] questions;
  Attempt[] optionItems;
  public Attempt[] answers;

  public AddressRecord[] answerSheets;
  ProductItem[] answerItems;
  int scoreValue = 0;

  long remainingMillis;
  long remainingTime;
  long elapsedTime;



  public ProgressDialog progressDialog2;

  public void loadTestResults(){
    try{

    String testId = String.valueOf(prefs.getLong(RawDataKeys.getKey(""), 0));
    String userId = String.valueOf(prefs.getLong(StatsModel.getAltKey(""), 0));

    answerSheets = database.queryAnswerSheets(Long.parseLong(testId), Long.parseLong(userId));

    if (answerSheets.length == 0) {
      retryButton.setVisibility(View.GONE);
      int quesNo = prefs.getInt(RawDataKeys.getKey(""), 0);

      remainingMillis = database.queryDefaultRemainingMillis(Long.parseLong(testId), Long.parseLong(userId), quesNo);

      questions = database.queryDefaultQuestions(Long.parseLong(testId), Long.parseLong(userId), quesNo);

      int dur = database.queryIntValue(Long.parseLong(testId), Long.parseLong(userId), quesNo);

      if (dur == 0) {
        String dur1 = database.queryFirstString(Long.parseLong(testId), Long.parseLong(userId));
        prefsEditor.putString(StatsModel.getAltKey(""), dur1);
        prefsEditor.apply();
        remainingTime = (long) ((float) Float.valueOf(dur1));
        long commissionId = prefs.getLong(RawDataKeys.getKey(""), 0);
        ServerConfig serverConfig = new ServerConfig();
        serverConfig.setFormat(dur1);
        serverConfig.setLessonId(Long.parseLong(testId));
        serverConfig.setInterval(Long.parseLong(userId));
        serverConfig.setMinItems((int) commissionId);
        serverConfig.setSortOrder(quesNo);
        database.updateTag(serverConfig);
        restoreTimer();
      } else {
        String year1 = String.valueOf(dur);
        prefsEditor.putString(StatsModel.getAltKey(""), year1);
        prefsEditor.apply();

        restoreTimer();
      }

      answers = new Attempt[questions.length];

      for (int i = 0; i < questions.length; i++) {
        Attempt tmp = new Attempt();

        tmp.setOrder(questions[i].getOrder());
        tmp.setSectionId(questions[i].getSectionId());
        tmp.setPosition(questions[i].getPosition());
        tmp.setQuestionId(questions[i].getQuestionId());
        tmp.setTag(questions[i].getTag());
        answers[i] = tmp;
      }

      for (int j = 0; j < questions.length; j++) {
        HashMap<String, String> tmpMap = new HashMap<String, String>();
        tmpMap.put(RawDataKeys.getKey(""), "" + questions[j].getQuestionId());
        tmpMap.put(StatsModel.getAltKey(""), "" + questions[j].getOrder());
        tmpMap.put(RawDataKeys.getKey(""), questions[j].getBody());
        tmpMap.put(StatsModel.getAltKey(""), questions[j].getAnswer());
        tmpMap.put(RawDataKeys.getKey(""), questions[j].getHint());
        tmpMap.put(StatsModel.getAltKey(""), questions[j].getExplanation());
        tmpMap.put(RawDataKeys.getKey(""), questions[j].getNote());
        tmpMap.put(StatsModel.getAltKey(""), questions[j].getSubject());
        tmpMap.put(RawDataKeys.getKey(""), questions[j].getSource());
        tmpMap.put(StatsModel.getAltKey(""), questions[j].getScore() + "");
        tmpMap.put(RawDataKeys.getKey(""), questions[j].getLevel());
        tmpMap.put(StatsModel.getAltKey(""), questions[j].getPosition() + "");
        tmpMap.put(RawDataKeys.getKey(""), questions[j].getSectionId() + "");
        questionMaps.add(tmpMap);
      }

      if (questions.length > 0) {
        if (scoreValue == 0)
          buildDisplayText();
        if (scoreValue == 1)
          buildDisplayText2();
        if (scoreValue == 2)
          buildDisplayText();
        if (scoreValue == 3)
          buildResultText();

        if (questions[0].getBody() == null || questions[0].getBody().isEmpty()) {
          contentDivider.setVisibility(View.GONE);
          detailWebView.setVisibility(View.GONE);
        } else {
          detailWebView.setVisibility(View.VISIBLE);
          contentDivider.setVisibility(View.VISIBLE);

          detailWebView.loadDataWithBaseURL(StatsModel.getAltKey(""),
                  StatsModel.getAltKey("")
                          + RawDataKeys.getKey("")
                          .concat(questions[0].getBody().toString())
                          .concat(StatsModel.getAltKey(""))
                          + RawDataKeys.getKey(""),
                          RawDataKeys.getKey(""),
                  "",
                  null);
        }

        firstWebView.loadDataWithBaseURL(RawDataKeys.getKey(""),
                StatsModel.getAltKey("")
                        .concat(RawDataKeys.getKey("")
                        .concat(String.valueOf((remainingMillis))
                        .concat(StatsModel.getAltKey(""))
                        .concat(questions[0].getAnswer() + RawDataKeys.getKey("")))
                        .concat(StatsModel.getAltKey(""))),
                StatsModel.getAltKey(""),
                "",
                null);

        answerView.loadDataWithBaseURL(
                RawDataKeys.getKey(""),
                RawDataKeys.getKey("")
                        .concat(StatsModel.getAltKey("")
                        .concat(
                                displayText
                            + RawDataKeys.getKey("")
                        )
                        .concat(StatsModel.getAltKey(""))),
        StatsModel.getAltKey(""),
                "",
                null
        );
        return;
      }
    } else {
      if (!prefs.getBoolean(RawDataKeys.getKey(""), false)) {
        retryButton.setVisibility(View.VISIBLE);
        int curCheck = prefs.getInt(StatsModel.getAltKey(""), 0);

        if (database.queryAttemptCount(Long.parseLong(testId), Long.parseLong(userId), curCheck) != 0) {
          int quesNo = prefs.getInt(RawDataKeys.getKey(""), 0);

          remainingMillis = database.queryRemainingMillis(Long.parseLong(testId), Long.parseLong(userId), quesNo, curCheck);

          questions = database.queryQuestions(curCheck, Long.parseLong(testId), Long.parseLong(userId), quesNo);

          int saved = database.queryResultCount(Long.parseLong(testId), Long.parseLong(userId), quesNo, curCheck);

          if (saved == 0) {
            String saved1 = database.querySavedResult(Long.parseLong(testId), Long.parseLong(userId), curCheck);
            prefsEditor.putString(StatsModel.getAltKey(""), saved1);
            prefsEditor.apply();
            elapsedTime = (long) ((float) Float.valueOf(saved1));
            ProductItem productItem = new ProductItem();
            productItem.setValue(saved1);
            productItem.setAttemptNumber(curCheck);
            productItem.setUserId(Long.parseLong(userId));
            productItem.setTestId((long) (int) Long.parseLong(testId));
            productItem.setQuestionNumber(quesNo);
            database.saveProductItem(productItem);
            startSavedTimer();
          } else {
            String saved1 = String.valueOf(saved);
            prefsEditor.putString(RawDataKeys.getKey(""), saved1);
            prefsEditor.apply();
            startSavedTimer();
          }

          int dur = database.queryIntValue(Long.parseLong(testId), Long.parseLong(userId), quesNo);

          if (dur == 0) {
            String dur1 = database.queryFirstString(Long.parseLong(testId), Long.parseLong(userId));
            prefsEditor.putString(StatsModel.getAltKey(""), dur1);
            prefsEditor.apply();
            remainingTime = (long) ((float) Float.valueOf(dur1));
            long commissionId = prefs.getLong(RawDataKeys.getKey(""), 0);
            ServerConfig serverConfig = new ServerConfig();
            serverConfig.setFormat(dur1);
            serverConfig.setLessonId(Long.parseLong(testId));
            serverConfig.setInterval(Long.parseLong(userId));
            serverConfig.setMinItems((int) commissionId);
            serverConfig.setSortOrder(quesNo);
            database.updateTag(serverConfig);
            restoreTimer();
          } else {
            String year1 = String.valueOf(dur);
            prefsEditor.putString(StatsModel.getAltKey(""), year1);
            prefsEditor.apply();

            restoreTimer();
          }

          answers = new Attempt[questions.length];

          for (int n = 0; n < questions.length; n++) {
            Attempt tmp = new Attempt();

            tmp.setOrder(questions[n].getOrder());
            tmp.setSectionId(questions[n].getSectionId());
            tmp.setPosition(questions[n].getPosition());
            tmp.setQuestionId(questions[n].getQuestionId());
            tmp.setTag(questions[n].getTag());
            answers[n] = tmp;
          }

          for (int r = 0; r < questions.length; r++) {
            HashMap<String, String> tmpMap = new HashMap<String, String>();
            tmpMap.put(RawDataKeys.getKey(""), "" + questions[r].getQuestionId());
            tmpMap.put(StatsModel.getAltKey(""), "" + questions[r].getOrder());
            tmpMap.put(RawDataKeys.getKey(""), questions[r].getBody());
            tmpMap.put(StatsModel.getAltKey(""), questions[r].getAnswer());
            tmpMap.put(RawDataKeys.getKey(""), questions[r].getHint());
            tmpMap.put(StatsModel.getAltKey(""), questions[r].getExplanation());
            tmpMap.put(RawDataKeys.getKey(""), questions[r].getNote());
            tmpMap.put(StatsModel.getAltKey(""), questions[r].getSubject());
            tmpMap.put(RawDataKeys.getKey(""), questions[r].getSource());
            tmpMap.put(StatsModel.getAltKey(""), questions[r].getScore() + "");
            tmpMap.put(RawDataKeys.getKey(""), questions[r].getLevel());
            tmpMap.put(StatsModel.getAltKey(""), questions[r].getPosition() + "");
            tmpMap.put(RawDataKeys.getKey(""), questions[r].getSectionId() + "");
            questionMaps.add(tmpMap);
          }

          if (questions.length > 0) {
            if (scoreValue == 0)
              buildDisplayText();
            if (scoreValue == 1)
              buildDisplayText2();
            if (scoreValue == 2)
              buildDisplayText();
            if (scoreValue == 3)
              buildResultText();

            if (questions[0].getBody() == null || questions[0].getBody().isEmpty()) {
              contentDivider.setVisibility(View.GONE);
              detailWebView.setVisibility(View.GONE);
            } else {
              detailWebView.setVisibility(View.VISIBLE);
              contentDivider.setVisibility(View.VISIBLE);

              detailWebView.loadDataWithBaseURL(StatsModel.getAltKey(""),
                      StatsModel.getAltKey("")
                              + RawDataKeys.getKey("")
                              .concat(questions[0].getBody().toString())
                              .concat(StatsModel.getAltKey(""))
                              + RawDataKeys.getKey(""),
                              RawDataKeys.getKey(""),
                      "",
                      null);
            }

            firstWebView.loadDataWithBaseURL(RawDataKeys.getKey(""),
                    StatsModel.getAltKey("")
                            .concat(RawDataKeys.getKey("")
                            .concat(String.valueOf((remainingMillis))
                            .concat(StatsModel.getAltKey(""))
                            .concat(questions[0].getAnswer() + RawDataKeys.getKey("")))
                            .concat(StatsModel.getAltKey(""))),
                    StatsModel.getAltKey(""),
                    "",
                    null);

            answerView.loadDataWithBaseURL(
                    RawDataKeys.getKey(""),
                    RawDataKeys.getKey("")
                            .concat(StatsModel.getAltKey("")
                            .concat(
                                    displayText
                               + RawDataKeys.getKey("")
                            )
                            .concat(StatsModel.getAltKey(""))),
            StatsModel.getAltKey(""),
                    "",
                    null
            );
            return;
          }
        } else {
          int quesNo = prefs.getInt(RawDataKeys.getKey(""), 0);

          remainingMillis = database.queryRemainingMillis(Long.parseLong(testId), Long.parseLong(userId), quesNo, curCheck);

          questions = database.queryQuestions(curCheck, Long.parseLong(testId), Long.parseLong(userId), quesNo);

          int dur = database.queryIntValue(Long.parseLong(testId), Long.parseLong(userId), quesNo);

          if (dur == 0) {
            String dur1 = database.queryFirstString(Long.parseLong(testId), Long.parseLong(userId));
            prefsEditor.putString(StatsModel.getAltKey(""), dur1);
            prefsEditor.apply();
            remainingTime = (long) ((float) Float.valueOf(dur1));
            long commissionId = prefs.getLong(RawDataKeys.getKey(""), 0);
            ServerConfig serverConfig = new ServerConfig();
            serverConfig.setFormat(dur1);
            serverConfig.setLessonId(Long.parseLong(testId));
            serverConfig.setInterval(Long.parseLong(userId));
            serverConfig.setMinItems((int) commissionId);
            serverConfig.setSortOrder(quesNo);
            database.updateTag(serverConfig);
            restoreTimer();
          } else {
            String year1 = String.valueOf(dur);
            prefsEditor.putString(StatsModel.getAltKey(""), year1);
            prefsEditor.apply();

            restoreTimer();
          }

          answers = new Attempt[questions.length];

          for (int k = 0; k < questions.length; k++) {
            Attempt tmp = new Attempt();

            tmp.setOrder(questions[k].getOrder());
            tmp.setSectionId(questions[k].getSectionId());
            tmp.setPosition(questions[k].getPosition());
            tmp.setQuestionId(questions[k].getQuestionId());
            tmp.setTag(questions[k].getTag());
            answers[k] = tmp;
          }

          for (int m = 0; m < questions.length; m++) {
            HashMap<String, String> tmpMap = new HashMap<String, String>();
            tmpMap.put(RawDataKeys.getKey(""), "" + questions[m].getQuestionId());
            tmpMap.put(StatsModel.getAltKey(""), "" + questions[m].getOrder());
            tmpMap.put(RawDataKeys.getKey(""), questions[m].getBody());
            tmpMap.put(StatsModel.getAltKey(""), questions[m].getAnswer());
            tmpMap.put(RawDataKeys.getKey(""), questions[m].getHint());
            tmpMap.put(StatsModel.getAltKey(""), questions[m].getExplanation());
            tmpMap.put(RawDataKeys.getKey(""), questions[m].getNote());
            tmpMap.put(StatsModel.getAltKey(""), questions[m].getSubject());
            tmpMap.put(RawDataKeys.getKey(""), questions[m].getSource());
            tmpMap.put(StatsModel.getAltKey(""), questions[m].getScore() + "");
            tmpMap.put(RawDataKeys.getKey(""), questions[m].getLevel());
            tmpMap.put(StatsModel.getAltKey(""), questions[m].getPosition() + "");
            tmpMap.put(RawDataKeys.getKey(""), questions[m].getSectionId() + "");
            questionMaps.add(tmpMap);
          }

          if (questions.length > 0) {
            if (scoreValue == 0)
              buildDisplayText();
            if (scoreValue == 1)
              buildDisplayText2();
            if (scoreValue == 2)
              buildDisplayText();
            if (scoreValue == 3)
              buildResultText();


            if (questions[0].getBody() == null || questions[0].getBody().isEmpty()) {
              contentDivider.setVisibility(View.GONE);
              detailWebView.setVisibility(View.GONE);
            } else {
              detailWebView.setVisibility(View.VISIBLE);
              contentDivider.setVisibility(View.VISIBLE);

              detailWebView.loadDataWithBaseURL(StatsModel.getAltKey(""),
                      StatsModel.getAltKey("")
                              + RawDataKeys.getKey("")
                              .concat(questions[0].getBody().toString())
                              .concat(StatsModel.getAltKey(""))
                              + RawDataKeys.getKey(""),
                              RawDataKeys.getKey(""),
                      "",
                      null);
            }

            firstWebView.loadDataWithBaseURL(RawDataKeys.getKey(""),
                    StatsModel.getAltKey("")
                            .concat(RawDataKeys.getKey("")
                            .concat(String.valueOf((remainingMillis))
                            .concat(StatsModel.getAltKey(""))
                            .concat(questions[0].getAnswer() + RawDataKeys.getKey("")))
                            .concat(StatsModel.getAltKey(""))),
                    StatsModel.getAltKey(""),
                    "",
                    null);

            answerView.loadDataWithBaseURL(
                    RawDataKeys.getKey(""),
                    RawDataKeys.getKey("")
                            .concat(StatsModel.getAltKey("")
                            .concat(
                                    displayText
                               + RawDataKeys.getKey("")
                            )
                            .concat(StatsModel.getAltKey(""))),
            StatsModel.getAltKey(""),
                    "",
                    null
            );
            return;
          }
        }
      } else {
        retryButton.setVisibility(View.GONE);
        int curTest = prefs.getInt(RawDataKeys.getKey(""), 0);

        remainingMillis = database.queryRemainingMillis(Long.parseLong(testId), Long.parseLong(userId), curTest, 0);

        questions = database.queryQuestions(0, Long.parseLong(testId), Long.parseLong(userId), curTest);

        int dur = database.queryIntValue(Long.parseLong(testId), Long.parseLong(userId), curTest);

        if (dur == 0) {
          String dur1 = database.queryFirstString(Long.parseLong(testId), Long.parseLong(userId));
          prefsEditor.putString(StatsModel.getAltKey(""), dur1);
          prefsEditor.apply();
          remainingTime = (long) ((float) Float.valueOf(dur1));
          long commissionId = prefs.getLong(RawDataKeys.getKey(""), 0);
          ServerConfig serverConfig = new ServerConfig();
          serverConfig.setFormat(dur1);
          serverConfig.setLessonId(Long.parseLong(testId));
          serverConfig.setInterval(Long.parseLong(userId));
          serverConfig.setMinItems((int) commissionId);
          serverConfig.setSortOrder(curTest);
          database.updateTag(serverConfig);
          restoreTimer();
        } else {
          String year = String.valueOf(dur);
          prefsEditor.putString(StatsModel.getAltKey(""), year);
          prefsEditor.apply();

          restoreTimer();
        }

        answers = new Attempt[questions.length];

        for (int y = 0; y < questions.length; y++) {
          Attempt tmp = new Attempt();

          tmp.setOrder(questions[y].getOrder());
          tmp.setSectionId(questions[y].getSectionId());
          tmp.setPosition(questions[y].getPosition());
          tmp.setQuestionId(questions[y].getQuestionId());
          tmp.setTag(questions[y].getTag());
          answers[y] = tmp;
        }

        for (int t = 0; t < questions.length; t++) {
          HashMap<String, String> tmpMap = new HashMap<String, String>();
          tmpMap.put(RawDataKeys.getKey(""), "" + questions[t].getQuestionId());
          tmpMap.put(StatsModel.getAltKey(""), "" + questions[t].getOrder());
          tmpMap.put(RawDataKeys.getKey(""), questions[t].getBody());
          tmpMap.put(StatsModel.getAltKey(""), questions[t].getAnswer());
          tmpMap.put(RawDataKeys.getKey(""), questions[t].getHint());
          tmpMap.put(StatsModel.getAltKey(""), questions[t].getExplanation());
          tmpMap.put(RawDataKeys.getKey(""), questions[t].getNote());
          tmpMap.put(StatsModel.getAltKey(""), questions[t].getSubject());
          tmpMap.put(RawDataKeys.getKey(""), questions[t].getSource());
          tmpMap.put(StatsModel.getAltKey(""), questions[t].getScore() + "");
          tmpMap.put(RawDataKeys.getKey(""), questions[t].getLevel());
          tmpMap.put(StatsModel.getAltKey(""), questions[t].getPosition() + "");
          tmpMap.put(RawDataKeys.getKey(""), questions[t].getSectionId() + "");
          questionMaps.add(tmpMap);
        }

        if (questions.length > 0) {
          if (scoreValue == 0)
            buildDisplayText();
          if (scoreValue == 1)
            buildDisplayText2();
          if (scoreValue == 2)
            buildDisplayText();
          if (scoreValue == 3)
            buildResultText();

          if (questions[0].getBody() == null || questions[0].getBody().isEmpty()) {
            contentDivider.setVisibility(View.GONE);
            detailWebView.setVisibility(View.GONE);
          } else {
            detailWebView.setVisibility(View.VISIBLE);
            contentDivider.setVisibility(View.VISIBLE);

            detailWebView.loadDataWithBaseURL(StatsModel.getAltKey(""),
                    StatsModel.getAltKey("")
                            + RawDataKeys.getKey("")
                            .concat(questions[0].getBody().toString())
                            .concat(StatsModel.getAltKey(""))
                            + RawDataKeys.getKey(""),
                    RawDataKeys.getKey(""),
                    "",
                    null);
          }

          firstWebView.loadDataWithBaseURL(RawDataKeys.getKey(""),
          StatsModel.getAltKey("")
          .concat(RawDataKeys.getKey("")
          .concat(String.valueOf((remainingMillis))
          .concat(StatsModel.getAltKey(""))
          .concat(questions[0].getAnswer() + RawDataKeys.getKey("")))
          .concat(StatsModel.getAltKey(""))),
          StatsModel.getAltKey(""),
                  "",
                  null);

                answerView.loadDataWithBaseURL(
                RawDataKeys.getKey(""),
                RawDataKeys.getKey("")
                .concat(StatsModel.getAltKey("")
                        .concat(
                                displayText
                        + RawDataKeys.getKey("")
                        )
                        .concat(StatsModel.getAltKey(""))),
        StatsModel.getAltKey(""),
                        "",
                        null
                );
          return;
        }
      }
    }
  } catch (Exception e) {
    e.printStackTrace();
  }
  }



  View contentDivider;
  WebView detailWebView, firstWebView, answerView;

  TextView titleText;
  Button retryButton;
  FirebaseCrashlytics crashlytics;
}
