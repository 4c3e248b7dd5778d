package com.drabevan.sarda.ModuleDownload;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.drabevan.sarda.Activities.DisplayHTMLContent;
import com.drabevan.sarda.Activities.DisplayImage;
import com.drabevan.sarda.Activities.DisplayPDF;
import com.drabevan.sarda.Activities.DisplayTextDocuments;
import com.drabevan.sarda.Activities.NewRioActivity;
import com.drabevan.sarda.Activities.NewRioActivity_Audio;
import com.drabevan.sarda.Activities.PlayYoutubeContents;
import com.drabevan.sarda.Models.ConnectionConfig;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.Models.ValidityPeriod;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.jsoup.Jsoup;

public class ContentAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {
    public static ArrayList<HashMap<String, String>> historyList;
    public static boolean isOpening;
    public static String currentHtmlPath;
    TextView titleView;
    int selectedPosition;
    Resources resources;
    public Locale locale;
    JSONArray contentJson;
    SharedPreferences prefs;
    EditText commentInput;
    int downloadState;
    int lastStatus;
    JSONArray chapterJson;
    SharedPreferences.Editor prefsEditor;
    String pendingFileName = null;
    String pendingFilePath = null;
    Activity activity;
    List<DownloadEntry> entries;
    RecyclerView recyclerView;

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
                    expectedSize = mDbHelper.scalarLong(contentId, savedContentId);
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
                        boolean valid = nowDate != null && isWithinRange(nowDate, fromDate, toDate);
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
                        boolean valid = nowDate != null && isWithinRange(nowDate, fromDate, toDate);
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
                        boolean valid = nowDate != null && isWithinRange(nowDate, fromDate, toDate);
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
                        boolean valid = nowDate != null && isWithinRange(nowDate, fromDate, toDate);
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
                        boolean valid = nowDate != null && isWithinRange(nowDate, fromDate, toDate);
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
                                            currentHtmlPath = storedFile.toString();
                                            // Close an HTML page that is still open first
                                            if (isOpening) {
                                                isOpening = false;
                                                closeHtmlContent();
                                            }
                                            if (!isOpening && canOpenHtmlContent()) {
                                                String sessionKey = createHtmlSessionKey();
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
                                        currentHtmlPath = storedFile.toString();
                                        if (isOpening) {
                                            isOpening = false;
                                            closeHtmlContent();
                                        }
                                        if (!isOpening && canOpenHtmlContent()) {
                                            String sessionKey = createHtmlSessionKey();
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
                        boolean valid = nowDate != null && isWithinRange(nowDate, fromDate, toDate);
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
                            stopPlayback();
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
                    expectedSize = mDbHelper.scalarLong(contentId, savedContentId);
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
                        boolean valid = nowDate != null && isWithinRange(nowDate, fromDate, toDate);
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
                        boolean valid = nowDate != null && isWithinRange(nowDate, fromDate, toDate);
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
                        boolean valid = nowDate != null && isWithinRange(nowDate, fromDate, toDate);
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
                        boolean valid = nowDate != null && isWithinRange(nowDate, fromDate, toDate);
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
                        boolean valid = nowDate != null && isWithinRange(nowDate, fromDate, toDate);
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
                                            currentHtmlPath = storedFile.toString();
                                            // Close an HTML page that is still open first
                                            if (isOpening) {
                                                isOpening = false;
                                                closeHtmlContent();
                                            }
                                            if (!isOpening && canOpenHtmlContent()) {
                                                String sessionKey = createHtmlSessionKey();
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
                                        currentHtmlPath = storedFile.toString();
                                        if (isOpening) {
                                            isOpening = false;
                                            closeHtmlContent();
                                        }
                                        if (!isOpening && canOpenHtmlContent()) {
                                            String sessionKey = createHtmlSessionKey();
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
                        boolean valid = nowDate != null && isWithinRange(nowDate, fromDate, toDate);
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
                            stopPlayback();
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
}
