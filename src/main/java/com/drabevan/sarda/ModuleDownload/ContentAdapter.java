package com.drabevan.sarda.ModuleDownload;

import com.drabevan.sarda.Activities.NewRioActivity;
import com.drabevan.sarda.Activities.NewRioActivity_Audio;
import com.drabevan.sarda.VOD.LiveVideoPlayerActivity;
import com.drabevan.sarda.VOD.AntMediaLiveVideoPlayerActivity;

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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.Toast;
import com.drabevan.sarda.Models.ContentItem;
import com.drabevan.sarda.Models.UrlDelimiter;
import com.drabevan.sarda.Models.UrlSplitter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.StatFs;
import android.provider.Settings;
import android.view.Display;
import com.drabevan.sarda.Activities.DisplayHTMLContent;
import com.drabevan.sarda.Activities.DisplayImage;
import com.drabevan.sarda.Activities.DisplayPDF;
import com.drabevan.sarda.Activities.DisplayTextDocuments;
import com.drabevan.sarda.Activities.PlayYoutubeContents;
import com.drabevan.sarda.Models.ConnectionConfig;
import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.Models.ValidityPeriod;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.jsoup.Jsoup;
import android.os.Build;
import android.text.Html;
import android.widget.LinearLayout;
import com.drabevan.sarda.Models.ExamSection;
import com.drabevan.sarda.Models.ReportRecord;
import com.drabevan.sarda.adapters.ExamReportAdapter;
import android.view.Window;
import cbfsstorage.CBFSStorageException;
import com.drabevan.sarda.Models.CodeBook;
import com.drabevan.sarda.Models.CodeTable;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.media.AesCrypto;
import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import org.json.JSONObject;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import android.content.pm.PackageManager;
import android.util.Log;
import androidx.core.app.ActivityCompat;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.HttpMethod;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.adapters.HistoryAdapter;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.drabevan.sarda.Activities.HttpRequestHelper;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;
import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.utils.Utils;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Random;
import javax.crypto.SecretKey;
import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;
import java.io.IOException;
import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.adapters.TheoryExamsDisplayAdapter;
import android.content.res.Configuration;
import retrofit2.Call;

public class ContentAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {
    public static ArrayList<HashMap<String, String>> rows;
    public static String downloadDir;
    //when set, the local server is not started
    public static boolean isOpening = false;
    int licenseType;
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
    // File structures
    Cbvault vault;
    ArrayList<HashMap<String, String>> filteredRecords;
    TextView statusView;
    TextView countView;
    public Locale locale;
    JSONArray jsonCompleted;
    ReportRecord[] pageArray;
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
    // Rating-related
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
    List<DownloadEntry> contentItems;
    Dialog alertDialog;
    TextView descriptionView;
    public static ArrayList<HashMap<String, String>> savedItems;
    ProgressDialog progressDialog2;
    String currentUrl = null;
    String resolvedUrl = null;
    String fallbackName;
    String cachedUrl = null;
    ContentItem[] contentItems2;
    public static ArrayList<HashMap<String, String>> historyList;
    JSONArray contentJson;
    SharedPreferences prefs;
    // UI state
    int downloadState;
    int lastStatus;
    JSONArray chapterJson;
    SharedPreferences.Editor prefsEditor;
    String pendingFileName = null;
    String pendingFilePath = null;
    // Core data structures
    List<DownloadEntry> entries;
    Dialog contentDialog;
    public static ArrayList<HashMap<String, String>> records;
    public ExamSection[] examSections;
    Dialog sectionDialog;
    DownloadEntry[] downloadItems;
    public String ratingText = null;
    String ratingComment = null;
    SharedPreferences mPrefs;
    RatingDao[] mRatingDao;
    public static ArrayList<HashMap<String, String>> historyItems;
    String cachedTitle = null;
    String cachedTitle2 = null;
    String cachedFileName = null;
    //hostActivity for run local server
    public VaultHttpServer hostActivity;
    StatsModel[] sectionItems;
    public static ArrayList<HashMap<String, String>> sectionRows;
    RioLiveSettings[] liveSettings;
    JSONArray examJson;
    String lastTitle;
    String authToken = null;
    public static ArrayList<HashMap<String, String>> itemMaps;
    TextView lengthView;
    TextView extraView;
    String instructionsHtml = null;
    JSONArray jsonList;
    TextView theoryExamNameView;
    TextView theoryTotalMarksView;
    TextView theoryInstructionsView;
    DownloadEntry[] examModels;
    PrefKeys[] attemptRecords;
    String cachedMimeType = null;
    ArrayList<HashMap<String, String>> myArrList;
    TextView progressLabelView;
    TextView moreView;
    Resources r;
    TextView instructionsView;
    TextView negativeMarkingView;
    TextView endDateView;
    public static ArrayList<HashMap<String, String>> resultList;
    TextView textView;
    int currentIndex;
    EditText inputText;
    int currentCount;


    @Override
    public void onBindViewHolder(DownloadItemViewHolder holder, int position) {
        try {
            editor = activity.getSharedPreferences("", Context.MODE_PRIVATE).edit();
            prefsEditor = editor;
            if ((languageCode = (preferences = activity.getSharedPreferences("", Context.MODE_PRIVATE))
                    .getString(StringDecoder.decode(""), null))
                    == null) {
                languageCode = "";
                setAppLocale("");
            }
            setAppLocale(languageCode);
            prefs = mPrefs = preferences;
            resources = (context = applyLanguage(context, languageCode)).getResources();
            downloadDir = (downloadDir2 = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).toString();
            DownloadEntry item = items.get(position);
            holder.title.setText(items.get(position).getTitle());
            long entryId = items.get(position).getId();
            long prefValue1 = preferences.getLong(TextDecoder.decode(""), 0L);
            long prefValue2 = preferences.getLong(StringDecoder.decode(""), 0L);
            long prefValue3 = preferences.getLong(TextDecoder.decode(""),
                    0L);
            progressEntries = new DownloadDatabase(activity).getProgress(prefValue2, entryId, prefValue1, prefValue3);
            int duration = (int) items.get(position).getDuration();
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
                    holder.contentText.setVisibility(View.GONE);
                    holder.contentText.setText(new StringBuilder()
                            .insert(0, resources.getString(R.string.Content_Adapter_Content)).append(note)
                            .toString());
                } else {
                    holder.contentText.setVisibility(View.GONE);
                }
            } else {
                holder.contentText.setVisibility(View.GONE);
            }
            int type = items.get(position).getType();
            if (type == 1) {
                holder.assignmentButton.setVisibility(View.GONE);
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
                    holder.progressBar.setVisibility(View.GONE);
                    if (round >= 99L) {
                        holder.title.setTextColor(ContextCompat.getColor(activity, R.color.color_login_buttons));
                        holder.progressBar.setProgress(100);
                        holder.progressText.setVisibility(View.GONE);
                        holder.progressText.setText(StringDecoder.decode(""));
                        holder.completedMark.setVisibility(View.GONE);
                        holder.typeIcon.setImageResource(R.drawable.video_icon_blue);
                    } else {
                        holder.progressBar.setProgress(round);
                        holder.progressText.setVisibility(View.GONE);
                        holder.progressText.setText(TextDecoder.decode(""));
                        holder.typeIcon.setImageResource(R.drawable.video_icon);
                    }
                } else {
                    holder.progressText.setVisibility(View.GONE);
                    holder.progressText.setText(StringDecoder.decode(""));
                    holder.typeIcon.setImageResource(R.drawable.video_icon);
                }
            }
            if (type == 2) {
                holder.assignmentButton.setVisibility(View.GONE);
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
                    holder.progressBar.setVisibility(View.GONE);
                    if (round >= 99L) {
                        holder.typeIcon.setImageResource(R.drawable.baseline_audio_file_24_blue);
                        holder.title.setTextColor(ContextCompat.getColor(activity, R.color.color_login_buttons));
                        holder.progressBar.setProgress(100);
                        holder.progressText.setVisibility(View.GONE);
                        holder.progressText.setText(StringDecoder.decode(""));
                        holder.completedMark.setVisibility(View.GONE);
                    } else {
                        holder.typeIcon.setImageResource(R.drawable.baseline_audio_file_24);
                        holder.progressBar.setProgress(round);
                        holder.progressText.setVisibility(View.GONE);
                        holder.progressText.setText(TextDecoder.decode(""));
                    }
                } else {
                    holder.typeIcon.setImageResource(R.drawable.baseline_audio_file_24);
                    holder.progressText.setVisibility(View.GONE);
                    holder.progressText.setText(StringDecoder.decode(""));
                }
            }
            if (type == 3) {
                holder.assignmentButton.setVisibility(View.GONE);
            }
            if (type == 4) {
                holder.assignmentButton.setVisibility(View.GONE);
                if (note != null && !note.isEmpty()) {
                    holder.completedMark.setVisibility(View.GONE);
                    holder.typeIcon.setImageResource(R.drawable.baseline_picture_as_pdf_24_blue);
                }
                holder.typeIcon.setImageResource(R.drawable.baseline_picture_as_pdf_24);
            }
            if (type == 5) {
                holder.assignmentButton.setVisibility(View.GONE);
            }
            if (type == 6) {
                holder.assignmentButton.setVisibility(View.GONE);
            }
            if (type == 10) {
                holder.assignmentButton.setVisibility(View.VISIBLE);
                holder.typeIcon.setImageResource(R.drawable.baseline_assignment_24);
            }
            if (type == 11) {
                holder.assignmentButton.setVisibility(View.GONE);
            } else if (type != 10) {
                holder.assignmentButton.setVisibility(View.GONE);
            }
            String itemLink = items.get(position).getLink();
            link = itemLink;
            if (itemLink != null && !itemLink.isEmpty()) {
                if (type == 1) {
                    holder.linkButton.setVisibility(View.GONE);
                } else {
                    holder.linkButton.setVisibility(View.GONE);
                }
            } else {
                String itemAlternateLink = items.get(position).getAlternateLink();
                alternateLink = itemAlternateLink;
                if (itemAlternateLink != null && !itemAlternateLink.isEmpty()) {
                    if (type == 1) {
                        holder.linkButton.setVisibility(View.GONE);
                    } else {
                        holder.linkButton.setVisibility(View.GONE);
                    }
                } else {
                    holder.linkButton.setVisibility(View.GONE);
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
                    holder.pendingView.setVisibility(View.GONE);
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
                    holder.openButton.setVisibility(View.VISIBLE);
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
                        holder.downloadButton.setVisibility(View.GONE);
                    } else {
                        holder.downloadButton.setVisibility(View.VISIBLE);
                    }
                    holder.openButton.setVisibility(View.GONE);
                }
            } else {
                String url = items.get(position).getUrl();
                if (url != null && !url.isEmpty()) {
                    if (!url.contains(TextDecoder.decode(""))
                            && !url.contains(StringDecoder.decode(""))) {
                        holder.downloadButton.setVisibility(View.GONE);
                        holder.downloadOptionButton.setVisibility(View.GONE);
                        holder.dividerView.setVisibility(View.GONE);
                        holder.statusLayout.setVisibility(View.GONE);
                    } else if (type == 11) {
                        holder.downloadButton.setVisibility(View.GONE);
                    } else {
                        holder.downloadButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.downloadButton.setVisibility(View.GONE);
                    holder.downloadOptionButton.setVisibility(View.GONE);
                    holder.dividerView.setVisibility(View.GONE);
                    holder.statusLayout.setVisibility(View.GONE);
                }
            }
            holder.infoButton.setOnClickListener(new DeveloperOptionsClickListener(this, holder, item));
            holder.downloadButton.setOnClickListener(new ContentDownloadClickListener(this, position, holder, item));
            holder.downloadOptionButton.setOnClickListener(new DeleteConfirmClickListener(this, position, holder, item));
            holder.itemView.setOnClickListener(new DeveloperOptionCheckClickListener(this, item, holder, position));
            holder.openButton.setOnClickListener(new ContentClickListener(this, position, holder, item));
            holder.linkButton.setOnClickListener(new FallbackIntentClickListener(this));
            holder.assignmentButton.setOnClickListener(new SaveSettingsClickListener(this, position));
            holder.menuButton.setOnClickListener(new DownloadItemClickListener(this, position));
            bindDownloadListener(holder, item, position);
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
        contentItems = list;
        entries = list;
        recyclerView = view;
        context = activity;
    }




    public void showAutoDateTimeDialog(final String messageText) {
        try {
            alertDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.auto_date_time_setting_dialog);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView textViewHeader = alertDialog.findViewById(R.id.text_msg);
            textViewHeader.setText(messageText);
            Button Ok = alertDialog.findViewById(R.id.cancel_btn);
            Button Yes = alertDialog.findViewById(R.id.yes_btn);
            Ok.setOnClickListener(new CancelDialogClickListener(this));
            Yes.setOnClickListener(new FallbackIntentClickListener(this));

            alertDialog.show();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }


    public void showDeveloperOptionDialog(final String messageText) {
        try {
            final Dialog dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_developer_option);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView textViewHeader = dialog.findViewById(R.id.text_msg);
            textViewHeader.setText(messageText);
            Button Ok = dialog.findViewById(R.id.cancel_btn);
            Button Yes = dialog.findViewById(R.id.yes_btn);
            Ok.setOnClickListener(new DismissDialogClickListener(this, dialog));
            Yes.setOnClickListener(new SettingsClickListener(this, dialog));

            dialog.show();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public void resolveUrl() {
        try {
            cachedUrl = currentUrl;
            if (currentUrl.contains(UrlDelimiter.getDelimiter(""))) {
                String[] parts = currentUrl.split(UrlSplitter.getSplitPattern(""));
                String realFileName = parts[0];
                currentUrl = parts[1];
                resolvedUrl = createPresignedUrl(currentUrl);
                if (resolvedUrl != null) {
                    fetchRemoteData(resolvedUrl);
                } else {
                    Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Url_Not_Generated), Toast.LENGTH_LONG).show();
                }
            } else {
                fetchRemoteData(cachedUrl);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }


    // Items of type 1 that have a URL or a fallback URL are downloaded; all others are opened.
    public void processItemClick(final DownloadEntry item, final DownloadItemViewHolder holder, final int position) {
        try {
            int mode = contentItems.get(position).getType();
            currentUrl = contentItems.get(position).getUrl();
            if (currentUrl == null || currentUrl.isEmpty()) {
                fallbackName = contentItems.get(position).getAlternateLink();
                if (fallbackName == null || fallbackName.isEmpty()) {
                    openContent(item, holder, position);
                } else {
                    if (mode == 1) {
                        handleDownload(item, holder, position);
                    } else {
                        openContent(item, holder, position);
                    }
                }
            } else {
                if (mode == 1) {
                    handleDownload(item, holder, position);
                } else {
                    openContent(item, holder, position);
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return contentItems.size();
    }


    public void openContent(final DownloadEntry entry, final DownloadItemViewHolder holder, final int position) {
        try {
            DatabaseHelper mDbHelper = new DatabaseHelper(activity);
            long user = prefs.getLong(ItemGroup.text(""), 0);
            long channel = prefs.getLong(ConnectionConfig.label(""), 0);
            long device = prefs.getLong(ItemGroup.text(""), 0);
            if (mDbHelper.queryDisplayRestriction(user, channel, device) == 0) {
                Display[] displays = ((DisplayManager) activity.getApplicationContext()
                        .getSystemService(ConnectionConfig.label(""))).getDisplays();
                if (displays.length == 0) {
                    return;
                }
                if (displays.length > 1) {
                    showScreenCastDialog();
                    return;
                }
                Display display = displays[0];
                if (display.getDisplayId() != 0 || !display.toString().contains(ItemGroup.text(""))) {
                    showScreenCastDialog();
                    return;
                }

                // The device must be the one registered for this account
                String registeredDevice = prefs.getString(ConnectionConfig.label(""), null);
                if (registeredDevice == null || registeredDevice.matches(ItemGroup.text(""))) {
                    registeredDevice = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(),
                            ConnectionConfig.label(""));
                }
                String boundDevice = mDbHelper.queryStringColumn(user, channel, device);
                if (!registeredDevice.matches(boundDevice)) {
                    if (boundDevice != null && !boundDevice.isEmpty()) {
                        String deviceLabel = mDbHelper.queryDeviceLabel(user, channel, device);
                        showMessage(resources.getString(R.string.Content_Adapter_DeRegister) + deviceLabel
                                + resources.getString(R.string.Content_Adapter_Register));
                        return;
                    }
                    showMessage(resources.getString(R.string.Content_Adapter_Detail_Page));
                    return;
                }

                long contentId = entries.get(position).getContentId();
                String contentUrl = entries.get(position).getContentUrl();
                String title = entries.get(position).getTitle();
                long fileSize = entries.get(position).getFileSize();
                String description = entries.get(position).getDescription();
                String subtitle = entries.get(position).getSubtitle();
                String category = entries.get(position).getCategory();
                String validFrom = entries.get(position).getValidFrom();
                String validTo = entries.get(position).getValidTo();
                String accessKey = entries.get(position).getAccessKey();
                String fileId = entries.get(position).getFileId();
                prefsEditor.putLong(ItemGroup.text(""), contentId);
                prefsEditor.putString(ConnectionConfig.label(""), fileId);
                prefsEditor.apply();
                String chapterName = entries.get(position).getChapterName();
                String subjectName = entries.get(position).getSubjectName();
                String startTime = entries.get(position).getStartTime();
                String endTime = entries.get(position).getEndTime();
                int contentType = entries.get(position).getContentType();
                int chapterId = entries.get(position).getChapterId();
                long subjectId = entries.get(position).getSubjectId();
                int orderIndex = entries.get(position).getOrderIndex();
                int partNumber = entries.get(position).getPartNumber();
                int level = entries.get(position).getLevel();
                int pageCount = entries.get(position).getPageCount();
                int accessMode = entries.get(position).getAccessMode();
                int categoryId = entries.get(position).getCategoryId();
                int viewLimit = entries.get(position).getViewLimit();
                int chapterIndex = entries.get(position).getChapterIndex();
                long packageId = entries.get(position).getPackageId();
                int downloadStatus = entries.get(position).getDownloadStatus();
                String accessCode = entries.get(position).getAccessKey();
                prefsEditor.putLong(ItemGroup.text(""), packageId);
                prefsEditor.putInt(ConnectionConfig.label(""), chapterIndex);
                prefsEditor.putInt(ItemGroup.text(""), viewLimit);
                prefsEditor.putString(ConnectionConfig.label(""), accessKey);
                prefsEditor.apply();

                // Not enough free space for the file
                File externalDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                StatFs stat = new StatFs(externalDir.getPath());
                long freeBytes = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                if (fileSize != 0 && fileSize >= freeBytes) {
                    FancyToast.makeText(activity.getApplicationContext(),
                            resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG,
                            FancyToast.WARNING, true).show();
                    return;
                }
                long savedContentId = prefs.getLong(ItemGroup.text(""), 0);
                long expectedSize;
                try {
                    expectedSize = mDbHelper.getExpectedFileSize(entries.get(position).getId(), savedContentId);
                } catch (Exception e) {
                    e.printStackTrace();
                    expectedSize = 0;
                }
                if (contentType == 0) {
                    FancyToast.makeText(activity.getApplicationContext(),
                            resources.getString(R.string.Content_Adapter_Econtent), Toast.LENGTH_LONG,
                            FancyToast.DEFAULT, true).show();
                    return;
                }
                if (title != null && !title.isEmpty() && title.contains(ConnectionConfig.label(""))) {
                    title = title.replaceAll(ItemGroup.text(""), ConnectionConfig.label(""));
                }
                prefsEditor.putInt(ItemGroup.text(""), accessMode);
                prefsEditor.putInt(ConnectionConfig.label(""), categoryId);
                prefsEditor.putString(ItemGroup.text(""), subtitle);
                prefsEditor.putString(ConnectionConfig.label(""), category);
                prefsEditor.putString(ItemGroup.text(""), description);
                prefsEditor.putInt(ConnectionConfig.label(""), pageCount);
                prefsEditor.putInt(ItemGroup.text(""), orderIndex);
                prefsEditor.putInt(ConnectionConfig.label(""), partNumber);
                prefsEditor.putLong(ItemGroup.text(""), contentId);
                prefsEditor.putString(ConnectionConfig.label(""), contentUrl);
                prefsEditor.putString(ItemGroup.text(""), title);
                prefsEditor.apply();
                if (fileId != null && !fileId.isEmpty()) {
                    prefsEditor.putLong(ConnectionConfig.label(""), Long.parseLong(fileId));
                    prefsEditor.apply();
                }
                long packagePref = prefs.getLong(ItemGroup.text(""), 0);
                long productPref = prefs.getLong(ConnectionConfig.label(""), 0);
                long accountPref = prefs.getLong(ItemGroup.text(""), 0);
                String accountKey = prefs.getString(ConnectionConfig.label(""), null);
                long coursePref = prefs.getLong(ItemGroup.text(""), 0);

                if (contentType == 1) {
                    // Validity period of the product
                    ValidityPeriod[] periods = mDbHelper.queryValidityPeriods(packagePref, accountKey, productPref,
                            coursePref);
                    String periodStart = null;
                    String periodEnd = null;
                    for (ValidityPeriod period : periods) {
                        periodStart = period.getStart();
                        periodEnd = period.getEnd();
                    }
                    if (periodStart != null && !periodStart.isEmpty()) {
                        String startText = periodStart.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        String endText = periodEnd.replace(ConnectionConfig.label(""), ItemGroup.text(""))
                                + ConnectionConfig.label("");
                        SimpleDateFormat periodFormat = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH);
                        String nowText = periodFormat.format(new Date());
                        Date startDate = periodFormat.parse(startText);
                        Date endDate = periodFormat.parse(endText);
                        Date nowDate = periodFormat.parse(nowText);
                        assert nowDate != null;
                        if (!nowDate.after(startDate) || !nowDate.before(endDate)) {
                            showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    if ((lastStatus = mDbHelper.queryPermissionType(accountPref, accountKey, productPref)) == 2
                            && contentId != mDbHelper.queryPermittedContentId(contentId, coursePref, productPref)) {
                        showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    if (validFrom != null && !validFrom.isEmpty()) {
                        String nowText = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH)
                                .format(new Date());
                        String fromText = validFrom.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        String toText = validTo.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        DateFormat validityFormat = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH);
                        Date fromDate = validityFormat.parse(fromText);
                        Date toDate = validityFormat.parse(toText);
                        Date nowDate = validityFormat.parse(nowText);
                        boolean valid = nowDate != null && isDateInRange(nowDate, fromDate, toDate);
                        if (!valid) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else if (contentUrl == null || contentUrl.isEmpty()) {
                            showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        } else if (!contentUrl.contains(ConnectionConfig.label(""))
                                && !contentUrl.contains(ItemGroup.text(""))) {
                            showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        } else {
                            if (contentUrl.contains(ConnectionConfig.label(""))
                                    && contentUrl.contains(ItemGroup.text(""))) {
                                contentUrl = Jsoup.parse(contentUrl).text();
                            }
                            String fileName = ConnectionConfig.label("") + fileId + ItemGroup.text("");
                            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    + ConnectionConfig.label("") + fileName);
                            prefsEditor.putString(ItemGroup.text(""), title);
                            prefsEditor.putString(ConnectionConfig.label(""), fileName);
                            prefsEditor.apply();
                            if (!file.exists()) {
                                if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            } else {
                                File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String storedName = prefs.getString(ItemGroup.text(""), null);
                                File storedFile = new File(downloadsDir + ConnectionConfig.label("") + storedName);
                                if (storedFile.exists()) {
                                    if (storedFile.length() == expectedSize && expectedSize != 0) {
                                        if (downloadStatus == 2) {
                                            prefsEditor.putInt(ItemGroup.text(""), 1);
                                            prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                            prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                            prefsEditor.apply();
                                            prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                            prefsEditor.apply();
                                            Intent intent = new Intent(activity.getApplicationContext(),
                                                    NewRioActivity.class);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        // Incomplete file: fetch it again
                                        if (storedFile.exists()) {
                                            storedFile.delete();
                                        }
                                        startDownload(holder, entry);
                                    }
                                } else if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            }
                        }
                    } else if (contentUrl == null || contentUrl.isEmpty()) {
                        showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    } else if (!contentUrl.contains(ItemGroup.text(""))
                            && !contentUrl.contains(ConnectionConfig.label(""))) {
                        showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    } else {
                        if (contentUrl.contains(ItemGroup.text("")) && contentUrl.contains(ConnectionConfig.label(""))) {
                            contentUrl = Jsoup.parse(contentUrl).text();
                        }
                        String fileName = ItemGroup.text("") + fileId + ConnectionConfig.label("");
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + ItemGroup.text("") + fileName);
                        prefsEditor.putString(ConnectionConfig.label(""), title);
                        prefsEditor.putString(ItemGroup.text(""), fileName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String storedName = prefs.getString(ConnectionConfig.label(""), null);
                            File storedFile = new File(downloadsDir + ItemGroup.text("") + storedName);
                            if (storedFile.exists()) {
                                if (storedFile.length() == expectedSize && expectedSize != 0) {
                                    if (downloadStatus == 2) {
                                        prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                        prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                        prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(ItemGroup.text(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(),
                                                NewRioActivity.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (storedFile.exists()) {
                                        storedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, entry);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        }
                    }
                } else if (contentType == 2) {
                    ValidityPeriod[] periods = mDbHelper.queryValidityPeriods(packagePref, accountKey, productPref,
                            coursePref);
                    String periodStart = null;
                    String periodEnd = null;
                    for (ValidityPeriod period : periods) {
                        periodStart = period.getStart();
                        periodEnd = period.getEnd();
                    }
                    if (periodStart != null && !periodStart.isEmpty()) {
                        String startText = periodStart.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        String endText = periodEnd.replace(ConnectionConfig.label(""), ItemGroup.text(""))
                                + ConnectionConfig.label("");
                        SimpleDateFormat periodFormat = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH);
                        String nowText = periodFormat.format(new Date());
                        Date startDate = periodFormat.parse(startText);
                        Date endDate = periodFormat.parse(endText);
                        Date nowDate = periodFormat.parse(nowText);
                        assert nowDate != null;
                        if (!nowDate.after(startDate) || !nowDate.before(endDate)) {
                            showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    if ((lastStatus = mDbHelper.queryPermissionType(accountPref, accountKey, productPref)) == 2
                            && contentId != mDbHelper.queryPermittedContentId(contentId, coursePref, productPref)) {
                        showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    if (validFrom != null && !validFrom.isEmpty()) {
                        String nowText = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH)
                                .format(new Date());
                        String fromText = validFrom.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        String toText = validTo.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        DateFormat validityFormat = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH);
                        Date fromDate = validityFormat.parse(fromText);
                        Date toDate = validityFormat.parse(toText);
                        Date nowDate = validityFormat.parse(nowText);
                        boolean valid = nowDate != null && isDateInRange(nowDate, fromDate, toDate);
                        if (!valid) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else if (contentUrl == null || contentUrl.isEmpty()) {
                            showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        } else if (!contentUrl.contains(ConnectionConfig.label(""))
                                && !contentUrl.contains(ItemGroup.text(""))) {
                            showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        } else {
                            if (contentUrl.contains(ConnectionConfig.label(""))
                                    && contentUrl.contains(ItemGroup.text(""))) {
                                contentUrl = Jsoup.parse(contentUrl).text();
                            }
                            String fileName = ConnectionConfig.label("") + fileId + ItemGroup.text("");
                            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    + ConnectionConfig.label("") + fileName);
                            prefsEditor.putString(ItemGroup.text(""), title);
                            prefsEditor.putString(ConnectionConfig.label(""), fileName);
                            prefsEditor.apply();
                            if (!file.exists()) {
                                if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            } else {
                                File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String storedName = prefs.getString(ItemGroup.text(""), null);
                                File storedFile = new File(downloadsDir + ConnectionConfig.label("") + storedName);
                                if (storedFile.exists()) {
                                    if (storedFile.length() == expectedSize && expectedSize != 0) {
                                        if (downloadStatus == 2) {
                                            prefsEditor.putInt(ItemGroup.text(""), 1);
                                            prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                            prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                            prefsEditor.apply();
                                            prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                            prefsEditor.apply();
                                            Intent intent = new Intent(activity.getApplicationContext(),
                                                    NewRioActivity_Audio.class);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        if (storedFile.exists()) {
                                            storedFile.delete();
                                        }
                                        startDownload(holder, entry);
                                    }
                                } else if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            }
                        }
                    } else if (contentUrl == null || contentUrl.isEmpty()) {
                        showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    } else if (!contentUrl.contains(ItemGroup.text(""))
                            && !contentUrl.contains(ConnectionConfig.label(""))) {
                        showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    } else {
                        if (contentUrl.contains(ItemGroup.text("")) && contentUrl.contains(ConnectionConfig.label(""))) {
                            contentUrl = Jsoup.parse(contentUrl).text();
                        }
                        String fileName = ItemGroup.text("") + fileId + ConnectionConfig.label("");
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + ItemGroup.text("") + fileName);
                        prefsEditor.putString(ConnectionConfig.label(""), title);
                        prefsEditor.putString(ItemGroup.text(""), fileName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String storedName = prefs.getString(ConnectionConfig.label(""), null);
                            File storedFile = new File(downloadsDir + ItemGroup.text("") + storedName);
                            if (storedFile.exists()) {
                                if (storedFile.length() == expectedSize && expectedSize != 0) {
                                    if (downloadStatus == 2) {
                                        prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                        prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                        prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(ItemGroup.text(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(),
                                                NewRioActivity_Audio.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (storedFile.exists()) {
                                        storedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, entry);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        }
                    }
                } else if (contentType == 3) {
                    ValidityPeriod[] periods = mDbHelper.queryValidityPeriods(packagePref, accountKey, productPref,
                            coursePref);
                    String periodStart = null;
                    String periodEnd = null;
                    for (ValidityPeriod period : periods) {
                        periodStart = period.getStart();
                        periodEnd = period.getEnd();
                    }
                    if (periodStart != null && !periodStart.isEmpty()) {
                        String startText = periodStart.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        String endText = periodEnd.replace(ConnectionConfig.label(""), ItemGroup.text(""))
                                + ConnectionConfig.label("");
                        SimpleDateFormat periodFormat = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH);
                        String nowText = periodFormat.format(new Date());
                        Date startDate = periodFormat.parse(startText);
                        Date endDate = periodFormat.parse(endText);
                        Date nowDate = periodFormat.parse(nowText);
                        assert nowDate != null;
                        if (!nowDate.after(startDate) || !nowDate.before(endDate)) {
                            showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    if ((lastStatus = mDbHelper.queryPermissionType(accountPref, accountKey, productPref)) == 2
                            && contentId != mDbHelper.queryPermittedContentId(contentId, coursePref, productPref)) {
                        showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    if (validFrom != null && !validFrom.isEmpty()) {
                        String nowText = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH)
                                .format(new Date());
                        String fromText = validFrom.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        String toText = validTo.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        DateFormat validityFormat = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH);
                        Date fromDate = validityFormat.parse(fromText);
                        Date toDate = validityFormat.parse(toText);
                        Date nowDate = validityFormat.parse(nowText);
                        boolean valid = nowDate != null && isDateInRange(nowDate, fromDate, toDate);
                        if (!valid) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            // Number of allowed views
                            long viewUser = prefs.getLong(ConnectionConfig.label(""), 0);
                            long viewCourse = prefs.getLong(ItemGroup.text(""), 0);
                            long viewSubject = prefs.getLong(ConnectionConfig.label(""), 0);
                            String viewDevice = prefs.getString(ItemGroup.text(""), null);
                            long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                    viewDevice);
                            long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                                Toast.makeText(activity.getApplicationContext(),
                                        resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG)
                                        .show();
                                return;
                            }
                            if (contentUrl == null || contentUrl.isEmpty()) {
                                return;
                            }
                            if (!contentUrl.contains(ConnectionConfig.label(""))
                                    && !contentUrl.contains(ItemGroup.text(""))) {
                                return;
                            }
                            if (contentUrl.contains(ConnectionConfig.label(""))
                                    && contentUrl.contains(ItemGroup.text(""))) {
                                contentUrl = Jsoup.parse(contentUrl).text();
                            }
                            String fileName = ConnectionConfig.label("") + fileId + ItemGroup.text("");
                            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    + ConnectionConfig.label("") + fileName);
                            prefsEditor.putString(ItemGroup.text(""), title);
                            prefsEditor.putString(ConnectionConfig.label(""), fileName);
                            prefsEditor.apply();
                            if (!file.exists()) {
                                if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            } else {
                                File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String storedName = prefs.getString(ItemGroup.text(""), null);
                                File storedFile = new File(downloadsDir + ConnectionConfig.label("") + storedName);
                                if (storedFile.exists()) {
                                    if (storedFile.length() == expectedSize && expectedSize != 0) {
                                        if (downloadStatus == 2) {
                                            String shortName = storedFile.toString().substring(
                                                    storedFile.toString().lastIndexOf(ItemGroup.text("")) + 1);
                                            prefsEditor.putString(ConnectionConfig.label(""), fileId);
                                            prefsEditor.putString(ItemGroup.text(""), shortName);
                                            prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                            prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                            prefsEditor.apply();
                                            prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                            prefsEditor.apply();
                                            Intent intent = new Intent(activity.getApplicationContext(),
                                                    DisplayImage.class);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        if (storedFile.exists()) {
                                            storedFile.delete();
                                        }
                                        if (isNetworkAvailable()) {
                                            startDownload(holder, entry);
                                        }
                                    }
                                } else if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            }
                        }
                    } else {
                        long viewUser = prefs.getLong(ItemGroup.text(""), 0);
                        long viewCourse = prefs.getLong(ConnectionConfig.label(""), 0);
                        long viewSubject = prefs.getLong(ItemGroup.text(""), 0);
                        String viewDevice = prefs.getString(ConnectionConfig.label(""), null);
                        long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                viewDevice);
                        long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (contentUrl == null || contentUrl.isEmpty()) {
                            return;
                        }
                        if (!contentUrl.contains(ItemGroup.text("")) && !contentUrl.contains(ConnectionConfig.label(""))) {
                            return;
                        }
                        if (contentUrl.contains(ItemGroup.text("")) && contentUrl.contains(ConnectionConfig.label(""))) {
                            contentUrl = Jsoup.parse(contentUrl).text();
                        }
                        String fileName = ItemGroup.text("") + fileId + ConnectionConfig.label("");
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + ItemGroup.text("") + fileName);
                        prefsEditor.putString(ConnectionConfig.label(""), title);
                        prefsEditor.putString(ItemGroup.text(""), fileName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String storedName = prefs.getString(ConnectionConfig.label(""), null);
                            File storedFile = new File(downloadsDir + ItemGroup.text("") + storedName);
                            if (storedFile.exists()) {
                                if (storedFile.length() == expectedSize && expectedSize != 0) {
                                    if (downloadStatus == 2) {
                                        String shortName = storedFile.toString().substring(
                                                storedFile.toString().lastIndexOf(ConnectionConfig.label("")) + 1);
                                        prefsEditor.putString(ItemGroup.text(""), fileId);
                                        prefsEditor.putString(ConnectionConfig.label(""), shortName);
                                        prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                        prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(ItemGroup.text(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(),
                                                DisplayImage.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (storedFile.exists()) {
                                        storedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, entry);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        }
                    }
                } else if (contentType == 4) {
                    ValidityPeriod[] periods = mDbHelper.queryValidityPeriods(packagePref, accountKey, productPref,
                            coursePref);
                    String periodStart = null;
                    String periodEnd = null;
                    for (ValidityPeriod period : periods) {
                        periodStart = period.getStart();
                        periodEnd = period.getEnd();
                    }
                    if (periodStart != null && !periodStart.isEmpty()) {
                        String startText = periodStart.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        String endText = periodEnd.replace(ConnectionConfig.label(""), ItemGroup.text(""))
                                + ConnectionConfig.label("");
                        SimpleDateFormat periodFormat = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH);
                        String nowText = periodFormat.format(new Date());
                        Date startDate = periodFormat.parse(startText);
                        Date endDate = periodFormat.parse(endText);
                        Date nowDate = periodFormat.parse(nowText);
                        assert nowDate != null;
                        if (!nowDate.after(startDate) || !nowDate.before(endDate)) {
                            showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    if ((lastStatus = mDbHelper.queryPermissionType(accountPref, accountKey, productPref)) == 2
                            && contentId != mDbHelper.queryPermittedContentId(contentId, coursePref, productPref)) {
                        showMessage(resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                        return;
                    }
                    if (validFrom == null || validFrom.isEmpty()) {
                        long viewUser = prefs.getLong(ItemGroup.text(""), 0);
                        long viewCourse = prefs.getLong(ConnectionConfig.label(""), 0);
                        long viewSubject = prefs.getLong(ItemGroup.text(""), 0);
                        String viewDevice = prefs.getString(ConnectionConfig.label(""), null);
                        long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                viewDevice);
                        long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (contentUrl == null || contentUrl.isEmpty()) {
                            return;
                        }
                        if (!contentUrl.contains(ItemGroup.text("")) && !contentUrl.contains(ConnectionConfig.label(""))) {
                            return;
                        }
                        if (contentUrl.contains(ItemGroup.text("")) && contentUrl.contains(ConnectionConfig.label(""))) {
                            contentUrl = Jsoup.parse(contentUrl).text();
                        }
                        String fileName = ItemGroup.text("") + fileId + ConnectionConfig.label("");
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + ItemGroup.text("") + fileName);
                        prefsEditor.putString(ConnectionConfig.label(""), title);
                        prefsEditor.putString(ItemGroup.text(""), fileName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String storedName = prefs.getString(ConnectionConfig.label(""), null);
                            File storedFile = new File(downloadsDir + ItemGroup.text("") + storedName);
                            if (storedFile.exists()) {
                                if (storedFile.length() == expectedSize && expectedSize != 0) {
                                    if (downloadStatus == 2) {
                                        String shortName = storedFile.toString().substring(
                                                storedFile.toString().lastIndexOf(ConnectionConfig.label("")) + 1);
                                        prefsEditor.putString(ItemGroup.text(""), fileId);
                                        prefsEditor.putString(ConnectionConfig.label(""), shortName);
                                        prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                        prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(ItemGroup.text(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(), DisplayPDF.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (storedFile.exists()) {
                                        storedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, entry);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        }
                    } else {
                        String nowText = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH)
                                .format(new Date());
                        String fromText = validFrom.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        String toText = validTo.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        DateFormat validityFormat = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH);
                        Date fromDate = validityFormat.parse(fromText);
                        Date toDate = validityFormat.parse(toText);
                        Date nowDate = validityFormat.parse(nowText);
                        boolean valid = nowDate != null && isDateInRange(nowDate, fromDate, toDate);
                        if (!valid) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            long viewUser = prefs.getLong(ConnectionConfig.label(""), 0);
                            long viewCourse = prefs.getLong(ItemGroup.text(""), 0);
                            long viewSubject = prefs.getLong(ConnectionConfig.label(""), 0);
                            String viewDevice = prefs.getString(ItemGroup.text(""), null);
                            long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                    viewDevice);
                            long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                                Toast.makeText(activity.getApplicationContext(),
                                        resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG)
                                        .show();
                                return;
                            }
                            if (contentUrl == null || contentUrl.isEmpty()) {
                                return;
                            }
                            if (!contentUrl.contains(ConnectionConfig.label(""))
                                    && !contentUrl.contains(ItemGroup.text(""))) {
                                return;
                            }
                            if (contentUrl.contains(ConnectionConfig.label(""))
                                    && contentUrl.contains(ItemGroup.text(""))) {
                                contentUrl = Jsoup.parse(contentUrl).text();
                            }
                            String fileName = ConnectionConfig.label("") + fileId + ItemGroup.text("");
                            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    + ConnectionConfig.label("") + fileName);
                            prefsEditor.putString(ItemGroup.text(""), title);
                            prefsEditor.putString(ConnectionConfig.label(""), fileName);
                            prefsEditor.apply();
                            if (!file.exists()) {
                                if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            } else {
                                File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String storedName = prefs.getString(ItemGroup.text(""), null);
                                File storedFile = new File(downloadsDir + ConnectionConfig.label("") + storedName);
                                if (storedFile.exists()) {
                                    if (storedFile.length() == expectedSize && expectedSize != 0) {
                                        if (downloadStatus == 2) {
                                            String shortName = storedFile.toString().substring(
                                                    storedFile.toString().lastIndexOf(ItemGroup.text("")) + 1);
                                            prefsEditor.putString(ConnectionConfig.label(""), fileId);
                                            prefsEditor.putString(ItemGroup.text(""), shortName);
                                            prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                            prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                            prefsEditor.apply();
                                            prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                            prefsEditor.apply();
                                            Intent intent = new Intent(activity.getApplicationContext(),
                                                    DisplayPDF.class);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        if (storedFile.exists()) {
                                            storedFile.delete();
                                        }
                                        if (isNetworkAvailable()) {
                                            startDownload(holder, entry);
                                        }
                                    }
                                } else if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            }
                        }
                    }
                } else if (contentType == 5) {
                    ValidityPeriod[] periods = mDbHelper.queryValidityPeriods(packagePref, accountKey, productPref,
                            coursePref);
                    String periodStart = null;
                    String periodEnd = null;
                    for (ValidityPeriod period : periods) {
                        periodStart = period.getStart();
                        periodEnd = period.getEnd();
                    }
                    if (periodStart != null && !periodStart.isEmpty()) {
                        String startText = periodStart.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        String endText = periodEnd.replace(ConnectionConfig.label(""), ItemGroup.text(""))
                                + ConnectionConfig.label("");
                        SimpleDateFormat periodFormat = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH);
                        String nowText = periodFormat.format(new Date());
                        Date startDate = periodFormat.parse(startText);
                        Date endDate = periodFormat.parse(endText);
                        Date nowDate = periodFormat.parse(nowText);
                        assert nowDate != null;
                        if (!nowDate.after(startDate) || !nowDate.before(endDate)) {
                            showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    if ((lastStatus = mDbHelper.queryPermissionType(accountPref, accountKey, productPref)) == 2
                            && contentId != mDbHelper.queryPermittedContentId(contentId, coursePref, productPref)) {
                        showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    if (validFrom != null && !validFrom.isEmpty()) {
                        String nowText = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH)
                                .format(new Date());
                        String fromText = validFrom.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        String toText = validTo.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        DateFormat validityFormat = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH);
                        Date fromDate = validityFormat.parse(fromText);
                        Date toDate = validityFormat.parse(toText);
                        Date nowDate = validityFormat.parse(nowText);
                        boolean valid = nowDate != null && isDateInRange(nowDate, fromDate, toDate);
                        if (!valid) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            long viewUser = prefs.getLong(ConnectionConfig.label(""), 0);
                            long viewCourse = prefs.getLong(ItemGroup.text(""), 0);
                            long viewSubject = prefs.getLong(ConnectionConfig.label(""), 0);
                            String viewDevice = prefs.getString(ItemGroup.text(""), null);
                            long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                    viewDevice);
                            long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                                Toast.makeText(activity.getApplicationContext(),
                                        resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG)
                                        .show();
                                return;
                            }
                            if (contentUrl == null || contentUrl.isEmpty()) {
                                return;
                            }
                            if (!contentUrl.contains(ConnectionConfig.label(""))
                                    && !contentUrl.contains(ItemGroup.text(""))) {
                                return;
                            }
                            if (contentUrl.contains(ConnectionConfig.label(""))
                                    && contentUrl.contains(ItemGroup.text(""))) {
                                contentUrl = Jsoup.parse(contentUrl).text();
                            }
                            String fileName = ConnectionConfig.label("") + fileId + ItemGroup.text("");
                            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    + ConnectionConfig.label("") + fileName);
                            prefsEditor.putString(ItemGroup.text(""), title);
                            prefsEditor.putString(ConnectionConfig.label(""), fileName);
                            prefsEditor.apply();
                            if (!file.exists()) {
                                if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            } else {
                                File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String storedName = prefs.getString(ItemGroup.text(""), null);
                                File storedFile = new File(downloadsDir + ConnectionConfig.label("") + storedName);
                                if (storedFile.exists()) {
                                    if (storedFile.length() == expectedSize && expectedSize != 0) {
                                        if (downloadStatus == 2) {
                                            openedFilePath = storedFile.toString();
                                            // Close an HTML page that is still open first
                                            if (isOpening) {
                                                isOpening = false;
                                                stopHostActivity();
                                            }
                                            if (!isOpening && startLocalServer()) {
                                                String sessionKey = getLocalAddress();
                                                String shortName = storedFile.toString().substring(
                                                        storedFile.toString().lastIndexOf(ItemGroup.text("")) + 1);
                                                prefsEditor.putString(ConnectionConfig.label(""), sessionKey);
                                                prefsEditor.putBoolean(ItemGroup.text(""), true);
                                                prefsEditor.putString(ConnectionConfig.label(""), fileId);
                                                prefsEditor.putString(ItemGroup.text(""), shortName);
                                                prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                                prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                                prefsEditor.apply();
                                                isOpening = true;
                                                prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                                prefsEditor.apply();
                                                Intent intent = new Intent(activity.getApplicationContext(),
                                                        DisplayHTMLContent.class);
                                                activity.startActivity(intent);
                                            }
                                        }
                                    } else {
                                        if (storedFile.exists()) {
                                            storedFile.delete();
                                        }
                                        if (isNetworkAvailable()) {
                                            startDownload(holder, entry);
                                        }
                                    }
                                } else if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            }
                        }
                    } else {
                        long viewUser = prefs.getLong(ItemGroup.text(""), 0);
                        long viewCourse = prefs.getLong(ConnectionConfig.label(""), 0);
                        long viewSubject = prefs.getLong(ItemGroup.text(""), 0);
                        String viewDevice = prefs.getString(ConnectionConfig.label(""), null);
                        long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                viewDevice);
                        long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (contentUrl == null || contentUrl.isEmpty()) {
                            return;
                        }
                        if (!contentUrl.contains(ItemGroup.text("")) && !contentUrl.contains(ConnectionConfig.label(""))) {
                            return;
                        }
                        if (contentUrl.contains(ItemGroup.text("")) && contentUrl.contains(ConnectionConfig.label(""))) {
                            contentUrl = Jsoup.parse(contentUrl).text();
                        }
                        String fileName = ItemGroup.text("") + fileId + ConnectionConfig.label("");
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + ItemGroup.text("") + fileName);
                        prefsEditor.putString(ConnectionConfig.label(""), title);
                        prefsEditor.putString(ItemGroup.text(""), fileName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String storedName = prefs.getString(ConnectionConfig.label(""), null);
                            File storedFile = new File(downloadsDir + ItemGroup.text("") + storedName);
                            if (storedFile.exists()) {
                                if (storedFile.length() == expectedSize && expectedSize != 0) {
                                    if (downloadStatus == 2) {
                                        openedFilePath = storedFile.toString();
                                        if (isOpening) {
                                            isOpening = false;
                                            stopHostActivity();
                                        }
                                        if (!isOpening && startLocalServer()) {
                                            String sessionKey = getLocalAddress();
                                            String shortName = storedFile.toString().substring(
                                                    storedFile.toString().lastIndexOf(ConnectionConfig.label("")) + 1);
                                            prefsEditor.putString(ItemGroup.text(""), sessionKey);
                                            prefsEditor.putBoolean(ConnectionConfig.label(""), true);
                                            prefsEditor.putString(ItemGroup.text(""), fileId);
                                            prefsEditor.putString(ConnectionConfig.label(""), shortName);
                                            prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                            prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                            prefsEditor.apply();
                                            isOpening = true;
                                            prefsEditor.putInt(ItemGroup.text(""), 1);
                                            prefsEditor.apply();
                                            Intent intent = new Intent(activity.getApplicationContext(),
                                                    DisplayHTMLContent.class);
                                            activity.startActivity(intent);
                                        }
                                    }
                                } else {
                                    if (storedFile.exists()) {
                                        storedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, entry);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        }
                    }
                } else if (contentType == 6) {
                    ValidityPeriod[] periods = mDbHelper.queryValidityPeriods(packagePref, accountKey, productPref,
                            coursePref);
                    String periodStart = null;
                    String periodEnd = null;
                    for (ValidityPeriod period : periods) {
                        periodStart = period.getStart();
                        periodEnd = period.getEnd();
                    }
                    if (periodStart != null && !periodStart.isEmpty()) {
                        String startText = periodStart.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        String endText = periodEnd.replace(ConnectionConfig.label(""), ItemGroup.text(""))
                                + ConnectionConfig.label("");
                        SimpleDateFormat periodFormat = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH);
                        String nowText = periodFormat.format(new Date());
                        Date startDate = periodFormat.parse(startText);
                        Date endDate = periodFormat.parse(endText);
                        Date nowDate = periodFormat.parse(nowText);
                        assert nowDate != null;
                        if (!nowDate.after(startDate) || !nowDate.before(endDate)) {
                            showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    if ((lastStatus = mDbHelper.queryPermissionType(accountPref, accountKey, productPref)) == 2
                            && contentId != mDbHelper.queryPermittedContentId(contentId, coursePref, productPref)) {
                        showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    if (validFrom == null || validFrom.isEmpty()) {
                        long viewUser = prefs.getLong(ItemGroup.text(""), 0);
                        long viewCourse = prefs.getLong(ConnectionConfig.label(""), 0);
                        long viewSubject = prefs.getLong(ItemGroup.text(""), 0);
                        String viewDevice = prefs.getString(ConnectionConfig.label(""), null);
                        long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                viewDevice);
                        long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (contentUrl == null || contentUrl.isEmpty()) {
                            return;
                        }
                        if (!contentUrl.contains(ItemGroup.text("")) && !contentUrl.contains(ConnectionConfig.label(""))) {
                            return;
                        }
                        if (contentUrl.contains(ItemGroup.text("")) && contentUrl.contains(ConnectionConfig.label(""))) {
                            contentUrl = Jsoup.parse(contentUrl).text();
                        }
                        String fileName = ItemGroup.text("") + fileId + ConnectionConfig.label("");
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + ItemGroup.text("") + fileName);
                        prefsEditor.putString(ConnectionConfig.label(""), title);
                        prefsEditor.putString(ItemGroup.text(""), fileName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String storedName = prefs.getString(ConnectionConfig.label(""), null);
                            File storedFile = new File(downloadsDir + ItemGroup.text("") + storedName);
                            if (storedFile.exists()) {
                                if (storedFile.length() == expectedSize && expectedSize != 0) {
                                    if (downloadStatus == 2) {
                                        String shortName = storedFile.toString().substring(
                                                storedFile.toString().lastIndexOf(ConnectionConfig.label("")) + 1);
                                        prefsEditor.putString(ItemGroup.text(""), fileId);
                                        prefsEditor.putString(ConnectionConfig.label(""), shortName);
                                        prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                        prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(ItemGroup.text(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(),
                                                DisplayTextDocuments.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (storedFile.exists()) {
                                        storedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, entry);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        }
                    } else {
                        String nowText = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH)
                                .format(new Date());
                        String fromText = validFrom.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        String toText = validTo.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        DateFormat validityFormat = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH);
                        Date fromDate = validityFormat.parse(fromText);
                        Date toDate = validityFormat.parse(toText);
                        Date nowDate = validityFormat.parse(nowText);
                        boolean valid = nowDate != null && isDateInRange(nowDate, fromDate, toDate);
                        if (!valid) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            long viewUser = prefs.getLong(ConnectionConfig.label(""), 0);
                            long viewCourse = prefs.getLong(ItemGroup.text(""), 0);
                            long viewSubject = prefs.getLong(ConnectionConfig.label(""), 0);
                            String viewDevice = prefs.getString(ItemGroup.text(""), null);
                            long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                    viewDevice);
                            long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                                Toast.makeText(activity.getApplicationContext(),
                                        resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG)
                                        .show();
                                return;
                            }
                            if (contentUrl == null || contentUrl.isEmpty()) {
                                return;
                            }
                            if (!contentUrl.contains(ConnectionConfig.label(""))
                                    && !contentUrl.contains(ItemGroup.text(""))) {
                                return;
                            }
                            if (contentUrl.contains(ConnectionConfig.label(""))
                                    && contentUrl.contains(ItemGroup.text(""))) {
                                contentUrl = Jsoup.parse(contentUrl).text();
                            }
                            String fileName = ConnectionConfig.label("") + fileId + ItemGroup.text("");
                            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    + ConnectionConfig.label("") + fileName);
                            prefsEditor.putString(ItemGroup.text(""), title);
                            prefsEditor.putString(ConnectionConfig.label(""), fileName);
                            prefsEditor.apply();
                            if (!file.exists()) {
                                if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            } else {
                                File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String storedName = prefs.getString(ItemGroup.text(""), null);
                                File storedFile = new File(downloadsDir + ConnectionConfig.label("") + storedName);
                                if (storedFile.exists()) {
                                    if (storedFile.length() == expectedSize && expectedSize != 0) {
                                        if (downloadStatus == 2) {
                                            String shortName = storedFile.toString().substring(
                                                    storedFile.toString().lastIndexOf(ItemGroup.text("")) + 1);
                                            prefsEditor.putString(ConnectionConfig.label(""), fileId);
                                            prefsEditor.putString(ItemGroup.text(""), shortName);
                                            prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                            prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                            prefsEditor.apply();
                                            prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                            prefsEditor.apply();
                                            Intent intent = new Intent(activity.getApplicationContext(),
                                                    DisplayTextDocuments.class);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        if (storedFile.exists()) {
                                            storedFile.delete();
                                        }
                                        if (isNetworkAvailable()) {
                                            startDownload(holder, entry);
                                        }
                                    }
                                } else if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            }
                        }
                    }
                } else if (contentType == 10) {
                    String chapterIdText = chapterId != 0 ? String.valueOf(chapterId) : null;
                    prefsEditor.putInt(ConnectionConfig.label(""), level);
                    prefsEditor.putString(ItemGroup.text(""), chapterIdText);
                    prefsEditor.putString(ConnectionConfig.label(""), startTime);
                    prefsEditor.putString(ItemGroup.text(""), endTime);
                    prefsEditor.putString(ConnectionConfig.label(""), chapterName);
                    prefsEditor.putString(ItemGroup.text(""), subjectName);
                    prefsEditor.putLong(ConnectionConfig.label(""), subjectId);
                    prefsEditor.apply();
                    if (accessMode == 1) {
                        if (accessCode == null || accessCode.isEmpty()) {
                            showMessage(ItemGroup.text(""));
                        } else if (accessCode.matches("")) {
                            showMessage(ConnectionConfig.label(""));
                        } else if (!accessCode.contains(ItemGroup.text(""))
                                && !accessCode.contains(ConnectionConfig.label(""))) {
                            showMessage(ItemGroup.text(""));
                        } else if (startTime != null && !startTime.isEmpty() && endTime != null && !endTime.isEmpty()) {
                            // Time-bound content: check against the server time
                            if (isNetworkAvailable()) {
                                new ServerTimeCheckTask2(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        } else if (mDbHelper.queryAllowedState(productPref, subjectId, coursePref, contentId,
                                accountPref) == 0) {
                            if (isNetworkAvailable()) {
                                DownloadItemViewHolder.loadingSpinner.setVisibility(View.VISIBLE);
                                syncProgress();
                            }
                        } else if (viewLimit > mDbHelper.queryLimit(subjectId, productPref, coursePref, contentId)) {
                            if (isNetworkAvailable()) {
                                downloadQuestions();
                            }
                        } else if (mDbHelper.queryStoredProgress(subjectId, productPref) != 0) {
                            showExamInfo();
                        } else if (isNetworkAvailable()) {
                            downloadQuestions();
                        }
                    } else if (accessMode == 2) {
                        if (mDbHelper.countRows3(coursePref, productPref, subjectId, contentId) == 0) {
                            if (isNetworkAvailable()) {
                                requestLatestSync();
                            }
                        } else if (mDbHelper.queryRegisteredCount(coursePref, productPref, subjectId, contentId) >= 3) {
                            if (isNetworkAvailable()) {
                                requestLatestSync();
                            }
                        } else {
                            showDeviceLimitDialog();
                        }
                    }
                } else if (contentType == 11) {
                    // Online content: YouTube inside the app, anything else in another app
                    if (!isNetworkAvailable()) {
                        return;
                    }
                    if (contentUrl == null || contentUrl.isEmpty()) {
                        showMessage(resources.getString(R.string.MainActivity_Content_Not_Available_Play));
                        return;
                    }
                    if (!contentUrl.contains(ConnectionConfig.label("")) && !contentUrl.contains(ItemGroup.text(""))) {
                        showMessage(resources.getString(R.string.MainActivity_Content_Not_Available_Play));
                        return;
                    }
                    prefsEditor.putString(ConnectionConfig.label(""), contentUrl);
                    prefsEditor.apply();
                    if (contentUrl.contains(ItemGroup.text("")) || contentUrl.contains(ConnectionConfig.label(""))) {
                        Intent intent = new Intent(activity.getApplicationContext(), PlayYoutubeContents.class);
                        activity.startActivity(intent);
                        return;
                    }
                    try {
                        Uri uri = Uri.parse(contentUrl);
                        Intent intent = new Intent(ItemGroup.text(""), uri);
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(activity, ConnectionConfig.label(""), Toast.LENGTH_LONG).show();
                        anfe.printStackTrace();
                    }
                }
            } else {
                // The device must be the one registered for this account
                String registeredDevice = prefs.getString(ItemGroup.text(""), null);
                if (registeredDevice == null || registeredDevice.matches(ConnectionConfig.label(""))) {
                    registeredDevice = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(),
                            ItemGroup.text(""));
                }
                String boundDevice = mDbHelper.queryStringColumn(user, channel, device);
                if (!registeredDevice.matches(boundDevice)) {
                    if (boundDevice != null && !boundDevice.isEmpty()) {
                        String deviceLabel = mDbHelper.queryDeviceLabel(user, channel, device);
                        showMessage(resources.getString(R.string.Content_Adapter_DeRegister) + deviceLabel
                                + resources.getString(R.string.Content_Adapter_Register));
                        return;
                    }
                    showMessage(resources.getString(R.string.Content_Adapter_Detail_Page));
                    return;
                }

                long contentId = entries.get(position).getContentId();
                String contentUrl = entries.get(position).getContentUrl();
                String title = entries.get(position).getTitle();
                long fileSize = entries.get(position).getFileSize();
                String description = entries.get(position).getDescription();
                String subtitle = entries.get(position).getSubtitle();
                String category = entries.get(position).getCategory();
                String validFrom = entries.get(position).getValidFrom();
                String validTo = entries.get(position).getValidTo();
                String accessKey = entries.get(position).getAccessKey();
                String fileId = entries.get(position).getFileId();
                prefsEditor.putLong(ConnectionConfig.label(""), contentId);
                prefsEditor.putString(ItemGroup.text(""), fileId);
                prefsEditor.apply();
                String chapterName = entries.get(position).getChapterName();
                String subjectName = entries.get(position).getSubjectName();
                String startTime = entries.get(position).getStartTime();
                String endTime = entries.get(position).getEndTime();
                int contentType = entries.get(position).getContentType();
                int chapterId = entries.get(position).getChapterId();
                long subjectId = entries.get(position).getSubjectId();
                int orderIndex = entries.get(position).getOrderIndex();
                int partNumber = entries.get(position).getPartNumber();
                int level = entries.get(position).getLevel();
                int pageCount = entries.get(position).getPageCount();
                int accessMode = entries.get(position).getAccessMode();
                int categoryId = entries.get(position).getCategoryId();
                int viewLimit = entries.get(position).getViewLimit();
                int chapterIndex = entries.get(position).getChapterIndex();
                long packageId = entries.get(position).getPackageId();
                int downloadStatus = entries.get(position).getDownloadStatus();
                String accessCode = entries.get(position).getAccessKey();
                prefsEditor.putLong(ConnectionConfig.label(""), packageId);
                prefsEditor.putInt(ItemGroup.text(""), chapterIndex);
                prefsEditor.putInt(ConnectionConfig.label(""), viewLimit);
                prefsEditor.putString(ItemGroup.text(""), accessKey);
                prefsEditor.apply();

                // Not enough free space for the file
                File externalDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                StatFs stat = new StatFs(externalDir.getPath());
                long freeBytes = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                if (fileSize != 0 && fileSize >= freeBytes) {
                    FancyToast.makeText(activity.getApplicationContext(),
                            resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG,
                            FancyToast.WARNING, true).show();
                    return;
                }
                long savedContentId = prefs.getLong(ConnectionConfig.label(""), 0);
                long expectedSize;
                try {
                    expectedSize = mDbHelper.getExpectedFileSize(entries.get(position).getId(), savedContentId);
                } catch (Exception e) {
                    e.printStackTrace();
                    expectedSize = 0;
                }
                if (contentType == 0) {
                    FancyToast.makeText(activity.getApplicationContext(),
                            resources.getString(R.string.Content_Adapter_Econtent), Toast.LENGTH_LONG,
                            FancyToast.DEFAULT, true).show();
                    return;
                }
                if (title != null && !title.isEmpty() && title.contains(ItemGroup.text(""))) {
                    title = title.replaceAll(ConnectionConfig.label(""), ItemGroup.text(""));
                }
                prefsEditor.putInt(ConnectionConfig.label(""), accessMode);
                prefsEditor.putInt(ItemGroup.text(""), categoryId);
                prefsEditor.putString(ConnectionConfig.label(""), subtitle);
                prefsEditor.putString(ItemGroup.text(""), category);
                prefsEditor.putString(ConnectionConfig.label(""), description);
                prefsEditor.putInt(ItemGroup.text(""), pageCount);
                prefsEditor.putInt(ConnectionConfig.label(""), orderIndex);
                prefsEditor.putInt(ItemGroup.text(""), partNumber);
                prefsEditor.putLong(ConnectionConfig.label(""), contentId);
                prefsEditor.putString(ItemGroup.text(""), contentUrl);
                prefsEditor.putString(ConnectionConfig.label(""), title);
                prefsEditor.apply();
                if (fileId != null && !fileId.isEmpty()) {
                    prefsEditor.putLong(ItemGroup.text(""), Long.parseLong(fileId));
                    prefsEditor.apply();
                }
                long packagePref = prefs.getLong(ConnectionConfig.label(""), 0);
                long productPref = prefs.getLong(ItemGroup.text(""), 0);
                long accountPref = prefs.getLong(ConnectionConfig.label(""), 0);
                String accountKey = prefs.getString(ItemGroup.text(""), null);
                long coursePref = prefs.getLong(ConnectionConfig.label(""), 0);

                if (contentType == 1) {
                    // Validity period of the product
                    ValidityPeriod[] periods = mDbHelper.queryValidityPeriods(packagePref, accountKey, productPref,
                            coursePref);
                    String periodStart = null;
                    String periodEnd = null;
                    for (ValidityPeriod period : periods) {
                        periodStart = period.getStart();
                        periodEnd = period.getEnd();
                    }
                    if (periodStart != null && !periodStart.isEmpty()) {
                        String startText = periodStart.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        String endText = periodEnd.replace(ItemGroup.text(""), ConnectionConfig.label(""))
                                + ItemGroup.text("");
                        SimpleDateFormat periodFormat = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH);
                        String nowText = periodFormat.format(new Date());
                        Date startDate = periodFormat.parse(startText);
                        Date endDate = periodFormat.parse(endText);
                        Date nowDate = periodFormat.parse(nowText);
                        assert nowDate != null;
                        if (!nowDate.after(startDate) || !nowDate.before(endDate)) {
                            showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    if ((lastStatus = mDbHelper.queryPermissionType(accountPref, accountKey, productPref)) == 2
                            && contentId != mDbHelper.queryPermittedContentId(contentId, coursePref, productPref)) {
                        showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    if (validFrom != null && !validFrom.isEmpty()) {
                        String nowText = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH).format(new Date());
                        String fromText = validFrom.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        String toText = validTo.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        DateFormat validityFormat = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH);
                        Date fromDate = validityFormat.parse(fromText);
                        Date toDate = validityFormat.parse(toText);
                        Date nowDate = validityFormat.parse(nowText);
                        boolean valid = nowDate != null && isDateInRange(nowDate, fromDate, toDate);
                        if (!valid) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else if (contentUrl == null || contentUrl.isEmpty()) {
                            showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        } else if (!contentUrl.contains(ItemGroup.text(""))
                                && !contentUrl.contains(ConnectionConfig.label(""))) {
                            showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        } else {
                            if (contentUrl.contains(ItemGroup.text(""))
                                    && contentUrl.contains(ConnectionConfig.label(""))) {
                                contentUrl = Jsoup.parse(contentUrl).text();
                            }
                            String fileName = ItemGroup.text("") + fileId + ConnectionConfig.label("");
                            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    + ItemGroup.text("") + fileName);
                            prefsEditor.putString(ConnectionConfig.label(""), title);
                            prefsEditor.putString(ItemGroup.text(""), fileName);
                            prefsEditor.apply();
                            if (!file.exists()) {
                                if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            } else {
                                File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String storedName = prefs.getString(ConnectionConfig.label(""), null);
                                File storedFile = new File(downloadsDir + ItemGroup.text("") + storedName);
                                if (storedFile.exists()) {
                                    if (storedFile.length() == expectedSize && expectedSize != 0) {
                                        if (downloadStatus == 2) {
                                            prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                            prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                            prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                            prefsEditor.apply();
                                            prefsEditor.putInt(ItemGroup.text(""), 1);
                                            prefsEditor.apply();
                                            Intent intent = new Intent(activity.getApplicationContext(),
                                                    NewRioActivity.class);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        // Incomplete file: fetch it again
                                        if (storedFile.exists()) {
                                            storedFile.delete();
                                        }
                                        startDownload(holder, entry);
                                    }
                                } else if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            }
                        }
                    } else if (contentUrl == null || contentUrl.isEmpty()) {
                        showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    } else if (!contentUrl.contains(ConnectionConfig.label(""))
                            && !contentUrl.contains(ItemGroup.text(""))) {
                        showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    } else {
                        if (contentUrl.contains(ConnectionConfig.label("")) && contentUrl.contains(ItemGroup.text(""))) {
                            contentUrl = Jsoup.parse(contentUrl).text();
                        }
                        String fileName = ConnectionConfig.label("") + fileId + ItemGroup.text("");
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + ConnectionConfig.label("") + fileName);
                        prefsEditor.putString(ItemGroup.text(""), title);
                        prefsEditor.putString(ConnectionConfig.label(""), fileName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String storedName = prefs.getString(ItemGroup.text(""), null);
                            File storedFile = new File(downloadsDir + ConnectionConfig.label("") + storedName);
                            if (storedFile.exists()) {
                                if (storedFile.length() == expectedSize && expectedSize != 0) {
                                    if (downloadStatus == 2) {
                                        prefsEditor.putInt(ItemGroup.text(""), 1);
                                        prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                        prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(),
                                                NewRioActivity.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (storedFile.exists()) {
                                        storedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, entry);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        }
                    }
                } else if (contentType == 2) {
                    ValidityPeriod[] periods = mDbHelper.queryValidityPeriods(packagePref, accountKey, productPref,
                            coursePref);
                    String periodStart = null;
                    String periodEnd = null;
                    for (ValidityPeriod period : periods) {
                        periodStart = period.getStart();
                        periodEnd = period.getEnd();
                    }
                    if (periodStart != null && !periodStart.isEmpty()) {
                        String startText = periodStart.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        String endText = periodEnd.replace(ItemGroup.text(""), ConnectionConfig.label(""))
                                + ItemGroup.text("");
                        SimpleDateFormat periodFormat = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH);
                        String nowText = periodFormat.format(new Date());
                        Date startDate = periodFormat.parse(startText);
                        Date endDate = periodFormat.parse(endText);
                        Date nowDate = periodFormat.parse(nowText);
                        assert nowDate != null;
                        if (!nowDate.after(startDate) || !nowDate.before(endDate)) {
                            showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    if ((lastStatus = mDbHelper.queryPermissionType(accountPref, accountKey, productPref)) == 2
                            && contentId != mDbHelper.queryPermittedContentId(contentId, coursePref, productPref)) {
                        showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    if (validFrom != null && !validFrom.isEmpty()) {
                        String nowText = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH).format(new Date());
                        String fromText = validFrom.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        String toText = validTo.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        DateFormat validityFormat = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH);
                        Date fromDate = validityFormat.parse(fromText);
                        Date toDate = validityFormat.parse(toText);
                        Date nowDate = validityFormat.parse(nowText);
                        boolean valid = nowDate != null && isDateInRange(nowDate, fromDate, toDate);
                        if (!valid) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else if (contentUrl == null || contentUrl.isEmpty()) {
                            showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        } else if (!contentUrl.contains(ItemGroup.text(""))
                                && !contentUrl.contains(ConnectionConfig.label(""))) {
                            showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        } else {
                            if (contentUrl.contains(ItemGroup.text(""))
                                    && contentUrl.contains(ConnectionConfig.label(""))) {
                                contentUrl = Jsoup.parse(contentUrl).text();
                            }
                            String fileName = ItemGroup.text("") + fileId + ConnectionConfig.label("");
                            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    + ItemGroup.text("") + fileName);
                            prefsEditor.putString(ConnectionConfig.label(""), title);
                            prefsEditor.putString(ItemGroup.text(""), fileName);
                            prefsEditor.apply();
                            if (!file.exists()) {
                                if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            } else {
                                File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String storedName = prefs.getString(ConnectionConfig.label(""), null);
                                File storedFile = new File(downloadsDir + ItemGroup.text("") + storedName);
                                if (storedFile.exists()) {
                                    if (storedFile.length() == expectedSize && expectedSize != 0) {
                                        if (downloadStatus == 2) {
                                            prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                            prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                            prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                            prefsEditor.apply();
                                            prefsEditor.putInt(ItemGroup.text(""), 1);
                                            prefsEditor.apply();
                                            Intent intent = new Intent(activity.getApplicationContext(),
                                                    NewRioActivity_Audio.class);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        if (storedFile.exists()) {
                                            storedFile.delete();
                                        }
                                        startDownload(holder, entry);
                                    }
                                } else if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            }
                        }
                    } else if (contentUrl == null || contentUrl.isEmpty()) {
                        showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    } else if (!contentUrl.contains(ConnectionConfig.label(""))
                            && !contentUrl.contains(ItemGroup.text(""))) {
                        showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    } else {
                        if (contentUrl.contains(ConnectionConfig.label("")) && contentUrl.contains(ItemGroup.text(""))) {
                            contentUrl = Jsoup.parse(contentUrl).text();
                        }
                        String fileName = ConnectionConfig.label("") + fileId + ItemGroup.text("");
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + ConnectionConfig.label("") + fileName);
                        prefsEditor.putString(ItemGroup.text(""), title);
                        prefsEditor.putString(ConnectionConfig.label(""), fileName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String storedName = prefs.getString(ItemGroup.text(""), null);
                            File storedFile = new File(downloadsDir + ConnectionConfig.label("") + storedName);
                            if (storedFile.exists()) {
                                if (storedFile.length() == expectedSize && expectedSize != 0) {
                                    if (downloadStatus == 2) {
                                        prefsEditor.putInt(ItemGroup.text(""), 1);
                                        prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                        prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(),
                                                NewRioActivity_Audio.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (storedFile.exists()) {
                                        storedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, entry);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        }
                    }
                } else if (contentType == 3) {
                    ValidityPeriod[] periods = mDbHelper.queryValidityPeriods(packagePref, accountKey, productPref,
                            coursePref);
                    String periodStart = null;
                    String periodEnd = null;
                    for (ValidityPeriod period : periods) {
                        periodStart = period.getStart();
                        periodEnd = period.getEnd();
                    }
                    if (periodStart != null && !periodStart.isEmpty()) {
                        String startText = periodStart.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        String endText = periodEnd.replace(ItemGroup.text(""), ConnectionConfig.label(""))
                                + ItemGroup.text("");
                        SimpleDateFormat periodFormat = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH);
                        String nowText = periodFormat.format(new Date());
                        Date startDate = periodFormat.parse(startText);
                        Date endDate = periodFormat.parse(endText);
                        Date nowDate = periodFormat.parse(nowText);
                        assert nowDate != null;
                        if (!nowDate.after(startDate) || !nowDate.before(endDate)) {
                            showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    if ((lastStatus = mDbHelper.queryPermissionType(accountPref, accountKey, productPref)) == 2
                            && contentId != mDbHelper.queryPermittedContentId(contentId, coursePref, productPref)) {
                        showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    if (validFrom != null && !validFrom.isEmpty()) {
                        String nowText = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH).format(new Date());
                        String fromText = validFrom.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        String toText = validTo.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        DateFormat validityFormat = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH);
                        Date fromDate = validityFormat.parse(fromText);
                        Date toDate = validityFormat.parse(toText);
                        Date nowDate = validityFormat.parse(nowText);
                        boolean valid = nowDate != null && isDateInRange(nowDate, fromDate, toDate);
                        if (!valid) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            // Number of allowed views
                            long viewUser = prefs.getLong(ItemGroup.text(""), 0);
                            long viewCourse = prefs.getLong(ConnectionConfig.label(""), 0);
                            long viewSubject = prefs.getLong(ItemGroup.text(""), 0);
                            String viewDevice = prefs.getString(ConnectionConfig.label(""), null);
                            long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                    viewDevice);
                            long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                                Toast.makeText(activity.getApplicationContext(),
                                        resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG)
                                        .show();
                                return;
                            }
                            if (contentUrl == null || contentUrl.isEmpty()) {
                                return;
                            }
                            if (!contentUrl.contains(ItemGroup.text(""))
                                    && !contentUrl.contains(ConnectionConfig.label(""))) {
                                return;
                            }
                            if (contentUrl.contains(ItemGroup.text(""))
                                    && contentUrl.contains(ConnectionConfig.label(""))) {
                                contentUrl = Jsoup.parse(contentUrl).text();
                            }
                            String fileName = ItemGroup.text("") + fileId + ConnectionConfig.label("");
                            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    + ItemGroup.text("") + fileName);
                            prefsEditor.putString(ConnectionConfig.label(""), title);
                            prefsEditor.putString(ItemGroup.text(""), fileName);
                            prefsEditor.apply();
                            if (!file.exists()) {
                                if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            } else {
                                File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String storedName = prefs.getString(ConnectionConfig.label(""), null);
                                File storedFile = new File(downloadsDir + ItemGroup.text("") + storedName);
                                if (storedFile.exists()) {
                                    if (storedFile.length() == expectedSize && expectedSize != 0) {
                                        if (downloadStatus == 2) {
                                            String shortName = storedFile.toString().substring(
                                                    storedFile.toString().lastIndexOf(ConnectionConfig.label("")) + 1);
                                            prefsEditor.putString(ItemGroup.text(""), fileId);
                                            prefsEditor.putString(ConnectionConfig.label(""), shortName);
                                            prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                            prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                            prefsEditor.apply();
                                            prefsEditor.putInt(ItemGroup.text(""), 1);
                                            prefsEditor.apply();
                                            Intent intent = new Intent(activity.getApplicationContext(),
                                                    DisplayImage.class);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        if (storedFile.exists()) {
                                            storedFile.delete();
                                        }
                                        if (isNetworkAvailable()) {
                                            startDownload(holder, entry);
                                        }
                                    }
                                } else if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            }
                        }
                    } else {
                        long viewUser = prefs.getLong(ConnectionConfig.label(""), 0);
                        long viewCourse = prefs.getLong(ItemGroup.text(""), 0);
                        long viewSubject = prefs.getLong(ConnectionConfig.label(""), 0);
                        String viewDevice = prefs.getString(ItemGroup.text(""), null);
                        long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                viewDevice);
                        long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (contentUrl == null || contentUrl.isEmpty()) {
                            return;
                        }
                        if (!contentUrl.contains(ConnectionConfig.label("")) && !contentUrl.contains(ItemGroup.text(""))) {
                            return;
                        }
                        if (contentUrl.contains(ConnectionConfig.label("")) && contentUrl.contains(ItemGroup.text(""))) {
                            contentUrl = Jsoup.parse(contentUrl).text();
                        }
                        String fileName = ConnectionConfig.label("") + fileId + ItemGroup.text("");
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + ConnectionConfig.label("") + fileName);
                        prefsEditor.putString(ItemGroup.text(""), title);
                        prefsEditor.putString(ConnectionConfig.label(""), fileName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String storedName = prefs.getString(ItemGroup.text(""), null);
                            File storedFile = new File(downloadsDir + ConnectionConfig.label("") + storedName);
                            if (storedFile.exists()) {
                                if (storedFile.length() == expectedSize && expectedSize != 0) {
                                    if (downloadStatus == 2) {
                                        String shortName = storedFile.toString().substring(
                                                storedFile.toString().lastIndexOf(ItemGroup.text("")) + 1);
                                        prefsEditor.putString(ConnectionConfig.label(""), fileId);
                                        prefsEditor.putString(ItemGroup.text(""), shortName);
                                        prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                        prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(),
                                                DisplayImage.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (storedFile.exists()) {
                                        storedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, entry);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        }
                    }
                } else if (contentType == 4) {
                    ValidityPeriod[] periods = mDbHelper.queryValidityPeriods(packagePref, accountKey, productPref,
                            coursePref);
                    String periodStart = null;
                    String periodEnd = null;
                    for (ValidityPeriod period : periods) {
                        periodStart = period.getStart();
                        periodEnd = period.getEnd();
                    }
                    if (periodStart != null && !periodStart.isEmpty()) {
                        String startText = periodStart.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        String endText = periodEnd.replace(ItemGroup.text(""), ConnectionConfig.label(""))
                                + ItemGroup.text("");
                        SimpleDateFormat periodFormat = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH);
                        String nowText = periodFormat.format(new Date());
                        Date startDate = periodFormat.parse(startText);
                        Date endDate = periodFormat.parse(endText);
                        Date nowDate = periodFormat.parse(nowText);
                        assert nowDate != null;
                        if (!nowDate.after(startDate) || !nowDate.before(endDate)) {
                            showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    if ((lastStatus = mDbHelper.queryPermissionType(accountPref, accountKey, productPref)) == 2
                            && contentId != mDbHelper.queryPermittedContentId(contentId, coursePref, productPref)) {
                        showMessage(resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                        return;
                    }
                    if (validFrom != null && !validFrom.isEmpty()) {
                        String nowText = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH).format(new Date());
                        String fromText = validFrom.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        String toText = validTo.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        DateFormat validityFormat = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH);
                        Date fromDate = validityFormat.parse(fromText);
                        Date toDate = validityFormat.parse(toText);
                        Date nowDate = validityFormat.parse(nowText);
                        boolean valid = nowDate != null && isDateInRange(nowDate, fromDate, toDate);
                        if (!valid) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            long viewUser = prefs.getLong(ItemGroup.text(""), 0);
                            long viewCourse = prefs.getLong(ConnectionConfig.label(""), 0);
                            long viewSubject = prefs.getLong(ItemGroup.text(""), 0);
                            String viewDevice = prefs.getString(ConnectionConfig.label(""), null);
                            long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                    viewDevice);
                            long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                                Toast.makeText(activity.getApplicationContext(),
                                        resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG)
                                        .show();
                                return;
                            }
                            if (contentUrl == null || contentUrl.isEmpty()) {
                                return;
                            }
                            if (!contentUrl.contains(ItemGroup.text(""))
                                    && !contentUrl.contains(ConnectionConfig.label(""))) {
                                return;
                            }
                            if (contentUrl.contains(ItemGroup.text(""))
                                    && contentUrl.contains(ConnectionConfig.label(""))) {
                                contentUrl = Jsoup.parse(contentUrl).text();
                            }
                            String fileName = ItemGroup.text("") + fileId + ConnectionConfig.label("");
                            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    + ItemGroup.text("") + fileName);
                            prefsEditor.putString(ConnectionConfig.label(""), title);
                            prefsEditor.putString(ItemGroup.text(""), fileName);
                            prefsEditor.apply();
                            if (!file.exists()) {
                                if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            } else {
                                File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String storedName = prefs.getString(ConnectionConfig.label(""), null);
                                File storedFile = new File(downloadsDir + ItemGroup.text("") + storedName);
                                if (storedFile.exists()) {
                                    if (storedFile.length() == expectedSize && expectedSize != 0) {
                                        if (downloadStatus == 2) {
                                            String shortName = storedFile.toString().substring(
                                                    storedFile.toString().lastIndexOf(ConnectionConfig.label("")) + 1);
                                            prefsEditor.putString(ItemGroup.text(""), fileId);
                                            prefsEditor.putString(ConnectionConfig.label(""), shortName);
                                            prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                            prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                            prefsEditor.apply();
                                            prefsEditor.putInt(ItemGroup.text(""), 1);
                                            prefsEditor.apply();
                                            Intent intent = new Intent(activity.getApplicationContext(),
                                                    DisplayPDF.class);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        if (storedFile.exists()) {
                                            storedFile.delete();
                                        }
                                        if (isNetworkAvailable()) {
                                            startDownload(holder, entry);
                                        }
                                    }
                                } else if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            }
                        }
                    } else {
                        long viewUser = prefs.getLong(ConnectionConfig.label(""), 0);
                        long viewCourse = prefs.getLong(ItemGroup.text(""), 0);
                        long viewSubject = prefs.getLong(ConnectionConfig.label(""), 0);
                        String viewDevice = prefs.getString(ItemGroup.text(""), null);
                        long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                viewDevice);
                        long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (contentUrl == null || contentUrl.isEmpty()) {
                            return;
                        }
                        if (!contentUrl.contains(ConnectionConfig.label("")) && !contentUrl.contains(ItemGroup.text(""))) {
                            return;
                        }
                        if (contentUrl.contains(ConnectionConfig.label("")) && contentUrl.contains(ItemGroup.text(""))) {
                            contentUrl = Jsoup.parse(contentUrl).text();
                        }
                        String fileName = ConnectionConfig.label("") + fileId + ItemGroup.text("");
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + ConnectionConfig.label("") + fileName);
                        prefsEditor.putString(ItemGroup.text(""), title);
                        prefsEditor.putString(ConnectionConfig.label(""), fileName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String storedName = prefs.getString(ItemGroup.text(""), null);
                            File storedFile = new File(downloadsDir + ConnectionConfig.label("") + storedName);
                            if (storedFile.exists()) {
                                if (storedFile.length() == expectedSize && expectedSize != 0) {
                                    if (downloadStatus == 2) {
                                        String shortName = storedFile.toString().substring(
                                                storedFile.toString().lastIndexOf(ItemGroup.text("")) + 1);
                                        prefsEditor.putString(ConnectionConfig.label(""), fileId);
                                        prefsEditor.putString(ItemGroup.text(""), shortName);
                                        prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                        prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(), DisplayPDF.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (storedFile.exists()) {
                                        storedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, entry);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        }
                    }
                } else if (contentType == 5) {
                    ValidityPeriod[] periods = mDbHelper.queryValidityPeriods(packagePref, accountKey, productPref,
                            coursePref);
                    String periodStart = null;
                    String periodEnd = null;
                    for (ValidityPeriod period : periods) {
                        periodStart = period.getStart();
                        periodEnd = period.getEnd();
                    }
                    if (periodStart != null && !periodStart.isEmpty()) {
                        String startText = periodStart.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        String endText = periodEnd.replace(ItemGroup.text(""), ConnectionConfig.label(""))
                                + ItemGroup.text("");
                        SimpleDateFormat periodFormat = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH);
                        String nowText = periodFormat.format(new Date());
                        Date startDate = periodFormat.parse(startText);
                        Date endDate = periodFormat.parse(endText);
                        Date nowDate = periodFormat.parse(nowText);
                        assert nowDate != null;
                        if (!nowDate.after(startDate) || !nowDate.before(endDate)) {
                            showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    if ((lastStatus = mDbHelper.queryPermissionType(accountPref, accountKey, productPref)) == 2
                            && contentId != mDbHelper.queryPermittedContentId(contentId, coursePref, productPref)) {
                        showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    if (validFrom != null && !validFrom.isEmpty()) {
                        String nowText = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH).format(new Date());
                        String fromText = validFrom.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        String toText = validTo.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        DateFormat validityFormat = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH);
                        Date fromDate = validityFormat.parse(fromText);
                        Date toDate = validityFormat.parse(toText);
                        Date nowDate = validityFormat.parse(nowText);
                        boolean valid = nowDate != null && isDateInRange(nowDate, fromDate, toDate);
                        if (!valid) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            long viewUser = prefs.getLong(ItemGroup.text(""), 0);
                            long viewCourse = prefs.getLong(ConnectionConfig.label(""), 0);
                            long viewSubject = prefs.getLong(ItemGroup.text(""), 0);
                            String viewDevice = prefs.getString(ConnectionConfig.label(""), null);
                            long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                    viewDevice);
                            long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                                Toast.makeText(activity.getApplicationContext(),
                                        resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG)
                                        .show();
                                return;
                            }
                            if (contentUrl == null || contentUrl.isEmpty()) {
                                return;
                            }
                            if (!contentUrl.contains(ItemGroup.text(""))
                                    && !contentUrl.contains(ConnectionConfig.label(""))) {
                                return;
                            }
                            if (contentUrl.contains(ItemGroup.text(""))
                                    && contentUrl.contains(ConnectionConfig.label(""))) {
                                contentUrl = Jsoup.parse(contentUrl).text();
                            }
                            String fileName = ItemGroup.text("") + fileId + ConnectionConfig.label("");
                            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    + ItemGroup.text("") + fileName);
                            prefsEditor.putString(ConnectionConfig.label(""), title);
                            prefsEditor.putString(ItemGroup.text(""), fileName);
                            prefsEditor.apply();
                            if (!file.exists()) {
                                if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            } else {
                                File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String storedName = prefs.getString(ConnectionConfig.label(""), null);
                                File storedFile = new File(downloadsDir + ItemGroup.text("") + storedName);
                                if (storedFile.exists()) {
                                    if (storedFile.length() == expectedSize && expectedSize != 0) {
                                        if (downloadStatus == 2) {
                                            openedFilePath = storedFile.toString();
                                            // Close an HTML page that is still open first
                                            if (isOpening) {
                                                isOpening = false;
                                                stopHostActivity();
                                            }
                                            if (!isOpening && startLocalServer()) {
                                                String sessionKey = getLocalAddress();
                                                String shortName = storedFile.toString().substring(
                                                        storedFile.toString().lastIndexOf(ConnectionConfig.label(""))
                                                                + 1);
                                                prefsEditor.putString(ItemGroup.text(""), sessionKey);
                                                prefsEditor.putBoolean(ConnectionConfig.label(""), true);
                                                prefsEditor.putString(ItemGroup.text(""), fileId);
                                                prefsEditor.putString(ConnectionConfig.label(""), shortName);
                                                prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                                prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                                prefsEditor.apply();
                                                isOpening = true;
                                                prefsEditor.putInt(ItemGroup.text(""), 1);
                                                prefsEditor.apply();
                                                Intent intent = new Intent(activity.getApplicationContext(),
                                                        DisplayHTMLContent.class);
                                                activity.startActivity(intent);
                                            }
                                        }
                                    } else {
                                        if (storedFile.exists()) {
                                            storedFile.delete();
                                        }
                                        if (isNetworkAvailable()) {
                                            startDownload(holder, entry);
                                        }
                                    }
                                } else if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            }
                        }
                    } else {
                        long viewUser = prefs.getLong(ConnectionConfig.label(""), 0);
                        long viewCourse = prefs.getLong(ItemGroup.text(""), 0);
                        long viewSubject = prefs.getLong(ConnectionConfig.label(""), 0);
                        String viewDevice = prefs.getString(ItemGroup.text(""), null);
                        long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                viewDevice);
                        long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (contentUrl == null || contentUrl.isEmpty()) {
                            return;
                        }
                        if (!contentUrl.contains(ConnectionConfig.label("")) && !contentUrl.contains(ItemGroup.text(""))) {
                            return;
                        }
                        if (contentUrl.contains(ConnectionConfig.label("")) && contentUrl.contains(ItemGroup.text(""))) {
                            contentUrl = Jsoup.parse(contentUrl).text();
                        }
                        String fileName = ConnectionConfig.label("") + fileId + ItemGroup.text("");
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + ConnectionConfig.label("") + fileName);
                        prefsEditor.putString(ItemGroup.text(""), title);
                        prefsEditor.putString(ConnectionConfig.label(""), fileName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String storedName = prefs.getString(ItemGroup.text(""), null);
                            File storedFile = new File(downloadsDir + ConnectionConfig.label("") + storedName);
                            if (storedFile.exists()) {
                                if (storedFile.length() == expectedSize && expectedSize != 0) {
                                    if (downloadStatus == 2) {
                                        openedFilePath = storedFile.toString();
                                        if (isOpening) {
                                            isOpening = false;
                                            stopHostActivity();
                                        }
                                        if (!isOpening && startLocalServer()) {
                                            String sessionKey = getLocalAddress();
                                            String shortName = storedFile.toString().substring(
                                                    storedFile.toString().lastIndexOf(ItemGroup.text("")) + 1);
                                            prefsEditor.putString(ConnectionConfig.label(""), sessionKey);
                                            prefsEditor.putBoolean(ItemGroup.text(""), true);
                                            prefsEditor.putString(ConnectionConfig.label(""), fileId);
                                            prefsEditor.putString(ItemGroup.text(""), shortName);
                                            prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                            prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                            prefsEditor.apply();
                                            isOpening = true;
                                            prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                            prefsEditor.apply();
                                            Intent intent = new Intent(activity.getApplicationContext(),
                                                    DisplayHTMLContent.class);
                                            activity.startActivity(intent);
                                        }
                                    }
                                } else {
                                    if (storedFile.exists()) {
                                        storedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, entry);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        }
                    }
                } else if (contentType == 6) {
                    ValidityPeriod[] periods = mDbHelper.queryValidityPeriods(packagePref, accountKey, productPref,
                            coursePref);
                    String periodStart = null;
                    String periodEnd = null;
                    for (ValidityPeriod period : periods) {
                        periodStart = period.getStart();
                        periodEnd = period.getEnd();
                    }
                    if (periodStart != null && !periodStart.isEmpty()) {
                        String startText = periodStart.replace(ItemGroup.text(""), ConnectionConfig.label(""));
                        String endText = periodEnd.replace(ItemGroup.text(""), ConnectionConfig.label(""))
                                + ItemGroup.text("");
                        SimpleDateFormat periodFormat = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH);
                        String nowText = periodFormat.format(new Date());
                        Date startDate = periodFormat.parse(startText);
                        Date endDate = periodFormat.parse(endText);
                        Date nowDate = periodFormat.parse(nowText);
                        assert nowDate != null;
                        if (!nowDate.after(startDate) || !nowDate.before(endDate)) {
                            showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    if ((lastStatus = mDbHelper.queryPermissionType(accountPref, accountKey, productPref)) == 2
                            && contentId != mDbHelper.queryPermittedContentId(contentId, coursePref, productPref)) {
                        showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    if (validFrom != null && !validFrom.isEmpty()) {
                        String nowText = new SimpleDateFormat(ItemGroup.text(""), Locale.ENGLISH).format(new Date());
                        String fromText = validFrom.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        String toText = validTo.replace(ConnectionConfig.label(""), ItemGroup.text(""));
                        DateFormat validityFormat = new SimpleDateFormat(ConnectionConfig.label(""), Locale.ENGLISH);
                        Date fromDate = validityFormat.parse(fromText);
                        Date toDate = validityFormat.parse(toText);
                        Date nowDate = validityFormat.parse(nowText);
                        boolean valid = nowDate != null && isDateInRange(nowDate, fromDate, toDate);
                        if (!valid) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            long viewUser = prefs.getLong(ItemGroup.text(""), 0);
                            long viewCourse = prefs.getLong(ConnectionConfig.label(""), 0);
                            long viewSubject = prefs.getLong(ItemGroup.text(""), 0);
                            String viewDevice = prefs.getString(ConnectionConfig.label(""), null);
                            long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                    viewDevice);
                            long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                    viewSubject, viewUser);
                            if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                                Toast.makeText(activity.getApplicationContext(),
                                        resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG)
                                        .show();
                                return;
                            }
                            if (contentUrl == null || contentUrl.isEmpty()) {
                                return;
                            }
                            if (!contentUrl.contains(ItemGroup.text(""))
                                    && !contentUrl.contains(ConnectionConfig.label(""))) {
                                return;
                            }
                            if (contentUrl.contains(ItemGroup.text(""))
                                    && contentUrl.contains(ConnectionConfig.label(""))) {
                                contentUrl = Jsoup.parse(contentUrl).text();
                            }
                            String fileName = ItemGroup.text("") + fileId + ConnectionConfig.label("");
                            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    + ItemGroup.text("") + fileName);
                            prefsEditor.putString(ConnectionConfig.label(""), title);
                            prefsEditor.putString(ItemGroup.text(""), fileName);
                            prefsEditor.apply();
                            if (!file.exists()) {
                                if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            } else {
                                File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String storedName = prefs.getString(ConnectionConfig.label(""), null);
                                File storedFile = new File(downloadsDir + ItemGroup.text("") + storedName);
                                if (storedFile.exists()) {
                                    if (storedFile.length() == expectedSize && expectedSize != 0) {
                                        if (downloadStatus == 2) {
                                            String shortName = storedFile.toString().substring(
                                                    storedFile.toString().lastIndexOf(ConnectionConfig.label("")) + 1);
                                            prefsEditor.putString(ItemGroup.text(""), fileId);
                                            prefsEditor.putString(ConnectionConfig.label(""), shortName);
                                            prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                            prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                            prefsEditor.apply();
                                            prefsEditor.putInt(ItemGroup.text(""), 1);
                                            prefsEditor.apply();
                                            Intent intent = new Intent(activity.getApplicationContext(),
                                                    DisplayTextDocuments.class);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        if (storedFile.exists()) {
                                            storedFile.delete();
                                        }
                                        if (isNetworkAvailable()) {
                                            startDownload(holder, entry);
                                        }
                                    }
                                } else if (isNetworkAvailable()) {
                                    startDownload(holder, entry);
                                }
                            }
                        }
                    } else {
                        long viewUser = prefs.getLong(ConnectionConfig.label(""), 0);
                        long viewCourse = prefs.getLong(ItemGroup.text(""), 0);
                        long viewSubject = prefs.getLong(ConnectionConfig.label(""), 0);
                        String viewDevice = prefs.getString(ItemGroup.text(""), null);
                        long allowedViews = mDbHelper.queryLong(viewUser, savedContentId, viewCourse, viewSubject,
                                viewDevice);
                        long usedViews = mDbHelper.queryIntByFourKeys(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        long bonusViews = mDbHelper.queryIntByFourKeysAlt(contentId, savedContentId, viewCourse,
                                viewSubject, viewUser);
                        if (usedViews >= (bonusViews != 0 ? allowedViews + bonusViews : allowedViews)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (contentUrl == null || contentUrl.isEmpty()) {
                            return;
                        }
                        if (!contentUrl.contains(ConnectionConfig.label("")) && !contentUrl.contains(ItemGroup.text(""))) {
                            return;
                        }
                        if (contentUrl.contains(ConnectionConfig.label("")) && contentUrl.contains(ItemGroup.text(""))) {
                            contentUrl = Jsoup.parse(contentUrl).text();
                        }
                        String fileName = ConnectionConfig.label("") + fileId + ItemGroup.text("");
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + ConnectionConfig.label("") + fileName);
                        prefsEditor.putString(ItemGroup.text(""), title);
                        prefsEditor.putString(ConnectionConfig.label(""), fileName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String storedName = prefs.getString(ItemGroup.text(""), null);
                            File storedFile = new File(downloadsDir + ConnectionConfig.label("") + storedName);
                            if (storedFile.exists()) {
                                if (storedFile.length() == expectedSize && expectedSize != 0) {
                                    if (downloadStatus == 2) {
                                        String shortName = storedFile.toString().substring(
                                                storedFile.toString().lastIndexOf(ItemGroup.text("")) + 1);
                                        prefsEditor.putString(ConnectionConfig.label(""), fileId);
                                        prefsEditor.putString(ItemGroup.text(""), shortName);
                                        prefsEditor.putString(ConnectionConfig.label(""), storedFile.toString());
                                        prefsEditor.putString(ItemGroup.text(""), storedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(ConnectionConfig.label(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(),
                                                DisplayTextDocuments.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (storedFile.exists()) {
                                        storedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, entry);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, entry);
                            }
                        }
                    }
                } else if (contentType == 10) {
                    String chapterIdText = chapterId != 0 ? String.valueOf(chapterId) : null;
                    prefsEditor.putInt(ItemGroup.text(""), level);
                    prefsEditor.putString(ConnectionConfig.label(""), chapterIdText);
                    prefsEditor.putString(ItemGroup.text(""), startTime);
                    prefsEditor.putString(ConnectionConfig.label(""), endTime);
                    prefsEditor.putString(ItemGroup.text(""), chapterName);
                    prefsEditor.putString(ConnectionConfig.label(""), subjectName);
                    prefsEditor.putLong(ItemGroup.text(""), subjectId);
                    prefsEditor.apply();
                    if (accessMode == 1) {
                        if (accessCode == null || accessCode.isEmpty()) {
                            showMessage(ConnectionConfig.label(""));
                        } else if (accessCode.matches("")) {
                            showMessage(ItemGroup.text(""));
                        } else if (!accessCode.contains(ConnectionConfig.label(""))
                                && !accessCode.contains(ItemGroup.text(""))) {
                            showMessage(ConnectionConfig.label(""));
                        } else if (startTime != null && !startTime.isEmpty() && endTime != null && !endTime.isEmpty()) {
                            // Time-bound content: check against the server time
                            if (isNetworkAvailable()) {
                                new ServerTimeCheckTask2(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        } else if (mDbHelper.queryAllowedState(productPref, subjectId, coursePref, contentId,
                                accountPref) == 0) {
                            if (isNetworkAvailable()) {
                                DownloadItemViewHolder.loadingSpinner.setVisibility(View.VISIBLE);
                                syncProgress();
                            }
                        } else if (viewLimit > mDbHelper.queryLimit(subjectId, productPref, coursePref, contentId)) {
                            if (isNetworkAvailable()) {
                                downloadQuestions();
                            }
                        } else if (mDbHelper.queryStoredProgress(subjectId, productPref) != 0) {
                            showExamInfo();
                        } else if (isNetworkAvailable()) {
                            downloadQuestions();
                        }
                    } else if (accessMode == 2) {
                        if (mDbHelper.countRows3(coursePref, productPref, subjectId, contentId) == 0) {
                            if (isNetworkAvailable()) {
                                requestLatestSync();
                            }
                        } else if (mDbHelper.queryRegisteredCount(coursePref, productPref, subjectId, contentId) >= 3) {
                            if (isNetworkAvailable()) {
                                requestLatestSync();
                            }
                        } else {
                            showDeviceLimitDialog();
                        }
                    }
                } else if (contentType == 11) {
                    // Online content: YouTube inside the app, anything else in another app
                    if (!isNetworkAvailable()) {
                        return;
                    }
                    if (contentUrl == null || contentUrl.isEmpty()) {
                        showMessage(resources.getString(R.string.MainActivity_Content_Not_Available_Play));
                        return;
                    }
                    if (!contentUrl.contains(ItemGroup.text("")) && !contentUrl.contains(ConnectionConfig.label(""))) {
                        showMessage(resources.getString(R.string.MainActivity_Content_Not_Available_Play));
                        return;
                    }
                    prefsEditor.putString(ItemGroup.text(""), contentUrl);
                    prefsEditor.apply();
                    if (contentUrl.contains(ConnectionConfig.label("")) || contentUrl.contains(ItemGroup.text(""))) {
                        Intent intent = new Intent(activity.getApplicationContext(), PlayYoutubeContents.class);
                        activity.startActivity(intent);
                        return;
                    }
                    try {
                        Uri uri = Uri.parse(contentUrl);
                        Intent intent = new Intent(ConnectionConfig.label(""), uri);
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(activity, ItemGroup.text(""), Toast.LENGTH_LONG).show();
                        anfe.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showContentInfo(int position)
    {
        try
        {
            contentDialog=new Dialog(activity);
            contentDialog.setCancelable(false);
            contentDialog.setContentView(R.layout.display_info_content);

            TextView con_short_desc= contentDialog.findViewById(R.id.short_decs_);
            TextView con_size= contentDialog.findViewById(R.id.size_in_mb);
            TextView con_duration= contentDialog.findViewById(R.id.duration_of_contnet);
            TextView con_last_played= contentDialog.findViewById(R.id.last_played_date);
            TextView con_long_desc= contentDialog.findViewById(R.id.long_desc);
            TextView con_start_mcq_date= contentDialog.findViewById(R.id.start_mcq_date);
            TextView con_mcq_end_date= contentDialog.findViewById(R.id.mcq_end_date);
            TextView con_start_theory_date= contentDialog.findViewById(R.id.start_date_theory);
            TextView con_end_theory_date= contentDialog.findViewById(R.id.end_date_theory);
            TextView exam_instruction= contentDialog.findViewById(R.id.exam_instructions2);

            LinearLayout con_short_desc_l= contentDialog.findViewById(R.id.short_des);
            LinearLayout con_size_l= contentDialog.findViewById(R.id.size_m);
            LinearLayout con_duration_l= contentDialog.findViewById(R.id.duration_);
            LinearLayout con_last_played_l= contentDialog.findViewById(R.id.last_played);
            LinearLayout con_long_desc_l= contentDialog.findViewById(R.id.full_desc);
            LinearLayout con_start_mcq_date_l= contentDialog.findViewById(R.id.start_date_mcq_l);
            LinearLayout con_mcq_end_date_l= contentDialog.findViewById(R.id.end_mcq_date_l);
            LinearLayout con_start_theory_date_l= contentDialog.findViewById(R.id.start_date_theory_l);
            LinearLayout con_end_theory_date_l= contentDialog.findViewById(R.id.end_date_theory_l);
            LinearLayout con_exam_instruction_l= contentDialog.findViewById(R.id.exam_instructions1);

            Button con_copy_to_clipboard= contentDialog.findViewById(R.id.copy_content_);

            int content_type=contentItems.get(position).getContentType();
            int module_option=contentItems.get(position).getModuleOption();


            if(module_option==1 || module_option==2 || module_option==3 || module_option==4 || module_option==5 || module_option==6 || module_option==7 || module_option==8 || module_option==9)
            {
              con_start_mcq_date_l.setVisibility(View.GONE);
              con_mcq_end_date_l.setVisibility(View.GONE);
              con_start_theory_date_l.setVisibility(View.GONE);
              con_end_theory_date_l.setVisibility(View.GONE);
              con_exam_instruction_l.setVisibility(View.GONE);

              //decide short desc
              String short_desc= contentItems.get(position).getShortDescription();
              if(short_desc==null || short_desc.isEmpty())
              {
                  con_short_desc_l.setVisibility(View.GONE);
              } else {
                  con_short_desc_l.setVisibility(View.VISIBLE);
                  con_short_desc.setText(short_desc);
              }

              //decide size
                long size_of_content=contentItems.get(position).getSize();
              if(size_of_content==0)
              {
                  con_size_l.setVisibility(View.GONE);
              } else {
                  con_size_l.setVisibility(View.VISIBLE);
                  long k = size_of_content / 1024;
                  long m = k / 1024;

                  if(m!=0)
                  {
                      String size_of_contnt=""+m+StringDecoder.decode("");
                      con_size.setText(TextDecoder.decode("")+size_of_contnt);
                  } else
                  {
                      String size_of_contnt=""+k+ StringDecoder.decode("");
                      con_size.setText(TextDecoder.decode("")+size_of_contnt);
                  }
              }


              //decide duration
                int duration=(int) contentItems.get(position).getDuration();

                if(duration==0)
                {
                    con_duration_l.setVisibility(View.GONE);
                } else {
                    con_duration_l.setVisibility(View.VISIBLE);
                    int hours = duration / 3600;
                    int remainder = duration - hours * 3600;
                    int mins = remainder / 60;
                    remainder = remainder - mins * 60;
                    int secs = remainder;

                    String duration_string="";

                    if(hours!=0)
                    {
                        duration_string=""+hours+ TextDecoder.decode("")+ mins+ StringDecoder.decode("");
                        duration_string=duration_string+resources.getString(R.string.NewRioActivity_Hr);
                    } else
                        if(mins!=0)
                    {
                        duration_string=""+ mins+ TextDecoder.decode("")+secs+ StringDecoder.decode("");
                        duration_string=duration_string+resources.getString(R.string.NewRioActivity_Min);
                    } else
                    {
                        duration_string=""+secs+ TextDecoder.decode("");
                        duration_string=duration_string+resources.getString(R.string.NewRioActivity_Sec);
                    }

                    con_duration.setText(duration_string+"");

                }


                //decide last played

                String last_played= contentItems.get(position).getLastPlayed();
                if(last_played==null || last_played.isEmpty())
                {
                    con_last_played_l.setVisibility(View.GONE);
                } else {
                    con_last_played_l.setVisibility(View.VISIBLE);
                    con_last_played.setText(last_played);
                }


                //decide descripion
                String full_short_desc= contentItems.get(position).getLongDescription();
                if(full_short_desc==null || full_short_desc.isEmpty())
                {
                    con_long_desc_l.setVisibility(View.GONE);
                } else {
                    con_long_desc_l.setVisibility(View.VISIBLE);
                    con_long_desc.setText(full_short_desc);
                }

                //show or hide copy to clipboard
                String content_url=contentItems.get(position).getRevision();

                if(content_url==null || content_url.isEmpty())
                {
                    con_copy_to_clipboard.setVisibility(View.GONE);
                } else {
                    if(content_url.contains(StringDecoder.decode("")) || content_url.contains(TextDecoder.decode("")))
                    {
                        con_copy_to_clipboard.setVisibility(View.VISIBLE);
                    } else {
                        con_copy_to_clipboard.setVisibility(View.GONE);
                    }
                }

            } if(module_option==10)
            {
                con_short_desc_l.setVisibility(View.GONE);
                con_size_l.setVisibility(View.GONE);
                con_duration_l.setVisibility(View.GONE);
                con_last_played_l.setVisibility(View.GONE);
                con_long_desc_l.setVisibility(View.GONE);
                con_copy_to_clipboard.setVisibility(View.GONE);

                int exam_type=contentItems.get(position).getContentType();

                if(exam_type==1)
                {
                    con_start_theory_date_l.setVisibility(View.GONE);
                    con_end_theory_date_l.setVisibility(View.GONE);

                    String exam_start_date=contentItems.get(position).getMcqStartDate();
                    String exam_end_date=contentItems.get(position).getMcqEndDate();

                    if(exam_start_date==null || exam_start_date.isEmpty())
                    {
                        con_start_mcq_date_l.setVisibility(View.GONE);
                        con_mcq_end_date_l.setVisibility(View.GONE);

                    } else {

                        String oldTimeString = exam_start_date.replace( StringDecoder.decode(""), TextDecoder.decode(""));
                        SimpleDateFormat sdf = new SimpleDateFormat( StringDecoder.decode(""), Locale.ENGLISH);
                        Date date = sdf.parse(oldTimeString);

                        SimpleDateFormat sdf2 = new SimpleDateFormat( TextDecoder.decode(""), Locale.ENGLISH);
                        assert date != null;
                        String date_string=sdf2.format(date.getTime());

                        assert exam_end_date != null;
                        String oldTimeString2 = exam_end_date.replace( StringDecoder.decode(""), TextDecoder.decode(""));
                        SimpleDateFormat sdf3 = new SimpleDateFormat( StringDecoder.decode(""), Locale.ENGLISH);
                        Date date2 = sdf3.parse(oldTimeString2);

                        SimpleDateFormat sdf22 = new SimpleDateFormat( TextDecoder.decode(""), Locale.ENGLISH);
                        assert date2 != null;
                        String date_string2=sdf22.format(date2.getTime());

                        con_start_mcq_date.setText(date_string);
                        con_mcq_end_date.setText(date_string2);
                    }

                    //decide instruction
                    String instructions=contentItems.get(position).getInstructions();
                    if(instructions==null || instructions.isEmpty())
                    {
                        con_exam_instruction_l.setVisibility(View.GONE);
                    } else {
                        if (instructions.matches("")) {
                            con_exam_instruction_l.setVisibility(View.GONE);
                        } else {
                            con_exam_instruction_l.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= 24) {
                                exam_instruction.setText(Html.fromHtml(instructions,
                                        Html.FROM_HTML_MODE_COMPACT)
                                );
                        } else {
                            exam_instruction.setText(Html.fromHtml(instructions));
                        }
                        }


                    }
                }

                if(exam_type==2)
                {
                    con_start_mcq_date_l.setVisibility(View.GONE);
                    con_mcq_end_date_l.setVisibility(View.GONE);


                    String exam_start_date=contentItems.get(position).getTheoryStartDate();
                    String exam_end_date=contentItems.get(position).getTheoryEndDate();

                    if(exam_start_date==null || exam_start_date.isEmpty())
                    {
                        con_start_theory_date_l.setVisibility(View.GONE);
                        con_end_theory_date_l.setVisibility(View.GONE);

                    } else {

                        String oldTimeString = exam_start_date.replace( StringDecoder.decode(""), TextDecoder.decode(""));
                        SimpleDateFormat sdf = new SimpleDateFormat( StringDecoder.decode(""), Locale.ENGLISH);
                        Date date = sdf.parse(oldTimeString);

                        SimpleDateFormat sdf2 = new SimpleDateFormat( TextDecoder.decode(""), Locale.ENGLISH);
                        assert date != null;
                        String date_string=sdf2.format(date.getTime());

                        assert exam_end_date != null;
                        String oldTimeString2 = exam_end_date.replace(StringDecoder.decode(""), TextDecoder.decode(""));
                        SimpleDateFormat sdf3 = new SimpleDateFormat( StringDecoder.decode(""), Locale.ENGLISH);
                        Date date2 = sdf3.parse(oldTimeString2);

                        SimpleDateFormat sdf22 = new SimpleDateFormat( TextDecoder.decode(""), Locale.ENGLISH);
                        assert date2 != null;
                        String date_string2=sdf22.format(date2.getTime());

                        con_start_theory_date.setText(date_string);
                        con_end_theory_date.setText(date_string2);
                    }

                    //decide instruction
                    String instructions=contentItems.get(position).getInstructions();
                    if(instructions==null || instructions.isEmpty())
                    {
                        con_exam_instruction_l.setVisibility(View.GONE);
                    } else {

                        if (instructions.matches("")) {
                            con_exam_instruction_l.setVisibility(View.GONE);
                        } else {
                            con_exam_instruction_l.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= 24) {
                                exam_instruction.setText(Html.fromHtml(instructions,
                                        Html.FROM_HTML_MODE_COMPACT)
                                );
                            } else {
                                exam_instruction.setText(Html.fromHtml(instructions));
                            }
                        }



                    }
                }
            }

            Button button_1= contentDialog.findViewById(R.id.cancel1_btnc);
            button_1.setOnClickListener(new DismissDialogClickListener2(this));

            Button download_content= contentDialog.findViewById(R.id.report_);

            if(content_type==2)
            {
                download_content.setVisibility(View.GONE);
            } else {
                download_content.setVisibility(View.VISIBLE);
            }



            DatabaseHelper dbHelper=new DatabaseHelper(activity);

            download_content.setOnClickListener(new DownloadClickListener(this,position,dbHelper));

            con_copy_to_clipboard.setOnClickListener(new ClipboardCopyListener(this,position));

            Button rate_content= contentDialog.findViewById(R.id.rate_content_);

            rate_content.setOnClickListener(new DismissAndRefreshClickListener(this));

            contentDialog.show();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    public void showReport()
    {
        try
        {
            renameDialog=new Dialog(activity,com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            renameDialog.setCancelable(false);
            renameDialog.setContentView(R.layout.display_report);
            listView=renameDialog.findViewById(R.id.sublist);

            Button cancel1_btn1 = renameDialog.findViewById(R.id.cancel1_btn1);
            cancel1_btn1.setOnClickListener(new DismissWindowClickListener(this));

            DatabaseHelper dbHelper=new DatabaseHelper(activity);

            long section_id=preferences.getLong(StringDecoder.decode(""),0);
            long exam_id=preferences.getLong(TextDecoder.decode(""),0);

            long module_option= preferences.getLong(StringDecoder.decode(""), 0);
            filteredRecords = new ArrayList<HashMap<String, String>>();
            if (filteredRecords.size() > 0) {
                pageArray = null;
                filteredRecords.clear();
            }
            pageArray = dbHelper.getReportRecords(exam_id,section_id,module_option);

            if(pageArray.length==0)
            {
                if(filteredRecords.size()>0)
                    filteredRecords.clear();

                FancyToast.makeText(activity,resources.getString(R.string.Content_Adapter_Data_Not_Available),
                        FancyToast.LENGTH_LONG,FancyToast.DEFAULT,true).show();
                return;
            }

            String exam_name_s= preferences.getString(TextDecoder.decode(""),null);

            for (int i = 0; i < pageArray.length; i++) {
                HashMap<String, String> map = new HashMap<>();

                map.put(StringDecoder.decode(""), "" + pageArray[i].getRecordId());
                map.put(TextDecoder.decode(""),"" + pageArray[i].getScore());
                map.put(StringDecoder.decode(""),"" + pageArray[i].getTotal());
                map.put(TextDecoder.decode(""),"" + pageArray[i].getSubmittedAt());
                map.put(StringDecoder.decode(""), exam_name_s);
                filteredRecords.add(map);
            }


           ExamReportAdapter adapter = new ExamReportAdapter(activity, filteredRecords);

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new SecondItemClickListener(this));

            renameDialog.show();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    public void showExamSections()
    {
        try
        {
            if(contentDialog.isShowing())
                contentDialog.dismiss();

            sectionDialog=new Dialog(activity,com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            sectionDialog.setCancelable(false);
            sectionDialog.setContentView(R.layout.display_exam_section_list);

            DatabaseHelper dbHelper=new DatabaseHelper(activity);

            sectionList=sectionDialog.findViewById(R.id.sublist);
            TextView exam_name=sectionDialog.findViewById(R.id.display_exam_name_mcq);

            long exam_id=preferences.getLong(StringDecoder.decode(""),0);

            long section_id=preferences.getLong(TextDecoder.decode(""),0);

            exam_name.setText(preferences.getString(StringDecoder.decode(""),null));

            records = new ArrayList<HashMap<String, String>>();

            examSections=dbHelper.getExamSections(exam_id,section_id);

            if(examSections.length==0)
            {
                FancyToast.makeText(activity,resources.getString(R.string.Content_Adapter_Data_Not_Available),
                        FancyToast.LENGTH_LONG,FancyToast.DEFAULT,true).show();
                return;
            }
            if (records.size() > 0) {
                records.clear();
            }

            for (int i = 0; i < examSections.length; i++) {
                HashMap<String, String> map = new HashMap<>();

                map.put(TextDecoder.decode(""), examSections[i].getFirstLine());
                map.put(StringDecoder.decode(""),  examSections[i].getCounty());
                map.put(TextDecoder.decode(""), "" + examSections[i].getOpenedAt());
                map.put(StringDecoder.decode(""), "" + examSections[i].getSectionId());
                map.put(TextDecoder.decode(""), "" + examSections[i].getQuestionCount());
                map.put(StringDecoder.decode(""), examSections[i].getSectionName());
                map.put(TextDecoder.decode(""),examSections[i].getPostcode());
                map.put(StringDecoder.decode(""), TextDecoder.decode(""));

               int m= preferences.getInt(StringDecoder.decode(""), 0);
               if(m!=0)
               {
                   map.put(TextDecoder.decode(""), ""+m);
               } else {
                   map.put(StringDecoder.decode(""),TextDecoder.decode(""));
               }
                records.add(map);

            }

            //Exam_id and section_id taken
            long mcq_length=dbHelper.getMcqCount(exam_id,section_id);

            if(mcq_length!=0)
            {
                downloadItems=dbHelper.queryPageList(exam_id,section_id, preferences.getLong(StringDecoder.decode(""), 0));

                for (int i = 0; i < downloadItems.length; i++) {
                    HashMap<String, String> map = new HashMap<>();

                    map.put(TextDecoder.decode(""), 9999+"");
                    map.put(StringDecoder.decode(""),  mcq_length+"");
                    map.put(TextDecoder.decode(""), downloadItems[i].getTitle());
                    map.put(StringDecoder.decode(""), downloadItems[i].getInstructions());

                    int n= preferences.getInt(TextDecoder.decode(""), 0);
                    if(n!=0)
                    {
                        map.put(StringDecoder.decode(""), ""+n);
                    } else {
                        map.put(TextDecoder.decode(""),StringDecoder.decode(""));
                    }

                    records.add(map);

                }

            }



           ExamSectionsAdapter listAdapter = new ExamSectionsAdapter(this,activity,records);

            sectionList.setAdapter(listAdapter);
            sectionList.setOnItemClickListener(new SectionItemClickListener(this));

            Button back_btn=sectionDialog.findViewById(R.id.back_btn);

            back_btn.setOnClickListener(new DismissSecondDialogClickListener(this));
            sectionDialog.show();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }



    public void submitRating(String x)
    {
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(activity);
            if(positionCounter==200){
                if(x!=null &&!x.isEmpty()){
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(x);
                    String contentId = jsonObject.optString(CodeBook.decode(""));
                    if (!contentId.isEmpty()) {
                        if(contentId.matches("")){
                            long userId = mPrefs.getLong(CodeTable.decode(""), 0);
                            long pageId = mPrefs.getLong(CodeBook.decode(""), 0);
                            String syncToken = mPrefs.getString(CodeTable.decode(""), null);
                            String usertoken = mPrefs.getString(CodeBook.decode(""), null);
                            long moduleId = mPrefs.getLong(CodeTable.decode(""), 0);
                            RatingDao dt=new RatingDao();
                            dt.setComment(commentInput.getText().toString());
                            dt.setUserName(syncToken);
                            dt.setContentId(ratingComment);
                            dt.setModuleId(pageId);
                            dt.setRating(downloadState);
                            dt.setItemId(moduleId);
                            dt.setToken(usertoken);
                            dt.setUserId(userId);
                            if (dbHelper.countRatings(ratingComment, userId, pageId) == 0) {
                                dbHelper.insertRating(dt);
                                showMessage(resources.getString(R.string.Content_Adapter_Rating_Submitted));
                            }else{
                                dbHelper.updateRating(dt);
                                showMessage(resources.getString(R.string.Content_Adapter_Content_Rating));
                            }
                        }else{
                            long userId = mPrefs.getLong(CodeBook.decode(""), 0);
                            long pageId = mPrefs.getLong(CodeTable.decode(""), 0);
                            String syncToken = mPrefs.getString(CodeBook.decode(""), null);
                            String usertoken = mPrefs.getString(CodeTable.decode(""), null);
                            long moduleId = mPrefs.getLong(CodeBook.decode(""), 0);
                            RatingDao dt=new RatingDao();
                            dt.setComment(commentInput.getText().toString());
                            dt.setUserName(syncToken);
                            dt.setContentId(contentId);
                            dt.setModuleId(pageId);
                            dt.setRating(downloadState);
                            dt.setItemId(moduleId);
                            dt.setToken(usertoken);
                            dt.setUserId(userId);
                            if (dbHelper.countRatings(contentId, userId, pageId) == 0) {
                                dbHelper.insertRating(dt);
                                showMessage(resources.getString(R.string.Content_Adapter_Rating_Submitted));
                            }else{
                                dbHelper.updateRating(dt);
                                showMessage(resources.getString(R.string.Content_Adapter_Content_Rating));
                            }
                        }

                    }

                }else{
                    showMessage(resources.getString(R.string.MainActivity_Record_not_found));
                }
            }else{
                showMessage(resources.getString(R.string.MainActivity_Record_not_found));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }




    public void sendRating()
    {
        try {
            if(isNetworkAvailable()){
                DatabaseHelper dbHelper = new DatabaseHelper(activity);
                String authkey = mPrefs.getString(CodeBook.decode(""), null);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                httpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
                ApiService service = retrofit.create(ApiService.class);
                JSONObject jsonObjParent = new JSONObject();
                JSONObject jsonObjChild = new JSONObject();
                long userId = mPrefs.getLong(CodeTable.decode(""), 0);
                long pageId = mPrefs.getLong(CodeBook.decode(""), 0);
                String syncToken = mPrefs.getString(CodeTable.decode(""), null);
                String usertoken = mPrefs.getString(CodeBook.decode(""), null);
                long moduleId = mPrefs.getLong(CodeTable.decode(""), 0);
                mRatingDao = dbHelper.findRatings(userId, pageId, moduleId);
                if(mRatingDao.length!=0){
                    ratingComment=mRatingDao[0].getRatingId();
                }
                // An existing rating id means the rating is updated instead of created
                if(ratingComment!=null&&!ratingComment.isEmpty()){
                    jsonObjChild.put(CodeBook.decode(""), pageId);
                    jsonObjChild.put(CodeTable.decode(""), userId);
                    String comment = commentInput.getText().toString();
                    if(!comment.isEmpty()){
                        jsonObjChild.put(CodeBook.decode(""), comment);
                    }else{
                        jsonObjChild.put(CodeTable.decode(""), JSONObject.NULL);
                    }
                    if(ratingText!=null&&!ratingText.isEmpty()){
                        downloadState= (int) Math.round(Float.parseFloat(ratingText));
                        jsonObjChild.put(CodeBook.decode(""), downloadState);
                    }else{
                        jsonObjChild.put(CodeTable.decode(""), JSONObject.NULL);
                    }

                    jsonObjChild.put(CodeBook.decode(""), usertoken);
                    jsonObjChild.put(CodeTable.decode(""), syncToken);
                    jsonObjChild.put(CodeBook.decode(""), moduleId);
                    jsonObjChild.put(CodeTable.decode(""), ratingComment);
                    jsonObjParent.put(CodeBook.decode(""), jsonObjChild);
                    jsonObjParent.put(CodeTable.decode(""), ratingComment);
                    service.updateContentRating(jsonObjParent.toString(),CodeBook.decode("")+authkey)
                            .enqueue(new FragmentResponseCallback(this));
                }else{
                    jsonObjChild.put(CodeTable.decode(""), pageId);
                    jsonObjChild.put(CodeBook.decode(""), userId);
                    String comment = commentInput.getText().toString();
                    if(!comment.isEmpty()){
                        jsonObjChild.put(CodeTable.decode(""), comment);
                    }else{
                        jsonObjChild.put(CodeBook.decode(""), JSONObject.NULL);
                    }
                    if(ratingText!=null&&!ratingText.isEmpty()){
                        downloadState= (int) Math.round(Float.parseFloat(ratingText));
                        jsonObjChild.put(CodeTable.decode(""), downloadState);
                    }else{
                        jsonObjChild.put(CodeBook.decode(""), JSONObject.NULL);
                    }

                    jsonObjChild.put(CodeTable.decode(""), usertoken);
                    jsonObjChild.put(CodeBook.decode(""), syncToken);
                    jsonObjChild.put(CodeTable.decode(""), moduleId);
                    jsonObjParent.put(CodeBook.decode(""), jsonObjChild);
                    service.createContentRating(jsonObjParent.toString(),CodeTable.decode("")+authkey)
                            .enqueue(new ContentFetchCallback(this));
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public void showDeviceLimitDialog() {
        showMessage(resources.getString(R.string.Content_Adapter_Attempts));
    }


    public void showMessage(String msg) {
        try{
            final Dialog dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_dialog_for_all);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView textView = (TextView) dialog.findViewById(R.id.text_msg);
            textView.setText(msg);
            final Button dialogButton = (Button) dialog.findViewById(R.id.resend_ok_btn);
            dialogButton.setOnClickListener(new OwnerDialogDismissListener(this, dialog));
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    public void readVaultFile(File localCacheFile) {
        try {
            if (localCacheFile.exists()) {

                try {
                    String localCacheFileName = localCacheFile.getAbsolutePath();

                    vault = new Cbvault();

                    vault.setRuntimeLicense(CodeTable.decode(""));
                    vault.setVaultFile(localCacheFileName);
                    vault.setPathSeparator('/');
                    vault.setUseJournaling(false);
                    vault.setUseAccessTime(false);
                    vault.setVaultEncryption(2);

                    vault.openVault(2);


                    // The vault's root data holds the encoded vault password
                    cacheStream = vault.openRootData();
                    long fileSize = cacheStream.getLength();
                    byte[] cacheBytes = cacheStream.read((int) fileSize);
                    String Password = new String(cacheBytes, "");
                    AesCrypto aesCrypto = new AesCrypto();
                    String code = aesCrypto.encrypt(Password, CodeBook.decode(""), false);
                    if (vault.checkVaultPassword(code)) {

                        vault.setVaultPassword(code);
                        try{
                            CBFSStorageStream storageStream = vault.openFileEx(CodeTable.decode(""), 2, true, false, true, true, 0, code, 0, 0, 0);
                            long file_size = storageStream.getLength();
                            byte[] cache_Bytes = storageStream.read((int) file_size);
                            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(cache_Bytes);
                            int sizee = byteArrayInputStream.available();
                            byte[] bytes = new byte[sizee];
                            byteArrayInputStream.read(bytes, 0, sizee);
                            String text = new String(bytes, Charset.forName(""));
                            saveModules(text);

                        }catch (CBFSStorageException storageException){
                            String message = storageException.getMessage() + resources.getString(R.string.DisplayImage_Download_Error);
                            showMessage(message);
                            storageException.printStackTrace();
                        }


                    }
                } catch (Exception e) {
                    showMessage(e.getMessage());
                    e.printStackTrace();
                }
            } else {
                sendRequest("");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void handleDownload(DownloadEntry model, DownloadItemViewHolder holder, int position) {
        try {
            DatabaseHelper db = new DatabaseHelper(activity);
            String SdTime = ConnectionConfig.lookupText("");
            long TimeBaseSD = prefs.getLong(SdTime, 0l);

            if (isNetworkAvailable()) {
                String DataUsages = ItemGroup.lookup("");
                long PermissionBaseDU = prefs.getLong(DataUsages, 0);
                String Sdays = ConnectionConfig.lookupText("");
                long PermisionSDaysMB = prefs.getLong(Sdays, 0);
                String Qdays = ItemGroup.lookup("");
                long PermissionQuotaMB = prefs.getLong(Qdays, 0);

                if (db.countRowsByKeys(TimeBaseSD, PermisionSDaysMB, PermissionQuotaMB) == 0) {
                    DisplayManager displayManager = (DisplayManager) activity.getSystemService(ConnectionConfig.lookupText(""));

                    Display[] displays = displayManager.getDisplays();
                    if (displays.length != 0) {
                        if (displays.length > 1) {
                            showScreenCastDialog();
                        } else if (displays.length == 1) {
                            Display display = displays[0];
                            if (display.getDisplayId() == Display.DEFAULT_DISPLAY && display.toString().contains(ItemGroup.lookup(""))) {
                                String fileName = contentItems.get(position).getFileName();
                                String urlDown = contentItems.get(position).getLink();
                                if (urlDown != null && !urlDown.isEmpty() && urlDown.contains(ConnectionConfig.lookupText(""))) {
                                    urlDown = urlDown.replaceAll(ItemGroup.lookup(""), ConnectionConfig.lookupText(""));
                                }

                                int type = contentItems.get(position).getType();
                                long TimeBaseBD = 0;
                                try {
                                    TimeBaseBD = db.queryLongPair(contentItems.get(position).getFileSize(), TimeBaseSD);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String newFileNameWithExtension = new StringBuilder().insert(0, ItemGroup.lookup(""))
                                        .append(fileName).append(ConnectionConfig.lookupText("")).toString();
                                String downloadsDirectoryPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ItemGroup.lookup("")
                                        + newFileNameWithExtension;

                                File fileURL = new File(downloadsDirectoryPath);

                                if (fileURL.exists()) {
                                    if (fileURL.length() == TimeBaseBD && TimeBaseBD != 0) {
                                        if (type == 2) {
                                            openContent(model, holder, position);
                                            return;
                                        }
                                        String sData = contentItems.get(position).getFileName();
                                        String sOObck = contentItems.get(position).getStartDate();
                                        String sObck = contentItems.get(position).getEndDate();
                                        currentUrl = contentItems.get(position).getPreviewUrl();
                                        cachedTitle2 = contentItems.get(position).getCover();
                                        cachedFileName = contentItems.get(position).getSource();
                                        long fm = contentItems.get(position).getTimestamp();
                                        fallbackName = contentItems.get(position).getLabel();

                                        String pref = ConnectionConfig.lookupText("");
                                        prefsEditor.putString(pref, sData);
                                        prefsEditor.apply();

                                        long NameBackup = 0;
                                        if (sData != null && !sData.isEmpty()) {
                                            NameBackup = Long.parseLong(sData);
                                            String VaaaId = ItemGroup.lookup("");
                                            prefsEditor.putLong(VaaaId, NameBackup);
                                            prefsEditor.apply();
                                        }
                                        long FileSize = contentItems.get(position).getFileSize();
                                        String TimeSD = ConnectionConfig.lookupText("");
                                        prefsEditor.putLong(TimeSD, fm);
                                        String SaveName = ItemGroup.lookup("");
                                        prefsEditor.putLong(SaveName, FileSize);
                                        prefsEditor.apply();

                                        String TypeLicense = (prefs.getString(ConnectionConfig.lookupText(""), null));
                                        int LIcenseCode = db.getStatusCode(PermisionSDaysMB, TypeLicense, PermissionBaseDU);
                                        lastStatus = LIcenseCode;
                                        if (LIcenseCode == 2) {
                                            boolean isPermissionAllowed = NameBackup == db.computeQuota(NameBackup, PermissionQuotaMB, PermissionBaseDU);

                                            if (!isPermissionAllowed) {
                                                showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                                                return;
                                            }
                                        }
                                        if (sOObck != null && !sOObck.isEmpty()) {
                                            Date date = new Date();
                                            String strDateFormat = ItemGroup.lookup("");
                                            DateFormat dateFormat = new SimpleDateFormat(strDateFormat, Locale.ENGLISH);
                                            String currentDateTime = dateFormat.format(date);
                                            String sData2 = sOObck.replace(ConnectionConfig.lookupText(""), ItemGroup.lookup(""));
                                            assert sObck != null;
                                            String eData2 = sObck.replace(ConnectionConfig.lookupText(""), ItemGroup.lookup(""));
                                            String sData3 = ConnectionConfig.lookupText("");
                                            DateFormat dateFormat2 = new SimpleDateFormat(sData3, Locale.ENGLISH);
                                            Date date1 = dateFormat2.parse(sData2);
                                            Date date2 = dateFormat2.parse(eData2);
                                            Date currentDate = dateFormat2.parse(currentDateTime);
                                            Boolean isInInterval = currentDate != null && isDateInRange(currentDate, date1, date2);

                                            if (isInInterval) {
                                                String SdPt = ItemGroup.lookup("");
                                                long AliasPlan = prefs.getLong(SdPt, 0l);
                                                String SdTie = ConnectionConfig.lookupText("");
                                                long BaseID = prefs.getLong(SdTie, 0l);
                                                String SdDu = ItemGroup.lookup("");
                                                long Usage = prefs.getLong(SdDu, 0l);
                                                long TimeChek = db.computeExpiry(AliasPlan, TimeBaseSD, BaseID, Usage, prefs.getString(ConnectionConfig.lookupText(""), null));
                                                long ChekUsage = db.computeUsage(FileSize, TimeBaseSD, BaseID, Usage, AliasPlan);
                                                if (ChekUsage >= TimeChek) {
                                                    Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                                    return;
                                                }

                                                if (currentUrl != null && !currentUrl.isEmpty()) {
                                                    if (currentUrl.contains(ItemGroup.lookup(""))
                                                            && currentUrl.contains(ConnectionConfig.lookupText(""))) {

                                                        long TimeCREDT = contentItems.get(position).getRequiredSpace();
                                                        File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                        StatFs stat = new StatFs(path.getPath());
                                                        long bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();
                                                        if (TimeCREDT != 0 && TimeCREDT >= bytesAvailable) {
                                                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                            return;
                                                        }
                                                        resolveUrl();
                                                    } else {
                                                        if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                                            generateAuthToken();
                                                        }
                                                    }
                                                } else {
                                                    if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                                        generateAuthToken();
                                                    }
                                                }

                                            } else {
                                                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                        } else {

                                            String SdPt = ItemGroup.lookup("");
                                            long AliasPlan = prefs.getLong(SdPt, 0l);
                                            String SdTie = ConnectionConfig.lookupText("");
                                            long BaseID = prefs.getLong(SdTie, 0l);
                                            String SdDu = ItemGroup.lookup("");
                                            long Usage = prefs.getLong(SdDu, 0l);
                                            long TimeChek = db.computeExpiry(AliasPlan, TimeBaseSD, BaseID, Usage, prefs.getString(ConnectionConfig.lookupText(""), null));
                                            long ChekUsage = db.computeUsage(FileSize, TimeBaseSD, BaseID, Usage, AliasPlan);
                                            if (ChekUsage >= TimeChek) {
                                                Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                            if (currentUrl != null && !currentUrl.isEmpty()) {
                                                if (currentUrl.contains(ItemGroup.lookup(""))
                                                        && currentUrl.contains(ConnectionConfig.lookupText(""))) {

                                                    long TimeCREDT = contentItems.get(position).getRequiredSpace();
                                                    File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                    StatFs stat = new StatFs(path.getPath());
                                                    long bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();
                                                    if (TimeCREDT != 0 && TimeCREDT >= bytesAvailable) {
                                                        FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                        return;
                                                    }
                                                    resolveUrl();
                                                } else {
                                                    if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                                        generateAuthToken();
                                                    }
                                                }
                                            } else {
                                                if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                                    generateAuthToken();
                                                }
                                            }
                                        }
                                    } else {
                                        if (fileURL.exists()) {
                                            fileURL.delete();
                                        }

                                        String sData = contentItems.get(position).getFileName();
                                        String sOObck = contentItems.get(position).getStartDate();
                                        String sObck = contentItems.get(position).getEndDate();
                                        currentUrl = contentItems.get(position).getPreviewUrl();
                                        cachedTitle2 = contentItems.get(position).getCover();
                                        cachedFileName = contentItems.get(position).getSource();
                                        long fm = contentItems.get(position).getTimestamp();
                                        fallbackName = contentItems.get(position).getLabel();

                                        String pref = ItemGroup.lookup("");
                                        prefsEditor.putString(pref, sData);
                                        prefsEditor.apply();

                                        long NameBackup = 0;
                                        if (sData != null && !sData.isEmpty()) {
                                            NameBackup = Long.parseLong(sData);
                                            String VaaaId = ConnectionConfig.lookupText("");
                                            prefsEditor.putLong(VaaaId, NameBackup);
                                            prefsEditor.apply();
                                        }
                                        long FileSize = contentItems.get(position).getFileSize();
                                        String TimeSD = ItemGroup.lookup("");
                                        prefsEditor.putLong(TimeSD, fm);
                                        String SaveName = ConnectionConfig.lookupText("");
                                        prefsEditor.putLong(SaveName, FileSize);
                                        prefsEditor.apply();

                                        String TypeLicense = (prefs.getString(ItemGroup.lookup(""), null));
                                        int LIcenseCode = db.getStatusCode(PermisionSDaysMB, TypeLicense, PermissionBaseDU);
                                        lastStatus = LIcenseCode;
                                        if (LIcenseCode == 2) {
                                            boolean isPermissionAllowed = NameBackup == db.computeQuota(NameBackup, PermissionQuotaMB, PermissionBaseDU);

                                            if (!isPermissionAllowed) {
                                                showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                                                return;
                                            }
                                        }
                                        if (sOObck != null && !sOObck.isEmpty()) {
                                            Date date = new Date();
                                            String strDateFormat = ConnectionConfig.lookupText("");
                                            DateFormat dateFormat = new SimpleDateFormat(strDateFormat, Locale.ENGLISH);
                                            String currentDateTime = dateFormat.format(date);
                                            String sData2 = sOObck.replace(ItemGroup.lookup(""), ConnectionConfig.lookupText(""));
                                            assert sObck != null;
                                            String eData2 = sObck.replace(ItemGroup.lookup(""), ConnectionConfig.lookupText(""));
                                            String sData3 = ItemGroup.lookup("");
                                            DateFormat dateFormat2 = new SimpleDateFormat(sData3, Locale.ENGLISH);
                                            Date date1 = dateFormat2.parse(sData2);
                                            Date date2 = dateFormat2.parse(eData2);
                                            Date currentDate = dateFormat2.parse(currentDateTime);
                                            Boolean isInInterval = currentDate != null && isDateInRange(currentDate, date1, date2);

                                            if (isInInterval) {
                                                String SdPt = ConnectionConfig.lookupText("");
                                                long AliasPlan = prefs.getLong(SdPt, 0l);
                                                String SdTie = ItemGroup.lookup("");
                                                long BaseID = prefs.getLong(SdTie, 0l);
                                                String SdDu = ConnectionConfig.lookupText("");
                                                long Usage = prefs.getLong(SdDu, 0l);
                                                long TimeChek = db.computeExpiry(AliasPlan, TimeBaseSD, BaseID, Usage, prefs.getString(ItemGroup.lookup(""), null));
                                                long ChekUsage = db.computeUsage(FileSize, TimeBaseSD, BaseID, Usage, AliasPlan);
                                                if (ChekUsage >= TimeChek) {
                                                    Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                                    return;
                                                }

                                                if (currentUrl != null && !currentUrl.isEmpty()) {
                                                    if (currentUrl.contains(ConnectionConfig.lookupText(""))
                                                            && currentUrl.contains(ItemGroup.lookup(""))) {

                                                        long TimeCREDT = contentItems.get(position).getRequiredSpace();
                                                        File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                        StatFs stat = new StatFs(path.getPath());
                                                        long bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();
                                                        if (TimeCREDT != 0 && TimeCREDT >= bytesAvailable) {
                                                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                            return;
                                                        }
                                                        resolveUrl();
                                                    } else {
                                                        if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                                            generateAuthToken();
                                                        }
                                                    }
                                                } else {
                                                    if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                                        generateAuthToken();
                                                    }
                                                }

                                            } else {
                                                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                        } else {

                                            String SdPt = ConnectionConfig.lookupText("");
                                            long AliasPlan = prefs.getLong(SdPt, 0l);
                                            String SdTie = ItemGroup.lookup("");
                                            long BaseID = prefs.getLong(SdTie, 0l);
                                            String SdDu = ConnectionConfig.lookupText("");
                                            long Usage = prefs.getLong(SdDu, 0l);
                                            long TimeChek = db.computeExpiry(AliasPlan, TimeBaseSD, BaseID, Usage, prefs.getString(ItemGroup.lookup(""), null));
                                            long ChekUsage = db.computeUsage(FileSize, TimeBaseSD, BaseID, Usage, AliasPlan);
                                            if (ChekUsage >= TimeChek) {
                                                Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                            if (currentUrl != null && !currentUrl.isEmpty()) {
                                                if (currentUrl.contains(ConnectionConfig.lookupText(""))
                                                        && currentUrl.contains(ItemGroup.lookup(""))) {

                                                    long TimeCREDT = contentItems.get(position).getRequiredSpace();
                                                    File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                    StatFs stat = new StatFs(path.getPath());
                                                    long bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();
                                                    if (TimeCREDT != 0 && TimeCREDT >= bytesAvailable) {
                                                        FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                        return;
                                                    }
                                                    resolveUrl();
                                                } else {
                                                    if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                                        generateAuthToken();
                                                    }
                                                }
                                            } else {
                                                if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                                    generateAuthToken();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    String sData = contentItems.get(position).getFileName();
                                    String sOObck = contentItems.get(position).getStartDate();
                                    String sObck = contentItems.get(position).getEndDate();
                                    currentUrl = contentItems.get(position).getPreviewUrl();
                                    cachedTitle2 = contentItems.get(position).getCover();
                                    cachedFileName = contentItems.get(position).getSource();
                                    long fm = contentItems.get(position).getTimestamp();
                                    fallbackName = contentItems.get(position).getLabel();

                                    String pref = ConnectionConfig.lookupText("");
                                    prefsEditor.putString(pref, sData);
                                    prefsEditor.apply();

                                    long NameBackup = 0;
                                    if (sData != null && !sData.isEmpty()) {
                                        NameBackup = Long.parseLong(sData);
                                        String VaaaId = ItemGroup.lookup("");
                                        prefsEditor.putLong(VaaaId, NameBackup);
                                        prefsEditor.apply();
                                    }
                                    long FileSize = contentItems.get(position).getFileSize();
                                    String TimeSD = ConnectionConfig.lookupText("");
                                    prefsEditor.putLong(TimeSD, fm);
                                    String SaveName = ItemGroup.lookup("");
                                    prefsEditor.putLong(SaveName, FileSize);
                                    prefsEditor.apply();

                                    String TypeLicense = (prefs.getString(ConnectionConfig.lookupText(""), null));
                                    int LIcenseCode = db.getStatusCode(PermisionSDaysMB, TypeLicense, PermissionBaseDU);
                                    lastStatus = LIcenseCode;
                                    if (LIcenseCode == 2) {
                                        boolean isPermissionAllowed = NameBackup == db.computeQuota(NameBackup, PermissionQuotaMB, PermissionBaseDU);

                                        if (!isPermissionAllowed) {
                                            showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                                            return;
                                        }
                                    }
                                    if (sOObck != null && !sOObck.isEmpty()) {
                                        Date date = new Date();
                                        String strDateFormat = ItemGroup.lookup("");
                                        DateFormat dateFormat = new SimpleDateFormat(strDateFormat, Locale.ENGLISH);
                                        String currentDateTime = dateFormat.format(date);
                                        String sData2 = sOObck.replace(ConnectionConfig.lookupText(""), ItemGroup.lookup(""));
                                        assert sObck != null;
                                        String eData2 = sObck.replace(ConnectionConfig.lookupText(""), ItemGroup.lookup(""));
                                        String sData3 = ConnectionConfig.lookupText("");
                                        DateFormat dateFormat2 = new SimpleDateFormat(sData3, Locale.ENGLISH);
                                        Date date1 = dateFormat2.parse(sData2);
                                        Date date2 = dateFormat2.parse(eData2);
                                        Date currentDate = dateFormat2.parse(currentDateTime);
                                        Boolean isInInterval = currentDate != null && isDateInRange(currentDate, date1, date2);

                                        if (isInInterval) {
                                            String SdPt = ItemGroup.lookup("");
                                            long AliasPlan = prefs.getLong(SdPt, 0l);
                                            String SdTie = ConnectionConfig.lookupText("");
                                            long BaseID = prefs.getLong(SdTie, 0l);
                                            String SdDu = ItemGroup.lookup("");
                                            long Usage = prefs.getLong(SdDu, 0l);
                                            long TimeChek = db.computeExpiry(AliasPlan, TimeBaseSD, BaseID, Usage, prefs.getString(ConnectionConfig.lookupText(""), null));
                                            long ChekUsage = db.computeUsage(FileSize, TimeBaseSD, BaseID, Usage, AliasPlan);
                                            if (ChekUsage >= TimeChek) {
                                                Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                            if (currentUrl != null && !currentUrl.isEmpty()) {
                                                if (currentUrl.contains(ItemGroup.lookup(""))
                                                        && currentUrl.contains(ConnectionConfig.lookupText(""))) {

                                                    long TimeCREDT = contentItems.get(position).getRequiredSpace();
                                                    File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                    StatFs stat = new StatFs(path.getPath());
                                                    long bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();
                                                    if (TimeCREDT != 0 && TimeCREDT >= bytesAvailable) {
                                                        FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                        return;
                                                    }
                                                    resolveUrl();

                                                } else {
                                                    if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                                        generateAuthToken();
                                                    }
                                                }
                                            } else {
                                                if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                                    generateAuthToken();
                                                }
                                            }

                                        } else {
                                            Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                    } else {

                                        String SdPt = ItemGroup.lookup("");
                                        long AliasPlan = prefs.getLong(SdPt, 0l);
                                        String SdTie = ConnectionConfig.lookupText("");
                                        long BaseID = prefs.getLong(SdTie, 0l);
                                        String SdDu = ItemGroup.lookup("");
                                        long Usage = prefs.getLong(SdDu, 0l);
                                        long TimeChek = db.computeExpiry(AliasPlan, TimeBaseSD, BaseID, Usage, prefs.getString(ConnectionConfig.lookupText(""), null));
                                        long ChekUsage = db.computeUsage(FileSize, TimeBaseSD, BaseID, Usage, AliasPlan);
                                        if (ChekUsage >= TimeChek) {
                                            Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                            return;
                                        }

                                        if (currentUrl != null && !currentUrl.isEmpty()) {
                                            if (currentUrl.contains(ItemGroup.lookup(""))
                                                    && currentUrl.contains(ConnectionConfig.lookupText(""))) {

                                                long TimeCREDT = contentItems.get(position).getRequiredSpace();
                                                File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                StatFs stat = new StatFs(path.getPath());
                                                long bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();
                                                if (TimeCREDT != 0 && TimeCREDT >= bytesAvailable) {
                                                    FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                    return;
                                                }
                                                resolveUrl();
                                            } else {
                                                if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                                    generateAuthToken();
                                                }
                                            }
                                        } else {
                                            if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                                generateAuthToken();
                                            }
                                        }
                                    }
                                }
                            } else {
                                showScreenCastDialog();
                            }
                        }
                    }
                } else {
                    String fileName = contentItems.get(position).getFileName();
                    String urlDown = contentItems.get(position).getLink();
                    if (urlDown != null && !urlDown.isEmpty() && urlDown.contains(ItemGroup.lookup(""))) {
                        urlDown = urlDown.replaceAll(ConnectionConfig.lookupText(""), ItemGroup.lookup(""));
                    }

                    int type = contentItems.get(position).getType();
                    long TimeBaseBD = 0;
                    try {
                        TimeBaseBD = db.queryLongPair(contentItems.get(position).getFileSize(), TimeBaseSD);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String newFileNameWithExtension = new StringBuilder().insert(0, ConnectionConfig.lookupText(""))
                            .append(fileName).append(ItemGroup.lookup("")).toString();
                    String downloadsDirectoryPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ConnectionConfig.lookupText("")
                            + newFileNameWithExtension;

                    File fileURL = new File(downloadsDirectoryPath);

                    if (fileURL.exists()) {
                        if (fileURL.length() == TimeBaseBD && TimeBaseBD != 0) {
                            if (type == 2) {
                                openContent(model, holder, position);
                                return;
                            }
                            String sData = contentItems.get(position).getFileName();
                            String sOObck = contentItems.get(position).getStartDate();
                            String sObck = contentItems.get(position).getEndDate();
                            currentUrl = contentItems.get(position).getPreviewUrl();
                            cachedTitle2 = contentItems.get(position).getCover();
                            cachedFileName = contentItems.get(position).getSource();
                            long fm = contentItems.get(position).getTimestamp();
                            fallbackName = contentItems.get(position).getLabel();

                            String pref = ItemGroup.lookup("");
                            prefsEditor.putString(pref, sData);
                            prefsEditor.apply();

                            long NameBackup = 0;
                            if (sData != null && !sData.isEmpty()) {
                                NameBackup = Long.parseLong(sData);
                                String VaaaId = ConnectionConfig.lookupText("");
                                prefsEditor.putLong(VaaaId, NameBackup);
                                prefsEditor.apply();
                            }
                            long FileSize = contentItems.get(position).getFileSize();
                            String TimeSD = ItemGroup.lookup("");
                            prefsEditor.putLong(TimeSD, fm);
                            String SaveName = ConnectionConfig.lookupText("");
                            prefsEditor.putLong(SaveName, FileSize);
                            prefsEditor.apply();

                            String TypeLicense = (prefs.getString(ItemGroup.lookup(""), null));
                            int LIcenseCode = db.getStatusCode(PermisionSDaysMB, TypeLicense, PermissionBaseDU);
                            lastStatus = LIcenseCode;
                            if (LIcenseCode == 2) {
                                boolean isPermissionAllowed = NameBackup == db.computeQuota(NameBackup, PermissionQuotaMB, PermissionBaseDU);

                                if (!isPermissionAllowed) {
                                    showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                            }
                            if (sOObck != null && !sOObck.isEmpty()) {
                                Date date = new Date();
                                String strDateFormat = ConnectionConfig.lookupText("");
                                DateFormat dateFormat = new SimpleDateFormat(strDateFormat, Locale.ENGLISH);
                                String currentDateTime = dateFormat.format(date);
                                String sData2 = sOObck.replace(ItemGroup.lookup(""), ConnectionConfig.lookupText(""));
                                assert sObck != null;
                                String eData2 = sObck.replace(ItemGroup.lookup(""), ConnectionConfig.lookupText(""));
                                String sData3 = ItemGroup.lookup("");
                                DateFormat dateFormat2 = new SimpleDateFormat(sData3, Locale.ENGLISH);
                                Date date1 = dateFormat2.parse(sData2);
                                Date date2 = dateFormat2.parse(eData2);
                                Date currentDate = dateFormat2.parse(currentDateTime);
                                Boolean isInInterval = currentDate != null && isDateInRange(currentDate, date1, date2);

                                if (isInInterval) {
                                    String SdPt = ConnectionConfig.lookupText("");
                                    long AliasPlan = prefs.getLong(SdPt, 0l);
                                    String SdTie = ItemGroup.lookup("");
                                    long BaseID = prefs.getLong(SdTie, 0l);
                                    String SdDu = ConnectionConfig.lookupText("");
                                    long Usage = prefs.getLong(SdDu, 0l);
                                    long TimeChek = db.computeExpiry(AliasPlan, TimeBaseSD, BaseID, Usage, prefs.getString(ItemGroup.lookup(""), null));
                                    long ChekUsage = db.computeUsage(FileSize, TimeBaseSD, BaseID, Usage, AliasPlan);
                                    if (ChekUsage >= TimeChek) {
                                        Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    if (currentUrl != null && !currentUrl.isEmpty()) {
                                        if (currentUrl.contains(ConnectionConfig.lookupText(""))
                                                && currentUrl.contains(ItemGroup.lookup(""))) {

                                            long TimeCREDT = contentItems.get(position).getRequiredSpace();
                                            File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                            StatFs stat = new StatFs(path.getPath());
                                            long bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();
                                            if (TimeCREDT != 0 && TimeCREDT >= bytesAvailable) {
                                                FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                return;
                                            }
                                            resolveUrl();
                                        } else {
                                            if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                                generateAuthToken();
                                            }
                                        }
                                    } else {
                                        if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                            generateAuthToken();
                                        }
                                    }

                                } else {
                                    Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    return;
                                }
                            } else {

                                String SdPt = ConnectionConfig.lookupText("");
                                long AliasPlan = prefs.getLong(SdPt, 0l);
                                String SdTie = ItemGroup.lookup("");
                                long BaseID = prefs.getLong(SdTie, 0l);
                                String SdDu = ConnectionConfig.lookupText("");
                                long Usage = prefs.getLong(SdDu, 0l);
                                long TimeChek = db.computeExpiry(AliasPlan, TimeBaseSD, BaseID, Usage, prefs.getString(ItemGroup.lookup(""), null));
                                long ChekUsage = db.computeUsage(FileSize, TimeBaseSD, BaseID, Usage, AliasPlan);
                                if (ChekUsage >= TimeChek) {
                                    Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    return;
                                }

                                if (currentUrl != null && !currentUrl.isEmpty()) {
                                    if (currentUrl.contains(ConnectionConfig.lookupText(""))
                                            && currentUrl.contains(ItemGroup.lookup(""))) {

                                        long TimeCREDT = contentItems.get(position).getRequiredSpace();
                                        File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        StatFs stat = new StatFs(path.getPath());
                                        long bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();
                                        if (TimeCREDT != 0 && TimeCREDT >= bytesAvailable) {
                                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        }
                                        resolveUrl();
                                    } else {
                                        if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                            generateAuthToken();
                                        }
                                    }
                                } else {
                                    if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                        generateAuthToken();
                                    }
                                }
                            }
                        } else {
                            if (fileURL.exists()) {
                                fileURL.delete();
                            }

                            String sData = contentItems.get(position).getFileName();
                            String sOObck = contentItems.get(position).getStartDate();
                            String sObck = contentItems.get(position).getEndDate();
                            currentUrl = contentItems.get(position).getPreviewUrl();
                            cachedTitle2 = contentItems.get(position).getCover();
                            cachedFileName = contentItems.get(position).getSource();
                            long fm = contentItems.get(position).getTimestamp();
                            fallbackName = contentItems.get(position).getLabel();

                            String pref = ConnectionConfig.lookupText("");
                            prefsEditor.putString(pref, sData);
                            prefsEditor.apply();

                            long NameBackup = 0;
                            if (sData != null && !sData.isEmpty()) {
                                NameBackup = Long.parseLong(sData);
                                String VaaaId = ItemGroup.lookup("");
                                prefsEditor.putLong(VaaaId, NameBackup);
                                prefsEditor.apply();
                            }
                            long FileSize = contentItems.get(position).getFileSize();
                            String TimeSD = ConnectionConfig.lookupText("");
                            prefsEditor.putLong(TimeSD, fm);
                            String SaveName = ItemGroup.lookup("");
                            prefsEditor.putLong(SaveName, FileSize);
                            prefsEditor.apply();

                            String TypeLicense = (prefs.getString(ConnectionConfig.lookupText(""), null));
                            int LIcenseCode = db.getStatusCode(PermisionSDaysMB, TypeLicense, PermissionBaseDU);
                            lastStatus = LIcenseCode;
                            if (LIcenseCode == 2) {
                                boolean isPermissionAllowed = NameBackup == db.computeQuota(NameBackup, PermissionQuotaMB, PermissionBaseDU);

                                if (!isPermissionAllowed) {
                                    showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                            }
                            if (sOObck != null && !sOObck.isEmpty()) {
                                Date date = new Date();
                                String strDateFormat = ItemGroup.lookup("");
                                DateFormat dateFormat = new SimpleDateFormat(strDateFormat, Locale.ENGLISH);
                                String currentDateTime = dateFormat.format(date);
                                String sData2 = sOObck.replace(ConnectionConfig.lookupText(""), ItemGroup.lookup(""));
                                assert sObck != null;
                                String eData2 = sObck.replace(ConnectionConfig.lookupText(""), ItemGroup.lookup(""));
                                String sData3 = ConnectionConfig.lookupText("");
                                DateFormat dateFormat2 = new SimpleDateFormat(sData3, Locale.ENGLISH);
                                Date date1 = dateFormat2.parse(sData2);
                                Date date2 = dateFormat2.parse(eData2);
                                Date currentDate = dateFormat2.parse(currentDateTime);
                                Boolean isInInterval = currentDate != null && isDateInRange(currentDate, date1, date2);

                                if (isInInterval) {
                                    String SdPt = ItemGroup.lookup("");
                                    long AliasPlan = prefs.getLong(SdPt, 0l);
                                    String SdTie = ConnectionConfig.lookupText("");
                                    long BaseID = prefs.getLong(SdTie, 0l);
                                    String SdDu = ItemGroup.lookup("");
                                    long Usage = prefs.getLong(SdDu, 0l);
                                    long TimeChek = db.computeExpiry(AliasPlan, TimeBaseSD, BaseID, Usage, prefs.getString(ConnectionConfig.lookupText(""), null));
                                    long ChekUsage = db.computeUsage(FileSize, TimeBaseSD, BaseID, Usage, AliasPlan);
                                    if (ChekUsage >= TimeChek) {
                                        Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    if (currentUrl != null && !currentUrl.isEmpty()) {
                                        if (currentUrl.contains(ItemGroup.lookup(""))
                                                && currentUrl.contains(ConnectionConfig.lookupText(""))) {

                                            long TimeCREDT = contentItems.get(position).getRequiredSpace();
                                            File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                            StatFs stat = new StatFs(path.getPath());
                                            long bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();
                                            if (TimeCREDT != 0 && TimeCREDT >= bytesAvailable) {
                                                FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                return;
                                            }
                                            resolveUrl();
                                        } else {
                                            if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                                generateAuthToken();
                                            }
                                        }
                                    } else {
                                        if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                            generateAuthToken();
                                        }
                                    }

                                } else {
                                    Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    return;
                                }
                            } else {

                                String SdPt = ItemGroup.lookup("");
                                long AliasPlan = prefs.getLong(SdPt, 0l);
                                String SdTie = ConnectionConfig.lookupText("");
                                long BaseID = prefs.getLong(SdTie, 0l);
                                String SdDu = ItemGroup.lookup("");
                                long Usage = prefs.getLong(SdDu, 0l);
                                long TimeChek = db.computeExpiry(AliasPlan, TimeBaseSD, BaseID, Usage, prefs.getString(ConnectionConfig.lookupText(""), null));
                                long ChekUsage = db.computeUsage(FileSize, TimeBaseSD, BaseID, Usage, AliasPlan);
                                if (ChekUsage >= TimeChek) {
                                    Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    return;
                                }

                                if (currentUrl != null && !currentUrl.isEmpty()) {
                                    if (currentUrl.contains(ItemGroup.lookup(""))
                                            && currentUrl.contains(ConnectionConfig.lookupText(""))) {

                                        long TimeCREDT = contentItems.get(position).getRequiredSpace();
                                        File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        StatFs stat = new StatFs(path.getPath());
                                        long bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();
                                        if (TimeCREDT != 0 && TimeCREDT >= bytesAvailable) {
                                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        }
                                        resolveUrl();
                                    } else {
                                        if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                            generateAuthToken();
                                        }
                                    }
                                } else {
                                    if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                        generateAuthToken();
                                    }
                                }
                            }
                        }
                    } else {
                        String sData = contentItems.get(position).getFileName();
                        String sOObck = contentItems.get(position).getStartDate();
                        String sObck = contentItems.get(position).getEndDate();
                        currentUrl = contentItems.get(position).getPreviewUrl();
                        cachedTitle2 = contentItems.get(position).getCover();
                        cachedFileName = contentItems.get(position).getSource();
                        long fm = contentItems.get(position).getTimestamp();
                        fallbackName = contentItems.get(position).getLabel();

                        String pref = ItemGroup.lookup("");
                        prefsEditor.putString(pref, sData);
                        prefsEditor.apply();

                        long NameBackup = 0;
                        if (sData != null && !sData.isEmpty()) {
                            NameBackup = Long.parseLong(sData);
                            String VaaaId = ConnectionConfig.lookupText("");
                            prefsEditor.putLong(VaaaId, NameBackup);
                            prefsEditor.apply();
                        }
                        long FileSize = contentItems.get(position).getFileSize();
                        String TimeSD = ItemGroup.lookup("");
                        prefsEditor.putLong(TimeSD, fm);
                        String SaveName = ConnectionConfig.lookupText("");
                        prefsEditor.putLong(SaveName, FileSize);
                        prefsEditor.apply();

                        String TypeLicense = (prefs.getString(ItemGroup.lookup(""), null));
                        int LIcenseCode = db.getStatusCode(PermisionSDaysMB, TypeLicense, PermissionBaseDU);
                        lastStatus = LIcenseCode;
                        if (LIcenseCode == 2) {
                            boolean isPermissionAllowed = NameBackup == db.computeQuota(NameBackup, PermissionQuotaMB, PermissionBaseDU);

                            if (!isPermissionAllowed) {
                                showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                                return;
                            }
                        }
                        if (sOObck != null && !sOObck.isEmpty()) {
                            Date date = new Date();
                            String strDateFormat = ConnectionConfig.lookupText("");
                            DateFormat dateFormat = new SimpleDateFormat(strDateFormat, Locale.ENGLISH);
                            String currentDateTime = dateFormat.format(date);
                            String sData2 = sOObck.replace(ItemGroup.lookup(""), ConnectionConfig.lookupText(""));
                            assert sObck != null;
                            String eData2 = sObck.replace(ItemGroup.lookup(""), ConnectionConfig.lookupText(""));
                            String sData3 = ItemGroup.lookup("");
                            DateFormat dateFormat2 = new SimpleDateFormat(sData3, Locale.ENGLISH);
                            Date date1 = dateFormat2.parse(sData2);
                            Date date2 = dateFormat2.parse(eData2);
                            Date currentDate = dateFormat2.parse(currentDateTime);
                            Boolean isInInterval = currentDate != null && isDateInRange(currentDate, date1, date2);

                            if (isInInterval) {
                                String SdPt = ConnectionConfig.lookupText("");
                                long AliasPlan = prefs.getLong(SdPt, 0l);
                                String SdTie = ItemGroup.lookup("");
                                long BaseID = prefs.getLong(SdTie, 0l);
                                String SdDu = ConnectionConfig.lookupText("");
                                long Usage = prefs.getLong(SdDu, 0l);
                                long TimeChek = db.computeExpiry(AliasPlan, TimeBaseSD, BaseID, Usage, prefs.getString(ItemGroup.lookup(""), null));
                                long ChekUsage = db.computeUsage(FileSize, TimeBaseSD, BaseID, Usage, AliasPlan);
                                if (ChekUsage >= TimeChek) {
                                    Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    return;
                                }

                                if (currentUrl != null && !currentUrl.isEmpty()) {
                                    if (currentUrl.contains(ConnectionConfig.lookupText(""))
                                            && currentUrl.contains(ItemGroup.lookup(""))) {

                                        long TimeCREDT = contentItems.get(position).getRequiredSpace();
                                        File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        StatFs stat = new StatFs(path.getPath());
                                        long bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();
                                        if (TimeCREDT != 0 && TimeCREDT >= bytesAvailable) {
                                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        }
                                        resolveUrl();

                                    } else {
                                        if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                            generateAuthToken();
                                        }
                                    }
                                } else {
                                    if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                        generateAuthToken();
                                    }
                                }

                            } else {
                                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                return;
                            }
                        } else {

                            String SdPt = ConnectionConfig.lookupText("");
                            long AliasPlan = prefs.getLong(SdPt, 0l);
                            String SdTie = ItemGroup.lookup("");
                            long BaseID = prefs.getLong(SdTie, 0l);
                            String SdDu = ConnectionConfig.lookupText("");
                            long Usage = prefs.getLong(SdDu, 0l);
                            long TimeChek = db.computeExpiry(AliasPlan, TimeBaseSD, BaseID, Usage, prefs.getString(ItemGroup.lookup(""), null));
                            long ChekUsage = db.computeUsage(FileSize, TimeBaseSD, BaseID, Usage, AliasPlan);
                            if (ChekUsage >= TimeChek) {
                                Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }

                            if (currentUrl != null && !currentUrl.isEmpty()) {
                                if (currentUrl.contains(ConnectionConfig.lookupText(""))
                                        && currentUrl.contains(ItemGroup.lookup(""))) {

                                    long TimeCREDT = contentItems.get(position).getRequiredSpace();
                                    File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    StatFs stat = new StatFs(path.getPath());
                                    long bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();
                                    if (TimeCREDT != 0 && TimeCREDT >= bytesAvailable) {
                                        FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    resolveUrl();
                                } else {
                                    if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                        generateAuthToken();
                                    }
                                }
                            } else {
                                if (fallbackName != null && !fallbackName.isEmpty() && isNetworkAvailable()) {
                                    generateAuthToken();
                                }
                            }
                        }
                    }
                }
            } else {
                // Offline: a complete file of type 2 is opened, any other downloaded file is discarded
                String fileName = contentItems.get(position).getFileName();
                String urlDown = contentItems.get(position).getLink();
                if (urlDown != null && !urlDown.isEmpty() && urlDown.contains(ConnectionConfig.lookupText(""))) {
                    urlDown = urlDown.replaceAll(ItemGroup.lookup(""), ConnectionConfig.lookupText(""));
                }

                int type = contentItems.get(position).getType();
                long TimeBaseBD = 0;
                try {
                    TimeBaseBD = db.queryLongPair(contentItems.get(position).getFileSize(), TimeBaseSD);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String newFileNameWithExtension = new StringBuilder().insert(0, ItemGroup.lookup(""))
                        .append(fileName).append(ConnectionConfig.lookupText("")).toString();
                String downloadsDirectoryPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ItemGroup.lookup("")
                        + newFileNameWithExtension;

                File fileURL = new File(downloadsDirectoryPath);
                if (fileURL.exists()) {
                    if (fileURL.length() == TimeBaseBD && TimeBaseBD != 0) {
                        if (type == 2) {
                            openContent(model, holder, position);
                            return;
                        }
                        if (fileURL.exists()) {
                            fileURL.delete();
                        }

                        showMessage(resources.getString(R.string.Content_Adapter_File_Download));
                        return;
                    } else {
                        if (fileURL.exists()) {
                            fileURL.delete();
                        }
                    }
                    showMessage(resources.getString(R.string.Content_Adapter_File_Download));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showSectionDialog() {
        try {
            if (contentDialog.isShowing()) {
                contentDialog.dismiss();
            }
            sectionDialog = new Dialog(activity, R.style.Theme_AppCompat_Light);
            sectionDialog.setCancelable(false);
            sectionDialog.setContentView(R.layout.display_exam_section_list);
            sectionList = sectionDialog.findViewById(R.id.sublist);
            TextView attemptedMcqView = sectionDialog.findViewById(R.id.display_exam_name_mcq);

            ArrayList<HashMap<String, String>> sectionRows = new ArrayList<>();

            for (int i = 0; i < sectionItems.length; i++) {
                HashMap<String, String> sectionData = new HashMap<>();
                String examId = preferences.getString(TextDecoder.decode(""), null);
                String sectionId = sectionItems[i].getSectionId();
                String sectionName = sectionItems[i].getSectionName();
                long mcqCount = sectionItems[i].getMcqCount();
                long mcqListeningCount = sectionItems[i].getListeningMcqCount();
                if (mcqListeningCount != 0) {
                    mcqCount = mcqCount + mcqListeningCount;
                }
                String scoreOnEachMcq = sectionItems[i].getScorePerMcq();
                int typeValue = sectionItems[i].getTypeValue();
                double scoreOnEachNmcq = sectionItems[i].getScorePerNmcq();
                long nmcqCount = sectionItems[i].getNmcqCount();
                long maxScoreOfMcq = (long) (Float.parseFloat(scoreOnEachMcq) * (float) typeValue);
                String reading = sectionItems[i].getScorePerListeningMcq();
                if (reading != null && !reading.isEmpty() && !reading.matches("")) {
                    if (Float.parseFloat(reading) != 0) {
                        long scoreOnEachMcqListening = (long) (Float.parseFloat(reading) * (float) typeValue);
                        maxScoreOfMcq += scoreOnEachMcqListening;
                    }
                }
                long maxScoreOfAllNmcq = sectionItems[i].getMaxNmcqScore();

                sectionData.put(StringDecoder.decode(""), sectionId);
                sectionData.put(TextDecoder.decode(""), examId);
                sectionData.put(StringDecoder.decode(""), sectionName);
                sectionData.put(TextDecoder.decode(""), "" + mcqCount);
                sectionData.put(StringDecoder.decode(""), "" + nmcqCount);
                sectionData.put(TextDecoder.decode(""), "" + maxScoreOfMcq);
                sectionData.put(StringDecoder.decode(""), "" + scoreOnEachNmcq);
                sectionData.put(TextDecoder.decode(""), "" + maxScoreOfAllNmcq);

                sectionRows.add(sectionData);
            }

            HistoryAdapter sAdapter = new HistoryAdapter(activity, sectionRows);
            sectionList.setAdapter(sAdapter);
            Button backbutton = sectionDialog.findViewById(R.id.back_btn);
            backbutton.setOnClickListener(new CloseDialogListener(this));

            sectionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //function to create presigned link url
    public String createPresignedUrl(String cachedFileName) {
        String presignedLink = null;
        try {
            //algo for decrypt bucket name
            AesCrypto aesCrypto = new AesCrypto();
            //Creating Database Query
            long cno = preferences.getLong(TextDecoder.decode(""), 0);
            long mno = preferences.getLong(StringDecoder.decode(""), 0);
            long uno = preferences.getLong(TextDecoder.decode(""), 0);
            DatabaseHelper dbHelper = new DatabaseHelper(activity);
            liveSettings = dbHelper.getSettingsInRange(mno, cno, uno);
            if (liveSettings.length != 0) {
                //getting bucket name and other values from db
                String bucketNameFromDb = liveSettings[0].getBucketName();
                String endpointFromDb = liveSettings[0].getEndpoint();
                String accessKeyIdFromDb = liveSettings[0].getAccessKeyId();
                String secretKeyFromDb = liveSettings[0].getSecretKey();
                //decrypt encrypted variables
                String nbFromDb = aesCrypto.decrypt(bucketNameFromDb, StringDecoder.decode(""), false);
                String ebFromDb = aesCrypto.decrypt(endpointFromDb, TextDecoder.decode(""), false);
                String ak = aesCrypto.decrypt(accessKeyIdFromDb, StringDecoder.decode(""), false);
                String sk = aesCrypto.decrypt(secretKeyFromDb, TextDecoder.decode(""), false);
                String appName = nbFromDb.trim();
                String endpoint = ebFromDb.trim();
                String accessKeyId = ak.trim();
                String secretKeyId = sk.trim();
                try {
                    BasicAWSCredentials credentials = new BasicAWSCredentials(accessKeyId, secretKeyId);
                    AmazonS3 conn = new AmazonS3Client(credentials, Region.getRegion(Regions.AP_SOUTH_1));
                    conn.setEndpoint(endpoint);
                    Date expiration = new Date();
                    long msec = expiration.getTime();
                    msec += 1000 * 60;
                    expiration.setTime(msec);
                    System.out.println(StringDecoder.decode(""));
                    GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(appName, cachedFileName).withMethod(HttpMethod.GET).withExpiration(expiration);
                    URL s = conn.generatePresignedUrl(generatePresignedUrlRequest);
                    presignedLink = s.toString();
                    System.out.println(TextDecoder.decode(""));

                } catch (AmazonServiceException exception) {
                    exception.printStackTrace();
                }
            } else {
                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Vod_Settings), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return presignedLink;
    }


    //writes a presigned url built from the s3 account json into the saved html file and opens the player
    public void fetchS3Content(String awsS3Account) {
        try {
            if (awsS3Account != null && !awsS3Account.isEmpty()) {
                AesCrypto aesCrypto = new AesCrypto();
                String jsonString = awsS3Account;
                JSONObject jObject = new JSONObject(jsonString);
                jObject.optString(StringDecoder.decode(""));
                String accessKeyId = jObject.optString(TextDecoder.decode(""));
                String secretKeyId = jObject.optString(StringDecoder.decode(""));
                jObject.optString(TextDecoder.decode(""));
                String bucketName = jObject.optString(StringDecoder.decode(""));
                String endpoint = jObject.optString(TextDecoder.decode(""));
                try {
                    BasicAWSCredentials credentials = new BasicAWSCredentials(accessKeyId, secretKeyId);
                    AmazonS3 conn = new AmazonS3Client(credentials, Region.getRegion(Regions.AP_SOUTH_1));
                    conn.setEndpoint(endpoint);
                    Date expiration = new Date();
                    long msec = expiration.getTime();
                    msec += 1000 * 60; // 1 minute.
                    expiration.setTime(msec);
                    System.out.println(StringDecoder.decode(""));
                    GeneratePresignedUrlRequest generatePresignedUrlRequest =
                            new GeneratePresignedUrlRequest(bucketName, cachedTitle2).withMethod(HttpMethod.GET).withExpiration(expiration);
                    URL s = conn.generatePresignedUrl(generatePresignedUrlRequest);
                    String presignedUrl = s.toString();
                    String htmlFile = preferences.getString(TextDecoder.decode(""), null);
                    File file = new File(htmlFile);
                    if (file.exists()) {
                        String content = "";
                        String line;
                        FileInputStream fileInputStream = new FileInputStream(file);
                        DataInputStream in = new DataInputStream(fileInputStream);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        while ((line = reader.readLine()) != null) {
                            content = content + line + StringDecoder.decode("");
                        }

                        String regex = StringDecoder.decode("") + TextDecoder.decode("") + TextDecoder.decode("");
                        String input = content;
                        String replacement = StringDecoder.decode("") + presignedUrl + TextDecoder.decode("");
                        String setLine = input.replaceAll(regex, replacement);
                        String nb = cachedFileName;
                        String bn = aesCrypto.decrypt(nb, StringDecoder.decode(""), false);
                        String replacementText = setLine.replaceAll(TextDecoder.decode(""), bn);
                        FileOutputStream stream = new FileOutputStream(file);
                        stream.write(replacementText.getBytes());
                        reader.close();
                        in.close();
                        fileInputStream.close();
                        stream.close();

                        if (progressDialog2 != null) {
                            if (progressDialog2.isShowing())
                                progressDialog2.dismiss();
                        }

                        prefsEditor.putString(StringDecoder.decode(""), file.toString());
                        prefsEditor.apply();

                        Intent i = new Intent(activity, LiveVideoPlayerActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(i);
                    }
                } catch (AmazonServiceException exception) {
                    exception.printStackTrace();
                }
            } else {
                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_S3_Json), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //function to update background of the view according to status [complete,failed and other]
    static void setStatusBackground(View v, DownloadStatus status) {
        if (status == DownloadStatus.SUCCESSFUL) {
            v.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        } else if (status == DownloadStatus.FAILED) {
            v.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        } else if (status == DownloadStatus.PENDING || status == DownloadStatus.PAUSED) {
            v.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        } else if (status == DownloadStatus.RUNNING) {
            v.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        } else {
            v.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        }
    }


    //function for playing downloaded file
    public void playDownloadedFile(String fileLink) {
        try {
            if (progressDialog2.isShowing())
                progressDialog2.dismiss();
            File file = new File(fileLink);
            if (file.exists()) {
                if (cachedTitle2.contains(StringDecoder.decode("")) && cachedTitle2.contains(TextDecoder.decode(""))) {
                    String[] aTitle = cachedTitle2.split(StringDecoder.decode(""));
                    String bTitle = aTitle[0];
                    cachedTitle2 = aTitle[1];
                    String path = activity.getExternalFilesDir
                            (Environment.DIRECTORY_DOWNLOADS) + StringDecoder.decode("") + TextDecoder.decode("");
                    File file1 = new File(path);
                    if (file1.exists() == false) {
                        String cTitle = "";
                        sendRequest(cTitle);
                    } else {
                        readVaultFile(file1);
                    }
                } else {
                    FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Key_NF), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                }
            } else {
                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Download_Not_Complete), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //updates the item views for the entry's download status
    private void updateItemViews(DownloadItemViewHolder holder, DownloadEntry entry) {
        switch (entry.getDownloadState()) {
            case NONE:
            case CANCELED:
            case FAILED: {
                try {
                    String fileName = entry.getFileName();
                    if (fileName != null && !fileName.isEmpty()
                            && (fileName.contains(TextDecoder.decode("")) || fileName.contains(StringDecoder.decode("")))) {
                        String useLink = entry.getLink();
                        String cFileName = entry.getContentFileName();
                        if (useLink != null && !useLink.isEmpty()) {
                            if (useLink.contains(TextDecoder.decode(""))) {
                                useLink = useLink.replaceAll(StringDecoder.decode(""), TextDecoder.decode(""));
                            }
                        }
                        String downloadedFilePath = StringDecoder.decode("") + cFileName + TextDecoder.decode("");
                        String path = downloadDir2 + StringDecoder.decode("") + downloadedFilePath;
                        File cFile = new File(path);
                        if (cFile.exists()) {
                            long fileSize = entry.getFileSize();
                            long cFileSize = cFile.length();
                            long sizeDiff = Math.abs(cFileSize - fileSize);
                            //if fileSize match
                            if (sizeDiff <= 10) {
                                holder.sizeText.setVisibility(View.GONE);
                                long id = entry.getId();
                                DatabaseHelper db = new DatabaseHelper(activity);
                                DownloadEntry entry1 = new DownloadEntry();
                                entry1.setId(id);
                                entry1.setFileSize(fileSize);
                                entry1.setDownloadState(2);
                                entry1.setCompleteFlag(1);
                                entry1.setContentFileName(cFileName);
                                entry1.setFilePath(cFile.toString());
                                db.markDownloadComplete(entry1);
                                entry.setDownloadState(2);
                                holder.deleteButton.setVisibility(View.VISIBLE);
                            } else {
                                long id = entry.getId();
                                DatabaseHelper db = new DatabaseHelper(activity);
                                DownloadEntry entry1 = new DownloadEntry();
                                entry1.setId(id);
                                entry1.setDownloadState(0);
                                entry1.setFilePath(null);
                                entry1.setFileSize(0);
                                entry1.setCompleteFlag(0);
                                entry1.setContentFileName(cFileName);
                                db.resetDownload(entry1);
                                entry.setDownloadState(0);
                                if (entry.getContentType() == 11) {
                                    holder.thumbnail.setVisibility(View.GONE);
                                } else {
                                    holder.thumbnail.setVisibility(View.VISIBLE);
                                }
                                holder.deleteButton.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder.thumbnail.setVisibility(View.GONE);
                        holder.successIcon.setVisibility(View.GONE);
                        holder.downloadProgress.setVisibility(View.GONE);
                        holder.percentText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.cancelButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            case PAUSED:
            case PENDING: {
                holder.cancelButton.setVisibility(View.VISIBLE);
                break;
            }
            case RUNNING: {
                holder.cancelButton.setVisibility(View.VISIBLE);
                break;
            }
            case SUCCESSFUL: {
                break;
            }
        }
        int value = entry.getDownloadState().getValue();
        Log.e(TextDecoder.decode(""), "" + value);
        // Update the percentage display
        holder.downloadProgress.setProgress(entry.getPercent());
    }


    //requests the permission when it is not granted
    public static boolean checkPermission(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, TextDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode("")}, 1);
            return false;
        }
        return true;
    }


    //function to run local server
    final boolean startLocalServer() {
        boolean flag = false;
        if (!ContentAdapter.isOpening) {
            int port = generateCode();
            try {
                if (port == 0) {
                    throw new Exception();
                }
                hostActivity = new VaultHttpServer(port);
                hostActivity.start();
                prefsEditor.putInt(StringDecoder.decode(""), port);
                prefsEditor.apply();
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }


    public void fetchRemoteData(String cFileName) {
        try {
            if (isNetworkAvailable()) {
                progressDialog2 = new ProgressDialog(activity);
                progressDialog2.setMessage(resources.getString(R.string.please_wait));
                progressDialog2.setCancelable(false);
                progressDialog2.show();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient okHttpClient = builder.build();
                ApiService service = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient)
                        .build()
                        .create(ApiService.class);
                service.fetchFile(cFileName).enqueue(new FileDownloadCallback2(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void sendRequest(String url) {
        try {
            if (isNetworkAvailable()) {
                progressDialog2 = new ProgressDialog(activity);
                progressDialog2.setMessage(resources.getString(R.string.please_wait));
                progressDialog2.setCancelable(false);
                progressDialog2.show();

                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                ApiService apiService = retrofit.create(ApiService.class);
                apiService.fetchFile(url).enqueue(new FileDownloadCallback3(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void bindDownloadListener(DownloadItemViewHolder holder, DownloadEntry entry, int position) {
        ir.siaray.downloadmanagerplus.utils.Log.print(StringDecoder.decode("") + position);
        holder.downloadListener = new DownloadStateListener(this, position, entry, holder);
    }


    public void openLiveStream(String response) {
        try {
            if (response == null || response.isEmpty()) {
                showMessage(resources.getString(R.string.Server_Not_Responding));
                return;
            }

            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            JSONObject jsonObject = new JSONObject(response);
            String paramKey = jsonObject.optString(StringDecoder.decode(""));

            prefs.getString(TextDecoder.decode(""), null);
            AesCrypto aesCrypto = new AesCrypto();
            String encryptedToken = aesCrypto.encrypt(
                    prefs.getString(StringDecoder.decode(""), null),
                    TextDecoder.decode(""), false).trim();

            StringBuilder streamParamBuilder = new StringBuilder();
            streamParamBuilder.append(encryptedToken)
                    .append(StringDecoder.decode(""))
                    .append(fallbackName)
                    .append(TextDecoder.decode(""))
                    .append(paramKey);
            String encryptedStreamParam = streamParamBuilder.toString();

            prefsEditor.putString(StringDecoder.decode(""), encryptedStreamParam);
            prefsEditor.putInt(TextDecoder.decode(""), 3);
            prefsEditor.apply();

            prefsEditor.putInt(StringDecoder.decode(""), 1);
            prefsEditor.apply();

            Intent intent = new Intent(activity, AntMediaLiveVideoPlayerActivity.class);
            activity.startActivity(intent);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    final String getLocalAddress() {
        String ipAddress = "";

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();

                while (addresses.hasMoreElements()) {
                    InetAddress inetAddress = addresses.nextElement();

                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        String hostAddress = inetAddress.getHostAddress();
                        ipAddress = hostAddress.toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(TextDecoder.decode(""), ex.toString());
        }

        int codeFromPrefs = prefs.getInt(StringDecoder.decode(""), 0);
        int actualCode = (codeFromPrefs == 0) ? generateCode() : codeFromPrefs;

        String result = TextDecoder.decode("") + ipAddress + StringDecoder.decode("") + actualCode + TextDecoder.decode("");
        return result;
    }


    void cancelDownload(DownloadItemViewHolder holder, DownloadEntry entry) {
        if (Build.VERSION.SDK_INT < 33 && !checkPermission(activity)) {
            return;
        }

        Downloader downloader = createDownloader(holder, entry);
        DownloadStatus status = downloader.getStatus(entry.getToken());

        if (status == DownloadStatus.RUNNING || status == DownloadStatus.PAUSED || status == DownloadStatus.PENDING) {
            downloader.cancel(entry.getToken());

            holder.cancelButton.setVisibility(View.GONE);
            holder.downloadProgress.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.GONE);
            holder.sizeText.setVisibility(View.GONE);
            holder.speedText.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        }
    }


    final Downloader createDownloader(DownloadItemViewHolder holder, DownloadEntry entry) {
        Downloader builder = Downloader.getInstance(activity)
                .setListener(holder.downloadListener)
                .setUrl(entry.getUri())
                .setToken(entry.getToken())
                .setKeptAllDownload(false)
                .setAllowedOverRoaming(true)
                .setVisibleInDownloadsUi(true)
                .setDescription(Utils.readableFileSize(entry.getFileSize()))
                .setScanningByMediaScanner(true)
                .setNotificationVisibility(initialPage)
                .setAllowedNetworkTypes(3)
                .setDestinationDir(downloadDir, entry.getFileName())
                .setNotificationTitle(entry.getFileName());

        if (Build.VERSION.SDK_INT >= 16) {
            builder.setAllowedOverMetered(true);
        }

        return builder;
    }


    public void showRatingDialog() {
        try {
            deleteDialog = new Dialog(activity);
            deleteDialog.setCancelable(false);
            deleteDialog.setContentView(R.layout.rating_for_booking);

            DatabaseHelper dbHelper = new DatabaseHelper(activity);
            ratingBar = deleteDialog.findViewById(R.id.ratingBar1);
            commentInput = deleteDialog.findViewById(R.id.tech_comment_enter);
            Button cancelBtn = deleteDialog.findViewById(R.id.ratingcancel);
            Button submitBtn = deleteDialog.findViewById(R.id.ratingconfirm);

            long courseId = prefs.getLong(TextDecoder.decode(""), 0L);
            long bookingId = prefs.getLong(StringDecoder.decode(""), 0L);
            long techId = prefs.getLong(TextDecoder.decode(""), 0L);

            ratingDaos = dbHelper.loadItems(courseId, bookingId, techId);

            String comment = null;
            int ratingValue = 0;

            if (ratingDaos.length != 0) {
                comment = ratingDaos[0].getComment();
                ratingValue = ratingDaos[0].getRating();
                ratingComment = ratingDaos[0].getRemoteId();
            }

            if (ratingValue != 0) {
                ratingBar.setRating(ratingValue);
            } else {
                ratingBar.setRating(0.0f);
            }

            if (comment != null) {
                commentInput.setText(comment);
            } else {
                commentInput.setText("");
            }

            cancelBtn.setOnClickListener(new DeleteDialogDismissClickListener(this));
            submitBtn.setOnClickListener(new RatingSubmitListener(this));

            deleteDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    void startDownload(DownloadItemViewHolder holder, DownloadEntry entry, int position) {
        bindDownloadListener(holder, entry, position);

        Downloader.getInstance(activity)
                .setUrl(entry.getUri())
                .setListener(holder.downloadListener)
                .setToken(entry.getToken())
                .setDestinationDir(downloadDir, entry.getFileName())
                .setNotificationTitle(entry.getFileName())
                .showProgress();
    }


    public void showScreenCastDialog() {
        try {
            castDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            castDialog.setCancelable(false);
            castDialog.setContentView(R.layout.screen_cast_dialog);

            Button btnOk = castDialog.findViewById(R.id.cancel_);
            btnOk.setOnClickListener(new DismissClickListener2(this));

            castDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void generateAuthToken() {
        try {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setMessage(resources.getString(R.string.please_wait));
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            new Thread(() -> {
                try {
                    AesCrypto aesCrypto = new AesCrypto();

                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.HOUR, 24);
                    Date creationDate = calendar.getTime();
                    long clientTok = creationDate.getTime() / 1000;

                    calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, 12);
                    Date existionDate = calendar.getTime();

                    String keyClaim = prefs.getString(StringDecoder.decode(""), null);
                    String uriClaim = prefs.getString(TextDecoder.decode(""), null);
                    String encryptedKeyClaim = aesCrypto.encrypt(keyClaim, StringDecoder.decode(""), false);
                    String encryptedUriClaim = aesCrypto.encrypt(uriClaim, TextDecoder.decode(""), false);

                    keyClaim = encryptedKeyClaim.trim();
                    uriClaim = encryptedUriClaim.trim();

                    assert keyClaim != null;
                    byte[] signingKeyBytes = keyClaim.getBytes();
                    SecretKey signingKey = Keys.hmacShaKeyFor(signingKeyBytes);

                    // Build JWT token
                    String token = Jwts.builder()
                            .setSubject(StringDecoder.decode(""))
                            .setExpiration(existionDate)
                            .signWith(signingKey)
                            .compact();

                    authToken = token;

                    String url = uriClaim + TextDecoder.decode("") + fallbackName + StringDecoder.decode("") + fallbackName + TextDecoder.decode("") + clientTok + StringDecoder.decode("");
                    lastTitle = HttpRequestHelper.postData(url, authToken);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                activity.runOnUiThread(new ServerStatusRunnable(this));

            }).start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // Builds a number of four digits, each from 1 to 9.
    public int generateCode() {
        int result = 0;
        int digitsCount = 4;

        try {
            Random random = new Random();

            for (int i = 0; i < digitsCount; i++) {
                result = result * 10 + (1 + random.nextInt(9));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }


    final boolean isPositionVisible(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        return firstVisible <= position && position <= lastVisible;
    }


    public void fetchQuestionsFromServer() {
        try {
            new Thread(() -> {
                DatabaseHelper db = null;
                HttpURLConnection httpConn = null;

                try {
                    db = new DatabaseHelper(activity);
                    long itemId = prefs.getLong(TextDecoder.decode(""), 0L);
                    long bookingId = prefs.getLong(StringDecoder.decode(""), 0L);
                    prefs.getInt(TextDecoder.decode(""), 0);
                    long startTime = prefs.getLong(StringDecoder.decode(""), 0L);
                    long endTime = prefs.getLong(TextDecoder.decode(""), 0L);
                    db.refreshCounters(bookingId, itemId, startTime, endTime);

                    String fetchUrl = prefs.getString(StringDecoder.decode(""), null);

                    assert fetchUrl != null;

                    fetchUrl = fetchUrl.replace(TextDecoder.decode(""), StringDecoder.decode(""));

                    URL url = new URL(fetchUrl);
                    httpConn = (HttpURLConnection) url.openConnection();
                    httpConn.connect();

                    InputStream inputStream = httpConn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line).append(TextDecoder.decode(""));
                    }
                    reader.close();

                    String responseStr = response.toString();

                    try {
                        JSONObject serverResp = new JSONObject(responseStr);
                        int newVersion = serverResp.optInt(StringDecoder.decode(""));
                        String authToken = serverResp.optString(TextDecoder.decode(""));
                        int backTime = serverResp.optInt(StringDecoder.decode(""));
                        int regTime = serverResp.optInt(TextDecoder.decode(""));
                        long lessonId = prefs.getLong(StringDecoder.decode(""), 0L);
                        int supportID = serverResp.optInt(TextDecoder.decode(""));

                        JSONArray questionsArray = serverResp.optJSONArray(StringDecoder.decode(""));
                        examJson = serverResp.optJSONArray(TextDecoder.decode(""));
                        JSONArray branchesArray = serverResp.optJSONArray(StringDecoder.decode(""));

                        if (questionsArray != null && examJson != null && branchesArray != null) {
                            db.saveSyncPayload(examJson, lessonId, newVersion, authToken, backTime, regTime, supportID, questionsArray, branchesArray);
                        }

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (httpConn != null) {
                        try {
                            httpConn.disconnect();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                activity.runOnUiThread(() -> {
                    try {
                        if (examJson.length() == 0) {
                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Questios), 1, FancyToast.DEFAULT, true).show();
                        } else {
                            DatabaseHelper db2 = new DatabaseHelper(activity);
                            long id = prefs.getLong(TextDecoder.decode(""), 0L);
                            long bookingId2 = prefs.getLong(StringDecoder.decode(""), 0L);
                            int configId = prefs.getInt(TextDecoder.decode(""), 0);
                            long lessonId2 = prefs.getLong(StringDecoder.decode(""), 0L);
                            long duration = prefs.getLong(TextDecoder.decode(""), 0L);

                            DownloadEntry entry = new DownloadEntry();
                            entry.setId(id);
                            entry.setLessonId(lessonId2);
                            entry.setStartedAt(bookingId2);
                            entry.setEndedAt(duration);
                            entry.setStatus(configId);
                            db2.updateItem(entry);

                            showReport();
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });

            }).start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    void startDownload(DownloadItemViewHolder holder, com.drabevan.sarda.Models.DownloadEntry entry) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                !checkPermission(activity)) {
            return;
        }
        Downloader downloader = createDownloader(holder, entry);
        DownloadStatus status = downloader.getStatus(entry.getToken());
        if (status == DownloadStatus.SUCCESSFUL) {
            Toast.makeText(activity,
                    (Uri.parse(downloader.getDownloadedFilePath(entry.getToken()))).getPath().toLowerCase(), Toast.LENGTH_SHORT).show();
        } else {
            downloader.start();
            holder.downloadProgress.setVisibility(View.VISIBLE);
            holder.percentText.setVisibility(View.VISIBLE);
        }
    }


    public void downloadQuestions() {
        try {
            DownloadItemViewHolder.loadingSpinner.setVisibility(View.VISIBLE);
            new Thread(() -> {
                DatabaseHelper helper;
                HttpURLConnection conn = null;
                try {
                    helper = new DatabaseHelper(activity);
                    long l = preferences.getLong(com.drabevan.sarda.Models.ItemGroup.getKey(""), 0L);
                    long l1 = preferences.getLong(com.drabevan.sarda.Models.ConnectionConfig.getKey(""), 0L);
                    preferences.getInt(com.drabevan.sarda.Models.ItemGroup.getKey(""), 0);
                    long l2 = preferences.getLong(com.drabevan.sarda.Models.ConnectionConfig.getKey(""), 0L);
                    long l3 = preferences.getLong(com.drabevan.sarda.Models.ItemGroup.getKey(""), 0L);
                    helper.updateSyncTimestamps(l1, l, l2, l3);
                    String url = preferences.getString(com.drabevan.sarda.Models.ConnectionConfig.getKey(""), null);
                    assert url != null;
                    url = url.replace(com.drabevan.sarda.Models.ItemGroup.getKey(""), com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                    URL targetUrl = new URL(url);
                    conn = (HttpURLConnection) targetUrl.openConnection();
                    conn.connect();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line).append(com.drabevan.sarda.Models.ItemGroup.getKey(""));
                    }
                    reader.close();
                    String response = builder.toString();
                    try {
                        JSONObject jsonRoot = new JSONObject(response);
                        long courseId = preferences.getLong(com.drabevan.sarda.Models.ConnectionConfig.getKey(""), 0L);
                        int groupId = jsonRoot.optInt(com.drabevan.sarda.Models.ItemGroup.getKey(""));
                        JSONObject module = jsonRoot;
                        String moduleName = module.optString(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                        int moduleCount = module.optInt(com.drabevan.sarda.Models.ItemGroup.getKey(""));
                        int questionCount = module.optInt(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                        int referenceId = module.optInt(com.drabevan.sarda.Models.ItemGroup.getKey(""));
                        JSONArray theoryJson = module.optJSONArray(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                        examJson = module.optJSONArray(com.drabevan.sarda.Models.ItemGroup.getKey(""));
                        JSONArray practiceJson = module.optJSONArray(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                        // Import only when all three arrays are present
                        if (theoryJson != null && examJson != null && practiceJson != null) {
                            helper.importModules(examJson, courseId, groupId, moduleName, moduleCount, questionCount, referenceId, theoryJson, practiceJson);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException ioEx) {
                    ioEx.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        if (conn != null) {
                            conn.disconnect();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                activity.runOnUiThread(() -> {
                    try {
                        if (examJson.length() == 0) {
                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Questios), 1, FancyToast.DEFAULT, true).show();
                        } else {
                            DownloadItemViewHolder.loadingSpinner.setVisibility(View.INVISIBLE);
                            DatabaseHelper updater = new DatabaseHelper(activity);
                            long l1 = preferences.getLong(com.drabevan.sarda.Models.ItemGroup.getKey(""), 0);
                            long moduleId = preferences.getLong(com.drabevan.sarda.Models.ConnectionConfig.getKey(""), 0);
                            int kind = preferences.getInt(com.drabevan.sarda.Models.ItemGroup.getKey(""), 0);
                            long courseId = preferences.getLong(com.drabevan.sarda.Models.ConnectionConfig.getKey(""), 0);
                            long itemId = preferences.getLong(com.drabevan.sarda.Models.ItemGroup.getKey(""), 0);
                            com.drabevan.sarda.Models.DownloadEntry entity = new com.drabevan.sarda.Models.DownloadEntry();
                            entity.setId(l1);
                            entity.setCourseId(courseId);
                            entity.setModuleId(moduleId);
                            entity.setItemId(itemId);
                            entity.setKind(kind);
                            updater.updateItem(entity);
                            showExamInfo();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            }).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) activity
                .getSystemService(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.isAvailable();
    }


    final void stopHostActivity() {
        if (isOpening) {
            VaultHttpServer host = this.hostActivity;
            if (host != null) {
                host.stop();
            }
        }
    }


    final ActionListener createActionListener(DownloadItemViewHolder holder, RoundCornerProgressBar bar, com.drabevan.sarda.Models.DownloadEntry entry, int position) {
        return new DeleteActionListener(this, entry, holder, bar);
    }


    public static String abbreviate(String input) {
        if (input.length() > 10)
            return input.substring(0, 5) + com.drabevan.sarda.Models.ConnectionConfig.getKey("") + input.substring(input.length() - 4, input.length());
        else
            return input;
    }


    public boolean isDateInRange(Date target, Date start, Date end) {
        return (target.compareTo(start) >= 0 && target.compareTo(end) <= 0);
    }


    DownloadItemViewHolder getViewHolder(int position) {
        return (DownloadItemViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
    }


    public void parseTheoryJson(String jsonContent) {
        try {
            DatabaseHelper helper = new DatabaseHelper(activity);
            JSONObject root = new JSONObject(jsonContent);
            jsonItems = root.optJSONArray(com.drabevan.sarda.Models.ItemGroup.getKey(""));
            if (jsonItems == null) {
                showMessage(resources.getString(R.string.Content_Adapter_Theory));
                return;
            }
            int count = jsonItems.length();
            for (int pos = 0; pos < count; pos++) {
                JSONObject current = jsonItems.getJSONObject(pos);
                int secCode = current.optInt(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                long createdMs = current.optLong(com.drabevan.sarda.Models.ItemGroup.getKey(""));
                long updatedMs = current.optLong(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                int statusFlag = current.optInt(com.drabevan.sarda.Models.ItemGroup.getKey(""));
                String modeKey = current.optString(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                String modeValue = current.optString(com.drabevan.sarda.Models.ItemGroup.getKey(""));
                int orderIdx = current.optInt(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                int revision = current.optInt(com.drabevan.sarda.Models.ItemGroup.getKey(""));
                String placeholder = current.optString(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                long refreshMs = current.optLong(com.drabevan.sarda.Models.ItemGroup.getKey(""));
                int extraFlags = current.optInt(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                String categoryCode = current.optString(com.drabevan.sarda.Models.ItemGroup.getKey(""));
                int difficulty = current.optInt(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                String origin = current.optString(com.drabevan.sarda.Models.ItemGroup.getKey(""));
                String groupCode = current.optString(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                String detailNote = current.optString(com.drabevan.sarda.Models.ItemGroup.getKey(""));
                int rankIdx = current.optInt(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                int repeatCount = current.optInt(com.drabevan.sarda.Models.ItemGroup.getKey(""));
                int viewMode = current.optInt(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                int weight = current.optInt(com.drabevan.sarda.Models.ItemGroup.getKey(""));
                long expiryMs = current.optLong(com.drabevan.sarda.Models.ConnectionConfig.getKey(""));
                long deadlineMs = current.optLong(com.drabevan.sarda.Models.ItemGroup.getKey(""));

                com.drabevan.sarda.Models.PrefKeys record = new com.drabevan.sarda.Models.PrefKeys();
                record.setPrefId(secCode);
                record.setUpdatedAt(updatedMs);
                record.setCreatedAt(createdMs);
                record.setStatus(statusFlag);
                record.setName(modeKey);
                record.setValue(modeValue);
                record.setSortOrder(orderIdx);
                record.setVersion(revision);
                record.setHint(placeholder);
                record.setLastSync(refreshMs);
                record.setFlags(extraFlags);
                record.setCategory(categoryCode);
                record.setLevel(difficulty);
                record.setSource(origin);
                record.setUnit(groupCode);
                record.setNote(detailNote);
                record.setRank(rankIdx);
                record.setCount(repeatCount);
                record.setMode(viewMode);
                record.setPriority(weight);
                record.setFlagBits(0);
                record.setExpiry(expiryMs);
                record.setDeadline(deadlineMs);
                // Insert a new row or update the existing one
                int exists = helper.countRowsByKey(secCode, createdMs);
                if (exists == 0) {
                    helper.insertSnapshot(record);
                } else {
                    helper.updateRecord(record);
                }
            }
            if (preferences.getInt(com.drabevan.sarda.Models.ConnectionConfig.getKey(""), 0) == 2) {
                showTheoryInstructions();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void showExamInfo() {
        try {
            contentDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            contentDialog.setCancelable(false);
            contentDialog.setContentView(com.drabevan.sarda.R.layout.exam_info_display);
            long contentcode = prefs.getLong(ConnectionConfig.decode(""), 0);
            long subjectcode = prefs.getLong(ItemGroup.decode(""), 0);
            long chaptercode = prefs.getLong(ConnectionConfig.decode(""), 0);

            descriptionView = contentDialog.findViewById(com.drabevan.sarda.R.id.Exam_Name_);
            sizeView = contentDialog.findViewById(com.drabevan.sarda.R.id.Total_Marks_exam);
            countView = contentDialog.findViewById(com.drabevan.sarda.R.id.TotalDurationExam);
            infoView = contentDialog.findViewById(com.drabevan.sarda.R.id.startdate_exam);
            endDateView = contentDialog.findViewById(com.drabevan.sarda.R.id.enddateexam);
            lengthView = contentDialog.findViewById(com.drabevan.sarda.R.id.exam_navigation);
            extraView = contentDialog.findViewById(com.drabevan.sarda.R.id.question_navigation);
            instructionsView = contentDialog.findViewById(com.drabevan.sarda.R.id.exam_instructions);
            titleView = contentDialog.findViewById(com.drabevan.sarda.R.id.total_no_of_sections);
            attemptedMcqView = contentDialog.findViewById(com.drabevan.sarda.R.id.noofattemptmcq);
            statusView = contentDialog.findViewById(com.drabevan.sarda.R.id.remainingmcqcount);
            negativeMarkingView = contentDialog.findViewById(com.drabevan.sarda.R.id.examnegativemarking);

            LinearLayout paging_1 = contentDialog.findViewById(com.drabevan.sarda.R.id.l29);
            LinearLayout paging_2 = contentDialog.findViewById(com.drabevan.sarda.R.id.l293);
            LinearLayout paging_3 = contentDialog.findViewById(com.drabevan.sarda.R.id.l298);
            LinearLayout mcqAttemptedLayout = contentDialog.findViewById(com.drabevan.sarda.R.id.l278d);
            LinearLayout mcqnAttemptedLayout = contentDialog.findViewById(com.drabevan.sarda.R.id.l278v);
            LinearLayout negative_mkg_1 = contentDialog.findViewById(com.drabevan.sarda.R.id.l278dN);
            LinearLayout date_layout = contentDialog.findViewById(com.drabevan.sarda.R.id.l222);
            LinearLayout date_layout_1 = contentDialog.findViewById(com.drabevan.sarda.R.id.l2);

            DatabaseHelper database = new DatabaseHelper(activity);

            examModels = database.queryPageList(subjectcode, chaptercode, contentcode);


            int sectionCount = database.queryIntValue(subjectcode, chaptercode);


            if (examModels.length == 0) {
                FancyToast.makeText(activity, r.getString(com.drabevan.sarda.R.string.Content_Adapter_Data_Not_Available), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }

            for (int i = 0; i < examModels.length; i++) {
                cachedMimeType = examModels[i].getExamName();
                String instructions = examModels[i].getInstructions();
                String size = examModels[i].getTotalMarks();
                String negativeMarking = examModels[i].getNegativeMarking();
                int minutes = examModels[i].getDurationSeconds();
                String startDate = examModels[i].getStartDate();
                String endDate = examModels[i].getEndDate();
                int pagination = examModels[i].getExamNavigation();
                int pagination_1 = examModels[i].getQuestionNavigation();
                attemptedCount = examModels[i].getAttemptCount();


                if (attemptedCount == 0) {
                    mcqAttemptedLayout.setVisibility(View.GONE);
                    mcqnAttemptedLayout.setVisibility(View.GONE);
                } else {
                    mcqAttemptedLayout.setVisibility(View.VISIBLE);
                    mcqnAttemptedLayout.setVisibility(View.GONE);
                    attemptedMcqView.setText(String.valueOf(attemptedCount));
                }

                if (pagination == 0) {
                    paging_1.setVisibility(View.GONE);
                }

                if (pagination == 1) {
                    paging_1.setVisibility(View.VISIBLE);
                    lengthView.setText(ItemGroup.decode(""));
                }

                if (pagination == 2) {
                    paging_1.setVisibility(View.VISIBLE);
                    lengthView.setText(ConnectionConfig.decode(""));
                }


                if (pagination_1 == 0) {
                    paging_2.setVisibility(View.GONE);
                }

                if (pagination_1 == 1) {
                    paging_2.setVisibility(View.VISIBLE);
                    extraView.setText(ItemGroup.decode(""));
                }

                if (pagination_1 == 2) {
                    paging_2.setVisibility(View.VISIBLE);
                    extraView.setText(ConnectionConfig.decode(""));
                }


                if (sectionCount != 0) {
                    paging_3.setVisibility(View.VISIBLE);
                    titleView.setText(String.valueOf(sectionCount));
                } else {
                    paging_3.setVisibility(View.GONE);
                }

                descriptionView.setText(cachedMimeType);
                sizeView.setText(size);

                if (minutes != 0) {
                    int hours = minutes / 3600;
                    int mins = (minutes % 3600) / 60;
                    int secs = minutes % 60;
                    String text_min = String.format(ItemGroup.decode(""), hours, mins, secs);

                    countView.setText(text_min);
                } else {
                    countView.setText(ConnectionConfig.decode(""));
                }

                if (startDate != null && !startDate.isEmpty()) {
                    date_layout.setVisibility(View.VISIBLE);
                    date_layout_1.setVisibility(View.VISIBLE);

                    String startDate_Time = startDate.replace(ItemGroup.decode(""), ConnectionConfig.decode(""));
                    SimpleDateFormat formatter1 = new SimpleDateFormat(ItemGroup.decode(""), Locale.ENGLISH);
                    Date value = formatter1.parse(startDate_Time);
                    SimpleDateFormat dateFormatter1 = new SimpleDateFormat(ConnectionConfig.decode(""), Locale.ENGLISH);
                    assert value != null;
                    startDate_Time = dateFormatter1.format(value.getTime());
                    infoView.setText(startDate_Time);
                } else {
                    date_layout.setVisibility(View.GONE);
                    date_layout_1.setVisibility(View.GONE);
                }


                if (endDate != null && !endDate.isEmpty()) {

                    date_layout.setVisibility(View.VISIBLE);
                    date_layout_1.setVisibility(View.VISIBLE);

                    String release_Time = endDate.replace(ItemGroup.decode(""), ConnectionConfig.decode(""));
                    SimpleDateFormat formatter1 = new SimpleDateFormat(ItemGroup.decode(""), Locale.ENGLISH);
                    Date value = formatter1.parse(release_Time);
                    SimpleDateFormat dateFormatter1 = new SimpleDateFormat(ConnectionConfig.decode(""), Locale.ENGLISH);
                    assert value != null;
                    release_Time = dateFormatter1.format(value.getTime());
                    endDateView.setText(release_Time);
                } else {
                    date_layout.setVisibility(View.GONE);
                    date_layout_1.setVisibility(View.GONE);
                }


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    instructionsView.setText(Html.fromHtml(instructions, Html.FROM_HTML_MODE_COMPACT));

                } else {
                    instructionsView.setText(Html.fromHtml(instructions));
                }


                if (negativeMarking != null && !negativeMarking.isEmpty()) {

                    negative_mkg_1.setVisibility(View.VISIBLE);
                    negativeMarkingView.setText(negativeMarking + "");
                } else {
                    negative_mkg_1.setVisibility(View.GONE);
                }
            }

            Button resume_test = contentDialog.findViewById(com.drabevan.sarda.R.id.start_exam);
            resume_test.setOnClickListener(new StartTestClickListener2(this, database));

            Button cancel_dialog = contentDialog.findViewById(com.drabevan.sarda.R.id.cancel_my_dialog);
            cancel_dialog.setOnClickListener(new DismissDialogListener(this));


            contentDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    public void showTheoryInstructions() {
        try {

            contentDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            contentDialog.setCancelable(false);
            contentDialog.setContentView(com.drabevan.sarda.R.layout.theory_exam_instructions);

            theoryExamNameView = contentDialog.findViewById(com.drabevan.sarda.R.id.Exam_Name_);
            theoryTotalMarksView = contentDialog.findViewById(com.drabevan.sarda.R.id.Total_Marks_exam);
            progressLabelView = contentDialog.findViewById(com.drabevan.sarda.R.id.TotalDurationExam);
            subtitleView = contentDialog.findViewById(com.drabevan.sarda.R.id.startdate_exam);
            moreView = contentDialog.findViewById(com.drabevan.sarda.R.id.enddateexam);
            theoryInstructionsView = contentDialog.findViewById(com.drabevan.sarda.R.id.exam_instructions);
            attemptedNoView = contentDialog.findViewById(com.drabevan.sarda.R.id.ExamAttemptedno);
            ListView theInstance = contentDialog.findViewById(com.drabevan.sarda.R.id.sublist);

            DatabaseHelper database = new DatabaseHelper(activity);
            long subjectcode = prefs.getLong(ItemGroup.decode(""), 0);

            long chaptercode = prefs.getLong(ConnectionConfig.decode(""), 0);
            int operation = prefs.getInt(ItemGroup.decode(""), 0);
            long contentcode = prefs.getLong(ConnectionConfig.decode(""), 0);


            examModels = database.queryPageList(subjectcode, chaptercode, contentcode);

            if (examModels.length == 0) {
                FancyToast.makeText(activity, r.getString(com.drabevan.sarda.R.string.Content_Adapter_Data_Not_Available), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }

            String startDate = null;
            String endDate = null;
            for (int j = 0; j < examModels.length; j++) {

                SimpleDateFormat simpleDateFormat;

                String exam_name = examModels[j].getExamName();
                String totalMarks = examModels[j].getTotalMarks();
                instructionsHtml = examModels[j].getInstructions();
                int durationinSeconds = examModels[j].getDurationSeconds();
                int attemptCount = examModels[j].getAttemptCount();
                startDate = examModels[j].getTheoryStartDate();
                endDate = examModels[j].getTheoryEndDate();


                simpleDateFormat = new SimpleDateFormat(ItemGroup.decode(""), Locale.ENGLISH);


                if (startDate != null && !startDate.isEmpty()) {

                    Date parsedDate = simpleDateFormat.parse(startDate.replace(ConnectionConfig.decode(""), ItemGroup.decode("")));
                    assert parsedDate != null;
                    // shift the stored time by 5 h 30 min
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(parsedDate);
                    calendar.add(Calendar.HOUR, 5);
                    calendar.add(Calendar.MINUTE, 30);
                    startDate = simpleDateFormat.format(calendar.getTime());
                }

                if (endDate != null && !endDate.isEmpty()) {

                    Date parsedDate = simpleDateFormat.parse(endDate.replace(ConnectionConfig.decode(""), ItemGroup.decode("")));
                    assert parsedDate != null;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(parsedDate);
                    calendar.add(Calendar.HOUR, 5);
                    calendar.add(Calendar.MINUTE, 30);
                    endDate = simpleDateFormat.format(calendar.getTime());
                }


                theoryExamNameView.setText(exam_name);
                theoryTotalMarksView.setText(totalMarks);
                subtitleView.setText(startDate);
                moreView.setText(endDate);
                attemptedNoView.setText(attemptCount + "");


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    theoryInstructionsView.setText(Html.fromHtml(instructionsHtml, Html.FROM_HTML_MODE_COMPACT));

                } else {
                    theoryInstructionsView.setText(Html.fromHtml(instructionsHtml));
                }

                if (durationinSeconds != 0) {
                    int hours = durationinSeconds / 3600;
                    int mins = (durationinSeconds % 3600) / 60;
                    int secs = durationinSeconds % 60;
                    String text = String.format(ConnectionConfig.decode(""), hours, mins, secs);
                    progressLabelView.setText(text);
                } else {
                    progressLabelView.setText(ItemGroup.decode(""));
                }
                prefsEditor.putString(ConnectionConfig.decode(""), exam_name);
                prefsEditor.apply();


            }

            attemptRecords = database.queryAttemptRecords(chaptercode, subjectcode, prefs.getLong(ItemGroup.decode(""), 0), prefs.getLong(ConnectionConfig.decode(""), 0));

            if (attemptRecords.length == 0) {
                FancyToast.makeText(activity, r.getString(com.drabevan.sarda.R.string.Content_Adapter_Data_Not_Available), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }

            myArrList = new ArrayList<>();

            if (myArrList.size() > 0) {
                myArrList.clear();
            }
            HashMap<String, String> myHashMap;
            for (int j = 0; j < attemptRecords.length; j++) {

                myHashMap = new HashMap<>();
                myHashMap.put(ItemGroup.decode(""), j + 1 + "");
                myHashMap.put(ConnectionConfig.decode(""), attemptRecords[j].getAttemptId() + "");
                myHashMap.put(ItemGroup.decode(""), attemptRecords[j].getMarksObtained() + "");
                myHashMap.put(ConnectionConfig.decode(""), attemptRecords[j].getMaxMarks() + "");
                myHashMap.put(ItemGroup.decode(""), attemptRecords[j].getSubmittedOn());
                myHashMap.put(ConnectionConfig.decode(""), attemptRecords[j].getRemarks());
                myHashMap.put(ItemGroup.decode(""), attemptRecords[j].getEvaluationStatus() + "");
                myHashMap.put(ConnectionConfig.decode(""), attemptRecords[j].getPaperId() + "");
                myHashMap.put(ItemGroup.decode(""), attemptRecords[j].getAnswerId() + "");
                myHashMap.put(ConnectionConfig.decode(""), startDate);
                myHashMap.put(ItemGroup.decode(""), endDate);
                myHashMap.put(ConnectionConfig.decode(""), operation + "");
                myHashMap.put(ItemGroup.decode(""), chaptercode + "");
                myHashMap.put(ConnectionConfig.decode(""), contentcode + "");
                myHashMap.put(ItemGroup.decode(""), attemptRecords[j].getValidity());
                myArrList.add(myHashMap);
            }

            TheoryExamsDisplayAdapter myAdapter = new TheoryExamsDisplayAdapter(activity,
                    myArrList
            );

            theInstance.setAdapter(myAdapter);
            theInstance.setOnItemClickListener(new FirstItemClickListener(this));

            Button showinstruction = contentDialog.findViewById(com.drabevan.sarda.R.id.Instructions_button);
            showinstruction.setOnClickListener(new ContentInstructionsClickListener(this));

            Button question_paper_file = contentDialog.findViewById(com.drabevan.sarda.R.id.question_paper_file);
            question_paper_file.setOnClickListener(new OpenPaperClickListener2(this));

            Button modelAnsPaper = contentDialog.findViewById(com.drabevan.sarda.R.id.model_ans_paper);
            modelAnsPaper.setOnClickListener(new OpenPaperClickListener(this));

            Button cancel_theory_instructions = contentDialog.findViewById(com.drabevan.sarda.R.id.cancel1_btnc);
            cancel_theory_instructions.setOnClickListener(new FragmentDismissListener(this));

            contentDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


     public void saveModules(String v) {


        try {



            DatabaseHelper db = new DatabaseHelper(activity);
            JSONObject obj = new JSONObject(v);
                JSONArray p = obj.optJSONArray(ItemGroup.itemKey(""));
                jsonItems = p;
                assert p != null;
                if (p.length() == 0 ) {




                    long a = prefs.getLong(ConnectionConfig.configKey(""), 0);
                    long b = prefs.getLong(ItemGroup.itemKey(""), 0);

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(ConnectionConfig.configKey(""), a);
                    jsonObject.put(ItemGroup.itemKey(""), b);
                    jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
                    jsonObject.put(ItemGroup.itemKey(""), 0);
                    jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
                    jsonObject.put(ItemGroup.itemKey(""), 0);
                    jsonObject.put(ConnectionConfig.configKey(""), 0);
                    jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
                    jsonObject.put(ConnectionConfig.configKey(""), 0);
                    jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
                    jsonObject.put(ConnectionConfig.configKey(""), false);
                    jsonObject.put(ItemGroup.itemKey(""), 0);
                    jsonObject.put(ConnectionConfig.configKey(""), 0);
                    jsonObject.put(ItemGroup.itemKey(""), false);
                    jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
                    jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
                    jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
                    jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
                    jsonObject.put(ConnectionConfig.configKey(""), 0);
                    jsonObject.put(ItemGroup.itemKey(""), 0);
                    jsonObject.put(ConnectionConfig.configKey(""), 0);
                    jsonObject.put(ItemGroup.itemKey(""),0);

                    final String tkn = prefs.getString(ConnectionConfig.configKey(""), null);
                    OkHttpClient.Builder okkBuilder = new OkHttpClient.Builder();
                    okkBuilder.connectTimeout(5, TimeUnit.MINUTES);
                    okkBuilder.readTimeout(5, TimeUnit.MINUTES);
                    okkBuilder.build();
                    Retrofit retrofit2 = new Retrofit.Builder()
                            .baseUrl("")
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(okkBuilder.build())
                            .build();

                    ApiService service2 = retrofit2.create(ApiService.class);
                    Call<String> call2 = service2.submitTheoryExam(jsonObject.toString(), ItemGroup.itemKey("") + tkn);
                    call2.enqueue(new ListResponseCallback(ContentAdapter.this));
                    return;
                }
                for (int ij = 0; ij < jsonItems.length(); ij++) {

                    JSONObject q = jsonItems.getJSONObject(ij);
                    int id = q.optInt(ConnectionConfig.configKey(""));
                    long lesson_id = q.optLong(ItemGroup.itemKey(""));
                    long updated_at = q.optLong(ConnectionConfig.configKey(""));
                    int version = q.optInt(ItemGroup.itemKey(""));
                    String title = q.optString(ConnectionConfig.configKey(""));
                    String description = q.optString(ItemGroup.itemKey(""));
                    int position = q.optInt(ConnectionConfig.configKey(""));
                    int count = q.optInt(ItemGroup.itemKey(""));
                    String path = q.optString(ConnectionConfig.configKey(""));
                    long size = q.optLong(ItemGroup.itemKey(""));
                    int type = q.optInt(ConnectionConfig.configKey(""));
                    String url = q.optString(ItemGroup.itemKey(""));
                    int flags = q.optInt(ConnectionConfig.configKey(""));
                    String token = q.optString(ItemGroup.itemKey(""));
                    String name = q.optString(ConnectionConfig.configKey(""));
                    String label = q.optString(ItemGroup.itemKey(""));
                    int level = q.optInt(ConnectionConfig.configKey(""));
                    int mode = q.optInt(ItemGroup.itemKey(""));
                    int index = q.optInt(ConnectionConfig.configKey(""));
                    int rank = q.optInt(ItemGroup.itemKey(""));
                    long c = q.optLong(ConnectionConfig.configKey(""));
                    long m = q.optLong(ItemGroup.itemKey(""));

                    DownloadEntry l = new DownloadEntry();
                    l.setStatus(id);
                    l.setLessonId(lesson_id);
                    l.setUpdatedAt(updated_at);
                    l.setVersion(version);
                    l.setTitle(title);
                    l.setDescription(description);
                    l.setPosition(position);
                    l.setCount(count);
                    l.setPath(path);
                    l.setSize(size);
                    l.setType(type);
                    l.setUrl(url);
                    l.setFlags(flags);
                    l.setToken(token);
                    l.setName(name);
                    l.setLabel(label);
                    l.setLevel(level);
                    l.setMode(mode);
                    l.setIndex(index);
                    l.setRank(rank);
                    l.setState(0);
                    l.setCreatedAt(c);
                    l.setModifiedAt(m);

                    if (db.countRowsByKey(id, lesson_id) == 0) {
                        db.insertSnapshot(l);
                    } else {
                        db.updateRecord(l);
                    }

                }
                if (jsonItems.length() != 0) {
                    final int g = prefs.getInt(ConnectionConfig.configKey(""), 0);
                    if (g == 2) {
                        showTheoryInstructions();

                    }
                }

        }catch(Exception e){
            e.printStackTrace();
        }
    }


    public void syncProgress() {

        try{
            final String tkn = prefs.getString(ItemGroup.itemKey(""), null);
            OkHttpClient.Builder okkBuilder = new OkHttpClient.Builder();
            okkBuilder.connectTimeout(5, TimeUnit.MINUTES);
            okkBuilder.readTimeout(5, TimeUnit.MINUTES);
            okkBuilder.build();
            Retrofit retrofit3 = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okkBuilder.build())
                    .build();

            ApiService service3 = retrofit3.create(ApiService.class);


        long a = prefs.getLong(ConnectionConfig.configKey(""), 0);
        long b = prefs.getLong(ItemGroup.itemKey(""), 0);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ConnectionConfig.configKey(""), a);
            jsonObject.put(ItemGroup.itemKey(""), b);
            jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
            jsonObject.put(ItemGroup.itemKey(""), 0);
            jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
            jsonObject.put(ItemGroup.itemKey(""), 0);
            jsonObject.put(ConnectionConfig.configKey(""), 0);
            jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
            jsonObject.put(ConnectionConfig.configKey(""), 0);
            jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
            jsonObject.put(ConnectionConfig.configKey(""), false);
            jsonObject.put(ItemGroup.itemKey(""), 0);
            jsonObject.put(ConnectionConfig.configKey(""), 0);
            jsonObject.put(ItemGroup.itemKey(""), false);
            jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
            jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
            jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
            jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
            jsonObject.put(ConnectionConfig.configKey(""), 0);
            jsonObject.put(ItemGroup.itemKey(""), 0);
            jsonObject.put(ConnectionConfig.configKey(""), 0);
            jsonObject.put(ItemGroup.itemKey(""),0);

            Call<String> call3 = service3.addTheoryExam(jsonObject.toString(), ConnectionConfig.configKey("") + tkn);
       call3.enqueue(new ServiceResponseCallback(ContentAdapter.this));

        }catch(Exception e){
            e.printStackTrace();
        }

    }


    public void onProgressResponse(String d) {

        try{
            DatabaseHelper db = new DatabaseHelper(activity);
            DownloadItemViewHolder.loadingSpinner.setVisibility(View.VISIBLE);

            final JSONObject obj = new JSONObject(d);
            jsonCompleted = obj.optJSONArray(ItemGroup.itemKey(""));
            if (jsonCompleted != null) {
                db.importJson(jsonCompleted);
            }


            final int y = prefs.getInt(ConnectionConfig.configKey(""),0);
            if (y == 1) {
                long taken = prefs.getLong(ItemGroup.itemKey(""), 0);
                long marks = prefs.getLong(ConnectionConfig.configKey(""), 0);
                prefs.getInt(ItemGroup.itemKey(""), 0);
                long tqn = prefs.getLong(ConnectionConfig.configKey(""), 0);
                long tqm = prefs.getLong(ItemGroup.itemKey(""), 0);
                db.updateWatchCounts(marks, taken, tqn, tqm);
                DownloadItemViewHolder.loadingSpinner.setVisibility(View.INVISIBLE);

                if (isNetworkAvailable() == true) {
                    downloadQuestions();
                }
            }
            if (y == 2) {
                showTheoryInstructions();

            }


        }catch(Exception e){
            e.printStackTrace();
        }

    }


    public void requestLatestSync() {
        try{

        final int COUNT = 100000;
        final int PAGE = 2;
       long a = prefs.getLong(ConnectionConfig.configKey(""), 0);
       long b = prefs.getLong(ItemGroup.itemKey(""), 0);

        JSONObject jsonObject = new JSONObject();
        JSONObject cpy = new JSONObject();

        cpy.put(ConnectionConfig.configKey(""), a);
        cpy.put(ItemGroup.itemKey(""), b);
        jsonObject.put(ConnectionConfig.configKey(""), COUNT);
        jsonObject.put(ItemGroup.itemKey(""), PAGE);
        jsonObject.put(ConnectionConfig.configKey(""), cpy);

        final String tkn = prefs.getString(ItemGroup.itemKey(""), null);
        OkHttpClient.Builder okkBuilder = new OkHttpClient.Builder();
        okkBuilder.connectTimeout(5, TimeUnit.MINUTES);
        okkBuilder.readTimeout(5, TimeUnit.MINUTES);
        okkBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okkBuilder.build())
                .build();

        ApiService service = retrofit.create(ApiService.class);

        Call<String> call = service.examAttemptList(jsonObject.toString(), ConnectionConfig.configKey("") + tkn);
        call.enqueue(new ConfigResponseCallback(ContentAdapter.this));

    }catch(Exception e){
        e.printStackTrace();
    }
    }




    public void showInstructionsDialog(String instructions) {

        try{


            final Dialog splashDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            splashDialog.setCancelable(false);
            splashDialog.setContentView(com.drabevan.sarda.R.layout.theory_exam_instructions_dialog);
            TextView dtxt = (TextView) splashDialog.findViewById(com.drabevan.sarda.R.id.exam_instructions);

            if(Build.VERSION.SDK_INT >= 24) {
                dtxt.setText(Html.fromHtml(instructions, Html.FROM_HTML_MODE_COMPACT));
            } else {
                dtxt.setText(Html.fromHtml(instructions));
            }


            Button cancel_btn = (Button) splashDialog.findViewById(com.drabevan.sarda.R.id.cancel_button);

            cancel_btn.setOnClickListener(new DismissDialogListener2(ContentAdapter.this, splashDialog));

            splashDialog.show();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public Context createConfigLocaleContext(Context context, String suppliedLanguage) {

        final Locale locale = new Locale(suppliedLanguage);
        Locale.setDefault(locale);

        final Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }



    public Context applyLanguage(Context context, String suppliedLanguage) {





        // save the chosen suppliedLanguage to SharedPreferences
        prefsEditor.putString(ConnectionConfig.configKey(""), suppliedLanguage);
        prefsEditor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigLocaleContext(context, suppliedLanguage);
        }
            return createLegacyLocaleContext(context, suppliedLanguage);

    }


    public void setAppLocale(String languageCode){
        try {
            final Resources resources = activity.getResources();
            locale = new Locale(languageCode);
            prefsEditor.putString(ItemGroup.itemKey(""), languageCode);
            prefsEditor.apply();
            final Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    public Context createLegacyLocaleContext(Context context, String suppliedLanguage) {

        final Locale locale = new Locale(suppliedLanguage);
        Locale.setDefault(locale);

        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    // Each position gets its own view type.
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
