/*
 * Gates and plays paid HLS video content: before any stream starts, locally stored purchase,
 * validity-window, view-count and watch-time records are checked, and the user gets either a
 * resume dialog or a validation dialog explaining the refusal. onCreate loads user and content
 * identifiers from SharedPreferences, applies the chosen locale, tags Crashlytics, builds the
 * watermark text and binds every control listener before calling initPlayback. Stream paths become
 * Retrofit download requests, optionally after being turned into short-lived S3 presigned URLs; a
 * vault-backed branch instead rewrites a local file and relaunches the activity. While playing,
 * several java.util.Timers run; pausing, changing speed, leaving or going to the background
 * cancels them and writes the accumulated watch and session totals through recordView and
 * saveStats. Much of the state is package-visible because separate listener, timer-task and
 * callback classes are constructed with this activity and work on its fields.
 */
package com.drabevan.sarda.VOD;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.HttpMethod;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.R;
import com.drabevan.sarda.Activities.RootUtil;
import com.drabevan.sarda.Models.ContentInfo;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.Models.RioLiveSettings;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.Models.ValidityRecord;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.adapters.HistoryAdapter;
import com.drabevan.sarda.database.DatabaseHelper;
import com.drabevan.sarda.media.AesCrypto;
import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfPageBuilder;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class LiveVideoPlayerActivity extends AppCompatActivity {
    public static final int REQUEST_SKIP = 200;
    /**
     * Static, so every instance of this activity writes and reads the same reference; onCreate
     * assigns it and startPlayback and showControls change its visibility.
     */
    public static RelativeLayout controlsLayout;
    private static final String EMPTY = "";
    public static final String EMPTY_TEXT = "";
    public ImageView playPauseButton;
    Button continueButton;
    View startControlLayout;
    /**
     * Set in initPlayback as maxWatchTime minus watchedTime, in seconds of video, and shown as
     * hours, minutes and seconds in the resume dialog when the purchase has no hour cap.
     */
    double remainingWatchTime;
    Timer saveTimer;
    /**
     * Set in initPlayback as allowedSeconds minus totalTime when the purchase carries an hour cap;
     * that branch shows this value, not remainingWatchTime, in the resume dialog.
     */
    double remainingSeconds;
    PublishingRecord[] publishingRecords;
    Timer viewTimer;
    long batchId;
    String validityStart;
    Resources localizedResources;
    StatsSummary[] summaryRecords;
    /**
     * Taken from the last play record, then raised by bonusViews when that is nonzero;
     * viewsWatched must stay below it for playback to be offered.
     */
    long viewLimit;
    long allowedHours;
    Button settingsButton;
    double totalTime;
    Timer watchTimer;
    long orderId;
    /**
     * Watch time from the last view-stats row; compared with maxWatchTime, and both the gate and
     * the remaining-time figure depend on it.
     */
    double watchedTime;
    Dialog developerDialog;
    long viewsWatched;
    Timer validationTimer;
    double previousWatchTime;
    Button speedButton;
    ContentInfo[] contents;
    View speedSheetView;
    ProgressDialog statusDialog;
    DatabaseHelper repository;
    boolean emulatorDetected;
    Button previousButton;
    MediaRecord[] purchases;
    String streamUrl;
    ListView validityListView;
    String categoryName;
    ValidityRecord[] validityRecords;
    String contentName;
    public ImageView forwardButton;
    DefaultTrackSelector trackSelector;
    long topicId;
    StatsSummary[] viewStats;
    Button retryButton;
    Dialog messageDialog;
    public Locale locale;
    /**
     * Player position captured whenever playback is paused or the seek bar is moved while paused.
     */
    long pausedPosition;
    Dialog noticeDialog;
    TextView validationError;
    String batchName;
    String userName;
    String displayName;
    public CBFSStorageStream vaultStream;
    String sessionStartTime;
    boolean castingActive;
    public LinearLayout controlsContainer;
    ProgressDialog pendingDialog;
    String allowedDevices;
    Dialog validationDialog;
    FirebaseCrashlytics crashlytics;
    public ImageView stopButton;
    Date sessionStartDate;
    Timer streamTimer;
    double watchedMinutes;
    Cbvault vault;
    String profileName;
    String deviceInfo;
    BottomSheetDialog speedSheet;
    long durationSeconds;
    long purchaseInstituteId;
    /**
     * Position paired with resumeWindow; C.TIME_UNSET when the current item was not seekable at
     * release time.
     */
    private long resumePosition;
    BottomSheetDialog speedSelectSheet;
    long chapterId;
    public SeekBar seekBar;
    String sessionToken;
    long lastUpdateTime;
    Dialog errorDialog;
    SessionRecord[] pendingSessions;
    CBFSStorageStream rootStream;
    long contentId;
    String contactEmail;
    String viewRatio;
    TextView categoryNameView;
    Button backButton;
    /**
     * Copied from the last purchase row; initPlayback refuses to go on for 1, 2, 4 and 5, and the
     * resume and replay paths act only for 3 or 0.
     */
    public int keyStatus;
    double previousSessionTime;
    long packageId;
    long instituteId;
    StatsSummary[] timeStats;
    RioLiveSettings[] settings;
    /**
     * Copied from the last purchase row; only 1 and 2 are handled, and 2 additionally requires
     * rows from getContentPermissions for this content and subscription.
     */
    long accessType;
    String cachedKey;
    String utcDateTime;
    private Context context;
    float scaleFactor;
    public String sessionId;
    String contentTitle;
    String tokenValue;
    ProgressDialog loadingDialog;
    long subscriptionId;
    long elapsedTime;
    Spinner speedSpinner;
    String formattedCode;
    Dialog screenCastDialog;
    SessionRecord[] sessionRecords;
    String sessionUUID;
    public boolean isFullscreen;
    long activeDeviceId;
    DateFormat dateParser;
    SharedPreferences preferences;
    long deviceId;
    Dialog resumeDialog;
    DataSource.Factory dataSourceFactory;
    TextView myText;
    boolean ended;
    String videoFilePath;
    int playMode;
    /**
     * Allowed watch seconds: viewRatio times durationSeconds, plus bonusRatio times
     * durationSeconds when that ratio is nonzero, truncated to long at each step.
     */
    long maxWatchTime;
    long subjectId;
    String language;
    long purchaseUserId;
    MediaRecord[] playRecords;
    /**
     * Media item index for the next player; C.INDEX_UNSET means startPlayback and startStream skip
     * the windowed seek.
     */
    private int resumeWindow;
    public TelephonyManager telephonyManager;
    PublishingRecord[] oldRecords;
    HlsMediaSource mediaSource;
    long userId;
    public TextView finalTimeText;
    public TextView startTimeText;
    long videoDuration;
    public ImageView backwardButton;
    long allowedSeconds;
    Date currentDate;
    Dialog otpDialog;
    int deviceLimit;
    double bonusRatio;
    String organizationName;
    ProgressDialog progressDialog;
    String validityEnd;
    long courseId;
    long bonusViews;
    PublishingRecord[] existingLogs;
    String deviceModel;
    SurfaceView surfaceView;
    ExoPlayer player;
    View speedSelectView;
    SharedPreferences.Editor preferencesEditor;
    ImageView fullscreenIcon;
    long duration;
    int durationInitialized;
    boolean seeking;
    // read and reset by the watch-limit check (UiThreadRunnable)
    long startTime;
    StatsSummary[] viewRecords;
    double viewTotal;
    double elapsedBase;
    int tickCount;
    Runnable pendingCallback;
    // read and written by the first-view record (PlaybackProgressTask)
    int statCount;
    double statAverage;
    long statSum;
    long statPeak;
    Date savedAt;
    String formattedDate;
    String title;
    String subject;
    String author;
    String caption;
    long body;
    String slug;
    long category;
    String excerpt;
    long pageCount;
    /**
     * Resume point loaded from the database in initPlayback; startPlayback seeks here after
     * prepare, so it decides where the stream starts.
     */
    long lastPosition = 0L;
    public Handler handler = new Handler();
    public int tapCount = 0;
    public Handler uiHandler = new Handler();
    public Handler retryHandler = new Handler();
    public long touchDownTime = 0L;
    public long touchUpTime = 0L;
    public Handler timerHandler = new Handler();
    public int controlHideDelay = 10000;
    public int seekDelay = 10000;
    /**
     * Last sampled playWhenReady value, refreshed in onPause and seekChange before they branch on
     * it.
     */
    boolean wasPlaying = true;
    /**
     * Starts true; startPlayback and startStream clear it and pausePlayback and onPause set it
     * again, while restartPlayback and resumePlayback need it true to load data.
     */
    boolean paused = true;
    /**
     * Starts true and is cleared once a player is started, so onResume calls resumeFromStopped
     * only after a stream has been set up, and restartPlayback and resumePlayback load data only
     * before that.
     */
    boolean playable = true;
    public float playbackSpeed = 1.0F;
    String ownerId = "";
    long viewsLeft = 0L;
    Date sessionDate = null;
    /**
     * True only when the session start falls strictly between the parsed validity start and end
     * dates.
     */
    boolean validityActive = false;
    String lastViewedAt = null;
    /**
     * Defaults to now; replaced by the parsed last-viewed time when the stats carry one, and must
     * be before currentDate for playback to be offered.
     */
    Date lastViewedDate = new Date();
    Date validityStartDate = null;
    Date validityEndDate = null;
    /**
     * Added to the previous session total in saveStats and zeroed after a successful insert; a
     * failed insert keeps it for the next flush.
     */
    double sessionWatchTime = 0.0;
    /**
     * Added to the stored watch totals in recordView and zeroed only after insertWatchRecords
     * succeeds.
     */
    double pendingWatchTime = 0.0;
    double watchBonus = 0.0;
    long pendingStart = 0L;
    boolean entered = false;
    /**
     * Download entries for the current institute and chapter, loaded in onCreate; currentIndex
     * points into this list.
     */
    public List<DownloadEntry> downloadEntries = new ArrayList<>();
    String streamingUrl = null;
    String signedUrl = null;
    /**
     * Path used by resolveStreamUrl; when it contains the split marker it is replaced by its
     * second part, the object key.
     */
    String contentPath = null;
    /**
     * Object path for the vault flow; handleDownloadedFile narrows it to its second part, and
     * proceedToDownload presigns that key.
     */
    String objectsContentPath = null;
    String contentPassword = null;
    /**
     * Index of the current contentId in downloadEntries; stays 0 when the list is empty or holds
     * no match.
     */
    int currentIndex = 0;
    /**
     * Runnables kept as fields so the same instances can be posted to the handlers repeatedly.
     */
    public Runnable surfaceRunnable = new SeekBarUpdater(this);
    public Runnable showControlsRunnable = new ShowControlsRunnable2(this);
    public Runnable hideViewsRunnable = new HideViewsRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything sits in one try block, so a failure while reading preferences or binding
        // views is only printed and the activity stays open in whatever state was reached.
        try {
            // The keep-screen-on flag is set on the window for the whole life of the activity, not
            // only while the player runs.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            // Clears any saved queue position so the first player built by startPlayback or
            // startStream skips the windowed seek.
            resetPlaybackState();
            setContentView(R.layout.activity_live_video_player);
            // The editor must exist before setLocale and applyLocale run, because both write the
            // language through preferencesEditor.
            preferencesEditor = getSharedPreferences("", Context.MODE_PRIVATE).edit();
            preferences = getSharedPreferences("", Context.MODE_PRIVATE);
            // A missing language preference is replaced by a literal fallback and setLocale runs
            // with it; the following setLocale call then applies the same value again.
            language = preferences.getString(RootUtil.decode(""), null);
            if (language == null) {
                language = "";
                setLocale("");
            }
            setLocale(language);
            // applyLocale returns a context configured for the chosen language, and
            // localizedResources taken from it supplies every user-facing string below, so dialogs
            // and toasts follow that language.
            context = applyLocale(this, language);
            localizedResources = context.getResources();
            Date now = new Date();
            // This timestamp only feeds a Crashlytics custom key further down.
            String currentDateTime = new SimpleDateFormat(PdfPageBuilder.decode(""), Locale.ENGLISH).format(now);
            String userKeyValue = preferences.getString(RootUtil.decode(""), null);
            String instituteKeyValue = preferences.getString(PdfPageBuilder.decode(""), null);
            // The stored user id is formatted as text for Crashlytics; a missing key gives "0".
            String userIdText = String.valueOf(preferences.getLong(RootUtil.decode(""), 0L));
            String userEmail = preferences.getString(PdfPageBuilder.decode(""), null);
            String userMobile = preferences.getString(RootUtil.decode(""), null);
            int watermarkMode = preferences.getInt(PdfPageBuilder.decode(""), 0);
            int watermarkEnabled = preferences.getInt(RootUtil.decode(""), 0);
            // Several fields are read twice from different keys (userName here and again below,
            // instituteId likewise); the later read wins, so keep the order when editing.
            userName = preferences.getString(PdfPageBuilder.decode(""), null);
            instituteId = preferences.getLong(RootUtil.decode(""), 0L);
            profileName = preferences.getString(PdfPageBuilder.decode(""), null);
            formattedCode = preferences.getString(RootUtil.decode(""), null);
            // The stored code is wrapped between two fixed fragments; a missing preference puts
            // the text "null" between them, as Java string concatenation does.
            formattedCode = PdfPageBuilder.decode("") + formattedCode + RootUtil.decode("");
            organizationName = preferences.getString(PdfPageBuilder.decode(""), null);
            contactEmail = preferences.getString(RootUtil.decode(""), null);
            categoryName = preferences.getString(PdfPageBuilder.decode(""), null);
            contentTitle = preferences.getString(RootUtil.decode(""), null);
            courseId = preferences.getLong(PdfPageBuilder.decode(""), 0L);
            userId = preferences.getLong(RootUtil.decode(""), 0L);
            subjectId = preferences.getLong(PdfPageBuilder.decode(""), 0L);
            deviceId = preferences.getLong(RootUtil.decode(""), 0L);
            batchName = preferences.getString(PdfPageBuilder.decode(""), null);
            packageId = preferences.getLong(RootUtil.decode(""), 0L);
            // activeDeviceId copies deviceId and is the id written into every watch, session and
            // resume record.
            activeDeviceId = deviceId;
            instituteId = preferences.getLong(PdfPageBuilder.decode(""), 0L);
            userName = preferences.getString(RootUtil.decode(""), null);
            chapterId = preferences.getLong(PdfPageBuilder.decode(""), 0L);
            videoFilePath = preferences.getString(RootUtil.decode(""), null);
            contentName = preferences.getString(PdfPageBuilder.decode(""), null);
            topicId = preferences.getLong(RootUtil.decode(""), 0L);
            contentId = preferences.getLong(PdfPageBuilder.decode(""), 0L);
            videoDuration = preferences.getLong(RootUtil.decode(""), 0L);
            batchId = preferences.getLong(PdfPageBuilder.decode(""), 0L);
            // A fresh upper-case random UUID is generated on every onCreate, so each activity
            // instance has its own value.
            sessionUUID = UUID.randomUUID().toString().toUpperCase();
            crashlytics = FirebaseCrashlytics.getInstance();
            // Crashlytics user id and the custom keys set below are attached to any later crash
            // report from this process.
            crashlytics.setUserId(userIdText);
            assert userKeyValue != null;
            crashlytics.setCustomKey(RootUtil.decode(""), userKeyValue);
            assert instituteKeyValue != null;
            crashlytics.setCustomKey(PdfPageBuilder.decode(""), instituteKeyValue);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(RootUtil.decode(""), currentDateTime);
            previousButton = (Button) findViewById(R.id.previuos_button);
            continueButton = (Button) findViewById(R.id.complete_continue_button);
            retryButton = (Button) findViewById(R.id.retry_button);
            myText = (TextView) findViewById(R.id.my_text);
            backButton = (Button) findViewById(R.id.backs1_button);
            categoryNameView = (TextView) findViewById(R.id.categoryName);
            repository = new DatabaseHelper(this);
            // The watermark mode chooses the displayName text: 1 name, 2 email, 3 mobile, 4 name
            // and mobile, 5 name and email, 6 all three joined by fixed separators; any other mode
            // leaves displayName null.
            if (watermarkEnabled == 1) {
                if (watermarkMode == 1) {
                    displayName = userName;
                }
                if (watermarkMode == 2) {
                    displayName = userEmail;
                }
                if (watermarkMode == 3) {
                    displayName = userMobile;
                }
                if (watermarkMode == 4) {
                    displayName = userName + PdfPageBuilder.decode("") + userMobile;
                }
                if (watermarkMode == 5) {
                    displayName = userName + RootUtil.decode("") + userEmail;
                }
                if (watermarkMode == 6) {
                    displayName = userName + PdfPageBuilder.decode("") + userEmail + RootUtil.decode("") + userMobile;
                }
            } else if (userName == null || userName.isEmpty()) {
                // The dialog's OK button gets ExitClickListener; the return leaves all player
                // controls unbound and initPlayback never runs.
                showMessageDialog(localizedResources.getString(R.string.DisplayPdf_Content));
                return;
            }
            categoryNameView.setText(categoryName);
            fullscreenIcon = (ImageView) findViewById(R.id.exo_fullscreen_icon);
            startControlLayout = findViewById(R.id.video_start_control_layout);
            controlsLayout = (RelativeLayout) findViewById(R.id.kl);
            controlsContainer = (LinearLayout) findViewById(R.id.t1);
            surfaceView = (SurfaceView) findViewById(R.id.player_view);
            // setSecure(true) marks the surface as secure, so Android keeps its content out of
            // screenshots and non-secure displays; onPause and onResume set it again.
            surfaceView.setSecure(true);
            surfaceView.requestFocus();
            startTimeText = (TextView) findViewById(R.id.start_time_textView);
            finalTimeText = (TextView) findViewById(R.id.final_time_textView);
            stopButton = (ImageView) findViewById(R.id.stop_btn);
            forwardButton = (ImageView) findViewById(R.id.forward_btn);
            playPauseButton = (ImageView) findViewById(R.id.play_pause_btn);
            backwardButton = (ImageView) findViewById(R.id.backward_btn);
            speedSpinner = (Spinner) findViewById(R.id.speedOptions);
            deviceInfo = getDeviceName();
            // The media licensing call runs with the application context before any player or
            // stream is built.
            Licensing.allow(getApplicationContext());
            seekBar = (SeekBar) findViewById(R.id.seekBar22);
            // Thumb and progress track are tinted white with SRC_ATOP, so only the drawable pixels
            // are recoloured and their transparency is kept.
            seekBar.getThumb().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.setOnTouchListener(new SeekTouchListener(this));
            // The emulator check runs before content is loaded; a positive result shows a message
            // dialog and returns, so no listeners are bound and initPlayback never runs.
            emulatorDetected = isEmulator();
            if (emulatorDetected) {
                showMessageDialog(localizedResources.getString(R.string.AntVP_Activity_Play_On_Em));
                return;
            }
            try {
                // Finds where the current content sits in the chapter's download list; the first
                // matching contentId wins and the loop stops there.
                downloadEntries = repository.getDownloadEntries(instituteId, chapterId);
                if (downloadEntries.size() != 0) {
                    for (int i = 0; i < downloadEntries.size(); i++) {
                        if (downloadEntries.get(i).getContentId() == contentId) {
                            currentIndex = i;
                            break;
                        }
                    }
                }
                previousButton.setOnClickListener(new PreviousVideoListener(this));
                continueButton.setOnClickListener(new NextVideoClickListener(this));
                playPauseButton.setOnClickListener(new PlayPauseToggleListener(this));
                forwardButton.setOnClickListener(new SeekForwardListener(this));
                backwardButton.setOnClickListener(new SeekBackwardListener(this));
                stopButton.setOnClickListener(new StopClickListener(this));
                settingsButton = (Button) findViewById(R.id.settings_button);
                settingsButton.setOnClickListener(new PlaybackClickListener(this));
                fullscreenIcon.setOnClickListener(new FullscreenToggleListener(this));
                backButton.setOnClickListener(new CloseCleanupListener(this));
                // initPlayback runs only after every listener is bound, since its dialogs lead to
                // handlers that rely on the controls being wired.
                initPlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-visible static entry to the private check below, callable from other classes in this
     * package without an instance.
     */
    static boolean isBehindLiveWindowError(ExoPlaybackException e) {
        return isBehindLiveWindow(e);
    }

    /**
     * Splits milliseconds with integer division; for example 3,725,000 ms gives 1 hour, a
     * remainder of 125,000 giving 2 minutes, and 5,000 giving 5 seconds, each formatted with a
     * decoded pattern and joined by decoded separators. Hours are not wrapped at 24.
     */
    public String formatDuration(long milliseconds) {
        StringBuffer buffer = new StringBuffer();
        int hours = (int) (milliseconds / 3600000L);
        long remainder = milliseconds % 3600000L;
        int minutes = (int) (remainder / 60000L);
        int seconds = (int) (remainder % 60000L / 1000L);
        return buffer.append(String.format(RootUtil.decode(""), Integer.valueOf(hours)))
                .append(PdfPageBuilder.decode(""))
                .append(String.format(RootUtil.decode(""), Integer.valueOf(minutes)))
                .append(PdfPageBuilder.decode(""))
                .append(String.format(RootUtil.decode(""), Integer.valueOf(seconds))).toString();
    }

    /**
     * Builds a new track selector, ExoPlayer and HLS source on every call, using a
     * DefaultDataSource factory built from the localized context, and renders onto the secure
     * SurfaceView.
     */
    final void startPlayback(String url) {
        try {
            this.streamUrl = url;
            Uri uri = Uri.parse(url);
            trackSelector = new DefaultTrackSelector(this);
            player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            player.addListener(new LiveVideoPlayerListener(this));
            dataSourceFactory = new DefaultDataSource.Factory(context);
            MediaItem mediaItem = MediaItem.fromUri(uri);
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            player.setVideoSurfaceView(surfaceView);
            player.setMediaSource(mediaSource);
            // A saved window from releasePlayer is applied first; the later seek to lastPosition
            // still moves within the current item, so the database resume point decides the start.
            boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(resumeWindow, resumePosition);
            }
            // prepare must come before the seek to lastPosition and before playWhenReady, so the
            // source is loading when playback is requested.
            player.prepare();
            player.seekTo(lastPosition);
            ended = false;
            player.setPlayWhenReady(true);
            playPauseButton.setImageResource(R.drawable.ic_pause_24);
            paused = false;
            // Clearing playable makes onResume call resumeFromStopped from now on and stops
            // restartPlayback and resumePlayback from loading data again.
            playable = false;
            controlsLayout.setVisibility(View.VISIBLE);
            controlsContainer.setVisibility(View.VISIBLE);
            // Controls are shown at once and a hide is queued seven seconds later through
            // scheduleControlHide.
            scheduleControlHide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when a player exists and was set to play: it pauses, saves the position, stops
     * four timers and then flushes watch and session totals, so leaving the screen records the
     * time watched so far.
     */
    @Override
    protected void onPause() {
        try {
            super.onPause();
            // The surface is marked secure again each time the activity pauses.
            surfaceView.setSecure(true);
            if (player != null) {
                wasPlaying = player.getPlayWhenReady();
                if (wasPlaying) {
                    playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                    player.setPlayWhenReady(false);
                    pausedPosition = player.getCurrentPosition();
                    paused = true;
                    // Each timer is cancelled and nulled so the start methods can later create
                    // fresh instances; when playWhenReady was already false nothing is flushed
                    // here.
                    if (streamTimer != null) {
                        streamTimer.cancel();
                        streamTimer = null;
                    }
                    if (viewTimer != null) {
                        viewTimer.cancel();
                        viewTimer = null;
                    }
                    if (watchTimer != null) {
                        watchTimer.cancel();
                        watchTimer = null;
                    }
                    if (saveTimer != null) {
                        saveTimer.cancel();
                        saveTimer = null;
                    }
                    recordView();
                    saveStats();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same player setup as startPlayback except that it does not seek to lastPosition and posts
     * showControlsRunnable instead of queuing a delayed hide.
     */
    final void startStream(String url) {
        try {
            this.streamUrl = url;
            Uri uri = Uri.parse(url);
            trackSelector = new DefaultTrackSelector(this);
            player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            player.addListener(new LiveVideoPlayerListener(this));
            dataSourceFactory = new DefaultDataSource.Factory(context);
            MediaItem mediaItem = MediaItem.fromUri(uri);
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            player.setVideoSurfaceView(surfaceView);
            player.setMediaSource(mediaSource);
            // C.INDEX_UNSET is the sentinel written by resetPlaybackState; any other value came
            // from saveQueuePosition during releasePlayer.
            boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(resumeWindow, resumePosition);
            }
            player.prepare();
            ended = false;
            player.setPlayWhenReady(true);
            playPauseButton.setImageResource(R.drawable.ic_pause_24);
            paused = false;
            playable = false;
            uiHandler.post(showControlsRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and reports both connected and available; on
     * false it also shows a toast, so callers that get false have already told the user.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext()
                .getSystemService(PdfPageBuilder.decode(""));
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), localizedResources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * The model string joins model, brand, OS release and SDK level with decoded separators; the
     * manufacturer is prefixed only when that string does not already start with it. For example
     * manufacturer "xyz" and a model string starting "xyz" give the capitalised model string
     * alone.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + PdfPageBuilder.decode("") + Build.BRAND + RootUtil.decode("")
                + Build.VERSION.RELEASE + PdfPageBuilder.decode("") + Build.VERSION.SDK_INT;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + RootUtil.decode("") + model;
    }

    /**
     * The queue position must be saved before release, since saveQueuePosition reads from the live
     * player; nulling player afterwards makes later null checks skip player calls.
     */
    final void releasePlayer() {
        if (player != null) {
            saveQueuePosition();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * Only source errors qualify; their cause chain is walked to the end, so a
     * BehindLiveWindowException wrapped inside other exceptions at any depth still returns true.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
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
     * Same hour, minute and second arithmetic as formatDuration, with the pattern and separator
     * strings supplied by the two helpers in the other order.
     */
    public String formatElapsed(long milliseconds) {
        StringBuffer buffer = new StringBuffer();
        int hours = (int) (milliseconds / 3600000L);
        long remainder = milliseconds % 3600000L;
        int minutes = (int) (remainder / 60000L);
        int seconds = (int) (remainder % 60000L / 1000L);
        return buffer.append(String.format(PdfPageBuilder.decode(""), Integer.valueOf(hours)))
                .append(RootUtil.decode(""))
                .append(String.format(PdfPageBuilder.decode(""), Integer.valueOf(minutes)))
                .append(RootUtil.decode(""))
                .append(String.format(PdfPageBuilder.decode(""), Integer.valueOf(seconds))).toString();
    }

    /**
     * Both branches seek to the seek bar's progress, read as milliseconds; when paused, the new
     * position is also stored in pausedPosition. A view that is not a SeekBar fails the cast and
     * is caught inside the branch.
     */
    public void seekChange(View v) {
        try {
            if (player != null) {
                wasPlaying = player.getPlayWhenReady();
                if (wasPlaying) {
                    try {
                        SeekBar seek = (SeekBar) v;
                        player.seekTo(seek.getProgress());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!wasPlaying) {
                    try {
                        SeekBar seek = (SeekBar) v;
                        player.seekTo(seek.getProgress());
                        pausedPosition = player.getCurrentPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input gives an empty string, a line that already starts upper-case is returned
     * unchanged, and otherwise only the first character is upper-cased, so "xyz model" becomes
     * "Xyz model".
     */
    private String capitalize(String line) {
        if (line != null && line.length() != 0) {
            char first = line.charAt(0);
            if (Character.isUpperCase(first)) {
                return line;
            }
            return Character.toUpperCase(first) + line.substring(1);
        }
        return "";
    }

    /**
     * LoadDataTask runs on the thread-pool executor, so it is not queued behind other AsyncTasks
     * on the default serial executor; nothing is started when offline.
     */
    public void play(View view) {
        try {
            if (isOnline()) {
                new LoadDataTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Remembers the current item and position so playback can resume there.
    final void saveQueuePosition() {
        resumeWindow = player.getCurrentMediaItemIndex();
        // A non-seekable item stores C.TIME_UNSET; a negative position is clamped to 0 by
        // Math.max.
        resumePosition = player.isCurrentMediaItemSeekable() ? Math.max(0L, player.getCurrentPosition()) : C.TIME_UNSET;
    }

    /**
     * Both fields go back to their unset sentinels, so the next player starts without a windowed
     * seek.
     */
    final void resetPlaybackState() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    /**
     * Any touch reaching the activity posts showControlsRunnable; returning false leaves the event
     * unconsumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        uiHandler.post(showControlsRunnable);
        return false;
    }

    /**
     * super.onBackPressed runs first, then all five timers are stopped and the totals flushed
     * before the player is released and the activity finished.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            if (streamTimer != null) {
                streamTimer.cancel();
                streamTimer = null;
            }
            if (viewTimer != null) {
                viewTimer.cancel();
                viewTimer = null;
            }
            if (watchTimer != null) {
                watchTimer.cancel();
                watchTimer = null;
            }
            if (saveTimer != null) {
                saveTimer.cancel();
                saveTimer = null;
            }
            if (validationTimer != null) {
                validationTimer.cancel();
                validationTimer = null;
            }
            recordView();
            saveStats();
            // Clearing retryHandler removes the delayed tasks queued by restartPlayback and
            // resumePlayback, so they do not run after exit.
            if (retryHandler != null) {
                retryHandler.removeCallbacksAndMessages(null);
            }
            // The local video file named in preferences is deleted when leaving; onDestroy repeats
            // this, so the file goes whichever way the activity ends.
            if (videoFilePath != null) {
                File file = new File(videoFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
            getIntent().removeExtra(PdfPageBuilder.decode(""));
            // releasePlayer saves the queue position, and resetPlaybackState then clears it at
            // once, so this exit keeps no in-memory resume point.
            releasePlayer();
            resetPlaybackState();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while the player is set to play; playbackSpeed is updated before the flush, so the
     * log row written by recordView already carries the new speed. All five timers are then
     * recreated.
     */
    public void applySpeed(float speed) {
        try {
            if (player != null && player.getPlayWhenReady()) {
                playbackSpeed = speed;
                player.setPlaybackSpeed(speed);
                if (streamTimer != null) {
                    streamTimer.cancel();
                    streamTimer = null;
                }
                if (viewTimer != null) {
                    viewTimer.cancel();
                    viewTimer = null;
                }
                if (watchTimer != null) {
                    watchTimer.cancel();
                    watchTimer = null;
                }
                if (saveTimer != null) {
                    saveTimer.cancel();
                    saveTimer = null;
                }
                if (validationTimer != null) {
                    validationTimer.cancel();
                    validationTimer = null;
                }
                recordView();
                saveStats();
                startStreamTimer();
                startViewTimer();
                startWatchTimer();
                startSaveTimer();
                startValidationTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps; only its two buttons, bound to
     * DismissClickListener and OpenSettingsClickListener, close it.
     */
    public void showDeveloperDialog(String message) {
        try {
            developerDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            developerDialog.setCancelable(false);
            developerDialog.setContentView(R.layout.message_developer_option);
            developerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) developerDialog.findViewById(R.id.text_msg)).setText(message);
            Button cancelButton = (Button) developerDialog.findViewById(R.id.cancel_btn);
            Button yesButton = (Button) developerDialog.findViewById(R.id.yes_btn);
            cancelButton.setOnClickListener(new DismissClickListener(this));
            yesButton.setOnClickListener(new OpenSettingsClickListener(this));
            developerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // A global secure setting read by name (default 0) is checked on every resume; when it
            // equals 1 the dialog appears and the method returns before the surface is re-secured
            // or playback resumes.
            if (Settings.Secure.getInt(getApplicationContext().getContentResolver(), RootUtil.decode(""), 0) == 1) {
                showDeveloperDialog(localizedResources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            surfaceView.setSecure(true);
            // playable is false only after a player was started, so this resumes controls for an
            // existing stream; before that nothing happens here.
            if (!playable && isOnline()) {
                resumeFromStopped();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three stages of Build property tests. The first fingerprint test is overwritten by the
     * second test, so the early return depends only on that second test of fingerprint, model and
     * manufacturer.
     */
    public boolean isEmulator() {
        boolean result = false;
        boolean detected = true;
        try {
            if (!Build.FINGERPRINT.contains(RootUtil.decode(""))
                    && !Build.FINGERPRINT.contains(PdfPageBuilder.decode(""))
                    && !Build.FINGERPRINT.contains(RootUtil.decode(""))
                    && !Build.FINGERPRINT.contains(PdfPageBuilder.decode(""))) {
                result = false;
            } else {
                result = true;
            }
            if (!Build.FINGERPRINT.startsWith(RootUtil.decode(""))
                    && !Build.FINGERPRINT.startsWith(PdfPageBuilder.decode(""))
                    && !Build.MODEL.contains("")
                    && !Build.MODEL.contains(RootUtil.decode(""))
                    && !Build.MODEL.contains(PdfPageBuilder.decode(""))
                    && !Build.MANUFACTURER.contains(RootUtil.decode(""))) {
                result = false;
            } else {
                result = true;
            }
            if (result) {
                return true;
            }
            // Lower-casing the joined Build fields makes these substring tests case-insensitive;
            // any single match returns true.
            String buildInfo = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT
                    + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase();
            if (buildInfo.contains(PdfPageBuilder.decode(""))
                    || buildInfo.contains(RootUtil.decode(""))
                    || buildInfo.contains(PdfPageBuilder.decode(""))
                    || buildInfo.contains(RootUtil.decode(""))
                    || buildInfo.contains(PdfPageBuilder.decode(""))
                    || buildInfo.contains(RootUtil.decode(""))
                    || buildInfo.contains(PdfPageBuilder.decode(""))
                    || buildInfo.contains(RootUtil.decode(""))) {
                return true;
            }
            // Brand, device, product and hardware tests are OR'ed into result, so any one of them
            // returning true reports detection.
            boolean brandMatch = Build.BRAND.startsWith(PdfPageBuilder.decode(""))
                    && Build.DEVICE.startsWith(RootUtil.decode(""));
            result = brandMatch | result;
            result |= Build.PRODUCT.equals(PdfPageBuilder.decode(""))
                    || Build.PRODUCT.contains(RootUtil.decode(""))
                    || Build.PRODUCT.contains(PdfPageBuilder.decode(""));
            result |= RootUtil.decode("").equals(Build.HARDWARE);
            if (result) {
                return true;
            }
            result |= "".equals(Build.PRODUCT);
            // detected starts true and becomes result only when this shared-storage path does not
            // exist, so an existing path makes the method return true; an exception also falls
            // back to result.
            File sharedFolder = new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar
                    + PdfPageBuilder.decode("") + File.separatorChar + RootUtil.decode(""));
            if (!sharedFolder.exists()) {
                detected = result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            detected = result;
        }
        return detected;
    }

    /**
     * new Handler() binds to the calling thread's looper; each call queues another
     * HideControlsRunnable2 after 7 seconds, and earlier queued ones are not removed.
     */
    void scheduleControlHide() {
        Handler h = new Handler();
        h.postDelayed(new HideControlsRunnable2(this), 7000L);
    }

    /**
     * Non-cancelable dialog whose only button uses ExitClickListener; the dialog is kept in
     * messageDialog.
     */
    public void showMessageDialog(String message) {
        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) messageDialog.findViewById(R.id.text_msg)).setText(message);
            ((Button) messageDialog.findViewById(R.id.resend_ok_btn)).setOnClickListener(new ExitClickListener(this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All entitlement fields are zeroed first, so nothing from the failed check is left in place
     * for later calls. A list row is then built from each validity record.
     */
    public void showValidationDialog(String message) {
        try {
            orderId = 0L;
            purchaseUserId = 0L;
            purchaseInstituteId = 0L;
            subscriptionId = 0L;
            validityStart = null;
            validityEnd = null;
            validityActive = false;
            viewLimit = 0L;
            viewsWatched = 0L;
            watchedTime = 0.0;
            viewRatio = null;
            durationSeconds = 0L;
            maxWatchTime = 0L;
            remainingWatchTime = 0.0;
            accessType = 0L;
            allowedHours = 0L;
            remainingSeconds = 0.0;
            lastViewedDate = new Date();
            validationDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            validationDialog.setCancelable(false);
            validationDialog.setContentView(R.layout.validation_dialog);
            validationError = (TextView) validationDialog.findViewById(R.id.validation_err);
            validationError.setText(message);
            validityListView = (ListView) validationDialog.findViewById(R.id.sublist);
            validityRecords = repository.getValidityRecords(instituteId, contentId, deviceId);
            if (validityRecords.length != 0) {
                validityListView.setVisibility(View.VISIBLE);
                ArrayList<HashMap<String, String>> validityList = new ArrayList<>();
                for (int i = 0; i < validityRecords.length; i++) {
                    HashMap<String, String> resultsMap = new HashMap<>();
                    String title = validityRecords[i].getTitle();
                    String validity = validityRecords[i].getValidity();
                    long views = validityRecords[i].getViews();
                    long bonus = validityRecords[i].getBonusViews();
                    // Bonus views are added to the displayed view count only when nonzero.
                    if (bonus != 0L) {
                        views += bonus;
                    }
                    String ratio = validityRecords[i].getViewRatio();
                    int duration = validityRecords[i].getDuration();
                    double watched = validityRecords[i].getWatchedTime();
                    long watchedViews = validityRecords[i].getViewsWatched();
                    // Allowed watch seconds per row are ratio times duration plus bonus ratio
                    // times duration; for ratio "2", duration 900 and bonus "0.5" that is 1800 +
                    // 450 = 2250. A ratio that does not parse throws and the whole dialog is
                    // abandoned in the catch.
                    float ratioValue = Float.parseFloat(ratio);
                    float durationValue = duration;
                    long maxWatch = (long) (ratioValue * durationValue);
                    String bonusRatioText = validityRecords[i].getBonusRatio();
                    if (bonusRatioText != null && !bonusRatioText.isEmpty() && !bonusRatioText.matches("")) {
                        float bonusValue = Float.parseFloat(bonusRatioText);
                        if (bonusValue != 0.0F) {
                            maxWatch += (long) (bonusValue * durationValue);
                        }
                    }
                    long extraTime = validityRecords[i].getExtraTime();
                    // Each map holds title, batch name, validity, view counts, maximum and watched
                    // time and extra time under decoded keys, which HistoryAdapter receives with
                    // the list.
                    resultsMap.put(RootUtil.decode(""), title);
                    resultsMap.put(PdfPageBuilder.decode(""), batchName);
                    resultsMap.put(RootUtil.decode(""), validity);
                    resultsMap.put(PdfPageBuilder.decode(""), "" + views);
                    resultsMap.put(RootUtil.decode(""), "" + watchedViews);
                    resultsMap.put(PdfPageBuilder.decode(""), "" + maxWatch);
                    resultsMap.put(RootUtil.decode(""), "" + watched);
                    resultsMap.put(PdfPageBuilder.decode(""), "" + extraTime);
                    validityList.add(resultsMap);
                }
                HistoryAdapter adapter = new HistoryAdapter(this, validityList);
                validityListView.setAdapter(adapter);
            } else {
                validityListView.setVisibility(View.GONE);
            }
            Button loginButton = (Button) validationDialog.findViewById(R.id.login_btn);
            ((Button) validationDialog.findViewById(R.id.cancel_btn)).setOnClickListener(new DeleteFileAndExitListener(this));
            loginButton.setOnClickListener(new LiveVideoExitListener(this));
            validationDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RandomTextTimerTask first runs after 1 second and then every 3 seconds at a fixed rate. Each
     * call creates a new Timer and replaces the field, so a timer from an earlier call keeps
     * running unless it was cancelled first, as applySpeed and pausePlayback do.
     */
    public void startValidationTimer() {
        try {
            validationTimer = new Timer();
            validationTimer.scheduleAtFixedRate(new RandomTextTimerTask(this), 1000L, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the speed bottom sheet and sets the current-speed label; if the first block throws,
     * the method returns before anything is shown.
     */
    public void showSpeedSheet() {
        LinearLayout speedDialogs;
        try {
            speedSheet = new BottomSheetDialog(this);
            speedSheetView = LayoutInflater.from(this).inflate(R.layout.select_speed_dialog,
                    (ViewGroup) getWindow().getDecorView().getRootView(), false);
            speedSheet.setContentView(speedSheetView);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) speedSheetView.getParent());
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The sheet's width is taken as 80 percent of the screen height; on a 1080 by 2340
            // portrait screen that is 1872 pixels.
            int heightPixels = displayMetrics.heightPixels;
            int widthPixels = displayMetrics.widthPixels;
            ((View) speedSheetView.getParent()).getLayoutParams().width = (int) (heightPixels * 0.8); // material 1.2.1 has no setMaxWidth
            // On show the peek height becomes the full measured view height, so the whole sheet is
            // visible without dragging.
            speedSheet.setOnShowListener(dialog -> behavior.setPeekHeight(speedSheetView.getHeight()));
            speedButton = (Button) speedSheet.findViewById(R.id.speed_text);
            if (speedButton != null) {
                // Labels are chosen by exact float equality; 0.25, 0.5, 1.25, 1.5 and 2.0 are
                // exactly representable so the comparisons hold, and any other speed leaves the
                // text as it was.
                if (playbackSpeed == 0.0F) {
                    speedButton.setText(RootUtil.decode(""));
                }
                if (playbackSpeed == 0.25F) {
                    speedButton.setText(PdfPageBuilder.decode(""));
                }
                if (playbackSpeed == 0.5F) {
                    speedButton.setText(RootUtil.decode(""));
                }
                if (playbackSpeed == 1.0F) {
                    speedButton.setText(PdfPageBuilder.decode(""));
                }
                if (playbackSpeed == 1.25F) {
                    speedButton.setText(RootUtil.decode(""));
                }
                if (playbackSpeed == 1.5F) {
                    speedButton.setText(PdfPageBuilder.decode(""));
                }
                if (playbackSpeed == 2.0F) {
                    speedButton.setText(RootUtil.decode(""));
                }
                speedButton.setOnClickListener(new DismissDialogClickListener2(this));
            }
            speedDialogs = (LinearLayout) speedSheet.findViewById(R.id.speed_dialogs);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The later blocks write speedButton's label again, so the label left after show is the
        // one from the last block that ran.
        if (speedDialogs != null) {
            try {
                if (speedButton != null) {
                    if (playbackSpeed == 0.0F) {
                        speedButton.setText(PdfPageBuilder.decode(""));
                    }
                    if (playbackSpeed == 0.25F) {
                        speedButton.setText(RootUtil.decode(""));
                    }
                    if (playbackSpeed == 0.5F) {
                        speedButton.setText(PdfPageBuilder.decode(""));
                    }
                    if (playbackSpeed == 1.0F) {
                        speedButton.setText(RootUtil.decode(""));
                    }
                    if (playbackSpeed == 1.25F) {
                        speedButton.setText(PdfPageBuilder.decode(""));
                    }
                    if (playbackSpeed == 1.5F) {
                        speedButton.setText(RootUtil.decode(""));
                    }
                    if (playbackSpeed == 2.0F) {
                        speedButton.setText(PdfPageBuilder.decode(""));
                    }
                }
                speedDialogs.setOnClickListener(new DialogDismissListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            Button cancelButton = (Button) speedSheet.findViewById(R.id.cancel_btn);
            if (cancelButton != null) {
                cancelButton.setOnClickListener(new CloseDialogClickListener(this));
            }
            Button speedSelects = (Button) speedSheet.findViewById(R.id.speed_selects);
            if (speedSelects != null) {
                if (playbackSpeed == 0.0F) {
                    speedButton.setText(RootUtil.decode(""));
                }
                if (playbackSpeed == 0.25F) {
                    speedButton.setText(PdfPageBuilder.decode(""));
                }
                if (playbackSpeed == 0.5F) {
                    speedButton.setText(RootUtil.decode(""));
                }
                if (playbackSpeed == 1.0F) {
                    speedButton.setText(PdfPageBuilder.decode(""));
                }
                if (playbackSpeed == 1.25F) {
                    speedButton.setText(RootUtil.decode(""));
                }
                if (playbackSpeed == 1.5F) {
                    speedButton.setText(PdfPageBuilder.decode(""));
                }
                if (playbackSpeed == 2.0F) {
                    speedButton.setText(RootUtil.decode(""));
                }
                speedSelects.setOnClickListener(new DismissDialogClickListener(this));
            }
            Button speedSelect = (Button) speedSheet.findViewById(R.id.logo_speeds);
            if (speedSelect != null) {
                if (playbackSpeed == 0.0F) {
                    speedButton.setText(PdfPageBuilder.decode(""));
                }
                if (playbackSpeed == 0.25F) {
                    speedButton.setText(RootUtil.decode(""));
                }
                if (playbackSpeed == 0.5F) {
                    speedButton.setText(PdfPageBuilder.decode(""));
                }
                if (playbackSpeed == 1.0F) {
                    speedButton.setText(RootUtil.decode(""));
                }
                if (playbackSpeed == 1.25F) {
                    speedButton.setText(PdfPageBuilder.decode(""));
                }
                if (playbackSpeed == 1.5F) {
                    speedButton.setText(RootUtil.decode(""));
                }
                if (playbackSpeed == 2.0F) {
                    speedButton.setText(PdfPageBuilder.decode(""));
                }
                speedSelect.setOnClickListener(new DismissDialogListener2(this));
            }
            speedSheet.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-minute S3 presigned GET URL from credentials in the JSON, writes it and a
     * decrypted password into the local file named in preferences, then relaunches this activity.
     * Empty or null JSON only shows a toast.
     */
    public void proceedToDownload(String json) {
        try {
            if (json == null || json.isEmpty()) {
                Toast.makeText(this, localizedResources.getString(R.string.Content_Adapter_S3_Json), Toast.LENGTH_LONG).show();
                return;
            }
            AesCrypto aesCrypto = new AesCrypto();
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.optString(PdfPageBuilder.decode(""));
            String accessKey = jsonObject.optString(RootUtil.decode(""));
            String secretKey = jsonObject.optString(PdfPageBuilder.decode(""));
            jsonObject.optString(RootUtil.decode(""));
            String bucketName = jsonObject.optString(PdfPageBuilder.decode(""));
            String endPoint = jsonObject.optString(RootUtil.decode(""));
            try {
                BasicAWSCredentials credentials = new BasicAWSCredentials(accessKey, secretKey);
                // The client is built for a fixed region but setEndpoint then directs requests to
                // the endpoint given in the JSON.
                AmazonS3 s3client = new AmazonS3Client(credentials, Region.getRegion(Regions.AP_SOUTH_1));
                s3client.setEndpoint(endPoint);
                // The presigned URL expires after one minute.
                Date expiration = new Date();
                expiration.setTime(System.currentTimeMillis() + 60000L);
                System.out.println(PdfPageBuilder.decode(""));
                String presignedUrl = s3client.generatePresignedUrl(new GeneratePresignedUrlRequest(bucketName, objectsContentPath)
                        .withMethod(HttpMethod.GET).withExpiration(expiration)).toString();
                // A missing preference gives a null path, and new File then throws a
                // NullPointerException caught by the outer handler; a path that does not exist
                // makes the method do nothing.
                String pathName = preferences.getString(RootUtil.decode(""), null);
                File pathFile = new File(pathName);
                if (pathFile.exists()) {
                    String input = "";
                    FileInputStream fis = new FileInputStream(pathFile);
                    DataInputStream in = new DataInputStream(fis);
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    String line;
                    // The file is rebuilt line by line with a decoded separator appended after
                    // each line, including the last.
                    while ((line = br.readLine()) != null) {
                        input = input + line + PdfPageBuilder.decode("");
                    }
                    String placeholder = RootUtil.decode("");
                    // replaceAll treats its first argument as a regular expression and gives $ and
                    // backslash a special meaning in the replacement text, so the inserted URL and
                    // password go through those rules.
                    String withUrl = input.replaceAll(PdfPageBuilder.decode("") + placeholder + RootUtil.decode(""),
                            PdfPageBuilder.decode("") + presignedUrl + RootUtil.decode(""));
                    String password = aesCrypto.decrypt(contentPassword, PdfPageBuilder.decode(""), false);
                    String output = withUrl.replaceAll(RootUtil.decode(""), password);
                    FileOutputStream fos = new FileOutputStream(pathFile);
                    fos.write(output.getBytes());
                    br.close();
                    in.close();
                    fis.close();
                    fos.close();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The rewritten file's path is saved before the relaunch, so the new instance
                    // can read it.
                    preferencesEditor.putString(PdfPageBuilder.decode(""), pathFile.toString());
                    preferencesEditor.apply();
                    Intent intent = new Intent(this, LiveVideoPlayerActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of this
                    // activity in the task before the intent is delivered.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } catch (AmazonServiceException exception) {
                exception.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ResumeSaveTask runs at once and then every 30 seconds with fixed delay, unlike the
     * fixed-rate timers; a scheduling failure is shown in the error dialog.
     */
    public void startSaveTimer() {
        try {
            saveTimer = new Timer();
            ResumeSaveTask task = new ResumeSaveTask(this);
            saveTimer.schedule(task, 0L, 30000L);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A missing vault file requests content from the server instead. Otherwise the vault's root
     * data is read whole and decrypted into the vault password, and only when that password checks
     * out is the stored file opened and its text passed to proceedToDownload.
     */
    public void loadVault(File file) {
        byte[] rootData;
        try {
            if (!file.exists()) {
                requestContent("");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            vault = new Cbvault();
            vault.setRuntimeLicense(RootUtil.decode(""));
            vault.setVaultFile(file.getAbsolutePath());
            vault.setPathSeparator(47);
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);
            CBFSStorageStream stream = vault.openRootData();
            rootStream = stream;
            // The whole root stream is read at once, using its length cast to int as the byte
            // count.
            rootData = stream.read((int) stream.getLength());
        } catch (Exception e) {
            showInfoDialog(e.getMessage());
            e.printStackTrace();
            return;
        }
        try {
            String vaultKey = new String(rootData, "");
            String password = new AesCrypto().decrypt(vaultKey, PdfPageBuilder.decode(""), false);
            // When the password check fails nothing further happens and no message is shown.
            if (vault.checkVaultPassword(password)) {
                vault.setVaultPassword(password);
                try {
                    CBFSStorageStream fileStream = vault.openFileEx(RootUtil.decode(""), 2, true, false, true, true, 0,
                            password, 0, 0, 0);
                    // The file's bytes are copied through a ByteArrayInputStream sized by
                    // available(), so content holds exactly the bytes read from the stream.
                    ByteArrayInputStream input = new ByteArrayInputStream(fileStream.read((int) fileStream.getLength()));
                    int available = input.available();
                    byte[] content = new byte[available];
                    input.read(content, 0, available);
                    proceedToDownload(new String(content, Charset.forName("")));
                } catch (CBFSStorageException e) {
                    showInfoDialog(e.getMessage() + localizedResources.getString(R.string.DisplayImage_Download_Error));
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            showInfoDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Checks the stored entitlement for the current course and content and ends by showing either
     * the resume dialog or the reason playback is refused; returning silently is also possible
     * when the purchase does not match the user or institute.
     */
    public void initPlayback() {
        try {
            // Every entitlement field is reset first, so values from a previous run cannot pass
            // the checks below.
            orderId = 0L;
            purchaseUserId = 0L;
            purchaseInstituteId = 0L;
            subscriptionId = 0L;
            validityStart = null;
            validityEnd = null;
            validityActive = false;
            viewLimit = 0L;
            viewsWatched = 0L;
            watchedTime = 0.0;
            viewRatio = null;
            durationSeconds = 0L;
            maxWatchTime = 0L;
            remainingWatchTime = 0.0;
            accessType = 0L;
            allowedHours = 0L;
            remainingSeconds = 0.0;
            lastViewedDate = new Date();
            viewsLeft = 0L;
            sessionStartDate = new Date();
            // sessionStartTime is written into watch and session records and also parsed back
            // below to test the validity window.
            sessionStartTime = new SimpleDateFormat(PdfPageBuilder.decode(""), Locale.ENGLISH).format(sessionStartDate);
            purchases = repository.getPurchases(courseId, userName, instituteId);
            // Each purchase row overwrites the previous one, so the last row returned decides
            // every value.
            for (int i = 0; i < purchases.length; i++) {
                orderId = purchases[i].getOrderId();
                purchaseInstituteId = purchases[i].getInstituteId();
                subscriptionId = purchases[i].getSubscriptionId();
                accessType = purchases[i].getAccessType();
                allowedHours = purchases[i].getAllowedHours();
                purchaseUserId = purchases[i].getUserId();
                keyStatus = purchases[i].getKeyStatus();
                allowedDevices = purchases[i].getAllowedDevices();
                deviceLimit = purchases[i].getDeviceLimit();
            }
            preferencesEditor.putLong(RootUtil.decode(""), subscriptionId);
            // commit writes synchronously, so the subscription id is on disk before the checks
            // below run.
            preferencesEditor.commit();
            // Passes when any entry of the AllowedDevices_for resource array appears in the split
            // list; for example an array holding X and Y against a split list of Y and Z matches
            // on Y. An empty allowedDevices string skips every check below.
            if (allowedDevices.length() != 0) {
                String[] selectedItems = getResources().getStringArray(R.array.AllowedDevices_for);
                String[] splitProducts = allowedDevices.split(PdfPageBuilder.decode(""));
                List<String> selectedItemsList = new ArrayList<>(Arrays.asList(selectedItems));
                List<String> splitProductsList = new ArrayList<>(Arrays.asList(splitProducts));
                boolean containsElement = false;
                for (String element : selectedItemsList) {
                    if (splitProductsList.contains(element)) {
                        containsElement = true;
                        break;
                    }
                }
                if (!containsElement) {
                    allowedDevices = null;
                    FancyToast.makeText(getApplicationContext(),
                            localizedResources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed),
                            FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    return;
                }
                playRecords = repository.getPlayRecords(courseId, userName, instituteId, subscriptionId);
                // As with purchases, the last play record supplies the validity dates, view limit,
                // ratio and play mode.
                for (int i = 0; i < playRecords.length; i++) {
                    validityStart = playRecords[i].getValidFrom();
                    validityEnd = playRecords[i].getValidTo();
                    viewLimit = playRecords[i].getViewLimit();
                    viewRatio = playRecords[i].getViewRatio();
                    playMode = playRecords[i].getPlayMode();
                }
                currentDate = new Date();
                // utcDateTime is formatted in the time zone named by the decoded ID and is not
                // read again in this method.
                SimpleDateFormat utcFormat = new SimpleDateFormat(RootUtil.decode(""), Locale.ENGLISH);
                utcFormat.setTimeZone(TimeZone.getTimeZone(PdfPageBuilder.decode("")));
                utcDateTime = utcFormat.format(currentDate);
                // Start and end dates go through the same text replacements, the end gets a suffix
                // appended, and both are parsed with one format. Equality with either bound counts
                // as outside the window.
                if (validityStart != null && !validityStart.isEmpty()) {
                    validityStart = validityStart.replace(RootUtil.decode(""), PdfPageBuilder.decode(""));
                    validityEnd = validityEnd.replace(RootUtil.decode(""), PdfPageBuilder.decode(""));
                    validityEnd = validityEnd + RootUtil.decode("");
                    dateParser = new SimpleDateFormat(PdfPageBuilder.decode(""), Locale.ENGLISH);
                    validityStartDate = dateParser.parse(validityStart);
                    validityEndDate = dateParser.parse(validityEnd);
                    sessionDate = dateParser.parse(sessionStartTime);
                    if (sessionDate.after(validityStartDate) && sessionDate.before(validityEndDate)) {
                        validityActive = true;
                    } else {
                        validityActive = false;
                    }
                }
                viewStats = repository.getViewStats(courseId, instituteId, subscriptionId, contentId);
                // The last stats row supplies views, last-viewed time, watch time and bonuses;
                // durationSeconds is taken from the preference only when at least one row exists.
                for (int i = 0; i < viewStats.length; i++) {
                    viewsWatched = viewStats[i].getViewsWatched();
                    lastViewedAt = viewStats[i].getLastViewedAt();
                    watchedTime = viewStats[i].getWatchedTime();
                    durationSeconds = videoDuration;
                    bonusViews = viewStats[i].getBonusViews();
                    bonusRatio = viewStats[i].getBonusRatio();
                }
                // The stored resume position for this content and device becomes the start point
                // used by startPlayback.
                lastPosition = repository.getResumePosition(contentId, instituteId, courseId, subjectId, activeDeviceId);
                // The last-viewed time is parsed with the same format as the validity dates; with
                // no stats it stays at the default of now.
                if (lastViewedAt != null && !lastViewedAt.isEmpty()) {
                    lastViewedAt = lastViewedAt.replace(RootUtil.decode(""), PdfPageBuilder.decode(""));
                    lastViewedDate = dateParser.parse(lastViewedAt);
                    currentDate = new Date();
                    lastViewedDate.before(currentDate);
                }
                timeStats = repository.getTimeStats(courseId, instituteId, subscriptionId, contentId);
                for (int i = 0; i < timeStats.length; i++) {
                    totalTime = timeStats[i].getWatchedTime();
                }
                // With no stats rows durationSeconds is still 0, so it falls back to the duration
                // stored in preferences.
                if (durationSeconds == 0L) {
                    try {
                        durationSeconds = Math.round(videoDuration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With an hour cap, a 10-hour purchase gives allowedSeconds 36000; with totalTime
                // 30000, remainingSeconds is 6000 and the dialog shows 1 hour 40 minutes 0
                // seconds.
                if (allowedHours != 0L) {
                    allowedSeconds = allowedHours * 3600L;
                    remainingSeconds = allowedSeconds - totalTime;
                    if (durationSeconds != 0L) {
                        // For viewRatio "2.5" and a 600-second video, maxWatchTime is 1500; a
                        // bonusRatio of 0.5 adds 300, giving 1800.
                        maxWatchTime = (long) (Float.parseFloat(viewRatio) * durationSeconds);
                        if (bonusRatio != 0.0) {
                            maxWatchTime = maxWatchTime + (long) (bonusRatio * durationSeconds);
                        }
                        if (bonusViews != 0L) {
                            viewLimit += bonusViews;
                        }
                        remainingWatchTime = maxWatchTime - watchedTime;
                        lastViewedDate.before(currentDate);
                        // Every condition must hold: matching institute and user, an active
                        // validity window, views and watch time below their limits, total time
                        // below the hour cap and a last view earlier than now.
                        if (instituteId == purchaseInstituteId && purchaseUserId == userId && validityActive
                                && viewsWatched < viewLimit && watchedTime < maxWatchTime && totalTime < allowedSeconds
                                && lastViewedDate.before(currentDate)) {
                            // With accessType 2, an empty permission list shows both a toast and
                            // the validation dialog.
                            if (accessType == 2L && (contents = repository.getContentPermissions(contentId, subscriptionId)).length == 0) {
                                FancyToast.makeText(getApplicationContext(),
                                        localizedResources.getString(R.string.AntVP_Activity_Permission),
                                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                showValidationDialog(localizedResources.getString(R.string.AntVP_Activity_Permission));
                                return;
                            }
                            // Key statuses 1, 2, 4 and 5 each show their own toast and stop
                            // without a dialog; any other status continues to the resume dialog.
                            if (keyStatus == 1) {
                                FancyToast.makeText(getApplicationContext(),
                                        localizedResources.getString(R.string.AntVP_Activity_Key_Created),
                                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            }
                            if (keyStatus == 2) {
                                FancyToast.makeText(getApplicationContext(),
                                        localizedResources.getString(R.string.AntVP_Activity_Key_Open),
                                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            }
                            if (keyStatus == 4) {
                                FancyToast.makeText(getApplicationContext(),
                                        localizedResources.getString(R.string.AntVP_Activity_Key_Disabled),
                                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            }
                            if (keyStatus == 5) {
                                FancyToast.makeText(getApplicationContext(),
                                        localizedResources.getString(R.string.AntVP_Activity_Key_Expired),
                                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            }
                            // With viewLimit 3 plus 1 bonus view and 2 views watched, viewsLeft is
                            // 2; the remaining seconds split into hours, minutes and seconds the
                            // same way formatDuration splits milliseconds.
                            viewsLeft = viewLimit - viewsWatched;
                            long remaining = (long) remainingSeconds;
                            long hours = remaining / 3600L;
                            long minutes = remaining % 3600L / 60L;
                            long seconds = remaining % 60L;
                            String watchDuration = hours + RootUtil.decode("") + minutes + PdfPageBuilder.decode("")
                                    + seconds + RootUtil.decode("");
                            showResumeDialog(localizedResources.getString(R.string.AntVP_Activity_Time) + viewsLeft
                                    + localizedResources.getString(R.string.AntVP_Activity_Views)
                                    + localizedResources.getString(R.string.AntVP_Activity_Watch_Duration)
                                    + watchDuration, lastPosition);
                            return;
                        }
                        // When the gate fails, the reasons are checked in this order and only the
                        // first that applies is shown; a mismatch of institute or user alone shows
                        // nothing.
                        if (viewsWatched >= viewLimit) {
                            showValidationDialog(localizedResources.getString(R.string.AntVP_Activity_Views_Completed));
                            return;
                        }
                        if (watchedTime >= maxWatchTime) {
                            showValidationDialog(localizedResources.getString(R.string.AntVP_Activity_Watch_Time_Completed));
                            return;
                        }
                        if (currentDate.before(lastViewedDate)) {
                            showValidationDialog(localizedResources.getString(R.string.AntVP_Activity_Device_Date));
                            return;
                        }
                        if (totalTime >= allowedSeconds) {
                            showValidationDialog(localizedResources.getString(R.string.AntVP_Activity_Time_Completed));
                            return;
                        }
                        if (!validityActive) {
                            showValidationDialog(localizedResources.getString(R.string.AntVP_Activity_Validity_Expired));
                            return;
                        }
                    }
                    // With an hour cap but a zero duration, no checks run and the method returns
                    // silently.
                    return;
                }
                // Without an hour cap the same gate applies minus the total-time limit, and the
                // dialog reports remainingWatchTime; for example 1500 minus 600 watched gives 900,
                // shown as 0 hours 15 minutes 0 seconds.
                if (durationSeconds != 0L) {
                    maxWatchTime = (long) (Float.parseFloat(viewRatio) * durationSeconds);
                    if (bonusRatio != 0.0) {
                        maxWatchTime = maxWatchTime + (long) (bonusRatio * durationSeconds);
                    }
                    if (bonusViews != 0L) {
                        viewLimit += bonusViews;
                    }
                    remainingWatchTime = maxWatchTime - watchedTime;
                    if (instituteId == purchaseInstituteId && purchaseUserId == userId && validityActive
                            && viewsWatched < viewLimit && watchedTime < maxWatchTime && lastViewedDate.before(currentDate)) {
                        if (accessType == 2L && (contents = repository.getContentPermissions(contentId, subscriptionId)).length == 0) {
                            FancyToast.makeText(getApplicationContext(),
                                    localizedResources.getString(R.string.AntVP_Activity_Permission),
                                    FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                            showValidationDialog(localizedResources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                        if (keyStatus == 1) {
                            FancyToast.makeText(getApplicationContext(),
                                    localizedResources.getString(R.string.AntVP_Activity_Key_Created),
                                    FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }
                        if (keyStatus == 2) {
                            FancyToast.makeText(getApplicationContext(),
                                    localizedResources.getString(R.string.AntVP_Activity_Key_Open),
                                    FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }
                        if (keyStatus == 4) {
                            FancyToast.makeText(getApplicationContext(),
                                    localizedResources.getString(R.string.AntVP_Activity_Key_Disabled),
                                    FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }
                        if (keyStatus == 5) {
                            FancyToast.makeText(getApplicationContext(),
                                    localizedResources.getString(R.string.AntVP_Activity_Key_Expired),
                                    FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }
                        viewsLeft = viewLimit - viewsWatched;
                        long remaining = (long) remainingWatchTime;
                        long hours = remaining / 3600L;
                        long minutes = remaining % 3600L / 60L;
                        long seconds = remaining % 60L;
                        String watchDuration = hours + PdfPageBuilder.decode("") + minutes + RootUtil.decode("")
                                + seconds + PdfPageBuilder.decode("");
                        showResumeDialog(localizedResources.getString(R.string.AntVP_Activity_Time) + viewsLeft
                                + localizedResources.getString(R.string.AntVP_Activity_Views)
                                + localizedResources.getString(R.string.AntVP_Activity_Watch_Duration)
                                + watchDuration, lastPosition);
                        return;
                    }
                    if (viewsWatched >= viewLimit) {
                        showValidationDialog(localizedResources.getString(R.string.AntVP_Activity_Views_Completed));
                        return;
                    }
                    if (watchedTime >= maxWatchTime) {
                        showValidationDialog(localizedResources.getString(R.string.AntVP_Activity_Watch_Time_Completed));
                        return;
                    }
                    if (currentDate.before(lastViewedDate)) {
                        showValidationDialog(localizedResources.getString(R.string.AntVP_Activity_Device_Date));
                        return;
                    }
                    if (!validityActive) {
                        showValidationDialog(localizedResources.getString(R.string.AntVP_Activity_Validity_Expired));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses, saves the position, cancels and purges all five timers, flushes the watch and
     * session totals and then opens the screen-cast dialog. A null player throws at once, so none
     * of this runs.
     */
    public void pausePlayback() {
        try {
            playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);
            pausedPosition = player.getCurrentPosition();
            paused = true;
            if (streamTimer != null) {
                streamTimer.cancel();
                streamTimer.purge();
                streamTimer = null;
            }
            if (viewTimer != null) {
                viewTimer.cancel();
                viewTimer.purge();
                viewTimer = null;
            }
            if (watchTimer != null) {
                watchTimer.cancel();
                watchTimer.purge();
                watchTimer = null;
            }
            if (saveTimer != null) {
                saveTimer.cancel();
                saveTimer.purge();
                saveTimer = null;
            }
            if (validationTimer != null) {
                validationTimer.cancel();
                validationTimer.purge();
                validationTimer = null;
            }
            recordView();
            saveStats();
            showScreenCastDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only re-shows the controls; the player itself is not restarted here. accessType 2 first
     * requires permission rows, and other access types do nothing.
     */
    public void resumeFromStopped() {
        try {
            if (accessType == 1L) {
                if (keyStatus == 3 || keyStatus == 0) {
                    showControls();
                }
            }
            if (accessType == 2L) {
                if ((contents = repository.getContentPermissions(contentId, subscriptionId)).length == 0) {
                    FancyToast.makeText(getApplicationContext(),
                            localizedResources.getString(R.string.AntVP_Activity_Permission), FancyToast.LENGTH_LONG,
                            FancyToast.INFO, true).show();
                    showValidationDialog(localizedResources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (keyStatus == 3 || keyStatus == 0) {
                    showControls();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a watch log whose total is the last stored log's watch time plus pendingWatchTime,
     * and a summary whose total is the helper's stored total plus the same pending amount; for
     * example 120.0 stored and 15.0 pending give 135.0.
     */
    public void recordView() {
        try {
            Date now = new Date();
            String updatedAt = new SimpleDateFormat(RootUtil.decode(""), Locale.ENGLISH).format(now);
            DatabaseHelper helper = new DatabaseHelper(this);
            existingLogs = helper.getWatchLogs(courseId, userName, activeDeviceId, contentId, instituteId);
            // previousWatchTime is a field that this method never clears, so when no log rows come
            // back, the value from an earlier call is used.
            for (int i = 0; i < existingLogs.length; i++) {
                previousWatchTime = existingLogs[i].getWatchTime();
            }
            double totalWatchTime = previousWatchTime + pendingWatchTime;
            PublishingRecord log = new PublishingRecord();
            log.setCourseId(courseId);
            log.setWatchTime(totalWatchTime);
            log.setStartTime(sessionStartTime);
            log.setInstituteId(instituteId);
            log.setBatchId(batchId);
            log.setDeviceId(activeDeviceId);
            log.setSourceInstituteId(instituteId);
            log.setUserId(userId);
            log.setUserName(userName);
            log.setPlayMode(playMode);
            log.setPlaybackSpeed(playbackSpeed);
            log.setUpdatedAt(updatedAt);
            log.setContentId(contentId);
            // The summary total is computed separately from the log total, from the helper's own
            // running total for this device, institute, course and content.
            double trackedTime = helper.getTotalWatchTime(activeDeviceId, instituteId, courseId, contentId) + pendingWatchTime;
            StatsSummary summary = new StatsSummary();
            summary.setDeviceId(activeDeviceId);
            summary.setCourseId(courseId);
            summary.setInstituteId(instituteId);
            summary.setContentId(contentId);
            summary.setWatchTime(trackedTime);
            summary.setUpdatedAt(updatedAt);
            Log.e(PdfPageBuilder.decode(""), "" + activeDeviceId);
            Log.e(RootUtil.decode(""), "" + courseId);
            Log.e(PdfPageBuilder.decode(""), "" + instituteId);
            Log.e(RootUtil.decode(""), "" + contentId);
            helper.insertWatchRecords(log, summary);
            // Pending time is zeroed only after the insert succeeds; a failure shows the error
            // dialog and keeps the amount for the next flush.
            pendingWatchTime = 0.0;
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Saves the language and updates the base context's resource configuration in place; it needs
     * preferencesEditor to be assigned already, and any failure is only printed.
     */
    public void setLocale(String language) {
        try {
            Resources resources = getResources();
            locale = new Locale(language);
            preferencesEditor.putString(RootUtil.decode(""), language);
            preferencesEditor.apply();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same access and key rules as resumeFromStopped, but a passing check calls restartPlayback
     * instead of only showing the controls.
     */
    public void replayPlayback() {
        try {
            if (accessType == 1L) {
                if (keyStatus == 3 || keyStatus == 0) {
                    restartPlayback();
                }
            }
            if (accessType == 2L) {
                if ((contents = repository.getContentPermissions(contentId, subscriptionId)).length == 0) {
                    FancyToast.makeText(getApplicationContext(),
                            localizedResources.getString(R.string.AntVP_Activity_Permission), FancyToast.LENGTH_LONG,
                            FancyToast.INFO, true).show();
                    showValidationDialog(localizedResources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (keyStatus == 3 || keyStatus == 0) {
                    restartPlayback();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a resume row when none exists for this course, user, device, content and institute,
     * and updates it otherwise; the position text stays null when the position is 0.
     */
    public void saveResumeState() {
        try {
            long currentPosition = player.getCurrentPosition();
            long existing = repository.countResumeEntries(courseId, userName, activeDeviceId, contentId, instituteId);
            String currentTime = null;
            if (existing == 0L) {
                ResumeContent location = new ResumeContent();
                if (currentPosition != 0L) {
                    currentTime = formatClock(player.getCurrentPosition());
                }
                // A position at or past the video's length is stored as 0, so finished content
                // starts from the beginning next time; with a 600-second video, 600,400 ms becomes
                // 600 seconds and is stored as 0.
                if (TimeUnit.MILLISECONDS.toSeconds(currentPosition) >= durationSeconds) {
                    location.setPosition(0L);
                } else {
                    location.setPosition(currentPosition);
                }
                location.setCourseId(courseId);
                location.setContentId(contentId);
                location.setContentName(contentName);
                location.setChapterId(chapterId);
                location.setPositionText(currentTime);
                location.setDeviceId(activeDeviceId);
                location.setUserName(userName);
                location.setBatchId(batchId);
                location.setInstituteId(instituteId);
                location.setSubjectId(subjectId);
                repository.insertResumeContent(location);
                return;
            }
            if (currentPosition != 0L) {
                currentTime = formatClock(player.getCurrentPosition());
            }
            ResumeContent location = new ResumeContent();
            if (TimeUnit.MILLISECONDS.toSeconds(currentPosition) >= durationSeconds) {
                location.setPosition(0L);
            } else {
                location.setPosition(currentPosition);
            }
            location.setCourseId(courseId);
            location.setContentId(contentId);
            location.setContentName(contentName);
            location.setChapterId(chapterId);
            location.setPositionText(currentTime);
            location.setDeviceId(activeDeviceId);
            location.setUserName(userName);
            location.setBatchId(batchId);
            location.setInstituteId(instituteId);
            location.setSubjectId(subjectId);
            repository.updateResumeContent(location);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a session record whose time is the last stored session time plus sessionWatchTime;
     * start and end are both set to sessionStartTime.
     */
    public void saveStats() {
        try {
            DatabaseHelper helper = new DatabaseHelper(this);
            long sessionType = preferences.getLong(PdfPageBuilder.decode(""), 0L);
            // The session type is stored as a long in preferences and narrowed to int for the
            // record; a missing key gives 0.
            int sessionTypeValue = (int) sessionType;
            sessionRecords = helper.getSessionRecords(userId, sessionType, instituteId, activeDeviceId, contentId, userName);
            for (int i = 0; i < sessionRecords.length; i++) {
                previousSessionTime = sessionRecords[i].getSessionTime();
            }
            double totalSessionTime = previousSessionTime + sessionWatchTime;
            SessionRecord currentSession = new SessionRecord();
            currentSession.setSessionTime(totalSessionTime);
            currentSession.setStartTime(sessionStartTime);
            currentSession.setEndTime(sessionStartTime);
            currentSession.setInstituteId(instituteId);
            currentSession.setSessionType(sessionTypeValue);
            currentSession.setDeviceId(activeDeviceId);
            currentSession.setSourceInstituteId(instituteId);
            currentSession.setCourseId(courseId);
            currentSession.setBatchId(batchId);
            currentSession.setUserId(userId);
            currentSession.setUserName(userName);
            currentSession.setContentId(contentId);
            Log.e(RootUtil.decode(""), "" + activeDeviceId);
            Log.e(PdfPageBuilder.decode(""), "" + courseId);
            Log.e(RootUtil.decode(""), "" + instituteId);
            Log.e(PdfPageBuilder.decode(""), "" + contentId);
            Log.e(RootUtil.decode(""), "" + batchId);
            Log.e(PdfPageBuilder.decode(""), "" + userId);
            Log.e(RootUtil.decode(""), userName + "");
            helper.insertSessionRecord(currentSession);
            // Both totals are zeroed only after a successful insert, so the next flush starts from
            // the stored records again.
            sessionWatchTime = 0.0;
            previousSessionTime = 0.0;
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Expects progressDialog to have been created by requestPlaybackUrl or requestContent; a
     * missing downloaded file shows a download-not-complete toast.
     */
    public void handleDownloadedFile(String downloadedPath) {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (new File(downloadedPath).exists()) {
                // Only an object path containing both markers goes on to the vault; the second
                // part becomes objectsContentPath for proceedToDownload, and any other path shows
                // a key-not-found toast.
                if (objectsContentPath.contains(PdfPageBuilder.decode("")) && objectsContentPath.contains(RootUtil.decode(""))) {
                    String[] parts = objectsContentPath.split(PdfPageBuilder.decode(""));
                    String folderName = parts[0];
                    objectsContentPath = parts[1];
                    // The vault lives in the app's external Downloads directory; when it is
                    // missing, content is requested from the server again instead of loading it.
                    File downloadsDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    String vaultName = RootUtil.decode("");
                    String vaultPath = downloadsDir + PdfPageBuilder.decode("") + vaultName;
                    File vaultFile = new File(vaultPath);
                    if (!vaultFile.exists()) {
                        requestContent("");
                        return;
                    }
                    loadVault(vaultFile);
                    return;
                }
                FancyToast.makeText(this, localizedResources.getString(R.string.Content_Adapter_Key_NF),
                        FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }
            Toast.makeText(this, localizedResources.getString(R.string.Content_Adapter_Download_Not_Complete), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable error dialog whose button uses DismissDialogClickListener4; timer and flush
     * failures elsewhere report through it.
     */
    public void showErrorDialog(String message) {
        try {
            errorDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            errorDialog.setCancelable(false);
            errorDialog.setContentView(R.layout.message_dialog_for_all);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) errorDialog.findViewById(R.id.text_msg)).setText(message);
            ((Button) errorDialog.findViewById(R.id.resend_ok_btn)).setOnClickListener(new DismissDialogClickListener4(this));
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the process-wide default locale and changes the given context's resource configuration
     * in place, returning the same context; layout direction is set only on API 17 and later.
     */
    public Context attachLocaleLegacy(Context context, String language) {
        Locale locale = new Locale(language);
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

    /**
     * Unlike the other dialogs this one is not stored in a field; the instance is handed to its
     * listener, so each button closes its own dialog even when several are open.
     */
    public void showInfoDialog(String message) {
        try {
            Dialog dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_dialog_for_all);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) dialog.findViewById(R.id.text_msg)).setText(message);
            ((Button) dialog.findViewById(R.id.resend_ok_btn)).setOnClickListener(new DismissDialogListener3(this, dialog));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the default locale and returns a new context from createConfigurationContext; the
     * resources of the context passed in are not replaced.
     */
    public Context attachLocaleNougat(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Returns a presigned GET URL for the given object key, or null when no live settings exist
     * (after a toast), when S3 reports a service error, or on any other exception; callers must
     * check for null.
     */
    public String generateSignedUrl(String keyValue) {
        String signedURL = null;
        try {
            AesCrypto aesCrypto = new AesCrypto();
            long instituteKey = preferences.getLong(RootUtil.decode(""), 0L);
            long companyKey = preferences.getLong(PdfPageBuilder.decode(""), 0L);
            long productKey = preferences.getLong(RootUtil.decode(""), 0L);
            RioLiveSettings[] liveSettings = new DatabaseHelper(this).getRioLiveSettings(companyKey, instituteKey, productKey);
            settings = liveSettings;
            if (liveSettings.length != 0) {
                // Only the first settings row is used; its four values are decrypted with decoded
                // keys and trimmed before use.
                String encryptedBucket = liveSettings[0].getBucketName();
                String encryptedEndpoint = settings[0].getEndpoint();
                String encryptedAccessKey = settings[0].getAccessKey();
                String encryptedSecretKey = settings[0].getSecretKey();
                String bucket = aesCrypto.decrypt(encryptedBucket, PdfPageBuilder.decode(""), false);
                String endpoint = aesCrypto.decrypt(encryptedEndpoint, RootUtil.decode(""), false);
                String accessKey = aesCrypto.decrypt(encryptedAccessKey, PdfPageBuilder.decode(""), false);
                String secretKey = aesCrypto.decrypt(encryptedSecretKey, RootUtil.decode(""), false);
                String trimmedBucket = bucket.trim();
                String trimmedEndpoint = endpoint.trim();
                String trimmedAccessKey = accessKey.trim();
                String trimmedSecretKey = secretKey.trim();
                try {
                    BasicAWSCredentials credentials = new BasicAWSCredentials(trimmedAccessKey, trimmedSecretKey);
                    AmazonS3 s3client = new AmazonS3Client(credentials, Region.getRegion(Regions.AP_SOUTH_1));
                    s3client.setEndpoint(trimmedEndpoint);
                    // The presigned URL expires after one minute.
                    Date expiration = new Date();
                    expiration.setTime(System.currentTimeMillis() + 60000L);
                    System.out.println(PdfPageBuilder.decode(""));
                    URL url = s3client.generatePresignedUrl(new GeneratePresignedUrlRequest(trimmedBucket, keyValue)
                            .withMethod(HttpMethod.GET).withExpiration(expiration));
                    signedURL = url.toString();
                    System.out.println(RootUtil.decode(""));
                } catch (AmazonServiceException exception) {
                    exception.printStackTrace();
                }
            } else {
                Toast.makeText(this, localizedResources.getString(R.string.Content_Adapter_Vod_Settings), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signedURL;
    }

    /**
     * Stores the language under a second key, then picks the configuration-context path on API 24
     * and later and the in-place update below that.
     */
    public Context applyLocale(Context context, String language) {
        preferencesEditor.putString(PdfPageBuilder.decode(""), language);
        preferencesEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return attachLocaleNougat(context, language);
        }
        return attachLocaleLegacy(context, language);
    }

    /**
     * Same arithmetic as formatDuration; saveResumeState uses it for the readable position text.
     */
    public String formatClock(long milliseconds) {
        StringBuffer buffer = new StringBuffer();
        int hours = (int) (milliseconds / 3600000L);
        long remainder = milliseconds % 3600000L;
        int minutes = (int) (remainder / 60000L);
        int seconds = (int) (remainder % 60000L / 1000L);
        return buffer.append(String.format(PdfPageBuilder.decode(""), Integer.valueOf(hours)))
                .append(RootUtil.decode(""))
                .append(String.format(PdfPageBuilder.decode(""), Integer.valueOf(minutes)))
                .append(RootUtil.decode(""))
                .append(String.format(PdfPageBuilder.decode(""), Integer.valueOf(seconds))).toString();
    }

    /**
     * Shows a non-cancelable progress dialog, then enqueues the request asynchronously with
     * five-minute connect and read timeouts; handleDownloadedFile dismisses the dialog when it is
     * called.
     */
    public void requestPlaybackUrl(String url) {
        try {
            if (isOnline()) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(localizedResources.getString(R.string.please_wait));
                progressDialog.setCancelable(false);
                progressDialog.show();
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5L, TimeUnit.MINUTES);
                httpClient.readTimeout(5L, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
                retrofit.create(ApiService.class).fetchFile(url).enqueue(new VideoDownloadCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the speed-choice sheet with a transparent background behind its content and the same
     * width and peek setup as showSpeedSheet; each speed option and the cancel button gets its own
     * listener, and missing views are skipped.
     */
    public void showSpeedSelectSheet() {
        try {
            speedSelectSheet = new BottomSheetDialog(this);
            speedSelectView = LayoutInflater.from(this).inflate(R.layout.speed_selects_bottom_sheets,
                    (ViewGroup) getWindow().getDecorView().getRootView(), false);
            speedSelectSheet.setContentView(speedSelectView);
            ((View) speedSelectView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) speedSelectView.getParent());
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int heightPixels = displayMetrics.heightPixels;
            int widthPixels = displayMetrics.widthPixels;
            ((View) speedSelectView.getParent()).getLayoutParams().width = (int) (heightPixels * 0.8); // material 1.2.1 has no setMaxWidth
            speedSelectSheet.setOnShowListener(dialog -> behavior.setPeekHeight(speedSelectView.getHeight()));
            Button cancelButton = (Button) speedSelectSheet.findViewById(R.id.cancel_btn);
            if (cancelButton != null) {
                cancelButton.setOnClickListener(new CategoryViewHolder(this));
            }
            TextView quarterSpeed = (TextView) speedSelectSheet.findViewById(R.id.btn25x);
            if (quarterSpeed != null) {
                quarterSpeed.setOnClickListener(new SpeedQuarterListener(this));
            }
            TextView halfSpeed = (TextView) speedSelectSheet.findViewById(R.id.btn50x);
            if (halfSpeed != null) {
                halfSpeed.setOnClickListener(new VolumeDimClickListener(this));
            }
            TextView normalSpeed = (TextView) speedSelectSheet.findViewById(R.id.btnNormal);
            if (normalSpeed != null) {
                normalSpeed.setOnClickListener(new SpeedNormalListener(this));
            }
            TextView speed125 = (TextView) speedSelectSheet.findViewById(R.id.btn125x);
            if (speed125 != null) {
                speed125.setOnClickListener(new Speed125ClickListener(this));
            }
            TextView speed150 = (TextView) speedSelectSheet.findViewById(R.id.btn150x);
            if (speed150 != null) {
                speed150.setOnClickListener(new SpeedOneAndHalfClickListener(this));
            }
            TextView speed200 = (TextView) speedSelectSheet.findViewById(R.id.btn200x);
            if (speed200 != null) {
                speed200.setOnClickListener(new SpeedDialogListener(this));
            }
            speedSelectSheet.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ProgressTimerTask first runs after 1 second and then every second at a fixed rate; a
     * scheduling failure is shown in the error dialog.
     */
    public void startViewTimer() {
        try {
            viewTimer = new Timer();
            viewTimer.scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same request setup as requestPlaybackUrl, but the response goes to
     * LiveVideoDownloadCallback.
     */
    public void requestContent(String token) {
        try {
            if (isOnline()) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(localizedResources.getString(R.string.please_wait));
                progressDialog.setCancelable(false);
                progressDialog.show();
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5L, TimeUnit.MINUTES);
                httpClient.readTimeout(5L, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
                retrofit.create(ApiService.class).fetchFile(token).enqueue(new LiveVideoDownloadCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start uses PlayPermissionListener, resume uses PermissionRetryClickListener with the saved
     * position, and cancel uses FinishClickListener; the resume button is made visible only for a
     * nonzero position, otherwise its layout visibility applies.
     */
    public void showResumeDialog(String message, long resumeAt) {
        try {
            resumeDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            resumeDialog.setCancelable(false);
            resumeDialog.setContentView(R.layout.alert_custom_dialog);
            ((TextView) resumeDialog.findViewById(R.id.display_)).setText(message);
            ((Button) resumeDialog.findViewById(R.id.start_)).setOnClickListener(new PlayPermissionListener(this));
            Button resumeButton = (Button) resumeDialog.findViewById(R.id.resume_);
            if (resumeAt != 0L) {
                resumeButton.setVisibility(View.VISIBLE);
            }
            resumeButton.setOnClickListener(new PermissionRetryClickListener(this, resumeAt));
            ((Button) resumeDialog.findViewById(R.id.cancel_)).setOnClickListener(new FinishClickListener(this));
            resumeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a control hide and starts the validation timer on every call; data loading and the
     * PlaybackProgressTask delayed 50 seconds happen only while no player has been started.
     * OutOfMemoryError is caught as well as exceptions.
     */
    public void restartPlayback() {
        try {
            viewsLeft = 0L;
            scheduleControlHide();
            startValidationTimer();
            if (paused && playable) {
                if (isOnline()) {
                    new LoadDataTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                retryHandler.postDelayed(new PlaybackProgressTask(this), 50000L);
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Fits the surface to the video's aspect ratio inside the current view; for a 1080 by 1920
     * view and 1280 by 720 video, 0.84 is not greater than 2.67, so the width stays 1080 and the
     * height becomes 1080 divided by 1.78, about 607. Before a video format exists the call throws
     * and is caught.
     */
    final void fitVideoToAspect() {
        try {
            if (player != null) {
                int viewWidth = surfaceView.getWidth();
                int viewHeight = surfaceView.getHeight();
                float videoWidth = player.getVideoFormat().width;
                float videoHeight = player.getVideoFormat().height;
                float viewWidthF = viewWidth;
                float viewHeightF = viewHeight;
                float videoAspectRatio = videoWidth / videoHeight;
                ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
                // When the view is relatively wider than the video, the height is kept and the
                // width shrinks; otherwise the width is kept and the height shrinks.
                if (viewWidthF / videoWidth > viewHeightF / videoHeight) {
                    layoutParams.width = (int) (viewHeightF * videoAspectRatio);
                    layoutParams.height = viewHeight;
                } else {
                    layoutParams.width = viewWidth;
                    layoutParams.height = (int) (viewWidthF / videoAspectRatio);
                }
                // Apply the updated layout params to the SurfaceView
                surfaceView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog whose only button uses FinishClickListener2; pausePlayback opens it
     * after flushing.
     */
    public void showScreenCastDialog() {
        try {
            screenCastDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            ((Button) screenCastDialog.findViewById(R.id.cancel_)).setOnClickListener(new FinishClickListener2(this));
            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors restartPlayback but loads through LoadPreferenceTask and queues
     * ProgressTrackingRunnable after 50 seconds, again only while no player has been started.
     */
    public void resumePlayback(long resumeAt) {
        try {
            viewsLeft = 0L;
            scheduleControlHide();
            startValidationTimer();
            if (paused && playable) {
                if (isOnline()) {
                    new LoadPreferenceTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                retryHandler.postDelayed(new ProgressTrackingRunnable(this), 50000L);
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public void showControls() {
        try {
            controlsLayout.setVisibility(View.VISIBLE);
            controlsContainer.setVisibility(View.VISIBLE);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * A path containing the marker is split and its second part is presigned before download; any
     * other path is requested as it stands. contentPath keeps only the key part afterwards.
     */
    public void resolveStreamUrl() {
        try {
            streamingUrl = contentPath;
            if (streamingUrl.contains(RootUtil.decode(""))) {
                String[] parts = contentPath.split(PdfPageBuilder.decode(""));
                String server = parts[0];
                contentPath = parts[1];
                signedUrl = generateSignedUrl(contentPath);
                if (signedUrl == null) {
                    Toast.makeText(this, localizedResources.getString(R.string.Content_Adapter_Url_Not_Generated), Toast.LENGTH_LONG).show();
                    return;
                }
                requestPlaybackUrl(signedUrl);
                return;
            }
            requestPlaybackUrl(streamingUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PlayerTimerTask first runs after 1 second and then every second at a fixed rate; failures go
     * to the error dialog.
     */
    public void startStreamTimer() {
        try {
            streamTimer = new Timer();
            streamTimer.scheduleAtFixedRate(new PlayerTimerTask(this), 1000L, 1000L);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable notice whose OK button uses ExitDialogClickListener.
     */
    public void showNoticeDialog(String message) {
        try {
            noticeDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            noticeDialog.setCancelable(false);
            noticeDialog.setContentView(R.layout.message_dialog_for_all);
            noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) noticeDialog.findViewById(R.id.text_msg)).setText(message);
            ((Button) noticeDialog.findViewById(R.id.resend_ok_btn)).setOnClickListener(new ExitDialogClickListener(this));
            noticeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog with a single button bound to ResendOtpClickListener.
     */
    public void showResendOtpDialog() {
        try {
            otpDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            otpDialog.setCancelable(false);
            otpDialog.setContentView(R.layout.resend_otp);
            ((Button) otpDialog.findViewById(R.id.login_btn1)).setOnClickListener(new ResendOtpClickListener(this));
            otpDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * UiThreadTimerTask first runs after 1 second and then every second at a fixed rate.
     */
    public void startWatchTimer() {
        try {
            watchTimer = new Timer();
            watchTimer.scheduleAtFixedRate(new UiThreadTimerTask(this), 1000L, 1000L);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The player is released before super.onDestroy, and the local video file is deleted
            // afterwards as in onBackPressed.
            releasePlayer();
            super.onDestroy();
            if (videoFilePath != null) {
                File file = new File(videoFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
