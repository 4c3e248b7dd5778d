/*
 * Binds the home screen's course rows and hosts every action a row can trigger. Each button gets a
 * small listener object built with this controller, which calls back into its methods. Most
 * actions follow the same path: a network check, a progress dialog, and a JSON body sent through a
 * fresh Retrofit service with authHeader, whose answer goes to a callback object built with this
 * controller. State passes between steps through fields: retryCount, fileName, meetingType,
 * apiKey, answerSheet, activeKey and fetchedText are each set by one method and read by a later
 * one. In the deregistration region an empty local store skips ahead: uploadRecords falls to
 * uploadPendingBatches, which falls to uploadProgress, which sends completion and releases the
 * key.
 */
package com.drabevan.sarda.adapters;

import com.drabevan.sarda.ModuleDownload.ContentListActivity1;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.PaymentRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.RocketChat.DataChannel_RocketActivity;
import com.drabevan.sarda.RocketChat.HLSVideoPlayer_Rocket_Activity;
import com.drabevan.sarda.RocketChat.Web_Rocket_ChatActivity;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys2;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.IntFunction;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

// The home screen's course list (one row per course the user holds a serial key for).
// A row opens the course's content, registers this device, joins its live class, copies its
// contact, downloads its certificate, opens its community page and, through "options", the
// sheet of the serial key (ContentDialog2).
public class HomeController extends RecyclerView.Adapter<CourseViewHolder> {

    public static final String EMPTY_STRING = "";

    /**
     * Static and set elsewhere; dismissProgress hides it whenever it is non-null.
     */
    public static ProgressBar progressBar;
    public static MediaRecord lastModel;
    public static String lastMessage;
    public static Context appContext;
    public static int selectedIndex;
    public static long cacheTime;
    /**
     * Written by fetchStreamUrl. Being static, it outlives this adapter and is shared by every
     * instance.
     */
    public static String authToken2;

    final Context context;
    final Activity activity;
    /**
     * Row positions held by listeners, and retryCount, are indexes into this list.
     */
    ArrayList<MediaRecord> items;
    Resources resources;
    SharedPreferences prefs;
    /**
     * One editor is kept for the adapter's whole life, and each write path here ends its batch
     * with apply.
     */
    SharedPreferences.Editor prefsEditor;

    boolean busy;
    /**
     * Holds the row position saved by saveMeeting, handleRecordResponse and openDownloadedFile.
     * submitRecord, importSerialKeys, handleResponse and handleResponse3 read items at this index,
     * so an out-of-range value makes them throw.
     */
    int retryCount;
    /**
     * Goes into startDeregistration's request body; as an int field it starts at 0.
     */
    int deregisterState;
    String channelName;
    /**
     * Filled from the play-token answer in handleRecordResponse.
     */
    String authToken;
    /**
     * The stream-status token. The background request in handleStatusResponse sends it as a
     * header.
     */
    String jwt;
    String languageCode;
    /**
     * Holds saveMeeting's session tag, used for the stream-status request and the player address.
     * startRocketChat overwrites it with a name.
     */
    String fileName;
    /**
     * Set by saveMeeting. uploadPendingBatches passes it to loadSessions to pick which sessions to
     * send.
     */
    String apiKey;
    String apiKey2;
    String accessToken;
    String deviceId;
    /**
     * answerSheet and activeKey come from the record matched in processResponse and go into the
     * key-release body in uploadProgress.
     */
    String answerSheet;
    String activeKey;
    /**
     * Filled by the background read in fetchRemoteContent; it keeps its old value, null at first,
     * if that read fails. JSONObject.put removes a key whose value is null, so a null here leaves
     * its key out of the upload bodies.
     */
    String fetchedText;
    /**
     * 1 leads fetchStreamUrl to the chat choices; any other value leads to the conference menu.
     */
    long meetingType;
    PaymentRecord[] liveSettings;

    /**
     * Each show method overwrites its own field, so only the latest dialog of each kind can be
     * reached from here.
     */
    Dialog alertDialog;
    Dialog alertDialog2;
    Dialog certificateDialog;
    Dialog chatChoiceDialog;
    Dialog closeDialog;
    Dialog confirmDialog;
    Dialog confirmDialog2;
    Dialog deregisterDialog;
    Dialog developerDialog;
    Dialog dialog;
    Dialog downloadDialog;
    Dialog errorDialog;
    Dialog feedbackDialog;
    Dialog loadingDialog;
    Dialog popupMenu;
    ProgressDialog progressDialog;
    ProgressDialog progressDialog2;

    public HomeController(Context context, ArrayList<MediaRecord> items, Activity activity) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        // Opened once per adapter in private mode. Every key lookup in this class reads and writes
        // this one store.
        this.prefs = activity.getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        this.resources = activity.getResources();
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_course_row, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        try {
            // Listeners are created anew on every bind, replacing those left from the row's
            // previous item.
            MediaRecord item = items.get(position);
            holder.categoryName.setText(item.getName());
            holder.courseCountView.setText(item.getSubtitle());
            holder.serialKeyDisplay.setText(item.getSerial());
            holder.contactName.setText(item.getSummary());
            // With the maximum at 100, the score is drawn as a percentage; a score of 42.6 fills
            // 42.6 of 100.
            holder.percentageProgressBar.setMax(100);
            holder.percentageProgressBar.setProgress((float) item.getNumericScore());

            // Options and info share one listener class. Register and copy capture the bind-time
            // position, while the other listeners hold the holder and read the position at tap
            // time.
            holder.optionsButton.setOnClickListener(new ListItemClickListener(this, holder));
            holder.infoButton.setOnClickListener(new ListItemClickListener(this, holder));
            holder.showContentButton.setOnClickListener(new SerialKeyClickListener(this, holder));
            holder.registerButton.setOnClickListener(new RegisterClickListener(this, position));
            holder.contactName.setOnClickListener(new CopyTextClickListener(this, position));
            holder.livePlayButton.setOnClickListener(new SaveMeetingClickListener(this, holder));
            holder.certificateButton.setOnClickListener(new CertificateClickListener(this, holder));
            holder.communityButton.setOnClickListener(new CommunityClickListener(this, holder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // The app's server client (the home screen and the community page use it too).
    public static ApiService createService() {
        // A new client and service are built on every call. Connect and read each wait up to five
        // minutes before failing.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(5, TimeUnit.MINUTES);
        httpClient.readTimeout(5, TimeUnit.MINUTES);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(EMPTY_STRING)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        return retrofit.create(ApiService.class);
    }

    String authHeader() {
        // A fixed prefix is followed by the token stored in preferences. If no token is stored,
        // the concatenation writes the text null.
        return RawDataKeys2.decodeKey(EMPTY_STRING) + prefs.getString(TrackInfo.decodeLabel(EMPTY_STRING), null);
    }

    //region dialogs
    // A see-through dialog of the layout; its text_msg shows the message, where one is given (the home screen's too).
    public static Dialog messageDialog(Activity activity, int layout, boolean cancelable, String message) {
        Dialog messageDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        messageDialog.setCancelable(cancelable);
        messageDialog.setContentView(layout);
        // The transparent window background lets the layout's own shape show instead of the
        // theme's frame.
        messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Layouts without text_msg must be passed a null message, as showScreenCastDialog does;
        // otherwise findViewById returns null and setText throws into the caller's catch.
        if (message != null) {
            ((TextView) messageDialog.findViewById(R.id.text_msg)).setText(message);
        }
        return messageDialog;
    }

    public void showMessageDialog(String message) {
        try {
            // The dialog cannot be cancelled, so the OK button's listener is the only way to close
            // it.
            alertDialog = messageDialog(activity, R.layout.message_dialog_for_all, false, message);
            Button okButton = alertDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new DialogDismissClickListener(this));
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog2(String message) {
        try {
            // Same layout as showMessageDialog, but kept in errorDialog with a different dismiss
            // listener, so the two can be open and closed separately.
            errorDialog = messageDialog(activity, R.layout.message_dialog_for_all, false, message);
            Button okButton = errorDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new ThirdDialogDismissListener(this));
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog3(String message) {
        showMessageDialog2(message);
    }

    // Automatic date and time is off: offers the date settings.
    public void showDialog(String message) {
        try {
            // Neither back nor an outside tap closes it; the user must pick cancel or the settings
            // button.
            dialog = messageDialog(activity, R.layout.auto_date_time_setting_dialog, false, message);
            Button cancelButton = dialog.findViewById(R.id.cancel_btn);
            Button settingsButton = dialog.findViewById(R.id.yes_btn);
            cancelButton.setOnClickListener(new DismissClickListener4(this));
            settingsButton.setOnClickListener(new OpenSettingsClickListener(this));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Developer options are on: offers the developer settings.
    public void showDeveloperDialog(String message) {
        try {
            // Reuses the two-button layout with cancel hidden. Because it is cancelable, back
            // closes it.
            developerDialog = messageDialog(activity, R.layout.message_developer_option, true, message);
            developerDialog.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
            Button settingsButton = developerDialog.findViewById(R.id.yes_btn);
            settingsButton.setOnClickListener(new OpenLinkListener(this));
            developerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // All-files access is missing: offers the app's access settings.
    public void showAlert(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // A platform AlertDialog rather than messageDialog. Both buttons are listeners built
            // with this controller, and cancelable false means one of them must be pressed.
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.MainActivity_Yes), new SettingsDialogClickListener(this))
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DismissDialogListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // More than one display: the screen is being cast.
    public void showScreenCastDialog() {
        try {
            // The null message skips the text_msg lookup in messageDialog.
            closeDialog = messageDialog(activity, R.layout.screen_cast_dialog, false, null);
            Button closeButton = closeDialog.findViewById(R.id.cancel_);
            closeButton.setOnClickListener(new CloseClickListener(this));
            closeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The key is registered on another device: asks to move it to this one.
    public void showDeregisterDialog(String message, int position) {
        try {
            alertDialog2 = messageDialog(activity, R.layout.message_developer_option, false, message);
            Button cancelButton = alertDialog2.findViewById(R.id.cancel_btn);
            Button registerButton = alertDialog2.findViewById(R.id.yes_btn);
            cancelButton.setOnClickListener(new DismissListener(this));
            // The yes button reuses RegisterClickListener with the same row position as the row's
            // own register button.
            registerButton.setOnClickListener(new RegisterClickListener(this, position));
            alertDialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showBitmap(Bitmap bitmap) {
        try {
            // The progress shown by downloadCertificate is closed first. The dialog cannot be
            // cancelled, so its close button ends it.
            dismissProgress();
            certificateDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            certificateDialog.setCancelable(false);
            certificateDialog.setContentView(R.layout.home_certificate_dialog);
            ImageView imageView = certificateDialog.findViewById(R.id.certificate_image);
            imageView.setImageBitmap(bitmap);
            Button closeButton = certificateDialog.findViewById(R.id.certificate_close);
            closeButton.setOnClickListener(new DismissClickListener2(this));
            certificateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The three choices' buttons (1, 2, 3), each with its listener.
    Dialog choiceDialog(IntFunction<View.OnClickListener> listener) {
        Dialog choiceDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        choiceDialog.setContentView(R.layout.home_live_choices);
        // The factory receives 1, 2 or 3, one per button. The live-class and conference dialogs
        // share this layout and differ only in the listener class the factory builds.
        choiceDialog.findViewById(R.id.live_choice_data_channel).setOnClickListener(listener.apply(1));
        choiceDialog.findViewById(R.id.live_choice_stream).setOnClickListener(listener.apply(2));
        choiceDialog.findViewById(R.id.live_choice_web).setOnClickListener(listener.apply(3));
        // Shown before it is returned, so callers only store the reference.
        choiceDialog.show();
        return choiceDialog;
    }

    // Live class choices: the data channel, the stream with chat, the web chat.
    void showChatChoiceDialog() {
        try {
            chatChoiceDialog = choiceDialog(choice -> new ActivityLauncherListener(this, choice));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Conference choices: the data channel, the stream, the web page.
    void showPopupMenu() {
        try {
            popupMenu = choiceDialog(choice -> new MenuItemClickListener(this, choice));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        try {
            // Each guard covers a dialog that may never have been created or is already closed.
            // The static progress bar is hidden but stays in the layout.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                progressDialog2.dismiss();
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showProgress() {
        // Uses progressDialog, while saveMeeting uses progressDialog2; dismissProgress closes
        // both.
        progressDialog = progress(activity, resources.getString(R.string.please_wait));
    }

    public static ProgressDialog progress(Activity activity, String message) {
        // Shown at once and not cancelable, so it stays until it is dismissed in code.
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(message);
        progress.setCancelable(false);
        progress.show();
        return progress;
    }
    //endregion

    //region checks
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = activity.getSystemService(ConnectivityManager.class);
        // getActiveNetworkInfo returns null when no network is active, so the null test comes
        // first. All three conditions must hold for true.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
    }

    public boolean isRegistrationSaved() {
        // Only connectivity is checked. Offline, a long warning toast appears and false is
        // returned; canProceed and canFetchContent behave the same way.
        if (isNetworkAvailable()) {
            return true;
        }
        FancyToast.makeText(activity, resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        return false;
    }

    public boolean canProceed() {
        return isRegistrationSaved();
    }

    public boolean canFetchContent() {
        return isRegistrationSaved();
    }

    public boolean shouldSubmitDeviceInfo() {
        // The same test without the toast.
        return isNetworkAvailable();
    }
    //endregion

    //region open content
    // The key is active on this device: the course's content list opens.
    public void saveOutcome(int batchNo, int productGroupId, int resultCode, int subType, int option) {
        try {
            // All five values go into one editor batch. A put on a key already written in this
            // batch replaces the earlier value.
            prefsEditor.putInt(RawDataKeys2.decodeKey(EMPTY_STRING), batchNo);
            prefsEditor.putInt(TrackInfo.decodeLabel(EMPTY_STRING), productGroupId);
            prefsEditor.putInt(RawDataKeys2.decodeKey(EMPTY_STRING), resultCode);
            prefsEditor.putInt(TrackInfo.decodeLabel(EMPTY_STRING), subType);
            prefsEditor.putInt(RawDataKeys2.decodeKey(EMPTY_STRING), option);
            // apply runs before open, so the content list finds the new values in the in-memory
            // preferences even before they reach disk.
            prefsEditor.apply();
            open(ContentListActivity1.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The key is not registered on any device yet: it is registered on this one.
    public void startDeregistration(MediaRecord item) {
        try {
            // Offline, nothing is sent and no progress is shown.
            if (isRegistrationSaved()) {
                showProgress();
                // The inner object carries the serial, deregisterState and the device text, and is
                // wrapped in an outer object.
                JSONObject registration = new JSONObject();
                registration.put(RawDataKeys2.decodeKey(EMPTY_STRING), item.getSerial());
                registration.put(TrackInfo.decodeLabel(EMPTY_STRING), deregisterState);
                registration.put(RawDataKeys2.decodeKey(EMPTY_STRING), buildDeviceInfo());
                JSONObject requestPayload = new JSONObject();
                requestPayload.put(TrackInfo.decodeLabel(EMPTY_STRING), registration);
                // The answer goes to ModelResultCallback together with this row's record.
                createService().registerSerialKey(requestPayload.toString(), authHeader()).enqueue(new ModelResultCallback(this, item));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If building the request fails, the progress dialog opened above is closed.
            dismissProgress();
        }
    }

    // The key was registered on another device that released it: it moves to this one.
    public void submitRecord(String message) {
        try {
            // The row comes from retryCount, which must point at the target row before this call;
            // an index out of range throws into the catch.
            MediaRecord item = items.get(retryCount);
            // The caller's message becomes the progress text.
            progressDialog = progress(activity, message);
            JSONObject registration = new JSONObject();
            registration.put(RawDataKeys2.decodeKey(EMPTY_STRING), item.getSerial());
            registration.put(TrackInfo.decodeLabel(EMPTY_STRING), buildDeviceInfo());
            JSONObject requestPayload = new JSONObject();
            requestPayload.put(RawDataKeys2.decodeKey(EMPTY_STRING), registration);
            createService().unablockAndRegisterSerialKey(requestPayload.toString(), authHeader()).enqueue(new ModelErrorCallback(this, item));
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
        }
    }

    public void handleRegistrationResponse(String result, MediaRecord model) {
        try {
            dismissProgress();
            // getJSONObject throws if the nested object is missing. Progress is already closed by
            // then, and the catch only logs.
            JSONObject jsonObject = new JSONObject(result).getJSONObject(TrackInfo.decodeLabel(EMPTY_STRING));
            // optBoolean returns false when the flag is absent, so an answer without it counts as
            // refused.
            boolean registered = jsonObject.optBoolean(RawDataKeys2.decodeKey(EMPTY_STRING));
            if (registered) {
                FancyToast.makeText(activity, model.getName(), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, true).show();
                // refresh relaunches MainActivity, which rebuilds this list.
                refresh();
            } else {
                showServerMessage(jsonObject, R.string.CategaoryAdptor_Can_Not_Register_Serial);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    // The server's message, or the fallback where it sends none.
    void showServerMessage(JSONObject jsonObject, int fallback) {
        // optString gives empty text for an absent key. Either an absent or an empty message falls
        // back to the given string resource.
        String message = jsonObject.optString(RawDataKeys2.decodeKey(EMPTY_STRING));
        showMessageDialog(!message.isEmpty() ? message : resources.getString(fallback));
    }

    //region deregistration: the usage stored on the device is uploaded, then the key is released
    public void fetchRemoteContent() {
        try {
            // The network read runs on a worker thread because it blocks.
            new Thread(() -> {
                try {
                    // try-with-resources closes the scanner and its stream even when reading
                    // fails.
                    try (Scanner scanner = new Scanner(new URL(RawDataKeys2.decodeKey(EMPTY_STRING)).openStream(), EMPTY_STRING)) {
                        // next returns the text up to the first match of the delimiter pattern.
                        fetchedText = scanner.useDelimiter(TrackInfo.decodeLabel(EMPTY_STRING)).next();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Queued whether the read succeeded or not, so the next step runs on the UI thread
                // in both cases.
                activity.runOnUiThread(new DelayedRunnable(this));
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadRecords() {
        try {
            DatabaseHelper db = new DatabaseHelper(activity);
            // The account id is 0 when nothing is stored.
            long accountId = prefs.getLong(TrackInfo.decodeLabel(EMPTY_STRING), 0);
            PublishingRecord[] records = db.loadPublishings(accountId);
            // With no stored records, it goes straight on to the session upload.
            if (records.length == 0) {
                uploadPendingBatches();
                return;
            }
            JSONArray dataArray = new JSONArray();
            // Each record becomes one JSON object with nine fields, added to the array in load
            // order.
            for (PublishingRecord record : records) {
                JSONObject item = new JSONObject();
                item.put(RawDataKeys2.decodeKey(EMPTY_STRING), record.getPublishedAt());
                item.put(TrackInfo.decodeLabel(EMPTY_STRING), record.getEditedAt());
                item.put(RawDataKeys2.decodeKey(EMPTY_STRING), record.getIndexedAt());
                item.put(TrackInfo.decodeLabel(EMPTY_STRING), record.getApprovedAt());
                item.put(RawDataKeys2.decodeKey(EMPTY_STRING), record.getDeletedAt());
                item.put(TrackInfo.decodeLabel(EMPTY_STRING), record.getReviewedAt());
                item.put(RawDataKeys2.decodeKey(EMPTY_STRING), record.getWeight());
                item.put(TrackInfo.decodeLabel(EMPTY_STRING), record.getCategory());
                item.put(RawDataKeys2.decodeKey(EMPTY_STRING), record.getHeadline());
                dataArray.put(item);
            }
            JSONObject requestPayload = new JSONObject();
            requestPayload.put(RawDataKeys2.decodeKey(EMPTY_STRING), dataArray);
            // ResultCallback2 receives the database helper along with this controller.
            createService().insertBulkAnalyticsDetails2(requestPayload.toString(), authHeader()).enqueue(new ResultCallback2(this, db));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadPendingBatches() {
        try {
            DatabaseHelper db = new DatabaseHelper(activity);
            long accountId = prefs.getLong(TrackInfo.decodeLabel(EMPTY_STRING), 0);
            long courseId = prefs.getLong(RawDataKeys2.decodeKey(EMPTY_STRING), 0);
            // The account id is passed twice, with 0 as the first argument and the apiKey saved by
            // saveMeeting.
            SessionRecord[] sessions = db.loadSessions(0, courseId, accountId, apiKey, accountId);
            if (sessions.length == 0) {
                // With no sessions, it goes on to uploadProgress, which sends completion and
                // releases the key.
                uploadProgress();
                return;
            }
            JSONArray itemsArray = new JSONArray();
            for (SessionRecord session : sessions) {
                // prepareForUpload runs before a session's fields are read, and closeSession
                // after, once per session.
                session.prepareForUpload();
                JSONObject item = new JSONObject();
                item.put(TrackInfo.decodeLabel(EMPTY_STRING), session.getRowId());
                item.put(RawDataKeys2.decodeKey(EMPTY_STRING), session.getSessionStart());
                item.put(TrackInfo.decodeLabel(EMPTY_STRING), session.getDurationMillis());
                item.put(RawDataKeys2.decodeKey(EMPTY_STRING), session.getSessionLabel());
                item.put(TrackInfo.decodeLabel(EMPTY_STRING), session.getDeviceTime());
                item.put(RawDataKeys2.decodeKey(EMPTY_STRING), session.getEndTime());
                // A null fetchedText leaves this key out of the item.
                item.put(TrackInfo.decodeLabel(EMPTY_STRING), fetchedText);
                item.put(RawDataKeys2.decodeKey(EMPTY_STRING), buildDeviceInfo());
                session.closeSession();
                itemsArray.put(item);
            }
            JSONObject requestPayload = new JSONObject();
            requestPayload.put(TrackInfo.decodeLabel(EMPTY_STRING), itemsArray);
            // ResultStatusCallback receives the database helper along with this controller.
            createService().insertBulkAnalytics(requestPayload.toString(), authHeader()).enqueue(new ResultStatusCallback(this, db));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadProducts() {
        uploadPendingBatches();
    }

    // The completion of each course is sent, then the key is released.
    public void uploadProgress() {
        try {
            ApiService service = createService();
            // One completion request is enqueued per row without waiting for an answer. The
            // release below is enqueued right after them, so this code does not fix the order in
            // which the server receives them.
            for (MediaRecord item : items) {
                JSONObject levelJsonItem = new JSONObject();
                // The score is rounded to a whole number: 67.5 becomes 68 and 67.4 becomes 67.
                levelJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), Math.round(item.getNumericScore()));
                JSONObject requestPayload = new JSONObject();
                requestPayload.put(TrackInfo.decodeLabel(EMPTY_STRING), levelJsonItem);
                requestPayload.put(RawDataKeys2.decodeKey(EMPTY_STRING), item.getQueuedAt());
                service.updateCourseCompletionPercentage(requestPayload.toString(), authHeader()).enqueue(new LogResponseCallback(this));
            }
            // The release body carries activeKey and answerSheet from processResponse and
            // fetchedText from the background read; any of them that is null is left out.
            JSONObject levelJsonItem = new JSONObject();
            levelJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), activeKey);
            levelJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), buildDeviceInfo());
            levelJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), answerSheet);
            levelJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), fetchedText);
            // ToastFailureCallback receives the answer.
            service.unRegisterSerialKey(levelJsonItem.toString(), authHeader()).enqueue(new ToastFailureCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendProgressToServer() {
        uploadProgress();
    }

    public void handleDeregisterResponse(String result) {
        try {
            // The deregistration time is stored locally before the answer is parsed. It is
            // therefore recorded even when the server refuses or the answer cannot be read.
            long accountId = prefs.getLong(TrackInfo.decodeLabel(EMPTY_STRING), 0);
            DatabaseHelper db = new DatabaseHelper(activity);
            // Locale.ENGLISH keeps digits and names in the formatted date the same whatever the
            // device's locale.
            String strDate = new SimpleDateFormat(RawDataKeys2.decodeKey(EMPTY_STRING), Locale.ENGLISH).format(Calendar.getInstance().getTime());
            PreferenceKeys deregistration = new PreferenceKeys();
            deregistration.setRecordedAt(strDate);
            deregistration.setAccountKey(accountId);
            db.insertPreference(deregistration);
            JSONObject jsonObject = new JSONObject(result).getJSONObject(TrackInfo.decodeLabel(EMPTY_STRING));
            // An absent flag reads as false, so the server's message or the device-count string is
            // shown instead.
            if (jsonObject.optBoolean(RawDataKeys2.decodeKey(EMPTY_STRING))) {
                FancyToast.makeText(activity, resources.getString(R.string.CategaoryAdptorDear_DeRegister_Serial_Key_Successfully), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                refresh();
            } else {
                showServerMessage(jsonObject, R.string.CategaoryAdptorDear_can_not_Deregister_device_register_count_over);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleDeRegisterResponse(String result) {
        handleDeregisterResponse(result);
    }

    // The key is on the account's device list: the list is fetched to find this device's slot.
    public void sendModel(MediaRecord record, int position) {
        try {
            long accountId = prefs.getLong(TrackInfo.decodeLabel(EMPTY_STRING), 0);
            JSONObject recordLevelJsonItem = new JSONObject();
            recordLevelJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), accountId);
            JSONObject requestPayload = new JSONObject();
            // The literal 2 goes into the outer body next to the nested account object.
            requestPayload.put(TrackInfo.decodeLabel(EMPTY_STRING), 2);
            requestPayload.put(RawDataKeys2.decodeKey(EMPTY_STRING), recordLevelJsonItem);
            // The endpoint path comes from a string resource. ItemResponseCallback2 receives the
            // record and the position.
            createService().postJsonToUrlAuthorized(resources.getString(R.string.WithinDevicesList_List), requestPayload.toString(), authHeader())
                    .enqueue(new ItemResponseCallback2(this, record, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processResponse(String result, MediaRecord record, int position) {
        try {
            // optJSONArray returns null when the key is missing or not an array; the check below
            // treats that the same as an empty list.
            JSONArray devices = new JSONObject(result).optJSONArray(RawDataKeys2.decodeKey(EMPTY_STRING));
            String accountName = prefs.getString(TrackInfo.decodeLabel(EMPTY_STRING), null);
            if (devices == null || devices.length() == 0) {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            // A linear scan for the first device whose name equals the stored account name. Only
            // that device is sent and the method returns; later matches are ignored.
            for (int i = 0; i < devices.length(); i++) {
                JSONObject device = devices.getJSONObject(i);
                if (device.optString(RawDataKeys2.decodeKey(EMPTY_STRING)).equals(accountName)) {
                    // Saved for the key-release request that uploadProgress builds later.
                    answerSheet = record.getFirstName();
                    activeKey = record.getUrl();
                    JSONObject requestPayload = new JSONObject();
                    requestPayload.put(TrackInfo.decodeLabel(EMPTY_STRING), device);
                    requestPayload.put(RawDataKeys2.decodeKey(EMPTY_STRING), position);
                    // The index passed is one-based: a match at array slot 0 is passed as 1.
                    createService().updateDeviceDetails(requestPayload.toString(), authHeader()).enqueue(new IndexedResponseCallback(this, i + 1));
                    return;
                }
            }
            // Reached only when the list has devices but none matches the account name.
            showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // This device's slot was freed: the usage is uploaded and the key released.
    public void handleIndexedResponse(String result, int index) {
        try {
            // optInt gives 0 when the id is absent or not a number, and that case is shown as not
            // found.
            int id = new JSONObject(result).optInt(RawDataKeys2.decodeKey(EMPTY_STRING));
            if (id == 0) {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
            } else if (isNetworkAvailable()) {
                fetchRemoteContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The list is read again from the device's store.
    public void refresh() {
        try {
            // Relaunches MainActivity with clear-top, then finishes this activity.
            open(MainActivity.class);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region live class
    // The course's live class: a play token is generated, then the stream's status is asked.
    public void saveMeeting(long status, String qrCode, String orgId, String apiKey, String meetingName, int userValidity,
                            String sessionTag, int position, String noteText, String fees, String phone) {
        try {
            // Offline, it returns before any field changes.
            if (!isRegistrationSaved()) {
                return;
            }
            // Later steps read these fields: handleRecordResponse uses fileName, fetchStreamUrl
            // uses meetingType and uploadPendingBatches uses apiKey.
            retryCount = position;
            meetingType = status;
            fileName = sessionTag;
            languageCode = orgId;
            this.apiKey = apiKey;
            // This uses progressDialog2 rather than progressDialog; dismissProgress closes both.
            progressDialog2 = progress(activity, resources.getString(R.string.please_wait));
            JSONObject requestPayload = new JSONObject();
            requestPayload.put(RawDataKeys2.decodeKey(EMPTY_STRING), sessionTag);
            requestPayload.put(TrackInfo.decodeLabel(EMPTY_STRING), userValidity);
            requestPayload.put(RawDataKeys2.decodeKey(EMPTY_STRING), meetingName);
            // StringResponseCallback receives the answer.
            createService().generatePlayToken(requestPayload.toString(), authHeader()).enqueue(new StringResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            // If building the request fails, the progress opened above is closed.
            dismissProgress();
        }
    }

    public void handleRecordResponse(String result) {
        try {
            // optString gives empty text when the token is absent, and the status request still
            // goes out.
            authToken = new JSONObject(result).optString(RawDataKeys2.decodeKey(EMPTY_STRING));
            JSONObject requestPayload = new JSONObject();
            requestPayload.put(TrackInfo.decodeLabel(EMPTY_STRING), fileName);
            // The status request carries the fileName that saveMeeting stored.
            createService().getPublisherStreamStatus(requestPayload.toString(), authHeader()).enqueue(new ServerResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
        }
    }

    public void handleRecordResponse(String result, int position) {
        // retryCount is set before the shared handling, so later reads of the row use this
        // position.
        retryCount = position;
        handleRecordResponse(result);
    }

    // The stream is on air: the player's address is checked before the choices are offered.
    public void handleStatusResponse(String result) {
        try {
            JSONObject status = new JSONObject(result);
            // optBoolean returns false for a missing flag, so an answer without it counts as not
            // broadcasting.
            if (!status.optBoolean(RawDataKeys2.decodeKey(EMPTY_STRING))) {
                dismissProgress();
                showMessageDialog(resources.getString(R.string.CategaoryAdptorDear_Stream_not_Broadcasting));
                return;
            }
            jwt = status.optString(TrackInfo.decodeLabel(EMPTY_STRING));
            new Thread(() -> {
                // A blocking request on a worker thread, sent with the session tag appended and
                // jwt as the header. Its result is not read here, and ServiceStatusRunnable is
                // queued on the UI thread afterwards either way.
                HttpRequestHelper.getWithHeader(RawDataKeys2.decodeKey(EMPTY_STRING) + fileName, jwt);
                activity.runOnUiThread(new ServiceStatusRunnable(this));
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
        }
    }

    public void fetchStreamUrl(String token) {
        dismissProgress();
        // Stored in the static field so it stays readable after this call returns.
        authToken2 = token;
        // A meetingType of 1 offers the chat choices; 0 or any other value offers the conference
        // menu.
        if (meetingType == 1) {
            showChatChoiceDialog();
        } else {
            showPopupMenu();
        }
    }

    public void handleResponse2(String token) {
        // handleResponse2, handleTokenResponse and requestSignedUrl all pass the token to
        // fetchStreamUrl.
        fetchStreamUrl(token);
    }

    public void handleTokenResponse(String token) {
        fetchStreamUrl(token);
    }

    public void requestSignedUrl(String token) {
        fetchStreamUrl(token);
    }

    public void openHlsPlayer() {
        dismissProgress();
        open(HLSVideoPlayer_Rocket_Activity.class);
    }

    void open(Class<?> screen) {
        // With clear-top, if the screen is already in the task, the activities above it are closed
        // and that instance is reused.
        Intent intent = new Intent(activity, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public void launchPlayer(String code) {
        languageCode = code;
        openHlsPlayer();
    }

    public void openWebChat(String code) {
        dismissProgress();
        languageCode = code;
        open(Web_Rocket_ChatActivity.class);
    }

    public void startRocketChat(String name) {
        dismissProgress();
        // This overwrites the session tag that saveMeeting stored in fileName.
        fileName = name;
        open(DataChannel_RocketActivity.class);
    }
    //endregion

    //region certificate
    public void downloadCertificate(String url) {
        try {
            if (isRegistrationSaved()) {
                // showProgress opens before the request. showBitmap closes it once an image is
                // shown.
                showProgress();
                // The whole address built by CertificateClickListener is passed to fetchFile;
                // BitmapResponseCallback receives the result.
                createService().fetchFile(url).enqueue(new BitmapResponseCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
        }
    }

    public void checkDownloadComplete(String filePath) {
        try {
            // downloadDialog may never have been shown, so it is tested for null first.
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            // Only the file's existence on disk decides between the completion dialog and the
            // not-complete toast.
            if (new File(filePath).exists()) {
                showMessageDialog(resources.getString(R.string.Content_Adapter_CertificateDownload_Complete));
            } else {
                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Download_Not_Complete), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openDownloadedFile(int index, String path) {
        try {
            dismissProgress();
            // The index becomes the row that the register answer handlers read later.
            retryCount = index;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The view intent carries a file Uri built from the path; which app opens it is left
            // to the system.
            intent.setData(Uri.fromFile(new File(path)));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region server answers about a slot or a key
    public void updateRecord(String result, int index) {
        // updateRecord, saveRecord, handleParsedResponse and parseAndSaveResponse all pass to
        // handleIndexedResponse unchanged.
        handleIndexedResponse(result, index);
    }

    public void saveRecord(String result, int index) {
        handleIndexedResponse(result, index);
    }

    public void handleParsedResponse(String result, int index) {
        handleIndexedResponse(result, index);
    }

    public void parseAndSaveResponse(String result, int index) {
        handleIndexedResponse(result, index);
    }

    public void importRecords(String result, String serial) {
        // Runs processResponse for the first row whose serial equals the given one, with position
        // 2. A null serial or no match does nothing.
        for (int i = 0; i < items.size(); i++) {
            if (serial != null && serial.equals(items.get(i).getSerial())) {
                processResponse(result, items.get(i), 2);
                return;
            }
        }
    }

    public void importSerialKeys(String result) {
        // importSerialKeys, handleResponse and handleResponse3 all handle the answer for the row
        // at retryCount.
        handleRegistrationResponse(result, items.get(retryCount));
    }

    public void handleResponse(String result) {
        handleRegistrationResponse(result, items.get(retryCount));
    }

    public void handleResponse3(String result) {
        handleRegistrationResponse(result, items.get(retryCount));
    }
    //endregion

    public void fetchContent() {
        refresh();
    }

    public void submitDeviceInfo() {
        try {
            // The account id is 0 when nothing is stored.
            long accountId = prefs.getLong(TrackInfo.decodeLabel(EMPTY_STRING), 0);
            JSONObject device = new JSONObject();
            device.put(RawDataKeys2.decodeKey(EMPTY_STRING), accountId);
            device.put(TrackInfo.decodeLabel(EMPTY_STRING), buildDeviceInfo());
            JSONObject requestPayload = new JSONObject();
            requestPayload.put(RawDataKeys2.decodeKey(EMPTY_STRING), device);
            // ErrorLoggingCallback receives the answer.
            createService().deviceDetailsCreate(requestPayload.toString(), authHeader()).enqueue(new ErrorLoggingCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String buildDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        // Joins model, brand, OS release and SDK level, with separators taken from lookups.
        String model = Build.MODEL + RawDataKeys2.decodeKey(EMPTY_STRING) + Build.BRAND + TrackInfo.decodeLabel(EMPTY_STRING)
                + Build.VERSION.RELEASE + RawDataKeys2.decodeKey(EMPTY_STRING) + Build.VERSION.SDK_INT;
        // The manufacturer is prefixed only when the text does not already start with it. For
        // example, with manufacturer Google and model Pixel 7 the text starts with Pixel, so
        // Google and a separator are put in front.
        if (model.startsWith(manufacturer)) {
            return model;
        }
        return manufacturer + TrackInfo.decodeLabel(EMPTY_STRING) + model;
    }
}
