/*
 * Plays an HLS stream with ExoPlayer on a secure zoomable surface, but only after refreshState has
 * checked locally stored entitlement data for the current content: allowed device types, a
 * validity window, view and watch-time quotas, an optional hour allowance, a permission mode and a
 * key status. The checks read SharedPreferences and DatabaseHelper queries into many fields, and
 * the separate listener, runnable and timer-task classes are each built with this activity, so
 * they can reach those fields. During playback up to five Timers run; onPause while playing,
 * pausePlayback, onBackPressed and applySpeed each cancel them and then call saveCurrentStatus
 * followed by saveViewRecord, turning the pending counters into new database rows. Stored rows are
 * uploaded by a chain of fetchRemoteText, uploadWatchLogs and then uploadSessionLogs, each handing
 * over to the next on the main thread, ending with a runnable posted seven seconds later.
 */
package com.drabevan.sarda.VOD;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.Models.TransferStats;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.adapters.HistoryAdapter;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Registered as the click listener of the root view and the retry button, but onClick only acts on
 * the retry button.
 */
public class AntMediaLiveVideoPlayerActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String STREAM_DETAILS = "";
    /**
     * Static, so the container reference is shared across activity instances and reassigned each
     * time onCreate runs; preparePlayer makes it visible once a source is set.
     */
    public static RelativeLayout playerContainer;
    public static final String VIDEO_ID = "";
    public static final int retryLimit = 200;
    double elapsedTime;
    long extraViews;
    String rateValue1;
    double viewedValue;
    private Context localizedContext;
    MediaRecord[] mediaRecords;
    TextView validationErrorText;
    Dialog validationDialog;
    Spinner speedSpinner;
    /**
     * Player position in milliseconds, captured when playback is paused through onPause or
     * pausePlayback, or when the bar is dragged while paused.
     */
    long lastPosition;
    long contentKey;
    double extraRate;
    String labelValue;
    String ownerName;
    PublishingRecord[] publishingList;
    /**
     * Position saved by saveCurrentPosition and replayed by preparePlayer; it holds the unset time
     * value after resetPlayback or when the saved item was not seekable.
     */
    private long seekPosition;
    /**
     * dataSource and mediaSource are rebuilt by preparePlayer each time a new player is made or a
     * reload is requested, so they describe the streamUrl last passed in.
     */
    DataSource.Factory dataSource;
    String deviceInfo;
    long totalView;
    String sessionToken;
    long categoryId;
    StatsSummary[] summaries;
    long viewCount;
    long permissionMode;
    /**
     * Null until the first preparePlayer call and again after releasePlayer; onPause, applySpeed
     * and pausePlayback dereference it inside try blocks, so calling them without a player ends in
     * their catch blocks.
     */
    ExoPlayer player;
    double recordedDelta;
    long rateValue;
    /**
     * Seconds left of the hour allowance, allowedHours × 3600 minus viewedValue, computed only
     * when allowedHours is non-zero.
     */
    double watchAllowance;
    public float playbackSpeed;
    public ImageView pathIcon;
    /**
     * Each timer field is filled by a start method with a different name: startPositionTimer fills
     * playbackTimer, startCheckTimer fills secondTimer, startSecondTimer fills positionTimer,
     * startPeriodicTimer fills syncTimer and startHeartbeat fills updateTimer.
     */
    Timer playbackTimer;
    public TextView startTimeText;
    SharedPreferences.Editor prefsEditor;
    SessionRecord[] sessionRecords;
    long timeOffset;
    Timer syncTimer;
    /**
     * Marked secure in onCreate, onPause and onResume; Android keeps the content of a secure
     * SurfaceView out of screenshots and off non-secure displays.
     */
    private ZoomableSurfaceViewAntMedia surfaceView;
    long allowedHours;
    /**
     * When true, the next preparePlayer call swaps a fresh media source onto the existing player
     * and seeks to the saved position; preparePlayer clears it right after prepare.
     */
    boolean needsReload;
    TextView infoText;
    double rateValue2;
    private Button retryButton;
    /**
     * Seconds not yet written by saveViewRecord; they are added to the last stored total and reset
     * to zero only after the insert succeeds.
     */
    double pendingSeconds;
    public ImageView backwardButton;
    String languageCode;
    MediaRecord[] matchedRecords;
    Date maxWatchDate;
    Timer secondTimer;
    /**
     * Seconds not yet written by saveCurrentStatus; added to both the publishing record and the
     * summary, and reset to zero only after both are saved.
     */
    double pendingDelta;
    ProgressDialog waitDialog;
    long playerStatus;
    DatabaseHelper database;
    Dialog otpDialog;
    TransferStats[] transferStats;
    /**
     * Item index paired with seekPosition; the unset index tells preparePlayer not to seek.
     */
    private int mediaItemIndex;
    double usageLimit;
    Resources resources;
    StatsSummary[] statsSummaries;
    Date sessionDate2;
    /**
     * Read from preferences in refreshState and copied into both saved records, as the expiry of
     * session records and as the limit of publishing records.
     */
    long lastSeenTime;
    public Locale currentLocale;
    public ImageView playPauseButton;
    long videoDuration;
    /**
     * Values 1, 2, 4 and 5 stop refreshState with a toast; any other value lets the start dialog
     * appear.
     */
    public int keyStatus;
    String playerDevice;
    PublishingRecord[] publishingRecords;
    long sessionId;
    public SeekBar seekBar;
    public boolean isPlaying;
    String statusMessage;
    String lastMessage;
    float speedFactor;
    HlsMediaSource mediaSource;
    /**
     * Timestamp text formatted in a fixed time zone by refreshState and by the session upload,
     * which writes it from its worker thread.
     */
    String watchData;
    String todayDate;
    FirebaseCrashlytics crashlytics;
    int maxViews;
    long recordId;
    ListView sublistView;
    String currentDate;
    Dialog screenCastDialog;
    String id;
    /**
     * Separator-joined device types from the last matching media record; null before any record
     * matched and after a failed device check.
     */
    String allowedDevices;
    long remainingHours;
    long watchDuration1;
    Timer updateTimer;
    View startControlLayout;
    Timer positionTimer;
    String sourceUrl;
    String languageValue;
    StatsSummary[] summaryRecords;
    String endDate;
    String subscriptionLabel;
    boolean emulator;
    long lastResumeDate;
    StatsModel[] subscriptions;
    public TextView finalTimeText;
    ProgressDialog progressDialog;
    long accessMode;
    SessionRecord[] sessionRecords1;
    SharedPreferences preferences;
    String remoteText;
    double rate;
    String displayText;
    int deviceType;
    long totalAllowed;
    public ImageView forwardButton;
    long accountId;
    long courseId;
    DateFormat simpleDateFormat;
    String streamUrl;
    public TelephonyManager telephonyManager;
    PublishingRecord[] recordItems;
    String uuid;
    ProgressDialog loadingDialog;
    /**
     * Running total of seconds from the last session row found by saveViewRecord; reset to zero
     * after each insert.
     */
    double parentId;
    public String selectedLanguage;
    /**
     * These Handlers are created during field initialization, so they post to the looper of the
     * thread that constructs the activity. handler carries the seven-second post after the
     * uploads, and timeoutHandler carries the 50-second PlaybackProgressSaver from startControls,
     * which onBackPressed clears.
     */
    public Handler handler = new Handler();
    public int retryCount = 0;
    public Handler uiHandler = new Handler();
    public Handler timeoutHandler = new Handler();
    public long lastSyncTime = 0;
    public long lastUpdateTime = 0;
    public Handler progressHandler = new Handler();
    public int forwardSkipMs = 10000; // 10 seconds
    public int rewindSkipMs = 10000;  // 10 seconds
    boolean playWhenReady = true;
    /**
     * preparePlayer sets canResume and isLoaded to false, while onPause and pausePlayback set
     * canResume back to true. onResume starts ProgressDialogTask only while isLoaded is false, and
     * startControls starts ResumeLoadTask only when both are true.
     */
    boolean canResume = true;
    boolean isLoaded = true;
    String lastStartTime = "";
    /**
     * Views still left (totalView minus viewCount) as shown in the start dialog; startControls
     * clears it.
     */
    long sessionWatched = 0;
    Date todayParsed = null;
    /**
     * True only when today parses strictly after the stored start date and strictly before the
     * stored end date, because after and before are strict; a day equal to either bound fails.
     */
    boolean validWindow = false;
    String expiryDateText = null;
    /**
     * Holds the parsed expiry date when one is stored, otherwise the time of the last reset; the
     * start check requires it to be earlier than maxWatchDate.
     */
    Date currentDate2 = new Date();
    Date windowStartDate = null;
    Date windowEndDate = null;
    long lastCheckTime = 0;
    long duration;
    boolean seeking;
    // read and written by the first-view record (PlaybackProgressSaver)
    int count;
    double elapsed; // played seconds the watch-limit check (PlaybackEndChecker) counts
    PublishingRecord[] progressRows;
    double ratio;
    String formatName;
    long peak;
    Date startDateTime;
    String startDate;
    String filePath;
    String author;
    String caption;
    String title;
    long category;
    String excerpt;
    /**
     * These runnables are constructed during field initialization, before onCreate has bound any
     * views, so at construction time every view field they can reach through the activity is still
     * null.
     */
    public Runnable hideControlsTask = new ProgressUpdateRunnable(this);
    public Runnable progressTask = new AntMediaControlsRunnable(this);
    public Runnable syncTask = new ViewHideRunnable(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The nested try blocks only print failures, so a missing view or preference leaves the
        // activity on screen without the later setup rather than crashing it.
        try {
            // Keeps the display on for as long as this window is visible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            // Clears the saved index and position before any player exists, so the first
            // preparePlayer call plays from the default position instead of seeking.
            resetPlayback();
            setContentView(R.layout.antmedia_vod);
            findViewById(R.id.root).setOnClickListener(this);
            retryButton = findViewById(R.id.retry_button);
            infoText = findViewById(R.id.my_text);
            retryButton.setOnClickListener(this);
            // The editor must exist before setAppLanguage and changeLanguage run below, because
            // both write the chosen language through it; both handles open the same private
            // preference file.
            prefsEditor=getSharedPreferences("",MODE_PRIVATE).edit();
            preferences=getSharedPreferences("",MODE_PRIVATE);
            languageCode = preferences.getString(StatsModel.decodeText(""), null);
            // Without a stored code a fallback code is applied here, and it is applied again two
            // lines down because languageCode now holds that same fallback.
            if (languageCode == null) {
                languageCode = "";
                setAppLanguage("");
            }
            setAppLanguage(languageCode);
            // localizedContext carries the chosen locale; the resources taken from it supply the
            // user-facing strings of dialogs and toasts, while view setup and the device array
            // still use the activity's own resources.
            localizedContext = changeLanguage(this, languageCode);
            resources =  localizedContext.getResources();
            Date currentDate1=new Date();
            String launchDate = new SimpleDateFormat(PrefKeys.decodeText(""), Locale.ENGLISH).format(currentDate1);
            String userName = preferences.getString(StatsModel.decodeText(""), null);
            String remoteUrl = preferences.getString(PrefKeys.decodeText(""), null);
            // A missing account id reads as 0, so Crashlytics then receives the text 0 as the user
            // id.
            String userId = String.valueOf(preferences.getLong(StatsModel.decodeText(""), 0));

            // A fresh upper-case identifier for this activity instance, sent with each row of both
            // uploads.
            uuid= UUID.randomUUID().toString().toUpperCase();
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(userId);
            // These asserts run only when assertions are enabled, so null values can still reach
            // setCustomKey.
            assert userName != null;
            crashlytics.setCustomKey(PrefKeys.decodeText(""), userName);
            assert remoteUrl != null;
            crashlytics.setCustomKey(StatsModel.decodeText(""), remoteUrl);
            crashlytics.setCustomKey("",true);
            crashlytics.setCustomKey(PrefKeys.decodeText(""), launchDate);
            // Shared helper for refreshState and both uploads; the two save methods open their own
            // helper instead.
            database=new DatabaseHelper(this);

            String groupName=preferences.getString(StatsModel.decodeText(""),null);
            String userNameValue=preferences.getString(PrefKeys.decodeText(""),null);
            int containsText=preferences.getInt(StatsModel.decodeText(""),0);
            int codeAtIndex=preferences.getInt(PrefKeys.decodeText(""),0);
            String storedString=preferences.getString(StatsModel.decodeText(""),null);
            // The stored value also serves as the language key for the media-record lookups in
            // refreshState.
            languageValue = storedString;
            // When the display switch equals 1, a mode from 1 to 6 picks which stored strings make
            // up displayText; mode 4, for example, joins the stored value and the user name with a
            // separator. Any other mode leaves displayText null.
            if(codeAtIndex==1) {
                if (containsText==1) {
                    displayText = storedString;
                }
                if (containsText==2) {
                    displayText =groupName;
                }
                if (containsText==3) {
                    displayText =userNameValue;
                }
                if (containsText==4){
                    displayText = storedString+PrefKeys.decodeText("")+userNameValue;
                }
                if (containsText==5){
                    displayText = storedString+StatsModel.decodeText("")+groupName;
                }
                if (containsText==6){
                    displayText = storedString+PrefKeys.decodeText("")+groupName+StatsModel.decodeText("")+userNameValue;
                }
            } else if (storedString == null || storedString.isEmpty()) {
                // With the switch off and the stored value missing or empty, a non-cancelable
                // message dialog appears and setup stops before any player view is wired.
                showMessageDialog(resources.getString(R.string.DisplayPdf_Content));
                return;
            }
            categoryId=preferences.getLong(PrefKeys.decodeText(""),0);
            ownerName=preferences.getString(StatsModel.decodeText(""),null);
            id= preferences.getString(PrefKeys.decodeText(""), null);
            // The id is wrapped in a fixed prefix and suffix; a missing stored id becomes the text
            // null between them through string concatenation.
            id=StatsModel.decodeText("")+id+PrefKeys.decodeText("");
            sourceUrl = preferences.getString(StatsModel.decodeText(""), null);
            sessionToken = preferences.getString(PrefKeys.decodeText(""), null);
            startControlLayout = findViewById(R.id.video_start_control_layout);
            playerContainer = findViewById(R.id.kl);
            surfaceView =  findViewById(R.id.player_view);
            surfaceView.setSecure(true);
            surfaceView.requestFocus();
            startTimeText = findViewById(R.id.start_time_textView);
            finalTimeText = findViewById(R.id.final_time_textView);
            pathIcon = findViewById(R.id.stop_btn);
            forwardButton = findViewById(R.id.forward_btn);
            playPauseButton = findViewById(R.id.play_pause_btn);
            backwardButton = findViewById(R.id.backward_btn);
            speedSpinner = findViewById(R.id.speedOptions);
            // Computed once here and sent in every session-log row.
            deviceInfo = getDeviceInfo();
            Licensing.allow(getApplicationContext());
            seekBar = findViewById(R.id.seekBar22);
            // Thumb and track are both tinted white; SRC_ATOP keeps the drawables' own alpha
            // shape.
            seekBar.getThumb().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.setOnTouchListener(new ActivityTouchListener(this));
            // On a detected emulator a blocking dialog is shown and onCreate returns before the
            // controls get listeners and before refreshState, so nothing here can start playback.
            emulator = emulatorExecution();
            if (emulator) {
                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Emulators));
                return;
            }
            try {
                playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
                forwardButton.setOnClickListener(new SkipForwardClickListener(this));
                backwardButton.setOnClickListener(new SeekRewindClickListener(this));
                pathIcon.setOnClickListener(new ResetPlayerClickListener(this));
                // refreshState runs last, after every view and listener is in place; it may stop
                // early with a toast or dialog, and the listeners stay attached either way.
                refreshState();


            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Fills the speed spinner from speedLabels and preselects index 5; below Android 6.0 (API 23)
     * the spinner is hidden and no listener is set.
     */
    final void initSpeedSpinner() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                speedSpinner.setVisibility(View.GONE);
                return;
            }
            speedSpinner.setVisibility(View.VISIBLE);
            String[] Options = speedLabels();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item,Options);
            speedSpinner.setAdapter(adapter);
            speedSpinner.setSelection(5);
            speedSpinner.setOnItemSelectedListener(new PlaybackSpeedListener(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Private variant of applySpeed that only records and applies the speed, without touching
     * timers or saving progress; below API 23 it hides the spinner and leaves the speed unchanged.
     */
    private void setPlaybackSpeed(float speed) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                speedSpinner.setVisibility(View.GONE);
                return;
            }
            speedSpinner.setVisibility(View.VISIBLE);
            playbackSpeed = speed;
            player.setPlaybackSpeed(speed);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the player on first use and loads streamUrl when the player is new or needsReload is
     * set; an existing player with needsReload false keeps its current source and only gets
     * another delayed check.
     */
    void preparePlayer(String mediaUrl) {
        try {
            streamUrl=mediaUrl;
            // True only when no player exists yet, which also forces the second block below to
            // run.
            boolean startPosition = player == null;
            if (startPosition) {
                // The event listener is attached once, when the player is built, so reloads on the
                // same player keep a single listener.
                player = new ExoPlayer.Builder(this).build();
                player.addListener(new AntMediaPlayerEventListener(this));
                dataSource = new DefaultHttpDataSource.Factory();
                MediaItem mediaItem = MediaItem.fromUri(streamUrl);
                mediaSource = new HlsMediaSource.Factory(dataSource).createMediaSource(mediaItem);
                player.setVideoSurfaceView(surfaceView);
                player.setMediaSource(mediaSource);
                playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                playPauseButton.setImageResource(R.drawable.ic_pause_24);
                canResume=false;
                isLoaded=false;
                playerContainer.setVisibility(View.VISIBLE);
            }
            // For a new player this repeats the source setup from the block above and then seeks,
            // prepares and starts; for a reload it swaps the source on the existing player.
            if (startPosition || needsReload) {
                dataSource = new DefaultHttpDataSource.Factory();
                MediaItem mediaItem = MediaItem.fromUri(streamUrl);
                mediaSource = new HlsMediaSource.Factory(dataSource).createMediaSource(mediaItem);
                player.setVideoSurfaceView(surfaceView);
                player.setMediaSource(mediaSource);
                // Seeks only when an index was saved; the position may be the unset time value for
                // a non-seekable item, which ExoPlayer treats as the item's default position.
                boolean hadPos = (mediaItemIndex != C.INDEX_UNSET);
                if (hadPos) {
                    player.seekTo(mediaItemIndex, seekPosition);
                }
                // prepare follows setMediaSource and the seek, so loading begins at the restored
                // position.
                player.prepare();
                needsReload = false;
                player.setPlayWhenReady(true);
                playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                playPauseButton.setImageResource(R.drawable.ic_pause_24);
                canResume=false;
                isLoaded=false;
                playerContainer.setVisibility(View.VISIBLE);
            }
            // Runs on every call, so repeated calls queue several five-second checks.
            scheduleProgressCheck();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Sixteen labels; both spinner setups preselect index 5, the sixth label, so the order here
     * decides which label starts selected.
     */
    private String[] speedLabels() {
        return new String[]{
                StatsModel.decodeText(""), PrefKeys.decodeText(""),
                StatsModel.decodeText(""), PrefKeys.decodeText(""),
                StatsModel.decodeText(""), PrefKeys.decodeText(""),
                StatsModel.decodeText(""), PrefKeys.decodeText(""),
                StatsModel.decodeText(""), PrefKeys.decodeText(""),
                StatsModel.decodeText(""), PrefKeys.decodeText(""),
                StatsModel.decodeText(""), PrefKeys.decodeText(""),
                StatsModel.decodeText(""), PrefKeys.decodeText("")
        };
    }

    @Override
    public void onClick(View v) {
        if (v == retryButton) {
            // The retry button shares play, which re-checks connectivity before starting
            // ResumeLoadTask.
            play(null);
        }
    }


    /**
     * Joins model, brand, release and SDK level with separators; when that text does not already
     * begin with the manufacturer name, the capitalized manufacturer is put in front.
     */
    public String getDeviceInfo() {
        String manufacturerAnt = Build.MANUFACTURER;
        String modelAnt = Build.MODEL + StatsModel.decodeText("") + Build.BRAND + PrefKeys.decodeText("") + Build.VERSION.RELEASE + StatsModel.decodeText("") + Build.VERSION.SDK_INT;
        // startsWith is case-sensitive, so a model that starts with the manufacturer name in other
        // letter case still gets the prefix.
        if (modelAnt.startsWith(manufacturerAnt)) {
            return capitalize(modelAnt);
        } else {
            return capitalize(manufacturerAnt) + PrefKeys.decodeText("") + modelAnt;
        }
    }

    /**
     * Only defers to the framework; progress is saved in onPause, which runs before onStop.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns an empty string for null or empty input, the input unchanged when its first
     * character is already upper case, and otherwise the input with only the first character
     * upper-cased, so pixel becomes Pixel.
     */
    private String capitalize(String str)
    {
        if(str == null || str.length() == 0)
        {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first))
        {
            return str;
        }
        else
        {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    /**
     * Requires an active network that reports both connected and available; on failure it shows
     * the no-connection toast itself, so callers only branch on the result.
     */
    public boolean isNetworkAvailable()  {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(StatsModel.decodeText(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {


            return true;
        }

        Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Needs a non-null player. Negative positions are clamped to 0, and a non-seekable item stores
     * the unset time so a later reload starts from the item's default position.
     */
    final void saveCurrentPosition() {
        mediaItemIndex = player.getCurrentMediaItemIndex();
        seekPosition =
                player.isCurrentMediaItemSeekable() ? Math.max(0, player.getCurrentPosition()) : C.TIME_UNSET;
    }

    /**
     * Only source errors qualify; the cause chain is followed to its end, so a
     * BehindLiveWindowException wrapped at any depth returns true.
     */
    static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }



    /**
     * Moves playback to the bar's progress, passed straight to seekTo as milliseconds, so the
     * bar's range has to be kept in milliseconds. Both branches seek, and only the paused branch
     * also stores the new position in lastPosition; without a player nothing happens.
     */
    void onSeekBarTouch(View view) {

        try
        {
            if(player!=null)
            {

                playWhenReady=player.getPlayWhenReady();
                if(playWhenReady)
                {
                    try
                    {
                        SeekBar seekBar = (SeekBar) view;


                        player.seekTo(seekBar.getProgress());

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(!playWhenReady)
                {
                    try
                    {
                        SeekBar seekBar = (SeekBar) view;


                        player.seekTo(seekBar.getProgress());
                        lastPosition = player.getCurrentPosition();

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Saves index and position before release so a later preparePlayer can seek back; nulling the
     * field makes the next preparePlayer build a new player.
     */
    final void releasePlayer() {
        if (player != null) {
            saveCurrentPosition();
            player.release();
            player = null;
        }
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }


    /**
     * Runs ResumeLoadTask on the shared thread pool, so it runs alongside other AsyncTasks instead
     * of queueing on the serial executor.
     */
    public void play(View v) {
        try
        {
            if(isNetworkAvailable()) {
                ResumeLoadTask resumeLoadTask = new ResumeLoadTask(this);
                resumeLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Unset index and time mean the next preparePlayer call does not seek.
     */
    final void resetPlayback() {
        mediaItemIndex = C.INDEX_UNSET;
        seekPosition = C.TIME_UNSET;
    }


    /**
     * Same setup as initSpeedSpinner but with PlaybackSpeedSelectedListener; running it again
     * replaces the adapter and puts the selection back on index 5.
     */
    public void refreshSpeedSpinner() {
        try
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            {
                speedSpinner.setVisibility(View.GONE);
                return;
            }
            speedSpinner.setVisibility(View.VISIBLE);

            String[] speedOptions = speedLabels();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_item,speedOptions);
            speedSpinner.setAdapter(adapter);
            speedSpinner.setSelection(5);
            speedSpinner.setOnItemSelectedListener(new PlaybackSpeedSelectedListener(this));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Splits milliseconds into hours, minutes and seconds with integer division: 3,725,000 ms
     * gives 1 h, 2 min and 5 s. Hours are not wrapped at 24, and leftover milliseconds are
     * dropped.
     */
    public String formatTime(long time) {
        StringBuffer timeBuffer = new StringBuffer();
        int timeHours = (int) (time / 3600000);
        time = time % 3600000;

        int timeMinutes = (int) (time / 60000);
        int timeSeconds = (int) ((time % 60000) / 1000);

        timeBuffer.append(String.format(StatsModel.decodeText(""), Integer.valueOf(timeHours))).append(PrefKeys.decodeText("")).append(String.format(StatsModel.decodeText(""), Integer.valueOf(timeMinutes))).append(PrefKeys.decodeText("")).append(String.format(StatsModel.decodeText(""), Integer.valueOf(timeSeconds)));
        return timeBuffer.toString();

    }




    @Override
    protected void onPause() {
        try
        {
            super.onPause();
            // Re-applied on each pause and resume so the surface stays marked secure.
            surfaceView.setSecure(true);
            playWhenReady = player.getPlayWhenReady();


           // When the player was not set to play, the timers are left as they are and nothing is
           // saved.
           if(playWhenReady)
            {
                playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                player.setPlayWhenReady(false);
                lastPosition = player.getCurrentPosition();


                canResume=true;

                // Timers are cancelled before the saves, so no timer task runs after this pause's
                // rows are written.
                if (playbackTimer != null) {
                    playbackTimer.cancel();
                    playbackTimer=null;
                }

                if (secondTimer != null) {
                    secondTimer.cancel();
                    secondTimer=null;
                }
                if (positionTimer != null) {
                    positionTimer.cancel();
                    positionTimer=null;
                }

                if (syncTimer != null) {
                    syncTimer.cancel();
                    syncTimer=null;
                }
                if (updateTimer != null) {
                    updateTimer.cancel();
                    updateTimer=null;
                }
                // saveCurrentStatus runs before saveViewRecord on each pausing path; both use
                // todayDate and contentKey set by refreshState.
                saveCurrentStatus();
               saveViewRecord();

            }


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        try
        {
            // super.onBackPressed already finishes the activity; the cleanup below still runs
            // because finishing only schedules the teardown.
            super.onBackPressed();
            getIntent().removeExtra(PrefKeys.decodeText(""));
            // Release saves the position and resetPlayback clears it right away, so a new visit
            // starts from the beginning.
            releasePlayer();
            resetPlayback();
            if (playbackTimer != null) {
                playbackTimer.cancel();
                playbackTimer=null;
            }
            if (secondTimer != null) {
                secondTimer.cancel();
                secondTimer=null;
            }
            if (positionTimer != null) {
                positionTimer.cancel();
                positionTimer=null;
            }
            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer=null;
            }
            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer=null;
            }
            saveCurrentStatus();
            saveViewRecord();
            // Removes the PlaybackProgressSaver posted by startControls; the five-second checks
            // from scheduleProgressCheck use their own Handlers and are not removed here.
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
            }
            finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Applies the new speed and then closes the current progress period: the five timers are
     * cancelled, progress is saved with the new speed in the publishing record, and the same five
     * timers are started again, even while playback is paused.
     */
    public void applySpeed(float speed) {
        try
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            {
                speedSpinner.setVisibility(View.GONE);
                return;
            }
            speedSpinner.setVisibility(View.VISIBLE);
            playbackSpeed = speed;
            player.setPlaybackSpeed(speed);

            if (playbackTimer != null) {
                playbackTimer.cancel();
                playbackTimer=null;
            }
            if (secondTimer != null) {
                secondTimer.cancel();
                secondTimer=null;
            }
            if (positionTimer != null) {
                positionTimer.cancel();
                positionTimer=null;
            }
            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer=null;
            }
            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer=null;
            }

            saveCurrentStatus();
            saveViewRecord();
            startPositionTimer();
            startCheckTimer();
            startSecondTimer();
            startPeriodicTimer();
            startHeartbeat();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Same arithmetic as formatTime, formatted with the other set of patterns and separators;
     * 59,999 ms gives 0 h, 0 min and 59 s.
     */
    public String formatDuration(long time) {
        StringBuffer timeBuffer = new StringBuffer();

        int timeHours = (int) (time / 3600000);
        time = time % 3600000;

        int timeMinutes = (int) (time / 60000);
        int timeSeconds = (int) ((time % 60000) / 1000);

        timeBuffer.append(String.format(PrefKeys.decodeText(""), Integer.valueOf(timeHours))).append(StatsModel.decodeText("")).append(String.format(PrefKeys.decodeText(""), Integer.valueOf(timeMinutes))).append(StatsModel.decodeText("")).append(String.format(PrefKeys.decodeText(""), Integer.valueOf(timeSeconds)));
        return timeBuffer.toString();

    }
   /**
    * Posts AntMediaHideIndicatorRunnable after five seconds through a new Handler bound to the
    * calling thread's looper, so it must be called on a thread with a looper; the Handler is not
    * kept, so the post cannot be cancelled later.
    */
   public void scheduleProgressCheck() {
       Handler handler = new Handler();
       handler.postDelayed(new AntMediaHideIndicatorRunnable(this), 5000);
   }


    @Override
    protected void onResume() {
        try {
            super.onResume();
            surfaceView.setSecure(true);


            // isLoaded starts true and only preparePlayer clears it, so ProgressDialogTask runs
            // only on resumes after a player was set up and before isLoaded is set true again.
            if(!isLoaded) {
                if (isNetworkAvailable()) {
                    ProgressDialogTask progressDialogTask = new ProgressDialogTask(this);
                    progressDialogTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // Loads the stored limits for the current content and checks whether it may still be watched
    public void refreshState() {
        try
        {
            // Each limit field is cleared first, so values from an earlier check cannot satisfy
            // this one; viewedValue and allowedDevices are not in this list and keep earlier
            // values when their queries return nothing.
            recordId=0;
            courseId=0;
            playerStatus=0;
            sessionId =0;
            playerDevice=null;
            endDate=null;
            validWindow=false;
            totalView=0;
            viewCount=0;
            elapsedTime=0;
            rateValue1=null;
            videoDuration=0;
            rateValue=0;
            rate=0;
            permissionMode=0;
            allowedHours=0;
            watchAllowance=0;
            currentDate2=new Date();
            sessionWatched=0;
            labelValue=preferences.getString(PrefKeys.decodeText(""),null);
            currentDate=preferences.getString(StatsModel.decodeText(""),null);
            remainingHours=preferences.getLong(PrefKeys.decodeText(""),0);
            contentKey=preferences.getLong(StatsModel.decodeText(""),0);
            accountId=preferences.getLong(PrefKeys.decodeText(""),0);
            watchDuration1=preferences.getLong(StatsModel.decodeText(""),0);
            accessMode=preferences.getLong(PrefKeys.decodeText(""),0);
            lastSeenTime=preferences.getLong(StatsModel.decodeText(""),0);

            sessionDate2=new Date();
            // todayDate is also written into the rows saved later, so saves carry a date only
            // after this line has run.
            todayDate=new SimpleDateFormat(PrefKeys.decodeText(""), Locale.ENGLISH).format(sessionDate2);
            matchedRecords = database.findMediaRecords(contentKey, languageValue, categoryId);
            // When several rows match, each loop in this method keeps the last row's values; with
            // no rows the fields stay at their reset values.
            for (int i=0;i<matchedRecords.length;i++) {
                recordId = matchedRecords[i].getRecordId();
                playerStatus = matchedRecords[i].getPlayerStatus();
                sessionId = matchedRecords[i].getSessionId();
                permissionMode = matchedRecords[i].getPermissionMode();
                allowedHours = matchedRecords[i].getAllowedHours();
                courseId = matchedRecords[i].getCourseId();
                keyStatus = matchedRecords[i].getKeyStatus();
                allowedDevices = matchedRecords[i].getAllowedDevices();
                deviceType = matchedRecords[i].getDeviceType();
            }
            // commit writes synchronously, so the session id is stored before any later step reads
            // it.
            prefsEditor.putLong(StatsModel.decodeText(""),sessionId);
            prefsEditor.commit();
            // With no matching media record allowedDevices is still null here and the length call
            // throws into the outer catch, ending the check; an empty list skips everything below
            // without a message.
            if (allowedDevices.length() !=0) {
                String[] deviceArray = getResources().getStringArray(R.array.AllowedDevices_for);
                String[] valuesToCheck = allowedDevices.split(PrefKeys.decodeText(""));

                ArrayList<String> deviceList = new ArrayList<>(Arrays.asList(deviceArray));
                ArrayList<String> valuesList = new ArrayList<>(Arrays.asList(valuesToCheck));

                // Playback may continue when any name from the resource array also appears among
                // the split stored values: for an array of A and B and stored values C and B, B
                // matches.
                boolean anyMatch = false;
                for (String device : deviceList) {
                    if (valuesList.contains(device)) {
                        anyMatch = true;
                        break;
                    }
                }

                if (!anyMatch) {
                    allowedDevices=null;
                    FancyToast.makeText(getApplicationContext(),resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed),FancyToast.LENGTH_LONG,FancyToast.INFO,true).show();
                    return;
                }
                mediaRecords = database.findMediaRecordsByKey(contentKey, languageValue, categoryId, sessionId);
                for (int i=0;i<mediaRecords.length;i++) {
                    playerDevice = mediaRecords[i].getStartDate();
                    endDate = mediaRecords[i].getEndDate();
                    totalView = mediaRecords[i].getTotalViews();
                    rateValue1 = mediaRecords[i].getRateValue();
                    maxViews = mediaRecords[i].getMaxViews();
                }
                maxWatchDate=new Date();
                SimpleDateFormat format = new SimpleDateFormat(StatsModel.decodeText(""), Locale.ENGLISH);
                format.setTimeZone(TimeZone.getTimeZone(PrefKeys.decodeText("")));
                watchData = format.format(maxWatchDate);
                // Without a stored start date validWindow stays false, which later shows the
                // validity-expired message.
                if (playerDevice != null && !playerDevice.isEmpty()) {
                    playerDevice = playerDevice.replace(StatsModel.decodeText(""), PrefKeys.decodeText(""));
                    endDate = endDate.replace(StatsModel.decodeText(""), PrefKeys.decodeText(""));
                    simpleDateFormat = new SimpleDateFormat(StatsModel.decodeText(""), Locale.ENGLISH);
                    windowStartDate = simpleDateFormat.parse(playerDevice);
                    windowEndDate = simpleDateFormat.parse(endDate);
                    todayParsed=simpleDateFormat.parse(todayDate);
                    if (todayParsed.after(windowStartDate) && todayParsed.before(windowEndDate)) {
                        validWindow = true;
                    } else {
                        validWindow = false;
                    }
                }
                // Stats rows supply used views, the stored expiry text, peak watched seconds and
                // the extra views and rate; videoDuration takes the stored duration from
                // preferences, not from the row.
                statsSummaries = database.findStatsSummaries(contentKey, categoryId, sessionId, accountId);
                for (int i = 0; i < statsSummaries.length; i++) {
                    viewCount = statsSummaries[i].getCount();
                    expiryDateText = statsSummaries[i].getExpiryDate();
                    elapsedTime = statsSummaries[i].getPeak();
                    videoDuration = watchDuration1;
                    extraViews = statsSummaries[i].getExtraViews();
                    extraRate = statsSummaries[i].getExtraRate();
                }
                // A stored expiry date replaces the reset time in currentDate2, and maxWatchDate
                // is taken again as the present moment to compare it with.
                if (expiryDateText != null && !expiryDateText.isEmpty()) {
                    expiryDateText = expiryDateText.replace(PrefKeys.decodeText(""), StatsModel.decodeText(""));
                    currentDate2 = simpleDateFormat.parse(expiryDateText);
                    maxWatchDate = new Date();
                    currentDate2.before(maxWatchDate);
                }
                // viewedValue is the peak from loadStatsSummaries and is compared with the hour
                // allowance below.
                summaryRecords = database.loadStatsSummaries(contentKey, categoryId, sessionId, accountId);
                for (int i = 0; i < summaryRecords.length; i++) {
                    viewedValue = summaryRecords[i].getPeak();
                }
                if (videoDuration == 0) {
                    try {
                        videoDuration=(long) Math.round(watchDuration1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // An hour allowance adds a further limit: totalAllowed in seconds must exceed
                // viewedValue. For 2 hours totalAllowed is 7200, and with 1800 seconds viewed
                // watchAllowance is 5400, shown as 1 h 30 min 0 s.
                if (allowedHours != 0) {
                    totalAllowed = allowedHours * 3600;
                    watchAllowance = totalAllowed - viewedValue;



                    if (videoDuration != 0) {
                        // Allowed watch seconds are the rate text times the duration plus the
                        // extra rate times the duration: rate 2.5, extra 0.5 and 600 seconds give
                        // 1500 + 300 = 1800, and with 900 seconds watched rate is 900. A null rate
                        // text throws into the outer catch.
                        rateValue = (long) (Float.parseFloat(rateValue1) * videoDuration);


                        if (extraRate != 0) {
                            rateValue += (long) (extraRate * videoDuration);
                        }
                        if (extraViews != 0) {
                            totalView = totalView + extraViews;
                        }

                        rate = rateValue - elapsedTime;
                        currentDate2.before(maxWatchDate);
                        // Playback is offered only when the stored category matches the player
                        // status, the course matches the access mode, the window is valid, views
                        // and watch time remain, the hour allowance is not used up and the stored
                        // date is before now.
                        if ((categoryId == playerStatus) && (courseId == accessMode) && validWindow && (viewCount < totalView) && (elapsedTime < rateValue) && (viewedValue < totalAllowed) && currentDate2.before(maxWatchDate)) {
                            // Permission mode 2 also needs at least one transfer-stats row for
                            // this account and session.
                            if (permissionMode == 2) {
                                transferStats = database.findTransferStats(accountId, sessionId);
                                if (transferStats.length == 0) {
                                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Permission), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                    showValidationError(resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                            }
                            // Key status 1, 2, 4 and 5 each stop here with their own toast and no
                            // dialog.
                            if (keyStatus == 1) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Created), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            } else if (keyStatus == 2) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Open), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            } else if (keyStatus == 4) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Disabled), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            } else if (keyStatus == 5) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Expired), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            }


                            // Views left include extra views: 3 views plus 2 extra with 1 used
                            // leaves 4. This branch shows the remaining hour allowance, not the
                            // remaining watch time.
                            sessionWatched = totalView - viewCount;
                            long remainingTimeInSeconds = (long) watchAllowance;
                            long hours = remainingTimeInSeconds / 3600;
                            long minutes = (remainingTimeInSeconds % 3600) / 60;
                            long seconds = remainingTimeInSeconds % 60;


                            String formattedTime = hours + PrefKeys.decodeText("") + minutes + StatsModel.decodeText("") + seconds + PrefKeys.decodeText("");
                            // Built on localizedContext so the dialog follows the chosen language;
                            // it cannot be cancelled, so the positive button's listener is the
                            // only way forward.
                            AlertDialog.Builder builder = new AlertDialog.Builder(localizedContext);

                            builder.setMessage(resources.getString(R.string.AntVP_Activity_Time) + sessionWatched + resources.getString(R.string.AntVP_Activity_Views) + resources.getString(R.string.AntVP_Activity_Watch_Duration) + formattedTime).setCancelable(false).setPositiveButton(resources.getString(R.string.MainActivity_Ok), new PermissionDialogListener(this));
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            // Only the first failing limit is reported, in the order views, watch
                            // time, device date, hours, window; when only the category or course
                            // comparison failed, no branch matches and nothing is shown.
                            if (viewCount >= totalView) {
                                showValidationError(resources.getString(R.string.AntVP_Activity_Views_Completed));
                            } else if (elapsedTime >= rateValue) {
                                showValidationError(resources.getString(R.string.AntVP_Activity_Watch_Time_Completed));
                            } else if (maxWatchDate.before(currentDate2)) {
                                showValidationError(resources.getString(R.string.AntVP_Activity_Device_Date));
                            } else if (viewedValue >= totalAllowed) {
                                showValidationError(resources.getString(R.string.AntVP_Activity_Time_Completed));
                            } else if (!validWindow) {
                                showValidationError(resources.getString(R.string.AntVP_Activity_Validity_Expired));
                            }

                        }
                    }
                } else {
                    // Without an hour allowance the same checks run without the hour limit, and
                    // the dialog shows rate, the remaining watch seconds, as hours, minutes and
                    // seconds.
                    if (videoDuration != 0) {
                        rateValue = (long) (Float.parseFloat(rateValue1) * videoDuration);


                        if (extraRate != 0) {
                            rateValue += (long) (extraRate * videoDuration);
                        }
                        if (extraViews != 0) {
                            totalView = totalView + extraViews;
                        }

                        rate = rateValue - elapsedTime;
                        if ((categoryId == playerStatus) && (courseId == accessMode) && validWindow && (viewCount < totalView) && (elapsedTime < rateValue) && currentDate2.before(maxWatchDate)) {
                            if (permissionMode == 2) {
                                transferStats = database.findTransferStats(accountId, sessionId);
                                if (transferStats.length == 0) {
                                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Permission), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                    showValidationError(resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                            }
                            if (keyStatus == 1) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Created), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            } else if (keyStatus == 2) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Open), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            } else if (keyStatus == 4) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Disabled), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            } else if (keyStatus == 5) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Expired), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            }

                            sessionWatched = totalView - viewCount;
                            long remainingTimeInSeconds = (long) rate;
                            long hours = remainingTimeInSeconds / 3600;
                            long minutes = (remainingTimeInSeconds % 3600) / 60;
                            long seconds = remainingTimeInSeconds % 60;

                            String formattedTime = hours + StatsModel.decodeText("") + minutes + PrefKeys.decodeText("") + seconds + StatsModel.decodeText("");
                            AlertDialog.Builder builder = new AlertDialog.Builder(localizedContext);
                            // Here the button text comes from PrefKeys.decodeText instead of the
                            // resources, and the listener is AntMediaPermissionDialogListener.
                            builder.setMessage(resources.getString(R.string.AntVP_Activity_Time) + sessionWatched + resources.getString(R.string.AntVP_Activity_Views) + resources.getString(R.string.AntVP_Activity_Watch_Duration) + formattedTime).setCancelable(false).setPositiveButton(PrefKeys.decodeText(""), new AntMediaPermissionDialogListener(this));
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            // Same reporting order as the hour branch, minus the hour check.
                            if (viewCount >= totalView) {
                                showValidationError(resources.getString(R.string.AntVP_Activity_Views_Completed));
                                return;
                            } else if (elapsedTime >= rateValue) {
                                showValidationError(resources.getString(R.string.AntVP_Activity_Watch_Time_Completed));
                                return;
                            } else if (maxWatchDate.before(currentDate2)) {
                                showValidationError(resources.getString(R.string.AntVP_Activity_Device_Date));
                                return;
                            } else if (!validWindow) {
                                showValidationError(resources.getString(R.string.AntVP_Activity_Validity_Expired));
                                return;
                            }

                        }
                    }
                }
            }
        } catch (Exception e ) {
            // A parse, null or database failure ends the check with only a printed trace.
            e.printStackTrace();
        }
    }

    // Heuristic check of the build properties and files for emulator builds
    public boolean emulatorExecution() {
        // check is the result returned when any step throws.
        boolean check = false;
        try {
            check = (Build.FINGERPRINT.contains(StatsModel.decodeText("")) || Build.FINGERPRINT.contains(PrefKeys.decodeText("")) || Build.FINGERPRINT.contains(StatsModel.decodeText("")) || Build.FINGERPRINT.contains(PrefKeys.decodeText("")));

            check = (Build.FINGERPRINT.startsWith(StatsModel.decodeText("")) || Build.FINGERPRINT.startsWith(PrefKeys.decodeText("")) || Build.MODEL.contains("") || Build.MODEL.contains(StatsModel.decodeText("")) || Build.MODEL.contains(PrefKeys.decodeText("")) || Build.MANUFACTURER.contains(StatsModel.decodeText("")));

            // Stages return true at the first hit: fingerprint, model and manufacturer substrings,
            // then a lower-cased join of eight build fields, then brand, device, product and
            // hardware patterns, and finally a file test on external storage.
            if (check) {
                return true;
            } else {
                // Lower-casing the joined fields makes this stage case-insensitive.
                String combined = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase();

                if (combined.contains(PrefKeys.decodeText("")) || combined.contains(StatsModel.decodeText("")) || combined.contains(PrefKeys.decodeText("")) || combined.contains(StatsModel.decodeText("")) || combined.contains(PrefKeys.decodeText("")) || combined.contains(StatsModel.decodeText("")) || combined.contains(PrefKeys.decodeText("")) || combined.contains(StatsModel.decodeText(""))) {
                    return true;
                } else {
                    check |= (Build.BRAND.startsWith(PrefKeys.decodeText("")) && Build.DEVICE.startsWith(StatsModel.decodeText("")));
                    check |= Build.PRODUCT.equals(PrefKeys.decodeText("")) || Build.PRODUCT.contains(StatsModel.decodeText("")) || Build.PRODUCT.contains(PrefKeys.decodeText(""));
                    check |= (StatsModel.decodeText("").equals(Build.HARDWARE));

                    if (check) {
                        return true;
                    } else {
                        check |= "".equals(Build.PRODUCT);
                    }

                    // Returns true when the file exists under the external storage directory or
                    // when any earlier flag in this stage was set.
                    return new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + PrefKeys.decodeText("") + File.separatorChar + StatsModel.decodeText("")).exists() || check;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return check;
    }


    /**
     * Non-cancelable dialog with a single negative button handled by AntMediaExitDialogListener;
     * onCreate shows it just before returning early.
     */
    public void showMessageDialog(String message) {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(message).setCancelable(false).setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new AntMediaExitDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void showValidationError(String message) {
        try
        {
            // Clears the same limit fields as refreshState so a later check starts clean;
            // categoryId is kept because the subscription lookup below needs it.
            recordId=0;
            courseId=0;
            playerStatus=0;
            sessionId=0;
            playerDevice=null;
            endDate=null;
            validWindow=false;
            totalView=0;
            viewCount=0;
            elapsedTime=0;
            rateValue1=null;
            videoDuration=0;
            rateValue=0;
            rate=0;
            permissionMode=0;
            allowedHours=0;
            watchAllowance=0;
            currentDate2=new Date();
            // Light-themed dialog that cannot be cancelled; only its two buttons, handled by
            // DismissFinishClickListener and HomeNavigateClickListener, lead anywhere.
            validationDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            validationDialog.setCancelable(false);
            validationDialog.setContentView(R.layout.validation_dialog);
            validationErrorText = validationDialog.findViewById(R.id.validation_err);
            validationErrorText.setText(message);
            sublistView = validationDialog.findViewById(R.id.sublist);
            long userAccount=preferences.getLong(StatsModel.decodeText(""),0);
            long courseKey=preferences.getLong(PrefKeys.decodeText(""),0);
            subscriptions = database.findSubscriptions(categoryId,userAccount,courseKey);

            // The history list is shown only when subscription rows exist; each row becomes one
            // map of strings for HistoryAdapter.
            if((subscriptions.length != 0)) {
                sublistView.setVisibility(View.VISIBLE);
                ArrayList<HashMap<String, String>> mediaList = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < subscriptions.length; i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    String userName=preferences.getString(StatsModel.decodeText(""),null);
                    String startDate = subscriptions[i].getStartDate();
                    String expiryDate = subscriptions[i].getEndDate();

                    long totalViews = subscriptions[i].getViews();
                    long extraViewCount = subscriptions[i].getExtraViews();
                    // Extra views are added to the row's total, as refreshState does.
                    if (extraViewCount != 0) {
                        totalViews = totalViews + extraViewCount;
                    }
                    String rateText = subscriptions[i].getRateValue();
                    int durationValue = subscriptions[i].getDuration();
                    double watchedTime = subscriptions[i].getWatchedTime();
                    long usedViews = subscriptions[i].getViewCount();
                    // Allowed time per subscription is the rate text times the duration, plus the
                    // extra rate times the duration when an extra rate is present and non-zero:
                    // rate 1.5 and extra 0.5 over 1200 seconds give 1800 + 600 = 2400.
                    long allowedTime = (long) (Float.parseFloat(rateText) * durationValue);
                    String extraValue = subscriptions[i].getExtraRate();


                    if (!(extraValue == null || extraValue.isEmpty() || extraValue.matches(""))) {
                        float extraFactor = Float.parseFloat(extraValue);
                        if (!(extraFactor == 0)) {
                            allowedTime = allowedTime + (long) (extraFactor * durationValue);
                        }
                    }
                    long remainingTime = subscriptions[i].getRemainingTime();



                    map.put(PrefKeys.decodeText(""), startDate);
                    map.put(StatsModel.decodeText(""), userName);
                    map.put(PrefKeys.decodeText(""), expiryDate);
                    map.put(StatsModel.decodeText(""), "" + totalViews);
                    map.put(PrefKeys.decodeText(""), "" + usedViews);
                    map.put(StatsModel.decodeText(""), "" + allowedTime);
                    map.put(PrefKeys.decodeText(""), "" + watchedTime);
                    map.put(StatsModel.decodeText(""), "" + remainingTime);
                    mediaList.add(map);
                }
                HistoryAdapter adapter = new HistoryAdapter(this, mediaList);
                sublistView.setAdapter(adapter);

            } else {
                sublistView.setVisibility(View.GONE);
            }
            Button loginButton = validationDialog.findViewById(R.id.login_btn);
            Button cancelButton = validationDialog.findViewById(R.id.cancel_btn);
            cancelButton.setOnClickListener(new DismissFinishClickListener(this));
            loginButton.setOnClickListener(new HomeNavigateClickListener(this));
            validationDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public void saveViewRecord() {
        try {


            // Opens its own helper rather than using the database field.
            DatabaseHelper databaseHelper = new DatabaseHelper(this);
            languageValue = preferences.getString(PrefKeys.decodeText(""), null);
            // The local accountId shadows the field; both go into the lookup, the local one is
            // cast to int for setViews and the field goes to setAccount.
            long accountId = preferences.getLong(StatsModel.decodeText(""), 0);
            categoryId = preferences.getLong(PrefKeys.decodeText(""), 0);
            long currentTime = preferences.getLong(StatsModel.decodeText(""), 0);
            sessionRecords1 = databaseHelper.findSessionRecordsFull(accessMode, accountId, categoryId, currentTime, this.accountId, languageValue);
            // Only the last matching row's total is kept; with no rows parentId keeps the value
            // left by the previous call, which is 0 after a successful insert.
            for (int i = 0; i < sessionRecords1.length; i++) {
                parentId = sessionRecords1[i].getTotalSeconds();
            }
            // Each insert carries a running total: a last row of 120 seconds plus 30 pending
            // seconds is written as 150.
            double totalTime = parentId + pendingSeconds;
            SessionRecord sessionRecord = new SessionRecord();
            sessionRecord.setTotalSeconds(totalTime);
            sessionRecord.setStartDate(todayDate);
            sessionRecord.setEndDate(todayDate);
            sessionRecord.setCategoryId(categoryId);
            sessionRecord.setViews((int) accountId);
            sessionRecord.setWatched(currentTime);
            sessionRecord.setUserId(categoryId);
            sessionRecord.setDuration(contentKey);
            sessionRecord.setExpiry(lastSeenTime);
            sessionRecord.setSession(accessMode);
            sessionRecord.setLabel(languageValue);
            sessionRecord.setAccount(this.accountId);
            databaseHelper.insertSessionRecord(sessionRecord);
            // Counters are cleared only after a successful insert; on failure they stay, to be
            // added at the next save, and an error dialog shows the exception message.
            pendingSeconds = 0;
            parentId = 0;

        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }


    public void fetchRemoteText() {
        try
        {
            // The wait dialog is shown on the main thread and stays up while the upload chain
            // runs; the user cannot cancel it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(resources.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Thread(() -> {
                try {
                    try {
                        // Reads the response through a Scanner with a custom delimiter and keeps
                        // the first token in remoteText, a field written from this worker thread.
                        Scanner s = new Scanner(new URL(PrefKeys.decodeText("")).openStream(), "").useDelimiter(StatsModel.decodeText(""));
                        // An empty response makes next throw, which the outer catch absorbs,
                        // leaving remoteText unchanged.
                        remoteText = s.next();
                        System.out.println(PrefKeys.decodeText("") + remoteText);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // uploadWatchLogs runs on the main thread whether or not the fetch succeeded, so
                // remoteText may still be null when it is sent.
                runOnUiThread(this::uploadWatchLogs);
            }).start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets the process-wide default locale and returns a new context whose configuration uses that
     * locale and its layout direction; the returned context, not the passed one, is what callers
     * use for localized resources.
     */
    public Context createLocalizedContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return context.createConfigurationContext(config);
    }
    public void uploadSessionLogs() {
        try {
            // Preferences are read on the calling thread and captured by the worker as effectively
            // final locals.
            long accountId = preferences.getLong(PrefKeys.decodeText(""), 0);
            long currentTime = preferences.getLong(StatsModel.decodeText(""), 0);
            long categoryId = preferences.getLong(PrefKeys.decodeText(""), 0);
            String label = preferences.getString(StatsModel.decodeText(""), null);
            try {
                new Thread(() -> {
                    try {

                        // Nothing is sent when no pending rows are counted for this time, account,
                        // category and label, but the delayed runnable below is still posted.
                        if (database.countPendingRecords(currentTime, accountId, categoryId, label) != 0) {

                            Date currentDate = new Date();
                            SimpleDateFormat format = new SimpleDateFormat(PrefKeys.decodeText(""), Locale.ENGLISH);
                            format.setTimeZone(TimeZone.getTimeZone(StatsModel.decodeText("")));

                            // watchData and sessionRecords are fields written from this worker
                            // thread; the timestamp is formatted in a fixed time zone and shared
                            // by every row of this batch.
                            watchData = format.format(currentDate);
                            sessionRecords = database.findSessionRecords(0, currentTime, categoryId, label, accountId);
                            if (sessionRecords.length >= 1) {
                                JSONArray jsonArray = new JSONArray();
                                // One JSON object per session row; deviceInfo, remoteText and uuid
                                // are the same in every row.
                                for (int i = 0; i < sessionRecords.length; i++) {
                                    sessionRecords[i].getSyncStatus();
                                    long lWatchTime = sessionRecords[i].getUserId();
                                    sessionRecords[i].getSession();
                                    long loginTime = sessionRecords[i].getRecordId();
                                    long accountId1 = sessionRecords[i].getAccountId();
                                    String userLabel = sessionRecords[i].getStartDate();
                                    long userGroupId = sessionRecords[i].getGroupId();
                                    String transactionTime = sessionRecords[i].getTransactionTime();
                                    long userId = sessionRecords[i].getExpiry();
                                    double startDuration = sessionRecords[i].getTotalSeconds();
                                    long watchTime = sessionRecords[i].getWatchTime();
                                    long timeDuration = sessionRecords[i].getWatched();

                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put(PrefKeys.decodeText(""), loginTime);
                                    jsonObject.put(StatsModel.decodeText(""), JSONObject.NULL);
                                    jsonObject.put(PrefKeys.decodeText(""), lWatchTime);
                                    jsonObject.put(StatsModel.decodeText(""), accountId1);
                                    jsonObject.put(PrefKeys.decodeText(""), watchTime);
                                    jsonObject.put(StatsModel.decodeText(""), userGroupId);
                                    jsonObject.put(PrefKeys.decodeText(""), userLabel);
                                    jsonObject.put(StatsModel.decodeText(""), transactionTime);
                                    jsonObject.put(PrefKeys.decodeText(""), startDuration);
                                    jsonObject.put(StatsModel.decodeText(""), PrefKeys.decodeText(""));
                                    jsonObject.put(StatsModel.decodeText(""), watchData);
                                    jsonObject.put(PrefKeys.decodeText(""), userId);
                                    jsonObject.put(StatsModel.decodeText(""), timeDuration);
                                    jsonObject.put(PrefKeys.decodeText(""), deviceInfo);
                                    jsonObject.put(StatsModel.decodeText(""), remoteText);
                                    jsonObject.put(PrefKeys.decodeText(""), uuid);
                                    jsonObject.put(StatsModel.decodeText(""), PrefKeys.decodeText(""));
                                    jsonObject.put(StatsModel.decodeText(""), PrefKeys.decodeText(""));
                                    jsonArray.put(jsonObject);
                                }

                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put(StatsModel.decodeText(""), jsonArray);

                                // The auth value is a prefix joined to the stored key; a missing
                                // key appears as the text null.
                                String uniqueKey = preferences.getString(PrefKeys.decodeText(""), null);
                                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                                // Five-minute connect and read timeouts leave room for slow
                                // uploads.
                                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                                httpClient.readTimeout(5, TimeUnit.MINUTES);
                                OkHttpClient client = httpClient.build();
                                Retrofit retrofit = new Retrofit.Builder()
                                        .baseUrl("")

                                        .addConverterFactory(ScalarsConverterFactory.create())
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .client(client)
                                        .build();
                                ApiService service = retrofit.create(ApiService.class);
                                Call<String> call = service.insertBulkAnalyticsLog2(jsonObject.toString(), StatsModel.decodeText("")+uniqueKey);
                                // enqueue returns at once and AntMediaResponseCallback handles the
                                // reply later, so the seven-second post below does not wait for
                                // the response.
                                call.enqueue(new AntMediaResponseCallback(this));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Posted through the main-thread handler because this worker thread has no
                    // looper.
                    runOnUiThread(() -> {
                        handler.postDelayed(new DismissDialogAndFinishRunnable(this), 7000);

                    });
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * schedule with a period is fixed-delay: DisplayMonitorTask runs at once and then 30 seconds
     * after each run. Timer runs its tasks on its own background thread, so view work in a task
     * has to be handed to the main thread.
     */
    public void startPeriodicTimer() {
        try
        {
            // Assigning a new Timer drops the reference to any previous one, so callers cancel the
            // old timer first, as applySpeed does.
            syncTimer = new Timer();
            DisplayMonitorTask task = new DisplayMonitorTask(this);
            syncTimer.schedule( task, 0, 30000);
        }
        catch (Exception e)
        {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }
    public void startControls() {
        try {
            // Starting a session clears the views-left count shown in the start dialog.
            sessionWatched = 0;
            scheduleProgressCheck();
            // The heartbeat timer starts on every call, even when no resume follows.
            startHeartbeat();

            // Resumes only after a pause has set canResume and while isLoaded is true.
            if (canResume && isLoaded) {
                if (isNetworkAvailable()) {
                    ResumeLoadTask resumeLoadTask = new ResumeLoadTask(this);
                    resumeLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
                // PlaybackProgressSaver runs 50 seconds later even when the network check failed;
                // onBackPressed removes it.
                timeoutHandler.postDelayed(new PlaybackProgressSaver(this), 50000);
            }

        } catch (Exception | OutOfMemoryError e) {
            // OutOfMemoryError is caught together with exceptions, so an allocation failure here
            // only prints a trace.
            e.printStackTrace();
        }
    }



    /**
     * Unlike onPause it pauses even when the player was not playing, purges each timer's queue
     * after cancelling, and ends by showing the non-cancelable screen-cast dialog.
     */
    public void pausePlayback() {
        try {

            playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
            playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);
            // lastPosition is read after setPlayWhenReady(false).
            lastPosition = player.getCurrentPosition();



            canResume=true;

            if (playbackTimer != null) {
                playbackTimer.cancel();
                playbackTimer.purge();
                playbackTimer=null;
            }

            if (secondTimer != null) {
                secondTimer.cancel();
                secondTimer.purge();
                secondTimer=null;
            }
            if (positionTimer != null) {
                positionTimer.cancel();
                positionTimer.purge();
                positionTimer=null;
            }
            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer.purge();
                syncTimer=null;
            }
            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer.purge();
                updateTimer=null;
            }
            saveCurrentStatus();
            saveViewRecord();
            showScreenCastDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onDestroy() {
      // Releases the player before the framework teardown; release also stores the last position
      // in the fields.
      try
      {
          releasePlayer();
          super.onDestroy();
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }
    }


    /**
     * Saves the code with apply, which writes in the background, and pushes the locale into the
     * base context's resources through updateConfiguration. It depends on prefsEditor, so it must
     * not run before onCreate assigns it; otherwise the catch swallows the failure and no locale
     * is applied.
     */
    public void setAppLanguage(String languageCode1) {
        try {
            Resources croatian = getResources();
            currentLocale = new Locale(languageCode1);
            prefsEditor.putString(PrefKeys.decodeText(""), languageCode1);
            prefsEditor.apply();
            Configuration configuration = croatian.getConfiguration();
            configuration.setLocale(currentLocale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void saveCurrentStatus() {
        try {
            Date currentDate1 = new Date();
            // timeDate is the moment of this save and tags both the publishing record and the
            // summary.
            String timeDate = new SimpleDateFormat(PrefKeys.decodeText(""), Locale.ENGLISH).format(currentDate1);
            DatabaseHelper databaseHelper = new DatabaseHelper(this);
            long viewed = preferences.getLong(StatsModel.decodeText(""), 0);
            categoryId = preferences.getLong(PrefKeys.decodeText(""), 0);
            languageValue=preferences.getString(StatsModel.decodeText(""),null);
            // The lookup uses contentKey and accountId from refreshState, with the category and
            // label re-read from preferences.
            recordItems =databaseHelper.findPublishingRecordsFor(contentKey, languageValue, viewed, accountId, categoryId);
            // recordedDelta keeps the last row's delta; with no rows it keeps whatever value it
            // held before.
            for (int i = 0; i < recordItems.length; i++) {
                recordedDelta = recordItems[i].getDelta();

            }

            // A last delta of 300 seconds plus 15 pending seconds gives a new record with 315.
            double totalTime = recordedDelta + pendingDelta;
            PublishingRecord publishingRecord = new PublishingRecord();
            publishingRecord.setUserId(contentKey);
            publishingRecord.setDelta(totalTime);
            publishingRecord.setStartDate(todayDate);
            publishingRecord.setCategoryId(categoryId);
            publishingRecord.setLimit(lastSeenTime);
            publishingRecord.setChannel(viewed);
            publishingRecord.setCourse(categoryId);
            publishingRecord.setAccess(accessMode);
            publishingRecord.setLabel(languageValue);
            publishingRecord.setRate(maxViews);
            // The current playback speed is stored as the record's flag.
            publishingRecord.setFlag(playbackSpeed);
            publishingRecord.setTag(timeDate);
            publishingRecord.setPlayer(accountId);
            // The summary total is the database sum for this content plus the same pending delta,
            // so the pending seconds count once in each record.
            double totalWatchTime = databaseHelper.getTotalWatchTime(viewed, categoryId, contentKey, accountId) + pendingDelta;
            StatsSummary statsSummary = new StatsSummary();
            statsSummary.setViewed(viewed);
            statsSummary.setContentKey(contentKey);
            statsSummary.setCategoryId(categoryId);
            statsSummary.setAccountId(accountId);
            statsSummary.setWatchTime(totalWatchTime);
            statsSummary.setDate(timeDate);
            // Both objects are handed to one helper call.
            databaseHelper.saveRecordAndSummary(publishingRecord, statsSummary);
            // Cleared only after saveRecordAndSummary returns; a failure keeps the pending delta
            // for the next save and shows the exception message.
            pendingDelta = 0;


        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Runs UiRefreshTask on playbackTimer one second after start and then every second at a fixed
     * rate, so delayed runs are caught up in quick succession.
     */
    public void startPositionTimer() {
        try
        {
            playbackTimer = new Timer();
            UiRefreshTask task = new UiRefreshTask(this);
            playbackTimer.scheduleAtFixedRate(task, 1000, 1000);
        }
        catch (Exception e)
        {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Non-cancelable dialog whose close button, handled by FinishClickListener3, is its only exit;
     * pausePlayback shows it after saving.
     */
    public void showScreenCastDialog() {
        try {
                screenCastDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                screenCastDialog.setCancelable(false);
                screenCastDialog.setContentView(R.layout.screen_cast_dialog);
                Button closebutton = screenCastDialog.findViewById(R.id.cancel_);
                closebutton.setOnClickListener(new FinishClickListener3(this));
                screenCastDialog.show();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

  /**
   * Same dialog as showMessageDialog with DialogDismissListener2 on the negative button; the save
   * and timer-start methods pass exception messages here, and such a message may be null.
   */
  public void showErrorDialog(String remoteMessage) {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(remoteMessage).setCancelable(false).setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogDismissListener2(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Runs ProgressTimerTask2 on positionTimer one second after start and then every second at a
     * fixed rate.
     */
    public void startSecondTimer() {
        try
        {
            positionTimer = new Timer();
            ProgressTimerTask2 task = new ProgressTimerTask2(this);
            positionTimer.scheduleAtFixedRate(task, 1000, 1000);
        }
        catch (Exception e)
        {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }
 /**
  * Stores the code under a second preference key, then localizes: from Android 7.0 (API 24) a new
  * configuration context is returned; before that the given context's resources are updated in
  * place and the same context is returned.
  */
 public Context changeLanguage(Context context, String languageCode1) {
        String selectedLanguageCode = languageCode1;
        prefsEditor.putString(StatsModel.decodeText(""), selectedLanguageCode);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, selectedLanguageCode);
        } else {
            return applyLocale(context, selectedLanguageCode);
        }
    }

    /**
     * Path for releases before API 24, using the locale field and updateConfiguration; layout
     * direction is set only from API 17.
     */
    public Context applyLocale(Context context, String languageCode1) {
        Locale locale = new Locale(languageCode1);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
    public void uploadWatchLogs() {
        try
        {
            new Thread(() -> {
                try
                {
                    // Reads the account id inside the worker, while uploadSessionLogs reads its
                    // preferences before starting its thread.
                    long accountId = preferences.getLong(PrefKeys.decodeText(""), 0);
                    try {
                        publishingRecords = database.findPublishingRecords(accountId);
                        if (publishingRecords.length >= 1) {
                            try {
                                JSONArray jsonArray = new JSONArray();
                                for (int i = 0; i < publishingRecords.length; i++) {
                                    publishingRecords[i].getSyncStatus();
                                    long timeSpent = publishingRecords[i].getRecordId();
                                    publishingRecords[i].getCreatedDate();
                                    publishingRecords[i].getUpdatedDate();
                                    long accountNew = publishingRecords[i].getAccountId();
                                    publishingRecords[i].getTag();
                                    long videoId = publishingRecords[i].getPlayer();
                                    long accessCode = publishingRecords[i].getAccessCode();
                                    double remainingSeconds = publishingRecords[i].getDelta();
                                    publishingRecords[i].getUserId();
                                    publishingRecords[i].getSpeed();
                                    String otp = publishingRecords[i].getStartTime();
                                    if (otp == null || otp.isEmpty() || otp.matches("")) {
                                        String sessionRemarks1 = publishingRecords[i].getEndTime();
                                        if (sessionRemarks1 != null && !sessionRemarks1.isEmpty() && !sessionRemarks1.matches("")) {
                                            publishingRecords[i].getEndTime();
                                        } else {
                                            Date updatedTime1 = new Date();
                                            new SimpleDateFormat(StatsModel.decodeText(""), Locale.ENGLISH).format(updatedTime1);
                                        }
                                    }

                                    String timeRange = publishingRecords[i].getEndTime();
                                    if (timeRange == null || timeRange.isEmpty() || timeRange.matches("")) {
                                        Date updatedTime1 = new Date();
                                        new SimpleDateFormat(PrefKeys.decodeText(""), Locale.ENGLISH).format(updatedTime1);
                                    }
                                    publishingRecords[i].getPlayer();
                                    publishingRecords[i].getDisplayTimes();
                                    long displayKey = publishingRecords[i].getDisplayKey();
                                    long sessionAccount = publishingRecords[i].getCourse();
                                    publishingRecords[i].getSessionCount();
                                    publishingRecords[i].getRemarks();
                                    publishingRecords[i].getCreationTime();
                                    String remainingPercentage = publishingRecords[i].getPercentage();
                                    String uid1 = publishingRecords[i].getLabel();

                                    JSONObject jsonObject = new JSONObject();
                                    // Each row object carries this instance's uuid together with
                                    // record id, account, display key, course, player, access
                                    // code, delta, percentage and label.
                                    jsonObject.put(StatsModel.decodeText(""), uuid);
                                    jsonObject.put(PrefKeys.decodeText(""), timeSpent);
                                    jsonObject.put(StatsModel.decodeText(""), accountNew);
                                    jsonObject.put(PrefKeys.decodeText(""), displayKey);
                                    jsonObject.put(StatsModel.decodeText(""), sessionAccount);
                                    jsonObject.put(PrefKeys.decodeText(""), videoId);
                                    jsonObject.put(StatsModel.decodeText(""), accessCode);
                                    jsonObject.put(PrefKeys.decodeText(""), remainingSeconds);
                                    jsonObject.put(StatsModel.decodeText(""), remainingPercentage);
                                    jsonObject.put(PrefKeys.decodeText(""), uid1);
                                    jsonArray.put(jsonObject);
                                }
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put(StatsModel.decodeText(""), jsonArray);
                                String uniqueKey = preferences.getString(PrefKeys.decodeText(""), null);
                                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                                httpClient.readTimeout(5, TimeUnit.MINUTES);
                                OkHttpClient client = httpClient.build();
                                Retrofit retrofit = new Retrofit.Builder()
                                        .baseUrl("")
                                        .addConverterFactory(ScalarsConverterFactory.create())
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .client(client)
                                        .build();
                                ApiService service = retrofit.create(ApiService.class);
                                // Same client setup and auth value as uploadSessionLogs;
                                // AntMediaStatusCallback handles the reply.
                                Call<String> call = service.insertBulkAnalyticsDetails2(jsonObject.toString(), StatsModel.decodeText("") + uniqueKey);
                                call.enqueue(new AntMediaStatusCallback(this));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // uploadSessionLogs follows on the main thread whether or not this upload was
                // queued.
                runOnUiThread(this::uploadSessionLogs);
            }).start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Non-cancelable dialog with one button, handled by ResendOtpClickListener.
     */
    public void showResendOtpDialog() {
        try
        {
            otpDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            otpDialog.setCancelable(false);
            otpDialog.setContentView(R.layout.resend_otp);
            Button regenerateButton = otpDialog.findViewById(R.id.login_btn1);
            regenerateButton.setOnClickListener(new ResendOtpClickListener(this));
            otpDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Runs UiTimerTask on secondTimer one second after start and then every second at a fixed
     * rate.
     */
    public void startCheckTimer() {
        try
        {
            secondTimer = new Timer();
            UiTimerTask task = new UiTimerTask(this);
            secondTimer.scheduleAtFixedRate(task, 1000, 1000);
        }
        catch (Exception e)
        {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }




    /**
     * Runs RandomPositionTimerTask on updateTimer after one second and then every three seconds; a
     * failure here is only printed, unlike the other timer starters, which show the error dialog.
     */
    public void startHeartbeat() {
        try
        {
            updateTimer = new Timer();
            RandomPositionTimerTask task = new RandomPositionTimerTask(this);
            updateTimer.scheduleAtFixedRate(task, 1000, 3000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
