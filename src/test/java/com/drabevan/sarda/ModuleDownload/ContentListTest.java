package com.drabevan.sarda.ModuleDownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.sarda.Activities.MainActivity;

import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.R;
import com.drabevan.sarda.adapters.HomeController;
import com.drabevan.sarda.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ContentListTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(app);

    // The hidden preference keys are all "": the screen stores its language as text under that key, then reads a
    // number from it, so its onCreate stops after the layout and each row's binding stops after the title. The rows'
    // jobs are run here with the listeners the adapter hands each row.
    private DownloadEntry storeContent(long id, String title, String filePath) {
        DownloadEntry item = new DownloadEntry();
        item.setId(id);
        item.setTitle(title);
        item.setFilePath(filePath);
        db.insertDownloadEntry(item);
        return item;
    }

    // a module as ContentListActivity1.parseContentList stores it: its id, its parent and its title
    private void storeModule(int id, int parent, String title) {
        ContentEntry module = new ContentEntry();
        module.setCategoryId(id);
        module.setSectionId(parent);
        module.setMediaTitle(title);
        module.setModuleSubTitle(title + " notes");
        db.insertContentEntry(module);
    }

    private ContentListActivity1 openList() {
        return Robolectric.buildActivity(ContentListActivity1.class).setup().get();
    }

    // the course's contents as ContentListActivity1.refreshContentList lists them
    private RecyclerView showStoredRows(ContentListActivity1 list) {
        RecyclerView view = list.findViewById(R.id.recyclerView1);
        view.setLayoutManager(new LinearLayoutManager(list));
        view.setAdapter(new ContentAdapter(list, db.loadEntries(0, 0, 0), view));
        view.measure(0, 0);
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    private static DownloadItemViewHolder row(RecyclerView view, int position) {
        return (DownloadItemViewHolder) view.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aCourseOnTheHomeScreenOpensItsContentList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        new HomeController(home, new ArrayList<>(), home).saveOutcome(1, 2, 0, 4, 5);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ContentListActivity1.class.getName(), open.getComponent().getClassName());

        // the home stored its numbers under the hidden key, which onCreate reads first as text: it stops before its layout
        ContentListActivity1 list = Robolectric.buildActivity(ContentListActivity1.class, open).setup().get();
        assertNull(list.findViewById(R.id.recyclerView1));
    }

    @Test
    public void theStoredContentsAreListedAndAnEmptyCourseListsNone() {
        ContentListActivity1 list = openList();
        assertEquals(0, showStoredRows(list).getAdapter().getItemCount());

        storeContent(1, "Forces", null);
        storeContent(2, "Lenses", null);
        RecyclerView rows = showStoredRows(list);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Forces", row(rows, 0).title.getText().toString());
        assertEquals("Lenses", row(rows, 1).title.getText().toString());
        // the stored rows handed back as they are stay stored
        ModuleRepository.getInstance().setDownloads(ModuleRepository.getInstance().getDownloads());
        assertEquals(2, ModuleRepository.getInstance().getDownloads().size());
    }

    @Test
    public void aDownloadIsQueuedWithAndroidsDownloadManagerAndItsProgressShown() throws Exception {
        storeContent(1, "Forces", null);
        ContentListActivity1 list = openList();
        RecyclerView rows = showStoredRows(list);
        ContentAdapter adapter = (ContentAdapter) rows.getAdapter();
        DownloadEntry item = adapter.items.get(0);
        item.setUri("https://example.org/forces.pdf");
        item.setToken("1");
        item.setFileName("forces.pdf");

        adapter.startDownload(row(rows, 0), item);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals("https://example.org/forces.pdf", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertEquals(View.VISIBLE, row(rows, 0).downloadProgress.getVisibility());

        // once done, the file is stored under the path it was saved to, with its size, even when its row has been
        // scrolled off screen (row 1 is not shown: the list holds one row)
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "forces.pdf");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        adapter.prefs.edit().clear().commit(); // the language stored as text under the hidden key is no number
        new DownloadStateListener(adapter, 1, item, row(rows, 0)).onComplete(3, null);
        DownloadEntry stored = db.loadEntries(0, 0, 0).get(0);
        assertEquals(file.getPath(), stored.getFilePath());
        assertEquals(3, stored.getSize());
    }

    @Test
    public void aDownloadedFileIsDeletedAfterItsConfirmationAndTheListOpensAgain() throws Exception {
        File file = new File(app.getExternalFilesDir(null), "forces.pdf");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        storeContent(1, "Forces", file.getPath());
        ContentListActivity1 list = openList();
        RecyclerView rows = showStoredRows(list);
        ContentAdapter adapter = (ContentAdapter) rows.getAdapter();
        // automatic time on (its setting's name is hidden)
        Settings.Global.putInt(list.getContentResolver(), "", 1);

        new DeleteConfirmClickListener(adapter, 0, row(rows, 0), adapter.items.get(0)).onClick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        assertFalse(file.exists());
        assertEquals(list.getString(R.string.Content_Adapter_File_Deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(ContentListActivity1.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingIsRefusedWhileAutomaticTimeIsOff() throws Exception {
        File file = new File(app.getExternalFilesDir(null), "forces.pdf");
        Files.write(file.toPath(), new byte[]{1});
        storeContent(1, "Forces", file.getPath());
        ContentListActivity1 list = openList();
        RecyclerView rows = showStoredRows(list);
        ContentAdapter adapter = (ContentAdapter) rows.getAdapter();
        Settings.Global.putInt(list.getContentResolver(), "", 0);

        new DeleteConfirmClickListener(adapter, 0, row(rows, 0), adapter.items.get(0)).onClick(null);
        assertTrue(file.exists());
        assertEquals(list.getString(R.string.MainActivity_Auto_time),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_msg)).getText().toString());
    }

    @Test
    public void aModuleListsTheModulesUnderItAndBackGoesToItsParent() {
        storeModule(1, 0, "Physics");
        storeModule(2, 1, "Optics");
        storeModule(3, 2, "Lenses");
        storeModule(4, 2, "Mirrors");
        ContentListActivity1 list = openList();
        // onCreate stopped before it opened its store; the owner's id is a number under the hidden key
        list.databaseHelper = db;
        list.prefs.edit().putLong("", 0).commit();

        // Physics's modules, laid out as refreshContentList lays out the list
        list.onResult(1, "Physics");
        list.contentList.setLayoutManager(new LinearLayoutManager(list));
        list.contentList.measure(0, 0);
        list.contentList.layout(0, 0, 1080, 4000);
        ListItemViewHolder row = (ListItemViewHolder) list.contentList.findViewHolderForAdapterPosition(0);
        assertEquals("Optics", row.itemText.getText().toString());
        assertEquals("Optics notes", row.descText.getText().toString());

        // the tap stored Physics's title under that key; then a tap on Optics's row
        list.prefs.edit().putLong("", 0).commit();
        row.linearLayout.performClick();
        assertEquals("Optics", list.moduleTitle.getText().toString());
        assertEquals(2, list.contentList.getAdapter().getItemCount());

        // the tap stored the module's title under that key
        list.prefs.edit().putLong("", 0).commit();
        list.onBackPressed();
        assertEquals("Physics", list.moduleTitle.getText().toString());
        assertEquals(1, list.contentList.getAdapter().getItemCount());
    }

    @Test
    public void aModuleOfACourseOfSequentialModulesListsOnlyTheFirstModulesContents() {
        for (long module : new long[] {3, 4}) {
            // as ContentListActivity1.fetchContentList stores a course's contents for its user
            DownloadEntry item = new DownloadEntry();
            item.setCategoryId(20L);
            item.setParentCategoryId(5);
            item.setModuleId(module);
            item.setModuleRank((int) module);
            item.setSequentialModules(2);
            item.setUserId(7);
            item.setTitle("module " + module);
            db.insertDownloadEntry(item);
        }
        ContentListActivity1 list = openList();
        // what initViews reads after the number it stops at: the store, the course, its user and how many modules show
        list.databaseHelper = db;
        list.contentGroupId = 20;
        list.userId = 7;
        list.segmentLength = 1;
        list.prefs.edit().putLong("", 0).commit();

        list.onResult(5, "Optics");
        assertEquals(2, list.mode);
        assertEquals(1, list.discussionList.getAdapter().getItemCount());
    }
}
