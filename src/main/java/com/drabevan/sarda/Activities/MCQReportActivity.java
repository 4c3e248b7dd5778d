/*
 * Shows a report for one exam: it loads that exam's questions from DatabaseHelper, builds HTML in
 * three string buffers and displays the full list in a WebView. onCreate first applies and saves
 * the language, reads the user and sync values from private SharedPreferences, and tags
 * Crashlytics. It then fetches the questions and, depending on a mode read from the database, runs
 * one of three HTML builders. Each builder fills html with every question, html2 with those where
 * getLevel() equals getYear(), and html3 with the rest, and counts them in count and rightCount.
 * The WebView page can call back into showScoreChart and getQuestions, and the back key returns to
 * MCQExamDetailReport.
 */
package com.drabevan.sarda.Activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.Models.MessageEnvelope;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.database.DatabaseHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * The three builders, the JavaScript callbacks and the button listeners all share this activity's
 * fields, so each field's value depends on which of them has already run.
 */
public class MCQReportActivity extends AppCompatActivity {

    /**
     * Created in onCreate with JavaScript on and this activity registered as a script interface;
     * the builders and onBackPressed assume it is set.
     */
    WebView myWebView;
    public Locale locale;
    /**
     * Static, so the value read from the launching intent is shared by every instance of this
     * activity; getQuestions reads it again whenever the page calls in.
     */
    static int examId;
    long userId;

    /**
     * Being true, the guards in onCreate short-circuit before sessionId and deviceId are tested,
     * so the setCustomKey calls always run.
     */
    private static final boolean $assertionsDisabled = true;
    public static final String emptyLabel = "";
    /**
     * Starting value of the html buffers and of each option slot in the builders; a slot that
     * still refers to this exact object has not been assigned yet.
     */
    private static final String emptyValue = "";

    TextView titleText;
    Button allButton;
    Button rightButton;
    Button wrongButton;

    Context activityContext = this;
    // html: all questions, html2: correctly answered questions, html3: wrongly answered questions
    String html = emptyValue;
    String html2 = emptyValue;
    String html3 = emptyValue;
    /**
     * Questions with year above zero, added to by whichever builder runs; it is never reset, so
     * running a builder a second time counts each question again.
     */
    int count = 0;
    /**
     * Questions whose getLevel() equals getYear(). This count does not check year > 0, while the
     * chart in showScoreChart does.
     */
    int rightCount = 0;
    /**
     * Filled in onCreate and replaced whenever the page calls getQuestions; every builder walks
     * this array and throws inside its try block if it is null.
     */
    TrackInfo[] questions;
    /**
     * Built in onCreate from activityContext; showScoreChart reads questions through this field,
     * and getQuestions swaps in a new helper.
     */
    DatabaseHelper repository = null;
    /**
     * Passed with userId to every question query, so both must be read from preferences before the
     * first query.
     */
    long lastSyncTime;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    private Context baseContext;
    FirebaseCrashlytics crashlytics;
    String languageCode;
    String pendingLanguage;
    /**
     * Chooses the builder: 0 and 2 run loadReportHtml, 1 runs loadReportHtmlAlt, 3 runs
     * loadAllQuestions, and any other value loads nothing into the WebView.
     */
    int reportMode = 0;
    /**
     * Resources from the locale context returned by persistLocale, so R.string lookups follow the
     * saved language rather than the process default.
     */
    Resources resources;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);

        // Must be created before applyLocale and persistLocale run, since both write the language
        // through this editor.
        prefsEditor = getSharedPreferences(emptyValue, MODE_PRIVATE).edit();
        prefs = getSharedPreferences(emptyValue, MODE_PRIVATE);
        // Null on the first run, before any language has been saved under this key.
        languageCode = prefs.getString(MessageEnvelope.decode(emptyValue), null);

        // With no saved code, languageCode is replaced by emptyValue and applied; the next
        // statement then applies the same value a second time.
        if(languageCode == null)
        {
            languageCode = emptyValue;
            applyLocale(emptyValue);
        }

        applyLocale(languageCode);

        // Saves the language again and returns the context whose resources the rest of the
        // activity uses for translated strings.
        baseContext = persistLocale(this, languageCode);
        resources = baseContext.getResources();

        setContentView(R.layout.new_report);

        Date d = new Date();
        // Formats the current time in the English locale so the value sent to Crashlytics does not
        // change with the chosen language.
        String s  = new SimpleDateFormat(AddressRecord.decode(emptyValue), Locale.ENGLISH).format(d);

        String sessionId = prefs.getString(MessageEnvelope.decode(emptyValue), null);
        String deviceId = prefs.getString(AddressRecord.decode(emptyValue), null);
        // This value becomes the Crashlytics user id below; userId is read again later from
        // another key, and that later value is what the database queries receive.
        userId = prefs.getLong(MessageEnvelope.decode(emptyValue), 0);

        crashlytics = FirebaseCrashlytics.getInstance();

        crashlytics.setUserId(String.valueOf(userId));

        // If sessionId is null it is still passed to setCustomKey, because the flag on the left
        // ends the condition first.
        if (($assertionsDisabled || sessionId != null)) {
            crashlytics.setCustomKey(AddressRecord.decode(emptyValue), sessionId);
        } else {
            throw new AssertionError();
        }

        if (($assertionsDisabled || deviceId != null)) {
            crashlytics.setCustomKey(MessageEnvelope.decode(emptyValue), deviceId);
        } else {
            throw new AssertionError();
        }

        // Marks every Crashlytics report from this screen with a fixed boolean key.
        crashlytics.setCustomKey(emptyValue, true);

        crashlytics.setCustomKey(AddressRecord.decode(emptyValue), s);

        lastSyncTime = prefs.getLong(MessageEnvelope.decode(emptyValue), 0);
        // Overwrites userId, so the queries and the Crashlytics user id above may use different
        // values.
        userId = prefs.getLong(AddressRecord.decode(emptyValue), 0);

        titleText = (TextView) findViewById(R.id.disapl);

        allButton = (Button) findViewById(R.id.all);
        rightButton = (Button) findViewById(R.id.right);
        wrongButton = (Button) findViewById(R.id.wrong);
        Button jumpButton = (Button) findViewById(R.id.testReview);

        myWebView = (WebView) findViewById(R.id.webViewReport);
        WebSettings settings = myWebView.getSettings();
        // Without JavaScript, the loaded page could not call showScoreChart or getQuestions.
        settings.setJavaScriptEnabled(true);
        // Registered before any HTML is loaded, so the first page can already see this object;
        // page scripts can call only methods marked @JavascriptInterface.
        myWebView.addJavascriptInterface(this, MessageEnvelope.decode(emptyValue));

        // The launching intent must carry this extra as an Integer. Missing extras or a missing
        // value cause a NullPointerException, and a value of another type causes a
        // ClassCastException; either one makes onCreate fail.
        examId = (Integer) getIntent().getExtras().get(AddressRecord.decode(emptyValue));

        repository = new DatabaseHelper(activityContext);
        // Loads questions before any builder runs, because the builders read only this field.
        questions = repository.getExamQuestions(examId, lastSyncTime, userId);

        // The mode comes from the same lastSyncTime and userId pair that was used to fetch the
        // questions.
        reportMode = repository.getIntValue(lastSyncTime,userId);

        // The checks are independent ifs, but at most one of them can match a given value, so each
        // build runs at most once here.
        if(reportMode == 0)
            loadReportHtml();

        if(reportMode == 1)
            loadReportHtmlAlt();

        if(reportMode == 2)
            loadReportHtml();

        if(reportMode == 3)
            loadAllQuestions();

        rightButton.setOnClickListener(new MCQReportRightClickListener(this));
        wrongButton.setOnClickListener(new MCQReportClickListener(this));
        allButton.setOnClickListener(new AllQuestionsClickListener(this));
        jumpButton.setOnClickListener(new ReportClickListener(this));
        Button bt3 = (Button) findViewById(R.id.homeButtonSMN);
        bt3.setOnClickListener(new RestartActivityClickListener(this));
        Button bt4 = (Button) findViewById(R.id.backButtonSMN);
        bt4.setOnClickListener(new ClearHistoryClickListener(this));
    }

    /**
     * Leaves the report by opening MCQExamDetailReport instead of returning to whichever activity
     * is below in the back stack.
     */
    @Override
    public void onBackPressed()
    {
        Log.e(MessageEnvelope.decode(emptyValue), AddressRecord.decode(emptyValue));
        myWebView.clearHistory();
        // Passing true also deletes the WebView's disk cache files, not only the in-memory cache.
        myWebView.clearCache(true);
        Intent intent = new Intent(MCQReportActivity.this, MCQExamDetailReport.class);
        // If MCQExamDetailReport is already in the task, every activity above it is closed and it
        // comes to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // Finishes this activity as well, so it is removed even when FLAG_ACTIVITY_CLEAR_TOP had
        // no existing instance to clear down to.
        finish();
    }

    /**
     * Makes one pass over questions, adding each question's markup to html and also to either
     * html2 or html3, then shows only html. The buffers and counters are appended to and never
     * cleared, so the method is meant to run once per activity instance. Any exception, including
     * a null questions array, is printed and leaves the WebView as it was.
     */
    public void loadReportHtml()
    {
        try {
            // Opening markup for all three buffers. With an empty questions array, only these
            // openings and the closings after the loop are written.
            html += MessageEnvelope.decode(emptyValue);
            html3 += AddressRecord.decode(emptyValue);
            html2 += MessageEnvelope.decode(emptyValue);

            // The 1-based number i + 1 is written into each question's heading, so the first
            // question is numbered 1.
            for (int i = 0; i < questions.length; i++) {
                if (questions[i].year > 0) {
                    count++;
                }
                html += AddressRecord.decode(emptyValue) + (i + 1) + MessageEnvelope.decode(emptyValue) + (questions[i].getArtist()) + AddressRecord.decode(emptyValue);

                html += MessageEnvelope.decode(emptyValue);

                // One slot per option position: album is option 1, urls option 2, price option 3,
                // genre option 4 and targetUrls option 5. Each slot holds the prefix written
                // before that option's text.
                String album = emptyValue, urls = emptyValue, price = emptyValue, genre = emptyValue, targetUrls = emptyValue;

                // The slot whose number equals getLevel() gets its own prefix; a level outside 1
                // to 5 marks no slot.
                if (questions[i].getLevel() == 1) {
                    album = emptyValue + AddressRecord.decode(emptyValue);

                } else if (questions[i].getLevel() == 2) {
                    urls = emptyValue + MessageEnvelope.decode(emptyValue);

                }
                else if (questions[i].getLevel() == 3) {
                    price = emptyValue + AddressRecord.decode(emptyValue);
                }
                else if (questions[i].getLevel() == 4) {
                    genre = emptyValue +  MessageEnvelope.decode(emptyValue);
                }
                else if (questions[i].getLevel() == 5) {
                    targetUrls = emptyValue + AddressRecord.decode(emptyValue);
                }

                // When getYear() differs from getLevel(), the slot numbered by getYear() gets a
                // second kind of prefix. For level 2 and year 4, urls gets the level prefix, genre
                // gets the year prefix, and the question goes to html3 further down.
                if (questions[i].getYear() != questions[i].getLevel()) {
                    switch (questions[i].getYear()) {
                        case 1:
                            album += MessageEnvelope.decode(emptyValue);
                            break;
                        case 2:
                            urls += AddressRecord.decode(emptyValue);
                            break;
                        case 3:
                            price += MessageEnvelope.decode(emptyValue);
                            break;
                        case 4:
                            genre += AddressRecord.decode(emptyValue);
                            break;
                        case 5:
                            targetUrls += MessageEnvelope.decode(emptyValue);
                            break;
                        default:
                            break;
                    }
                }

                // A slot still holding emptyValue was marked by neither step above, so the plain
                // prefix is used.
                if (album == emptyValue) {
                    album = AddressRecord.decode(emptyValue);
                }
                html += album + MessageEnvelope.decode(emptyValue) + (questions[i].getAlbum()) + AddressRecord.decode(emptyValue);

                if (urls == emptyValue) {
                    urls = MessageEnvelope.decode(emptyValue);
                }
                html += urls + AddressRecord.decode(emptyValue) + (questions[i].getThumbnailUrl()) + MessageEnvelope.decode(emptyValue);


                // Options 3 to 5 are written only when their text is non-null, so questions with
                // two options show just album and thumbnailUrl.
                if (questions[i].getPrice() != null) {
                    if (price == emptyValue) {
                        price = AddressRecord.decode(emptyValue);
                    }

                    html += price + MessageEnvelope.decode(emptyValue) + questions[i].getPrice() + AddressRecord.decode(emptyValue);
                }

                if (questions[i].getAuthor() != null) {
                    if (genre == emptyValue) {
                        genre = MessageEnvelope.decode(emptyValue);
                    }
                    html += genre + AddressRecord.decode(emptyValue) + (questions[i].getAuthor()) + MessageEnvelope.decode(emptyValue);
                }

                if (questions[i].getImageUrl() != null) {
                    if (targetUrls == emptyValue) {
                        targetUrls = AddressRecord.decode(emptyValue);
                    }
                    html += targetUrls + MessageEnvelope.decode(emptyValue) + (questions[i].getImageUrl()) + AddressRecord.decode(emptyValue);
                }

                // The question is right only when the two values match exactly. For level 3 and
                // year 3, price gets only the level prefix and rightCount goes up. With year 0,
                // count is not increased and the question goes to html3.
                if (questions[i].getLevel() == questions[i].getYear()) {
                    rightCount++;
                    html2 += MessageEnvelope.decode(emptyValue) + (i + 1) + AddressRecord.decode(emptyValue) +
                            questions[i].getArtist() + MessageEnvelope.decode(emptyValue);

                    html2 += AddressRecord.decode(emptyValue);

                    // The slot prefixes chosen in the html pass carry over into this block, so a
                    // question's option markup in html2 matches its markup in html.
                    if (album == emptyValue) {
                        album = MessageEnvelope.decode(emptyValue);
                    }
                    html2 += album + AddressRecord.decode(emptyValue) + (questions[i].getAlbum()) + MessageEnvelope.decode(emptyValue);

                    if (urls == emptyValue) {
                        urls = AddressRecord.decode(emptyValue);
                    }
                    html2 += urls + MessageEnvelope.decode(emptyValue) + (questions[i].getThumbnailUrl()) + AddressRecord.decode(emptyValue);

                    if (questions[i].getPrice() != null) {
                        if (price == emptyValue) {
                            price = MessageEnvelope.decode(emptyValue);
                        }
                        html2 += price + AddressRecord.decode(emptyValue) + (questions[i].getPrice()) + MessageEnvelope.decode(emptyValue);
                    }

                    if (questions[i].getAuthor() != null) {
                        if (genre == emptyValue) {
                            genre = AddressRecord.decode(emptyValue);
                        }
                        html2 += genre + MessageEnvelope.decode(emptyValue) + (questions[i].getAuthor()) + AddressRecord.decode(emptyValue);
                    }

                    if (questions[i].getImageUrl() != null) {
                        if (targetUrls == emptyValue) {
                            targetUrls = MessageEnvelope.decode(emptyValue);
                        }
                        html2 += targetUrls + AddressRecord.decode(emptyValue) + (questions[i].getImageUrl()) + MessageEnvelope.decode(emptyValue);
                    }


                    html2 += AddressRecord.decode(emptyValue);
                    html2 += MessageEnvelope.decode(emptyValue) + (questions[i].getSummary()) + AddressRecord.decode(emptyValue);
                }
                else {
                    // This branch already means the values differ, so this test always passes here
                    // and the heading is always written.
                    if (questions[i].getLevel() != questions[i].getYear()) {
                        html3 += MessageEnvelope.decode(emptyValue) + (i + 1) + AddressRecord.decode(emptyValue) +
                                questions[i].getArtist() + MessageEnvelope.decode(emptyValue);
                    }

                    html3 += AddressRecord.decode(emptyValue);

                    if (album == emptyValue) {
                        album = MessageEnvelope.decode(emptyValue);
                    }
                    html3 += album + AddressRecord.decode(emptyValue) + (questions[i].getAlbum()) + MessageEnvelope.decode(emptyValue);

                    if (urls == emptyValue) {
                        urls = AddressRecord.decode(emptyValue);
                    }
                    html3 += urls + MessageEnvelope.decode(emptyValue) + (questions[i].getThumbnailUrl()) + AddressRecord.decode(emptyValue);

                    if (questions[i].getPrice() != null) {
                        if (price == emptyValue) {
                            price = MessageEnvelope.decode(emptyValue);
                        }
                        html3 += price + AddressRecord.decode(emptyValue) + (questions[i].getPrice()) + MessageEnvelope.decode(emptyValue);
                    }

                    if (questions[i].getAuthor() != null) {
                        if (genre == emptyValue) {
                            genre = AddressRecord.decode(emptyValue);
                        }
                        html3 += genre + MessageEnvelope.decode(emptyValue) + (questions[i].getAuthor()) + AddressRecord.decode(emptyValue);
                    }

                    if (questions[i].getImageUrl() != null) {
                        if (targetUrls == emptyValue) {
                            targetUrls = MessageEnvelope.decode(emptyValue);
                        }
                        html3 += targetUrls + AddressRecord.decode(emptyValue) + (questions[i].getImageUrl()) + MessageEnvelope.decode(emptyValue);
                    }

                    html3 += AddressRecord.decode(emptyValue);
                    html3 += MessageEnvelope.decode(emptyValue) + (questions[i].getSummary()) + AddressRecord.decode(emptyValue);
                }

                // The summary is written after the options for every question, whether it was
                // right or wrong.
                html += MessageEnvelope.decode(emptyValue);
                html += AddressRecord.decode(emptyValue) + (questions[i].getSummary()) + MessageEnvelope.decode(emptyValue);

            }

            // html2 and html3 are closed and kept in fields instead of being displayed here.
            html += AddressRecord.decode(emptyValue);
            html2 += MessageEnvelope.decode(emptyValue);
            html3 += AddressRecord.decode(emptyValue);

            // Highlights the all button in red and resets the other two, to match the full list
            // being shown.
            titleText.setText(MessageEnvelope.decode(emptyValue));
            allButton.setTextColor(getApplication().getResources().getColor(R.color.red));
            rightButton.setTextColor(getApplication().getResources().getColor(R.color.white));
            wrongButton.setTextColor(getApplication().getResources().getColor(R.color.white));

            // Only html is displayed; the base URL sets the origin of the page that script
            // callbacks run from.
            myWebView.loadDataWithBaseURL(AddressRecord.decode(emptyValue), html, MessageEnvelope.decode(emptyValue), emptyValue, null);

        }
        catch (Exception ex)
        {
            // Errors are printed and not rethrown, so onCreate carries on and attaches the button
            // listeners.
            ex.printStackTrace();
        }
    }

    /**
     * Static and overwritten for each exam in showScoreChart, so it ends up holding the questions
     * of the last exam that was charted.
     */
    static TrackInfo[] pagingQuestions;

    /**
     * Called from the WebView's script, which runs off the main thread. It charts up to five exams
     * as bars of the percentage answered right, then passes the drawing to the UI thread.
     */
    @JavascriptInterface
    public void showScoreChart() throws IOException {

        // This local helper only supplies the exam list; each exam's questions are read through
        // the activity's repository field.
        DatabaseHelper repository = new DatabaseHelper(getApplicationContext());

        ApiResponseKeys[] exams = repository.getExams();
        // Fixed at five entries, each starting at 0, so exams beyond the fifth are ignored and
        // missing exams show as 0.
        int[] examIds = new int[5];
        int[] percentages = new int[5];
        CategorySeries series = new CategorySeries(MessageEnvelope.decode(emptyValue));
        int percentage = 0;

        // The loop runs over all exams, but only the first five indexes do any work.
        for (int i = 0; i < exams.length; i++) {
            if (i < 5) {
                examIds[i] = exams[i].getExamId();
                pagingQuestions = this.repository.getExamQuestions(exams[i].getExamId(), lastSyncTime, userId);

                int right = 0;
                // Counts only questions with year above zero whose getLevel() equals getYear();
                // the order of the loop does not change the total.
                for (int j = pagingQuestions.length - 1; j >= 0; j--) {
                    if (pagingQuestions[j].getYear() > 0) {
                        if (pagingQuestions[j].getLevel() == pagingQuestions[j].getYear())
                            right++;
                    }
                }

                // The share uses float division and then truncates. For 7 right out of 9 questions
                // this gives 77.77, which becomes 77; for an exam with no questions, 0 divided by
                // 0 is NaN, which becomes 0.
                percentage = (int) (right * 100.0f / pagingQuestions.length);
                percentages[i] = percentage;
            }
        }

        // Always adds five bars, numbered 1 to 5 after the label prefix, including bars for exams
        // that did not exist.
        for (int k = 0; k < 5; k++) {
            series.add(AddressRecord.decode(emptyValue)+(k+1), percentages[k]);
        }

        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(series.toXYSeries());

        XYSeriesRenderer renderer = new XYSeriesRenderer();
        renderer.setColor(Color.RED);
        renderer.setDisplayChartValues(true);
        renderer.setChartValuesSpacing(5.5f);
        renderer.setLineWidth(15.5f);

        XYMultipleSeriesRenderer multipleSeriesRenderer = new XYMultipleSeriesRenderer();
        multipleSeriesRenderer.addSeriesRenderer(renderer);
        multipleSeriesRenderer.setChartTitle(MessageEnvelope.decode(emptyValue));
        multipleSeriesRenderer.setYTitle(AddressRecord.decode(emptyValue));
        multipleSeriesRenderer.setShowLegend(true);
        multipleSeriesRenderer.setShowGridX(true);
        multipleSeriesRenderer.setShowGridY(true);
        multipleSeriesRenderer.setBarSpacing(0.4);
        // The X axis from 0 to 5 fits the five bars, and the Y axis from 0 to 100 fits a
        // percentage.
        multipleSeriesRenderer.setXAxisMin(0);
        multipleSeriesRenderer.setYAxisMin(0);
        multipleSeriesRenderer.setXAxisMax(5);
        multipleSeriesRenderer.setYAxisMax(100);
        // Uses percentage, which holds the last exam value computed in the loop, or 0 when there
        // were no exams.
        multipleSeriesRenderer.addYTextLabel(percentage, MessageEnvelope.decode(emptyValue));
        multipleSeriesRenderer.addXTextLabel(1, AddressRecord.decode(emptyValue));
        multipleSeriesRenderer.addXTextLabel(2, MessageEnvelope.decode(emptyValue));
        multipleSeriesRenderer.addXTextLabel(3, AddressRecord.decode(emptyValue));
        multipleSeriesRenderer.addXTextLabel(4, MessageEnvelope.decode(emptyValue));
        multipleSeriesRenderer.addXTextLabel(5, AddressRecord.decode(emptyValue));

        // Turns off panning on both axes so the chart stays inside the ranges set above.
        multipleSeriesRenderer.setPanEnabled(false, false);

        // Views may only be changed on the main thread, and this method runs on the WebView's
        // bridge thread.
        runOnUiThread(new BarChartRunnable(this, dataset, multipleSeriesRenderer));
    }



    /**
     * Lets the page fetch this exam's questions again. It replaces both repository and questions,
     * which the builders and showScoreChart read later.
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public Object getQuestions() {

        try {
            // If building the helper throws, the error is printed and the earlier repository is
            // used for the query below.
            repository = new DatabaseHelper(activityContext);
        }
        catch (Exception ex)
        { ex.printStackTrace(); }

        // Uses the static examId and the current lastSyncTime and userId, so the result matches
        // what onCreate loaded unless the database has changed since then.
        questions = repository.getExamQuestions(examId, lastSyncTime, userId);

        return questions;
    }



    /**
     * Runs when the mode is 3. It builds the same three buffers as loadReportHtml, with the same
     * slot and right-or-wrong rules, but uses the other decode class at each step and takes the
     * title from a string resource.
     */
    @SuppressLint("Range")
    public void loadAllQuestions()
    {
        try {
            html += AddressRecord.decode(emptyValue);
            html3 += MessageEnvelope.decode(emptyValue);
            html2 += AddressRecord.decode(emptyValue);

            // count and rightCount are added to here as well, so whichever builder ran in onCreate
            // determines their values.
            for (int i = 0; i < questions.length; i++) {
                if (questions[i].year > 0) {
                    count++;
                }
                html += MessageEnvelope.decode(emptyValue) + (i + 1) + AddressRecord.decode(emptyValue) + (questions[i].getArtist()) + MessageEnvelope.decode(emptyValue);

                html += AddressRecord.decode(emptyValue);

                String album = emptyValue, urls = emptyValue, price = emptyValue, genre = emptyValue, targetUrls = emptyValue;

                if (questions[i].getLevel() == 1) {
                    album = emptyValue + MessageEnvelope.decode(emptyValue);

                } else if (questions[i].getLevel() == 2) {
                    urls = emptyValue + AddressRecord.decode(emptyValue);

                }
                else if (questions[i].getLevel() == 3) {
                    price = emptyValue + MessageEnvelope.decode(emptyValue);
                }
                else if (questions[i].getLevel() == 4) {
                    genre = emptyValue +  AddressRecord.decode(emptyValue);
                }
                else if (questions[i].getLevel() == 5) {
                    targetUrls = emptyValue + MessageEnvelope.decode(emptyValue);
                }

                if (questions[i].getYear() != questions[i].getLevel()) {
                    switch (questions[i].getYear()) {
                        case 1:
                            album += AddressRecord.decode(emptyValue);
                            break;
                        case 2:
                            urls += MessageEnvelope.decode(emptyValue);
                            break;
                        case 3:
                            price += AddressRecord.decode(emptyValue);
                            break;
                        case 4:
                            genre += MessageEnvelope.decode(emptyValue);
                            break;
                        case 5:
                            targetUrls += AddressRecord.decode(emptyValue);
                            break;
                        default:
                            break;
                    }
                }

                if (album == emptyValue) {
                    album = MessageEnvelope.decode(emptyValue);
                }
                html += album + AddressRecord.decode(emptyValue) + (questions[i].getAlbum()) + MessageEnvelope.decode(emptyValue);

                if (urls == emptyValue) {
                    urls = AddressRecord.decode(emptyValue);
                }
                html += urls + MessageEnvelope.decode(emptyValue) + (questions[i].getThumbnailUrl()) + AddressRecord.decode(emptyValue);


                if (questions[i].getPrice() != null) {
                    if (price == emptyValue) {
                        price = MessageEnvelope.decode(emptyValue);
                    }

                    html += price + AddressRecord.decode(emptyValue) + questions[i].getPrice() + MessageEnvelope.decode(emptyValue);
                }

                if (questions[i].getAuthor() != null) {
                    if (genre == emptyValue) {
                        genre = AddressRecord.decode(emptyValue);
                    }
                    html += genre + MessageEnvelope.decode(emptyValue) + (questions[i].getAuthor()) + AddressRecord.decode(emptyValue);
                }

                if (questions[i].getImageUrl() != null) {
                    if (targetUrls == emptyValue) {
                        targetUrls = MessageEnvelope.decode(emptyValue);
                    }
                    html += targetUrls + AddressRecord.decode(emptyValue) + (questions[i].getImageUrl()) + MessageEnvelope.decode(emptyValue);
                }

                if (questions[i].getLevel() == questions[i].getYear()) {
                    rightCount++;
                    html2 += AddressRecord.decode(emptyValue) + (i + 1) + MessageEnvelope.decode(emptyValue) +
                            questions[i].getArtist() + AddressRecord.decode(emptyValue);

                    html2 += MessageEnvelope.decode(emptyValue);

                    if (album == emptyValue) {
                        album = AddressRecord.decode(emptyValue);
                    }
                    html2 += album + MessageEnvelope.decode(emptyValue) + (questions[i].getAlbum()) + AddressRecord.decode(emptyValue);

                    if (urls == emptyValue) {
                        urls = MessageEnvelope.decode(emptyValue);
                    }
                    html2 += urls + AddressRecord.decode(emptyValue) + (questions[i].getThumbnailUrl()) + MessageEnvelope.decode(emptyValue);

                    if (questions[i].getPrice() != null) {
                        if (price == emptyValue) {
                            price = AddressRecord.decode(emptyValue);
                        }
                        html2 += price + MessageEnvelope.decode(emptyValue) + (questions[i].getPrice()) + AddressRecord.decode(emptyValue);
                    }

                    if (questions[i].getAuthor() != null) {
                        if (genre == emptyValue) {
                            genre = MessageEnvelope.decode(emptyValue);
                        }
                        html2 += genre + AddressRecord.decode(emptyValue) + (questions[i].getAuthor()) + MessageEnvelope.decode(emptyValue);
                    }

                    if (questions[i].getImageUrl() != null) {
                        if (targetUrls == emptyValue) {
                            targetUrls = AddressRecord.decode(emptyValue);
                        }
                        html2 += targetUrls + MessageEnvelope.decode(emptyValue) + (questions[i].getImageUrl()) + AddressRecord.decode(emptyValue);
                    }

                    html2 += MessageEnvelope.decode(emptyValue);
                    html2 += AddressRecord.decode(emptyValue) + (questions[i].getSummary()) + MessageEnvelope.decode(emptyValue);
                }
                else {
                    if (questions[i].getLevel() != questions[i].getYear()) {
                        html3 += AddressRecord.decode(emptyValue) + (i + 1) + MessageEnvelope.decode(emptyValue) +
                                questions[i].getArtist() + AddressRecord.decode(emptyValue);
                    }

                    html3 += MessageEnvelope.decode(emptyValue);

                    if (album == emptyValue) {
                        album = AddressRecord.decode(emptyValue);
                    }
                    html3 += album + MessageEnvelope.decode(emptyValue) + (questions[i].getAlbum()) + AddressRecord.decode(emptyValue);

                    if (urls == emptyValue) {
                        urls = MessageEnvelope.decode(emptyValue);
                    }
                    html3 += urls + AddressRecord.decode(emptyValue) + (questions[i].getThumbnailUrl()) + MessageEnvelope.decode(emptyValue);

                    if (questions[i].getPrice() != null) {
                        if (price == emptyValue) {
                            price = AddressRecord.decode(emptyValue);
                        }
                        html3 += price + MessageEnvelope.decode(emptyValue) + (questions[i].getPrice()) + AddressRecord.decode(emptyValue);
                    }

                    if (questions[i].getAuthor() != null) {
                        if (genre == emptyValue) {
                            genre = MessageEnvelope.decode(emptyValue);
                        }
                        html3 += genre + AddressRecord.decode(emptyValue) + (questions[i].getAuthor()) + MessageEnvelope.decode(emptyValue);
                    }

                    if (questions[i].getImageUrl() != null) {
                        if (targetUrls == emptyValue) {
                            targetUrls = AddressRecord.decode(emptyValue);
                        }
                        html3 += targetUrls + MessageEnvelope.decode(emptyValue) + (questions[i].getImageUrl()) + AddressRecord.decode(emptyValue);
                    }

                    html3 += MessageEnvelope.decode(emptyValue);
                    html3 += AddressRecord.decode(emptyValue) + (questions[i].getSummary()) + MessageEnvelope.decode(emptyValue);
                }

                html += AddressRecord.decode(emptyValue);

                html += MessageEnvelope.decode(emptyValue) + (questions[i].getSummary()) + AddressRecord.decode(emptyValue);

            }

            html += MessageEnvelope.decode(emptyValue);
            html2 += AddressRecord.decode(emptyValue);
            html3 += MessageEnvelope.decode(emptyValue);

            // Read from the locale-specific resources, so the title follows the saved language.
            titleText.setText(resources.getString(R.string.MCQReportActivity_All_Questions));
            allButton.setTextColor(getApplication().getResources().getColor(R.color.red));
            rightButton.setTextColor(getApplication().getResources().getColor(R.color.white));
            wrongButton.setTextColor(getApplication().getResources().getColor(R.color.white));

            // As in the other builders, only html is loaded; html2 and html3 stay in fields.
            myWebView.loadDataWithBaseURL(AddressRecord.decode(emptyValue), html, MessageEnvelope.decode(emptyValue), emptyValue, null);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Runs when the mode is 1. It uses the same decode calls, order and title resource as
     * loadAllQuestions, so the two produce the same buffers from the same questions.
     */
    public void loadReportHtmlAlt()
    {
        try {
            html += AddressRecord.decode(emptyValue);
            html3 += MessageEnvelope.decode(emptyValue);
            html2 += AddressRecord.decode(emptyValue);

            for (int i = 0; i < questions.length; i++) {
                if (questions[i].year > 0) {
                    count++;
                }
                html += MessageEnvelope.decode(emptyValue) + (i + 1) + AddressRecord.decode(emptyValue) + (questions[i].getArtist()) + MessageEnvelope.decode(emptyValue);

                html += AddressRecord.decode(emptyValue);

                String album = emptyValue, urls = emptyValue, price = emptyValue, genre = emptyValue, targetUrls = emptyValue;

                if (questions[i].getLevel() == 1) {
                    album = emptyValue + MessageEnvelope.decode(emptyValue);

                } else if (questions[i].getLevel() == 2) {
                    urls = emptyValue + AddressRecord.decode(emptyValue);

                }
                else if (questions[i].getLevel() == 3) {
                    price = emptyValue + MessageEnvelope.decode(emptyValue);
                }
                else if (questions[i].getLevel() == 4) {
                    genre = emptyValue +  AddressRecord.decode(emptyValue);
                }
                else if (questions[i].getLevel() == 5) {
                    targetUrls = emptyValue + MessageEnvelope.decode(emptyValue);
                }

                if (questions[i].getYear() != questions[i].getLevel()) {
                    switch (questions[i].getYear()) {
                        case 1:
                            album += AddressRecord.decode(emptyValue);
                            break;
                        case 2:
                            urls += MessageEnvelope.decode(emptyValue);
                            break;
                        case 3:
                            price += AddressRecord.decode(emptyValue);
                            break;
                        case 4:
                            genre += MessageEnvelope.decode(emptyValue);
                            break;
                        case 5:
                            targetUrls += AddressRecord.decode(emptyValue);
                            break;
                        default:
                            break;
                    }
                }

                if (album == emptyValue) {
                    album = MessageEnvelope.decode(emptyValue);
                }
                html += album + AddressRecord.decode(emptyValue) + (questions[i].getAlbum()) + MessageEnvelope.decode(emptyValue);

                if (urls == emptyValue) {
                    urls = AddressRecord.decode(emptyValue);
                }
                html += urls + MessageEnvelope.decode(emptyValue) + (questions[i].getThumbnailUrl()) + AddressRecord.decode(emptyValue);


                if (questions[i].getPrice() != null) {
                    if (price == emptyValue) {
                        price = MessageEnvelope.decode(emptyValue);
                    }

                    html += price + AddressRecord.decode(emptyValue) + questions[i].getPrice() + MessageEnvelope.decode(emptyValue);
                }

                if (questions[i].getAuthor() != null) {
                    if (genre == emptyValue) {
                        genre = AddressRecord.decode(emptyValue);
                    }
                    html += genre + MessageEnvelope.decode(emptyValue) + (questions[i].getAuthor()) + AddressRecord.decode(emptyValue);
                }

                if (questions[i].getImageUrl() != null) {
                    if (targetUrls == emptyValue) {
                        targetUrls = MessageEnvelope.decode(emptyValue);
                    }
                    html += targetUrls + AddressRecord.decode(emptyValue) + (questions[i].getImageUrl()) + MessageEnvelope.decode(emptyValue);
                }

                if (questions[i].getLevel() == questions[i].getYear()) {
                    rightCount++;
                    html2 += AddressRecord.decode(emptyValue) + (i + 1) + MessageEnvelope.decode(emptyValue) +
                            questions[i].getArtist() + AddressRecord.decode(emptyValue);

                    html2 += MessageEnvelope.decode(emptyValue);

                    if (album == emptyValue) {
                        album = AddressRecord.decode(emptyValue);
                    }
                    html2 += album + MessageEnvelope.decode(emptyValue) + (questions[i].getAlbum()) + AddressRecord.decode(emptyValue);

                    if (urls == emptyValue) {
                        urls = MessageEnvelope.decode(emptyValue);
                    }
                    html2 += urls + AddressRecord.decode(emptyValue) + (questions[i].getThumbnailUrl()) + MessageEnvelope.decode(emptyValue);

                    if (questions[i].getPrice() != null) {
                        if (price == emptyValue) {
                            price = AddressRecord.decode(emptyValue);
                        }
                        html2 += price + MessageEnvelope.decode(emptyValue) + (questions[i].getPrice()) + AddressRecord.decode(emptyValue);
                    }

                    if (questions[i].getAuthor() != null) {
                        if (genre == emptyValue) {
                            genre = MessageEnvelope.decode(emptyValue);
                        }
                        html2 += genre + AddressRecord.decode(emptyValue) + (questions[i].getAuthor()) + MessageEnvelope.decode(emptyValue);
                    }

                    if (questions[i].getImageUrl() != null) {
                        if (targetUrls == emptyValue) {
                            targetUrls = AddressRecord.decode(emptyValue);
                        }
                        html2 += targetUrls + MessageEnvelope.decode(emptyValue) + (questions[i].getImageUrl()) + AddressRecord.decode(emptyValue);
                    }

                    html2 += MessageEnvelope.decode(emptyValue);
                    html2 += AddressRecord.decode(emptyValue) + (questions[i].getSummary()) + MessageEnvelope.decode(emptyValue);
                }
                else {
                    if (questions[i].getLevel() != questions[i].getYear()) {
                        html3 += AddressRecord.decode(emptyValue) + (i + 1) + MessageEnvelope.decode(emptyValue) +
                                questions[i].getArtist() + AddressRecord.decode(emptyValue);
                    }

                    html3 += MessageEnvelope.decode(emptyValue);

                    if (album == emptyValue) {
                        album = AddressRecord.decode(emptyValue);
                    }
                    html3 += album + MessageEnvelope.decode(emptyValue) + (questions[i].getAlbum()) + AddressRecord.decode(emptyValue);

                    if (urls == emptyValue) {
                        urls = MessageEnvelope.decode(emptyValue);
                    }
                    html3 += urls + AddressRecord.decode(emptyValue) + (questions[i].getThumbnailUrl()) + MessageEnvelope.decode(emptyValue);

                    if (questions[i].getPrice() != null) {
                        if (price == emptyValue) {
                            price = AddressRecord.decode(emptyValue);
                        }
                        html3 += price + MessageEnvelope.decode(emptyValue) + (questions[i].getPrice()) + AddressRecord.decode(emptyValue);
                    }

                    if (questions[i].getAuthor() != null) {
                        if (genre == emptyValue) {
                            genre = MessageEnvelope.decode(emptyValue);
                        }
                        html3 += genre + AddressRecord.decode(emptyValue) + (questions[i].getAuthor()) + MessageEnvelope.decode(emptyValue);
                    }

                    if (questions[i].getImageUrl() != null) {
                        if (targetUrls == emptyValue) {
                            targetUrls = AddressRecord.decode(emptyValue);
                        }
                        html3 += targetUrls + MessageEnvelope.decode(emptyValue) + (questions[i].getImageUrl()) + AddressRecord.decode(emptyValue);
                    }

                    html3 += MessageEnvelope.decode(emptyValue);
                    html3 += AddressRecord.decode(emptyValue) + (questions[i].getSummary()) + MessageEnvelope.decode(emptyValue);
                }

                html += AddressRecord.decode(emptyValue);

                html += MessageEnvelope.decode(emptyValue) + (questions[i].getSummary()) + AddressRecord.decode(emptyValue);

            }

            html += MessageEnvelope.decode(emptyValue);
            html2 += AddressRecord.decode(emptyValue);
            html3 += MessageEnvelope.decode(emptyValue);


            // Same title resource as loadAllQuestions, looked up through the locale context from
            // persistLocale.
            titleText.setText(resources.getString(R.string.MCQReportActivity_All_Questions));
            allButton.setTextColor(getApplication().getResources().getColor(R.color.red));
            rightButton.setTextColor(getApplication().getResources().getColor(R.color.white));
            wrongButton.setTextColor(getApplication().getResources().getColor(R.color.white));

            myWebView.loadDataWithBaseURL(AddressRecord.decode(emptyValue), html, MessageEnvelope.decode(emptyValue), emptyValue, null);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Applies lang to this activity's resources and saves it; exceptions are printed and
     * swallowed, so a failure here leaves the earlier locale in place.
     */
    public void applyLocale(String lang) {
        try {

            Resources localeResources = getResources();
            locale = new Locale(lang);

            // Needs prefsEditor to exist already; a null editor throws here, and the exception is
            // caught below.
            prefsEditor.putString(AddressRecord.decode(emptyValue), lang);
            prefsEditor.apply();

            Configuration configuration = localeResources.getConfiguration();
            configuration.setLocale(locale);

            // Updates the base context's resources so strings loaded through this activity use the
            // new locale.
            getBaseContext().getResources().updateConfiguration(configuration,getBaseContext().getResources().getDisplayMetrics());
        }
        catch (Exception ex)
        { ex.printStackTrace(); }
    }

    /**
     * Path for API levels below N: it changes the given context's resources in place and returns
     * that same context.
     */
    public Context setLocaleLegacy(Context context, String language)
    {
        final Locale locale = new Locale(language);

        // Changes the JVM's default locale for the whole process, not only for this context.
        Locale.setDefault(locale);

        final Resources res = context.getResources();
        final Configuration configuration = res.getConfiguration();
        configuration.locale = locale;

        // setLayoutDirection exists only from API 17 on, so older devices keep their current text
        // direction.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            configuration.setLayoutDirection(locale);

        res.updateConfiguration(configuration, res.getDisplayMetrics());

        return context;
    }

    /**
     * Path for API level N and above: it returns a new context whose configuration carries the
     * locale, instead of changing the existing resources.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public Context createLocaleContext(Context context, String language)
    {
        final Locale locale = new Locale(language);

        Locale.setDefault(locale);

        final Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        // Only resources reached through the returned context use the new locale, which is why
        // onCreate keeps its Resources in a field.
        return context.createConfigurationContext(configuration);
    }

    /**
     * Saves the language through prefsEditor, then picks the locale method for the running API
     * level and returns the context whose resources should be used.
     */
    public Context persistLocale(Context context, String language)
    {
        prefsEditor.putString(MessageEnvelope.decode(emptyValue), language);
        prefsEditor.apply();

        // On N and later a new configuration context is returned; on earlier levels the same
        // context is returned after its resources have been changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return createLocaleContext(context, language);
        else
            return setLocaleLegacy(context, language);
    }
}
