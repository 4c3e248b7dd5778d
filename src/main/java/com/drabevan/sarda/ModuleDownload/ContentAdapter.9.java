package com.drabevan.sarda.ModuleDownload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.drabevan.sarda.Activities.HostActivity;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {
    public static boolean isOpening;
    TextView titleView;
    String cachedUrl = null;
    int attemptedCount;
    Activity activity;
    SharedPreferences preferences;
    Resources resources;
    RecyclerView recyclerView;
    com.drabevan.sarda.Models.DownloadEntry[] downloadItems;
    JSONArray items;
    JSONArray examJson;
    public static ArrayList<HashMap<String, String>> itemMaps;
    public HostActivity hostActivity;
    ProgressDialog progressDialog2;

    private void startDownload(DownloadItemViewHolder holder, com.drabevan.sarda.Models.DownloadEntry entry) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                !hasStoragePermission(activity)) {
            return;
        }
        Downloader downloader = createDownloader(holder, entry);
        DownloadStatus status = downloader.getStatus(entry.getToken());
        if (status == DownloadStatus.SUCCESSFUL) {
            Toast.makeText(activity,
                    (Uri.parse(downloader.getDownloadedFilePath(entry.getToken()))).getPath().toLowerCase(), 0).show();
        } else {
            downloader.start();
            holder.downloadProgress.setVisibility(0);
            holder.percentText.setVisibility(0);
        }
    }

    public void downloadQuestions() {
        try {
            DownloadItemViewHolder.loadingSpinner.setVisibility(0);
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
                            DatabaseHelper helper = new DatabaseHelper(activity);
                            long l1 = preferences.getLong(com.drabevan.sarda.Models.ItemGroup.getKey(""), 0);
                            long moduleId = preferences.getLong(com.drabevan.sarda.Models.ConnectionConfig.getKey(""), 0);
                            int kind = preferences.getInt(com.drabevan.sarda.Models.ItemGroup.getKey(""), 0);
                            long courseId = preferences.getLong(com.drabevan.sarda.Models.ConnectionConfig.getKey(""), 0);
                            long itemId = preferences.getLong(com.drabevan.sarda.Models.ItemGroup.getKey(""), 0);
                            com.drabevan.sarda.Models.DownloadEntry entity = new com.drabevan.sarda.Models.DownloadEntry();
                            entity.setId(l1);
                            entity.setCourseId(moduleId);
                            entity.setModuleId(courseId);
                            entity.setItemId(itemId);
                            entity.setKind(kind);
                            helper.updateItem(entity);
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
            HostActivity host = this.hostActivity;
            if (host != null) {
                host.stop();
            }
        }
    }

    final ActionListener createActionListener(DownloadItemViewHolder holder, RoundCornerProgressBar bar, com.drabevan.sarda.Models.DownloadEntry entry, int position) {
        return new DownloadActionListener(this, entry, holder, bar);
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

    private DownloadItemViewHolder getViewHolder(int position) {
        return (DownloadItemViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
    }

    public void parseTheoryJson(String jsonContent) {
        try {
            DatabaseHelper helper = new DatabaseHelper(activity);
            JSONObject root = new JSONObject(jsonContent);
            items = root.optJSONArray(com.drabevan.sarda.Models.ItemGroup.getKey(""));
            if (items == null) {
                showMessage(resources.getString(R.string.Content_Adapter_Theory));
                return;
            }
            int count = items.length();
            for (int pos = 0; pos < count; pos++) {
                JSONObject current = items.getJSONObject(pos);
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
                record.setUpdatedAt(createdMs);
                record.setCreatedAt(updatedMs);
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
}
