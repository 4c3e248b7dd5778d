package com.drabevan.sarda.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.Content;
import com.drabevan.sarda.Models.Document;
import com.drabevan.sarda.Models.FileEntry;
import com.drabevan.sarda.Models.Label;
import com.drabevan.sarda.Models.Lesson;
import com.drabevan.sarda.Models.RecordItem;
import com.drabevan.sarda.Models.Session;
import com.drabevan.sarda.Models.Topic;
import com.drabevan.sarda.Models.Video;
import com.drabevan.sarda.Models.VideoItem;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.drabevan.sarda.helpers.AppHelper;

import fr.maxcom.libmedia.Licensing;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.UUID;

public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {
	
	
	public static LinearLayout controlsLayout;
	public static final String fallbackText = "";
	public static int playbackState;
	public static RelativeLayout bottomBar;
	public static RelativeLayout topBar;
	public static final int UPDATE_INTERVAL_MS = 200;
	public static boolean wasPlaying = true;
	private static final String defaultText = "";
	long startTime;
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
	long totalTime;
	long resumePosition;
	BottomSheetDialog qualitySheet;
	DatabaseHelper repository;
	RecordItem[] recordList;
	String baseUrl;
	long courseId;
	Dialog errorDialog;
	Content[] recordsList;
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
	AppHelper appHelper;
	Dialog speedDialog;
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
	String baseName;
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
	public Handler handler = new Handler();
	public float playbackSpeed = 1.0F;
	String sourceName = "";
	String pendingMessage = "";
	boolean firstLoad = true;
	String fileTag = "";
	long lastSyncTime = 0L;
	boolean controlsVisible = true;
	public Handler mainHandler = new Handler();
	public long delayMs = 0L;
	public long seekOffset = 0L;
	public Handler hideHandler = new Handler();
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
	Runnable progressTask = new ProgressRunnable(this);
	Runnable hideControlsTask = new HideControlsRunnable(this);
	Runnable updateTimeTask = new UpdateTimeRunnable(this);
	private BroadcastReceiver headsetReceiver = new HeadsetPlugReceiver(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			super.onCreate(savedInstanceState);
			this.prefsEditor = getSharedPreferences("", MODE_PRIVATE).edit();
			this.prefs = getSharedPreferences("", MODE_PRIVATE);
			language = prefs.getString(Content.decode(""), null);

			if (language == null) {
				language = "";
				applyLanguage("");
			}
			applyLanguage(language);
			localizedContext = wrapContextWithLocale(this, language);
			resources = localizedContext.getResources();
			setContentView(R.layout.activity_exo_play);


			mediaKey = UUID.randomUUID().toString().toUpperCase();
			Date dt = new Date();
			String d = new SimpleDateFormat(Label.decode(""), Locale.ENGLISH).format(dt);

			String signin_name = prefs.getString(Content.decode(""), null);
			String signin_number = prefs.getString(Label.decode(""), null);
			crashReporter = FirebaseCrashlytics.getInstance();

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
			surfaceView.setSecure(true);


			new ZoomableSurfaceView(localizedContext).setSecure(true);
			repository = new DatabaseHelper(this);


			NewRioActivity_Audio.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			phoneListener = new CallStateListener(this);

			hasEmulator = isEmulator();
			if (hasEmulator) {
				showMessageDialog2(resources.getString(R.string.MainActivity_Emulators));
				return;
			} else {

				String signin_number2 = prefs.getString(Label.decode(""), null);
				if (signin_number2 == null) {

					Intent intent1 = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
					intent1.setFlags(67108864);
					startActivity(intent1);
					finish();


				} else {

					try {
						String categoryTitle = prefs.getString(Content.decode(""), null);
						titleText.setText(categoryTitle);
						controlsLayout.setVisibility(View.GONE);
						topBar.setVisibility(View.GONE);

						itemList = new ArrayList<HashMap<String, String>>();

						streamUrl = buildStreamUrl();


						Licensing.allow(getApplicationContext());

						player = new ExoPlayer.Builder(this).build();
						player.setVideoSurfaceView(surfaceView);
						player.addListener(new PlaybackStateListener(this));

						NewRioActivity_Audio.this.getWindow().setFormat(PixelFormat.UNKNOWN);

						(surfaceHolder = surfaceView.getHolder()).addCallback(this);
						surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

						progressBar.getThumb().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
						progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
						progressBar.setOnTouchListener(new AudioTouchListener(this));

						this.playPauseButton.setOnClickListener(new AudioPlayToggleListener(this));


						forwardButton.setOnClickListener(new PlayPauseClickListener2(this));


						backwardButton.setOnClickListener(new PlayPauseListener(this));


						fullscreenIcon.setOnClickListener(new RioAudioFullscreenListener(this));
						loadVault();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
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


	private void seekToProgress(View view) {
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

	private String formatTime(long time) {
		StringBuffer buffer = new StringBuffer();
		int hours = (int) (time / 3600000);
		int minutes = (int) (time % 3600000 / 60000);
		int seconds = (int) (time % 3600000 % 60000 / 1000);

		return buffer.append(String.format(Content.decode(""), hours))
				.append(Label.decode(""))
				.append(String.format(Content.decode(""), minutes))
				.append(Label.decode(""))
				.append(String.format(Content.decode(""), seconds)).toString();
	}

	private String formatDuration(long time) {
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


}
