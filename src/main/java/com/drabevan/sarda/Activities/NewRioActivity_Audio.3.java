package com.drabevan.sarda.Activities;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.drabevan.sarda.media.AesCrypto;
import com.drabevan.sarda.media.CBFSDataSource;
import com.drabevan.sarda.media.PlaybackState;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONObject;

public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {

    DatabaseHelper repository;

    public TelephonyManager telephonyManager;

    public long fileSize = 0;
    long cacheTime, courseId2, categoryId, courseId, durationMs, bytesDownloaded = 0,
            segmentCount = 0, endPositionMs, totalSize, progressPercent;

    long chapterId, accountId;

    long lastPosition, lastSyncAt;

    double totalScore, averageSpeed2;

    int retryCount = 0;

    Timer updateTimer;
    Timer bufferTimer;
    Timer progressTimer;

    Timer autoHideTimer;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    public static boolean wasPlaying;
    public static RelativeLayout bottomBar, topBar;
    public static LinearLayout loadingLayout;
    TextView titleText;
    String mediaKey;
    String channelName, fileName, urlKey, title, accountId2, mediaSuffix;
    public ImageView playPauseButton;
    com.drabevan.sarda.Models.ContactCard currentMedia;
    public ExoPlayer player;
    MediaSource mediaSource;
    boolean autoPlay = true, canResume = true;
    boolean hasStarted = false;
    long resumePosition;

    PhoneStateListener phoneListener;
    TelephonyManager activeTelephony;
    Resources resources;
    com.drabevan.sarda.Models.StatsSummary playlist[];
    com.drabevan.sarda.Models.PublishingRecord recordList[];
    com.drabevan.sarda.Models.TransferStats bookmarks2[];
    public SurfaceView surfaceView;
    public CBFSStorageStream encryptedStream;
    CBFSStorageStream decryptedStream;
    Cbvault vault;
    CBFSDataSource dataSource;

    String vaultPath = "", mediaPath = "";

    public void loadVault() {

        String line;
        ByteArrayInputStream inputStream;
        byte[] data;

        try {

            vaultPath = prefs.getString(com.drabevan.sarda.Models.ItemGroup.lookupKey(""), null);

            vault = new Cbvault();

            vault.setRuntimeLicense(com.drabevan.sarda.Models.MediaRecord.lookupText(""));
            vault.setVaultFile(vaultPath);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);

            vault.setVaultEncryption(2);
            vault.openVault(2);

            decryptedStream = vault.openRootData();
            data = decryptedStream.read((int) decryptedStream.getLength());

            line = new String(data, "");

            AesCrypto encryption = new AesCrypto();

            String encryptedPassword = "";

            encryptedPassword = encryption.encrypt(line, com.drabevan.sarda.Models.ItemGroup.lookupKey(""), false);

            if (vault.checkVaultPassword(encryptedPassword)) {

                vault.setVaultPassword(encryptedPassword);

                if (vault.isActive()) {
                    mediaPath = vault.getFileTagAsString(com.drabevan.sarda.Models.MediaRecord.lookupText(""), com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                }

                try {

                    mediaSuffix = mediaPath.substring(mediaPath.lastIndexOf(com.drabevan.sarda.Models.MediaRecord.lookupText("")));
                    encryptedStream = vault.openFile(mediaPath, 2,
                            true, false, encryptedPassword);


                    CBFSStorageStream stream = null;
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


                    accountId = vault.getFileTagAsNumber(com.drabevan.sarda.Models.MediaRecord.lookupText(""), com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                    chapterId = vault.getFileTagAsNumber(com.drabevan.sarda.Models.MediaRecord.lookupText(""), com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
                    durationMs = vault.getFileTagAsNumber(com.drabevan.sarda.Models.MediaRecord.lookupText(""), com.drabevan.sarda.Models.ItemGroup.lookupKey(""));

                    durationMs = vault.getFileTagAsNumber(com.drabevan.sarda.Models.MediaRecord.lookupText(""), com.drabevan.sarda.Models.ItemGroup.lookupKey(""));

                    currentMedia.setModified(chapterId);
                    currentMedia.setChecksum(durationMs);


                    restorePlayback();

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

    @Override
    protected void onPause() {
        try {

            activeTelephony = (TelephonyManager) getSystemService(com.drabevan.sarda.Models.ItemGroup.lookupKey(""));
            if (activeTelephony != null)
                activeTelephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);


            super.onPause();

            surfaceView.setSecure(true);

            wasPlaying = player.getPlayWhenReady();

            if (wasPlaying) {

                playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                player.setPlayWhenReady(false);
                resumePosition = player.getCurrentPosition();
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
            resetProgress();

            prepareRecords();

            playlist = repository.getVaRecords(cacheTime, accountId, courseId2, courseId);

            for (int counter = 0; counter < playlist.length; counter++) {
                segmentCount = playlist[counter].getSegmentCount();
                averageSpeed2 = playlist[counter].getAverageSpeed();
                totalSize = playlist[counter].getSum();
                progressPercent = playlist[counter].getPeak();
            }

            PlaybackState.setStream(encryptedStream);
            PlaybackState.setSize(encryptedStream.getLength());

            surfaceView.setSecure(true);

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

                loadingLayout.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                topBar.setVisibility(View.VISIBLE);

                playPauseButton.setImageResource(R.drawable.ic_pause_24);

                dataSource = new CBFSDataSource(PlaybackState.getInputStream(), PlaybackState.getUri());

                dataSpec = new DataSpec(Uri.parse(PlaybackState.getUri().toString()));
                try {
                    dataSource.open(dataSpec);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                AudioDataSourceFactory dataSourceFactory = new AudioDataSourceFactory(this);
                {
                    Log.e("", com.drabevan.sarda.Models.MediaRecord.lookupText("") + dataSource.getUri());
                }
                prefsEditor.putString(com.drabevan.sarda.Models.ItemGroup.lookupKey(""), dataSource.getUri().toString());
                prefsEditor.apply();
                assert dataSource.getUri() != null;
                MediaItem mediaItem = MediaItem.fromUri(dataSource.getUri());
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(mediaItem);

                player.setMediaSource(mediaSource);
                player.prepare();
                player.setPlayWhenReady(true);
                autoPlay = false;
                canResume = false;
                hasStarted = true;

                startTimer();
                showPlaybackUi();
                startTracking();
                setupControls();
                prepareRecords();
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
