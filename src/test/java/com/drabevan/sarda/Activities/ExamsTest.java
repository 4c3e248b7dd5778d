package com.drabevan.sarda.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.github.barteksc.pdfviewer.PDFView;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;

// Theory papers and the MCQ review; the test screens themselves are in ExamScreensTest.
@RunWith(RobolectricTestRunner.class)
public class ExamsTest {

    private static void clearPreferences() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static String page(WebView view) {
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void theoryPaperIsPickedAndItsUploadGoesThroughTheCodesPath() throws Exception {
        Upload_TheoryPaper paper = Robolectric.buildActivity(Upload_TheoryPaper.class).setup().get();
        assertNull(paper.pdfView); // onCreate stops at the first number read from the hidden keys
        paper.pdfView = paper.findViewById(R.id.pdfView);
        paper.progressBar = paper.findViewById(R.id.progressBar);
        paper.helper = new DatabaseHelper(paper);
        clearPreferences();
        File sheet = new File(paper.getCacheDir(), "answers.pdf");
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(sheet));
        document.open();
        document.add(new Paragraph("Answer 1"));
        document.close();

        // the picked path is kept; the file-name check after it splits at a hidden separator and stops there
        new PaperFileSelectionListener(paper).onSelectedFilePaths(new String[]{sheet.getPath()});
        assertEquals(sheet.getPath(), paper.filePath);

        // the upload builds its request up to the hidden base address; the progress bar stays up
        paper.uploadFile(paper.filePath);
        assertEquals(View.VISIBLE, paper.progressBar.getVisibility());

        // the attempt the server returns names the stored sheet: it is shown
        new UploadCallback(paper).onResponse(null, Response.success("{\"\":{\"\":\"answers-1.pdf\"}}"));
        assertEquals(paper.resources.getString(R.string.Upload_TheoryPaper_File_Uploaded), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((PDFView) paper.pdfView).getPageCount());
        assertEquals(View.INVISIBLE, paper.progressBar.getVisibility());

        // a failed upload whose answer cannot be read still tells the user the service failed
        new UploadTheoryPaperCallback3(paper).onResponse(null, Response.error(502, ResponseBody.create(null, "Bad gateway")));
        assertEquals(paper.resources.getString(R.string.MainActivity_Error_In_Service),
                ((TextView) paper.msgDialog.findViewById(R.id.text_msg)).getText().toString());
    }

    private static TrackInfo answered(String question, int chosen, int correct) {
        TrackInfo answer = new TrackInfo();
        answer.setArtist(question);
        answer.setYear(chosen);
        answer.setLevel(correct);
        return answer;
    }

    @Test
    public void reviewCountsRightWrongAndUnansweredQuestions() {
        ActivityController<MCQReportActivity> controller =
                Robolectric.buildActivity(MCQReportActivity.class, new Intent().putExtra("", 0));
        // this onCreate has no catch: the hidden keys' clash ends it
        assertThrows(ClassCastException.class, controller::create);
        MCQReportActivity review = controller.get();
        review.myWebView = review.findViewById(R.id.webViewReport);
        review.questions = new TrackInfo[]{answered("right one", 2, 2), answered("wrong one", 1, 3),
                answered("skipped one", 0, 4)};

        review.loadReportHtml();
        assertEquals(2, review.count);
        assertEquals(1, review.rightCount);
        assertTrue(review.html.contains("right one") && review.html.contains("wrong one") && review.html.contains("skipped one"));
        assertTrue(review.html2.contains("right one") && !review.html2.contains("wrong one"));
        assertTrue(review.html3.contains("wrong one") && review.html3.contains("skipped one") && !review.html3.contains("right one"));

        new ReportClickListener(review).onClick(null);
        assertEquals("3" + "2" + "1" + "33", page(review.myWebView)); // questions, answered, right, percent

        // back goes to the score page, whose counting comes after a number read from the hidden keys
        new ClearHistoryClickListener(review).onClick(null);
        Intent back = shadowOf(review).getNextStartedActivity();
        MCQExamDetailReport score = Robolectric.buildActivity(MCQExamDetailReport.class, back).setup().get();
        assertEquals("", ((TextView) score.findViewById(R.id.ansRightAns)).getText().toString());
    }
}
