/*
 * Decides what happens when the user starts a test from the content dialog. It looks up purchase
 * records for ids kept in preferences and refuses the start when the current time falls outside
 * the purchase window. It then copies the first record's validity settings into preferences. Next,
 * DatabaseHelper queries pick one path: list exam sections, resume or download questions, or open
 * the test screen. The content dialog is dismissed at the end unless an early return or an
 * exception stops the flow first.
 */
package com.drabevan.sarda.ModuleDownload;

import com.drabevan.sarda.Activities.renderTest;
import com.drabevan.sarda.Activities.particularTestActivity;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.RioLiveSettings;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class StartTestClickListener2 implements View.OnClickListener {
    final ContentAdapter owner;
    final DatabaseHelper attemptManager;


    @Override
    public void onClick(View v) {
        try {
            long productId = owner.prefs.getLong(ProductItem.textFor(""), 0);
            long segmentId = owner.prefs.getLong(RioLiveSettings.settingKey(""), 0);
            long tagId = owner.prefs.getLong(ProductItem.textFor(""), 0);
            String segKey = owner.prefs.getString(RioLiveSettings.settingKey(""), null);
            long purId = owner.prefs.getLong(ProductItem.textFor(""), 0);
            // Each lookup id comes from preferences, defaulting to 0, or null for the string key,
            // when absent.
            MediaRecord[] purchases = attemptManager.findMediaRecords(productId, segKey, segmentId, purId);
            String startDateTime = null, endDateTime = null;
            // Only the last record's start and end survive the loop, since each pass overwrites
            // them.
            for (int counter = 0; counter < purchases.length; counter++) {
                startDateTime = purchases[counter].getStartDateTime();
                endDateTime = purchases[counter].getEndDateTime();

            }
            // A missing or empty start skips the window check and lets the flow continue.
            if (startDateTime != null && !startDateTime.isEmpty()) {
                // Both ends get the same text replacement and the end gets a suffix before parsing
                // with the pattern below.
                startDateTime = startDateTime.replace(RioLiveSettings.settingKey(""), ProductItem.textFor(""));

                endDateTime = endDateTime.replace(RioLiveSettings.settingKey(""), ProductItem.textFor(""));
                endDateTime = endDateTime + RioLiveSettings.settingKey("");

                Date date = new Date();
                final SimpleDateFormat sdf = new SimpleDateFormat(ProductItem.textFor(""), Locale.ENGLISH);
                // The current time is formatted and reparsed with the same pattern, so it keeps
                // only the precision that pattern holds.
                String currentDateTime = sdf.format(date);
                Date start = sdf.parse(startDateTime);
                Date end = sdf.parse(endDateTime);
                Date current = sdf.parse(currentDateTime);
                assert current != null;
                // The window is exclusive. With start 10:00 and end 18:00, a current time of
                // exactly 10:00 or 18:00 shows the expiry message; only times strictly between
                // pass. Returning here leaves the dialog open.
                if (!current.after(start) || !current.before(end)) {
                    owner.showMessage(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                    return;
                }
            }

            long rioSecionStatusId = owner.prefs.getLong(RioLiveSettings.settingKey(""), 0);
            long rioAttemptId = owner.prefs.getLong(ProductItem.textFor(""), 0);
            // Validity settings are taken from the first record and saved together with a single
            // apply.
            int productValidityFlag = purchases[0].getValidityFlag();
            int productMaxAllowedAttempts = purchases[0].getMaxAllowedAttempts();
            int baseValidityDays = purchases[0].getBaseValidityDays();
            String productValidityToken = purchases[0].getValidityToken();
            String productValidityType = purchases[0].getValidityType();
            owner.prefsEditor.putString(RioLiveSettings.settingKey(""), productValidityToken);
            owner.prefsEditor.putString(ProductItem.textFor(""), productValidityType);
            owner.prefsEditor.putInt(RioLiveSettings.settingKey(""), productMaxAllowedAttempts);
            owner.prefsEditor.putInt(ProductItem.textFor(""), baseValidityDays);
            owner.prefsEditor.putInt(RioLiveSettings.settingKey(""), productValidityFlag);
            owner.prefsEditor.apply();
            // Both branches load the sections first and, if any exist, save cachedMimeType and
            // show them. Only the zero branch falls back to attempt handling when there are none.
            int sectionExists = attemptManager.queryIntValue(rioSecionStatusId, rioAttemptId);
            if (sectionExists != 0) {
                owner.examSections = attemptManager.findSections(rioSecionStatusId, rioAttemptId);
                if (!(owner.examSections.length == 0)) {
                    owner.prefsEditor.putString(ProductItem.textFor(""), owner.cachedMimeType);
                    owner.prefsEditor.apply();
                    owner.showExamSections();
                }
            } else {
                owner.examSections = attemptManager.findSections(rioSecionStatusId, rioAttemptId);
                if (!(owner.examSections.length == 0)) {
                    owner.prefsEditor.putString(RioLiveSettings.settingKey(""), owner.cachedMimeType);
                    owner.prefsEditor.apply();
                    owner.showExamSections();
                } else {

                    // With no sections, the attempt count decides the next step. Zero attempts
                    // ends with a warning toast and no dismiss.
                    int attemptCount = attemptManager.countAttempts(rioSecionStatusId, rioAttemptId);
                    if (attemptCount == 0) {
                        FancyToast.makeText(owner.activity, owner.resources.getString(R.string.Content_Adapter_Attempts), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
                        return;
                    }
                    // The status for attempt number attemptCount selects the path: 0 resumes or
                    // fetches questions, 1 opens the test screen, and any other value starts
                    // nothing but still dismisses the dialog.
                    int status = attemptManager.queryColumnInt(rioSecionStatusId, rioAttemptId, attemptCount);
                    if (status == 0) {
                        // A non-zero value saves a flag of 1 and opens renderTest. A zero value
                        // calls downloadQuestions when the network is available and does nothing
                        // otherwise.
                        long questionId = attemptManager.scalarLong(rioSecionStatusId, rioAttemptId);
                        if (questionId != 0) {
                            owner.prefsEditor.putInt(ProductItem.textFor(""), 1);
                            owner.prefsEditor.apply();

                            Intent i = new Intent(owner.activity, renderTest.class);
                            owner.activity.startActivity(i);

                        } else if (owner.isNetworkAvailable()) {

                            owner.downloadQuestions();
                        }
                    }
                    if (status == 1) {
                        // The attempt count is stored alongside the flag before
                        // particularTestActivity starts.
                        owner.prefsEditor.putInt(RioLiveSettings.settingKey(""), attemptCount);
                        owner.prefsEditor.apply();
                        owner.prefsEditor.putInt(ProductItem.textFor(""), 1);
                        owner.prefsEditor.apply();

                        Intent i = new Intent(owner.activity, particularTestActivity.class);

                        owner.activity.startActivity(i);
                    }
                }
            }
            // Reached on every branch that did not return early, including when no activity was
            // started.
            owner.contentDialog.dismiss();

        } catch (Exception e) {
            // Any exception, such as a ParseException from a date that does not fit the pattern,
            // is printed and leaves the dialog open.
            e.printStackTrace();
        }
    }

    StartTestClickListener2(ContentAdapter owner, DatabaseHelper attemptManager) {
        this.owner = owner;
        this.attemptManager = attemptManager;
    }
}
