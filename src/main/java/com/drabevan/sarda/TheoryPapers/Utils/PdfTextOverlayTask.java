/*
 * Makes a PDF searchable: each page is rendered to a bitmap, on-device text recognition runs on
 * it, and the recognized words are stamped back as invisible text at their positions. openPdf must
 * run before execute, since onPreExecute and doInBackground read the page count from the renderer
 * it creates. doInBackground copies the input into a folder on external storage and opens a
 * PdfReader and PdfStamper on the copy. It then renders each page of the original with PdfRenderer
 * and writes that page's words into the copy's over-content. onPostExecute closes stamper, reader
 * and renderer, then hands the output file to MainActivityPdf.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.google.firebase.ml.vision.text.RecognizedLanguage;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.drabevan.sarda.Models.ContactCard;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.TheoryPapers.ImagesToPDF.MainActivityPdf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class PdfTextOverlayTask extends AsyncTask<Void, Integer, Boolean> {
    private File inputFile;
    /**
     * The descriptor, renderer and currently open page are created by openPdf and renderPage and
     * released together in releaseRenderer.
     */
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer renderer;
    private PdfRenderer.Page currentPage;
    boolean done;
    File outputFile;
    PdfStamper stamper;
    PdfReader reader;

    private int pageCount;

    private MainActivityPdf activity;

    public PdfTextOverlayTask(File pdf, MainActivityPdf activity) {
        this.inputFile = pdf;
        this.activity = activity;
        counter = 0;
    }

    private int counter;

    /**
     * Closes in order: the stamper, which writes the stamped PDF, then the reader, then the
     * renderer. A failure in one step is printed and the next steps still run.
     */
    void closeResources() {
        if (stamper != null) {
            try {
                stamper.close();
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (reader != null) {
            reader.close();
        }

        try {
            releaseRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The page index i is 1-based, as PdfStamper expects. The renderer page that produced the
     * bitmap must still be open in currentPage, because its height is used for positioning.
     */
    private void overlayText(Bitmap bitmap, int i) throws InterruptedException, ExecutionException {
        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);
        FirebaseVisionTextRecognizer recognizer = createRecognizer();

        Task<FirebaseVisionText> result = recognizer.processImage(image);

        // to assume synchronous behavior, wait for task to complete
       FirebaseVisionText resultText = Tasks.await(result);

        if (resultText != null) {
            // Over-content is drawn above the page's existing content on the stamped copy.
            PdfContentByte cover = stamper.getOverContent(i);
            for (FirebaseVisionText.TextBlock block : resultText.getTextBlocks()) {
                for (FirebaseVisionText.Line line : block.getLines()) {
                    String lineText = line.getText();
                    Float lineConfidence = line.getConfidence();
                    List<RecognizedLanguage> languages = line.getRecognizedLanguages();
                    Point[] lineCornerPoints = line.getCornerPoints();
                    Rect lineFrame = line.getBoundingBox();
                    for (FirebaseVisionText.Element element : line.getElements()) {
                        String elementText = element.getText();

                        Float elementConfidence = element.getConfidence();
                        List<RecognizedLanguage> elementLanguages = element.getRecognizedLanguages();
                        Point[] elementCornerPoints = element.getCornerPoints();
                        Rect elementFrame = element.getBoundingBox();

                        int fontSize = computeFontSize(elementText, elementFrame);
                        // The font's ascent at the chosen size moves the baseline down from the
                        // top of the word's box.
                        float fontDescent = font.getAscentPoint(elementText, fontSize);

                        cover.beginText();
                        cover.setFontAndSize(font, fontSize);
                        // Invisible rendering mode keeps the text selectable and searchable
                        // without drawing it over the page image.
                        cover.setTextRenderingMode(PdfContentByte.TEXT_RENDER_MODE_INVISIBLE);
                        // Bitmap y grows downward from the top, while PDF y grows upward from the
                        // bottom. With page height 792, box top 100 and ascent 9, the baseline
                        // lands at 683.
                        cover.setTextMatrix(elementFrame.left, currentPage.getHeight() - elementFrame.top - fontDescent);
                        cover.showText(element.getText());
                        cover.endText();
                    }
                }
            }
        }
    }

    /**
     * Gets the on-device recognizer from the FirebaseVision singleton on each call, once per page.
     */
    private FirebaseVisionTextRecognizer createRecognizer() {
        FirebaseVisionTextRecognizer recognizer;

        recognizer = FirebaseVision.getInstance().getOnDeviceTextRecognizer();
        return recognizer;
    }

    /**
     * Set in doInBackground before any page is processed; computeFontSize and overlayText both
     * depend on it.
     */
    BaseFont font;

    @Override
    protected Boolean doInBackground(Void... voids) {
        int pageCount = getPageCount();
        if (pageCount > 0) {
            try {
                // The third argument false means the font is not embedded in the output PDF.
                font = BaseFont.createFont(PublishingRecord.lookup(""), ContactCard.lookup(""), false);

            String storage = Environment.getExternalStorageDirectory().toString();
            File folder = new File(storage + PublishingRecord.lookup(""));
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // The output file keeps the input's name, inside a folder under external storage.
            outputFile = new File(folder.getAbsolutePath(), inputFile.getName());
            // Stamping works on the copy, while the renderer keeps reading the original input
            // file.
            copyFile(inputFile, outputFile);
                // The reader is opened before the FileOutputStream on the same path, which
                // truncates that file.
                reader = new PdfReader(new FileInputStream(outputFile));
                stamper = new PdfStamper(reader, new FileOutputStream(outputFile));
            } catch (IOException e) {
                e.printStackTrace();
                // A setup failure returns before any page is processed, but onPostExecute still
                // runs afterwards.
                return false;
            } catch (DocumentException e) {
                e.printStackTrace();
                return false;
            }
            // Rendering uses the 0-based index i and stamping uses i + 1. A failure on one page is
            // printed and that page is skipped without stopping the loop.
            for (int i = 0; i < pageCount; ) {
                Bitmap bitmap = renderPage(i);
                try {

                    overlayText(bitmap, i + 1);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                i = i + 1;
                // i is incremented first, so progress reports the number of pages finished.
                publishProgress(i);
            }
        }
        return null;
    }

    /**
     * The open page is closed before the renderer, because PdfRenderer refuses to close while a
     * page is open.
     */
    private void releaseRenderer() throws IOException {
        if (currentPage != null) {
            currentPage.close();
        }

        renderer.close();
        fileDescriptor.close();
    }

    /**
     * Opens the input read-only for PdfRenderer. Any failure is rethrown wrapped in an
     * IOException.
     */
    public void openPdf() throws IOException {
        Context context = activity.getApplicationContext();
        try {
            if (this.inputFile.exists()) {
                fileDescriptor = ParcelFileDescriptor.open(this.inputFile, ParcelFileDescriptor.MODE_READ_ONLY);
                if (fileDescriptor != null) {
                    renderer = new PdfRenderer(fileDescriptor);
                }
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public int getPageCount() {
        return renderer.getPageCount();
    }

    /**
     * Returns null for an index past the last page. PdfRenderer allows only one open page, so the
     * previous page is closed first, and the new page stays open for overlayText.
     */
    private Bitmap renderPage(int index) {
        if (renderer.getPageCount() <= index) {
            return null;
        }
        // Close currentPage if opened
        if (currentPage != null) {
            currentPage.close();
        }
        // Open new page with specified index
        currentPage = renderer.openPage(index);
        // Page width and height are in points, so bitmap pixels map one-to-one to PDF units, and
        // the recognition boxes can be used directly as PDF coordinates.
        Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        return bitmap;
    }


    /**
     * Returns the first whole font size at which the text is at least as wide as the frame. If the
     * text is 5 points wide at size 1 and the frame is 52, sizes grow until 55 at size 11, so 11
     * is returned. Empty text has width 0 and gives 1.
     */
    private int computeFontSize(String text, Rect frame) {
        int width = frame.width();
        float textSize = font.getWidthPoint(text, 1);
        int begin = 1;
        while (textSize > 0 && textSize < width) {
            begin++;
            textSize = font.getWidthPoint(text, begin);
        }
        return begin;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // The total is read again from the renderer on each update, so the renderer must still be
        // open.
        activity.updateProgress(progress[0], getPageCount());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog(getPageCount());
    }

    @Override
    public void onPostExecute(Boolean success) {
        // Resources are closed first, so the output file is completely written before the activity
        // receives it.
        closeResources();
        activity.onConversionComplete(outputFile);
    }

    /**
     * Copies in 1024-byte chunks. Both streams are closed in the finally block even if the copy
     * fails.
     */
    private void copyFile(File inputFile, File outputFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(inputFile);
            out = new FileOutputStream(outputFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }
}
