/*
 * NewRioActivity_Audio_Local is an offline audio player. onCreate sets the secure window flags,
 * wires the views and builds a LocalPlayback; only when its open() succeeds does initPlayer create
 * the player. play() reads the licence's time left and starts five timers, each through
 * LocalPlayback.schedule, and stopPlayback cancels all of them. The lifecycle methods pair the
 * broadcast receiver and call listener between onResume and onPause. onPause also saves the watch
 * time and resume position when audio was playing, and onDestroy stops the timers before releasing
 * the player.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.StringDecoder;
import com.drabevan.sarda.database.DatabaseHelper;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Date;
import java.util.Timer;

/**
 * Offline audio player: plays the encrypted audio of a downloaded item from the vault (see {@link LocalPlayback}).
 */
public class NewRioActivity_Audio_Local extends AppCompatActivity {

    /**
     * These views and flags are static, so they are shared by every instance and hold whatever the
     * latest onCreate or caller stored.
     */
    public static View controlsLayout;
    public static View bottomLayout;
    public static View adContainer;
    public static boolean wasPlaying;
    public static int playerState;

    public ExoPlayer player;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Resources resources;
    Context activityContext;
    DatabaseHelper database;
    DataSource dataSource;
    LocalPlayback playback;
    ImageView playButton;
    ImageView fullscreenButton;
    TextView titleText;
    TextView startTimeView;
    TextView finalTimeView;
    SeekBar seekBar;
    SurfaceView surfaceView;
    EditText descriptionInput;
    /**
     * Both names refer to one main-looper handler.
     */
    Handler delayHandler = new Handler(Looper.getMainLooper());
    Handler uiHandler = delayHandler;
    /**
     * hideRunnable and hideTask are one object, so removing callbacks for either removes posts
     * made under both names.
     */
    Runnable hideRunnable = new HideViewsTask(this);
    Runnable hideTask = hideRunnable;
    Runnable refreshTask = new AudioShowControlsTask(this);
    Runnable progressTask = new PlaybackProgressUpdater(this);
    /**
     * Each timer is replaced through LocalPlayback.schedule and set back to null by stopPlayback.
     */
    Timer playbackTimer;
    Timer seekTimer;
    Timer hideTimer;
    Timer autoSaveTimer;
    Timer positionTimer;
    Dialog confirmDialog;
    Dialog customDialog;
    Dialog errorDialog;
    Dialog infoDialog;
    Dialog progressDialog;
    Dialog resendOtpDialog;
    Dialog speedSelectsDialog;
    BottomSheetDialog optionsSheet;
    AudioEventReceiver eventReceiver = new AudioEventReceiver(this);
    PhoneStateListener callListener;
    PublishingRecord[] menuItems = new PublishingRecord[0];
    SessionRecord[] historyEntries = new SessionRecord[0];
    DownloadState[] bookmarks = new DownloadState[0];
    SessionRecord[] episodes = new SessionRecord[0];
    Date createdDate = new Date();
    String cachedPath, contentTag, currentTitle, emptyMessage, fullTitle, label2, recordTitle, savedPath, selectedKey;
    boolean hasError, isActive, isFinished, isRunning;
    int attempts, responseCode, retries, speedIndex, pageCount, count;
    long bitrateValue, bookmarkTime, bufferPosition, bufferStart, bufferedPosition, bytesSent, chapterId, courseId,
            currentWaitMillis, defaultDuration, durationMs, elapsedMillis, endMillis, idleTime, lastPlayTime,
            lastPosition, lastPosition2, lastSeek, lastSyncTime, maxSeconds, maxWaitMillis, position,
            remaining, savedPosition, seekOffset, durationSeconds;
    double bufferedSeconds, offset, extraAmount, fileSize, pendingCost, pendingProgress,
            playbackRate, playbackSpeed, seriousnessValue, showHallValue, totalDuration, totalWatched, vaderAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE blocks screenshots and showing the window on non-secure displays; both flags
        // are set before the content view is created.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_play_local);
        activityContext = this;
        controlsLayout = findViewById(R.id.kl);
        bottomLayout = findViewById(R.id.r1);
        adContainer = findViewById(R.id.l2);
        playButton = findViewById(R.id.play_pause_btn);
        fullscreenButton = findViewById(R.id.exo_fullscreen_icon);
        titleText = findViewById(R.id.my_text);
        startTimeView = findViewById(R.id.start_time_textView);
        finalTimeView = findViewById(R.id.final_time_textView);
        seekBar = findViewById(R.id.seekBar22);
        surfaceView = new ZoomableSurfaceViewAudio_Local(this, null);
        ((ViewGroup) findViewById(R.id.player_frame)).addView(surfaceView);
        playButton.setOnClickListener(new AudioPlayPauseListener(this));
        findViewById(R.id.backward_btn).setOnClickListener(new AudioSeekBackClickListener(this));
        findViewById(R.id.forward_btn).setOnClickListener(new AudioSkipForwardListener(this));
        findViewById(R.id.stop_btn).setOnClickListener(new ResetAudioClickListener(this));
        findViewById(R.id.settings_button).setOnClickListener(new AudioStartClickListener(this));
        findViewById(R.id.content_tag).setOnClickListener(new PlayPauseClickListener(this));
        fullscreenButton.setOnClickListener(new FullscreenToggleClickListener(this));
        findViewById(R.id.backs1_button).setOnClickListener(new StopAndExitClickListener(this));
        surfaceView.setOnTouchListener(new AudioTouchListener(this));
        // The activity takes its preferences, editor, resources and database from the
        // LocalPlayback, so both share one instance of each.
        playback = new LocalPlayback(this, new PlaybackStateListener(this));
        prefs = playback.prefs;
        prefsEditor = playback.prefsEditor;
        resources = playback.resources;
        database = playback.database;
        // When open() fails, player stays null. onResume, onPause, onDestroy, play, stopPlayback,
        // setPlaybackSpeed and saveResumePosition all check for that.
        if (playback.open()) {
            courseId = playback.courseId;
            durationMs = playback.contentId;
            dataSource = playback.dataSource;
            lastPosition = prefs.getLong(StringDecoder.decode(""), 0);
            initPlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so registrations stay paired across resume
        // and pause.
        LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver,
                new IntentFilter(StringDecoder.decode("")));
        if (player != null) {
            // A call listener is needed only when a player exists; listenCalls drops any previous
            // listener first.
            callListener = LocalPlayback.listenCalls(this, callListener, new CallStateListener(this));
        }
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver);
        // Passing null only unregisters the current listener.
        LocalPlayback.listenCalls(this, callListener, null);
        // The saves happen only when audio was playing; pausing first means a later pause won't
        // save again.
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            saveWatchHistory();
            saveResumePosition();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timers are cancelled before the release, so no new timer run starts against a
        // released player.
        stopPlayback();
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    // Builds the player over the vault's audio, at the position saved for this content.
    public void initPlayer() {
        player = playback.prepare(new AudioDataSourceFactory(this), surfaceView);
    }

    void attachPlayer(SurfaceView surface) {
        initPlayer();
    }

    public void play() {
        if (player == null) {
            return;
        }
        // The licence's watch time left, which PlaybackTimeTask and PlaybackTimerTick check each second
        // (bufferedSeconds, pendingCost), for the media's length (durationSeconds: PlaybackStateListener).
        playback.readLicence((long) durationSeconds);
        bufferedSeconds = playback.watchTimeLeft;
        pendingCost = playback.watchTimeLeft;
        player.setPlayWhenReady(true);
        isActive = false;
        playButton.setBackgroundResource(R.drawable.button_bg_round);
        playButton.setImageResource(R.drawable.ic_pause_24);
        // Each start method cancels its previous timer, so calling play again doesn't run
        // duplicate timers.
        startProgressTimer();
        startClockTimer();
        startTickTimer();
        startSaveTimer();
        startRefreshTimer();
    }

    void playFromPosition(long millis) {
        if (player != null) {
            // Seeking before play() means the timers start from the new position.
            player.seekTo(millis);
        }
        play();
    }

    // True while the player is paused: the play button then offers to start (callers' name).
    public boolean isPlaying() {
        return !wasPlaying;
    }

    public void stopPlayback() {
        if (player != null) {
            // Pauses without releasing the player, so play() can resume it later.
            player.setPlayWhenReady(false);
        }
        playbackTimer = LocalPlayback.cancel(playbackTimer);
        seekTimer = LocalPlayback.cancel(seekTimer);
        hideTimer = LocalPlayback.cancel(hideTimer);
        autoSaveTimer = LocalPlayback.cancel(autoSaveTimer);
        positionTimer = LocalPlayback.cancel(positionTimer);
    }

    // Adds the seconds counted while playing (pendingProgress, see TimerUpdateRunnable) to the content's watch time.
    public void saveWatchHistory() {
        playback.addWatchTime(pendingProgress);
        // Cleared after adding so the same seconds aren't counted twice; for example, after 12 s
        // are saved, the next save adds only what was counted since.
        pendingProgress = 0;
    }

    public void saveProgress() {
        saveResumePosition();
    }

    // The start/resume dialog the play button opens while nothing plays (uploadData is its callers' name for it).
    void uploadData() {
        customDialog = playback.startDialog(currentTitle, new PlayButtonClickListener(this),
                saved -> new PlayClickListener(this, saved), v -> customDialog.dismiss());
    }

    public void saveResumePosition() {
        if (player != null) {
            playback.savePosition(player.getCurrentPosition());
        }
    }

    public void startProgressTimer() {
        // Only the position timer starts at once; the tick, save and clock timers first run after
        // 1 s, then every second.
        positionTimer = LocalPlayback.schedule(positionTimer, new AudioTimerTask(this), 0, 1000);
    }

    public void startTickTimer() {
        seekTimer = LocalPlayback.schedule(seekTimer, new PlaybackHost(this), 1000, 1000);
    }

    public void startSaveTimer() {
        autoSaveTimer = LocalPlayback.schedule(autoSaveTimer, new AudioSessionHost(this), 1000, 1000);
    }

    public void startClockTimer() {
        hideTimer = LocalPlayback.schedule(hideTimer, new DisplayMonitorTask2(this), 1000, 1000);
    }

    public void startRefreshTimer() {
        // The refresh task runs once on the main thread now, and the timer repeats its work every
        // 5 s after a 5 s delay.
        uiHandler.post(refreshTask);
        playbackTimer = LocalPlayback.schedule(playbackTimer, new ActivityHolder(this), 5000, 5000);
    }

    public void setPlaybackSpeed(float speed) {
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
        // speedSelectsDialog stays null until showSpeedSelectsSheet has run.
        if (speedSelectsDialog != null) {
            speedSelectsDialog.dismiss();
        }
    }

    String formatDuration(long millis) {
        // formatDuration, formatMillis and the static formatTime all produce the same hh:mm:ss
        // text.
        return LocalPlayback.formatTime(millis);
    }

    String formatMillis(long millis) {
        return LocalPlayback.formatTime(millis);
    }

    static String formatTime(NewRioActivity_Audio_Local activity, long millis) {
        return LocalPlayback.formatTime(millis);
    }

    // Blanks the surface once the player is released.
    static void resetSurface(Activity activity, SurfaceView surface) {
        surface.setVisibility(View.INVISIBLE);
        surface.setVisibility(View.VISIBLE);
    }

    void fitSurfaceToVideo() {
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // While isRunning is set the surface fills the height; otherwise it wraps its content.
        params.height = isRunning ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        surfaceView.setLayoutParams(params);
    }

    void handleTouch(View view) {
        controlsLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        adContainer.setVisibility(View.VISIBLE);
        // The pending hide is removed before posting a new one, so repeated touches restart the
        // countdown. For example, touches at 0 s and 4 s hide the views at 14 s.
        uiHandler.removeCallbacks(hideTask);
        uiHandler.postDelayed(hideTask, 10000L);
    }

    public void showMessage(String message) {
        // Each message dialog has its own field and a different button listener; none of them can
        // be closed except by the button.
        infoDialog = LocalPlayback.message(this, message, new CancelClickListener(this));
    }

    public void showCancelDialog(String message) {
        errorDialog = LocalPlayback.message(this, message, new MainRedirectDialogListener(this));
    }

    public void showValidationDialog(String message) {
        customDialog = LocalPlayback.message(this, message, new NoOpDialogClickListener(this));
    }

    public void showResendOtpDialog() {
        resendOtpDialog = LocalPlayback.message(this, resources.getString(R.string.MainActivity_Message));
    }

    public void showSpeedDialog() {
        optionsSheet = new BottomSheetDialog(this);
        optionsSheet.setContentView(R.layout.select_speed_dialog);
        optionsSheet.findViewById(R.id.speed_selects).setOnClickListener(new ConfirmDialogClickListener(this));
        optionsSheet.findViewById(R.id.cancel_btn).setOnClickListener(new DismissDialogClickListener(this));
        optionsSheet.show();
    }

    public void showSpeedSelectsSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(R.layout.speed_selects_bottom_sheets);
        sheet.findViewById(R.id.btn50x).setOnClickListener(new Speed05AudioClickListener(this));
        sheet.findViewById(R.id.btnNormal).setOnClickListener(new ResetVolumeClickListener(this));
        sheet.findViewById(R.id.btn125x).setOnClickListener(new PlaybackSpeedClickListener(this));
        sheet.findViewById(R.id.btn150x).setOnClickListener(new AudioDialogDismissListener2(this));
        sheet.findViewById(R.id.btn200x).setOnClickListener(new Speed2xAudioClickListener(this));
        sheet.findViewById(R.id.cancel_btn).setOnClickListener(v -> sheet.dismiss());
        // Stored so setPlaybackSpeed can close the sheet after a speed is chosen.
        speedSelectsDialog = sheet;
        sheet.show();
    }

    public void showTagDialog() {
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.content_tag_dialog);
        // submitPlaybackData reads this field, so the tag dialog must be shown first.
        descriptionInput = progressDialog.findViewById(R.id.content_edit_tag);
        progressDialog.findViewById(R.id.ratingconfirm).setOnClickListener(new SaveTagClickListener(this));
        progressDialog.findViewById(R.id.ratingcancel).setOnClickListener(v -> progressDialog.dismiss());
        progressDialog.show();
    }

    // Online, a tag goes to the server; offline it is kept in the database (SaveTagClickListener).
    boolean isTagSaved() {
        return playback.online();
    }

    void submitPlaybackData() throws Exception {
        // The position is read when the tag is submitted, not when the dialog opened.
        playback.postTag(descriptionInput.getText().toString(), player.getCurrentPosition(), new AudioServiceCallback(this));
    }

    void saveQueryResponse(String response) {
        // The confirmation message appears only when attempts equals 200.
        if (attempts == 200) {
            showMessage(resources.getString(R.string.NewRioActivity_Tag_Added));
        }
    }

    void handleResponse(String response) {
        // Passes the response on to saveQueryResponse.
        saveQueryResponse(response);
    }
}
