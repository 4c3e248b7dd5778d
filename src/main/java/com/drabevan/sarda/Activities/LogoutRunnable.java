/*
 * Logs out from MainActivity as a Runnable. It closes progressDialog2 and saves the current date
 * with the user id through repository.updateAlbum. It then wipes the shared preferences through
 * the editor and opens SignInActivityNopCommercePassword with FLAG_ACTIVITY_CLEAR_TOP before
 * finishing MainActivity.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;

import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.Models.RatingDao;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Logs the user out and returns to the sign-in screen.
 */
class LogoutRunnable implements Runnable {
    final MainActivity mainActivity;

    @Override
    public void run() {
        // Must run on the UI thread, since it touches a dialog and starts an activity.
        if (mainActivity.progressDialog2.isShowing()) {
            mainActivity.progressDialog2.dismiss();
        }
        // Locale.ENGLISH keeps the formatted digits and month names independent of the device
        // language.
        SimpleDateFormat dateFormat = new SimpleDateFormat(ChangeRecord.decode(""), Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        String currentDate = dateFormat.format(calendar.getTime());
        PreferenceKeys preferenceKeys = new PreferenceKeys();
        preferenceKeys.setDate(currentDate);
        preferenceKeys.setUserId(mainActivity.userId);
        mainActivity.repository.updateAlbum(preferenceKeys);
        // The editor applies clear() before the other edits regardless of call order, and
        // putString with null acts as a remove, so after apply the preferences end up empty.
        mainActivity.prefsEditor.clear();
        mainActivity.prefsEditor.remove(RatingDao.decode(""));
        mainActivity.prefsEditor.remove(ChangeRecord.decode(""));
        mainActivity.prefsEditor.remove(RatingDao.decode(""));
        mainActivity.prefsEditor.remove(ChangeRecord.decode(""));
        mainActivity.prefsEditor.remove(RatingDao.decode(""));
        mainActivity.prefsEditor.putString(ChangeRecord.decode(""), null);
        // apply updates the in-memory values at once but writes to disk asynchronously, so the
        // sign-in screen may start before the write finishes.
        mainActivity.prefsEditor.apply();
        Intent intent = new Intent(mainActivity, SignInActivityNopCommercePassword.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
        mainActivity.finish();

    }

    LogoutRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
