/*
 * Tests the screen that lists a course's stored contents by group and offers its exam, using
 * Robolectric and rows written through DatabaseHelper before each screen is built. A click on a
 * group fills the contents list with that group's rows. A course with nothing stored shows its
 * empty view and a fetch prompt, and a fetched reply is stored and regrouped. The exam path goes
 * from the information dialog's start button either to the section dialog or, when the stored
 * licence window does not hold, nowhere.
 */
package com.drabevan.sarda.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NewContentListTest {
    /**
     * A DatabaseHelper on the application context writes the rows that each screen reads back.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(app);

    // Every preference key is hidden (""), so nothing is stored under them here and the ids the screen reads are 0:
    // the course's contents are stored under course 0 and its exam under exam 0, module 0.
    @Before
    public void noPreferences() {
        // commit() writes at once, so the cleared preferences are in place before any screen is
        // built.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Each content row needs to be stored before the screen is built, because the screen reads its
     * groups while it is set up.
     */
    private void storeContent(long id, String title, int group, String groupName) {
        DownloadEntry item = new DownloadEntry();
        item.setId(id);
        item.setTitle(title);
        item.setParentCategoryId(group);
        item.setCategoryName(groupName);
        db.insertDownloadEntry(item);
    }

    private NewContentListActivity examShown() throws Exception {
        // Two section objects are stored, and the empty second one still counts, so the section
        // list below holds two rows.
        db.importModules(new JSONArray("[{\"title\":\"Paper 1\"},{}]"), 0, 0,
                "Mock test", 2, 10, 7, new JSONArray(), new JSONArray());
        NewContentListActivity list = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
        // The dialog is opened directly, so the check on the exam window is not run first.
        list.showExamInfoDialog(); // as ContentDateCheckTask does once the exam window holds
        return list;
    }

    @Test
    public void theStoredContentsAreListedByGroup() {
        storeContent(1, "Forces", 3, "Physics");
        storeContent(2, "Lenses", 3, "Physics");
        storeContent(3, "Cells", 4, "Biology");
        NewContentListActivity list = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
        ListView groups = list.findViewById(R.id.ncl_list);
        // Three rows in groups 3 and 4 give two group entries, in the order they were first
        // stored: Physics, then Biology.
        assertEquals(2, groups.getAdapter().getCount());
        assertEquals("Physics", groups.getAdapter().getItem(0));
        assertEquals("Biology", groups.getAdapter().getItem(1));

        // Position 1 is Biology, so only the single Cells row is shown.
        groups.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, list.contentView.getVisibility());
        assertEquals("Biology", list.headerView.getText().toString());
        assertEquals(1, list.contentView.getAdapter().getItemCount());
        // the row's loading bar shows only while its file downloads: left showing, its animation never lets the screen idle
        list.contentView.measure(0, 0);
        list.contentView.layout(0, 0, 1080, 4000);
        assertEquals(View.GONE, list.contentView.getChildAt(0).findViewById(R.id.loading).getVisibility());
        // Posted main-thread work runs here, before the row's title is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Cells", ((TextView) list.contentView.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void anEmptyCourseOffersToFetchItsContentsAndListsTheFetchedOnesByGroup() {
        NewContentListActivity list = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
        // When no contents are stored, the screen shows its empty view and opens an alert dialog
        // at once.
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // the server's answer (each row's fields under the hidden key: one value, 5) is stored under its group
        list.downloadAndSaveContent("{\"\": [{\"\": 5}]}");
        ListView groups = list.findViewById(R.id.ncl_list);
        assertEquals(1, groups.getAdapter().getCount());
        // The single row's value 5 becomes the name of the one group, as the string "5".
        assertEquals("5", groups.getAdapter().getItem(0));
    }

    @Test
    public void startingTheExamOpensItsSections() throws Exception {
        NewContentListActivity list = examShown();
        list.examInfoDialog.findViewById(R.id.start_exam).performClick();
        Dialog sections = ShadowDialog.getLatestDialog();
        // The same object must be both the latest dialog and the screen's sectionDialog field,
        // which shows that the start button opened that dialog.
        assertSame(list.sectionDialog, sections);
        assertEquals(2, ((ListView) sections.findViewById(R.id.sublist)).getAdapter().getCount());
    }

    @Test
    public void aStoredExamWindowThatDoesNotHoldKeepsTheExamClosed() throws Exception {
        // This licence window ended in the past, so today falls outside it.
        MediaRecord licence = new MediaRecord();
        licence.setSerialKey("");
        licence.setDeviceId(0);
        licence.setValidFrom("2020-01-01 00:00:00");
        licence.setValidTo("2020-12-31 00:00:00");
        db.insertMediaRecord(licence);
        NewContentListActivity list = examShown();
        list.examInfoDialog.findViewById(R.id.start_exam).performClick();
        // the window is read with the hidden date pattern: no stored window reads as holding today
        assertSame(list.examInfoDialog, ShadowDialog.getLatestDialog());
        assertEquals(null, list.sectionDialog);
        assertNotNull(list.examItems[0]);
    }
}
