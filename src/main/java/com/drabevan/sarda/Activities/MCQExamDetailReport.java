/*
 * Shows the result of one MCQ exam attempt: answered, correct and wrong counts, a percentage
 * score, time taken, total marks and a pie chart. onCreate first applies the stored language, then
 * tags Crashlytics with values from preferences. It then reads the paper id, student id and
 * attempt number and uses DatabaseHelper to fetch the time, marks and per-question records for
 * that attempt. Those records drive every count and the chart. setLanguage and updateLocale both
 * write through prefsEditor, so that editor must exist before either runs. The back, home and
 * details buttons each pass this activity to their own listener class.
 */
package com.drabevan.sarda.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner;
import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.CountryCodeKeys;
import com.drabevan.sarda.database.DatabaseHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MCQExamDetailReport extends AppCompatActivity {
    /**
     * Running totals filled by the loop in onCreate. They start at zero for each activity
     * instance.
     */
    int answeredCount = 0, correctCount = 0, attempts;
    float totalMarks;
    private static final String EMPTY_TEXT = "";
    public String label;
    public TrackInfo[] results;
    public ProductItem[] details;
    public AddressRecord[] addresses;
    public static final String EMPTY = "";
    public int timeTakenSeconds = 0;
    DatabaseHelper scoreCalculator;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    FirebaseCrashlytics crashlytics;
    Resources resources;
    private Context baseContext;
    String language;
    public Locale locale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try
        {
            // Keep the screen on while the report is shown
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            prefsEditor = getSharedPreferences(EMPTY, MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY, MODE_PRIVATE);
            language = prefs.getString(CountryCodeKeys.decode(""),null);
            // When no language is stored, the code falls back to EMPTY and applies it here, and
            // the next line applies the same value again.
            if (language==null){
                language = EMPTY;
                setLanguage(EMPTY);
            }
            setLanguage(language);
            // The resources field comes from the returned context, not from this activity's own;
            // on API 24 and up that is a separate configured context.
            baseContext = updateLocale(MCQExamDetailReport.this, language);
            resources = baseContext.getResources();
            setContentView(R.layout.redirect_report);
            // crashlytics
            final Date currentTime = new Date();
            // Crash reports are tagged with the stored student id (0 when absent), two stored
            // strings, a constant flag and the current time formatted with an English-locale
            // pattern.
            SimpleDateFormat sdf = new SimpleDateFormat(RequestSigner.decode(""), Locale.ENGLISH);
            String currentDateTime = sdf.format(currentTime);
            String mobileNo = prefs.getString(CountryCodeKeys.decode(""),null);
            String email = prefs.getString(RequestSigner.decode(""),null);
            String studentId = String.valueOf(prefs.getLong(CountryCodeKeys.decode(""),0));
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(studentId);
            assert mobileNo != null;
            crashlytics.setCustomKey(RequestSigner.decode(""), mobileNo);
            assert email != null;
            crashlytics.setCustomKey(CountryCodeKeys.decode(""), email);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(RequestSigner.decode(""), currentDateTime);

            scoreCalculator = new DatabaseHelper(getApplicationContext());
            // The attempt number, paper id and student id read here key every database lookup
            // below, and each defaults to 0 when absent.
            attempts = prefs.getInt(CountryCodeKeys.decode(""), 0);
            long paperId = prefs.getLong(RequestSigner.decode(""),0);
            long studentID = prefs.getLong(CountryCodeKeys.decode(""),0);
            // The returned integer is treated as seconds further down, and totalMarks is displayed
            // exactly as read, without rounding.
            timeTakenSeconds = scoreCalculator.getIntValueAlt(paperId,studentID,attempts);
            totalMarks = scoreCalculator.queryRatio(paperId, studentID,attempts);
            TextView tvNoAttempt = (TextView) findViewById(R.id.ansNoOfQuestions);
            TextView tvTotalMarksObtained = (TextView) findViewById(R.id.total_marks_obtained);
            TextView tvCorrect = (TextView) findViewById(R.id.ansRightAns);
            TextView tvTotalQuestions = (TextView) findViewById(R.id.anstotalQuestions);
            TextView tvTimeTaken = (TextView) findViewById(R.id.ansTimeTaken);
            TextView tvWrong = (TextView) findViewById(R.id.ansWrongAns);
            TextView tvScore = (TextView) findViewById(R.id.ansScore);
            Button homeButton = (Button) findViewById(R.id.homeButtonSMN);
            Button backButton = (Button) findViewById(R.id.backButtonSMN);
            backButton.setOnClickListener(new ReportCloseClickListener(this));
            homeButton.setOnClickListener(new MCQReportHomeClickListener(this));


            try {
                // If this lookup throws, results stays null and the loop below throws as well; the
                // outer catch only prints it, leaving the later views unset.
                results = scoreCalculator.getTrackInfos(attempts,paperId, studentID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < results.length; i++) {
                // getYear is compared as the student's answer and getLevel as the correct one. A
                // positive getYear counts as answered, and a nonzero getYear equal to getLevel
                // counts as correct.
                if (results[i].getYear() > 0) {
                    answeredCount++;
                }
                int studentAnswer = results[i].getYear();
                int correctAnswerId = results[i].getLevel();

                // check and increment correct answers
                if (studentAnswer != 0 && correctAnswerId == studentAnswer) {
                    correctCount = correctCount + 1;
                }
            }

            // Example: 10 records, 7 with a positive answer and 5 of those matching, give 3
            // unanswered and 2 wrong.
            int unanswredCount = results.length - answeredCount;
            int wrongCount = answeredCount - correctCount;
            tvNoAttempt.setText(EMPTY + answeredCount);
            tvCorrect.setText(EMPTY + correctCount);
            tvWrong.setText(EMPTY + wrongCount);
            // Integer division truncates the percentage: 5 of 10 gives 50, and 2 of 3 gives 66. At
            // least one record is needed for this division.
            tvScore.setText((((correctCount * 100) / (results.length)) + RequestSigner.decode(""))); //String view So first converted into string.
            tvTotalQuestions.setText(EMPTY + results.length);
            // When the time is 0, the time view keeps the text from its layout.
            if(timeTakenSeconds != 0){
                // Example: 3725 seconds become 3725000 ms, giving hour 1, min 2 and sec 5. The
                // hour value wraps at 24.
                int millis = (int) TimeUnit.SECONDS.toMillis(timeTakenSeconds);
                NumberFormat f = new DecimalFormat(CountryCodeKeys.decode(""));
                long hour = (millis / (1000 * 60 * 60)) % 24;
                long min = (millis / (1000 * 60)) % 60;
                long sec = (millis / 1000) % 60;
                tvTimeTaken.setText(f.format(hour) + RequestSigner.decode("") + f.format(min) + CountryCodeKeys.decode("") + f.format(sec) + RequestSigner.decode(""));
            }
            tvTotalMarksObtained.setText("" + totalMarks);
            PieChart chart = (PieChart) findViewById(R.id.chart);
            // Initializing data
            ArrayList<Entry> vals = new ArrayList<>();
            // Entries take the value-and-x-index form. Indexes 0, 1 and 2 pair in order with the
            // three colours and labels: correct is magenta, wrong is blue and unanswered is red.
            vals.add(new Entry(correctCount, 0));
            vals.add(new Entry(wrongCount, 1));
            vals.add(new Entry(unanswredCount, 2));
            // Initializing colors for the entries
            int[] colors = {Color.rgb(255, 0, 255), Color.rgb(0, 0, 255), Color.rgb(255, 0, 0)};
            ArrayList<Integer> colorsArray = new ArrayList<>();
            for (int c : colors) {
                colorsArray.add(c);
            }
            // Initializing piedataset
            PieDataSet set = new PieDataSet(vals, EMPTY_TEXT);
            ArrayList<String> labels = new ArrayList<>();
            // The labels are empty and the legend is disabled, so slices are told apart only by
            // colour and value text.
            labels.add(EMPTY_TEXT);
            labels.add(EMPTY_TEXT);
            labels.add(EMPTY_TEXT);
            PieData data = new PieData(labels, set);
            // Slice values are rendered by ReportPercentFormatter, which is given this activity
            // and a DecimalFormat.
            data.setValueFormatter(new ReportPercentFormatter(MCQExamDetailReport.this,new DecimalFormat(CountryCodeKeys.decode(""))));
            // Settings for dataset
            set.setColors(colorsArray);
            set.setValueTextSize(27);
            // Settings for chart
            chart.setDescription(EMPTY_TEXT);
            chart.getLegend().setEnabled(false);
            chart.setData(data);
            // Slices animate along the Y axis over 5000 ms.
            chart.animateY(5000);
            ((Button) findViewById(R.id.btn_details)).setOnClickListener(new ReportLauncher(this));
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Uses the deprecated locale field to change the shared Resources configuration in place, and
     * also sets the layout direction on API 17 and up.
     */
    @SuppressWarnings("deprecation")
    public Context setLocaleLegacy(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    public Context createLocaleContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        // Only resources read through the returned context are guaranteed to use the new locale.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    @Override
    public void onBackPressed() {
        // Logs and closes the report without calling super or starting another screen, so the
        // activity below it in the stack is shown again.
        Log.e(RequestSigner.decode(""), CountryCodeKeys.decode(""));
        finish();
    }

    /**
     * Saves the code, then updates the base context's resources in place so that resources read
     * later through this activity use the locale. Any error is only printed.
     */
    public void setLanguage(String language) {
        try {
            Resources resources = getResources();
            locale = new Locale(language);
            prefsEditor.putString(RequestSigner.decode(""), language);
            prefsEditor.apply();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Stores the code under a second key, then returns a new context from createLocaleContext on
     * API 24 and up, or the same context after setLocaleLegacy has updated it.
     */
    public Context updateLocale(Context c, String languageCode) {
        prefsEditor.putString(CountryCodeKeys.decode(""), languageCode);
        prefsEditor.apply();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? createLocaleContext(c,languageCode) : setLocaleLegacy(c,languageCode);
    }

}
