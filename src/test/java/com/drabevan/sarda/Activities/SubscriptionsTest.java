/*
 * Stores courses with DatabaseHelper, then checks that MySubscriptionActivity lists them and lists
 * them again when its filter dialog is applied. JUnit makes a new instance for each test, so app
 * and db are created anew every time. The Config line swaps Crashlytics for ShadowCrashlytics
 * while the screen runs.
 */
package com.drabevan.sarda.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Context;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ShadowCrashlytics;
import com.drabevan.sarda.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCrashlytics.class)
public class SubscriptionsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(app);

    // With no account stored the screen asks for the courses of account 0 under the empty serial key, valid today on.
    private void storeCourse(String name) {
        MediaRecord course = new MediaRecord();
        course.setName(name);
        course.setSerialKey("");
        // A far-off end date keeps the course valid whatever day the test runs.
        course.setValidTo("2999-12-31");
        db.insertMedia(course);
    }

    @Test
    public void storedCoursesAreListedAndTheFilterListsThemAnew() {
        storeCourse("Biology");
        MySubscriptionActivity screen = NotificationsTest.open(MySubscriptionActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerViewForCategories);
        assertEquals(1, list.getAdapter().getItemCount());

        // This second course is stored after the list was built, so only a fresh listing can show
        // it.
        storeCourse("Chemistry");
        screen.findViewById(R.id.filter_btn).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        Spinner choice = filter.findViewById(R.id.course_spinner1);
        // Calls the spinner's listener directly with position 1 and id 1, as a user's choice
        // would.
        choice.getOnItemSelectedListener().onItemSelected(choice, null, 1, 1);
        filter.findViewById(R.id.filter_btn11).performClick();

        assertFalse(filter.isShowing());
        // Two rows show that applying the filter read the store again and did not reuse the first
        // list.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
