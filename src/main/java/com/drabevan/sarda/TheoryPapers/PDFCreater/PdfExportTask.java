/*
 * Writes every page of a PdfPageBuilder into one PDF in the background, as one full-page JPEG
 * image per page. onPreExecute opens a progress dialog sized to the page count. doInBackground
 * reports each finished page through publishProgress to onProgressUpdate, and onPostExecute hands
 * the true or false result back to the creator. Pages the builder has not cached are built with
 * blocking image loads, which is why the work runs off the UI thread.
 */
package com.drabevan.sarda.TheoryPapers.PDFCreater;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;

import com.google.android.flexbox.FlexboxLayout;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;
import com.drabevan.sarda.Activities.RootUtil;
import com.drabevan.sarda.Models.Attempt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class PdfExportTask extends AsyncTask<String, Integer, Boolean> {

    final PdfPageBuilder builder;
    final String fileName;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        builder.creator.showProgressDialog(builder.getPages().size());
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            File outputDirectory = new File(builder.creator.getFilesDir() + Attempt.getFolderPath(""));
            if (!outputDirectory.exists()) {
                outputDirectory.mkdirs();
            }
            // Any earlier file with the same name is removed, so the writer starts from an empty
            // file.
            File finalPdfPath = new File(outputDirectory.getAbsolutePath(), fileName + RootUtil.getSuffix(""));
            if (finalPdfPath.exists()) {
                finalPdfPath.delete();
            }
            Document document = new Document();

            PdfWriter.getInstance(document, new FileOutputStream(finalPdfPath));
            document.open();

                for (int i = 0; i < builder.getPages().size(); i++) {
                    Bitmap bitmap;
                    // A cached layout is drawn without the measure and layout pass that renderView
                    // does. If it came from the asynchronous path, it may hold only the images
                    // whose loads have finished.
                    if (builder.layoutCache.containsKey(i)) {
                        FlexboxLayout view = builder.layoutCache.get(i);
                        bitmap = Bitmap.createBitmap(builder.pageWidth, builder.pageHeight, Bitmap.Config.ARGB_8888);
                        bitmap.setDensity(300);
                        Canvas canvas = new Canvas(bitmap);
                        view.draw(canvas);
                    } else {
                        // buildRow with sync set to true waits for each image and also puts the
                        // new layout in the cache.
                        FlexboxLayout view = builder.buildRow(i, true);
                        bitmap = builder.renderView(view);
                    }
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    Image image = Image.getInstance(stream.toByteArray());
                    image.setAbsolutePosition(0, 0);
                    // The image is stretched to the Document's page size, which defaults to A4.
                    // The page bitmap already has the A4 aspect ratio, so the stretch keeps its
                    // proportions apart from rounding.
                    image.scaleAbsoluteWidth(document.getPageSize().getWidth());
                    image.scaleAbsoluteHeight(document.getPageSize().getHeight());
                    stream.close();
                    document.add(image);
                    document.newPage();
                    publishProgress(i+1);
                }

            document.close();
            return true;
        } catch (Exception e) {
            e.getMessage();
            // On any failure the partly written file is deleted and the task reports false.
            new File(builder.creator.getFilesDir() + Attempt.getFolderPath(""), fileName + RootUtil.getSuffix("")).delete();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        builder.creator.onCreationComplete(aBoolean);
    }

    @Override
    protected void onProgressUpdate(Integer... value) {
        builder.creator.updateProgress(value[0], builder.getPages().size());
    }

    PdfExportTask(PdfPageBuilder builder, String fileName) {
        this.builder = builder;
        this.fileName = fileName;
    }
}
