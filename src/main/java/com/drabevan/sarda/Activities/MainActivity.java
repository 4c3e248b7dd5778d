/*
 * Most actions follow one pattern. A method builds a JSON body with keys from StringLookup and
 * TextLookup and sends it through createService() with authHeader(). A callback class then hands
 * the answer to one of the handle or parse methods, many of which are thin aliases of a few real
 * handlers. userId, read from the preferences by loadCourses during onCreate, goes into most
 * bodies, so a request made before that carries 0. pageMode decides what a returned token opens,
 * and inputField2 points at whichever dialog assigned it last.
 */
package com.drabevan.sarda.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drabevan.sarda.BuildConfig;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StringLookup;
import com.drabevan.sarda.Models.TextLookup;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.adapters.HomeController;
import com.drabevan.sarda.database.DatabaseHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import us.zoom.sdk.ZoomSDK;

// The home screen: the courses the user holds a serial key for (HomeController), a web page, the
// bottom navigation to the account page and the notifications, and the user's own dialogs:
// serial key activation, verification, profile, language. Before signing out it uploads the
// usage stored on the device.
public class MainActivity extends AppCompatActivity {

    /**
     * Passed to every StringLookup and TextLookup call, to the preferences name and to the
     * password match.
     */
    public static final String EMPTY = "";
    public static String currentFilePath;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Resources resources;
    DatabaseHelper repository;

    ProgressBar progressBar;
    ProgressBar loadingBar;
    WebView webView;
    View rootLayout;
    View homeLayout;
    RecyclerView courseList;
    BottomNavigationView bottomNavigation;
    ActivityResultLauncher<String> imagePicker;

    String nonceValue;
    String authToken2;
    String orderId;
    String pendingText;
    String advertisingId;
    /**
     * Chooses what handleRecordResponse opens after storing a token: 1 the web page, 2 an
     * activation refresh, any other value the account page dialog. It is set through
     * handleRecordByType.
     */
    int pageMode;
    /**
     * When 1, sendLastEventTime keeps progressDialog2 open and posts the sign-out.
     */
    int retryCount2;
    /**
     * Assigned only in loadCourses, from the preferences, with 0 when nothing is stored; each
     * request that identifies the account reads it.
     */
    long userId;
    boolean isRefreshing;
    boolean isSyncing;
    Bitmap avatarBitmap;

    Dialog activationDialog;
    Dialog alertDialog;
    Dialog alertDialog2;
    Dialog alertDialog3;
    Dialog confirmDialog;
    Dialog confirmDialog2;
    Dialog couponDialog;
    Dialog developerDialog;
    Dialog dialog;
    Dialog emailDialog;
    Dialog errorDialog;
    Dialog loadingDialog;
    Dialog messageDialog2;
    Dialog notAvailableDialog;
    Dialog teacherDialog;
    ProgressDialog progressDialog;
    ProgressDialog progressDialog2;
    /**
     * Assigned only by showProgress3; every dismissal checks it for null first, since it may never
     * have been created.
     */
    ProgressDialog progressDialog3;

    /**
     * Shared by two dialogs. showVerificationDialog points it at the hidden mobile-number field,
     * and showDeleteAccountDialog at the code field used for the password. isInputValid, migrateV3
     * and fetchRemoteText3 read whichever was set last.
     */
    EditText inputField2;
    EditText inputField3;
    EditText emailCodeInput;
    EditText couponCodeEditText;
    /**
     * Holds the serial-key dialog's submit button; submitSerial shows it again when the request
     * cannot be built.
     */
    Button cancelButton;
    Button cancelButton2;
    Button changeButton;
    Button applyCouponButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything runs in one try, so a failure partway, such as a missing view, leaves the
        // later listeners unset and the course list unloaded, with the error only printed.
        try {
            prefs = getSharedPreferences(EMPTY, Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            resources = getResources();
            setContentView(R.layout.activity_main);
            repository = new DatabaseHelper(this);

            progressBar = findViewById(R.id.progressBar);
            progressBar.setIndeterminateDrawable(new Circle());
            loadingBar = findViewById(R.id.loading_bar);
            homeLayout = findViewById(R.id.home_layout);
            rootLayout = findViewById(R.id.root_layout);
            webView = findViewById(R.id.web_main);
            webView.getSettings().setJavaScriptEnabled(true);
            // JavaScript is enabled for the main page view, and MainWebViewClient receives its
            // page events.
            webView.setWebViewClient(new MainWebViewClient(this));

            bottomNavigation = findViewById(R.id.bottomNavigationView);
            bottomNavigation.setOnNavigationItemSelectedListener(new MainNavigationListener(this));
            // The Zoom SDK instance receives this screen's delegates for the minimized meeting
            // view and for the return-to-meeting notification.
            ZoomSDK.getInstance().getZoomUIService().setZoomUIDelegate(new ZoomMinimizedDelegate(this));
            ZoomSDK.getInstance().getMeetingSettingsHelper().setCustomizedNotificationData(null, new ReturnToMeetingHandler(this));
            findViewById(R.id.activate_key_btn).setOnClickListener(new MainActivityActionClickListener(this));
            findViewById(R.id.profile_btn).setOnClickListener(new MainActionClickListener(this));
            findViewById(R.id.language_btn).setOnClickListener(new MainRetryClickListener(this));
            // The picker has to be registered during creation, because registering for an activity
            // result once the activity has started throws. The chosen image arrives in
            // MainActivityUriResultCallback.
            imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), new MainActivityUriResultCallback(this));

            courseList = findViewById(R.id.recyclerViewForCategories);
            courseList.setLayoutManager(new LinearLayoutManager(this));
            // The list is filled from the device store, not from the server; refreshContent brings
            // server activations in.
            loadCourses();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The courses stored on the device for the signed-in account.
    void loadCourses() {
        try {
            // userId is refreshed every time the list is reloaded.
            userId = prefs.getLong(StringLookup.lookupString(EMPTY), 0);
            ArrayList<MediaRecord> courses = repository.loadCourses(userId);
            Collections.sort(courses, new ModelComparator(this));
            // A new adapter is made on each reload, so the whole list redraws in the order
            // ModelComparator gave it.
            courseList.setAdapter(new HomeController(this, courses, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ApiService createService() {
        return HomeController.createService();
    }

    String authHeader() {
        // A fixed prefix followed by the stored token; with no token, concatenation appends the
        // text null.
        return StringLookup.lookupString(EMPTY) + prefs.getString(TextLookup.lookupText(EMPTY), null);
    }

    //region checks
    public boolean isSessionValid() {
        ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Connected and available must both hold; a null active network returns false after the
        // no-internet toast.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * isAuthorized, canProceed, isAllowed, isFlagSet and checkColumnExistsAlt are all this same
     * network check, so each shows the same toast when offline.
     */
    public boolean isAuthorized() {
        return isSessionValid();
    }

    public boolean canProceed() {
        return isSessionValid();
    }

    public boolean isAllowed() {
        return isSessionValid();
    }

    public boolean isFlagSet() {
        return isSessionValid();
    }

    public boolean checkColumnExistsAlt() {
        return isSessionValid();
    }

    public boolean isInputValid() {
        // The field is inputField2, so this checks whichever dialog assigned that field last.
        if (inputField2.getText().toString().matches(EMPTY)) {
            showInfoDialog(resources.getString(R.string.err_msg_register_password));
            return false;
        }
        return true;
    }

    // Automatic time, developer options and, from Android 11, all-files access are checked before content is browsed.
    public void checkDeviceSettings() {
        try {
            // Only one problem is reported per call, in this order: automatic time off, then
            // developer options on, then all-files access missing on Android 11 or later. Content
            // refreshes only when none applies. A missing AUTO_TIME value reads 0 and shows the
            // dialog, while a missing developer setting reads 0 and passes.
            if (Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME, 0) == 0) {
                alertDialog2 = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                // Not cancellable, so only its two buttons close it.
                alertDialog2.setCancelable(false);
                alertDialog2.setContentView(R.layout.auto_date_time_setting_dialog);
                ((TextView) alertDialog2.findViewById(R.id.text_msg)).setText(resources.getString(R.string.MainActivity_Auto_time));
                alertDialog2.findViewById(R.id.cancel_btn).setOnClickListener(new DismissMainClickListener(this));
                alertDialog2.findViewById(R.id.yes_btn).setOnClickListener(new MainActivityHelpClickListener(this));
                alertDialog2.show();
            } else if (Settings.Secure.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
                developerDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                developerDialog.setCancelable(false);
                developerDialog.setContentView(R.layout.message_developer_option);
                ((TextView) developerDialog.findViewById(R.id.text_msg)).setText(resources.getString(R.string.MainActivity_Developer_Option));
                developerDialog.findViewById(R.id.cancel_btn).setOnClickListener(new DismissProgressClickListener(this));
                developerDialog.findViewById(R.id.yes_btn).setOnClickListener(new DialogActionClickListener(this));
                developerDialog.show();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                new AlertDialog.Builder(this)
                        .setMessage(resources.getString(R.string.Upload_TheoryPaper_must_allow))
                        .setPositiveButton(resources.getString(R.string.MainActivity_Yes), new StoragePermissionDialogListener(this))
                        .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogDismissListener(this))
                        .show();
            } else {
                refreshContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region dialogs
    public void showInfoDialog(String message) {
        try {
            // Each call replaces messageDialog2, so only the newest message dialog can be reached
            // through the field.
            messageDialog2 = HomeController.messageDialog(this, R.layout.message_dialog_for_all, false, message);
            Button okButton = messageDialog2.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new DismissClickListener3(this));
            messageDialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A server error with its status code.
    public void showMessageDialog2(String message) {
        try {
            errorDialog = HomeController.messageDialog(this, R.layout.message_dialog_for_all, false, message);
            errorDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new MainGaDismissClickListener(this));
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getValueByName(String message) {
        showMessageDialog2(message);
    }

    public void hideProgress() {
        try {
            // The check skips a dialog that was never created or is already closed; the progress
            // bar is hidden either way.
            if (progressDialog3 != null && progressDialog3.isShowing()) {
                progressDialog3.dismiss();
            }
            progressBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        hideProgress();
    }

    void showProgress3() {
        progressDialog3 = HomeController.progress(this, resources.getString(R.string.Please_wait_same_page));
    }

    public void showSerialKeyDialog() {
        try {
            activationDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            // Back or a touch outside closes this one, unlike most dialogs here.
            activationDialog.setCancelable(true);
            activationDialog.setContentView(R.layout.activate_serial_key);
            // The extra rows and the dialog's own cancel button are hidden, leaving the key field
            // and one submit button.
            activationDialog.findViewById(R.id.r111).setVisibility(View.GONE);
            activationDialog.findViewById(R.id.r1111).setVisibility(View.GONE);
            activationDialog.findViewById(R.id.btn_cancel1).setVisibility(View.GONE);
            inputField3 = activationDialog.findViewById(R.id.serial_key);
            inputField3.setHint(resources.getString(R.string.serial_key));
            cancelButton = activationDialog.findViewById(R.id.login_btn11);
            cancelButton.setOnClickListener(new SerialKeyClickListener(this));
            activationDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The account is not verified: a code is sent to its e-mail address and asked for.
    public void showVerificationDialog() {
        try {
            emailDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            emailDialog.setCancelable(false);
            // The OTP layout is reused: its mobile-number field is hidden and the e-mail code goes
            // in otpEditText.
            emailDialog.setContentView(R.layout.otp_verfication);
            inputField2 = emailDialog.findViewById(R.id.mobile_number_edittext);
            emailCodeInput = emailDialog.findViewById(R.id.otpEditText);
            inputField2.setVisibility(View.GONE);
            emailDialog.findViewById(R.id.signInButton).setOnClickListener(new VerificationCodeClickListener(this));
            emailDialog.findViewById(R.id.cancelButton).setOnClickListener(new MainDismissListener(this));
            emailDialog.show();
            // The dialog opens even offline, but the code request is sent only when the network
            // check passes. An offline user therefore sees the dialog and the no-internet toast,
            // and gets no code.
            if (isSessionValid()) {
                progressBar.setVisibility(View.VISIBLE);
                JSONObject payload = new JSONObject();
                payload.put(StringLookup.lookupString(EMPTY), userId);
                createService().getVerificationCode(payload.toString(), authHeader()).enqueue(new MainActivitySendCodeCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void showProfileDialog() {
        try {
            dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.my_profile);
            TextView nameField = dialog.findViewById(R.id.name);
            TextView emailField = dialog.findViewById(R.id.email);
            // getString returns null for a missing value, and concatenation then shows the text
            // null after the label.
            nameField.setText(TextLookup.lookupText(EMPTY) + prefs.getString(TextLookup.lookupText(EMPTY), null));
            emailField.setText(StringLookup.lookupString(EMPTY) + prefs.getString(StringLookup.lookupString(EMPTY), null));
            dialog.findViewById(R.id.btn_cancel1).setOnClickListener(new MainActivityDismissClickListener(this));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A page of the account (pageMode) in a dialog.
    public void showProfileDialog2() {
        try {
            teacherDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            teacherDialog.setCancelable(false);
            teacherDialog.setContentView(R.layout.teacher_profile);
            WebView pageView = teacherDialog.findViewById(R.id.web_teacher);
            pageView.getSettings().setJavaScriptEnabled(true);
            // The URL is a prefix, pageMode, a second piece and the stored token, so the same
            // dialog shows a different page for each pageMode.
            pageView.loadUrl(StringLookup.lookupString(EMPTY) + pageMode + TextLookup.lookupText(EMPTY) + prefs.getString(TextLookup.lookupText(EMPTY), null));
            teacherDialog.findViewById(R.id.btn_cancel1).setOnClickListener(new CancelClickListener5(this));
            teacherDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The web page pane.
    public void showPage() {
        try {
            homeLayout.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
            // The home layout is hidden first to swap the panes; the URL ends with the token that
            // handleRecordResponse stored.
            webView.loadUrl(StringLookup.lookupString(EMPTY) + prefs.getString(TextLookup.lookupText(EMPTY), null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLanguageDialog() {
        try {
            alertDialog3 = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            alertDialog3.setCancelable(false);
            alertDialog3.setContentView(R.layout.langague_settings);
            changeButton = alertDialog3.findViewById(R.id.btnGujarati);
            cancelButton2 = alertDialog3.findViewById(R.id.btnEnglish);
            changeButton.setOnClickListener(new ButtonColorClickListener(this));
            cancelButton2.setOnClickListener(new ButtonStyleClickListener(this));
            alertDialog3.findViewById(R.id.btnenter).setOnClickListener(new ClearPrefsRestartClickListener(this));
            alertDialog3.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Deleting the account asks for the password first.
    public void showDeleteAccountDialog() {
        try {
            confirmDialog2 = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            confirmDialog2.setCancelable(true);
            confirmDialog2.setContentView(R.layout.otp_verfication);
            // From here inputField2 points at this dialog's code field, which holds the password
            // that fetchRemoteText3 reads.
            inputField2 = confirmDialog2.findViewById(R.id.otpEditText);
            confirmDialog2.findViewById(R.id.mobile_number_edittext).setVisibility(View.GONE);
            confirmDialog2.findViewById(R.id.signInButton).setOnClickListener(new MainActivityConfirmClickListener(this));
            confirmDialog2.findViewById(R.id.cancelButton).setOnClickListener(new MainBADismissClickListener(this));
            // Both fields name the same dialog afterwards, so dismissing through either one closes
            // it.
            confirmDialog = confirmDialog2;
            confirmDialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region serial key: the key is registered, then the activations are read again
    public void submitSerial(String serialKey) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONObject registrationData = new JSONObject();
            registrationData.put(TextLookup.lookupText(EMPTY), serialKey);
            registrationData.put(StringLookup.lookupString(EMPTY), userId);
            registrationData.put(TextLookup.lookupText(EMPTY), advertisingId);
            registrationData.put(StringLookup.lookupString(EMPTY), Build.MODEL);
            // The four values are nested under a single key of an outer object.
            JSONObject finalJson = new JSONObject();
            finalJson.put(StringLookup.lookupString(EMPTY), registrationData);
            createService().registerSerialKey(finalJson.toString(), authHeader()).enqueue(new MainActivityFetchCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
            // cancelButton is shown again so the user can retry after a request that was never
            // sent.
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    public void sendActivationRequest(String result) {
        try {
            // A null or empty answer reports record not found without parsing.
            if (result == null || result.isEmpty()) {
                showInfoDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            JSONObject ids = new JSONObject(result);
            // optInt yields 0 for a missing or non-numeric status, so only a non-zero status
            // refreshes the activations; anything else shows the server's message. For example,
            // status 1 refreshes and status 0 shows the text.
            if (ids.optInt(TextLookup.lookupText(EMPTY)) != 0) {
                refreshContent();
            } else {
                showInfoDialog(ids.optString(StringLookup.lookupString(EMPTY)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The account's activations are read from the server into the device's store.
    public void refreshContent() {
        try {
            // Offline, nothing is sent and the progress bar is left as it was.
            if (isSessionValid()) {
                progressBar.setVisibility(View.VISIBLE);
                JSONObject payload = new JSONObject();
                payload.put(StringLookup.lookupString(EMPTY), userId);
                createService().getActivations2List(payload.toString(), authHeader()).enqueue(new MainRequestCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void loadItemsFromJson(String result) {
        try {
            // The bar is hidden before parsing, so it also goes away when the array is missing or
            // the answer is not JSON.
            progressBar.setVisibility(View.INVISIBLE);
            JSONArray activations = new JSONObject(result).optJSONArray(TextLookup.lookupText(EMPTY));
            // A missing array ends here without reloading the list.
            if (activations == null) {
                return;
            }
            // Missing fields take the opt defaults: 0 for numbers and optString's default for
            // text. If one element fails to parse, the rows inserted before it stay stored but the
            // list is not reloaded.
            for (int i = 0; i < activations.length(); i++) {
                JSONObject activation = activations.getJSONObject(i);
                MediaRecord course = new MediaRecord();
                course.setUserId(userId);
                course.setProductId(activation.optLong(StringLookup.lookupString(EMPTY)));
                course.setCourseId(activation.optLong(TextLookup.lookupText(EMPTY)));
                course.setQueuedAt(activation.optLong(StringLookup.lookupString(EMPTY)));
                course.setFileSize(activation.optLong(TextLookup.lookupText(EMPTY)));
                course.setName(activation.optString(StringLookup.lookupString(EMPTY)));
                course.setSubtitle(activation.optString(TextLookup.lookupText(EMPTY)));
                course.setSerial(activation.optString(StringLookup.lookupString(EMPTY)));
                course.setSerialKey(activation.optString(TextLookup.lookupText(EMPTY)));
                course.setUrl(activation.optString(StringLookup.lookupString(EMPTY)));
                course.setGapCount(activation.optInt(TextLookup.lookupText(EMPTY)));
                course.setZipCode(activation.optString(StringLookup.lookupString(EMPTY)));
                repository.insertMedia(course);
            }
            // The list is rebuilt from the store, so it shows the new rows together with those
            // stored before.
            loadCourses();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A coupon code is applied to the account.
    public void runStatement() {
        try {
            // A failure reading the code field or building the body hides the progress bar again.
            progressBar.setVisibility(View.VISIBLE);
            JSONObject payload = new JSONObject();
            payload.put(StringLookup.lookupString(EMPTY), couponCodeEditText.getText().toString());
            payload.put(TextLookup.lookupText(EMPTY), userId);
            createService().activateCouponCode(payload.toString(), authHeader()).enqueue(new MainActivityResponseCallback3(this));
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void runStatement3() {
        applyCouponButton.setVisibility(View.VISIBLE);
        refreshContent();
    }

    // Answers about a registration of this device.
    public void handleSaveResponse(String result) {
        try {
            // progressDialog3 is closed first so it does not stay over the next dialog or the
            // refresh.
            if (progressDialog3 != null && progressDialog3.isShowing()) {
                progressDialog3.dismiss();
            }
            JSONObject answer = new JSONObject(result);
            // The same status rule as sendActivationRequest: non-zero refreshes the activations,
            // while zero or missing shows the server message.
            if (answer.optInt(TextLookup.lookupText(EMPTY)) != 0) {
                refreshContent();
            } else {
                showInfoDialog(answer.optString(StringLookup.lookupString(EMPTY)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * handleDeviceResponse, handleRegisterResponse, importJsonRecords and
     * handleRegistrationResponse all route to handleSaveResponse; the last one ignores its model.
     */
    public void handleDeviceResponse(String result) {
        handleSaveResponse(result);
    }

    public void handleRegisterResponse(String result) {
        handleSaveResponse(result);
    }

    public void importJsonRecords(String result) {
        handleSaveResponse(result);
    }

    public void handleRegistrationResponse(String result, MediaRecord model) {
        handleSaveResponse(result);
    }

    public void handleDeRegisterResponse(String result) {
        try {
            hideProgress();
            // The answer is nested under one key; getJSONObject throws when that key is missing,
            // which is caught and shows nothing.
            JSONObject answer = new JSONObject(result).getJSONObject(TextLookup.lookupText(EMPTY));
            // optBoolean is false when the flag is missing, which shows the message. On success
            // the list reloads from the device store without asking the server.
            if (answer.optBoolean(StringLookup.lookupString(EMPTY))) {
                Toast.makeText(this, resources.getString(R.string.CategaoryAdptorDear_DeRegister_Serial_Key_Successfully), Toast.LENGTH_LONG).show();
                loadCourses();
            } else {
                showInfoDialog(answer.optString(StringLookup.lookupString(EMPTY)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A course's completion as the server counts it.
    public void handleSyncResponse(String result, MediaRecord model, int index) {
        try {
            hideProgress();
            JSONObject answer = new JSONObject(result);
            // optDouble yields NaN for a missing field, and that NaN is stored as the score.
            model.setNumericScore(answer.optDouble(TextLookup.lookupText(EMPTY)));
            RecyclerView.Adapter<?> adapter = courseList.getAdapter();
            if (adapter != null) {
                // Only the row at index redraws, so index must be the model's position in the
                // adapter.
                adapter.notifyItemChanged(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region answers that carry a token: the chosen page continues with it
    public void handleRecordResponse(String result) {
        try {
            hideProgress();
            String token = new JSONObject(result).optString(TextLookup.lookupText(EMPTY));
            // A missing token field stores optString's default over the old token.
            prefsEditor.putString(TextLookup.lookupText(EMPTY), token);
            // apply updates the in-memory preferences at once, so showPage and showProfileDialog2
            // below already read the new token.
            prefsEditor.apply();
            // For example, handleRecordByType(result, 2) stores the token and then refreshes the
            // activations.
            if (pageMode == 1) {
                showPage();
            } else if (pageMode == 2) {
                refreshContent();
            } else {
                showProfileDialog2();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleRecordResponse2(String result) {
        handleRecordResponse(result);
    }

    public void handleRecordByType(String result, int type) {
        // pageMode must be set before the token is handled, since handleRecordResponse branches on
        // it.
        pageMode = type;
        handleRecordResponse(result);
    }

    public void handleIndexedResponse(String result, int index) {
        // handleIndexedResponse, saveRecordByType and processNonce all pass their number on as the
        // page mode.
        handleRecordByType(result, index);
    }

    public void saveRecordByType(String result, int index) {
        handleRecordByType(result, index);
    }

    public void processNonce(String result, int requestCode) {
        handleRecordByType(result, requestCode);
    }

    public void handleServerResponse(String result, String tag) {
        // The whole answer is stored under the caller's tag before the token is taken from it.
        prefsEditor.putString(tag, result);
        prefsEditor.apply();
        handleRecordResponse(result);
    }

    public void parseAndStoreResponse(String result, String key) {
        handleServerResponse(result, key);
    }
    //endregion

    //region verification
    public void sendEmailCode() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONObject payload = new JSONObject();
            // The code and orderId go to validateEmail, and MainResponseCallback receives the
            // answer.
            payload.put(StringLookup.lookupString(EMPTY), emailCodeInput.getText().toString());
            payload.put(TextLookup.lookupText(EMPTY), orderId);
            createService().validateEmail(payload.toString(), authHeader()).enqueue(new MainResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void migrateV3() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONObject payload = new JSONObject();
            // inputField2 here is whichever field the last dialog assigned.
            payload.put(StringLookup.lookupString(EMPTY), inputField2.getText().toString());
            payload.put(TextLookup.lookupText(EMPTY), orderId);
            createService().validateMobile(payload.toString(), authHeader()).enqueue(new MainResponseCallback4(this));
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void migrateV6() {
        completeVerification();
    }

    // The verified account's profile is read again.
    public void completeVerification() {
        if (isSessionValid()) {
            fetchUserData();
        }
    }
    //endregion

    //region profile
    public void fetchUserData() {
        try {
            // This uses loadingBar rather than progressBar; handleProfileResponse hides it.
            loadingBar.setVisibility(View.VISIBLE);
            JSONObject payload = new JSONObject();
            payload.put(StringLookup.lookupString(EMPTY), userId);
            // The endpoint comes from the GetUserData string resource rather than from a named
            // ApiService method.
            createService().postJsonToUrlAuthorized(resources.getString(R.string.GetUserData), payload.toString(), authHeader())
                    .enqueue(new MainDataCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    public void handleProfileResponse(String result) {
        try {
            loadingBar.setVisibility(View.INVISIBLE);
            if (progressDialog3 != null && progressDialog3.isShowing()) {
                progressDialog3.dismiss();
            }
            // The profile sits under one key. Two of its fields are stored before
            // showProfileDialog reads them back from the preferences, so the storing must come
            // first.
            JSONObject profile = new JSONObject(result).getJSONObject(TextLookup.lookupText(EMPTY));
            prefsEditor.putString(TextLookup.lookupText(EMPTY), profile.optString(StringLookup.lookupString(EMPTY)));
            prefsEditor.putString(StringLookup.lookupString(EMPTY), profile.optString(TextLookup.lookupText(EMPTY)));
            prefsEditor.apply();
            showProfileDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleProfileUpdate(String result) {
        handleProfileResponse(result);
    }

    public void submitUserDetails(String result) {
        handleProfileResponse(result);
    }

    public void handleSelectedUri(Uri uri) throws Exception {
        InputStream stream = getContentResolver().openInputStream(uri);
        // decodeStream returns null for data that is not an image, leaving avatarBitmap null;
        // exceptions go to the caller through the throws clause.
        avatarBitmap = BitmapFactory.decodeStream(stream);
        stream.close();
    }

    public void uploadImage(byte[] bytes) {
        try {
            loadingBar.setVisibility(View.VISIBLE);
            // The bytes are sent as a single multipart part; MainServiceCallback2 receives the
            // answer.
            RequestBody image = RequestBody.create(MediaType.parse(TextLookup.lookupText(EMPTY)), bytes);
            MultipartBody.Part part = MultipartBody.Part.createFormData(StringLookup.lookupString(EMPTY), TextLookup.lookupText(EMPTY), image);
            createService().uploadS3File(authHeader(), part).enqueue(new MainServiceCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
            loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    public void submitData() {
        try {
            loadingBar.setVisibility(View.VISIBLE);
            JSONObject payload = new JSONObject();
            payload.put(StringLookup.lookupString(EMPTY), userId);
            createService().updateUserProfile(payload.toString(), authHeader()).enqueue(new MainActivityRatingCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    // The account is deleted, then the user is signed out.
    public void fetchRemoteText3() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONObject payload = new JSONObject();
            payload.put(StringLookup.lookupString(EMPTY), userId);
            // The password from inputField2 goes with userId, and ContentResponseCallback2
            // receives the answer.
            payload.put(TextLookup.lookupText(EMPTY), inputField2.getText().toString());
            createService().createUserInactiveLog(payload.toString(), authHeader()).enqueue(new ContentResponseCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
    //endregion

    //region sign out: the usage stored on the device is uploaded first
    public void clearAll() {
        try {
            // progressDialog2 stays up across the upload steps, and sendLastEventTime is where it
            // can be closed.
            progressDialog2 = HomeController.progress(this, resources.getString(R.string.Please_wait_same_page));
            runOnUiThread(new MainActivityCheckTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitSessionData() {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringLookup.lookupString(EMPTY), userId);
            // The chain runs submitSessionData, uploadPendingEvents, uploadPendingRecords,
            // runStatement2, then sendLastEventTime. A body that cannot be built jumps to the next
            // step, so one failure does not stop the sign-out.
            createService().insertBulkConfUserLog(payload.toString(), authHeader()).enqueue(new MainSessionCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            uploadPendingEvents();
        }
    }

    public void uploadPendingEvents() {
        try {
            JSONArray sessions = new JSONArray();
            // Each of the account's stored sessions is prepared, copied as three fields and closed
            // in turn. A failure midway leaves the sessions after it untouched and falls through
            // to uploadPendingRecords.
            for (SessionRecord session : repository.loadSessions(0, userId, userId, null, userId)) {
                session.prepareForUpload();
                JSONObject item = new JSONObject();
                item.put(StringLookup.lookupString(EMPTY), session.getRowId());
                item.put(TextLookup.lookupText(EMPTY), session.getSessionStart());
                item.put(StringLookup.lookupString(EMPTY), session.getDurationMillis());
                sessions.put(item);
                session.closeSession();
            }
            JSONObject payload = new JSONObject();
            // All the items travel as one array under a single key.
            payload.put(TextLookup.lookupText(EMPTY), sessions);
            createService().insertBulkAnalytics(payload.toString(), authHeader()).enqueue(new MainActivityCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
            uploadPendingRecords();
        }
    }

    public void uploadPendingRecords() {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringLookup.lookupString(EMPTY), userId);
            createService().insertBulkAnalyticsDetails2(payload.toString(), authHeader()).enqueue(new ServiceResponseCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
            runStatement2();
        }
    }

    public void uploadRecords2() {
        uploadPendingRecords();
    }

    public void runStatement2() {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringLookup.lookupString(EMPTY), userId);
            createService().updateBulkActivities(payload.toString(), authHeader()).enqueue(new MainActivityUpdateCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            sendLastEventTime();
        }
    }

    // The last step: after a reset (retryCount2) the user is signed out.
    public void sendLastEventTime() {
        try {
            // progressDialog2 stays open when retryCount2 is 1, because the sign-out follows;
            // otherwise it is closed here.
            if (progressDialog2 != null && progressDialog2.isShowing() && retryCount2 != 1) {
                progressDialog2.dismiss();
            }
            JSONObject payload = new JSONObject();
            payload.put(StringLookup.lookupString(EMPTY), userId);
            // The time is in milliseconds since the epoch.
            payload.put(TextLookup.lookupText(EMPTY), System.currentTimeMillis());
            createService().confUserLogUpdate(payload.toString(), authHeader()).enqueue(new MainErrorCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is outside the try, so the sign-out is posted even when the request could not be
        // built.
        if (retryCount2 == 1) {
            runOnUiThread(new LogoutRunnable(this));
        }
    }
    //endregion

    //region other answers
    // The server's app version: a newer one is offered from the store.
    public void checkForUpdate(String result) {
        try {
            // A missing version reads as 0. For example, a server version of 12 against
            // versionCode 11 offers the update, while 11 against 11 shows nothing.
            int version = new JSONObject(result).optInt(TextLookup.lookupText(EMPTY));
            if (version > BuildConfig.versionCode) {
                new AlertDialog.Builder(this)
                        .setMessage(resources.getString(R.string.MainActivity_Message))
                        .setPositiveButton(resources.getString(R.string.MainActivity_Yes), new RateAppDialogListener(this))
                        .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogDismissListener(this))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Content of another institute is not available on this app.
    public void checkTenant(String tenantId, String result) {
        try {
            progressBar.setVisibility(View.INVISIBLE);
            String tenant = new JSONObject(result).optString(StringLookup.lookupString(EMPTY));
            // Only an exact, case-sensitive match with tenantId shows nothing; any other value,
            // including a missing one, opens the dialog.
            if (!tenant.equals(tenantId)) {
                notAvailableDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                notAvailableDialog.setContentView(R.layout.message_dialog_for_all);
                ((TextView) notAvailableDialog.findViewById(R.id.text_msg)).setText(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                notAvailableDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new MainDismissClickListener(this));
                notAvailableDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseSettings(String result) {
        try {
            // Checked for null and showing first, since nothing may have opened this dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            JSONObject settings = new JSONObject(result);
            // One field of the settings answer is kept in the preferences.
            prefsEditor.putString(StringLookup.lookupString(EMPTY), settings.optString(TextLookup.lookupText(EMPTY)));
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleSessionResponse(String result) {
        parseSettings(result);
    }

    public void handleServiceResponse(String result) {
        parseSettings(result);
    }

    public void handleLoginResponse(String result) {
        handleRecordResponse(result);
    }

    /**
     * parseAndStoreRecords, parseScoreResponse and submitRecord all store activations through
     * loadItemsFromJson.
     */
    public void parseAndStoreRecords(String result) {
        loadItemsFromJson(result);
    }

    public void parseScoreResponse(String result) {
        loadItemsFromJson(result);
    }

    public void submitRecord(String result) {
        loadItemsFromJson(result);
    }

    /**
     * A failed load falls back to the courses already on the device.
     */
    public void onLoadFailed() {
        loadCourses();
    }

    public void sendDeviceInfo() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONObject device = new JSONObject();
            device.put(StringLookup.lookupString(EMPTY), userId);
            // Manufacturer and model are joined without a separator; for example, Acme and X1 give
            // AcmeX1.
            device.put(TextLookup.lookupText(EMPTY), Build.MANUFACTURER + Build.MODEL);
            createService().deviceDetailsCreate(device.toString(), authHeader()).enqueue(new MainActivityResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * checkColumnExists, createTables and upgradeSchema only reload the list from the store, while
     * checkAndCopyDatabase refreshes it from the server.
     */
    public void checkColumnExists() {
        loadCourses();
    }

    public void createTables() {
        loadCourses();
    }

    public void upgradeSchema() {
        loadCourses();
    }

    public void checkAndCopyDatabase() {
        refreshContent();
    }
    //endregion
}
