package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class renderTest extends AppCompatActivity {
    // Always true here, so the null checks guarded by it never throw.
    private static final boolean assertionsDisabled = true;
    Context context2;
    public boolean finished;
    SharedPreferences preferences;
    SharedPreferences.Editor prefsEditor;
    String resultText = null;
    Resources resources;
    Dialog submitDialog;
    Dialog endDialog;
    Dialog errorDialog;
    Dialog confirmDialog;
    int attempts = 0;
    long primaryId, userId;
    Intent resultIntent = null;
    public static final String DEFAULT_KEY = "";
    private static final String EMPTY_KEY = "";
    FirebaseCrashlytics crashlytics;
    WebView answerWebView;
    WebView questionWebView;
    WebView webView12;
    WebView descriptionWebView;
    TextView messageView;
    TextView secondaryTimerView;
    CountDownTimer retryTimer;
    CountDownTimer timer;
    public ProgressDialog progressDialog;
    public ProgressDialog progressDialog2;
    public ProgressDialog syncDialog;
    public ProgressDialog loadingDialog;
    long countdownTarget = 0;
    long elapsedTime;
    long elapsedSeconds2 = 0;
    long examTime2 = 0;
    boolean timerRunning = false;
    LinearLayout contentLayout;
    View divider;
    DatabaseHelper calculator;
    ProgressBar progressBar;
    Button backButton;
    Button saveExamButton;
    Button actionButton;
    Button button;
    Button nextButton;
    Button secondaryButton;
    ProgressDialog saveDialog;
    String token;
    public Context context = this;
    public Locale locale;
    public com.drabevan.sarda.Models.ServerConfig[] questionGroups;
    public com.drabevan.sarda.Models.ServerConfig[] answerGroups;
    public com.drabevan.sarda.Models.AddressRecord[] choices;
    public com.drabevan.sarda.Models.Question[] questions2;
    public com.drabevan.sarda.Models.TrackInfo[] answers;
    public com.drabevan.sarda.Models.Attempt[] questions;
    com.drabevan.sarda.Models.AddressRecord[] entries;
    public String examName;
    public String sectionName;
    com.drabevan.sarda.Models.AddressRecord[] answerRecords;
    public int questionIndex = 0;
    public int globalIndex = 0;
    int elapsedSeconds;
    public com.drabevan.sarda.Models.Attempt[] resultItems;
    float progress = 0;
    int activeCount = 0;
    int groupCount = 0;
    int answeredCount = 0;
    int correctCount = 0, currentPosition = 0, cachedIndex = 0, subjectCount;
    View rootView;
    ArrayList<HashMap<String, String>> answerList;
    ArrayList<HashMap<String, String>> gridData;
    int mode, examType = 0, displayMode = 0, sectionIndex = 0;
    GridView questionGrid;
    public int TotalCount;
    public int userAnswer;
    int sectionCount;
    com.drabevan.sarda.Models.ProductItem[] sectionArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onCreate(savedInstanceState);

            prefsEditor = getSharedPreferences(EMPTY_KEY, MODE_PRIVATE).edit();
            preferences = getSharedPreferences(EMPTY_KEY, MODE_PRIVATE);
            token = preferences.getString(DownloadState.decode(""), null);
            if (token == null) {
                token = "";
                setLocale("");
            }
            setLocale(token);
            context2 = applyLocale(this, token);
            resources = context2.getResources();
            setContentView(R.layout.rendertest);

            SimpleDateFormat dateFormat = new SimpleDateFormat(Question.decode(DEFAULT_KEY), Locale.ENGLISH);
            String dateString = dateFormat.format(new Date());
            String name = preferences.getString(DownloadState.decode(EMPTY_KEY), null);
            String email = preferences.getString(Question.decode(EMPTY_KEY), null);
            userId = preferences.getLong(DownloadState.decode(EMPTY_KEY), 0);

            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(String.valueOf(userId));

            if (!assertionsDisabled && name == null) {
                throw new AssertionError();
            }

            crashlytics.setCustomKey(Question.decode(EMPTY_KEY), name);

            if (!assertionsDisabled && email == null) {
                throw new AssertionError();
            }

            crashlytics.setCustomKey(DownloadState.decode(EMPTY_KEY), email);
            crashlytics.setCustomKey(EMPTY_KEY, true);
            crashlytics.setCustomKey(Question.decode(EMPTY_KEY), dateString);

            messageView = findViewById(R.id.timerText);
            secondaryTimerView = findViewById(R.id.timerTextsectionq1q);
            progressBar = findViewById(R.id.progressBar);
            Circle circularProgress = new Circle();
            progressBar.setIndeterminateDrawable(circularProgress);
            calculator = new DatabaseHelper(this);
            rootView = findViewById(R.id.kq);
            backButton = findViewById(R.id.back);
            saveExamButton = findViewById(R.id.save_exam);
            actionButton = findViewById(R.id.save_section);
            button = findViewById(R.id.go_to_btn);
            nextButton = findViewById(R.id.next);

            questionWebView = findViewById(R.id.webView1);
            questionWebView.getSettings().setJavaScriptEnabled(true);
            questionWebView.addJavascriptInterface(this, DownloadState.decode(EMPTY_KEY));
            questionWebView.getSettings().setDefaultFontSize(20);

            descriptionWebView = findViewById(R.id.webView11);
            descriptionWebView.getSettings().setJavaScriptEnabled(true);
            descriptionWebView.addJavascriptInterface(this, Question.decode(EMPTY_KEY));
            descriptionWebView.getSettings().setDefaultFontSize(20);

            webView12 = findViewById(R.id.webView12);
            webView12.getSettings().setJavaScriptEnabled(true);
            webView12.addJavascriptInterface(this, DownloadState.decode(EMPTY_KEY));
            webView12.getSettings().setDefaultFontSize(20);

            answerWebView = findViewById(R.id.webView2);
            answerWebView.getSettings().setJavaScriptEnabled(true);
            answerWebView.addJavascriptInterface(this, Question.decode(EMPTY_KEY));
            answerWebView.getSettings().setDefaultFontSize(20);

            gridData = new ArrayList<>();
            answerList = new ArrayList<>();
            primaryId = preferences.getLong(DownloadState.decode(EMPTY_KEY), 0);
            userId = preferences.getLong(Question.decode(EMPTY_KEY), 0);
            displayMode = calculator.getIntValue(primaryId, userId);
            cachedIndex = preferences.getInt(DownloadState.decode(EMPTY_KEY), 0);
            examType = preferences.getInt(Question.decode(EMPTY_KEY), 0);

            if (examType == 2) {
                backButton.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
            } else {
                backButton.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
            }

            loadExam();

            saveExamButton.setOnClickListener(new RenderTestClickListener2(this));
            actionButton.setOnClickListener(new RenderTestClickListener(this));
            button.setOnClickListener(new GoToButtonListener(this));
            nextButton.setOnClickListener(new NextQuestionListener(this));
            backButton.setOnClickListener(new BackButtonListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
