/*
 * Binds a list of string maps to history rows showing names, a serial, view counts and three
 * durations. Each getView first loads a saved language code from private preferences. It applies
 * that code both to the activity's resources and to a wrapped context, whose resources supply the
 * localized hour, minute and second labels. An integer mode from preferences shows two row
 * sections only when it is 1 or 2. Durations stored as whole or fractional seconds are split into
 * hours, minutes and seconds by integer division. A missing, empty or zero value either hides its
 * section or shows another map entry instead.
 */
package com.drabevan.sarda.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.ApiClientSettings;
import com.drabevan.sarda.Models.SessionRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class HistoryAdapter extends BaseAdapter {
        ArrayList<HashMap<String, String>> data;
        Activity activity;
        public Context context;
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        String languageCode;
        Resources resources;
        public Locale locale;
        public static final String EMPTY = "";

        /**
         * Static, so each new adapter replaces the inflater that all instances share.
         */
        private static LayoutInflater inflater = null;

        public HistoryAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
            this.activity = activity;
            this.data = data;
            context=activity;
            inflater = (LayoutInflater) activity
                    .getSystemService(ApiClientSettings.decryptText(EMPTY));

        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem (int position) {
            // Returns the position itself rather than the map, so callers needing row data must
            // index data.
            return position;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }
        @Override
        public View getView (int position, View convertView, ViewGroup parent){
            // The editor has to be assigned first because applyLocale and wrapWithLocale both
            // write through it.
            editor = activity.getSharedPreferences(EMPTY, Context.MODE_PRIVATE).edit();
            preferences = activity.getSharedPreferences(EMPTY, Context.MODE_PRIVATE);
            languageCode = preferences.getString(SessionRecord.decryptText(EMPTY), null);
            // When no code is stored, the empty code is applied here and again just below, so
            // applyLocale runs twice.
            if (languageCode == null) {
                languageCode = EMPTY;
                applyLocale(languageCode);
            }
            applyLocale(languageCode);
            // The result replaces context, so each bind wraps the previous wrapper; resources,
            // used for the unit labels below, comes from the newest one.
            context = wrapWithLocale(context, languageCode);
            resources = context.getResources();

            View vi = convertView;
            // A recycled convertView is reused; only a null one is inflated, and every view lookup
            // below assumes this row layout.
            if (convertView == null)
                vi = inflater.inflate(R.layout.activites_list_history_row, null);
            TextView productName = vi.findViewById(R.id.Product_name);
            TextView videoName = vi.findViewById(R.id.Video_name);
            TextView serial = vi.findViewById(R.id.Serial_key);
            LinearLayout showLT5=vi.findViewById(R.id.lt5);
            LinearLayout showLT4=vi.findViewById(R.id.lt4);
            LinearLayout showLT6=vi.findViewById(R.id.lt6);
            TextView actaulViews = vi.findViewById(R.id.Actaul_Views);
            TextView ConsumedViews = vi.findViewById(R.id.Consumed_views);
            TextView Actualwatchduration = vi.findViewById(R.id.watch_duration_actaul);
            TextView Consumedwatchduration = vi.findViewById(R.id.watch_duration_consumed);
            TextView TotalAllowedDuration=vi.findViewById(R.id.TotalAllowedDuration_);
            // Defaults to 0 when the key is missing, which hides both sections, as does any value
            // other than 1 or 2.
            int mode=preferences.getInt(ApiClientSettings.decryptText(EMPTY),0);
            if(mode==1 || mode==2)
            {
                showLT5.setVisibility(View.VISIBLE);
                showLT4.setVisibility(View.VISIBLE);
            }
            else
            {
                showLT5.setVisibility(View.GONE);
                showLT4.setVisibility(View.GONE);
            }
            HashMap<String, String> listItem = new HashMap<String, String>();
             // listItem ends up referring to the map held in data at this position, not a copy of
             // it.
             listItem = data.get(position);
             String viewDurationStr = listItem.get(SessionRecord.decryptText(EMPTY));
            if (viewDurationStr != null && !viewDurationStr.isEmpty()) {
                // parseLong accepts only whole numbers, so text such as "12.5" throws
                // NumberFormatException, and getView has no catch for it.
                long viewDurationUint = Long.parseLong(viewDurationStr);
                if (viewDurationUint == 0) {
                    showLT6.setVisibility(View.GONE);
                } else {
                    showLT6.setVisibility(View.VISIBLE);
                    // Worked example: 3725 seconds gives 1 hour with 125 left, then 2 minutes with
                    // 5 seconds left.
                    int totalSeconds = (int) viewDurationUint;
                    int hours = totalSeconds / 3600;
                    totalSeconds %= 3600;
                    int minutes = totalSeconds / 60;
                    totalSeconds %= 60;
                    int seconds = totalSeconds;
                    // Leading zero units are dropped but trailing ones are kept: 3725 prints
                    // hours, minutes and seconds, 125 prints minutes and seconds, and 45 prints
                    // seconds only. 3600 still prints 1, 0 and 0.
                    if (hours != 0) {
                        TotalAllowedDuration.setText(
                                hours +ApiClientSettings.decryptText(EMPTY)+ resources.getString(R.string.NewRioActivity_Hr) + SessionRecord.decryptText(EMPTY) +
                                        minutes +ApiClientSettings.decryptText(EMPTY)+ resources.getString(R.string.NewRioActivity_Min)  + SessionRecord.decryptText(EMPTY) +
                                        seconds + ApiClientSettings.decryptText(EMPTY)+ resources.getString(R.string.NewRioActivity_Sec));
                    } else if (minutes != 0) {
                        TotalAllowedDuration.setText(minutes +SessionRecord.decryptText(EMPTY)+ resources.getString(R.string.NewRioActivity_Min) + ApiClientSettings.decryptText(EMPTY) + seconds+SessionRecord.decryptText(EMPTY)  + resources.getString(R.string.NewRioActivity_Sec));
                    } else {
                        TotalAllowedDuration.setText(seconds + ApiClientSettings.decryptText(EMPTY) + resources.getString(R.string.NewRioActivity_Sec));
                    }
                }
            } else {
                showLT6.setVisibility(View.GONE);
            }
            productName.setText(listItem.get(SessionRecord.decryptText(EMPTY)));
            videoName.setText(listItem.get(ApiClientSettings.decryptText(EMPTY)));
            serial.setText(listItem.get(SessionRecord.decryptText(EMPTY)));
            actaulViews.setText(listItem.get(ApiClientSettings.decryptText(EMPTY)));
            ConsumedViews.setText(listItem.get(SessionRecord.decryptText(EMPTY)));
            String watchDurationStr = listItem.get(ApiClientSettings.decryptText(EMPTY));
            if (watchDurationStr != null && !watchDurationStr.isEmpty()) {
                long watchDurationUint = Long.parseLong(watchDurationStr);

                // A zero duration shows the text of another map entry instead of a formatted zero.
                if (watchDurationUint == 0) {
                    Actualwatchduration.setText(listItem.get(SessionRecord.decryptText(EMPTY)));
                } else {
                    // Unlike the total-allowed row, all three parts are always printed, so 90
                    // seconds shows 0 hours, 1 minute and 30 seconds.
                    int totalSeconds = (int) watchDurationUint;
                    int hours = totalSeconds / 3600;
                    totalSeconds %= 3600;
                    int minutes = totalSeconds / 60;
                    totalSeconds %= 60;
                    int seconds = totalSeconds;

                    Actualwatchduration.setText(
                            hours + ApiClientSettings.decryptText(EMPTY)  + resources.getString(R.string.NewRioActivity_Hr) + SessionRecord.decryptText(EMPTY)+
                                    minutes +ApiClientSettings.decryptText(EMPTY) + resources.getString(R.string.NewRioActivity_Min) + SessionRecord.decryptText(EMPTY) +
                                    seconds +ApiClientSettings.decryptText(EMPTY)+ resources.getString(R.string.NewRioActivity_Sec));
                }
            } else {
                Actualwatchduration.setText(listItem.get(SessionRecord.decryptText(EMPTY)));
            }
            String consumedWatchDurationStr = listItem.get(ApiClientSettings.decryptText(EMPTY));

            if (consumedWatchDurationStr != null && !consumedWatchDurationStr.isEmpty()) {
                // parseDouble accepts fractional seconds, unlike the two parseLong calls above.
                double consumedWatchDurationUint = Double.parseDouble(consumedWatchDurationStr);
                // Only exactly 0.0 takes the fallback; 0.4 passes this check, rounds to 0 and
                // prints zero for all three parts.
                if (consumedWatchDurationUint != 0) {
                    // Math.round rounds halves up, so 59.5 becomes 60, which splits into 0 hours,
                    // 1 minute and 0 seconds.
                    int totalSeconds = (int) Math.round(consumedWatchDurationUint); // Round to nearest integer

                    int hours = totalSeconds / 3600;
                    totalSeconds %= 3600;
                    int minutes = totalSeconds / 60;
                    totalSeconds %= 60;
                    int seconds = totalSeconds;

                    Consumedwatchduration.setText(
                            hours +ApiClientSettings.decryptText(EMPTY) + resources.getString(R.string.NewRioActivity_Hr) + SessionRecord.decryptText(EMPTY) +
                                    minutes +ApiClientSettings.decryptText(EMPTY) + resources.getString(R.string.NewRioActivity_Min) + SessionRecord.decryptText(EMPTY) +
                                    seconds+ApiClientSettings.decryptText(EMPTY) + resources.getString(R.string.NewRioActivity_Sec));
                } else {
                    Consumedwatchduration.setText(listItem.get(SessionRecord.decryptText(EMPTY)));
                }
            } else {
                Consumedwatchduration.setText(listItem.get(SessionRecord.decryptText(EMPTY)));
            }


            return vi;
        }
    /**
     * Takes milliseconds rather than seconds. For example, 3,723,000 ms gives 1 hour, 2 minutes
     * and 3 seconds, and each part is passed through the same format string.
     */
    public String formatDuration(long milliseconds) {
        StringBuffer sb = new StringBuffer();
        // 1000 * 60 * 60 is int arithmetic and equals 3,600,000, which fits in an int; the long
        // dividend keeps the division in long.
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) ((milliseconds % (1000 * 60 * 60)) / (1000 * 60));
        // The two modulo steps leave the milliseconds within the current minute. For 3,723,000
        // that leaves 3,000, which is 3 seconds.
        int seconds = (int) (((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        sb.append(String.format(ApiClientSettings.decryptText(EMPTY), hours))
                .append(SessionRecord.decryptText(EMPTY)).append(String.format(ApiClientSettings.decryptText(EMPTY), minutes))
                .append(SessionRecord.decryptText(EMPTY)).append(String.format(ApiClientSettings.decryptText(EMPTY), seconds))
                .append(SessionRecord.decryptText(EMPTY));

        return sb.toString();
    }
    /**
     * Writes the code under the ApiClientSettings key, while getView reads it from the
     * SessionRecord key that wrapWithLocale writes.
     */
    public void applyLocale(String languageCode) {
        try {
            Resources resources = activity.getResources();
            locale = new Locale(languageCode);
            editor.putString(ApiClientSettings.decryptText(EMPTY), languageCode);
            editor.apply();

            Configuration config = resources.getConfiguration();
            config.setLocale(locale);

            // Updates the activity's own Resources in place; any exception is printed and ignored.
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public Context wrapWithLocale(Context context, String languageCode) {
        editor.putString(SessionRecord.decryptText(EMPTY), languageCode);
        editor.apply();
        // Chooses the locale path by API level: 24 and above get a new configuration context, and
        // older versions update the existing resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Use createConfigurationContext for SDK 24 and above
            return createLocaleContext(context, languageCode);
        } else {
            // Use updateResourcesLocale for SDK 23 and below
            return updateResourcesLocale(context, languageCode);
        }
    }
    public Context createLocaleContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        // Locale.setDefault changes the default locale for the whole process, not only for the
        // returned context.
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return context.createConfigurationContext(config);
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
}
