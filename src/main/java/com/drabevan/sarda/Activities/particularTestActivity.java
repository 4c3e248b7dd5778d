package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class particularTestActivity extends AppCompatActivity {

    public static final String RIO_KEY = "";
    private static final boolean assertionsOff;
    private static final String RIO_RAW_DATA_KEY_2 = "";
    public boolean stateFlag;
    public String currentText;
    com.drabevan.sarda.database.DatabaseHelper database;
    Context localizedContext;
    int counter;
    Dialog dialog;
    ProgressDialog progressDialog;
    Dialog dialog2;
    TextView timer;
    int count;
    View kqView;
    SharedPreferences preferences;
    com.drabevan.sarda.Models.Question[] questions;
    long finishTime;
    ArrayList<HashMap<String, String>> myList1;
    com.drabevan.sarda.Models.AddressRecord[] records;
    Resources resources;
    String value;
    WebView eight;
    public String answerText;
    Button back;
    int score;
    ArrayList<HashMap<String, String>> myList;
    public int TotalCount;
    GridView grid;
    public com.drabevan.sarda.Models.Attempt[] attempts;
    CountDownTimer countDownTimer;
    com.drabevan.sarda.Models.Attempt[] attempts2;
    public Locale currentLocale;
    View view1;
    Button save_exam;
    public com.drabevan.sarda.Models.ProductItem[] items;
    TextView titleText;
    FirebaseCrashlytics crashlytics;
    WebView first;
    int number;
    int number2;
    Button report;
    long elapsed;
    int index;
    long millis;
    Button goToButton;
    com.drabevan.sarda.Models.Attempt[] attempts3;
    Button next;
    ProgressBar progressBar;
    Dialog alertDialog;
    public ProgressDialog progressDialog1;
    public ProgressDialog progressDialog2;
    public ProgressDialog progressDialog3;
    WebView three;
    SharedPreferences.Editor editor;
    long remaining;
    int total;
    long startTime;
    public int userAnswer;
    int position;
    public com.drabevan.sarda.Models.TrackInfo[] sections;
    WebView second;
    LinearLayout layout;
    CountDownTimer countDownTimer2;
    float result = 0.0F;
    public int questionIndex = 0;
    public Context context = this;
    public int globalIndexPart = 0;
    public String name = "";
    int active = 0;
    int savedSection = 0;
    int exam = 0;
    int state = 0;
    int tak = 0;

    static {
        assertionsOff = true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        try {
            getWindow().addFlags(128);
            getWindow().setFlags(8192, 8192);
            super.onCreate(bundle);
            this.editor = getSharedPreferences("", 0).edit();
            SharedPreferences sharedPreferences = getSharedPreferences("", 0);
            this.preferences = sharedPreferences;
            String string = sharedPreferences.getString(RawDataKeys.decode(""), null);
            this.value = string;
            if (string == null) {
                this.value = "";
                setAppLanguage("");
            }
            setAppLanguage(this.value);
            Context updateLocale = updateLocale(this, this.value);
            this.localizedContext = updateLocale;
            this.resources = updateLocale.getResources();
            setContentView(R.layout.rendertest);
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(com.drabevan.sarda.Models.StatsModel.decode(""), Locale.ENGLISH);
            String currentDate = simpleDateFormat.format(date);
            String customKeyValue1 = this.preferences.getString(RawDataKeys.decode(""), null);
            String customKeyValue2 = this.preferences.getString(com.drabevan.sarda.Models.StatsModel.decode(""), null);
            this.finishTime = this.preferences.getLong(RawDataKeys.decode(""), 0L);
            String userId = String.valueOf(this.finishTime);
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            this.crashlytics = instance;
            instance.setUserId(userId);
            boolean skipAssertions = assertionsOff;
            if (!skipAssertions && customKeyValue1 == null) {
                throw new AssertionError();
            }
            this.crashlytics.setCustomKey(com.drabevan.sarda.Models.StatsModel.decode(""), customKeyValue1);
            if (!skipAssertions && customKeyValue2 == null) {
                throw new AssertionError();
            }
            this.crashlytics.setCustomKey(RawDataKeys.decode(""), customKeyValue2);
            this.crashlytics.setCustomKey("", true);
            this.crashlytics.setCustomKey(com.drabevan.sarda.Models.StatsModel.decode(""), currentDate);
            this.timer = (TextView) findViewById(R.id.timerText);
            this.titleText = (TextView) findViewById(R.id.timerTextsectionq1q);
            this.kqView = findViewById(R.id.kq);
            this.view1 = findViewById(R.id.kq1);
            this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
            this.progressBar.setIndeterminateDrawable(new Circle());
            this.myList = new ArrayList<>();
            this.myList1 = new ArrayList<>();
            this.goToButton = (Button) findViewById(R.id.go_to_btn);
            this.database = new com.drabevan.sarda.database.DatabaseHelper(this);
            this.back = (Button) findViewById(R.id.back);
            this.save_exam = (Button) findViewById(R.id.save_exam);
            this.report = (Button) findViewById(R.id.save_section);
            this.next = (Button) findViewById(R.id.next);
            this.first = (WebView) findViewById(R.id.webView1);
            this.first.getSettings().setJavaScriptEnabled(true);
            this.first.addJavascriptInterface(this, RawDataKeys.decode(""));
            this.first.getSettings().setDefaultFontSize(20);
            this.first.getSettings().setDefaultTextEncodingName(com.drabevan.sarda.Models.StatsModel.decode(""));
            this.second = (WebView) findViewById(R.id.webView2);
            this.second.getSettings().setJavaScriptEnabled(true);
            this.second.addJavascriptInterface(this, RawDataKeys.decode(""));
            this.second.getSettings().setDefaultFontSize(20);
            this.second.getSettings().setDefaultTextEncodingName(com.drabevan.sarda.Models.StatsModel.decode(""));
            this.eight = (WebView) findViewById(R.id.webView11);
            this.eight.getSettings().setJavaScriptEnabled(true);
            this.eight.addJavascriptInterface(this, RawDataKeys.decode(""));
            this.eight.getSettings().setDefaultFontSize(20);
            this.eight.getSettings().setDefaultTextEncodingName(com.drabevan.sarda.Models.StatsModel.decode(""));
            this.three = (WebView) findViewById(R.id.webView12);
            this.three.getSettings().setJavaScriptEnabled(true);
            this.three.addJavascriptInterface(this, RawDataKeys.decode(""));
            this.three.getSettings().setDefaultFontSize(20);
            this.three.getSettings().setDefaultTextEncodingName(com.drabevan.sarda.Models.StatsModel.decode(""));
            this.savedSection = this.preferences.getInt(RawDataKeys.decode(""), 0);
            this.exam = this.preferences.getInt(com.drabevan.sarda.Models.StatsModel.decode(""), 0);
            this.startTime = this.preferences.getLong(RawDataKeys.decode(""), 0L);
            this.finishTime = this.preferences.getLong(com.drabevan.sarda.Models.StatsModel.decode(""), 0L);
            this.tak = this.database.getIntValue(this.startTime, this.finishTime);
            if (this.exam == 2) {
                this.back.setVisibility(8);
                this.goToButton.setVisibility(8);
            } else {
                this.back.setVisibility(0);
                this.goToButton.setVisibility(0);
            }
            initTest();
            this.save_exam.setOnClickListener(new SaveExamClickListener(this));
            this.next.setOnClickListener(new NextClickListener(this));
            this.back.setOnClickListener(new BackClickListener(this));
            this.goToButton.setOnClickListener(new GoToClickListener(this));
            this.report.setOnClickListener(new SaveSectionClickListener(this));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
