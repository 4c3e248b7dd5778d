/*
 * Walks the home screen and its course list under Robolectric against the app's own SQLite helper.
 * A signed-in user goes from the launcher through the account page to the home screen, whose rows
 * are checked for name, serial and wired buttons. Other tests drive a row's options, the
 * serial-key activation dialog, the live-class choices and deregistration. Where a network step
 * would come first, they call the list adapter's stream and callback methods directly. Each test
 * stores its courses, profile or usage rows before opening the home screen with openHome.
 */
package com.drabevan.sarda.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.sarda.Activities.LauncherActivity;
import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Activities.MyAccountPage;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.UserProfile;
import com.drabevan.sarda.R;
import com.drabevan.sarda.RocketChat.HLSVideoPlayer_Rocket_Activity;
import com.drabevan.sarda.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh helper on the
     * application context.
     */
    private final DatabaseHelper db = new DatabaseHelper(app);

    // The hidden preference keys are one key, so the account, product and course ids the screens read are one
    // number: a course of account 7 carries 7 in each.
    private void storeCourse(String name, String serial, String sortKey) {
        // The name and sort key vary per call; the serial goes into both serial fields and the
        // sort key into the zip-code field.
        MediaRecord course = new MediaRecord();
        course.setUserId(7);
        course.setProductId(7);
        course.setCourseId(7);
        course.setQueuedAt(7);
        course.setName(name);
        course.setSerial(serial);
        course.setSerialKey(serial);
        course.setZipCode(sortKey);
        db.insertMedia(course);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("", Context.MODE_PRIVATE);
    }

    private RecyclerView openHome(Intent intent) {
        // The account id 7 is committed before the activity is built, and the looper is idled so
        // the list is filled and laid out before it is read.
        prefs().edit().putLong("", 7L).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home.findViewById(R.id.recyclerViewForCategories);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_msg);
    }

    /**
     * The tall h1600dp screen leaves room for both rows, so the RecyclerView lays out both and
     * getChildCount sees them.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void signedInUserReachesTheHomeScreenWhichListsTheStoredCourses() {
        // Sort keys b and a put Algebra before Physics, and the course of account 8 stays out, so
        // exactly two rows show.
        storeCourse("Physics", "51234567890", "b");
        storeCourse("Algebra", "50987654321", "a");
        MediaRecord otherAccount = new MediaRecord();
        otherAccount.setUserId(8);
        otherAccount.setName("Chemistry");
        db.insertMedia(otherAccount);

        // With a token stored, the launcher goes on to the account page rather than to sign-in.
        prefs().edit().putString("", "token").commit();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent account = shadowOf(launcher).getNextStartedActivity();
        MyAccountPage page = Robolectric.buildActivity(MyAccountPage.class, account).setup().get();
        prefs().edit().putLong("", 7L).commit();
        page.findViewById(R.id.btn_dashboard).performClick();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // the dashboard button keeps the page's address under the same hidden key: the account id goes back first
        RecyclerView list = openHome(home);
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Algebra", text(first, R.id.categoryName));
        assertEquals("50987654321", text(first, R.id.Serial_key_display));
        assertEquals("Physics", text(list.getChildAt(1), R.id.categoryName));
        // Every one of these buttons on the first row must have a click listener, which shows the
        // row was fully bound.
        for (int button : new int[]{R.id.textViewOptions, R.id.show_content, R.id.register_btn, R.id.live_play_btn,
                R.id.certificate_btn, R.id.community, R.id.info_p}) {
            assertTrue(first.findViewById(button).hasOnClickListeners());
        }
    }

    @Test
    public void aCoursesOptionsKeepTheDeviceChecksAndItsSheetStopsAtTheHiddenKeys() {
        storeCourse("Physics", "51234567890", "a");
        RecyclerView list = openHome(null);
        MainActivity home = (MainActivity) list.getContext();
        // automatic time on (its setting's name is hidden): the root and emulator checks, whose markers are hidden, speak
        Settings.Global.putInt(home.getContentResolver(), "", 1);
        list.getChildAt(0).findViewById(R.id.textViewOptions).performClick();
        // The options button runs the device checks first, and the emulator message is what the
        // dialog shows.
        assertEquals(home.getString(R.string.MainActivity_Emulators), dialogText());

        // the sheet reads one hidden key as text, then as a number: its own catch leaves its buttons unset
        ContentDialog2 sheet = new ContentDialog2();
        sheet.show(home.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(sheet.getView().findViewById(R.id.view_serial_key));
        assertNull(sheet.savedSerial);
        assertFalse(sheet.getView().findViewById(R.id.view_serial_key).hasOnClickListeners());
    }

    @Test
    public void activatingASerialKeyAsksForVerificationFirstThenForTheKey() {
        RecyclerView list = openHome(null);
        MainActivity home = (MainActivity) list.getContext();
        // With no profile row stored, activation first opens the verification dialog with its OTP
        // field.
        home.findViewById(R.id.activate_key_btn).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.otpEditText));

        UserProfile user = new UserProfile();
        user.setId(7);
        user.setVerified(1);
        // A verified profile for user 7 lets the second tap go on to the key dialog; confirming it
        // with the key left empty gives the enter-serial-key message.
        db.insertPreference(user);
        home.findViewById(R.id.activate_key_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.login_btn11).performClick();
        assertEquals(home.getString(R.string.MainActivity_Please_Enter_Serial_Key), dialogText());
    }

    @Test
    public void aLiveClassOffersItsThreeChoicesAndTheStreamOpensFromTheSecond() {
        storeCourse("Physics", "51234567890", "a");
        db.getWritableDatabase().execSQL("UPDATE licences SET zero = 1"); // a live class with chat
        RecyclerView list = openHome(null);
        MainActivity home = (MainActivity) list.getContext();
        HomeController courses = (HomeController) list.getAdapter();
        list.getChildAt(0).findViewById(R.id.live_play_btn).performClick();
        // the hidden server address stops the stream's checks: the choices come as a stream that is on air brings them
        courses.fetchStreamUrl("token");

        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] buttons = {R.id.live_choice_data_channel, R.id.live_choice_stream, R.id.live_choice_web};
        for (int button : buttons) {
            // isShown needs the view and every ancestor to be visible, so each of the three
            // choices is really on screen.
            assertTrue(choices.findViewById(button).isShown());
        }
        assertEquals(home.getString(R.string.home_live_stream), text(choices, R.id.live_choice_stream));
        choices.findViewById(R.id.live_choice_stream).performClick();
        assertEquals(HLSVideoPlayer_Rocket_Activity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Choosing the stream starts the HLS player and dismisses the choice dialog.
        assertFalse(courses.chatChoiceDialog.isShowing());
    }

    @Test
    public void deregisteringUploadsTheStoredUsageFirstThenReadsTheListAgain() throws Exception {
        storeCourse("Physics", "51234567890", "a");
        db.getWritableDatabase().execSQL("UPDATE licences SET allowedCount = 2");
        PublishingRecord usage = new PublishingRecord();
        usage.setUserId(7);
        db.insertPublishing(usage);
        RecyclerView list = openHome(null);
        MainActivity home = (MainActivity) list.getContext();
        HomeController courses = (HomeController) list.getAdapter();

        // Deregistering first tries to upload the stored usage; the short sleep and idle let that
        // attempt run before the count is read.
        list.getChildAt(0).findViewById(R.id.register_btn).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // the hidden server address stops the first upload: the stored usage waits for an answer
        assertEquals(1, db.loadPublishings(7).length);

        // A success answer handed straight to the upload callback deletes the stored usage for
        // user 7.
        new ResultCallback2(courses, db).onResponse(null, Response.success("{\"\":1}"));
        assertEquals(0, db.loadPublishings(7).length);

        // A success answer to the deregister callback shows the success toast and starts the home
        // screen again.
        new ToastFailureCallback(courses).onResponse(null, Response.success("{\"\":{\"\":true}}"));
        assertEquals(home.getString(R.string.CategaoryAdptorDear_DeRegister_Serial_Key_Successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
