package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class renderTest extends AppCompatActivity {

    ArrayList<HashMap<String,String>> answerList, gridData;
    DatabaseHelper calculator;
    public TrackInfo[] answers;
    ProgressBar progressBar;
    Resources resources;
    SharedPreferences preferences;
    SharedPreferences.Editor prefsEditor;
    public Question[] questions2;
    public Attempt[] resultItems;
    public boolean finished;
    public Locale locale;
    View rootView;
    WebView descriptionWebView, questionWebView, answerWebView;
    LinearLayout contentLayout;
    Dialog endDialog, errorDialog;
    public String examName;
    long examId, elapsedTime;
    Button button;
    public ProgressDialog progressDialog2;
    ProgressDialog loadingDialog;
    GridView questionGrid;
    int activeCount=0;
    public int questionIndex=0, globalIndex = 0;
    String resultText = null;
    int correctCount = 0,  mode = 0, displayMode = 0;

    public void showEndSectionDialog() {
        try {
            endDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            endDialog.setCancelable(false);
            endDialog.setContentView(R.layout.for_comment_entered1);
            endDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Button yesBtn = (Button) endDialog.findViewById(R.id.yes_btn);
            Button noBtn = (Button) endDialog.findViewById(R.id.no_btn);
            ((TextView) endDialog.findViewById(R.id.display_test_end_msg)).setText(resources.getString(R.string.particulartestActivity_end_section));
            yesBtn.setOnClickListener(new EndSectionClickListener(this));
            noBtn.setOnClickListener(new RenderTestDismissClickListener(this));
            endDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showEndExamDialog() {
        try {
            endDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            endDialog.setCancelable(false);
            endDialog.setContentView(R.layout.for_comment_entered1);
            endDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Button yesBtn = (Button) endDialog.findViewById(R.id.yes_btn);
            Button noBtn = (Button) endDialog.findViewById(R.id.no_btn);
            ((TextView) endDialog.findViewById(R.id.display_test_end_msg)).setText(resources.getString(R.string.particulartestActivity_end_exam));
            yesBtn.setOnClickListener(new EndExamClickListener(this));
            noBtn.setOnClickListener(new DialogDismissClickListener(this));
            endDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleExamResult() {

        try {
            long remainingTime = preferences.getLong(Question.resolveText(""), 0);
            long timeTaken = preferences.getLong(DownloadState.resolveText(""), 0);
            long estimatedTime = preferences.getLong(Question.resolveText(""), 0);
            int examRank = calculator.saveExamResult(estimatedTime, examId, remainingTime, timeTaken);

            // Status codes 0 and 1 open the detailed report, 2 just closes the test
            if (examRank == 0) {


                if (loadingDialog.isShowing()) { //All details are shared with MCQExamDetailReport Activity
                    loadingDialog.dismiss();
                }
                long pausedTime = preferences.getLong(DownloadState.resolveText(""), 0);
                long resumeTime = preferences.getLong(Question.resolveText(""), 0);
                prefsEditor.putInt(DownloadState.resolveText(""), questions2[0].getTestId());
                prefsEditor.putLong(Question.resolveText(""), pausedTime);
                prefsEditor.putLong(DownloadState.resolveText(""), resumeTime);
                prefsEditor.putInt(Question.resolveText(""), mode);
                prefsEditor.apply();
                Intent intent = new Intent(getApplicationContext(), MCQExamDetailReport.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }

            if (examRank == 1) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                long pausedTime = preferences.getLong(DownloadState.resolveText(""), 0);
                long resumeTime = preferences.getLong(Question.resolveText(""), 0);
                prefsEditor.putInt(DownloadState.resolveText(""), questions2[0].getTestId());
                prefsEditor.putLong(Question.resolveText(""), pausedTime);
                prefsEditor.putLong(DownloadState.resolveText(""), resumeTime);
                prefsEditor.putInt(Question.resolveText(""), mode);
                prefsEditor.apply();
                Intent intent = new Intent(getApplicationContext(), MCQExamDetailReport.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();



            }

            if (examRank == 2) {

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                finish();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadQuestion() {

       try {
           if (questions2.length == 0) {
               FancyToast.makeText(getApplicationContext(), resources.getString(R.string.particulartestActivity_Coming_Soon), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
               return;
           }



           this.questionIndex--;
           this.globalIndex--;



           resultItems = new Attempt[questions2.length];



           if (this.displayMode == 0) {
               buildQuestionText2();
           }
           if (this.displayMode == 1) {
               buildText();
           }
           if (this.displayMode == 2) {
               buildQuestionText2();
           }
           if (this.displayMode == 3) {
               buildQuestionText();
           }
           int questionDisplayNumber = this.questionIndex + 1;
           String htmlStart, htmlBody, htmlEnd;
           if (questions2[this.questionIndex].getDescription() == null || questions2[this.questionIndex].getDescription().isEmpty()) {
               this.rootView.setVisibility(View.GONE);
               descriptionWebView.setVisibility(View.GONE);
           } else {
               descriptionWebView.setVisibility(View.VISIBLE);
               rootView.setVisibility(View.VISIBLE);

               htmlStart = Question.resolveText("");
               htmlBody = DownloadState.resolveText("") + questions2[questionIndex].getDescription().toString() + Question.resolveText("");
               htmlEnd =  DownloadState.resolveText("");
               descriptionWebView.loadDataWithBaseURL(Question.resolveText(""), htmlStart + htmlBody + htmlEnd, DownloadState.resolveText(""), "", null);

           }

           htmlStart = Question.resolveText("");
           htmlBody = DownloadState.resolveText("") + questionDisplayNumber + Question.resolveText("") + elapsedTime + DownloadState.resolveText("") + questions2[questionIndex].getQuestionText() + Question.resolveText("");
           htmlEnd = DownloadState.resolveText("");
           questionWebView.loadDataWithBaseURL(Question.resolveText(""), htmlStart + htmlBody + htmlEnd, DownloadState.resolveText(""), "", null);

           htmlStart = Question.resolveText("");
           htmlBody = DownloadState.resolveText("") + resultText + Question.resolveText("");
           htmlEnd = DownloadState.resolveText("");
           answerWebView.loadDataWithBaseURL(Question.resolveText(""), htmlStart + htmlBody + htmlEnd, DownloadState.resolveText(""), "", null);




           for (int j = 0; j < questions2.length; j++) {
               Attempt item = new Attempt();
               item.setQuestionId(questions2[j].getQuestionId());
               item.setSelectedOption(questions2[j].getSelectedOption());
               item.setCorrectOption(questions2[j].getCorrectOption());
               item.setMarks(questions2[j].getMarks());
               item.setNegativeMarks(questions2[j].getNegativeMarks());
               resultItems[j] = item;

           }
       }

       catch (Exception ex){
           ex.printStackTrace();
       }
    }



    public void setLocale(String lang) {
        try {
            Resources res = getResources();
            this.locale = new Locale(lang);
            prefsEditor.putString(DownloadState.resolveText(""), lang);
            prefsEditor.apply();
            Configuration config = res.getConfiguration();
            config.setLocale(this.locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context applyLocale(Context context, String language) {
        prefsEditor.putString(Question.resolveText(""), language);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= 24) {
            return localizeContext(context, language);
        }
        return setLocaleLegacy(context, language);
    }

    public Context setLocaleLegacy(Context context, String language) {
        Locale loc = new Locale(language);
        Locale.setDefault(loc);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = loc;
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLayoutDirection(loc);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    public void populateGrid() {
        try {
            if (this.answerList.size() > 0) {
                this.answerList.clear();
            }
            for (int i = 0; i < resultItems.length; i++) {
                HashMap<String, String> map = new HashMap();
                map.put(Question.resolveText(""), "" + resultItems[i].getAnswer());
                map.put(DownloadState.resolveText(""), "" + resultItems[i].getAnswer());
                map.put(Question.resolveText(""), "" + resultItems[i].getElapsed());
                map.put(DownloadState.resolveText(""), "" + resultItems[i].getStatus());
                this.answerList.add(map);
            }
            QuestionGridAdapter gridAdapter = new QuestionGridAdapter(this, this.answerList);
            this.questionGrid.setAdapter(gridAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog(String message) {
        try {
            errorDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            errorDialog.setCancelable(false);
            errorDialog.setContentView(R.layout.message_dialog_for_all);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ((TextView) errorDialog.findViewById(R.id.text_msg)).setText(message);
            ((Button) errorDialog.findViewById(R.id.resend_ok_btn)).setOnClickListener(new RenderTestDismissListener(this));
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
