/*
 * Runs a timed multiple-choice test screen. Questions and saved state come from DatabaseHelper and
 * SharedPreferences, each question's parts are joined into strings and loaded into WebViews, and
 * the pages' script reports picks back through the JavaScript bridge into resultItems, which runs
 * parallel to questions2. onCreate sets up the locale, views and ids, then loadExam fills
 * questions2, seeds resultItems and starts the countdowns, which onResume cancels and restarts
 * from stored values. onPause and onBackPressed write answered items and a progress row, and
 * saveProgress scores the part, writes a summary row and clears session keys. When the part is the
 * last entry of ContentAdapter.records and the device is online, syncData builds a JSON report and
 * posts it with Retrofit, and handleExamResult either opens the detail report or closes the
 * screen, depending on the code that saveExamResult returns.
 */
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
import android.annotation.SuppressLint;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.ServerConfig;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.JavascriptInterface;
import java.util.concurrent.TimeUnit;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.ModuleDownload.ContentAdapter;
import android.content.res.Configuration;
import com.drabevan.sarda.Models.Token;
import com.drabevan.sarda.Network.ApiService;
import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import com.drabevan.sarda.Models.StringDecoder;
import com.drabevan.sarda.Models.TextModel;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;

/**
 * All state of the running test lives in instance fields. The lifecycle callbacks, the JavaScript
 * bridge, the text builders and the dialogs read and write the same fields, so the order in which
 * they run matters; each method's comment notes the order it relies on.
 */
public class renderTest extends AppCompatActivity {
    // Always true here, so the null checks guarded by it never throw.
    private static final boolean assertionsDisabled = true;
    /**
     * Context returned by applyLocale for the saved language. resources is taken from it, so
     * strings fetched through resources follow that language rather than the activity's own
     * configuration.
     */
    Context context2;
    public boolean finished;
    /**
     * preferences and prefsEditor open the same private preferences file, named by EMPTY_KEY. A
     * value written through the editor and committed with apply() can be read through preferences
     * right away, because apply updates the in-memory map before it writes to disk.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor prefsEditor;
    /**
     * Output of the text builders. Each builder assigns it only when one of its branches and cases
     * matches, so otherwise it keeps whatever the last builder left in it.
     */
    String resultText = null;
    Resources resources;
    Dialog submitDialog;
    Dialog endDialog;
    Dialog errorDialog;
    Dialog confirmDialog;
    int attempts = 0;
    /**
     * primaryId and secondaryId key the rows that onPause and onBackPressed write. userId first
     * holds one preference value for Crashlytics; onCreate then overwrites it with the chained
     * assignment that also sets secondaryId.
     */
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
    /**
     * Main countdown, created by startExamTimer. onResume cancels it before starting a new one,
     * and onPause, saveProgress and cancelAndProceed cancel it so that no tick arrives after the
     * test state has been saved.
     */
    CountDownTimer retryTimer;
    /**
     * Second countdown, created by startSecondTimer. It is cancelled together with retryTimer in
     * onResume, in onPause and in the non-zero branch of saveProgress.
     */
    CountDownTimer timer;
    public ProgressDialog progressDialog;
    public ProgressDialog progressDialog2;
    public ProgressDialog syncDialog;
    public ProgressDialog loadingDialog;
    /**
     * Whole seconds for the main countdown, parsed from database text with any fraction cut off.
     * onResume sets it to 0 and then reloads it with queryLongValue.
     */
    long countdownTarget = 0;
    /**
     * Value shown in the question header by loadExam and loadQuestion. Depending on which loadExam
     * path runs, it comes from queryLongByIds, countEntries or scalarLong.
     */
    long elapsedTime;
    long elapsedSeconds2 = 0;
    long examTime2 = 0;
    boolean timerRunning = false;
    LinearLayout contentLayout;
    View divider;
    DatabaseHelper databaseHelper;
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
    /**
     * Questions of the current part, loaded by loadExam. Element 0 also supplies the time limit,
     * group id, question id and exam id that key many of the database writes in the class.
     */
    public com.drabevan.sarda.Models.Question[] questions2;
    public com.drabevan.sarda.Models.TrackInfo[] answers;
    public com.drabevan.sarda.Models.Attempt[] questions;
    com.drabevan.sarda.Models.Attempt[] entries;
    public String examName;
    public String sectionName;
    com.drabevan.sarda.Models.AddressRecord[] answerRecords;
    /**
     * questionIndex picks the question that the builders render, and globalIndex picks the entries
     * that getSomeString writes. loadQuestion decrements both together.
     */
    public int questionIndex = 0;
    public int globalIndex = 0;
    long elapsedSeconds;
    /**
     * One Attempt per question, at the same index as in questions2. loadExam creates it with the
     * same length, and loadQuestion replaces it with a new array. onPause, onBackPressed,
     * saveProgress and syncData count an entry as answered when its getChoice() is above zero.
     */
    public com.drabevan.sarda.Models.Attempt[] resultItems;
    /**
     * Running score. saveProgress and syncData add parsed per-answer values to it, and
     * saveProgress replaces it with the net score when a penalty value is stored. It is written
     * out with String.valueOf, so a score of 18 is stored as "18.0".
     */
    float progress = 0;
    /**
     * Field counter of answered entries. onPause's no-records path, saveProgress and syncData all
     * add to it and none of them resets it; the code only tests whether it is above zero.
     */
    int activeCount = 0;
    int groupCount = 0;
    int answeredCount = 0;
    int correctCount = 0, currentPosition = 0, cachedIndex = 0, subjectCount;
    View rootView;
    /**
     * Rows for the question grid adapter. populateGrid rebuilds them each time the grid dialog
     * opens.
     */
    ArrayList<HashMap<String, String>> answerList;
    ArrayList<HashMap<String, String>> gridData;
    /**
     * displayMode chooses the question text builder: 0 and 2 use buildQuestionText2, 1 uses
     * buildText and 3 uses buildQuestionText. Any other value builds nothing and leaves resultText
     * as it was. An examType of 2 hides the back and go-to buttons.
     */
    int mode, examType = 0, displayMode = 0, sectionIndex = 0;
    GridView questionGrid;
    public int TotalCount;
    public int userAnswer;
    int sectionCount;
    /**
     * Section rows loaded in syncData; each element becomes one JSON subject object.
     */
    com.drabevan.sarda.Models.ProductItem[] sectionArray;
    String parentId = null;
    long secondaryId;
    int flag = 0;
    long savedDuration;
    String questionText = null;
    long examId;

    /**
     * Setup runs in a fixed order: window flags before the content view, the preferences editor
     * before setLocale (which writes through it), localized resources before any string lookup,
     * and view lookups before loadExam, which draws into those views. Everything sits in one try
     * block. An exception at any step prints its trace and skips the remaining setup, so the
     * fields those steps would set stay null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Keeps the display on while this window is visible, so the screen does not sleep
            // while a timed question is open.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // FLAG_SECURE blocks screenshots and screen recording of this window and blanks its
            // preview in the recent-apps list.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onCreate(savedInstanceState);

            // The editor has to exist before setLocale and applyLocale run below, because both
            // write the chosen language through prefsEditor.
            prefsEditor = getSharedPreferences(EMPTY_KEY, MODE_PRIVATE).edit();
            preferences = getSharedPreferences(EMPTY_KEY, MODE_PRIVATE);
            // When no language is saved, token falls back to an empty string and setLocale runs
            // once for it. setLocale then runs again with the same token, so in that case the
            // locale is applied twice.
            token = preferences.getString(DownloadState.decode(""), null);
            if (token == null) {
                token = "";
                setLocale("");
            }
            setLocale(token);
            // applyLocale returns a context whose resources follow the token. resources is taken
            // from it, so the toasts and dialog texts shown later use that language.
            context2 = applyLocale(this, token);
            resources = context2.getResources();
            setContentView(R.layout.rendertest);

            // Locale.ENGLISH keeps the date text in English digits and names, whatever language
            // the app has switched to.
            SimpleDateFormat dateFormat = new SimpleDateFormat(Question.decode(DEFAULT_KEY), Locale.ENGLISH);
            String dateString = dateFormat.format(new Date());
            String name = preferences.getString(DownloadState.decode(EMPTY_KEY), null);
            String email = preferences.getString(Question.decode(EMPTY_KEY), null);
            userId = preferences.getLong(DownloadState.decode(EMPTY_KEY), 0);

            // Crash reports are tagged with the user id, and custom keys add the stored name, the
            // email, a boolean flag and today's date, so a crash on this screen can be matched to
            // a user and a day.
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

            // The two timer text views and the progress bar are looked up first; loadExam and the
            // countdown starters change their visibility.
            messageView = findViewById(R.id.timerText);
            secondaryTimerView = findViewById(R.id.timerTextsectionq1q);
            progressBar = findViewById(R.id.progressBar);
            // The spinner library's Circle drawable replaces the progress bar's default
            // indeterminate animation.
            Circle circularProgress = new Circle();
            progressBar.setIndeterminateDrawable(circularProgress);
            databaseHelper = new DatabaseHelper(this);
            rootView = findViewById(R.id.kq);
            backButton = findViewById(R.id.back);
            saveExamButton = findViewById(R.id.save_exam);
            actionButton = findViewById(R.id.save_section);
            button = findViewById(R.id.go_to_btn);
            nextButton = findViewById(R.id.next);

            // Each of the four WebViews enables JavaScript and registers this activity as a bridge
            // object, so script in any of them can call getSomeString. The default font size is
            // set to 20 for all four.
            questionWebView = findViewById(R.id.webView1);
            questionWebView.getSettings().setJavaScriptEnabled(true);
            questionWebView.addJavascriptInterface(this, DownloadState.decode(EMPTY_KEY));
            questionWebView.getSettings().setDefaultFontSize(20);

            // Description view. loadExam and loadQuestion show or hide it together with rootView,
            // depending on whether the question has a description.
            descriptionWebView = findViewById(R.id.webView11);
            descriptionWebView.getSettings().setJavaScriptEnabled(true);
            descriptionWebView.addJavascriptInterface(this, Question.decode(EMPTY_KEY));
            descriptionWebView.getSettings().setDefaultFontSize(20);

            webView12 = findViewById(R.id.webView12);
            webView12.getSettings().setJavaScriptEnabled(true);
            webView12.addJavascriptInterface(this, DownloadState.decode(EMPTY_KEY));
            webView12.getSettings().setDefaultFontSize(20);

            // Answer view. It receives the text that the builders put into resultText.
            answerWebView = findViewById(R.id.webView2);
            answerWebView.getSettings().setJavaScriptEnabled(true);
            answerWebView.addJavascriptInterface(this, Question.decode(EMPTY_KEY));
            answerWebView.getSettings().setDefaultFontSize(20);

            gridData = new ArrayList<>();
            answerList = new ArrayList<>();
            // The chained assignment stores one preference value in both secondaryId and userId,
            // replacing the userId read earlier for Crashlytics.
            primaryId = preferences.getLong(DownloadState.decode(EMPTY_KEY), 0);
            secondaryId = userId = preferences.getLong(Question.decode(EMPTY_KEY), 0);
            // The display mode for this pair of ids comes from the database. It decides which text
            // builder loadExam and loadQuestion call.
            displayMode = databaseHelper.getIntValue(primaryId, userId);
            cachedIndex = preferences.getInt(DownloadState.decode(EMPTY_KEY), 0);
            examType = preferences.getInt(Question.decode(EMPTY_KEY), 0);

            // An examType of 2 hides both the back and go-to buttons, leaving only the next and
            // save buttons for moving through the test. Any other value shows them.
            if (examType == 2) {
                backButton.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
            } else {
                backButton.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
            }

            // loadExam needs preferences, databaseHelper, the WebViews, the timer text views and
            // displayMode, all of which are set above. The click listeners are attached only after
            // it returns.
            loadExam();

            saveExamButton.setOnClickListener(new RenderTestClickListener2(this));
            actionButton.setOnClickListener(new RenderTestClickListener(this));
            button.setOnClickListener(new GoToButtonListener(this));
            nextButton.setOnClickListener(new NextQuestionListener(this));
            backButton.setOnClickListener(new PreviousQuestionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads the exam's questions, records the visit and restores or starts the timers.
public void loadExam(){
        // The two stored ids select the records. A non-empty result takes the resume path; an
        // empty one takes the fresh-start path further down.
        try{
            long timestamp = preferences.getLong(DownloadState.decodeString(""),0);
            long pos = preferences.getLong(Question.decodeString(""),0);
            // loadRecords returns an array, and only its length is used to choose the path; a null
            // result would throw into the catch at the end.
            answerRecords = databaseHelper.loadRecords(timestamp,pos);

            if(answerRecords.length!=0){
                Date date = new Date();
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(DownloadState.decodeString(""), Locale.ENGLISH);
                String todayString = sdf.format(date);

                // The stored flag splits the resume path. When it is false, the questions of one
                // part, chosen by a stored part number, are loaded. When it is true, every group
                // is loaded with part 0 and actionButton is hidden.
                boolean shouldGetAll = preferences.getBoolean(Question.decodeString(""), false);
                if(!shouldGetAll){
                    int particalValue = preferences.getInt(DownloadState.decodeString(""), 0);
                    // A non-zero value from getIntValue for this part adds extra steps: the part's
                    // elapsed text is saved, copied into a database row and used to start the
                    // second countdown. A zero value loads the same part without the second timer.
                    if(databaseHelper.getIntValue(timestamp, pos, particalValue)!=0){

                        // The header value and the question list are both fetched with the same
                        // three keys: the two stored ids and the part number.
                        elapsedTime = databaseHelper.queryLongByIds(timestamp, pos, particalValue);


                        questions2 = databaseHelper.loadQuestions(timestamp, pos, particalValue);


                        // A row stamped with today's date is inserted before anything is shown.
                        // The int cast keeps only the low 32 bits of the timestamp, so
                        // 3,000,000,000 would be stored as -1,294,967,296.
                        ProductItem productItem = new ProductItem();
                        productItem.setPrice((int)timestamp);
                        productItem.setWeight(pos);
                        productItem.setUnit(todayString);
                        // Element 0 is read here, before the length check further down. With an
                        // empty question list this throws, the outer catch prints the trace, and
                        // the rest of loadExam is skipped.
                        productItem.setWeight(questions2[0].getTimeLimit());
                        databaseHelper.insertItem(productItem);

                        // The part's elapsed text is stored in preferences, parsed as a float and
                        // cut to whole seconds, so "125.7" becomes 125. Text that is not a number
                        // throws, and the outer catch ends loadExam before any timer starts.
                        String tempPart = databaseHelper.queryText(timestamp, pos, particalValue);
                        prefsEditor.putString(Question.decodeString(""), tempPart);
                        prefsEditor.apply();
                        float value = Float.parseFloat(tempPart);
                        elapsedSeconds = (long) value;

                        // The same text is written back to the database row for this part, keyed
                        // by the part number, before the second countdown starts from its stored
                        // value.
                        ProductItem productItem1 = new ProductItem();
                        productItem1.setModel(tempPart);
                        productItem1.setTax(particalValue);
                        productItem1.setWeight(pos);
                        productItem1.setPrice((int)timestamp);
                        productItem1.setWeight(questions2[0].getTimeLimit());
                        databaseHelper.updateRecord(productItem1);
                        startSecondCountdown();

                        // queryStatus, called with the first question's time limit, decides how
                        // the stored time is refreshed. A result of 0 saves the first stored time
                        // string and copies it into a tag row. Any other number is saved as text,
                        // so 1200 becomes "1200". Both cases end by calling
                        // startCountdownFromPrefs, which takes its time from its own database
                        // lookups.
                        int checkStatus = databaseHelper.queryStatus(timestamp, pos, questions2[0].getTimeLimit());



                        if(checkStatus ==0){

                            // The first stored time string is saved, parsed as a float and cut to
                            // whole seconds for countdownTarget, so "900.0" gives 900.
                            String time = databaseHelper.queryFirstString(timestamp, pos);
                            prefsEditor.putString(DownloadState.decodeString(""), time);
                            prefsEditor.apply();
                            float value2 = Float.parseFloat(time);
                            countdownTarget = (long) value2;
                            // The stored long is narrowed to int for setMinItems, so values above
                            // 2,147,483,647 wrap around.
                            long countDown = preferences.getLong(Question.decodeString(""),0);

                            ServerConfig serverConfig = new ServerConfig();
                            serverConfig.setFormat(time);
                            serverConfig.setStartTime(timestamp);
                            serverConfig.setInterval(pos);
                            serverConfig.setMinItems((int)countDown);
                            serverConfig.setSortOrder(questions2[0].getTimeLimit());

                            // The tag row carries the time text, both ids, the narrowed count and
                            // the time limit. It is written before the countdown starts, so the
                            // countdown's database lookup can already see it.
                            databaseHelper.updateTag(serverConfig);
                            startCountdownFromPrefs();
                        }else{
                            // A non-zero status is kept as its decimal text in preferences.
                            String dateString = String.valueOf(checkStatus);
                            prefsEditor.putString(DownloadState.decodeString(""),dateString);
                            prefsEditor.apply();
                            startCountdownFromPrefs();
                        }

                        // Only a non-empty list is shown. The builder picked by displayMode fills
                        // resultText before the views are loaded.
                        if(questions2.length>0){
                            resultItems = new Attempt[questions2.length];
                            if(displayMode == 0){
                                buildQuestionText2();
                            }
                            if(displayMode == 1){
                                buildText();
                            }
                            if(displayMode == 2){
                                buildQuestionText2();
                            }
                            if(displayMode == 3){
                                buildQuestionText();
                            }

                            // The description view and its container are shown only when the first
                            // question's description is neither null nor empty; otherwise both are
                            // set to GONE and take no space in the layout.
                            if(questions2[0].getDescription()!=null&&!questions2[0].getDescription().isEmpty()){
                                descriptionWebView.setVisibility(View.VISIBLE);
                                rootView.setVisibility(View.VISIBLE);
                                // The page is assembled by joining decoded fragments around the
                                // description. It is loaded with a decoded base URL and MIME type,
                                // an empty encoding and no history URL.
                                descriptionWebView.loadDataWithBaseURL(Question.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + questions2[0].getDescription().toString() +
                                        Question.decodeString("") + DownloadState.decodeString(""), DownloadState.decodeString(""), "", null);
                            }else{
                                rootView.setVisibility(View.GONE);
                                descriptionWebView.setVisibility(View.GONE);
                            }




                            // The question view shows elapsedTime and the first question's
                            // explanation between decoded fragments.
                            questionWebView.loadDataWithBaseURL(DownloadState.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + elapsedTime  + Question.decodeString("") +
                                    questions2[0].getExplanation()+DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);

                            // The answer view is filled from parentId placed between decoded
                            // fragments.
                            answerWebView.loadDataWithBaseURL(DownloadState.decodeString(""),DownloadState.decodeString("") + Question.decodeString("") + parentId +DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);
                            // Seeds one result per question with selected option 0, zero time
                            // spent, and the question's id, answer and status copied over.
                            // getSomeString later writes picks into these same objects by index.
                            for(int i1 = 0; i1<questions2.length; i1++){
                                Attempt testResults = new Attempt();
                                testResults.setSelectedOption(0);
                                testResults.setQuestionId(questions2[i1].getQuestionId());
                                testResults.setTimeSpent(0L);
                                testResults.setAnswer(questions2[i1].getAnswer());
                                testResults.setStatus(questions2[i1].getStatus());
                                resultItems[i1] = testResults;
                            }
                        }else{
                            // With no questions, the user sees a toast saying the exam has none,
                            // both timer texts are hidden and the activity closes.
                            FancyToast.makeText(getApplicationContext(),resources.getString(R.string.particulartestActivity_Exam_Has_No_Questions),FancyToast.LENGTH_LONG,FancyToast.DEFAULT,true).show();
                            secondaryTimerView.setVisibility(View.GONE);
                            messageView.setVisibility(View.GONE);
                            finish();
                        }
                    }else{
                        // Same steps as the branch above, except that no elapsed text is saved and
                        // no second countdown starts.
                        elapsedTime = databaseHelper.queryLongByIds(timestamp, pos, particalValue);


                        questions2 = databaseHelper.loadQuestions(timestamp, pos, particalValue);


                        ProductItem productItem = new ProductItem();
                        productItem.setPrice((int)timestamp);
                        productItem.setWeight(pos);
                        productItem.setUnit(todayString);
                        productItem.setWeight(questions2[0].getTimeLimit());
                        databaseHelper.insertItem(productItem);


                        // As above, the time limit of the first question selects the status that
                        // decides how the stored time is refreshed.
                        int checkStatus = databaseHelper.queryStatus(timestamp, pos, questions2[0].getTimeLimit());



                        if(checkStatus ==0){

                            String time = databaseHelper.queryFirstString(timestamp, pos);
                            prefsEditor.putString(DownloadState.decodeString(""), time);
                            prefsEditor.apply();
                            countdownTarget = (long) Float.valueOf(time).floatValue();
                            long count = preferences.getLong(Question.decodeString(""),0);

                            ServerConfig serverConfig = new ServerConfig();
                            serverConfig.setFormat(time);
                            serverConfig.setStartTime(timestamp);
                            serverConfig.setInterval(pos);
                            serverConfig.setMinItems((int)count);
                            serverConfig.setSortOrder(questions2[0].getTimeLimit());
                            databaseHelper.updateTag(serverConfig);
                            startCountdownFromPrefs();
                        }else{
                            String dateString = String.valueOf(checkStatus);
                            prefsEditor.putString(DownloadState.decodeString(""),dateString);
                            prefsEditor.apply();
                            startCountdownFromPrefs();
                        }

                        if(questions2.length>0){
                            resultItems = new Attempt[questions2.length];
                            if(displayMode == 0){
                                buildQuestionText2();
                            }
                            if(displayMode == 1){
                                buildText();
                            }
                            if(displayMode == 2){
                                buildQuestionText2();
                            }
                            if(displayMode == 3){
                                buildQuestionText();
                            }

                            if(questions2[0].getDescription()!=null&&!questions2[0].getDescription().isEmpty()){
                                descriptionWebView.setVisibility(View.VISIBLE);
                                rootView.setVisibility(View.VISIBLE);
                                descriptionWebView.loadDataWithBaseURL(Question.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + questions2[0].getDescription().toString() +
                                        Question.decodeString("") + DownloadState.decodeString(""), DownloadState.decodeString(""), "", null);
                            }else{
                                rootView.setVisibility(View.GONE);
                                descriptionWebView.setVisibility(View.GONE);
                            }




                            questionWebView.loadDataWithBaseURL(DownloadState.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + elapsedTime  + Question.decodeString("") +
                                    questions2[0].getExplanation()+DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);

                            answerWebView.loadDataWithBaseURL(DownloadState.decodeString(""),DownloadState.decodeString("") + Question.decodeString("") + parentId +DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);
                            for(int i1 = 0; i1<questions2.length; i1++){
                                Attempt testResults = new Attempt();
                                testResults.setSelectedOption(0);
                                testResults.setQuestionId(questions2[i1].getQuestionId());
                                testResults.setTimeSpent(0L);
                                testResults.setAnswer(questions2[i1].getAnswer());
                                testResults.setStatus(questions2[i1].getStatus());
                                resultItems[i1] = testResults;
                            }
                        }else{
                            FancyToast.makeText(getApplicationContext(),resources.getString(R.string.particulartestActivity_Exam_Has_No_Questions),FancyToast.LENGTH_LONG,FancyToast.DEFAULT,true).show();
                            secondaryTimerView.setVisibility(View.GONE);
                            messageView.setVisibility(View.GONE);
                        finish();
                        }
                    }
                }else{
                    // All-groups path: the save-section button is hidden, the header value is an
                    // entry count, and the groups are loaded with part 0.
                    actionButton.setVisibility(View.GONE);
                    elapsedTime = databaseHelper.countEntries(timestamp, pos);


                    // loadGroups is called with part 0 instead of the stored part number, so every
                    // group of the two ids is returned.
                    questions2 = databaseHelper.loadGroups(timestamp, pos, 0);




                    ProductItem productItem = new ProductItem();
                    productItem.setPrice((int)timestamp);
                    productItem.setWeight(pos);
                    productItem.setUnit(todayString);
                    productItem.setWeight(questions2[0].getTimeLimit());
                    databaseHelper.insertItem(productItem);


                    // Same status test and countdown start as in the per-part paths.
                    int checkStatus = databaseHelper.queryStatus(timestamp, pos, questions2[0].getTimeLimit());



                    if(checkStatus ==0){

                        String time = databaseHelper.queryFirstString(timestamp, pos);
                        prefsEditor.putString(DownloadState.decodeString(""), time);
                        prefsEditor.apply();
                        countdownTarget = (long) Float.valueOf(time).floatValue();
                        long count = preferences.getLong(Question.decodeString(""),0);

                        ServerConfig serverConfig = new ServerConfig();
                        serverConfig.setFormat(time);
                        serverConfig.setStartTime(timestamp);
                        serverConfig.setInterval(pos);
                        serverConfig.setMinItems((int)count);
                        serverConfig.setSortOrder(questions2[0].getTimeLimit());
                        databaseHelper.updateTag(serverConfig);
                        startCountdownFromPrefs();
                    }else{
                        String dateString = String.valueOf(checkStatus);
                        prefsEditor.putString(DownloadState.decodeString(""),dateString);
                        prefsEditor.apply();
                        startCountdownFromPrefs();
                    }

                    // Same display steps as the per-part paths once at least one question exists.
                    if(questions2.length>0){
                        resultItems = new Attempt[questions2.length];
                        if(displayMode == 0){
                            buildQuestionText2();
                        }
                        if(displayMode == 1){
                            buildText();
                        }
                        if(displayMode == 2){
                            buildQuestionText2();
                        }
                        if(displayMode == 3){
                            buildQuestionText();
                        }

                        if(questions2[0].getDescription()!=null&&!questions2[0].getDescription().isEmpty()){
                            descriptionWebView.setVisibility(View.VISIBLE);
                            rootView.setVisibility(View.VISIBLE);
                            descriptionWebView.loadDataWithBaseURL(Question.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + questions2[0].getDescription().toString() +
                                    Question.decodeString("") + DownloadState.decodeString(""), DownloadState.decodeString(""), "", null);
                        }else{
                            rootView.setVisibility(View.GONE);
                            descriptionWebView.setVisibility(View.GONE);
                        }




                        questionWebView.loadDataWithBaseURL(DownloadState.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + elapsedTime  + Question.decodeString("") +
                                questions2[0].getExplanation()+DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);

                        answerWebView.loadDataWithBaseURL(DownloadState.decodeString(""),DownloadState.decodeString("") + Question.decodeString("") + parentId +DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);
                        for(int i1 = 0; i1<questions2.length; i1++){
                            Attempt testResults = new Attempt();
                            testResults.setSelectedOption(0);
                            testResults.setQuestionId(questions2[i1].getQuestionId());
                            testResults.setTimeSpent(0L);
                            testResults.setAnswer(questions2[i1].getAnswer());
                            testResults.setStatus(questions2[i1].getStatus());
                            resultItems[i1] = testResults;
                        }
                    }else{
                        // Unlike the per-part paths, an empty list here only shows the coming-soon
                        // toast and leaves the activity open.
                        FancyToast.makeText(getApplicationContext(),resources.getString(R.string.particulartestActivity_Coming_Soon),FancyToast.LENGTH_LONG,FancyToast.DEFAULT,true).show();
                    }
                }

                // Runs after either resume path. Like the earlier writes it reads the first
                // question, so it needs a non-empty list; otherwise the catch below takes over.
                ApiResponseKeys productItem1 = new ApiResponseKeys();
                productItem1.setCode((int)timestamp);
                productItem1.setTimestamp(pos);
                productItem1.setDate(todayString);
                productItem1.setValue(questions2[0].getTimeLimit());

                databaseHelper.updateItem(productItem1);




            }else{
                // Fresh start with no stored records: the save-section button is hidden, and the
                // length of the question list is checked before element 0 is read.
                actionButton.setVisibility(View.GONE);
                elapsedTime = databaseHelper.scalarLong(timestamp, pos);


                // loadQuestionList takes only the two stored ids; no part number is involved on
                // this path.
                questions2 = databaseHelper.loadQuestionList(timestamp, pos);
                if(questions2.length>0){




                    Date date = new Date();
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(DownloadState.decodeString(""), Locale.ENGLISH);
                    String todayString = sdf.format(date);

                    ApiResponseKeys productItem = new ApiResponseKeys();
                    productItem.setCode((int)timestamp);
                    productItem.setTimestamp(pos);
                    productItem.setDate(todayString);
                    productItem.setValue(questions2[0].getTimeLimit());
                    databaseHelper.updateItem(productItem);


                    // The first stored time string is saved in preferences, cut to whole seconds
                    // for countdownTarget, and copied into a tag row before the main countdown
                    // starts. No status query is made on this path.
                    String time = databaseHelper.queryFirstString(timestamp, pos);
                    prefsEditor.putString(Question.decodeString(""), time);
                    prefsEditor.apply();
                    countdownTarget = (long) Float.parseFloat(time);
                    long count = preferences.getLong(DownloadState.decodeString(""),0);
                    ServerConfig serverConfig = new ServerConfig();
                    serverConfig.setFormat(time);
                    serverConfig.setStartTime(timestamp);
                    serverConfig.setInterval(pos);
                    serverConfig.setMinItems((int)count);
                    serverConfig.setSortOrder(questions2[0].getTimeLimit());
                    databaseHelper.updateTag(serverConfig);
                    startCountdownFromPrefs();



                    // resultItems is created with the same length as questions2, which keeps the
                    // two arrays index-aligned for getSomeString.
                    resultItems = new Attempt[questions2.length];
                    if(displayMode == 0){
                        buildQuestionText2();
                    }
                    if(displayMode == 1){
                        buildText();
                    }
                    if(displayMode == 2){
                        buildQuestionText2();
                    }
                    if(displayMode == 3){
                        buildQuestionText();
                    }

                    // The description handling is the same as on the resume paths: the view is
                    // shown only for a non-empty description.
                    if(questions2[0].getDescription()!=null&&!questions2[0].getDescription().isEmpty()){
                        descriptionWebView.setVisibility(View.VISIBLE);
                        rootView.setVisibility(View.VISIBLE);
                        descriptionWebView.loadDataWithBaseURL(Question.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + questions2[0].getDescription().toString() +
                                Question.decodeString("") + DownloadState.decodeString(""), DownloadState.decodeString(""), "", null);
                    }else{
                        rootView.setVisibility(View.GONE);
                        descriptionWebView.setVisibility(View.GONE);
                    }




                    questionWebView.loadDataWithBaseURL(DownloadState.decodeString(""),Question.decodeString("") + DownloadState.decodeString("") + elapsedTime  + Question.decodeString("") +
                            questions2[0].getExplanation()+DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);

                    answerWebView.loadDataWithBaseURL(DownloadState.decodeString(""),DownloadState.decodeString("") + Question.decodeString("") + parentId +DownloadState.decodeString("")+ Question.decodeString(""),Question.decodeString(""), "", null);
                    // Seeds resultItems the same way as the resume paths do, one entry per
                    // question.
                    for(int i = 0; i<questions2.length; i++){
                        Attempt testResults = new Attempt();
                        testResults.setSelectedOption(0);
                        testResults.setQuestionId(questions2[i].getQuestionId());
                        testResults.setTimeSpent(0L);
                        testResults.setAnswer(questions2[i].getAnswer());
                        testResults.setStatus(questions2[i].getStatus());
                        resultItems[i] = testResults;
                    }
                }else{
                    // With no questions, a coming-soon toast is shown and the activity stays open.
                    FancyToast.makeText(getApplicationContext(),resources.getString(R.string.particulartestActivity_Coming_Soon),FancyToast.LENGTH_LONG,FancyToast.DEFAULT,true).show();
                }
            }


        }catch (Exception e){
            e.printStackTrace();
        }


    }



    /**
     * Shows the question grid in a dialog that cannot be closed with back or an outside touch.
     * populateGrid has to run after questionGrid is found, because it attaches the adapter to that
     * view.
     */
    public void showQuestionGrid() {
        try {

            // The AppCompat dialog theme is reached through the Lottie library's R class; the end
            // dialogs and the message dialog use the same theme.
            confirmDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView( R.layout.for_questions_display );

            questionGrid = (GridView) confirmDialog.findViewById(R.id.gridView1);
            populateGrid();

            questionGrid.setOnItemClickListener(new RenderTestItemClickListener(this));

            Button cancel_my_dialog = (Button) confirmDialog.findViewById(R.id.cancel_my_dialog);
            cancel_my_dialog.setOnClickListener(new RenderTestDismissListener2(this));

            confirmDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Saves answers whenever the screen leaves the foreground. There are three paths, depending on
     * whether stored records exist and on a stored flag. Each path counts answered entries, writes
     * them when at least one exists, writes a progress row and cancels both timers. Nothing is
     * written when the stored count equals 8 or the question list is empty.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {

            // Records are reloaded for primaryId and secondaryId as they were set in onCreate.
            answerRecords = this.databaseHelper.loadRecords(primaryId, secondaryId);

            if (answerRecords.length != 0) {


                int accumulator = preferences.getInt(DownloadState.keyOf(""), 0);
                // This local answeredCount hides the field of the same name. Only the local,
                // returned by queryIntByIds for the first question and the stored accumulator, is
                // compared with 8.
                int answeredCount = this.databaseHelper.queryIntByIds(primaryId, secondaryId, questions2[0].getQuestionId(), accumulator);


                if (answeredCount != 8) {

                    // The stored flag picks the kind of progress row: false updates counts through
                    // a ProductItem, and true inserts an ApiResponseKeys record.
                    boolean b = preferences.getBoolean(Question.keyOf(""), false);

                    if (!b) {


                        if (questions2.length != 0) {
                            int answered = 0;
                            // Counts entries whose choice is above zero; any other choice,
                            // including a negative one, is reset to 0. With choices 2, 0 and -1,
                            // answered is 1 and the last two are stored as 0.
                            for (int i = 0; i < questions2.length; i++) {
                                if (resultItems[i].getChoice() > 0) {

                                    answered += 1;
                                } else {
                                    resultItems[i].setChoice(0);
                                }

                            }


                            // saveAttempts runs only when something was answered. Its own try
                            // block means the progress row below is still written if saveAttempts
                            // fails.
                            if (answered > 0) {
                                try {
                                    databaseHelper.saveAttempts(resultItems, questions2[0].getGroupId(), primaryId, secondaryId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Progress row with level 0, the stored accumulator as tax and
                            // discount 1, keyed by both ids and the first question's group id.
                            ProductItem updateRecord = new ProductItem();
                            updateRecord.setPrice( primaryId );
                            updateRecord.setWeight( secondaryId );
                            updateRecord.setLevel( 0 );
                            updateRecord.setTax( accumulator );
                            updateRecord.setDiscount( 1 );
                            updateRecord.setWeight(questions2[0].getGroupId());
                            databaseHelper.updateItemCounts(updateRecord);

                            // Both timers stop here, so nothing ticks while the screen is paused.
                            // onResume starts them again from stored values.
                            if (retryTimer != null) {
                                retryTimer.cancel();
                            }
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    } else {


                        // Same counting and saving as the branch above; only the kind of progress
                        // row differs.
                        if (questions2.length != 0) {
                            int answered = 0;
                            for (int i = 0; i < questions2.length; i++) {
                                if (resultItems[i].getChoice() > 0) {

                                    answered += 1;
                                } else {
                                    resultItems[i].setChoice(0);
                                }
                            }


                            if (answered > 0) {
                                try {
                                    databaseHelper.saveAttempts(resultItems, questions2[0].getGroupId(), primaryId, secondaryId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Inserted record with status 1 and level 0. primaryId is narrowed to
                            // int for one field and kept as a long for the exam id.
                            ApiResponseKeys record = new ApiResponseKeys();
                            record.setPrimaryId((int) primaryId );
                            record.setSecondaryId( secondaryId );
                            record.setExamId(primaryId);
                            record.setSectionId(secondaryId);
                            record.setStatus( 1 );
                            record.setLevel( 0 );
                            record.setQuestionId( questions2[0].getGroupId() );
                            this.databaseHelper.insertRecord( record );

                            if (retryTimer != null) {
                                retryTimer.cancel();
                            }
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                }
            } else {


                // Without stored records, the count for the first question's group is compared
                // with 8 instead.
                int attemptCount = this.databaseHelper.countByKeys(primaryId, secondaryId, questions2[0].getGroupId());

                if (attemptCount != 8) {

                    if (questions2.length != 0) {
                        for (int i = 0; i < questions2.length; i++) {
                            if (resultItems[i].getChoice() > 0) {

                                // This path adds to the activeCount field instead of a local
                                // counter, so counts left by earlier calls also pass the
                                // above-zero test.
                                activeCount += 1;
                            } else {
                                resultItems[i].setChoice(0);
                            }

                        }


                        if (activeCount > 0) {
                            try {
                                databaseHelper.saveAttempts(resultItems, questions2[0].getGroupId(), primaryId, secondaryId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The same record shape as the flag-true branch, with status 1 and level
                        // 0.
                        ApiResponseKeys record = new ApiResponseKeys();
                        record.setPrimaryId( (int) primaryId );
                        record.setSecondaryId( secondaryId );
                        record.setExamId(primaryId);
                        record.setSectionId(secondaryId);
                        record.setStatus( 1 );
                        record.setLevel( 0 );
                        record.setQuestionId(this.questions2[0].getGroupId());
                        this.databaseHelper.insertRecord( record );

                        if (retryTimer != null) {
                            retryTimer.cancel();
                        }
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the default back action. Answers are saved as in onPause, the session keys are
     * removed and the activity finishes. super.onBackPressed is not called, and each finish() sits
     * inside a check for a non-empty question list, so with no questions pressing back does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            answerRecords = databaseHelper.loadRecords(primaryId, secondaryId);
            if (answerRecords.length != 0) {
                boolean b = preferences.getBoolean(DownloadState.keyOf(""), false);
                if (!b) {


                    // Stored accumulator, used as the tax on the progress row below.
                    int accumulatorValue = preferences.getInt(Question.keyOf(""), 0);
                    // The rest of this branch mirrors onPause's flag-false path, except that there
                    // is no count check against 8.
                    if (questions2.length != 0) {
                        int answered = 0;
                        for (int i = 0; i < questions2.length; i++) {
                            if (resultItems[i].getChoice() > 0) {

                                answered += 1;
                            } else {
                                resultItems[i].setChoice(0);
                            }

                        }


                        if (answered > 0) {
                            try {
                                databaseHelper.saveAttempts(resultItems, questions2[0].getGroupId(), primaryId, secondaryId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        ProductItem recordNoAttempts = new ProductItem();
                        recordNoAttempts.setPrice( primaryId );
                        recordNoAttempts.setWeight( secondaryId );
                        recordNoAttempts.setLevel( 0 );
                        recordNoAttempts.setTax( accumulatorValue );
                        recordNoAttempts.setDiscount( 1 );
                        recordNoAttempts.setWeight(questions2[0].getGroupId());
                        databaseHelper.updateItemCounts(recordNoAttempts);


                        // Three session keys are removed and committed with one apply before the
                        // activity finishes.
                        prefsEditor.remove(DownloadState.keyOf(""));
                        prefsEditor.remove(Question.keyOf(""));
                        prefsEditor.remove(DownloadState.keyOf(""));
                        prefsEditor.apply();
                        this.finish();

                    }
                } else {


                    // The flag-true branch saves through an inserted record instead of a count
                    // update, then clears keys and finishes the same way.
                    if (questions2.length != 0) {
                        int answered = 0;
                        for (int i = 0; i < questions2.length; i++) {
                            if (resultItems[i].getChoice() > 0) {

                                answered += 1;
                            } else {
                                resultItems[i].setChoice(0);
                            }

                        }


                        if (answered > 0) {
                            try {
                                databaseHelper.saveAttempts(resultItems, questions2[0].getGroupId(), primaryId, secondaryId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        ApiResponseKeys record = new ApiResponseKeys();
                        record.setPrimaryId( (int) primaryId );
                        record.setSecondaryId( secondaryId );
                        record.setExamId(primaryId);
                        record.setSectionId(secondaryId);
                        record.setStatus( 1 );
                        record.setLevel( 0 );
                        record.setQuestionId( questions2[0].getGroupId() );
                        this.databaseHelper.insertRecord( record );

                        prefsEditor.remove(Question.keyOf(""));
                        prefsEditor.remove(DownloadState.keyOf(""));
                        prefsEditor.remove(Question.keyOf(""));
                        prefsEditor.apply();
                        this.finish();
                    }
                }
            } else {


                // Without stored records, the same counting and record insert run, followed by the
                // key clean-up and finish().
                if (questions2.length != 0) {
                    int answered = 0;
                    for (int i = 0; i < questions2.length; i++) {
                        if (resultItems[i].getChoice() > 0) {

                            answered += 1;
                        } else {
                            resultItems[i].setChoice(0);
                        }

                    }


                    if (answered > 0) {
                        try {
                            databaseHelper.saveAttempts(resultItems, questions2[0].getGroupId(), primaryId, secondaryId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ApiResponseKeys record = new ApiResponseKeys();
                    record.setPrimaryId( (int) primaryId );
                    record.setSecondaryId( secondaryId );
                    record.setExamId(primaryId);
                    record.setSectionId(secondaryId);
                    record.setStatus( 1 );
                    record.setLevel( 0 );
                    record.setQuestionId( this.questions2[0].getGroupId() );
                    this.databaseHelper.insertRecord( record );
                    prefsEditor.remove(DownloadState.keyOf(""));
                    prefsEditor.remove(Question.keyOf(""));
                    prefsEditor.remove(DownloadState.keyOf(""));
                    prefsEditor.apply();
                    this.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Restarts the countdowns from the database each time the screen returns. Both timers are
     * cancelled first, so right after onCreate the countdown that loadExam started is replaced by
     * one built from queryLongValue. A zero stored value leaves the main timer stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (retryTimer != null) {
                retryTimer.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }

            countdownTarget = 0;
            elapsedSeconds = 0;
            // A second DatabaseHelper handles the record and count queries here, while the field
            // helper answers queryLongValue; both are built on this activity.
            DatabaseHelper database = new DatabaseHelper( this );
            long primaryLong = preferences.getLong( DownloadState.keyOf( "" ), 0 );
            long secondaryLong = preferences.getLong( Question.keyOf( "" ), 0 );

            // If loadExam failed before questions2 was set, this dereference throws and the catch
            // prints it, so no timer restarts.
            if (questions2.length != 0) {
                answerRecords = database.loadRecords( primaryLong, secondaryLong );

                if (answerRecords.length != 0) {

                    int accumulatorValue = preferences.getInt(DownloadState.keyOf(""), 0);
                    // A stored count of zero restarts only the main countdown. Any other value
                    // first restarts the second countdown from getLongAt, then the main one.
                    int storedCount = database.getIntValue( primaryLong, secondaryLong, accumulatorValue );
                    if (storedCount == 0) {
                        countdownTarget = databaseHelper.queryLongValue( primaryLong, secondaryLong, questions2[0].getGroupId() );
                        if (countdownTarget != 0) {
                            // The value goes to a string and back to the same long. Seconds are
                            // converted to milliseconds and narrowed to int, so 1800 seconds gives
                            // 1,800,000 ms, and anything above 2,147,483 seconds would wrap
                            // around.
                            String countdownValue = String.valueOf( countdownTarget );
                            if (!countdownValue.equals( DEFAULT_KEY ) && countdownValue.length() > 0) {
                                long remainingTime = Long.parseLong( countdownValue );
                                int seconds = (int) TimeUnit.SECONDS.toMillis( remainingTime );
                                startExamTimer( seconds );
                            }
                        }
                    } else {
                        // Elapsed seconds for the part and group. The same conversion applies, so
                        // 45 seconds starts a 45,000 ms second countdown.
                        elapsedSeconds = database.getLongAt( primaryLong, secondaryLong, accumulatorValue, questions2[0].getGroupId() );
                        if (elapsedSeconds != 0) {
                            String elapsedValue = String.valueOf( elapsedSeconds );
                            if (!elapsedValue.equals( DEFAULT_KEY ) && elapsedValue.length() > 0) {
                                long elapsedLong = Long.parseLong( elapsedValue );
                                int milliseconds = (int) TimeUnit.SECONDS.toMillis( elapsedLong );
                                startSecondTimer( milliseconds );
                            }
                        }
                        // The main countdown is restarted after the second one, from the same
                        // group-keyed value as the zero-count branch.
                        countdownTarget = databaseHelper.queryLongValue( primaryLong, secondaryLong, questions2[0].getGroupId() );
                        if (countdownTarget != 0) {
                            String countdownValue = String.valueOf( countdownTarget );
                            if (!countdownValue.equals( DEFAULT_KEY ) && countdownValue.length() > 0) {
                                long remainingTime = Long.parseLong( countdownValue );
                                int seconds = (int) TimeUnit.SECONDS.toMillis( remainingTime );
                                startExamTimer( seconds );
                            }
                        }
                    }
                } else {
                    // With no stored records only the main countdown is restored.
                    countdownTarget = databaseHelper.queryLongValue( primaryLong, secondaryLong, questions2[0].getGroupId() );
                    if (countdownTarget != 0) {
                        String countdownValue = String.valueOf( countdownTarget );
                        if (!countdownValue.equals( DEFAULT_KEY ) && countdownValue.length() > 0) {
                            long remainingTime = Long.parseLong( countdownValue );
                            int seconds = (int) TimeUnit.SECONDS.toMillis( remainingTime );
                            startExamTimer( seconds );
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the main timer text and starts the main countdown from the database: lookupInt for the
     * first question's group, or the first stored time string when lookupInt returns 0. The text
     * is parsed as a float and cut to whole seconds, so "600" and "600.9" both start a 600,000 ms
     * countdown. It does not cancel an earlier retryTimer; loadExam calls it once per path.
     */
    public void startCountdownFromPrefs() {
        try {
            messageView.setVisibility(View.VISIBLE);

            // The two ids come from preferences here, not from the fields set in onCreate.
            long savedPrimary = this.preferences.getLong(Question.keyOf(""), 0);
            long savedSecondary = this.preferences.getLong(DownloadState.keyOf(""), 0);

            int lookupValue = this.databaseHelper.lookupInt(savedPrimary, savedSecondary, questions2[0].getGroupId());
            String timerValue = Integer.toString(lookupValue);

            if (lookupValue == 0) {
                String firstValue = this.databaseHelper.queryFirstString(savedPrimary, savedSecondary);
                timerValue = firstValue;
            }

            // A null first string makes this equals call throw; the catch prints it and no
            // countdown starts.
            if (!timerValue.equals( DEFAULT_KEY ) && timerValue.length() > 0) {
                int totalSeconds = (int) Float.parseFloat( timerValue );
                int minutesValue = totalSeconds / 60;
                int milliSeconds = (int) TimeUnit.SECONDS.toMillis( totalSeconds );
                startExamTimer( milliSeconds );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Shows the second timer text and starts the second countdown from a time string in
     * preferences, parsed as a float and cut to whole seconds, so "45.9" gives 45,000 ms.
     */
    public void startSecondCountdown() {
        try {
            secondaryTimerView.setVisibility(View.VISIBLE);

            String attemptTime = this.preferences.getString(DownloadState.keyOf(""), null);
            assert attemptTime != null;

            // Only non-empty text reaches the parse. Text that is not a number throws, and the
            // catch prints it without starting a timer.
            if (!attemptTime.equals( DEFAULT_KEY ) && attemptTime.length() > 0) {
                int attemptSeconds = (int) Float.parseFloat( attemptTime );
                int extraAttempts = attemptSeconds / 60;
                int totalMillis = (int) TimeUnit.SECONDS.toMillis( attemptSeconds );
                startSecondTimer( totalMillis );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Called from the page's JavaScript with the option (1-5) the user picked for the current question.
    @JavascriptInterface
    public void getSomeString(int choiceIndex) {

        // Each case stores the same four things, using the option text that matches the index: the
        // selected number on the question, and the question id, choice number and option text on
        // the result. The option text also replaces the question's answer field. Indexes other
        // than 1 to 5 are ignored. There is no try block, so a globalIndex outside either array
        // throws back into the bridge. WebView calls bridge methods on its own background thread,
        // not on the main thread.
        switch(choiceIndex) {
            case 1:
                this.userAnswer = 1;
                this.questions2[globalIndex].setSelected(1);
                this.resultItems[globalIndex].setQuestionId(questions2[globalIndex].getQuestionId());
                this.resultItems[globalIndex].setChoice(userAnswer );
                this.resultItems[globalIndex].setValue(questions2[globalIndex].getChoice1() );
                this.questions2[globalIndex].setAnswer(questions2[globalIndex].getChoice1() );
                break;
            case 2:
                this.userAnswer = 2;
                this.questions2[globalIndex].setSelected(2);
                this.resultItems[globalIndex].setQuestionId(questions2[globalIndex].getQuestionId());
                this.resultItems[globalIndex].setChoice(userAnswer );
                this.resultItems[globalIndex].setValue(questions2[globalIndex].getChoice2() );
                this.questions2[globalIndex].setAnswer(questions2[globalIndex].getChoice2() );
                break;
            case 3:
                this.userAnswer = 3;
                this.questions2[globalIndex].setSelected(3);
                this.resultItems[globalIndex].setQuestionId(questions2[globalIndex].getQuestionId());
                this.resultItems[globalIndex].setChoice(userAnswer );
                this.resultItems[globalIndex].setValue(questions2[globalIndex].getChoice3() );
                this.questions2[globalIndex].setAnswer(questions2[globalIndex].getChoice3());
                break;
            case 4:
                this.userAnswer = 4;
                this.questions2[globalIndex].setSelected(4);
                this.resultItems[globalIndex].setQuestionId(questions2[globalIndex].getQuestionId());
                this.resultItems[globalIndex].setChoice(userAnswer );
                this.resultItems[globalIndex].setValue(questions2[globalIndex].getChoice4() );
                this.questions2[globalIndex].setAnswer(questions2[globalIndex].getChoice4() );
                break;
            case 5:
                this.userAnswer = 5;
                this.questions2[globalIndex].setSelected(5);
                this.resultItems[globalIndex].setQuestionId(questions2[globalIndex].getQuestionId());
                this.resultItems[globalIndex].setChoice(userAnswer );
                this.resultItems[globalIndex].setValue(questions2[globalIndex].getChoice5() );
                this.questions2[globalIndex].setAnswer(questions2[globalIndex].getChoice5() );
                break;

        }
    }

    /**
     * Creates and starts the main countdown with one tick every 1000 ms. The new timer replaces
     * the retryTimer reference without cancelling an earlier one, so onResume cancels first before
     * it calls this.
     */
    private void startExamTimer(int totalMillis) {
        try {retryTimer = new ExamCountdownTimer(this, totalMillis, 1000).start();} catch (Exception e) {e.printStackTrace();}
    }


    /**
     * Returns true only for an active network that reports itself both connected and available;
     * otherwise it shows a warning toast and returns false. There is no try block, so a failed
     * service lookup throws to the caller, and cancelAndProceed catches it.
     */
    public boolean isOnline(){
        // The system service is looked up under a decoded name and cast to ConnectivityManager.
        ConnectivityManager connectivityManager = (ConnectivityManager)         getApplicationContext().getSystemService( Question.keyOf( "" ) );
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable())
        {
            return true;
        }

        // The toast text comes from the localized resources set up in onCreate.
        FancyToast.makeText(this.getApplicationContext(),resources.getString( R.string.MainActivity_No_Internet_connection ),FancyToast.LENGTH_LONG,FancyToast.WARNING,true).show();

        return false;
    }

    /**
     * Creates and starts the second countdown with one-second ticks, replacing the timer reference
     * in the same way startExamTimer does.
     */
    private void startSecondTimer(int totalMillis) {
        try {timer = new SecondCountdown( this, totalMillis, 1000 ).start();} catch (Exception e) {e.printStackTrace();}}

    /**
     * Pads values below 10 by inserting a decoded prefix in front of the number, so 7 gives the
     * prefix followed by "7", while 12 gives "12" unchanged. Negative numbers are also below 10
     * and get the prefix.
     */
    private String formatTwoDigits(long value){
        return (value <10) ? new StringBuilder ().insert (0, Question.keyOf("")).append (value).toString () : value + "";
    }

    /**
     * Scores and closes the current part. With stored records, answers are written through a local
     * helper, scored per track, optionally adjusted for penalties and summarised in a ProductItem
     * row, and the session keys are cleared; the part's stored index then decides between syncing
     * and closing. Without stored records, only the end dialog is dismissed. The non-zero branch
     * leaves the score out of preferences and cancels both timers; the zero branch stores the
     * score and the remaining minutes and cancels only the main timer.
     */
    public void saveProgress() {

        try {

            // The end dialog that led here is closed first, so it does not stay on screen while
            // scoring runs.
            if(endDialog!=null && endDialog.isShowing()){
                endDialog.dismiss();
            }

            // Both ids are read from preferences; every query and row below is keyed by them.
            final long userRefId = preferences.getLong(Question.decode(""), 0L);
            final long testRefId = preferences.getLong(DownloadState.decode(""), 0L);

            // Local database connection and parameters
            DatabaseHelper helper = new DatabaseHelper(context);
            // Records are queried through the field helper. The writes and track queries that
            // follow use the local helper.
            answerRecords = databaseHelper.queryRecords(userRefId, testRefId);

            // Save user progress if records exist
            if (answerRecords.length != 0) {

                // Get associated data to proceed
                final int mockId = preferences.getInt(Question.decode(""), 0);
                // getIntValue for the stored part number picks the branch. Apart from that, the
                // branches differ only in the time queries and in what they write to preferences
                // afterwards.
                int intCalled = databaseHelper.getIntValue(userRefId, testRefId, mockId);

                if (intCalled != 0) {

                    // Unanswered entries are marked with setAnswered(0); answered ones add to the
                    // activeCount field.
                    for (int i = 0; i < questions2.length; i++) {
                        if (resultItems[i].getChoice() > 0) {
                            activeCount++;
                        } else {
                            resultItems[i].setAnswered(0);
                        }
                    }

                    if (activeCount > 0) {


                        // Insert attempted records to db
                        helper.insertPages(resultItems, questions2[0].getQuestionId(), userRefId, testRefId);

                        // Calculate results
                        answers = helper.queryTracks(questions2[0].getQuestionId(), userRefId, testRefId);

                        // For each track, a zero total gets a fixed label. A level equal to the
                        // total takes the track's name as its label and adds that name, parsed as
                        // a float, to progress. Any other level gets the other fixed label. Tracks
                        // named "4" and "2.5" with matching levels add 6.5. A name that is not a
                        // number still becomes the label, but the parse throws and progress stays
                        // unchanged.
                        for (int i = 0; i < answers.length; i++) {

                            Attempt marks = new Attempt();

                            final int totalMarks = answers[i].getYear();
                            final int level = answers[i].getLevel();

                            if (totalMarks == 0) {
                                marks.setName(DownloadState.decode(""));
                                marks.setPageCount(answers[i].getPageCount());
                                marks.setSessionId(testRefId);
                                marks.setExamId(userRefId);
                                marks.setMode(mode);
                                marks.setQuestionId(questions2[0].getQuestionId());
                                helper.updateSetting(marks);

                            } else {

                                if (level == totalMarks) {

                                    try {

                                        marks.setName(answers[i].getName());

                                        // The parse comes after setName, so a failed parse still
                                        // leaves the label set.
                                        final float rightAnswer = Float.parseFloat(answers[i].getName());

                                        progress = rightAnswer + progress;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    marks.setName(Question.decode(""));
                                }

                                marks.setPageCount(answers[i].getPageCount());
                                marks.setSessionId(testRefId);
                                marks.setExamId(userRefId);
                                marks.setMode(mode);
                                marks.setQuestionId(questions2[0].getQuestionId());
                                helper.updateSetting(marks);
                            }
                        }
                    }

                    try {
                        // Calculate net score and carry forward if test has negative marking
                        String negativeMarkingString = preferences.getString(DownloadState.decode(""), null);

                        // With a stored penalty value, the score is recomputed from the database
                        // instead of kept from the loop. factor is the penalty times the stored
                        // marking value (0 when missing), and progress becomes totalScore minus
                        // factor times the count. A penalty of "0.25", a marking of "2", a count
                        // of 4 and a total of 20 give 20 - 0.5 × 4 = 18.0. Without a penalty value
                        // the loop total stays, and a parse error is caught and also keeps it.
                        if (negativeMarkingString != null && !negativeMarkingString.isEmpty()) {

                            final float negativeMarkingScore = Float.parseFloat(negativeMarkingString);

                            final String markingValue = databaseHelper.queryMarkingValue(userRefId, testRefId);

                            float adjustedMarking;

                            if (markingValue != null && !markingValue.isEmpty()) {
                                adjustedMarking = Float.parseFloat(markingValue);
                            } else {
                                adjustedMarking = 0;
                            }

                            final float factor = negativeMarkingScore * adjustedMarking;

                            final int marksQuestion = databaseHelper.queryCountByKeys(userRefId, testRefId, questions2[0].getQuestionId(), mockId);
                            final int totalScore = databaseHelper.queryIntFour(userRefId, testRefId, questions2[0].getQuestionId(), mockId);

                            progress = totalScore - (factor * marksQuestion);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // timeSpent is the limit minus the time taken: 3600 and 1200 give 2400.
                    final int timeTaken = helper.queryIntByRangeAlt(userRefId, testRefId, mockId, questions2[0].getQuestionId());
                    final int timeLimit = helper.queryIntByRange(userRefId, testRefId, mockId, questions2[0].getQuestionId());

                    final int timeSpent = timeLimit - timeTaken;

                    if (timeTaken != 0) {
                        long minutesRemaining = (TimeUnit.SECONDS.toMinutes(timeTaken));
                        long timeInMinutes = (TimeUnit.SECONDS.toMinutes(timeLimit));
                    }

                    // Current date for the record
                    SimpleDateFormat formatter = new SimpleDateFormat(Question.decode(""), Locale.ENGLISH);
                    Date date = new Date();

                    final String formattedDate = formatter.format(date);

                    // Summary row for the part: a fixed ceiling of 8, state 0 and discount 2, plus
                    // the date, both ids, the score as text, the time value, a category from
                    // queryIntByTriple, the part number and the first question's id.
                    ProductItem productItem = new ProductItem();

                    productItem.setCeiling(8);
                    productItem.setPrice(userRefId);
                    productItem.setLabel(formattedDate);
                    productItem.setWeight(testRefId);
                    productItem.setVendor(String.valueOf(progress));
                    productItem.setBonus(timeSpent);
                    productItem.setState(0);
                    productItem.setCategory(helper.queryIntByTriple(userRefId, testRefId, mockId));
                    productItem.setTax(mockId);
                    productItem.setDiscount(2);
                    productItem.setReorder(questions2[0].getQuestionId());
                    productItem.setModel(DownloadState.decode(""));

                    // Insert record into database
                    helper.updateItem(productItem);

                    // Clear saved data for the current session
                    prefsEditor.remove(Question.decode(""));
                    prefsEditor.remove(DownloadState.decode(""));
                    prefsEditor.remove(Question.decode(""));
                    prefsEditor.remove(DownloadState.decode(""));
                    prefsEditor.remove(Question.decode(""));
                    prefsEditor.remove(DownloadState.decode(""));

                    prefsEditor.apply();


                    // Both timers stop once the summary row is written.
                    if (retryTimer != null) {
                        retryTimer.cancel();
                    }

                    if (timer != null) {
                        timer.cancel();
                    }

                } else {

                    // Zero branch: the answer counting and track scoring are the same as above.
                    for (int i = 0; i < questions2.length; i++) {
                        if (resultItems[i].getChoice() > 0) {
                            activeCount++;
                        } else {
                            resultItems[i].setAnswered(0);
                        }
                    }

                    if (activeCount > 0) {


                        // Insert attempted records to db
                        helper.insertPages(resultItems, questions2[0].getQuestionId(), userRefId, testRefId);

                        // Calculate results
                        answers = helper.queryTracks(questions2[0].getQuestionId(), userRefId, testRefId);

                        for (int i = 0; i < answers.length; i++) {

                            Attempt marks = new Attempt();

                            final int totalMarks = answers[i].getYear();
                            final int level = answers[i].getLevel();

                            if (totalMarks == 0) {
                                marks.setName(Question.decode(""));
                                marks.setPageCount(answers[i].getPageCount());
                                marks.setSessionId(testRefId);
                                marks.setExamId(userRefId);
                                marks.setMode(mode);
                                marks.setQuestionId(questions2[0].getQuestionId());
                                helper.updateSetting(marks);

                            } else {

                                if (level == totalMarks) {

                                    try {

                                        marks.setName(answers[i].getName());

                                        final float rightAnswer = Float.parseFloat(answers[i].getName());

                                        progress = rightAnswer + progress;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    marks.setName(DownloadState.decode(""));
                                }

                                marks.setPageCount(answers[i].getPageCount());
                                marks.setSessionId(testRefId);
                                marks.setExamId(userRefId);
                                marks.setMode(mode);
                                marks.setQuestionId(questions2[0].getQuestionId());
                                helper.updateSetting(marks);
                            }
                        }
                    }


                    try {
                        // Calculate net score and carry forward if test has negative marking
                        String negativeMarkingString = preferences.getString(Question.decode(""), null);

                        // Same penalty adjustment as the non-zero branch, keyed by the same four
                        // values.
                        if (negativeMarkingString != null && !negativeMarkingString.isEmpty()) {

                            final float negativeMarkingScore = Float.parseFloat(negativeMarkingString);

                            final String markingValue = databaseHelper.queryMarkingValue(userRefId, testRefId);

                            float adjustedMarking;

                            if (markingValue != null && !markingValue.isEmpty()) {
                                adjustedMarking = Float.parseFloat(markingValue);
                            } else {
                                adjustedMarking = 0;
                            }

                            final float factor = negativeMarkingScore * adjustedMarking;

                            final int marksQuestion = databaseHelper.queryCountByKeys(userRefId, testRefId, questions2[0].getQuestionId(), mockId);
                            final int totalScore = databaseHelper.queryIntFour(userRefId, testRefId, questions2[0].getQuestionId(), mockId);

                            progress = totalScore - (factor * marksQuestion);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Remaining minutes: with 1500 seconds taken and a 3600-second limit, 60 - 25
                    // gives 35. When nothing is recorded as taken, the limit value is used without
                    // converting it to minutes.
                    final int timeTaken = helper.countRowsByTypeAlt(userRefId, testRefId, questions2[0].getQuestionId());
                    final int timeLimit = helper.countRows(userRefId, testRefId);

                    final int timeSpent = timeLimit - timeTaken;

                    long minutesRemaining;

                    if (timeTaken != 0) {
                        long minutesSpent = (TimeUnit.SECONDS.toMinutes(timeTaken));
                        long timeInMinutes = (TimeUnit.SECONDS.toMinutes(timeLimit));
                        minutesRemaining = timeInMinutes - minutesSpent;
                    } else {
                        minutesRemaining = timeLimit;
                    }

                    // The correct-count text gets a decoded suffix appended, so 3 becomes "3"
                    // followed by that suffix, before it is stored.
                    final String wrong = String.valueOf(correctCount);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.insert(0, wrong);
                    stringBuilder.append(DownloadState.decode(""));

                    final String score = String.valueOf(progress);

                    // The remaining minutes, score, count text, mode and flag are stored and
                    // applied before the summary row is written and the session keys are cleared.
                    prefsEditor.putInt(Question.decode(""), (int) minutesRemaining);
                    prefsEditor.putString(DownloadState.decode(""), score);
                    prefsEditor.putString(Question.decode(""), stringBuilder.toString());
                    prefsEditor.putInt(DownloadState.decode(""), mode);
                    prefsEditor.putInt(Question.decode(""), flag);
                    prefsEditor.apply();


                    // Current date for the record
                    SimpleDateFormat formatter = new SimpleDateFormat(DownloadState.decode(""), Locale.ENGLISH);
                    Date date = new Date();

                    final String formattedDate = formatter.format(date);


                    // The summary row has the same shape as in the non-zero branch, with a
                    // different fixed model text.
                    ProductItem productItem = new ProductItem();

                    productItem.setCeiling(8);
                    productItem.setPrice(userRefId);
                    productItem.setLabel(formattedDate);
                    productItem.setWeight(testRefId);
                    productItem.setVendor(String.valueOf(progress));
                    productItem.setBonus(timeSpent);
                    productItem.setState(0);
                    productItem.setCategory(helper.queryIntByTriple(userRefId, testRefId, mockId));
                    productItem.setTax(mockId);
                    productItem.setDiscount(2);
                    productItem.setReorder(questions2[0].getQuestionId());
                    productItem.setModel(Question.decode(""));


                    // Insert record into database
                    helper.updateItem(productItem);


                    // Clear saved data for the current session
                    prefsEditor.remove(DownloadState.decode(""));
                    prefsEditor.remove(Question.decode(""));
                    prefsEditor.remove(DownloadState.decode(""));
                    prefsEditor.remove(Question.decode(""));
                    prefsEditor.remove(DownloadState.decode(""));
                    prefsEditor.remove(Question.decode(""));

                    prefsEditor.apply();

                    // Only the main countdown is cancelled in this branch.
                    if (retryTimer != null) {
                        retryTimer.cancel();
                    }

                }

                // The stored part index is compared with the last position in
                // ContentAdapter.records. With 3 records, index 2 calls cancelAndProceed, which
                // syncs; any other index just closes the screen.
                final int code = preferences.getInt(DownloadState.decode(""), 0);
                if (code == ContentAdapter.records.size() - 1) {

                    cancelAndProceed();

                } else {
                    // Close renderer activity
                    finish();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the end dialog, stops the main countdown, and syncs only when isOnline passes.
     * When offline, isOnline shows its toast and the screen stays open with the timer stopped.
     */
    public void cancelAndProceed() {
        try {
            if (endDialog != null && endDialog.isShowing()) {
                endDialog.dismiss();
            }
            if (retryTimer != null) {
                retryTimer.cancel();
            }

            if (isOnline()) {
                syncData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds resultText from the current question's title and detail, plus whichever of subtitle,
     * note and extra are set. The tests run in this order: none of the three set, then note and
     * extra absent, then extra absent, then all present. Within a branch, getType picks the order
     * of the decoded separators. The branches accept types 0-2, 0-3, 0-4 and 0-5 in turn, and any
     * other type returns with resultText unchanged, for example type 3 when only title and detail
     * exist.
     */
    public void buildQuestionText() {
        try {
            if (this.questions2[this.questionIndex].getSubtitle() == null && this.questions2[this.questionIndex].getNote() == null && this.questions2[this.questionIndex].getExtra() == null) {
                switch (this.questions2[this.questionIndex].getType()) {
                    case 0:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("")).toString();
                        return;
                    case 1:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("")).toString();
                        return;
                    case 2:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("")).toString();
                        return;
                    default:
                        return;
                }
            } else if (this.questions2[this.questionIndex].getNote() == null && this.questions2[this.questionIndex].getExtra() == null) {
                switch (this.questions2[this.questionIndex].getType()) {
                    case 0:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("") + this.questions2[this.questionIndex].getSubtitle() + DownloadState.decode("")).toString();
                        return;
                    case 1:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("") + this.questions2[this.questionIndex].getSubtitle() + DownloadState.decode("")).toString();
                        return;
                    case 2:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("") + this.questions2[this.questionIndex].getSubtitle() + DownloadState.decode("")).toString();
                        return;
                    case 3:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("") + this.questions2[this.questionIndex].getSubtitle() + DownloadState.decode("")).toString();
                        return;
                    default:
                        return;
                }
            } else if (this.questions2[this.questionIndex].getExtra() == null) {
                switch (this.questions2[this.questionIndex].getType()) {
                    case 0:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("") + this.questions2[this.questionIndex].getSubtitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getNote() + Question.decode("")).toString();
                        return;
                    case 1:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("") + this.questions2[this.questionIndex].getSubtitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getNote() + Question.decode("")).toString();
                        return;
                    case 2:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("")).toString();
                        return;
                    case 3:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("") + this.questions2[this.questionIndex].getSubtitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getNote() + Question.decode("")).toString();
                        return;
                    case 4:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("")).toString();
                        return;
                    default:
                        return;
                }
            } else {
                switch (this.questions2[this.questionIndex].getType()) {
                    case 0:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("") + this.questions2[this.questionIndex].getExtra() + Question.decode("")).toString();
                        return;
                    case 1:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("") + this.questions2[this.questionIndex].getExtra() + Question.decode("")).toString();
                        return;
                    case 2:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("") + this.questions2[this.questionIndex].getExtra() + Question.decode("")).toString();
                        return;
                    case 3:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("") + this.questions2[this.questionIndex].getExtra() + Question.decode("")).toString();
                        return;
                    case 4:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("") + this.questions2[this.questionIndex].getExtra() + Question.decode("")).toString();
                        return;
                    case 5:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("") + this.questions2[this.questionIndex].getExtra() + Question.decode("")).toString();
                        return;
                    default:
                        return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final submission for the whole test. It shows a blocking progress dialog, stores and scores
     * the answers, writes summary rows and computes the net total, then builds a JSON report of
     * every attempt and section and posts it with Retrofit. The request runs asynchronously, and
     * RenderTestCallback receives the result. loadingDialog stays up until something dismisses it,
     * as handleExamResult does. Failures before the request are caught and printed, and the dialog
     * is left showing.
     */
    public void syncData() {
        try {
            loadingDialog = new ProgressDialog(renderTest.this);
            loadingDialog.setMessage(Question.key(""));
            // The dialog cannot be cancelled, so the user cannot leave it while the sync runs.
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            // These locals hide the userId field; every key below uses the two values read here.
            long userId = preferences.getLong(DownloadState.key(""), 0L);
            long itemId = preferences.getLong(Question.key(""), 0L);
            DatabaseHelper dbHelper = new DatabaseHelper(context);
            // Unanswered entries get setCount(0); answered ones add to the activeCount field.
            for (int i = 0; i < questions2.length; i++) {
                if (resultItems[i].getChoice() > 0) {
                    activeCount = activeCount + 1;
                } else {
                    resultItems[i].setCount(0);
                }
            }
            long sum;
            long remainingCount;
            String timeString;
            if (activeCount > 0) {
                // Answers are inserted and then read back as attempts, and each attempt is
                // relabelled and rescored.
                dbHelper.insertSettings(
                        resultItems,
                        questions2[0].getExamId(),
                        userId,
                        itemId
                );
                answers = dbHelper.fetchAttempts(questions2[0].getExamId(), userId, itemId);
                // A non-zero tier equal to the quantity value takes the answer as its label and
                // adds it, as a float, to progress, so tier 2, quantity 2 and answer "1.5" add
                // 1.5. A different quantity gets one fixed label and a zero tier another; both
                // still update the setting row.
                for (int j = 0; j < answers.length; j++) {
                    Attempt attempt = new Attempt();
                    int kind = answers[j].getTier();
                    int code = answers[j].getQuantityValue();
                    if (kind != 0) {
                        if (code == kind) {
                            try {
                                attempt.setLabel(answers[j].getAnswer());
                                progress = progress + Float.parseFloat(answers[j].getAnswer());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            attempt.setLabel(Question.key(""));
                        }
                        attempt.setRank(answers[j].getRankValue());
                        attempt.setTimestamp(itemId);
                        attempt.setSessionId(userId);
                        attempt.setMode(mode);
                        attempt.setCode(questions2[0].getExamId());
                        dbHelper.updateSetting(attempt);
                    } else {
                        attempt.setLabel(DownloadState.key(""));
                        attempt.setRank(answers[j].getRankValue());
                        attempt.setTimestamp(itemId);
                        attempt.setSessionId(userId);
                        attempt.setMode(mode);
                        attempt.setCode(questions2[0].getExamId());
                        dbHelper.updateSetting(attempt);
                    }
                }
            }

            // Time totals: with 150 seconds elapsed out of 600, sum is 2 minutes and
            // remainingCount is 10 - 2 = 8. With nothing elapsed, sum is 0 and remainingCount
            // takes totalSeconds unconverted. remaining is the plain difference, 450 in the first
            // case.
            int elapsedSeconds = dbHelper.queryIntValue(userId, itemId, questions2[0].getExamId());
            int totalSeconds = dbHelper.countRows(userId, itemId);
            int remaining = totalSeconds - elapsedSeconds;
            String percentage;
            if (elapsedSeconds != 0) {
                sum = TimeUnit.SECONDS.toMinutes(elapsedSeconds);
                remainingCount = TimeUnit.SECONDS.toMinutes(totalSeconds) - sum;
            } else {
                remainingCount = totalSeconds;
                sum = 0L;
            }
            // The count text is correctCount followed by a decoded suffix.
            int x = correctCount;
            percentage = x + DownloadState.key("");
            timeString = String.valueOf(progress);
            // The remaining and elapsed values, score text, count text, mode and flag are stored
            // and applied together.
            prefsEditor.putInt(Question.key(""), (int) remainingCount);
            prefsEditor.putInt(DownloadState.key(""), (int) sum);
            prefsEditor.putString(Question.key(""), timeString);
            prefsEditor.putString(DownloadState.key(""), percentage);
            prefsEditor.putInt(Question.key(""), mode);
            prefsEditor.putInt(DownloadState.key(""), flag);

            prefsEditor.apply();

            int a = dbHelper.queryInt(userId, itemId);
            int b = dbHelper.queryIntByPair(userId, itemId);

            // This config row records a, and b + 1 as its timeout, so a stored 3 becomes 4.
            ServerConfig serverConfig = new ServerConfig();
            serverConfig.setExamId(userId);
            serverConfig.setInterval(itemId);
            serverConfig.setMinItems(a);
            serverConfig.setTimeout(b + 1);
            serverConfig.setSortOrder(questions2[0].getExamId());
            dbHelper.insertServerConfig(serverConfig);

            // Second config row: offset 8, the score text as path, remaining as depth, limit 0 and
            // threads 1, saved with the current mode.
            ServerConfig config = new ServerConfig();
            config.setOffset(8);
            config.setExamId(userId);
            config.setInterval(itemId);
            config.setPath(timeString);
            config.setDepth(remaining);
            config.setLimit(0);
            config.setTimeout(dbHelper.queryIntByPair(userId, itemId));
            config.setThreads(1);
            config.setFormat(Question.key(""));
            config.setSortOrder(questions2[0].getExamId());
            dbHelper.insertConfig(config, mode);

            // Six keys are cleared with one apply before the stored value below is read.
            prefsEditor.remove(DownloadState.key(""));
            prefsEditor.remove(Question.key(""));
            prefsEditor.remove(DownloadState.key(""));
            prefsEditor.remove(Question.key(""));
            prefsEditor.remove(DownloadState.key(""));
            prefsEditor.remove(Question.key(""));
            prefsEditor.apply();

            String total = null;
            try {
                String totalCoins = preferences.getString(DownloadState.key(""), null);
                    // Net total: the stored penalty rate times the stored score value, multiplied
                    // by val1, is subtracted from the count. A score value of "0.25", a rate of
                    // "2", val1 of 4 and a count of 20 give 20 - 4 × 0.5 = "18.0". Without a
                    // stored value, computeTotal supplies the total. Either way a Token row with
                    // version 8, status 2 and flags 0 is saved. A parse error leaves total null,
                    // which the report then sends as JSON null.
                    if(totalCoins!=null && !totalCoins.isEmpty()) {
                        float score = Float.parseFloat(totalCoins);
                        String penaltyStr = databaseHelper.fetchRateText(userId, itemId);
                        float penalty = 0;
                        if(penaltyStr!=null && !penaltyStr.isEmpty())
                            penalty = Float.parseFloat(penaltyStr);
                        float netPenalty = penalty * score;
                        int val1 = databaseHelper.queryInt2(userId, itemId, questions2[0].getExamId());
                        total = String.valueOf(databaseHelper.queryCount(userId, itemId, questions2[0].getExamId()) - val1 * netPenalty);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Question.key(""), Locale.ENGLISH);
                        Date date = new Date();
                        String formattedDate = simpleDateFormat.format(date);
                        Token res = new Token();
                        res.setVersion(8);
                        res.setUserId((int)userId);
                        res.setExamId(itemId);
                        res.setToken(total);
                        res.setScore(remaining);
                        res.setStatus(2);
                        res.setFlags(0);
                        res.setRemaining(remaining);
                        res.setTimestamp(formattedDate);
                        res.setCourseId(questions2[0].getExamId());
                        dbHelper.saveState(res);
                    }
                    else{
                        total = String.valueOf(
                                databaseHelper.computeTotal(userId, itemId, questions2[0].getExamId())
                        );
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DownloadState.key(""), Locale.ENGLISH);
                        Date date = new Date();
                        String formattedDate = simpleDateFormat.format(date);

                        Token res = new Token();
                        res.setVersion(8);
                        res.setUserId((int)userId);
                        res.setExamId(itemId);
                        res.setToken(total);
                        res.setScore(remaining);
                        res.setStatus(2);
                        res.setFlags(0);
                        res.setTimestamp(formattedDate);
                        res.setRemaining(remaining);
                        res.setCourseId(questions2[0].getExamId());
                        dbHelper.saveState(res);
                    }
                }
            catch (Exception R) {
                R.printStackTrace();
            }
            // Two summary strings and the attempt rows are read for the report; a null summary is
            // sent as JSON null.
            String doubts = dbHelper.exportSummary(questions2[0].getExamId(), userId, itemId);
            String txt = dbHelper.queryRecords(questions2[0].getExamId(), userId, itemId);

            entries = dbHelper.loadAttempts(questions2[0].getExamId(), userId, itemId);
            JSONArray answers = new JSONArray();

            // One JSON object per attempt. A zero id and a zero bookmark become JSON null. A zero
            // start time writes 2 with a null time; any other start time writes 1 with the time. A
            // null or empty answer becomes null, and two fixed fields are always null.
            for (int j = 0; j < entries.length; j++) {
                int qId = entries[j].getSlot();
                int qnumOfCol = entries[j].getCount();
                int isBookmarked = entries[j].getFlag();
                int qStatus = entries[j].getLevel();
                long StartedAt = entries[j].getStart();
                long FinishedAt = entries[j].getEnd();
                long mark = entries[j].getStatus();
                int correctness = entries[j].getRank();
                String chosenAnswer = entries[j].getAnswer();

                JSONObject ans = new JSONObject();
                ans.put(Question.key(""), qnumOfCol);
                if (qId != 0)
                    ans.put(DownloadState.key(""), qId);
                else
                    ans.put(Question.key(""), JSONObject.NULL);
                if (isBookmarked != 0)
                    ans.put(DownloadState.key(""), isBookmarked);
                else
                    ans.put(Question.key(""), JSONObject.NULL);
                ans.put(DownloadState.key(""), qStatus);
                if (StartedAt == 0) {
                    ans.put(Question.key(""), 2);
                    ans.put(DownloadState.key(""), JSONObject.NULL);
                } else {
                    ans.put(Question.key(""), 1);
                    ans.put(DownloadState.key(""), StartedAt);
                }
                if (chosenAnswer == null || chosenAnswer.isEmpty())
                    ans.put(Question.key(""), JSONObject.NULL);
                else if (chosenAnswer.matches(""))
                    ans.put(Question.key(""), JSONObject.NULL);
                else
                    ans.put(DownloadState.key(""), chosenAnswer);

                ans.put(DownloadState.key(""), JSONObject.NULL);
                ans.put(Question.key(""), JSONObject.NULL);
                ans.put(DownloadState.key(""), FinishedAt);
                ans.put(Question.key(""), correctness);
                ans.put(DownloadState.key(""), mark);

                answers.put(ans);
            }
            sectionArray = dbHelper.loadSections(questions2[0].getExamId(), userId, itemId);
            JSONArray subjects = new JSONArray();
            // One JSON object per section. Zero ids, zero end numbers, null names and a zero
            // duration are sent as JSON null, and every subject gets the constant 4. Durations are
            // converted from minutes to seconds, so 45 becomes 2700.
            for (int j = 0; j < sectionArray.length; j++) {
                int subId = sectionArray[j].getRating();
                int startQno = sectionArray[j].getReorder();
                int endQno = sectionArray[j].getTax();
                long subScore = sectionArray[j].getPrice();
                long duration = sectionArray[j].getBonus();
                String examView = sectionArray[j].getVendor();
                sectionArray[j].getCeiling();
                String subName = sectionArray[j].getUnit();
                String examName = sectionArray[j].getLabel();
                // stored in minutes, sent in seconds
                duration = TimeUnit.MINUTES.toSeconds(duration);
                JSONObject subject = new JSONObject();

                if (subId == 0)
                    subject.put(Question.key(""), JSONObject.NULL);
                else
                    subject.put(DownloadState.key(""), subId);

                subject.put(Question.key(""), startQno);

                if (endQno != 0)
                    subject.put(Question.key(""), endQno);
                else
                    subject.put(DownloadState.key(""), JSONObject.NULL);

                subject.put(DownloadState.key(""), subScore);

                if (subName == null)
                    subject.put(Question.key(""), JSONObject.NULL);
                else
                    subject.put(DownloadState.key(""), subName);

                if (examName == null)
                    subject.put(Question.key(""), JSONObject.NULL);
                else
                    subject.put(DownloadState.key(""), examName);

                if (duration == 0)
                    subject.put(Question.key(""), JSONObject.NULL);
                else
                    subject.put(DownloadState.key(""), duration);

                if (examView == null)
                    subject.put(Question.key(""), JSONObject.NULL);
                else
                    subject.put(DownloadState.key(""), examView);

                subject.put(Question.key(""), 4);
                subjects.put(subject);
            }
            // The test object holds the item id, the answers, the sections (null when there are
            // none), the constant 8, both summaries, remaining, total and, when sum is non-zero,
            // elapsedSeconds in seconds rather than the minute value sum, so 150 elapsed seconds
            // sends 150.
            try {
                JSONObject testObj = new JSONObject();
                testObj.put(DownloadState.key(""), itemId);
                testObj.put(Question.key(""), answers);
                if (subjects.length() == 0)
                    testObj.put(DownloadState.key(""), JSONObject.NULL);
                else
                    testObj.put(Question.key(""), subjects);
                testObj.put(DownloadState.key(""), 8);
                if (doubts != null)
                    testObj.put(Question.key(""), doubts);
                else
                    testObj.put(DownloadState.key(""), JSONObject.NULL);
                if (txt != null)
                    testObj.put(Question.key(""), txt);
                else
                    testObj.put(DownloadState.key(""), JSONObject.NULL);
                if (remaining != 0)
                    testObj.put(Question.key(""), remaining);
                else
                    testObj.put(DownloadState.key(""), JSONObject.NULL);
                if (total != null)
                    testObj.put(Question.key(""), total);
                else
                    testObj.put(DownloadState.key(""), JSONObject.NULL);
                if (sum != 0)
                    testObj.put(Question.key(""), elapsedSeconds);
                else
                    testObj.put(DownloadState.key(""), JSONObject.NULL);

                // The test object is wrapped together with the first question's exam id to form
                // the request body.
                JSONObject finalJsonObject = new JSONObject();
                finalJsonObject.put(Question.key(""), questions2[0].getExamId());
                finalJsonObject.put(DownloadState.key(""), testObj);

                // The stored token is read here, just before the request is built.
                String token = preferences.getString(Question.key(""), null);
                // Connect and read timeouts are five minutes each.
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5L, TimeUnit.MINUTES);
                httpClient.readTimeout(5L, TimeUnit.MINUTES);
                httpClient.build();
                // The scalars converter is registered before Gson, so Retrofit handles String
                // bodies and responses as plain text and never passes them to Gson.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create()) //Here we are using the GsonConverterFactory to directly convert json data to object
                        .client(httpClient.build())
                        .build();

                ApiService api = retrofit.create(ApiService.class);
                // The JSON goes as text, with a header value made of a decoded prefix plus the
                // stored token. enqueue runs the call off the main thread, and on Android Retrofit
                // delivers the callback on the main thread.
                Call<String> call = api.examAttemptBulkUpdate(String.valueOf(finalJsonObject), DownloadState.key("") + token);
                call.enqueue(new RenderTestCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception R) {
            R.printStackTrace();
        }
    }
    /**
     * Sets the process-wide default locale, writes the locale and its layout direction into the
     * configuration taken from the context's resources, and returns a new context built from that
     * configuration. A language such as "ar" gives right-to-left layout, and "en" gives
     * left-to-right.
     */
    public Context localizeContext(Context konteks, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = konteks.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return konteks.createConfigurationContext(config);
    }

    // Builds the text of the current question from its title, subtitle and whichever optional parts are present.
    public void buildText() {
        try {
            // Same scheme as buildQuestionText, but keyed on hint, note and extra and on getKind.
            // Kind 0 takes the default template of its branch. Kinds 1-2, 1-3, 1-4 and 1-5 have
            // their own templates, one range per branch, and any other kind leaves resultText as
            // it was.
            if (questions2[questionIndex].getHint() == null && questions2[questionIndex].getNote() == null && questions2[questionIndex].getExtra() == null) {
                int kind = questions2[questionIndex].getKind();
                if (kind != 0) {
                    if (kind == 1) {
                        resultText = new StringBuilder()
                                .insert(0, StringDecoder.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(StringDecoder.decode(""))
                                .toString();
                        return;
                    }
                    if (kind == 2) {
                        resultText = new StringBuilder()
                                .insert(0, Question.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(Question.decode(""))
                                .toString();
                        return;
                    }
                } else {
                    resultText = new StringBuilder()
                            .insert(0, StringDecoder.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(StringDecoder.decode(""))
                            .toString();
                }
                return;
            }
            // Reached when the hint is set and note and extra are absent; the template adds the
            // hint after the subtitle.
            if (questions2[questionIndex].getNote() == null && questions2[questionIndex].getExtra() == null) {
                int kind = questions2[questionIndex].getKind();
                if (kind != 0) {
                    if (kind == 1) {
                        resultText = new StringBuilder()
                                .insert(0, Question.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getHint())
                                .append(StringDecoder.decode(""))
                                .toString();
                        return;
                    }
                    if (kind == 2) {
                        resultText = new StringBuilder()
                                .insert(0, Question.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getHint())
                                .append(StringDecoder.decode(""))
                                .toString();
                        return;
                    }
                    if (kind == 3) {
                        resultText = new StringBuilder()
                                .insert(0, Question.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getHint())
                                .append(StringDecoder.decode(""))
                                .toString();
                        return;
                    }
                } else {
                    resultText = new StringBuilder()
                            .insert(0, Question.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getHint())
                            .append(StringDecoder.decode(""))
                            .toString();
                }
                return;
            }
            // The note is set and the extra is absent, so four parts are joined.
            if (questions2[questionIndex].getExtra() == null) {
                int kind = questions2[questionIndex].getKind();
                if (kind != 0) {
                    if (kind == 1) {
                        resultText = new StringBuilder()
                                .insert(0, Question.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getHint())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getNote())
                                .append(Question.decode(""))
                                .toString();
                        return;
                    }
                    if (kind == 2) {
                        resultText = new StringBuilder()
                                .insert(0, StringDecoder.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getHint())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getNote())
                                .append(StringDecoder.decode(""))
                                .toString();
                        return;
                    }
                    if (kind == 3) {
                        resultText = new StringBuilder()
                                .insert(0, Question.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getHint())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getNote())
                                .append(Question.decode(""))
                                .toString();
                        return;
                    }
                    if (kind == 4) {
                        resultText = new StringBuilder()
                                .insert(0, StringDecoder.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getHint())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getNote())
                                .append(StringDecoder.decode(""))
                                .toString();
                        return;
                    }
                } else {
                    resultText = new StringBuilder()
                            .insert(0, Question.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getHint())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getNote())
                            .append(Question.decode(""))
                            .toString();
                }
                return;
            }
            // All of hint, note and extra are set, and the five-part template applies.
            int kind = questions2[questionIndex].getKind();
            if (kind != 0) {
                if (kind == 1) {
                    resultText = new StringBuilder()
                            .insert(0, StringDecoder.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getHint())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getNote())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getExtra())
                            .append(Question.decode(""))
                            .toString();
                    return;
                }
                if (kind == 2) {
                    resultText = new StringBuilder()
                            .insert(0, StringDecoder.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getHint())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getNote())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getExtra())
                            .append(Question.decode(""))
                            .toString();
                    return;
                }
                if (kind == 3) {
                    resultText = new StringBuilder()
                            .insert(0, StringDecoder.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getHint())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getNote())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getExtra())
                            .append(Question.decode(""))
                            .toString();
                    return;
                }
                if (kind == 4) {
                    resultText = new StringBuilder()
                            .insert(0, StringDecoder.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getHint())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getNote())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getExtra())
                            .append(Question.decode(""))
                            .toString();
                    return;
                }
                if (kind == 5) {
                    resultText = new StringBuilder()
                            .insert(0, StringDecoder.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getHint())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getNote())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getExtra())
                            .append(Question.decode(""))
                            .toString();
                    return;
                }
            } else {
                resultText = new StringBuilder()
                        .insert(0, StringDecoder.decode(""))
                        .append(questions2[questionIndex].getTitle())
                        .append(Question.decode(""))
                        .append(questions2[questionIndex].getSubtitle())
                        .append(StringDecoder.decode(""))
                        .append(questions2[questionIndex].getHint())
                        .append(Question.decode(""))
                        .append(questions2[questionIndex].getNote())
                        .append(StringDecoder.decode(""))
                        .append(questions2[questionIndex].getExtra())
                        .append(Question.decode(""))
                        .toString();
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
    /**
     * Builds resultText for the question before the current one, so questionIndex must be at least
     * 1; at 0, index -1 throws and the catch prints it. Every template starts with the prompt and
     * the hint. The tests choose among four templates: prompt and hint alone, plus explanation,
     * plus first choice, and plus second choice. getAnswerType then picks the separator order, and
     * an unmatched type leaves resultText unchanged.
     */
    public void  buildAnswerText(){
        try {
            if (questions2[questionIndex - 1].getExplanation() != null || questions2[questionIndex - 1].getChoiceOne() != null || questions2[questionIndex - 1].getChoiceTwo() != null) {
                // Any choice being set means the explanation is included as well, whether or not
                // it is itself set.
                if (questions2[questionIndex - 1].getChoiceOne() != null || questions2[questionIndex - 1].getChoiceTwo() != null) {
                    // With the second choice set, all five parts are joined, for answer types 0 to
                    // 5.
                    if (questions2[questionIndex - 1].getChoiceTwo() != null) {
                        switch (questions2[questionIndex - 1].getAnswerType()) {
                            case 0:
                                resultText = DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getPrompt() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceTwo() + Question.decodeString("");

                                break;
                            case 1:
                                resultText = DownloadState.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                        Question.decodeString("") + questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceTwo() + Question.decodeString("");
                                break;
                            case 2:
                                resultText = DownloadState.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                        Question.decodeString("") + questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceTwo() + Question.decodeString("");
                                break;

                            case 3:
                                resultText = DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getPrompt() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceTwo() + Question.decodeString("");


                                break;
                            case 4:
                                resultText = DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getPrompt() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceTwo() + Question.decodeString("");


                                break;
                            case 5:
                                resultText = DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getPrompt() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceTwo() + Question.decodeString("");


                                break;
                        }
                    }else {
                        // Without the second choice, four parts are joined, for answer types 0 to
                        // 4.
                        switch (questions2[questionIndex - 1].getAnswerType()) {
                            case 0:
                                resultText = Question.decodeString("") +
                                        questions2[questionIndex - 1].getPrompt() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getHint() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + Question.decodeString("");

                                break;
                            case 1:
                                resultText = Question.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                        DownloadState.decodeString("") + questions2[questionIndex - 1].getHint() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + Question.decodeString("");
                                break;
                            case 2:
                                resultText = DownloadState.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                        Question.decodeString("") + questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("");
                                break;

                            case 3:
                                resultText = Question.decodeString("") +
                                        questions2[questionIndex - 1].getPrompt() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getHint() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + Question.decodeString("");


                                break;
                            case 4:
                                resultText = DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getPrompt() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("");


                                break;
                        }

                    }
                }else {
                    // With no choices but an explanation, three parts are joined, for types 0 to
                    // 3.
                    switch (questions2[questionIndex - 1].getAnswerType()) {
                        case 0:
                            resultText = Question.decodeString("") +
                                    questions2[questionIndex - 1].getPrompt() + DownloadState.decodeString("") +
                                    questions2[questionIndex - 1].getHint() + Question.decodeString("") +
                                    questions2[questionIndex - 1].getExplanation() + DownloadState.decodeString("");
                            break;
                        case 1:
                            resultText = Question.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                    DownloadState.decodeString("") + questions2[questionIndex - 1].getHint() +
                                    Question.decodeString("") + questions2[questionIndex - 1].getExplanation() +
                                    DownloadState.decodeString("");
                            break;
                        case 2:
                            resultText = Question.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                    DownloadState.decodeString("") + questions2[questionIndex - 1].getHint() + Question.decodeString("") +
                                    questions2[questionIndex - 1].getExplanation() + DownloadState.decodeString("");
                            break;
                        case 3:
                            resultText = Question.decodeString("") +
                                    questions2[questionIndex - 1].getPrompt() + DownloadState.decodeString("") +
                                    questions2[questionIndex - 1].getHint() + Question.decodeString("") +
                                    questions2[questionIndex - 1].getExplanation() + DownloadState.decodeString("");


                            break;
                    }
                }
            }else {
                // With none of the three set, only the prompt and hint are joined, for types 0 to
                // 2.
                switch (questions2[questionIndex - 1].getAnswerType()) {
                    case 0:
                        resultText = DownloadState.decodeString("") +
                                questions2[questionIndex - 1].getPrompt() + Question.decodeString("") +
                                questions2[questionIndex - 1].getHint() + DownloadState.decodeString("");

                        break;
                    case 1:
                        resultText = DownloadState.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                Question.decodeString("") + questions2[questionIndex - 1].getHint() +
                                DownloadState.decodeString("");
                        break;
                    case 2:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                DownloadState.decodeString("") + questions2[questionIndex - 1].getHint() +
                                Question.decodeString("");
                        break;
                }
            }
        }  catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    // Builds the display text of the current question from its stem, detail and the parts that are present
    public void buildQuestionText2(){
        try {
            // Chooses a template by which of parts A, B and C are set (none; B and C absent; C
            // absent; all three), then by getPartCount, which here only swaps the order of the two
            // decoded separators. A count outside a branch's cases, such as 3 with no parts,
            // leaves resultText as it was.
            if (questions2[questionIndex].getPartA() == null && questions2[questionIndex].getPartB() == null && questions2[questionIndex].getPartC() == null) {
                switch (questions2[questionIndex].getPartCount()) {
                    case 0: {
                        resultText = TextModel.decodeText("") + questions2[questionIndex].getStem() + Question.decodeText("") + questions2[questionIndex].getDetail() + TextModel.decodeText("");
                    }
                    break;
                    case 1: {
                        resultText = TextModel.decodeText("") + questions2[questionIndex].getStem() + Question.decodeText("") + questions2[questionIndex].getDetail() + TextModel.decodeText("");
                    }
                    break;
                    case 2: {
                        resultText = Question.decodeText("") + questions2[questionIndex].getStem() + TextModel.decodeText("") + questions2[questionIndex].getDetail() + Question.decodeText("");
                    }
                    break;
                }
            } else if (questions2[questionIndex].getPartB() == null && questions2[questionIndex].getPartC() == null) {
                switch (questions2[questionIndex].getPartCount()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        resultText = Question.decodeText("") + questions2[questionIndex].getStem() + TextModel.decodeText("") + questions2[questionIndex].getDetail() + Question.decodeText("") + questions2[questionIndex].getPartA() + TextModel.decodeText("");
                    }
                    break;
                }
            } else if (questions2[questionIndex].getPartC() == null) {
                switch (questions2[questionIndex].getPartCount()) {
                    case 0:
                    case 1:
                    case 3: {
                        resultText = Question.decodeText("") + questions2[questionIndex].getStem() + TextModel.decodeText("") + questions2[questionIndex].getDetail() + Question.decodeText("") + questions2[questionIndex].getPartA() + TextModel.decodeText("") + questions2[questionIndex].getPartB() + Question.decodeText("");
                    }
                    break;
                    case 2:
                    case 4: {
                        resultText = TextModel.decodeText("") + questions2[questionIndex].getStem() + Question.decodeText("") + questions2[questionIndex].getDetail() + TextModel.decodeText("") + questions2[questionIndex].getPartA() + Question.decodeText("") + questions2[questionIndex].getPartB() + TextModel.decodeText("");
                    }
                    break;
                }
            } else {
                switch (questions2[questionIndex].getPartCount()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5: {
                        resultText = TextModel.decodeText("") + questions2[questionIndex].getStem() + Question.decodeText("") + questions2[questionIndex].getDetail()
                                + TextModel.decodeText("") + questions2[questionIndex].getPartA() + Question.decodeText("") + questions2[questionIndex].getPartB() + TextModel.decodeText("") + questions2[questionIndex].getPartC() + Question.decodeText("");
                    }
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Builds the result text for the current question from its parts; the separators depend on
    // which parts are present and on the question's part count.
    public void buildResultText(){
        try {
            // Reads the question at questionIndex - 1, so an index of 0 throws and is caught. The
            // branches cover the first two, three, four or five parts and accept part counts 0-2,
            // 0-3, 0-4 and 0-5 respectively; an unmatched count leaves resultText unchanged.
            if (questions2[questionIndex - 1].getThirdPart() == null && questions2[questionIndex - 1].getFourthPart() == null && questions2[questionIndex - 1].getFifthPart() == null)
            {
                switch (questions2[questionIndex - 1].getPartCount())
                {
                    case 0:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                    case 1:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                    case 2:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("");
                        break;
                }
            }
            else if (questions2[questionIndex - 1].getFourthPart() == null && questions2[questionIndex - 1].getFifthPart() == null)
            {
                switch (questions2[questionIndex - 1].getPartCount())
                {
                    case 0:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("") + questions2[questionIndex - 1].getThirdPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                    case 1:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("") + questions2[questionIndex - 1].getThirdPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                    case 2:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("") + questions2[questionIndex - 1].getThirdPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                    case 3:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("") + questions2[questionIndex - 1].getThirdPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                }

            }
            else if (questions2[questionIndex - 1].getFifthPart() == null)
            {
                switch (questions2[questionIndex - 1].getPartCount())
                {
                    case 0:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("") + questions2[questionIndex - 1].getThirdPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFourthPart() + Question.decodeString("");
                        break;
                    case 1:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("") + questions2[questionIndex - 1].getThirdPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFourthPart() + Question.decodeString("");
                        break;
                    case 2:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                    case 3:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("") + questions2[questionIndex - 1].getThirdPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFourthPart() + Question.decodeString("");
                        break;
                    case 4:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                }
            }
            else
            {
                switch (questions2[questionIndex - 1].getPartCount())
                {
                    case 0:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFifthPart() + Question.decodeString("");
                        break;
                    case 1:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFifthPart() + Question.decodeString("");
                        break;
                    case 2:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFifthPart() + Question.decodeString("");
                        break;
                    case 3:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFifthPart() + Question.decodeString("");
                        break;
                    case 4:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFifthPart() + Question.decodeString("");
                        break;
                    case 5:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFifthPart() + Question.decodeString("");
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Joins the options of the question at questionIndex - 1 into questionText,
    // with separators chosen by how many options it has and by getAnswerIndex()
    public void buildResultText2() {
        try {
            // Reads the previous question, as buildResultText does. The branch depends on which of
            // options three to five are set, with getAnswerIndex cases 0-2, 0-3, 0-4 and 0-5.
            if (questions2[questionIndex - 1].getThirdOption() == null && questions2[questionIndex - 1].getFourthOption() == null && questions2[questionIndex - 1].getFifthOption() == null) {
                switch (questions2[questionIndex - 1].getAnswerIndex()) {
                    case 0:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("");
                        break;
                    case 1:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("");
                        break;
                    case 2:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("");
                        break;
                }
            } else if (questions2[questionIndex - 1].getFourthOption() == null && questions2[questionIndex - 1].getFifthOption() == null) {
                switch (questions2[questionIndex - 1].getAnswerIndex()) {

                    case 0:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("") + questions2[questionIndex - 1].getThirdOption() + DownloadState.decode("");
                        break;

                    case 1:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("") + questions2[questionIndex - 1].getThirdOption() + DownloadState.decode("");
                        break;
                    case 2:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("") + questions2[questionIndex - 1].getThirdOption() + DownloadState.decode("");
                        break;
                    case 3:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("") + questions2[questionIndex - 1].getThirdOption() + DownloadState.decode("");
                        break;
                }
            } else if (questions2[questionIndex - 1].getFifthOption() == null) {
                switch (questions2[questionIndex - 1].getAnswerIndex()) {

                    case 0:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("") + questions2[questionIndex - 1].getThirdOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFourthOption() + Question.decode("");
                        break;

                    case 1:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("") + questions2[questionIndex - 1].getThirdOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFourthOption() + Question.decode("");
                        break;
                    case 2:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("");
                        break;
                    case 3:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("") + questions2[questionIndex - 1].getThirdOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFourthOption() + Question.decode("");
                        break;
                    case 4:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("");
                        break;
                }
            } else {
                switch (questions2[questionIndex - 1].getAnswerIndex()) {

                    case 0:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFifthOption() + Question.decode("");
                        break;
                    case 1:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFifthOption() + Question.decode("");
                        break;
                    case 2:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFifthOption() + Question.decode("");
                        break;
                    case 3:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFifthOption() + Question.decode("");
                        break;
                    case 4:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFifthOption() + Question.decode("");
                        break;
                    case 5:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFifthOption() + Question.decode("");
                        break;

                }
            }
            // resultText is copied from questionText even when no case matched, so it then takes
            // whatever questionText held before, which stays null until some call has set it.
            resultText = questionText;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both end dialogs share one layout and are stored in endDialog, which saveProgress and
     * cancelAndProceed dismiss before they continue. Only the message and the two listeners
     * differ.
     */
    public void showEndSectionDialog() {
        try {
            endDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            endDialog.setCancelable(false);
            endDialog.setContentView(R.layout.for_comment_entered1);
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows
            // behind the dialog content.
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

    /**
     * Same dialog as the end-section one, with the end-exam message and its own yes and no
     * listeners.
     */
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

    /**
     * Stores the exam result from three preference values and acts on the returned code. Any code
     * other than 0, 1 or 2 leaves the screen and the loading dialog as they are. loadingDialog is
     * created only in syncData, so if syncData has not run, isShowing throws and the catch prints
     * it.
     */
    public void handleExamResult() {

        try {
            long remainingTime = preferences.getLong(Question.resolveText(""), 0);
            long timeTaken = preferences.getLong(DownloadState.resolveText(""), 0);
            long estimatedTime = preferences.getLong(Question.resolveText(""), 0);
            // The result is saved with the examId field and three stored values. The returned code
            // decides what happens next.
            int examRank = databaseHelper.saveExamResult(estimatedTime, examId, remainingTime, timeTaken);

            // Status codes 0 and 1 open the detailed report, 2 just closes the test
            if (examRank == 0) {


                if (loadingDialog.isShowing()) { //All details are shared with MCQExamDetailReport Activity
                    loadingDialog.dismiss();
                }
                // Two stored times are copied under other keys, along with the first question's
                // test id and the mode, before the report opens.
                long pausedTime = preferences.getLong(DownloadState.resolveText(""), 0);
                long resumeTime = preferences.getLong(Question.resolveText(""), 0);
                prefsEditor.putInt(DownloadState.resolveText(""), questions2[0].getTestId());
                prefsEditor.putLong(Question.resolveText(""), pausedTime);
                prefsEditor.putLong(DownloadState.resolveText(""), resumeTime);
                prefsEditor.putInt(Question.resolveText(""), mode);
                prefsEditor.apply();
                Intent intent = new Intent(getApplicationContext(), MCQExamDetailReport.class);

                // With FLAG_ACTIVITY_CLEAR_TOP, if a report activity is already in the task,
                // everything above it is closed instead of another one being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }

            // Code 1 takes the same steps as code 0.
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

            // Code 2 dismisses the dialog and closes the screen without opening the report.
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

    /**
     * Steps back one question. Both indexes drop by one, the builder for displayMode runs, the
     * three views reload for the new index, and resultItems is rebuilt from the questions'
     * selected option, correct option and marks. An empty list only shows the coming-soon toast.
     * At index 0 both indexes become -1: the builder's own catch absorbs its error, then the view
     * lookup throws into the outer catch, leaving both at -1.
     */
    public void loadQuestion() {

       try {
           if (questions2.length == 0) {
               FancyToast.makeText(getApplicationContext(), resources.getString(R.string.particulartestActivity_Coming_Soon), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
               return;
           }



           this.questionIndex--;
           this.globalIndex--;



           // A new array replaces the old result entries, and the loop at the end refills it from
           // fields of questions2.
           resultItems = new Attempt[questions2.length];



           // The builder has to run before the views load, because the answer view shows the
           // resultText it produces.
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
           // The displayed number is one-based, so index 4 shows as 5.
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
           // The question view shows that number, elapsedTime and the question's text between
           // decoded fragments.
           htmlBody = DownloadState.resolveText("") + questionDisplayNumber + Question.resolveText("") + elapsedTime + DownloadState.resolveText("") + questions2[questionIndex].getQuestionText() + Question.resolveText("");
           htmlEnd = DownloadState.resolveText("");
           questionWebView.loadDataWithBaseURL(Question.resolveText(""), htmlStart + htmlBody + htmlEnd, DownloadState.resolveText(""), "", null);

           htmlStart = Question.resolveText("");
           // The answer view shows the resultText produced by the builder above.
           htmlBody = DownloadState.resolveText("") + resultText + Question.resolveText("");
           htmlEnd = DownloadState.resolveText("");
           answerWebView.loadDataWithBaseURL(Question.resolveText(""), htmlStart + htmlBody + htmlEnd, DownloadState.resolveText(""), "", null);




           // Each new entry copies the question id, selected and correct options, marks and
           // negative marks at the same index.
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



    /**
     * Saves the language in preferences and updates the base context's resources in place, so
     * strings loaded afterwards use it. prefsEditor must already exist, which is why onCreate
     * creates it first.
     */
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

    /**
     * Saves the language. On API 24 and above it returns a new configuration context from
     * localizeContext; below that, setLocaleLegacy updates the given context's resources in place
     * and returns the same context.
     */
    public Context applyLocale(Context context, String language) {
        prefsEditor.putString(Question.resolveText(""), language);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= 24) {
            return localizeContext(context, language);
        }
        return setLocaleLegacy(context, language);
    }

    /**
     * Older-API path: sets the default locale, assigns the configuration's locale field, sets the
     * layout direction where API 17 or later allows it, and pushes the change with
     * updateConfiguration.
     */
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

    /**
     * Rebuilds the grid rows from resultItems, one map per question, then sets a new
     * QuestionGridAdapter on questionGrid, so 30 results give 30 rows. Values become strings
     * through concatenation, so a null answer turns into the text "null". questionGrid must
     * already be set, which showQuestionGrid does before calling this.
     */
    public void populateGrid() {
        try {
            // Old rows are cleared first, so reopening the grid does not append duplicates.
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

    /**
     * Shows the given text in a dialog that cannot be cancelled and has a transparent window
     * background. Closing it is left to the OK button's listener, and errorDialog keeps the
     * reference to it.
     */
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
