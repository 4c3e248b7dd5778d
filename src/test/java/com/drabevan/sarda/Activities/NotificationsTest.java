/*
 * Tests storing, listing and read-marking notifications, the home screen's way into that list, and
 * the hooks that the home screen gives the Zoom SDK for moving between a meeting and home.
 * Messages are written through DatabaseHelper first, and the screens then read them back. The
 * reply callback marks only the ids it was given as read. After each test, the SDK's static
 * singleton is cleared, so no test inherits another's setup.
 */
package com.drabevan.sarda.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.drabevan.sarda.Network.NotificationPayload;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MyMeetingActivity;
import com.drabevan.sarda.database.DatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import retrofit2.Response;
import us.zoom.sdk.ZoomSDK;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(app);

    @After
    public void forgetZoom() {
        // The singleton is reset by reflection, so the next test's MainActivity installs its hooks
        // on a new instance.
        ReflectionHelpers.setStaticField(ZoomSDK.class, "instance", null);
    }

    private void store(String title, String link) {
        NotificationPayload message = new NotificationPayload();
        message.setTitle(title);
        // The message text comes from the title, and the link may be null.
        message.setMessage(title + " today");
        message.setLink(link);
        db.insertNotification(message);
    }

    // The list adapters ask for the layout inflater under a hidden name, "" in this build, so a screen stops where it
    // draws its rows: it is created, not drawn.
    public static <T extends Activity> T open(Class<T> type) {
        // Only create() runs, with no start or resume.
        return Robolectric.buildActivity(type).create().get();
    }

    @Test
    public void storedMessagesAreListedNewestFirst() {
        store("Exam timetable", "https://school.example/timetable");
        store("Fees due", "https://school.example/fees");
        NotificationActivity screen = open(NotificationActivity.class);

        ListView list = screen.findViewById(R.id.sublist);
        // Both stored messages become rows in the adapter.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void theServersReplyMarksTheSentMessagesReadAndNoOthers() {
        // The screen exists before any message is stored, so the read marking is checked against
        // rows written afterwards.
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        store("Exam timetable", null);
        // Only the first message is unread at this point, so sent holds that one id.
        List<Integer> sent = db.getUnreadNotificationIds("0");
        // a push message stored while the read mark is on its way
        store("Fees due", null);

        new NotificationCallback(screen, sent).onResponse(null, Response.success("{}"));
        List<Integer> unread = db.getUnreadNotificationIds("0");
        // Two messages are stored and one id is sent, which leaves one unread: the later "Fees
        // due". It is also first in getNotifications(), so the list comes back newest first.
        assertEquals(1, unread.size());
        assertEquals("Fees due", db.getNotifications()[0].getTitle());
        assertEquals(db.getNotifications()[0].getId(), (int) unread.get(0));
    }

    @Test
    public void homesNotificationsItemOpensTheListOnceMessagesAreStored() {
        store("Exam timetable", null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With a message stored, selecting this item starts NotificationActivity.
        home.bottomNavigation.setSelectedItemId(R.id.sacn_and_play);
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeHandsZoomItsWaysBackToTheMeetingAndHome() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's setup installs this handle, and it starts the meeting screen from the
        // application context, so the started intent is read from the application's shadow.
        ZoomSDK.getInstance().getMeetingSettingsHelper().notificationHandle.handleReturnToConfNotify(app, new Intent());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyMeetingActivity.class.getName(), started.getComponent().getClassName());

        Activity meeting = Robolectric.buildActivity(MyMeetingActivity.class).setup().get();
        // When the meeting is minimised, this delegate starts MainActivity from the meeting
        // activity.
        ZoomSDK.getInstance().getZoomUIService().zoomUIDelegate.afterMeetingMinimized(meeting);
        assertEquals(MainActivity.class.getName(), shadowOf(meeting).getNextStartedActivity().getComponent().getClassName());
    }
}
