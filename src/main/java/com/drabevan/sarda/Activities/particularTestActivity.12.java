package com.drabevan.sarda.Activities;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

public class particularTestActivity extends AppCompatActivity {

    Question[] questions;
    public String displayText = "";
    public int questionIndex = 0;
    FirebaseCrashlytics crashlytics;
    Attempt[] optionItems;

    // Builds the display text from however many options the current question has
    public void buildDisplayText2() {
        try {
            if (questions[questionIndex].getOptionC() == null && questions[questionIndex].getOptionD() == null && questions[questionIndex].getOptionE() == null) {
                switch (questions[questionIndex].getAnswerIndex()) {
                    case 0:
                        displayText = StatsModel.decode("") + questions[questionIndex].getOptionA() + RawDataKeys.decode("") + questions[questionIndex].getOptionB() + StatsModel.decode("");
                        break;
                    case 1:
                        displayText = StatsModel.decode("") + questions[questionIndex].getOptionA() + RawDataKeys.decode("") + questions[questionIndex].getOptionB() + StatsModel.decode("");
                        break;
                    case 2:
                        displayText = RawDataKeys.decode("") + questions[questionIndex].getOptionA() + StatsModel.decode("") + questions[questionIndex].getOptionB() + RawDataKeys.decode("");
                        break;
                }
            } else {
                if (questions[questionIndex].getOptionD() == null && questions[questionIndex].getOptionE() == null) {
                    switch (questions[questionIndex].getAnswerIndex()) {
                        case 0:
                            displayText = RawDataKeys.decode("") + questions[questionIndex].getOptionA() + StatsModel.decode("") + questions[questionIndex].getOptionB() + RawDataKeys.decode("") + questions[questionIndex].getOptionC() + StatsModel.decode("");
                            break;
                        case 1:
                            displayText = RawDataKeys.decode("") + questions[questionIndex].getOptionA() + StatsModel.decode("") + questions[questionIndex].getOptionB() + RawDataKeys.decode("") + questions[questionIndex].getOptionC() + StatsModel.decode("");
                            break;
                        case 2:
                            displayText = RawDataKeys.decode("") + questions[questionIndex].getOptionA() + StatsModel.decode("") + questions[questionIndex].getOptionB() + RawDataKeys.decode("") + questions[questionIndex].getOptionC() + StatsModel.decode("");
                            break;
                        case 3:
                            displayText = RawDataKeys.decode("") + questions[questionIndex].getOptionA() + StatsModel.decode("") + questions[questionIndex].getOptionB() + RawDataKeys.decode("") + questions[questionIndex].getOptionC() + StatsModel.decode("");
                            break;
                    }
                } else {
                    if (questions[questionIndex].getOptionE() == null) {
                        switch (questions[questionIndex].getAnswerIndex()) {
                            case 0:
                                displayText = RawDataKeys.decode("") + questions[questionIndex].getOptionA() + StatsModel.decode("") + questions[questionIndex].getOptionB() + RawDataKeys.decode("") + questions[questionIndex].getOptionC() + StatsModel.decode("") + questions[questionIndex].getOptionD() + RawDataKeys.decode("");
                                break;
                            case 1:
                                displayText = RawDataKeys.decode("") + questions[questionIndex].getOptionA() + StatsModel.decode("") + questions[questionIndex].getOptionB() + RawDataKeys.decode("") + questions[questionIndex].getOptionC() + StatsModel.decode("") + questions[questionIndex].getOptionD() + RawDataKeys.decode("");
                                break;
                            case 2:
                                displayText = StatsModel.decode("") + questions[questionIndex].getOptionA() + RawDataKeys.decode("") + questions[questionIndex].getOptionB() + StatsModel.decode("") + questions[questionIndex].getOptionC() + RawDataKeys.decode("") + questions[questionIndex].getOptionD() + StatsModel.decode("");
                                break;
                            case 3:
                                displayText = RawDataKeys.decode("") + questions[questionIndex].getOptionA() + StatsModel.decode("") + questions[questionIndex].getOptionB() + RawDataKeys.decode("") + questions[questionIndex].getOptionC() + StatsModel.decode("") + questions[questionIndex].getOptionD() + RawDataKeys.decode("");
                                break;
                            case 4:
                                displayText = StatsModel.decode("") + questions[questionIndex].getOptionA() + RawDataKeys.decode("") + questions[questionIndex].getOptionB() + StatsModel.decode("") + questions[questionIndex].getOptionC() + RawDataKeys.decode("") + questions[questionIndex].getOptionD() + StatsModel.decode("");
                                break;
                        }
                    } else {
                        switch (questions[questionIndex].getAnswerIndex()) {
                            case 0:
                                displayText = StatsModel.decode("") + questions[questionIndex].getOptionA() + RawDataKeys.decode("") + questions[questionIndex].getOptionB() + StatsModel.decode("") + questions[questionIndex].getOptionC() + RawDataKeys.decode("") + questions[questionIndex].getOptionD() + StatsModel.decode("") + questions[questionIndex].getOptionE() + RawDataKeys.decode("");
                                break;
                            case 1:
                                displayText = StatsModel.decode("") + questions[questionIndex].getOptionA() + RawDataKeys.decode("") + questions[questionIndex].getOptionB() + StatsModel.decode("") + questions[questionIndex].getOptionC() + RawDataKeys.decode("") + questions[questionIndex].getOptionD() + StatsModel.decode("") + questions[questionIndex].getOptionE() + RawDataKeys.decode("");
                                break;
                            case 2:
                                displayText = StatsModel.decode("") + questions[questionIndex].getOptionA() + RawDataKeys.decode("") + questions[questionIndex].getOptionB() + StatsModel.decode("") + questions[questionIndex].getOptionC() + RawDataKeys.decode("") + questions[questionIndex].getOptionD() + StatsModel.decode("") + questions[questionIndex].getOptionE() + RawDataKeys.decode("");
                                break;
                            case 3:
                                displayText = StatsModel.decode("") + questions[questionIndex].getOptionA() + RawDataKeys.decode("") + questions[questionIndex].getOptionB() + StatsModel.decode("") + questions[questionIndex].getOptionC() + RawDataKeys.decode("") + questions[questionIndex].getOptionD() + StatsModel.decode("") + questions[questionIndex].getOptionE() + RawDataKeys.decode("");
                                break;
                            case 4:
                                displayText = StatsModel.decode("") + questions[questionIndex].getOptionA() + RawDataKeys.decode("") + questions[questionIndex].getOptionB() + StatsModel.decode("") + questions[questionIndex].getOptionC() + RawDataKeys.decode("") + questions[questionIndex].getOptionD() + StatsModel.decode("") + questions[questionIndex].getOptionE() + RawDataKeys.decode("");
                                break;
                            case 5:
                                displayText = StatsModel.decode("") + questions[questionIndex].getOptionA() + RawDataKeys.decode("") + questions[questionIndex].getOptionB() + StatsModel.decode("") + questions[questionIndex].getOptionC() + RawDataKeys.decode("") + questions[questionIndex].getOptionD() + StatsModel.decode("") + questions[questionIndex].getOptionE() + RawDataKeys.decode("");
                                break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
