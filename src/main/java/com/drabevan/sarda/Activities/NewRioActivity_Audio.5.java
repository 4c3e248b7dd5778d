package com.drabevan.sarda.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevan.sarda.Adapters.TagListAdapter;
import com.drabevan.sarda.Database.DatabaseHelper;
import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {

	long chapterId;
	long courseId;
	long cacheTime;
	long currentPositionMs = 0;


	public static LinearLayout infoPanel;
    EditText commentInput, noteInput;
	Dialog dialog,noticeDialog;
    String title, fileKey;
	Context baseContext;
	TextView titleText;
	BottomSheetDialog bottomSheet;
    AlertDialog alertDialog;
    SharedPreferences prefs;
    Resources resources;
    DatabaseHelper repository;
    public ExoPlayer player;
	public TelephonyManager telephonyManager;
	public Handler handler = new Handler();
    com.drabevan.sarda.Models.DownloadState[] segments;
	int retryCount = 0;
	int retryAttempts=0;
	long lastSeekPos;
	Date lastTapDate;

	public void saveResumeState() {
		try {

			long currentPosition = player.getCurrentPosition();

			long ownerId = prefs.getLong(MediaRecord.altKey(""), 0);
			long itemId = prefs.getLong(ItemGroup.prefKey(""), 0);
			long trackId = prefs.getLong(MediaRecord.altKey(""), 0);
			String payload = prefs.getString(ItemGroup.prefKey(""), null);
			long episodeId = prefs.getLong(MediaRecord.altKey(""), 0);


			long countEntries = repository.findId(itemId, title, ownerId, trackId, courseId);
			if(countEntries==0){
				ResumeContent notification = new ResumeContent();

				String timeString = null;
				if(currentPosition !=0){
					timeString =formatTime(player.getCurrentPosition());
				}

				if (TimeUnit.MILLISECONDS.toSeconds(currentPosition) >= lastSeekPos){
					notification.setPositionMs(0);
				}else{
					notification.setPositionMs(currentPosition);
				}

				notification.setLessonId(cacheTime);
				notification.setTrackId(trackId);
				notification.setSnapshotKey(payload);
				notification.setLessonId(itemId);
				notification.setFormattedTime(timeString);
				notification.setOwnerId(ownerId);
				notification.setTitle(title);
				notification.setChapterId(chapterId);
				notification.setCourseId(courseId);
				notification.setEpisodeId(episodeId);

				repository.insertResume(notification);

			}else{
				String timeString = null;
				if(currentPosition !=0){
					timeString =formatTime(player.getCurrentPosition());
				}

				ResumeContent notification = new ResumeContent();

				if (TimeUnit.MILLISECONDS.toSeconds(currentPosition) >= lastSeekPos){
					notification.setPositionMs(0);
				}else{
					notification.setPositionMs(currentPosition);
				}

				notification.setLessonId(cacheTime);
				notification.setTrackId(trackId);
				notification.setSnapshotKey(payload);
				notification.setLessonId(itemId);
				notification.setFormattedTime(timeString);
				notification.setOwnerId(ownerId);
				notification.setTitle(title);
				notification.setChapterId(chapterId);
				notification.setCourseId(courseId);
				notification.setEpisodeId(episodeId);

				repository.updateResume(notification);

			}


		} catch (Exception ignored) {
            ignored.printStackTrace();
		}
	}

	public void submitQuery(String response) {
        try{
            if (retryCount==200) {
                if (response != null && !response.isEmpty()) {
                    JSONObject jb2 = new JSONObject(response);
                    String result = jb2.optString(ItemGroup.prefKey(""));

                    if (!result.isEmpty()) {

                        String updated = "";
                        if (result.matches(updated)) {
                            long ownerID_ = prefs.getLong(MediaRecord.altKey(""), 0);
                            long specsID_ = prefs.getLong(ItemGroup.prefKey(""), 0);
                            String title = prefs.getString(MediaRecord.altKey(""), null);
                            String cat_ = prefs.getString(ItemGroup.prefKey(""), null);
                            long storeID_ = prefs.getLong(MediaRecord.altKey(""), 0);
                            long address_ = prefs.getLong(ItemGroup.prefKey(""), 0);
                            String tag_ = prefs.getString(MediaRecord.altKey(""), null);

                            ChangeRecord entry = new ChangeRecord();
                            entry.setSource(commentInput.getText().toString());
                            entry.setKind(title);
                            entry.setFileKey(fileKey);
                            entry.setStartDate(specsID_);
                            entry.setEndDate(address_);
                            entry.setCreated(storeID_);
                            entry.setComment(cat_);
                            entry.setUpdated(ownerID_);
                            entry.setTag(tag_);
                            entry.setRegion("");

                            DatabaseHelper db = new DatabaseHelper(this);
                            int countEntries = db.countByFileKey(fileKey, ownerID_, specsID_, address_);
                            if (countEntries == 0) {
                                db.insertEntry(entry);
                                showMessageDialog2(resources.getString(R.string.NewRioActivity_query_submitted));
                            } else {
                                db.updateChangeRecord(entry);
                                showMessageDialog2(resources.getString(R.string.NewRioActivity_query_updated));
                            }

                        } else {

                            long itemId_ = prefs.getLong(ItemGroup.prefKey(""), 0);
                            long ownerID__ = prefs.getLong(MediaRecord.altKey(""), 0);
                            String title = prefs.getString(ItemGroup.prefKey(""), null);
                            String cat_ = prefs.getString(MediaRecord.altKey(""), null);
                            long storeID_ = prefs.getLong(ItemGroup.prefKey(""), 0);
                            long address_ = prefs.getLong(MediaRecord.altKey(""), 0);
                            String tag_ = prefs.getString(ItemGroup.prefKey(""), null);

                            ChangeRecord entry = new ChangeRecord();
                            entry.setSource(commentInput.getText().toString());
                            entry.setKind(title);
                            entry.setFileKey(result);
                            entry.setStartDate(ownerID__);
                            entry.setEndDate(address_);
                            entry.setCreated(storeID_);
                            entry.setComment(cat_);
                            entry.setUpdated(itemId_);
                            entry.setTag(tag_);
                            entry.setRegion("");

                            DatabaseHelper db = new DatabaseHelper(this);
                            int countEntries = db.countByFileKey(fileKey, itemId_, ownerID__, address_);
                            if (countEntries == 0) {
                                db.insertEntry(entry);
                                showMessageDialog2(resources.getString(R.string.NewRioActivity_query_submitted));
                            } else {
                                db.updateChangeRecord(entry);
                                showMessageDialog2(resources.getString(R.string.NewRioActivity_query_updated));
                            }
                        }

                    }
                } else {
                    showMessageDialog2(resources.getString(R.string.MainActivity_Record_not_found));
                }
            } else {
                showMessageDialog2(resources.getString(R.string.MainActivity_Record_not_found));
            }
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
	}

	public void showMessageDialog(String message) {
         try{
             dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
             dialog.setCancelable(false);
             dialog.setContentView(R.layout.message_developer_option);
             dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

             TextView text_message = (TextView) dialog.findViewById(R.id.text_msg);
             text_message.setText(message);

             Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);
             Button yes_btn = (Button) dialog.findViewById(R.id.yes_btn);

             cancel_btn.setOnClickListener(new AudioDialogDismissListener2(this));

             yes_btn.setOnClickListener(new AudioSettingsClickListener(this));

             dialog.show();
         }catch (Exception ignored){
            ignored.printStackTrace();
         }
	}

	public void uploadRecord() {
        try{
            if (canUpload()) {
                String token = prefs.getString(ItemGroup.prefKey(""), null);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                httpClient.build();

                Retrofit retrofit =
                        new Retrofit.Builder()
                                .baseUrl("")
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create())
                                .client(httpClient.build())
                                .build();
                ApiService client2 = retrofit.create(ApiService.class);

                long ownerID_ = prefs.getLong(MediaRecord.altKey(""), 0);
                long specsID_ = prefs.getLong(ItemGroup.prefKey(""), 0);
                String title = prefs.getString(MediaRecord.altKey(""), null);
                String cat_ = prefs.getString(ItemGroup.prefKey(""), null);
                long storeID_ = prefs.getLong(MediaRecord.altKey(""), 0);
                long address_ = prefs.getLong(ItemGroup.prefKey(""), 0);
                String tag_ = prefs.getString(MediaRecord.altKey(""), null);

                JSONObject jsonParams = new JSONObject();
                JSONObject baseObject = new JSONObject();
                baseObject.put(ItemGroup.prefKey(""), specsID_);
                baseObject.put(MediaRecord.altKey(""), title);
                baseObject.put(ItemGroup.prefKey(""), address_);
                baseObject.put(MediaRecord.altKey(""), tag_);
                baseObject.put(ItemGroup.prefKey(""), ownerID_);

                String comment_ = noteInput.getText().toString();
                if (!comment_.isEmpty()) {
                    baseObject.put(MediaRecord.altKey(""), comment_);
                } else {
                    baseObject.put(ItemGroup.prefKey(""), JSONObject.NULL);
                }

                baseObject.put(MediaRecord.altKey(""), cat_);
                baseObject.put(ItemGroup.prefKey(""), storeID_);

                long currentPosition = player.getCurrentPosition();
                if (currentPosition != 0){
                    String suburb = formatTime(player.getCurrentPosition());
                    baseObject.put(MediaRecord.altKey(""), suburb);
                }else{
                    baseObject.put(ItemGroup.prefKey(""), JSONObject.NULL);
                }

                baseObject.put(MediaRecord.altKey(""), currentPosition);

                jsonParams.put(ItemGroup.prefKey(""), baseObject);
                client2.createContentTags(jsonParams.toString(), MediaRecord.altKey("") + token)
                        .enqueue(new AudioResponseCallback2(this));

            }
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
	}

	public void handleTagResponse(String response) {
        try{
            if (retryAttempts==200) {
                if (response != null && !response.isEmpty()) {
                    JSONObject jb2 = new JSONObject(response);
                    String result = jb2.optString(ItemGroup.prefKey(""));
                    if (!result.isEmpty()) {

                        long itemId = prefs.getLong(MediaRecord.altKey(""), 0);
                        long trackId = prefs.getLong(ItemGroup.prefKey(""), 0);
                        String dateTime = prefs.getString(MediaRecord.altKey(""), null);
                        String sourceLabel = prefs.getString(ItemGroup.prefKey(""), null);
                        long chapterId = prefs.getLong(MediaRecord.altKey(""), 0);
                        long episodeId = prefs.getLong(ItemGroup.prefKey(""), 0);
                        String sourcecomment = prefs.getString(MediaRecord.altKey(""), null);

                        com.drabevan.sarda.Models.DownloadState notification = new com.drabevan.sarda.Models.DownloadState();
                        notification.setStartOffset(trackId);
                        notification.setSourceName(dateTime);
                        notification.setLastSeen(episodeId);
                        notification.setBytesDone(chapterId);
                        notification.setChunkIndex(itemId);
                        notification.setUserAgent(sourcecomment);
                        notification.setContentType(sourceLabel);
                        notification.setPathPrefix(noteInput.getText().toString());

                        long currentPosition = player.getCurrentPosition();

                        notification.setFilename(currentPosition != 0 ? formatTime(player.getCurrentPosition()) : null);

                        notification.setTempName("");
                        notification.setChecksum(result);
                        notification.setEndOffset(currentPosition);

                        repository.insertDownload(notification);

                        showMessageDialog2(resources.getString(R.string.NewRioActivity_Tag_Added));

                    }
                } else {
                    showMessageDialog2(resources.getString(R.string.MainActivity_Record_not_found));
                }
            } else {
                showMessageDialog2(resources.getString(R.string.MainActivity_Record_not_found));
            }
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
	}

	public void showResumeDialog(String alert_msg, long segment_position) {

        try{
            noticeDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            noticeDialog.setCancelable(false);
            noticeDialog.setContentView(R.layout.alert_custom_dialog);

            TextView text_message = (TextView) noticeDialog.findViewById(R.id.display_);
            text_message.setText(alert_msg);

            Button start_btn = (Button) noticeDialog.findViewById(R.id.start_);
            start_btn.setOnClickListener(new PlayerControlClickListener(this));

            Button resume_btn = (Button) noticeDialog.findViewById(R.id.resume_);

            if (segment_position != 0) {
                resume_btn.setVisibility(View.VISIBLE);
            }

            resume_btn.setOnClickListener(new AudioPlayClickListener(this, segment_position));

            Button cancel_btn = (Button) noticeDialog.findViewById(R.id.cancel_);
            cancel_btn.setOnClickListener(new StopTimersClickListener(this));

            noticeDialog.show();
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
	}

	public void showTagHistory() {

        try{
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(baseContext, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.activites_list_history, null);
            dialogBuilder.setView(dialogView);
            final ListView listView = (ListView) dialogView.findViewById(R.id.allocated_bookinglist);
            courseId = prefs.getLong(ItemGroup.prefKey(""), 0);
            long chapterId = prefs.getLong(MediaRecord.altKey(""), 0);
            segments = repository.loadSegments(courseId, chapterId);

            if (segments.length != 0) {

                ArrayList<HashMap<String, String>> tags = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < segments.length; i++) {
                    HashMap<String, String> item = new HashMap<String, String>();
                    String id = segments[i].getLabel();
                    String cat_ = segments[i].getUserAgent();
                    String specs_ = segments[i].getPathPrefix();
                    String address_ = segments[i].getFilename();
                    String tag_ = segments[i].getTempName();
                    long duration_ = segments[i].getEndOffset();

                    item.put(ItemGroup.prefKey(""), cat_);
                    item.put(MediaRecord.altKey(""), id);
                    item.put(ItemGroup.prefKey(""), specs_);
                    item.put(MediaRecord.altKey(""), address_);
                    item.put(ItemGroup.prefKey(""), tag_);
                    item.put(MediaRecord.altKey(""), duration_ + "");

                    tags.add(item);

                }

                listView.setAdapter(new TagListAdapter(this, tags));
                listView.setOnItemClickListener(new PlaylistItemClickListener(this));

            } else {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_No_Tags),
                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
            }

            dialogBuilder.setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogDismissListener2(this));


            alertDialog = dialogBuilder.show();
        }catch (Exception ignored){
            ignored.printStackTrace();
        }

	}


}
