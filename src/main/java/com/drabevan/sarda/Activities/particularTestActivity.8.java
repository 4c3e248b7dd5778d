package com.drabevan.sarda.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import com.drabevan.sarda.database.DatabaseHelper;

public class particularTestActivity extends AppCompatActivity  {
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    DatabaseHelper database;
    ProgressDialog progressDialog;
    FirebaseCrashlytics crashlytics;

    // Reads the saved values, gets a result code for them and updates the stored state accordingly.
    public void handleSubmitResult(){

        try{

            long qno = prefs.getLong(StatsModel.decodeStatsKey(""), 0);
            long math = prefs.getLong(RawDataKeys.decodeKey(""), 0);
            long physics = prefs.getLong(StatsModel.decodeStatsKey(""), 0);
            long optionSelected = prefs.getLong(RawDataKeys.decodeKey(""), 0);
            int ff = database.getColumnValue(physics, optionSelected, qno, math);

            if (ff == 0)
            {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                long correct = prefs
                        .getLong(StatsModel.decodeStatsKey(""), 0);
                int wrong = prefs.getInt(RawDataKeys.decodeKey(""), 0);

                prefsEditor.putInt(StatsModel.decodeStatsKey(""), wrong);
                prefsEditor.putLong(RawDataKeys.decodeKey(""),
                        correct);
                prefsEditor.putLong(StatsModel.decodeStatsKey(""), optionSelected);

                prefsEditor.remove(RawDataKeys.decodeKey(""));
                prefsEditor.remove(StatsModel.decodeStatsKey(""));
                prefsEditor.remove(RawDataKeys.decodeKey(""));
                prefsEditor.putBoolean(StatsModel.decodeStatsKey(""), false);

                prefsEditor.apply();
                Intent k = new Intent();
                k.setClass(getApplicationContext(),
                        MCQExamDetailReport.class);
                startActivity(k);
                finish();
            }

            if (ff == 1)
            {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                long correct = prefs.getLong(RawDataKeys.decodeKey(""), 0);
                int wrong = prefs.getInt(StatsModel.decodeStatsKey(""), 0);

                prefsEditor.putInt(RawDataKeys.decodeKey(""), wrong);
                prefsEditor.putLong(StatsModel.decodeStatsKey(""),
                        correct);
                prefsEditor.putLong(RawDataKeys.decodeKey(""),
                        optionSelected);

                prefsEditor.remove(StatsModel.decodeStatsKey(""));
                prefsEditor.remove(RawDataKeys.decodeKey(""));
                prefsEditor.remove(StatsModel.decodeStatsKey(""));
                prefsEditor.putBoolean(RawDataKeys.decodeKey(""), false);

                prefsEditor.apply();
                Intent k = new Intent();
                k.setClass(getApplicationContext(),
                        MCQExamDetailReport.class);
                startActivity(k);
                finish();
            }

            if (ff == 2){
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                prefsEditor.remove(StatsModel.decodeStatsKey(""));
                prefsEditor.remove(RawDataKeys.decodeKey(""));
                prefsEditor.remove(StatsModel.decodeStatsKey(""));
                prefsEditor.putBoolean(RawDataKeys.decodeKey(""), false);

                prefsEditor.apply();
                finish();
            }
        }

        catch (Exception e){
           e.printStackTrace();

        }

    }

}
