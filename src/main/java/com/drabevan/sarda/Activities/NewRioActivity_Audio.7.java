package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevan.sarda.Models.AltTextLookup;
import com.drabevan.sarda.Models.TextLookup;
import com.drabevan.sarda.R;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.io.File;
import java.util.Timer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Activity that plays media through ExoPlayer on a SurfaceView and manages its
 * timers, dialogs, options menu and device checks.
 */
public class NewRioActivity_Audio
        extends AppCompatActivity
        implements SurfaceHolder.Callback {
    public ExoPlayer player;

    long chapterId;
    Resources resources;

    public ImageView actionButton;

    long categoryId;

    long courseId;
    double progressRatio;
    double progressFraction;
    Timer updateTimer;


    Timer progressTimer;
    Timer bufferTimer;
    Timer hideTimer;


    public static LinearLayout rootLayout;
    com.drabevan.sarda.database.DatabaseHelper repository;
    String audioUrl;
    long resumePosition;
    public Handler handler = new Handler();
    long startTime;
    long durationMs2;
    long cacheTime;
    String subtitleText;
    String displayTitle;
    public Handler mainHandler = new Handler();
    public static int playbackState;
    Timer autoHideTimer;
    boolean autoPlay = true;
    String pendingMessage = "";
    long currentPositionMs = 0;
    EditText noteInput;

    Dialog errorDialog;
    com.drabevan.sarda.Models.TransferStats[] bookmarks2;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    public SurfaceView surfaceView;


    public long fileSize = 0L;
    double bitrate = 0.0;
    double averageSpeed = 0.0;
    double totalTime = 0.0;
    int retryCount = 0;
    BottomSheetDialog bottomSheet;

    Runnable progressTask = new ProgressRunnable(this);
    public static boolean wasPlaying;

    TelephonyManager activeTelephony;
    PhoneStateListener phoneListener;
    Dialog shareDialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        try {
            if (id == R.id.tags_) {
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
                    wasPlaying = player.getPlayWhenReady();

                    if (wasPlaying) {
                        actionButton.setImageResource(R.drawable.ic_new_video_40);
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


            detected = detected || markerFile.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return detected;
    }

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

    private void probeEglSurface(SurfaceView surface) {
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

    public void startHideTimer() {
        try {
            hideTimer = new Timer();
            hideTimer.scheduleAtFixedRate(new PlaybackTimerTask2(this), 1000L, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        handler.post(progressTask);
        return false;
    }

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

    public void pausePlayback() {
        try {
            actionButton.setImageResource(R.drawable.ic_new_video_40);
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

    public void startUpdateTimer() {
        try {
            updateTimer = new Timer();
            ActivityHolder holderTask = new ActivityHolder(this);
            updateTimer.schedule(holderTask, 0, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    public void scheduleHideViews() {
        new Handler().postDelayed(
                new AudioHideViewsRunnable(this),
                5000L
        );
    }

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
}
