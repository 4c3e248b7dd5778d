/*
 * Runs the offline video screen: it builds the views, wires each button to its own listener class,
 * and hands vault access, licence reading, persistence and message dialogs to a LocalPlayback
 * helper. onCreate opens that helper and builds the player only when open() succeeds, so a failed
 * open leaves player null; most methods check for that. startPlayback reads the licence and starts
 * five Timer fields, and stopPlayback cancels all five. onPause saves watch time and resume
 * position only if the player was playing, and onDestroy stops the timers before releasing the
 * player.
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
 * Offline video player: plays the encrypted video of a downloaded item from the vault (see {@link LocalPlayback}).
 */
public class NewRioActivity_Local extends AppCompatActivity {

    /**
     * These are static, so each onCreate overwrites them and they outlive the activity instance;
     * LC and ba alias controlsLayout and bottomLayout.
     */
    public static View controlsLayout;
    public static View bottomLayout;
    public static View bottomOverlay;
    public static View LC;
    public static View ba;
    /**
     * isPlaying and shouldRetry both return the negation of this shared static flag.
     */
    public static boolean playWhenReady;
    public static int currentIndex;

    /**
     * Stays null until initPlayer runs, and never gets set when playback.open() fails.
     */
    public ExoPlayer player;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Resources resources;
    Context appContext;
    DatabaseHelper dataSource;
    DataSource cacheHelper;
    LocalPlayback playback;
    ImageView playButton;
    ImageView fullscreenIcon;
    TextView myText;
    TextView playbackRate;
    TextView durationText;
    TextView timeText;
    SeekBar seekBar;
    SurfaceView videoSurface;
    EditText passwordInput;
    /**
     * handler is the same main-looper Handler as delayHandler, and hideControlsTask is the same
     * object as hideRunnable.
     */
    Handler delayHandler = new Handler(Looper.getMainLooper());
    Handler handler = delayHandler;
    Runnable hideRunnable = new HideViewsRunnable2(this);
    Runnable hideControlsTask = hideRunnable;
    Runnable resumeRunnable = new ShowControlsRunnable2(this);
    Timer hideTimer;
    Timer hideTimer2;
    Timer positionTimer;
    Timer heartbeatTimer;
    Timer bufferTimer;
    Dialog alertDialog;
    Dialog confirmDialog;
    Dialog dialog;
    Dialog errorDialog;
    Dialog errorDialog2;
    Dialog queryDialog;
    BottomSheetDialog optionsSheet;
    BottomSheetDialog bottomSheet;
    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * screen is in the foreground.
     */
    ToastStatusReceiver statusReceiver = new ToastStatusReceiver(this);
    PhoneStateListener callListener;
    PublishingRecord[] categories = new PublishingRecord[0];
    SessionRecord[] historyEntries = new SessionRecord[0];
    DownloadState[] historyItems = new DownloadState[0];
    DownloadState[] downloadList = new DownloadState[0];
    SessionRecord currentEntry;
    Object sessionInfo;
    Date creationDate = new Date();
    String accountName, categoryBase, currentPath, displayTitle, pendingPath, pendingUrl, searchQuery, subtitle;
    /**
     * firstLoad stays true until the first startPlayback clears it.
     */
    boolean canResume = true, dirty, firstLoad = true, isMuted;
    int currentIndex2, bufferCount, errorCount, attemptCount, errorCode;
    long accountId, baseDuration, cachedTime, chunkCount, contentId, courseId2, deviceId, categoryId, durationMs,
            elapsed, elapsed2, expiryTime, lastChunk, lastPlayed, lastPlayed2, lastPosition2, lastPosition3,
            lastSyncTime, lastTick, lastTouchTime, mediaId, startTime, userId, bytesRead, reconnectTimeout;
    double aspectRatio, averageRating, durationSec, durationSeconds, lastPosition, maxDuration, offsetSeconds,
            playedSeconds, sessionTotal, totalWatched, volume, durationLimit, watchLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are set before super.onCreate. FLAG_SECURE keeps the video out of
        // screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_play_local);
        appContext = getApplicationContext();
        controlsLayout = findViewById(R.id.kl);
        bottomLayout = findViewById(R.id.r1);
        bottomOverlay = findViewById(R.id.l2);
        LC = controlsLayout;
        ba = bottomLayout;
        playButton = findViewById(R.id.play_pause_btn);
        fullscreenIcon = findViewById(R.id.exo_fullscreen_icon);
        myText = findViewById(R.id.my_text);
        playbackRate = findViewById(R.id.categoryName);
        durationText = findViewById(R.id.final_time_textView);
        timeText = findViewById(R.id.start_time_textView);
        seekBar = findViewById(R.id.seekBar22);
        // The surface is created in code with null attributes instead of being inflated, then
        // added to player_frame.
        videoSurface = new ZoomableSurfaceView_Local(this, null);
        ((ViewGroup) findViewById(R.id.player_frame)).addView(videoSurface);
        playButton.setOnClickListener(new PlayPauseClickListener2(this));
        findViewById(R.id.backward_btn).setOnClickListener(new SeekBackClickListener(this));
        findViewById(R.id.stop_btn).setOnClickListener(new LocalResetClickListener(this));
        findViewById(R.id.settings_button).setOnClickListener(v -> showSettingsSheet());
        fullscreenIcon.setOnClickListener(new FullscreenToggleListener(this));
        findViewById(R.id.backs1_button).setOnClickListener(new ResetPlaybackClickListener(this));
        findViewById(R.id.content_tag).setOnClickListener(v -> showTagDialog());
        // The listener receives the helper's player events, and the helper's preferences,
        // resources and database are shared as fields.
        playback = new LocalPlayback(this, new PlaybackStateListener2(this));
        prefs = playback.prefs;
        prefsEditor = playback.prefsEditor;
        resources = playback.resources;
        dataSource = playback.database;
        // When open() fails, no ids are copied and no player is built, so player stays null.
        if (playback.open()) {
            contentId = playback.contentId;
            userId = playback.userId;
            deviceId = playback.deviceId;
            courseId2 = playback.courseId;
            cacheHelper = playback.dataSource;
            // Falls back to 0 when the preferences hold no value under the key.
            lastSyncTime = prefs.getLong(StringDecoder.decode(""), 0);
            initPlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver,
                new IntentFilter(StringDecoder.decode("")));
        if (player != null) {
            // Installed only once a player exists. The returned listener is kept so onPause can
            // pass it back.
            callListener = LocalPlayback.listenCalls(this, callListener, new CallStateListener2(this));
        }
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        // This runs with a null listener on every pause, whether or not onResume installed one.
        LocalPlayback.listenCalls(this, callListener, null);
        // A paused player is not saved here. A playing one is stopped first, so its watch seconds
        // and then its position are stored.
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            saveRecord();
            saveResumePosition();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // releasePlayer cancels every timer before releasing the player.
        releasePlayer();
        super.onDestroy();
    }

    // Builds the player over the vault's video, at the position saved for this content.
    public void initPlayer() {
        // Builds the player from the vault data-source factory and renders it on the zoomable
        // surface.
        player = playback.prepare(new LocalDataSourceFactory(this), videoSurface);
        canResume = true;
    }

    // The start/resume dialog the play button opens while nothing plays (uploadData is its callers' name for it).
    void uploadData() {
        // The middle argument maps a saved value to the listener that resumes from it.
        // PlayClickListener3 handles a plain start and LocalHomeClickListener handles leaving.
        alertDialog = playback.startDialog(displayTitle, new PlayClickListener3(this),
                saved -> new PlayClickListener2(this, saved), new LocalHomeClickListener(this));
    }

    // True while the player is paused: the play button then offers to start (callers' name).
    public boolean isPlaying() {
        return !playWhenReady;
    }

    public void playItem(long position) {
        if (player != null) {
            // The seek is skipped without a player, and startPlayback then returns at once as
            // well.
            player.seekTo(position);
        }
        startPlayback();
    }

    public void startPlayback() {
        if (player == null) {
            return;
        }
        // The licence's watch time left, which WatchTimeLimitTask (watchLimit) and TickRunnable (durationLimit) check
        // each second, and its validity end, for the media's length (mediaId, in seconds: PlaybackStateListener2).
        playback.readLicence(mediaId);
        // Both limits start from the same licence value, and each checker keeps its own copy.
        watchLimit = playback.watchTimeLeft;
        durationLimit = playback.watchTimeLeft;
        expiryTime = playback.validityEnd;
        player.setPlayWhenReady(true);
        // Marks that playback has started at least once.
        firstLoad = false;
        playButton.setBackgroundResource(R.drawable.button_bg_round);
        playButton.setImageResource(R.drawable.ic_pause_24);
        // Schedules: position polling at 0 ms, then every second. The heartbeat and watch-time
        // check start after 1 s and repeat each second. The UI task starts after 5 s and repeats
        // every 5 s. The display check starts after 1 s and repeats each second.
        startPollTimer();
        startSecondTimer();
        startPlaybackTimer();
        startRefreshTimer();
    }

    public void stopPlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        // Each field takes the value cancel returns, and schedule also receives the old timer, so
        // a later start reuses the same fields.
        hideTimer = LocalPlayback.cancel(hideTimer);
        hideTimer2 = LocalPlayback.cancel(hideTimer2);
        positionTimer = LocalPlayback.cancel(positionTimer);
        heartbeatTimer = LocalPlayback.cancel(heartbeatTimer);
        bufferTimer = LocalPlayback.cancel(bufferTimer);
    }

    public void releaseResources() {
        // releaseResources and refreshState both end up only saving the resume position.
        refreshState();
    }

    public void refreshState() {
        saveResumePosition();
    }

    public void releasePlayer() {
        // The timers are cancelled before release, so none stays scheduled against a released
        // player.
        stopPlayback();
        if (player != null) {
            player.release();
        }
    }

    public void refreshUi() {
        // Makes the overlay, the controls and the bottom bar visible together.
        bottomOverlay.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    // Adds the seconds counted while playing (offsetSeconds, see TimerTextUpdater) to the content's watch time.
    public void saveRecord() {
        playback.addWatchTime(offsetSeconds);
        // Resetting to 0 keeps the next save from adding the same seconds again. For example, 42
        // counted seconds are added once and the counter restarts at 0.
        offsetSeconds = 0;
    }

    public void saveResumePosition() {
        if (player != null) {
            // Position is in milliseconds, read from the live player.
            playback.savePosition(player.getCurrentPosition());
        }
    }

    public void startPollTimer() {
        positionTimer = LocalPlayback.schedule(positionTimer, new ProgressTimerTask3(this), 0, 1000);
    }

    public void startSecondTimer() {
        heartbeatTimer = LocalPlayback.schedule(heartbeatTimer, new ProgressTimerTask2(this), 1000, 1000);
        hideTimer2 = LocalPlayback.schedule(hideTimer2, new OfflinePlayerPage(this), 1000, 1000);
    }

    public void startPlaybackTimer() {
        hideTimer = LocalPlayback.schedule(hideTimer, new UiTimerTask(this), 5000, 5000);
    }

    public void startRefreshTimer() {
        bufferTimer = LocalPlayback.schedule(bufferTimer, new DisplayCheckTask3(this), 1000, 1000);
    }

    /**
     * After the speed changes, the speed sheet is dismissed if one was opened.
     */
    public void setPlaybackSpeed(float speed) {
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
        if (optionsSheet != null) {
            optionsSheet.dismiss();
        }
    }

    public void setVolume(float level) {
        if (player != null) {
            player.setVolume(level);
        }
    }

    public void setDimAmount(float amount) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Android reads screenBrightness from 0 to 1 for this window only, so 0.5 gives half
        // brightness and a negative value uses the user's setting.
        params.screenBrightness = amount;
        getWindow().setAttributes(params);
    }

    public String formatTime(long millis) {
        // All four formatters go through LocalPlayback.formatTime, and the activity arguments go
        // unused.
        return LocalPlayback.formatTime(millis);
    }

    static String formatDuration(NewRioActivity_Local activity, long millis) {
        return LocalPlayback.formatTime(millis);
    }

    String formatElapsed(long millis) {
        return LocalPlayback.formatTime(millis);
    }

    static String formatElapsed(NewRioActivity_Local activity, long millis) {
        return LocalPlayback.formatTime(millis);
    }

    // Blanks the video surface once the player is released.
    static void resetSurface(Activity activity, SurfaceView surface) {
        // Switches the surface to invisible and straight back to visible.
        surface.setVisibility(View.INVISIBLE);
        surface.setVisibility(View.VISIBLE);
    }

    void setEnableListeners(SurfaceView surface) {
        resetSurface(this, surface);
    }

    public void resizeVideo() {
        adjustVideoLayout();
    }

    public void adjustVideoLayout() {
        ViewGroup.LayoutParams params = videoSurface.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Width always fills the parent. When isMuted is true the height fills the parent,
        // otherwise it wraps the content.
        params.height = isMuted ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        videoSurface.setLayoutParams(params);
    }

    public void showMessage(String message) {
        // These three message dialogs differ only in the listener run on dismiss, and only the
        // cancel dialog is kept, in errorDialog2.
        LocalPlayback.message(this, message, new DialogDismissListener3(this));
    }

    public void showCancelDialog(String message) {
        errorDialog2 = LocalPlayback.message(this, message, new ExitToHomeDialogListener(this));
    }

    public void showValidationDialog(String message) {
        LocalPlayback.message(this, message, new ReturnToMainDialogListener(this));
    }

    void showTagDialog() {
        // Uses the AppCompat dialog theme as exposed through the Lottie library's R class.
        dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        dialog.setContentView(R.layout.content_tag_dialog);
        // sendRecordToServer reads the tag text from this field, so it is only set once this
        // dialog has been shown.
        passwordInput = dialog.findViewById(R.id.content_edit_tag);
        dialog.findViewById(R.id.ratingconfirm).setOnClickListener(new AddEntryClickListener(this));
        dialog.findViewById(R.id.ratingcancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public void showResendOtpDialog() {
        // The message is shown with no dismiss listener.
        confirmDialog = LocalPlayback.message(this, resources.getString(R.string.MainActivity_Message));
    }

    void showSettingsSheet() {
        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setContentView(R.layout.select_speed_dialog);
        // Each row gets its own listener; cancel_btn closes through DialogDismissListener2.
        bottomSheet.findViewById(R.id.speed_selects).setOnClickListener(new LocalCloseClickListener(this));
        bottomSheet.findViewById(R.id.cancel_btn).setOnClickListener(new DialogDismissListener2(this));
        bottomSheet.show();
    }

    public void showSpeedSelectsSheet() {
        optionsSheet = new BottomSheetDialog(this);
        optionsSheet.setContentView(R.layout.speed_selects_bottom_sheets);
        optionsSheet.findViewById(R.id.btn25x).setOnClickListener(new QuarterVolumeClickListener(this));
        optionsSheet.findViewById(R.id.btn50x).setOnClickListener(new DimDismissClickListener(this));
        optionsSheet.findViewById(R.id.btnNormal).setOnClickListener(new VolumeFullClickListener(this));
        optionsSheet.findViewById(R.id.btn125x).setOnClickListener(new Speed125ClickListener(this));
        optionsSheet.findViewById(R.id.btn150x).setOnClickListener(new LocalDismissDialogListener(this));
        optionsSheet.findViewById(R.id.btn200x).setOnClickListener(new Speed2xDialogClickListener(this));
        optionsSheet.findViewById(R.id.cancel_btn).setOnClickListener(new DialogDismissClickListener(this));
        // Each speed button's listener decides what happens on a tap; setPlaybackSpeed also
        // dismisses this sheet.
        optionsSheet.show();
    }

    // Asked when the play button is pressed while nothing plays: yes opens the start/resume dialog.
    public void showQueryDialog() {
        queryDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        queryDialog.setContentView(R.layout.message_developer_option);
        ((TextView) queryDialog.findViewById(R.id.text_msg)).setText(displayTitle);
        queryDialog.findViewById(R.id.yes_btn).setOnClickListener(new LocalToggleClickListener(this));
        queryDialog.findViewById(R.id.cancel_btn).setOnClickListener(new AudioDialogDismissListener(this));
        queryDialog.show();
    }

    // The play button found the player paused (its callers' name).
    boolean shouldRetry() {
        return !playWhenReady;
    }

    // Online, a tag goes to the server; offline it is kept in the database (AddEntryClickListener).
    boolean hasExistingRecord() {
        // The answer depends only on whether the helper reports being online.
        return playback.online();
    }

    void sendRecordToServer() throws Exception {
        // Needs showTagDialog to have run and the player to exist. It sends the typed tag together
        // with the current position in milliseconds.
        playback.postTag(passwordInput.getText().toString(), player.getCurrentPosition(), new ServiceCallback(this));
    }

    void saveResponse(String response) {
        // The tag-added message appears only when errorCount equals 200; otherwise the response is
        // dropped.
        if (errorCount == 200) {
            showMessage(resources.getString(R.string.NewRioActivity_Tag_Added));
        }
    }

    void handleResponse(String response) {
        // Forwards to saveResponse without changes.
        saveResponse(response);
    }
}
