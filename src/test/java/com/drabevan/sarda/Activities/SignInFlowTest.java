/*
 * Robolectric tests drive the sign-in screens, the launcher, the account page and the home
 * screen's update callback through their own clicks and Retrofit callbacks, then check the dialog,
 * visibility, log, toast or next screen that results. Two helpers read each outcome: dialogText
 * reads the message view of the latest dialog, and startedClass reads the class name of the next
 * started activity. Each test builds fresh activities with Robolectric.buildActivity(...).setup(),
 * which runs create, start and resume before any click.
 */
package com.drabevan.sarda.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drabevan.sarda.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest {

    /**
     * Reads R.id.text_msg from whichever dialog was shown last, so it must run right after the
     * step under test; if no dialog was shown, or that dialog has no such view, this throws a
     * NullPointerException.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.text_msg)).getText().toString();
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so a second call for the
     * same start gets the following intent, or null once the queue is empty.
     */
    private static String startedClass(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void passwordSignInRefusesEmptyAndMalformedEmailWithoutSending() {
        SignInActivityNopCommercePassword screen = Robolectric.buildActivity(SignInActivityNopCommercePassword.class).setup().get();
        // With both fields empty, the first check to fail is the email check.
        screen.findViewById(R.id.login_Button).performClick();
        assertEquals(screen.resources.getString(R.string.err_msg_register_emailid), dialogText());

        // The click reads its email from changePasswordEdit and its password from
        // confirmPasswordEdit, as the expected format error shows.
        screen.changePasswordEdit.setText("not-an-email");
        screen.confirmPasswordEdit.setText("secret");
        screen.findViewById(R.id.login_Button).performClick();
        assertEquals(screen.resources.getString(R.string.err_msg_email_not_correct_format), dialogText());
        // nothing was sent: the button that sending hides is still there
        assertEquals(View.VISIBLE, screen.loginButton.getVisibility());
        // The password field is still unset, so the click returned before it took the values for a
        // request.
        assertEquals(null, screen.password);
    }

    @Test
    public void signInAttemptEndsInTheCodesOwnHandlingAndShowsTheServerAnswer() {
        SignInActivityNopCommercePassword screen = Robolectric.buildActivity(SignInActivityNopCommercePassword.class).setup().get();
        // Setting the fields directly skips the form checks, so loginWithPassword goes straight to
        // the request.
        screen.email = "student@example.org";
        screen.password = "secret";
        screen.loginWithPassword();
        // the hidden base address stops the request; the code's own error handling restores the form
        assertEquals(View.VISIBLE, screen.loginButton.getVisibility());
        assertEquals(View.GONE, screen.loginTitle.getVisibility());

        ResponseBody body = ResponseBody.create(MediaType.get("text/plain"), "Invalid user");
        // The Call is null, so this path of onResponse must not use it; the 401 body "Invalid
        // user" should appear verbatim in the dialog.
        new SignInPasswordCallback(screen).onResponse(null, Response.error(401, body));
        assertEquals("Invalid user", dialogText());
        // a success without a body restores the form too
        screen.loginButton.setVisibility(View.GONE);
        new SignInPasswordCallback(screen).onResponse(null, Response.success((String) null));
        assertEquals(View.VISIBLE, screen.loginButton.getVisibility());
    }

    @Test
    public void switchesBetweenPasswordAndOtpSignIn() {
        SignInActivityNopCommercePassword password = Robolectric.buildActivity(SignInActivityNopCommercePassword.class).setup().get();
        password.findViewById(R.id.change_Password).performClick();
        assertEquals(SignInActivityNopCommerceOTP.class.getName(), startedClass(password));

        SignInActivityNopCommerceOTP otp = Robolectric.buildActivity(SignInActivityNopCommerceOTP.class).setup().get();
        otp.findViewById(R.id.passwordForLoginTitle).performClick();
        assertEquals(SignInActivityNopCommercePassword.class.getName(), startedClass(otp));
        // The OTP screen reports a missing phone number through an AlertDialog, so its message is
        // read from ShadowAlertDialog instead of text_msg.
        otp.findViewById(R.id.signInButton).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(otp.resources.getString(R.string.err_msg_register_phoneno), shadowOf(alert).getMessage().toString());
    }

    // Without Play services the advertising id lookup fails on its worker thread: the form comes back.
    @Test
    public void otpSignInGoesOnWhenTheAdvertisingIdCannotBeRead() throws Exception {
        SignInActivityNopCommerceOTP otp = Robolectric.buildActivity(SignInActivityNopCommerceOTP.class).setup().get();
        // These two visibilities set up the mid-request state that the failure path must undo.
        otp.signInButton.setVisibility(View.GONE);
        otp.otpScreen.setVisibility(View.VISIBLE);
        otp.fetchAdvertisingId();
        // Polls up to 100 times at 20 ms (about 2 s), idling the main looper so that the worker
        // thread's posted result runs; the loop stops early once otpScreen is GONE.
        for (int i = 0; i < 100 && otp.otpScreen.getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, otp.otpScreen.getVisibility());
    }

    @Test
    public void signedInUserReachesTheAccountPageWhoseNavigationAndLogoutAct() {
        Context app = RuntimeEnvironment.getApplication();
        // A stored token makes the launcher open MyAccountPage; commit writes it before the
        // launcher is built.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "token").commit();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MyAccountPage.class.getName(), startedClass(launcher));

        MyAccountPage page = Robolectric.buildActivity(MyAccountPage.class).setup().get();
        // the page's address carries the session token, which its client keeps out of the log
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, shadowOf(page.webView).getLastLoadedUrl(), null);
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("token")));
        BottomNavigationView navigation = page.findViewById(R.id.bottomNavigationView);
        // Selecting the notifications tab with nothing stored shows the no-notification toast.
        navigation.setSelectedItemId(R.id.notification11);
        assertEquals(page.resources.getString(R.string.MainActivity_No_Notification), ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.btn_logout).performClick();
        assertEquals(SignInActivityNopCommercePassword.class.getName(), startedClass(page));
        // Logout leaves the preference file completely empty, not just without the token.
        assertTrue(app.getSharedPreferences("", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void signingOutGoesOnWhenTheUsageAnswerCannotBeRead() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // progressDialog2 is set to a dialog that is showing, so the callback has one to dismiss.
        home.progressDialog2 = com.drabevan.sarda.adapters.HomeController.progress(home, ""); // as signing out shows it
        // A success body of "not json" cannot be parsed; the callback must still dismiss the
        // progress dialog.
        new MainActivityUpdateCallback(home).onResponse(null, Response.success("not json"));
        assertFalse(home.progressDialog2.isShowing());
    }
}
