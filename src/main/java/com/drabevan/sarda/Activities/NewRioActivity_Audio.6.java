package com.drabevan.sarda.Activities;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.database.DatabaseRepository;
import com.drabevan.sarda.media.PlaybackState;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {

    boolean hasStarted = false;
    public static int playbackState;
    public ExoPlayer player;
    public TelephonyManager telephonyManager;
    DatabaseRepository repository;
    TextView titleText;
    public ImageView playPauseButton;
    EditText commentInput;
    Timer progressTimer;
    Timer bufferTimer;
    Timer autoHideTimer;
    Timer updateTimer;
    Timer hideTimer;
    public float playbackSpeed = 1f; // Default speed
    Date lastTapDate;
    PhoneStateListener phoneListener;
    TelephonyManager activeTelephony;

    SharedPreferences prefs;
    boolean autoPlay = true;
    String pendingMessage = "";
    Dialog messageDialog;
    long durationMs2;
    long startTime;
    long resumePosition;
    String audioUrl;
    int selectedSpeedIndex;
    String title;
    String fileName;
    double ratioValue;
    String fileKey;
    long courseId;
    long chapterId;
    long categoryId;
    long accountId;
    String accountId2;
    long cacheTime;
    SharedPreferences.Editor editor;
    public SurfaceView surfaceView;
    PublishingRecord[] entries;
    TextView messageText;
    double averageSpeed = 0.0;
    double bitrate = 0;
    Resources resources;
    double lastRatio;
    SessionRecord[] audioTracks;
    BottomSheetDialog bottomSheet;
    ChangeRecord[] comments;
    public static RelativeLayout bottomBar;
    public static RelativeLayout topBar;
    public static LinearLayout controlsLayout;

    public static boolean wasPlaying;
    int retryCount = 0;

    public void saveProgress() {
        try {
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
            editor.remove(com.drabevan.sarda.Models.MediaRecord.decode(""));
            editor.commit();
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
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }
        catch(Exception e){
            e.printStackTrace();
        }

    }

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
                        if (wasPlaying == false && hasStarted) {
                            controlsLayout.setVisibility(View.VISIBLE);
                            bottomBar.setVisibility(View.VISIBLE);
                            topBar.setVisibility(View.VISIBLE);
                            playPauseButton.setImageResource(R.drawable.ic_pause_24);
                            player.seekTo(resumePosition);
                            player.setPlayWhenReady(true);
                            autoPlay = false;
                            startTimer();
                            startUiUpdates();
                            startBufferTimer();
                            resumePlayback();
                        }
                    }
                }
            }

        }
        catch(Exception e){
            e.printStackTrace();
        }

    }

    public void saveSegments() {
        try{
            title = prefs.getString(ItemGroup.decode(""), null);
            long chapterId2 = prefs.getLong(com.drabevan.sarda.Models.MediaRecord.decode(""), 0L);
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

    public void uploadWatchData() {
        try{
            if (checkPlaybackPermission()) {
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
                    String updatedComment = commentInput.getText().toString();
                    if (!updatedComment.isEmpty()) {
                        node.put(com.drabevan.sarda.Models.MediaRecord.decode(""), updatedComment);
                    } else {
                        node.put(ItemGroup.decode(""), JSONObject.NULL);
                    }
                    node.put(com.drabevan.sarda.Models.MediaRecord.decode(""), chapterId);
                    node.put(ItemGroup.decode(""), courseId2);
                    if (player.getCurrentPosition() != 0) {
                        String formattedTime = formatPosition(player.getCurrentPosition());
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
                        String formattedTime = formatPosition(player.getCurrentPosition());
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



    public void showMessageDialog2(String message) {
        try{
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView messageText = (TextView) messageDialog.findViewById(R.id.text_msg);
            messageText.setText(message);
            Button done = (Button) messageDialog.findViewById(R.id.resend_ok_btn);
            done.setOnClickListener(new ResendOkListener(this));
            messageDialog.show();

        }
        catch(Exception e){
            e.printStackTrace();
        }

    }



}
