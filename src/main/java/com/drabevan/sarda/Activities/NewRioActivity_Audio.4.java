package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.ItemSummary;
import com.drabevan.sarda.Models.KeyStrings;
import com.drabevan.sarda.Models.LabelStrings;
import com.drabevan.sarda.Models.MediaEntry;
import com.drabevan.sarda.Models.MediaInfo;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.R;
import com.drabevan.sarda.adapters.HistoryAdapter;
import com.drabevan.sarda.database.Repository;
import com.drabevan.sarda.media.CBFSDataSource;
import com.drabevan.sarda.media.PlaybackState;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {

    public static LinearLayout controlsLayout;
    public static int playbackState;
    public static RelativeLayout bottomBar;
    public static RelativeLayout topBar;
    public static boolean wasPlaying;

    long lastSeekTime;
    String totalSize;
    double playedRatio;
    Timer progressTimer;
    Timer bufferTimer;
    Dialog loadingDialog;
    String queryKey;
    String file_name;
    long resetSeek;
    Repository repository;
    String title2;
    long sharedLength;
    public CBFSStorageStream encryptedStream;
    long lastPlayPosition;
    ListView trackList;
    long bufferStartTime;
    Dialog downloadDialog;
    PublishingRecord[] recordList;
    double progressRatio;
    long unsureAccount;
    CBFSDataSource dataSource;
    long topicId;
    SharedPreferences.Editor editor;
    long newTime;
    long sharedCategory;
    SharedPreferences prefs;
    long chapterCode;
    long resetStartTime;
    long totalBufferedTime;
    StatsSummary[] playlist;
    String recordKey;
    TextView titleText;
    long accountId;
    public ImageView playPauseButton;
    ItemSummary[] itemSummaries;
    long resetTime;
    MediaSource mediaSource;
    TextView titleText2;
    TextView messageText;
    Timer autoHideTimer;
    public TelephonyManager telephonyManager;
    Timer updateTimer;
    MediaInfo currentMedia;
    long pauseStartTime;
    MediaEntry[] mediaEntries;
    long countContent2;
    double trackVersion;
    String file_key;
    ChangeRecord[] comments;
    public ExoPlayer player;
    String direction;
    Timer hideTimer;
    long sharedTitle;
    long duration;
    double percentageContent;
    EditText commentInput;
    String title;
    public SurfaceView surfaceView;
    boolean autoPlay = true;
    String pendingMessage = "";
    long bytesDownloaded = 0L;
    boolean canResume = true;
    public long fileSize = 0L;
    boolean firstTimePlay = false;
    Date derivedV2 = new Date();
    long sumContent = 0L;
    int retryCount = 0;

    public void startPlayback(final long currentPosition) {
        try {
            bytesDownloaded = 0L;
            releasePlayer();
            loadItems();

            playlist = repository.getVaRecords(sharedTitle, accountId, sharedCategory, sharedLength);
            for (int jh = 0; jh < playlist.length; jh++) {
                sumContent = playlist[jh].getSegmentCount();
                percentageContent = playlist[jh].getAverageSpeed();
                countContent2 = playlist[jh].getSum();
                unsureAccount = playlist[jh].getPeak();
            }
            PlaybackState.setStream(encryptedStream);
            PlaybackState.setLength(encryptedStream.getLength());
            surfaceView.setSecure(true);
            if (this.pendingMessage != null && !this.pendingMessage.isEmpty()) {
                if (this.autoPlay && this.canResume) {
                    Date now = new java.util.Date();
                    SimpleDateFormat formatter = new SimpleDateFormat(KeyStrings.keyName(""), Locale.ENGLISH);
                    String dd = formatter.format(now);
                    long nowVal = prefs.getLong(LabelStrings.keyName(""), 0L);
                    long nowValmine = prefs.getLong(KeyStrings.keyName(""), 0L);

                    // get chunks from db
                    recordList = repository.loadRecords(sharedTitle, accountId, sharedCategory, sharedLength);
                    long nowValc = 0L;
                    long nowVald = 0L;

                    for (int zj = 0; zj < recordList.length; zj++) {
                        nowVald = recordList[zj].getReviewedAt();
                        nowValc = recordList[zj].getPublishedAt();
                    }

                    if (!(nowVald != 0L) && !(nowValc != 0L)) {
                        this.file_name = this.pendingMessage.substring(
                                this.pendingMessage.lastIndexOf(LabelStrings.keyName("")) + 1);
                        PublishingRecord voi = new PublishingRecord();
                        voi.setHeadline(file_name);
                        voi.setSubject(currentMedia.getDescription());
                        voi.setByline(KeyStrings.keyName(""));
                        voi.setCreatedAt(fileSize);
                        voi.setRetiredAt(encryptedStream.getLength());
                        voi.setExcerpt(LabelStrings.keyName(""));
                        voi.setSource(null);
                        voi.setRevisedAt(sharedCategory);
                        voi.setEditedAt(duration);
                        voi.setLockedAt(sharedLength);
                        voi.setSlug(recordKey);
                        voi.setUpdatedAt(chapterCode);
                        voi.setReviewedAt(1L);
                        voi.setScore(0D);
                        voi.setApprovedAt(nowValmine);
                        voi.setScheduledAt(0L);
                        voi.setKeywords(file_key);
                        voi.setCaption(file_key);
                        voi.setDeletedAt(sharedLength);
                        voi.setExpiresAt(1L);
                        voi.setStartedAt(topicId);
                        voi.setBody(dd);
                        voi.setIndexedAt(nowVal);
                        voi.setCategory(file_key);
                        repository.insertJournal(voi);
                    } else {
                        long videget = nowVald + 1;
                        PublishingRecord voi = new PublishingRecord();
                        voi.setEditedAt(sharedTitle);
                        voi.setReviewedAt(videget);
                        voi.setSection(file_key);
                        voi.setArchivedAt(sharedLength);
                        voi.setUpdatedAt(chapterCode);
                        voi.setRevisedAt(sharedCategory);
                        voi.setStartedAt(topicId);
                        voi.setBody(dd);
                        voi.setSlug(recordKey);
                        voi.setIndexedAt(accountId);
                        repository.updateEntry(voi);
                    }

                    if (sumContent == 0L && countContent2 == 0L && unsureAccount == 0L) {
                        StatsSummary saver = new StatsSummary();
                        saver.setSum(sharedCategory);
                        saver.setTotalBytes(duration);
                        saver.setLastUpdated(nowValmine);
                        saver.setPeak(sharedLength);
                        saver.setElapsedMillis(nowVal);
                        saver.setMaxValue(1L);
                        saver.setRatio(percentageContent);
                        saver.setNote(dd);
                        repository.insertVaRecord(saver);
                    } else {
                        long nextCount = sumContent + 1;
                        StatsSummary saver = new StatsSummary();
                        saver.setSum(sharedCategory);
                        saver.setTotalBytes(sharedTitle);
                        saver.setLastUpdated(nowValmine);
                        saver.setPeak(sharedLength);
                        saver.setElapsedMillis(nowVal);
                        saver.setMaxValue(nextCount);
                        saver.setRatio(percentageContent);
                        saver.setNote(dd);
                        repository.saveSession(saver);
                    }

                    long segways = prefs.getLong(KeyStrings.keyName(""), 0L);

                    SessionRecord mainSave = new SessionRecord();
                    mainSave.setStartOffset(0L);
                    mainSave.setStartTime(segways);
                    mainSave.setCourseId(sharedCategory);
                    mainSave.setEndPosition(duration);
                    mainSave.setChapterId(chapterCode);
                    mainSave.setAccountId(file_key);
                    mainSave.setTitle(file_key);
                    mainSave.setRatio(0D);
                    mainSave.setFileSize(0L);
                    mainSave.setUserId(file_key);
                    mainSave.setDuration(0L);
                    mainSave.setMediaId(file_key);
                    mainSave.setLessonId(sharedLength);
                    mainSave.setFormat(file_key);
                    mainSave.setEpisodeId(sharedLength);
                    mainSave.setVersion(1L);
                    mainSave.setCategoryId(topicId);
                    mainSave.setLabel(recordKey);
                    mainSave.setLastDate(nowVal);
                    mainSave.setBookmark(nowValmine);

                    // remember the id of the new session record
                    Long gkyg = repository.insertSessionRecord(mainSave);
                    Log.e(LabelStrings.keyName(""), Long.toString(gkyg.longValue()));
                    editor.putLong(KeyStrings.keyName(""), gkyg);
                    editor.commit();

                    DownloadEntry mainSaver = new DownloadEntry();
                    mainSaver.setCreatedAt(nowVal);
                    mainSaver.setStatus(1);
                    mainSaver.setLocation(file_key);
                    repository.updateRecord(mainSaver);

                    // show other buttons
                    controlsLayout.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    topBar.setVisibility(View.VISIBLE);
                    this.playPauseButton.setImageResource(R.drawable.ic_pause_24);

                    this.dataSource = new CBFSDataSource(PlaybackState.getStorage(), PlaybackState.getUri());
                    DataSpec dataSpec = new DataSpec(Uri.parse(PlaybackState.getUri().toString()));

                    try {
                        this.dataSource.open(dataSpec);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    AudioDataSourceFactory2 analysisFactory = new AudioDataSourceFactory2(this);
                    Log.e("", new StringBuilder(LabelStrings.keyName("")).append(dataSource.getUri()).toString());
                    editor.putString(KeyStrings.keyName(""), dataSource.getUri().toString());
                    editor.apply();

                    assert this.dataSource.getUri() != null;
                    MediaItem mediaItem = MediaItem.fromUri(this.dataSource.getUri());
                    this.mediaSource = new ProgressiveMediaSource.Factory(analysisFactory, new DefaultExtractorsFactory())
                            .createMediaSource(mediaItem);
                    this.player.setMediaSource(this.mediaSource);
                    this.player.prepare();
                    this.player.seekTo(currentPosition);
                    this.player.setPlayWhenReady(true);
                    this.autoPlay = false;
                    this.canResume = false;

                    startTimer();
                    startHeartbeat();
                    startProgressTimer();
                    startUploadTimer();
                    this.loadItems();
                }
            }
        }
        catch (Exception | OutOfMemoryError gsrt78ls) {
            gsrt78ls.printStackTrace();
        }
    }

    public void showValidationDialog(String sresult) {
        try {
            wasPlaying = player.getPlayWhenReady();

            if (!wasPlaying) {
                saveProgress();
                saveSegments();
                this.messageText.setText("");
                this.editor.remove(LabelStrings.keyName(""));
                this.editor.commit();

                this.player.stop();
                this.player.release();
                this.player.seekTo(0L);

                playbackState = 0;
                this.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                PlaybackState.setStream((CBFSStorageStream) null);
                this.attachSurface(surfaceView);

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
            this.sharedCategory = 0L;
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

            long cripple = prefs.getLong(KeyStrings.keyName(""), 0L);
            long cripple2 = prefs.getLong(LabelStrings.keyName(""), 0L);

            // get items from db
            this.itemSummaries = repository.loadSummaries(sharedLength, cripple, cripple2);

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

                    if (howlong != 0L) {
                        vals += howlong;
                    }

                    String getBitRate = itemSummaries[i].getRatioText();
                    int markers = itemSummaries[i].getMultiplier();
                    double checkVal1 = itemSummaries[i].getRating();
                    long total = itemSummaries[i].getTotal();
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
            cancelButton.setOnClickListener(new NewRioAudioExitListener(this));
            okButton.setOnClickListener(new OpenHomeClickListener(this));

            this.loadingDialog.show();
        }
        catch (Exception nfht99) {
            nfht99.printStackTrace();
        }
    }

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
            ratingCancel.setOnClickListener(new DisplayTextDocumentsClickListener(this));
            ratingConfirm.setOnClickListener(new AudioRioDismissClickListener(this));

            this.downloadDialog.show();
        }
        catch (Exception dfgh45) {
            dfgh45.printStackTrace();
        }
    }

}
