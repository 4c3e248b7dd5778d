package com.drabevan.sarda.ModuleDownload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.os.Environment;
import android.os.StatFs;
import android.view.Display;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.drabevan.sarda.Models.ConnectionConfig;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.ItemGroup;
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

public class ContentAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {

    public static ArrayList<HashMap<String, String>> historyItems;
    List<DownloadEntry> contentItems;
    DownloadEntry[] downloadItems;
    Activity activity;
    String fallbackName;
    ProgressDialog progressDialog2;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    String cachedTitle = null;
    String currentUrl = null;
    String cachedTitle2 = null;
    String cachedFileName = null;

    TextView descriptionView;
    int lastStatus;
    Resources resources;
    public Locale locale;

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
}
