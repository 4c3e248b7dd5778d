/*
 * Lists media records for a user ID held in shared preferences, and shows a spinner dialog for
 * filtering them. onCreate sets the layout and calls initViews. initViews opens the preferences
 * and DatabaseHelper, finds the views, tags Crashlytics with the user and preference values, runs
 * loadSubscriptions and wires the home, back and filter buttons. loadSubscriptions and
 * reloadSubscriptions both query DatabaseHelper with the current formatted date and a stored group
 * value. When records come back they fill the RecyclerView through a HomeController adapter, and
 * the layout background switches between a list drawable and an empty-state drawable.
 */
package com.drabevan.sarda.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.StringDecoder;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataDecoder;
import com.drabevan.sarda.adapters.ProductRowAdapter;
import com.drabevan.sarda.adapters.HomeController;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MySubscriptionActivity extends AppCompatActivity {
    /**
     * Used as the shared preferences file name, so this screen reads the same preferences file as
     * NotificationActivity.
     */
    public static final String EMPTY_TEXT = "";
    /**
     * Created in initViews; reloadSubscriptions builds its own local helper instead of using this
     * one.
     */
    com.drabevan.sarda.database.DatabaseHelper subscriptionRepository;
    SharedPreferences prefs;
    RelativeLayout courseLayout;
    SharedPreferences.Editor prefsEditor;
    Dialog filterDialog;
    Spinner courseSpinner;
    /**
     * Rows for the filter spinner, rebuilt from scratch each time showFilterDialog runs.
     */
    ArrayList<HashMap<String, String>> spinnerItems;
    /**
     * Read from preferences with a default of 0 when the key is absent; reloadSubscriptions reuses
     * the last value read rather than reading it again.
     */
    long userId;
    String lastSelection;
    Button filterButton;
    FirebaseCrashlytics crashlytics;
    private RecyclerView subscriptionList;

    /**
     * Builds a fresh dialog on every call, so an earlier dialog object is replaced rather than
     * reused.
     */
    public void showFilterDialog() {
        try {
            filterDialog = new Dialog(this);
            // Back and outside touches do not close the dialog, so it closes only through the
            // listeners on its two buttons.
            filterDialog.setCancelable(false);
            filterDialog.setContentView(R.layout.filter_video_dialog);
            courseSpinner = filterDialog.findViewById(R.id.course_spinner1);
            spinnerItems = new ArrayList<>();
            HashMap<String, String> hm = new HashMap<String, String>();
            List<String> lookups = new ArrayList<>();
            final List<String> tags;
            lookups.add(RawDataDecoder.decode(""));
            lookups.add(StringDecoder.decode(""));
            lookups.add(RawDataDecoder.decode(""));
            tags = new ArrayList<>();
            tags.add(StringDecoder.decode(""));
            tags.add(RawDataDecoder.decode(""));
            tags.add(StringDecoder.decode(""));
            // Pairs lookups.get(i) with tags.get(i). Both lists hold three entries, so i runs 0,
            // 1, 2 and yields three spinner rows.
            for (int i = 0; i < lookups.size(); i++) {
                // A new map each pass keeps the rows separate; reusing one map would leave all
                // three rows pointing at the last pair written.
                hm = new HashMap<String, String>();
                hm.put(RawDataDecoder.decode(""), lookups.get(i));
                hm.put(StringDecoder.decode(""), tags.get(i));
                spinnerItems.add(hm);
            }
            ProductRowAdapter adapter = new ProductRowAdapter(this, spinnerItems);
            courseSpinner.setAdapter(adapter);
            // The listeners receive this activity so they can call back into it.
            courseSpinner.setOnItemSelectedListener(new SubscriptionSpinnerListener(this));
            ((Button) filterDialog.findViewById(R.id.filter_btn11)).setOnClickListener(new MySubscriptionClickListener(this));
            ((Button) filterDialog.findViewById(R.id.btn_cancel1)).setOnClickListener(new MySubscriptionDismissListener(this));
            filterDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depends on prefs, subscriptionRepository, subscriptionList and courseLayout, which initViews
     * assigns. Called earlier, the resulting NullPointerException is caught and only printed.
     */
    final void loadSubscriptions() {
        try {

            Date date = new Date();
            // The current time is formatted into a string and passed as the date argument of the
            // query.
            DateFormat df = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH);
            String currentDateTime1 = df.format(date);

            String ageGroup = prefs.getString(RawDataDecoder.decode(""), null);
            userId = prefs.getLong(StringDecoder.decode(""), 0);
            ArrayList<MediaRecord> subscriptions = subscriptionRepository.queryRecords2(userId, currentDateTime1, ageGroup);
            // An empty result sets no adapter and only switches to the empty-state background.
            if (subscriptions.size() != 0) {
                HomeController adapter = new HomeController(this, subscriptions, this);
                subscriptionList.setAdapter(adapter);
                subscriptionList.setLayoutManager(new LinearLayoutManager(this));
                // setBackground exists only from API 16, so older devices use
                // setBackgroundDrawable with the same drawable.
                if (Build.VERSION.SDK_INT < 16) {
                    courseLayout.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.product));
                } else {
                    courseLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.product));
                }
            } else {
                if (Build.VERSION.SDK_INT < 16) {
                    courseLayout.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.product_text));
                } else {
                    courseLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.product_text));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: preferences and the database helper must exist before the views are read and
     * loadSubscriptions runs.
     */
    private void initViews() {
        try {
            prefsEditor = getSharedPreferences(EMPTY_TEXT, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY_TEXT, Context.MODE_PRIVATE);
            subscriptionRepository = new com.drabevan.sarda.database.DatabaseHelper(this);

            subscriptionList = findViewById(R.id.recyclerViewForCategories);
            courseLayout = findViewById(R.id.course_layout_r1);
            filterButton = findViewById(R.id.filter_btn);
            Date date = new Date();
            DateFormat df = new SimpleDateFormat(RawDataDecoder.decode(""), Locale.ENGLISH);
            String currentDateTime1 = df.format(date);
            String ageGroup = prefs.getString(StringDecoder.decode(""), null);
            String selectedGroup = prefs.getString(RawDataDecoder.decode(""), null);

            userId = prefs.getLong(StringDecoder.decode(""), 0);
            // Crashlytics takes a string user ID, so the long is converted; a missing ID reports
            // as "0".
            final String delim = String.valueOf(userId);
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(delim);

            assert (ageGroup != null);
            crashlytics.setCustomKey(RawDataDecoder.decode(""), ageGroup);
            assert (selectedGroup != null);
            crashlytics.setCustomKey(StringDecoder.decode(""), selectedGroup);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(RawDataDecoder.decode(""), currentDateTime1);

            // Runs only after the views are found and userId is read, since the query and the
            // background change need both.
            loadSubscriptions();

            Button homeButton = findViewById(R.id.home_btn1);
            homeButton.setOnClickListener(new SubscriptionToMainClickListener(this));

            Button OKButton = findViewById(R.id.back_btn1);
            OKButton.setOnClickListener(new SubscriptionBackToMainListener(this));

            filterButton.setOnClickListener(new SubscriptionClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled, so only the negative button's listener dismisses it.
     */
    public void showMessageDialog(String message) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(StringDecoder.decode(""))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(RawDataDecoder.decode(""), new SubscriptionMessageDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as loadSubscriptions, but it queries findArticles instead of queryRecords2 and
     * uses the userId field from the last load. A local helper shadows the field here.
     */
    public void reloadSubscriptions() {
        try {
            Date date = new Date();
            DateFormat df = new SimpleDateFormat(RawDataDecoder.decode(""), Locale.ENGLISH);
            String currentDateTime1 = df.format(date);
            String ageGroup = prefs.getString(StringDecoder.decode(""), null);
            com.drabevan.sarda.database.DatabaseHelper subscriptionRepository = new com.drabevan.sarda.database.DatabaseHelper(this);
            ArrayList<MediaRecord> subscriptions = subscriptionRepository.findArticles(userId, currentDateTime1, ageGroup);
            if (subscriptions.size() != 0) {
                HomeController adapter = new HomeController(this, subscriptions, this);
                subscriptionList.setAdapter(adapter);
                subscriptionList.setLayoutManager(new LinearLayoutManager(this));
                if (Build.VERSION.SDK_INT < 16) {
                    courseLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.product));
                } else {
                    courseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.product));
                }
            } else {
                if (Build.VERSION.SDK_INT < 16) {
                    courseLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.product_text));
                } else {
                    courseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.product_text));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The content view must be set before initViews, because findViewById returns null
            // without a layout.
            super.onCreate(savedInstanceState);
            // setting the layout to the page.
            setContentView(R.layout.my_subscription);
            initViews();    // Page Controls are initialized
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity. The intent then opens MainActivity, and CLEAR_TOP pops
        // anything above an existing MainActivity instance.
        super.onBackPressed();

        Intent dashboardIntent = new Intent(getApplicationContext(), MainActivity.class);
        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(dashboardIntent);
        finish();
    }

    /**
     * Returns true only when an active network exists and reports both connected and available;
     * otherwise it shows a long toast and returns false.
     */
    public boolean isNetworkAvailable() {
        // Using ConnectivityManager to check for Network Connection
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(StringDecoder.decode(""));
        // getActiveNetworkInfo returns null when there is no active network, which the first check
        // handles.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), RawDataDecoder.decode(""), Toast.LENGTH_LONG).show();
            return false;
        }
    }

}
