/*
 * Sets up a full-screen screen that reads stored strings and numbers from private preferences and
 * attaches some of them to Crashlytics as the user id and custom keys. It then builds a stream
 * label from them, wires the orientation and start buttons, and loads media records from the local
 * database. All of this work runs once in onCreate inside a single try, so a failure at any step
 * leaves the later views and fields unset and is only printed. The start button hands control to
 * the OvenMedia player activity.
 */
package com.drabevan.sarda.Rioconf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Activities.LookupKeys;
import com.drabevan.sarda.Models.ApiErrorFields;
import com.drabevan.sarda.OvanMediaEngineOnline.HLSVideoPlayer_OvenMediaRocket_Activity;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.messages.MessageAdapter;
import com.drabevan.sarda.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.UUID;

/**
 * Most fields are public or package-visible, and in this class they are assigned only in onCreate,
 * if at all.
 */
public class DataChannelActivity extends Activity {

    RelativeLayout frameLayout;
    LinearLayout linearLayout;
    public String statusText;
    private static final String emptyString = "";
    String pendingValue = null;

    /**
     * This is fixed at true, so the two null checks below never throw, and the Crashlytics keys
     * are set even when the stored value is null.
     */
    private static final boolean assertionsOff =
            true;

    public boolean streaming = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These flags hide the status bar and let the screen wake and show over the lock screen
        // while this activity is in front.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        setContentView(R.layout.activity_data_new);
        helpView = ((WebView) findViewById(R.id.webViewHelp));

        // The editor and the reader share one private preferences file, named by MY_PREFS_NAME.
        prefsEditor = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);

        // Missing keys fall back to null for strings and 0 for numbers, so on first run the later
        // code sees those defaults.
        savedUrl = prefs.getString(LookupKeys.decode(emptyString), null);
        lastOpened = prefs.getLong(ApiErrorFields.decode(emptyString), 0);
        savedId = prefs.getLong(LookupKeys.decode(emptyString), 0);

        Date currentDate = new Date();
        // The English locale keeps any month or day names in transDate independent of the device
        // language.
        SimpleDateFormat dateFormat = new SimpleDateFormat(ApiErrorFields.decode(emptyString), Locale.ENGLISH);
        String transDate = dateFormat.format(currentDate);


        String name = prefs.getString(LookupKeys.decode(emptyString), null);
        String email = prefs.getString(ApiErrorFields.decode(emptyString), null);
        long id = prefs.getLong(LookupKeys.decode(emptyString), 0);
        String uid = String.valueOf(id);
        (crashlytics = FirebaseCrashlytics.getInstance()).setUserId(uid);
        if (!assertionsOff && name == null) {
            throw new AssertionError();
        } else {
            crashlytics.setCustomKey(ApiErrorFields.decode(emptyString), name);
        }
        if (!assertionsOff && email == null) {
            throw new AssertionError();
        } else {
            crashlytics.setCustomKey(LookupKeys.decode(emptyString), email);
        }
        crashlytics.setCustomKey(emptyString, true);
        crashlytics.setCustomKey(ApiErrorFields.decode(emptyString), transDate);
        mainFrame = (RelativeLayout) findViewById(R.id.activity_main_frame);

        messageText = (TextView) findViewById(R.id.my_text);
        String info_name = prefs.getString(LookupKeys.decode(emptyString), null);
        String info_email = prefs.getString(ApiErrorFields.decode(emptyString), null);
        // gender selects which stored values form the label, and genderChecked must equal 1 for
        // any label to be built.
        int gender = prefs.getInt(LookupKeys.decode(emptyString), 0);
        int genderChecked = prefs.getInt(ApiErrorFields.decode(emptyString), 0);

        String grandFatherName = null;

        savedUrl = prefs.getString(LookupKeys.decode(emptyString), null);

        // Build the stream label from the stored values, chosen by the stored mode
        if (genderChecked == 1) {
            if (gender == 1) {
                grandFatherName = savedUrl;
            }
            if (gender == 2) {
                grandFatherName = info_name;
            }
            if (gender == 3) {
                grandFatherName = info_email;
            }
            // Example: with gender 4, the label is savedUrl, then the decoded ApiErrorFields
            // value, then info_email. A null part appears as the text "null" in the concatenation.
            if (gender == 4) {
                grandFatherName = savedUrl + ApiErrorFields.decode(emptyString) + info_email;
            }
            if (gender == 5) {
                grandFatherName = savedUrl + LookupKeys.decode(emptyString) + info_name;
            }
            if (gender == 6) {
                grandFatherName = savedUrl + ApiErrorFields.decode(emptyString) + info_name + LookupKeys.decode(emptyString) + info_email;
            }
            // A gender outside 1 to 6 gives a null label. When genderChecked is not 1, streamLabel
            // keeps its default of null.
            streamLabel = grandFatherName;
        }
        // resolver must exist before the media-record query further down, which uses it.
        resolver = new DatabaseHelper(this);
        reconnectButton = (android.widget.Button)findViewById(R.id.reconnect_button_chat);

        reconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        chatButton = (Button)findViewById(R.id.chat_button1);
        chatButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try {
                        // This only switches landscape to portrait; in portrait the tap changes
                        // nothing.
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            //if landscape
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  // set portrait
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

        fullScreenButton = (Button)findViewById(R.id.full_screen_button);
        fullScreenButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try {
                        // Toggles according to the current orientation; any other value, such as
                        // undefined, leaves the orientation unchanged.
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            //if landscape
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  // set portrait
                        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            //if portrait
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  // set landscape
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

        startButton = ((Button)findViewById(R.id.start_streaming_button));

        startButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With CLEAR_TOP, if a player activity already sits in this task, the activities
                // above it are cleared rather than a new player being stacked on top.
                Intent intent = new Intent(DataChannelActivity.this, HLSVideoPlayer_OvenMediaRocket_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        Date calendar = new Date();
        SimpleDateFormat dateFormat2 = new SimpleDateFormat(ApiErrorFields.decode(emptyString), Locale.ENGLISH);
        timestamp = dateFormat2.format(calendar);

        // The query arguments are the stored savedId, savedUrl and id, and each may still be its 0
        // or null default.
        streams = resolver.getMediaRecords(savedId, savedUrl, id);

        // Keeps the total of the last record
        for (int i = 0; i < streams.length; i++) {
            // An empty array leaves streamCount at 0; with totals 3, 5 and 2 it ends as 2. A null
            // array throws here, and through the outer catch, streamSpinner is left unassigned.
            streamCount = streams[i].getTotal();
        }
        streamSpinner = findViewById(R.id.stream_info_list);
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    String savedUrl;
    MediaRecord[] streams;
    DatabaseHelper resolver;
    DatabaseHelper databaseHelper;
    Button reconnectButton;
    Button chatButton;
    String streamLabel;
    TextView messageText;
    RelativeLayout mainFrame;
    FirebaseCrashlytics crashlytics;
    String timestamp;
    boolean paused = false;
    int streamCount;
    Spinner streamSpinner;
    public ListView streamList;
    Timer refreshTimer;
    Button helpButton;
    ProgressBar progressBar;
    WebView helpView;
    LinearLayout linearLayout2;

    public Button startButton;

    /**
     * Each activity instance gets a fresh random UUID when it is constructed, so a recreated
     * activity has a different sessionId.
     */
    public String sessionId = UUID.randomUUID().toString();

    //Keep field to Manage Share Preferences
    public static final String MY_PREFS_NAME = emptyString;
    /**
     * Changes made through prefsEditor reach prefs only after apply or commit.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;

    public static int REQUEST_GET_IMAGE = 1;

    Timer timer;

    public int retryCount = 0;

    public String currentUrl;

    long lastOpened;

    public MessageAdapter channelAdapter;

    String sessionToken;

    public boolean ready = false;

    String tag;
    Button fullScreenButton;
    ImageView imageView1;
    ImageView imageView2;
    String lastUrl;
    public String selectedUrl;
    Dialog dialog;
    public String errorText = "";
    public EditText inputField;
    public String combinedStreamUrl;
    long savedId;
    String userName;
    String value;
    String prefKey;
    RelativeLayout relativeLayout;
}
