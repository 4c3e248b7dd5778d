/*
 * Binds a list of string maps to exam-report rows, one row per map, showing a test number and an
 * exam name. Each row also gets a click listener that carries the row's position. Each getView
 * call reads a saved language code from private shared preferences and applies it to the
 * activity's resources. It then wraps the adapter's context with that locale before filling the
 * row, writing the code back to preferences along the way. The locale helpers use
 * createConfigurationContext on API 24 and above and updateConfiguration below that. The network
 * check shows its warning from the localized resources that getView sets up.
 */
package com.drabevan.sarda.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.ZoomRio.keys.ZoomRioKeyHolder;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ExamReportAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<HashMap<String, String>> reports;
    public Context context;
    /**
     * Static, so each new adapter replaces the inflater that all instances share.
     */
    private static LayoutInflater inflater = null;
    String language;
    SharedPreferences preferences;
    public String languageCode;
    SharedPreferences.Editor editor;
    public Locale locale;
    Resources resources;
    public boolean connected = false;
    public String lastMessage;
    DatabaseHelper databaseHelper;
    TextView testNumberView, examNameView;
    public static final String EMPTY = "";

    public ExamReportAdapter(Activity activity, ArrayList<HashMap<String, String>> reports) {
        this.activity = activity;
        this.reports = reports;
        context = activity;
        inflater = (LayoutInflater) activity
                .getSystemService(ZoomRioKeyHolder.CategoryKeys.decryptText(EMPTY));
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the map at that position, so callers needing row
        // data must index reports.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        try {
            // The editor has to be assigned first because applyLocale and wrapWithLocale both
            // write through it.
            editor = activity.getSharedPreferences(EMPTY, Context.MODE_PRIVATE).edit();
            preferences = activity.getSharedPreferences(EMPTY, Context.MODE_PRIVATE);
            language = preferences.getString(DownloadState.decryptText(EMPTY), null);
            // When no language is stored, the empty code is applied here and then again just
            // below, so applyLocale runs twice on that path.
            if (language == null) {
                language = EMPTY;
                applyLocale(language);
            }
            applyLocale(language);
            // The result replaces context, so each bind wraps the previous wrapper, and resources
            // is then taken from the newest one.
            context = wrapWithLocale(context, language);
            resources = context.getResources();
            // A recycled convertView is reused as it is; only a null one causes a new row to be
            // inflated.
            if (convertView == null)
                vi = inflater.inflate(R.layout.exam_report_vrow, null);
             testNumberView = vi.findViewById(R.id.test_no);
             examNameView = vi.findViewById(R.id.exam_name);
             // A new DatabaseHelper is created on every bind and kept only in this field.
             databaseHelper = new DatabaseHelper(activity);
            Button pdfButton = vi.findViewById(R.id.view_paper);
            HashMap<String, String> listItem = new HashMap<String, String>();
            listItem = reports.get(position);
            testNumberView.setText(listItem.get(ZoomRioKeyHolder.CategoryKeys.decryptText(EMPTY)));
            examNameView.setText(listItem.get(DownloadState.decryptText(EMPTY)));
            // The listener is built with this adapter and the position captured at bind time.
            pdfButton.setOnClickListener(new ReportOpenClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vi;
    }
    public Context createLocaleContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        // Locale.setDefault changes the default locale for the whole process, not only for this
        // context.
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        // The configuration comes from the existing resources and is changed in place before the
        // new context is built from it.
        return context.createConfigurationContext(config);
    }

    public Context wrapWithLocale(Context context, String languageCode) {
        // Stores the code under the CategoryKeys key, while applyLocale stores it under the
        // DownloadState key that getView reads.
        editor.putString(ZoomRioKeyHolder.CategoryKeys.decryptText(EMPTY), languageCode);
        editor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Use createConfigurationContext for SDK 24 and above
            return createLocaleContext(context, languageCode);
        } else {
            // Use updateResourcesLocale for SDK 23 and below
            return updateResourcesLocale(context, languageCode);
        }
    }
    public Context updateResourcesLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // On this pre-API-24 path the locale is set through the older public field rather than
        // setLocale.
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }
    public boolean isNetworkAvailable() {
        // Returns true only when there is an active network that is both connected and available.
        // Otherwise it shows the warning, which needs resources to have been set by an earlier
        // getView call.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(ZoomRioKeyHolder.CategoryKeys.decryptText(EMPTY));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        } else {
            FancyToast.makeText(activity, resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
            return false;
        }
    }
    public void applyLocale(String languageCode) {
        try {
            Resources resources = activity.getResources();
            locale = new Locale(languageCode);
            // Writes the code back under the same preference key that getView reads it from.
            editor.putString(DownloadState.decryptText(EMPTY), languageCode);
            editor.apply();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            // Updates the activity's own Resources in place rather than building a new context.
            // Any exception is printed and ignored.
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
