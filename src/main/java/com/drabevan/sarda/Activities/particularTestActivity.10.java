package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

public class particularTestActivity extends AppCompatActivity {

    public int questionIndex = 0;

    public String displayText = "";

    public boolean answerSubmitted;
    public String demoValue;

    Dialog confirmDialog;
    Question[] questions;
    FirebaseCrashlytics crashlytics;
    SharedPreferences.Editor prefsEditor;


    // Builds the text of the current question from its parts; the separators depend on the part count and variant.
    public void buildQuestionText() {
        try {
            if (questions[questionIndex - 1].getFirstPart() == null && questions[questionIndex - 1].getSecondPart() == null && questions[questionIndex - 1].getThirdPart() == null) {
                switch (questions[questionIndex - 1].getVariant()) {
                    case 0:

                        displayText = new StringBuilder().insert(0, StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(StatsModel.lookupStats(""))
                                .toString();
                        break;
                    case 1:

                        displayText = new StringBuilder().insert(0, StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(StatsModel.lookupStats(""))
                                .toString();
                        break;
                    case 2:

                        displayText = new StringBuilder().insert(0, RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .toString();
                        break;
                }
            } else if (questions[questionIndex - 1].getSecondPart() == null && questions[questionIndex - 1].getThirdPart() == null) {
                switch (questions[questionIndex - 1].getVariant()) {
                    case 0:

                        displayText = new StringBuilder().insert(0, RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getFirstPart())
                                .append(StatsModel.lookupStats(""))
                                .toString();
                        break;
                    case 1:

                        displayText = new StringBuilder().insert(0, RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getFirstPart())
                                .append(StatsModel.lookupStats(""))
                                .toString();
                        break;
                    case 2:

                        displayText = new StringBuilder().insert(0, RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getFirstPart())
                                .append(StatsModel.lookupStats(""))
                                .toString();
                        break;
                    case 3:

                        displayText = new StringBuilder().insert(0, RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getFirstPart())
                                .append(StatsModel.lookupStats(""))
                                .toString();
                        break;
                }
            } else if (questions[questionIndex - 1].getThirdPart() == null) {
                switch (questions[questionIndex - 1].getVariant()) {
                    case 0:

                        displayText = new StringBuilder().insert(0, RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getFirstPart())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getSecondPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .toString();
                        break;
                    case 1:

                        displayText = new StringBuilder().insert(0, RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getFirstPart())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getSecondPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .toString();
                        break;
                    case 2:

                        displayText = new StringBuilder().insert(0, StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getFirstPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getSecondPart())
                                .append(StatsModel.lookupStats(""))
                                .toString();
                        break;
                    case 3:

                        displayText = new StringBuilder().insert(0, RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getFirstPart())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getSecondPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .toString();
                        break;
                    case 4:

                        displayText = new StringBuilder().insert(0, StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getFirstPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getSecondPart())
                                .append(StatsModel.lookupStats(""))
                                .toString();
                        break;
                }
            } else {
                switch (questions[questionIndex - 1].getVariant()) {
                    case 0:

                        displayText = new StringBuilder().insert(0, StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getFirstPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getSecondPart())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getThirdPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .toString();
                        break;
                    case 1:

                        displayText = new StringBuilder().insert(0, StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getFirstPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getSecondPart())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getThirdPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .toString();
                        break;
                    case 2:

                        displayText = new StringBuilder().insert(0, StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getFirstPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getSecondPart())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getThirdPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .toString();
                        break;
                    case 3:

                        displayText = new StringBuilder().insert(0, StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getFirstPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getSecondPart())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getThirdPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .toString();
                        break;
                    case 4:

                        displayText = new StringBuilder().insert(0, StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getFirstPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getSecondPart())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getThirdPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .toString();
                        break;
                    case 5:

                        displayText = new StringBuilder().insert(0, StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getLeadText())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getMiddleText())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getFirstPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .append(questions[questionIndex - 1].getSecondPart())
                                .append(StatsModel.lookupStats(""))
                                .append(questions[questionIndex - 1].getThirdPart())
                                .append(RawDataKeys.lookupRawKey(""))
                                .toString();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // Stores the chosen language and applies it to the given context.
    public Context updateLocale(Context c, String language) {
        prefsEditor.putString(RawDataKeys.lookupRawKey(""), language);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateLocaleSdk24(c, language);
        } else {
            return updateContextLocale(c, language);
        }


    }

}
