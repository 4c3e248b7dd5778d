package com.drabevan.sarda.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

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

@RunWith(RobolectricTestRunner.class)
public class NewContentListTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(app);

    // Every preference key is hidden (""), so nothing is stored under them here and the ids the screen reads are 0:
    // the course's contents are stored under course 0 and its exam under exam 0, module 0.
    @Before
    public void noPreferences() {
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private void storeContent(long id, String title) {
        DownloadEntry item = new DownloadEntry();
        item.setId(id);
        item.setTitle(title);
        item.setParentCategoryId(3);
        item.setCategoryName("Physics");
        db.insertDownloadEntry(item);
    }

    private NewContentListActivity examShown() throws Exception {
        db.importModules(new JSONArray("[{\"title\":\"Paper 1\"},{}]"), 0, 0,
                "Mock test", 2, 10, 7, new JSONArray(), new JSONArray());
        NewContentListActivity list = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
        list.showExamInfoDialog(); // as ContentDateCheckTask does once the exam window holds
        return list;
    }

    @Test
    public void theStoredContentsAreListedByGroup() {
        storeContent(1, "Forces");
        storeContent(2, "Lenses");
        NewContentListActivity list = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
        ListView groups = list.findViewById(R.id.ncl_list);
        assertEquals(1, groups.getAdapter().getCount());
        assertEquals("Physics", groups.getAdapter().getItem(0));

        groups.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, list.contentView.getVisibility());
        assertEquals("Physics", list.headerView.getText().toString());
        assertEquals(2, list.contentView.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyCourseShowsItsEmptyStateAndOffersToFetchItsContents() {
        NewContentListActivity list = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void startingTheExamOpensItsSections() throws Exception {
        NewContentListActivity list = examShown();
        list.examInfoDialog.findViewById(R.id.start_exam).performClick();
        Dialog sections = ShadowDialog.getLatestDialog();
        assertSame(list.sectionDialog, sections);
        assertEquals(2, ((ListView) sections.findViewById(R.id.sublist)).getAdapter().getCount());
    }

    @Test
    public void aStoredExamWindowThatDoesNotHoldKeepsTheExamClosed() throws Exception {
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
