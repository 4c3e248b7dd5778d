package com.drabevan.sarda.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cbfsstorage.CBFSStorageStream;
import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.Models.StringDecoder;
import com.drabevan.sarda.Models.TextDecoder;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.VOD.AntMediaLiveVideoPlayerActivity;
import com.drabevan.sarda.database.DatabaseHelper;
import com.drabevan.sarda.media.AesCrypto;
import com.shashank.sony.fancytoastlib.FancyToast;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import okhttp3.OkHttpClient;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ContentAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {

    public static ArrayList<HashMap<String, String>> entries;
    public static String downloadDir;
    public static int initialPage = 1;

    RatingDao[] ratingDaos;
    Resources resources;
    ProgressDialog loadingDialog, progressDialog2;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    JSONArray items, examJson;

    String fallbackName;
    RecyclerView recyclerView;

    Activity activity;

    public CBFSStorageStream storageStream;
    String cachedTitle = null, lastTitle;

    Dialog deleteDialog, castDialog;

    String authToken = null;
    RatingBar ratingBar;
    EditText commentInput;
    public Locale locale;
    String ratingComment = null, cachedFileName = null;
    DownloadEntry[] downloadItems;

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

    private void cancelDownload(DownloadItemViewHolder holder, DownloadEntry entry) {
        if (Build.VERSION.SDK_INT < 33 && !hasStoragePermission(activity)) {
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

            cancelBtn.setOnClickListener(new RatingDialogDismissListener(this));
            submitBtn.setOnClickListener(new RatingSubmitListener(this));

            deleteDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startDownload(DownloadItemViewHolder holder, DownloadEntry entry, int position) {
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
                            entry.setLessonId(bookingId2);
                            entry.setStartedAt(lessonId2);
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
}
