/*
 * Shows a web page in a WebView after applying the saved language to this activity's resources,
 * and also builds the password and one-time-code sign-in dialogs and requests. onCreate reads the
 * language from SharedPreferences, applies it through setLocale and applyLocaleContext, keeps the
 * localized Resources in a field for labels and messages, then loads the address stored in
 * preferences. The dialog builders put their input views into fields, and the three request
 * methods read credential fields when they build their JSON bodies. Each request shows progressBar
 * and passes its asynchronous response to a callback object built with this activity. Back
 * navigation walks the WebView history first; once none is left, it wipes web data and returns to
 * LauncherActivity.
 */
package com.drabevan.sarda.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.session.SessionManager_;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MyAccountPageOld extends AppCompatActivity {
    Button dashboardButton;
    /**
     * Each show method replaces its dialog field with a new Dialog, so a field refers to the most
     * recently built dialog; listener objects given this activity can reach it through the field.
     */
    Dialog loginDialog, passwordDialog, otpLoginDialog, otpScreenDialog, confirmDialog;
    public static final String EMPTY = "";

    String extraText,fallbackText,cachedText;
    EditText emailInput, passwordInput,otpEmailInput,otpCodeInput,secondaryInput;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences preferences;
    /**
     * Read directly when the request bodies are built; no method in this class assigns them, so
     * they must hold values before a login method runs.
     */
    String emailAddress,password ,otp;
    ProgressBar progressBar;
    DrawerLayout attachnavigationView;
    Resources resources;
    /**
     * Starts empty, and onCreate appends the stored web address, so the loaded address is exactly
     * the stored value.
     */
    String url = "";
    public Locale locale;
    Context localizedContext;
    SessionManager_ sessionManager;
    String loginId;
    JSONArray menuItems;
    String language;
    WebView webView;
    String pendingInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup runs inside one try; an exception is printed, and the activity keeps
        // whatever views were already set up.
        try {
            super.onCreate(savedInstanceState);

            // Load saved language preference
            prefsEditor = getSharedPreferences(EMPTY, MODE_PRIVATE).edit();
            preferences = getSharedPreferences(EMPTY, MODE_PRIVATE);
            language = preferences.getString(FrameInfo.decode(EMPTY), null);

            // With no saved language, EMPTY is persisted and used, so the next start finds a
            // stored value.
            if (language == null) {
                language = EMPTY;
                setLocale(EMPTY);
            }

            setLocale(language);
            // applyLocaleContext returns a context carrying the chosen locale; its Resources are
            // kept so later strings come out in that language.
            localizedContext = applyLocaleContext(MyAccountPageOld.this, language);
            resources = localizedContext.getResources();

            // The layout is inflated only after the locale is applied, so its resource strings
            // follow the updated configuration.
            setContentView(R.layout.website_page);
            sessionManager = new SessionManager_(this);

            Toolbar toolbar = findViewById(R.id.toolbar1);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);

            // Build WebView URL from stored preference
            progressBar = findViewById(R.id.progressbar);
            String webDomain = preferences.getString(RootUtil.decode(EMPTY),null);
            url = url + webDomain;
            webView = findViewById(R.id.web_website);
            progressBar.setVisibility(View.VISIBLE);
            configureWebView(webView);
            webView.loadUrl(url);

            // Repeats several settings already made in configureWebView and adds zoom support; the
            // built-in controls work by gesture because the on-screen buttons are hidden.
            final WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // Basic Settings
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);

            // Both client objects are handed this activity, so page and script events can act on
            // its fields.
            webView.setWebViewClient(new PageFinishedWebViewClient(this));
            webView.setWebChromeClient(new JsAlertChromeClient2(this));

            dashboardButton = findViewById(R.id.btn_dashboard);
            dashboardButton.setText(resources.getString(R.string.info_dialog_Go_DashBoard));
            // The label comes from the localized resources, not from the activity's own resources.
            dashboardButton.setOnClickListener(new LogoutClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // go back through WebView history if possible
        if (webView.copyBackForwardList().getCurrentIndex() > 0) {
            webView.goBack();
        } else {
            // Clear all the Application Cache, Web SQL Database and the HTML5 Web Storage
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            webView.clearSslPreferences();
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();

            super.onBackPressed();
            Intent myIntent = new Intent(getApplicationContext(), LauncherActivity.class);
            // CLEAR_TOP brings an existing LauncherActivity forward and removes the activities
            // above it in the task, instead of stacking a new copy.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myIntent);
            finish();
        }
    }

    /**
     * Returns true only when an active network exists and is both connected and available;
     * otherwise it shows a toast and returns false, and the request methods then send nothing.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(FrameInfo.decode(EMPTY));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Builds a Locale from the code, persists the code, and updates the base context's resources
     * in place; any exception is printed and the locale stays as it was.
     */
    public void setLocale(String lang) {
        try {
            Resources res = getResources();
            // Change locale settings in the app.
            locale = new Locale(lang);
            // Written under the RootUtil key, while applyLocaleContext writes the same code under
            // the FrameInfo key.
            prefsEditor.putString(RootUtil.decode(EMPTY), lang);

            prefsEditor.apply();
            Configuration conf = res.getConfiguration();
            conf.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The dialog cannot be dismissed by back or outside touch; only the negative button, handled
     * by the listener object, closes it.
     */
    public void showAlert(String Message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(Message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new MyAccountPageOldDismissListener(this)
                    );
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a full-screen, non-cancelable dialog; the email view is kept in a field so the submit
     * listener can read it after show returns.
     */
    public void showOtpScreen(){
        try {
            otpScreenDialog = new Dialog(MyAccountPageOld.this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            otpScreenDialog.setCancelable(false);
            otpScreenDialog.setContentView(R.layout.otp_screen_nopcommerce);
            otpEmailInput = otpScreenDialog.findViewById(R.id.emailAddressForLogin);
            Button signInButton = otpScreenDialog.findViewById(R.id.signInButton);
            signInButton.setOnClickListener(new MyAccountPageOldSubmitListener(this));
            Button cancel = otpScreenDialog.findViewById(R.id.cancelButton);
            cancel.setOnClickListener(new DismissOldAccountClickListener(this));
            otpScreenDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showSignInOtpDialog(){
        try {
            otpLoginDialog = new Dialog(MyAccountPageOld.this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            otpLoginDialog.setCancelable(false);
            otpLoginDialog.setContentView(R.layout.sign_in_otp);
            // The code input is the view with the emailAddressForLogin id in the sign_in_otp
            // layout.
            otpCodeInput = otpLoginDialog.findViewById(R.id.emailAddressForLogin);
            TextView passwordDescription = otpLoginDialog.findViewById(R.id.passwordForLoginTitle);
            passwordDescription.setOnClickListener(new MyAccountPageOldClickListener(this));
            Button signInButton = otpLoginDialog.findViewById(R.id.signInButton);
            signInButton.setOnClickListener(new AccountInputClickListener(this));
            Button cancel = otpLoginDialog.findViewById(R.id.cancelButton);
            cancel.setOnClickListener(new AccountDialogDismissListener2(this));
            otpLoginDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both input views are stored in fields so the sign-in listener can read the typed email and
     * password when the button is pressed.
     */
    public void showPasswordDialog(){
        try {
            passwordDialog = new Dialog(MyAccountPageOld.this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            passwordDialog.setCancelable(false);
            passwordDialog.setContentView(R.layout.sign_in_with_password);
            emailInput = passwordDialog.findViewById(R.id.emailAddressForLogin);
            passwordInput = passwordDialog.findViewById(R.id.passwordForLogin);
            TextView otpDescription = passwordDialog.findViewById(R.id.passwordForLoginTitle);
            otpDescription.setOnClickListener(new DismissAfterActionClickListener2(this));
            Button signInButton = passwordDialog.findViewById(R.id.signInButton);
            signInButton.setOnClickListener(new PasswordSignInClickListener(this));
            Button cancel = passwordDialog.findViewById(R.id.cancelButton);
            cancel.setOnClickListener(new CloseDialogClickListener(this));
            passwordDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showToast(String result){
        try {
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
            // matches treats the decoded text as a regular expression that must match the whole
            // result; only then is a second toast shown. A null result throws here and the
            // exception is printed.
            if (result.matches(FrameInfo.decode(EMPTY))) {
                Toast.makeText(this, RootUtil.decode(EMPTY), Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void loginWithPassword(){
        try {
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);
                // A fresh client is built on every call, with five-minute connect and read
                // timeouts.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient okClient = builder.build();
                // Retrofit Builder
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okClient)
                        .build();
                ApiService service = retrofit.create(ApiService.class);
                JSONObject jsobj = new JSONObject();
                jsobj.put(RootUtil.decode(EMPTY), emailAddress);
                jsobj.put(FrameInfo.decode(EMPTY), password);
                // enqueue returns at once and the callback receives the response later; nothing in
                // this method hides progressBar again, so the response handling must do it.
                service.postJsonToUrlVariant(getResources().getString(R.string.LoginWithPassword),jsobj.toString())
                        .enqueue(new PasswordLoginResponseCallback(this));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests a one-time code for loginId, using the same client setup as loginWithPassword but
     * the unauthenticated post method.
     */
    public void loginWithOtp(){
        try {
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient okClient = builder.build();
                // Retrofit Builder
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okClient)
                        .build();
                ApiService service = retrofit.create(ApiService.class);
                JSONObject jsobj = new JSONObject();
                jsobj.put(FrameInfo.decode(EMPTY), loginId);
                jsobj.put(RootUtil.decode(EMPTY), FrameInfo.decode(EMPTY));
                // The endpoint path comes from the default resources rather than the localized
                // ones.
                service.postJsonToUrlUnauth(getResources().getString(R.string.LoginWithOTP),jsobj.toString())
                        .enqueue(new AccountResponseCallback(this));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends loginId and the typed code to the LoginWithPassword endpoint through the
     * unauthenticated post method, with the response going to its own callback object.
     */
    public void submitOtp(){
        try {
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient okClient = builder.build();
                // Retrofit Builder
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okClient)
                        .build();
                ApiService service = retrofit.create(ApiService.class);
                JSONObject jsobj = new JSONObject();
                jsobj.put(RootUtil.decode(EMPTY), loginId);
                jsobj.put(FrameInfo.decode(EMPTY), RootUtil.decode(EMPTY));
                jsobj.put(FrameInfo.decode(EMPTY), otp);
                service.postJsonToUrlUnauth(getResources().getString(R.string.LoginWithPassword),jsobj.toString())
                        .enqueue(new ResponseCallback(this));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Persists the code, then picks the API path: from Android N, a new configuration context is
     * created; before that, the given context's resources are changed in place and the same
     * context is returned.
     */
    public Context applyLocaleContext(Context context, String languageCode) {
        // Persist the language choice.
        prefsEditor.putString(FrameInfo.decode(EMPTY), languageCode);
        prefsEditor.apply();

        // Support multiple Android versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigContext(context, languageCode);
        } else {
            return updateLocaleConfig(context, languageCode);
        }
    }

    public Context updateLocaleConfig(Context context, String languageCode) {
        Locale newLocale = new Locale(languageCode);
        // setDefault changes the default locale for the whole process, which also affects
        // formatting outside this activity.
        Locale.setDefault(newLocale);

        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        configuration.locale = newLocale;

        // setLayoutDirection exists only from API 17, so earlier devices keep their layout
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(newLocale);
        }

        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return context;
    }

    /**
     * Returns a new context built from the updated configuration; callers must read Resources from
     * the returned context to see the new locale.
     */
    public Context createConfigContext(Context context, String languageCode) {
        Locale newLocale = new Locale(languageCode);
        Locale.setDefault(newLocale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(newLocale);
        configuration.setLayoutDirection(newLocale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * Uses both the parameter and the webView field, so the field must be assigned before this is
     * called, as onCreate does.
     */
    private void configureWebView(WebView web) {
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);

        // enable Web Contents Debugging in debuggable builds only
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        String chrome = RootUtil.decode(EMPTY);
        web.getSettings().setUserAgentString(chrome);

        // enable hardware acceleration
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    }
}
