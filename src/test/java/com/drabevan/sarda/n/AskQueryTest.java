/*
 * Clicks askQueryDialog on a RatingDialog hosted by a bare activity, first with no active network
 * and then on Wi-Fi. Each time it checks the toast shown, whether the host's streamUrls gets
 * filled and whether an activity starts.
 */
package com.drabevan.sarda.n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.drabevan.sarda.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskQueryTest {
    @Test
    public void askingOfflineIsRefusedAndOnlineStopsAtTheScreenCastCheck() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<HashMap<String, String>> rows = new ArrayList<>();
        HashMap<String, String> row = new HashMap<>();
        // The host's single row has only the empty-string key, holding "12".
        row.put("", "12");
        rows.add(row);
        RatingDialog host = new RatingDialog(screen, rows);

        // With no active network, the click shows the no-internet toast and leaves streamUrls
        // null.
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        new askQueryDialog(host, 0).onClick(null);
        assertEquals(screen.getString(R.string.MainActivity_No_Internet_connection), ShadowToast.getTextOfLatestToast());
        assertNull(host.streamUrls);

        ShadowToast.reset();
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        new askQueryDialog(host, 0).onClick(null);
        // no licence row: the display check comes first, and its service name is hidden, so nothing is read or sent
        assertNull(ShadowToast.getLatestToast());
        assertNull(host.streamUrls);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
