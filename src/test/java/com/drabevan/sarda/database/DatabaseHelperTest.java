/*
 * Tests DatabaseHelper under Robolectric, one test per area: watch statistics, device licences,
 * exam answers, imported questions, the publishing journal, module downloads and discussion links.
 * Each test writes rows through the helper and reads them back with its queries, so every expected
 * number comes from values written in that same test. Several queries take the same ids in
 * different orders, so the argument order of each call matters.
 */
package com.drabevan.sarda.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.ModuleDownload.ModuleRepository;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private DatabaseHelper db;

    /**
     * A new helper is built before every test, and the tests count rows as if the store starts
     * empty; the last test depends on that.
     */
    @Before
    public void openStore() {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Content goes to sum, user to elapsed millis, views to max value and watched to ratio, while
     * total bytes is always 5 and peak always 1, matching the 5 and 1 the queries below pass.
     */
    private static StatsSummary views(long content, long user, long views, double watched) {
        StatsSummary summary = new StatsSummary();
        summary.setSum(content);
        summary.setElapsedMillis(user);
        summary.setTotalBytes(5);
        summary.setPeak(1);
        summary.setMaxValue(views);
        summary.setRatio(watched);
        return summary;
    }

    /**
     * Two rows exist for content 7 and user 3, one of them written through insertVaRecord, so the
     * queries see 2 rows, 30.5 + 20.0 = 50.5 watched and 1 + 2 = 3 views, and the content-8 row is
     * left out; computeDuration and sumStats take 5 before 1, unlike countRows2 and getStatsCount.
     */
    @Test
    public void watchRecordsAreCountedAndTotalled() {
        db.insertStats(views(7, 3, 1, 30.5));
        db.insertVaRecord(views(7, 3, 2, 20.0));
        db.insertStats(views(8, 3, 1, 99.0));

        assertEquals(2, db.countRows2(7, 3, 1, 5));
        assertEquals(50.5, db.computeDuration(7, 3, 5, 1), 0.001);
        assertEquals(3, db.getViewCount(7, 0, 0, 0, 3));

        // an update writes the views it carries over the stored rows, and keeps their watch time
        db.saveSession(views(7, 3, 4, 0));
        assertEquals(4, db.getStatsCount(7, 3, 1, 5));
        assertEquals(50.5, db.sumStats(7, 3, 5, 1), 0.001);
    }

    /**
     * The row is keyed by 11, 12 and 13; queryStringColumn and getRegisteredDeviceName take them
     * in that order, while the queries that also take the serial key pass 11, key, 13, 12.
     */
    @Test
    public void licenceBindsTheDeviceUntilDeregistered() {
        MediaRecord licence = new MediaRecord();
        licence.setProductId(11);
        licence.setCourseId(12);
        licence.setDeviceId(13);
        licence.setSerialKey("key");
        licence.setRegisteredDevice("device-1");
        licence.setDeviceLabel("phone");
        licence.setValidFrom("2024-01-01");
        licence.setValidTo("2024-12-31");
        db.insertMediaRecord(licence);

        assertEquals("device-1", db.queryStringColumn(11, 12, 13));
        assertEquals("phone", db.getRegisteredDeviceName(11, 12, 13));
        assertEquals("2024-12-31", db.queryValidityPeriods(11, "key", 13, 12)[0].getEnd());
        assertEquals("2024-01-01", db.queryRecordsInRange(11, "key", 13, 12)[0].getJournal());
        assertEquals(0, db.getLicenseStatus(11, 12, 13));

        // The clearing record carries only the key and blank device fields, yet the 11/12/13 row's
        // device becomes blank and its start date is still read back.
        MediaRecord cleared = new MediaRecord();
        cleared.setSerialKey("key");
        cleared.setRegisteredDevice("");
        cleared.setDeviceLabel("");
        db.clearRegistration(cleared);
        assertEquals("", db.queryStringColumn(11, 12, 13));
        assertEquals("2024-01-01", db.findMediaRecords(11, "key", 13, 12)[0].getStartDate());
    }

    /**
     * After the second save, 4 + 4 = 8 marks means the first save's rows are gone, since keeping
     * them would give 12; wrong has status 2 and is the one incorrect row. sumMarks and
     * countIncorrect take the 2 last, while exportSummary and queryAttempts take it first.
     */
    @Test
    public void examAnswersAreStoredAndScored() {
        Attempt right = new Attempt();
        right.setStatus(1);
        right.setMarks(4);
        right.setAnswer("b");
        Attempt wrong = new Attempt();
        wrong.setStatus(2);
        wrong.setAnswer("c");
        db.insertPages(new Attempt[] {right, wrong}, 2, 40, 9);
        // saving the section again replaces its answers
        db.saveAttempts(new Attempt[] {right, right, wrong}, 2, 40, 9);

        assertEquals(8f, db.sumMarks(40, 9, 2), 0.001);
        assertEquals(1, db.countIncorrect(40, 9, 2));
        assertEquals("b,b,c", db.exportSummary(2, 40, 9));
        assertEquals(0, db.queryAttempts(3, 40, 9).length);
    }

    /**
     * scalarLong counts the question objects stored for 40 and 1; the second call leaves 1 rather
     * than 3, so it replaces the earlier set. The sixth argument equals the question array's
     * length in both calls.
     */
    @Test
    public void importedQuestionsReplaceTheExamsEarlierOnes() throws Exception {
        JSONArray none = new JSONArray();
        JSONArray two = new JSONArray("[{\"sectionId\": 1, \"questionId\": 5}, {\"sectionId\": 1, \"questionId\": 6}]");
        db.importModules(none, 40, 1, "exam", 1, 2, 0, two, none);
        assertEquals(2, db.scalarLong(40, 1));

        db.saveSyncPayload(none, 40, 1, "exam", 1, 1, 0, new JSONArray("[{\"sectionId\": 1}]"), none);
        assertEquals(1, db.scalarLong(40, 1));
        assertEquals(0, db.scalarLong(41, 1));
    }

    /**
     * After clearTable, getPublishingRecords and countRows find no journal rows, while countRows2
     * still finds the statistics row.
     */
    @Test
    public void clearTableEmptiesTheUploadedJournalOnly() {
        PublishingRecord opened = new PublishingRecord();
        opened.setUserId(3);
        opened.setIndexedAt(1);
        opened.setLockedAt(3);
        opened.setEditedAt(2);
        db.insertJournal(opened);
        db.insertStats(views(7, 3, 1, 10));
        assertEquals(1, db.getPublishingRecords(3).length);

        db.clearTable();

        assertEquals(0, db.getPublishingRecords(3).length);
        assertEquals(0, db.countRows(1, 0, 3, 2));
        assertEquals(1, db.countRows2(7, 3, 1, 5));
    }

    /**
     * Sort indexes come out as 7, 6 and 5. The "(3,5)" filter keeps modules 3 and 5, and module 5,
     * with the lower index, is first; loading also leaves that same list in ModuleRepository's
     * shared instance. The count methods take 20 before 1.
     */
    @Test
    public void contentsOfTheListedModulesAreLoaded() {
        for (long module : new long[] {3, 4, 5}) {
            DownloadEntry entry = new DownloadEntry();
            entry.setCategoryId(20L);
            entry.setModuleId(module);
            entry.setSortIndex((int) (10 - module));
            entry.setTitle("module " + module);
            db.insertDownloadEntry(entry);
        }

        List<DownloadEntry> shown = db.loadEntriesFiltered(1, 20, "(3,5)", 0);

        assertEquals(2, shown.size());
        assertEquals("module 5", shown.get(0).getTitle());
        assertEquals(shown, ModuleRepository.getInstance().getDownloads());
        assertEquals(2, db.countEntriesFiltered(20, 1, "(3,5)"));
        assertEquals(3, db.countEntries(20, 1));
    }

    // its readers (the discussion tab and page of ContentListActivity1) stop first at the network check, whose
    // service name is hidden
    @Test
    public void aCoursesDiscussionAddressIsReadForItsUser() {
        // The schedule id is stored as the text "12" but queried as the number 12; another user,
        // 8, gets an empty array, not null.
        DownloadEntry course = new DownloadEntry();
        course.setScheduleId("12");
        course.setDeviceId(3L);
        course.setUserId(7);
        course.setLiveSettingsUrl("https://school.example/discussion");
        db.insertDownloadEntry(course);

        assertEquals("https://school.example/discussion", db.getLiveSettings(12, 7, 3)[0].getDiscussionUrl());
        assertEquals(0, db.getLiveSettings(12, 8, 3).length);
    }

    /**
     * Strings come back as "", arrays empty and numbers 0; only getCategoryTitle gives null.
     */
    @Test
    public void idsNotStoredGiveEmptyAnswers() {
        assertEquals("", db.queryStringColumn(1, 2, 3));
        assertEquals("", db.getAllowedDevices(1, "key", 3));
        assertEquals(0, db.findMediaRecords(1, "key", 3, 4).length);
        assertEquals(0, db.getViewLimit(1, 2, 3, 4, "key"));
        assertEquals(0, db.getNotifications().length);
        assertEquals(0.0, db.getTotalWatchTime(1, 2, 3, 4), 0);
        assertNull(db.getCategoryTitle(1, 2));
    }
}
