package com.drabevan.sarda.Activities;

import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

public class particularTestActivity extends AppCompatActivity {

    Question[] questions;
    public String displayText = "";
    public int questionIndex = 0;
    ProgressBar progressBar;
    FirebaseCrashlytics crashlytics;

    // Builds the text for the current question from its text, answer and whichever optional parts are set
    public void buildHint() {
        try {
            if (questions[questionIndex - 1].getFirstOptional() == null && questions[questionIndex - 1].getSecondOptional() == null && questions[questionIndex - 1].getThirdOptional() == null) {
                switch (questions[questionIndex - 1].getAnswerCount()) {
                    case 0:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).toString();
                        break;
                    case 1:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).toString();
                        break;
                    case 2:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                }
            }
            else if (questions[questionIndex - 1].getSecondOptional() == null && questions[questionIndex - 1].getThirdOptional() == null) {
                switch (questions[questionIndex - 1].getAnswerCount()) {
                    case 0:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getFirstOptional()).append(StatsModel.getLabelA("")).toString();
                        break;
                    case 1:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getFirstOptional()).append(StatsModel.getLabelA("")).toString();
                        break;
                    case 2:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getFirstOptional()).append(StatsModel.getLabelA("")).toString();
                        break;
                    case 3:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getFirstOptional()).append(StatsModel.getLabelA("")).toString();
                        break;
                }
            }
            else if (questions[questionIndex - 1].getThirdOptional() == null) {
                switch (questions[questionIndex - 1].getAnswerCount()) {
                    case 0:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getFirstOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getSecondOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 1:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getFirstOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getSecondOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 2:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).toString();
                        break;
                    case 3:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getFirstOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getSecondOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 4:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).toString();
                        break;
                }
            }
            else {
                switch (questions[questionIndex - 1].getAnswerCount()) {
                    case 0:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getThirdOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 1:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getThirdOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 2:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getThirdOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 3:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getThirdOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 4:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getThirdOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 5:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getThirdOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
