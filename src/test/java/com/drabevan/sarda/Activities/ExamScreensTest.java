package com.drabevan.sarda.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.ModuleDownload.ContentAdapter;
import com.drabevan.sarda.ModuleDownload.ContentListActivity1;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// The MCQ and sectioned test screens. They read ModuleDownload.ContentAdapter.records, so they join the build (and
// this test the test compile: pom.xml testExcludes) together with ContentAdapter.
@RunWith(RobolectricTestRunner.class)
public class ExamScreensTest {

    // Every preference key is hidden (""), so the ids the screens read are 0: the exam is stored under exam 0, section 0.
    @Before
    public void storeExam() throws Exception {
        JSONArray sections = new JSONArray().put(new JSONObject().put("sectionId", 0).put("timeLimit", 60)
                .put("instructions", "Answer every question").put("totalMarks", "20"));
        JSONArray questions = new JSONArray()
                .put(question(1, "What is 2+2", "three", "four").put("description", "Add the numbers"))
                .put(question(2, "What is 3+3", "six", "five"));
        db().importModules(sections, 0, 0, "Maths", 1, 2, 0, questions, new JSONArray());
    }

    private static JSONObject question(int id, String text, String first, String second) throws Exception {
        return new JSONObject().put("sectionId", 0).put("questionId", id).put("index", id).put("questionText", text)
                .put("question", text).put("stem", text).put("detail", first).put("partA", second)
                .put("optionA", first).put("optionB", second).put("timeLimit", 60).put("answer", "2");
    }

    private static DatabaseHelper db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    private static void clearPreferences() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static void sectionRows(int count) {
        ContentAdapter.records = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ContentAdapter.records.add(new HashMap<>());
        }
    }

    private static String page(WebView view) {
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // The hidden language key holds a string once set, so onCreate stops at the first number it reads, right after
    // showing the layout; the test looks the views up as the rest of onCreate would.
    private static renderTest openMcqTest(ActivityController<renderTest> controller) {
        renderTest test = controller.setup().get();
        assertNotNull(test.findViewById(R.id.webView1));
        assertNull(test.questionWebView);
        test.messageView = test.findViewById(R.id.timerText);
        test.secondaryTimerView = test.findViewById(R.id.timerTextsectionq1q);
        test.rootView = test.findViewById(R.id.kq);
        test.backButton = test.findViewById(R.id.back);
        test.actionButton = test.findViewById(R.id.save_section);
        test.button = test.findViewById(R.id.go_to_btn);
        test.nextButton = test.findViewById(R.id.next);
        test.questionWebView = test.findViewById(R.id.webView1);
        test.descriptionWebView = test.findViewById(R.id.webView11);
        test.answerWebView = test.findViewById(R.id.webView2);
        test.databaseHelper = new DatabaseHelper(test);
        test.answerList = new ArrayList<>();
        test.button.setOnClickListener(new GoToButtonListener(test));
        test.nextButton.setOnClickListener(new NextQuestionListener(test));
        test.backButton.setOnClickListener(new PreviousQuestionListener(test));
        test.actionButton.setOnClickListener(new RenderTestClickListener(test));
        clearPreferences();
        return test;
    }

    @Test
    public void mcqTestShowsQuestionsRecordsAnswersAndStoresThemWhenTheSectionIsSubmitted() {
        sectionRows(2);
        ActivityController<renderTest> controller = Robolectric.buildActivity(renderTest.class);
        renderTest test = openMcqTest(controller);

        test.loadExam();
        assertEquals(2, test.questions2.length);
        assertEquals(60, test.countdownTarget);

        test.button.performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView1);
        grid.performItemClick(null, 0, 0);
        assertTrue(page(test.questionWebView).contains("What is 2+2"));
        assertTrue(page(test.answerWebView).contains("three"));

        test.getSomeString(2);
        assertEquals(2, test.resultItems[0].getChoice());
        test.nextButton.performClick();
        assertTrue(page(test.questionWebView).contains("What is 3+3"));
        test.backButton.performClick();
        assertTrue(page(test.questionWebView).contains("What is 2+2"));
        assertEquals(android.view.View.VISIBLE, test.descriptionWebView.getVisibility()); // its description again
        assertTrue(page(test.descriptionWebView).contains("Add the numbers"));
        test.nextButton.performClick();

        controller.pause(); // the answers given so far are kept
        clearPreferences();
        test.actionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();

        assertTrue(test.isFinishing());
        Attempt[] stored = db().queryAttempts(test.questions2[0].getQuestionId(), 0, 0);
        assertEquals(2, stored.length);
        assertEquals(2, stored[0].getChoice());
        assertEquals(0, stored[1].getChoice());
        // the attempt recorded as the screen was left counts when the test is started again (StartTestClickListener2)
        assertEquals(1, db().countAttempts(0, 0));
    }

    // an exam whose questions were never downloaded says so instead of stopping in its own catch
    @Test
    public void anMcqTestWithNoStoredQuestionsSaysSo() {
        db().getWritableDatabase().execSQL("DELETE FROM questions");
        renderTest test = openMcqTest(Robolectric.buildActivity(renderTest.class));
        test.loadExam();
        assertEquals(test.resources.getString(R.string.particulartestActivity_Coming_Soon), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void examTimerCountsDownAndAtTimeOutTriesToEndTheExam() {
        renderTest test = openMcqTest(Robolectric.buildActivity(renderTest.class));
        test.loadExam();
        clearPreferences();

        test.startCountdownFromPrefs();
        idle(2); // a tick on start, then one a second
        assertEquals(57, test.countdownTarget);
        assertTrue(test.messageView.getText().toString().startsWith(test.resources.getString(R.string.particulartestActivity_Exam_Time)));

        idle(60);
        assertEquals(test.resources.getString(R.string.particulartestActivity_TIME_UP), test.messageView.getText().toString());
        assertNull(test.retryTimer);
        // ending the exam asks for the connectivity service by its hidden name: the code's own catch keeps the screen
        assertFalse(test.isFinishing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    // the content list's adapter as the list screen binds it: binding a row hands it its preferences
    private static ContentAdapter boundAdapter() {
        ContentListActivity1 list = Robolectric.buildActivity(ContentListActivity1.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView1);
        rows.setLayoutManager(new LinearLayoutManager(list));
        ContentAdapter adapter = new ContentAdapter(list, List.of(new DownloadEntry()), rows);
        rows.setAdapter(adapter);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        clearPreferences();
        return adapter;
    }

    // The exam-window check (ServerTimeCheckTask, ContentDateCheckTask) reads its dates and ids under the same hidden
    // key, so it stops before counting; its counts are taken here as it takes them, over the attempts that the
    // server's progress reply stored.
    @Test
    public void theExamWindowCheckCountsTheStoredAttemptsStartedWithinItsTimes() {
        boundAdapter().onProgressResponse("{\"\":[{\"examId\":0,\"sectionId\":0,\"userId\":0,\"startedAt\":10},"
                + "{\"examId\":0,\"sectionId\":0,\"userId\":0,\"startedAt\":90}]}");
        DatabaseHelper db = db();
        assertEquals(1, db.countFreeLessons(0, 0, 0, 50, 0));
        assertEquals(2, db.countPaidLessons(0, 0, 0, 100));
        assertEquals(2, db.countDownloads(0, 0, 0, 0, 0));
        assertEquals(2, db.countAttempts(0, 0, 0, 0));
    }

    @Test
    public void theStoredExamsInformationIsShownAndItsStartOpensItsSections() {
        ContentAdapter adapter = boundAdapter();
        MediaRecord licence = new MediaRecord(); // the course's licence, stored as the app stores it
        licence.setSerialKey("");
        licence.setDeviceId(0);
        db().insertMediaRecord(licence);

        adapter.showExamInfo();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Maths", text(info, R.id.Exam_Name_));
        assertEquals("20", text(info, R.id.Total_Marks_exam));
        assertEquals("Answer every question", text(info, R.id.exam_instructions));

        // the start finds the exam's stored section; the list of sections then stores the exam's name under the
        // hidden key and reads a number from it, which stops there
        info.findViewById(R.id.start_exam).performClick();
        assertEquals(1, adapter.examSections.length);
    }

    // the first question answered with option 2 (its right one), the second left unanswered, then submitted
    private static renderTest answerFirstQuestionAndSubmit() {
        renderTest test = openMcqTest(Robolectric.buildActivity(renderTest.class));
        test.loadExam();
        test.button.performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        clearPreferences();
        test.getSomeString(2);
        test.syncData(); // the answers are stored; the request stops at the hidden base address
        return test;
    }

    @Test
    public void acceptedSubmissionStoresTheResultAndOpensTheScoreReport() {
        renderTest test = answerFirstQuestionAndSubmit();
        assertTrue(test.loadingDialog.isShowing());

        new RenderTestCallback(test).onResponse(null, Response.success("{}"));
        assertFalse(test.loadingDialog.isShowing());
        assertEquals(1, db().getExams().length);
        assertEquals(MCQExamDetailReport.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertTrue(test.isFinishing());
    }

    private static MCQReportActivity openReview() {
        ActivityController<MCQReportActivity> controller =
                Robolectric.buildActivity(MCQReportActivity.class, new Intent().putExtra("", 0));
        assertThrows(ClassCastException.class, controller::create); // as in ExamsTest: the hidden keys' clash
        MCQReportActivity review = controller.get();
        review.myWebView = review.findViewById(R.id.webViewReport);
        review.getQuestions();
        review.loadReportHtml();
        return review;
    }

    @Test
    public void theReviewCountsTheQuestionAnsweredInTheTest() {
        answerFirstQuestionAndSubmit();
        MCQReportActivity review = openReview();
        assertEquals(1, review.count);
        assertEquals(1, review.rightCount);
    }

    @Test
    public void theReviewFindsTheAnswersAfterTheExamIsDownloadedAgain() throws Exception {
        answerFirstQuestionAndSubmit();
        storeExam(); // the questions are stored again, under new row ids
        assertEquals(1, openReview().rightCount);
    }

    // results come from the server too, for exams whose questions this device never stored
    @Test
    public void theScoreChartOpensWhenAnExamWithAResultHasNoStoredQuestions() throws Exception {
        db().importJson(new JSONArray().put(new JSONObject().put("examId", 5)));
        MCQReportActivity review = openReview();
        review.showScoreChart();
        assertNotNull(shadowOf(review).getNextStartedActivity());
    }

    // As with the MCQ screen, onCreate stops at the first number read from the hidden keys.
    private static particularTestActivity openSectionedTest() {
        particularTestActivity test = Robolectric.buildActivity(particularTestActivity.class).setup().get();
        assertNull(test.firstWebView);
        test.elapsedTextView = test.findViewById(R.id.timerText);
        test.titleText = test.findViewById(R.id.timerTextsectionq1q);
        test.contentDivider = test.findViewById(R.id.kq);
        test.retryButton = test.findViewById(R.id.save_section);
        test.previousButton = test.findViewById(R.id.back);
        test.nextButton = test.findViewById(R.id.next);
        test.firstWebView = test.findViewById(R.id.webView1);
        test.answerView = test.findViewById(R.id.webView2);
        test.detailWebView = test.findViewById(R.id.webView11);
        test.database = new DatabaseHelper(test);
        test.questionMaps = new ArrayList<>();
        test.resultRows = new ArrayList<>();
        test.nextButton.setOnClickListener(new NextQuestionClickListener(test));
        clearPreferences();
        return test;
    }

    private static particularTestActivity answerFirstQuestionAndEndSection() {
        particularTestActivity test = openSectionedTest();
        test.loadTestResults();
        assertEquals(2, test.questions.length);
        assertTrue(page(test.answerView).contains("three"));
        test.getSomeString(1);
        test.nextButton.performClick();
        assertTrue(page(test.firstWebView).contains("What is 3+3"));
        clearPreferences();
        test.onPause(); // keeps the answers
        new ActionClickListener2(test).onClick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        return test;
    }

    // leaving the screen keeps the answers given so far, whichever question was answered
    @Test
    public void pausingASectionKeepsItsAnswersWhenTheFirstQuestionIsUnanswered() {
        particularTestActivity test = openSectionedTest();
        test.loadTestResults();
        test.nextButton.performClick();
        test.getSomeString(2);
        clearPreferences();
        test.onPause();
        Attempt[] stored = db().queryAttempts(0, 0, 0);
        assertEquals(2, stored.length);
        assertEquals(2, stored[1].getChoice());
    }

    @Test
    public void sectionedTestReturnsToTheSectionListAfterASectionAndTriesToSubmitAfterTheLast() {
        sectionRows(2);
        particularTestActivity first = answerFirstQuestionAndEndSection();
        assertTrue(first.isFinishing());
        assertEquals(1, db().queryAttempts(0, 0, 0)[0].getChoice());

        sectionRows(1);
        particularTestActivity last = answerFirstQuestionAndEndSection();
        // the last section submits the exam, which first asks for the connectivity service by its hidden name
        assertFalse(last.isFinishing());
        assertNull(last.progressDialog);
    }
}
