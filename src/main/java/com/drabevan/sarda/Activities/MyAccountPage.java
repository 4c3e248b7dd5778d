/*
 * Runs an account screen made of a WebView, a bottom navigation bar and a set of modal dialogs,
 * and drives a series of asynchronous HTTP exchanges whose replies arrive through callback objects
 * that are handed this activity. onCreate restores the saved language, inflates the layout, wires
 * listeners, loads the web page with a stored token appended and, on newer platforms, asks for a
 * runtime permission. Request methods build their own OkHttp/Retrofit client, most of them show
 * progressBar, and they enqueue a call. Handler methods such as handleCustomerResponse,
 * saveUserProfile and saveItemsFromJson parse JSON replies, write to DatabaseHelper and
 * SharedPreferences and then chain to the next request or screen. State is shared through the
 * preferences/prefsEditor pair, the database helper and fields such as pendingAction, deviceToken
 * and webView, so onCreate must have run before any of these methods is called.
 */
package com.drabevan.sarda.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drabevan.sarda.Database.DatabaseHelper;
import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Models.ServerRecord;
import com.drabevan.sarda.Models.StringLookup;
import com.drabevan.sarda.Models.TextLookup;
import com.drabevan.sarda.Models.UserProfile;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.Network.NotificationItem;
import com.drabevan.sarda.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Views, preferences and the database are assigned in onCreate, and each Dialog field only once
 * its show method has run, so code that touches these fields relies on that order.
 */
public class MyAccountPage extends AppCompatActivity {


    WebView webView;
    /**
     * processPendingAction acts only on the values 1, 2, 3 and 5 and resets the field to 0 after
     * acting; any other value is left as it is and nothing happens.
     */
    int pendingAction;
    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult; results that carry
     * any other request code are ignored.
     */
    final int permissionRequestCode = 112;
    /**
     * Serves both as the starting value of baseUrl and as the URL loaded when no user token is
     * stored.
     */
    public static final String EMPTY = "";
    /**
     * onCreate appends the stored user token to this value and then loads the result.
     */
    String baseUrl;
    NotificationItem[] itemArray;
    /**
     * Set by saveItemsFromJson to the array found in the reply; it is null when the reply lacks
     * that key.
     */
    JSONArray jsonItems;
    NotificationItem[] menuItemArray;
    Button dashboardButton;
    EditText serialKeyField;
    /**
     * Holds the badge view most recently inflated by updateNotificationBadge and attached to the
     * second bottom navigation item.
     */
    View badgeView;
    ProgressBar progressBar;
    String userToken;
    BottomNavigationView bottomNavigation;
    boolean isSyncing;
    boolean isProcessing;
    /**
     * Created in onCreate and used for notifications, action records, user profiles and server
     * statistics rows.
     */
    DatabaseHelper database;
    Dialog genericDialog;
    Resources resources;
    Dialog permissionDialog;
    Dialog messageDialog;
    /**
     * Context carrying the chosen locale; the resources field is taken from it, so message strings
     * read through resources follow the chosen language.
     */
    Context localizedContext;
    /**
     * Both preferences and prefsEditor come from the same preferences file; a value applied
     * through the editor is visible to reads on preferences straight away, before it reaches disk.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor prefsEditor;
    ProgressBar webProgressBar;
    /**
     * Built once in onCreate by buildDeviceInfo and sent under two keys in the serial key
     * registration.
     */
    String deviceInfo;
    /**
     * Starts as null; it is sent by processPendingAction and written into the profile and
     * preferences by saveUserProfile.
     */
    String deviceToken;
    Locale locale;
    Dialog serialKeyDialog;
    Dialog teacherProfileDialog;
    Dialog languageDialog;
    Dialog profileDialog;
    String languageCode;
    String unusedString;
    String unusedText;
    Button gujaratiButton;
    Button englishButton;


    /**
     * Sets the defaults the lifecycle depends on: baseUrl must be a non-null string before
     * onCreate appends to it, and a pendingAction of 0 means no action is queued.
     */
    public MyAccountPage() {
        deviceToken = (String) null;
        baseUrl = MyAccountPage.EMPTY;
        pendingAction = 0;
        isProcessing = false;
        isSyncing = false;
    }



    /**
     * Pushes a Locale built from the code into the configuration of the base context's resources,
     * so views inflated afterwards resolve strings in that language; any failure is printed and
     * the old locale stays in place.
     */
    public void setAppLocale(String languageCode) {
        try {
            Resources resources = this.getResources();
            this.locale = new Locale(languageCode);
            Configuration config = resources.getConfiguration();
            config.setLocale(this.locale);
            this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Picks the wrapping strategy by API level: Android N and newer receive a new configuration
     * context, while older versions have their resources updated in place and get the same context
     * back.
     */
    public Context wrapContext(Context context, String languageCode) {
        Context localizedContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            localizedContext = wrapContextWithLocale(context, languageCode);
        } else {
            localizedContext = applyLegacyLocale(context, languageCode);
        }
        return localizedContext;
    }

    /**
     * Locale.setDefault also changes the process-wide default that locale-sensitive formatting
     * uses, not only this context.
     */
    public Context wrapContextWithLocale(Context context, String languageCode) {
        Locale newLocale = new Locale(languageCode);
        Locale.setDefault(newLocale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(newLocale);
        config.setLayoutDirection(newLocale);
        // createConfigurationContext returns a separate context, so only code that uses the
        // returned object sees the new locale through it.
        Context wrappedContext = context.createConfigurationContext(config);
        return wrappedContext;
    }

    public Context applyLegacyLocale(Context context, String languageCode) {
        Locale newLocale = new Locale(languageCode);
        Locale.setDefault(newLocale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = newLocale;
        // setLayoutDirection needs API 17, which is why it is guarded here but not in
        // wrapContextWithLocale, whose callers are already on API 24 or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(newLocale);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Shows a dialog that cannot be cancelled, so it closes only through its Gujarati, English or
     * enter buttons; a missing view id throws, the exception is printed and the dialog is not
     * shown.
     */
    public void showLanguageDialog() {
        try {
            this.languageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            this.languageDialog.setCancelable(false);
            this.languageDialog.setContentView(R.layout.langague_settings);
            this.languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.gujaratiButton = this.languageDialog.findViewById(R.id.btnGujarati);
            this.englishButton = this.languageDialog.findViewById(R.id.btnEnglish);
            Button enterButton = this.languageDialog.findViewById(R.id.btnenter);
            this.gujaratiButton.setOnClickListener(new GujaratiClickListener(this));
            this.englishButton.setOnClickListener(new AccountButtonClickListener(this));
            enterButton.setOnClickListener(new RestartAccountClickListener(this));
            this.languageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored notifications with the entries of a JSON array and then refreshes the
     * badge. A null or empty string returns before the badge update. The string "[]" keeps the
     * existing rows but still refreshes the badge. An array of three objects clears any old rows,
     * inserts three new ones and then shows whatever getNotificationCount returns.
     */
    public void handleMenuItems(String jsonString) {
        try {
            if (jsonString == null || jsonString.isEmpty()) {
                return;
            }
            JSONArray menuArray = new JSONArray(jsonString);
            if (menuArray.length() != 0) {
                // The table is cleared only when queryCount reports rows, and only when the new
                // array is non-empty, so a failed or empty reply never wipes the existing
                // notifications.
                if (this.database.queryCount() > 0L) {
                    this.database.clearNotifications();
                }
                for (int i = 0; i < menuArray.length(); i++) {
                    JSONObject menuObj = menuArray.getJSONObject(i);
                    // The opt getters return "" for a missing string, 0 for a missing int and
                    // false for the boolean default, so an entry with missing keys is still
                    // inserted, using those defaults.
                    String link = menuObj.optString(StringLookup.lookupString(""));
                    String sender = menuObj.optString(TextLookup.lookupText(""));
                    String title = menuObj.optString(StringLookup.lookupString(""));
                    String channel = menuObj.optString(TextLookup.lookupText(""));
                    boolean priority = menuObj.optBoolean(StringLookup.lookupString(""), false);
                    int requestCode = menuObj.optInt(TextLookup.lookupText(""));
                    NotificationItem menuItem = new NotificationItem();
                    menuItem.setRequestCode(requestCode);
                    menuItem.setSender(sender);
                    menuItem.setLink(link);
                    menuItem.setTitle(title);
                    menuItem.setChannel(channel);
                    // The priority column takes an int, so true is stored as 1 and false as 0.
                    menuItem.setPriority(priority ? 1 : 0);
                    this.database.insertNotification(menuItem);
                }
            }
            this.updateNotificationBadge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the stored token to the push-message endpoint named in a string resource, with
     * two-minute timeouts; unlike the other requests, it does not show progressBar.
     */
    public void registerPushMessages() {
        try {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.connectTimeout(2, TimeUnit.MINUTES);
            httpClientBuilder.readTimeout(2, TimeUnit.MINUTES);
            OkHttpClient client = httpClientBuilder.build();
            ApiService apiService = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build().create(ApiService.class);
            JSONObject requestJson = new JSONObject();
            String token = this.preferences.getString(TextLookup.lookupText(""), (String) null);
            requestJson.put(StringLookup.lookupString(""), token);
            // JSONObject.NULL keeps the key in the serialized body with a JSON null value, whereas
            // putting a Java null would remove the key.
            requestJson.put(TextLookup.lookupText(""), JSONObject.NULL);
            String endpoint = this.getResources().getString(R.string.FCMPushMessages);
            apiService.postJsonToUrl(endpoint, requestJson.toString().trim()).enqueue(new MyAccountResponseCallback5(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assumes the first child of the bottom navigation view is its menu view and that the menu has
     * an item at index 1; a cast or index failure is caught and printed. A count of zero leaves
     * the item untouched.
     */
    public void updateNotificationBadge() {
        try {
            long count = this.database.getNotificationCount();
            if (count != 0L) {
                BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) this.bottomNavigation.getChildAt(0);
                BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(1);
                this.badgeView = LayoutInflater.from(this).inflate(R.layout.custom_badge_layout, bottomNavigationMenuView, false);
                TextView badgeCountView = this.badgeView.findViewById(R.id.notifications_badge);
                // Turns the long into text by concatenation, so a count of 12 is displayed as
                // "12".
                String countText = "" + count;
                badgeCountView.setText(countText);
                bottomNavigationItemView.addView(this.badgeView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: preferences are read before the locale is applied, and the locale before
     * setContentView, so the inflated layout uses the chosen language; setupSpinner must run
     * before any request method that sets progressBar visibility.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The editor and the reader are opened on the same preferences name, so writes made
            // through prefsEditor are read back through preferences.
            this.prefsEditor = this.getSharedPreferences("", Context.MODE_PRIVATE).edit();
            this.preferences = this.getSharedPreferences("", Context.MODE_PRIVATE);
            this.languageCode = this.preferences.getString(TextLookup.lookupText(""), null);
            // When no language has been saved, a fallback code is used for this launch; it is not
            // written back, so the next launch takes the same path.
            if (this.languageCode == null) {
                this.languageCode = "";
                this.setAppLocale(this.languageCode);
            }
            this.setAppLocale(this.languageCode);
            this.localizedContext = this.wrapContext(this, this.languageCode);
            this.resources = this.localizedContext.getResources();
            this.setContentView(R.layout.website_display);
            // Computed once here because the Build fields do not change while the process runs.
            this.deviceInfo = this.buildDeviceInfo();
            this.database = new DatabaseHelper(this);
            Toolbar topToolbar = this.findViewById(R.id.toolbar1);
            topToolbar.setTitle("");
            this.setSupportActionBar(topToolbar);
            this.bottomNavigation = this.findViewById(R.id.bottomNavigationView);
            this.bottomNavigation.setOnNavigationItemSelectedListener(this.navigationListener);
            // When this stored value is missing, the language chooser is shown on top of the page,
            // which still loads beneath it.
            String activePushId = this.preferences.getString(StringLookup.lookupString(""), null);
            if (activePushId == null) {
                this.showLanguageDialog();
            }
            this.webProgressBar = this.findViewById(R.id.progressbar);
            // A local variable that only decides which URL to load; it does not assign the field
            // of the same name.
            String userToken = this.preferences.getString(TextLookup.lookupText(""), null);
            this.webView = this.findViewById(R.id.web_website);
            this.webProgressBar.setVisibility(View.VISIBLE);
            // configureWebView reads the webView field as well as its parameter, so the field must
            // be assigned before this call.
            this.configureWebView(this.webView);
            if (userToken != null) {
                // With a stored token the page URL is baseUrl followed by the token; without one
                // the EMPTY URL is loaded.
                this.baseUrl += userToken;
                this.webView.loadUrl(this.baseUrl);
            } else {
                this.webView.loadUrl(MyAccountPage.EMPTY);
            }

            WebSettings webSettings = this.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            // The client classes receive this activity so that page events can reach its fields
            // and methods.
            this.webView.setWebViewClient(new MyAccountWebViewClient(this));
            this.webView.setWebChromeClient(new JsAlertChromeClient(this));
            this.dashboardButton = this.findViewById(R.id.btn_dashboard);
            this.dashboardButton.setOnClickListener(new MyAccountOpenListener(this));
            Button dialogLogoutButton = this.findViewById(R.id.btn_logout);
            dialogLogoutButton.setOnClickListener(new MyAccountLogoutListener(this));
            Button myAccountButton = this.findViewById(R.id.my_subscription);
            myAccountButton.setOnClickListener(new MyAccountClickListener(this));
            Button refreshButton = this.findViewById(R.id.refreshView);
            // getInt returns 0 both when the key is absent and when 0 is stored, and either case
            // hides the refresh button.
            int userSessionId = this.preferences.getInt(StringLookup.lookupString(""), 0);
            if (userSessionId == 0) {
                refreshButton.setVisibility(View.GONE);
            } else {
                refreshButton.setVisibility(View.VISIBLE);
            }
            refreshButton.setOnClickListener(new MyAccountClickListener2(this));
            this.setupSpinner();
            // S_V2 is API 32, so devices on API 31 and lower return here. API 32 goes on to the
            // rationale check, but requestAppPermission asks only above 32, so the permission is
            // actually requested on API 33 and newer only.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
                return;
            }
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the user has chosen not to be asked again, and the request is made in both
            // cases; when it is true, nothing is shown here.
            boolean shouldShow = this.shouldShowRequestPermissionRationale(TextLookup.lookupText(""));
            if (!shouldShow) {
                this.requestAppPermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the single permission named by StringLookup, only on API 33 and newer, using
     * permissionRequestCode so that the result is routed back through onRequestPermissionsResult.
     */
    public void requestAppPermission() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(this, new String[]{StringLookup.lookupString("")}, this.permissionRequestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean permissionGranted;
        if (requestCode == this.permissionRequestCode) {
            // An empty grantResults array, which occurs when the request is interrupted, counts as
            // a denial, just as an explicit refusal does.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
            } else {
                permissionGranted = false;
            }
            if (!permissionGranted) {
                this.showPermissionDialog();
            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, with a cancel button and a settings button whose
     * listeners receive this activity; only the buttons close it.
     */
    public void showPermissionDialog() {
        try {
            this.permissionDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            this.permissionDialog.setCancelable(false);
            this.permissionDialog.setContentView(R.layout.permission_dialog);
            this.permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button cancelButton = this.permissionDialog.findViewById(R.id.cancel_btn);
            Button settingsButton = this.permissionDialog.findViewById(R.id.yes_btn);
            cancelButton.setOnClickListener(new MyAccountPageDismissListener(this));
            settingsButton.setOnClickListener(new MyAccountDismissListener(this));
            this.permissionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies rendering and storage settings to the page view. The software layer set first is
     * replaced by the hardware layer at the end, so hardware rendering is the final state.
     * LOAD_NO_CACHE makes each load go to the network. The user agent string comes from
     * StringLookup.
     */
    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        // Remote debugging of web contents is turned on only when the FLAG_DEBUGGABLE bit is set
        // in the application flags, as it is in debuggable builds.
        WebView.setWebContentsDebuggingEnabled((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        String userAgent = StringLookup.lookupString("");
        webView.getSettings().setUserAgentString(userAgent);
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Replaces the default indeterminate animation of the shared progressBar with a SpinKit Circle
     * drawable; the request methods later toggle this bar's visibility.
     */
    private void setupSpinner() {
        try {
            this.progressBar = this.findViewById(R.id.progressBar);
            Circle pulse = new Circle();
            this.progressBar.setIndeterminateDrawable(pulse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When offline, isNetworkAvailable has already shown a toast and nothing else happens.
     * Otherwise it posts an empty JSON object with an authorization value made of a StringLookup
     * prefix plus the stored token, and a missing token concatenates as the text "null".
     */
    public void fetchUserData() {
        try {
            boolean isNetworkConnected = this.isNetworkAvailable();
            if (isNetworkConnected) {
                String token = this.preferences.getString(TextLookup.lookupText(""), null);
                this.progressBar.setVisibility(View.VISIBLE);
                Dispatcher dispatcher = new Dispatcher();
                // The one-request limit belongs to this Dispatcher, and a new client is built on
                // every call, so it does not serialise separate calls to this method.
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder().dispatcher(dispatcher);
                httpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                httpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClientBuilder.build();
                ApiService apiService = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build().create(ApiService.class);
                JSONObject payload = new JSONObject();
                String endpoint = this.getResources().getString(R.string.GetUserData);
                apiService.postJsonToUrlAuthorized(endpoint, payload.toString(), StringLookup.lookupString("") + token).enqueue(new MyAccountCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two inputs drive this: jsonString supplies a session id, and actionData supplies a nested
     * object from which an ActionRecord is built with status 2 and priority 1. There are four
     * outcomes. An empty reply, a session id of 0 or a database result of 0 each show a message.
     * Any other database result clears two preferences, saves the current page URL and returns to
     * MainActivity.
     */
    public void handleActionResponse(String jsonString, String actionData) {
        try {
            if (jsonString != null && !jsonString.isEmpty()) {
                this.progressBar.setVisibility(View.VISIBLE);
                JSONObject response = new JSONObject(jsonString);
                int sessionId = response.optInt(TextLookup.lookupText(""));
                if (sessionId != 0) {
                    // Parsing actionData uses getJSONObject, so a missing key throws, and the
                    // catch leaves progressBar visible with no message shown.
                    JSONObject dataObj = new JSONObject(actionData).getJSONObject(StringLookup.lookupString(""));
                    long startTimestamp = dataObj.optLong(TextLookup.lookupText(""));
                    long endTimestamp = dataObj.optLong(StringLookup.lookupString(""));
                    long timeDiff = dataObj.optLong(TextLookup.lookupText(""));
                    String entity = dataObj.optString(StringLookup.lookupString(""));
                    String label = dataObj.optString(TextLookup.lookupText(""));
                    ActionRecord actionRecord = new ActionRecord();
                    actionRecord.setSessionId(sessionId);
                    actionRecord.setStartTime(startTimestamp);
                    actionRecord.setEndTime(endTimestamp);
                    actionRecord.setDuration(timeDiff);
                    actionRecord.setTitle(entity);
                    actionRecord.setStatus(2);
                    actionRecord.setNote(label);
                    actionRecord.setPriority(1);
                    long result = this.database.insertActionRecord(actionRecord);
                    if (result != 0L) {
                        String emptyVal = null;
                        // A null value passed to putString removes the key; these removals are
                        // applied before the URL is written and applied in a second step.
                        this.prefsEditor.putString(StringLookup.lookupString(""), emptyVal);
                        String nullStr = null;
                        this.prefsEditor.putString(TextLookup.lookupText(""), nullStr);
                        this.prefsEditor.apply();
                        this.prefsEditor.putString(StringLookup.lookupString(""), this.webView.getUrl());
                        this.prefsEditor.apply();
                        Intent mainIntent = new Intent(this, MainActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP makes an existing MainActivity in the task come
                        // forward and finishes the activities above it, instead of stacking a new
                        // copy.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.startActivity(mainIntent);
                    } else {
                        this.showMessageDialog(TextLookup.lookupText(""));
                    }
                } else {
                    String msg = StringLookup.lookupString("");
                    this.showMessageDialog(msg);
                }
            } else {
                String msg = TextLookup.lookupText("");
                this.showMessageDialog(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog on every call and overwrites the field, so only the most recent message
     * dialog can be reached through it; it cannot be cancelled and closes through its OK listener.
     */
    public void showMessageDialog(String message) {
        try {
            this.messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            this.messageDialog.setCancelable(false);
            this.messageDialog.setContentView(R.layout.message_dialog_for_all);
            this.messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView msgTextView = this.messageDialog.findViewById(R.id.text_msg);
            msgTextView.setText(message);
            Button okButton = (Button) this.messageDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new MessageOkClickListener(this));
            this.messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a plain-text body built from a StringLookup prefix, the stored value and a
     * StringLookup suffix to the URL held in a string resource; a missing stored value appears as
     * "null" in that body.
     */
    public void fetchCustomer() {
        try {
            boolean isNetworkConnected = this.isNetworkAvailable();
            if (isNetworkConnected) {
                this.progressBar.setVisibility(View.VISIBLE);
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder().dispatcher(dispatcher);
                httpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                httpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClientBuilder.build();
                ApiService apiService = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build().create(ApiService.class);
                String token = this.preferences.getString(StringLookup.lookupString(""), null);
                String endpoint = TextLookup.lookupText("") + token + StringLookup.lookupString("");
                String baseUrl = this.getResources().getString(R.string.NopApi_GetCustomerByGuid1);
                apiService.postJsonToUrlPlain(baseUrl, endpoint).enqueue(new MyAccountPageCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a nested customer object. Success requires the message to fully match the pattern from
     * StringLookup and the status to be 1. In that case a third field equal to 4 passes the whole
     * original reply to submitProfile; any other value clears two preferences, saves the page URL
     * and opens MainActivity. A failed check shows the server's message, and an empty reply shows
     * the localized not-found string.
     */
    public void handleCustomerResponse(String jsonString) {
        try {
            if (jsonString != null && !jsonString.isEmpty()) {
                JSONObject customer = new JSONObject(jsonString).getJSONObject(TextLookup.lookupText(""));
                int status = customer.optInt(StringLookup.lookupString(""));
                String message = customer.optString(TextLookup.lookupText(""));
                // String.matches tests the whole message against the regular expression, not a
                // substring, and && keeps the status check from running unless the text matches.
                if (message.matches(StringLookup.lookupString("")) && status == 1) {
                    if (customer.optInt(TextLookup.lookupText("")) == 4) {
                        this.submitProfile(jsonString);
                        return;
                    }
                    this.prefsEditor.putString(StringLookup.lookupString(""), null);
                    this.prefsEditor.putString(TextLookup.lookupText(""), null);
                    this.prefsEditor.apply();
                    this.prefsEditor.putString(StringLookup.lookupString(""), this.webView.getUrl());
                    this.prefsEditor.apply();
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivity(mainIntent);
                    return;
                }
                this.showMessageDialog(message);
            } else {
                // The text comes from resources obtained through localizedContext, so it appears
                // in the language chosen in onCreate.
                this.showMessageDialog(this.resources.getString(R.string.MainActivity_Record_not_found));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one stored value as JSON to the token endpoint held in a string resource; the reply is
     * handled by MyAccountVerifyCallback. Like the other request methods, it does nothing beyond
     * the toast when offline.
     */
    public void generateToken() {
        try {
            boolean isNetworkConnected = this.isNetworkAvailable();
            if (isNetworkConnected) {
                this.progressBar.setVisibility(View.VISIBLE);
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder().dispatcher(dispatcher);
                httpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                httpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClientBuilder.build();
                ApiService apiService = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build().create(ApiService.class);
                String token = this.preferences.getString(StringLookup.lookupString(""), null);
                JSONObject payload = new JSONObject();
                payload.put(TextLookup.lookupText(""), token);
                String baseUrl = this.getResources().getString(R.string.GenerateToken11);
                apiService.postJsonToUrlPlain(baseUrl, payload.toString()).enqueue(new MyAccountVerifyCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes an int out of a previous reply and posts it as the payload of retrieveActivation, with
     * a StringLookup prefix plus the stored value as the second argument. optInt yields 0 when the
     * key is missing or not numeric, so such a reply still sends 0. An empty reply shows a
     * fallback message instead.
     */
    public void verifyAccount(String jsonString) {
        try {
            if (jsonString != null && !jsonString.isEmpty()) {
                this.progressBar.setVisibility(View.VISIBLE);
                String token = this.preferences.getString(StringLookup.lookupString(""), null);
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                httpClientBuilder.connectTimeout(2, TimeUnit.MINUTES);
                httpClientBuilder.readTimeout(2, TimeUnit.MINUTES);
                OkHttpClient client = httpClientBuilder.build();
                ApiService apiService = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build().create(ApiService.class);
                JSONObject innerJson = new JSONObject(jsonString);
                int apiToken = innerJson.optInt(TextLookup.lookupText(""));
                JSONObject payload = new JSONObject();
                payload.put(StringLookup.lookupString(""), apiToken);
                String endpoint = TextLookup.lookupText("");
                apiService.retrieveActivation(payload.toString(), endpoint + token).enqueue(new MyAccountCallback2(this));
            } else {
                String fallbackMsg = StringLookup.lookupString("");
                this.showMessageDialog(fallbackMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the account id and deviceToken to the device-token endpoint and then, without waiting
     * for that reply, acts on pendingAction when a stored value is present. Each branch resets the
     * field to 0 before the next test, so at most one runs. With 2, for example, the second branch
     * resets to 0 and shows the serial key dialog, and the later branches see 0. Without the
     * stored value a short toast appears and pendingAction is kept.
     */
    public void processPendingAction() {
        try {
            long accountId = this.preferences.getLong(StringLookup.lookupString(""), 0L);
            JSONObject devicePayload = new JSONObject();
            devicePayload.put(TextLookup.lookupText(""), accountId);
            devicePayload.put(StringLookup.lookupString(""), this.deviceToken);
            String token = this.preferences.getString(TextLookup.lookupText(""), null);
            this.progressBar.setVisibility(View.VISIBLE);
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            httpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient client = httpClientBuilder.build();
            ApiService apiService = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build().create(ApiService.class);
            String authPrefix = StringLookup.lookupString("");
            // enqueue returns at once, so the navigation below can start before the device-token
            // reply arrives.
            apiService.postJsonToUrlWithAuth(this.getResources().getString(R.string.FCMToken), devicePayload.toString(), authPrefix + token).enqueue(new MyAccountResponseCallback(this));
            String verifyToken = this.preferences.getString(TextLookup.lookupText(""), (String) null);
            if (verifyToken != null) {
                if (this.pendingAction == 1) {
                    this.pendingAction = 0;
                    this.prefsEditor.putString(StringLookup.lookupString(""), this.webView.getUrl());
                    this.prefsEditor.apply();
                    Intent menuIntent = new Intent(this.getApplicationContext(), MainActivity.class);
                    menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivity(menuIntent);
                }
                if (this.pendingAction == 2) {
                    this.pendingAction = 0;
                    this.showSerialKeyDialog();
                }
                if (this.pendingAction == 3) {
                    this.pendingAction = 0;
                    // Starting this same class with CLEAR_TOP finishes the current instance and
                    // creates a new one in standard launch mode, which runs onCreate again and
                    // reloads the page.
                    Intent accountIntent = new Intent(this.getApplicationContext(), MyAccountPage.class);
                    accountIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivity(accountIntent);
                }
                if (this.pendingAction == 5) {
                    this.pendingAction = 0;
                    this.showProfileDialog();
                }
            } else {
                String message = TextLookup.lookupText("");
                int displayDuration = Toast.LENGTH_SHORT;
                Toast.makeText(this.getApplicationContext(), message, displayDuration).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the serial key entry dialog with its two optional rows hidden and the weight sum set
     * to 2 for the children that remain. The login listener receives the button as well as this
     * activity. serialKeyField is assigned here, and submitSerialKey reads it.
     */
    public void showSerialKeyDialog() {
        try {
            this.serialKeyDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            this.serialKeyDialog.setCancelable(false);
            this.serialKeyDialog.setContentView(R.layout.activate_serial_key);
            LinearLayout serialKeyLayout = (LinearLayout) this.serialKeyDialog.findViewById(R.id.k);
            float weightSum = 2.0F;
            serialKeyLayout.setWeightSum(weightSum);
            RelativeLayout logoutRow = this.serialKeyDialog.findViewById(R.id.r111);
            RelativeLayout loginRow = this.serialKeyDialog.findViewById(R.id.r1111);
            int gone = View.GONE;
            logoutRow.setVisibility(gone);
            loginRow.setVisibility(gone);
            this.serialKeyField = (EditText) this.serialKeyDialog.findViewById(R.id.serial_key);
            // The hint string resource may contain markup, so it is passed through Html.fromHtml
            // to render as styled text rather than raw tags.
            this.serialKeyField.setHint(Html.fromHtml(this.getString(R.string.serial_key)));
            Button loginButton = (Button) this.serialKeyDialog.findViewById(R.id.login_btn11);
            Button cancelButton = (Button) this.serialKeyDialog.findViewById(R.id.btn_cancel1);
            loginButton.setOnClickListener(new SerialKeyClickListener2(this, loginButton));
            cancelButton.setOnClickListener(new AccountDialogDismissListener(this));
            this.serialKeyDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the typed key, so showSerialKeyDialog must have run first; otherwise the null field
     * throws and the catch prints it. The registration object holds the key, the session id, a
     * constant 3, deviceInfo under two keys and the userToken field, and is wrapped in an outer
     * object before being posted with a StringLookup prefix plus the stored token.
     */
    public void submitSerialKey() {
        try {
            boolean isNetworkConnected = this.isNetworkAvailable();
            if (isNetworkConnected) {
                this.progressBar.setVisibility(View.VISIBLE);
                String token = this.preferences.getString(TextLookup.lookupText(""), null);
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                httpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                httpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClientBuilder.build();
                ApiService apiService = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build().create(ApiService.class);
                long sessionId = this.preferences.getLong(StringLookup.lookupString(""), 0L);
                JSONObject registrationData = new JSONObject();
                String licenseCode = this.serialKeyField.getText().toString();
                // JSONObject.put overwrites an existing key, so if two lookups return the same
                // key, only the value put later reaches the request.
                registrationData.put(TextLookup.lookupText(""), licenseCode);
                registrationData.put(StringLookup.lookupString(""), sessionId);
                registrationData.put(TextLookup.lookupText(""), StringLookup.lookupString(""));
                registrationData.put(TextLookup.lookupText(""), JSONObject.NULL);
                registrationData.put(StringLookup.lookupString(""), 3);
                registrationData.put(TextLookup.lookupText(""), this.deviceInfo);
                registrationData.put(StringLookup.lookupString(""), this.deviceInfo);
                registrationData.put(TextLookup.lookupText(""), this.userToken);
                JSONObject finalJson = new JSONObject();
                finalJson.put(StringLookup.lookupString(""), registrationData);
                String activationEndpoint = TextLookup.lookupText("");
                String authHeader = activationEndpoint + token;
                apiService.registerSerialKey(finalJson.toString(), authHeader).enqueue(new MyAccountResponseCallback3(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and is both connected and available;
     * otherwise it shows a long toast itself and returns false, so callers add no message of their
     * own. It has no try block, so any exception here propagates into the caller's catch.
     */
    public boolean isNetworkAvailable() {
        Context appContext = this.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(StringLookup.lookupString(""));
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        } else {
            Context context = this.getApplicationContext();
            String errorMessage = TextLookup.lookupText("");
            int displayDuration = Toast.LENGTH_LONG;
            Toast.makeText(context, errorMessage, displayDuration).show();
            return false;
        }
    }

    /**
     * Builds an intent whose action comes from StringLookup and whose data URI joins a
     * StringLookup scheme to this package name with no fragment, then starts it.
     */
    final void openAppSettings() {
        Intent permissionIntent = new Intent(StringLookup.lookupString(""));
        String permissionUri = TextLookup.lookupText("");
        Uri uri = Uri.fromParts(permissionUri, this.getPackageName(), null);
        permissionIntent.setData(uri);
        this.startActivity(permissionIntent);
    }

    /**
     * accessType values 1 to 4 load fixed addresses, and 9 loads teacherUrl; JavaScript is enabled
     * only in those branches, and teacherUrl is ignored for every other type. Any other value
     * shows the dialog with a blank web view. Only the close listener dismisses it.
     */
    public void showTeacherProfileDialog(int accessType, String teacherUrl) {
        try {
            this.teacherProfileDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            this.teacherProfileDialog.setCancelable(false);
            this.teacherProfileDialog.setContentView(R.layout.teacher_profile);
            WebView teacherWeb = (WebView) teacherProfileDialog.findViewById(R.id.web_teacher);
            if (accessType == 1) {
                teacherWeb.getSettings().setJavaScriptEnabled(true);
                teacherWeb.loadUrl(StringLookup.lookupString(""));
            }
            if (accessType == 2) {
                teacherWeb.getSettings().setJavaScriptEnabled(true);
                teacherWeb.loadUrl(TextLookup.lookupText(""));
            }
            if (accessType == 3) {
                teacherWeb.getSettings().setJavaScriptEnabled(true);
                teacherWeb.loadUrl(StringLookup.lookupString(""));
            }
            if (accessType == 4) {
                teacherWeb.getSettings().setJavaScriptEnabled(true);
                teacherWeb.loadUrl("");
            }
            if (accessType == 9) {
                teacherWeb.getSettings().setJavaScriptEnabled(true);
                teacherWeb.loadUrl(teacherUrl);
            }
            Button closeButton = this.teacherProfileDialog.findViewById(R.id.btn_cancel1);
            closeButton.setOnClickListener(new DismissAccountClickListener(this));
            this.teacherProfileDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks back through the page history first. At index 2 one press goes to index 1; at index 0
     * the current URL is saved, super.onBackPressed finishes this activity and LauncherActivity is
     * started with CLEAR_TOP.
     */
    @Override
    public void onBackPressed() {
        WebBackForwardList historyList = this.webView.copyBackForwardList();
        int currentIndex = historyList.getCurrentIndex();
        if (currentIndex > 0) {
            this.webView.goBack();
        } else {
            // The URL is stored before super is called, so it is saved even though the activity is
            // finishing.
            this.prefsEditor.putString(TextLookup.lookupText(""), this.webView.getUrl());
            this.prefsEditor.apply();
            super.onBackPressed();
            Intent homeIntent = new Intent(this.getApplicationContext(), LauncherActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(homeIntent);
        }
    }

    /**
     * Fills the name and email fields from preferences, each prefixed with a label from the lookup
     * classes; a missing value appears as the text "null" after its label.
     */
    public void showProfileDialog() {
        try {
            this.profileDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            this.profileDialog.setCancelable(false);
            this.profileDialog.setContentView(R.layout.my_profile);
            TextView nameField = (TextView) profileDialog.findViewById(R.id.name);
            TextView emailField = (TextView) profileDialog.findViewById(R.id.email);
            String displayName = this.preferences.getString(TextLookup.lookupText(""), null);
            String displayEmail = this.preferences.getString(StringLookup.lookupString(""), null);
            String nameFormat = TextLookup.lookupText("");
            String nameFull = nameFormat + displayName;
            nameField.setText(nameFull);
            String emailFormat = StringLookup.lookupString("");
            String emailFull = emailFormat + displayEmail;
            emailField.setText(emailFull);
            Button closeButton = this.profileDialog.findViewById(R.id.btn_cancel1);
            closeButton.setOnClickListener(new DismissDialogClickListener8(this));
            this.profileDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts three stored values as JSON to the sign-up endpoint held in a string resource. Because
     * JSONObject.put removes a key when its value is null, any missing preference is simply left
     * out of the body rather than sent as null.
     */
    public void signUpUser() {
        try {
            boolean isNetworkConnected = this.isNetworkAvailable();
            if (isNetworkConnected) {
                this.progressBar.setVisibility(View.VISIBLE);
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder().dispatcher(dispatcher);
                httpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                httpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClientBuilder.build();
                ApiService apiService = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build().create(ApiService.class);
                String token = this.preferences.getString(TextLookup.lookupText(""), null);
                String email = this.preferences.getString(StringLookup.lookupString(""), null);
                String phone = this.preferences.getString(TextLookup.lookupText(""), null);
                JSONObject payload = new JSONObject();
                payload.put(StringLookup.lookupString(""), token);
                payload.put(TextLookup.lookupText(""), email);
                payload.put(StringLookup.lookupString(""), phone);
                String endpoint = this.getResources().getString(R.string.RioSignUp);
                apiService.postJsonToUrlPlain(endpoint, payload.toString()).enqueue(new SignUpCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a nested profile object, stores its fields both in preferences and in a UserProfile
     * row, then calls fetchAnalytics. Booleans become 1 or 0 before storage. A missing outer key
     * makes getJSONObject throw, so nothing is saved and fetchAnalytics is not called.
     */
    public void saveUserProfile(String response) {
        try {
            JSONObject profile = new JSONObject(response).getJSONObject(TextLookup.lookupText(""));
            int id = profile.optInt(StringLookup.lookupString(""));
            long qty = profile.optLong(TextLookup.lookupText(""));
            String name = profile.optString(StringLookup.lookupString(""));
            String text = profile.optString(TextLookup.lookupText(""));
            String imgUrl = profile.optString(StringLookup.lookupString(""));
            long expiryFlag = profile.optLong(TextLookup.lookupText(""));
            boolean activeFlag = profile.optBoolean(StringLookup.lookupString(""), false);
            boolean processedFlag = profile.optBoolean(TextLookup.lookupText(""), false);
            String message = profile.optString(StringLookup.lookupString(""));
            String category = profile.optString(TextLookup.lookupText(""));
            String colorName = profile.optString(StringLookup.lookupString(""));
            int sequence = profile.optInt(TextLookup.lookupText(""));
            int activeInt = activeFlag ? 1 : 0;
            int processedInt = processedFlag ? 1 : 0;
            UserProfile user = new UserProfile();
            user.setId(id);
            user.setTimestamp(qty);
            user.setEmail(name);
            user.setName(text);
            user.setPhone(imgUrl);
            user.setExpiry(expiryFlag);
            user.setActive(processedInt);
            user.setVerified(activeInt);
            user.setToken(this.deviceToken);
            user.setRole(message);
            user.setLanguage(category);
            user.setDeviceId(colorName);
            user.setLevel(sequence);
            this.prefsEditor.putInt(StringLookup.lookupString(""), sequence);
            this.prefsEditor.putString(TextLookup.lookupText(""), message);
            this.prefsEditor.putString(StringLookup.lookupString(""), colorName);
            this.prefsEditor.putString(TextLookup.lookupText(""), category);
            this.prefsEditor.putLong(StringLookup.lookupString(""), qty);
            this.prefsEditor.putString(TextLookup.lookupText(""), text);
            this.prefsEditor.putString(StringLookup.lookupString(""), name);
            this.prefsEditor.putString(TextLookup.lookupText(""), imgUrl);
            this.prefsEditor.putString(StringLookup.lookupString(""), this.deviceToken);
            // All nine preference writes go out in one apply, before fetchAnalytics runs, so the
            // values it reads back are already in memory.
            this.prefsEditor.apply();
            // The long read second from the profile is used as the lookup id: with no matching
            // rows a new row is inserted, otherwise the existing row is updated.
            if (this.database.findRecordsById(qty).length == 0) {
                this.database.insertPreference(user);
            } else {
                this.database.updatePreference(user);
            }
            this.fetchAnalytics();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a nested body holding a constant 2 and an inner object with the stored customer id,
     * authorized by a StringLookup prefix plus the stored token; the reply goes to
     * MyAccountResponseCallback2. Unlike most request methods, it does no network check, so
     * offline use fails inside the HTTP call rather than with a toast.
     */
    public void fetchAnalytics() {
        try {
            // getLong falls back to 0 when saveUserProfile has not stored the id, and 0 is then
            // sent as the id.
            long customerId = this.preferences.getLong(TextLookup.lookupText(""), 0L);
            JSONObject accountData = new JSONObject();
            accountData.put(StringLookup.lookupString(""), customerId);
            JSONObject workerData = new JSONObject();
            workerData.put(TextLookup.lookupText(""), 2);
            workerData.put(StringLookup.lookupString(""), accountData);
            String authToken = this.preferences.getString(TextLookup.lookupText(""), null);
            this.progressBar.setVisibility(View.VISIBLE);
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            httpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient client = httpClientBuilder.build();
            ApiService apiService = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build().create(ApiService.class);
            String endpoint = this.getResources().getString(R.string.Analytics_List);
            String authHeader = StringLookup.lookupString("") + authToken;
            apiService.postJsonToUrlWithAuth(endpoint, workerData.toString(), authHeader).enqueue(new MyAccountResponseCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when online and given a non-empty reply. It copies five values from the nested
     * user object into a payload that also carries constants 2 and 1, wraps it in an outer object
     * and posts it through deviceDetailsCreate. AccountPageCallback receives the original reply
     * along with this activity. A missing nested key throws before progressBar is shown.
     */
    public void submitProfile(String response) {
        try {
            boolean isNetwork = this.isNetworkAvailable();
            if (isNetwork && response != null && !response.isEmpty()) {
                JSONObject outer = new JSONObject(response);
                JSONObject userData = outer.getJSONObject(TextLookup.lookupText(""));
                long udid = userData.optLong(StringLookup.lookupString(""));
                long userId = userData.optLong(TextLookup.lookupText(""));
                long timestamp = userData.optLong(StringLookup.lookupString(""));
                String fullName = userData.optString(TextLookup.lookupText(""));
                String email = userData.optString(StringLookup.lookupString(""));
                this.progressBar.setVisibility(View.VISIBLE);
                String token = this.preferences.getString(TextLookup.lookupText(""), null);
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                httpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                httpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClientBuilder.build();
                ApiService apiService = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build().create(ApiService.class);
                JSONObject payload = new JSONObject();
                payload.put(StringLookup.lookupString(""), udid);
                payload.put(TextLookup.lookupText(""), userId);
                payload.put(StringLookup.lookupString(""), timestamp);
                payload.put(TextLookup.lookupText(""), fullName);
                payload.put(StringLookup.lookupString(""), 2);
                payload.put(TextLookup.lookupText(""), email);
                payload.put(StringLookup.lookupString(""), 1);
                JSONObject postData = new JSONObject();
                postData.put(TextLookup.lookupText(""), payload);
                JSONObject json = postData;
                String jsonString = json.toString();
                String authHeader = StringLookup.lookupString("") + token;
                apiService.deviceDetailsCreate(jsonString, authHeader).enqueue(new AccountPageCallback(this, response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts one ServerRecord per element of the reply's array, then sets an int preference to 1
     * and calls processPendingAction. Those last two steps also run when the string is empty or
     * the array is missing. An element that is not an object throws, which ends the loop and skips
     * both the flag and processPendingAction.
     */
    public void saveItemsFromJson(String jsonString) {
        try {
            if (jsonString != null && !jsonString.isEmpty()) {
                JSONObject json = new JSONObject(jsonString);
                this.jsonItems = json.optJSONArray(TextLookup.lookupText(""));
                if (this.jsonItems != null) {
                    for (int i = 0; i < this.jsonItems.length(); i++) {
                        JSONObject item = this.jsonItems.getJSONObject(i);
                        long timestamp = item.optLong(StringLookup.lookupString(""));
                        long value1 = item.optLong(TextLookup.lookupText(""));
                        long elapsed = item.optLong(StringLookup.lookupString(""));
                        long max = item.optLong(TextLookup.lookupText(""));
                        long count = item.optLong(StringLookup.lookupString(""));
                        // Read with optInt but widened to long, so a value beyond the int range
                        // arrives truncated by org.json's conversion rather than in full.
                        long growth = item.optInt(TextLookup.lookupText(""));
                        long currentValue = item.optLong(StringLookup.lookupString(""));
                        // optDouble returns NaN for a missing key, so absent averages and ratios
                        // are stored as NaN rather than 0.
                        double averageValue = item.optDouble(TextLookup.lookupText(""));
                        long requests = item.optLong(StringLookup.lookupString(""));
                        double incoming = item.optDouble(TextLookup.lookupText(""));
                        String recordDate = item.optString(StringLookup.lookupString(""));
                        String sessionName = item.optString(TextLookup.lookupText(""));
                        String type = item.optString(StringLookup.lookupString(""));

                        ServerRecord serverRecord = new ServerRecord();
                        serverRecord.setLastUpdated(timestamp);
                        serverRecord.setSum(value1);
                        serverRecord.setTotalBytes(elapsed);
                        serverRecord.setPeak(max);
                        serverRecord.setCount(count);
                        serverRecord.setElapsedMillis(growth);
                        serverRecord.setMinValue(currentValue);
                        serverRecord.setAverage(averageValue);
                        serverRecord.setMaxValue(requests);
                        serverRecord.setRatio(incoming);
                        serverRecord.setFormat(recordDate);
                        serverRecord.setSourceName(sessionName);
                        serverRecord.setNote(type);
                        // Five numeric fields together identify an existing row; a returned id of
                        // 0 means no match and leads to an insert, while any other id leads to an
                        // update. For example, of two items where only the first matches, one row
                        // is updated and one is inserted.
                        long existingId = this.database.findIdByKeys(max, count, growth, elapsed, value1);
                        if (existingId == 0L) {
                            this.database.insertServerRecord(serverRecord);
                        } else {
                            this.database.updateStats(serverRecord);
                        }
                    }
                }
            }
            this.prefsEditor.putInt(TextLookup.lookupText(""), 1);
            this.prefsEditor.apply();
            this.processPendingAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Joins model, brand, release and SDK level with separators from the lookup classes. If that
     * text begins with the manufacturer, compared case-sensitively, only its first letter is
     * capitalized; otherwise the capitalized manufacturer and a separator are put in front, so a
     * lowercase manufacturer such as "samsung" becomes "Samsung".
     */
    public String buildDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String modelName = Build.MODEL + StringLookup.lookupString("") + Build.BRAND + TextLookup.lookupText("") + Build.VERSION.RELEASE + StringLookup.lookupString("") + Build.VERSION.SDK_INT;
        boolean startsWith = modelName.startsWith(manufacturer);
        String result;
        if (startsWith) {
            result = this.capitalize(modelName);
        } else {
            result = this.capitalize(manufacturer) + TextLookup.lookupText("") + modelName;
        }
        return result;
    }

    /**
     * Returns "" for null or empty input and otherwise upper-cases only the first character, so
     * "pixel" becomes "Pixel" while "Pixel" and "iPhone" keep their other letters as they are.
     */
    private String capitalize(String string) {
        String result = "";
        if (string != null) {
            if (string.length() != 0) {
                char firstChar = string.charAt(0);
                boolean isUpper = Character.isUpperCase(firstChar);
                if (isUpper) {
                    result = string;
                } else {
                    char upperChar = Character.toUpperCase(firstChar);
                    String remainder = string.substring(1);
                    result = upperChar + remainder;
                }
            }
        }
        return result;
    }

    /**
     * Builds an alert whose title, message and button labels come from the lookup classes; the
     * positive button goes to LogoutDialogClickListener and the negative one to
     * GoHomeDialogClickListener, both given this activity.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringLookup.lookupString(""));
        builder.setMessage(TextLookup.lookupText(""));
        builder.setPositiveButton(StringLookup.lookupString(""), new LogoutDialogClickListener(this));
        builder.setNegativeButton(TextLookup.lookupText(""), new GoHomeDialogClickListener(this));
        builder.show();
    }

    /**
     * Field initializers run during construction, before onCreate, so this listener already exists
     * when onCreate attaches it to the bottom navigation view; it holds this activity.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new MyAccountNavListener(this);


}
