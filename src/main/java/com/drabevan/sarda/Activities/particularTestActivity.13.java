package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class particularTestActivity extends AppCompatActivity {
    public Attempt[] answers;
    Attempt[] optionItems;
    ProductItem[] answerItems;
    Question[] questions;
    ArrayList<HashMap<String, String>> resultRows;
    GridView gridView;
    public String demoKey;
    long startTime;
    long remainingMillis;

    int answerCount;
    public int questionIndex = 0;
    public int globalIndexPart = 0;
    public String displayText = "";
    int activeCount=0;
    ProgressDialog progressDialog;
    FirebaseCrashlytics crashlytics;
    public Context activityContext = this;
    View contentDivider;
    SharedPreferences.Editor prefsEditor;
    Resources resources;
    public Locale currentLocale;
    WebView firstWebView;
    WebView secondWebView;
    WebView answerView;
    WebView detailWebView;
    TextView titleText;
    View contentView;
    Dialog confirmDialog;
    int scoreValue=0;
    CountDownTimer backgroundTimer;

    /**
     * Stops timer and dismisses any open dialog.
     * Safely releases resources before ending the exam session.
     */
    public void stopTimerAndDialog(){
        try{
            // Dismiss dialog if currently showing
            if(confirmDialog != null && confirmDialog.isShowing()){
                confirmDialog.dismiss();
            }

            // Cancel background timer if running
            if(backgroundTimer != null){
                backgroundTimer.cancel();
            }

            // Trigger report submission when allowed
            if (isSubmissionAllowed()) {
                submitReport();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Displays a confirmation dialog for ending the current section.
     * Allows user to proceed with section completion or continue with exam.
     */
    public void showEndSectionDialog() {
        try {
            // Initialize dialog with theme
            confirmDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.for_comment_entered1);

            // Setup dialog window background
            Window dialogWindow = confirmDialog.getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Get dialog UI elements
            Button confirmButton = (Button) confirmDialog.findViewById(R.id.yes_btn);
            Button cancelButton = (Button) confirmDialog.findViewById(R.id.no_btn);
            TextView messageText = (TextView) confirmDialog.findViewById(R.id.display_test_end_msg);

            // Set dialog message text
            messageText.setText(this.resources.getString(R.string.particulartestActivity_end_section));

            // Set up button handlers
            confirmButton.setOnClickListener(new SectionEndYesClickListener(this));
            cancelButton.setOnClickListener(new SectionEndNoClickListener(this));

            // Display dialog
            confirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads and displays question content, answer options, and related media.
     * Handles WebView setup and content formatting for the current question.
     */
    public void loadQuestionContent() {
        try {
            if (this.questions.length >= 0) {
                // Setup first WebView
                this.firstWebView = (WebView) this.findViewById(R.id.webView1);
                WebSettings webSettings = this.firstWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                this.firstWebView.addJavascriptInterface(this, RawDataKeys.decode(""));
                this.firstWebView.getSettings().setDefaultFontSize(20);
                this.firstWebView.getSettings().setDefaultTextEncodingName(StatsModel.decode(""));

                // Setup answer WebView
                this.answerView = (WebView) this.findViewById(R.id.webView2);
                WebSettings answerWebSettings = this.answerView.getSettings();
                answerWebSettings.setJavaScriptEnabled(true);
                this.answerView.addJavascriptInterface(this, RawDataKeys.decode(""));
                this.answerView.getSettings().setDefaultFontSize(20);
                this.answerView.getSettings().setDefaultTextEncodingName(StatsModel.decode(""));

                // Setup detail WebView
                this.detailWebView = (WebView) this.findViewById(R.id.webView11);
                WebSettings detailWebSettings = this.detailWebView.getSettings();
                detailWebSettings.setJavaScriptEnabled(true);
                this.detailWebView.addJavascriptInterface(this, RawDataKeys.decode(""));
                this.detailWebView.getSettings().setDefaultFontSize(20);
                this.detailWebView.getSettings().setDefaultTextEncodingName(StatsModel.decode(""));

                // Setup second WebView
                this.secondWebView = (WebView) this.findViewById(R.id.webView12);
                WebSettings secondWebSettings = this.secondWebView.getSettings();
                secondWebSettings.setJavaScriptEnabled(true);
                this.secondWebView.addJavascriptInterface(this, RawDataKeys.decode(""));
                this.secondWebView.getSettings().setDefaultFontSize(20);
                this.secondWebView.getSettings().setDefaultTextEncodingName(StatsModel.decode(""));

                // Update indices
                this.questionIndex--;
                this.globalIndexPart--;

                // Build answer text based on score value
                if (scoreValue == 0) {
                    this.buildDisplayText();
                }
                if (scoreValue == 1) {
                    this.buildDisplayText2();
                }
                if (scoreValue == 2) {
                    this.buildDisplayText();
                }
                if (scoreValue == 3) {
                    this.buildResultText();
                }

                // Calculate question position
                int questionNumber = this.questionIndex + 1;
                long millisInFuture = remainingMillis;

                // Display detail content if available
                if (this.questions[this.questionIndex].getDetailText() != null &&
                        !this.questions[this.questionIndex].getDetailText().isEmpty()) {
                    // Show detail content
                    this.detailWebView.setVisibility(View.VISIBLE);
                    this.contentDivider.setVisibility(View.VISIBLE);
                    String detailHeaderPrefix = RawDataKeys.decode("");
                    String detailHeader = StatsModel.decode("")
                            + this.questions[this.questionIndex].getDetailText().toString()
                            + RawDataKeys.decode("");
                    String detailFooter = StatsModel.decode("");
                    this.detailWebView.loadDataWithBaseURL(RawDataKeys.decode(""),
                            detailHeaderPrefix + detailHeader + detailFooter, StatsModel.decode(""), "", null);
                } else {
                    // Hide detail content
                    this.contentDivider.setVisibility(View.GONE);
                    this.detailWebView.setVisibility(View.GONE);
                }

                // Build and display question header
                String articleCode = this.questions[this.questionIndex].getQuestionText();
                String headerPrefix = RawDataKeys.decode("");
                String questionHeader = StatsModel.decode("") + questionNumber + RawDataKeys.decode("")
                        + millisInFuture + StatsModel.decode("") + articleCode + RawDataKeys.decode("");
                String questionFooter = StatsModel.decode("");
                this.firstWebView.loadDataWithBaseURL(RawDataKeys.decode(""),
                        headerPrefix + questionHeader + questionFooter, StatsModel.decode(""), "", null);

                // Display answer options
                String answerPrefix = RawDataKeys.decode("");
                String answerContent = StatsModel.decode("") + this.displayText + RawDataKeys.decode("");
                String answerFooter = StatsModel.decode("");
                this.answerView.loadDataWithBaseURL(RawDataKeys.decode(""),
                        answerPrefix + answerContent + answerFooter, StatsModel.decode(""), "", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Displays a confirmation dialog for ending the entire exam.
     */
    public void showEndExamDialog() {
        try {
            // Initialize dialog
            confirmDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.for_comment_entered1);

            Window dialogWindow = confirmDialog.getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Get dialog UI elements
            TextView messageText = (TextView) confirmDialog.findViewById(R.id.display_test_end_msg);
            messageText.setText(this.resources.getString(R.string.particulartestActivity_end_exam));

            Button confirmButton = (Button) confirmDialog.findViewById(R.id.yes_btn);
            Button cancelButton = (Button) confirmDialog.findViewById(R.id.no_btn);

            // Set up button handlers
            confirmButton.setOnClickListener(new ParticularTestStopClickListener(this));
            cancelButton.setOnClickListener(new DismissDialogClickListener6(this));

            confirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the application context with the specified locale.
     * Configures locale settings and layout direction for RTL support.
     */
    public Context updateContextLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        // Update resource configuration
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // Handle RTL layout if supported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Sets the default application language and configures context properties.
     * Updates shared preferences and resource configuration.
     */
    public void setAppLanguage(String languageCode) {
        try {
            Resources resources = this.getResources();
            this.currentLocale = new Locale(languageCode);

            // Store language preference
            String languageKey = StatsModel.decode("");
            this.prefsEditor.putString(languageKey, languageCode);
            this.prefsEditor.apply();

            // Update configuration
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(this.currentLocale);

            // Apply locale changes
            Resources baseResources = this.getBaseContext().getResources();
            baseResources.updateConfiguration(configuration, baseResources.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a context with the specified localization settings.
     * Configures layout direction for RTL language support.
     */
    public Context createLocalizedContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);

        // Configure locale
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * Populates the result grid with test attempt data.
     * Iterates through answers and creates result rows for display.
     */
    public void populateResultGrid() {
        try {
            // Clear existing results
            if (this.resultRows.size() > 0) {
                this.resultRows.clear();
            }

            // Build result rows from answers
            for (int i = 0; i < this.answers.length; i++) {
                HashMap<String, String> rowData = new HashMap<>();
                String resultColumnName = RawDataKeys.decode("");
                rowData.put(resultColumnName, "" + this.answers[i].getResult());
                String scoreColumnName = StatsModel.decode("");
                rowData.put(scoreColumnName, "" + this.answers[i].getScore());
                String timeColumnName = RawDataKeys.decode("");
                rowData.put(timeColumnName, "" + this.answers[i].getTime());
                this.resultRows.add(rowData);
            }

            // Display results in grid
            QuestionAdapter questionAdapter = new QuestionAdapter(this, this.resultRows);
            this.gridView.setAdapter(questionAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
