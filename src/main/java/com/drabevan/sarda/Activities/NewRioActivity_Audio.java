/*
 * Plays one media file kept inside an encrypted vault through ExoPlayer, but only after locally
 * stored license rows allow it. onCreate applies the saved language, checks for an emulator and a
 * stored sign-in value, builds the player and wires the controls, then calls loadVault. loadVault
 * opens the vault, reads its JSON descriptor and numeric file tags into fields, and then calls
 * resetState. resetState compares those fields with DatabaseHelper rows and either offers a
 * start/resume dialog or tears playback down and shows a validation dialog. startPlayback writes
 * usage rows, hands the vault stream to PlaybackState and starts the periodic timers; the
 * lifecycle methods stop those timers and flush progress through saveProgress and saveSegments.
 */
package com.drabevan.sarda.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;
import com.drabevan.sarda.adapters.TagListAdapter;
import com.drabevan.sarda.Models.AltTextLookup;
import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.Content;
import com.drabevan.sarda.Models.Document;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.FileEntry;
import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.Models.ItemSummary;
import com.drabevan.sarda.Models.KeyStrings;
import com.drabevan.sarda.Models.Label;
import com.drabevan.sarda.Models.LabelStrings;
import com.drabevan.sarda.Models.Lesson;
import com.drabevan.sarda.Models.LicenseRecord;
import com.drabevan.sarda.Models.MediaEntry;
import com.drabevan.sarda.Models.MediaInfo;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PermissionRecord;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.RecordItem;
import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.Models.Session;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.Models.StringDecoder;
import com.drabevan.sarda.Models.TextLookup;
import com.drabevan.sarda.Models.Topic;
import com.drabevan.sarda.Models.UsageRecord;
import com.drabevan.sarda.Models.Video;
import com.drabevan.sarda.Models.VideoItem;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.adapters.HistoryAdapter;
import com.drabevan.sarda.database.DatabaseHelper;
import com.drabevan.sarda.database.DatabaseRepository;
import com.drabevan.sarda.database.LicenseRepository;
import com.drabevan.sarda.database.Repository;
import com.drabevan.sarda.media.AesCrypto;
import com.drabevan.sarda.media.CBFSDataSource;
import com.drabevan.sarda.media.PlaybackState;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.shashank.sony.fancytoastlib.FancyToast;
import fr.maxcom.libmedia.Licensing;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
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
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import okhttp3.OkHttpClient;
import org.json.JSONObject;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {
	
	
	/**
	 * Static view references are shared by every instance of this activity, so a later instance's
	 * onCreate overwrites what an earlier one stored.
	 */
	public static LinearLayout controlsLayout;
	public static final String fallbackText = "";
	/**
	 * Every teardown path sets this static flag back to 0 after stopping the player, and
	 * initPlayer does the same for a fresh player.
	 */
	public static int playbackState;
	public static RelativeLayout bottomBar;
	public static RelativeLayout topBar;
	public static final int UPDATE_INTERVAL_MS = 200;
	/**
	 * Holds a snapshot of player.getPlayWhenReady() taken just before a branch; many methods
	 * decide whether to tear down or save based on it, so it is refreshed before each use rather
	 * than trusted.
	 */
	public static boolean wasPlaying = true;
	private static final String defaultText = "";
	long startTime;
	/**
	 * submitQuery acts on a response only when this equals 200.
	 */
	int retryCount;
	String language;
	float zoomScale;
	long elapsedTime;
	double averageSpeed;
	Timer progressTimer;
	Timer bufferTimer;
	Date startDate;
	Dialog loadingDialog;
	String episodeId;
	Video[] videos;
	String pendingQuery;
	double totalTime;
	long resumePosition;
	BottomSheetDialog qualitySheet;
	/**
	 * All license, usage and resume lookups in this class go through this one helper, created in
	 * onCreate.
	 */
	DatabaseHelper repository;
	com.drabevan.sarda.Models.PublishingRecord[] recordList;
	String baseUrl;
	long courseId;
	Dialog errorDialog;
	Content[] recordsList;
	/**
	 * The vault file stream for the media itself; resetState nulls it when the device or the
	 * format is refused, and startPlayback passes it to PlaybackState.
	 */
	public CBFSStorageStream encryptedStream;
	Resources resources;
	CBFSStorageStream vaultStream;
	public ImageView forwardButton;
	Button settingsButton;
	long cacheTime;
	ListView queryListView;
	long resumeDelay;
	ImageView fullscreenIcon;
	Dialog queryDialog;
	String handle;
	BottomSheetDialog settingsSheet;
	public ImageView stopButton;
	RecordItem[] previousRecords;
	View dialogView;
	public String filePath;
	double averageSpeed2;
	long resumeDelay2;
	BottomSheetDialog speedDialog;
	long durationMs;
	int selectedSpeedIndex;
	SharedPreferences.Editor prefsEditor;
	VideoItem[] videoItems;
	ProgressDialog progressSpinner;
	SurfaceHolder surfaceHolder;
	public boolean isMuted;
	long durationMs2;
	VideoItem[] audioItems;
	long pendingOffset;
	AlertDialog alertDialog;
	String userId;
	SharedPreferences prefs;
	long segmentCount;
	public SeekBar progressBar;
	long bufferedMs;
	long bufferStartTime;
	Button submitButton;
	Video[] media;
	Cbvault vault;
	Dialog settingsDialog;
	Spinner speedSpinner;
	Dialog exitDialog;
	VideoItem[] trackItems;
	Button contentTagButton;
	String displayTitle;
	String title;
	TextView titleText;
	long elapsedTime1;
	public ImageView playPauseButton;
	Topic[] topics;
	RecordItem[] savedRecords;
	long elapsedTime2;
	MediaSource mediaSource;
	String streamUrl;
	TextView countText;
	ArrayList<HashMap<String, String>> itemList;
	public TextView finalTimeText;
	Context localizedContext;
	public Locale locale;
	String mediaKey;
	TextView messageText;
	Timer syncTimer;
	public TextView startTimeText;
	Content[] videosList;
	String vaultName;
	Lesson[] lessons;
	public TelephonyManager telephonyManager;
	Timer watchTimer;
	String id;
	Session session;
	long categoryId;
	Document[] documents;
	double bitrate;
	long accountId;
	TelephonyManager activeTelephony;
	EditText queryInput;
	DateFormat timeFormat;
	Dialog infoDialog;
	public ImageView backwardButton;
	double bufferRatio;
	Button backButton;
	long playedMs;
	double progressFraction;
	String contentType;
	public int orientationMode;
	FileEntry[] files;
	/**
	 * Replaced by initPlayer after every stop-and-release, so other code must not keep its own
	 * reference to an earlier player.
	 */
	public ExoPlayer player;
	long watchedMs;
	String fileName;
	String mediaPath;
	View sheetView;
	Timer hideTimer;
	boolean hasEmulator;
	double progressRatio;
	long lastPosition;
	long videoId;
	Dialog retryDialog;
	double lastRatio;
	PhoneStateListener phoneListener;
	long chapterId;
	EditText searchInput;
	double watchedRatio;
	FirebaseCrashlytics crashReporter;
	String queryText;
	public SurfaceView surfaceView;
	Date endDate;
	boolean isFullscreen = false;
	long fileSize = 0L;
	/**
	 * onTouchEvent posts progressTask here, so that task runs on the main thread.
	 */
	public Handler handler = new Handler();
	public float playbackSpeed = 1.0F;
	String sourceName = "";
	String pendingMessage = "";
	boolean firstLoad = true;
	String fileTag = "";
	long lastSyncTime = 0L;
	boolean controlsVisible = true;
	/**
	 * onDestroy removes all callbacks and messages from this handler.
	 */
	public Handler mainHandler = new Handler();
	public long delayMs = 0L;
	public long seekOffset = 0L;
	public Handler hideHandler = new Handler();
	/**
	 * Step size of ten seconds, given in milliseconds, for the forward control.
	 */
	public int forwardStepMs = 10000;
	public int backwardStepMs = 10000;
	Date pauseDate = null;
	boolean isBuffering = false;
	String lastError = null;
	Date currentDate = new Date();
	Date bufferStartDate = null;
	Date bufferEndDate = null;
	double totalSpeed = 0.0;
	double totalBitrate = 0.0;
	double totalRatio = 0.0;
	long totalWatchedMs = 0L;
	int errorCount = 0;
	int bufferCount = 0;
	boolean isSeeking = false;
	/**
	 * Field initialisers run before onCreate, so these runnables and the receiver capture this
	 * activity before any view exists.
	 */
	Runnable progressTask = new ProgressRunnable(this);
	Runnable hideControlsTask = new HideViewsRunnable3(this);
	Runnable updateTimeTask = new UpdateTimeRunnable(this);
	private BroadcastReceiver headsetReceiver = new HeadsetPlugReceiver(this);
	long lastSeekTime;
	long resetTime;
	long courseId2;
    boolean isLive;
    long offsetMs;
    double speedValue;
    long endPositionMs;
    /**
     * Saved playback position read from the repository in resetState and passed to
     * showResumeDialog as the resume point.
     */
    long currentPositionMs = 0;
    long lastSeekPos;
    String errorMessage2, audioTitle, trackTitle;
    Timer updateTimer;
    Timer autoHideTimer;
    /**
     * startPlayback proceeds only while both this and canResume are true; starting playback clears
     * both and every teardown sets them back to true.
     */
    boolean autoPlay = true;
    double volumeLevel;
    PermissionRecord[] permissions;
    String sessionToken;
    Date checkDate;
    String shareLink;
    public static LinearLayout loadingLayout;
	TextView titleText2;
    UsageRecord[] bookmarks;
    long bytesDownloaded = 0;
    int audioIndex;
    boolean canResume = true;
    Date lastDate = null;
    String errorMessage = null;
    Date createdDate = new Date();
    String formattedNow;
    LicenseRecord[] recordArray;
	UsageRecord[] bookmarks2;
    LicenseRecord[] mediaItems;
    int counter = 0;
	long totalSize;
	long retryDelay;
	double watchedSeconds;
	double watchTimeLimit;
	long lastRecordCount;
	long progressPercent;
	long lastSyncAt;
	double totalScore;
	String channelName;
	String urlKey;
	String accountId2;
	String mediaSuffix;
	com.drabevan.sarda.Models.ContactCard currentMedia;
    /**
     * Only the no-argument startPlayback sets this; onResume restarts a paused player only when it
     * is true, so nothing auto-plays on the first resume after onCreate.
     */
    boolean hasStarted = false;
	com.drabevan.sarda.Models.StatsSummary[] playlist;
    CBFSStorageStream decryptedStream;
    CBFSDataSource dataSource;
	/**
	 * startPlayback needs a non-empty path here; loadVault fills it from preferences.
	 */
	String vaultPath = "";
    double playedRatio;
    String queryKey;
    String file_name;
    long resetSeek;
    String title2;
    long lastPlayPosition;
    ListView trackList;
    Dialog downloadDialog;
    long unsureAccount;
    long newTime;
    long resetStartTime;
    long totalBufferedTime;
    ItemSummary[] itemSummaries;
    long pauseStartTime;
    MediaEntry[] mediaEntries;
    long countContent2;
    double trackVersion;
    ChangeRecord[] comments;
    String direction;
    long duration;
    double percentageContent;
    EditText commentInput;
    boolean firstTimePlay = false;
    Date derivedV2 = new Date();
    long sumContent = 0L;
	public static LinearLayout infoPanel;
	EditText noteInput;
	Dialog dialog,noticeDialog;
	String fileKey;
	BottomSheetDialog bottomSheet;
    com.drabevan.sarda.Models.DownloadState[] segments;
	/**
	 * handleTagResponse acts on a response only when this equals 200.
	 */
	int retryAttempts=0;
	Date lastTapDate;
    Dialog messageDialog;
    String audioUrl;
    double ratioValue;
    PublishingRecord[] entries;
    SessionRecord[] audioTracks;
    public static LinearLayout rootLayout;
    String subtitleText;
    Dialog shareDialog;
	String url;
    public static LinearLayout progressLayout;
    Button nextButton;
    View rootView, overlayView;



	/**
	 * Sets up locale, crash keys, views and the player, then loads the vault; every failure in
	 * here is caught and only printed, so the activity can stay open half initialised.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {

			// Keeps the screen awake for the whole playback session; it is added again further
			// down.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			super.onCreate(savedInstanceState);
			// Editor and reader use the same private preferences file, so values committed by the
			// editor are visible to the later reads in this class.
			this.prefsEditor = getSharedPreferences("", MODE_PRIVATE).edit();
			this.prefs = getSharedPreferences("", MODE_PRIVATE);
			language = prefs.getString(Content.decode(""), null);

			// With no stored language, a default is saved first; the chosen language is then
			// applied in either case.
			if (language == null) {
				language = "";
				changeLanguage("");
			}
			changeLanguage(language);
			// All user-facing strings below are taken from resources of this locale-wrapped
			// context rather than from the activity itself.
			localizedContext = wrapContextWithLocale(this, language);
			resources = localizedContext.getResources();
			setContentView(R.layout.activity_exo_play);


			// A new random upper-case UUID on every launch.
			mediaKey = UUID.randomUUID().toString().toUpperCase();
			Date dt = new Date();
			String d = new SimpleDateFormat(Label.decode(""), Locale.ENGLISH).format(dt);

			String signin_name = prefs.getString(Content.decode(""), null);
			String signin_number = prefs.getString(Label.decode(""), null);
			crashReporter = FirebaseCrashlytics.getInstance();

			// courseId is assigned from preferences inside this call, and its value doubles as the
			// crash reporter's user id.
			crashReporter.setUserId(String.valueOf(this.courseId = this.prefs.getLong(Content.decode(""), 0L)));
			assert signin_name != null;
			crashReporter.setCustomKey(Label.decode(""), signin_name);
			assert signin_number != null;
			crashReporter.setCustomKey(Content.decode(""), signin_number);
			crashReporter.setCustomKey("", true);
			crashReporter.setCustomKey(Label.decode(""), d);
			String userName1 = prefs.getString(Content.decode(""), null);

			String userEmail2 = prefs.getString(Label.decode(""), null);
			int displayMode = prefs.getInt(Content.decode(""), 0);
			int displayEnabled = prefs.getInt(Label.decode(""), 0);
			String currentTitle = prefs.getString(Content.decode(""), null);
			title = currentTitle;
			// Compose the shown title from the stored display mode
			if (displayEnabled == 1) {

				if (displayMode == 1) {
					displayTitle = currentTitle;
				}

				if (displayMode == 2) {
					displayTitle = userName1;
				}

				if (displayMode == 3) {
					displayTitle = userEmail2;
				}

				if (displayMode == 4) {
					displayTitle = title + Label.decode("") + userEmail2;
				}

				if (displayMode == 5) {
					displayTitle = title + Content.decode("") + userName1;
				}

				if (displayMode == 6) {
					displayTitle = title + Label.decode("") + userName1 + Content.decode("") + userEmail2;
				}
			} else {
				// When the title is not enabled, a missing or empty stored title stops setup here
				// with a message, before any view is looked up.
				if (currentTitle == null || currentTitle.isEmpty()) {
					showMessageDialog2(resources.getString(R.string.NewRioActivity_not_play_content));
					return;
				}
			}

			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar14);
			toolbar.setTitle("");
			setSupportActionBar(toolbar);
			fullscreenIcon = findViewById(R.id.exo_fullscreen_icon);
			contentTagButton = findViewById(R.id.content_tag);
			contentTagButton.setOnClickListener(new AudioPlayPauseClickListener(this));
			titleText = (TextView) findViewById(R.id.categoryName);
			stopButton = findViewById(R.id.stop_btn);
			messageText = (TextView) findViewById(R.id.my_text);
			forwardButton = (ImageView) findViewById(R.id.forward_btn);
			playPauseButton = (ImageView) findViewById(R.id.play_pause_btn);
			backwardButton = (ImageView) findViewById(R.id.backward_btn);
			startTimeText = (TextView) findViewById(R.id.start_time_textView);
			finalTimeText = (TextView) findViewById(R.id.final_time_textView);
			controlsLayout = findViewById(R.id.r1);
			bottomBar = (RelativeLayout) findViewById(R.id.l2);
			topBar = (RelativeLayout) findViewById(R.id.kl);
			progressBar = findViewById(R.id.seekBar22);
			speedSpinner = findViewById(R.id.speedOptions);
			backButton = findViewById(R.id.backs1_button);
			settingsButton = findViewById(R.id.settings_button);


			surfaceView = findViewById(R.id.player_view);
			// A secure SurfaceView keeps its content out of screenshots and off non-secure
			// displays; onPause, onResume and startPlayback set it again.
			surfaceView.setSecure(true);


			// This zoomable view is created and marked secure but not kept or attached.
			new ZoomableSurfaceViewAudio(localizedContext).setSecure(true);
			repository = new DatabaseHelper(this);


			NewRioActivity_Audio.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// Registered for call-state changes in onResume and unregistered in onPause and
			// onDestroy.
			phoneListener = new CallStateListener(this);

			// On a detected emulator, setup stops after showing a message, so the player is never
			// built.
			hasEmulator = isEmulator();
			if (hasEmulator) {
				showMessageDialog2(resources.getString(R.string.MainActivity_Emulators));
				return;
			} else {

				// Without a stored sign-in value the user is sent to the sign-in screen and this
				// activity finishes.
				String signin_number2 = prefs.getString(Label.decode(""), null);
				if (signin_number2 == null) {

					Intent intent1 = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
					intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent1);
					finish();


				} else {

					try {
						String categoryTitle = prefs.getString(Content.decode(""), null);
						titleText.setText(categoryTitle);
						// The controls stay hidden until startPlayback or onResume makes them
						// visible again.
						controlsLayout.setVisibility(View.GONE);
						topBar.setVisibility(View.GONE);

						itemList = new ArrayList<HashMap<String, String>>();

						streamUrl = buildStreamUrl();


						// The media library's licensing call is made before the player is built.
						Licensing.allow(getApplicationContext());

						player = new ExoPlayer.Builder(this).build();
						player.setVideoSurfaceView(surfaceView);
						// The listener receives player state changes for this activity.
						player.addListener(new PlaybackStateListener(this));

						NewRioActivity_Audio.this.getWindow().setFormat(PixelFormat.UNKNOWN);

						(surfaceHolder = surfaceView.getHolder()).addCallback(this);
						// Surface types are ignored on current Android versions; the call has
						// effect only on very old ones.
						surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

						progressBar.getThumb().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
						progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
						// Seek bar touches are handled by a separate listener that calls back into
						// this activity.
						progressBar.setOnTouchListener(new AudioTouchListener(this));

						this.playPauseButton.setOnClickListener(new AudioPlayToggleListener(this));


						forwardButton.setOnClickListener(new PlayPauseClickListener2(this));


						backwardButton.setOnClickListener(new PlayPauseListener(this));


						fullscreenIcon.setOnClickListener(new RioAudioFullscreenListener(this));
						// Must run after the player exists, because resetState, which loadVault
						// calls, reads player.getPlayWhenReady().
						loadVault();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// These listeners are attached in both the signed-in and the signed-out branches,
				// even after finish().
				stopButton.setOnClickListener(new AudioResetClickListener(this));
				backButton.setOnClickListener(new AudioResetClickListener2(this));
				settingsButton.setOnClickListener(new AudioRetryClickListener(this));
				Button askButton = (Button) findViewById(R.id.ask_query1);
				askButton.setOnClickListener(new PlayPauseClickListener(this));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Seeks to the seek bar's progress, taken as milliseconds, so progress 90000 jumps to 1:30.
	 * Only a paused player also records resumePosition, which onResume later seeks back to.
	 */
	void seekToProgress(View view) {
		wasPlaying = player.getPlayWhenReady();

		if (wasPlaying) {


			try {
				player.seekTo((long) ((SeekBar) view).getProgress());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (!wasPlaying) {
			try {
				player.seekTo((long) ((SeekBar) view).getProgress());
				resumePosition = player.getCurrentPosition();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}



	/**
	 * Scales the surface to keep the video's aspect ratio inside the current surface size. For a
	 * 1080x1920 surface and a 1920x1080 video, 1080/1920 = 0.5625 is not greater than 1920/1080 =
	 * 1.78, so the width stays 1080 and the height becomes 1080 / 1.78 = 607.
	 */
	final void fitVideoToAspect() {
		try {
			if (player != null) {
				int width = surfaceView.getWidth();
				int height = surfaceView.getHeight();
				float videoWidth = player.getVideoFormat().width;
				float videoHeight = player.getVideoFormat().height;
				float density2 = videoWidth / videoHeight;

				ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
				if ((float) width / videoWidth > (float) height / videoHeight) {
					params.width = (int) ((float) height * density2);
					params.height = height;
				} else {
					params.width = width;
					params.height = (int) ((float) width / density2);
				}
				surfaceView.setLayoutParams(params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Splits milliseconds into hours, minutes and seconds: 3,725,000 ms gives 3,725,000 /
	 * 3,600,000 = 1 h, the 125,000 ms left over give 2 min, and the remaining 5,000 ms give 5 s.
	 * The parts are joined with looked-up format and separator strings.
	 */
	String formatDuration(long time) {
		StringBuffer buffer = new StringBuffer();
		int hours = (int) (time / 3600000);
		int minutes = (int) (time % 3600000 / 60000);
		int seconds = (int) (time % 3600000 % 60000 / 1000);
		return buffer.append(String.format(Label.decode(""), hours)).append(Content.decode("")).append(String.format(Label.decode(""), minutes)).append(Content.decode("")).append(String.format(Label.decode(""), seconds)).toString();
	}


	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		Log.e(Label.decode(""), Content.decode(""));
	}

    /**
     * Reloads every license value for the current title and decides between offering playback and
     * refusing it. Each query loop keeps the last row's values, because every pass overwrites the
     * same fields.
     */
    public void resetState() {
        try {

            // Clears the derived license values so nothing from an earlier load survives into the
            // checks below.
            endPositionMs = 0;
            lastSeekTime = 0;
            resetTime = 0;
            courseId2 = 0;
            errorMessage2 = null;
            audioTitle = null;
            isLive = false;
            pendingOffset = 0;
            startTime = 0;
            bufferRatio = 0;
            sessionToken = null;
            lastSeekPos = 0;
            bufferStartTime = 0;
            progressFraction = 0;
            elapsedTime = 0;
            bufferedMs = 0;
            progressRatio = 0;
            createdDate = new Date();
            bytesDownloaded = 0;
            offsetMs = 0;
            speedValue = 0;
            checkDate = new Date();

            // The current time as text in the same pattern used to parse the validity dates, so
            // the dates and the current time compare on equal terms.
            formattedNow =new SimpleDateFormat(LicenseRecord.decryptString(""), Locale.ENGLISH).format(checkDate);

            // Key rows supply the reset ids, the play mode, the allowed hours, the key status and
            // the device list.
            mediaItems = repository.findMediaItems(cacheTime,title,courseId);

            for (int i = 0; i < mediaItems.length; i++) {
                endPositionMs = mediaItems[i].getEndPosition();
                resetTime = mediaItems[i].getResetTime();
                courseId2 = mediaItems[i].getCourseId();
                elapsedTime = mediaItems[i].getElapsedTime();
                bufferedMs = mediaItems[i].getAllowedHours();
                lastSeekTime = mediaItems[i].getLastSeekTime();
                // The key status read here drives the switch that decides whether a toast or the
                // resume dialog is shown.
                orientationMode = mediaItems[i].getKeyStatus();
                trackTitle = mediaItems[i].getDevices();
                audioIndex = mediaItems[i].getAudioIndex();

            }

            // commit writes synchronously, so saveResumeState and the later position lookup see
            // this content id at once.
            prefsEditor.putLong(StringDecoder.decryptString(""), courseId2);
            prefsEditor.commit();




            // An empty device list is treated as "not allowed on any device": the controls are
            // reset and the validation dialog is shown.
            if(trackTitle.length() == 0){

                playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                bottomBar.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.GONE);
                topBar.setVisibility(View.GONE);
                showValidationDialog("");
                titleText2.setVisibility(View.GONE);

            }
            else {

                // The device list is split into tokens, and one match with the allowed-device
                // resource array is enough to accept the device.
                String[] deviceList = getResources().getStringArray(R.array.AllowedDevices_for);
                String[] trackDevices = trackTitle.split(LicenseRecord.decryptString(""));

                ArrayList<String> deviceArray = new ArrayList<>(Arrays.asList(deviceList));
                ArrayList<String> trackArray = new ArrayList<>(Arrays.asList(trackDevices));

                boolean isDeviceAllowed = false;

                for (String device : deviceArray) {
                    if (trackArray.contains(device)) {
                        isDeviceAllowed = true;
                        break;
                    }
                }

                // A refused device leaves no stream to play, shows a toast and skips every later
                // check.
                if (!isDeviceAllowed) {
                    encryptedStream = null;
                    trackTitle = null;
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_product_is_not_allowed), 1, FancyToast.INFO, true).show();


                    return;
                }
                String[] allowedExtensions = getResources().getStringArray(R.array.extensions_of_file);

                List<String> supportedexts = Arrays.asList(allowedExtensions);

                // mediaSuffix comes from loadVault and includes the separator it was cut at; it
                // has to match an entry of the extensions resource exactly.
                if (!supportedexts.contains(mediaSuffix)) {

                    encryptedStream = null;

                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Format_is_not_supported), 1, FancyToast.INFO, true).show();


                    return;
                }
                // Validity rows give the start and end dates, the view limit, a watch-time
                // multiplier as text and the selected speed index.
                recordArray = repository.findRecords(cacheTime,title,courseId,courseId2);

                for (int i = 0; i < recordArray.length; i++) {
                    errorMessage2 = recordArray[i].getStartDate();
                    audioTitle = recordArray[i].getEndDate();
                    pendingOffset = recordArray[i].getViewLimit();
                    sessionToken = recordArray[i].getSeekPosition();
                    selectedSpeedIndex = recordArray[i].getSpeedIndex();
                }

                currentDate = new Date();

                // The current time formatted for a fixed time zone and stored as shareLink.
                SimpleDateFormat formatterCreated = new SimpleDateFormat(StringDecoder.decryptString(""), Locale.ENGLISH);
                formatterCreated.setTimeZone(TimeZone.getTimeZone(LicenseRecord.decryptString("")));
                shareLink = formatterCreated.format(currentDate);


                // The window check runs only when a start date exists; otherwise isLive keeps the
                // false value set at the top, and the gate below fails.
                if (errorMessage2 != null && !errorMessage2.isEmpty()) {


                    errorMessage2 = errorMessage2.replace(StringDecoder.decryptString(""), LicenseRecord.decryptString(""));
                    audioTitle = audioTitle.replace(StringDecoder.decryptString(""), LicenseRecord.decryptString(""));

                    audioTitle = audioTitle + StringDecoder.decryptString("");

                    timeFormat = new SimpleDateFormat(LicenseRecord.decryptString(""), Locale.ENGLISH);


                    startDate = timeFormat.parse(errorMessage2);
                    endDate = timeFormat.parse(audioTitle);
                    lastDate = timeFormat.parse(formattedNow);

                    assert lastDate != null;

                    // Both comparisons are strict, so a current time exactly on the start or end
                    // instant counts as outside the window.
                    if (lastDate.after(startDate) && lastDate.before(endDate)) {

                        isLive = true;

                    } else {

                        isLive = false;
                    }


                }


                // Bookmark rows give the views used (startTime), the last watch date, the watched
                // time (bufferRatio), extra views and an extra watch-time multiplier; lastSeekPos
                // takes the media duration from loadVault.
                bookmarks = repository.findBookmarks(cacheTime,courseId,courseId2,accountId);
                for (int i = 0; i < bookmarks.length; i++) {

                    startTime = bookmarks[i].getStartedAt();
                    errorMessage = bookmarks[i].getLastWatchDate();
                    bufferRatio = bookmarks[i].getBufferRatio();

                    lastSeekPos = durationMs;

                    offsetMs = bookmarks[i].getExtraViews();

                    speedValue = bookmarks[i].getExtraTime();
                }


                long savedCourseId = prefs.getLong(StringDecoder.decryptString(""), 0);

                currentPositionMs = repository.getCurrentPosition(accountId, courseId, cacheTime, savedCourseId, courseId2);




                // The last watch date becomes createdDate; a device clock earlier than this date
                // later selects the "check your device date" message.
                if (errorMessage != null && !errorMessage.isEmpty()) {
                    errorMessage = errorMessage.replace(LicenseRecord.decryptString(""), StringDecoder.decryptString(""));
                    createdDate = timeFormat.parse(errorMessage);
                    currentDate = new Date();

                    createdDate.before(currentDate);
                }
                // Usage rows give the total time already used, kept in volumeLevel.
                bookmarks2 = repository.findUsage(cacheTime,courseId,courseId2,accountId);
                for (int i = 0; i < bookmarks2.length; i++) {

                    volumeLevel = bookmarks2[i].getBufferRatio();

                }
                // Falls back to the duration tag when no bookmark row set a length.
                if (lastSeekPos == 0) {
                    try {

                        lastSeekPos = Math.round(durationMs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // A non-zero hour allowance turns into a total budget in seconds: 5 hours give 5 *
                // 3600 = 18000. progressRatio is that budget minus the time already used.
                if (bufferedMs != 0) {

                    durationMs2 = bufferedMs * 3600;
                    progressRatio = durationMs2 - volumeLevel;
                    if (lastSeekPos != 0) {

                        // Watch-time allowance is the multiplier times the media length: "2.5" and
                        // 600 s give 1500. An extra multiplier of 0.5 adds 300 for 1800, extra
                        // views raise the view limit (3 + 2 = 5), and 1800 minus 600 already
                        // watched leaves 1200 in progressFraction.
                        bufferStartTime = (long) (Float.parseFloat(sessionToken) * lastSeekPos);

                        if (speedValue != 0) {
                            long speedFactor = (long) (speedValue * lastSeekPos);

                            bufferStartTime = bufferStartTime + speedFactor;

                        }
                        if (offsetMs != 0) {

                            pendingOffset = pendingOffset + (long) (offsetMs);

                        }
                        progressFraction = bufferStartTime - bufferRatio;

                        createdDate.before(currentDate);


                        // Every condition must hold to offer playback: both id pairs match, now is
                        // inside the validity window, used views are below the limit, watched time
                        // is below its allowance, total use is below the budget and the last watch
                        // date lies in the past.
                        if (courseId == resetTime && lastSeekTime == categoryId && isLive
                                && startTime < pendingOffset && bufferRatio < bufferStartTime
                                && volumeLevel < durationMs2 && createdDate.before(currentDate)) {


                            // Play mode 2 additionally needs at least one permission row for this
                            // account and content; with none, playback is torn down and refused.
                            if(elapsedTime ==2){
                                permissions = repository.loadPermissions(accountId,courseId2);
                                if (permissions.length == 0) {

                                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_Do_not_have_permission_play), 1, FancyToast.INFO, true).show();

                                    // Teardown runs only while the player is not playing: progress
                                    // is saved, the stored key is removed, the player is released,
                                    // the surface is cleared to black, all five timers are
                                    // cancelled and a fresh player is built.
                                    wasPlaying = player.getPlayWhenReady();
                                    if (!wasPlaying) {
                                        saveProgress();
                                        saveSegments();



                                        messageText.setText("");

                                        prefsEditor.remove(LicenseRecord.decryptString(""));
                                        prefsEditor.commit();

                                        player.stop();
                                        player.release();
                                        player.seekTo(0);

                                        playbackState = 0;

                                        playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                                        PlaybackState.setStream((CBFSStorageStream) null);

                                        releaseSurface(surfaceView);

                                        if (autoHideTimer != null) {
                                            autoHideTimer.cancel();
                                            autoHideTimer.purge();
                                            autoHideTimer = null;
                                        }
                                        if (progressTimer != null) {
                                            progressTimer.cancel();
                                            progressTimer.purge();
                                            progressTimer = null;
                                        }
                                        if (bufferTimer != null) {
                                            bufferTimer.cancel();
                                            bufferTimer.purge();
                                            bufferTimer = null;
                                        }
                                        if (updateTimer != null) {
                                            updateTimer.cancel();
                                            updateTimer.purge();
                                            updateTimer = null;
                                        }
                                        if (hideTimer != null) {
                                            hideTimer.cancel();
                                            hideTimer.purge();
                                            hideTimer = null;
                                        }


                                        autoPlay = true;

                                        canResume = true;

                                        initPlayer();
                                    }
                                    playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                                    bottomBar.setVisibility(View.VISIBLE);
                                    controlsLayout.setVisibility(View.GONE);
                                    topBar.setVisibility(View.GONE);

                                    showValidationDialog(resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                                    return;

                                }
                            }
                            // Key status: 1 created, 2 open, 4 disabled, 5 expired; any other value shows the remaining quota
                            switch (orientationMode) {
                                case 1:
                                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Created), 1, FancyToast.INFO, true).show();

                                    break;
                                case 2:
                                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Open), 1, FancyToast.INFO, true).show();

                                    break;
                                case 4:
                                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Disabled), 1, FancyToast.INFO, true).show();
                                    break;
                                case 5:
                                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Expired), 1, FancyToast.INFO, true).show();
                                    break;
                                default:

                                    // Remaining views are the limit minus the views used, so 5 - 2
                                    // = 3.
                                    bytesDownloaded = (long) (pendingOffset - startTime);

                                    // Remaining watch seconds are split for display: 1200 gives 0
                                    // h, 20 min and 0 s.
                                    long remainingSeconds = (long) progressFraction;
                                    long hours = remainingSeconds / 3600;
                                    long minutes = (remainingSeconds % 3600) / 60;
                                    long seconds = remainingSeconds % 60;

                                    String durationText = hours + StringDecoder.decryptString("") + resources.getString(R.string.NewRioActivity_Hr) + LicenseRecord.decryptString("") + minutes + StringDecoder.decryptString("") + resources.getString(R.string.NewRioActivity_Min) + LicenseRecord.decryptString("") + seconds + StringDecoder.decryptString("") + resources.getString(R.string.NewRioActivity_Sec);


                                    String remainingText = resources.getString(R.string.NewRioActivity_remaining) + LicenseRecord.decryptString("") + bytesDownloaded + StringDecoder.decryptString("") + resources.getString(R.string.NewRioActivity_Views) + LicenseRecord.decryptString("") + resources.getString(R.string.NewRioActivity_Watch_Duration) + StringDecoder.decryptString("") + durationText;

                                    // The dialog offers resume only when the saved position is
                                    // non-zero.
                                    showResumeDialog(remainingText, currentPositionMs);
                                    break;
                            }

                        } else {


                            // Refusal path: tear down if paused, reset the controls, then show one
                            // message for the first failing check in this order: views, watch
                            // time, device date, total time, validity window.
                            wasPlaying = player.getPlayWhenReady();
                            if (!wasPlaying) {
                                saveProgress();
                                saveSegments();



                                messageText.setText("");

                                prefsEditor.remove(LicenseRecord.decryptString(""));
                                prefsEditor.commit();

                                player.stop();
                                player.release();
                                player.seekTo(0);

                                playbackState = 0;

                                playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                                PlaybackState.setStream((CBFSStorageStream) null);

                                releaseSurface(surfaceView);

                                if (autoHideTimer != null) {
                                    autoHideTimer.cancel();
                                    autoHideTimer.purge();
                                    autoHideTimer = null;
                                }
                                if (progressTimer != null) {
                                    progressTimer.cancel();
                                    progressTimer.purge();
                                    progressTimer = null;
                                }
                                if (bufferTimer != null) {
                                    bufferTimer.cancel();
                                    bufferTimer.purge();
                                    bufferTimer = null;
                                }
                                if (updateTimer != null) {
                                    updateTimer.cancel();
                                    updateTimer.purge();
                                    updateTimer = null;
                                }
                                if (hideTimer != null) {
                                    hideTimer.cancel();
                                    hideTimer.purge();
                                    hideTimer = null;
                                }
                                autoPlay = true;
                                canResume = true;

                                initPlayer();
                            }
                            playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                            bottomBar.setVisibility(View.VISIBLE);
                            controlsLayout.setVisibility(View.GONE);
                            topBar.setVisibility(View.GONE);
                            if (startTime >= pendingOffset) {

                                showValidationDialog(resources.getString(R.string.NewRioActivity_Views_Completed));

                            } else if (bufferRatio >= bufferStartTime) {

                                showValidationDialog(resources.getString(R.string.NewRioActivity_Watch_Time_Completed));

                            } else if (currentDate.before(createdDate)) {

                                showValidationDialog(resources.getString(R.string.NewRioActivity_Please_Check_Your_Device_Date));

                            } else if (volumeLevel >= durationMs2) {

                                showValidationDialog(resources.getString(R.string.NewRioActivity_Total_Allowed_Time_Completed));

                            } else if (!isLive) {

                                showValidationDialog(resources.getString(R.string.NewRioActivity_Product_Validity_Is_Expired));

                            }


                        }

                    }

                } else if (lastSeekPos != 0) {

                    bufferStartTime = (long) (Float.parseFloat(sessionToken) * lastSeekPos);
                    if (speedValue != 0) {
                        long deltaMs = (long) (speedValue * lastSeekPos);

                        bufferStartTime = bufferStartTime + deltaMs;

                    }
                    if (offsetMs != 0) {

                        pendingOffset = pendingOffset + (long) (offsetMs);

                    }

                    progressFraction = bufferStartTime - bufferRatio;

                    // Same gate as in the budgeted branch, minus the total-usage condition.
                    if (courseId == resetTime && lastSeekTime == categoryId && isLive
                            && startTime < pendingOffset && bufferRatio < bufferStartTime
                            && createdDate.before(currentDate)) {


                        // Play mode 2 again needs a permission row before anything is offered.
                        if(elapsedTime ==2){
                            permissions = repository.loadPermissions(accountId,courseId2);
                            if (permissions.length == 0) {

                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_Do_not_have_permission_play), 1, FancyToast.INFO, true).show();

                                wasPlaying = player.getPlayWhenReady();
                                // Same teardown as in the budgeted branch; it runs only while the
                                // player is paused.
                                if (!wasPlaying) {
                                    saveProgress();
                                    saveSegments();


                                    messageText.setText("");

                                    prefsEditor.remove(StringDecoder.decryptString(""));
                                    prefsEditor.commit();

                                    player.stop();
                                    player.release();
                                    player.seekTo(0);

                                    playbackState = 0;

                                    playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                                    PlaybackState.setStream((CBFSStorageStream) null);

                                    releaseSurface(surfaceView);

                                    if (autoHideTimer != null) {
                                        autoHideTimer.cancel();
                                        autoHideTimer.purge();
                                        autoHideTimer = null;
                                    }
                                    if (progressTimer != null) {
                                        progressTimer.cancel();
                                        progressTimer.purge();
                                        progressTimer = null;
                                    }
                                    if (bufferTimer != null) {
                                        bufferTimer.cancel();
                                        bufferTimer.purge();
                                        bufferTimer = null;
                                    }
                                    if (updateTimer != null) {
                                        updateTimer.cancel();
                                        updateTimer.purge();
                                        updateTimer = null;
                                    }
                                    if (hideTimer != null) {
                                        hideTimer.cancel();
                                        hideTimer.purge();
                                        hideTimer = null;
                                    }


                                    autoPlay = true;

                                    canResume = true;

                                    initPlayer();
                                }
                                playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                                bottomBar.setVisibility(View.VISIBLE);
                                controlsLayout.setVisibility(View.GONE);
                                topBar.setVisibility(View.GONE);

                                showValidationDialog(resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                                return;

                            }
                        }
                        // Key status: 1 created, 2 open, 4 disabled, 5 expired; any other value shows the remaining quota
                        switch (orientationMode) {
                            case 1:
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Created), 1, FancyToast.INFO, true).show();

                                break;
                            case 2:
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Open), 1, FancyToast.INFO, true).show();

                                break;
                            case 4:
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Disabled), 1, FancyToast.INFO, true).show();

                                break;
                            case 5:
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Expired), 1, FancyToast.INFO, true).show();

                                break;
                            default:

                                // Remaining views and watch seconds are computed exactly as in the
                                // budgeted branch.
                                bytesDownloaded = (long) (pendingOffset - startTime);

                                long remainingWatchTime = (long) progressFraction;
                                long hours = remainingWatchTime / 3600;
                                long minutes = (remainingWatchTime % 3600) / 60;
                                long seconds = remainingWatchTime % 60;

                                String timeUnits = hours + LicenseRecord.decryptString("") + resources.getString(R.string.NewRioActivity_Hr) + StringDecoder.decryptString("") + minutes + LicenseRecord.decryptString("") + resources.getString(R.string.NewRioActivity_Min) + StringDecoder.decryptString("") + seconds + LicenseRecord.decryptString("") + resources.getString(R.string.NewRioActivity_Sec);

                                String message = resources.getString(R.string.NewRioActivity_remaining) + StringDecoder.decryptString("") + bytesDownloaded + LicenseRecord.decryptString("") + resources.getString(R.string.NewRioActivity_Views) + StringDecoder.decryptString("") + resources.getString(R.string.NewRioActivity_Watch_Duration) + LicenseRecord.decryptString("") + timeUnits;

                                showResumeDialog(message, currentPositionMs);
                                break;
                        }

                    } else {

                        // Refusal without a budget: the same teardown and the same message order,
                        // with no total-time message.
                        wasPlaying = player.getPlayWhenReady();
                        if (!wasPlaying) {
                            saveProgress();
                            saveSegments();


                            messageText.setText("");

                            prefsEditor.remove(StringDecoder.decryptString(""));
                            prefsEditor.commit();

                            player.stop();
                            player.release();
                            player.seekTo(0);

                            playbackState = 0;

                            playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                            PlaybackState.setStream((CBFSStorageStream) null);

                            releaseSurface(surfaceView);

                            if (autoHideTimer != null) {
                                autoHideTimer.cancel();
                                autoHideTimer.purge();
                                autoHideTimer = null;
                            }
                            if (progressTimer != null) {
                                progressTimer.cancel();
                                progressTimer.purge();
                                progressTimer = null;
                            }
                            if (bufferTimer != null) {
                                bufferTimer.cancel();
                                bufferTimer.purge();
                                bufferTimer = null;
                            }
                            if (updateTimer != null) {
                                updateTimer.cancel();
                                updateTimer.purge();
                                updateTimer = null;
                            }
                            if (hideTimer != null) {
                                hideTimer.cancel();
                                hideTimer.purge();
                                hideTimer = null;
                            }


                            autoPlay = true;

                            canResume = true;

                            initPlayer();
                        }
                        playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                        bottomBar.setVisibility(View.VISIBLE);
                        controlsLayout.setVisibility(View.GONE);
                        topBar.setVisibility(View.GONE);
                        if (startTime >= pendingOffset) {

                            showValidationDialog(resources.getString(R.string.NewRioActivity_Views_Completed));

                        } else if (bufferRatio >= bufferStartTime) {

                            showValidationDialog(resources.getString(R.string.NewRioActivity_Watch_Time_Completed));

                        } else if (currentDate.before(createdDate)) {

                            showValidationDialog(resources.getString(R.string.NewRioActivity_Please_Check_Your_Device_Date));

                        } else if (!isLive) {

                            showValidationDialog(resources.getString(R.string.NewRioActivity_Product_Validity_Is_Expired));

                        }
                    }

                }


            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens the vault, derives its password, reads the media path and a JSON descriptor into
     * fields, then runs resetState. Any failure ends in a message dialog.
     */
    public void loadVault() {

        String line;
        ByteArrayInputStream inputStream;
        byte[] data;

        try {

            // The vault file path comes from preferences; startPlayback later checks that it is
            // non-empty.
            vaultPath = prefs.getString(com.drabevan.sarda.Models.ItemGroup.lookupKey(""), null);

            vault = new Cbvault();

            vault.setRuntimeLicense(com.drabevan.sarda.Models.MediaRecord.lookupText(""));
            vault.setVaultFile(vaultPath);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);

            // Encryption and open modes are library constants passed through unchanged.
            vault.setVaultEncryption(2);
            vault.openVault(2);

            // The whole root data block is read into memory and decoded with a named charset.
            decryptedStream = vault.openRootData();
            data = decryptedStream.read((int) decryptedStream.getLength());

            line = new String(data, "");

            AesCrypto encryption = new AesCrypto();

            String encryptedPassword = "";

            // The vault password is the root data text encrypted by AesCrypto with a looked-up
            // key; it is checked before being set.
            encryptedPassword = encryption.encrypt(line, com.drabevan.sarda.Models.ItemGroup.lookupKey(""), false);

            // A failed password check falls through with no message, so setup stops silently here.
            if (vault.checkVaultPassword(encryptedPassword)) {

                vault.setVaultPassword(encryptedPassword);

                if (vault.isActive()) {
                    mediaPath = vault.getFileTagAsString(com.drabevan.sarda.Models.MediaRecord.lookupText(""), com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                }

                try {

                    // Takes the extension from the last separator to the end, separator included;
                    // resetState compares it with the allowed list.
                    mediaSuffix = mediaPath.substring(mediaPath.lastIndexOf(com.drabevan.sarda.Models.MediaRecord.lookupText("")));
                    // This stream stays open for playback; startPlayback gives it to
                    // PlaybackState.
                    encryptedStream = vault.openFile(mediaPath, 2,
                            true, false, encryptedPassword);


                    CBFSStorageStream stream = null;
                    // A second vault file is opened with the same password, read completely and
                    // parsed as the JSON descriptor.
                    stream = vault.openFileEx(com.drabevan.sarda.Models.ItemGroup.lookupKey(""), 2,
                            true, false, true, true, 0,
                            encryptedPassword,
                            0, 0, 0);

                    inputStream = new ByteArrayInputStream(stream.read((int) stream.getLength()));
                    int size = inputStream.available();

                    data = new byte[size];
                    inputStream.read(data, 0, size);

                    line = new String(data, Charset.forName(""));

                    JSONObject obj;
                    obj = new JSONObject(line);

                    currentMedia = new com.drabevan.sarda.Models.ContactCard();

                    int width = 0;
                    int total = 0;
                    int version = 0;
                    int sequence = 0;
                    int depth = 0;
                    int count = 0;
                    int weight = 0;
                    int height = 0;
                    int score = 0;
                    int rank = 0;

                    // optLong and optInt return 0 for absent keys, and cacheTime and categoryId
                    // from here are later used as database keys and gate values.
                    cacheTime = obj.optLong(com.drabevan.sarda.Models.MediaRecord.lookupText(""));
                    width = obj.optInt(com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                    categoryId = obj.optLong(com.drabevan.sarda.Models.MediaRecord.lookupText(""));
                    String description = obj.optString(com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                    String region = obj.optString(com.drabevan.sarda.Models.MediaRecord.lookupText(""));
                    total = obj.optInt(com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                    version = obj.optInt(com.drabevan.sarda.Models.MediaRecord.lookupText(""));
                    String city = obj.optString(com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                    sequence = obj.optInt(com.drabevan.sarda.Models.MediaRecord.lookupText(""));
                    depth = obj.optInt(com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                    count = obj.optInt(com.drabevan.sarda.Models.MediaRecord.lookupText(""));
                    weight = obj.optInt(com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                    height = obj.optInt(com.drabevan.sarda.Models.MediaRecord.lookupText(""));
                    score = obj.optInt(com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                    String phone = obj.optString(com.drabevan.sarda.Models.MediaRecord.lookupText(""));
                    String website = obj.optString(com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                    String alias = obj.optString(com.drabevan.sarda.Models.MediaRecord.lookupText(""));
                    String email = obj.optString(com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                    String address = obj.optString(com.drabevan.sarda.Models.MediaRecord.lookupText(""));
                    rank = obj.optInt(com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                    String fax = obj.optString(com.drabevan.sarda.Models.MediaRecord.lookupText(""));
                    String zone = obj.optString(com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                    String summary = obj.optString(com.drabevan.sarda.Models.MediaRecord.lookupText(""));
                    String notes = obj.optString(com.drabevan.sarda.Models.ItemGroup.lookupKey(""));

                    // Copies the descriptor into the current media object; startPlayback uses its
                    // description as a record subject.
                    currentMedia.setCreated(cacheTime);
                    currentMedia.setWidth(width);
                    currentMedia.setExpires(categoryId);
                    currentMedia.setDescription(description);
                    currentMedia.setRegion(region);
                    currentMedia.setTotal(total);
                    currentMedia.setVersion(version);
                    currentMedia.setCity(city);
                    currentMedia.setSequence(sequence);
                    currentMedia.setDepth(depth);
                    currentMedia.setCount(count);
                    currentMedia.setWeight(weight);
                    currentMedia.setHeight(height);
                    currentMedia.setScore(score);
                    currentMedia.setPhone(phone);
                    currentMedia.setWebsite(website);
                    currentMedia.setAlias(alias);
                    currentMedia.setEmail(email);
                    currentMedia.setAddress(address);
                    currentMedia.setRank(rank);
                    currentMedia.setFax(fax);
                    currentMedia.setZone(zone);
                    currentMedia.setSummary(summary);
                    currentMedia.setNotes(notes);


                    // Account, chapter and duration values come from numeric file tags; the
                    // duration tag is read twice, and the second read sets the value that is kept.
                    accountId = vault.getFileTagAsNumber(com.drabevan.sarda.Models.MediaRecord.lookupText(""), com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                    chapterId = vault.getFileTagAsNumber(com.drabevan.sarda.Models.MediaRecord.lookupText(""), com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                    durationMs = vault.getFileTagAsNumber(com.drabevan.sarda.Models.MediaRecord.lookupText(""), com.drabevan.sarda.Models.ItemGroup.lookupKey(""));

                    durationMs = vault.getFileTagAsNumber(com.drabevan.sarda.Models.MediaRecord.lookupText(""), com.drabevan.sarda.Models.ItemGroup.lookupKey(""));

                    currentMedia.setModified(chapterId);
                    currentMedia.setChecksum(durationMs);


                    // Runs last because its queries use cacheTime, title and courseId, and its
                    // length fallback uses durationMs.
                    resetState();

                } catch (CBFSStorageException ex) {
                    showMessageDialog2(ex.getMessage() + resources.getString(R.string.NewRioActivity_Not_fully_downloaded));
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {
            try {
                showMessageDialog2(ex.getMessage());
                ex.printStackTrace();
            } catch (Exception e) {
                try {
                    showMessageDialog2(e.getMessage());
                    e.printStackTrace();
                } catch (Exception e2) {
                    showMessageDialog2(e2.getMessage());
                    e2.printStackTrace();
                }
            }
        }

    }


    /**
     * Stops call-state listening, and if the player is playing, pauses it, keeps the position for
     * onResume and flushes progress.
     */
    @Override
    protected void onPause() {
        try {

            // Call-state updates stop while the activity is in the background; onResume registers
            // the listener again.
            activeTelephony = (TelephonyManager) getSystemService(com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
            if (activeTelephony != null)
                activeTelephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);


            super.onPause();

            surfaceView.setSecure(true);

            wasPlaying = player.getPlayWhenReady();

            if (wasPlaying) {

                playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                // Pausing without releasing keeps the prepared media, so onResume can seek back to
                // resumePosition and continue.
                player.setPlayWhenReady(false);
                resumePosition = player.getCurrentPosition();
                // With autoPlay true again, a later startPlayback can prepare the media anew.
                autoPlay = true;
                // -------------------------------
                // Cancel timer
                // -------------------------------
                if (autoHideTimer != null) {
                    autoHideTimer.cancel();
                    autoHideTimer.purge();
                    autoHideTimer = null;
                }

                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer.purge();
                    progressTimer = null;
                }

                if (bufferTimer != null) {
                    bufferTimer.cancel();
                    bufferTimer.purge();
                    bufferTimer = null;
                }

                if (updateTimer != null) {
                    updateTimer.cancel();
                    updateTimer.purge();
                    updateTimer = null;
                }
                // -------------------------------

                saveProgress();
                saveSegments();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Records a new play in the usage tables, then builds the media source from the vault stream
     * and starts playing from the beginning.
     */
    public void startPlayback() {
        DataSpec dataSpec;
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        Date currentDateTime;

        long episodeDate = 0;

        long percentComplete = 0, identifierID = 0;

        long currentSize = 0, mediaDate = 0;

        String formattedDate = "";

        try {

            bytesDownloaded = 0;
            // Cancels all five timers before any are started again, so no task is scheduled twice;
            // prepareRecords then starts the hide timer.
            resetProgress();

            prepareRecords();

            // Stats rows give the count, ratio, sum and peak; the last row wins.
            playlist = repository.getVaRecords(cacheTime, accountId, courseId2, courseId);

            for (int counter = 0; counter < playlist.length; counter++) {
                segmentCount = playlist[counter].getSegmentCount();
                averageSpeed2 = playlist[counter].getAverageSpeed();
                totalSize = playlist[counter].getSum();
                progressPercent = playlist[counter].getPeak();
            }

            // PlaybackState is the static hand-off that CBFSDataSource reads the stream and its
            // length from.
            PlaybackState.setStream(encryptedStream);
            PlaybackState.setSize(encryptedStream.getLength());

            surfaceView.setSecure(true);

            // Playback starts only with a vault path and both flags set; otherwise the method only
            // resets timers and writes nothing.
            if (vaultPath != null && !vaultPath.isEmpty() && autoPlay && canResume) {

                currentDateTime = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat(com.drabevan.sarda.Models.ItemGroup.lookupKey(""), Locale.ENGLISH);
                formattedDate = dateFormat.format(currentDateTime);
                mediaDate = prefs.getLong(com.drabevan.sarda.Models.MediaRecord.lookupText(""), 0);

                currentSize = prefs.getLong(com.drabevan.sarda.Models.ItemGroup.lookupKey(""), 0);

                recordList = repository.getRecords(cacheTime, accountId, courseId2, courseId);

                for (int counter = 0; counter < recordList.length; counter++) {
                    percentComplete = recordList[counter].getReviewedAt();
                    identifierID = recordList[counter].getPublishedAt();
                }


                // No earlier record means this is the first play and a journal row with count 1 is
                // inserted; otherwise the count goes up by one, so a stored 3 becomes 4.
                if ((percentComplete == 0) && (identifierID == 0)) {

                    fileName = vaultPath.substring(vaultPath.lastIndexOf(com.drabevan.sarda.Models.MediaRecord.lookupText("")) + 1);

                    com.drabevan.sarda.Models.PublishingRecord record = new com.drabevan.sarda.Models.PublishingRecord();

                    record.setFileName(fileName);
                    record.setSubject(currentMedia.getDescription());
                    record.setByline(com.drabevan.sarda.Models.ItemGroup.lookupKey(""));

                    record.setCreatedAt(fileSize);
                    record.setRetiredAt(encryptedStream.getLength());
                    record.setExcerpt(com.drabevan.sarda.Models.MediaRecord.lookupText(""));
                    record.setSource(null);
                    record.setCourseId(courseId2);
                    record.setEditedAt(endPositionMs);
                    record.setLockedAt(courseId);
                    record.setSlug(title);
                    record.setUpdatedAt(chapterId);
                    record.setReviewedAt(1);
                    record.setRating(0.0);
                    record.setApprovedAt(currentSize);
                    record.setScheduledAt(0);
                    record.setKeywords(accountId2);
                    record.setCaption(accountId2);
                    record.setDeletedAt(courseId);
                    record.setExpiresAt(1);
                    record.setStartedAt(categoryId);
                    record.setBody(formattedDate);

                    record.setIndexedAt(mediaDate);
                    record.setCategory(accountId2);
                    repository.insertJournal(record);
                } else {
                    percentComplete++;

                    com.drabevan.sarda.Models.PublishingRecord record = new com.drabevan.sarda.Models.PublishingRecord();

                    record.setEditedAt(cacheTime);
                    record.setReviewedAt(percentComplete);
                    record.setSection(accountId2);
                    record.setArchivedAt(courseId);
                    record.setUpdatedAt(chapterId);
                    record.setCourseId(courseId2);
                    record.setStartedAt(categoryId);
                    record.setBody(formattedDate);
                    record.setSlug(title);
                    record.setIndexedAt(accountId);
                    repository.updateEntry(record);
                }


                // The stats summary is inserted with a count of 1 the first time; otherwise it is
                // saved with the stored count plus one.
                if ((segmentCount == 0) && (totalSize == 0) && (progressPercent == 0)) {

                    com.drabevan.sarda.Models.StatsSummary VARrecord = new com.drabevan.sarda.Models.StatsSummary();
                    VARrecord.setSum(courseId2);
                    VARrecord.setTotalBytes(endPositionMs);
                    VARrecord.setAverageValue(currentSize);
                    VARrecord.setElapsedMillis(courseId);
                    VARrecord.setPeak(mediaDate);
                    VARrecord.setMaxValue(1);
                    VARrecord.setRatio(averageSpeed2);
                    VARrecord.setNote(formattedDate);

                    repository.insertVaRecord(VARrecord);
                } else {
                    com.drabevan.sarda.Models.StatsSummary VARrecord = new com.drabevan.sarda.Models.StatsSummary();
                    VARrecord.setSum(courseId2);
                    VARrecord.setTotalBytes(cacheTime);
                    VARrecord.setAverageValue(currentSize);
                    VARrecord.setElapsedMillis(courseId);
                    VARrecord.setPeak(mediaDate);
                    VARrecord.setMaxValue(segmentCount + 1);
                    VARrecord.setRatio(averageSpeed2);
                    VARrecord.setNote(formattedDate);

                    repository.saveSession(VARrecord);
                }


                // A new session row is inserted each time playback starts, and its id is committed
                // to preferences at once.
                episodeDate = prefs.getLong(com.drabevan.sarda.Models.ItemGroup.lookupKey(""), 0);

                com.drabevan.sarda.Models.SessionRecord refreshTokenRecord = new com.drabevan.sarda.Models.SessionRecord();
                refreshTokenRecord.setOffset(0L);
                refreshTokenRecord.setTimestamp(episodeDate);
                refreshTokenRecord.setCourseId(courseId2);
                refreshTokenRecord.setEndPosition(endPositionMs);
                refreshTokenRecord.setChapterId(chapterId);
                refreshTokenRecord.setAccountKey(accountId2);
                refreshTokenRecord.setAccount(accountId2);
                refreshTokenRecord.setRate(0.0);
                refreshTokenRecord.setFlags(0L);
                refreshTokenRecord.setSessionKey(accountId2);
                refreshTokenRecord.setDuration(0L);
                refreshTokenRecord.setSource(accountId2);
                refreshTokenRecord.setCourse(courseId);
                refreshTokenRecord.setStatus(accountId2);
                refreshTokenRecord.setCompletedAt(courseId);
                refreshTokenRecord.setCount(1L);
                refreshTokenRecord.setCategory(categoryId);
                refreshTokenRecord.setTitle(title);
                refreshTokenRecord.setLastDate(mediaDate);
                refreshTokenRecord.setDataSize(currentSize);

                Long refreshTokenInsertID = repository.insertSession(refreshTokenRecord);

                Log.e(com.drabevan.sarda.Models.MediaRecord.lookupText(""), Long.toString(refreshTokenInsertID));

                prefsEditor.putLong(com.drabevan.sarda.Models.ItemGroup.lookupKey(""), refreshTokenInsertID);
                prefsEditor.commit();

                com.drabevan.sarda.Models.DownloadEntry masterRecord = new com.drabevan.sarda.Models.DownloadEntry();
                masterRecord.setStartedAt(mediaDate);
                masterRecord.setStatus(1);
                masterRecord.setLabel(accountId2);

                repository.updateRecord(masterRecord);

                // Controls become visible and the button shows the pause icon, since playback is
                // about to start.
                controlsLayout.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                topBar.setVisibility(View.VISIBLE);

                playPauseButton.setImageResource(R.drawable.ic_pause_24);

                // The data source reads the vault stream through PlaybackState; an open failure is
                // only printed and setup continues.
                dataSource = new CBFSDataSource(PlaybackState.getStorage(), PlaybackState.getUri());

                dataSpec = new DataSpec(Uri.parse(PlaybackState.getUri().toString()));
                try {
                    dataSource.open(dataSpec);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The factory supplies ExoPlayer's data sources for the progressive source built
                // below.
                AudioDataSourceFactory dataSourceFactory = new AudioDataSourceFactory(this);
                {
                    Log.e("", com.drabevan.sarda.Models.MediaRecord.lookupText("") + dataSource.getUri());
                }
                // The stream URI is stored in preferences as well as being used for the media
                // item.
                prefsEditor.putString(com.drabevan.sarda.Models.ItemGroup.lookupKey(""), dataSource.getUri().toString());
                prefsEditor.apply();
                assert dataSource.getUri() != null;
                MediaItem mediaItem = MediaItem.fromUri(dataSource.getUri());
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(mediaItem);

                player.setMediaSource(mediaSource);
                // Prepare, then set play-when-ready; clearing the two flags blocks a second start
                // until a teardown or pause resets them.
                player.prepare();
                player.setPlayWhenReady(true);
                autoPlay = false;
                canResume = false;
                hasStarted = true;

                // Starts the one-second auto-hide, progress and position timers, the 30-second
                // update timer, and restarts the three-second hide timer.
                startTimer();
                startProgressTimer();
                startPositionTimer();
                startUpdateTimer();
                prepareRecords();
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as startPlayback(), but seeks to the given position after prepare and before play.
     * It fills different record fields, and unlike the no-argument version it leaves hasStarted
     * unchanged.
     */
    public void startPlayback(final long currentPosition) {
        try {
            bytesDownloaded = 0L;
            resetProgress();
            prepareRecords();

            playlist = repository.getVaRecords(cacheTime, accountId, courseId2, courseId);
            for (int jh = 0; jh < playlist.length; jh++) {
                // These stats values are kept in separate fields, so the counters of the
                // no-argument startPlayback are left alone.
                sumContent = playlist[jh].getSegmentCount();
                percentageContent = playlist[jh].getAverageSpeed();
                countContent2 = playlist[jh].getSum();
                unsureAccount = playlist[jh].getPeak();
            }
            PlaybackState.setStream(encryptedStream);
            PlaybackState.setLength(encryptedStream.getLength());
            surfaceView.setSecure(true);
            // Both conditions must be true, just as in the no-argument version's single check.
            if (this.vaultPath != null && !this.vaultPath.isEmpty()) {
                if (this.autoPlay && this.canResume) {
                    Date now = new java.util.Date();
                    SimpleDateFormat formatter = new SimpleDateFormat(KeyStrings.keyName(""), Locale.ENGLISH);
                    String dd = formatter.format(now);
                    long nowVal = prefs.getLong(LabelStrings.keyName(""), 0L);
                    long nowValmine = prefs.getLong(KeyStrings.keyName(""), 0L);

                    // get chunks from db
                    recordList = repository.loadRecords(cacheTime, accountId, courseId2, courseId);
                    long nowValc = 0L;
                    long nowVald = 0L;

                    for (int zj = 0; zj < recordList.length; zj++) {
                        nowVald = recordList[zj].getReviewedAt();
                        nowValc = recordList[zj].getPublishedAt();
                    }

                    // Both values equal to zero means no earlier play record exists, so the first
                    // record is inserted with count 1.
                    if (!(nowVald != 0L) && !(nowValc != 0L)) {
                        this.file_name = this.vaultPath.substring(
                                this.vaultPath.lastIndexOf(LabelStrings.keyName("")) + 1);
                        PublishingRecord voi = new PublishingRecord();
                        voi.setHeadline(file_name);
                        voi.setSubject(currentMedia.getDescription());
                        voi.setByline(KeyStrings.keyName(""));
                        voi.setCreatedAt(fileSize);
                        voi.setRetiredAt(encryptedStream.getLength());
                        voi.setExcerpt(LabelStrings.keyName(""));
                        voi.setSource(null);
                        voi.setRevisedAt(courseId2);
                        voi.setEditedAt(duration);
                        voi.setLockedAt(courseId);
                        voi.setSlug(title);
                        voi.setUpdatedAt(chapterId);
                        voi.setReviewedAt(1L);
                        voi.setScore(0D);
                        voi.setApprovedAt(nowValmine);
                        voi.setScheduledAt(0L);
                        voi.setKeywords(accountId2);
                        voi.setCaption(accountId2);
                        voi.setDeletedAt(courseId);
                        voi.setExpiresAt(1L);
                        voi.setStartedAt(categoryId);
                        voi.setBody(dd);
                        voi.setIndexedAt(nowVal);
                        voi.setCategory(accountId2);
                        repository.insertJournal(voi);
                    } else {
                        // A later play bumps the stored count by one.
                        long videget = nowVald + 1;
                        PublishingRecord voi = new PublishingRecord();
                        voi.setEditedAt(cacheTime);
                        voi.setReviewedAt(videget);
                        voi.setSection(accountId2);
                        voi.setArchivedAt(courseId);
                        voi.setUpdatedAt(chapterId);
                        voi.setRevisedAt(courseId2);
                        voi.setStartedAt(categoryId);
                        voi.setBody(dd);
                        voi.setSlug(title);
                        voi.setIndexedAt(accountId);
                        repository.updateEntry(voi);
                    }

                    // The first play inserts the stats row; later plays save it with the count
                    // raised by one.
                    if (sumContent == 0L && countContent2 == 0L && unsureAccount == 0L) {
                        StatsSummary saver = new StatsSummary();
                        saver.setSum(courseId2);
                        saver.setTotalBytes(duration);
                        saver.setLastUpdated(nowValmine);
                        saver.setPeak(courseId);
                        saver.setElapsedMillis(nowVal);
                        saver.setMaxValue(1L);
                        saver.setRatio(percentageContent);
                        saver.setNote(dd);
                        repository.insertVaRecord(saver);
                    } else {
                        long nextCount = sumContent + 1;
                        StatsSummary saver = new StatsSummary();
                        saver.setSum(courseId2);
                        saver.setTotalBytes(cacheTime);
                        saver.setLastUpdated(nowValmine);
                        saver.setPeak(courseId);
                        saver.setElapsedMillis(nowVal);
                        saver.setMaxValue(nextCount);
                        saver.setRatio(percentageContent);
                        saver.setNote(dd);
                        repository.saveSession(saver);
                    }

                    // Each start inserts a new session row, and the returned id is committed to
                    // preferences.
                    long segways = prefs.getLong(KeyStrings.keyName(""), 0L);

                    SessionRecord mainSave = new SessionRecord();
                    mainSave.setStartOffset(0L);
                    mainSave.setStartTime(segways);
                    mainSave.setCourseId(courseId2);
                    mainSave.setEndPosition(duration);
                    mainSave.setChapterId(chapterId);
                    mainSave.setAccountId(accountId2);
                    mainSave.setTitle(accountId2);
                    mainSave.setRatio(0D);
                    mainSave.setFileSize(0L);
                    mainSave.setUserId(accountId2);
                    mainSave.setDuration(0L);
                    mainSave.setMediaId(accountId2);
                    mainSave.setLessonId(courseId);
                    mainSave.setFormat(accountId2);
                    mainSave.setEpisodeId(courseId);
                    mainSave.setVersion(1L);
                    mainSave.setCategoryId(categoryId);
                    mainSave.setLabel(title);
                    mainSave.setLastDate(nowVal);
                    mainSave.setBookmark(nowValmine);

                    // remember the id of the new session record
                    Long gkyg = repository.insertSessionRecord(mainSave);
                    Log.e(LabelStrings.keyName(""), Long.toString(gkyg.longValue()));
                    prefsEditor.putLong(KeyStrings.keyName(""), gkyg);
                    prefsEditor.commit();

                    DownloadEntry mainSaver = new DownloadEntry();
                    mainSaver.setCreatedAt(nowVal);
                    mainSaver.setStatus(1);
                    mainSaver.setLocation(accountId2);
                    repository.updateRecord(mainSaver);

                    // show other buttons
                    controlsLayout.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    topBar.setVisibility(View.VISIBLE);
                    this.playPauseButton.setImageResource(R.drawable.ic_pause_24);

                    // Opens the vault stream through PlaybackState; an open failure is only
                    // printed.
                    this.dataSource = new CBFSDataSource(PlaybackState.getStorage(), PlaybackState.getUri());
                    DataSpec dataSpec = new DataSpec(Uri.parse(PlaybackState.getUri().toString()));

                    try {
                        this.dataSource.open(dataSpec);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    AudioDataSourceFactory2 analysisFactory = new AudioDataSourceFactory2(this);
                    Log.e("", new StringBuilder(LabelStrings.keyName("")).append(dataSource.getUri()).toString());
                    prefsEditor.putString(KeyStrings.keyName(""), dataSource.getUri().toString());
                    prefsEditor.apply();

                    assert this.dataSource.getUri() != null;
                    MediaItem mediaItem = MediaItem.fromUri(this.dataSource.getUri());
                    this.mediaSource = new ProgressiveMediaSource.Factory(analysisFactory, new DefaultExtractorsFactory())
                            .createMediaSource(mediaItem);
                    this.player.setMediaSource(this.mediaSource);
                    this.player.prepare();
                    // Seeking after prepare and before play makes playback begin at the resume
                    // point.
                    this.player.seekTo(currentPosition);
                    this.player.setPlayWhenReady(true);
                    this.autoPlay = false;
                    this.canResume = false;

                    startTimer();
                    startPositionTimer();
                    startProgressTimer();
                    startUpdateTimer();
                    this.prepareRecords();
                }
            }
        }
        catch (Exception | OutOfMemoryError gsrt78ls) {
            gsrt78ls.printStackTrace();
        }
    }


    /**
     * Shows a full-screen, non-cancelable dialog explaining why playback stopped, with a list of
     * allowance summaries. If the player is paused it is torn down first and resetState reloads
     * the license values.
     */
    public void showValidationDialog(String sresult) {
        try {
            wasPlaying = player.getPlayWhenReady();

            // Teardown runs only while the player is not playing; a playing player is left running
            // under the dialog.
            if (!wasPlaying) {
                saveProgress();
                saveSegments();
                this.messageText.setText("");
                this.prefsEditor.remove(LabelStrings.keyName(""));
                this.prefsEditor.commit();

                this.player.stop();
                this.player.release();
                this.player.seekTo(0L);

                playbackState = 0;
                this.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                PlaybackState.setStream((CBFSStorageStream) null);
                this.releaseSurface(surfaceView);

                if (this.autoHideTimer != null) {
                    autoHideTimer.cancel();
                    autoHideTimer.purge();
                    autoHideTimer = null;
                }
                if (this.progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer.purge();
                    progressTimer = null;
                }
                if (this.bufferTimer != null) {
                    bufferTimer.cancel();
                    bufferTimer.purge();
                    bufferTimer = null;
                }
                if (this.updateTimer != null) {
                    updateTimer.cancel();
                    updateTimer.purge();
                    updateTimer = null;
                }
                if (this.hideTimer != null) {
                    hideTimer.cancel();
                    hideTimer.purge();
                    hideTimer = null;
                }

                this.autoPlay = true;
                this.canResume = true;
                this.resetState();
            }

            // reset all other variables
            this.duration = 0L;
            this.resetSeek = 0L;
            this.resetTime = 0L;
            this.courseId2 = 0L;
            this.title = null;
            this.title2 = null;
            this.firstTimePlay = false;
            this.newTime = 0L;
            this.lastSeekTime = 0L;
            this.progressRatio = 0.0D;
            this.direction = null;
            this.resetStartTime = 0L;
            this.totalBufferedTime = 0L;
            this.trackVersion = 0.0D;
            this.bufferStartTime = 0L;
            this.pauseStartTime = 0L;
            this.playedRatio = 0.0D;
            this.derivedV2 = new Date();

            this.loadingDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.setContentView(R.layout.validation_dialog);

            this.titleText2 = (TextView) this.loadingDialog.findViewById(R.id.validation_err);
            this.titleText2.setText(sresult);

            this.trackList = (ListView) this.loadingDialog.findViewById(R.id.sublist);

            // The summary rows are selected by courseId and two stored preference values; with no
            // rows the list is hidden.
            long cripple = prefs.getLong(KeyStrings.keyName(""), 0L);
            long cripple2 = prefs.getLong(LabelStrings.keyName(""), 0L);

            // get items from db
            this.itemSummaries = repository.loadSummaries(courseId, cripple, cripple2);

            if (itemSummaries.length == 0) {
                trackList.setVisibility(View.GONE);
            }
            else {
                trackList.setVisibility(View.VISIBLE);
                ArrayList<HashMap<String, String>> subjectList = new ArrayList<>();
                for (int i = 0; i < itemSummaries.length; i++) {
                    HashMap<String, String> map = new HashMap<>();
                    String extra2 = prefs.getString(KeyStrings.keyName(""), null);

                    String fromdb = itemSummaries[i].getName();
                    String sub = itemSummaries[i].getLabel();
                    long vals = itemSummaries[i].getCount();
                    long howlong = itemSummaries[i].getBonus();

                    // The shown count includes any bonus: 4 plus a bonus of 2 shows 6.
                    if (howlong != 0L) {
                        vals += howlong;
                    }

                    String getBitRate = itemSummaries[i].getRatioText();
                    int markers = itemSummaries[i].getMultiplier();
                    double checkVal1 = itemSummaries[i].getRating();
                    long total = itemSummaries[i].getTotal();
                    // The amount is rate times multiplier: "1.5" and 4 give 6, and an extra rate
                    // of "0.5" adds 0.5 * 4 = 2 for 8. A non-numeric rate throws, and the outer
                    // catch then skips showing the dialog.
                    float f1 = Float.parseFloat(getBitRate);
                    float markerCount = markers;
                    long nowVal2 = (long) (f1 * markerCount);

                    // an optional extra rate adds to the amount
                    String extra = itemSummaries[i].getExtra();
                    if (extra != null && !(extra.isEmpty()) && !(extra.matches(""))) {
                        float extraRate = Float.parseFloat(extra);
                        if (extraRate != 0.0F) {
                            nowVal2 += (long) (extraRate * markerCount);
                        }
                    }
                    long forward = itemSummaries[i].getOrder();

                    map.put(LabelStrings.keyName(""), fromdb);
                    map.put(KeyStrings.keyName(""), extra2);
                    map.put(LabelStrings.keyName(""), sub);
                    map.put(KeyStrings.keyName(""), "" + vals);
                    map.put(LabelStrings.keyName(""), "" + total);
                    map.put(KeyStrings.keyName(""), "" + nowVal2);
                    map.put(LabelStrings.keyName(""), "" + checkVal1);
                    map.put(KeyStrings.keyName(""), "" + forward);
                    subjectList.add(map);
                }
                HistoryAdapter adapter = new HistoryAdapter(this, subjectList);
                trackList.setAdapter(adapter);
            }

            // Assign cancel and ok actions
            Button okButton = (Button) this.loadingDialog.findViewById(R.id.login_btn);
            Button cancelButton = (Button) this.loadingDialog.findViewById(R.id.cancel_btn);
            // The cancel and OK buttons go to separate listeners, so the two buttons close the
            // dialog in different ways.
            cancelButton.setOnClickListener(new NewRioAudioExitListener(this));
            okButton.setOnClickListener(new OpenHomeClickListener(this));

            this.loadingDialog.show();
        }
        catch (Exception nfht99) {
            nfht99.printStackTrace();
        }
    }


    /**
     * Opens the question dialog, pre-filled with the first stored question text for the stored
     * ids, and remembers that row's key.
     */
    public void showQueryDialog() {
        try {
            this.downloadDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            this.downloadDialog.setCancelable(false);
            this.downloadDialog.setContentView(R.layout.ask_query);
            this.commentInput = (EditText) this.downloadDialog.findViewById(R.id.tech_comment_enter);

            Button ratingCancel = (Button) downloadDialog.findViewById(R.id.ratingcancel);
            Button ratingConfirm = (Button) downloadDialog.findViewById(R.id.ratingconfirm);

            long tt = prefs.getLong(LabelStrings.keyName(""), 0L);
            long tt2 = prefs.getLong(KeyStrings.keyName(""), 0L);
            long screen_width = prefs.getLong(LabelStrings.keyName(""), 0L);
            long screen_height = prefs.getLong(KeyStrings.keyName(""), 0L);

            this.comments = repository.loadChanges(tt, tt2, screen_width, screen_height);

            String s_k = null;
            // With no stored row, queryKey keeps its previous value and the text box starts empty.
            if (comments.length != 0) {
                s_k = this.comments[0].getSource();
                queryKey = this.comments[0].getFileKey();
            }

            if (s_k != null) {
                this.commentInput.setText(s_k);
            } else {
                this.commentInput.setText("");
            }

            // Assign cancel and ok actions
            ratingCancel.setOnClickListener(new AudioDismissClickListener2(this));
            ratingConfirm.setOnClickListener(new AudioRioDismissClickListener(this));

            this.downloadDialog.show();
        }
        catch (Exception dfgh45) {
            dfgh45.printStackTrace();
        }
    }


	/**
	 * Stores the current position as the resume point, inserting the first row or updating an
	 * existing one. A position at or past the stored length is saved as 0, so the next start
	 * offers no resume.
	 */
	public void saveResumeState() {
		try {

			long currentPosition = player.getCurrentPosition();

			long ownerId = prefs.getLong(MediaRecord.altKey(""), 0);
			long itemId = prefs.getLong(ItemGroup.prefKey(""), 0);
			long trackId = prefs.getLong(MediaRecord.altKey(""), 0);
			String payload = prefs.getString(ItemGroup.prefKey(""), null);
			long episodeId = prefs.getLong(MediaRecord.altKey(""), 0);
			long savedCourseId = prefs.getLong(StringDecoder.decryptString(""), 0);


			long countEntries = repository.countResume(accountId, courseId, cacheTime, savedCourseId, courseId2);
			if(countEntries==0){
				ResumeContent notification = new ResumeContent();

				String timeString = null;
				if(currentPosition !=0){
					timeString =formatTime(player.getCurrentPosition());
				}

				// Milliseconds are converted to seconds before the length comparison: with a
				// length of 600 s, 605,000 ms gives 605 and is saved as 0, while 300,000 ms is
				// kept.
				if (TimeUnit.MILLISECONDS.toSeconds(currentPosition) >= lastSeekPos){
					notification.setPositionMs(0);
				}else{
					notification.setPositionMs(currentPosition);
				}

				notification.setBatchId(cacheTime);
				notification.setUserId(accountId);
				notification.setSubjectId(savedCourseId);
				notification.setContentId(courseId2);
				notification.setTrackId(trackId);
				notification.setSnapshotKey(payload);
				notification.setLessonId(itemId);
				notification.setFormattedTime(timeString);
				notification.setOwnerId(ownerId);
				notification.setTitle(title);
				notification.setChapterId(chapterId);
				notification.setCourseId(courseId);
				notification.setEpisodeId(episodeId);

				repository.insertResume(notification);

			}else{
				String timeString = null;
				if(currentPosition !=0){
					timeString =formatTime(player.getCurrentPosition());
				}

				ResumeContent notification = new ResumeContent();

				if (TimeUnit.MILLISECONDS.toSeconds(currentPosition) >= lastSeekPos){
					notification.setPositionMs(0);
				}else{
					notification.setPositionMs(currentPosition);
				}

				notification.setBatchId(cacheTime);
				notification.setUserId(accountId);
				notification.setSubjectId(savedCourseId);
				notification.setContentId(courseId2);
				notification.setTrackId(trackId);
				notification.setSnapshotKey(payload);
				notification.setLessonId(itemId);
				notification.setFormattedTime(timeString);
				notification.setOwnerId(ownerId);
				notification.setTitle(title);
				notification.setChapterId(chapterId);
				notification.setCourseId(courseId);
				notification.setEpisodeId(episodeId);

				repository.updateResume(notification);

			}


		} catch (Exception ignored) {
            ignored.printStackTrace();
		}
	}


	/**
	 * Handles a question-submission response. It needs a 200 code and non-empty JSON, then saves
	 * the question locally, inserting it when no row has the key and updating it otherwise. Each
	 * outcome shows a message.
	 */
	public void submitQuery(String response) {
        try{
            if (retryCount==200) {
                if (response != null && !response.isEmpty()) {
                    JSONObject jb2 = new JSONObject(response);
                    String result = jb2.optString(ItemGroup.prefKey(""));

                    if (!result.isEmpty()) {

                        String updated = "";
                        // The first branch keys the local row by the stored fileKey; the other
                        // branch keys it by the key returned from the server.
                        if (result.matches(updated)) {
                            long ownerID_ = prefs.getLong(MediaRecord.altKey(""), 0);
                            long specsID_ = prefs.getLong(ItemGroup.prefKey(""), 0);
                            String title = prefs.getString(MediaRecord.altKey(""), null);
                            String cat_ = prefs.getString(ItemGroup.prefKey(""), null);
                            long storeID_ = prefs.getLong(MediaRecord.altKey(""), 0);
                            long address_ = prefs.getLong(ItemGroup.prefKey(""), 0);
                            String tag_ = prefs.getString(MediaRecord.altKey(""), null);

                            ChangeRecord entry = new ChangeRecord();
                            entry.setSource(commentInput.getText().toString());
                            entry.setKind(title);
                            entry.setFileKey(fileKey);
                            entry.setStartDate(specsID_);
                            entry.setEndDate(address_);
                            entry.setCreated(storeID_);
                            entry.setComment(cat_);
                            entry.setUpdated(ownerID_);
                            entry.setTag(tag_);
                            entry.setRegion("");

                            // A new helper is opened here instead of the shared repository field.
                            DatabaseHelper db = new DatabaseHelper(this);
                            int countEntries = db.countByFileKey(fileKey, ownerID_, specsID_, address_);
                            if (countEntries == 0) {
                                db.insertEntry(entry);
                                showMessageDialog2(resources.getString(R.string.NewRioActivity_query_submitted));
                            } else {
                                db.updateChangeRecord(entry);
                                showMessageDialog2(resources.getString(R.string.NewRioActivity_query_updated));
                            }

                        } else {

                            long itemId_ = prefs.getLong(ItemGroup.prefKey(""), 0);
                            long ownerID__ = prefs.getLong(MediaRecord.altKey(""), 0);
                            String title = prefs.getString(ItemGroup.prefKey(""), null);
                            String cat_ = prefs.getString(MediaRecord.altKey(""), null);
                            long storeID_ = prefs.getLong(ItemGroup.prefKey(""), 0);
                            long address_ = prefs.getLong(MediaRecord.altKey(""), 0);
                            String tag_ = prefs.getString(ItemGroup.prefKey(""), null);

                            ChangeRecord entry = new ChangeRecord();
                            entry.setSource(commentInput.getText().toString());
                            entry.setKind(title);
                            entry.setFileKey(result);
                            entry.setStartDate(ownerID__);
                            entry.setEndDate(address_);
                            entry.setCreated(storeID_);
                            entry.setComment(cat_);
                            entry.setUpdated(itemId_);
                            entry.setTag(tag_);
                            entry.setRegion("");

                            DatabaseHelper db = new DatabaseHelper(this);
                            int countEntries = db.countByFileKey(fileKey, itemId_, ownerID__, address_);
                            if (countEntries == 0) {
                                db.insertEntry(entry);
                                showMessageDialog2(resources.getString(R.string.NewRioActivity_query_submitted));
                            } else {
                                db.updateChangeRecord(entry);
                                showMessageDialog2(resources.getString(R.string.NewRioActivity_query_updated));
                            }
                        }

                    }
                } else {
                    showMessageDialog2(resources.getString(R.string.MainActivity_Record_not_found));
                }
            } else {
                showMessageDialog2(resources.getString(R.string.MainActivity_Record_not_found));
            }
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
	}


	/**
	 * Shows the developer-options warning, whose cancel and confirm buttons go to separate
	 * listeners.
	 */
	public void showMessageDialog(String message) {
         try{
             dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
             dialog.setCancelable(false);
             dialog.setContentView(R.layout.message_developer_option);
             dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

             TextView text_message = (TextView) dialog.findViewById(R.id.text_msg);
             text_message.setText(message);

             Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);
             Button yes_btn = (Button) dialog.findViewById(R.id.yes_btn);

             cancel_btn.setOnClickListener(new CancelClickListener3(this));

             yes_btn.setOnClickListener(new AudioSettingsClickListener(this));

             dialog.show();
         }catch (Exception ignored){
            ignored.printStackTrace();
         }
	}


	/**
	 * Sends the tag text and the current position to the server when the network is available; the
	 * response goes to AudioResponseCallback2.
	 */
	public void uploadRecord() {
        try{
            if (isNetworkAvailable()) {
                String token = prefs.getString(ItemGroup.prefKey(""), null);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                // The builder is built once here without keeping the result; the client actually
                // used comes from the second build call.
                httpClient.build();

                // Retrofit tries converter factories in the order added, so plain string bodies go
                // through the scalars converter before Gson is tried.
                Retrofit retrofit =
                        new Retrofit.Builder()
                                .baseUrl("")
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create())
                                .client(httpClient.build())
                                .build();
                ApiService client2 = retrofit.create(ApiService.class);

                long ownerID_ = prefs.getLong(MediaRecord.altKey(""), 0);
                long specsID_ = prefs.getLong(ItemGroup.prefKey(""), 0);
                String title = prefs.getString(MediaRecord.altKey(""), null);
                String cat_ = prefs.getString(ItemGroup.prefKey(""), null);
                long storeID_ = prefs.getLong(MediaRecord.altKey(""), 0);
                long address_ = prefs.getLong(ItemGroup.prefKey(""), 0);
                String tag_ = prefs.getString(MediaRecord.altKey(""), null);

                JSONObject jsonParams = new JSONObject();
                JSONObject baseObject = new JSONObject();
                baseObject.put(ItemGroup.prefKey(""), specsID_);
                baseObject.put(MediaRecord.altKey(""), title);
                baseObject.put(ItemGroup.prefKey(""), address_);
                baseObject.put(MediaRecord.altKey(""), tag_);
                baseObject.put(ItemGroup.prefKey(""), ownerID_);

                // noteInput is set only by showTagDialog, so that dialog must have been shown
                // before this runs.
                String comment_ = noteInput.getText().toString();
                if (!comment_.isEmpty()) {
                    baseObject.put(MediaRecord.altKey(""), comment_);
                } else {
                    baseObject.put(ItemGroup.prefKey(""), JSONObject.NULL);
                }

                baseObject.put(MediaRecord.altKey(""), cat_);
                baseObject.put(ItemGroup.prefKey(""), storeID_);

                long currentPosition = player.getCurrentPosition();
                // A zero position is sent as JSON null instead of a formatted time.
                if (currentPosition != 0){
                    String suburb = formatTime(player.getCurrentPosition());
                    baseObject.put(MediaRecord.altKey(""), suburb);
                }else{
                    baseObject.put(ItemGroup.prefKey(""), JSONObject.NULL);
                }

                baseObject.put(MediaRecord.altKey(""), currentPosition);

                jsonParams.put(ItemGroup.prefKey(""), baseObject);
                client2.contentTagsCreate(jsonParams.toString(), MediaRecord.altKey("") + token)
                        .enqueue(new AudioResponseCallback2(this));

            }
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
	}


	/**
	 * Handles the tag-creation response: with a 200 code and a non-empty result key, stores a
	 * local tag row holding the note, the formatted time and the raw position.
	 */
	public void handleTagResponse(String response) {
        try{
            if (retryAttempts==200) {
                if (response != null && !response.isEmpty()) {
                    JSONObject jb2 = new JSONObject(response);
                    String result = jb2.optString(ItemGroup.prefKey(""));
                    if (!result.isEmpty()) {

                        long itemId = prefs.getLong(MediaRecord.altKey(""), 0);
                        long trackId = prefs.getLong(ItemGroup.prefKey(""), 0);
                        String dateTime = prefs.getString(MediaRecord.altKey(""), null);
                        String sourceLabel = prefs.getString(ItemGroup.prefKey(""), null);
                        long chapterId = prefs.getLong(MediaRecord.altKey(""), 0);
                        long episodeId = prefs.getLong(ItemGroup.prefKey(""), 0);
                        String sourcecomment = prefs.getString(MediaRecord.altKey(""), null);

                        com.drabevan.sarda.Models.DownloadState notification = new com.drabevan.sarda.Models.DownloadState();
                        notification.setStartOffset(trackId);
                        notification.setSourceName(dateTime);
                        notification.setLastSeen(episodeId);
                        notification.setBytesDone(chapterId);
                        notification.setChunkIndex(itemId);
                        notification.setUserAgent(sourcecomment);
                        notification.setContentType(sourceLabel);
                        notification.setPathPrefix(noteInput.getText().toString());

                        long currentPosition = player.getCurrentPosition();

                        // A zero position leaves the stored time text null, matching uploadRecord.
                        notification.setFilename(currentPosition != 0 ? formatTime(player.getCurrentPosition()) : null);

                        notification.setTempName("");
                        notification.setChecksum(result);
                        notification.setEndOffset(currentPosition);

                        repository.insertDownload(notification);

                        showMessageDialog2(resources.getString(R.string.NewRioActivity_Tag_Added));

                    }
                } else {
                    showMessageDialog2(resources.getString(R.string.MainActivity_Record_not_found));
                }
            } else {
                showMessageDialog2(resources.getString(R.string.MainActivity_Record_not_found));
            }
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
	}


	/**
	 * The resume button becomes visible only for a non-zero position; otherwise it keeps the
	 * layout's default visibility. Its listener gets the position to seek to.
	 */
	public void showResumeDialog(String alert_msg, long segment_position) {

        try{
            noticeDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            noticeDialog.setCancelable(false);
            noticeDialog.setContentView(R.layout.alert_custom_dialog);

            TextView text_message = (TextView) noticeDialog.findViewById(R.id.display_);
            text_message.setText(alert_msg);

            Button start_btn = (Button) noticeDialog.findViewById(R.id.start_);
            start_btn.setOnClickListener(new StartClickListener(this));

            Button resume_btn = (Button) noticeDialog.findViewById(R.id.resume_);

            if (segment_position != 0) {
                resume_btn.setVisibility(View.VISIBLE);
            }

            resume_btn.setOnClickListener(new AudioPlayClickListener(this, segment_position));

            Button cancel_btn = (Button) noticeDialog.findViewById(R.id.cancel_);
            cancel_btn.setOnClickListener(new DialogCancelListener2(this));

            noticeDialog.show();
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
	}


	/**
	 * Lists stored tags in a dialog, and tapping one goes to PlaylistItemClickListener. This also
	 * overwrites the courseId field from preferences, which affects later queries that use it.
	 */
	public void showTagHistory() {

        try{
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(localizedContext, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.activites_list_history, null);
            dialogBuilder.setView(dialogView);
            final ListView listView = (ListView) dialogView.findViewById(R.id.allocated_bookinglist);
            courseId = prefs.getLong(ItemGroup.prefKey(""), 0);
            long chapterId = prefs.getLong(MediaRecord.altKey(""), 0);
            segments = repository.loadSegments(courseId, chapterId);

            // With no tags only a toast is shown, but the dialog with its cancel button still
            // opens.
            if (segments.length != 0) {

                ArrayList<HashMap<String, String>> tags = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < segments.length; i++) {
                    HashMap<String, String> item = new HashMap<String, String>();
                    String id = segments[i].getLabel();
                    String cat_ = segments[i].getUserAgent();
                    String specs_ = segments[i].getPathPrefix();
                    String address_ = segments[i].getFilename();
                    String tag_ = segments[i].getTempName();
                    long duration_ = segments[i].getEndOffset();

                    item.put(ItemGroup.prefKey(""), cat_);
                    item.put(MediaRecord.altKey(""), id);
                    item.put(ItemGroup.prefKey(""), specs_);
                    item.put(MediaRecord.altKey(""), address_);
                    item.put(ItemGroup.prefKey(""), tag_);
                    item.put(MediaRecord.altKey(""), duration_ + "");

                    tags.add(item);

                }

                listView.setAdapter(new TagListAdapter(this, tags));
                listView.setOnItemClickListener(new PlaylistItemClickListener(this));

            } else {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_No_Tags),
                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
            }

            dialogBuilder.setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogDismissListener2(this));


            alertDialog = dialogBuilder.show();
        }catch (Exception ignored){
            ignored.printStackTrace();
        }

	}


    /**
     * Adds the watch time gathered since the last save to the stored total, then zeroes the
     * gatherer so the next call adds only new time. A stored weight of 120 plus 30 gives 150.
     */
    public void saveProgress() {
        try {
            // Re-reads the title from preferences, overwriting the field resetState used.
            title = prefs.getString(ItemGroup.decode(""), null);
            long chapterId2 = prefs.getLong(com.drabevan.sarda.Models.MediaRecord.decode(""), 0L);
            entries = repository.findId(cacheTime, title, chapterId2, accountId, courseId);
            for (int i = 0; i < entries.length; i++) {
                ratioValue = entries[i].getWeight();
            }
            double total = ratioValue + averageSpeed;
            Date date = new Date();
            String currentDate = new SimpleDateFormat(ItemGroup.decode(""), Locale.ENGLISH).format(date);
            PublishingRecord feedflowReadDTO = new PublishingRecord();
            feedflowReadDTO.setEditedAt(cacheTime);
            feedflowReadDTO.setWeight(total);
            feedflowReadDTO.setSection(accountId2);
            feedflowReadDTO.setArchivedAt(courseId);
            feedflowReadDTO.setUpdatedAt(chapterId);
            feedflowReadDTO.setPublishedAt(chapterId2);
            feedflowReadDTO.setLockedAt(courseId);
            feedflowReadDTO.setStartedAt(categoryId);
            feedflowReadDTO.setSlug(title);
            feedflowReadDTO.setPages(selectedSpeedIndex);
            feedflowReadDTO.setScore(playbackSpeed);
            feedflowReadDTO.setHeadline(currentDate);
            feedflowReadDTO.setIndexedAt(accountId);
            long percent = prefs.getLong(com.drabevan.sarda.Models.MediaRecord.decode(""), 0L);
            // The stats total is the sum the repository reports plus the same new time.
            double totalValue = repository.sumValues(chapterId2, courseId, cacheTime, percent) + averageSpeed;

            StatsSummary feedflowStatsDTO = new StatsSummary();
            feedflowStatsDTO.setSum(chapterId2);
            feedflowStatsDTO.setTotalBytes(cacheTime);
            feedflowStatsDTO.setElapsedMillis(courseId);
            feedflowStatsDTO.setPeak(percent);
            feedflowStatsDTO.setRatio(totalValue);
            feedflowStatsDTO.setNote(currentDate);

            repository.saveRecordAndStats(feedflowReadDTO, feedflowStatsDTO);
            averageSpeed = 0.0;

        }
        catch(Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Saves the resume point, stops timers and player, clears the stream hand-off and returns to
     * the main screen. super.onBackPressed runs first, so these steps run while the activity is
     * already finishing.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            saveResumeState();
            messageText.setText("");
            pendingMessage = null;
            if (autoHideTimer != null) {
                autoHideTimer.cancel();
                autoHideTimer.purge();
                autoHideTimer = null;
            }
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer = null;
            }
            if (bufferTimer != null) {
                bufferTimer.cancel();
                bufferTimer.purge();
                bufferTimer = null;
            }
            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer.purge();
                updateTimer = null;
            }
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
            }
            saveProgress();
            saveSegments();
            player.stop();
            player.release();
            player.seekTo(0);
            playbackState = 0;
            PlaybackState.setInputStream((CBFSStorageStream) null);
            prefsEditor.remove(com.drabevan.sarda.Models.MediaRecord.decode(""));
            prefsEditor.commit();
            // The second cancel pass finds every timer field already null and does nothing.
            if (autoHideTimer != null) {
                autoHideTimer.cancel();
                autoHideTimer.purge();
                autoHideTimer = null;
            }
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer = null;
            }
            if (bufferTimer != null) {
                bufferTimer.cancel();
                bufferTimer.purge();
                bufferTimer = null;
            }
            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer.purge();
                updateTimer = null;
            }
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
            }
            // CLEAR_TOP reuses an existing main activity in the task and removes the activities
            // above it.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }
        catch(Exception e){
            e.printStackTrace();
        }

    }


    /**
     * The task first runs after one second and then every second on the Timer's own background
     * thread, not on the main thread.
     */
    public void startTimer() {
        try {
            autoHideTimer = new Timer();
            // schedule task
            autoHideTimer.scheduleAtFixedRate(new PlaybackTimerTask(com.drabevan.sarda.Activities.NewRioActivity_Audio.this), 1000, 1000);

        }
        catch(Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // A grant result of 0 is PERMISSION_GRANTED. Below API 23, or when a rationale is due,
            // a looked-up intent action is started and this activity finishes; otherwise a dialog
            // offers settings.
            if (requestCode == 200) {
                if ((grantResults.length > 0) && (grantResults[0] == 0)) {
                    return;
                } else if (Build.VERSION.SDK_INT < 23 || shouldShowRequestPermissionRationale(permissions[0])) {
                    Intent intent = new Intent(ItemGroup.decode(""));
                    intent.addCategory(com.drabevan.sarda.Models.MediaRecord.decode(""));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    showPermissionDialog(com.drabevan.sarda.Models.MediaRecord.decode(""), new AudioDialogClickListener(this));
                }
            }

        }
        catch(Exception e){
            e.printStackTrace();
        }

    }


    /**
     * With developer options on, only a warning is shown. Otherwise, when an access token is
     * stored, call listening is restored and a started but paused player resumes at resumePosition
     * with all timers restarted.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();

            int isDeveloperOption = Settings.Secure.getInt(getApplicationContext().getContentResolver(),
                    com.drabevan.sarda.Models.MediaRecord.decode(""), 0);
            if (isDeveloperOption == 1) {
                showMessageDialog(resources.getString(R.string.MainActivity_Developer_Option));
            } else {
                String accessToken = prefs.getString(ItemGroup.decode(""), null);
                if (accessToken != null) {
                    activeTelephony = (TelephonyManager) getSystemService(com.drabevan.sarda.Models.MediaRecord.decode(""));
                    if (activeTelephony != null) {
                        activeTelephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                    }
                    lastTapDate = new Date();
                    surfaceView.setSecure(true);
                    if (player != null) {
                        wasPlaying = player.getPlayWhenReady();
                        // hasStarted is false until the no-argument startPlayback runs, so the
                        // first resume after onCreate does not auto-play.
                        if (wasPlaying == false && hasStarted) {
                            controlsLayout.setVisibility(View.VISIBLE);
                            bottomBar.setVisibility(View.VISIBLE);
                            topBar.setVisibility(View.VISIBLE);
                            playPauseButton.setImageResource(R.drawable.ic_pause_24);
                            player.seekTo(resumePosition);
                            player.setPlayWhenReady(true);
                            autoPlay = false;
                            startTimer();
                            startProgressTimer();
                            startPositionTimer();
                            startUpdateTimer();
                        }
                    }
                }
            }

        }
        catch(Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Adds the time gathered in bitrate to the last stored total and writes it back, then zeroes
     * both values so each call adds only new time.
     */
    public void saveSegments() {
        try{
            title = prefs.getString(ItemGroup.decode(""), null);
            long chapterId2 = prefs.getLong(com.drabevan.sarda.Models.MediaRecord.decode(""), 0L);
            // The chapter value is narrowed to int for the count field, so values beyond the int
            // range wrap.
            int chapterId3 = (int) chapterId2;
            long percent = prefs.getLong(ItemGroup.decode(""), 0L);
            audioTracks = repository.loadSessions(categoryId, chapterId2, courseId, percent, accountId, title);
            for (int i = 0; i < audioTracks.length; i++) {
                lastRatio = audioTracks[i].getTotal();
            }
            double total_value22 = bitrate;
            double total = lastRatio + total_value22;
            Date date = new Date();
            String currentDate = new SimpleDateFormat(com.drabevan.sarda.Models.MediaRecord.decode(""), Locale.ENGLISH).format(date);
            SessionRecord audioRepeatDTO = new SessionRecord();
            audioRepeatDTO.setTotal(total);
            audioRepeatDTO.setDate(currentDate);
            audioRepeatDTO.setAccountCode(accountId2);
            audioRepeatDTO.setCourseId(courseId);
            audioRepeatDTO.setCount(chapterId3);
            audioRepeatDTO.setStoredValue(percent);
            audioRepeatDTO.setStartTime(courseId);
            audioRepeatDTO.setCacheTime(cacheTime);
            audioRepeatDTO.setChapterId(chapterId);
            audioRepeatDTO.setCategoryId(categoryId);
            audioRepeatDTO.setTitle(title);
            audioRepeatDTO.setAccountId(accountId);
            repository.updateReading(audioRepeatDTO);
            bitrate = 0.0d;
            lastRatio = 0.0d;

        }
        catch(Exception e){
            e.printStackTrace();
        }

    }


    public void startTask() { uploadWatchData(); }

    /**
     * Sends the question text to the server, updating it when a stored file key exists and
     * creating it otherwise. The local ids here shadow the same-named fields, so the fields stay
     * unchanged.
     */
    public void uploadWatchData() {
        try{
            if (isNetworkAvailable()) {
                String accessToken = prefs.getString(ItemGroup.decode(""), null);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = builder.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                ApiService apiService = retrofit.create(ApiService.class);
                long accountId = prefs.getLong(com.drabevan.sarda.Models.MediaRecord.decode(""), 0L);
                long courseId = prefs.getLong(ItemGroup.decode(""), 0L);
                String sectionId = prefs.getString(com.drabevan.sarda.Models.MediaRecord.decode(""), null);
                String chapterId = prefs.getString(ItemGroup.decode(""), null);
                long courseId2 = prefs.getLong(com.drabevan.sarda.Models.MediaRecord.decode(""), 0L);
                long chapterId2 = prefs.getLong(ItemGroup.decode(""), 0L);
                String queryKey = prefs.getString(com.drabevan.sarda.Models.MediaRecord.decode(""), null);
                JSONObject sendObject = new JSONObject();
                DatabaseRepository repository2 = new DatabaseRepository(com.drabevan.sarda.Activities.NewRioActivity_Audio.this);
                // A fresh DatabaseRepository is used; when it returns no rows, fileKey keeps
                // whatever value it had before.
                comments = repository2.queryChanges(accountId, courseId, courseId2, chapterId2);
                if (comments.length != 0) {
                    fileKey = comments[0].getFileKey();
                }
                // An existing stored key means the entry is updated, otherwise a new one is created
                if (fileKey != null && !fileKey.isEmpty()) {
                    JSONObject node = new JSONObject();
                    node.put(ItemGroup.decode(""), courseId);
                    node.put(com.drabevan.sarda.Models.MediaRecord.decode(""), sectionId);
                    node.put(ItemGroup.decode(""), chapterId2);
                    node.put(com.drabevan.sarda.Models.MediaRecord.decode(""), queryKey);
                    node.put(ItemGroup.decode(""), accountId);
                    // commentInput is set only by showQueryDialog, so that dialog must have been
                    // shown first.
                    String updatedComment = commentInput.getText().toString();
                    if (!updatedComment.isEmpty()) {
                        node.put(com.drabevan.sarda.Models.MediaRecord.decode(""), updatedComment);
                    } else {
                        node.put(ItemGroup.decode(""), JSONObject.NULL);
                    }
                    node.put(com.drabevan.sarda.Models.MediaRecord.decode(""), chapterId);
                    node.put(ItemGroup.decode(""), courseId2);
                    // The position is formatted here with formatDuration, while the tag and resume
                    // code use formatTime.
                    if (player.getCurrentPosition() != 0) {
                        String formattedTime = formatDuration(player.getCurrentPosition());
                        node.put(com.drabevan.sarda.Models.MediaRecord.decode(""), formattedTime);
                    } else {
                        node.put(ItemGroup.decode(""), JSONObject.NULL);
                    }
                    node.put(com.drabevan.sarda.Models.MediaRecord.decode(""), fileKey);
                    sendObject.put(ItemGroup.decode(""), node);
                    sendObject.put(com.drabevan.sarda.Models.MediaRecord.decode(""), fileKey);
                    String jsonData = sendObject.toString();
                    String updateUrl = ItemGroup.decode("");
                    apiService.updateContentQuery(jsonData, updateUrl + accessToken)
                            .enqueue(new AudioRequestCallback(com.drabevan.sarda.Activities.NewRioActivity_Audio.this));
                } else {
                    JSONObject node = new JSONObject();
                    node.put(com.drabevan.sarda.Models.MediaRecord.decode(""), courseId);
                    node.put(ItemGroup.decode(""), sectionId);
                    node.put(com.drabevan.sarda.Models.MediaRecord.decode(""), chapterId2);
                    node.put(ItemGroup.decode(""), queryKey);
                    node.put(com.drabevan.sarda.Models.MediaRecord.decode(""), accountId);
                    String updatedComment = commentInput.getText().toString();
                    if (!updatedComment.isEmpty()) {
                        node.put(ItemGroup.decode(""), updatedComment);
                    } else {
                        node.put(com.drabevan.sarda.Models.MediaRecord.decode(""), JSONObject.NULL);
                    }
                    node.put(ItemGroup.decode(""), chapterId);
                    node.put(com.drabevan.sarda.Models.MediaRecord.decode(""), courseId2);
                    if (player.getCurrentPosition() != 0) {
                        String formattedTime = formatDuration(player.getCurrentPosition());
                        node.put(ItemGroup.decode(""), formattedTime);
                    } else {
                        node.put(com.drabevan.sarda.Models.MediaRecord.decode(""), JSONObject.NULL);
                    }
                    sendObject.put(ItemGroup.decode(""), node);
                    String jsonData = sendObject.toString();
                    String postUrl = MediaRecord.decode("");
                    apiService.createContentQuery(jsonData, postUrl + accessToken)
                            .enqueue(new AudioResponseCallback(com.drabevan.sarda.Activities.NewRioActivity_Audio.this));
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }




    /**
     * Shows a message whose only button goes to AudioExitClickListener. The local text view
     * shadows the messageText field.
     */
    public void showMessageDialog2(String message) {
        try{
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView messageText = (TextView) messageDialog.findViewById(R.id.text_msg);
            messageText.setText(message);
            Button done = (Button) messageDialog.findViewById(R.id.resend_ok_btn);
            done.setOnClickListener(new AudioExitClickListener(this));
            messageDialog.show();

        }
        catch(Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Handles the three menu entries with separate, unchained checks, each in its own try block,
     * and always returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        try {
            if (id == R.id.tags_) {
                // Overwrites the courseId field from preferences before the bookmark lookup.
                courseId = prefs.getLong(
                        TextLookup.lookupText(""),
                        0L
                );

                long lastOpenTime = prefs.getLong(
                        AltTextLookup.lookupAlt(""),
                        0L
                );

                if (repository.loadBookmarks(
                        courseId,
                        lastOpenTime
                ).length != 0) {
                    // A playing player is paused, stopped from timing and saved before the tag
                    // list opens; a paused one opens the list directly.
                    wasPlaying = player.getPlayWhenReady();

                    if (wasPlaying) {
                        playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        player.setPlayWhenReady(false);
                        resumePosition = player.getCurrentPosition();
                        autoPlay = true;

                        if (autoHideTimer != null) {
                            autoHideTimer.cancel();
                            autoHideTimer.purge();
                            autoHideTimer = null;
                        }
                        if (progressTimer != null) {
                            progressTimer.cancel();
                            progressTimer.purge();
                            progressTimer = null;
                        }
                        if (bufferTimer != null) {
                            bufferTimer.cancel();
                            bufferTimer.purge();
                            bufferTimer = null;
                        }
                        if (updateTimer != null) {
                            updateTimer.cancel();
                            updateTimer.purge();
                            updateTimer = null;
                        }
                        if (hideTimer != null) {
                            hideTimer.cancel();
                            hideTimer.purge();
                            hideTimer = null;
                        }

                        saveProgress();
                        saveSegments();
                        showTagHistory();
                    } else {
                        showTagHistory();
                    }
                } else {
                    FancyToast.makeText(
                            getApplicationContext(),
                            resources.getString(
                                    R.string.NewRioActivity_No_Tags
                            ),
                            FancyToast.LENGTH_LONG,
                            FancyToast.INFO,
                            true
                    ).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (id == R.id.landscape_mode) {
            try {
                // The landscape choice is stored as 2 under a looked-up key before the orientation
                // is requested.
                prefsEditor.putInt(
                        TextLookup.lookupText(""),
                        2
                );
                prefsEditor.apply();
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // The link opens only when a network is available; isNetworkAvailable shows its own
            // toast otherwise.
            if (id == R.id.link_talkto) {
                if (isNetworkAvailable()) {
                    String url = AltTextLookup.lookupAlt("");
                    Intent intent = new Intent(TextLookup.lookupText(""));
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Connected means an active network that is both connected and available; otherwise a warning
     * toast is shown and false is returned.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
                AltTextLookup.lookupAlt("")
        );
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();

        if (!isConnected) {
            FancyToast.makeText(
                    getApplicationContext(),
                    resources.getString(
                            R.string.MainActivity_No_Internet_connection
                    ),
                    FancyToast.LENGTH_LONG,
                    FancyToast.WARNING,
                    true
            ).show();
        }

        return isConnected;
    }


    /**
     * Clears the accumulators, stops all timers and call listening, releases the player and drops
     * pending main-handler callbacks.
     */
    @Override
    protected void onDestroy() {
        try {
            bitrate = 0.0;
            averageSpeed = 0.0;
            totalTime = 0.0;
            startTime = 0L;
            cacheTime = 0L;
            subtitleText = null;
            durationMs2 = 0L;
            progressFraction = 0.0;
            progressRatio = 0.0;
            displayTitle = "";

            if (autoHideTimer != null) {
                autoHideTimer.cancel();
                autoHideTimer.purge();
                autoHideTimer = null;
            }
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer = null;
            }
            if (bufferTimer != null) {
                bufferTimer.cancel();
                bufferTimer.purge();
                bufferTimer = null;
            }
            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer.purge();
                updateTimer = null;
            }
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
            }

            activeTelephony = (TelephonyManager) getSystemService(
                    TextLookup.lookupText("")
            );
            if (activeTelephony != null) {
                activeTelephony.listen(
                        phoneListener,
                        PhoneStateListener.LISTEN_NONE
                );
            }
            super.onDestroy();

            if (player != null) {
                player.stop();
                player.release();
                player.seekTo(0L);
                playbackState = 0;
            }

            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same split as formatDuration, keeping the remainder as a long: 3,725,000 ms gives 1 h, 2 min
     * and 5 s, joined with looked-up format and separator strings.
     */
    public String formatTime(long milliseconds) {
        StringBuffer buffer = new StringBuffer();

        int hours = (int) (milliseconds / 3600000L);
        long remainder = milliseconds % 3600000L;

        int minutes = (int) (remainder / 60000L);
        remainder = remainder % 60000L;

        int seconds = (int) (remainder / 1000L);

        buffer.append(
                        String.format(
                                AltTextLookup.lookupAlt(""),
                                hours
                        )
                )
                .append(
                        TextLookup.lookupText("")
                )
                .append(
                        String.format(
                                AltTextLookup.lookupAlt(""),
                                minutes
                        )
                )
                .append(
                        TextLookup.lookupText("")
                )
                .append(
                        String.format(
                                AltTextLookup.lookupAlt(""),
                                seconds
                        )
                );

        return buffer.toString();
    }


    /**
     * Combines build-property checks and a file check on external storage; any hit returns true
     * early. If an exception is thrown, the result computed up to that point is returned.
     */
    public boolean isEmulator() {
        boolean detected = false;

        try {
            detected = (Build.FINGERPRINT.contains(TextLookup.lookupText("")) ||
                    Build.FINGERPRINT.contains(AltTextLookup.lookupAlt("")) ||
                    Build.FINGERPRINT.contains(TextLookup.lookupText("")) ||
                    Build.FINGERPRINT.contains(AltTextLookup.lookupAlt("")));


            detected = Build.FINGERPRINT.startsWith(TextLookup.lookupText(""));
            detected = detected || (Build.FINGERPRINT.startsWith(AltTextLookup.lookupAlt("")));
            detected = detected || (Build.MODEL.contains(""));
            detected = detected || (Build.MODEL.contains(TextLookup.lookupText("")));
            detected = detected || (Build.MODEL.contains(AltTextLookup.lookupAlt("")));
            detected = detected || (Build.MANUFACTURER.contains(TextLookup.lookupText("")));


            if (detected) {
                return true;
            }

            // All build fields are joined and lowercased so one substring search covers every
            // field.
            String fingerprintBuilder = new StringBuilder(Build.FINGERPRINT)
                    .append(Build.DEVICE)
                    .append(Build.MODEL)
                    .append(Build.BRAND)
                    .append(Build.PRODUCT)
                    .append(Build.MANUFACTURER)
                    .append(Build.HARDWARE)
                    .append(Build.CPU_ABI)
                    .toString().toLowerCase();

            if (fingerprintBuilder.contains(AltTextLookup.lookupAlt(""))
                    || fingerprintBuilder.contains(TextLookup.lookupText("")) ||
                    fingerprintBuilder.contains(AltTextLookup.lookupAlt("")) ||
                    fingerprintBuilder.contains(TextLookup.lookupText("")) ||
                    fingerprintBuilder.contains(AltTextLookup.lookupAlt("")) ||
                    fingerprintBuilder.contains(TextLookup.lookupText("")) ||
                    fingerprintBuilder.contains(AltTextLookup.lookupAlt("")) ||
                    fingerprintBuilder.contains(TextLookup.lookupText(""))) {
                return true;
            }

            detected = detected || (Build.BRAND.startsWith(AltTextLookup.lookupAlt("")) &&
                    Build.DEVICE.startsWith(TextLookup.lookupText("")));

            detected = detected || (Build.PRODUCT.equals(AltTextLookup.lookupAlt("")) ||
                    Build.PRODUCT.contains(TextLookup.lookupText("")) ||
                    Build.PRODUCT.contains(AltTextLookup.lookupAlt("")));


            detected = detected || TextLookup.lookupText("").equals(Build.HARDWARE);

            if (detected != false) {
                return true;
            }


            detected = detected ||
                    ("".equals(Build.PRODUCT));

            File markerFile = new File(
                    new StringBuilder(Environment.getExternalStorageDirectory().toString())
                            .append(File.separatorChar)
                            .append(AltTextLookup.lookupAlt(""))
                            .append(File.separatorChar)
                            .append(TextLookup.lookupText(""))
                            .toString()
            );


            // The last check looks for a marker file on external storage.
            detected = detected || markerFile.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return detected;
    }


    /**
     * Null or empty input gives an empty string, input already starting upper case is returned as
     * is, and otherwise only the first character is raised: "samsung" becomes "Samsung".
     */
    private String capitalize(String input) {
        if (input == null || input.length() == 0) {
            return "";
        }

        char firstChar = input.charAt(0);
        if (Character.isUpperCase(firstChar)) {
            return input;
        }

        return Character.toUpperCase(firstChar) + input.substring(1);
    }


    /**
     * Draws a single opaque black frame onto the surface through a short-lived EGL context, so the
     * last media frame is not left on screen, then destroys the surface and context again.
     */
    public void releaseSurface(SurfaceView surface) {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, null);

            int[] configAttribs = {};
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            egl.eglChooseConfig(display, configAttribs, configs, 1, numConfigs);
            EGLConfig config = configs[0];


            // 12440 is EGL_CONTEXT_CLIENT_VERSION, requesting an OpenGL ES 2 context
            int[] contextAttribs = {
                    12440,
                    2,
                    EGL10.EGL_NONE
            };
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttribs);

            // The window surface exists only for this one clear and swap; it is destroyed just
            // after.
            EGLSurface eglSurface = egl.eglCreateWindowSurface(display, config, surface, new int[]{EGL10.EGL_NONE});
            egl.eglMakeCurrent(display, eglSurface, eglSurface, context);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            egl.eglSwapBuffers(display, eglSurface);

            egl.eglDestroySurface(display, eglSurface);
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(display, context);
            egl.eglTerminate(display);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs PlaybackTimerTask2 after one second and then every three seconds; callers cancel any
     * older hide timer first.
     */
    public void startHideTimer() {
        try {
            hideTimer = new Timer();
            hideTimer.scheduleAtFixedRate(new PlaybackTimerTask2(this), 1000L, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every touch posts progressTask to the main thread; returning false leaves the event
     * unconsumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        handler.post(progressTask);
        return false;
    }


    /**
     * The OK and cancel buttons each get their own listener.
     */
    private void showConfirmDialog(String title,
                                   DialogInterface.OnClickListener listener) {
        try {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setMessage(title)
                    .setPositiveButton(
                            resources.getString(R.string.MainActivity_Ok),
                            new AppSettingsDialogListener(this)
                    )
                    .setNegativeButton(
                            resources.getString(R.string.MainActivity_Cancel),
                            new NegativeClickListener(this)
                    )
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates noteInput, which uploadRecord and handleTagResponse read, so this dialog has to be
     * shown before either runs.
     */
    public void showTagDialog() {
        try {
            shareDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            shareDialog.setCancelable(false);
            shareDialog.setContentView(R.layout.content_tag_dialog);

            noteInput = shareDialog.findViewById(R.id.content_edit_tag);

            Button cancelButton = shareDialog.findViewById(R.id.ratingcancel);
            Button confirmButton = shareDialog.findViewById(R.id.ratingconfirm);

            cancelButton.setOnClickListener(
                    new AudioDialogDismissListener(this)
            );
            confirmButton.setOnClickListener(
                    new RioAudioSaveTagListener(this)
            );

            shareDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pauses, keeps the position, cancels all five timers, saves progress and then shows the
     * screen-cast dialog.
     */
    public void pausePlayback() {
        try {
            playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);
            resumePosition = player.getCurrentPosition();
            autoPlay = true;

            if (autoHideTimer != null) {
                autoHideTimer.cancel();
                autoHideTimer.purge();
                autoHideTimer = null;
            }
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer = null;
            }
            if (bufferTimer != null) {
                bufferTimer.cancel();
                bufferTimer.purge();
                bufferTimer = null;
            }
            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer.purge();
                updateTimer = null;
            }
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
            }

            saveProgress();
            saveSegments();
            showScreenCastDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Joins model, brand, release and SDK level with looked-up separators; when that text already
     * starts with the manufacturer it is only capitalised, otherwise the capitalised manufacturer
     * is put in front.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = new StringBuilder(Build.MODEL)
                .append(AltTextLookup.lookupAlt(""))
                .append(Build.BRAND)
                .append(TextLookup.lookupText(""))
                .append(Build.VERSION.RELEASE)
                .append(AltTextLookup.lookupAlt(""))
                .append(Build.VERSION.SDK_INT)
                .toString();

        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return new StringBuilder(capitalize(manufacturer))
                    .append(TextLookup.lookupText(""))
                    .append(model)
                    .toString();
        }
    }


    /**
     * Not wrapped in a try block, unlike the other dialog builders, so an exception here reaches
     * the caller.
     */
    public void showResendOtpDialog() {
        errorDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        errorDialog.setCancelable(false);
        errorDialog.setContentView(R.layout.resend_otp);

        Button resendButton = errorDialog.findViewById(R.id.login_btn1);
        resendButton.setOnClickListener(
                new DismissClickListener2(this)
        );

        errorDialog.show();
    }


    /**
     * Builds a new player after a release, attaching the same surface and listener so the next
     * startPlayback can use it.
     */
    public void initPlayer() {
        try {
            player = new ExoPlayer.Builder(this).build();
            player.setVideoSurfaceView(surfaceView);
            player.addListener(new PlaybackStateListener(this));
            player.seekTo(0L);

            // Reset state
            playbackState = 0;
            fileSize = 0L;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    /**
     * schedule uses fixed-delay timing: ActivityHolder runs at once and then 30 seconds after each
     * previous run.
     */
    public void startUpdateTimer() {
        try {
            updateTimer = new Timer();
            ActivityHolder holderTask = new ActivityHolder(this);
            updateTimer.schedule(holderTask, 0, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * AudioPositionTimerTask runs after one second and then every second.
     */
    public void startPositionTimer() {
        try {
            bufferTimer = new Timer();
            bufferTimer.scheduleAtFixedRate(
                    new AudioPositionTimerTask(this),
                    1000L,
                    1000L
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The new Handler is bound to the calling thread's looper, so this must be called from a
     * thread that has one, such as the main thread.
     */
    public void scheduleHideViews() {
        new Handler().postDelayed(
                new AudioHideViewsRunnable(this),
                5000L
        );
    }


    /**
     * NewRioAudioUpdateTask runs after one second and then every second.
     */
    public void startProgressTimer() {
        try {
            progressTimer = new Timer();
            progressTimer.scheduleAtFixedRate(
                    new NewRioAudioUpdateTask(this),
                    1000L,
                    1000L
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Play mode 1 needs a stored account value equal to the vault's account; mode 2 needs at least
     * one download row. On success, key status 3 or 0 starts playback; any other status does
     * nothing.
     */
    public void checkPlaybackPermission() {
        try {
            if (elapsedTime == 1) {
                long Accountvalue = prefs.getLong(com.drabevan.sarda.Models.ItemGroup.keyFor(""), 0L);
                if (Accountvalue != 0L) {
                    if (Accountvalue == accountId) {
                        if (orientationMode == 3 || orientationMode == 0) {
                            startPlayback();
                        }
                    } else {
                        FancyToast.makeText(getApplicationContext(), resources.getString(com.drabevan.sarda.R.string.MainActivity_Do_not_have_permission_play), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                        // Teardown again runs only while paused; this path also sets isLive to
                        // true, which the resetState teardowns do not.
                        if (!(wasPlaying = player.getPlayWhenReady())) {
                            saveProgress();
                            saveSegments();

                            messageText.setText("");
                            prefsEditor.remove(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                            prefsEditor.commit();
                            player.stop();
                            player.release();
                            player.seekTo(0);
                            playbackState = 0;
                            playPauseButton.setImageResource(com.drabevan.sarda.R.drawable.ic_new_video_40);
                            com.drabevan.sarda.media.PlaybackState.setStream(null);
                            releaseSurface(surfaceView);
                            if (autoHideTimer != null) {
                                autoHideTimer.cancel();
                                autoHideTimer.purge();
                                autoHideTimer = null;
                            }
                            if (progressTimer != null) {
                                progressTimer.cancel();
                                progressTimer.purge();
                                progressTimer = null;
                            }
                            if (bufferTimer != null) {
                                bufferTimer.cancel();
                                bufferTimer.purge();
                                bufferTimer = null;
                            }
                            if (updateTimer != null) {
                                updateTimer.cancel();
                                updateTimer.purge();
                                updateTimer = null;
                            }
                            if (hideTimer != null) {
                                hideTimer.cancel();
                                hideTimer.purge();
                                hideTimer = null;
                            }
                            canResume = true;
                            isLive = true;
                            initPlayer();
                        }
                        playPauseButton.setImageResource(com.drabevan.sarda.R.drawable.ic_new_video_40);
                        bottomBar.setVisibility(View.VISIBLE);
                        controlsLayout.setVisibility(View.GONE);
                        topBar.setVisibility(View.GONE);
                        showValidationDialog(resources.getString(com.drabevan.sarda.R.string.MainActivity_Do_not_have_permission_play));
                    }
                } else {
                    FancyToast.makeText(getApplicationContext(), resources.getString(com.drabevan.sarda.R.string.MainActivity_Do_not_have_permission_play), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                    if (!(wasPlaying = player.getPlayWhenReady())) {
                        saveProgress();
                        saveSegments();

                        messageText.setText("");
                        prefsEditor.remove(com.drabevan.sarda.Models.ItemGroup.keyFor(""));
                        prefsEditor.commit();
                        player.stop();
                        player.release();
                        player.seekTo(0);
                        playbackState = 0;
                        playPauseButton.setImageResource(com.drabevan.sarda.R.drawable.ic_new_video_40);
                        com.drabevan.sarda.media.PlaybackState.setStream(null);
                        releaseSurface(surfaceView);
                        if (autoHideTimer != null) {
                            autoHideTimer.cancel();
                            autoHideTimer.purge();
                            autoHideTimer = null;
                        }
                        if (progressTimer != null) {
                            progressTimer.cancel();
                            progressTimer.purge();
                            progressTimer = null;
                        }
                        if (bufferTimer != null) {
                            bufferTimer.cancel();
                            bufferTimer.purge();
                            bufferTimer = null;
                        }
                        if (updateTimer != null) {
                            updateTimer.cancel();
                            updateTimer.purge();
                            updateTimer = null;
                        }
                        if (hideTimer != null) {
                            hideTimer.cancel();
                            hideTimer.purge();
                            hideTimer = null;
                        }
                        canResume = true;
                        isLive = true;
                        initPlayer();
                    }
                    playPauseButton.setImageResource(com.drabevan.sarda.R.drawable.ic_new_video_40);
                    bottomBar.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.GONE);
                    topBar.setVisibility(View.GONE);
                    showValidationDialog(resources.getString(com.drabevan.sarda.R.string.MainActivity_Do_not_have_permission_play));
                }
            }
            // Both mode checks are separate, so only one applies for a given elapsedTime value.
            if (elapsedTime == 2) {
                MediaInfo[] currentMedia = repository.loadDownloads(accountId, courseId2);
                if (currentMedia.length == 0) {
                    FancyToast.makeText(getApplicationContext(), resources.getString(com.drabevan.sarda.R.string.MainActivity_Do_not_have_permission_play), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                    if (!(wasPlaying = player.getPlayWhenReady())) {
                        saveProgress();
                        saveSegments();

                        messageText.setText("");
                        prefsEditor.remove(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                        prefsEditor.commit();
                        player.stop();
                        player.release();
                        player.seekTo(0);
                        playbackState = 0;
                        playPauseButton.setImageResource(com.drabevan.sarda.R.drawable.ic_new_video_40);
                        com.drabevan.sarda.media.PlaybackState.setStream(null);
                        releaseSurface(surfaceView);
                        if (autoHideTimer != null) {
                            autoHideTimer.cancel();
                            autoHideTimer.purge();
                            autoHideTimer = null;
                        }
                        if (progressTimer != null) {
                            progressTimer.cancel();
                            progressTimer.purge();
                            progressTimer = null;
                        }
                        if (bufferTimer != null) {
                            bufferTimer.cancel();
                            bufferTimer.purge();
                            bufferTimer = null;
                        }
                        if (updateTimer != null) {
                            updateTimer.cancel();
                            updateTimer.purge();
                            updateTimer = null;
                        }
                        if (hideTimer != null) {
                            hideTimer.cancel();
                            hideTimer.purge();
                            hideTimer = null;
                        }
                        canResume = true;
                        isLive = true;
                        initPlayer();
                    }
                    playPauseButton.setImageResource(com.drabevan.sarda.R.drawable.ic_new_video_40);
                    bottomBar.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.GONE);
                    topBar.setVisibility(View.GONE);
                    showValidationDialog(resources.getString(com.drabevan.sarda.R.string.MainActivity_Do_not_have_permission_play));
                } else {
                    if (orientationMode == 3 || orientationMode == 0) {
                        startPlayback();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Opens the speed bottom sheet. Its width is 80% of the screen height (1080 px gives 864 px),
     * and the peek height is set once the sheet is laid out.
     */
    public void showSpeedDialog() {
        try {
            speedDialog = new BottomSheetDialog(this);
            overlayView = LayoutInflater.from(this).inflate(com.drabevan.sarda.R.layout.select_speed_dialog, (ViewGroup) getWindow().getDecorView().getRootView(), false);
            speedDialog.setContentView(overlayView);

            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) overlayView.getParent());

            // Get the height and width of the screen
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            // Calculate 80% of the screen height
            int height1 = (int) (height * 0.80);
            // Use it as the max width of the bottom sheet
            ((View) overlayView.getParent()).getLayoutParams().width = height1;

            // Set the peek height to the overlay view's height
            speedDialog.setOnShowListener(dialog -> {
                // The view's height is known only after layout, so the peek height is set when the
                // sheet is shown.
                behavior.setPeekHeight(overlayView.getHeight());
            });

            // Initialize views and set up click listeners
            nextButton = speedDialog.findViewById(com.drabevan.sarda.R.id.speed_text);
            if (nextButton != null) {
                // Set the button text based on the current playback speed
                if (playbackSpeed == 0) nextButton.setText(com.drabevan.sarda.Models.ItemGroup.keyFor(""));
                if (playbackSpeed == 0.25f) nextButton.setText(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                if (playbackSpeed == 0.50f) nextButton.setText(com.drabevan.sarda.Models.ItemGroup.keyFor(""));
                if (playbackSpeed == 1.0f) nextButton.setText(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                if (playbackSpeed == 1.25f) nextButton.setText(com.drabevan.sarda.Models.ItemGroup.keyFor(""));
                if (playbackSpeed == 1.50f) nextButton.setText(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                if (playbackSpeed == 2.0f) nextButton.setText(com.drabevan.sarda.Models.ItemGroup.keyFor(""));

                nextButton.setOnClickListener(new DismissDialogClickListener(this));
            }
            LinearLayout ll = speedDialog.findViewById(com.drabevan.sarda.R.id.speed_dialogs);
            if (ll != null) {
                try {
                    // Set the button text based on the current playback speed
                    if (nextButton != null) {
                        if (playbackSpeed == 0) nextButton.setText(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                        if (playbackSpeed == 0.25f) nextButton.setText(com.drabevan.sarda.Models.ItemGroup.keyFor(""));
                        if (playbackSpeed == 0.50f) nextButton.setText(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                        if (playbackSpeed == 1.0f) nextButton.setText(com.drabevan.sarda.Models.ItemGroup.keyFor(""));
                        if (playbackSpeed == 1.25f) nextButton.setText(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                        if (playbackSpeed == 1.50f) nextButton.setText(com.drabevan.sarda.Models.ItemGroup.keyFor(""));
                        if (playbackSpeed == 2.0f) nextButton.setText(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                    }
                    ll.setOnClickListener(new DismissDialogClickListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            Button cancelButton = speedDialog.findViewById(com.drabevan.sarda.R.id.cancel_btn);
            if (cancelButton != null) {
                cancelButton.setOnClickListener(new RioAudioDialogDismissListener(this));
            }

            Button speedSelect = speedDialog.findViewById(com.drabevan.sarda.R.id.speed_selects);
            if (speedSelect != null) {
                // Set the button text based on the current playback speed
                if (playbackSpeed == 0) nextButton.setText(com.drabevan.sarda.Models.ItemGroup.keyFor(""));
                if (playbackSpeed == 0.25f) nextButton.setText(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                if (playbackSpeed == 0.50f) nextButton.setText(com.drabevan.sarda.Models.ItemGroup.keyFor(""));
                if (playbackSpeed == 1.0f) nextButton.setText(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                if (playbackSpeed == 1.25f) nextButton.setText(com.drabevan.sarda.Models.ItemGroup.keyFor(""));
                if (playbackSpeed == 1.50f) nextButton.setText(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                if (playbackSpeed == 2.0f) nextButton.setText(com.drabevan.sarda.Models.ItemGroup.keyFor(""));
                speedSelect.setOnClickListener(new DismissDialogClickListener(this));
            }

            Button logoSpeeds = speedDialog.findViewById(com.drabevan.sarda.R.id.logo_speeds);
            if (logoSpeeds != null) {
                // Set the button text based on the current playback speed
                if (playbackSpeed == 0) nextButton.setText(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                if (playbackSpeed == 0.25f) nextButton.setText(com.drabevan.sarda.Models.ItemGroup.keyFor(""));
                if (playbackSpeed == 0.50f) nextButton.setText(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                if (playbackSpeed == 1.0f) nextButton.setText(com.drabevan.sarda.Models.ItemGroup.keyFor(""));
                if (playbackSpeed == 1.25f) nextButton.setText(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                if (playbackSpeed == 1.50f) nextButton.setText(com.drabevan.sarda.Models.ItemGroup.keyFor(""));
                if (playbackSpeed == 2.0f) nextButton.setText(com.drabevan.sarda.Models.MediaRecord.valueFor(""));
                logoSpeeds.setOnClickListener(new DismissClickListener(this));
            }
            speedDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the language and applies it to the base context's resources in place.
     */
    public void changeLanguage(String Lang) {
        try {
            Resources resources = getResources();
            locale = new Locale(Lang);
            prefsEditor.putString(com.drabevan.sarda.Models.ItemGroup.keyFor(""), Lang);
            prefsEditor.apply();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(configuration,
                    getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the code, then returns a new configuration context on API 24 and above, or the same
     * context with updated resources on older versions.
     */
    public Context wrapContextWithLocale(Context context, String languageCode) {
        prefsEditor.putString(com.drabevan.sarda.Models.MediaRecord.valueFor(""), languageCode);
        prefsEditor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, languageCode);
        } else {
            return updateResourcesLocale(context, languageCode);
        }
    }


    /**
     * Sets the process default locale too, and sets the layout direction only where API 17
     * supports it.
     */
    public Context updateResourcesLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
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



    public void showScreenCastDialog() {
        try {
            infoDialog = new Dialog(NewRioActivity_Audio.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            infoDialog.setCancelable(false);
            infoDialog.setContentView(com.drabevan.sarda.R.layout.screen_cast_dialog);
            Button cancel = infoDialog.findViewById(com.drabevan.sarda.R.id.cancel_);
            cancel.setOnClickListener(new NewRioAudioBackListener(this));

            infoDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Leaves the original context unchanged and returns a new one that carries the locale.
     */
    public Context createLocaleContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }


    /**
     * Changes speed only while playing; a paused player ignores the request. The timers are
     * cancelled without purge, progress is saved at the old speed, then all timers restart.
     */
    public void applySpeed(float speed) {
        try {
            if (player != null && player.getPlayWhenReady()) {
                playbackSpeed = speed;
                player.setPlaybackSpeed(speed);

                if (autoHideTimer != null) {
                    autoHideTimer.cancel();
                    autoHideTimer = null;
                }

                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer = null;
                }

                if (bufferTimer != null) {
                    bufferTimer.cancel();
                    bufferTimer = null;
                }

                if (updateTimer != null) {
                    updateTimer.cancel();
                    updateTimer = null;
                }

                if (hideTimer != null) {
                    hideTimer.cancel();
                    hideTimer = null;
                }

                saveProgress();
                saveSegments();
                startTimer();
                startProgressTimer();
                startPositionTimer();
                startUpdateTimer();
                prepareRecords();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each of the six speed options, plus cancel, gets its own listener.
     */
    public void showSpeedSheet() {
        try {

            bottomSheet = new BottomSheetDialog(this);
            rootView = LayoutInflater.from(this).inflate(com.drabevan.sarda.R.layout.speed_selects_bottom_sheets, (ViewGroup) getWindow().getDecorView().getRootView(), false);
            bottomSheet.setContentView(rootView);

            ((View) rootView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View)rootView.getParent());

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            // As in showSpeedDialog, the sheet width is 80% of the screen height.
            int height1 = (int) (height * 0.80);
            ((View) rootView.getParent()).getLayoutParams().width = height1;

            bottomSheet.setOnShowListener(dialog ->
            {
                behavior.setPeekHeight(rootView.getHeight());
            });

            Button cancelButton = bottomSheet.findViewById(com.drabevan.sarda.R.id.cancel_btn);
            if (cancelButton != null) {
                cancelButton.setOnClickListener(new RioAudioDismissListener(this));
            }

            TextView _25x = bottomSheet.findViewById(com.drabevan.sarda.R.id.btn25x);
            if (_25x != null) {
                _25x.setOnClickListener(new AudioVolumeDismissListener(this));
            }

            TextView _50x = bottomSheet.findViewById(com.drabevan.sarda.R.id.btn50x);
            if (_50x != null) {
                _50x.setOnClickListener(new LowVolumeClickListener(this));
            }


            TextView _100x = bottomSheet.findViewById(com.drabevan.sarda.R.id.btnNormal);
            if (_100x != null) {
                _100x.setOnClickListener(new ResetVolumeClickListener(this));
            }


            TextView _125x = bottomSheet.findViewById(com.drabevan.sarda.R.id.btn125x);
            if (_125x != null) {
                _125x.setOnClickListener(new PlaybackSpeedClickListener(this));
            }

            TextView _150x = bottomSheet.findViewById(com.drabevan.sarda.R.id.btn150x);
            if (_150x != null) {
                _150x.setOnClickListener(new AskQueryCancelListener(this));
            }

            TextView _200x = bottomSheet.findViewById(com.drabevan.sarda.R.id.btn200x);
            if (_200x != null) {
                _200x.setOnClickListener(new AudioDismissClickListener(this));
            }

            bottomSheet.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    // The downloads folder the content list stores the vault files in
    public String buildStreamUrl() {
        return getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS).toURI().toString();
    }

    public void showPermissionDialog(String message, DialogInterface.OnClickListener settingsListener) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(resources.getString(R.string.MainActivity_Ok), settingsListener)
                .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new NegativeClickListener(this))
                .create()
                .show();
    }

    // Stops the player's five timers before a new playback starts them again
    public void resetProgress() {
        // Cancelling also drops tasks that were scheduled but had not yet run.
        for (Timer timer : new Timer[]{autoHideTimer, progressTimer, bufferTimer, updateTimer, hideTimer}) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
        }
        // Nulling all five fields lets the later null checks skip these timers.
        autoHideTimer = progressTimer = bufferTimer = updateTimer = hideTimer = null;
    }

    // (Re)starts the timer that hides the controls
    public void prepareRecords() {
        // The old hide timer is cancelled but not purged before startHideTimer replaces it.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        startHideTimer();
    }
}
