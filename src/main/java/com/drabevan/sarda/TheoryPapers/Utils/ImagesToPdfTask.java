/*
 * Builds one PDF from a list of image items on a background thread and reports to an ImageToPDF
 * screen. The setters must be called before execute, because doInBackground reads those fields; a
 * null page size or margin throws inside the try, and the task then returns false. onPreExecute
 * sizes the progress display by the item count, and each processed item publishes its 1-based
 * count. onPostExecute passes the success flag back to the screen. Cancellation instead tells the
 * AdapterCallback listener, with false.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.TheoryPapers.ImagesToPDF.ImageToPDF;
import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.PrefKeys;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class ImagesToPdfTask extends AsyncTask<Void, Integer, Boolean> {
    List<FileItem> items = null;
    private AdapterCallback listener = null;
    private ImageToPDF context = null;
    private String fileName = null;

    /**
     * These settings are compared against fixed strings such as "Medium", "High", "Landscape" and
     * "Fit (Same page size as image)". Any other value, including null, takes the default branch.
     */
    private String pageSize;
    private String orientation;
    private String margin;
    private String quality;
    private String password;


    public ImagesToPdfTask(ImageToPDF context, List<FileItem> items, String fileName, AdapterCallback listener) {
        this.items = items;
        this.listener = listener;
        this.context  = context;
        this.fileName = fileName;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // items must be non-null here, since its size sets the progress maximum.
        context.showProgress(items.size());
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        context.updateProgress(progress[0], items.size());
    }

    @Override
    public void onCancelled(Boolean result) {
        // The listener may be null. Only cancellation reaches it; normal completion goes through
        // onPostExecute to the context.
        if (listener != null) listener.onTaskFinished(this, false);
    }




    @Override
    public void onPostExecute(Boolean result) {
        context.onCreationFinished(result);
    }


    @Override
    protected Boolean doInBackground(Void... voids) {
        // getFilesDir is the app's private internal storage, so the output folder is created
        // beneath it.
        File externalFilesDir = context.getFilesDir();
        File myDir = new File(externalFilesDir + PrefKeys.lookup(""));

        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        File file= new File(myDir.getAbsolutePath(), fileName + StatsModel.lookup(""));

        // Any earlier file at the same path is removed before writing starts.
        if (file.exists()) file.delete();

        try {
            Document document = new Document();

            // Page size and margins are applied before the writer is created and the document
            // opened, so the first page uses them.
            applyPageSize(document);
            applyMargins(document);

            PdfWriter pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(file));

            // Encryption is added only for a non-empty password. The password is UTF-8 user bytes
            // with no owner password, printing is the only permission, and standard 128-bit
            // encryption is used; iText accepts this only before document.open().
            if (password != null && password.length() > 0) {
                pdfWriter.setEncryption(
                        password.getBytes(StandardCharsets.UTF_8),
                        null,
                        PdfWriter.ALLOW_PRINTING,
                        PdfWriter.STANDARD_ENCRYPTION_128
                );
            }

            document.open();

            for (int i=0; i<items.size(); i++) {
                FileItem item = items.get(i);
                Image image = null;
                // isJpeg consumes bytes from its own stream, so each decode below opens a fresh
                // stream for the same Uri. Only JPEGs are re-decoded by Glide.
                if (isJpeg(context.getContentResolver().openInputStream(item.getUri()))) {
                    Bitmap bitmap = null;
                    // "Medium" bounds the bitmap to 500x500 and "High" to 1000x1000. Any other
                    // quality leaves bitmap null, and the original bytes are embedded unchanged.
                    if ("Medium".equals(quality)) {
                        // submit().get() blocks until Glide finishes loading, which is acceptable
                        // here only because doInBackground runs off the main thread.
                        bitmap = Glide.with(context).asBitmap().load(item.getUri()).override(500, 500).submit().get();
                    } else if ("High".equals(quality)) {
                        bitmap = Glide.with(context).asBitmap().load(item.getUri()).override(1000, 1000).submit().get();
                    }
                    if (bitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The resized bitmap is re-encoded in memory as JPEG at quality 100 before
                        // iText reads it.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        image = Image.getInstance(stream.toByteArray());
                        image.setAlignment(Image.ALIGN_CENTER);
                        stream.close();
                    } else {
                        image = Image.getInstance(readBytes(context.getContentResolver().openInputStream(item.getUri())));
                        image.setAlignment(Image.ALIGN_CENTER);
                    }
                } else {
                    // Non-JPEG images, such as PNG, are always embedded from their raw bytes.
                    image = Image.getInstance(readBytes(context.getContentResolver().openInputStream(item.getUri())));
                    image.setAlignment(Image.ALIGN_CENTER);
                }

                if (image != null) {
                    // In fit mode the next page takes the image's own size in points, with zero
                    // margins. newPage starts that page, so a 800x600 image gets an 800x600 page.
                    if ("Fit (Same page size as image)".equals(pageSize)) {
                        document.setPageSize(new Rectangle(0, 0, image.getPlainWidth(), image.getPlainHeight()));
                        document.setMargins(0, 0, 0, 0);
                        document.newPage();
                    } else {
                        // Otherwise the image is shrunk, keeping its aspect ratio, to fit a box
                        // built from the margins. On A4 (595x842) with 20-point margins, the box
                        // is 555 wide and 802 high.
                        image.scaleToFit(
                                new Rectangle(
                                        document.topMargin(),
                                        document.leftMargin(),
                                        document.getPageSize().getWidth() - document.topMargin(),
                                        document.getPageSize().getHeight() - document.topMargin()
                                )
                        );
                    }
                    document.add(image);
                }
                // Progress is the number of items handled so far, published after every item.
                publishProgress((int) i+1);
            }

            // Closing finishes writing the file. Any exception earlier, including a failed Glide
            // load, ends the whole conversion with false.
            document.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    // matched by hash code first, then by value, like a string switch
    private void applyPageSize(Document document) {
        // A page size that matches neither case keeps the Document's default size.
        switch (pageSize.hashCode()) {
            case 1718957271:
                if (pageSize.equals(PrefKeys.lookup(""))) {
                    // rotate() swaps width and height for landscape. Any other orientation,
                    // including null, gives portrait.
                    if ("Landscape".equals(orientation)) {
                        document.setPageSize(PageSize.A4.rotate());
                    } else {
                        document.setPageSize(PageSize.A4);
                    }
                }
                break;

            case 2126198161:
                if (pageSize.equals(StatsModel.lookup(""))) {
                    if ("Landscape".equals(orientation)) {
                        document.setPageSize(PageSize.LETTER.rotate());
                    } else {
                        document.setPageSize(PageSize.LETTER);
                    }
                }
                break;

            default:
                break;
        }
    }

    // matched by hash code first, then by value, like a string switch
    private void applyMargins(Document document) {
        // The three matched margin values give 0, 20 or 40 points on every side. Unmatched values
        // keep the Document's default margins.
        switch (margin.hashCode()) {
            case -1815071539:
                if (margin.equals(PrefKeys.lookup(""))) {
                    document.setMargins(0, 0, 0, 0);
                }
                break;

            case 79996135:
                if (margin.equals(StatsModel.lookup(""))) {
                    document.setMargins(20, 20, 20, 20);
                }
                break;

            case 66784:
                if (margin.equals(PrefKeys.lookup(""))) {
                    document.setMargins(40, 40, 40, 40);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Tests the first two bytes for the JPEG start-of-image marker FF D8. An empty stream reads -1
     * and is reported as not JPEG.
     */
    public static boolean isJpeg(InputStream s) throws IOException {
        int byte1 = s.read();
        int byte2 = s.read();

        if ((byte1== 0xFF) && (byte2==0xD8))
            return true;

        s.close();

        return false;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1 and returns everything read.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }

        return byteBuffer.toByteArray();
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    /**
     * A null or empty password leaves the PDF unencrypted.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
