package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.util.Locale;
import java.util.Timer;

public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {
    boolean autoPlay = false;

    long resetTime, accountId, elapsedTime, startTime, courseId2, duration;
    String url, title;
    TextView titleText, messageText;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    com.drabevan.sarda.Models.SettingsDetail bookmarksData;

    public SurfaceView surfaceView;
    com.drabevan.sarda.database.DatabaseHelper repository;
    com.drabevan.sarda.Models.ContactCard[] currentMedia;
    public int orientationMode;
    public static int playbackState;
    public TelephonyManager telephonyManager;
    public ExoPlayer player;
    public ImageView playPauseButton;
    public static RelativeLayout topBar;
    String pendingMessage = "";
    public static RelativeLayout bottomBar;

    public float playbackSpeed = 1.0f;
    public static boolean wasPlaying = false;
    public static LinearLayout progressLayout;
    Dialog infoDialog;
    boolean canResume = true;
    boolean isLive = true;
    public Locale locale;

    BottomSheetDialog bottomSheet;

    BottomSheetDialog speedDialog;

    Resources resources;
    Button nextButton;

    View rootView, overlayView;

    Timer autoHideTimer, progressTimer, bufferTimer, updateTimer, hideTimer;

    int retryCount = 0;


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
                            bindSurface(surfaceView);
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
                            resetPlayer();
                        }
                        playPauseButton.setImageResource(com.drabevan.sarda.R.drawable.ic_new_video_40);
                        bottomBar.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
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
                        bindSurface(surfaceView);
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
                        resetPlayer();
                    }
                    playPauseButton.setImageResource(com.drabevan.sarda.R.drawable.ic_new_video_40);
                    bottomBar.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    topBar.setVisibility(View.GONE);
                    showValidationDialog(resources.getString(com.drabevan.sarda.R.string.MainActivity_Do_not_have_permission_play));
                }
            }
            if (elapsedTime == 2) {
                currentMedia = repository.loadDownloads(accountId, courseId2);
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
                        bindSurface(surfaceView);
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
                        resetPlayer();
                    }
                    playPauseButton.setImageResource(com.drabevan.sarda.R.drawable.ic_new_video_40);
                    bottomBar.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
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
            behavior.setMaxWidth(height1);

            // Set the peek height to the overlay view's height
            speedDialog.setOnShowListener(dialog -> {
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
                    ll.setOnClickListener(new SpeedDialogLayoutClickListener(this));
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
                speedSelect.setOnClickListener(new SpeedSelectsClickListener(this));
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

    public Context wrapContextWithLocale(Context context, String languageCode) {
        prefsEditor.putString(com.drabevan.sarda.Models.MediaRecord.valueFor(""), languageCode);
        prefsEditor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, languageCode);
        } else {
            return updateResourcesLocale(context, languageCode);
        }
    }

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

    public Context createLocaleContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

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
                hideControls();
                resetControls();
                refreshDisplay();
                refreshState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
            int height1 = (int) (height * 0.80);
            behavior.setMaxWidth(height1);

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
                _150x.setOnClickListener(new SpeedOneAndHalfClickListener(this));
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

}
