package com.drabevan.sarda.Activities;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.drabevan.sarda.Models.LicenseRecord;
import com.drabevan.sarda.Models.PermissionRecord;
import com.drabevan.sarda.Models.StringDecoder;
import com.drabevan.sarda.Models.UsageRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.LicenseRepository;
import com.drabevan.sarda.storage.StreamHolder;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;

public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {

    public SurfaceView surfaceView;
    public CBFSStorageStream encryptedStream;
    public ExoPlayer player;
    public TelephonyManager telephonyManager;
    public int orientationMode;

    long lastSeekTime, resetTime, categoryId, courseId2;

    boolean isLive;
    double progressFraction;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Resources resources;


    long offsetMs;

    double progressRatio;
    double speedValue;



    long endPositionMs;
    long startTime;
    long currentPositionMs = 0;
    long lastSeekPos;
    String errorMessage2, audioTitle, trackTitle;



    Timer updateTimer;
    Timer hideTimer;
    public static int playbackState;

    Timer autoHideTimer;
    Timer progressTimer;
    Timer bufferTimer;
    boolean autoPlay = true;
    String baseName;
    double volumeLevel;
    PermissionRecord[] permissions;
    double bufferRatio;
    String sessionToken;
    String title;
    Date currentDate;
    Date checkDate;

    long bufferedMs;

    String pendingMessage = "";

    long pendingOffset;

    long durationMs2;
    String shareLink;
    long bufferStartTime;

    long durationMs;

    public static RelativeLayout topBar;
    public static LinearLayout loadingLayout;

    TextView messageText,titleText2;
    UsageRecord[] bookmarks;
    long bytesDownloaded = 0;

    int selectedSpeedIndex;

    long elapsedTime;

    long accountId;

    int audioIndex;

    long courseId;
    boolean canResume = true;
    long cacheTime;
    Date lastDate = null;
    String errorMessage = null;
    Date createdDate = new Date();
    Date startDate = null;
    Date endDate = null;
    String formattedNow;

    LicenseRecord[] recordArray;

    DateFormat timeFormat;
    UsageRecord[] bookmarks2;
    LicenseRecord[] mediaItems;
    LicenseRepository repository;

    public static boolean wasPlaying;
    public static RelativeLayout bottomBar;
    int counter = 0;


    public ImageView playPauseButton;
    public void resetState() {
        try {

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

            formattedNow =new SimpleDateFormat(LicenseRecord.decryptString(""), Locale.ENGLISH).format(checkDate);

            mediaItems = repository.findMediaItems(cacheTime,title,courseId);

            for (int i = 0; i < mediaItems.length; i++) {
                endPositionMs = mediaItems[i].getEndPosition();
                resetTime = mediaItems[i].getResetTime();
                courseId2 = mediaItems[i].getCourseId();
                elapsedTime = mediaItems[i].getElapsedTime();
                bufferedMs = mediaItems[i].getAllowedHours();
                lastSeekTime = mediaItems[i].getLastSeekTime();
                orientationMode = mediaItems[i].getKeyStatus();
                trackTitle = mediaItems[i].getDevices();
                audioIndex = mediaItems[i].getAudioIndex();

            }

            prefsEditor.putLong(StringDecoder.decryptString(""), courseId2);
            prefsEditor.commit();




            if(trackTitle.length() == 0){

                playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                bottomBar.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                topBar.setVisibility(View.GONE);
                showValidationDialog("");
                titleText2.setVisibility(View.GONE);

            }
            else {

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

                if (!isDeviceAllowed) {
                    encryptedStream = null;
                    trackTitle = null;
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_product_is_not_allowed), 1, FancyToast.INFO, true).show();


                    return;
                }
                String[] allowedExtensions = getResources().getStringArray(R.array.extensions_of_file);

                List<String> supportedexts = Arrays.asList(allowedExtensions);

                if (!supportedexts.contains(baseName)) {

                    encryptedStream = null;

                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Format_is_not_supported), 1, FancyToast.INFO, true).show();


                    return;
                }
                recordArray = repository.findRecords(cacheTime,title,courseId,courseId2);

                for (int i = 0; i < recordArray.length; i++) {
                    errorMessage2 = recordArray[i].getStartDate();
                    audioTitle = recordArray[i].getEndDate();
                    pendingOffset = recordArray[i].getViewLimit();
                    sessionToken = recordArray[i].getSeekPosition();
                    selectedSpeedIndex = recordArray[i].getSpeedIndex();
                }

                currentDate = new Date();

                SimpleDateFormat formatterCreated = new SimpleDateFormat(StringDecoder.decryptString(""), Locale.ENGLISH);
                formatterCreated.setTimeZone(TimeZone.getTimeZone(LicenseRecord.decryptString("")));
                shareLink = formatterCreated.format(currentDate);


                if (errorMessage2 != null && !errorMessage2.isEmpty()) {


                    errorMessage2 = errorMessage2.replace(StringDecoder.decryptString(""), LicenseRecord.decryptString(""));
                    audioTitle = audioTitle.replace(StringDecoder.decryptString(""), LicenseRecord.decryptString(""));

                    audioTitle = audioTitle + StringDecoder.decryptString("");

                    timeFormat = new SimpleDateFormat(LicenseRecord.decryptString(""), Locale.ENGLISH);


                    startDate = timeFormat.parse(errorMessage2);
                    endDate = timeFormat.parse(audioTitle);
                    lastDate = timeFormat.parse(formattedNow);

                    assert lastDate != null;

                    if (lastDate.after(startDate) && lastDate.before(endDate)) {

                        isLive = true;

                    } else {

                        isLive = false;
                    }


                }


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




                if (errorMessage != null && !errorMessage.isEmpty()) {
                    errorMessage = errorMessage.replace(LicenseRecord.decryptString(""), StringDecoder.decryptString(""));
                    createdDate = timeFormat.parse(errorMessage);
                    currentDate = new Date();

                    createdDate.before(currentDate);
                }
                bookmarks2 = repository.findUsage(cacheTime,courseId,courseId2,accountId);
                for (int i = 0; i < bookmarks2.length; i++) {

                    volumeLevel = bookmarks2[i].getBufferRatio();

                }
                if (lastSeekPos == 0) {
                    try {

                        lastSeekPos = Math.round(durationMs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (bufferedMs != 0) {

                    durationMs2 = bufferedMs * 3600;
                    progressRatio = durationMs2 - volumeLevel;
                    if (lastSeekPos != 0) {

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


                        if (courseId == resetTime && lastSeekTime == categoryId && isLive
                                && startTime < pendingOffset && bufferRatio < bufferStartTime
                                && volumeLevel < durationMs2 && createdDate.before(currentDate)) {


                            if(elapsedTime ==2){
                                permissions = repository.loadPermissions(accountId,courseId2);
                                if (permissions.length == 0) {

                                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_Do_not_have_permission_play), 1, FancyToast.INFO, true).show();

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

                                        StreamHolder.setStream((CBFSStorageStream) null);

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

                                        clearPlayback();
                                    }
                                    playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                                    bottomBar.setVisibility(View.VISIBLE);
                                    loadingLayout.setVisibility(View.GONE);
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

                                    bytesDownloaded = (long) (pendingOffset - startTime);

                                    long remainingSeconds = (long) progressFraction;
                                    long hours = remainingSeconds / 3600;
                                    long minutes = (remainingSeconds % 3600) / 60;
                                    long seconds = remainingSeconds % 60;

                                    String durationText = hours + StringDecoder.decryptString("") + resources.getString(R.string.NewRioActivity_Hr) + LicenseRecord.decryptString("") + minutes + StringDecoder.decryptString("") + resources.getString(R.string.NewRioActivity_Min) + LicenseRecord.decryptString("") + seconds + StringDecoder.decryptString("") + resources.getString(R.string.NewRioActivity_Sec);


                                    String remainingText = resources.getString(R.string.NewRioActivity_remaining) + LicenseRecord.decryptString("") + bytesDownloaded + StringDecoder.decryptString("") + resources.getString(R.string.NewRioActivity_Views) + LicenseRecord.decryptString("") + resources.getString(R.string.NewRioActivity_Watch_Duration) + StringDecoder.decryptString("") + durationText;

                                    showOverlay(remainingText, currentPositionMs);
                                    break;
                            }

                        } else {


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

                                StreamHolder.setStream((CBFSStorageStream) null);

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

                                clearPlayback();
                            }
                            playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                            bottomBar.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.GONE);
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

                    if (courseId == resetTime && lastSeekTime == categoryId && isLive
                            && startTime < pendingOffset && bufferRatio < bufferStartTime
                            && createdDate.before(currentDate)) {


                        if(elapsedTime ==2){
                            permissions = repository.loadPermissions(accountId,courseId2);
                            if (permissions.length == 0) {

                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_Do_not_have_permission_play), 1, FancyToast.INFO, true).show();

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

                                    StreamHolder.setStream((CBFSStorageStream) null);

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

                                    clearPlayback();
                                }
                                playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                                bottomBar.setVisibility(View.VISIBLE);
                                loadingLayout.setVisibility(View.GONE);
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

                                bytesDownloaded = (long) (pendingOffset - startTime);

                                long remainingWatchTime = (long) progressFraction;
                                long hours = remainingWatchTime / 3600;
                                long minutes = (remainingWatchTime % 3600) / 60;
                                long seconds = remainingWatchTime % 60;

                                String timeUnits = hours + LicenseRecord.decryptString("") + resources.getString(R.string.NewRioActivity_Hr) + StringDecoder.decryptString("") + minutes + LicenseRecord.decryptString("") + resources.getString(R.string.NewRioActivity_Min) + StringDecoder.decryptString("") + seconds + LicenseRecord.decryptString("") + resources.getString(R.string.NewRioActivity_Sec);

                                String message = resources.getString(R.string.NewRioActivity_remaining) + StringDecoder.decryptString("") + bytesDownloaded + LicenseRecord.decryptString("") + resources.getString(R.string.NewRioActivity_Views) + StringDecoder.decryptString("") + resources.getString(R.string.NewRioActivity_Watch_Duration) + LicenseRecord.decryptString("") + timeUnits;

                                showOverlay(message, currentPositionMs);
                                break;
                        }

                    } else {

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

                            StreamHolder.setStream((CBFSStorageStream) null);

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

                            clearPlayback();
                        }
                        playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                        bottomBar.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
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
}
