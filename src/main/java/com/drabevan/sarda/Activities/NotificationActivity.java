/*
 * Shows notifications stored in the local DatabaseHelper in a ListView, in a language read from
 * shared preferences, and reports unread ones to a server. onCreate applies the saved language
 * code to the activity resources and builds a localized Context whose Resources supply dialog and
 * toast strings. It then sets the layout, fills the list through loadNotifications and posts
 * unread IDs through markNotificationsRead. showMessageDialog and showTeacherProfile read the
 * public title, message and url fields, so those must be set before either is called. Back
 * navigation chooses between MainActivity and MyAccountPage using a stored ID.
 */
package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.Network.NotificationPayload;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.helper.KeyLookup;
import com.drabevan.sarda.adapters.LocalizedListAdapter;
import com.drabevan.sarda.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NotificationActivity extends AppCompatActivity {
    public static final String EMPTY_TEXT = "";
    /**
     * Address loaded by showTeacherProfile into the WebView.
     */
    public String url;
    public Locale locale;
    public String title;
    public String message;
    public int count;
    public Dialog messageDialog;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    DatabaseHelper databaseHelper;
    /**
     * Array returned by getNotifications, in the same order as the list rows built from it.
     */
    NotificationPayload[] notifications;
    ArrayList<HashMap<String, String>> notificationItems;
    Dialog teacherDialog;
    LocalizedListAdapter notificationAdapter;
    ListView notificationList;
    WebView teacherWebView;
    /**
     * Resources of the localized context; null until onCreate assigns it, and used for every
     * translated string here.
     */
    Resources resources;
    String languageCode;
    Context localizedContext;
    Button actionButton;

    /**
     * Builds an HTTP client with two-minute connect and read timeouts and wraps the IDs in a JSON
     * object. It then posts that object to the URL held in the FCMPushMessagesRead string
     * resource.
     */
    public void markNotificationsRead(List<Integer> items) {
        try {
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            okHttpClientBuilder.connectTimeout(2, TimeUnit.MINUTES);
            okHttpClientBuilder.readTimeout(2, TimeUnit.MINUTES);
            okHttpClientBuilder.build();

            // The scalars converter is added before Gson, so the String body is sent as plain text
            // rather than re-encoded as JSON.
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create());

            Retrofit retrofit = builder.client(okHttpClientBuilder.build()).build();
            ApiService service = retrofit.create(ApiService.class);

            // Define Json Body
            JSONObject jsonLeadInfo = new JSONObject();
            // The IDs become a JSON array; for example [3, 7] is sent as an object with one field
            // holding [3,7].
            JSONArray jArray = new JSONArray(items);
            jsonLeadInfo.put(KeyLookup.decode(""), jArray);
            String getLeadData = jsonLeadInfo.toString().trim();

            // enqueue is asynchronous, so network results arrive in NotificationCallback, which
            // also receives the ID list; they do not reach the catch block here.
            service.postJsonToUrl(getResources().getString(R.string.FCMPushMessagesRead), getLeadData)
                    .enqueue(new NotificationCallback(this, items));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens a full-screen dialog with a WebView for url; the view runs JavaScript and DOM storage,
     * and its pages are fitted to width in a single column.
     */
    public void showTeacherProfile() {
        try {
            teacherDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            teacherDialog.setCancelable(false);
            teacherDialog.setContentView(R.layout.teacher_profile);
            teacherWebView = teacherDialog.findViewById(R.id.web_teacher);

            WebSettings webSettings = teacherWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);
            // A default font size of 22 keeps text readable when the single-column layout is
            // applied.
            webSettings.setDefaultFontSize(22);

            teacherWebView.getSettings().setBuiltInZoomControls(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            // LOAD_NO_CACHE makes every opening fetch the page from the network.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            teacherWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            teacherWebView.setScrollbarFadingEnabled(true);

            // A hardware layer is used from KitKat on; older versions fall back to a software
            // layer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                teacherWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            } else {
                teacherWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            teacherWebView.loadUrl(url);
            teacherWebView.setWebViewClient(new LoggingWebViewClient2(this));
            teacherWebView.setWebChromeClient(new JsAlertChromeClient3(this));

            Button cancelTeacherView = teacherDialog.findViewById(R.id.btn_cancel1);
            // The button text comes from the localized resources, so it follows the saved language
            // rather than the system language.
            cancelTeacherView.setText(resources.getString(R.string.MainActivity_Cancel));
            cancelTeacherView.setOnClickListener(new CloseClickListener(this));
            teacherDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Keeps the screen on while this activity is in the foreground.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            prefsEditor = getSharedPreferences(EMPTY_TEXT, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY_TEXT, Context.MODE_PRIVATE);
            languageCode = prefs.getString(KeyLookup.decode(""), null);
            // A missing code is replaced by EMPTY_TEXT so that new Locale and the later calls
            // never receive null.
            if (languageCode == null) {
                languageCode = EMPTY_TEXT;
                updateLocale(EMPTY_TEXT);
            }
            updateLocale(languageCode);

            // applyLocale also saves the code back to preferences, and its returned context is the
            // source of all translated strings below.
            localizedContext = applyLocale(this, languageCode);
            resources = localizedContext.getResources();

            // The layout is inflated only after the locale update, so it picks up the changed
            // configuration.
            setContentView(R.layout.notification_list_display);
            databaseHelper = new DatabaseHelper(this);
            notificationList = findViewById(R.id.sublist);
            notificationItems = new ArrayList<>();

            loadNotifications();
            String bookmark = prefs.getString(NotificationPayload.decode(""), null);

            // Unread IDs are looked up with a stored preference value; the server call is skipped
            // when none are found.
            List<Integer> itemIds = databaseHelper.getUnreadNotificationIds(bookmark);
            if (itemIds.size() != 0) {
                markNotificationsRead(itemIds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each notification becomes one map holding its id, title, message, date and url, which
     * LocalizedListAdapter turns into a row. Rows are appended to notificationItems, which
     * onCreate creates empty, so a second call would add them again.
     */
    public void loadNotifications() {
        notifications = databaseHelper.getNotifications();
        // With no notifications, no adapter or click listener is set and only a long toast is
        // shown.
        if (notifications.length != 0) {
            for (int i = 0; i < notifications.length; i++) {
                HashMap<String, String> listMap = new HashMap<>();
                // Concatenating with EMPTY_TEXT turns the numeric id into a String, since the map
                // holds only strings.
                listMap.put(KeyLookup.decode(""), EMPTY_TEXT + notifications[i].getId());
                listMap.put(NotificationPayload.decode(""), notifications[i].getTitle());
                listMap.put(KeyLookup.decode(""), notifications[i].getMessage());
                listMap.put(NotificationPayload.decode(""), notifications[i].getDate());
                listMap.put(KeyLookup.decode(""), notifications[i].getUrl());
                notificationItems.add(listMap);
            }
            notificationAdapter = new LocalizedListAdapter(this, notificationItems);
            notificationList.setAdapter(notificationAdapter);
            notificationList.setOnItemClickListener(new NotificationItemClickListener(this));

        } else {
            Toast.makeText(getApplicationContext(), NotificationPayload.decode(""), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A stored ID of 0 means no entry, which leads straight to MyAccountPage. Otherwise
        // findUserId decides: a nonzero result opens MainActivity and 0 opens MyAccountPage.
        long bookmark = prefs.getLong(NotificationPayload.decode(""), 0);

        if (bookmark != 0) {
            long itemId = databaseHelper.findUserId(bookmark);
            if (itemId != 0) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(getApplicationContext(), MyAccountPage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Saves the code, then returns a new configuration context on Android N and later, or the same
     * context with its resources changed on older versions.
     */
    public Context applyLocale(Context context, String lang) {
        prefsEditor.putString(KeyLookup.decode(""), lang);
        prefsEditor.apply();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return createLocaleContext(context, lang);
        } else {
            return updateLocaleLegacy(context, lang);
        }
    }

    /**
     * For versions before N, it sets the default locale and writes the older locale field into the
     * shared Configuration. It then pushes that Configuration back into the context's resources.
     */
    public Context updateLocaleLegacy(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();

        config.locale = locale;

        // setLayoutDirection exists only from API 17, so right-to-left layout follows the locale
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }

        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Non-cancelable dialog whose two text views each show a localized label, a separator string,
     * then the message or title field.
     */
    public void showMessageDialog() {
        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.notification_vrow_display);
            TextView Title = messageDialog.findViewById(R.id.My_Title);
            TextView Message = messageDialog.findViewById(R.id.my_data);

            StringBuilder builder = new StringBuilder();
            builder.append(resources.getString(R.string.MainActivity_Message));
            builder.append(NotificationPayload.decode(""));
            builder.append(message);
            Title.setText(builder.toString());

            builder = new StringBuilder();
            builder.append(resources.getString(R.string.NewRioActivity_Title));
            builder.append(KeyLookup.decode(""));
            builder.append(title);
            Message.setText(builder.toString());

            Button cancelMessage = messageDialog.findViewById(R.id.login_btn_ok);
            cancelMessage.setOnClickListener(new NotificationDismissListener(this));
            messageDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the locale of the base context's resources in place and stores the code under its
     * own preference key. The code is also kept in the locale field.
     */
    public void updateLocale(String lang) {
        try {
            Resources resources = getResources();
            locale = new Locale(lang);
            prefsEditor.putString(NotificationPayload.decode(""), lang);
            prefsEditor.apply();

            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);

            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The locale applies only to the returned context; the caller must read strings through it, as
     * onCreate does with resources.
     */
    public Context createLocaleContext(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return context.createConfigurationContext(config);
    }


    /**
     * Reads resources for the toast text, so it must run after onCreate; a null resources field
     * would throw here, since this method has no catch.
     */
    public boolean isNetworkAvailable() {
        // Using ConnectivityManager to check for Network Connection
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(KeyLookup.decode(""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
