/*
 * Shows a bottom sheet of actions for the first stored media record and drives the database and
 * network work those actions start. onCreateView reads identifiers from private shared
 * preferences, loads records through DatabaseHelper, and uses the first record's serial, scores,
 * certificate link and status to decide which buttons and sections are visible; it then gives each
 * button a listener that holds this fragment. Uploads run as a chain: syncPendingRecords posts
 * publishing rows or falls through to uploadRecords, which posts session rows or falls through to
 * uploadDeviceTimes, which reports completion percentages and then calls unRegisterDevice.
 * importRecords, handleRecordResult, handleDeregisterResult and showCertificateStatus take results
 * back in and write them to the database or the screen. The other methods read prefs,
 * hostActivity, resources and uuid, which are set in onCreateView, so it has to run first.
 */
package com.drabevan.sarda.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys2;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Extends the Material bottom-sheet fragment, so showing, sizing and dismissing the sheet are left
 * to that base class. The click listeners and Retrofit callbacks built here all receive this
 * instance and reach its state through the public methods below.
 */
public class ContentDialog2 extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView from preferences or, when that value is missing or matches the TrackInfo
     * pattern, from Settings.Secure. It is compared with the first record's serial to decide
     * whether the certificate and deregister controls appear.
     */
    String storedSerial;
    /**
     * This field and the four below it are written by the scan loop in importRecords, one
     * ActionRecord at a time. After the loop they hold the values of the record where the loop
     * stopped: the first matching record, or the last one if none matched.
     */
    String downloadPath;
    String recordSerial;
    String notesUrl;
    String expiryDate;
    String deviceList;
    /**
     * This field and the two below it are copied from the scanned ActionRecord in importRecords,
     * then read by sendDeviceDetails and handleRecordResult. They keep their default of 0 until
     * importRecords has reached its scan loop at least once.
     */
    long timestamp;
    int recordType;
    long recordKey;

    /**
     * Section containers that the layout inflates; onCreateView switches some of them to VISIBLE
     * depending on the first record's data.
     */
    View serialKeySection,drsSection,notesSection,certificateSection;

    /**
     * Taken from hostActivity in onCreateView, not from the locale-adjusted appContext; every
     * user-facing string in this class is read from it.
     */
    Resources resources;
    /**
     * prefs and prefsEditor are opened on the same private preferences file, so a value written
     * through prefsEditor.apply() can be read back through prefs by later methods.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    public static final String EMPTY_STRING = "";

    /**
     * Last Locale built by applyLocale; applyLocaleConfig and createLocaleContext build their own
     * local Locale and never change this field.
     */
    public Locale locale;

    /**
     * Context returned by applyLocaleContext in onCreateView; on API 24 and later it is a separate
     * configuration context, and on older versions it is hostActivity itself.
     */
    public Context appContext;
    Activity hostActivity;
    /**
     * Points to the most recent dialog built by showMessage; each call builds a new one.
     */
    Dialog messageDialog;
    /**
     * Created and shown only by fetchRemoteFile and dismissed only by showCertificateStatus; it is
     * null until fetchRemoteFile has run.
     */
    ProgressDialog progressDialog;

    /**
     * Set from the deregistration response in handleDeregisterResult and reset to false after a
     * successful deregistration.
     */
    boolean registered=false;
    /**
     * fetchedText is written on a background thread by fetchRemoteText and read by uploadRecords
     * and unRegisterDevice. A read that happens before that thread finishes sees the previous
     * value, or null. certificateUrl is the first record's link from onCreateView.
     */
    String fetchedText,certificateUrl;

    /**
     * Created in onCreateView and used again by uploadDeviceTimes for queryTotalScore; the other
     * methods open their own DatabaseHelper instances.
     */
    DatabaseHelper recordStore;
    /**
     * Result of loadRecordsByIds in onCreateView; only element 0 is read.
     */
    ArrayList<MediaRecord> records;
    /**
     * Rows loaded and serialized by syncPendingRecords.
     */
    PublishingRecord[] deviceRecords;
    /**
     * Rows loaded and serialized by uploadRecords.
     */
    SessionRecord[] timeEntries;

    LinearLayout contentLayout;
    /**
     * Read from preferences in onCreateView, default 0. It is passed to loadRecordsByIds,
     * queryRecords3 and queryTotalScore.
     */
    long installTime;
    int selectedIndex;
    /**
     * currentDate holds the timestamp formatted by uploadRecords and is copied into every session
     * item of that upload. savedSerial is the first record's serial.
     */
    String currentDate,savedSerial;

    String currentLocale;
    String pendingKey;
    int  deviceType;
    /**
     * uuid is a random upper-case UUID made in onCreateView only when a record exists, so it stays
     * null otherwise. serialKey and firstName are set by saveSelection. deviceDetails is set there
     * from the item URL and later overwritten by buildDeviceInfo.
     */
    String uuid,firstName,deviceDetails,serialKey,recordGroup,deviceInfo,deviceModel;

    int recordStatus1;

    /**
     * Array parsed from the server response in importRecords; it keeps the last parsed array
     * between calls.
     */
    JSONArray serverRecords;
    /**
     * Filled only by syncPendingRecords; uploadRecords, uploadDeviceTimes, sendDeviceDetails and
     * fetchDeviceList each build a local object with the same name instead.
     */
    JSONObject requestPayload = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stays null when there is no host activity, so no view is created. If inflation itself
        // throws, the catch below also returns null.
        View rootView = null;
        try {
            if(getActivity()==null){
                return rootView;
            }else {
                rootView = inflater.inflate(R.layout.bottom_sheet_layout, container, false);
            }

            // The editor, prefs and hostActivity are assigned before the first applyLocale call,
            // which writes through prefsEditor and reads hostActivity; moving these lines after it
            // would throw inside applyLocale.
            prefsEditor = getActivity().getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE).edit();
            prefs = getActivity().getSharedPreferences(EMPTY_STRING,Context.MODE_PRIVATE);
            hostActivity=getActivity();
            // A missing saved locale is replaced with EMPTY_STRING and applied right away. The
            // unconditional applyLocale call below then runs on every open, so in that case the
            // same code is applied twice.
            currentLocale = prefs.getString(TrackInfo.decodeLabel(EMPTY_STRING),null);
            if(currentLocale==null){
                currentLocale ="";
                applyLocale(currentLocale);
            }

            applyLocale(currentLocale);
            // applyLocaleContext also stores the code under a second preference key before it
            // builds the context.
            appContext=applyLocaleContext(hostActivity,currentLocale);
            resources=hostActivity.getResources();

            // These buttons are looked up whether or not a record exists, because their click
            // listeners are attached in every case at the end of the try block.
            TextView viewSerialKeyButton=rootView.findViewById(R.id.view_serial_key);
            TextView deRegisterSerialKeyButton=rootView.findViewById(R.id.deregister_serial_key);
            TextView downloadCertificateButton=rootView.findViewById(R.id.download_certificate);
            TextView downloadNotesButton=rootView.findViewById(R.id.download_notes);
            TextView cancelButton=rootView.findViewById(R.id.cancel_btn);

            serialKeySection=rootView.findViewById(R.id.vsk);
            drsSection=rootView.findViewById(R.id.drs);
            notesSection=rootView.findViewById(R.id.dn);
            certificateSection=rootView.findViewById(R.id.dc);

            recordStore=new DatabaseHelper(hostActivity);

            // Missing preference values default to 0, so with no stored ids the database query
            // runs with zeros.
            long cleansedBy  = prefs.getLong(RawDataKeys2.decodeKey(EMPTY_STRING),0);
            long accountId=prefs.getLong(TrackInfo.decodeLabel(EMPTY_STRING),0);
            // Read here but not used by any code in this class.
            selectedIndex=prefs.getInt(RawDataKeys2.decodeKey(EMPTY_STRING),0);
            installTime=prefs.getLong(TrackInfo.decodeLabel(EMPTY_STRING),0);

            // Only element 0 of the returned list drives the visibility logic below.
            records=recordStore.loadRecordsByIds(installTime,cleansedBy,accountId);

            // without a record only the click listeners are set up
            if(records.size() != 0){
                // A fresh identifier is made on every open of the sheet; syncPendingRecords and
                // uploadRecords send it with each row they upload.
                uuid = UUID.randomUUID().toString().toUpperCase();
                savedSerial=records.get(0).getSerial();
                certificateUrl=records.get(0).getCertificateUrl();
                // Despite its getter's name, this value picks the deregister-button branch below:
                // 1 hides the button, and 2, 3 and 4 each run the same serial comparison.
                int recordStatus=records.get(0).getGapCount();

                // If the preference is missing or matches the TrackInfo pattern, the serial comes
                // from Settings.Secure under a decoded name; otherwise the stored preference wins.
                String storedValue = prefs.getString(RawDataKeys2.decodeKey(EMPTY_STRING), null);
                if (storedValue==null || storedValue.matches(TrackInfo.decodeLabel(EMPTY_STRING))) {
                    this.storedSerial = Settings.Secure.getString(hostActivity.getContentResolver(),RawDataKeys2.decodeKey(EMPTY_STRING));
                }else {
                    this.storedSerial = storedValue;
                }

                if(storedSerial!=null && savedSerial!=null && (savedSerial.matches(storedSerial)
                        || savedSerial.matches(EMPTY_STRING)||savedSerial.matches(EMPTY_STRING))){
                    if(savedSerial.matches(storedSerial)) {
                        // Both are doubles, so the ratio below is computed in floating point. A
                        // max of 0 gives Infinity for a positive budget, which passes the check,
                        // or NaN for 0/0, which fails it, rather than throwing.
                        double totalPoint = records.get(0).getMaxScore();
                        double cleansedPoint = records.get(0).getBudget();
                        // Two thresholds must both hold: the numeric score and the budget-to-max
                        // ratio. Example: score 72, budget 45, max 60 gives 45 / 60 * 100 = 75, so
                        // the certificate button and both sections become visible. With budget 30
                        // the ratio is 50 and nothing changes.
                        if (records.get(0).getNumericScore() >= 60) {
                            double realPercentage = (cleansedPoint / totalPoint) * 100;
                            if(realPercentage>=60){
                                downloadCertificateButton.setVisibility(View.VISIBLE);
                                certificateSection.setVisibility(View.VISIBLE);
                                notesSection.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // A null, empty or pattern-matching link hides the notes button; the else branch
                // handles the null case without calling contains.
                if(certificateUrl!=null && !certificateUrl.matches(EMPTY_STRING) &&
                        !certificateUrl.matches(EMPTY_STRING) && !certificateUrl.isEmpty()){
                    // The notes button and its section appear only when the link contains one of
                    // two decoded substrings; any other link hides the button.
                    if(certificateUrl.contains(TrackInfo.decodeLabel(EMPTY_STRING)) ||
                            certificateUrl.contains(RawDataKeys2.decodeKey(EMPTY_STRING))){
                        downloadNotesButton.setVisibility(View.VISIBLE);
                        drsSection.setVisibility(View.VISIBLE);
                    }else {
                        downloadNotesButton.setVisibility(View.GONE);
                    }
                }else {
                        downloadNotesButton.setVisibility(View.GONE);
                }

                // Status 1 always hides deregistration. A status outside 1 to 4 leaves whatever
                // visibility the layout declared.
                if(recordStatus==1){
                    deRegisterSerialKeyButton.setVisibility(View.GONE);
                }
                if(recordStatus==2){
                    //current locally stored serial key
                    if(storedSerial!=null && !storedSerial.isEmpty() &&
                            savedSerial!=null && !savedSerial.isEmpty()){
                        // String.matches treats savedSerial as a regular expression, so the
                        // comparison follows regex rules and is not a plain equality test.
                        if(storedSerial.matches(savedSerial)){
                            deRegisterSerialKeyButton.setVisibility(View.VISIBLE);
                            drsSection.setVisibility(View.VISIBLE);
                            serialKeySection.setVisibility(View.VISIBLE);
                        }else {
                            deRegisterSerialKeyButton.setVisibility(View.GONE);
                        }
                    }else if(storedSerial!=null && !storedSerial.isEmpty()){
                        assert savedSerial != null;
                        if(storedSerial.matches(savedSerial)){
                            deRegisterSerialKeyButton.setVisibility(View.VISIBLE);
                            drsSection.setVisibility(View.VISIBLE);
                            serialKeySection.setVisibility(View.VISIBLE);
                        }else {
                            deRegisterSerialKeyButton.setVisibility(View.GONE);
                        }
                    }
                }
                if(recordStatus==3){
                    //current locally stored serial key
                    if(storedSerial!=null && !storedSerial.isEmpty() &&
                            savedSerial!=null && !savedSerial.isEmpty()){
                        if(storedSerial.matches(savedSerial)){
                            deRegisterSerialKeyButton.setVisibility(View.VISIBLE);
                            drsSection.setVisibility(View.VISIBLE);
                            serialKeySection.setVisibility(View.VISIBLE);
                        }else {
                            deRegisterSerialKeyButton.setVisibility(View.GONE);
                        }
                    }else if(storedSerial!=null && !storedSerial.isEmpty()){
                        assert savedSerial != null;
                        if(storedSerial.matches(savedSerial)){
                            deRegisterSerialKeyButton.setVisibility(View.VISIBLE);
                            drsSection.setVisibility(View.VISIBLE);
                            serialKeySection.setVisibility(View.VISIBLE);
                        }else {
                            deRegisterSerialKeyButton.setVisibility(View.GONE);
                        }
                    }
                }
                if(recordStatus==4){
                    //current locally stored serial key
                    if(storedSerial!=null && !storedSerial.isEmpty() &&
                            savedSerial!=null && !savedSerial.isEmpty()){
                        if(storedSerial.matches(savedSerial)){
                            deRegisterSerialKeyButton.setVisibility(View.VISIBLE);
                            drsSection.setVisibility(View.VISIBLE);
                            serialKeySection.setVisibility(View.VISIBLE);
                        }else {
                            deRegisterSerialKeyButton.setVisibility(View.GONE);
                        }
                    }else if(storedSerial!=null && !storedSerial.isEmpty()){
                        assert savedSerial != null;
                        if(storedSerial.matches(savedSerial)){
                            deRegisterSerialKeyButton.setVisibility(View.VISIBLE);
                            drsSection.setVisibility(View.VISIBLE);
                            serialKeySection.setVisibility(View.VISIBLE);
                        }else {
                            deRegisterSerialKeyButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Each listener is built with this fragment, so it can call the public methods here
            // after the sheet is shown.
            viewSerialKeyButton.setOnClickListener(new BackClickListener2(this));

            deRegisterSerialKeyButton.setOnClickListener(new DeregisterClickListener(this));

            downloadCertificateButton.setOnClickListener(new ShareClickListener(this));

            downloadNotesButton.setOnClickListener(new LinkOpenClickListener(this));

            cancelButton.setOnClickListener(new DismissClickListener5(this));

        } catch (Exception e) {
            // An exception after inflation is only printed. The partly set-up rootView is still
            // returned, so the sheet can appear with some visibility changes or listeners missing.
            e.printStackTrace();
        }
        return rootView;
    }

    @Override 
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sheet's parent container gets a transparent background, so only the inflated
        // layout's own background is drawn.
        View containerView = (View) view.getParent();
        containerView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    public void fetchRemoteText(){
        try {
            // The read runs on a new thread because Android does not allow network I/O on the main
            // thread.
            new Thread(()->{
                try {
                    // try-with-resources closes the Scanner and the URL stream. next() returns the
                    // text up to the first delimiter match; on an empty stream it throws, the
                    // catch prints it, and fetchedText keeps its old value.
                    try (Scanner scanner = new Scanner(new URL(RawDataKeys2.decodeKey(EMPTY_STRING)).openStream(), EMPTY_STRING)) {
                        fetchedText = scanner.useDelimiter(TrackInfo.decodeLabel(EMPTY_STRING)).next();
                    }
                    System.out.println(RawDataKeys2.decodeKey(EMPTY_STRING)+ fetchedText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This call comes after the inner catch, so DeferredRunnable is posted to the UI
                // thread whether the read succeeded or failed. Inside the lambda, this refers to
                // the fragment.
                hostActivity.runOnUiThread( new DeferredRunnable( this));
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same connectivity test as isNetworkAvailable, but also shows a long warning
     * toast when there is no connected, available network.
     */
    public boolean checkNetworkWithToast() {
        ConnectivityManager cm = (ConnectivityManager) hostActivity.getSystemService(TrackInfo.decodeLabel(EMPTY_STRING));
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected() && info.isAvailable()) {
            return true;
        }else {
            FancyToast.makeText(hostActivity, RawDataKeys2.decodeKey(EMPTY_STRING), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
            return false;
        }
    }

    /**
     * Nothing happens offline apart from the toast from checkNetworkWithToast. The progress dialog
     * cannot be cancelled, and only showCertificateStatus dismisses it.
     */
    public void fetchRemoteFile(String fileUrl) {
        try {
            if (checkNetworkWithToast()) {
                progressDialog = new ProgressDialog(hostActivity);
                progressDialog.setMessage(resources.getString(R.string.please_wait));
                progressDialog.setCancelable(false);
                progressDialog.show();
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                // Connect and read timeouts are both five minutes. The request methods below
                // repeat this client setup, each building its own client.
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client1 = httpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client1)
                        .build();
                ApiService service = retrofit.create(ApiService.class);
                // enqueue runs the request asynchronously; FileDownloadCallback2 receives this
                // fragment so it can call back into it.
                service.downloadFile(fileUrl).enqueue(new FileDownloadCallback2(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the code first, then chooses the path: createConfigurationContext on API 24 (N) and
     * later, or updating the existing resources in place on older versions.
     */
    public Context applyLocaleContext(Context context, String localeCode) {
        prefsEditor.putString(RawDataKeys2.decodeKey(EMPTY_STRING), localeCode);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, localeCode);
        } else {
            return applyLocaleConfig(context, localeCode);
        }
    }

    /**
     * Dismisses the dialog from fetchRemoteFile, then reports success only if a file exists at the
     * given path. If fetchRemoteFile never ran, progressDialog is null; the exception is caught
     * and neither message is shown.
     */
    public void showCertificateStatus(String filePath){
        try {
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            final File downloadFile=new File(filePath);
            boolean fileExists=downloadFile.exists();
            // Only existence is checked; a file of any size counts as downloaded.
            if(fileExists){
                showMessage(resources.getString(R.string.Content_Adapter_CertificateDownload_Complete));
            }else {
                Toast.makeText(hostActivity, resources.getString(R.string.Content_Adapter_Download_Not_Complete), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the locale in the activity's resource configuration in place and saves the code
     * under a TrackInfo key. This changes the strings later read through resources, not only those
     * read through appContext.
     */
    public void applyLocale(String localeCode) {
        try {
            Resources resources = hostActivity.getResources();
            locale= new Locale(localeCode);
            prefsEditor.putString(TrackInfo.decodeLabel(EMPTY_STRING), localeCode);
            prefsEditor.apply();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            hostActivity.getResources().updateConfiguration(config, hostActivity.getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Path for versions before API 24: it sets the JVM default locale, writes the deprecated
     * locale field and updates resources in place. Layout direction is set only from API 17 on,
     * and the same context is returned.
     */
    public Context applyLocaleConfig(Context context, String localeCode) {
        Locale locale = new Locale(localeCode);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }

    /**
     * The dialog cannot be cancelled, so only its OK button, wired to SafeDismissClickListener,
     * closes it. Any failure while building it is printed and nothing is shown.
     */
    public void showMessage(String message) {
        try {
            Button submit_Btn;
            messageDialog =new Dialog(hostActivity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView msgTxt = messageDialog.findViewById(R.id.text_msg);
            msgTxt.setText(message);
            submit_Btn = messageDialog.findViewById(R.id.resend_ok_btn);
            submit_Btn.setOnClickListener(new SafeDismissClickListener(this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the upload chain. If publishing rows are stored for the account id from
     * preferences, they are posted in one bulk request; if there are none, control moves on to
     * uploadRecords.
     */
    public void syncPendingRecords() {
        try {
            DatabaseHelper dh = new DatabaseHelper(hostActivity);
            long cleansedBy  = prefs.getLong(TrackInfo.decodeLabel(EMPTY_STRING),0);
            try {
                deviceRecords =dh.loadPublishings(cleansedBy);
                // With an empty result the else branch runs uploadRecords. If loadPublishings
                // returns null, reading length throws and the surrounding catch stops the chain.
                if (deviceRecords.length >= 1) {
                    try {
                        JSONArray  dataArray=new JSONArray ();
                        for (int i = 0; i < deviceRecords.length; i++) {
                            long X_ID= deviceRecords[i].getPublishedAt();
                            long B_ID= deviceRecords[i].getEditedAt();
                            long L_ID= deviceRecords[i].getDeletedAt();
                            long D_ID= deviceRecords[i].getReviewedAt();
                            double E_ID= deviceRecords[i].getWeight();
                            long U_ID= deviceRecords[i].getIndexedAt();
                            long W_ID= deviceRecords[i].getApprovedAt();

                            String category= deviceRecords[i].getCategory();
                            // A missing category is replaced by the current time, formatted with a
                            // decoded pattern in the English locale. The headline below gets the
                            // same treatment with a different pattern.
                            if(category==null || category.isEmpty() || category.matches(EMPTY_STRING)){
                                Date currentDate =new Date();
                                SimpleDateFormat simpleDateFormats = new SimpleDateFormat(RawDataKeys2.decodeKey(EMPTY_STRING), Locale.ENGLISH);
                                category = simpleDateFormats.format(currentDate);
                            }

                            String headline= deviceRecords[i].getHeadline();
                            if(headline==null || headline.isEmpty() || headline.matches(EMPTY_STRING)){
                                Date currentDate =new Date();
                                SimpleDateFormat simpleDateFormats = new SimpleDateFormat(TrackInfo.decodeLabel(EMPTY_STRING), Locale.ENGLISH);
                                headline = simpleDateFormats.format(currentDate);
                            }
                            // Each row becomes one JSON object carrying this sheet's uuid plus its
                            // timestamps and weight; the array collects one object per row.
                            JSONObject lo = new JSONObject();
                            lo.put(RawDataKeys2.decodeKey(EMPTY_STRING), uuid);
                            lo.put(TrackInfo.decodeLabel(EMPTY_STRING), X_ID);
                            lo.put(RawDataKeys2.decodeKey(EMPTY_STRING), B_ID);
                            lo.put(TrackInfo.decodeLabel(EMPTY_STRING), U_ID);
                            lo.put(RawDataKeys2.decodeKey(EMPTY_STRING), W_ID);
                            lo.put(TrackInfo.decodeLabel(EMPTY_STRING), L_ID);
                            lo.put(RawDataKeys2.decodeKey(EMPTY_STRING), D_ID);
                            lo.put(TrackInfo.decodeLabel(EMPTY_STRING), E_ID);
                            lo.put(RawDataKeys2.decodeKey(EMPTY_STRING), category);
                            lo.put(TrackInfo.decodeLabel(EMPTY_STRING), headline);
                            dataArray.put(lo);
                        }
                        requestPayload = new JSONObject();
                        requestPayload.put(RawDataKeys2.decodeKey(EMPTY_STRING), dataArray);
                        // The stored preference value is appended to a decoded prefix to form the
                        // second argument of the request.
                        String storedValue = prefs.getString(TrackInfo.decodeLabel(EMPTY_STRING), null); 
                            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                            httpClient.connectTimeout(5, TimeUnit.MINUTES);
                            httpClient.readTimeout(5, TimeUnit.MINUTES);
                            OkHttpClient client1 = httpClient.build();
                            Retrofit retrofit = new Retrofit.Builder()
                                    .baseUrl(EMPTY_STRING)
                                    .addConverterFactory(ScalarsConverterFactory.create())
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .client(client1)
                                    .build();

                            ApiService service = retrofit.create(ApiService.class);

                            Call<String> call = service.insertBulkAnalyticsDetails2(requestPayload.toString(),RawDataKeys2.decodeKey(EMPTY_STRING) + storedValue);
                            // UpdateCallback receives the fragment and the same DatabaseHelper
                            // that loaded the rows.
                            call.enqueue(new UpdateCallback(this, dh));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reached only when there are no publishing rows; the next stage of the chain
                    // runs right away.
                    uploadRecords();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // The nested try around printStackTrace only guards the logging itself; the chain
            // stops here.
            try {
                e.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public Context createLocaleContext(Context context, String localeCode) {
        Locale locale = new Locale(localeCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Second step of the upload chain. It counts unsynced sessions for ids read from preferences;
     * if any exist it posts them, otherwise it moves on to uploadDeviceTimes when online.
     */
    public void uploadRecords() {
        try {
            long cleansedBy  = prefs.getLong(TrackInfo.decodeLabel(EMPTY_STRING),0);
            long cleanseRef = prefs.getLong(RawDataKeys2.decodeKey(EMPTY_STRING),0);
            long broadcastRef=prefs.getLong(TrackInfo.decodeLabel(EMPTY_STRING),0);
            String editionId=prefs.getString(RawDataKeys2.decodeKey(EMPTY_STRING),null);
            DatabaseHelper db = new DatabaseHelper(hostActivity);
            try {
                // A count of 0 skips loading rows and goes straight to uploadDeviceTimes, if a
                // network is available.
                int count0=db.countUnsynced(cleanseRef,cleansedBy,broadcastRef,editionId);
                if (count0 != 0) {
                    Date currentDate =new Date();
                    SimpleDateFormat simpleDateFormats = new SimpleDateFormat(TrackInfo.decodeLabel(EMPTY_STRING), Locale.ENGLISH);
                    // The timestamp is formatted in a decoded time zone and saved in the
                    // currentDate field, so every item in this batch carries the same value.
                    simpleDateFormats.setTimeZone(TimeZone.getTimeZone(RawDataKeys2.decodeKey(EMPTY_STRING)));
                    this.currentDate = simpleDateFormats.format(currentDate);
                    // The first argument is fixed at 0; the other filters are the same values used
                    // for the count.
                    timeEntries =db.loadSessions(0,cleanseRef,broadcastRef,editionId,cleansedBy);
                    if (timeEntries.length >= 1) {
                        JSONArray itemsArray = new JSONArray();
                        JSONObject deviceTimeJsonItem;
                        for (int i = 0; i < timeEntries.length; i++) {
                            // The order of calls matters: prepareForUpload runs before the start
                            // time is read, and closeSession runs after it, so the start value is
                            // taken before the session is closed and the remaining values after.
                            timeEntries[i].prepareForUpload();
                            long X_ID = timeEntries[i].getSessionStart();
                            timeEntries[i].closeSession();
                            long B_ID = timeEntries[i].getRowId();
                            long L_ID = timeEntries[i].getDurationMillis();
                            String D_ID = timeEntries[i].getSessionLabel();
                            long E_ID = timeEntries[i].getDeviceTime();
                            String U_ID = timeEntries[i].getNote();
                            long W_ID = timeEntries[i].getEndTime();
                            double A_ID = timeEntries[i].getRatio();
                            long totalCount = timeEntries[i].getTotalCount();
                            long logId = timeEntries[i].getLogId();
                            deviceTimeJsonItem = new JSONObject();
                            deviceTimeJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), B_ID);
                            // JSONObject.NULL writes an explicit JSON null rather than leaving the
                            // key out.
                            deviceTimeJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), JSONObject.NULL);
                            deviceTimeJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), X_ID);
                            deviceTimeJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), L_ID);
                            deviceTimeJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), totalCount);
                            deviceTimeJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), E_ID);
                            deviceTimeJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), D_ID);
                            deviceTimeJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), U_ID);
                            deviceTimeJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), A_ID);
                            deviceTimeJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), TrackInfo.decodeLabel(EMPTY_STRING));
                            deviceTimeJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), this.currentDate);
                            deviceTimeJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), W_ID);
                            deviceTimeJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), logId);
                            // deviceDetails, fetchedText and uuid come from other methods, so the
                            // values sent depend on whether saveSelection, uploadDeviceTimes,
                            // unRegisterDevice, fetchRemoteText and a non-empty onCreateView ran
                            // before this.
                            deviceTimeJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), deviceDetails);
                            deviceTimeJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), fetchedText);
                            deviceTimeJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), uuid);
                            deviceTimeJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), TrackInfo.decodeLabel(EMPTY_STRING));
                            deviceTimeJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), TrackInfo.decodeLabel(EMPTY_STRING));
                            itemsArray.put(deviceTimeJsonItem);
                        }

                        JSONObject requestPayload = new JSONObject();
                        requestPayload.put(RawDataKeys2.decodeKey(EMPTY_STRING), itemsArray);

                        String storedValue = prefs.getString(TrackInfo.decodeLabel(EMPTY_STRING), null);
                        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                        httpClient.connectTimeout(5, TimeUnit.MINUTES);
                        httpClient.readTimeout(5, TimeUnit.MINUTES);
                        OkHttpClient client1 = httpClient.build();
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(EMPTY_STRING)
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create())
                                .client(client1)
                                .build();

                        ApiService service = retrofit.create(ApiService.class);

                        Call<String> call = service.insertBulkAnalytics(requestPayload.toString(),RawDataKeys2.decodeKey(EMPTY_STRING) + storedValue);
                        // RequestResponseCallback receives the fragment and this DatabaseHelper.
                        call.enqueue(new RequestResponseCallback(this, db));
                    } else {
                        // If the count was non-zero but no rows came back, the chain still moves
                        // on to uploadDeviceTimes, but only when online.
                        if (isNetworkAvailable()) {
                            uploadDeviceTimes();
                        }
                    }
                } else {
                    if (isNetworkAvailable()) {
                        uploadDeviceTimes();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }

    /**
     * Applies a server JSON response to the local database and, for position 2, picks which flag
     * the given item should clear. A null or empty response skips the import, but the position
     * check still runs.
     */
    public void importRecords(String updatedRecords, MediaRecord item, int position) {
        try {
            long  cleansedBy   = prefs.getLong(TrackInfo.decodeLabel(EMPTY_STRING),0);

            DatabaseHelper dh = new DatabaseHelper(hostActivity);
            if (updatedRecords != null && !updatedRecords.isEmpty()) {
                JSONObject data = new JSONObject(updatedRecords);
                // optJSONArray returns null when the key is missing or holds something other than
                // an array, and that skips the whole import.
                serverRecords = data.optJSONArray(RawDataKeys2.decodeKey(EMPTY_STRING));
                if (serverRecords != null) {
                    long cleansedBy1 = prefs.getLong(TrackInfo.decodeLabel(EMPTY_STRING), 0);
                    // Before any row is applied, a record with status 0 keyed by the stored
                    // account id is written through updateProgress2.
                    ActionRecord myVersionRecord = new ActionRecord();
                    myVersionRecord.setStatus(0);
                    myVersionRecord.setTimestamp(cleansedBy1);
                    dh.updateProgress2(myVersionRecord);
                    for (int i = 0; i < serverRecords.length(); i++) {
                        // The opt getters return 0, an empty string or false when a key is
                        // missing, so an incomplete row is stored with those defaults rather than
                        // throwing.
                        JSONObject notesJson0 = serverRecords.getJSONObject(i);

                        int itemId =notesJson0.optInt(RawDataKeys2.decodeKey(EMPTY_STRING));
                        long timestampValue=notesJson0.optInt(TrackInfo.decodeLabel(EMPTY_STRING));
                        long createdAt = notesJson0.optLong(RawDataKeys2.decodeKey(EMPTY_STRING));
                        long updatedAt =notesJson0.optLong(TrackInfo.decodeLabel(EMPTY_STRING));
                        // Every row imported from the server is stored with status 1.
                        int localStoredSerial = 1;
                        String label =notesJson0.optString(RawDataKeys2.decodeKey(EMPTY_STRING));
                        int count = notesJson0.optInt(TrackInfo.decodeLabel(EMPTY_STRING));

                        String note = notesJson0.optString(RawDataKeys2.decodeKey(EMPTY_STRING));
                        String detail = notesJson0.optString(TrackInfo.decodeLabel(EMPTY_STRING));
                        int rank =notesJson0.optInt(RawDataKeys2.decodeKey(EMPTY_STRING));
                        String source =notesJson0.optString(TrackInfo.decodeLabel(EMPTY_STRING));
                        String title =notesJson0.optString(RawDataKeys2.decodeKey(EMPTY_STRING));

                        int maxLevel = notesJson0.optInt(TrackInfo.decodeLabel(EMPTY_STRING));
                        String key =notesJson0.optString(RawDataKeys2.decodeKey(EMPTY_STRING));
                        String group =notesJson0.optString(TrackInfo.decodeLabel(EMPTY_STRING));
                        int order =notesJson0.optInt(RawDataKeys2.decodeKey(EMPTY_STRING));
                        String tag =notesJson0.optString(TrackInfo.decodeLabel(EMPTY_STRING));
                        String notes =notesJson0.optString(RawDataKeys2.decodeKey(EMPTY_STRING));
                        int priority =notesJson0.optInt(TrackInfo.decodeLabel(EMPTY_STRING));
                        String description =notesJson0.optString(RawDataKeys2.decodeKey(EMPTY_STRING));
                        boolean optBoolean = notesJson0.optBoolean(TrackInfo.decodeLabel(EMPTY_STRING));
                        boolean optBoolean1 = notesJson0.optBoolean(RawDataKeys2.decodeKey(EMPTY_STRING));
                        boolean optBoolean2 = notesJson0.optBoolean(TrackInfo.decodeLabel(EMPTY_STRING));
                        boolean optBoolean3 = notesJson0.optBoolean(RawDataKeys2.decodeKey(EMPTY_STRING));
                        boolean optBoolean4 = notesJson0.optBoolean(TrackInfo.decodeLabel(EMPTY_STRING));

                        // The five booleans are stored as 0 or 1 integers.
                        int isFlagged =optBoolean ? 1 : 0;
                        int isEnabled =optBoolean1 ? 1 : 0;
                        int isVisible =optBoolean2 ? 1 : 0;
                        int isArchived =optBoolean3 ? 1 : 0;
                        int  isLocked =optBoolean4 ? 1 : 0;

                        if(!label.isEmpty() && label.matches(EMPTY_STRING)){
                            label=EMPTY_STRING;
                        }
                        if(!detail.isEmpty() && detail.matches(EMPTY_STRING)){
                            detail=EMPTY_STRING;
                        }

                        if(!title.isEmpty() && title.matches(EMPTY_STRING)){
                            title=EMPTY_STRING;
                        }

                        if(!group.isEmpty() && group.matches(EMPTY_STRING)){
                            group=EMPTY_STRING;
                        }

                        if(!notes.isEmpty() && notes.matches(EMPTY_STRING)){
                            notes=EMPTY_STRING;
                        }

                        ActionRecord myVersionRecord2 = new ActionRecord();
                        myVersionRecord2.setItemId(itemId);
                        myVersionRecord2.setTimestamp(timestampValue);
                        myVersionRecord2.setCreatedAt(createdAt);
                        myVersionRecord2.setUpdatedAt(updatedAt);
                        myVersionRecord2.setStatus(localStoredSerial);
                        myVersionRecord2.setLabel(label);
                        myVersionRecord2.setCount(count);
                        myVersionRecord2.setNote(note);
                        myVersionRecord2.setFlagged(isFlagged);
                        myVersionRecord2.setDetail(detail);
                        myVersionRecord2.setRank(rank);
                        myVersionRecord2.setSource(source);
                        myVersionRecord2.setEnabled(isEnabled);
                        myVersionRecord2.setTitle(title);
                        myVersionRecord2.setMaxLevel(maxLevel);
                        myVersionRecord2.setKey(key);
                        myVersionRecord2.setVisible(isVisible);
                        myVersionRecord2.setGroup(group);
                        myVersionRecord2.setOrder(order);
                        myVersionRecord2.setTag(tag);
                        myVersionRecord2.setArchived(isArchived);
                        myVersionRecord2.setNotes(notes);
                        myVersionRecord2.setPriority(priority);
                        myVersionRecord2.setDescription(description);
                        myVersionRecord2.setLocked(isLocked);

                        // Upserts the row: it is inserted when no row matches the item id, created
                        // time, timestamp and updated time, and updated otherwise.
                        long count20=dh.countExisting(itemId,createdAt,timestampValue,updatedAt);

                        if(count20==0){
                            dh.insertRecord(myVersionRecord2);
                        }else {
                            dh.updateExistingRecord(myVersionRecord2);
                        }
                    }
                }
            }

            // Only position 2 runs the scan that can lead to saveSelection; other positions stop
            // after the import.
            if(position==2) {

                ArrayList<ActionRecord> mRecords = dh.selectNotes(cleansedBy, item.getQueuedAt());
                // No stored notes for this account and item ends with a message whose text comes
                // from a decoded label.
                if (mRecords.size() == 0) {
                    showMessage(TrackInfo.decodeLabel(EMPTY_STRING));

                } else {
                    for (int i = 0; i < mRecords.size(); i++) {

                        int W_ID = mRecords.get(i).getFlagSerial();
                        recordSerial = mRecords.get(i).getRecordSerial();
                        int hasNotes = mRecords.get(i).getFlagNotes();
                        notesUrl = mRecords.get(i).getNotesUrl();
                        int hasDownload = mRecords.get(i).getFlagDownload();
                        downloadPath = mRecords.get(i).getDownloadPath();
                        int hasCertificate = mRecords.get(i).getFlagCertificate();
                        expiryDate = mRecords.get(i).getExpiryDate();
                        int hasList = mRecords.get(i).getFlagList();
                        deviceList = mRecords.get(i).getDeviceList();
                        recordStatus1 = mRecords.get(i).getStatusCode();
                        timestamp = mRecords.get(i).getTimestamp();
                        recordType = mRecords.get(i).getRecordType();
                        recordKey = mRecords.get(i).getRecordKey();
                        String accountName1 = prefs.getString(RawDataKeys2.decodeKey(EMPTY_STRING), null);
                        // The flags are tested in a fixed order: serial, notes, download,
                        // certificate, list. The first row whose flag is 1 and whose value matches
                        // the stored preference sends the matching code 1 to 5 to saveSelection
                        // and ends the loop. If no row matches, nothing is sent.
                        if(W_ID==1 && recordSerial.matches(accountName1)){
                            saveSelection(item,1);
                            break;

                        }else if(hasNotes==1 && notesUrl.matches(accountName1)){
                            saveSelection(item,2);
                            break;

                        }else if(hasDownload==1 && downloadPath.matches(accountName1)){
                            saveSelection(item,3);
                            break;
                        }else if(hasCertificate==1 && expiryDate.matches(accountName1)){
                            saveSelection(item,4);
                            break;
                        }
                        else if(hasList==1 && deviceList.matches(accountName1)){
                            saveSelection(item,5);
                            break;
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Third step of the upload chain. For each record from queryRecords3 it computes a completion
     * percentage and posts it. unRegisterDevice is then called in every branch, online or not.
     */
    public void uploadDeviceTimes() {
        try {
            if (isNetworkAvailable()) {
                String storedValue = prefs.getString(TrackInfo.decodeLabel(EMPTY_STRING), null);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client1 = httpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client1)
                        .build();
                ApiService service = retrofit.create(ApiService.class);
                Date currentDate =new Date();
                SimpleDateFormat simpleDateFormats = new SimpleDateFormat(RawDataKeys2.decodeKey(EMPTY_STRING), Locale.ENGLISH);
                // The current date is formatted with a decoded pattern and passed to queryRecords3
                // as a filter, together with installTime and a stored preference.
                String currentDate1 = simpleDateFormats.format(currentDate);
                String storedValue1 = prefs.getString(TrackInfo.decodeLabel(EMPTY_STRING), null);
                // deviceDetails is overwritten with the description from buildDeviceInfo,
                // replacing the URL that saveSelection may have stored there.
                deviceDetails =buildDeviceInfo();

                DatabaseHelper db1 = new DatabaseHelper(hostActivity);
                ArrayList<MediaRecord> items=db1.queryRecords3(installTime,currentDate1,storedValue1);

                if(items.size()!=0) {
                    for (int i = 0; i < items.size(); i++) {
                        String qualificationYear = items.get(i).getYearText();
                        long rawDate=items.get(i).getQueuedAt();
                        long firstName0 = items.get(i).getFileSize();

                        // Only records with a non-zero numeric total are reported. Text that is
                        // not a number makes parseDouble throw; the outer catch then stops the
                        // loop, and unRegisterDevice is not reached.
                        if (qualificationYear != null && !qualificationYear.isEmpty() &&
                                !qualificationYear.matches(EMPTY_STRING) && Double.parseDouble(qualificationYear) != 0d) {

                            double totalScore = Double.parseDouble(qualificationYear);
                            long newScore = recordStore.queryTotalScore(installTime,firstName0,rawDate);
                            // Dividing the long by a double gives floating-point division.
                            // Example: score 7 of total 8.0 gives 87.5, which Math.round turns
                            // into 88; score 25 of total 20 gives 125.
                            double realPer = (newScore / totalScore) * 100;
                            long newY = Math.round(realPer);

                            // Results above 100 are sent as exactly 100, so 125 goes out as 100.
                            // Each branch uses a different callback class.
                            if(newY>100){
                                JSONObject levelJsonItem = new JSONObject();
                                JSONObject requestPayload = new JSONObject();
                                levelJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), 100);
                                requestPayload.put(TrackInfo.decodeLabel(EMPTY_STRING), levelJsonItem);
                                requestPayload.put(RawDataKeys2.decodeKey(EMPTY_STRING), rawDate);
                                Call<String> call0;
                                call0 = service.updateCourseCompletionPercentage(requestPayload.toString(),
                                        TrackInfo.decodeLabel(EMPTY_STRING) + storedValue);
                                call0.enqueue(new ResponseLogCallback(this));

                            }else {
                                JSONObject levelJsonItem = new JSONObject();
                                JSONObject requestPayload = new JSONObject();
                                levelJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), newY);
                                requestPayload.put(TrackInfo.decodeLabel(EMPTY_STRING), levelJsonItem);
                                requestPayload.put(RawDataKeys2.decodeKey(EMPTY_STRING), rawDate);
                                Call<String> call0;
                                call0 = service.updateCourseCompletionPercentage(requestPayload.toString(),
                                        TrackInfo.decodeLabel(EMPTY_STRING) + storedValue);
                                call0.enqueue(new ErrorLoggingCallback2(this));
                            }

                        }

                    }
                    // Both the non-empty and the empty branch end in unRegisterDevice, so
                    // deregistration follows the percentage requests without waiting for their
                    // responses.
                    unRegisterDevice();
                }else {
                    unRegisterDevice();
                }
            } else {
                unRegisterDevice();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Final step of the chain. When online, it posts the serial key and first name stored by
     * saveSelection, a freshly built device description and the latest fetchedText. If
     * saveSelection never ran, serialKey and firstName are null.
     */
    public void unRegisterDevice() {
        try {
            if (isNetworkAvailable()) {

                String deviceSerial=prefs.getString(RawDataKeys2.decodeKey(EMPTY_STRING),null);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client1 = httpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client1)
                        .build();
                ApiService service = retrofit.create(ApiService.class);

                // deviceDetails is rebuilt here and then written under two different keys of the
                // same request.
                deviceDetails =buildDeviceInfo();

                JSONObject levelJsonItem = new JSONObject();
                levelJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), serialKey);
                levelJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), deviceDetails);
                levelJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), deviceDetails);
                levelJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), firstName);
                levelJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), fetchedText);
                Call<String> call2;
                call2 =service.unRegisterSerialKey(levelJsonItem.toString(),
                            RawDataKeys2.decodeKey(EMPTY_STRING)+deviceSerial);
                 // ServiceErrorCallback receives the fragment; any exception while building the
                 // request is printed and no request is sent.
                 call2.enqueue(new ServiceErrorCallback(this));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the chosen item into fields, saves its URL, first name and queued time to
     * preferences, then sends the change for flag code v when online. The apply call comes before
     * the send, so the saved values are already visible to later prefs reads.
     */
    public void saveSelection(MediaRecord item, int v) {
        try{
            deviceType =item.getGapCount();
            deviceDetails =item.getUrl();
            recordGroup=item.getGroup();
            serialKey =item.getSerial();
            firstName =item.getFirstName();
            deviceInfo=item.getUrl();
            long queuedAt = item.getQueuedAt();
            prefsEditor.putString(RawDataKeys2.decodeKey(EMPTY_STRING), deviceDetails);
            prefsEditor.putString(TrackInfo.decodeLabel(EMPTY_STRING), firstName);
            prefsEditor.putLong(RawDataKeys2.decodeKey(EMPTY_STRING), queuedAt);
            prefsEditor.apply();
            if (isNetworkAvailable()) {
                sendDeviceDetails(v);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, so this is false both
     * with no network and with a network that is not yet connected or available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager  = (ConnectivityManager) hostActivity.getSystemService(TrackInfo.decodeLabel(EMPTY_STRING));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
    }
    /**
     * Joins model, brand, release and API level with decoded separators. The manufacturer is put
     * in front only when that string does not already start with it. Example: manufacturer acme
     * and model acme X1 start the same, so only the capitalized string is returned.
     */
    public String buildDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        String brand = Build.BRAND;
        String androidVersion = Build.VERSION.RELEASE;

        int apiLevel = Build.VERSION.SDK_INT;

        String deviceModel = model +RawDataKeys2.decodeKey(EMPTY_STRING)+brand+TrackInfo.decodeLabel(EMPTY_STRING)+androidVersion+RawDataKeys2.decodeKey(EMPTY_STRING)+apiLevel;

        if (deviceModel.startsWith(manufacturer)) {
            return capitalize(deviceModel);
        } else {
            return capitalize(manufacturer) + TrackInfo.decodeLabel(EMPTY_STRING) + deviceModel;
        }
    }
    /**
     * Upper-cases only the first character and leaves the rest unchanged: acme X1 becomes Acme X1.
     * A null or empty input returns EMPTY_STRING.
     */
    private  String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return EMPTY_STRING;
        }
        char first = s.charAt(0);

        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
    /**
     * Posts the selected record's timestamp, key and type, read from the fields importRecords
     * filled, together with one flag set to 0. The chosen flag is the one for code v.
     */
    public void sendDeviceDetails(int v) {
        try {
            if (isNetworkAvailable()) {

                 deviceModel =buildDeviceInfo();
                String storedValue = prefs.getString(TrackInfo.decodeLabel(EMPTY_STRING), null);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client1 = httpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client1)
                        .build();
                ApiService service = retrofit.create(ApiService.class);
                // A value missing from preferences defaults to 0 and is sent as 0.
                long cleansedBy  = prefs.getLong(RawDataKeys2.decodeKey(EMPTY_STRING),0);
                long timestampValue=timestamp;
                long keyValue=recordKey;
                int typeValue=recordType;
                String edit=prefs.getString(TrackInfo.decodeLabel(EMPTY_STRING), null);
                JSONObject recordLevelJsonItem = new JSONObject();
                JSONObject requestPayload = new JSONObject();

                recordLevelJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), cleansedBy);
                recordLevelJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), timestampValue);
                recordLevelJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), keyValue);
                recordLevelJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), typeValue);
                // Codes 1 to 5 each add one key with value 0. Any other value sends the record
                // fields without a flag key.
                if(v==1){
                    recordLevelJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), 0);
                }
                if(v==2){
                    recordLevelJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), 0);
                }
                if(v==3){
                    recordLevelJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), 0);
                }
                if(v==4){
                    recordLevelJsonItem.put(TrackInfo.decodeLabel(EMPTY_STRING), 0);
                }
                if(v==5){
                    recordLevelJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), 0);
                }
                requestPayload.put(TrackInfo.decodeLabel(EMPTY_STRING), recordLevelJsonItem);
                // The type is sent twice: inside the nested object and again at the top level of
                // the request.
                requestPayload.put(RawDataKeys2.decodeKey(EMPTY_STRING), typeValue);

                Call<String> call;
                call = service.updateDeviceDetails(requestPayload.toString(),TrackInfo.decodeLabel(EMPTY_STRING)+edit);

                // IndexedResponseCallback3 receives the fragment and v, so the code can be passed
                // along to whatever it calls back.
                call.enqueue(new IndexedResponseCallback3(this,v));

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies a server answer for flag code position. A null or empty body, or an id of 0, shows
     * the not-found message. Otherwise the matching flag is set to 0 in the local database and
     * fetchedText is refreshed.
     */
    public void handleRecordResult(String result, int position) {
        try {
            if(result!=null &&!result.isEmpty()){
                JSONObject contentLevelItem=new JSONObject(result);
                // optInt gives 0 for a missing or non-numeric id, so such a response counts as not
                // found.
                int dS =contentLevelItem.optInt(RawDataKeys2.decodeKey(EMPTY_STRING));
                if(dS ==0){
                    showMessage(resources.getString(R.string.MainActivity_Record_not_found));
                }else {
                    DatabaseHelper mDb = new DatabaseHelper(hostActivity);
                    long cleansedBy1  = prefs.getLong(TrackInfo.decodeLabel(EMPTY_STRING),0);
                    String storedValue = prefs.getString(RawDataKeys2.decodeKey(EMPTY_STRING), null);
                    ActionRecord myVersionRecord2 = new ActionRecord();
                    // The codes map to the same record fields each time: 1 is flagged
                    // (updateState), 2 is enabled (updateProgress), 3 is visible (updateLevel), 4
                    // is archived (updateCounter) and 5 is locked (updateOrder). All use the
                    // timestamp and key stored by importRecords.
                    if(position==1){
                        myVersionRecord2.setItemId(dS);
                        myVersionRecord2.setTimestamp(cleansedBy1);
                        myVersionRecord2.setCreatedAt(timestamp);
                        myVersionRecord2.setUpdatedAt(recordKey);
                        myVersionRecord2.setFlagged(0);
                        mDb.updateState(myVersionRecord2);
                        if(isNetworkAvailable()){
                            // Only starts the background read; handleRecordResult returns before
                            // fetchedText changes.
                            fetchRemoteText();
                        }
                    }
                    if(position==2){
                        myVersionRecord2.setItemId(dS);
                        myVersionRecord2.setTimestamp(cleansedBy1);
                        myVersionRecord2.setCreatedAt(timestamp);
                        myVersionRecord2.setUpdatedAt(recordKey);
                        myVersionRecord2.setEnabled(0);
                        mDb.updateProgress(myVersionRecord2);
                        if(isNetworkAvailable()){
                            fetchRemoteText();
                        }
                    }

                    if(position==3){
                        myVersionRecord2.setItemId(dS);
                        myVersionRecord2.setTimestamp(cleansedBy1);
                        myVersionRecord2.setCreatedAt(timestamp);
                        myVersionRecord2.setUpdatedAt(recordKey);
                        myVersionRecord2.setVisible(0);
                        mDb.updateLevel(myVersionRecord2);
                        if(isNetworkAvailable()){
                            fetchRemoteText();
                        }

                    }
                    if(position==4){
                        myVersionRecord2.setItemId(dS);
                        myVersionRecord2.setTimestamp(cleansedBy1);
                        myVersionRecord2.setCreatedAt(timestamp);
                        myVersionRecord2.setUpdatedAt(recordKey);
                        myVersionRecord2.setArchived(0);
                        mDb.updateCounter(myVersionRecord2);
                        if(isNetworkAvailable()){
                            fetchRemoteText();
                        }

                    }
                    if(position==5){
                        myVersionRecord2.setItemId(dS);
                        myVersionRecord2.setTimestamp(cleansedBy1);
                        myVersionRecord2.setCreatedAt(timestamp);
                        myVersionRecord2.setUpdatedAt(recordKey);
                        myVersionRecord2.setLocked(0);
                        mDb.updateOrder(myVersionRecord2);
                        if(isNetworkAvailable()){
                            fetchRemoteText();
                        }

                    }

                }
            }else {
                showMessage(resources.getString(R.string.MainActivity_Record_not_found));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests the device list for the stored account id with a fixed value of 2 in the request.
     * The item and position go to ItemResponseCallback so the response can be matched to the
     * selection that started it.
     */
    public void fetchDeviceList(MediaRecord item, int position) {
        try{
            long cleansedBy1  = prefs.getLong(TrackInfo.decodeLabel(EMPTY_STRING),0);
            JSONObject recordLevelJsonItem = new JSONObject();
            recordLevelJsonItem.put(RawDataKeys2.decodeKey(EMPTY_STRING), cleansedBy1);
            JSONObject requestPayload = new JSONObject();
            requestPayload.put(TrackInfo.decodeLabel(EMPTY_STRING),2);
            requestPayload.put(RawDataKeys2.decodeKey(EMPTY_STRING), recordLevelJsonItem);
            String storedValue = prefs.getString(TrackInfo.decodeLabel(EMPTY_STRING), null);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(5, TimeUnit.MINUTES);
            httpClient.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient client1 = httpClient.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(EMPTY_STRING)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client1)
                    .build();
            ApiService service = retrofit.create(ApiService.class);

            // The endpoint path comes from a string resource read through the fragment's own
            // resources, not through the resources field.
            Call<String> call = service.postJsonToUrlAuthorized(getResources().getString(R.string.WithinDevicesList_List),requestPayload.toString(),
                    RawDataKeys2.decodeKey(EMPTY_STRING)+ storedValue);

            call.enqueue(new ItemResponseCallback(this,item,position));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles the deregistration response. A timestamped preference row is written first, so it is
     * stored even if the response fails to parse.
     */
    public void handleDeregisterResult(String result) {
        try {
            long cleansedBy1 = prefs.getLong(TrackInfo.decodeLabel(EMPTY_STRING),0);
            DatabaseHelper mDb = new DatabaseHelper(hostActivity);
            Date date = Calendar.getInstance().getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat(RawDataKeys2.decodeKey(EMPTY_STRING), Locale.ENGLISH);
            String strDate = dateFormat.format(date);
            PreferenceKeys firebaseKey3=new PreferenceKeys();
            firebaseKey3.setRecordedAt(strDate);
            firebaseKey3.setAccountKey(cleansedBy1);
            mDb.insertPreference(firebaseKey3);
            JSONObject jsonObject=new JSONObject(result);
            // getJSONObject throws when the nested object is missing. The catch then prints the
            // error and no message or navigation follows; the boolean itself defaults to false
            // when absent.
            registered = jsonObject.getJSONObject(TrackInfo.decodeLabel(EMPTY_STRING)).optBoolean(RawDataKeys2.decodeKey(EMPTY_STRING));
            if(registered){
                String storedValue = prefs.getString(TrackInfo.decodeLabel(EMPTY_STRING), null);
                long cleansedBy  = prefs.getLong(RawDataKeys2.decodeKey(EMPTY_STRING),0);
                // On success, a media row holding the stored preference value and id is inserted
                // before the app navigates away.
                MediaRecord item0 = new MediaRecord();
                item0.setPublisher(EMPTY_STRING);
                item0.setFileCode(EMPTY_STRING);
                item0.setSubtitle(storedValue);
                item0.setYear(cleansedBy);
                mDb.insertMedia(item0);
                registered = false;
                FancyToast.makeText(hostActivity, resources.getString(R.string.CategaoryAdptorDear_DeRegister_Serial_Key_Successfully), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                Intent intent = new Intent(hostActivity, MainActivity.class);
                // CLEAR_TOP removes the activities above an existing MainActivity, and finish
                // closes the host, so the user does not return to this sheet.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                hostActivity.startActivity(intent);
                hostActivity.finish();
            }else {
                String message=jsonObject.getJSONObject(TrackInfo.decodeLabel(EMPTY_STRING)).optString(RawDataKeys2.decodeKey(EMPTY_STRING));
                // A non-empty server message is shown as it is; otherwise a fixed resource message
                // is shown.
                if(!message.isEmpty()){
                    showMessage(message);
                }else {
                    showMessage(resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device_register_count_over));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
