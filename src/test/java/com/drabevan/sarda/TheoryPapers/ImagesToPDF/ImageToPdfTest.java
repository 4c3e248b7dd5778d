package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.app.Dialog;
import android.widget.EditText;

import com.drabevan.sarda.R;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageToPdfTest {

    // The list screen's add button opens the converter, which asks for images first.
    private ImageToPDF openConverter() {
        MainActivityPdf list = Robolectric.buildActivity(MainActivityPdf.class).setup().get();
        list.findViewById(R.id.fab).performClick();
        list.findViewById(R.id.mainaddFilesFAB).performClick();
        Intent start = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ImageToPDF.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildActivity(ImageToPDF.class, start).setup().get();
    }

    // Hands picked images to the converter as the system picker would.
    private static void pick(ImageToPDF converter, int... widths) throws Exception {
        Intent request = shadowOf(converter).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        for (int width : widths) {
            File png = new File(converter.getCacheDir(), "page" + width + ".png");
            ImageIO.write(new BufferedImage(width, 100, BufferedImage.TYPE_INT_RGB), "png", png);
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
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static File onlyFileIn(File dir) {
        File[] files = dir.listFiles(File::isFile);
        assertEquals(1, files.length);
        return files[0];
    }

    private static int imageWidthOnPage(PdfReader reader, int page) {
        PdfDictionary xObjects = reader.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        PdfName name = xObjects.getKeys().iterator().next();
        return xObjects.getAsStream(name).getAsNumber(PdfName.WIDTH).intValue();
    }

    @Test
    public void imagesBecomeOnePdfPagePerImageInTheOrderTheUserSet() throws Exception {
        ImageToPDF converter = openConverter();
        pick(converter, 40, 50, 60);
        converter.imageAdapter.onItemMoved(0, 2); // the user drags the first image to the end

        converter.findViewById(R.id.converttopdf).performClick();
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
    public void convertingWithNoImageOnlyTellsTheUser() {
        ImageToPDF converter = openConverter();
        shadowOf(converter).getNextStartedActivityForResult(); // the picker, left without a choice

        converter.findViewById(R.id.converttopdf).performClick();
        converter.findViewById(R.id.collageit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(converter.isFinishing());
        assertEquals(0, converter.getFilesDir().listFiles(File::isFile).length);
        assertEquals(null, shadowOf(converter).getNextStartedActivityForResult());
    }

    @Test
    public void collageOfFourImagesMakesOnePage() throws Exception {
        ImageToPDF converter = openConverter();
        pick(converter, 40, 50, 60, 70);
        converter.findViewById(R.id.collageit).performClick();
        Intent start = shadowOf(converter).getNextStartedActivityForResult().intent;
        PdfCreater collage = Robolectric.buildActivity(PdfCreater.class, start).setup().get();

        collage.findViewById(R.id.twoxtwoview).performClick();
        shadowOf(collage).clickMenuItem(R.id.savepdf_menu);
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.editText2)).setText("answers");
        save.findViewById(R.id.bt_save).performClick();
        waitFor(collage::isFinishing);

        PdfReader reader = new PdfReader(onlyFileIn(collage.getFilesDir()).getPath());
        assertEquals(1, reader.getNumberOfPages());
        reader.close();
    }
}
