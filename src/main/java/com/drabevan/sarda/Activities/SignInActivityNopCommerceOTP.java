/*
 * Runs a phone-number sign-in screen. onCreate applies a stored language, inflates the layout,
 * wires click listeners and sets up a spinner. checkDeviceIntegrity runs an ordered chain of
 * device checks (UI mode, system features, RootBeer, emulator heuristics, a shell command and two
 * settings values) and shows the alert for the first one that matches; only when none match and a
 * network is present does fetchAdvertisingId read the advertising ID off the main thread, store it
 * and call callLoginApi. Each network method builds its own OkHttp/Retrofit client, posts a JSON
 * body built from shared fields such as phoneNumber, password, email and retryCount, and passes
 * the asynchronous result to a callback object constructed with this activity, so those fields
 * must be set before the call.
 */
package com.drabevan.sarda.Activities;

import static com.drabevan.sarda.ZoomRio.core.util.StringDecoder.decodeString;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hbb20.CountryCodePicker;
import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SignInActivityNopCommerceOTP extends AppCompatActivity {

    /**
     * Layout hidden again by the error paths in loginWithPassword and fetchAdvertisingId, which
     * put the screen back to its plain sign-in state.
     */
    RelativeLayout otpScreen;
    /**
     * Shared constant passed as the preferences file name, the Retrofit base URL and the argument
     * to every decodeString call in this class.
     */
    public final static String EMPTY = "";
    FirebaseCrashlytics crashlytics;
    public Locale locale;
    String languageCode;
    /**
     * Set only by detectEmulator and never reset there, so once a heuristic matches the flag stays
     * true for this activity instance.
     */
    boolean isEmulator;
    boolean isQemu;
    TelephonyManager telephonyManager;
    /**
     * Starts empty and is sent unchanged in the bodies built by callLoginApi, sendOtp and
     * loginWithPassword unless other code assigns it first.
     */
    String password = "";
    EditText emailField;
    /**
     * Locale-wrapped context from wrapWithLocale; its resources supply the alert texts.
     */
    Context baseContext;
    /**
     * Created by showOtpDialog; stays null until that method runs.
     */
    Dialog otpDialog;
    TextView passwordTitle, loginTitle;
    SharedPreferences prefs;
    private static final String LOG_TAG = EMPTY;
    /**
     * Request code for the notification permission request; onRequestPermissionsResult reacts only
     * to this value.
     */
    final int permissionRequestCode = 112;
    JSONArray jsonArray;
    DatabaseHelper prefsHelper;
    ProgressDialog progressDialog;
    EditText phoneEditText, emailAddressField;
    SharedPreferences.Editor prefsEditor;
    ProgressBar progressBar;
    Dialog permissionDialog;
    Resources resources;
    /**
     * advertisingId is written on a worker thread in fetchAdvertisingId and read back on the UI
     * thread when it is stored.
     */
    String email, phoneNumber, advertisingId;
    CountryCodePicker countryPicker;
    Button signInButton;
    TextView signUpButton;
    String token = null;
    /**
     * Sent in the sendOtp body; starts at 0 and is not changed by any method in this class.
     */
    int retryCount = 0;
    /**
     * Request code used by checkPermissions for its combined permission request.
     */
    public final static int REQUEST_CODE_PERMISSIONS = 1;

    @SuppressLint({"CommitPrefEdits", "HardwareIds"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every setup step shares one try block, so a failure in an early step skips the later
        // ones; for example, if setContentView throws, bindViews never runs and the view fields
        // stay null.
        try {
            super.onCreate(savedInstanceState);
            // The editor and the reader below open the same private preferences file; the editor
            // is kept in a field because fetchAdvertisingId writes through it later.
            prefsEditor = getSharedPreferences(EMPTY, MODE_PRIVATE).edit();
            prefs = this.getSharedPreferences(EMPTY, Context.MODE_PRIVATE);
            // A missing stored value yields null, which is replaced by EMPTY so that the locale
            // calls below always get a non-null language code.
            languageCode = prefs.getString(decodeString(EMPTY), null);
            if (languageCode == null) {
                languageCode = EMPTY;
                setAppLocale(languageCode);
            }
            // Updates the configuration of the activity's own resources; the wrapped context below
            // is a separate object that carries the same language.
            setAppLocale(languageCode);
            // Resources taken from the wrapped context are what checkDeviceIntegrity uses for its
            // alert messages, so those messages follow the chosen language.
            baseContext = wrapWithLocale(this, languageCode);
            resources = baseContext.getResources();
            // The layout must be inflated before bindViews and initProgressBar, because both look
            // views up by id and would otherwise get null.
            setContentView(R.layout.sign_in_otp);
            bindViews();
            initProgressBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Evaluates the checks as one else-if chain: the first matching condition shows its alert and
     * stops the chain, and fetchAdvertisingId runs only when every check fails and a network is
     * found.
     */
    public void checkDeviceIntegrity() {
        try {
            // The service name comes from decodeString; the cast requires that call to yield a
            // UiModeManager.
            UiModeManager uiModeManager = (UiModeManager) getSystemService(decodeString(EMPTY));
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                showInfoAlert(resources.getString(R.string.not_used_television));
            } else if (isTelevisionDevice()) {
                showInfoAlert(resources.getString(R.string.not_used_television));
            } else if (new RootBeer(this).isRooted()) {
                showInfoAlert(resources.getString(R.string.not_used_rooted));
            } else if (DeviceEmulatorChecker.isEmulator()) {
                showInfoAlert(resources.getString(R.string.MainActivity_Emulators));
            } else if (detectEmulator(this)) {
                showInfoAlert(resources.getString(R.string.MainActivity_Emulators));
            } else if (hasSuperUserBinary()) {
                showInfoAlert(resources.getString(R.string.not_used_rooted));
            } else if (Settings.Global.getInt(getContentResolver(), PreferenceKeys.decodeString(EMPTY)) == 0) {
                showAlert(resources.getString(R.string.MainActivity_Auto_time));
            } else if (Settings.Secure.getInt(getApplicationContext().getContentResolver(),
                    decodeString(EMPTY), 0) == 1) {
                showAlertDialog(resources.getString(R.string.MainActivity_Developer_Option));
            } else if (isNetworkAvailable()) {
                fetchAdvertisingId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("InlinedApi")
    public void callLoginApi() {
        try {
            // Without a network nothing is sent and the buttons stay as they are.
            if (isNetworkAvailable()) {
                // Hides both buttons and shows the title and spinner while the request is pending,
                // so the user cannot start a second login.
                signInButton.setVisibility(View.GONE);
                signUpButton.setVisibility(View.GONE);
                loginTitle.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                // Five-minute connect and read timeouts keep slow replies from failing early.
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                httpClient.build();
                // Scalars converter is registered before Gson, so Retrofit picks it for plain
                // String bodies and responses and uses Gson only for other types.
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(EMPTY)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build());
                Retrofit retrofit = builder.build();
                ApiService apiService = retrofit.create(ApiService.class);
                // Body carries two values: phoneNumber and password.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(PreferenceKeys.decodeString(EMPTY), phoneNumber);
                jsonObject.put(decodeString(EMPTY), password);
                // Endpoint path comes from the LoginWithOTP string resource; enqueue returns at
                // once and the response or failure goes to the callback built with this activity.
                apiService.postJsonToUrlUnauth(getResources().getString(R.string.LoginWithOTP), jsonObject.toString())
                        .enqueue(new OtpResponseCallback(SignInActivityNopCommerceOTP.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"InlinedApi", "HardwareIds"})
    private void bindViews() {
        try {
            // S_V2 is API 32, but requestNotificationPermission asks only above 32, so on API 32
            // this branch runs and no request is made; on 33 and up both checks pass.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                // shouldShowRequestPermissionRationale is false both before the first request and
                // after a permanent denial, so the request is repeated in both cases.
                if (!shouldShowRequestPermissionRationale(PreferenceKeys.decodeString(EMPTY))) {
                    requestNotificationPermission();
                }
            }
            prefsHelper = new DatabaseHelper(SignInActivityNopCommerceOTP.this);
            passwordTitle = findViewById(R.id.passwordForLoginTitle);
            loginTitle = findViewById(R.id.loginTitle1);
            phoneEditText = findViewById(R.id.phoneEditText);
            // Each listener receives this activity so it can call back into its methods and
            // fields.
            passwordTitle.setOnClickListener(new NavigateToPasswordListener(SignInActivityNopCommerceOTP.this));
            emailAddressField = findViewById(R.id.emailAddressForLogin);
            signInButton = findViewById(R.id.signInButton);
            signInButton.setOnClickListener(new SignInOtpClickListener2(SignInActivityNopCommerceOTP.this));
            signUpButton = findViewById(R.id.signUpButton);
            signUpButton.setOnClickListener(new OpenCreateAccountClickListener(SignInActivityNopCommerceOTP.this));
            countryPicker = findViewById(R.id.ccp);
            countryPicker.setOnCountryChangeListener(new ContentController(SignInActivityNopCommerceOTP.this));
            otpScreen = findViewById(R.id.otp_screen);
            // Same view id as emailAddressField; showOtpDialog later points emailField at the
            // dialog's copy instead.
            emailField = findViewById(R.id.emailAddressForLogin);
            // Second sign-in and cancel buttons inside the OTP layout of the main screen, distinct
            // from the ones wired in showOtpDialog.
            Button loginButton = findViewById(R.id.signInButton4);
            loginButton.setOnClickListener(new SignInOtpClickListener(SignInActivityNopCommerceOTP.this));
            Button cancelButton = findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(new OtpRetryClickListener(SignInActivityNopCommerceOTP.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an OTP with the same client setup as callLoginApi, but only shows the spinner and
     * leaves the buttons visible.
     */
    public void sendOtp() {
        try {
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                httpClient.build();
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(EMPTY)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build());
                Retrofit retrofit = builder.build();
                ApiService apiService = retrofit.create(ApiService.class);
                // Body holds, in order, phoneNumber, password, a JSON null, 0, retryCount and
                // another JSON null, all under keys from decodeString.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(PreferenceKeys.decodeString(EMPTY), phoneNumber);
                jsonObject.put(decodeString(EMPTY), password);
                jsonObject.put(PreferenceKeys.decodeString(EMPTY), JSONObject.NULL);
                jsonObject.put(decodeString(EMPTY), 0);
                jsonObject.put(PreferenceKeys.decodeString(EMPTY), retryCount);
                jsonObject.put(decodeString(EMPTY), JSONObject.NULL);
                // Endpoint path comes from the NopApi_SendOTP1 resource; the result is handled
                // asynchronously by the callback built with this activity.
                apiService.postJsonToUrlUnauth(getResources().getString(R.string.NopApi_SendOTP1), jsonObject.toString())
                        .enqueue(new OtpRequestCallback(SignInActivityNopCommerceOTP.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginWithPassword() {
        try {
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);
                // A fresh dispatcher with maxRequests 1 lets this client run one call at a time;
                // since each invocation builds a new dispatcher, the limit does not span separate
                // calls to this method.
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder httpClient1 = new OkHttpClient
                        .Builder()
                        .dispatcher(dispatcher);
                httpClient1.connectTimeout(5, TimeUnit.MINUTES);
                httpClient1.readTimeout(5, TimeUnit.MINUTES);
                httpClient1.build();
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(EMPTY)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient1.build());
                Retrofit retrofit = builder.build();
                ApiService apiService = retrofit.create(ApiService.class);
                // Twelve values go into the body, among them email, phoneNumber and password,
                // several false flags, two values of 20 and a 0.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(PreferenceKeys.decodeString(EMPTY), JSONObject.NULL);
                jsonObject.put(decodeString(EMPTY), email);
                jsonObject.put(PreferenceKeys.decodeString(EMPTY), false);
                jsonObject.put(decodeString(EMPTY), false);
                jsonObject.put(PreferenceKeys.decodeString(EMPTY), 20);
                jsonObject.put(decodeString(EMPTY), phoneNumber);
                jsonObject.put(PreferenceKeys.decodeString(EMPTY), JSONObject.NULL);
                jsonObject.put(decodeString(EMPTY), false);
                jsonObject.put(PreferenceKeys.decodeString(EMPTY), 20);
                jsonObject.put(decodeString(EMPTY), 0);
                jsonObject.put(PreferenceKeys.decodeString(EMPTY), password);
                jsonObject.put(decodeString(EMPTY), false);
                // Uses the postJsonToUrlVariant endpoint method rather than postJsonToUrlUnauth,
                // with the path from the LoginWithPassword resource.
                apiService.postJsonToUrlVariant(getResources().getString(R.string.LoginWithPassword), jsonObject.toString())
                        .enqueue(new OtpResponseCallback2(SignInActivityNopCommerceOTP.this));
            }
        } catch (Exception e) {
            // On a local failure while building the request, the sign-in and sign-up buttons come
            // back and the title and OTP layout are hidden so the user can retry.
            e.printStackTrace();
            signInButton.setVisibility(View.VISIBLE);
            signUpButton.setVisibility(View.VISIBLE);
            loginTitle.setVisibility(View.GONE);
            otpScreen.setVisibility(View.GONE);
        }
    }

    public void showOtpDialog() {
        try {
            // Full-screen light-themed dialog; setCancelable(false) keeps back presses and outside
            // touches from closing it, so only its buttons can.
            otpDialog = new Dialog(SignInActivityNopCommerceOTP.this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            otpDialog.setCancelable(false);
            otpDialog.setContentView(R.layout.otp_screen_nopcommerce);
            // Reassigns the shared emailField to the dialog's field, so any later read of
            // emailField gets the dialog's input rather than the main layout's.
            emailField = otpDialog.findViewById(R.id.emailAddressForLogin);
            Button loginButton = otpDialog.findViewById(R.id.signInButton);
            loginButton.setOnClickListener(new OtpSubmitListener(SignInActivityNopCommerceOTP.this));
            Button cancelButton = otpDialog.findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(new CancelOtpClickListener(SignInActivityNopCommerceOTP.this));
            otpDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends two stored preference values plus a decoded constant to the FCMTokenApi path, without
     * the network check the other senders use.
     */
    public void registerFcmToken() {
        try {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Shorter two-minute timeouts than the login calls.
            httpClient.connectTimeout(2, TimeUnit.MINUTES);
            httpClient.readTimeout(2, TimeUnit.MINUTES);
            httpClient.build();
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(EMPTY)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build());
            Retrofit retrofit = builder.build();
            ApiService apiService = retrofit.create(ApiService.class);
            JSONObject jsonObject = new JSONObject();
            // Either stored value may be null; org.json's put with a null value removes the key
            // instead of writing JSON null, so a missing value is left out of the body.
            String stringId = prefs.getString(PreferenceKeys.decodeString(EMPTY), null);
            String fcmToken = prefs.getString(decodeString(EMPTY), null);
            jsonObject.put(PreferenceKeys.decodeString(EMPTY), stringId);
            jsonObject.put(decodeString(EMPTY), fcmToken);
            jsonObject.put(PreferenceKeys.decodeString(EMPTY), decodeString(EMPTY));
            // The serialized body is trimmed before sending, and the reply goes to the callback
            // built with this activity.
            apiService.postJsonToUrl(getResources().getString(R.string.FCMTokenApi), jsonObject.toString().trim())
                    .enqueue(new LoginSuccessCallback(SignInActivityNopCommerceOTP.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkAndUploadToken() {
        try {
            // A missing stored value shows a toast and skips the upload entirely.
            if (prefs.getString(PreferenceKeys.decodeString(EMPTY), null) == null) {
                Toast.makeText(getApplicationContext(), decodeString(EMPTY), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // executeOnExecutor with THREAD_POOL_EXECUTOR lets the task run in parallel
                    // with other AsyncTasks instead of waiting in the default serial queue.
                    if (isNetworkAvailable()) {
                        (new FcmTokenTask(SignInActivityNopCommerceOTP.this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks seven permissions, collects the ones not yet granted and asks for all of them in one
     * system request; returns false when a request was issued and true only when all seven are
     * already granted, e.g. two missing means a list of two, one prompt and false.
     */
    private boolean checkPermissions() {
        int readPermissionActivity = ContextCompat.checkSelfPermission(SignInActivityNopCommerceOTP.this, PreferenceKeys.decodeString(EMPTY));
        int recordPermissionResult = ContextCompat.checkSelfPermission(SignInActivityNopCommerceOTP.this, decodeString(EMPTY));
        int readPhoneStatePermission = ContextCompat.checkSelfPermission(SignInActivityNopCommerceOTP.this, PreferenceKeys.decodeString(EMPTY));
        int storagePermission1 = ContextCompat.checkSelfPermission(SignInActivityNopCommerceOTP.this, decodeString(EMPTY));
        int storagePermission2 = ContextCompat.checkSelfPermission(SignInActivityNopCommerceOTP.this, PreferenceKeys.decodeString(EMPTY));
        int storagePermission3 = ContextCompat.checkSelfPermission(SignInActivityNopCommerceOTP.this, decodeString(EMPTY));
        int storagePermission4 = ContextCompat.checkSelfPermission(SignInActivityNopCommerceOTP.this, PreferenceKeys.decodeString(EMPTY));
        List<String> listPermissions = new ArrayList<>();
        if (readPermissionActivity != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(decodeString(EMPTY));
        }
        if (recordPermissionResult != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(PreferenceKeys.decodeString(EMPTY));
        }
        if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(decodeString(EMPTY));
        }
        if (storagePermission1 != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(PreferenceKeys.decodeString(EMPTY));
        }
        if (storagePermission2 != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(decodeString(EMPTY));
        }
        if (storagePermission3 != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(PreferenceKeys.decodeString(EMPTY));
        }
        if (storagePermission4 != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(decodeString(EMPTY));
        }
        // An empty list means nothing is missing, so no prompt is shown.
        if (!listPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(SignInActivityNopCommerceOTP.this,
                    listPermissions.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // After the default back handling, opens the password sign-in screen;
            // FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and clears activities
            // above it, and finish closes this one.
            super.onBackPressed();
            Intent intent = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Context createLocaleContext(Context context, String languageCode) {
        // Also changes the process-wide default Locale, which affects formatting everywhere in the
        // app, not only this context.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        // Layout direction follows the locale, so a right-to-left language mirrors layouts built
        // from the returned context.
        configuration.setLayoutDirection(locale);
        // Returns a new context carrying the changed configuration; the context passed in is not
        // replaced.
        return context.createConfigurationContext(configuration);
    }

    private void initProgressBar() {
        try {
            progressBar = findViewById(R.id.progressBar);
            // SpinKit Circle animation replaces the progress bar's default indeterminate drawable.
            Circle threeBounce = new Circle();
            progressBar.setIndeterminateDrawable(threeBounce);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"ObsoleteSdkInt", "HardwareIds"})
    public void showAlert(String alertMessage) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Non-cancelable alert with two buttons: the positive one gets
            // SettingsDialogClickListener and the negative one OtpDialogDismissListener, both
            // built with this activity; title and labels come from decodeString.
            builder.setTitle(decodeString(EMPTY)).setMessage(alertMessage).setCancelable(false).setPositiveButton(PreferenceKeys.decodeString(EMPTY), new SettingsDialogClickListener(SignInActivityNopCommerceOTP.this)).setNegativeButton(decodeString(EMPTY), new OtpDialogDismissListener(SignInActivityNopCommerceOTP.this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HardwareIds")
    public Boolean detectEmulator(Context context) {
        try {
            Class systemPropertyClazz = Class.forName(PreferenceKeys.decodeString(EMPTY));
            // Stored in isQemu only; the return value depends on isEmulator alone.
            isQemu = getSystemProperty(systemPropertyClazz, decodeString(EMPTY)).equalsIgnoreCase(PreferenceKeys.decodeString(EMPTY));
            telephonyManager = (TelephonyManager) context.getSystemService(decodeString(EMPTY));
            if (getSystemProperty(systemPropertyClazz, PreferenceKeys.decodeString(EMPTY)).equalsIgnoreCase(decodeString(EMPTY))) {
                isEmulator = true;
            } else if (Build.FINGERPRINT.startsWith(PreferenceKeys.decodeString(EMPTY))
                    && Build.FINGERPRINT.endsWith(decodeString(EMPTY))) {
                isEmulator = true;
            } else if (Build.FINGERPRINT.startsWith(PreferenceKeys.decodeString(EMPTY))
                    || Build.FINGERPRINT.startsWith(decodeString(EMPTY))
                    || Build.MODEL.contains(EMPTY)
                    || Build.MODEL.contains(PreferenceKeys.decodeString(EMPTY))
                    || Build.MODEL.contains(decodeString(EMPTY))) {
                isEmulator = true;
            } else if (EMPTY == Build.BOARD
                    && !PreferenceKeys.decodeString(EMPTY).equals(Build.MANUFACTURER)) {
                isEmulator = true;
            } else if (getSystemProperty(systemPropertyClazz, decodeString(EMPTY)).equalsIgnoreCase(PreferenceKeys.decodeString(EMPTY))) {
                isEmulator = true;
            } else if (Build.BRAND.startsWith(decodeString(EMPTY))
                    && Build.DEVICE.startsWith(PreferenceKeys.decodeString(EMPTY))
                    || Build.PRODUCT == EMPTY) {
                isEmulator = true;
            } else if (Build.PRODUCT.contains(decodeString(EMPTY))) {
                isEmulator = true;
            } else if (Build.MODEL.contains(PreferenceKeys.decodeString(EMPTY))) {
                isEmulator = true;
            } else if (telephonyManager.getSimOperatorName().equals(decodeString(EMPTY))) {
                isEmulator = true;
            } else if (telephonyManager.getNetworkOperatorName().equals(PreferenceKeys.decodeString(EMPTY))) {
                isEmulator = true;
            } else if (Build.HOST.equals(decodeString(EMPTY))) {
                isEmulator = true;
            } else if (Build.HARDWARE.toLowerCase().contains(PreferenceKeys.decodeString(EMPTY))) {
                isEmulator = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEmulator;
    }

    /**
     * Stores the Locale in the public field and pushes it into the base context's resources
     * through the deprecated updateConfiguration call, which changes those resources in place.
     */
    public void setAppLocale(String languageCode) {
        try {
            Resources resources = this.getResources();
            locale = new Locale(languageCode);
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-API-24 path: mutates the given context's resources in place and returns the same context
     * object rather than a new one.
     */
    @SuppressWarnings("deprecation")
    public Context updateLocaleLegacy(Context context, String languageCode) {

        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        configuration.locale = locale;

        // setLayoutDirection exists only from API 17, so older devices keep their current
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;

    }

    @SuppressLint("NewApi")
    public void showAlertDialog(String alertMessage) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Non-cancelable two-button alert; positive and negative listeners are each built with
            // this activity.
            builder.setTitle(PreferenceKeys.decodeString(EMPTY)).setMessage(alertMessage)
                    .setCancelable(false)
                    .setPositiveButton(decodeString(EMPTY), new SignInOtpDialogListener(SignInActivityNopCommerceOTP.this))
                    .setNegativeButton(PreferenceKeys.decodeString(EMPTY), new SignInOtpDismissListener(SignInActivityNopCommerceOTP.this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code returns early without showing a dialog.
        if (requestCode != permissionRequestCode) {
            return;
        }
        // Only the first result is checked; an empty array, as from an interrupted request, also
        // leads to the permission dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        showPermissionDialog();
    }

    private void showSettingsDialog() {
        // Cancelable by default, unlike the other alerts here, since setCancelable is not called.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(PreferenceKeys.decodeString(EMPTY));
        builder.setMessage(decodeString(EMPTY));
        builder.setPositiveButton(PreferenceKeys.decodeString(EMPTY), new OtpDialogClickListener(SignInActivityNopCommerceOTP.this));
        builder.setNegativeButton(decodeString(EMPTY), new OtpDialogOkListener(SignInActivityNopCommerceOTP.this));
        builder.show();
    }

    public void showInfoAlert(String alertMessage) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Only a negative button is added and the alert cannot be cancelled, so that button is
            // the single way out.
            builder.setTitle(PreferenceKeys.decodeString(EMPTY)).setMessage(alertMessage)
                    .setCancelable(false)
                    .setNegativeButton(decodeString(EMPTY), new OtpDismissListener(SignInActivityNopCommerceOTP.this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPermissionDialog() {
        try {
            // Non-cancelable dialog; the transparent window background lets the layout's own shape
            // show instead of the theme's frame.
            permissionDialog = new Dialog(SignInActivityNopCommerceOTP.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            permissionDialog.setCancelable(false);
            permissionDialog.setContentView(R.layout.permission_dialog);
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            Button permissionDialogNoButton = permissionDialog.findViewById(R.id.cancel_btn);
            Button permissionDialogYesButton = permissionDialog.findViewById(R.id.yes_btn);
            // The cancel_btn view gets OtpConfirmClickListener and yes_btn gets
            // DismissOtpDialogListener, each built with this activity.
            permissionDialogNoButton.setOnClickListener(new OtpConfirmClickListener(SignInActivityNopCommerceOTP.this));
            permissionDialogYesButton.setOnClickListener(new DismissOtpDialogListener(SignInActivityNopCommerceOTP.this));
            permissionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs a command and treats any line of output as a sign of root access.
    private static boolean hasSuperUserBinary() {
        Process process = null;
        try {
            // exec throws when the command cannot be started, and the catch below then yields
            // false; only one line of output is read.
            process = Runtime.getRuntime().exec(new String[]{PreferenceKeys.decodeString(EMPTY),
                    decodeString(EMPTY)});
            InputStream inputStream = process.getInputStream();
            String line;
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            line = reader.readLine();
            if (line != null) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable t) {

        } finally {
            // Destroys the child process on every path, including the early returns inside the
            // try.
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    public boolean isNetworkAvailable() {
        // Relies on the deprecated getActiveNetworkInfo, which returns null when no network is
        // active.
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(PreferenceKeys.decodeString(EMPTY));
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        // All three conditions must hold: a non-null NetworkInfo that reports both connected and
        // available.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            // Network is present, connected and available
            isAvailable = true;
        } else {
            // The toast appears on every false result, so each caller shows a message without
            // extra code.
            Toast.makeText(getApplicationContext(), decodeString(EMPTY), Toast.LENGTH_LONG).show();
        }
        return isAvailable;
    }

    final void openAppSettings() {
        // Intent action and URI scheme come from decodeString; the URI's scheme-specific part is
        // this app's package name, with no fragment.
        Intent appSettingsIntent = new Intent(PreferenceKeys.decodeString(EMPTY));
        Uri uri = Uri.fromParts(decodeString(EMPTY),
                getPackageName(), null);
        appSettingsIntent.setData(uri);
        startActivity(appSettingsIntent);
    }

    private static String getSystemProperty(Class clazz, String propName) throws Exception {
        // Looks up a static one-String method on the given class and invokes it with the property
        // name; for a static method the receiver argument is ignored, and the result is cast to
        // String.
        String result = (String) clazz.getMethod(decodeString(EMPTY), String.class)
                .invoke(clazz, propName);
        return result;
    }

    public void fetchAdvertisingId() {
        // getAdvertisingIdInfo blocks and may not be called on the main thread, so the lookup runs
        // on a new plain thread.
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SignInActivityNopCommerceOTP.this);
                // A null Info leaves advertisingId null; on an exception the field keeps its
                // earlier value, null unless set before.
                advertisingId = adInfo != null ? adInfo.getId() : null;
            } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                // Failures restore the sign-in screen on the UI thread, because views may only be
                // touched there.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.INVISIBLE);
                    signInButton.setVisibility(View.VISIBLE);
                    signUpButton.setVisibility(View.VISIBLE);
                    loginTitle.setVisibility(View.GONE);
                    otpScreen.setVisibility(View.GONE);
                });
                e.printStackTrace();
            } catch (Exception e) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.INVISIBLE);
                    signInButton.setVisibility(View.VISIBLE);
                    signUpButton.setVisibility(View.VISIBLE);
                    loginTitle.setVisibility(View.GONE);
                    otpScreen.setVisibility(View.GONE);
                });
                e.printStackTrace();
            }

            // Runs after both the success path and the catch blocks, so a failed lookup still
            // stores the current advertisingId and still calls callLoginApi, which hides the
            // buttons again when a network is present.
            runOnUiThread(() -> {
                try {
                    // Editor.putString with null acts like remove, so a missing ID clears any
                    // stored value; apply writes asynchronously.
                    prefsEditor.putString(decodeString(EMPTY), advertisingId);
                    prefsEditor.apply();
                    callLoginApi();
                } catch (Exception e) {
                    progressBar.setVisibility(View.INVISIBLE);
                    signInButton.setVisibility(View.VISIBLE);
                    signUpButton.setVisibility(View.VISIBLE);
                    loginTitle.setVisibility(View.GONE);
                    otpScreen.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            });
        }).start();
    }

    public void requestNotificationPermission() {
        try {
            // Strictly above API 32, i.e. API 33 and later; the result returns with
            // permissionRequestCode to onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(SignInActivityNopCommerceOTP.this, new String[]{PreferenceKeys.decodeString(EMPTY)}, permissionRequestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isTelevisionDevice() {
        // True when either of two decoded system features is declared; the second lookup runs only
        // if the first is false.
        return getPackageManager().hasSystemFeature(PreferenceKeys.decodeString(EMPTY)) ||
                getPackageManager().hasSystemFeature(decodeString(EMPTY));
    }

    public Context wrapWithLocale(Context base, String language) {
        // API 24 and up gets a new configuration context from createLocaleContext; older versions
        // mutate and return the given context via updateLocaleLegacy, e.g. on API 23 the returned
        // object is base itself.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? createLocaleContext(base, language)
                : updateLocaleLegacy(base, language);
    }
}
