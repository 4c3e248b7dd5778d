/*
 * Checks the PDF list screen against real files written into the app's files directory. It covers
 * renaming and deleting through a row's long-press options sheet, and ordering by date, name or
 * size. The tests read the screen's files field directly after each action. The static
 * FileUtils.descending flag is shared across tests, so the @After method sets it back to ascending
 * before the next test.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.Utils.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityPdfTest {

    // A made PDF in the list's folder, with its size and age.
    private static File pdf(String name, int size, long modified) throws Exception {
        // Each file gets its own size and modification time, so every sort order below yields a
        // distinct sequence.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        // setLastModified takes milliseconds since the epoch; these small values only need to
        // differ from one another.
        file.setLastModified(modified);
        return file;
    }

    private static List<String> names(MainActivityPdf list) {
        List<String> names = new ArrayList<>();
        for (File file : list.files) {
            names.add(file.getName());
        }
        return names;
    }

    // The list is not shown on screen: binding a row parses colours that the app keeps as hidden strings.
    private static MainActivityPdf openList() {
        return Robolectric.buildActivity(MainActivityPdf.class).create().start().resume().get();
    }

    // Long-pressing a row opens its options sheet; returns the dialog of the option chosen there.
    private static AlertDialog chooseOption(MainActivityPdf list, int row, int option) {
        // The long-click listener is called directly with a null view; the row's file and position
        // come from the list's own files.
        new MainPdfItemClickListener(list).onFileLongClick(null, list.files.get(row), row);
        list.bottomSheet.findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @After
    public void resetOrder() {
        FileUtils.descending = false;
    }

    @Test
    public void renameAndDeleteActOnTheFile() throws Exception {
        File first = pdf("a.pdf", 10, 2000L);
        File second = pdf("b.pdf", 20, 1000L);
        MainActivityPdf list = openList();

        // The default order is newest first, so row 1 is b.pdf (modified at 1000, before a.pdf at
        // 2000), the file the rename replaces.
        AlertDialog rename = chooseOption(list, 1, R.id.lyt_rename);
        ((EditText) rename.findViewById(R.id.renameEditText2)).setText("answers.pdf");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(second.exists());
        assertTrue(new File(list.getFilesDir(), "answers.pdf").exists());
        assertTrue(names(list).contains("answers.pdf"));

        // Row 0 here is a.pdf, as the assertion on first below shows; deleting it leaves only
        // answers.pdf.
        chooseOption(list, 0, R.id.lyt_delete).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(first.exists());
        assertEquals(Arrays.asList("answers.pdf"), names(list));
    }

    @Test
    public void listSortsByNameDateOrSizeAsChosen() throws Exception {
        pdf("b.pdf", 30, 3000L);
        pdf("a.pdf", 10, 1000L);
        pdf("c.pdf", 20, 2000L);
        MainActivityPdf list = openList();
        assertEquals(Arrays.asList("b.pdf", "c.pdf", "a.pdf"), names(list)); // newest first

        list.sortComparator = FileUtils.fileNameComparator();
        // A new comparator takes effect only when loadFiles reads the folder again.
        list.loadFiles();
        assertEquals(Arrays.asList("a.pdf", "b.pdf", "c.pdf"), names(list));

        list.sortComparator = FileUtils.fileSizeComparator();
        list.loadFiles();
        // Sizes are 10, 20 and 30 for a, c and b, so ascending size gives a, c, b; with descending
        // set, the same comparator gives b, c, a.
        assertEquals(Arrays.asList("a.pdf", "c.pdf", "b.pdf"), names(list));

        FileUtils.descending = true;
        list.loadFiles();
        assertEquals(Arrays.asList("b.pdf", "c.pdf", "a.pdf"), names(list));
    }
}
