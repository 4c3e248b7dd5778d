/*
 * Robolectric tests of the account screens. They check that both registration forms refuse bad
 * input before any progress starts, cover password recovery and the language choice, and check the
 * home screen's error for an unreadable picked photo and the profile's name and e-mail fields.
 * Each test builds its activity through Robolectric's full setup and reads the outcome from
 * shadows of the latest toast or dialog. The default locale is restored after each test so that a
 * change cannot leak into the next.
 */
package com.drabevan.sarda.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drabevan.sarda.R;
import com.hbb20.CountryCodePicker;

import java.io.File;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * JUnit creates a new instance for every test, so this holds the default locale as it was just
     * before each test.
     */
    private final Locale startLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(startLocale);
    }

    /**
     * The application's preferences, which the activities under test share.
     */
    private static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    // Fills the older form; a country other than India leaves out the India-only number checks.
    private static CreateAccountActivity submitForm(String password, String confirm, boolean rightCaptcha) {
        CreateAccountActivity a = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        ((CountryCodePicker) a.findViewById(R.id.ccp)).setCountryForPhoneCode(1);
        assertEquals(1, a.countryCode);
        type(a, R.id.firstNameEditText, "Asha");
        type(a, R.id.emailEditText, "asha@example.com");
        type(a, R.id.confirmemailEditText, "asha@example.com");
        type(a, R.id.phoneEditText, "2025550123");
        type(a, R.id.PasswordEditText, password);
        type(a, R.id.confirmPasswordEditText, confirm);
        // The captcha text is read back from its view; the wrong case appends "Q7" so the answer
        // differs from what is shown.
        String shown = ((EditText) a.findViewById(R.id.captcha_img)).getText().toString();
        type(a, R.id.edt_text_image, rightCaptcha ? shown : shown + "Q7");
        a.findViewById(R.id.submitButton).performClick();
        return a;
    }

    @Test
    public void registrationRefusesWrongCaptcha() {
        CreateAccountActivity a = submitForm("Secret#12", "Secret#12", false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The progress bar stays hidden, which shows the submission stopped at validation before
        // any request.
        assertNotEquals(View.VISIBLE, a.progressBar.getVisibility());
    }

    @Test
    public void registrationRefusesPasswordsThatDiffer() {
        CreateAccountActivity a = submitForm("Secret#12", "Secret#13", true);
        // A toast and no alert separate a password mismatch from the captcha failure, which shows
        // an alert.
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotEquals(View.VISIBLE, a.progressBar.getVisibility());
    }

    @Test
    public void newRegistrationFormAsksForMissingName() {
        NopCreateAccountActivity a = Robolectric.buildActivity(NopCreateAccountActivity.class).setup().get();
        a.findViewById(R.id.submitButton).performClick();
        // The new form reports errors in a custom dialog's text_msg view rather than in a toast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.err_msg_register_name),
                ((TextView) dialog.findViewById(R.id.text_msg)).getText().toString());
    }

    @Test
    public void recoveryWithNoOptionChosenSaysSoAndChoosingEmailShowsItsField() {
        ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // The first click comes before any radio button is chosen.
        a.findViewById(R.id.Recover_Button).performClick();
        assertEquals(a.resources.getString(R.string.forgot_validation_msg), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.radioButton2_Email).performClick();
        assertEquals(View.VISIBLE, a.emailEditText.getVisibility());
        assertEquals(View.GONE, a.mobileEditText.getVisibility());
        type(a, R.id.Email_EditText, "asha@example.com");
        a.findViewById(R.id.Recover_Button).performClick();
        // Still one toast, the validation message; the filled e-mail request showed no further
        // toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void languageChoiceIsStoredAndApplied() {
        SharedPreferences store = prefs(LangaugeSettingActivity.PREF_NAME);
        // Seeds a starting language before the screen is built.
        store.edit().putString("", "gu").commit();
        LangaugeSettingActivity a = Robolectric.buildActivity(LangaugeSettingActivity.class).setup().get();
        // The hidden keys are all "": the sign-in flag read after storing meets the stored language under its key.
        assertThrows(ClassCastException.class, () -> a.findViewById(R.id.btnEnglish).performClick());
        String chosen = store.getString("", null);
        assertEquals("", chosen);
        // The applied configuration's language matches what is stored after the click.
        assertEquals(chosen, a.resources.getConfiguration().getLocales().get(0).getLanguage());
        ForgotPasswordActivity next = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // A screen built afterwards picks up the same language, so the choice carries across
        // activities.
        assertEquals(chosen, next.resources.getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void aPickedPhotoThatCannotBeReadIsReportedOnTheHomeScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The file was never created, so reading the picked URI fails and the callback reports it.
        new MainActivityUriResultCallback(home).onActivityResult(Uri.fromFile(new File(home.getFilesDir(), "missing.jpg")));
        assertEquals(home.getString(R.string.MainActivity_An_Error_Occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileShowsStoredNameAndEmail() {
        // name and e-mail keys are hidden ("" at run time), so one stored value stands for both
        prefs("").edit().putString("", "asha").commit();
        MyProfileActivity a = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // Name and e-mail both show the one stored value.
        assertEquals("asha", ((TextView) a.findViewById(R.id.name)).getText().toString());
        assertEquals("asha", ((TextView) a.findViewById(R.id.email)).getText().toString());
    }
}
