/*
 * Runs the account sign-up screen, which collects first and last name, email, phone number with
 * country code, password, a typed captcha and acceptance of the terms. The activity checks these
 * inputs in a fixed order and then posts them as JSON through Retrofit. The network calls share
 * fields such as accountId, sessionKey, verificationCode and countryCode, and the
 * phone-verification and OTP requests read them. Before the layout is inflated, onCreate applies
 * the saved language, and the resulting localized resources supply most of the user messages.
 * Errors surface through toasts or custom dialogs, and both back paths return to the password
 * sign-in activity.
 */
package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.drabevan.sarda.Models.ApiClientSettings;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.PaddedCipher;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NopCreateAccountActivity extends AppCompatActivity {
    public static final String EMPTY_TEXT = "";
    private static final String EMPTY_PREFIX = "";
    CheckBox termsCheckBox;
    EditText captchaEdit;
    Button refreshButton;
    EditText confirmPasswordEdit;
    EditText passwordEdit;
    public Locale currentLocale;
    EditText captchaInputEdit;
    String languageCode;
    SharedPreferences.Editor prefEditor;
    SharedPreferences prefs;
    TextInputEditText fullNameEditText;
    TextInputEditText lastNameEdit;
    TextInputEditText emailEdit;
    /**
     * Holds the trimmed text typed into captchaInputEdit and is overwritten on each
     * validateAndRegister call; the method-local variable of the same name in generateCaptcha is
     * separate.
     */
    String captchaValue;
    TextInputEditText phoneEdit;
    /**
     * Starts as EMPTY_TEXT and is sent inside the nested phone object, shown in front of the
     * number in the verification dialog, and tested in validateAndRegister to decide whether the
     * ten-digit rule applies.
     */
    String countryCode = EMPTY_TEXT;
    String sessionKey;
    boolean passwordValid;
    WebView termsWebView;
    TextView termsText;
    int sourceId;
    /**
     * Stays at its default 0 until assigned, and verifyAccount and verifyAccountRetry treat 0 as
     * no account to verify.
     */
    int accountId;
    String verificationCode;
    /**
     * Written from the worker thread in sendRegistrationInBackground; if that request throws, the
     * earlier value (null at first) is kept.
     */
    String responseBody;
    String deviceName;
    Button submitButton;
    CountryCodePicker countryCodePicker;

    EditText emailForLoginEdit;
    RelativeLayout otpScreen;
    Dialog messageDialog;
    /**
     * Comes from the locale-adjusted context built in onCreate; toast texts use it, while the
     * validate*Filled methods call getString on the activity instead.
     */
    Resources resources;
    ProgressBar progressBar;
    Dialog resendOtpDialog;
    String deviceToken;
    Dialog otpVerifyDialog;
    Dialog infoDialog;
    Dialog termsDialog;
    Dialog otpDialog;
    String savedToken;
    Context localizedContext;
    int resultCode, expiresIn;
    String resultMessage, nonce, username, email;

    private void initProgressBar() {
        progressBar = findViewById(R.id.progressBar);
        Circle doubleBounce = new Circle();
        progressBar.setIndeterminateDrawable(doubleBounce);
    }

    // Builds a captcha of len characters picked at random from the captcha alphabet
    public String generateCaptcha(int len) {
        // Stays null when len is zero or negative, or when the first character lookup throws (for
        // example on an empty alphabet), so callers must handle a null result, as initViews does.
        String captchaValue = null;
        try {
            String characters = ApiClientSettings.resolveText(NopCreateAccountActivity.EMPTY_TEXT);
            StringBuilder captchaBuilder = new StringBuilder(len);
            for (int i = 0; i < len; i++) {

                // Math.random() returns a value in [0, 1), so the index always falls between 0 and
                // length - 1; with 10 characters and a draw of 0.57, the cast of 5.7 gives index
                // 5.
                int index = (int) (characters.length() * Math.random());
                captchaBuilder.append(characters.charAt(index));
                captchaValue = captchaBuilder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return captchaValue;
    }

    /**
     * Each check either passes or shows one message and returns, so the user sees one problem at a
     * time and registerAccount runs only after every check passes; any exception is logged and the
     * submission is dropped.
     */
    final void validateAndRegister() {
        try {
            if (!validateNameFilled())
                return;
            if (!validateLastNameFilled())
                return;
            if (!validateEmailFilled())
                return;
            if (!validatePhoneFilled())
                return;
            if (!validatePasswordFilled())
                return;
            if (!validateConfirmPassword())
                return;
            // Counts the raw, untrimmed characters, so spaces typed in the number count toward the
            // required length of 10.
            int len = phoneEdit.getText().length();
            if (countryCode.contains(PaddedCipher.getKey(EMPTY_TEXT))) {
                if (len != 10) {
                    Toast.makeText(getApplicationContext(), ApiClientSettings.resolveText(EMPTY_TEXT), Toast.LENGTH_LONG).show();
                    return;
                }
                // Rejects numbers beginning with any of the listed prefixes; this check runs only
                // after the length check has passed and only when countryCode contains the
                // resolved key.
                if (phoneEdit.getText().toString().startsWith(PaddedCipher.getKey(EMPTY_TEXT)) ||
                        phoneEdit.getText().toString().startsWith(ApiClientSettings.resolveText(EMPTY_TEXT)) ||
                        phoneEdit.getText().toString().startsWith(PaddedCipher.getKey(EMPTY_TEXT)) ||
                        phoneEdit.getText().toString().startsWith(ApiClientSettings.resolveText(EMPTY_TEXT)) ||
                        phoneEdit.getText().toString().startsWith(PaddedCipher.getKey(EMPTY_TEXT)) ||
                        phoneEdit.getText().toString().startsWith(ApiClientSettings.resolveText(EMPTY_TEXT))) {
                    Toast.makeText(getApplicationContext(), PaddedCipher.getKey(EMPTY_TEXT), Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Email format is checked only here, after the emptiness check in validateEmailFilled,
            // and it uses the trimmed text.
            if (!isValidEmailAddress(emailEdit.getText().toString().trim())) {
                Toast msg = Toast.makeText(getApplicationContext(), EMPTY_PREFIX + resources.getString(R.string.err_msg_email_not_correct_format), Toast.LENGTH_LONG);
                msg.show();
                return;
            }
            String email = emailEdit.getText().toString();

            String password = passwordEdit.getText().toString();
            String confirmPassword = confirmPasswordEdit.getText().toString();
            // The pattern is applied to the untrimmed password, while the match with the
            // confirmation below compares trimmed values, so "abc1 " and "abc1" count as matching.
            passwordValid = isValidPassword(passwordEdit.getText().toString());

            if (!passwordValid) {
                Toast.makeText(getBaseContext(), EMPTY_PREFIX + resources.getString(R.string.Password5_MSg), Toast.LENGTH_LONG).show();
                return;
            }
            if (!password.trim().equals(confirmPassword.trim())) {
                Toast.makeText(getBaseContext(), EMPTY_PREFIX + resources.getString(R.string.err_msg_password_not_matched), Toast.LENGTH_LONG).show();
                return;
            }
            String captchaText = captchaEdit.getText().toString();
            this.captchaValue = captchaInputEdit.getText().toString().trim();
            // The comparison is exact and case-sensitive after trimming both sides; for example, a
            // shown captcha "aB3x" is not matched by a typed "ab3x".
            if (!captchaText.trim().equals(this.captchaValue)) {
                showMessageDialog(ApiClientSettings.resolveText(EMPTY_TEXT));
                return;
            }
            if (!termsCheckBox.isChecked()) {
                showMessageDialog(EMPTY_PREFIX + resources.getString(R.string.err_msg_Accept_terms));
                return;
            }
            // isNetworkAvailable shows its own toast, so this return needs no further message.
            if (!isNetworkAvailable()) {
                return;
            }
            registerAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The editor must exist before setAppLocale and applyLocale run, because both of them
            // write the language code through it.
            prefEditor = getSharedPreferences("", MODE_PRIVATE).edit();

            prefs = getSharedPreferences("", MODE_PRIVATE);
            languageCode = prefs.getString(PaddedCipher.getKey(EMPTY_TEXT), null);
            // With no stored code, the language falls back to EMPTY_TEXT, and setAppLocale then
            // runs again just below with the same value.
            if (languageCode == null) {
                languageCode = EMPTY_TEXT;
                setAppLocale(EMPTY_TEXT);
            }
            setAppLocale(languageCode);
            localizedContext = applyLocale(this, languageCode);

            resources = localizedContext.getResources();

            // The view lookups in initViews and initProgressBar depend on this layout, so they
            // must come after setContentView.
            setContentView(R.layout.new_nop_create_account);
            initViews();
            initProgressBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a full-screen dialog that cannot be cancelled and shows a web page whose address comes
     * from ApiClientSettings.resolveText; the dialog closes only through its cancel button.
     */
    public void showTermsDialog() {
        try {
            termsDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            termsDialog.setCancelable(false);
            termsDialog.setContentView(R.layout.teacher_profile);
            termsWebView = termsDialog.findViewById(R.id.web_teacher);
            WebSettings settings = termsWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Overview mode together with a wide viewport scales the page to the dialog width, and
            // the single-column layout reflows the text.
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setSupportZoom(true);
            settings.setDefaultFontSize(22);
            settings.setBuiltInZoomControls(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // LOAD_NO_CACHE fetches the page from the network on every opening.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setDomStorageEnabled(true);
            termsWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            termsWebView.setScrollbarFadingEnabled(true);
            // API level 19 and above renders the WebView on a hardware layer; lower levels fall
            // back to a software layer.
            if (Build.VERSION.SDK_INT >= 19) {
                termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                termsWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            termsWebView.loadUrl(ApiClientSettings.resolveText(EMPTY_TEXT));
            termsWebView.setWebViewClient(new AccountWebViewClient(this));
            Button termsCancelButton = termsDialog.findViewById(R.id.btn_cancel1);
            termsCancelButton.setText(EMPTY_PREFIX + resources.getString(R.string.MainActivity_Cancel));
            termsCancelButton.setOnClickListener(new CreateAccountDismissClickListener(this));
            termsDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Looks up every form view, seeds the first captcha and attaches the click and country-change
     * listeners, each of which receives this activity. An exception at any point leaves the views
     * after it unassigned.
     */
    private void initViews() {

        try {
            fullNameEditText = findViewById(R.id.fullnameEditText);
            lastNameEdit = findViewById(R.id.lastnameEditText);
            emailEdit = findViewById(R.id.emailEditText);
            phoneEdit = findViewById(R.id.phoneEditText);
            confirmPasswordEdit = findViewById(R.id.confirmPasswordEditText);
            TextView signIn = findViewById(R.id.btnLogin);
            passwordEdit = findViewById(R.id.PasswordEditText);
            captchaInputEdit = findViewById(R.id.edt_text_image);
            captchaEdit = findViewById(R.id.captcha_img);
            refreshButton = findViewById(R.id.btn_refresh);
            submitButton = findViewById(R.id.submitButton);
            termsText = findViewById(R.id.termsOfAgreement);
            termsCheckBox = findViewById(R.id.checkBox);
            termsText.setOnClickListener(new CreateAccountClickListener6(this));
            // generateCaptcha may return null, which the branch below replaces with a fixed key
            // text so the captcha view is never left without text from this step.
            String value = generateCaptcha(4);

            if (value == null) {
                captchaEdit.setText(PaddedCipher.getKey(EMPTY_TEXT));
            } else {
                captchaEdit.setText(value);
            }

            countryCodePicker = findViewById(R.id.ccp);
            countryCodePicker.setOnCountryChangeListener(new CountryCodeChangeListener(this));
            signIn.setOnClickListener(new CreateAccountSignInListener(this));
            refreshButton.setOnClickListener(new NopCreateAccountGenerateListener(this));
            submitButton.setOnClickListener(new NopCreateAccountClickListener(this));
            // These OTP views belong to the main layout; showOtpDialog later reassigns
            // emailForLoginEdit to the field inside its own dialog.
            otpScreen = findViewById(R.id.otp_screen);
            emailForLoginEdit = findViewById(R.id.emailAddressForLogin);

            Button signInButtons = findViewById(R.id.signInButton);
            signInButtons.setOnClickListener(new OtpSubmitListener2(this));
            Button cancelButton = findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(new CreateAccountClickListener2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Behaves like onBackPressed but wraps the steps in a try/catch. FLAG_ACTIVITY_CLEAR_TOP
     * removes any activities above an existing sign-in activity in the task, and finish() ends
     * this screen.
     */
    public void handleBackButton(View view) {
        try {
            super.onBackPressed();
            Intent signInIntent = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
            signInIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(signInIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Checks only that the confirmation is not blank; validateAndRegister compares it with the
     * password later.
     */
    public boolean validateConfirmPassword() {
        String confirmPassword = confirmPasswordEdit.getText().toString();
        if (confirmPassword.trim().isEmpty()) {
            showMessageDialog(getString(R.string.err_msg_register_confirmpassword));
            return false;
        }
        return true;
    }

    /**
     * Hides the submit button and shows the spinner, so the form cannot be sent twice while the
     * request is pending; this method itself never restores them.
     */
    public void registerAccount() {
        try {
            submitButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Connect and read timeouts are two minutes each, on the client passed to the Retrofit
            // builder.
            httpClient.connectTimeout(2, TimeUnit.MINUTES);
            httpClient.readTimeout(2, TimeUnit.MINUTES);
            httpClient.build();
            // Retrofit picks the first converter that can handle a type, so String request and
            // response bodies go through the scalars converter rather than Gson.
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build());
            Retrofit retrofit = builder.build();
            ApiService service = retrofit.create(ApiService.class);
            JSONObject reqObject = new JSONObject();
            reqObject.put(PaddedCipher.getKey(EMPTY_TEXT), fullNameEditText.getText().toString().trim());
            reqObject.put(ApiClientSettings.resolveText(EMPTY_TEXT), lastNameEdit.getText().toString().trim());
            reqObject.put(PaddedCipher.getKey(EMPTY_TEXT), emailEdit.getText().toString().trim());
            // The phone number and countryCode travel as a nested JSON object under their own key,
            // not as top-level fields.
            JSONObject phoneObject = new JSONObject();
            phoneObject.put(ApiClientSettings.resolveText(EMPTY_TEXT), phoneEdit.getText().toString().trim());
            phoneObject.put(PaddedCipher.getKey(EMPTY_TEXT), countryCode);
            reqObject.put(ApiClientSettings.resolveText(EMPTY_TEXT), phoneObject);
            // Both of these entries take their value from passwordEdit, trimmed.
            reqObject.put(PaddedCipher.getKey(EMPTY_TEXT), passwordEdit.getText().toString().trim());
            reqObject.put(ApiClientSettings.resolveText(EMPTY_TEXT), passwordEdit.getText().toString().trim());
            String url = getResources().getString(R.string.NopApi_Register);
            Call<String> call = service.postJsonToUrl(url, reqObject.toString().trim());
            // enqueue runs the call asynchronously, and Retrofit on Android delivers the result to
            // NopCreateAccountCallback on the main thread.
            call.enqueue(new NopCreateAccountCallback(this));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void showResendOtpDialog() {
        try {
            resendOtpDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            resendOtpDialog.setCancelable(false);
            resendOtpDialog.setContentView(R.layout.resend_otp_dialog);
            // A ColorDrawable with colour 0 is fully transparent, so only the layout's own
            // background shows; requireNonNull throws, and the catch logs it, if the dialog has no
            // window.
            Objects.requireNonNull(resendOtpDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
            Button okButton = resendOtpDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new CreateAccountDismissListener(this));
            resendOtpDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Builds the same registration payload as registerAccount but sends it with a blocking
     * HttpRequestHelper.postData call on a new thread and stores the reply in responseBody.
     */
    public void sendRegistrationInBackground() {
        try {

            Thread thread = new Thread(() -> {
                try {
                    JSONObject reqObject = new JSONObject();
                    reqObject.put(PaddedCipher.getKey(EMPTY_TEXT), fullNameEditText.getText().toString().trim());
                    reqObject.put(ApiClientSettings.resolveText(EMPTY_TEXT), lastNameEdit.getText().toString().trim());
                    reqObject.put(PaddedCipher.getKey(EMPTY_TEXT), emailEdit.getText().toString().trim());
                    JSONObject phoneObject = new JSONObject();
                    phoneObject.put(ApiClientSettings.resolveText(EMPTY_TEXT), phoneEdit.getText().toString().trim());
                    phoneObject.put(PaddedCipher.getKey(EMPTY_TEXT), countryCode);
                    reqObject.put(ApiClientSettings.resolveText(EMPTY_TEXT), phoneObject);
                    reqObject.put(PaddedCipher.getKey(EMPTY_TEXT), passwordEdit.getText().toString().trim());
                    reqObject.put(ApiClientSettings.resolveText(EMPTY_TEXT), passwordEdit.getText().toString().trim());
                    JSONObject payload = reqObject;
                    responseBody = HttpRequestHelper.postData(PaddedCipher.getKey(EMPTY_TEXT), payload.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits after the try/catch, so StatusCheckRunnable is posted to the UI thread
                // even when the request failed. Inside the lambda, this still refers to the
                // activity.
                runOnUiThread(new StatusCheckRunnable(this));
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public boolean validateEmailFilled() {
        String email = emailEdit.getText().toString();
        if (email.trim().isEmpty()) {
            showMessageDialog(getString(R.string.err_msg_register_emailid));
            return false;
        }
        return true;
    }

    /**
     * Sends accountId, sessionKey and verificationCode for phone verification and hands the reply
     * to CreateAccountResponseCallback; while accountId is still 0, a message dialog is shown and
     * no request is made.
     */
    public void verifyAccount() {
        try {
            if (accountId != 0) {
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(2, TimeUnit.MINUTES);
                httpClient.readTimeout(2, TimeUnit.MINUTES);
                httpClient.build();

                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(EMPTY_TEXT)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build());

                Retrofit retrofit = builder.build();

                ApiService service = retrofit.create(ApiService.class);
                JSONObject json = new JSONObject();
                json.put(PaddedCipher.getKey(EMPTY_TEXT), accountId);
                json.put(ApiClientSettings.resolveText(EMPTY_TEXT), sessionKey);
                json.put(PaddedCipher.getKey(EMPTY_TEXT), verificationCode);
                Call<String> call = service.phoneVerificationAfterRegistration(json.toString());
                call.enqueue(new CreateAccountResponseCallback(this));
            } else {
                showMessageDialog(ApiClientSettings.resolveText(EMPTY_TEXT));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public boolean validateNameFilled() {
        String fullName = fullNameEditText.getText().toString();
        if (fullName.trim().isEmpty()) {
            showMessageDialog(getString(R.string.err_msg_register_name));
            return false;
        }
        return true;
    }

    /**
     * Compiles the pattern on every call, and matches() requires the whole password to fit it; a
     * match on only part of the password returns false.
     */
    public static boolean isValidPassword(String password) {
        String PATTERN_PASSWORD = ApiClientSettings.resolveText(EMPTY_TEXT);
        Pattern pattern = Pattern.compile(PaddedCipher.getKey(EMPTY_TEXT));
        return pattern.matcher(password).matches();
    }

    public boolean isNetworkAvailable() {
        // The service name comes from resolveText and the result is cast to ConnectivityManager.
        // getActiveNetworkInfo returns null when there is no default network, and the check below
        // covers that case.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(ApiClientSettings.resolveText(EMPTY_TEXT));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) {
            Toast.makeText(this, EMPTY_PREFIX + resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public boolean validateLastNameFilled() {
        String lastname = lastNameEdit.getText().toString();
        if (lastname.trim().isEmpty()) {
            showMessageDialog(getString(R.string.err_msg_register_lastname));
            return false;
        }
        return true;
    }

    public boolean validatePhoneFilled() {
        String phone = phoneEdit.getText().toString();
        if (phone.trim().isEmpty()) {
            showMessageDialog(getString(R.string.err_msg_register_phoneno));
            return false;
        }
        return true;
    }

    public boolean validatePasswordFilled() {
        String password = passwordEdit.getText().toString();
        if (password.trim().isEmpty()) {
            showMessageDialog(getString(R.string.err_msg_register_password));
            return false;
        }
        return true;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so null input returns false before the
     * pattern runs; Patterns.EMAIL_ADDRESS must match the whole string.
     */
    private static boolean isValidEmailAddress(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        Intent signinIntent = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
        signinIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(signinIntent);
        finish();

    }

    /**
     * Sends the same request body as verifyAccount but routes the reply to CreateAccountCallback2,
     * so the two methods differ only in how the response is handled.
     */
    public void verifyAccountRetry() {
        try {
            if (accountId != 0) {
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(2, TimeUnit.MINUTES);
                httpClient.readTimeout(2, TimeUnit.MINUTES);
                httpClient.build();

                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(EMPTY_TEXT)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build());

                Retrofit retrofit = builder.build();

                ApiService service = retrofit.create(ApiService.class);
                JSONObject json = new JSONObject();
                json.put(PaddedCipher.getKey(EMPTY_TEXT), accountId);
                json.put(ApiClientSettings.resolveText(EMPTY_TEXT), sessionKey);
                json.put(PaddedCipher.getKey(EMPTY_TEXT), verificationCode);
                Call<String> call = service.phoneVerificationAfterRegistration(json.toString());
                call.enqueue(new CreateAccountCallback2(this));

            } else {
                showMessageDialog(ApiClientSettings.resolveText(EMPTY_TEXT));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Each call builds a new dialog and replaces the messageDialog reference. Because it cannot be
     * cancelled, back presses and outside touches do not close it; only the OK button listener
     * does.
     */
    public void showMessageDialog(String msg) {
        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            Objects.requireNonNull(messageDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
            TextView txtMsg = messageDialog.findViewById(R.id.text_msg);
            txtMsg.setText(msg);
            Button btnOk = messageDialog.findViewById(R.id.resend_ok_btn);
            btnOk.setOnClickListener(new NopCreateAccountDismissListener(this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Shows the OTP form in its own dialog. From this point emailForLoginEdit refers to the
     * dialog's field, while the sign-in button uses the same listener type that initViews
     * attaches.
     */
    public void showOtpDialog() {
        try {
            otpDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            otpDialog.setCancelable(false);
            otpDialog.setContentView(R.layout.otp_screen_nopcommerce);
            emailForLoginEdit = otpDialog.findViewById(R.id.emailAddressForLogin);
            Button signInButtons = otpDialog.findViewById(R.id.signInButton);
            signInButtons.setOnClickListener(new OtpSubmitListener2(this));
            Button cancelButton = otpDialog.findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(new NopAccountDialogClickListener(this));
            otpDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Uses the same layout as showMessageDialog but a different OK listener, and keeps its
     * reference in infoDialog so the two dialogs can be told apart.
     */
    public void showInfoDialog(String msg) {
        try {
            infoDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            infoDialog.setCancelable(false);
            infoDialog.setContentView(R.layout.message_dialog_for_all);
            Objects.requireNonNull(infoDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
            TextView txtMsg = infoDialog.findViewById(R.id.text_msg);
            txtMsg.setText(msg);
            Button btnOk = infoDialog.findViewById(R.id.resend_ok_btn);
            btnOk.setOnClickListener(new NopCreateAccountClickListener2(this));
            infoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void submitOtpForm() {
        try {
            if (!isNetworkAvailable()) {
                return;
            }

            // A dispatcher with a maximum of one request runs calls on this client one at a time;
            // because a new dispatcher is created on each call, the limit does not reach across
            // separate submissions.
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(1);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder().dispatcher(dispatcher);
            // Timeouts here are five minutes, longer than the two minutes used by the registration
            // and verification calls.
            httpClient.connectTimeout(5, TimeUnit.MINUTES);
            httpClient.readTimeout(5, TimeUnit.MINUTES);
            httpClient.build();
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build());

            Retrofit retrofit = builder.build();
            ApiService apiService = retrofit.create(ApiService.class);
            // org.json removes a key when put receives a null value, so deviceName, sessionKey,
            // verificationCode or deviceToken are left out of the body if they are still null;
            // sourceId and accountId are sent as 0 when unset.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(PaddedCipher.getKey(EMPTY_TEXT), deviceName);
            jsonObject.put(ApiClientSettings.resolveText(EMPTY_TEXT), verificationCode);
            jsonObject.put(PaddedCipher.getKey(EMPTY_TEXT), sessionKey);
            jsonObject.put(ApiClientSettings.resolveText(EMPTY_TEXT), sourceId);
            jsonObject.put(PaddedCipher.getKey(EMPTY_TEXT), accountId);
            jsonObject.put(ApiClientSettings.resolveText(EMPTY_TEXT), deviceToken);
            jsonObject.put(PaddedCipher.getKey(EMPTY_TEXT), fullNameEditText.getText().toString().trim());
            jsonObject.put(ApiClientSettings.resolveText(EMPTY_TEXT), lastNameEdit.getText().toString().trim());
            jsonObject.put(PaddedCipher.getKey(EMPTY_TEXT), emailEdit.getText().toString().trim());
            jsonObject.put(ApiClientSettings.resolveText(EMPTY_TEXT), passwordEdit.getText().toString().trim());
            jsonObject.put(PaddedCipher.getKey(EMPTY_TEXT), passwordEdit.getText().toString().trim());
            Call<String> call = apiService.submitSMSCodeVerificationV2(jsonObject.toString());
            call.enqueue(new CreateAccountCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the code under the resolveText key and pushes the new locale into the base context's
     * resources. prefEditor must already be set, which onCreate does first; otherwise the
     * exception is caught and logged.
     */
    public void setAppLocale(String localeCode) {
        try {
            Resources resources = getResources();
            currentLocale = new Locale(localeCode);
            prefEditor.putString(ApiClientSettings.resolveText(EMPTY_TEXT), localeCode);
            prefEditor.apply();
            Configuration config = resources.getConfiguration();
            config.setLocale(currentLocale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    public Context updateLocaleLegacy(Context context, String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        return context;
    }

    public void showOtpVerificationDialog() {
        try {
            otpVerifyDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            otpVerifyDialog.setCancelable(true);
            otpVerifyDialog.setContentView(R.layout.otp_verfication);
            TextInputEditText mobileNumber = otpVerifyDialog.findViewById(R.id.mobile_number_edittext);
            mobileNumber.setText(new StringBuilder().insert(0, countryCode).append(ApiClientSettings.resolveText(EMPTY_TEXT)).append(phoneEdit.getText().toString().trim()).toString());
            TextInputEditText editText = otpVerifyDialog.findViewById(R.id.otpEditText);
            Button signInButtons = otpVerifyDialog.findViewById(R.id.signInButton);
            signInButtons.setOnClickListener(new OtpSubmitClickListener(this, editText));
            Button cancelButton = otpVerifyDialog.findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(new CreateAccountClickListener3(this));
            otpVerifyDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public Context createLocaleContext(Context context, String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return context.createConfigurationContext(config);
    }

    /**
     * Saves the code under the getKey key, the same expression onCreate reads, then picks the
     * update path by API level: on API 26 it returns createLocaleContext's new context, and on API
     * 23 it returns the same context with its resources changed.
     */
    public Context applyLocale(Context context, String lang) {
        prefEditor.putString(PaddedCipher.getKey(EMPTY_TEXT), lang);
        prefEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, lang);
        } else {
            return updateLocaleLegacy(context, lang);
        }
    }

}
