/*
 * Sets up a full-screen, keep-awake screen that reads saved session values from shared
 * preferences, tags Crashlytics reports with them, and picks a display label from a stored
 * selector. It then loads media records from DatabaseHelper for the saved IDs and keeps the total
 * from the last record. All the work runs once, inside onCreate, in one try block. Any exception
 * there is printed and the rest of the setup is skipped, so fields assigned after the failing line
 * stay at their defaults.
 */
package com.drabevan.sarda.RocketChat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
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
import com.drabevan.sarda.AppStrings;
import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.PrefKeys;
import com.drabevan.sarda.database.DatabaseHelper;
import com.drabevan.sarda.messages.MessageAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

public class DataChannel_RocketActivity extends Activity {

    private static final String EMPTY_STRING = "";
    /**
     * Because this is true, every assertion block guarded by it is skipped and null values pass
     * straight through.
     */
    private static final boolean assertionsDisabled = true;

    public static final String MY_PREFS_NAME = EMPTY_STRING;
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 101;
    /**
     * Public and static but not final, so other code can change it at run time.
     */
    public static int REQUEST_GET_IMAGE = 1;


    public int retryCount = 0;
    public boolean isConnected = false;
    /**
     * A fresh random UUID is made for each activity instance, so a recreated activity (for example
     * after rotation) gets a new ID.
     */
    public String sessionId = java.util.UUID.randomUUID().toString();
    String errorMessage = null;
    public String statusText;
    public Button startStreamingButton;
    boolean isStreaming = false;
    public EditText editText;
    public PermissionRequest permissionRequest;
    public ListView listView;

    RelativeLayout mainLayout;
    public String streamKey = EMPTY_STRING;
    RelativeLayout secondaryLayout;
    RelativeLayout frameLayout;
    Button actionButton, chatButton, reconnectButton;
    SharedPreferences.Editor prefsEditor;
    DatabaseHelper streamHelper;
    String storedValue;
    long storedTimestamp;
    long savedId;
    public boolean isRecording = false;
    String displayMetric;
    MediaRecord[] streams;

    String titleText;
    String noteText;
    String messageText;
    SharedPreferences preferences;
    WebView helpWebView;
    Button fullScreenButton;
    ImageView logoImage;
    TextView infoText;
    int lastStreamId;
    DatabaseHelper connectionHelper;
    public String resultText;
    Dialog dialog;
    String formattedDate;
    FirebaseCrashlytics crashlytics;
    public MessageAdapter channelHelper;
    LinearLayout buttonLayout;
    LinearLayout controlsLayout;
    public String inputText;
    public String outputText;
    ProgressBar progressBar;
    Spinner streamInfoSpinner;
    String userName;
    String label;
    String lastMessage;
    ImageView imageView;
    Timer heartbeatTimer;
    Timer reconnectTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The single catch at the end covers every step below, including view lookups and database
        // reads.
        try {
            DataChannel_RocketActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The keep-screen-on flag is added before super.onCreate; the remaining window flags
            // are added after the title feature is requested.
            super.onCreate(savedInstanceState);

            // A window feature must be requested before setContentView adds content, otherwise
            // Android throws; that is why this comes before the layout is set.
            DataChannel_RocketActivity.this.requestWindowFeature(Window.FEATURE_NO_TITLE);

            DataChannel_RocketActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setContentView(R.layout.activity_data_new);

            helpWebView = DataChannel_RocketActivity.this.findViewById(R.id.webViewHelp);

            // prefs2 and preferences open the same preferences file, so edits made through
            // prefsEditor become visible through preferences once they are applied.
            SharedPreferences prefs2 = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
            prefsEditor = prefs2.edit();

            preferences = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
            storedValue = preferences.getString(PrefKeys.decode(""), null);

            // Numeric preferences default to 0 and string preferences default to null when their
            // key is missing.
            storedTimestamp = preferences.getLong(AppStrings.decode(""), 0);
            savedId = preferences.getLong(PrefKeys.decode(""), 0);
            Date matchStamp = new Date();
            SimpleDateFormat sgfdSddsd = new SimpleDateFormat(AppStrings.decode(""));
            // This is the current time formatted with the decoded pattern. It is sent to
            // Crashlytics below, next to the previously stored stamp read into createStampOLD.
            String createStampOld = sgfdSddsd.format(matchStamp);


            String createStampOLD = preferences.getString(PrefKeys.decode(""), null);
            String EmailOld = preferences.getString(AppStrings.decode(""), null);
            long USERIDOld = preferences.getLong(PrefKeys.decode(""), 0);
            String USERIDOldStr = String.valueOf(USERIDOld);
            // The user ID is the stored long turned into text, so a missing value is reported as
            // "0".
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(USERIDOldStr);
            if (!assertionsDisabled) {
                if (!(createStampOLD != null)) {
                    throw new AssertionError();
                }
            }
            // With the assertion blocks skipped, a missing stored stamp or email is passed to
            // setCustomKey as null.
            crashlytics.setCustomKey(AppStrings.decode(""), createStampOLD);
            if (!assertionsDisabled) {
                if (!(EmailOld != null)) {
                    throw new AssertionError();
                }
            }
            crashlytics.setCustomKey(PrefKeys.decode(""), EmailOld);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(AppStrings.decode(""), createStampOld);


            frameLayout = DataChannel_RocketActivity.this.findViewById(R.id.activity_main_frame);
            infoText = DataChannel_RocketActivity.this.findViewById(R.id.my_text);

            String userText = preferences.getString(PrefKeys.decode(""), null);
            String infoMetaText = preferences.getString(AppStrings.decode(""), null);


            // displayMetricId picks which stored strings make up displayMetric, but only when the
            // flag read into key equals 1.
            int displayMetricId = preferences.getInt(PrefKeys.decode(""), 0);
            int key = preferences.getInt(AppStrings.decode(""), 0);
            // This rereads the same kind of stored string into storedValue and also keeps it in
            // srcKey for composing the label.
            String srcKey = storedValue = preferences.getString(PrefKeys.decode(""), null);

            // Compose the display text from the stored fields selected by displayMetricId
            if (key == 1) {

                // Values 1 to 3 pick a single field. Values 4 to 6 join fields with decoded
                // separators. Any other id, or key not equal to 1, leaves displayMetric null.
                if (displayMetricId == 1) {
                    displayMetric = srcKey;
                }

                if (displayMetricId == 2) {
                    displayMetric = userText;
                }

                if (displayMetricId == 3) {
                    displayMetric = infoMetaText;
                }


                if (displayMetricId == 4) {
                    // String concatenation turns a null field into the text "null". For example,
                    // srcKey "A" with a missing infoMetaText gives "A", then the separator, then
                    // "null".
                    displayMetric = srcKey + AppStrings.decode("") + infoMetaText;
                }

                if (displayMetricId == 5) {
                    displayMetric = srcKey + PrefKeys.decode("") + userText;
                }

                if (displayMetricId == 6) {
                    displayMetric = srcKey + AppStrings.decode("") + userText + PrefKeys.decode("") + infoMetaText;
                }

            }


            // A DatabaseHelper made from this context is later queried for the records shown on
            // this screen.
            streamHelper = new DatabaseHelper(this);
            reconnectButton = DataChannel_RocketActivity.this.findViewById(R.id.reconnect_button_chat);
            reconnectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            chatButton = DataChannel_RocketActivity.this.findViewById(R.id.chat_button1);
            chatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            fullScreenButton = DataChannel_RocketActivity.this.findViewById(R.id.full_screen_button);
            fullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            startStreamingButton = DataChannel_RocketActivity.this.findViewById(R.id.start_streaming_button);
            startStreamingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });


            Date myDate = new Date();
            formattedDate = new SimpleDateFormat(AppStrings.decode("")).format(myDate);


            // The query uses the saved ID, the stored string and the stored user ID. If the query
            // returns null, the length check in the loop throws and the spinner lookup below is
            // skipped.
            streams = streamHelper.getRecords(savedId, storedValue, USERIDOld);

            // Each pass overwrites lastStreamId, so it ends up holding the total of the last
            // record. For records with totals 3, 7 and 5 it ends at 5; with no records it stays 0.
            for (int i = 0, streamsLength = streams.length; i < streamsLength; i++) {
                MediaRecord stream = streams[i];
                lastStreamId = stream.getTotal();
            }

            streamInfoSpinner = DataChannel_RocketActivity.this.findViewById(R.id.stream_info_list);

        } catch (Exception e) {
            // The activity stays open even when setup fails; the error is only printed.
            e.printStackTrace();
        }
    }
}
