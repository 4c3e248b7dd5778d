package com.drabevan.sarda.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;
import com.drabevan.sarda.Activities.VaultHttpServer;
import com.drabevan.sarda.Models.ContentBlock;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.ModuleItem;
import com.drabevan.sarda.Models.ModulePage;
import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.Models.RioLiveSettings;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.Models.StringDecoder;
import com.drabevan.sarda.Models.TextDecoder;
import com.drabevan.sarda.Models.WatchProgress;
import com.drabevan.sarda.R;
import com.drabevan.sarda.data.DownloadDatabase;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;

public class ContentAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {
    public static ArrayList<HashMap<String, String>> rows;
    public static String downloadDir;
    public static boolean isOpening;
    public static final String EMPTY_TEXT = "";
    public static String openedFilePath;
    public static int initialPage = 1;
    TextView titleView;
    RatingBar ratingBar;
    TextView subtitleView;
    int attemptedCount;
    TextView sizeView;
    Dialog renameDialog;
    int selectedPosition;
    JSONArray jsonFailed;
    Resources resources;
    Cbvault vault;
    ArrayList<HashMap<String, String>> filteredRecords;
    TextView statusView;
    TextView countView;
    public Locale locale;
    JSONArray jsonCompleted;
    ModulePage[] pageArray;
    TextView attemptedNoView;
    public CBFSStorageStream storageStream;
    CBFSStorageStream cacheStream;
    TextView attemptedMcqView;
    Dialog castDialog;
    File downloadDir2;
    SharedPreferences preferences;
    WatchProgress[] progressEntries;
    ListView listView;
    DownloadEntry[] downloadEntries;
    RatingDao[] ratingDaos;
    ListView sectionList;
    JSONArray jsonRatings;
    Dialog deleteDialog;
    long size;
    EditText commentInput;
    public ModuleItem[] moduleItems;
    ProgressDialog progressDialog;
    String selectedName;
    StatsSummary[] summaries;
    ProgressDialog loadingDialog;
    JSONArray jsonContents;
    Dialog ratingDialog;
    ProgressDialog uploadDialog;
    TextView durationView;
    int positionCounter;
    ArrayList<HashMap<String, String>> allRecords;
    TextView progressView;
    DownloadEntry[] savedEntries;
    TextView percentView;
    TextView messageView;
    int totalCount;
    TextView headerView;
    JSONArray jsonSettings;
    public VaultHttpServer server;
    String alternateLink;
    ContentBlock[] blocks;
    TextView footerView;
    TextView labelView;
    TextView valueView;
    TextView dateView;
    String languageCode;
    TextView nameView;
    TextView typeView;
    Dialog detailsDialog;
    TextView infoView;
    Dialog confirmDialog;
    RioLiveSettings[] settings;
    JSONArray jsonItems;
    SharedPreferences.Editor editor;
    String moduleId = null;
    String courseId = null;
    String userId = null;
    public String token = null;
    String subjectId = null;
    String chapterId = null;
    String link = null;
    String fileName = null;
    String fileUrl = null;
    String message = null;
    String selectedType = null;
    Activity activity;
    List<DownloadEntry> items;
    RecyclerView recyclerView;
    public Context context;

    @Override
    public void onBindViewHolder(DownloadItemViewHolder holder, int position) {
        try {
            editor = activity.getSharedPreferences("", 0).edit();
            if ((languageCode = (preferences = activity.getSharedPreferences("", 0))
                    .getString(StringDecoder.decode(""), null))
                    == null) {
                languageCode = "";
                applyLocale("");
            }
            applyLocale(languageCode);
            resources = (context = localizedContext(context, languageCode)).getResources();
            downloadDir = (downloadDir2 = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).toString();
            DownloadEntry item = items.get(position);
            holder.title.setText(items.get(position).getTitle());
            long entryId = items.get(position).getId();
            long prefValue1 = preferences.getLong(TextDecoder.decode(""), 0L);
            long prefValue2 = preferences.getLong(StringDecoder.decode(""), 0L);
            long prefValue3 = preferences.getLong(TextDecoder.decode(""),
                    0L);
            progressEntries = new DownloadDatabase(activity).getProgress(prefValue2, entryId, prefValue1, prefValue3);
            int duration = items.get(position).getDuration();
            String note = null;
            double watched = 0.0;
            // the last progress entry wins
            for (int index = 0; index < progressEntries.length; index++) {
                note = progressEntries[index].getNote();
                watched = progressEntries[index].getWatchedSeconds();
            }
            if (note != null && !note.isEmpty()) {
                if (!note.matches("")) {
                    if (note.contains(StringDecoder.decode(""))) {
                        note = note.replace(TextDecoder.decode(""),
                                StringDecoder.decode(""));
                    }
                    holder.contentText.setVisibility(8);
                    holder.contentText.setText(new StringBuilder()
                            .insert(0, resources.getString(R.string.Content_Adapter_Content)).append(note)
                            .toString());
                } else {
                    holder.contentText.setVisibility(8);
                }
            } else {
                holder.contentText.setVisibility(8);
            }
            int type = items.get(position).getType();
            if (type == 1) {
                holder.assignmentButton.setVisibility(8);
                if (duration != 0) {
                    int hours = duration / 3600;
                    int remainder = duration - hours * 3600;
                    int minutes = remainder / 60;
                    int seconds = remainder - minutes * 60;
                    String durationText;
                    if (hours != 0) {
                        if (hours >= 0 && hours <= 9) {
                            if (minutes >= 0 && minutes <= 9) {
                                durationText = new StringBuilder().insert(0, TextDecoder.decode(""))
                                        .append(hours).append(StringDecoder.decode(""))
                                        .append(minutes).append(TextDecoder.decode(""))
                                        .append(resources.getString(R.string.NewRioActivity_Hr)).toString();
                            } else {
                                durationText = new StringBuilder().insert(0, StringDecoder.decode(""))
                                        .append(hours).append(TextDecoder.decode("")).append(minutes)
                                        .append(StringDecoder.decode(""))
                                        .append(resources.getString(R.string.NewRioActivity_Hr)).toString();
                            }
                        } else {
                            durationText = minutes >= 0 && minutes <= 9
                                    ? hours + TextDecoder.decode("") + minutes
                                    + StringDecoder.decode("")
                                    + resources.getString(R.string.NewRioActivity_Hr)
                                    : hours + TextDecoder.decode("") + minutes
                                    + StringDecoder.decode("")
                                    + resources.getString(R.string.NewRioActivity_Hr);
                        }
                    } else {
                        durationText = minutes != 0
                                ? minutes >= 0 && minutes <= 9
                                ? seconds >= 0 && seconds <= 9
                                ? new StringBuilder().insert(0, TextDecoder.decode(""))
                                .append(minutes).append(StringDecoder.decode("")).append(seconds)
                                .append(TextDecoder.decode(""))
                                .append(resources.getString(R.string.NewRioActivity_Min)).toString()
                                : new StringBuilder().insert(0, StringDecoder.decode(""))
                                .append(minutes).append(TextDecoder.decode("")).append(seconds)
                                .append(StringDecoder.decode(""))
                                .append(resources.getString(R.string.NewRioActivity_Min)).toString()
                                : seconds >= 0 && seconds <= 9
                                ? minutes + TextDecoder.decode("") + seconds
                                + StringDecoder.decode("")
                                + resources.getString(R.string.NewRioActivity_Min)
                                : minutes + TextDecoder.decode("") + seconds
                                + StringDecoder.decode("")
                                + resources.getString(R.string.NewRioActivity_Min)
                                : seconds >= 0 && seconds <= 9
                                ? new StringBuilder().insert(0, TextDecoder.decode(""))
                                .append(seconds).append(StringDecoder.decode(""))
                                .append(resources.getString(R.string.NewRioActivity_Sec)).toString()
                                : seconds + TextDecoder.decode("")
                                + resources.getString(R.string.NewRioActivity_Sec);
                    }
                    holder.durationText.setText(durationText);
                }
                if (watched != 0.0) {
                    long round = Math.round(watched / duration * 100.0);
                    holder.progressBar.setVisibility(8);
                    if (round >= 99L) {
                        holder.title.setTextColor(ContextCompat.getColor(activity, R.color.color_login_buttons));
                        holder.progressBar.setProgress(100);
                        holder.progressText.setVisibility(8);
                        holder.progressText.setText(StringDecoder.decode(""));
                        holder.completedMark.setVisibility(8);
                        holder.typeIcon.setImageResource(R.drawable.video_icon_blue);
                    } else {
                        holder.progressBar.setProgress(round);
                        holder.progressText.setVisibility(8);
                        holder.progressText.setText(TextDecoder.decode(""));
                        holder.typeIcon.setImageResource(R.drawable.video_icon);
                    }
                } else {
                    holder.progressText.setVisibility(8);
                    holder.progressText.setText(StringDecoder.decode(""));
                    holder.typeIcon.setImageResource(R.drawable.video_icon);
                }
            }
            if (type == 2) {
                holder.assignmentButton.setVisibility(8);
                if (duration != 0) {
                    int hours = duration / 3600;
                    int remainder = duration - hours * 3600;
                    int minutes = remainder / 60;
                    int seconds = remainder - minutes * 60;
                    String durationText = hours != 0
                            ? hours >= 0 && hours <= 9
                            ? minutes >= 0 && minutes <= 9
                            ? new StringBuilder().insert(0, TextDecoder.decode("")).append(hours)
                            .append(StringDecoder.decode("")).append(minutes)
                            .append(TextDecoder.decode(""))
                            .append(resources.getString(R.string.NewRioActivity_Hr)).toString()
                            : new StringBuilder().insert(0, StringDecoder.decode(""))
                            .append(hours).append(TextDecoder.decode("")).append(minutes)
                            .append(StringDecoder.decode(""))
                            .append(resources.getString(R.string.NewRioActivity_Hr)).toString()
                            : minutes >= 0 && minutes <= 9
                            ? hours + TextDecoder.decode("") + minutes
                            + StringDecoder.decode("")
                            + resources.getString(R.string.NewRioActivity_Hr)
                            : hours + TextDecoder.decode("") + minutes
                            + StringDecoder.decode("")
                            + resources.getString(R.string.NewRioActivity_Hr)
                            : minutes != 0
                            ? minutes >= 0 && minutes <= 9
                            ? seconds >= 0 && seconds <= 9
                            ? new StringBuilder().insert(0, TextDecoder.decode("")).append(minutes)
                            .append(StringDecoder.decode("")).append(seconds)
                            .append(TextDecoder.decode(""))
                            .append(resources.getString(R.string.NewRioActivity_Min)).toString()
                            : new StringBuilder().insert(0, StringDecoder.decode(""))
                            .append(minutes).append(TextDecoder.decode("")).append(seconds)
                            .append(StringDecoder.decode(""))
                            .append(resources.getString(R.string.NewRioActivity_Min)).toString()
                            : seconds >= 0 && seconds <= 9
                            ? minutes + TextDecoder.decode("") + seconds
                            + StringDecoder.decode("")
                            + resources.getString(R.string.NewRioActivity_Min)
                            : minutes + TextDecoder.decode("") + seconds
                            + StringDecoder.decode("")
                            + resources.getString(R.string.NewRioActivity_Min)
                            : seconds >= 0 && seconds <= 9
                            ? new StringBuilder().insert(0, TextDecoder.decode("")).append(seconds)
                            .append(StringDecoder.decode(""))
                            .append(resources.getString(R.string.NewRioActivity_Sec)).toString()
                            : seconds + TextDecoder.decode("")
                            + resources.getString(R.string.NewRioActivity_Sec);
                    holder.durationText.setText(durationText);
                }
                if (watched != 0.0) {
                    long round = Math.round(watched / duration * 100.0);
                    holder.progressBar.setVisibility(8);
                    if (round >= 99L) {
                        holder.typeIcon.setImageResource(R.drawable.baseline_audio_file_24_blue);
                        holder.title.setTextColor(ContextCompat.getColor(activity, R.color.color_login_buttons));
                        holder.progressBar.setProgress(100);
                        holder.progressText.setVisibility(8);
                        holder.progressText.setText(StringDecoder.decode(""));
                        holder.completedMark.setVisibility(8);
                    } else {
                        holder.typeIcon.setImageResource(R.drawable.baseline_audio_file_24);
                        holder.progressBar.setProgress(round);
                        holder.progressText.setVisibility(8);
                        holder.progressText.setText(TextDecoder.decode(""));
                    }
                } else {
                    holder.typeIcon.setImageResource(R.drawable.baseline_audio_file_24);
                    holder.progressText.setVisibility(8);
                    holder.progressText.setText(StringDecoder.decode(""));
                }
            }
            if (type == 3) {
                holder.assignmentButton.setVisibility(8);
            }
            if (type == 4) {
                holder.assignmentButton.setVisibility(8);
                if (note != null && !note.isEmpty()) {
                    holder.completedMark.setVisibility(8);
                    holder.typeIcon.setImageResource(R.drawable.baseline_picture_as_pdf_24_blue);
                }
                holder.typeIcon.setImageResource(R.drawable.baseline_picture_as_pdf_24);
            }
            if (type == 5) {
                holder.assignmentButton.setVisibility(8);
            }
            if (type == 6) {
                holder.assignmentButton.setVisibility(8);
            }
            if (type == 10) {
                holder.assignmentButton.setVisibility(0);
                holder.typeIcon.setImageResource(R.drawable.baseline_assignment_24);
            }
            if (type == 11) {
                holder.assignmentButton.setVisibility(8);
            } else {
                holder.assignmentButton.setVisibility(8);
            }
            String itemLink = items.get(position).getLink();
            link = itemLink;
            if (itemLink != null && !itemLink.isEmpty()) {
                if (type == 1) {
                    holder.linkButton.setVisibility(8);
                } else {
                    holder.linkButton.setVisibility(8);
                }
            } else {
                String itemAlternateLink = items.get(position).getAlternateLink();
                alternateLink = itemAlternateLink;
                if (itemAlternateLink != null && !itemAlternateLink.isEmpty()) {
                    if (type == 1) {
                        holder.linkButton.setVisibility(8);
                    } else {
                        holder.linkButton.setVisibility(8);
                    }
                } else {
                    holder.linkButton.setVisibility(8);
                }
            }
            String title = items.get(position).getTitle();
            String entryFileName = items.get(position).getFileName();
            if (title != null && !title.isEmpty() && title.contains(TextDecoder.decode(""))) {
                title.replaceAll(StringDecoder.decode(""),
                        TextDecoder.decode(""));
            }
            String localName = new StringBuilder().insert(0, StringDecoder.decode("")).append(entryFileName)
                    .append(TextDecoder.decode("")).toString();
            String localPath = downloadDir2 + StringDecoder.decode("") + localName;
            File file = new File(localPath);
            if (file.exists()) {
                long expectedSize = items.get(position).getFileSize();
                // a file within 10 bytes of the expected size counts as fully downloaded
                if (Math.abs(file.length() - expectedSize) <= 10L) {
                    holder.pendingView.setVisibility(8);
                    long id = items.get(position).getId();
                    DownloadDatabase database = new DownloadDatabase(activity);
                    DownloadEntry record = new DownloadEntry();
                    record.setId(id);
                    record.setFileSize(expectedSize);
                    record.setDownloadStatus(2);
                    record.setDownloaded(1);
                    record.setFileName(entryFileName);
                    record.setFilePath(file.toString());
                    database.saveDownload(record);
                    item.setDownloadStatus(2);
                    holder.openButton.setVisibility(0);
                } else {
                    long id = items.get(position).getId();
                    DownloadDatabase database = new DownloadDatabase(activity);
                    DownloadEntry record = new DownloadEntry();
                    record.setId(id);
                    record.setDownloadStatus(0);
                    record.setFilePath(null);
                    record.setFileSize(0L);
                    record.setDownloaded(0);
                    record.setFileName(entryFileName);
                    database.resetDownload(record);
                    item.setDownloadStatus(0);
                    if (type == 11) {
                        holder.downloadButton.setVisibility(8);
                    } else {
                        holder.downloadButton.setVisibility(0);
                    }
                    holder.openButton.setVisibility(8);
                }
            } else {
                String url = items.get(position).getUrl();
                if (url != null && !url.isEmpty()) {
                    if (!url.contains(TextDecoder.decode(""))
                            && !url.contains(StringDecoder.decode(""))) {
                        holder.downloadButton.setVisibility(8);
                        holder.downloadOptionButton.setVisibility(8);
                        holder.dividerView.setVisibility(8);
                        holder.statusLayout.setVisibility(8);
                    } else if (type == 11) {
                        holder.downloadButton.setVisibility(8);
                    } else {
                        holder.downloadButton.setVisibility(0);
                    }
                } else {
                    holder.downloadButton.setVisibility(8);
                    holder.downloadOptionButton.setVisibility(8);
                    holder.dividerView.setVisibility(8);
                    holder.statusLayout.setVisibility(8);
                }
            }
            holder.infoButton.setOnClickListener(new InfoClickListener(this, holder, item));
            holder.downloadButton.setOnClickListener(new DownloadClickListener(this, position, holder, item));
            holder.downloadOptionButton.setOnClickListener(new DownloadOptionClickListener(this, position, holder, item));
            holder.itemView.setOnClickListener(new ItemClickListener(this, item, holder, position));
            holder.openButton.setOnClickListener(new OpenClickListener(this, position, holder, item));
            holder.linkButton.setOnClickListener(new LinkClickListener(this));
            holder.assignmentButton.setOnClickListener(new AssignmentClickListener(this, position));
            holder.menuButton.setOnClickListener(new MenuClickListener(this, position));
            bindDownloadState(holder, item, position);
            updateItemViews(holder, item);
            holder.itemView.setTag(item);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public DownloadItemViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View view = LayoutInflater.from(group.getContext())
                .inflate(R.layout.module_download_list_vrow_new, group, false);
        return new DownloadItemViewHolder(view);
    }

    public ContentAdapter(Activity activity, List<DownloadEntry> list, RecyclerView view) {
        this.activity = activity;
        items = list;
        recyclerView = view;
        context = activity;
    }
}
