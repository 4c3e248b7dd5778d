/*
 * Drives the image-to-PDF converter end to end under Robolectric. The PDF list's add buttons open
 * the converter, and a fake picker result hands it PNGs made on the fly. The tests then convert,
 * reorder, select or delete the images, or pass them to the collage screen and save. Results are
 * read back from the written PDF with iText by comparing the width of the one image on each page;
 * each test PNG has its own width and a fixed height of 100. Steps that complete later are awaited
 * by waitFor, which idles the main looper and polls.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfPageBuilder;
import com.drabevan.sarda.TheoryPapers.imagegrid.PhotoViewHolder;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Function;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageToPdfTest {

    // The list screen's add button opens the converter, which asks for images first.
    private ImageToPDF openConverter() {
        MainActivityPdf list = Robolectric.buildActivity(MainActivityPdf.class).setup().get();
        list.findViewById(R.id.fab).performClick();
        list.findViewById(R.id.mainaddFilesFAB).performClick();
        // The converter is started for a result, so it is taken from the for-result queue;
        // building it from that same intent gives it whatever extras the list put there.
        Intent start = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ImageToPDF.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildActivity(ImageToPDF.class, start).setup().get();
    }

    // Hands picked images to the converter as the system picker would.
    private static void pick(ImageToPDF converter, int... widths) throws Exception {
        // The converter's own picker request is taken first so that receiveResult answers that
        // exact request.
        Intent request = shadowOf(converter).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        for (int width : widths) {
            // Each image is a real PNG in the converter's cache directory, with the given width
            // and a height of 100, so pages can later be told apart by width alone; widths 40, 50,
            // 60 write three files.
            File png = File.createTempFile("page", ".png", converter.getCacheDir());
            ImageIO.write(new BufferedImage(width, 100, BufferedImage.TYPE_INT_RGB), "png", png);
            // The first file starts the ClipData and the rest are added as items, so a multi-image
            // pick arrives as one clip; with no widths at all the clip stays null.
            if (clip == null) {
                clip = ClipData.newRawUri("", Uri.fromFile(png));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(png)));
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(converter).receiveResult(request, Activity.RESULT_OK, picked);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 500 rounds, idling the main looper and sleeping 20 ms each round, so it
        // waits roughly ten seconds at most before the final assertion fails.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static File onlyFileIn(File dir) {
        // Only regular files count, so folders inside the directory are ignored; exactly one file
        // must be there, which is why collage deletes its PDF after each check.
        File[] files = dir.listFiles(File::isFile);
        assertEquals(1, files.length);
        return files[0];
    }

    private static int imageWidthOnPage(PdfReader reader, int page) {
        // Takes the first XObject in the page's resources, so each page must hold a single image;
        // its WIDTH entry is the pixel width of the PNG placed there.
        PdfDictionary xObjects = reader.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        PdfName name = xObjects.getKeys().iterator().next();
        return xObjects.getAsStream(name).getAsNumber(PdfName.WIDTH).intValue();
    }

    @Test
    public void imagesBecomeOnePdfPagePerImageInTheOrderTheUserSet() throws Exception {
        ImageToPDF converter = openConverter();
        pick(converter, 40, 50, 60);
        // Moving position 0 to 2 turns the order 40, 50, 60 into 50, 60, 40, the page order
        // asserted below.
        converter.imageAdapter.onItemMoved(0, 2); // the user drags the first image to the end

        converter.findViewById(R.id.converttopdf).performClick();
        // The converter finishes itself once the PDF is written, so finishing is the signal to go
        // on and read the file.
        waitFor(converter::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(converter).getResultCode());
        PdfReader reader = new PdfReader(onlyFileIn(converter.getFilesDir()).getPath());
        assertEquals(3, reader.getNumberOfPages());
        assertEquals(50, imageWidthOnPage(reader, 1));
        assertEquals(60, imageWidthOnPage(reader, 2));
        assertEquals(40, imageWidthOnPage(reader, 3));
        reader.close();
    }

    @Test
    public void aSelectedImageIsTintedWithTheAccentColour() throws Exception {
        ImageToPDF converter = openConverter();
        pick(converter, 40, 50);
        shadowOf(Looper.getMainLooper()).idle();

        // Selection goes by adapter position, and the looper is idled afterwards so the grid
        // rebinds row 1 before its view holder is looked up.
        converter.toggleSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = converter.findViewById(R.id.recyclerView);
        ImageView image = ((PhotoViewHolder) grid.findViewHolderForAdapterPosition(1)).imageView;
        assertEquals(new PorterDuffColorFilter(converter.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP),
                image.getColorFilter());
    }

    // a second tap on the delete button of a row that is already going removes nothing more
    @Test
    public void aRowIsDeletedOnceWhenItsDeleteButtonIsTappedTwice() throws Exception {
        ImageToPDF converter = openConverter();
        pick(converter, 40, 50);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = converter.findViewById(R.id.recyclerView);
        View delete = ((PhotoViewHolder) grid.findViewHolderForAdapterPosition(0)).deleteButton;
        delete.performClick();
        delete.performClick();
        // Two images were picked, so a count of one shows the second tap removed nothing more.
        assertEquals(1, converter.imageAdapter.getItemCount());
    }

    @Test
    public void convertingWithNoImageOnlyTellsTheUser() {
        ImageToPDF converter = openConverter();
        // The picker request is drained here so the last assertion can show that neither button
        // started any further activity for result.
        shadowOf(converter).getNextStartedActivityForResult(); // the picker, left without a choice

        converter.findViewById(R.id.converttopdf).performClick();
        converter.findViewById(R.id.collageit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One toast per button: convert and collage both refuse an empty pick, no file is written
        // and the converter stays open.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(converter.isFinishing());
        assertEquals(0, converter.getFilesDir().listFiles(File::isFile).length);
        assertEquals(null, shadowOf(converter).getNextStartedActivityForResult());
    }

    // Picks the images, chooses a collage layout by its button and saves the collage under the name given.
    private PdfCreater saveCollage(String name, int layoutButton, int... widths) throws Exception {
        ImageToPDF converter = openConverter();
        pick(converter, widths);
        converter.findViewById(R.id.collageit).performClick();
        // The collage button starts the collage screen for a result; building it from that intent
        // hands it the picked images.
        Intent start = shadowOf(converter).getNextStartedActivityForResult().intent;
        PdfCreater collage = Robolectric.buildActivity(PdfCreater.class, start).setup().get();

        collage.findViewById(layoutButton).performClick();
        waitFor(() -> shownPhotos(collage.getPresenter()) == widths.length); // the user sees every photo placed
        // Saving goes through the options menu, which shows a dialog for the file name; that
        // dialog is the latest one shown.
        shadowOf(collage).clickMenuItem(R.id.savepdf_menu);
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.editText2)).setText(name);
        save.findViewById(R.id.bt_save).performClick();
        return collage;
    }

    // Saves the collage as "answers"; hands back its page.
    private ViewGroup collage(int layoutButton, int... widths) throws Exception {
        PdfCreater collage = saveCollage("answers", layoutButton, widths);
        // Finishing marks a successful save; the single PDF is then checked to have one page and
        // deleted, so the next call in the same test again finds exactly one file.
        waitFor(collage::isFinishing);

        PdfReader reader = new PdfReader(onlyFileIn(collage.getFilesDir()).getPath());
        assertEquals(1, reader.getNumberOfPages());
        reader.close();
        onlyFileIn(collage.getFilesDir()).delete();
        // Row 0 of the presenter is the laid-out page, whose children are the placed photos.
        return (ViewGroup) collage.getPresenter().getRow(0);
    }

    private static int shownPhotos(PdfPageBuilder pages) {
        int shown = 0;
        for (int i = 0; i < pages.getPageCount(); i++) {
            // Each row is a ViewGroup with one child per placed photo, so the sum counts every
            // photo shown across all pages.
            shown += ((ViewGroup) pages.getRow(i)).getChildCount();
        }
        return shown;
    }

    /**
     * Gathers the distinct values of one coordinate over a page's photos; a grid of two columns
     * and three rows gives 2 distinct lefts and 3 distinct tops.
     */
    private static Set<Integer> distinct(ViewGroup page, Function<View, Integer> position) {
        Set<Integer> values = new HashSet<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            values.add(position.apply(page.getChildAt(i)));
        }
        return values;
    }

    @Test
    @Config(qualifiers = "xxhdpi") // a phone screen of 960 x 1410 pixels
    public void collageLayoutButtonsSetThePhotosOfAPage() throws Exception {
        // Layout A places six photos on one page in two columns of three rows, read back from the
        // distinct left and top offsets of the page's children.
        ViewGroup six = collage(R.id.threextwoview, 80, 80, 80, 80, 80, 80); // layout A
        assertEquals(6, six.getChildCount());
        assertEquals(2, distinct(six, View::getLeft).size());
        assertEquals(3, distinct(six, View::getTop).size());

        ViewGroup two = collage(R.id.onextwoview, 80, 80); // layout C
        assertEquals(2, two.getChildCount());
    }

    // a name with a folder that does not exist cannot be written: the user is told and the collage stays open
    @Test
    public void aCollageThatCannotBeSavedIsReportedAndStaysOpen() throws Exception {
        PdfCreater collage = saveCollage("maths/answers", R.id.onextwoview, 80, 80);
        // The collage does not finish on failure, so the toast count is what is awaited; exactly
        // one toast, with the generic error text, is expected.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(collage.getString(R.string.MainActivity_An_Error_Occurred), ShadowToast.getTextOfLatestToast());
        assertFalse(collage.isFinishing());
    }
}
