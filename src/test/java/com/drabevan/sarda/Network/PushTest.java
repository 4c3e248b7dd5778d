package com.drabevan.sarda.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ListView;

import com.drabevan.sarda.Activities.LauncherActivity;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);

    // Hands a message to the service the manifest registers for Firebase's messaging event, as Firebase does.
    private static Notification deliver(Bundle data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // the code asks for the notification service by a hidden name, which is "" in this build
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("", manager);
        List<ResolveInfo> registered = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(1, registered.size());
        Class<? extends Service> type = Class.forName(registered.get(0).serviceInfo.name).asSubclass(Service.class);
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(type).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    @Test
    public void messageIsStoredShownAndOpensTheLauncher() throws Exception {
        Bundle data = new Bundle();
        // title and text are read under hidden keys, "" here, so both carry this one value
        data.putString("", "Live class at five");
        Notification shown = deliver(data);

        assertEquals("Live class at five", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Live class at five", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), tap.getComponent().getClassName());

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
        list.performItemClick(null, 0, 0);
        assertEquals("Holiday on Friday", screen.title);
    }

    @Test
    public void pictureIsLoadedFromItsAddressAndShownBig() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                requests.incrementAndGet();
                return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(PNG), PNG.length);
            }
        };
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        try {
            String picture = "http://127.0.0.1:" + server.getListeningPort() + "/banner.png";
            Bundle data = new Bundle();
            data.putString("", "New notes uploaded");
            data.putString(com.drabevan.sarda.RocketChat.MyFirebaseMessagingService.FCM_PARAM, picture);
            Notification shown = deliver(data);

            assertEquals(1, requests.get());
            assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));
            assertEquals("New notes uploaded", shown.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
            // the tap opens the launcher with the message's picture link
            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(picture, tap.getStringExtra(com.drabevan.sarda.RocketChat.MyFirebaseMessagingService.FCM_PARAM));
        } finally {
            server.stop();
        }
    }
}
