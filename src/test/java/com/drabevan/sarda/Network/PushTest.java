/*
 * Tests that a Firebase message delivered to the app's registered messaging service is stored in
 * the database and appears on the notifications screen. deliver finds the service through the
 * package manager, creates it with Robolectric and calls onMessageReceived directly on the test
 * thread. The first test serves the picture from a NanoHTTPD server on loopback that counts its
 * requests, so fetching it needs no outside network. The second test reads the stored row back
 * through NotificationActivity.
 */
package com.drabevan.sarda.Network;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ListView;

import com.drabevan.sarda.Activities.NotificationActivity;
import com.drabevan.sarda.Activities.NotificationsTest;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Bytes decoded from Base64 with flags 0, served whole as the body of every response with the
     * image/png type.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);

    // Hands a message to the service the manifest registers for Firebase's messaging event, as Firebase does. The
    // service stores the message and fetches its picture; it asks for the notification service by a hidden name,
    // which is "" here, and stops there in its own catch.
    private static void deliver(Bundle data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The query is limited to this package's services for the messaging action.
        List<ResolveInfo> registered = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // Exactly one match is required, so the test fails if none or a second service is
        // registered, rather than picking one.
        assertEquals(1, registered.size());
        Class<? extends Service> type = Class.forName(registered.get(0).serviceInfo.name).asSubclass(Service.class);
        // create() runs the service's onCreate before the message arrives, as the system would.
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(type).create().get();
        service.onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void messageIsStoredAndItsPictureFetched() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system choose a free port, which is read back through getListeningPort.
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                requests.incrementAndGet();
                return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(PNG), PNG.length);
            }
        };
        // The daemon flag keeps the server thread from holding the JVM open if stop is never
        // reached.
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        try {
            Bundle data = new Bundle();
            // title and text are read under hidden keys, "" here, so both carry this one value
            data.putString("", "Live class at five");
            data.putString(com.drabevan.sarda.RocketChat.MyFirebaseMessagingService.FCM_PARAM,
                    "http://127.0.0.1:" + server.getListeningPort() + "/banner.png");
            deliver(data);
            // The count is checked right after deliver returns, so the picture must be fetched
            // once within onMessageReceived itself.
            assertEquals(1, requests.get());
        } finally {
            server.stop();
        }
        // The store is read after the server stops; the row must already have been written during
        // delivery.
        NotificationPayload[] stored = new DatabaseHelper(RuntimeEnvironment.getApplication()).getNotifications();
        assertEquals(1, stored.length);
        assertEquals("Live class at five", stored[0].getTitle());
        assertEquals("Live class at five", stored[0].getMessage());
    }

    @Test
    public void pushedMessageIsOnTheNotificationsScreen() throws Exception {
        Bundle data = new Bundle();
        data.putString("", "Holiday on Friday");
        deliver(data);

        NotificationActivity screen = NotificationsTest.open(NotificationActivity.class);
        ListView list = screen.findViewById(R.id.sublist);
        assertEquals(1, list.getAdapter().getCount());
        // Clicking position 0 passes the stored row to the screen, which sets title from it.
        list.performItemClick(null, 0, 0);
        assertEquals("Holiday on Friday", screen.title);
    }
}
