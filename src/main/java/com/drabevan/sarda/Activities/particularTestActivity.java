package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.ServerConfig;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.database.DatabaseHelper;
import com.drabevan.sarda.database.DatabaseHandler;
import android.webkit.JavascriptInterface;
import java.util.concurrent.TimeUnit;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.drabevan.sarda.Models.AnswerSheet;
import com.drabevan.sarda.ModuleDownload.ContentAdapter;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.Network.ApiService;
import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import android.content.Intent;
import com.drabevan.sarda.Models.TextDecoder;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.Comment;
import android.os.Build;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.res.Configuration;
import android.view.Window;
import android.webkit.WebSettings;

/**
 * Holds the whole screen's state in fields. onCreate points several pairs of fields at one object:
 * timer and elapsedTextView, back and previousButton, first and firstWebView, second and
 * answerView, eight and detailWebView, three and secondWebView, editor and prefsEditor,
 * preferences and prefs. A change made through either name is seen through the other.
 * loadQuestionContent later looks the WebViews up again by id, which returns the same view objects
 * from the inflated layout.
 */
public class particularTestActivity extends AppCompatActivity {
    public static final String RIO_KEY = "";
    /**
     * Set to true in the static block below, so the two null checks in onCreate that would throw
     * AssertionError are skipped and null values pass on to Crashlytics.
     */
    private static final boolean assertionsOff;
    private static final String RIO_RAW_DATA_KEY_2 = "";
    public boolean stateFlag;
    public String currentText;
    DatabaseHelper database;
    /**
     * Context returned by updateLocale in onCreate; its resources fill the resources field.
     */
    Context localizedContext;
    int counter;
    Dialog dialog;
    /**
     * Progress dialog shown by submitReport and dismissed by handleSubmitResult when its result
     * code is 0, 1 or 2.
     */
    ProgressDialog progressDialog;
    Dialog dialog2;
    TextView timer;
    int count;
    View kqView;
    SharedPreferences preferences;
    /**
     * Questions of the current section, filled by loadTestResults from the database. answers is
     * built with the same length and order, and questionIndex and globalIndexPart index into both.
     */
    com.drabevan.sarda.Models.Question[] questions;
    /**
     * Read as the Crashlytics user id in onCreate, then overwritten in the same statement that
     * fills startTime, so from then on both hold one value.
     */
    long finishTime;
    ArrayList<HashMap<String, String>> myList1;
    com.drabevan.sarda.Models.AddressRecord[] records;
    /**
     * Resources of the localized context. They supply the no-internet toast, the progress message
     * and the dialog texts.
     */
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
    /**
     * Timer started by startTestTimer from the saved elapsed value. onResume and onPause cancel it
     * before restarting or leaving.
     */
    CountDownTimer countDownTimer;
    com.drabevan.sarda.Models.Attempt[] attempts2;
    public Locale currentLocale;
    View view1;
    Button save_exam;
    public com.drabevan.sarda.Models.ProductItem[] items;
    TextView titleText;
    /**
     * Crashlytics instance that receives the user id and the custom keys set in onCreate.
     */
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
    /**
     * Second half of the id pair read in onCreate. With sessionStart it keys every database lookup
     * and insert in onPause and onBackPressed.
     */
    long startTime;
    public int userAnswer;
    int position;
    public com.drabevan.sarda.Models.TrackInfo[] sections;
    WebView second;
    LinearLayout layout;
    CountDownTimer countDownTimer2;
    float result = 0.0F;
    /**
     * Current question position for the text builders. buildDisplayText, buildDisplayText2 and
     * buildResultText read questions[questionIndex]. buildHint, buildQuestionText and
     * buildAnswerMessage read questions[questionIndex - 1], so those three need a value of at
     * least 1.
     */
    public int questionIndex = 0;
    public Context context = this;
    /**
     * Position that getSomeString writes the chosen option to. It is kept apart from
     * questionIndex, and loadQuestionContent decrements both together.
     */
    public int globalIndexPart = 0;
    public String name = "";
    int active = 0;
    int savedSection = 0;
    /**
     * Read in onCreate; the value 2 hides the back and go-to buttons, and any other value shows
     * them.
     */
    int exam = 0;
    int state = 0;
    /**
     * Mirrors scoreValue after onCreate, where both receive the database value that picks which
     * text builder formats the options.
     */
    int tak = 0;
    /**
     * Output of the text builders, rendered by the answer WebView. It must be rebuilt before each
     * load, or the previous question's options stay on screen.
     */
    public String displayText = "";
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    ArrayList<HashMap<String, String>> questionMaps;
    Attempt[] optionItems;
    /**
     * One Attempt per question, created in loadTestResults with copies of the question's order,
     * section, position, id and tag. getSomeString fills in the choice, the answer code and the
     * points, and the save paths count entries whose choice is above zero.
     */
    public Attempt[] answers;
    /**
     * Result of the latest range lookup. Whether it is empty decides which branch loadTestResults,
     * onBackPressed, onPause, onResume and submitResults take.
     */
    public AnswerSheet[] answerSheets;
    /**
     * Stored items read back in submitReport; each becomes one JSON object in the request body.
     */
    ProductItem[] answerItems;
    /**
     * Selects the option builder: 0 and 2 use buildDisplayText, 1 uses buildDisplayText2 and 3
     * uses buildResultText. Any other value leaves displayText as it was.
     */
    int scoreValue = 0;
    /**
     * Database value loaded with the questions and shown in the question header HTML next to the
     * question text.
     */
    long remainingMillis;
    /**
     * Seconds read from the database. When nonzero they become the millisecond length of the
     * background timer.
     */
    long remainingTime;
    /**
     * Seconds read in onResume or parsed from the saved result text in loadTestResults. When
     * nonzero they become the length of countDownTimer.
     */
    long elapsedTime;
    View contentDivider;
    WebView detailWebView, firstWebView, answerView;
    Button retryButton;
    public String demoValue;
    /**
     * ExamCountDownTimer made by startSecondTimer, ticking every second. stopTimerAndDialog,
     * onPause, submitResults and onResume cancel it.
     */
    CountDownTimer backgroundTimer;
    /**
     * Shared by showEndSectionDialog and showEndExamDialog. Each call replaces it, and
     * stopTimerAndDialog dismisses whichever one is showing.
     */
    Dialog confirmDialog;
    /**
     * First half of the id pair read in onCreate. Where a record needs an int user id it is cast
     * to int, which keeps only the low 32 bits.
     */
    long sessionStart;
    public String selectedLanguage;
    int selectedPosition;
    TextView elapsedTextView;
    long timeLeftMillis;
    /**
     * Written into preferences as text with a suffix by submitResults and submitReport.
     */
    int currentIndex;
    GridView gridView;
    View rootView;
    int questionNumber;
    Button nextButton;
    long elapsedMillis;
    Button previousButton;
    Attempt[] savedAnswers;
    /**
     * Tracks loaded by queryTracks after the answer rows are saved. submitResults and submitReport
     * update each one.
     */
    public TrackInfo[] examSections;
    /**
     * Running score in submitResults. It is first summed from parsed track names, then replaced by
     * the penalty formula when a mark value is stored.
     */
    float correctAnswers = 0.0F;
    public Context cont = this;
    /**
     * Count of answered questions in submitResults. As a field it keeps its value from one call to
     * the next.
     */
    int attemptedCount = 0;
    int attemptNumber = 0;
    /**
     * Saved attempts read back in submitReport; each becomes one JSON object in the request body.
     */
    Attempt[] partQuestions;
    /**
     * Sum of parsed track names in submitReport. It is written to preferences and used as the path
     * of the second ServerConfig.
     */
    float accumulatedValue = 0.0F;
    public Context activityContext = this;
    /**
     * activeCount counts answered questions in submitReport and, like attemptedCount, is not reset
     * between calls. defaultValue is passed as the attempt and default values of the records
     * submitReport writes.
     */
    int activeCount = 0,
            defaultValue = 0;
    public boolean answerSubmitted;
    public String label;
    int attemptCount;
    /**
     * Rows for the question grid, cleared and refilled from answers by populateResultGrid each
     * time the dialog opens.
     */
    ArrayList<HashMap<String, String>> resultRows;
    public String demoKey;
    int answerCount;
    WebView secondWebView;
    View contentView;

    static {
        // Runs once when the class loads, before any instance exists.
        assertionsOff = true;
    }

    /**
     * Builds the screen in a fixed order: window flags, preferences, language, layout, Crashlytics
     * keys, views and WebViews, stored ids, and only then loadTestResults and the click listeners.
     * That order means every listener finds questions and answers already in place. Any exception
     * is printed, and the rest of the setup is skipped.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            // Keeps the display on while the test runs, so the screen does not lock during a long
            // question.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Passing the same value as flags and mask changes only that one bit. It is set before
            // super.onCreate, so the window carries it from the start.
            getWindow().setFlags(8192, 8192);
            super.onCreate(bundle);
            // Editor and reader come from the same private preferences file, and each is stored
            // under two field names that later code uses interchangeably.
            this.prefsEditor = this.editor = getSharedPreferences("", Context.MODE_PRIVATE).edit();
            SharedPreferences sharedPreferences = getSharedPreferences("", Context.MODE_PRIVATE);
            this.prefs = this.preferences = sharedPreferences;
            // The language code is read before the layout is set, because setContentView inflates
            // with the resources that the locale code updates.
            String string = sharedPreferences.getString(RawDataKeys.decode(""), null);
            this.value = string;
            // With no stored language the value becomes empty. setAppLanguage then runs once here
            // and once more on the next line with the same empty code.
            if (string == null) {
                this.value = "";
                setAppLanguage("");
            }
            setAppLanguage(this.value);
            // updateLocale also stores the language. The context it returns supplies the resources
            // field that later dialogs and toasts use for their strings.
            Context updateLocale = updateLocale(this, this.value);
            this.localizedContext = updateLocale;
            this.resources = updateLocale.getResources();
            // Inflated after the locale work, so the layout picks up the language just applied to
            // the base resources.
            setContentView(R.layout.rendertest);
            Date date = new Date();
            // The English locale keeps the digits of the formatted date the same whatever language
            // the user chose.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(com.drabevan.sarda.Models.StatsModel.decode(""), Locale.ENGLISH);
            String currentDate = simpleDateFormat.format(date);
            String customKeyValue1 = this.preferences.getString(RawDataKeys.decode(""), null);
            String customKeyValue2 = this.preferences.getString(com.drabevan.sarda.Models.StatsModel.decode(""), null);
            this.finishTime = this.preferences.getLong(RawDataKeys.decode(""), 0L);
            // The stored long becomes the Crashlytics user id as text; a missing value reads as 0
            // and gives the id "0".
            String userId = String.valueOf(this.finishTime);
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            this.crashlytics = instance;
            instance.setUserId(userId);
            // assertionsOff is final and true, so both checks below are skipped and a null value
            // is passed to setCustomKey.
            boolean skipAssertions = assertionsOff;
            if (!skipAssertions && customKeyValue1 == null) {
                throw new AssertionError();
            }
            // Crashlytics keys carry the two stored strings, a true flag and the date, so later
            // crash reports include them.
            this.crashlytics.setCustomKey(com.drabevan.sarda.Models.StatsModel.decode(""), customKeyValue1);
            if (!skipAssertions && customKeyValue2 == null) {
                throw new AssertionError();
            }
            this.crashlytics.setCustomKey(RawDataKeys.decode(""), customKeyValue2);
            this.crashlytics.setCustomKey("", true);
            this.crashlytics.setCustomKey(com.drabevan.sarda.Models.StatsModel.decode(""), currentDate);
            // The timer text view is kept under two names; restoreTimer shows it through
            // elapsedTextView.
            this.elapsedTextView = this.timer = (TextView) findViewById(R.id.timerText);
            this.titleText = (TextView) findViewById(R.id.timerTextsectionq1q);
            this.contentDivider = this.kqView = findViewById(R.id.kq);
            this.view1 = findViewById(R.id.kq1);
            this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
            // Circle is a SpinKit animation, set as the spinner's indeterminate drawable.
            this.progressBar.setIndeterminateDrawable(new Circle());
            // questionMaps and myList are one list, and resultRows and myList1 are another.
            // loadTestResults appends to the first, and populateResultGrid refills the second.
            this.questionMaps = this.myList = new ArrayList<>();
            this.resultRows = this.myList1 = new ArrayList<>();
            this.goToButton = (Button) findViewById(R.id.go_to_btn);
            // Main database helper. Several later methods create another DatabaseHelper or a
            // DatabaseHandler for part of their work instead of using this one.
            this.database = new com.drabevan.sarda.database.DatabaseHelper(this);
            this.previousButton = this.back = (Button) findViewById(R.id.back);
            this.save_exam = (Button) findViewById(R.id.save_exam);
            this.retryButton = this.report = (Button) findViewById(R.id.save_section);
            this.nextButton = this.next = (Button) findViewById(R.id.next);
            // Each of the four WebViews gets JavaScript on and this activity added as a script
            // interface; this is how page scripts reach getSomeString. Font size 20 and the text
            // encoding are set before any content loads.
            this.firstWebView = this.first = (WebView) findViewById(R.id.webView1);
            this.first.getSettings().setJavaScriptEnabled(true);
            this.first.addJavascriptInterface(this, RawDataKeys.decode(""));
            this.first.getSettings().setDefaultFontSize(20);
            this.first.getSettings().setDefaultTextEncodingName(com.drabevan.sarda.Models.StatsModel.decode(""));
            this.answerView = this.second = (WebView) findViewById(R.id.webView2);
            this.second.getSettings().setJavaScriptEnabled(true);
            this.second.addJavascriptInterface(this, RawDataKeys.decode(""));
            this.second.getSettings().setDefaultFontSize(20);
            this.second.getSettings().setDefaultTextEncodingName(com.drabevan.sarda.Models.StatsModel.decode(""));
            this.detailWebView = this.eight = (WebView) findViewById(R.id.webView11);
            this.eight.getSettings().setJavaScriptEnabled(true);
            this.eight.addJavascriptInterface(this, RawDataKeys.decode(""));
            this.eight.getSettings().setDefaultFontSize(20);
            this.eight.getSettings().setDefaultTextEncodingName(com.drabevan.sarda.Models.StatsModel.decode(""));
            this.secondWebView = this.three = (WebView) findViewById(R.id.webView12);
            this.three.getSettings().setJavaScriptEnabled(true);
            this.three.addJavascriptInterface(this, RawDataKeys.decode(""));
            this.three.getSettings().setDefaultFontSize(20);
            this.three.getSettings().setDefaultTextEncodingName(com.drabevan.sarda.Models.StatsModel.decode(""));
            // savedSection, exam, sessionStart and startTime come from preferences; a missing key
            // reads as 0.
            this.savedSection = this.preferences.getInt(RawDataKeys.decode(""), 0);
            this.exam = this.preferences.getInt(com.drabevan.sarda.Models.StatsModel.decode(""), 0);
            this.sessionStart = this.preferences.getLong(RawDataKeys.decode(""), 0L);
            // startTime and finishTime get the same stored value, replacing the finishTime read
            // earlier for the Crashlytics user id.
            this.startTime = this.finishTime = this.preferences.getLong(com.drabevan.sarda.Models.StatsModel.decode(""), 0L);
            // getIntValue with the id pair gives the builder selector, and both scoreValue and tak
            // hold it.
            this.scoreValue = this.tak = this.database.getIntValue(this.sessionStart, this.finishTime);
            if (this.exam == 2) {
                this.back.setVisibility(View.GONE);
                this.goToButton.setVisibility(View.GONE);
            } else {
                this.back.setVisibility(View.VISIBLE);
                this.goToButton.setVisibility(View.VISIBLE);
            }
            // Must run before the listeners below are attached, because they act on questions,
            // answers and displayText, which it fills.
            loadTestResults();
            // Listeners are attached last. A tap handled before loadTestResults had filled answers
            // would find it null.
            this.save_exam.setOnClickListener(new ParticularTestClickListener(this));
            this.next.setOnClickListener(new NextQuestionClickListener(this));
            this.back.setOnClickListener(new BackClickListener(this));
            this.goToButton.setOnClickListener(new GoToClickListener(this));
            this.report.setOnClickListener(new ActionClickListener2(this));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

  /**
   * Loads the section's questions and timer values, builds answers and questionMaps, and renders
   * the first question. The stored data picks one of three paths: no answer sheets, sheets with a
   * false stored flag, and sheets with a true flag. The second path splits again on whether an
   * attempt count exists. Each path repeats the same setup with different queries, returns after
   * rendering, and shows nothing new when no questions come back.
   */
  public void loadTestResults(){
    try{

    // The stored longs are turned into text here and parsed back to long at every database call,
    // so both round-trip unchanged.
    String testId = String.valueOf(prefs.getLong(RawDataKeys.getKey(""), 0));
    String userId = String.valueOf(prefs.getLong(StatsModel.getAltKey(""), 0));

    // An empty result picks the first-time path below; otherwise the stored boolean flag and the
    // attempt count choose the query set.
    answerSheets = database.findRecordsInRange(Long.parseLong(testId), Long.parseLong(userId));

    // With no earlier sheet the retry button is hidden, and the default queries keyed by question
    // number are used.
    if (answerSheets.length == 0) {
      retryButton.setVisibility(View.GONE);
      // Question number from preferences, passed to all three default queries and to updateTag.
      int quesNo = prefs.getInt(RawDataKeys.getKey(""), 0);

      // remainingMillis, the question array and the duration all come from default queries keyed
      // by the same ids and question number.
      remainingMillis = database.queryDefaultRemainingMillis(Long.parseLong(testId), Long.parseLong(userId), quesNo);

      questions = database.queryDefaultQuestions(Long.parseLong(testId), Long.parseLong(userId), quesNo);

      int dur = database.queryIntValue(Long.parseLong(testId), Long.parseLong(userId), quesNo);

      // A stored 0 means no duration yet. The default text is fetched, saved in preferences,
      // truncated to whole seconds, and written back through updateTag under the same ids and
      // question number. Example: "90.5" gives remainingTime 90. Text that is not a number throws
      // here, and the outer catch ends the load with nothing rendered.
      if (dur == 0) {
        String dur1 = database.queryFirstString(Long.parseLong(testId), Long.parseLong(userId));
        prefsEditor.putString(StatsModel.getAltKey(""), dur1);
        prefsEditor.apply();
        remainingTime = (long) ((float) Float.valueOf(dur1));
        long commissionId = prefs.getLong(RawDataKeys.getKey(""), 0);
        ServerConfig serverConfig = new ServerConfig();
        serverConfig.setFormat(dur1);
        serverConfig.setLessonId(Long.parseLong(testId));
        serverConfig.setInterval(Long.parseLong(userId));
        // The long read from preferences is narrowed to int for setMinItems.
        serverConfig.setMinItems((int) commissionId);
        serverConfig.setSortOrder(quesNo);
        database.updateTag(serverConfig);
        // restoreTimer repeats the duration lookup itself and starts the background timer from it,
        // so it must run after updateTag has stored the default.
        restoreTimer();
      } else {
        // A nonzero duration is only written to preferences as text; restoreTimer reads it again
        // from the database.
        String year1 = String.valueOf(dur);
        prefsEditor.putString(StatsModel.getAltKey(""), year1);
        prefsEditor.apply();

        restoreTimer();
      }

      // answers parallels questions one for one. Each Attempt copies the identifying fields and
      // keeps default choice values until getSomeString records a pick.
      answers = new Attempt[questions.length];

      for (int i = 0; i < questions.length; i++) {
        Attempt tmp = new Attempt();

        tmp.setOrder(questions[i].getOrder());
        tmp.setSectionId(questions[i].getSectionId());
        tmp.setPosition(questions[i].getPosition());
        tmp.setQuestionId(questions[i].getQuestionId());
        tmp.setTag(questions[i].getTag());
        answers[i] = tmp;
      }

      // One map per question is appended to questionMaps. This method never clears the list, so a
      // second call doubles it.
      for (int j = 0; j < questions.length; j++) {
        HashMap<String, String> tmpMap = new HashMap<String, String>();
        tmpMap.put(RawDataKeys.getKey(""), "" + questions[j].getQuestionId());
        tmpMap.put(StatsModel.getAltKey(""), "" + questions[j].getOrder());
        tmpMap.put(RawDataKeys.getKey(""), questions[j].getBody());
        tmpMap.put(StatsModel.getAltKey(""), questions[j].getAnswer());
        tmpMap.put(RawDataKeys.getKey(""), questions[j].getHint());
        tmpMap.put(StatsModel.getAltKey(""), questions[j].getExplanation());
        tmpMap.put(RawDataKeys.getKey(""), questions[j].getNote());
        tmpMap.put(StatsModel.getAltKey(""), questions[j].getSubject());
        tmpMap.put(RawDataKeys.getKey(""), questions[j].getSource());
        tmpMap.put(StatsModel.getAltKey(""), questions[j].getScore() + "");
        tmpMap.put(RawDataKeys.getKey(""), questions[j].getLevel());
        tmpMap.put(StatsModel.getAltKey(""), questions[j].getPosition() + "");
        tmpMap.put(RawDataKeys.getKey(""), questions[j].getSectionId() + "");
        questionMaps.add(tmpMap);
      }

      // With no questions nothing is rendered, and the method falls through to its end without the
      // early return.
      if (questions.length > 0) {
        // These are independent ifs, not else-ifs, but scoreValue holds one value, so at most one
        // builder runs.
        if (scoreValue == 0)
          buildDisplayText();
        if (scoreValue == 1)
          buildDisplayText2();
        if (scoreValue == 2)
          buildDisplayText();
        if (scoreValue == 3)
          buildResultText();

        // A null or empty body hides the detail view and its divider. questions[0] exists because
        // the length was checked above.
        if (questions[0].getBody() == null || questions[0].getBody().isEmpty()) {
          contentDivider.setVisibility(View.GONE);
          detailWebView.setVisibility(View.GONE);
        } else {
          detailWebView.setVisibility(View.VISIBLE);
          contentDivider.setVisibility(View.VISIBLE);

          // The arguments are base URL, HTML data, MIME type, an empty encoding and no history
          // URL. In the data, the concat chain binds to the RawDataKeys result first, so the body
          // sits between that prefix and the StatsModel suffix. The outer + then adds the first
          // and last wrappers.
          detailWebView.loadDataWithBaseURL(StatsModel.getAltKey(""),
                  StatsModel.getAltKey("")
                          + RawDataKeys.getKey("")
                          .concat(questions[0].getBody().toString())
                          .concat(StatsModel.getAltKey(""))
                          + RawDataKeys.getKey(""),
                          RawDataKeys.getKey(""),
                  "",
                  null);
        }

        // The header page puts remainingMillis and then the first question's answer text between
        // wrapper strings. A null answer becomes the text "null" through string concatenation.
        firstWebView.loadDataWithBaseURL(RawDataKeys.getKey(""),
                StatsModel.getAltKey("")
                        .concat(RawDataKeys.getKey("")
                        .concat(String.valueOf((remainingMillis))
                        .concat(StatsModel.getAltKey(""))
                        .concat(questions[0].getAnswer() + RawDataKeys.getKey("")))
                        .concat(StatsModel.getAltKey(""))),
                StatsModel.getAltKey(""),
                "",
                null);

        // The displayText built above is wrapped and loaded into the answer view. If no builder
        // ran, it still holds its earlier value.
        answerView.loadDataWithBaseURL(
                RawDataKeys.getKey(""),
                RawDataKeys.getKey("")
                        .concat(StatsModel.getAltKey("")
                        .concat(
                                displayText
                            + RawDataKeys.getKey("")
                        )
                        .concat(StatsModel.getAltKey(""))),
        StatsModel.getAltKey(""),
                "",
                null
        );
        return;
      }
    } else {
      // Sheets exist and the stored flag is false, so the retry button is shown. The next query
      // set depends on whether an attempt count exists for curCheck.
      if (!prefs.getBoolean(RawDataKeys.getKey(""), false)) {
        retryButton.setVisibility(View.VISIBLE);
        // curCheck is the stored attempt number that selects that attempt's rows.
        int curCheck = prefs.getInt(StatsModel.getAltKey(""), 0);

        // A nonzero attempt count means a saved attempt exists, so besides the duration this path
        // also restores the elapsed timer through startSavedTimer.
        if (database.queryAttemptCount(Long.parseLong(testId), Long.parseLong(userId), curCheck) != 0) {
          int quesNo = prefs.getInt(RawDataKeys.getKey(""), 0);

          // Attempt-specific queries: remainingMillis and questions now also depend on curCheck.
          remainingMillis = database.queryRemainingMillis(Long.parseLong(testId), Long.parseLong(userId), quesNo, curCheck);

          questions = database.queryQuestions(curCheck, Long.parseLong(testId), Long.parseLong(userId), quesNo);

          // 0 means no saved result yet. The saved text is stored, parsed into whole seconds in
          // elapsedTime, and saved as a ProductItem. Example: "45.0" gives 45.
          int saved = database.queryResultCount(Long.parseLong(testId), Long.parseLong(userId), quesNo, curCheck);

          if (saved == 0) {
            String saved1 = database.querySavedResult(Long.parseLong(testId), Long.parseLong(userId), curCheck);
            prefsEditor.putString(StatsModel.getAltKey(""), saved1);
            prefsEditor.apply();
            elapsedTime = (long) ((float) Float.valueOf(saved1));
            ProductItem productItem = new ProductItem();
            productItem.setValue(saved1);
            productItem.setAttemptNumber(curCheck);
            productItem.setUserId(Long.parseLong(userId));
            // (long)(int) keeps only the low 32 bits of the test id, so 4294967297 is stored as 1.
            productItem.setTestId((long) (int) Long.parseLong(testId));
            productItem.setQuestionNumber(quesNo);
            database.saveProductItem(productItem);
            // startSavedTimer reads its seconds from preferences and starts countDownTimer. The
            // restoreTimer calls below start the second timer, so this path runs both.
            startSavedTimer();
          } else {
            // A nonzero saved count is only written to preferences before the elapsed timer
            // starts.
            String saved1 = String.valueOf(saved);
            prefsEditor.putString(RawDataKeys.getKey(""), saved1);
            prefsEditor.apply();
            startSavedTimer();
          }

          // Same duration handling as the first-time path, keyed by the same question number.
          int dur = database.queryIntValue(Long.parseLong(testId), Long.parseLong(userId), quesNo);

          if (dur == 0) {
            String dur1 = database.queryFirstString(Long.parseLong(testId), Long.parseLong(userId));
            prefsEditor.putString(StatsModel.getAltKey(""), dur1);
            prefsEditor.apply();
            remainingTime = (long) ((float) Float.valueOf(dur1));
            long commissionId = prefs.getLong(RawDataKeys.getKey(""), 0);
            ServerConfig serverConfig = new ServerConfig();
            serverConfig.setFormat(dur1);
            serverConfig.setLessonId(Long.parseLong(testId));
            serverConfig.setInterval(Long.parseLong(userId));
            serverConfig.setMinItems((int) commissionId);
            serverConfig.setSortOrder(quesNo);
            database.updateTag(serverConfig);
            restoreTimer();
          } else {
            String year1 = String.valueOf(dur);
            prefsEditor.putString(StatsModel.getAltKey(""), year1);
            prefsEditor.apply();

            restoreTimer();
          }

          // Built exactly as in the first-time path, so answers still lines up with the questions
          // just loaded for curCheck.
          answers = new Attempt[questions.length];

          for (int n = 0; n < questions.length; n++) {
            Attempt tmp = new Attempt();

            tmp.setOrder(questions[n].getOrder());
            tmp.setSectionId(questions[n].getSectionId());
            tmp.setPosition(questions[n].getPosition());
            tmp.setQuestionId(questions[n].getQuestionId());
            tmp.setTag(questions[n].getTag());
            answers[n] = tmp;
          }

          for (int r = 0; r < questions.length; r++) {
            HashMap<String, String> tmpMap = new HashMap<String, String>();
            tmpMap.put(RawDataKeys.getKey(""), "" + questions[r].getQuestionId());
            tmpMap.put(StatsModel.getAltKey(""), "" + questions[r].getOrder());
            tmpMap.put(RawDataKeys.getKey(""), questions[r].getBody());
            tmpMap.put(StatsModel.getAltKey(""), questions[r].getAnswer());
            tmpMap.put(RawDataKeys.getKey(""), questions[r].getHint());
            tmpMap.put(StatsModel.getAltKey(""), questions[r].getExplanation());
            tmpMap.put(RawDataKeys.getKey(""), questions[r].getNote());
            tmpMap.put(StatsModel.getAltKey(""), questions[r].getSubject());
            tmpMap.put(RawDataKeys.getKey(""), questions[r].getSource());
            tmpMap.put(StatsModel.getAltKey(""), questions[r].getScore() + "");
            tmpMap.put(RawDataKeys.getKey(""), questions[r].getLevel());
            tmpMap.put(StatsModel.getAltKey(""), questions[r].getPosition() + "");
            tmpMap.put(RawDataKeys.getKey(""), questions[r].getSectionId() + "");
            questionMaps.add(tmpMap);
          }

          // Same rendering as the first-time path, using the questions loaded for this attempt.
          if (questions.length > 0) {
            if (scoreValue == 0)
              buildDisplayText();
            if (scoreValue == 1)
              buildDisplayText2();
            if (scoreValue == 2)
              buildDisplayText();
            if (scoreValue == 3)
              buildResultText();

            if (questions[0].getBody() == null || questions[0].getBody().isEmpty()) {
              contentDivider.setVisibility(View.GONE);
              detailWebView.setVisibility(View.GONE);
            } else {
              detailWebView.setVisibility(View.VISIBLE);
              contentDivider.setVisibility(View.VISIBLE);

              detailWebView.loadDataWithBaseURL(StatsModel.getAltKey(""),
                      StatsModel.getAltKey("")
                              + RawDataKeys.getKey("")
                              .concat(questions[0].getBody().toString())
                              .concat(StatsModel.getAltKey(""))
                              + RawDataKeys.getKey(""),
                              RawDataKeys.getKey(""),
                      "",
                      null);
            }

            firstWebView.loadDataWithBaseURL(RawDataKeys.getKey(""),
                    StatsModel.getAltKey("")
                            .concat(RawDataKeys.getKey("")
                            .concat(String.valueOf((remainingMillis))
                            .concat(StatsModel.getAltKey(""))
                            .concat(questions[0].getAnswer() + RawDataKeys.getKey("")))
                            .concat(StatsModel.getAltKey(""))),
                    StatsModel.getAltKey(""),
                    "",
                    null);

            answerView.loadDataWithBaseURL(
                    RawDataKeys.getKey(""),
                    RawDataKeys.getKey("")
                            .concat(StatsModel.getAltKey("")
                            .concat(
                                    displayText
                               + RawDataKeys.getKey("")
                            )
                            .concat(StatsModel.getAltKey(""))),
            StatsModel.getAltKey(""),
                    "",
                    null
            );
            return;
          }
        } else {
          // The attempt count is zero: the same queries keyed by curCheck run, but the elapsed
          // timer is not restored.
          int quesNo = prefs.getInt(RawDataKeys.getKey(""), 0);

          remainingMillis = database.queryRemainingMillis(Long.parseLong(testId), Long.parseLong(userId), quesNo, curCheck);

          questions = database.queryQuestions(curCheck, Long.parseLong(testId), Long.parseLong(userId), quesNo);

          int dur = database.queryIntValue(Long.parseLong(testId), Long.parseLong(userId), quesNo);

          if (dur == 0) {
            String dur1 = database.queryFirstString(Long.parseLong(testId), Long.parseLong(userId));
            prefsEditor.putString(StatsModel.getAltKey(""), dur1);
            prefsEditor.apply();
            remainingTime = (long) ((float) Float.valueOf(dur1));
            long commissionId = prefs.getLong(RawDataKeys.getKey(""), 0);
            ServerConfig serverConfig = new ServerConfig();
            serverConfig.setFormat(dur1);
            serverConfig.setLessonId(Long.parseLong(testId));
            serverConfig.setInterval(Long.parseLong(userId));
            serverConfig.setMinItems((int) commissionId);
            serverConfig.setSortOrder(quesNo);
            database.updateTag(serverConfig);
            restoreTimer();
          } else {
            String year1 = String.valueOf(dur);
            prefsEditor.putString(StatsModel.getAltKey(""), year1);
            prefsEditor.apply();

            restoreTimer();
          }

          answers = new Attempt[questions.length];

          for (int k = 0; k < questions.length; k++) {
            Attempt tmp = new Attempt();

            tmp.setOrder(questions[k].getOrder());
            tmp.setSectionId(questions[k].getSectionId());
            tmp.setPosition(questions[k].getPosition());
            tmp.setQuestionId(questions[k].getQuestionId());
            tmp.setTag(questions[k].getTag());
            answers[k] = tmp;
          }

          for (int m = 0; m < questions.length; m++) {
            HashMap<String, String> tmpMap = new HashMap<String, String>();
            tmpMap.put(RawDataKeys.getKey(""), "" + questions[m].getQuestionId());
            tmpMap.put(StatsModel.getAltKey(""), "" + questions[m].getOrder());
            tmpMap.put(RawDataKeys.getKey(""), questions[m].getBody());
            tmpMap.put(StatsModel.getAltKey(""), questions[m].getAnswer());
            tmpMap.put(RawDataKeys.getKey(""), questions[m].getHint());
            tmpMap.put(StatsModel.getAltKey(""), questions[m].getExplanation());
            tmpMap.put(RawDataKeys.getKey(""), questions[m].getNote());
            tmpMap.put(StatsModel.getAltKey(""), questions[m].getSubject());
            tmpMap.put(RawDataKeys.getKey(""), questions[m].getSource());
            tmpMap.put(StatsModel.getAltKey(""), questions[m].getScore() + "");
            tmpMap.put(RawDataKeys.getKey(""), questions[m].getLevel());
            tmpMap.put(StatsModel.getAltKey(""), questions[m].getPosition() + "");
            tmpMap.put(RawDataKeys.getKey(""), questions[m].getSectionId() + "");
            questionMaps.add(tmpMap);
          }

          if (questions.length > 0) {
            if (scoreValue == 0)
              buildDisplayText();
            if (scoreValue == 1)
              buildDisplayText2();
            if (scoreValue == 2)
              buildDisplayText();
            if (scoreValue == 3)
              buildResultText();


            if (questions[0].getBody() == null || questions[0].getBody().isEmpty()) {
              contentDivider.setVisibility(View.GONE);
              detailWebView.setVisibility(View.GONE);
            } else {
              detailWebView.setVisibility(View.VISIBLE);
              contentDivider.setVisibility(View.VISIBLE);

              detailWebView.loadDataWithBaseURL(StatsModel.getAltKey(""),
                      StatsModel.getAltKey("")
                              + RawDataKeys.getKey("")
                              .concat(questions[0].getBody().toString())
                              .concat(StatsModel.getAltKey(""))
                              + RawDataKeys.getKey(""),
                              RawDataKeys.getKey(""),
                      "",
                      null);
            }

            firstWebView.loadDataWithBaseURL(RawDataKeys.getKey(""),
                    StatsModel.getAltKey("")
                            .concat(RawDataKeys.getKey("")
                            .concat(String.valueOf((remainingMillis))
                            .concat(StatsModel.getAltKey(""))
                            .concat(questions[0].getAnswer() + RawDataKeys.getKey("")))
                            .concat(StatsModel.getAltKey(""))),
                    StatsModel.getAltKey(""),
                    "",
                    null);

            answerView.loadDataWithBaseURL(
                    RawDataKeys.getKey(""),
                    RawDataKeys.getKey("")
                            .concat(StatsModel.getAltKey("")
                            .concat(
                                    displayText
                               + RawDataKeys.getKey("")
                            )
                            .concat(StatsModel.getAltKey(""))),
            StatsModel.getAltKey(""),
                    "",
                    null
            );
            return;
          }
        }
      } else {
        // The flag is true: the retry button is hidden, and the queries pass attempt 0 where the
        // other paths pass curCheck.
        retryButton.setVisibility(View.GONE);
        int curTest = prefs.getInt(RawDataKeys.getKey(""), 0);

        remainingMillis = database.queryRemainingMillis(Long.parseLong(testId), Long.parseLong(userId), curTest, 0);

        questions = database.queryQuestions(0, Long.parseLong(testId), Long.parseLong(userId), curTest);

        int dur = database.queryIntValue(Long.parseLong(testId), Long.parseLong(userId), curTest);

        if (dur == 0) {
          String dur1 = database.queryFirstString(Long.parseLong(testId), Long.parseLong(userId));
          prefsEditor.putString(StatsModel.getAltKey(""), dur1);
          prefsEditor.apply();
          remainingTime = (long) ((float) Float.valueOf(dur1));
          long commissionId = prefs.getLong(RawDataKeys.getKey(""), 0);
          ServerConfig serverConfig = new ServerConfig();
          serverConfig.setFormat(dur1);
          serverConfig.setLessonId(Long.parseLong(testId));
          serverConfig.setInterval(Long.parseLong(userId));
          serverConfig.setMinItems((int) commissionId);
          serverConfig.setSortOrder(curTest);
          database.updateTag(serverConfig);
          restoreTimer();
        } else {
          String year = String.valueOf(dur);
          prefsEditor.putString(StatsModel.getAltKey(""), year);
          prefsEditor.apply();

          restoreTimer();
        }

        answers = new Attempt[questions.length];

        for (int y = 0; y < questions.length; y++) {
          Attempt tmp = new Attempt();

          tmp.setOrder(questions[y].getOrder());
          tmp.setSectionId(questions[y].getSectionId());
          tmp.setPosition(questions[y].getPosition());
          tmp.setQuestionId(questions[y].getQuestionId());
          tmp.setTag(questions[y].getTag());
          answers[y] = tmp;
        }

        for (int t = 0; t < questions.length; t++) {
          HashMap<String, String> tmpMap = new HashMap<String, String>();
          tmpMap.put(RawDataKeys.getKey(""), "" + questions[t].getQuestionId());
          tmpMap.put(StatsModel.getAltKey(""), "" + questions[t].getOrder());
          tmpMap.put(RawDataKeys.getKey(""), questions[t].getBody());
          tmpMap.put(StatsModel.getAltKey(""), questions[t].getAnswer());
          tmpMap.put(RawDataKeys.getKey(""), questions[t].getHint());
          tmpMap.put(StatsModel.getAltKey(""), questions[t].getExplanation());
          tmpMap.put(RawDataKeys.getKey(""), questions[t].getNote());
          tmpMap.put(StatsModel.getAltKey(""), questions[t].getSubject());
          tmpMap.put(RawDataKeys.getKey(""), questions[t].getSource());
          tmpMap.put(StatsModel.getAltKey(""), questions[t].getScore() + "");
          tmpMap.put(RawDataKeys.getKey(""), questions[t].getLevel());
          tmpMap.put(StatsModel.getAltKey(""), questions[t].getPosition() + "");
          tmpMap.put(RawDataKeys.getKey(""), questions[t].getSectionId() + "");
          questionMaps.add(tmpMap);
        }

        if (questions.length > 0) {
          if (scoreValue == 0)
            buildDisplayText();
          if (scoreValue == 1)
            buildDisplayText2();
          if (scoreValue == 2)
            buildDisplayText();
          if (scoreValue == 3)
            buildResultText();

          if (questions[0].getBody() == null || questions[0].getBody().isEmpty()) {
            contentDivider.setVisibility(View.GONE);
            detailWebView.setVisibility(View.GONE);
          } else {
            detailWebView.setVisibility(View.VISIBLE);
            contentDivider.setVisibility(View.VISIBLE);

            detailWebView.loadDataWithBaseURL(StatsModel.getAltKey(""),
                    StatsModel.getAltKey("")
                            + RawDataKeys.getKey("")
                            .concat(questions[0].getBody().toString())
                            .concat(StatsModel.getAltKey(""))
                            + RawDataKeys.getKey(""),
                    RawDataKeys.getKey(""),
                    "",
                    null);
          }

          firstWebView.loadDataWithBaseURL(RawDataKeys.getKey(""),
          StatsModel.getAltKey("")
          .concat(RawDataKeys.getKey("")
          .concat(String.valueOf((remainingMillis))
          .concat(StatsModel.getAltKey(""))
          .concat(questions[0].getAnswer() + RawDataKeys.getKey("")))
          .concat(StatsModel.getAltKey(""))),
          StatsModel.getAltKey(""),
                  "",
                  null);

                answerView.loadDataWithBaseURL(
                RawDataKeys.getKey(""),
                RawDataKeys.getKey("")
                .concat(StatsModel.getAltKey("")
                        .concat(
                                displayText
                        + RawDataKeys.getKey("")
                        )
                        .concat(StatsModel.getAltKey(""))),
        StatsModel.getAltKey(""),
                        "",
                        null
                );
          return;
        }
      }
    }
  } catch (Exception e) {
    e.printStackTrace();
  }
  }


    /**
     * Saves progress and closes the screen instead of calling super.onBackPressed. The summary row
     * depends on the sheet lookup and the stored flag: sheets with the flag false get a
     * ProductItem, and every other case gets an ApiResponseKeys record. When answers is empty
     * nothing happens and the activity stays open. A null answers throws, and the catch keeps the
     * activity open too.
     */
    @Override
    public void onBackPressed() {
        try {


            // Total question count from preferences, passed to insertPages and stored in the
            // summary row; a missing value reads 0.
            int totalQues = prefs.getInt(RawDataKeys.keyOf(""), 0);
            int attemptedQues = 0;

            // Refreshes answerSheets with the sessionStart and startTime pair before choosing the
            // branch.
            answerSheets = database.findRecordsInRange(sessionStart, startTime);

            if(answerSheets.length != 0)
            {

                // Stored flag false: the summary goes in as a ProductItem. True: it goes in as an
                // ApiResponseKeys record, as in the no-sheets path.
                if(!prefs.getBoolean(StatsModel.keyOf(""), false))
                {
                    // Question number stored with the ProductItem as its tax value.
                    int storedQues = prefs.getInt(RawDataKeys.keyOf(""), 0);

                    if(answers.length != 0)
                    {

                        // Counts answered entries and writes answer code 0 to each unanswered one,
                        // so unanswered rows are saved with answer 0.
                        for(int i= 0;i<answers.length;i++)
                        {
                            if(answers[i].getChoice() > 0)
                            {
                                attemptedQues++;
                            }else {
                                answers[i].setAnswer(0);
                            }
                        }


                            // Rows are written only when at least one question was answered. The
                            // inner try lets the summary row below be written even if this insert
                            // fails.
                            if(attemptedQues > 0)
                            {
                                try {
                                    database.insertPages(answers, totalQues, sessionStart, startTime);
                                }catch (Exception e){e.printStackTrace();}
                            }
                            // Summary row tied to the id pair, with flag 0, discount 1, the stored
                            // question number as tax and the total as reorder.
                            com.drabevan.sarda.Models.ProductItem productItem = new com.drabevan.sarda.Models.ProductItem();
                            productItem.setPrice(sessionStart);
                            productItem.setWeight(startTime);
                            productItem.setFlag(0);
                            productItem.setTax(storedQues);
                            productItem.setDiscount(1);
                            productItem.setReorder(totalQues);

                            database.insertItem(productItem);


                        // apply() writes to disk later but updates the in-memory values at once,
                        // so a screen started after finish already sees these removals.
                        prefsEditor.remove(StatsModel.keyOf(""));
                        prefsEditor.remove(RawDataKeys.keyOf(""));
                        prefsEditor.remove(StatsModel.keyOf(""));
                        prefsEditor.apply();
                        finish();

                    }

                }


                else
                {
                    if(answers.length != 0)
                    {

                        for(int i= 0;i<answers.length;i++)
                        {
                            if(answers[i].getChoice() > 0)
                            {
                                attemptedQues++;
                            }else {
                                answers[i].setAnswer(0);
                            }
                        }


                            if(attemptedQues > 0)
                            {
                                try {
                                    database.insertPages(answers, totalQues, sessionStart, startTime);
                                }catch (Exception e){e.printStackTrace();}
                            }
                            com.drabevan.sarda.Models.ApiResponseKeys apiResponseKeys = new com.drabevan.sarda.Models.ApiResponseKeys();
                            // (int) keeps the low 32 bits of sessionStart. startTime and
                            // sessionStart also fill the started-at, exam and section fields.
                            apiResponseKeys.setUserId((int) sessionStart);
                            apiResponseKeys.setStartedAt(startTime);
                            apiResponseKeys.setExamId(sessionStart);
                            apiResponseKeys.setSectionId(startTime);
                            apiResponseKeys.setStatus(1);
                            apiResponseKeys.setScore(0);
                            apiResponseKeys.setAnswer(totalQues);
                            database.insertRecord(apiResponseKeys);


                        prefsEditor.remove(RawDataKeys.keyOf(""));
                        prefsEditor.remove(StatsModel.keyOf(""));
                        prefsEditor.remove(RawDataKeys.keyOf(""));


                        prefsEditor.apply();

                        finish();

                    }

                }
            }

            else
            {
                // No sheets: the same counting and saving as the flag-true branch, followed by the
                // same cleanup.
                if(answers.length != 0)
                {

                    for(int i= 0;i<answers.length;i++)
                    {
                        if(answers[i].getChoice() > 0)
                        {
                            attemptedQues++;
                        }else {
                            answers[i].setAnswer(0);
                        }
                    }


                        if(attemptedQues > 0)
                        {
                            try {
                                database.insertPages(answers, totalQues, sessionStart, startTime);
                            }catch (Exception e){e.printStackTrace();}
                        }
                        com.drabevan.sarda.Models.ApiResponseKeys apiResponseKeys = new com.drabevan.sarda.Models.ApiResponseKeys();
                        apiResponseKeys.setUserId((int) sessionStart);
                        apiResponseKeys.setStartedAt(startTime);
                        apiResponseKeys.setExamId(sessionStart);
                        apiResponseKeys.setSectionId(startTime);
                        apiResponseKeys.setStatus(1);
                        apiResponseKeys.setScore(0);
                        apiResponseKeys.setAnswer(totalQues);
                        database.insertRecord(apiResponseKeys);


                    prefsEditor.remove(StatsModel.keyOf(""));
                    prefsEditor.remove(RawDataKeys.keyOf(""));
                    prefsEditor.remove(StatsModel.keyOf(""));
                    prefsEditor.apply();

                    finish();
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Restarts timers from values stored in the database each time the screen comes back. Both
     * timers are cancelled first, so a resume does not leave an old copy ticking. Elapsed and
     * remaining seconds reset to 0, so only fresh lookups drive the restart.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if(backgroundTimer != null) {
                backgroundTimer.cancel();
            }

            if(countDownTimer != null) {
                countDownTimer.cancel();
            }

            elapsedTime = 0;
            remainingTime = 0;

            // A fresh helper is used for the lookups below; the remaining-time query goes through the field
            com.drabevan.sarda.database.DatabaseHelper helper = new com.drabevan.sarda.database.DatabaseHelper(particularTestActivity.this);

            // Unlike onPause, this method reads the ids fresh from preferences instead of taking
            // them from sessionStart and startTime.
            long storedSessionStart = prefs.getLong(StatsModel.keyOf(""), 0);
            long storedStartTime = prefs.getLong(RawDataKeys.keyOf(""), 0);
            int timer1 = prefs.getInt(StatsModel.keyOf(""), 0);

            // An empty question list returns without starting any timer; a null one throws and is
            // caught below.
            if(questions.length != 0) {
                answerSheets = helper.findRecordsInRange(storedSessionStart, storedStartTime);
            }else {
                return;
            }

            if(answerSheets.length != 0) {

                int timer2 = prefs.getInt(RawDataKeys.keyOf(""), 0);
                // A nonzero status restarts both timers; otherwise only the remaining-time timer
                // restarts.
                int status = helper.getIntValue(storedSessionStart, storedStartTime, timer2);

                if (status != 0) {

                    // The result is treated as seconds, keyed by both stored ints.
                    elapsedTime = helper.countMatching(storedSessionStart, storedStartTime, timer2, timer1);

                    // String.valueOf of a long is never empty, so only the nonzero test decides.
                    // Seconds become milliseconds: 90 gives 90000. The int cast holds up to
                    // 2147483647 ms, about 24.8 days.
                    if (elapsedTime != 0 && (!String.valueOf(elapsedTime).equals(""))) {
                        if (String.valueOf(elapsedTime).length() > 0) {
                            startTestTimer((int) TimeUnit.SECONDS.toMillis(Long.valueOf(String.valueOf(elapsedTime))));
                        }
                    }


                    // Remaining seconds keyed by the first stored int. A zero leaves the
                    // background timer stopped.
                    remainingTime = database.queryLongValue(storedSessionStart, storedStartTime, timer1);

                    if (remainingTime != 0 && (!String.valueOf(remainingTime).equals(""))) {
                        if (String.valueOf(remainingTime).length() > 0) {
                            startSecondTimer((int) TimeUnit.SECONDS.toMillis(Long.valueOf(String.valueOf(remainingTime))));
                        }
                    }


                }

                else
                {
                    remainingTime = database.queryLongValue(storedSessionStart, storedStartTime, timer1);

                    if (remainingTime != 0 && (!String.valueOf(remainingTime).equals(""))) {
                        if (String.valueOf(remainingTime).length() > 0) {
                            startSecondTimer((int) TimeUnit.SECONDS.toMillis(Long.valueOf(String.valueOf(remainingTime))));
                        }
                    }

                }


            }


            else
            {
                // Without sheets, only the remaining-time timer can restart.
                remainingTime = database.queryLongValue(storedSessionStart, storedStartTime, timer1);

                if (remainingTime != 0 && (!String.valueOf(remainingTime).equals(""))) {
                    if (String.valueOf(remainingTime).length() > 0) {
                        startSecondTimer((int) TimeUnit.SECONDS.toMillis(Long.valueOf(String.valueOf(remainingTime))));
                    }
                }

            }


        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Called by page scripts in the four WebViews through the interface added in onCreate; such
     * calls arrive on a WebView background thread, not the UI thread. Codes 1 to 5 each select an
     * option. The question records the choice, its matching value becomes the answer's points and
     * the question's value, and the answer gets the code. Example: 3 stores userAnswer 3 and
     * points from getValueThree. Other codes change nothing. There is no try block, so an
     * out-of-range globalIndexPart throws back to the caller.
     */
    @JavascriptInterface
    public void getSomeString(int result){


        switch (result) {
            case 1:
                userAnswer = 1;
                // selectChoice runs before getChoice is read, so the answer copies the state the
                // question holds after this pick.
                questions[globalIndexPart].selectChoice(1);
                answers[globalIndexPart].setChoice(questions[globalIndexPart].getChoice());
                answers[globalIndexPart].setAnswer(userAnswer);
                answers[globalIndexPart].setPoints(questions[globalIndexPart].getValueOne());
                questions[globalIndexPart].setValue(questions[globalIndexPart].getValueOne());
                break;
            case 2:
                userAnswer = 2;
                questions[globalIndexPart].selectChoice(2);
                answers[globalIndexPart].setChoice(questions[globalIndexPart].getChoice());
                answers[globalIndexPart].setAnswer(userAnswer);
                answers[globalIndexPart].setPoints(questions[globalIndexPart].getValueTwo());
                questions[globalIndexPart].setValue(questions[globalIndexPart].getValueTwo());
                break;
            case 3:
                userAnswer = 3;
                questions[globalIndexPart].selectChoice(3);
                answers[globalIndexPart].setChoice(questions[globalIndexPart].getChoice());
                answers[globalIndexPart].setAnswer(userAnswer);
                answers[globalIndexPart].setPoints(questions[globalIndexPart].getValueThree());
                questions[globalIndexPart].setValue(questions[globalIndexPart].getValueThree());
                break;
            case 4:
                userAnswer = 4;
                questions[globalIndexPart].selectChoice(4);
                answers[globalIndexPart].setChoice(questions[globalIndexPart].getChoice());
                answers[globalIndexPart].setAnswer(userAnswer);
                answers[globalIndexPart].setPoints(questions[globalIndexPart].getValueFour());
                questions[globalIndexPart].setValue(questions[globalIndexPart].getValueFour());
                break;
            case 5:
                userAnswer = 5;
                questions[globalIndexPart].selectChoice(5);
                answers[globalIndexPart].setChoice(questions[globalIndexPart].getChoice());
                answers[globalIndexPart].setAnswer(userAnswer);
                answers[globalIndexPart].setPoints(questions[globalIndexPart].getValueFive());
                questions[globalIndexPart].setValue(questions[globalIndexPart].getValueFive());
                break;
        }
    }




    /**
     * Saves answered rows when the screen leaves the foreground, unless the database reports the
     * value 8. With sheets, the stored flag picks a ProductItem or an ApiResponseKeys summary row,
     * as in onBackPressed. Without sheets only the answer rows are written. Timers are cancelled
     * after saving so onResume can restart them from stored seconds. When 8 is reported, or there
     * are no questions, this method leaves them running.
     */
    @Override
    public void onPause() {
        super.onPause();


        try {

            answerSheets = database.findRecordsInRange(sessionStart, startTime);

            if(answerSheets.length != 0)
            {

                // timer1 is passed below as the total count and timer2 as the question number.
                int timer1 = prefs.getInt(StatsModel.keyOf(""), 0);
                int timer2 = prefs.getInt(RawDataKeys.keyOf(""), 0);



                // The number 8 compared here is the same constant that submitResults writes as the
                // ceiling of its summary row and submitReport writes as the type and offset of its
                // records.
                int lastQues = database.getIntByKeys(sessionStart, startTime, timer1, timer2);

                if (lastQues != 8) {


                    if (!prefs.getBoolean(RawDataKeys.keyOf(""), false)) {


                        if (questions.length != 0) {
                            int attemptedQues = 0;
                            // The loop bound is questions.length while the loop indexes answers;
                            // loadTestResults built both arrays with the same length.
                            for (int i = 0; i < questions.length; i++) {
                                if (answers[i].getChoice() > 0) {
                                    attemptedQues++;
                                } else {
                                    answers[i].setAnswer(0);
                                }
                            }


                                // The inner try keeps a failed insert from skipping the summary
                                // row and the timer cancels below.
                                if(attemptedQues > 0) {
                                    try {
                                        database.insertPages(answers, timer1, sessionStart, startTime);
                                    }catch (Exception e){e.printStackTrace();}
                                }

                                // Same ProductItem summary as onBackPressed, with timer2 as tax
                                // and timer1 as reorder.
                                com.drabevan.sarda.Models.ProductItem productItem = new com.drabevan.sarda.Models.ProductItem();
                                productItem.setPrice(sessionStart);
                                productItem.setWeight(startTime);
                                productItem.setFlag(0);
                                productItem.setTax(timer2);
                                productItem.setDiscount(1);
                                productItem.setReorder(timer1);

                                database.insertItem(productItem);

                                if (backgroundTimer != null) {
                                    backgroundTimer.cancel();
                                }
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }

                        }


                    } else {

                        if (questions.length != 0) {

                            int attemptedQues = 0;
                            for (int i = 0; i < questions.length; i++) {
                                if (answers[i].getChoice() > 0) {
                                    attemptedQues++;
                                } else {
                                    answers[i].setAnswer(0);
                                }
                            }



                                if(attemptedQues > 0) {
                                    try {
                                        database.insertPages(answers, timer1, sessionStart, startTime);
                                    }catch (Exception e){e.printStackTrace();}
                                }
                                // ApiResponseKeys summary with status 1, score 0 and the total as
                                // its answer.
                                com.drabevan.sarda.Models.ApiResponseKeys apiResponseKeys = new com.drabevan.sarda.Models.ApiResponseKeys();
                                apiResponseKeys.setUserId((int) sessionStart);
                                apiResponseKeys.setStartedAt(startTime);
                                apiResponseKeys.setExamId(sessionStart);
                                apiResponseKeys.setSectionId(startTime);
                                apiResponseKeys.setStatus(1);
                                apiResponseKeys.setScore(0);
                                apiResponseKeys.setAnswer(timer1);
                                database.insertRecord(apiResponseKeys);


                            if (backgroundTimer != null) {
                                backgroundTimer.cancel();
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }
                    }
                }
            }


            else
            {
                // No sheets: the 8 check uses queryInt with the stored total, and no summary row
                // is written.
                int totalQues = prefs.getInt(StatsModel.keyOf(""), 0);
                int lastQues = database.queryInt(sessionStart, startTime, totalQues);
                if (lastQues != 8) {


                    if (questions.length != 0) {
                        int attemptedQues = 0;
                        for (int i = 0; i < questions.length; i++) {
                            if (answers[i].getChoice() > 0) {
                                attemptedQues++;
                            } else {
                                answers[i].setAnswer(0);
                            }
                        }

                        if(answers.length > 0) {


                            if(attemptedQues > 0) {
                                try {
                                    database.insertPages(answers, totalQues, sessionStart, startTime);
                                }catch (Exception e){e.printStackTrace();}
                            }

                            if (backgroundTimer != null) {
                                backgroundTimer.cancel();
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }

                    }

                    }

                }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when an active network exists and is both connected and available.
     * Otherwise it shows a warning toast with the localized no-internet string from the resources
     * set in onCreate, and returns false. A null network info counts as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(RawDataKeys.getKey(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        FancyToast.makeText(getApplicationContext(),
                resources.getString(R.string.MainActivity_No_Internet_connection), 1, FancyToast.WARNING,
                true).show();
        return false;
    }

    /**
     * Starts countDownTimer from a seconds text in preferences. Example: "45.9" parses to 45.9,
     * truncates to 45 and starts a 45000 ms timer. The assert only runs when assertions are
     * enabled. Otherwise a missing value reaches equals as null, throws, and is printed, leaving
     * the timer off.
     */
    public void startSavedTimer() {
        try {

                titleText.setVisibility(View.VISIBLE);

                // The seconds text is read under a StatsModel key; loadTestResults stores its
                // saved text before calling this.
                String songName = prefs.getString(StatsModel.getStatsKey(""),
                        null);


                assert songName != null;
                // The text must be non-empty before parsing, and text that is not a number throws
                // and is caught below.
                if (!songName.equals("")) {
                    if (songName.length() > 0) {

                        float aFloatValue = Float.parseFloat(songName);

                        int length = (int) (aFloatValue);

                        startTestTimer((int) TimeUnit.SECONDS.toMillis(length));

                    }
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the background timer from the section duration in seconds, taken from the database
     * rather than from preferences. Example: a stored 120 becomes "120", then 120000 ms.
     */
    public void restoreTimer() {

        try {
            elapsedTextView.setVisibility(View.VISIBLE);

                // a and b key the lookup; they are read from preferences here rather than taken
                // from the fields.
                long a = prefs.getLong(RawDataKeys.getKey(""), 0);
                long b = prefs.getLong(StatsModel.getStatsKey(""), 0);

                int testnum = prefs.getInt(RawDataKeys.getKey(""), 0);

                // The same duration query that loadTestResults makes just before calling this
                // method.
                int l = database.queryIntValue(a, b, testnum);

                String songName = "";

                // A stored value of zero falls back to the default duration
                if (l == 0) {
                    // The default duration text may be fractional. Float.parseFloat below accepts
                    // it, and the int cast drops the fraction.
                    songName = database.queryFirstString(a, b);
                } else {
                    songName = String.valueOf(l);

                }

                if (!songName.equals("")) {
                    if (songName.length() > 0) {

                        float aFloatValue = Float.parseFloat(songName);

                        int length = (int) (aFloatValue);


                        startSecondTimer((int) TimeUnit.SECONDS.toMillis(length));

                    }
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces countDownTimer with a new TestCountdownTimer that ticks every 1000 ms. The old
     * timer is not cancelled here, so callers that may restart it cancel first, as onResume does.
     */
    private void startTestTimer(int timer) {

        try {


            countDownTimer = new TestCountdownTimer(this, timer,
                    1000L).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for backgroundTimer with ExamCountDownTimer.
     */
    private void startSecondTimer(int timer2) {
        try {

            backgroundTimer = new ExamCountDownTimer(this, timer2,
                    1000L).start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ends the current section locally and does nothing unless answer sheets exist for the id
     * pair. It then saves answered rows, updates each track row, computes a score and a time
     * figure, writes a ProductItem summary, clears preference entries and cancels timers. If
     * getIntValue is nonzero it uses the section-range queries; if zero, the whole-test queries,
     * and it also stores the figures in preferences. At the last position of
     * ContentAdapter.records it calls stopTimerAndDialog; at any other it closes the screen.
     */
    public void submitResults() {

        try {

            // testcode and sub_test_code key every lookup here. testnum is the section number,
            // used as mode and passed to the count queries.
            long testcode = prefs.getLong(StatsModel.getStatsKey(""),
                    0);

            long sub_test_code = prefs.getLong(RawDataKeys.getKey(""),
                    0);

            int testnum = prefs.getInt(StatsModel.getStatsKey(""), 0);

            // A DatabaseHandler writes the answer rows and track updates, while the database field
            // serves the score lookups.
            final DatabaseHandler db = new DatabaseHandler(
                    cont);

            answerSheets = database.loadAddressRecords(
                    testcode, sub_test_code);

            if (answerSheets.length != 0) {

                // count is the question number from preferences; the range queries use it, and it
                // is stored as tax.
                int count = prefs.getInt(RawDataKeys.getKey(""), 0);

                int total_questions = database.getIntValue(testcode, sub_test_code, count);

            // Nonzero selects the section-range queries; zero selects the whole-test queries in
            // the else branch.
            if (total_questions != 0) {

                // Counts into the attemptedCount field, so a second call adds to the first.
                // Unanswered entries get answered count 0.
                for (int nn = 0; nn < questions.length; nn++) {
                    int pp = answers[nn].getChoice();

                    if (pp > 0) {
                        attemptedCount++;
                    } else {
                        answers[nn].setAnsweredCount(0);
                    }
                }

                if (attemptedCount > 0) {

                    // insertPages runs before queryTracks, so the track lookup comes after the
                    // rows are written.
                    db.insertPages(answers, testnum, testcode, sub_test_code);



                    examSections = db
                            .queryTracks(testnum, testcode, sub_test_code);

                    for (int i2 = 0; i2 < examSections.length; i2++) {

                        Attempt category = new Attempt();
                        // A track with year 0 takes a fixed status and its page count. Otherwise
                        // the status is the track name when level equals year, and a fixed other
                        // status when it does not.
                        int mark_cat = examSections[i2].getYear();
                        int deletedlong = examSections[i2].getLevel();

                        if (mark_cat == 0) {
                            category.setStatus(StatsModel.getStatsKey(""));


                            category.setTotal(examSections[i2]
                                    .getPageCount());

                            category.setStartTime(sub_test_code);
                            category.setFirstId(testcode);
                            category.setAttemptNumber(attemptNumber);
                            category.setMode(testnum);

                            // Only this branch sets mode to testnum before updating.
                            db.updateSetting(category);

                        } else {

                            if (deletedlong == mark_cat) {


                                // The status is set before parsing, so a name that is not a number
                                // still reaches updateSetting but adds nothing to correctAnswers.
                                try {
                                    category.setStatus(examSections[i2].getName());

                                    float exact_percentage = Float.parseFloat(examSections[i2].getName());


                                    correctAnswers = exact_percentage + correctAnswers;
                                } catch (Exception x) {
                                    x.printStackTrace();
                                }

                            } else {
                                category.setStatus(RawDataKeys.getKey(""));
                            }

                            category.setStartTime(sub_test_code);
                            category.setFirstId(testcode);
                            category.setAttemptNumber(attemptNumber);
                            category.setTotal(examSections[i2]
                                    .getPageCount());
                            db.updateSetting(category);

                        }

                    }
                }


                try {


                    // When a mark value is stored, correctAnswers is replaced, not added to:
                    // queryIntFour minus mark times factor times queryCountByKeys. Example: mark
                    // "1", factor "0.25", counts 20 and 4 give 20 - 0.25 * 4 = 19.0. A missing
                    // factor multiplies by 0, which leaves queryIntFour. With no mark, the earlier
                    // sum stands.
                    String songName = prefs.getString(StatsModel.getStatsKey(""), null);


                    if (songName != null && !songName.isEmpty()) {


                        float actual_percnatage = Float.parseFloat(songName);

                        String p3 = database.findString(testcode, sub_test_code);

                        float actual_percnatage_final;


                        if (p3 != null && !p3.isEmpty()) {
                            float percensgge2 = Float.parseFloat(p3);
                            actual_percnatage_final = actual_percnatage
                                    * percensgge2;
                        } else {
                            actual_percnatage_final = actual_percnatage * 0;
                        }

                        int question_correct = database
                                .queryCountByKeys(testcode,
                                        sub_test_code, testnum, count);

                        int question_correct__correct = database.queryIntFour(testcode, sub_test_code, testnum, count);

                        correctAnswers = question_correct__correct
                                - (actual_percnatage_final * question_correct);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Both range queries use count and testnum; their difference becomes the bonus.
                int seconds = db.queryIntByRangeAlt(
                        testcode, sub_test_code, count, testnum);

                int seconds2 = db.sumDurations(
                        testcode, sub_test_code, count, testnum);
                // seconds2_1 is the raw difference in seconds and goes into the summary row as its
                // bonus.
                int seconds2_1 = seconds2 - seconds;

                long youCanGoToAll;
                // With a nonzero first value, both values are converted to whole minutes, each
                // rounded down, before subtracting: 90 and 600 seconds give 10 - 1 = 9. With 0,
                // the second value is used in seconds as it is.
                if (seconds != 0) {

                    long minutes = TimeUnit.SECONDS
                            .toMinutes(seconds);

                    long minutes2 = TimeUnit.SECONDS
                            .toMinutes(seconds2);

                    youCanGoToAll = minutes2 - minutes;

                } else {
                    youCanGoToAll = seconds2;
                }

                String remainallv = String
                        .valueOf(youCanGoToAll);
                String remainall = remainallv
                        + RawDataKeys.getKey("");

                Date currentTime = new Date();

                // The English locale keeps the date text independent of the chosen language.
                String dateString = new SimpleDateFormat(
                        StatsModel.getStatsKey(""), Locale.ENGLISH)
                        .format(currentTime);

                // Summary row with ceiling 8, the score as text in vendor, the seconds difference
                // as bonus and discount 2. Its category comes from one more query keyed by the id
                // pair and count.
                ProductItem item = new ProductItem();
                item.setCeiling(8);
                item.setPrice(testcode);
                item.setLabel(dateString);
                item.setWeight(sub_test_code);
                item.setVendor(String.valueOf(correctAnswers));
                item.setBonus(seconds2_1);
                item.setQuantity(0);
                item.setCategory(db.queryIntByTriple(
                        testcode, sub_test_code, count));
                item.setTax(count);
                item.setDiscount(2);
                item.setReorder(testnum);
                item.setModel(RawDataKeys.getKey(""));

                db.updateItem(item);

                // apply() updates the in-memory values at once, so later reads in this run already
                // see these keys gone.
                editor.remove(StatsModel.getStatsKey(""));
                editor.remove(RawDataKeys.getKey(""));
                editor.remove(StatsModel.getStatsKey(""));
                editor.remove(RawDataKeys.getKey(""));
                editor.remove(StatsModel.getStatsKey(""));
                editor.remove(RawDataKeys.getKey(""));
                editor.apply();

                // Both timers stop in this branch; the other branch cancels only backgroundTimer.
                if (backgroundTimer != null) {
                    backgroundTimer.cancel();
                }

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

            }else{

                // Whole-test branch: the same saving and scoring, with time figures from
                // queryIntValue and countRows instead.
                for (int nn = 0; nn < questions.length; nn++) {
                    int pp = answers[nn].getChoice();

                    if (pp > 0) {
                        attemptedCount++;
                    } else {
                        answers[nn].setAnsweredCount(0);
                    }
                }

                if (attemptedCount > 0) {

                    db.insertPages(answers, testnum, testcode, sub_test_code);


                    examSections = db
                            .queryTracks(testnum, testcode, sub_test_code);

                    for (int i2 = 0; i2 < examSections.length; i2++) {

                        Attempt category = new Attempt();
                        int mark_cat = examSections[i2].getYear();
                        int deletedlong = examSections[i2].getLevel();

                        if (mark_cat == 0) {
                            category.setStatus(StatsModel.getStatsKey(""));


                            category.setTotal(examSections[i2]
                                    .getPageCount());

                            category.setStartTime(sub_test_code);
                            category.setFirstId(testcode);
                            category.setAttemptNumber(attemptNumber);

                            db.updateSetting(category);

                        } else {

                            if (deletedlong == mark_cat) {


                                try {
                                    category.setStatus(examSections[i2].getName());

                                    float exact_percentage = Float.parseFloat(examSections[i2].getName());


                                    correctAnswers = exact_percentage + correctAnswers;
                                } catch (Exception x) {
                                    x.printStackTrace();
                                }

                            } else {
                                category.setStatus(RawDataKeys.getKey(""));
                            }

                            category.setStartTime(sub_test_code);
                            category.setFirstId(testcode);
                            category.setAttemptNumber(attemptNumber);
                            category.setTotal(examSections[i2]
                                    .getPageCount());
                            db.updateSetting(category);

                        }

                    }

                }

                try {


                    String songName = prefs.getString(StatsModel.getStatsKey(""), null);


                    if (songName != null && !songName.isEmpty()) {


                        float actual_percnatage = Float.parseFloat(songName);

                        String p3 = database.findString(testcode, sub_test_code);

                        float actual_percnatage_final;


                        if (p3 != null && !p3.isEmpty()) {
                            float percensgge2 = Float.parseFloat(p3);
                            actual_percnatage_final = actual_percnatage
                                    * percensgge2;
                        } else {
                            actual_percnatage_final = actual_percnatage * 0;
                        }

                        int question_correct = database
                                .queryCountByKeys(testcode,
                                        sub_test_code, testnum, count);

                        int question_correct__correct = database.queryIntFour(testcode, sub_test_code, testnum, count);

                        correctAnswers = question_correct__correct
                                - (actual_percnatage_final * question_correct);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Whole-test time figures: queryIntValue by section, and countRows by the id pair.
                int seconds = db.queryIntValue(
                        testcode, sub_test_code, testnum);

                int seconds2 = db.countRows(
                        testcode, sub_test_code);
                int seconds2_1 = seconds2 - seconds;

                long youCanGoToAll;
                if (seconds != 0) {

                    long minutes = TimeUnit.SECONDS
                            .toMinutes(seconds);

                    long minutes2 = TimeUnit.SECONDS
                            .toMinutes(seconds2);

                    youCanGoToAll = minutes2 - minutes;

                } else {
                    youCanGoToAll = seconds2;
                }

                // This local String named questionIndex shadows the int field of the same name,
                // but only inside this block.
                String questionIndex = String
                        .valueOf(currentIndex);
                String remainsec = questionIndex
                        + RawDataKeys.getKey("");

                String samscore = String.valueOf(correctAnswers);

                // Unlike the other branch, the minute figure, the score, the index text and the
                // attempt number go into preferences before the summary row is written.
                editor.putInt(StatsModel.getStatsKey(""),
                        (int) youCanGoToAll);
                editor.putString(RawDataKeys.getKey(""), samscore);
                editor.putString(StatsModel.getStatsKey(""), remainsec);
                editor.putInt(RawDataKeys.getKey(""), attemptNumber);
                editor.apply();


                Date currentTime = new Date();

                String dateString = new SimpleDateFormat(
                        StatsModel.getStatsKey(""), Locale.ENGLISH)
                        .format(currentTime);

                ProductItem item = new ProductItem();
                item.setCeiling(8);
                item.setPrice(testcode);
                item.setWeight(sub_test_code);
                item.setLabel(dateString);
                item.setVendor(String.valueOf(correctAnswers));
                item.setBonus(seconds2_1);
                item.setQuantity(0);
                item.setCategory(db.queryIntByTriple(
                        testcode, sub_test_code, count));
                item.setTax(count);
                item.setDiscount(2);
                item.setReorder(testnum);
                item.setModel(RawDataKeys.getKey(""));

                db.updateItem(item);


                editor.remove(StatsModel.getStatsKey(""));
                editor.remove(RawDataKeys.getKey(""));
                editor.remove(StatsModel.getStatsKey(""));
                editor.remove(RawDataKeys.getKey(""));
                editor.remove(StatsModel.getStatsKey(""));
                editor.remove(RawDataKeys.getKey(""));
                editor.apply();

                if (backgroundTimer != null) {
                    backgroundTimer.cancel();
                }

            }

                // Compares the stored position with the last index of ContentAdapter.records; an
                // empty list gives -1, so only a stored -1 would match it.
                int mark_cat = prefs.getInt(StatsModel.getStatsKey(""), 0);

                int no_cat = ContentAdapter.records.size() - 1;

                // The last item of the list closes the whole test
                if (mark_cat == no_cat) {
                    // At the last position the report is submitted through stopTimerAndDialog, and
                    // the activity is not finished here.
                    stopTimerAndDialog();
                    return;
                }



                // Any other position closes the screen without sending the report.
                finish();
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a non-cancelable grid of all questions. gridView is looked up in the dialog before
     * populateResultGrid runs, because that method needs it to set the adapter. Taps go to
     * TestItemClickListener and the cancel button to ParticularTestDismissListener.
     */
    public void showQuestionDialog() {

        try {

            alertDialog = new Dialog(particularTestActivity.this,
                    com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.for_questions_display);

            gridView = (GridView) alertDialog
                    .findViewById(R.id.gridView1);

            populateResultGrid();

            gridView.setOnItemClickListener(new TestItemClickListener(this));

            Button dialogDismiss = (Button) alertDialog
                    .findViewById(R.id.cancel_my_dialog);

            dialogDismiss.setOnClickListener(new ParticularTestDismissListener(this));

            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Finishes the section and sends it to the server. It shows a non-cancelable progress dialog
     * and saves answered rows and track updates. It derives counts and times, writes preference
     * entries and two ServerConfig rows, and stores a score record. Then it builds a JSON body
     * from the saved attempts and items and posts it with Retrofit to ParticularTestCallback.
     * handleSubmitResult dismisses this same progressDialog field. An exception before the post is
     * only printed, and the dialog stays up.
     */
    public void submitReport() {

        try {
            progressDialog = new ProgressDialog(particularTestActivity.this);
            progressDialog.setMessage(resources.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

            // acid, examid and section key every query and record below.
            long acid = prefs.getLong((StatsModel.resolveKey("")), 0);
            long examid = prefs.getLong((RawDataKeys.resolveKey("")), 0);
            int section = prefs.getInt((StatsModel.resolveKey("")), 0);

            // A separate DatabaseHelper on activityContext does the writes; the score lookups
            // further down still go through the database field.
            DatabaseHelper databaseHandler = new DatabaseHelper(activityContext);

            // Counts into the activeCount field; unanswered entries get answer count 0 before
            // insertPages.
            for (int j = 0; j < questions.length; j++) {
                if (answers[j].getChoice() > 0) {
                    activeCount++;

                } else {
                    answers[j].setAnswerCount(0);
                }
            }

            // Track updates run only when something was answered; the counts and JSON below run
            // either way.
            if (activeCount > 0) {
                databaseHandler.insertPages(answers, section, acid, examid);

                examSections = databaseHandler.queryTracks(section, acid, examid);
                for (int j = 0; j < examSections.length; j++) {
                    Attempt userAnswers = new Attempt();

                    int sectionId = examSections[j].getYear();
                    int sectionOrder = examSections[j].getLevel();

                    // Track id 0 gets a fixed answer text. Otherwise the track name is used when
                    // its order matches its id, and the parsed name adds to accumulatedValue. A
                    // name that is not a number keeps the answer but adds nothing.
                    if (sectionId == 0) {
                        userAnswers.setAnswer(RawDataKeys.resolveKey(""));
                        userAnswers.setPageCount(examSections[j].getPageCount());
                        userAnswers.setLessonId(examid);
                        userAnswers.setAccountId(acid);
                        userAnswers.setDefaultValue(defaultValue);
                        userAnswers.setAttemptNumber(section);

                        databaseHandler.updateSetting(userAnswers);

                    } else {
                        if (sectionOrder != sectionId) {
                            userAnswers.setAnswer(StatsModel.resolveKey(""));

                        } else {
                            try {
                                userAnswers.setAnswer(examSections[j].getName());
                                accumulatedValue = Float.parseFloat(examSections[j].getName()) + accumulatedValue;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        userAnswers.setPageCount(examSections[j].getPageCount());
                        userAnswers.setLessonId(examid);
                        userAnswers.setAccountId(acid);
                        userAnswers.setDefaultValue(defaultValue);
                        userAnswers.setAttemptNumber(section);

                        databaseHandler.updateSetting(userAnswers);
                    }
                }
            }

            int inCorrect = databaseHandler.queryIntValue(acid, examid, section);
            int correct = databaseHandler.countRows(acid, examid);

            // unAttempted is countRows minus queryIntValue, in the units those queries return.
            int unAttempted = correct - inCorrect;

            long Asecs = 0;
            long asecs = 0;

            // With a nonzero first value, both values are turned into whole minutes and
            // subtracted: 120 and 600 seconds give asecs 2 and Asecs 8. With 0, asecs is 0 and
            // Asecs keeps the raw second value.
            if (inCorrect != 0) {
                asecs = TimeUnit.SECONDS.toMinutes(inCorrect);
                Asecs = (TimeUnit.SECONDS.toMinutes(correct) - asecs);
            } else {
                asecs = inCorrect;
                Asecs = correct;
            }

            String str1 = String.valueOf(currentIndex);
            String str2 = String.valueOf(accumulatedValue);
            // insert(0, str1) on an empty builder just starts it with the index text, and the
            // suffix follows.
            String result = new StringBuilder().insert(0, str1).append(RawDataKeys.resolveKey("")).toString();
            // The minute figure, accumulated value, index text and defaultValue go to preferences.
            prefsEditor.putInt((StatsModel.resolveKey("")), (int) Asecs);
            prefsEditor.putString((RawDataKeys.resolveKey("")), str2);
            prefsEditor.putString(StatsModel.resolveKey(""), result);
            prefsEditor.putInt((RawDataKeys.resolveKey("")), defaultValue);
            prefsEditor.apply();

            // mn and arp come from the id pair; the first ServerConfig stores arp + 1 as its
            // timeout.
            int mn = databaseHandler.queryInt(acid, examid);

            int arp = databaseHandler.queryIntByPair(acid, examid);

            ServerConfig serverConfig = new ServerConfig();
            serverConfig.setAccountId(acid);
            serverConfig.setInterval(examid);
            serverConfig.setMinItems(mn);
            serverConfig.setTimeout(arp + 1);
            serverConfig.setSortOrder(section);

            databaseHandler.insertServerConfig(serverConfig);

            ServerConfig serverConfigr = new ServerConfig();
            // The second ServerConfig has offset 8, the accumulated value as path, unAttempted as
            // depth and a fresh queryIntByPair as timeout, and it is updated under defaultValue.
            serverConfigr.setOffset(8);
            serverConfigr.setAccountId(acid);
            serverConfigr.setInterval(examid);
            serverConfigr.setPath(str2);
            serverConfigr.setDepth(unAttempted);
            serverConfigr.setLimit(0);
            serverConfigr.setTimeout(databaseHandler.queryIntByPair(acid, examid));
            serverConfigr.setThreads(1);
            serverConfigr.setFormat(StatsModel.resolveKey(""));

            serverConfigr.setSortOrder(section);

            databaseHandler.updateServerConfig(serverConfigr, defaultValue);

            // These removals are visible to the reads below, because apply() changes the in-memory
            // preferences at once.
            prefsEditor.remove(RawDataKeys.resolveKey(""));
            prefsEditor.remove((StatsModel.resolveKey("")));
            prefsEditor.remove(RawDataKeys.resolveKey(""));

            prefsEditor.remove(StatsModel.resolveKey(""));

            prefsEditor.remove((RawDataKeys.resolveKey("")));
            prefsEditor.remove((StatsModel.resolveKey("")));

            prefsEditor.apply();

            // aw holds the score text. It stays null if this block throws before assigning it, and
            // the JSON body then gets null for it.
            String aw = null;
            try {
                String marksPerQuestion = prefs.getString((RawDataKeys.resolveKey("")), null);
                String dateFormat;

                // With a stored mark per question, the score is sumMarks minus mark times factor
                // for each counted answer. Example: mark 1, factor "0.25", 8 counted and a sum of
                // 30 give 28.0. Without a stored mark, queryScore supplies the score. Each branch
                // also picks the date pattern used below.
                if (marksPerQuestion != null && !marksPerQuestion.isEmpty()) {
                    float markPerQ = Float.parseFloat(marksPerQuestion);

                    String negMark = database.findString(acid, examid);
                    float negativeMark = 0;
                    if (negMark != null && !negMark.isEmpty()) {
                        negativeMark = Float.parseFloat(negMark);
                    }

                    float totalMarks = markPerQ * negativeMark;

                    // Deduct the per-answer penalty for every counted answer
                    int wrongCount = database.countIncorrect(acid, examid, section);
                    aw = String.valueOf(database.sumMarks(acid, examid, section) - totalMarks * wrongCount);
                    dateFormat = StatsModel.resolveKey("");
                } else {
                    aw = String.valueOf(database.queryScore(acid, examid, section));
                    dateFormat = RawDataKeys.resolveKey("");
                }

                final Date enterdate = new Date();
                // Date pattern from the branch above, formatted in English.
                final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                final String formattedDate = sdf.format(enterdate);

                // Score record with type 8 and status 2; unAttempted fills both the attempt count
                // and the points.
                ApiResponseKeys report = new ApiResponseKeys();
                report.setType(8);
                report.setAccountId((int) acid);
                report.setLessonId(examid);
                report.setDate(formattedDate);
                report.setScore(aw);
                report.setAttemptCount(unAttempted);
                report.setStatus(2);
                report.setOrder(0);
                report.setPoints(unAttempted);
                report.setAttemptNumber(section);
                databaseHandler.saveState(report);
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // Label, id text and attempts are read for the section and id pair to fill the request
            // body.
            String testLabel = databaseHandler.queryLabel(section, acid, examid);
            String sid = databaseHandler.queryStringByIds(section, acid, examid);
            partQuestions = databaseHandler.queryAttempts(section, acid, examid);

            JSONArray answerArray = new JSONArray();
            int qno, AnswerId;
            // One JSON object per saved attempt. Zero question or unit ids become JSON null. A
            // start time of 0 writes status 2 with a null time; any other start time writes status
            // 1 with the time. A null or empty remark becomes null. Duration, retry count and end
            // time are written for each attempt.
            for (int j = 0; j < partQuestions.length; j++) {

                qno = partQuestions[j].getSectionId();
                AnswerId = partQuestions[j].getAttemptId();

                int UnitId = partQuestions[j].getUnitId();

                int points = partQuestions[j].getPoints();
                long starttime = partQuestions[j].getStartTime();
                long duration = partQuestions[j].getDuration();
                long endtime = partQuestions[j].getEndTime();
                int retryCount = partQuestions[j].getRetryCount();
                String tr = partQuestions[j].getRemark();

                JSONObject answerObj = new JSONObject();
                answerObj.put(StatsModel.resolveKey(""), AnswerId);

                if (qno != 0) {
                    answerObj.put(RawDataKeys.resolveKey(""), qno);
                } else {
                    answerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                }

                if (UnitId != 0) {
                    answerObj.put(RawDataKeys.resolveKey(""), UnitId);
                } else {
                    answerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                }


                answerObj.put(RawDataKeys.resolveKey(""), points);

                if (starttime == 0) {
                    answerObj.put(StatsModel.resolveKey(""), 2);
                    answerObj.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
                } else {
                    answerObj.put(StatsModel.resolveKey(""), 1);
                    answerObj.put(RawDataKeys.resolveKey(""), starttime);
                }

                if (tr == null || tr.isEmpty()) {
                    answerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                } else if (tr.matches("")) {
                    answerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                } else {
                    answerObj.put(RawDataKeys.resolveKey(""), tr);
                }

                answerObj.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
                answerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);

                answerObj.put(RawDataKeys.resolveKey(""), duration);
                answerObj.put(StatsModel.resolveKey(""), retryCount);
                answerObj.put(RawDataKeys.resolveKey(""), endtime);

                answerArray.put(answerObj);
            }

            answerItems = databaseHandler.queryProducts(section, acid, examid);

            JSONArray productArray = new JSONArray();

            // One object per stored item. Rating, tax and bonus of 0, and a null unit, label or
            // vendor, become JSON null. The bonus is the item's minutes in seconds, so 9 becomes
            // 540. Every object ends with the constant 4.
            for (int j = 0; j < answerItems.length; j++) {

                int rating = answerItems[j].getRating();
                int reorder = answerItems[j].getReorder();

                int taxRating = answerItems[j].getTax();

                long price = answerItems[j].getPrice();
                int time = answerItems[j].getBonus();
                String vendor = answerItems[j].getVendor();
                answerItems[j].getCeiling();
                String dedication = answerItems[j].getUnit();
                String label = answerItems[j].getLabel();

                long bonus = TimeUnit.MINUTES.toSeconds(time);

                JSONObject AnswerObj = new JSONObject();
                if (rating == 0) {
                    AnswerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                } else {
                    AnswerObj.put(RawDataKeys.resolveKey(""), rating);
                }

                AnswerObj.put(StatsModel.resolveKey(""), reorder);

                if (taxRating == 0) {
                    AnswerObj.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
                } else {
                    AnswerObj.put(StatsModel.resolveKey(""), taxRating);
                }

                AnswerObj.put(RawDataKeys.resolveKey(""), price);

                if (dedication == null) {
                    AnswerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                } else {
                    AnswerObj.put(RawDataKeys.resolveKey(""), dedication);
                }

                if (label == null) {
                    AnswerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                } else {
                    AnswerObj.put(RawDataKeys.resolveKey(""), label);
                }

                if (bonus == 0) {
                    AnswerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                } else {
                    AnswerObj.put(RawDataKeys.resolveKey(""), bonus);
                }

                if (vendor == null) {
                    AnswerObj.put(StatsModel.resolveKey(""), JSONObject.NULL);
                } else {
                    AnswerObj.put(RawDataKeys.resolveKey(""), vendor);
                }

                AnswerObj.put(StatsModel.resolveKey(""), 4);

                productArray.put(AnswerObj);
            }

            JSONObject mTestObject = new JSONObject();
            // The test object holds the exam id, the attempt array, the item array or null, the
            // constant 8, label, id text, unAttempted, score and inCorrect. Zero or null values go
            // in as JSON null.
            mTestObject.put(RawDataKeys.resolveKey(""), examid);

            mTestObject.put(StatsModel.resolveKey(""), answerArray);

            // An empty item list puts JSON null instead of an empty array.
            if (productArray.length() == 0) {
                mTestObject.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
            } else {
                mTestObject.put(StatsModel.resolveKey(""), productArray);
            }

            mTestObject.put(RawDataKeys.resolveKey(""), 8);
            if (testLabel != null) {
                mTestObject.put(StatsModel.resolveKey(""), testLabel);
            } else {
                mTestObject.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
            }

            if (sid != null) {
                mTestObject.put(StatsModel.resolveKey(""), sid);
            } else {
                mTestObject.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
            }

            // A zero unAttempted is written as null, not 0.
            if (unAttempted != 0) {
                mTestObject.put(StatsModel.resolveKey(""), unAttempted);
            } else {
                mTestObject.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
            }

            if (aw != null) {
                mTestObject.put(StatsModel.resolveKey(""), aw);
            } else {
                mTestObject.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
            }

            // The test is on asecs, the minute figure, while inCorrect in seconds is what gets
            // written. So 30 seconds gives asecs 0 and a null entry.
            if (asecs != 0) {
                mTestObject.put(StatsModel.resolveKey(""), inCorrect);
            } else {
                mTestObject.put(RawDataKeys.resolveKey(""), JSONObject.NULL);
            }

            // The outer body pairs the section number with the test object.
            JSONObject postObj = new JSONObject();

            postObj.put(StatsModel.resolveKey(""), section);
            postObj.put(RawDataKeys.resolveKey(""), mTestObject);

            // Stored text appended to a fixed prefix and passed as the call's second argument; a
            // missing value becomes "null" in the concatenation.
            String acisse = prefs.getString((StatsModel.resolveKey("")), null);

            // Five-minute connect and read timeouts. build() is called twice, and only the client
            // from the second call, inside the Retrofit builder, is used.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(5L, TimeUnit.MINUTES);
            httpClient.readTimeout(5L, TimeUnit.MINUTES);
            httpClient.build();

            // Retrofit tries converters in the order they were added, so the scalars converter
            // handles plain String bodies before Gson.
            Retrofit retrofit =
                    new Retrofit.Builder()
                            .baseUrl("")
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(httpClient.build())
                            .build();

            ApiService apiService =
                    retrofit.create(ApiService.class);

            // enqueue runs the call off the main thread and delivers the reply to
            // ParticularTestCallback, which receives this activity.
            apiService.examAttemptBulkUpdate(postObj.toString(),
                    RawDataKeys.resolveKey("") + acisse)
                    .enqueue(new ParticularTestCallback(this));


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    // Builds the text for the current question from its text, answer and whichever optional parts are set
    public void buildHint() {
        // Reads questions[questionIndex - 1], so questionIndex must be at least 1; at 0 the index
        // is -1 and the catch leaves displayText unchanged. Each branch checks only the later
        // parts, so an earlier null part is appended as "null" by StringBuilder. Example: first
        // optional null, second set and third null takes the third branch and writes "null" in
        // place of the first. Counts without a case also leave displayText unchanged.
        try {
            if (questions[questionIndex - 1].getFirstOptional() == null && questions[questionIndex - 1].getSecondOptional() == null && questions[questionIndex - 1].getThirdOptional() == null) {
                // answerCount 0 and 1 give the same text; 2 swaps which label wraps the question
                // and the answer.
                switch (questions[questionIndex - 1].getAnswerCount()) {
                    case 0:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).toString();
                        break;
                    case 1:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).toString();
                        break;
                    case 2:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                }
            }
            else if (questions[questionIndex - 1].getSecondOptional() == null && questions[questionIndex - 1].getThirdOptional() == null) {
                switch (questions[questionIndex - 1].getAnswerCount()) {
                    case 0:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getFirstOptional()).append(StatsModel.getLabelA("")).toString();
                        break;
                    case 1:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getFirstOptional()).append(StatsModel.getLabelA("")).toString();
                        break;
                    case 2:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getFirstOptional()).append(StatsModel.getLabelA("")).toString();
                        break;
                    case 3:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getFirstOptional()).append(StatsModel.getLabelA("")).toString();
                        break;
                }
            }
            else if (questions[questionIndex - 1].getThirdOptional() == null) {
                switch (questions[questionIndex - 1].getAnswerCount()) {
                    case 0:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getFirstOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getSecondOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 1:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getFirstOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getSecondOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 2:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).toString();
                        break;
                    case 3:
                        displayText = new StringBuilder().insert(0, RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getQuestionText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getAnswerText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getFirstOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getSecondOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 4:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).toString();
                        break;
                }
            }
            else {
                switch (questions[questionIndex - 1].getAnswerCount()) {
                    case 0:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getThirdOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 1:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getThirdOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 2:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getThirdOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 3:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getThirdOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 4:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getThirdOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                    case 5:
                        displayText = new StringBuilder().insert(0, StatsModel.getLabelA("")).append(questions[questionIndex - 1].getQuestionText()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getAnswerText()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getFirstOptional()).append(RawDataKeys.getLabelB("")).append(questions[questionIndex - 1].getSecondOptional()).append(StatsModel.getLabelA("")).append(questions[questionIndex - 1].getThirdOptional()).append(RawDataKeys.getLabelB("")).toString();
                        break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Joins the current question's non-null parts with separators chosen by its part count.
    public void buildResultText() {
        // Reads questions[questionIndex] with no offset. The nesting tests the fifth, then fourth,
        // then third part for non-null, and getPartCount picks the separator order; counts without
        // a case leave displayText unchanged. Parts are joined with +, so a null middle part
        // becomes "null". Example: third null with fourth set takes the four-part layout and
        // writes "null" as its third part.
        try {
            if (questions[questionIndex].getThirdPart() != null || questions[questionIndex].getFourthPart() != null || questions[questionIndex].getFifthPart() != null) {
                if (questions[questionIndex].getFourthPart() != null || questions[questionIndex].getFifthPart() != null) {
                    if (questions[questionIndex].getFifthPart() != null) {
                        switch (questions[questionIndex].getPartCount()) {
                            // Every count from 0 to 5 gives the same five-part text.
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
                            // Counts 0, 1 and 3 share one separator order and 2 and 4 the other; 5
                            // has no case here.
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

    // Reads the saved values, gets a result code for them and updates the stored state accordingly.
    public void handleSubmitResult(){

        // ff from getColumnValue decides the outcome. 0 and 1 copy stored values into other keys,
        // clear three entries, set a flag false and open MCQExamDetailReport. 2 only clears and
        // finishes. Any other value leaves the progress dialog showing. The dialog comes from
        // submitReport, so a null progressDialog throws and is caught.
        try{

            // Four stored longs key getColumnValue, and optionSelected is also written back under
            // another key below.
            long qno = prefs.getLong(StatsModel.decodeStatsKey(""), 0);
            long math = prefs.getLong(RawDataKeys.decodeKey(""), 0);
            long physics = prefs.getLong(StatsModel.decodeStatsKey(""), 0);
            long optionSelected = prefs.getLong(RawDataKeys.decodeKey(""), 0);
            int ff = database.getColumnValue(physics, optionSelected, qno, math);

            if (ff == 0)
            {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                long correct = prefs
                        .getLong(StatsModel.decodeStatsKey(""), 0);
                int wrong = prefs.getInt(RawDataKeys.decodeKey(""), 0);

                prefsEditor.putInt(StatsModel.decodeStatsKey(""), wrong);
                prefsEditor.putLong(RawDataKeys.decodeKey(""),
                        correct);
                prefsEditor.putLong(StatsModel.decodeStatsKey(""), optionSelected);

                prefsEditor.remove(RawDataKeys.decodeKey(""));
                prefsEditor.remove(StatsModel.decodeStatsKey(""));
                prefsEditor.remove(RawDataKeys.decodeKey(""));
                prefsEditor.putBoolean(StatsModel.decodeStatsKey(""), false);

                prefsEditor.apply();
                // Opens the detail report and finishes, so pressing back on the report does not
                // return here.
                Intent k = new Intent();
                k.setClass(getApplicationContext(),
                        MCQExamDetailReport.class);
                startActivity(k);
                finish();
            }

            // Mirrors the 0 branch with the key calls swapped between RawDataKeys and StatsModel.
            if (ff == 1)
            {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                long correct = prefs.getLong(RawDataKeys.decodeKey(""), 0);
                int wrong = prefs.getInt(StatsModel.decodeStatsKey(""), 0);

                prefsEditor.putInt(RawDataKeys.decodeKey(""), wrong);
                prefsEditor.putLong(StatsModel.decodeStatsKey(""),
                        correct);
                prefsEditor.putLong(RawDataKeys.decodeKey(""),
                        optionSelected);

                prefsEditor.remove(StatsModel.decodeStatsKey(""));
                prefsEditor.remove(RawDataKeys.decodeKey(""));
                prefsEditor.remove(StatsModel.decodeStatsKey(""));
                prefsEditor.putBoolean(RawDataKeys.decodeKey(""), false);

                prefsEditor.apply();
                Intent k = new Intent();
                k.setClass(getApplicationContext(),
                        MCQExamDetailReport.class);
                startActivity(k);
                finish();
            }

            // 2 clears entries and finishes without opening the report.
            if (ff == 2){
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                prefsEditor.remove(StatsModel.decodeStatsKey(""));
                prefsEditor.remove(RawDataKeys.decodeKey(""));
                prefsEditor.remove(StatsModel.decodeStatsKey(""));
                prefsEditor.putBoolean(RawDataKeys.decodeKey(""), false);

                prefsEditor.apply();
                finish();
            }
        }

        catch (Exception e){
           e.printStackTrace();

        }

    }


    // Joins the options of the current question into displayText; the layout depends on which options are set and on getAnswerIndex().
    public void buildDisplayText(){
        // Picks the layout by which options are null: only A and B, then up to C, then up to D,
        // then all five; getAnswerIndex then picks the separator order. Indexes without a case
        // keep displayText. The third test does not check C, so a null C with D set is written as
        // "null".
        try {
            if (questions[questionIndex].getOptionC() == null && questions[questionIndex].getOptionD() == null && questions[questionIndex].getOptionE() == null){
                switch (questions[questionIndex].getAnswerIndex()){
                    case 0:
                        // Indexes 0 and 1 give the same text; 2 swaps the two separators.
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA() + Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("");
                        break;
                    case 1:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA() + Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("");
                        break;
                    case 2:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("");
                        break;
                }

            }else if (questions[questionIndex].getOptionC() != null && questions[questionIndex].getOptionD() == null && questions[questionIndex].getOptionE() == null){
                switch (questions[questionIndex].getAnswerIndex()){
                    case 0:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("") + questions[questionIndex].getOptionC() + TextDecoder.decode("");
                        break;
                    case 1:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("") + questions[questionIndex].getOptionC() + TextDecoder.decode("");
                        break;
                    case 2:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("") + questions[questionIndex].getOptionC() + TextDecoder.decode("");
                        break;
                    case 3:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("") + questions[questionIndex].getOptionC() + TextDecoder.decode("");
                        break;
                }

            }else if (questions[questionIndex].getOptionD() != null && questions[questionIndex].getOptionE() == null){
                switch (questions[questionIndex].getAnswerIndex()){
                    case 0:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("") + questions[questionIndex].getOptionC() + TextDecoder.decode("") + questions[questionIndex].getOptionD()+ Comment.decode("");
                        break;
                    case 1:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("") + questions[questionIndex].getOptionC() + TextDecoder.decode("") + questions[questionIndex].getOptionD()+ Comment.decode("");
                        break;
                    case 2:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("");
                        break;
                    case 3:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("") + questions[questionIndex].getOptionC() + TextDecoder.decode("") + questions[questionIndex].getOptionD()+ Comment.decode("");
                        break;
                    case 4:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("");
                        break;
                }

            }else {
                switch (questions[questionIndex].getAnswerIndex()){
                    case 0:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("") +questions[questionIndex].getOptionE() + Comment.decode("");
                        break;
                    case 1:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("") +questions[questionIndex].getOptionE() + Comment.decode("");
                        break;
                    case 2:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("") +questions[questionIndex].getOptionE() + Comment.decode("");
                        break;
                    case 3:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("") +questions[questionIndex].getOptionE() + Comment.decode("");
                        break;
                    case 4:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("") +questions[questionIndex].getOptionE() + Comment.decode("");
                        break;
                    case 5:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("") +questions[questionIndex].getOptionE() + Comment.decode("");
                        break;
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    // Builds the text of the current question from its parts; the separators depend on the part count and variant.
    public void buildQuestionText() {
        // Reads questions[questionIndex - 1], so questionIndex must be at least 1. The lead and
        // middle texts are always joined, and the first, second and third parts join in as far as
        // the null tests allow. getVariant chooses the separators. Variants without a case keep
        // displayText, and a null part reached by a later branch is written as "null".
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
        // Stores the language before building the context. From API 24 a new configuration context
        // is returned. Below that, the given context's resources are updated in place and that
        // same context comes back.
        prefsEditor.putString(RawDataKeys.lookupRawKey(""), language);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(c, language);
        } else {
            return updateContextLocale(c, language);
        }


    }

    // Builds the display text of the current question from as many options as it has set.
    public void buildAnswerMessage() {
        // Reads questions[questionIndex - 1]. It joins option1 and option2, then option3 to
        // option5 as far as the null tests reach, with getAnswerType picking the separators. A
        // type without a case keeps displayText, and a null option3 with option4 set is joined as
        // "null".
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

    /**
     * Each call makes a new non-cancelable dialog in the dialog field, so only the latest one can
     * be reached for dismissal through ParticularTestDismissClickListener.
     */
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

    // Builds the display text from however many options the current question has
    public void buildDisplayText2() {
        // Called when scoreValue is 1. It uses the same option cascade as buildDisplayText on
        // questions[questionIndex], with separators from StatsModel and RawDataKeys. A null C with
        // D set is joined as "null", and an index without a case keeps displayText.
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

    /**
     * Stops timer and dismisses any open dialog.
     * Safely releases resources before ending the exam session.
     */
    public void stopTimerAndDialog(){
        // countDownTimer keeps running here. The report is only sent when isNetworkAvailable
        // returns true; otherwise its toast is the only feedback.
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
            if (isNetworkAvailable()) {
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
        // Non-cancelable, so the user must choose: SectionEndYesClickListener handles yes and
        // DismissDialogClickListener6 handles no. The dialog is kept in confirmDialog so
        // stopTimerAndDialog can close it.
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
            cancelButton.setOnClickListener(new DismissDialogClickListener6(this));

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
        // length >= 0 holds for any array, so only a null questions, which throws and is caught,
        // stops this method. It shows the previous question: the WebViews are looked up and set up
        // again as in onCreate, both indices drop by one, the builder for scoreValue runs, and the
        // three pages reload. Example: questionIndex 3 becomes 2, questions[2] is shown, and the
        // header number is 3.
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
                // Both indices drop before any read. At 0 they become -1, the array read throws,
                // and the catch leaves them at -1.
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
                // remainingMillis is the value loaded in loadTestResults, placed in the header as
                // in the first render.
                long millisInFuture = remainingMillis;

                // Display detail content if available
                if (this.questions[this.questionIndex].getDetailText() != null &&
                        !this.questions[this.questionIndex].getDetailText().isEmpty()) {
                    // Show detail content
                    this.detailWebView.setVisibility(View.VISIBLE);
                    this.contentDivider.setVisibility(View.VISIBLE);
                    // The detail page is a prefix, the wrapped detail text and a footer, loaded
                    // with the same argument order as in loadTestResults.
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
                // The header carries the one-based question number, remainingMillis and the
                // question text between wrapper strings.
                String headerPrefix = RawDataKeys.decode("");
                String questionHeader = StatsModel.decode("") + questionNumber + RawDataKeys.decode("")
                        + millisInFuture + StatsModel.decode("") + articleCode + RawDataKeys.decode("");
                String questionFooter = StatsModel.decode("");
                this.firstWebView.loadDataWithBaseURL(RawDataKeys.decode(""),
                        headerPrefix + questionHeader + questionFooter, StatsModel.decode(""), "", null);

                // Display answer options
                String answerPrefix = RawDataKeys.decode("");
                // Uses the displayText just built for the new index.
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
        // Same dialog layout as showEndSectionDialog with the end-exam message; yes goes to
        // ParticularTestStopClickListener.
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
        // Locale.setDefault changes the default for the whole process, not just this context.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        // Update resource configuration
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // The public locale field is set directly. updateConfiguration below applies it to these
        // resources in place, and the same context is returned.
        configuration.locale = locale;

        // Handle RTL layout if supported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Layout direction follows the locale, so right-to-left languages get a mirrored
            // layout.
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
        // Sets the language on the base context's resources in place and stores the code in
        // preferences. The configuration from getResources() is changed and then applied to the
        // base resources. Failures are printed.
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
        // Returns a new context whose configuration carries the locale and its layout direction.
        // Callers must use the returned context, as onCreate does when it takes resources from it.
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
        // Rebuilds resultRows from answers, one row per answer with result, score and time as
        // text. gridView must already be set, as showQuestionDialog does first; otherwise the
        // adapter call throws and is caught.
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
            // A new QuestionAdapter is set on each call instead of refreshing the old one.
            this.gridView.setAdapter(questionAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
