/*
 * Runs a password sign-in screen. onCreate reads a saved language code from shared preferences,
 * builds localized resources from it, inflates the login layout and attaches click listeners that
 * each receive this activity. checkDeviceSecurity runs a chain of device checks and shows a
 * blocking dialog at the first one that matches; only when none match and a network is up does it
 * fetch the advertising ID on a worker thread, store it, and call loginWithPassword, which posts a
 * JSON body through Retrofit and hands the reply to SignInPasswordCallback. The view fields,
 * prefs, resources, email and password are shared state that the listener and callback classes
 * reach through this activity, so resources must be set before any dialog or toast text is built.
 */
package com.drabevan.sarda.Activities;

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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.database.DatabaseHelper;
import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SignInActivityNopCommercePassword extends AppCompatActivity {
    /**
     * Created in initViews, so it stays null if onCreate fails before that call.
     */
    DatabaseHelper database;
    private static final String EMPTY_TEXT = "";
    Dialog permissionDialog;
    SharedPreferences prefs;
    SharedPreferences.Editor prefEditor;
    EditText confirmPasswordEdit;
    TextInputEditText changePasswordEdit;
    Button loginButton;
    public static final int PERMISSIONS_REQUEST_CODE = 1;
     ProgressDialog progressDialog;
    TextView loginTitle;
    Resources resources;
    ProgressBar progressBar;
    String cachedValue = null;
    JSONArray jsonArray;
   /**
    * Written on the worker thread in fetchAdvertisingId and read on the UI thread afterwards; it
    * keeps its earlier value (null at first) when a lookup fails.
    */
   String advertisingId;
    String languageCode;
    Dialog developerOptionDialog;
    Dialog autoDateTimeDialog;
    /**
     * Replaced by a new Dialog on every showMessageDialog call, so it refers only to the most
     * recent one.
     */
    Dialog messageDialog;
    /**
     * Sent as-is by loginWithPassword together with email; whatever these two fields hold at call
     * time goes into the request.
     */
    String password;
    String email;
    public Locale currentLocale;
    /**
     * Built by applyLocale in onCreate; its resources supply every user-facing string in this
     * class.
     */
    Context localizedContext;
    /**
     * Only ever set to true, never reset, so once one checkEmulator call matches, later calls on
     * the same activity return true as well.
     */
    boolean isEmulator;
    boolean isEmulatorProp;
    FirebaseCrashlytics crashlytics;
    TelephonyManager telephonyManager;
    public static final String EMPTY_PREFIX = "";
    TextView emailButton;
    TextView forgotPasswordButton;
    /**
     * Used by requestRuntimePermission and matched in onRequestPermissionsResult; it differs from
     * PERMISSIONS_REQUEST_CODE (1), which checkPermissions uses, so results of that request never
     * reach the permission-dialog branch.
     */
    final int requestCode=112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If any step throws, the exception is only printed and the remaining steps are skipped,
        // leaving later view fields null.
        try {
            super.onCreate(savedInstanceState);
            // The editor and prefs both open the same private preferences file, so values written
            // through prefEditor are read back through prefs.
            prefEditor=getSharedPreferences(EMPTY_PREFIX, MODE_PRIVATE).edit();
            prefs=getSharedPreferences(EMPTY_PREFIX, MODE_PRIVATE);
            languageCode=prefs.getString(ActionRecord.resolveText(EMPTY_TEXT),null);
            // When nothing is stored, the language code becomes empty, and new Locale("") has no
            // language.
            if(languageCode==null){
                languageCode="";
                setAppLocale(languageCode);
            }
            // Runs in every case, so when nothing was stored setAppLocale is applied twice with
            // the same empty code.
            setAppLocale(languageCode);
            localizedContext = applyLocale(this,languageCode);
            // Strings come from the localized context rather than getResources(); on API 24+
            // createConfigurationContext leaves the activity's own resources unchanged.
            resources=localizedContext.getResources();
            setContentView(R.layout.new_login_page);
            // Both calls need the views inflated by setContentView, so they must follow it.
            initViews();
            initProgressBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order and the first match shows its dialog and ends the method; for
     * example, a rooted phone with automatic time off gets only the rooted message. Any exception
     * along the chain is printed and ends the method with no dialog and no login.
     */
    public void checkDeviceSecurity(){
        try{
            UiModeManager uiModeManager=(UiModeManager) getSystemService(ActionRecord.resolveText(EMPTY_TEXT));
            if(uiModeManager.getCurrentModeType()== Configuration.UI_MODE_TYPE_TELEVISION){
                showMessageDialog(resources.getString(R.string.not_used_television));
            }else if(isTelevision()){
                showMessageDialog(resources.getString(R.string.not_used_television));
            }else{//for Rooted device
                RootBeer rootBeer=new RootBeer(SignInActivityNopCommercePassword.this);
                if(rootBeer.isRooted()){
                    showMessageDialog(resources.getString(R.string.not_used_rooted));
                }else if(DeviceEmulatorChecker.isEmulator()){//for check Emulator
                    showMessageDialog(resources.getString(R.string.MainActivity_Emulators));
                }else if(checkEmulator(SignInActivityNopCommercePassword.this)){
                    showMessageDialog(resources.getString(R.string.MainActivity_Emulators));
                }else if(hasRootCommandOutput()){//Check Root
                    showMessageDialog(resources.getString(R.string.not_used_rooted));
                }else if(Settings.Global.getInt(getContentResolver(), FrameInfo.resolveText(EMPTY_TEXT))==0 ){//for Auto time
                    showAutoDateTimeDialog(resources.getString(R.string.MainActivity_Auto_time));
                }else if(Settings.Secure.getInt(getApplicationContext().getContentResolver(), ActionRecord.resolveText(EMPTY_TEXT),0)==1){//for developer options
                    showDeveloperOptionDialog(resources.getString(R.string.MainActivity_Developer_Option));
                }else{
                    // isNetworkAvailable already shows its own toast when it returns false, so no
                    // else branch is needed.
                    if(isNetworkAvailable()){
                        fetchAdvertisingId();
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void initViews(){
        try{
            // On S_V2 (API 32) this block is entered, but requestRuntimePermission acts only above
            // S_V2, so the request is actually made only from API 33 on, and only when the system
            // does not ask for a rationale.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S_V2){
                if(!shouldShowRequestPermissionRationale(FrameInfo.resolveText(EMPTY_TEXT))){
                    requestRuntimePermission();
                }
            }
            database=new DatabaseHelper(SignInActivityNopCommercePassword.this);
            loginTitle=findViewById(R.id.loginTitle1);
            changePasswordEdit=findViewById(R.id.changePasswordEditText);
            confirmPasswordEdit=findViewById(R.id.confirmPasswordEditText);
            emailButton=findViewById(R.id.btnEmail);
            // Each listener receives this activity, which lets it call back into methods and
            // fields here.
            emailButton.setOnClickListener(new CreateAccountClickListener5(this));
            forgotPasswordButton= findViewById(R.id.btnforgotpassword);
            forgotPasswordButton.setOnClickListener(new OpenChangePasswordClickListener(this));
            TextView change_Password = findViewById(R.id.change_Password);
            change_Password.setOnClickListener(new PasswordToOtpClickListener(this));
            loginButton=findViewById(R.id.login_Button);
            loginButton.setOnClickListener(new SignInClickListener(this));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    final void openPackageScreen(){
        Intent intent=new Intent(FrameInfo.resolveText(EMPTY_TEXT));
        // A URI with a scheme, this app's package name as its scheme-specific part and no
        // fragment.
        Uri uri=Uri.fromParts(ActionRecord.resolveText(EMPTY_TEXT),getPackageName(),null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Returns true only when all seven checks report granted; otherwise it requests every missing
     * name at once under code 1 and returns false, so the caller learns the outcome later through
     * onRequestPermissionsResult.
     */
    private boolean checkPermissions(){
        int firstCheck= ContextCompat.checkSelfPermission(SignInActivityNopCommercePassword.this, FrameInfo.resolveText(EMPTY_TEXT));
        int secondCheck=ContextCompat.checkSelfPermission(SignInActivityNopCommercePassword.this, ActionRecord.resolveText(EMPTY_TEXT));
        int thirdCheck=ContextCompat.checkSelfPermission(SignInActivityNopCommercePassword.this, FrameInfo.resolveText(EMPTY_TEXT));
        int fourthCheck=ContextCompat.checkSelfPermission(SignInActivityNopCommercePassword.this, ActionRecord.resolveText(EMPTY_TEXT));
        int fifthCheck=ContextCompat.checkSelfPermission(SignInActivityNopCommercePassword.this, FrameInfo.resolveText(EMPTY_TEXT));
        int sixthCheck=ContextCompat.checkSelfPermission(SignInActivityNopCommercePassword.this, ActionRecord.resolveText(EMPTY_TEXT));
        int seventhCheck=ContextCompat.checkSelfPermission(SignInActivityNopCommercePassword.this, FrameInfo.resolveText(EMPTY_TEXT));

        List<String> permissionList=new ArrayList<>();
        if (firstCheck != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(ActionRecord.resolveText(EMPTY_TEXT));
        }
        if (secondCheck != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(FrameInfo.resolveText(EMPTY_TEXT));
        }
        if (thirdCheck!= PackageManager.PERMISSION_GRANTED) {
            permissionList.add(ActionRecord.resolveText(EMPTY_TEXT));
        }
        if (fourthCheck!= PackageManager.PERMISSION_GRANTED) {
            permissionList.add(FrameInfo.resolveText(EMPTY_TEXT));
        }
        if (fifthCheck != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(ActionRecord.resolveText(EMPTY_TEXT));
        }
        if (sixthCheck != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(FrameInfo.resolveText(EMPTY_TEXT));
        }
        if (seventhCheck != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(ActionRecord.resolveText(EMPTY_TEXT));
        }
        if(!permissionList.isEmpty()){
            ActivityCompat.requestPermissions(this,permissionList.toArray(new String[0]),PERMISSIONS_REQUEST_CODE);
            return false;
        }
        return true;
    }
    public boolean validateEmailInput() {
        // Throws NullPointerException if the field has no Editable, before any dialog is shown.
        Objects.requireNonNull(changePasswordEdit.getText());
        // Trimmed first, so input of only spaces counts as empty; the format is not checked here,
        // isValidEmail does that.
        if (changePasswordEdit.getText().toString().trim().isEmpty()) {
            showMessageDialog(resources.getString(R.string.err_msg_register_emailid));
            return false;
        }
        return true;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(FrameInfo.resolveText(EMPTY_TEXT));
        // Returns null when there is no active network, which the null check turns into false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Requires connected and available together; a network that is available but not connected
        // still yields false plus the toast.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), resources.getString(R.string.Turn_On_Internet), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    public void showMessageDialog(String message){
        try {
            messageDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            // Not cancelable, so back or outside taps do nothing and only the button's listener
            // can close it.
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            // A transparent window background lets the layout's own shape show instead of the
            // theme's dialog frame.
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView text_msg = (TextView) messageDialog.findViewById(R.id.text_msg);
            text_msg.setText(message);
            Button resend_ok_btn = (Button) messageDialog.findViewById(R.id.resend_ok_btn);
            resend_ok_btn.setOnClickListener(new PasswordDismissClickListener(this));
            messageDialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing beyond the toast when offline; when online it hides the login and email buttons
     * and shows the title and spinner before the request starts.
     */
    public void loginWithPassword(){
        try{

            if(isNetworkAvailable()){
                loginButton.setVisibility(View.GONE);
                emailButton.setVisibility(View.GONE);
                loginTitle.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                Dispatcher dispatcher=new Dispatcher();
                // At most one request runs at a time on this dispatcher, but a new client is built
                // on each call, so the limit applies per call.
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder httpClient=new OkHttpClient.Builder().dispatcher(dispatcher);
                // The timeout calls change the same builder, so the client built below carries the
                // five-minute connect and read timeouts.
                OkHttpClient.Builder okHttpClientBuilder= httpClient.connectTimeout(5,TimeUnit.MINUTES).readTimeout(5,TimeUnit.MINUTES);
                okhttp3.OkHttpClient client= httpClient.build();
                // Retrofit uses the first converter factory that accepts a type, so the scalars
                // factory handles the String body and reply before Gson is tried.
                Retrofit retrofit=new Retrofit.Builder().baseUrl(EMPTY_TEXT).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
                ApiService service= retrofit.create(ApiService.class);
                // JSONObject.put replaces any earlier value under the same key, so the body holds
                // one entry per distinct key, each with the last value put.
                JSONObject jsonObject=new JSONObject();
                jsonObject.put(FrameInfo.resolveText(EMPTY_TEXT),false);
                jsonObject.put(ActionRecord.resolveText(EMPTY_TEXT),false);
                jsonObject.put(FrameInfo.resolveText(EMPTY_TEXT),10);
                jsonObject.put(ActionRecord.resolveText(EMPTY_TEXT),false);
                jsonObject.put(FrameInfo.resolveText(EMPTY_TEXT),10);
                jsonObject.put(ActionRecord.resolveText(EMPTY_TEXT),0);
                jsonObject.put(FrameInfo.resolveText(EMPTY_TEXT),false);
                jsonObject.put(ActionRecord.resolveText(EMPTY_TEXT),10);
                // In Android's org.json, putting a null value removes the key, so a null email or
                // password leaves that entry out of the body.
                jsonObject.put(FrameInfo.resolveText(EMPTY_TEXT),email);
                jsonObject.put(ActionRecord.resolveText(EMPTY_TEXT),password);
                // enqueue returns at once; SignInPasswordCallback receives the result later on the
                // main thread.
                Call<String> notificationCall=service.postJsonToUrlVariant(getResources().getString(R.string.LoginWithPassword),jsonObject.toString());
                notificationCall.enqueue(new SignInPasswordCallback(this));
            }
        }catch(Exception e){
            // Restores the login and email buttons and hides the title; the progress bar's
            // visibility is not touched here.
            e.printStackTrace();
            loginButton.setVisibility(View.VISIBLE);
            emailButton.setVisibility(View.VISIBLE);
            loginTitle.setVisibility(View.GONE);
        }
    }
    static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    private void initProgressBar() {
        try {
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            Circle circle = new Circle();
            // Swaps the default spinner for the SpinKit Circle animation, shown while the bar is
            // indeterminate.
            progressBar.setIndeterminateDrawable(circle);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        try {
            // The default back handling finishes this activity; the account page is then started
            // with CLEAR_TOP, which reuses an existing instance in the task and drops activities
            // above it.
            super.onBackPressed();
            Intent intentnewAccountPage= new Intent(getApplicationContext(), MyAccountPage.class);
            intentnewAccountPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentnewAccountPage);
            finish();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * On API 24+ a new context is returned and the passed one is left as it is; below that, the
     * passed context's resources are changed in place and the same context is returned. Both paths
     * also set the JVM default locale.
     */
    public Context applyLocale(Context context, String languageCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, languageCode);
        } else {
            return updateLocaleLegacy(context, languageCode);
        }
    }
    public Context createLocaleContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        // Layout direction follows the locale, so a right-to-left language flips the layout.
        config.setLayoutDirection(locale);

        return context.createConfigurationContext(config);
    }
    /**
     * Stores the locale in currentLocale and pushes it into the base context's resources using
     * their current display metrics.
     */
    public void setAppLocale(String localeCode) {
        try {
            Resources res = getResources();
            currentLocale = new Locale(localeCode);
            Configuration conf = res.getConfiguration();
            conf.setLocale(currentLocale);
            getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public Context updateLocaleLegacy(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;

        // setLayoutDirection exists only from API 17, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }

        res.updateConfiguration(config, res.getDisplayMetrics());

        return context;
    }
    /**
     * Uses two-minute timeouts and no single-request dispatcher, unlike loginWithPassword. The
     * token and email come from prefs; a null value from either removes that key from the body.
     */
    public void registerFcmToken() {
        try {
            okhttp3.OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder();
            OkHttpClient.Builder okHttpClientBuilder = httpClient.connectTimeout(2, TimeUnit.MINUTES).readTimeout(2, TimeUnit.MINUTES);
            okhttp3.OkHttpClient client = httpClient.build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(EMPTY_TEXT).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
            ApiService service = retrofit.create(ApiService.class);
            JSONObject jsonObject = new JSONObject();
            String token=prefs.getString(FrameInfo.resolveText(EMPTY_TEXT),null);
            String email=prefs.getString(ActionRecord.resolveText(EMPTY_TEXT),null);
            jsonObject.put(FrameInfo.resolveText(EMPTY_TEXT),token);
            jsonObject.put(ActionRecord.resolveText(EMPTY_TEXT),email);
            jsonObject.put(FrameInfo.resolveText(EMPTY_TEXT), ActionRecord.resolveText(EMPTY_TEXT));
            Call<String> userLoginCall = service.postJsonToUrl(getResources().getString(R.string.FCMTokenApi), jsonObject.toString().trim());
            // The reply is handled asynchronously by SignInResultCallback.
            userLoginCall.enqueue(new SignInResultCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads a class by name through reflection and tests device properties in a fixed order,
     * stopping at the first match. Any exception, such as a missing class or method or a null
     * string from a lookup, skips the remaining checks and returns the field's current value.
     */
    public Boolean checkEmulator(Context context) {
        try {
            Class<?> reflectedClass = Class.forName(FrameInfo.resolveText(EMPTY_TEXT));
            isEmulatorProp = invokeStringMethod(reflectedClass, ActionRecord.resolveText(EMPTY_TEXT)).equalsIgnoreCase(FrameInfo.resolveText(EMPTY_TEXT));
            telephonyManager = (TelephonyManager) context.getSystemService(ActionRecord.resolveText(EMPTY_TEXT));
            if (invokeStringMethod(reflectedClass,FrameInfo.resolveText(EMPTY_TEXT)).equalsIgnoreCase(ActionRecord.resolveText(EMPTY_TEXT)))
                isEmulator = true;

             else if (Build.FINGERPRINT.startsWith(FrameInfo.resolveText(EMPTY_TEXT)) && Build.FINGERPRINT.endsWith(ActionRecord.resolveText(EMPTY_TEXT)))
                isEmulator = true;

             else if (Build.FINGERPRINT.startsWith(FrameInfo.resolveText(EMPTY_TEXT)) || Build.FINGERPRINT.startsWith(ActionRecord.resolveText(EMPTY_TEXT)) || Build.MODEL.contains(EMPTY_TEXT) || Build.MODEL.contains(FrameInfo.resolveText(EMPTY_TEXT)) || Build.MODEL.contains(ActionRecord.resolveText(EMPTY_TEXT)))
                isEmulator = true;

             else if (EMPTY_TEXT == Build.BOARD && !FrameInfo.resolveText(EMPTY_TEXT).equals(Build.MANUFACTURER))
                isEmulator = true;

             else if (invokeStringMethod(reflectedClass, ActionRecord.resolveText(EMPTY_TEXT)).equalsIgnoreCase(FrameInfo.resolveText(EMPTY_TEXT)))
                isEmulator = true;

             else if (Build.BRAND.startsWith(ActionRecord.resolveText(EMPTY_TEXT)) && Build.DEVICE.startsWith(FrameInfo.resolveText(EMPTY_TEXT)) || Build.PRODUCT == EMPTY_TEXT)
                isEmulator = true;

            else if (Build.PRODUCT.contains(ActionRecord.resolveText(EMPTY_TEXT)))
                isEmulator = true;

            else if (Build.MODEL.contains(FrameInfo.resolveText(EMPTY_TEXT)))
                isEmulator = true;

            else if (telephonyManager.getSimOperatorName().equals(ActionRecord.resolveText(EMPTY_TEXT)))
                isEmulator = true;

            else if (telephonyManager.getNetworkOperatorName().equals(FrameInfo.resolveText(EMPTY_TEXT)))
                isEmulator = true;

            else if (Build.HOST.equals(ActionRecord.resolveText(EMPTY_TEXT)))
                isEmulator = true;

             else if (Build.HARDWARE.toLowerCase().contains(FrameInfo.resolveText(EMPTY_TEXT)))
                isEmulator = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEmulator;
    }
    /**
     * getMethod finds a public method taking one String; the class object is passed as the
     * receiver, which is ignored for a static method. A non-String return throws
     * ClassCastException at the cast.
     */
    private static String invokeStringMethod(Class<?> clazz, String methodName) throws Exception {
        Method method = clazz.getMethod(ActionRecord.resolveText(EMPTY_TEXT), String.class);
        return (String) method.invoke(clazz, methodName);
    }
    public void showDeveloperOptionDialog(String message){
        try {
            developerOptionDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            // Like the other dialogs, not cancelable, so one of its two buttons must close it.
            developerOptionDialog.setCancelable(false);
            developerOptionDialog.setContentView(R.layout.message_developer_option);
            developerOptionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView text_msg = (TextView) developerOptionDialog.findViewById(R.id.text_msg);
            text_msg.setText(message);
            Button cancel_btn = (Button) developerOptionDialog.findViewById(R.id.cancel_btn);
            Button yes_btn = (Button) developerOptionDialog.findViewById(R.id.yes_btn);
            cancel_btn.setOnClickListener(new DeveloperOptionCancelListener(this));
            yes_btn.setOnClickListener(new SignInPasswordClickListener2(this));
            developerOptionDialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void showAutoDateTimeDialog(String message){
        try {
            autoDateTimeDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            autoDateTimeDialog.setCancelable(false);
            autoDateTimeDialog.setContentView(R.layout.auto_date_time_setting_dialog);
            autoDateTimeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView text_msg = (TextView) autoDateTimeDialog.findViewById(R.id.text_msg);
            text_msg.setText(message);
            Button cancel_btn = (Button) autoDateTimeDialog.findViewById(R.id.cancel_btn);
            Button yes_btn = (Button) autoDateTimeDialog.findViewById(R.id.yes_btn);
            // Cancel and Yes get separate listeners, each given this activity so it can reach
            // autoDateTimeDialog.
            cancel_btn.setOnClickListener(new DismissDialogListener(this));
            yes_btn.setOnClickListener(new AutoDateTimeYesListener(this));
            autoDateTimeDialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns true when the command prints at least one line; readLine blocks until a line arrives
     * or the stream ends. Any Throwable, such as an IOException when the command cannot be
     * started, yields false.
     */
    private static boolean hasRootCommandOutput() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{FrameInfo.resolveText(EMPTY_TEXT), ActionRecord.resolveText(EMPTY_TEXT)});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            // Runs after the return value is computed as well as after a failure, so the process
            // is always destroyed.
            if (process != null) {
                process.destroy();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 112 is handled; a denial, or an empty result array from a cancelled request,
        // opens the permission dialog, and a grant does nothing further.
        if(requestCode==this.requestCode){
            if(grantResults.length > 0&& grantResults[0]==PackageManager.PERMISSION_GRANTED){
            }else{
                showPermissionDialog();
            }
        }
    }
    private boolean isTelevision(){
        // True when either of the two system features is present.
        if(getPackageManager().hasSystemFeature(FrameInfo.resolveText(EMPTY_TEXT)) || getPackageManager().hasSystemFeature(ActionRecord.resolveText(EMPTY_TEXT))){
            return true;
        }else{
            return false;
        }
    }
    /**
     * AdvertisingIdClient throws when called on the main thread, so the lookup runs on a new
     * thread and every view change is posted back with runOnUiThread.
     */
    public void fetchAdvertisingId() {
        new Thread(() -> {
            try {
                // The inner catch takes the three checked exceptions, and the outer one takes any
                // runtime exception; both restore the buttons and hide the spinner and title.
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this);
                    advertisingId = adInfo != null ? adInfo.getId() : null;
                } catch (IOException | GooglePlayServicesRepairableException |
                         GooglePlayServicesNotAvailableException e) {
                    runOnUiThread(() -> {
                        progressBar.setVisibility(View.INVISIBLE);
                        loginButton.setVisibility(View.VISIBLE);
                        emailButton.setVisibility(View.VISIBLE);
                        loginTitle.setVisibility(View.GONE);
                    });
                    e.printStackTrace();
                }
            }catch(Exception e){
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.INVISIBLE);
                    loginButton.setVisibility(View.VISIBLE);
                    emailButton.setVisibility(View.VISIBLE);
                    loginTitle.setVisibility(View.GONE);
                });
                e.printStackTrace();
            }
            // Runs whether or not the lookup succeeded; since runnables posted to the main looper
            // run in order, after a failure the buttons are restored first, then this stores the
            // field's current value and starts login.
            runOnUiThread(() -> {// Save the result on the UI thread, then log in
                try {
                    // SharedPreferences treats putString with null as remove, so a missing ID
                    // clears the stored key.
                    prefEditor.putString(FrameInfo.resolveText(EMPTY_TEXT), advertisingId);
                    prefEditor.apply();
                    // Must run on the UI thread because loginWithPassword changes view visibility.
                    loginWithPassword();
                }catch(Exception e){
                    progressBar.setVisibility(View.INVISIBLE);
                    loginButton.setVisibility(View.VISIBLE);
                    emailButton.setVisibility(View.VISIBLE);
                    loginTitle.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            });
        }).start();
    }
    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(FrameInfo.resolveText(EMPTY_TEXT));
        builder.setMessage(ActionRecord.resolveText(EMPTY_TEXT));
        // Each button gets its own listener, which receives this activity; the builder's default
        // leaves the dialog cancelable.
        builder.setPositiveButton(FrameInfo.resolveText(EMPTY_TEXT), new SignInPasswordDialogListener(this));
        builder.setNegativeButton(ActionRecord.resolveText(EMPTY_TEXT), new SignInDialogClickListener2(this));
        builder.show();
    }
    public void showPermissionDialog(){
        try {
            permissionDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            // Not cancelable, so the user must pick one of the two buttons.
            permissionDialog.setCancelable(false);
            permissionDialog.setContentView(R.layout.permission_dialog);
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button cancel_btn = (Button) permissionDialog.findViewById(R.id.cancel_btn);
            Button yes_btn = (Button) permissionDialog.findViewById(R.id.yes_btn);
            cancel_btn.setOnClickListener(new SignInPasswordDismissListener(this));
            yes_btn.setOnClickListener(new SignInPasswordClickListener(this));
            permissionDialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void syncToken(){
        try {
            String token=prefs.getString(FrameInfo.resolveText(EMPTY_TEXT),null);
            // With no stored token, only a short toast appears and nothing is sent.
            if (token == null) {
                Toast.makeText(getApplicationContext(),ActionRecord.resolveText(EMPTY_TEXT),Toast.LENGTH_SHORT).show();
                return;
            }else{
                try {
                    if(isNetworkAvailable()){
                        FcmTokenSyncTask fcmTokenSyncTask=new FcmTokenSyncTask(SignInActivityNopCommercePassword.this);
                        // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queuing
                        // behind other tasks on AsyncTask's default serial executor.
                        fcmTokenSyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void requestRuntimePermission(){
        try {
            // Only from API 33 on; the single permission is requested under code 112, so its
            // result goes to the dialog branch of onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(this, new String[]{ActionRecord.resolveText(EMPTY_TEXT)}, requestCode);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
