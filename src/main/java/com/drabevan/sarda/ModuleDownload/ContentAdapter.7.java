package com.drabevan.sarda.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.HttpMethod;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.drabevan.sarda.Activities.VaultHttpServer;
import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.RioLiveSettings;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.Models.StringDecoder;
import com.drabevan.sarda.Models.TextDecoder;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.VOD.LiveVideoPlayerActivity;
import com.drabevan.sarda.adapters.HistoryAdapter;
import com.drabevan.sarda.database.DatabaseHelper;
import com.drabevan.sarda.media.AesCrypto;
import com.shashank.sony.fancytoastlib.FancyToast;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ContentAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {

    Activity activity;
    //when set, the local server is not started
    public static boolean isOpening = false;
    //hostActivity for run local server
    public VaultHttpServer hostActivity;
    JSONArray items;
    Dialog contentDialog, sectionDialog;
    Resources resources;
    public Locale locale;
    SharedPreferences preferences;
    SharedPreferences.Editor prefsEditor;

    String cachedTitle2 = null;
    String cachedFileName = null;
    File downloadDir2;
    int downloadState;
    ProgressDialog progressDialog2;
    StatsModel[] sectionItems;
    ListView sectionList;
    public static ArrayList<HashMap<String, String>> sectionRows;
    RioLiveSettings[] liveSettings;
    ApiResponseKeys[] pageArray;
    TextView attemptedMcqView;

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
                        playFile(file1);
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
    private void cancelDownload(DownloadItemViewHolder holder, DownloadEntry entry) {
        switch (entry.getDownloadStatus()) {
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
        int value = entry.getDownloadStatus().getValue();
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
            int port = pickPort();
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
                service.fetchFile(cFileName).enqueue(new RateClickListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
