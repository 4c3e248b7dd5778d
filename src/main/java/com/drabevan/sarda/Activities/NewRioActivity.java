package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.drabevan.sarda.R;

/**
 * The content list's video player. It does the same job as {@link NewRioActivity_Audio} (a vault file played by
 * ExoPlayer on the screen's surface, with the same licence checks, timers and watch records), which the content
 * list opens for audio items; video items open it under this name. Its own controls, dialogs' buttons and the
 * zoomable surface of the layout run through the video's helpers, handed out where the audio screen hands out
 * their counterparts.
 */
public class NewRioActivity extends NewRioActivity_Audio {

    // the audio screen's top bar and controls under the names the video's helpers read
    static View containerLayout, bottomPanel;

    {
        progressTask = new ShowControlsRunnable3(this);
        hideControlsTask = new HideViewsRunnable2(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        containerLayout = topBar;
        bottomPanel = controlsLayout;
        if (player == null) {
            return; // the audio screen stopped before its controls (not signed in, no title, emulator)
        }
        contentTagButton.setOnClickListener(new PlayPauseToggleClickListener(this));
        phoneListener = new CallStateListener2(this);
        progressBar.setOnTouchListener(new ActivityTouchListener(this));
        playPauseButton.setOnClickListener(new PlayToggleClickListener(this));
        forwardButton.setOnClickListener(new RioPlayPauseListener(this));
        backwardButton.setOnClickListener(new PlayPauseSeekListener(this));
        fullscreenIcon.setOnClickListener(new FullscreenToggleListener(this));
        backButton.setOnClickListener(new ResetRecordingClickListener(this));
        settingsButton.setOnClickListener(new NewRioRetryListener(this));
        findViewById(R.id.ask_query1).setOnClickListener(new RioPlayPauseListener2(this));
    }

    @Override
    public void showSpeedDialog() {
        super.showSpeedDialog();
        hand(speedDialog, R.id.speed_text, new DismissDialogClickListener2(this));
        hand(speedDialog, R.id.speed_dialogs, new NewRioActivityClickListener(this));
        hand(speedDialog, R.id.speed_selects, new ResetDialogListener(this));
        hand(speedDialog, R.id.logo_speeds, new LogoSpeedsClickListener(this));
    }

    @Override
    public void showSpeedSheet() {
        super.showSpeedSheet();
        hand(bottomSheet, R.id.cancel_btn, new ActivityDismissClickListener(this));
        hand(bottomSheet, R.id.btn25x, new LowVolumeClickListener2(this));
        hand(bottomSheet, R.id.btn50x, new RioDialogDismissListener2(this));
        hand(bottomSheet, R.id.btnNormal, new SpeedNormalClickListener(this));
        hand(bottomSheet, R.id.btn125x, new PlaybackSpeedListener(this));
        hand(bottomSheet, R.id.btn150x, new BoostVolumeClickListener(this));
        hand(bottomSheet, R.id.btn200x, new RioDismissClickListener(this));
    }

    @Override
    public void showResumeDialog(String message, long position) {
        super.showResumeDialog(message, position);
        hand(noticeDialog, R.id.start_, new NewRioPlayClickListener(this));
        hand(noticeDialog, R.id.resume_, new PlayPermissionClickListener(this, position));
        hand(noticeDialog, R.id.cancel_, new NewRioCancelListener(this));
    }

    @Override
    public void showValidationDialog(String message) {
        super.showValidationDialog(message);
        hand(loadingDialog, R.id.cancel_btn, new CancelTimersClickListener(this));
        hand(loadingDialog, R.id.login_btn, new NewRioDialogClickListener(this));
    }

    @Override
    public void showQueryDialog() {
        super.showQueryDialog();
        hand(downloadDialog, R.id.ratingcancel, new DismissClickListener4(this));
        hand(downloadDialog, R.id.ratingconfirm, new RioDialogConfirmListener(this));
    }

    @Override
    public void showMessageDialog(String message) {
        super.showMessageDialog(message);
        hand(dialog, R.id.yes_btn, new OpenActionClickListener(this));
    }

    @Override
    public void showMessageDialog2(String message) {
        super.showMessageDialog2(message);
        hand(messageDialog, R.id.resend_ok_btn, new RioExitClickListener(this));
    }

    @Override
    public void showTagDialog() {
        super.showTagDialog();
        hand(shareDialog, R.id.ratingconfirm, new NewRioSaveListener(this));
    }

    @Override
    public void showResendOtpDialog() {
        super.showResendOtpDialog();
        hand(errorDialog, R.id.login_btn1, new RioDialogDismissListener(this));
    }

    @Override
    public void showScreenCastDialog() {
        super.showScreenCastDialog();
        hand(infoDialog, R.id.cancel_, new RioCancelAndFinishListener(this));
    }

    // Puts the video's listener on a button of a dialog the audio screen has just built and shown
    private static void hand(Dialog dialog, int id, View.OnClickListener listener) {
        View view = dialog == null ? null : dialog.findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
