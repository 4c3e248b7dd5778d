package com.drabevan.sarda.Activities;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

public class particularTestActivity extends AppCompatActivity {

    Question[] questions;

    TextView titleText;
    FirebaseCrashlytics crashlytics;

    public int questionIndex = 0;

    public String displayText = "";

    // Joins the current question's non-null parts with separators chosen by its part count.
    public void buildResultText() {
        try {
            if (questions[questionIndex].getThirdPart() != null || questions[questionIndex].getFourthPart() != null || questions[questionIndex].getFifthPart() != null) {
                if (questions[questionIndex].getFourthPart() != null || questions[questionIndex].getFifthPart() != null) {
                    if (questions[questionIndex].getFifthPart() != null) {
                        switch (questions[questionIndex].getPartCount()) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                displayText = StatsModel.decryptValue("") + questions[questionIndex].getFirstPart() + RawDataKeys.decryptKey("") + questions[questionIndex].getSecondPart() + StatsModel.decryptValue("") + questions[questionIndex].getThirdPart() + RawDataKeys.decryptKey("") + questions[questionIndex].getFourthPart() + StatsModel.decryptValue("") + questions[questionIndex].getFifthPart() + RawDataKeys.decryptKey("");
                                break;
                        }
                    } else {
                        switch (questions[questionIndex].getPartCount()) {
                            case 0:
                            case 1:
                            case 3:
                                displayText = RawDataKeys.decryptKey("") + questions[questionIndex].getFirstPart() + StatsModel.decryptValue("") + questions[questionIndex].getSecondPart() + RawDataKeys.decryptKey("") + questions[questionIndex].getThirdPart() + StatsModel.decryptValue("") + questions[questionIndex].getFourthPart() + RawDataKeys.decryptKey("");
                                break;
                            case 2:
                            case 4:
                                displayText = StatsModel.decryptValue("") + questions[questionIndex].getFirstPart() + RawDataKeys.decryptKey("") + questions[questionIndex].getSecondPart() + StatsModel.decryptValue("") + questions[questionIndex].getThirdPart() + RawDataKeys.decryptKey("") + questions[questionIndex].getFourthPart() + StatsModel.decryptValue("");
                                break;
                        }
                    }
                } else {
                    switch (questions[questionIndex].getPartCount()) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            displayText = RawDataKeys.decryptKey("") + questions[questionIndex].getFirstPart() + StatsModel.decryptValue("") + questions[questionIndex].getSecondPart() + RawDataKeys.decryptKey("") + questions[questionIndex].getThirdPart() + StatsModel.decryptValue("");
                            break;
                    }
                }
            } else {
                switch (questions[questionIndex].getPartCount()) {
                    case 0:
                    case 1:
                        displayText = StatsModel.decryptValue("") + questions[questionIndex].getFirstPart() + RawDataKeys.decryptKey("") + questions[questionIndex].getSecondPart() + StatsModel.decryptValue("");
                        break;
                    case 2:
                        displayText = RawDataKeys.decryptKey("") + questions[questionIndex].getFirstPart() + StatsModel.decryptValue("") + questions[questionIndex].getSecondPart() + RawDataKeys.decryptKey("");
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
