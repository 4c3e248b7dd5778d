package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

public class particularTestActivity extends AppCompatActivity {

    public int questionIndex = 0;
    public String label, displayText = "";

    Dialog dialog;
    Question[] questions;
    FirebaseCrashlytics crashlytics;
    int attemptCount;

    // Builds the display text of the current question from as many options as it has set.
    public void buildAnswerMessage() {
        try {
            if (questions[questionIndex - 1].getOption3() == null
                    && questions[questionIndex - 1].getOption4() == null
                    && questions[questionIndex - 1].getOption5() == null) {
                switch (questions[questionIndex - 1].getAnswerType()) {
                    case 0:
                        displayText = StatsModel.delimiter("") + questions[questionIndex - 1].getOption1() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption2() + StatsModel.delimiter("");
                        break;
                    case 1: {
                        displayText = StatsModel.delimiter("") + questions[questionIndex - 1].getOption1() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption2() + StatsModel.delimiter("");
                        break;
                    }
                    case 2: {
                        displayText = RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption1() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption2() + RawDataKeys.delimiter("");
                        break;
                    }
                }
            } else if (questions[questionIndex - 1].getOption4() == null && questions[questionIndex - 1].getOption5() == null) {
                switch (questions[questionIndex - 1].getAnswerType()) {
                    case 0: {
                        displayText = RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption1() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption2() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption3() + StatsModel.delimiter("");

                        break;
                    }
                    case 1: {
                        displayText = RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption1() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption2() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption3() + StatsModel.delimiter("");

                        break;
                    }
                    case 2: {
                        displayText = RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption1() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption2() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption3() + StatsModel.delimiter("");

                        break;
                    }
                    case 3: {
                        displayText = RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption1() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption2() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption3() + StatsModel.delimiter("");

                        break;
                    }
                }
            } else if (questions[questionIndex - 1].getOption5() == null) {
                switch (questions[questionIndex - 1].getAnswerType()) {
                    case 0: {
                        displayText = RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption1() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption2() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption3() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption4() + RawDataKeys.delimiter("");

                        break;
                    }
                    case 1: {
                        displayText = RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption1() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption2() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption3() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption4() + RawDataKeys.delimiter("");

                        break;
                    }
                    case 2: {
                        displayText = StatsModel.delimiter("") + questions[questionIndex - 1].getOption1() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption2() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption3() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption4() + StatsModel.delimiter("");

                        break;
                    }
                    case 3: {
                        displayText = RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption1() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption2() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption3() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption4() + RawDataKeys.delimiter("");

                        break;
                    }
                    case 4: {
                        displayText = StatsModel.delimiter("") + questions[questionIndex - 1].getOption1() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption2() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption3() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption4() + StatsModel.delimiter("");

                        break;
                    }
                }
            } else {
                switch (questions[questionIndex - 1].getAnswerType()) {
                    case 0: {
                        displayText = StatsModel.delimiter("") + questions[questionIndex - 1].getOption1() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption2() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption3() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption4() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption5() + RawDataKeys.delimiter("");

                        break;
                    }
                    case 1: {
                        displayText = StatsModel.delimiter("") + questions[questionIndex - 1].getOption1() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption2() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption3() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption4() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption5() + RawDataKeys.delimiter("");

                        break;
                    }
                    case 2: {
                        displayText = StatsModel.delimiter("") + questions[questionIndex - 1].getOption1() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption2() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption3() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption4() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption5() + RawDataKeys.delimiter("");

                        break;
                    }
                    case 3: {
                        displayText = StatsModel.delimiter("") + questions[questionIndex - 1].getOption1() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption2() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption3() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption4() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption5() + RawDataKeys.delimiter("");

                        break;
                    }
                    case 4: {
                        displayText = StatsModel.delimiter("") + questions[questionIndex - 1].getOption1() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption2() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption3() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption4() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption5() + RawDataKeys.delimiter("");

                        break;
                    }
                    case 5: {
                        displayText = StatsModel.delimiter("") + questions[questionIndex - 1].getOption1() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption2() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption3() + RawDataKeys.delimiter("") + questions[questionIndex - 1].getOption4() + StatsModel.delimiter("") + questions[questionIndex - 1].getOption5() + RawDataKeys.delimiter("");

                        break;
                    }

                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog(String text) {
        try {
            dialog = new Dialog(particularTestActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_dialog_for_all);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView msg = dialog.findViewById(R.id.text_msg);
            Button okBtn = dialog.findViewById(R.id.resend_ok_btn);
            msg.setText(text);
            okBtn.setOnClickListener(new ParticularTestDismissClickListener(this));
            dialog.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
