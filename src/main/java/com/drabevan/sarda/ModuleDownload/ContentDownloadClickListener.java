/*
 * Handles a tap on one row of the content list by running a chain of checks and then either
 * opening a viewer for a finished download or calling adapter.cancelDownload for the row. The
 * checks run in this order: device settings, the stored license state, the display list (only when
 * that state is 0), the registered device id, free storage, and then per-type rules for the item
 * (record dates, license type, the item's own date window and, for non-media types, view counts).
 * Everything is read from or written to the ContentAdapter given to the constructor: its activity,
 * resources, SharedPreferences and editor, its contentItems list and its licenseType field. The
 * Intents that start the viewers carry no extras, so the item data this click produces is left in
 * the adapter's preferences. One catch around the whole method prints any exception and ends the
 * click with no message.
 */
package com.drabevan.sarda.ModuleDownload;

import com.drabevan.sarda.Activities.NewRioActivity;
import com.drabevan.sarda.Activities.NewRioActivity_Audio;

import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Activities.DisplayHTMLContent;
import com.drabevan.sarda.Activities.DisplayImage;
import com.drabevan.sarda.Activities.DisplayPDF;
import com.drabevan.sarda.Activities.DisplayTextDocuments;
import com.drabevan.sarda.Activities.RootUtil;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Network.AppConstants;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;

/**
 * Listener for one list row. It keeps the adapter whose shared state it reads and writes, the row
 * index, and the holder/entry pair it passes to adapter.cancelDownload. All work happens in
 * onClick, and the package-private constructor at the end is the only way to build it.
 */
class ContentDownloadClickListener implements View.OnClickListener
    {
        /**
         * Source of everything onClick touches: activity, resources, prefs, prefsEditor,
         * contentItems, licenseType, and the dialog, network and download helpers.
         */
        final ContentAdapter adapter;
        /**
         * Index into adapter.contentItems, read again on every click. It is fixed when the
         * listener is built, so if the list changes the listener reads whatever item now sits at
         * this index.
         */
        final int position;
        /**
         * A DownloadItemViewHolder, used only as the first argument to adapter.cancelDownload.
         */
        final DownloadItemViewHolder activity;
        /**
         * Passed with the holder to adapter.cancelDownload. onClick reads nothing from it
         * directly.
         */
        final DownloadEntry entry;

        /**
         * Runs the full gate-and-open sequence on the thread that delivers the click, including
         * the database queries and file checks. Each failed check shows a dialog, toast or message
         * and returns. When all checks pass, the result is a startActivity call or a
         * cancelDownload call. In a few paths nothing visible happens at all.
         */
        @Override
        public void onClick(View v)
        {
            // A single try covers the whole method. A parse failure, a NumberFormatException, a
            // null dereference, a cast failure or a database error anywhere below ends the click
            // after printStackTrace. This can happen after some preference batches have already
            // been applied.
            try {
                // Global setting read with a key from AppConstants.decryptString. The getInt
                // overload without a default throws SettingNotFoundException when the setting is
                // absent, and the outer catch swallows it, so a missing setting also stops the
                // click.
                if (Settings.Global.getInt(adapter.activity.getContentResolver(), AppConstants.decryptString("")) == 0)
                {
                    // A value of 0 shows the adapter's auto date/time dialog and ends the click.
                    // Every date window below is checked against the device clock through new
                    // Date().
                    adapter.showAutoDateTimeDialog(adapter.resources.getString(R.string.MainActivity_Auto_time));
                    return;
                }
                // Secure setting read with a default of 0, so an absent setting passes this gate.
                // Only the exact value 1 blocks.
                if (Settings.Secure.getInt(adapter.activity.getContentResolver(), RootUtil.decryptString(""), 0) == 1)
                {
                    // Shows the developer-option dialog and returns before any database access.
                    adapter.showDeveloperOptionDialog(adapter.resources.getString(R.string.MainActivity_Developer_Option));
                    return;
                }
                // A new helper is created on each click. The license, device, media-record,
                // file-size and view-count lookups below all go through it.
                DatabaseHelper db = new DatabaseHelper(adapter.activity);

                // Three ids that key the license and device queries. Each defaults to 0 when its
                // preference is missing, and a 0 is passed to the queries unchanged.
                long customerId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                long planId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                long siteId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);

                // The license status selects one of two flows that run the same item logic. A
                // value of 0 adds the display check below. Any other value, including negative
                // ones, jumps to the else branch, which starts at the device-id check.
                int licenseState = db.getLicenseStatus(customerId, planId, siteId);
                if (licenseState == 0)
                {
                    // The service is looked up by a name from RootUtil.decryptString and cast to
                    // DisplayManager. A cast failure would end in the outer catch.
                    final DisplayManager displayManager = (DisplayManager) adapter.activity.getApplicationContext().getSystemService(RootUtil.decryptString(""));
                    // getDisplays() with no category lists every display the manager reports, so
                    // an attached presentation display raises the count above one.
                    final Display[] displays = displayManager.getDisplays();
                    /* refuse to play while the screen is cast or mirrored */
                    if (displays.length != 0) {
                        // More than one display refuses the click with the cast dialog. When no
                        // displays are reported, neither inner block runs and the click ends
                        // without any message.
                        if (displays.length > 1) {
                            adapter.showScreenCastDialog();
                            return;
                        }
                        // Exactly one display is required to go on. Every step after this point,
                        // up to the end of the license-state-0 path, sits inside this block.
                        if (displays.length == 1) {
                            Display display = displays[0];
                            // The single display must have id 0, which is Display.DEFAULT_DISPLAY,
                            // and its toString() must contain a marker from AppConstants. Failing
                            // either test shows the cast dialog and returns.
                            if (display.getDisplayId() != 0 || !display.toString().contains(AppConstants.decryptString(""))) {
                                adapter.showScreenCastDialog();
                                return;
                            }
                            // Device id. The stored preference is used unless it is null or fully
                            // matches the AppConstants pattern, in which case Settings.Secure is
                            // read instead.
                            String deviceIMEI2 = adapter.prefs.getString(RootUtil.decryptString(""), null);
                            // String.matches needs the whole string to match the pattern, so a
                            // stored value that only contains the pattern somewhere still counts
                            // as usable.
                            if (deviceIMEI2 == null || deviceIMEI2.matches(AppConstants.decryptString(""))) {
                                // Fallback value from Settings.Secure with a key from RootUtil. A
                                // null result here makes the matches call below throw, and the
                                // outer catch ends the click.
                                deviceIMEI2 = Settings.Secure.getString(adapter.activity.getApplicationContext().getContentResolver(), RootUtil.decryptString(""));
                            }
                            // Device id registered for this customer, plan and site in the local
                            // database. It is null when nothing is registered.
                            String id2 = db.queryStringColumn(customerId, planId, siteId);

                            // id2 is applied as a regular expression that must cover all of
                            // deviceIMEI2. For an id without regex metacharacters this is plain
                            // equality: "abc123" matches only "abc123". An id2 of "" matches only
                            // an empty device id.
                            if (id2 == null || !deviceIMEI2.matches(id2)) {
                                /* Device has changed */
                                if (id2 != null && !id2.isEmpty()) {
                                    // Label of the registered device for the same customer, plan
                                    // and site, used only inside the message.
                                    String m2 = db.queryDeviceLabel(customerId, planId, siteId);
                                    // insert(0, ...) on an empty builder acts like append, so the
                                    // message is the de-register text, then the label, then the
                                    // register text. A null label is appended as the four
                                    // characters "null".
                                    String reg = new StringBuilder().insert(0, adapter.resources.getString(R.string.Content_Adapter_DeRegister)).append(m2).append(adapter.resources.getString(R.string.Content_Adapter_Register)).toString();
                                    adapter.showMessage(reg);
                                    return;
                                }
                                // Reached when id2 is null or empty: nothing is registered, so the
                                // detail-page message is shown instead.
                                String reg = adapter.resources.getString(R.string.Content_Adapter_Detail_Page);
                                adapter.showMessage(reg);
                                return;
                            }

                            // Item fields are copied out of contentItems at this position. Each
                            // get(position) repeats the lookup, and an index past the end throws
                            // IndexOutOfBoundsException into the outer catch.
                            long dmId1 = adapter.contentItems.get(position).getId();
                            // URL of the item. The type branches require it to be non-empty and to
                            // contain at least one of two markers.
                            String murl = adapter.contentItems.get(position).getUrl();
                            String mname = adapter.contentItems.get(position).getName();
                            // Declared file size, used for the free-space check. A value of 0
                            // turns that check off.
                            long dmsize = adapter.contentItems.get(position).getFileSize();
                            // Title and subtitle are kept as startDate and endDate and stored in
                            // the third preference batch. No date logic reads them here.
                            String startDate = adapter.contentItems.get(position).getTitle();
                            String endDate = adapter.contentItems.get(position).getSubtitle();
                            String imgUrl = adapter.contentItems.get(position).getThumbnailUrl();
                            // fileFlag comes from getToken(). When it is non-empty it is parsed as
                            // the start of the item's own validity window.
                            String fileFlag = adapter.contentItems.get(position).getToken();
                            // End of that per-item window. It is needed whenever fileFlag is set,
                            // because a null value throws at the replace call.
                            String validDate = adapter.contentItems.get(position).getExpiry();
                            // Item code, stored in the second preference batch.
                            String ekey = adapter.contentItems.get(position).getCode();
                            // The expiry string is used three ways: stored as a string, parsed
                            // with Long.parseLong, and embedded in the local file name. A
                            // non-empty value that is not a decimal long throws at the parse.
                            String expiryDate = adapter.contentItems.get(position).getExpiresDate();
                            // First preference batch, written before any item check. apply()
                            // updates the in-memory preferences at once and writes to disk later,
                            // so reads further down see these values.
                            adapter.prefsEditor.putLong(AppConstants.decryptString(""), dmId1);
                            adapter.prefsEditor.putString(RootUtil.decryptString(""), expiryDate);
                            adapter.prefsEditor.apply();
                            adapter.contentItems.get(position).getDescription();
                            adapter.contentItems.get(position).getCategory();
                            adapter.contentItems.get(position).getAuthor();
                            adapter.contentItems.get(position).getLanguage();
                            // Content type picks the branch below: 1 video, 2 audio, 3 image, 4
                            // PDF, 5 HTML, 6 text document. Type 0 is rejected with a toast. Any
                            // other value matches no branch, and the click ends after the
                            // preference writes with no message.
                            int dmType = adapter.contentItems.get(position).getContentType();
                            adapter.contentItems.get(position).getCreatedAt();
                            adapter.contentItems.get(position).getUpdatedAt();
                            // Screenshot, seek, orientation, player and quality values are only
                            // copied into preferences here. No branch below tests them.
                            int screenshotFlag = adapter.contentItems.get(position).getScreenshotFlag();
                            int seekFlag = adapter.contentItems.get(position).getSeekFlag();
                            adapter.contentItems.get(position).getPlaybackMode();
                            int orientation = adapter.contentItems.get(position).getOrientation();
                            int playerType = adapter.contentItems.get(position).getPlayerType();
                            int quality = adapter.contentItems.get(position).getQuality();
                            int version = adapter.contentItems.get(position).getVersion();
                            int status = adapter.contentItems.get(position).getStatus();
                            long moduleRef = adapter.contentItems.get(position).getModuleRef();
                            // Download status. A complete file opens in a viewer only when this
                            // equals 2. Any other status ends the click silently even when the
                            // file is whole.
                            int downloadState = adapter.contentItems.get(position).getDownloadStatus();
                            // Second batch: module reference, status, version and the item code,
                            // applied together.
                            adapter.prefsEditor.putLong(AppConstants.decryptString(""), moduleRef);
                            adapter.prefsEditor.putInt(RootUtil.decryptString(""), status);
                            adapter.prefsEditor.putInt(AppConstants.decryptString(""), version);
                            adapter.prefsEditor.putString(RootUtil.decryptString(""), ekey);
                            adapter.prefsEditor.apply();

                            /* the content must fit into the free space of the download folder */
                            File downloadDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            // StatFs on the app's external Downloads folder. getExternalFilesDir
                            // returns null when shared storage is unavailable, and getPath() then
                            // throws into the outer catch.
                            StatFs fs = new StatFs(downloadDir.getPath());
                            // Free bytes are block size times available blocks. For example,
                            // 4096-byte blocks × 250,000 free blocks gives 1,024,000,000 bytes.
                            long freeSpace = fs.getBlockSizeLong() * fs.getAvailableBlocksLong();
                            // With 1,024,000,000 bytes free, an item of 1,500,000,000 bytes is
                            // refused. An item of exactly 1,024,000,000 bytes is refused too,
                            // because the test is >=. A size of 0 skips the test.
                            if (dmsize != 0L && dmsize >= freeSpace) {
                                // FancyToast with duration 1 and the WARNING style. The click
                                // stops here, after the first two batches were already applied.
                                FancyToast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                return;
                            }
                            // orgId keys the expected-size lookup below and the view-limit queries
                            // in the image, PDF, HTML and text branches.
                            long orgId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                            long fileLength;
                            try {
                                // Expected byte length of a complete download. If the query
                                // throws, 0 is used. Since a complete file must match a non-zero
                                // length, a 0 makes every existing file count as incomplete, so
                                // the file is deleted and downloaded again.
                                fileLength = db.getExpectedFileSize(dmId1, orgId);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                fileLength = 0L;
                            }
                            // Type 0 is rejected with the e-content toast before the third
                            // preference batch is written.
                            if (dmType == 0) {
                                FancyToast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Econtent), 1, FancyToast.DEFAULT, true).show();
                                return;
                            }
                            // When the name contains the RootUtil marker, replaceAll rewrites it.
                            // Its first argument is a regular expression, not a literal. Names
                            // without the marker, empty names and null are passed on unchanged.
                            String mediaName = mname != null && !mname.isEmpty() && mname.contains(RootUtil.decryptString(""))
                                    ? mname.replaceAll(AppConstants.decryptString(""), RootUtil.decryptString("")) : mname;
                            // Third batch: player options, title and subtitle, thumbnail URL,
                            // flags, item id, URL and cleaned name, all applied before the type
                            // branch runs.
                            adapter.prefsEditor.putInt(AppConstants.decryptString(""), playerType);
                            adapter.prefsEditor.putInt(RootUtil.decryptString(""), quality);
                            adapter.prefsEditor.putString(AppConstants.decryptString(""), endDate);
                            adapter.prefsEditor.putString(RootUtil.decryptString(""), imgUrl);
                            adapter.prefsEditor.putString(AppConstants.decryptString(""), startDate);
                            adapter.prefsEditor.putInt(RootUtil.decryptString(""), orientation);
                            adapter.prefsEditor.putInt(AppConstants.decryptString(""), screenshotFlag);
                            adapter.prefsEditor.putInt(RootUtil.decryptString(""), seekFlag);
                            adapter.prefsEditor.putLong(AppConstants.decryptString(""), dmId1);
                            adapter.prefsEditor.putString(RootUtil.decryptString(""), murl);
                            adapter.prefsEditor.putString(AppConstants.decryptString(""), mediaName);
                            adapter.prefsEditor.apply();

                            // The numeric expiry is stored only when the string is non-empty. A
                            // null or empty value leaves whatever long was stored before.
                            if (expiryDate != null && !expiryDate.isEmpty()) {
                                // A non-numeric expiry throws NumberFormatException here, after
                                // all three batches above have been applied.
                                long expiry = Long.parseLong(expiryDate);
                                adapter.prefsEditor.putLong(RootUtil.decryptString(""), expiry);
                                adapter.prefsEditor.apply();
                            }

                            // These ids key the media-record and license queries. They are read
                            // back from preferences, so a key written above is seen with its new
                            // value, and a key never written gives 0 or null.
                            long ci = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                            long di = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                            long customerId2 = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                            // dms may be null when its preference is unset, and it is passed as
                            // null into findMediaRecords and getLicenseType.
                            String dms = adapter.prefs.getString(RootUtil.decryptString(""), null);
                            long orgIds = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);

                            /* Video */
                            if (dmType == 1) {
                                // Media records for this customer and module. The loop keeps only
                                // the start and end of the last record. With no records both stay
                                // null and the window check is skipped.
                                MediaRecord[] records = db.findMediaRecords(ci, dms, di, orgIds);
                                String newstart = null;
                                String newend = null;
                                // Each pass overwrites both values, so with three records only the
                                // third one's dates reach the check.
                                for (MediaRecord record : records) {
                                    newstart = record.getStartDate();
                                    newend = record.getEndDate();
                                }
                                // Record window check, run only when the last record has a
                                // non-empty start date. Both dates swap a RootUtil marker for an
                                // AppConstants one before parsing.
                                if (newstart != null && !newstart.isEmpty()) {
                                    String newstartDate = newstart.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                                    String newendDate = newend.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                                    // The end date gets a RootUtil suffix appended before it is
                                    // parsed with the same pattern as the start date.
                                    String newenddate = new StringBuilder().insert(0, newendDate).append(RootUtil.decryptString("")).toString();
                                    Date today = new Date();
                                    // Locale.ENGLISH keeps month and day names stable whatever the
                                    // device language.
                                    SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                                    // Now is formatted and parsed again with the same pattern,
                                    // which drops any precision the pattern lacks. With a day-only
                                    // pattern, now becomes midnight of today.
                                    String currentTime = sdf.format(today);
                                    Date date = sdf.parse(newstartDate);
                                    Date date1 = sdf.parse(newenddate);
                                    Date date2 = sdf.parse(currentTime);
                                    // The assert is ignored at run time unless assertions are
                                    // enabled. A null now would throw at after() instead.
                                    assert date2 != null;
                                    // Both bounds are strict: now must be after the start and
                                    // before the end. A now equal to either bound after truncation
                                    // counts as expired.
                                    if (!date2.after(date) || !date2.before(date1)) {
                                        // Expired record window: shows the product-validity
                                        // message and ends the click.
                                        adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                // The license type is stored on the adapter and stays set after
                                // this click. Type 2 also needs getLicenseId to return this same
                                // item id. For example, an item 42 whose lookup returns 17 is
                                // refused.
                                adapter.licenseType = db.getLicenseType(customerId2, dms, di);
                                // For types other than 2, getLicenseId is never called, because &&
                                // stops on the first operand.
                                if (adapter.licenseType == 2 && dmId1 != db.getLicenseId(dmId1, orgIds, di)) {
                                    adapter.showMessage(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                                // A non-empty fileFlag turns on the item's own window. An empty or
                                // null one goes straight to the URL and file steps in the else
                                // branch.
                                if (fileFlag != null && !fileFlag.isEmpty()) {
                                    Date today2 = new Date();
                                    // Now is formatted with a RootUtil pattern and then parsed
                                    // back with the AppConstants pattern used for both bounds.
                                    String currentTime2 = new SimpleDateFormat(RootUtil.decryptString(""), Locale.ENGLISH).format(today2);
                                    // Start and end both swap the AppConstants marker for the
                                    // RootUtil one before parsing.
                                    String tempStart = fileFlag.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                                    // validDate is read only here. A null value throws
                                    // NullPointerException into the outer catch.
                                    String tempEnd = validDate.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                                    DateFormat sdfs1 = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                                    Date date3 = sdfs1.parse(tempStart);
                                    Date date4 = sdfs1.parse(tempEnd);
                                    Date date5 = sdfs1.parse(currentTime2);
                                    // flagFile stays false when now fails to parse, so an
                                    // unparseable now counts as outside the window.
                                    boolean flagFile = false;
                                    if (date5 != null) {
                                        // isDateInRange on the adapter decides whether now lies
                                        // between the parsed start and end.
                                        flagFile = adapter.isDateInRange(date5, date3, date4);
                                    }
                                    // Inside the window, the URL and local file are checked.
                                    // Outside it, a system Toast is shown.
                                    if (flagFile) {
                                        // The URL must be non-empty and contain at least one of
                                        // two markers. Otherwise the not-available message is
                                        // shown.
                                        if (murl != null && !murl.isEmpty()) {
                                            if (murl.contains(RootUtil.decryptString("")) || murl.contains(AppConstants.decryptString(""))) {
                                                // Only when both markers appear is the URL run
                                                // through Jsoup.
                                                if (murl.contains(RootUtil.decryptString("")) && murl.contains(AppConstants.decryptString(""))) {
                                                    // Jsoup.parse treats the string as an HTML document,
                                                    // and text() returns its visible text with tags
                                                    // removed and entities such as &amp; decoded.
                                                    murl = Jsoup.parse(murl).text();
                                                }
                                                // The local file name is a prefix, the expiry string
                                                // and a suffix. Two items with the same expiry
                                                // string resolve to the same file, and a null expiry
                                                // becomes the text "null" in the name.
                                                String urlname = RootUtil.decryptString("") + expiryDate + AppConstants.decryptString("");
                                                // Adding a File to a string uses its path, followed
                                                // by a separator from RootUtil and the file name.
                                                String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + urlname;
                                                File file = new File(location);
                                                // Both names are stored before the existence test,
                                                // so they stay in the preferences even when nothing
                                                // opens.
                                                adapter.prefsEditor.putString(AppConstants.decryptString(""), mediaName);
                                                adapter.prefsEditor.putString(RootUtil.decryptString(""), urlname);
                                                adapter.prefsEditor.apply();
                                                // No file yet: cancelDownload is called only when
                                                // the network is available. Offline, the click ends
                                                // with no feedback.
                                                if (!file.exists()) {
                                                    if (adapter.isNetworkAvailable()) {
                                                        adapter.cancelDownload(this.activity, entry);
                                                    }
                                                } else {
                                                    // The checked path is rebuilt from a name read back
                                                    // from the preferences rather than from urlname. It
                                                    // is fileCheck that is measured, deleted or opened.
                                                    String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + adapter.prefs.getString(AppConstants.decryptString(""), null);
                                                    File fileCheck = new File(locationPath);
                                                    // If the read-back path is missing, the else-if
                                                    // below calls cancelDownload only when online.
                                                    if (fileCheck.exists()) {
                                                        /* only a complete download is played */
                                                        if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                            // A length match alone is not enough, and the item
                                                            // status must also be 2. For example, an expected
                                                            // 5,000,000 bytes with 5,000,000 on disk and status
                                                            // 1 opens nothing.
                                                            if (downloadState == 2) {
                                                                // Video preferences: an int flag set to 1 and the
                                                                // full path under two keys, then a second int flag
                                                                // of 1 in its own apply. Both applies finish before
                                                                // startActivity.
                                                                adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                                                adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                                adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                                adapter.prefsEditor.apply();
                                                                adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                                                adapter.prefsEditor.apply();
                                                                // An Intent built from the application context with
                                                                // no extras. startActivity is called on the
                                                                // adapter's activity, so FLAG_ACTIVITY_NEW_TASK is
                                                                // not required.
                                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity.class);
                                                                adapter.activity.startActivity(intent);
                                                            }
                                                        } else {
                                                            // Length mismatch: the partial file is deleted and
                                                            // cancelDownload follows at once. This fileFlag
                                                            // branch does not check the network first, unlike
                                                            // the branch below where fileFlag is empty.
                                                            if (fileCheck.exists()) {
                                                                fileCheck.delete();
                                                            }
                                                            // Called even when offline in this branch.
                                                            adapter.cancelDownload(this.activity, entry);
                                                        }
                                                    } else if (adapter.isNetworkAvailable()) {
                                                        // The name resolved but the read-back file is
                                                        // missing, so cancelDownload runs only with network.
                                                        adapter.cancelDownload(this.activity, entry);
                                                    }
                                                }
                                            } else {
                                                // The URL has neither marker.
                                                adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                            }
                                        } else {
                                            // The URL is null or empty.
                                            adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        // Outside the item window: a long system Toast is shown
                                        // instead of the adapter's message dialog, and the method
                                        // then reaches its end.
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // Empty fileFlag: no item window, so the URL and file steps
                                    // run at once. The markers are tested in the
                                    // AppConstants/RootUtil order here.
                                    if (murl != null && !murl.isEmpty()) {
                                        // Either marker is enough to go on. Both are needed only
                                        // for the Jsoup step below.
                                        if (murl.contains(AppConstants.decryptString("")) || murl.contains(RootUtil.decryptString(""))) {
                                            if (murl.contains(AppConstants.decryptString("")) && murl.contains(RootUtil.decryptString(""))) {
                                                murl = Jsoup.parse(murl).text();
                                            }
                                            // The prefix comes from AppConstants and the suffix
                                            // from RootUtil, the reverse of the fileFlag branch.
                                            // The preference keys for the two names are swapped
                                            // the same way.
                                            String urlname = AppConstants.decryptString("") + expiryDate + RootUtil.decryptString("");
                                            String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + urlname;
                                            File file = new File(location);
                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), mediaName);
                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), urlname);
                                            adapter.prefsEditor.apply();
                                            // Missing file: cancelDownload runs when the network
                                            // is up. Otherwise nothing happens.
                                            if (!file.exists()) {
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            } else {
                                                // The path is rebuilt from the name stored under the
                                                // RootUtil key just above.
                                                String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + adapter.prefs.getString(RootUtil.decryptString(""), null);
                                                File fileCheck = new File(locationPath);
                                                if (fileCheck.exists()) {
                                                    // A complete file means its length equals the
                                                    // expected size and that size is non-zero. For
                                                    // example, 3,000,000 expected and 2,999,000 on disk
                                                    // fails, and the file is deleted.
                                                    if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                        // Status 2 is needed here too. With any other status
                                                        // a complete file opens nothing.
                                                        if (downloadState == 2) {
                                                            adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                            adapter.prefsEditor.apply();
                                                            adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                                            adapter.prefsEditor.apply();
                                                            // Starts the video player with no extras. It is the
                                                            // same target as in the fileFlag branch.
                                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity.class);
                                                            adapter.activity.startActivity(intent);
                                                        }
                                                    } else {
                                                        // This existence test inside the mismatch branch is
                                                        // always true, because the outer block already
                                                        // checked that fileCheck exists.
                                                        if (fileCheck.exists()) {
                                                            fileCheck.delete();
                                                        }
                                                        // Here the network is checked before cancelDownload,
                                                        // unlike the mismatch path in the fileFlag branch.
                                                        if (adapter.isNetworkAvailable()) {
                                                            adapter.cancelDownload(this.activity, entry);
                                                        }
                                                    }
                                                } else if (adapter.isNetworkAvailable()) {
                                                    // The read-back file is missing, so cancelDownload
                                                    // runs only when online.
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            }
                                        } else {
                                            // The URL lacks both markers: the not-available
                                            // message is shown.
                                            adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        // A null or empty URL shows the same not-available
                                        // message.
                                        adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                }
                            }

                            /* Audio */
                            if (dmType == 2) {
                                // Audio repeats the record-window check used for video, with the
                                // same keep-the-last-record loop.
                                MediaRecord[] records = db.findMediaRecords(ci, dms, di, orgIds);
                                String newstart = null;
                                String newend = null;
                                for (MediaRecord record : records) {
                                    newstart = record.getStartDate();
                                    newend = record.getEndDate();
                                }
                                // The start date is the only value tested for emptiness. A
                                // non-empty start with a null end throws at the replace call.
                                if (newstart != null && !newstart.isEmpty()) {
                                    String newstartDate = newstart.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                                    String newendDate = newend.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                                    String newenddate = new StringBuilder().insert(0, newendDate).append(RootUtil.decryptString("")).toString();
                                    Date today = new Date();
                                    SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                                    String currentTime = sdf.format(today);
                                    Date date = sdf.parse(newstartDate);
                                    Date date1 = sdf.parse(newenddate);
                                    Date date2 = sdf.parse(currentTime);
                                    assert date2 != null;
                                    // Strict bounds as for video: a now equal to the start or the
                                    // end fails.
                                    if (!date2.after(date) || !date2.before(date1)) {
                                        adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                // The license type is stored on the adapter for audio too.
                                adapter.licenseType = db.getLicenseType(customerId2, dms, di);
                                if (adapter.licenseType == 2 && dmId1 != db.getLicenseId(dmId1, orgIds, di)) {
                                    // For audio, a type-2 license that does not cover this item
                                    // shows the product-validity text rather than the permission
                                    // text used for video.
                                    adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                    return;
                                }
                                // The audio item window uses the same two patterns and marker
                                // swaps as video.
                                if (fileFlag != null && !fileFlag.isEmpty()) {
                                    Date today2 = new Date();
                                    String currentTime2 = new SimpleDateFormat(RootUtil.decryptString(""), Locale.ENGLISH).format(today2);
                                    String tempStart = fileFlag.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                                    String tempEnd = validDate.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                                    DateFormat sdfs1 = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                                    Date date3 = sdfs1.parse(tempStart);
                                    Date date4 = sdfs1.parse(tempEnd);
                                    Date date5 = sdfs1.parse(currentTime2);
                                    boolean flagFile = false;
                                    if (date5 != null) {
                                        flagFile = adapter.isDateInRange(date5, date3, date4);
                                    }
                                    // Inside the window the URL steps run. Outside it, the
                                    // validity Toast below is shown.
                                    if (flagFile) {
                                        // A null or empty URL falls to the not-available message.
                                        if (murl != null && !murl.isEmpty()) {
                                            if (murl.contains(RootUtil.decryptString("")) || murl.contains(AppConstants.decryptString(""))) {
                                                if (murl.contains(RootUtil.decryptString("")) && murl.contains(AppConstants.decryptString(""))) {
                                                    murl = Jsoup.parse(murl).text();
                                                }
                                                // Same naming rule as video: prefix, expiry string,
                                                // suffix.
                                                String urlname = RootUtil.decryptString("") + expiryDate + AppConstants.decryptString("");
                                                String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + urlname;
                                                File file = new File(location);
                                                adapter.prefsEditor.putString(AppConstants.decryptString(""), mediaName);
                                                adapter.prefsEditor.putString(RootUtil.decryptString(""), urlname);
                                                adapter.prefsEditor.apply();
                                                // Here the existence test is written positively. An
                                                // existing file goes to the size check, and a
                                                // missing one goes to cancelDownload when online.
                                                if (file.exists()) {
                                                    // The path is rebuilt from the stored name.
                                                    String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + adapter.prefs.getString(AppConstants.decryptString(""), null);
                                                    File fileCheck = new File(locationPath);
                                                    if (fileCheck.exists()) {
                                                        // The file must equal the non-zero expected size.
                                                        if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                            // Only status 2 opens the audio player.
                                                            if (downloadState == 2) {
                                                                adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                                                adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                                adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                                adapter.prefsEditor.apply();
                                                                adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                                                adapter.prefsEditor.apply();
                                                                // NewRioActivity_Audio is started with no extras.
                                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                                adapter.activity.startActivity(intent);
                                                            }
                                                        } else {
                                                            // Length mismatch: the file is deleted.
                                                            if (fileCheck.exists()) {
                                                                fileCheck.delete();
                                                            }
                                                            // In this branch cancelDownload runs without a
                                                            // network check.
                                                            adapter.cancelDownload(this.activity, entry);
                                                        }
                                                    } else if (adapter.isNetworkAvailable()) {
                                                        adapter.cancelDownload(this.activity, entry);
                                                    }
                                                } else if (adapter.isNetworkAvailable()) {
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            } else {
                                                adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                            }
                                        } else {
                                            adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        // Outside the audio item window.
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // Audio without an item window: the URL and file steps run
                                    // directly.
                                    if (murl != null && !murl.isEmpty()) {
                                        if (murl.contains(AppConstants.decryptString("")) || murl.contains(RootUtil.decryptString(""))) {
                                            if (murl.contains(AppConstants.decryptString("")) && murl.contains(RootUtil.decryptString(""))) {
                                                murl = Jsoup.parse(murl).text();
                                            }
                                            // AppConstants prefix and RootUtil suffix, as in the
                                            // video branch without a window.
                                            String urlname = AppConstants.decryptString("") + expiryDate + RootUtil.decryptString("");
                                            String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + urlname;
                                            File file = new File(location);
                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), mediaName);
                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), urlname);
                                            adapter.prefsEditor.apply();
                                            // Missing file and no network: the click ends
                                            // silently.
                                            if (!file.exists()) {
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            } else {
                                                // The path comes from the name stored under the
                                                // RootUtil key.
                                                String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + adapter.prefs.getString(RootUtil.decryptString(""), null);
                                                File fileCheck = new File(locationPath);
                                                if (fileCheck.exists()) {
                                                    // Length and non-zero expected size must both hold.
                                                    if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                        if (downloadState == 2) {
                                                            adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                            adapter.prefsEditor.apply();
                                                            adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                                            adapter.prefsEditor.apply();
                                                            // Complete audio with status 2 opens
                                                            // NewRioActivity_Audio.
                                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                            adapter.activity.startActivity(intent);
                                                        }
                                                    } else {
                                                        // Mismatch: the file is deleted, and then
                                                        // cancelDownload runs only when online.
                                                        if (fileCheck.exists()) {
                                                            fileCheck.delete();
                                                        }
                                                        // The network is checked in this branch.
                                                        if (adapter.isNetworkAvailable()) {
                                                            adapter.cancelDownload(this.activity, entry);
                                                        }
                                                    }
                                                } else if (adapter.isNetworkAvailable()) {
                                                    // The read-back file is missing: download only when
                                                    // online.
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            }
                                        } else {
                                            adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                }
                            }

                            /* Image */
                            if (dmType == 3) {
                                // The image branch starts with the same record-window and license
                                // steps as video and audio, then adds a view-count limit.
                                MediaRecord[] records = db.findMediaRecords(ci, dms, di, orgIds);
                                String newstart = null;
                                String newend = null;
                                for (MediaRecord record : records) {
                                    newstart = record.getStartDate();
                                    newend = record.getEndDate();
                                }
                                // The record window is skipped when no record or no start date
                                // exists.
                                if (newstart != null && !newstart.isEmpty()) {
                                    String newstartDate = newstart.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                                    String newendDate = newend.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                                    String newenddate = new StringBuilder().insert(0, newendDate).append(RootUtil.decryptString("")).toString();
                                    Date today = new Date();
                                    SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                                    String currentTime = sdf.format(today);
                                    Date date = sdf.parse(newstartDate);
                                    Date date1 = sdf.parse(newenddate);
                                    Date date2 = sdf.parse(currentTime);
                                    assert date2 != null;
                                    if (!date2.after(date) || !date2.before(date1)) {
                                        adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                // Image uses the permission text for an uncovered type-2 license,
                                // like video.
                                adapter.licenseType = db.getLicenseType(customerId2, dms, di);
                                if (adapter.licenseType == 2 && dmId1 != db.getLicenseId(dmId1, orgIds, di)) {
                                    adapter.showMessage(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                                // A non-empty fileFlag enables the image's own window.
                                if (fileFlag != null && !fileFlag.isEmpty()) {
                                    Date today2 = new Date();
                                    String currentTime2 = new SimpleDateFormat(RootUtil.decryptString(""), Locale.ENGLISH).format(today2);
                                    String tempStart = fileFlag.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                                    String tempEnd = validDate.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                                    DateFormat sdfs1 = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                                    Date date3 = sdfs1.parse(tempStart);
                                    Date date4 = sdfs1.parse(tempEnd);
                                    Date date5 = sdfs1.parse(currentTime2);
                                    boolean flagFile = false;
                                    if (date5 != null) {
                                        flagFile = adapter.isDateInRange(date5, date3, date4);
                                    }
                                    // Image, PDF, HTML and text return early on a failed window.
                                    // The view-limit check below therefore runs only inside the
                                    // window.
                                    if (!flagFile) {
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // The ids for the view queries are read from preferences with
                                    // keys that alternate between RootUtil and AppConstants. Each
                                    // defaults to 0 or null when unset.
                                    long viewCustomerId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                                    long viewPlanId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                                    long viewSiteId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                                    String viewDms = adapter.prefs.getString(AppConstants.decryptString(""), null);
                                    // The view limit depends on the customer, org, plan, site and
                                    // dms values.
                                    long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                                    // The number of views recorded for this item.
                                    long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    // Extra views granted for this item on top of the limit.
                                    long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    /* the allowed views include any extra views granted */
                                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                        // For example, a limit of 5 with 2 extra allows 7 views: a
                                        // count of 6 passes and a count of 7 shows this toast.
                                        // With 0 extra, the ternary picks the limit alone, which
                                        // equals limit + 0.
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // Unlike video and audio, a null or empty URL returns silently
                                    // with no message.
                                    if (murl == null || murl.isEmpty()) {
                                        return;
                                    }
                                    // A URL without either marker also returns without feedback.
                                    if (!murl.contains(RootUtil.decryptString("")) && !murl.contains(AppConstants.decryptString(""))) {
                                        return;
                                    }
                                    // Both markers present: the URL is reduced to its text by
                                    // Jsoup.
                                    if (murl.contains(RootUtil.decryptString("")) && murl.contains(AppConstants.decryptString(""))) {
                                        murl = Jsoup.parse(murl).text();
                                    }
                                    // The image file name follows the same prefix-expiry-suffix
                                    // rule.
                                    String urlname = RootUtil.decryptString("") + expiryDate + AppConstants.decryptString("");
                                    String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + urlname;
                                    File file = new File(location);
                                    // The names are stored before the file check and stay even if
                                    // nothing opens.
                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), mediaName);
                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), urlname);
                                    adapter.prefsEditor.apply();
                                    // Missing file: cancelDownload runs only when online.
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    } else {
                                        // Rebuilt from the stored name, as in the other branches.
                                        String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + adapter.prefs.getString(AppConstants.decryptString(""), null);
                                        File fileCheck = new File(locationPath);
                                        if (fileCheck.exists()) {
                                            // A zero expected size never passes, so the file is
                                            // deleted.
                                            if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                // Status 2 is still required before the image opens.
                                                if (downloadState == 2) {
                                                    // shortName is the text after the last separator. If
                                                    // the separator is absent, lastIndexOf returns -1
                                                    // and the +1 makes the whole path the short name, so
                                                    // "a<sep>b" gives "b".
                                                    String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(AppConstants.decryptString("")) + 1);
                                                    // Image preferences also store the expiry string and
                                                    // the short name besides the full path.
                                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), expiryDate);
                                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), shortName);
                                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.apply();
                                                    // A separate apply for the int flag, still finished
                                                    // before startActivity.
                                                    adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                                    adapter.prefsEditor.apply();
                                                    // DisplayImage is started with no extras.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayImage.class);
                                                    adapter.activity.startActivity(intent);
                                                }
                                            } else {
                                                // This inner existence test always holds, because it
                                                // is inside fileCheck.exists().
                                                if (fileCheck.exists()) {
                                                    fileCheck.delete();
                                                }
                                                // The download restarts only when online.
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            // The read-back file is missing: download only when
                                            // online.
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                } else {
                                    // Image with no item window still goes through the view limit.
                                    // The id keys here are read in the opposite helper order to
                                    // the windowed branch.
                                    long viewCustomerId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                                    long viewPlanId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                                    long viewSiteId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                                    String viewDms = adapter.prefs.getString(RootUtil.decryptString(""), null);
                                    long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                                    long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    // Same allowance rule: 3 views used with a limit of 3 and no
                                    // extra is refused.
                                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // A missing URL ends the click silently here too.
                                    if (murl == null || murl.isEmpty()) {
                                        return;
                                    }
                                    // No marker: silent return.
                                    if (!murl.contains(AppConstants.decryptString("")) && !murl.contains(RootUtil.decryptString(""))) {
                                        return;
                                    }
                                    if (murl.contains(AppConstants.decryptString("")) && murl.contains(RootUtil.decryptString(""))) {
                                        murl = Jsoup.parse(murl).text();
                                    }
                                    // AppConstants prefix and RootUtil suffix, the reverse of the
                                    // windowed image branch.
                                    String urlname = AppConstants.decryptString("") + expiryDate + RootUtil.decryptString("");
                                    String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + urlname;
                                    File file = new File(location);
                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), mediaName);
                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), urlname);
                                    adapter.prefsEditor.apply();
                                    // Missing file: download only when online.
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    } else {
                                        String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + adapter.prefs.getString(RootUtil.decryptString(""), null);
                                        File fileCheck = new File(locationPath);
                                        if (fileCheck.exists()) {
                                            // A complete file needs an exact, non-zero length
                                            // match.
                                            if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                if (downloadState == 2) {
                                                    // The last separator here is looked up with the
                                                    // RootUtil string rather than the AppConstants one.
                                                    String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(RootUtil.decryptString("")) + 1);
                                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), expiryDate);
                                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), shortName);
                                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.apply();
                                                    adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                                    adapter.prefsEditor.apply();
                                                    // DisplayImage opens after the paths are stored.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayImage.class);
                                                    adapter.activity.startActivity(intent);
                                                }
                                            } else {
                                                // The mismatched file is deleted before any download
                                                // call.
                                                if (fileCheck.exists()) {
                                                    fileCheck.delete();
                                                }
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                }
                            }

                            /* PDF */
                            if (dmType == 4) {
                                // PDF shares the record-window, license, item-window and
                                // view-limit steps of the image branch.
                                MediaRecord[] records = db.findMediaRecords(ci, dms, di, orgIds);
                                String newstart = null;
                                String newend = null;
                                for (MediaRecord record : records) {
                                    newstart = record.getStartDate();
                                    newend = record.getEndDate();
                                }
                                if (newstart != null && !newstart.isEmpty()) {
                                    String newstartDate = newstart.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                                    String newendDate = newend.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                                    String newenddate = new StringBuilder().insert(0, newendDate).append(RootUtil.decryptString("")).toString();
                                    Date today = new Date();
                                    SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                                    String currentTime = sdf.format(today);
                                    Date date = sdf.parse(newstartDate);
                                    Date date1 = sdf.parse(newenddate);
                                    Date date2 = sdf.parse(currentTime);
                                    assert date2 != null;
                                    if (!date2.after(date) || !date2.before(date1)) {
                                        adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                // The license type is set on the adapter for PDF as well.
                                adapter.licenseType = db.getLicenseType(customerId2, dms, di);
                                if (adapter.licenseType == 2 && dmId1 != db.getLicenseId(dmId1, orgIds, di)) {
                                    // PDF reports an uncovered type-2 license with the
                                    // no-permission-to-play text.
                                    adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                                    return;
                                }
                                // A non-empty fileFlag gives the PDF its own date window.
                                if (fileFlag != null && !fileFlag.isEmpty()) {
                                    Date today2 = new Date();
                                    String currentTime2 = new SimpleDateFormat(RootUtil.decryptString(""), Locale.ENGLISH).format(today2);
                                    String tempStart = fileFlag.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                                    String tempEnd = validDate.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                                    DateFormat sdfs1 = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                                    Date date3 = sdfs1.parse(tempStart);
                                    Date date4 = sdfs1.parse(tempEnd);
                                    Date date5 = sdfs1.parse(currentTime2);
                                    boolean flagFile = false;
                                    if (date5 != null) {
                                        flagFile = adapter.isDateInRange(date5, date3, date4);
                                    }
                                    // Outside the window: the Toast is shown and the method
                                    // returns before the view check.
                                    if (!flagFile) {
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // The view-query ids are read from preferences and default to
                                    // 0 or null.
                                    long viewCustomerId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                                    long viewPlanId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                                    long viewSiteId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                                    String viewDms = adapter.prefs.getString(AppConstants.decryptString(""), null);
                                    long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                                    long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    // For example, a limit of 10 with 0 extra and a count of 10 is
                                    // refused, and a count of 9 passes.
                                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // A missing URL is a silent return for PDF.
                                    if (murl == null || murl.isEmpty()) {
                                        return;
                                    }
                                    if (!murl.contains(RootUtil.decryptString("")) && !murl.contains(AppConstants.decryptString(""))) {
                                        return;
                                    }
                                    if (murl.contains(RootUtil.decryptString("")) && murl.contains(AppConstants.decryptString(""))) {
                                        murl = Jsoup.parse(murl).text();
                                    }
                                    // The PDF file name also embeds the expiry string.
                                    String urlname = RootUtil.decryptString("") + expiryDate + AppConstants.decryptString("");
                                    String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + urlname;
                                    File file = new File(location);
                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), mediaName);
                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), urlname);
                                    adapter.prefsEditor.apply();
                                    // Download is called only when the expiry-named file is
                                    // missing and the network is up.
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    } else {
                                        String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + adapter.prefs.getString(AppConstants.decryptString(""), null);
                                        File fileCheck = new File(locationPath);
                                        if (fileCheck.exists()) {
                                            // The length must equal the non-zero expected size.
                                            if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                if (downloadState == 2) {
                                                    // The short name is cut at the last AppConstants
                                                    // separator.
                                                    String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(AppConstants.decryptString("")) + 1);
                                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), expiryDate);
                                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), shortName);
                                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.apply();
                                                    adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                                    adapter.prefsEditor.apply();
                                                    // DisplayPDF is started with no extras.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayPDF.class);
                                                    adapter.activity.startActivity(intent);
                                                }
                                            } else {
                                                // The partial PDF is removed first.
                                                if (fileCheck.exists()) {
                                                    fileCheck.delete();
                                                }
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                } else {
                                    // PDF without an item window: the view check runs right away.
                                    long viewCustomerId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                                    long viewPlanId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                                    long viewSiteId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                                    String viewDms = adapter.prefs.getString(RootUtil.decryptString(""), null);
                                    long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                                    long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    // The same allowance formula as every other view check.
                                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // A missing URL returns silently.
                                    if (murl == null || murl.isEmpty()) {
                                        return;
                                    }
                                    if (!murl.contains(AppConstants.decryptString("")) && !murl.contains(RootUtil.decryptString(""))) {
                                        return;
                                    }
                                    if (murl.contains(AppConstants.decryptString("")) && murl.contains(RootUtil.decryptString(""))) {
                                        murl = Jsoup.parse(murl).text();
                                    }
                                    // AppConstants prefix and RootUtil suffix.
                                    String urlname = AppConstants.decryptString("") + expiryDate + RootUtil.decryptString("");
                                    String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + urlname;
                                    File file = new File(location);
                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), mediaName);
                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), urlname);
                                    adapter.prefsEditor.apply();
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    } else {
                                        String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + adapter.prefs.getString(RootUtil.decryptString(""), null);
                                        File fileCheck = new File(locationPath);
                                        if (fileCheck.exists()) {
                                            // A complete-file test is required before opening.
                                            if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                if (downloadState == 2) {
                                                    String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(RootUtil.decryptString("")) + 1);
                                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), expiryDate);
                                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), shortName);
                                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.apply();
                                                    adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                                    adapter.prefsEditor.apply();
                                                    // Complete PDF with status 2 opens DisplayPDF.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayPDF.class);
                                                    adapter.activity.startActivity(intent);
                                                }
                                            } else {
                                                // Mismatch: the file is deleted, then the download
                                                // runs only when online.
                                                if (fileCheck.exists()) {
                                                    fileCheck.delete();
                                                }
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                }
                            }

                            /* HTML */
                            if (dmType == 5) {
                                // HTML follows the PDF steps up to the open, where it also
                                // restarts a local server.
                                MediaRecord[] records = db.findMediaRecords(ci, dms, di, orgIds);
                                String newstart = null;
                                String newend = null;
                                for (MediaRecord record : records) {
                                    newstart = record.getStartDate();
                                    newend = record.getEndDate();
                                }
                                if (newstart != null && !newstart.isEmpty()) {
                                    String newstartDate = newstart.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                                    String newendDate = newend.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                                    String newenddate = new StringBuilder().insert(0, newendDate).append(RootUtil.decryptString("")).toString();
                                    Date today = new Date();
                                    SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                                    String currentTime = sdf.format(today);
                                    Date date = sdf.parse(newstartDate);
                                    Date date1 = sdf.parse(newenddate);
                                    Date date2 = sdf.parse(currentTime);
                                    assert date2 != null;
                                    if (!date2.after(date) || !date2.before(date1)) {
                                        adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                // The license type is stored, and the type-2 item test follows.
                                adapter.licenseType = db.getLicenseType(customerId2, dms, di);
                                if (adapter.licenseType == 2 && dmId1 != db.getLicenseId(dmId1, orgIds, di)) {
                                    adapter.showMessage(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                                // A non-empty fileFlag enables the HTML item window.
                                if (fileFlag != null && !fileFlag.isEmpty()) {
                                    Date today2 = new Date();
                                    String currentTime2 = new SimpleDateFormat(RootUtil.decryptString(""), Locale.ENGLISH).format(today2);
                                    String tempStart = fileFlag.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                                    String tempEnd = validDate.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                                    DateFormat sdfs1 = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                                    Date date3 = sdfs1.parse(tempStart);
                                    Date date4 = sdfs1.parse(tempEnd);
                                    Date date5 = sdfs1.parse(currentTime2);
                                    boolean flagFile = false;
                                    if (date5 != null) {
                                        flagFile = adapter.isDateInRange(date5, date3, date4);
                                    }
                                    // Outside the window: Toast and return.
                                    if (!flagFile) {
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // The ids for the view limit come from preferences.
                                    long viewCustomerId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                                    long viewPlanId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                                    long viewSiteId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                                    String viewDms = adapter.prefs.getString(AppConstants.decryptString(""), null);
                                    long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                                    long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    // Views used up: toast and return.
                                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // A missing URL ends silently.
                                    if (murl == null || murl.isEmpty()) {
                                        return;
                                    }
                                    if (!murl.contains(RootUtil.decryptString("")) && !murl.contains(AppConstants.decryptString(""))) {
                                        return;
                                    }
                                    if (murl.contains(RootUtil.decryptString("")) && murl.contains(AppConstants.decryptString(""))) {
                                        murl = Jsoup.parse(murl).text();
                                    }
                                    // The HTML file name follows the same expiry-based rule.
                                    String urlname = RootUtil.decryptString("") + expiryDate + AppConstants.decryptString("");
                                    String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + urlname;
                                    File file = new File(location);
                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), mediaName);
                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), urlname);
                                    adapter.prefsEditor.apply();
                                    // Missing file: download only when online.
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    } else {
                                        String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + adapter.prefs.getString(AppConstants.decryptString(""), null);
                                        File fileCheck = new File(locationPath);
                                        if (fileCheck.exists()) {
                                            // Only an exact non-zero length match counts as
                                            // complete.
                                            if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                // Status 2 is required before the server work
                                                // starts.
                                                if (downloadState == 2) {
                                                    // openedFilePath is a static field on
                                                    // ContentAdapter, so it is shared by all instances
                                                    // and set before the server restarts, even if the
                                                    // start then fails.
                                                    ContentAdapter.openedFilePath = fileCheck.toString();
                                                    /* restart the server that serves the HTML content */
                                                    if (ContentAdapter.isOpening) {
                                                        // The static flag is cleared before
                                                        // stopHostActivity, so the test below sees false.
                                                        ContentAdapter.isOpening = false;
                                                        // The adapter's stopHostActivity runs only when a
                                                        // previous HTML open left isOpening set.
                                                        adapter.stopHostActivity();
                                                    }
                                                    // By now isOpening is false, so the outcome rests on
                                                    // startLocalServer(). When it returns false nothing
                                                    // opens, isOpening stays false, and no message is
                                                    // shown.
                                                    if (!ContentAdapter.isOpening && adapter.startLocalServer()) {
                                                        // The server address comes from the adapter after a
                                                        // successful start.
                                                        String serverUrl = adapter.getLocalAddress();
                                                        String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(AppConstants.decryptString("")) + 1);
                                                        // The stored values are the server address, a
                                                        // boolean true, the expiry string, the short name
                                                        // and the full path under two keys.
                                                        adapter.prefsEditor.putString(RootUtil.decryptString(""), serverUrl);
                                                        adapter.prefsEditor.putBoolean(AppConstants.decryptString(""), true);
                                                        adapter.prefsEditor.putString(RootUtil.decryptString(""), expiryDate);
                                                        adapter.prefsEditor.putString(AppConstants.decryptString(""), shortName);
                                                        adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                        adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                        adapter.prefsEditor.apply();
                                                        // isOpening is set only after the batch is applied,
                                                        // so the next HTML click stops this host first.
                                                        ContentAdapter.isOpening = true;
                                                        // A separate int flag is set to 1 before the
                                                        // activity starts.
                                                        adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                                        adapter.prefsEditor.apply();
                                                        // DisplayHTMLContent is started with no extras.
                                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                        adapter.activity.startActivity(intent);
                                                    }
                                                }
                                            } else {
                                                // The mismatched HTML file is deleted.
                                                if (fileCheck.exists()) {
                                                    fileCheck.delete();
                                                }
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                } else {
                                    // HTML without an item window: ids read in the reverse helper
                                    // order.
                                    long viewCustomerId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                                    long viewPlanId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                                    long viewSiteId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                                    String viewDms = adapter.prefs.getString(RootUtil.decryptString(""), null);
                                    long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                                    long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    // For example, a limit of 4 with 1 extra allows 5 views, and a
                                    // count of 5 is refused.
                                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    if (murl == null || murl.isEmpty()) {
                                        return;
                                    }
                                    if (!murl.contains(AppConstants.decryptString("")) && !murl.contains(RootUtil.decryptString(""))) {
                                        return;
                                    }
                                    if (murl.contains(AppConstants.decryptString("")) && murl.contains(RootUtil.decryptString(""))) {
                                        murl = Jsoup.parse(murl).text();
                                    }
                                    // AppConstants prefix and RootUtil suffix.
                                    String urlname = AppConstants.decryptString("") + expiryDate + RootUtil.decryptString("");
                                    String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + urlname;
                                    File file = new File(location);
                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), mediaName);
                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), urlname);
                                    adapter.prefsEditor.apply();
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    } else {
                                        String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + adapter.prefs.getString(RootUtil.decryptString(""), null);
                                        File fileCheck = new File(locationPath);
                                        if (fileCheck.exists()) {
                                            // A complete file must match the non-zero expected
                                            // length.
                                            if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                if (downloadState == 2) {
                                                    // The shared path is set before the open attempt, as
                                                    // in the windowed branch.
                                                    ContentAdapter.openedFilePath = fileCheck.toString();
                                                    // A previous open is torn down before starting
                                                    // again.
                                                    if (ContentAdapter.isOpening) {
                                                        ContentAdapter.isOpening = false;
                                                        adapter.stopHostActivity();
                                                    }
                                                    // Depends only on startLocalServer() at this point.
                                                    if (!ContentAdapter.isOpening && adapter.startLocalServer()) {
                                                        // The address is read after the server has started.
                                                        String serverUrl = adapter.getLocalAddress();
                                                        String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(RootUtil.decryptString("")) + 1);
                                                        adapter.prefsEditor.putString(AppConstants.decryptString(""), serverUrl);
                                                        adapter.prefsEditor.putBoolean(RootUtil.decryptString(""), true);
                                                        adapter.prefsEditor.putString(AppConstants.decryptString(""), expiryDate);
                                                        adapter.prefsEditor.putString(RootUtil.decryptString(""), shortName);
                                                        adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                        adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                        adapter.prefsEditor.apply();
                                                        // Marks an HTML host as open for the next click.
                                                        ContentAdapter.isOpening = true;
                                                        adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                                        adapter.prefsEditor.apply();
                                                        // Opens the HTML viewer.
                                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                        adapter.activity.startActivity(intent);
                                                    }
                                                }
                                            } else {
                                                // The partial HTML file is removed before any
                                                // download.
                                                if (fileCheck.exists()) {
                                                    fileCheck.delete();
                                                }
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                }
                            }

                            /* Text documents */
                            if (dmType == 6) {
                                // The text-document branch mirrors PDF, ending in
                                // DisplayTextDocuments.
                                MediaRecord[] records = db.findMediaRecords(ci, dms, di, orgIds);
                                String newstart = null;
                                String newend = null;
                                for (MediaRecord record : records) {
                                    newstart = record.getStartDate();
                                    newend = record.getEndDate();
                                }
                                if (newstart != null && !newstart.isEmpty()) {
                                    String newstartDate = newstart.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                                    String newendDate = newend.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                                    String newenddate = new StringBuilder().insert(0, newendDate).append(RootUtil.decryptString("")).toString();
                                    Date today = new Date();
                                    SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                                    String currentTime = sdf.format(today);
                                    Date date = sdf.parse(newstartDate);
                                    Date date1 = sdf.parse(newenddate);
                                    Date date2 = sdf.parse(currentTime);
                                    assert date2 != null;
                                    if (!date2.after(date) || !date2.before(date1)) {
                                        adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                // Type 2 needs getLicenseId to return this item id.
                                adapter.licenseType = db.getLicenseType(customerId2, dms, di);
                                if (adapter.licenseType == 2 && dmId1 != db.getLicenseId(dmId1, orgIds, di)) {
                                    adapter.showMessage(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                                // A non-empty fileFlag gives a per-item window.
                                if (fileFlag != null && !fileFlag.isEmpty()) {
                                    Date today2 = new Date();
                                    String currentTime2 = new SimpleDateFormat(RootUtil.decryptString(""), Locale.ENGLISH).format(today2);
                                    String tempStart = fileFlag.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                                    String tempEnd = validDate.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                                    DateFormat sdfs1 = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                                    Date date3 = sdfs1.parse(tempStart);
                                    Date date4 = sdfs1.parse(tempEnd);
                                    Date date5 = sdfs1.parse(currentTime2);
                                    boolean flagFile = false;
                                    if (date5 != null) {
                                        flagFile = adapter.isDateInRange(date5, date3, date4);
                                    }
                                    // Outside the window: Toast and return.
                                    if (!flagFile) {
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // The view-query ids come from preferences with 0 or null
                                    // defaults.
                                    long viewCustomerId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                                    long viewPlanId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                                    long viewSiteId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                                    String viewDms = adapter.prefs.getString(AppConstants.decryptString(""), null);
                                    long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                                    long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    // The count must stay below the limit plus extra views.
                                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // A missing URL returns silently.
                                    if (murl == null || murl.isEmpty()) {
                                        return;
                                    }
                                    if (!murl.contains(RootUtil.decryptString("")) && !murl.contains(AppConstants.decryptString(""))) {
                                        return;
                                    }
                                    if (murl.contains(RootUtil.decryptString("")) && murl.contains(AppConstants.decryptString(""))) {
                                        murl = Jsoup.parse(murl).text();
                                    }
                                    // The file name embeds the expiry string.
                                    String urlname = RootUtil.decryptString("") + expiryDate + AppConstants.decryptString("");
                                    String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + urlname;
                                    File file = new File(location);
                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), mediaName);
                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), urlname);
                                    adapter.prefsEditor.apply();
                                    // Missing file: download only when online.
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    } else {
                                        String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + adapter.prefs.getString(AppConstants.decryptString(""), null);
                                        File fileCheck = new File(locationPath);
                                        if (fileCheck.exists()) {
                                            // An exact non-zero length match is required.
                                            if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                // Status 2 is required to open.
                                                if (downloadState == 2) {
                                                    // The short name is the text after the last
                                                    // AppConstants separator.
                                                    String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(AppConstants.decryptString("")) + 1);
                                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), expiryDate);
                                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), shortName);
                                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.apply();
                                                    adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                                    adapter.prefsEditor.apply();
                                                    // DisplayTextDocuments is started with no extras.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayTextDocuments.class);
                                                    adapter.activity.startActivity(intent);
                                                }
                                            } else {
                                                // The mismatched file is deleted first.
                                                if (fileCheck.exists()) {
                                                    fileCheck.delete();
                                                }
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                } else {
                                    // Text without an item window: the view check comes first.
                                    long viewCustomerId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                                    long viewPlanId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                                    long viewSiteId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                                    String viewDms = adapter.prefs.getString(RootUtil.decryptString(""), null);
                                    long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                                    long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                                    // Views exhausted: the click ends with a toast.
                                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // A missing URL ends silently.
                                    if (murl == null || murl.isEmpty()) {
                                        return;
                                    }
                                    if (!murl.contains(AppConstants.decryptString("")) && !murl.contains(RootUtil.decryptString(""))) {
                                        return;
                                    }
                                    if (murl.contains(AppConstants.decryptString("")) && murl.contains(RootUtil.decryptString(""))) {
                                        murl = Jsoup.parse(murl).text();
                                    }
                                    // Reverse prefix and suffix helpers.
                                    String urlname = AppConstants.decryptString("") + expiryDate + RootUtil.decryptString("");
                                    String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + urlname;
                                    File file = new File(location);
                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), mediaName);
                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), urlname);
                                    adapter.prefsEditor.apply();
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    } else {
                                        String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + adapter.prefs.getString(RootUtil.decryptString(""), null);
                                        File fileCheck = new File(locationPath);
                                        if (fileCheck.exists()) {
                                            // A complete-file check.
                                            if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                if (downloadState == 2) {
                                                    String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(RootUtil.decryptString("")) + 1);
                                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), expiryDate);
                                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), shortName);
                                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.apply();
                                                    adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                                    adapter.prefsEditor.apply();
                                                    // Opens the text viewer.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayTextDocuments.class);
                                                    adapter.activity.startActivity(intent);
                                                }
                                            } else {
                                                // Removes the incomplete file.
                                                if (fileCheck.exists()) {
                                                    fileCheck.delete();
                                                }
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Non-zero license state: the display check is skipped, and the flow starts at
                    // the same device-id test as the state-0 path.
                    String deviceIMEI2 = adapter.prefs.getString(RootUtil.decryptString(""), null);
                    // A null stored id, or one that fully matches the AppConstants pattern, falls
                    // back to Settings.Secure.
                    if (deviceIMEI2 == null || deviceIMEI2.matches(AppConstants.decryptString(""))) {
                        deviceIMEI2 = Settings.Secure.getString(adapter.activity.getApplicationContext().getContentResolver(), RootUtil.decryptString(""));
                    }
                    // The registered id for the same customer, plan and site.
                    String id2 = db.queryStringColumn(customerId, planId, siteId);

                    // Same regex whole-match comparison as before. A registered "" matches only an
                    // empty device id.
                    if (id2 == null || !deviceIMEI2.matches(id2)) {
                        /* Device has changed */
                        if (id2 != null && !id2.isEmpty()) {
                            // Another device is registered, so its label goes into the message.
                            String m2 = db.queryDeviceLabel(customerId, planId, siteId);
                            // The message is the de-register text, the label, then the register
                            // text.
                            String reg = new StringBuilder().insert(0, adapter.resources.getString(R.string.Content_Adapter_DeRegister)).append(m2).append(adapter.resources.getString(R.string.Content_Adapter_Register)).toString();
                            adapter.showMessage(reg);
                            return;
                        }
                        // Nothing registered: the detail-page message is shown.
                        String reg = adapter.resources.getString(R.string.Content_Adapter_Detail_Page);
                        adapter.showMessage(reg);
                        return;
                    }

                    // The same item fields as the state-0 path, read again through get(position).
                    long dmId1 = adapter.contentItems.get(position).getId();
                    String murl = adapter.contentItems.get(position).getUrl();
                    String mname = adapter.contentItems.get(position).getName();
                    // A zero size skips the free-space test.
                    long dmsize = adapter.contentItems.get(position).getFileSize();
                    String startDate = adapter.contentItems.get(position).getTitle();
                    String endDate = adapter.contentItems.get(position).getSubtitle();
                    String imgUrl = adapter.contentItems.get(position).getThumbnailUrl();
                    // The token starts the item window when non-empty.
                    String fileFlag = adapter.contentItems.get(position).getToken();
                    String validDate = adapter.contentItems.get(position).getExpiry();
                    String ekey = adapter.contentItems.get(position).getCode();
                    // The expiry string is later parsed as a long and embedded in the file name.
                    String expiryDate = adapter.contentItems.get(position).getExpiresDate();
                    // The first batch is applied before any checks.
                    adapter.prefsEditor.putLong(AppConstants.decryptString(""), dmId1);
                    adapter.prefsEditor.putString(RootUtil.decryptString(""), expiryDate);
                    adapter.prefsEditor.apply();
                    adapter.contentItems.get(position).getDescription();
                    adapter.contentItems.get(position).getCategory();
                    adapter.contentItems.get(position).getAuthor();
                    adapter.contentItems.get(position).getLanguage();
                    // The content type picks among branches 1 to 6. Type 0 is rejected, and other
                    // values do nothing.
                    int dmType = adapter.contentItems.get(position).getContentType();
                    adapter.contentItems.get(position).getCreatedAt();
                    adapter.contentItems.get(position).getUpdatedAt();
                    int screenshotFlag = adapter.contentItems.get(position).getScreenshotFlag();
                    int seekFlag = adapter.contentItems.get(position).getSeekFlag();
                    adapter.contentItems.get(position).getPlaybackMode();
                    int orientation = adapter.contentItems.get(position).getOrientation();
                    int playerType = adapter.contentItems.get(position).getPlayerType();
                    int quality = adapter.contentItems.get(position).getQuality();
                    int version = adapter.contentItems.get(position).getVersion();
                    int status = adapter.contentItems.get(position).getStatus();
                    long moduleRef = adapter.contentItems.get(position).getModuleRef();
                    // Only status 2 lets a complete file open.
                    int downloadState = adapter.contentItems.get(position).getDownloadStatus();
                    // The second preference batch.
                    adapter.prefsEditor.putLong(AppConstants.decryptString(""), moduleRef);
                    adapter.prefsEditor.putInt(RootUtil.decryptString(""), status);
                    adapter.prefsEditor.putInt(AppConstants.decryptString(""), version);
                    adapter.prefsEditor.putString(RootUtil.decryptString(""), ekey);
                    adapter.prefsEditor.apply();

                    /* the content must fit into the free space of the download folder */
                    File downloadDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    // Throws into the outer catch if the external files dir is null.
                    StatFs fs = new StatFs(downloadDir.getPath());
                    // For example, 4096 × 100,000 available blocks gives 409,600,000 free bytes.
                    long freeSpace = fs.getBlockSizeLong() * fs.getAvailableBlocksLong();
                    // With 409,600,000 free, an item of 409,600,000 bytes or more is refused. A
                    // size of 0 is never refused.
                    if (dmsize != 0L && dmsize >= freeSpace) {
                        FancyToast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                        return;
                    }
                    // The org id for the expected-size and view queries.
                    long orgId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                    long fileLength;
                    try {
                        // A failed query gives 0, which makes every existing file look incomplete.
                        fileLength = db.getExpectedFileSize(dmId1, orgId);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        fileLength = 0L;
                    }
                    // Type 0 stops here with the e-content toast.
                    if (dmType == 0) {
                        FancyToast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Econtent), 1, FancyToast.DEFAULT, true).show();
                        return;
                    }
                    // The replaceAll pattern rewrites names containing the RootUtil marker, and
                    // null passes through.
                    String mediaName = mname != null && !mname.isEmpty() && mname.contains(RootUtil.decryptString(""))
                            ? mname.replaceAll(AppConstants.decryptString(""), RootUtil.decryptString("")) : mname;
                    // The third batch of player options and item data.
                    adapter.prefsEditor.putInt(AppConstants.decryptString(""), playerType);
                    adapter.prefsEditor.putInt(RootUtil.decryptString(""), quality);
                    adapter.prefsEditor.putString(AppConstants.decryptString(""), endDate);
                    adapter.prefsEditor.putString(RootUtil.decryptString(""), imgUrl);
                    adapter.prefsEditor.putString(AppConstants.decryptString(""), startDate);
                    adapter.prefsEditor.putInt(RootUtil.decryptString(""), orientation);
                    adapter.prefsEditor.putInt(AppConstants.decryptString(""), screenshotFlag);
                    adapter.prefsEditor.putInt(RootUtil.decryptString(""), seekFlag);
                    adapter.prefsEditor.putLong(AppConstants.decryptString(""), dmId1);
                    adapter.prefsEditor.putString(RootUtil.decryptString(""), murl);
                    adapter.prefsEditor.putString(AppConstants.decryptString(""), mediaName);
                    adapter.prefsEditor.apply();

                    // A non-empty expiry must parse as a long or the click ends in the catch.
                    if (expiryDate != null && !expiryDate.isEmpty()) {
                        // For example, "1700" becomes 1700L. "17a" throws NumberFormatException.
                        long expiry = Long.parseLong(expiryDate);
                        adapter.prefsEditor.putLong(RootUtil.decryptString(""), expiry);
                        adapter.prefsEditor.apply();
                    }

                    // Read back after the batches above, so keys written there return their new
                    // values.
                    long ci = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                    long di = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                    long customerId2 = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                    String dms = adapter.prefs.getString(RootUtil.decryptString(""), null);
                    long orgIds = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);

                    /* Video */
                    if (dmType == 1) {
                        // The video record window in the non-zero-state path.
                        MediaRecord[] records = db.findMediaRecords(ci, dms, di, orgIds);
                        String newstart = null;
                        String newend = null;
                        // Only the last record's dates survive the loop.
                        for (MediaRecord record : records) {
                            newstart = record.getStartDate();
                            newend = record.getEndDate();
                        }
                        // Skipped when there are no records or the start is empty.
                        if (newstart != null && !newstart.isEmpty()) {
                            String newstartDate = newstart.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                            String newendDate = newend.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                            // A suffix is appended to the end date before parsing.
                            String newenddate = new StringBuilder().insert(0, newendDate).append(RootUtil.decryptString("")).toString();
                            Date today = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                            // Now is round-tripped through the pattern to match its precision.
                            String currentTime = sdf.format(today);
                            Date date = sdf.parse(newstartDate);
                            Date date1 = sdf.parse(newenddate);
                            Date date2 = sdf.parse(currentTime);
                            assert date2 != null;
                            // Strict comparison: equal to the start or the end counts as outside.
                            if (!date2.after(date) || !date2.before(date1)) {
                                adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                        }
                        // Stored on the adapter for later use.
                        adapter.licenseType = db.getLicenseType(customerId2, dms, di);
                        // An uncovered type-2 license shows the permission text.
                        if (adapter.licenseType == 2 && dmId1 != db.getLicenseId(dmId1, orgIds, di)) {
                            adapter.showMessage(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                        // The item window is present when fileFlag is non-empty.
                        if (fileFlag != null && !fileFlag.isEmpty()) {
                            Date today2 = new Date();
                            // Now is formatted with the RootUtil pattern before parsing.
                            String currentTime2 = new SimpleDateFormat(RootUtil.decryptString(""), Locale.ENGLISH).format(today2);
                            String tempStart = fileFlag.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                            String tempEnd = validDate.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                            DateFormat sdfs1 = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                            Date date3 = sdfs1.parse(tempStart);
                            Date date4 = sdfs1.parse(tempEnd);
                            Date date5 = sdfs1.parse(currentTime2);
                            boolean flagFile = false;
                            if (date5 != null) {
                                // The adapter decides the range test.
                                flagFile = adapter.isDateInRange(date5, date3, date4);
                            }
                            // Inside the window the URL checks run.
                            if (flagFile) {
                                if (murl != null && !murl.isEmpty()) {
                                    // At least one marker is needed.
                                    if (murl.contains(RootUtil.decryptString("")) || murl.contains(AppConstants.decryptString(""))) {
                                        if (murl.contains(RootUtil.decryptString("")) && murl.contains(AppConstants.decryptString(""))) {
                                            // Both markers: the URL is reduced to its text.
                                            murl = Jsoup.parse(murl).text();
                                        }
                                        // RootUtil prefix, expiry string, AppConstants suffix.
                                        String urlname = RootUtil.decryptString("") + expiryDate + AppConstants.decryptString("");
                                        String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + urlname;
                                        // The File for the expiry-named download.
                                        File file = new File(location);
                                        adapter.prefsEditor.putString(AppConstants.decryptString(""), mediaName);
                                        adapter.prefsEditor.putString(RootUtil.decryptString(""), urlname);
                                        adapter.prefsEditor.apply();
                                        // Existing file: size check. Missing file: download when
                                        // online.
                                        if (file.exists()) {
                                            // The path is rebuilt from the stored name.
                                            String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + adapter.prefs.getString(AppConstants.decryptString(""), null);
                                            File fileCheck = new File(locationPath);
                                            if (fileCheck.exists()) {
                                                /* only a complete download is played */
                                                if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                    // Only status 2 opens a complete video.
                                                    if (downloadState == 2) {
                                                        adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                                        adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                        adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                        adapter.prefsEditor.apply();
                                                        adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                                        adapter.prefsEditor.apply();
                                                        // Starts the video player.
                                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity.class);
                                                        adapter.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    // Mismatch: the file is deleted.
                                                    if (fileCheck.exists()) {
                                                        fileCheck.delete();
                                                    }
                                                    // No network check before cancelDownload in this
                                                    // branch.
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            } else if (adapter.isNetworkAvailable()) {
                                                // The read-back file is missing: download only when
                                                // online.
                                                adapter.cancelDownload(this.activity, entry);
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            // The expiry-named file is missing: download only when
                                            // online.
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    } else {
                                        // No marker in the URL.
                                        adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                } else {
                                    // Empty or null URL.
                                    adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            } else {
                                // Outside the item window.
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Video with no item window.
                            if (murl != null && !murl.isEmpty()) {
                                if (murl.contains(AppConstants.decryptString("")) || murl.contains(RootUtil.decryptString(""))) {
                                    if (murl.contains(AppConstants.decryptString("")) && murl.contains(RootUtil.decryptString(""))) {
                                        murl = Jsoup.parse(murl).text();
                                    }
                                    // AppConstants prefix and RootUtil suffix.
                                    String urlname = AppConstants.decryptString("") + expiryDate + RootUtil.decryptString("");
                                    String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + urlname;
                                    File file = new File(location);
                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), mediaName);
                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), urlname);
                                    adapter.prefsEditor.apply();
                                    // Missing file: download only when online.
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    } else {
                                        String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + adapter.prefs.getString(RootUtil.decryptString(""), null);
                                        File fileCheck = new File(locationPath);
                                        if (fileCheck.exists()) {
                                            // An exact non-zero length is needed.
                                            if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                // Status 2 gate.
                                                if (downloadState == 2) {
                                                    adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.apply();
                                                    adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                                    adapter.prefsEditor.apply();
                                                    // Opens the video player.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity.class);
                                                    adapter.activity.startActivity(intent);
                                                }
                                            } else {
                                                // Removes the incomplete file.
                                                if (fileCheck.exists()) {
                                                    fileCheck.delete();
                                                }
                                                // Network checked here.
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                } else {
                                    // No marker.
                                    adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            } else {
                                // Empty or null URL.
                                adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            }
                        }
                    }

                    /* Audio */
                    if (dmType == 2) {
                        // Audio in the non-zero-state path.
                        MediaRecord[] records = db.findMediaRecords(ci, dms, di, orgIds);
                        String newstart = null;
                        String newend = null;
                        for (MediaRecord record : records) {
                            newstart = record.getStartDate();
                            newend = record.getEndDate();
                        }
                        // Window check only for a non-empty start.
                        if (newstart != null && !newstart.isEmpty()) {
                            String newstartDate = newstart.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                            String newendDate = newend.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                            String newenddate = new StringBuilder().insert(0, newendDate).append(RootUtil.decryptString("")).toString();
                            Date today = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                            String currentTime = sdf.format(today);
                            Date date = sdf.parse(newstartDate);
                            Date date1 = sdf.parse(newenddate);
                            Date date2 = sdf.parse(currentTime);
                            assert date2 != null;
                            // Strict bounds.
                            if (!date2.after(date) || !date2.before(date1)) {
                                // In this path an audio item outside the record window shows the
                                // DisplayHTMLContent_Emulators text, not the product-validity
                                // text.
                                adapter.showMessage(adapter.resources.getString(R.string.DisplayHTMLContent_Emulators));
                                return;
                            }
                        }
                        // Type 2 needs a matching license id.
                        adapter.licenseType = db.getLicenseType(customerId2, dms, di);
                        if (adapter.licenseType == 2 && dmId1 != db.getLicenseId(dmId1, orgIds, di)) {
                            adapter.showMessage(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                        // A non-empty fileFlag enables the window.
                        if (fileFlag != null && !fileFlag.isEmpty()) {
                            Date today2 = new Date();
                            String currentTime2 = new SimpleDateFormat(RootUtil.decryptString(""), Locale.ENGLISH).format(today2);
                            String tempStart = fileFlag.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                            String tempEnd = validDate.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                            DateFormat sdfs1 = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                            Date date3 = sdfs1.parse(tempStart);
                            Date date4 = sdfs1.parse(tempEnd);
                            Date date5 = sdfs1.parse(currentTime2);
                            boolean flagFile = false;
                            if (date5 != null) {
                                flagFile = adapter.isDateInRange(date5, date3, date4);
                            }
                            // Inside the window the URL steps run.
                            if (flagFile) {
                                if (murl != null && !murl.isEmpty()) {
                                    if (murl.contains(RootUtil.decryptString("")) || murl.contains(AppConstants.decryptString(""))) {
                                        if (murl.contains(RootUtil.decryptString("")) && murl.contains(AppConstants.decryptString(""))) {
                                            murl = Jsoup.parse(murl).text();
                                        }
                                        String urlname = RootUtil.decryptString("") + expiryDate + AppConstants.decryptString("");
                                        String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + urlname;
                                        File file = new File(location);
                                        adapter.prefsEditor.putString(AppConstants.decryptString(""), mediaName);
                                        adapter.prefsEditor.putString(RootUtil.decryptString(""), urlname);
                                        adapter.prefsEditor.apply();
                                        // Existing file: size check. Missing: download when
                                        // online.
                                        if (file.exists()) {
                                            String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + adapter.prefs.getString(AppConstants.decryptString(""), null);
                                            File fileCheck = new File(locationPath);
                                            if (fileCheck.exists()) {
                                                // An exact non-zero length is needed.
                                                if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                    if (downloadState == 2) {
                                                        adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                                        adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                        adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                        adapter.prefsEditor.apply();
                                                        adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                                        adapter.prefsEditor.apply();
                                                        // Opens the audio player.
                                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                        adapter.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    // Deletes the mismatched file.
                                                    if (fileCheck.exists()) {
                                                        fileCheck.delete();
                                                    }
                                                    // No network check here.
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            } else if (adapter.isNetworkAvailable()) {
                                                adapter.cancelDownload(this.activity, entry);
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    } else {
                                        adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                } else {
                                    adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            } else {
                                // Outside the window.
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Audio with no item window.
                            if (murl != null && !murl.isEmpty()) {
                                if (murl.contains(AppConstants.decryptString("")) || murl.contains(RootUtil.decryptString(""))) {
                                    if (murl.contains(AppConstants.decryptString("")) && murl.contains(RootUtil.decryptString(""))) {
                                        murl = Jsoup.parse(murl).text();
                                    }
                                    String urlname = AppConstants.decryptString("") + expiryDate + RootUtil.decryptString("");
                                    String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + urlname;
                                    File file = new File(location);
                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), mediaName);
                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), urlname);
                                    adapter.prefsEditor.apply();
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    } else {
                                        String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + adapter.prefs.getString(RootUtil.decryptString(""), null);
                                        File fileCheck = new File(locationPath);
                                        if (fileCheck.exists()) {
                                            // A complete-file check.
                                            if (fileCheck.length() == fileLength && fileLength != 0L) {
                                                if (downloadState == 2) {
                                                    adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                                    adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                    adapter.prefsEditor.apply();
                                                    adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                                    adapter.prefsEditor.apply();
                                                    // Opens the audio player.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                    adapter.activity.startActivity(intent);
                                                }
                                            } else {
                                                // Deletes the partial file.
                                                if (fileCheck.exists()) {
                                                    fileCheck.delete();
                                                }
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.cancelDownload(this.activity, entry);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                } else {
                                    adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            } else {
                                adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            }
                        }
                    }

                    /* Image */
                    if (dmType == 3) {
                        // Image in the non-zero-state path.
                        MediaRecord[] records = db.findMediaRecords(ci, dms, di, orgIds);
                        String newstart = null;
                        String newend = null;
                        for (MediaRecord record : records) {
                            newstart = record.getStartDate();
                            newend = record.getEndDate();
                        }
                        if (newstart != null && !newstart.isEmpty()) {
                            String newstartDate = newstart.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                            String newendDate = newend.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                            String newenddate = new StringBuilder().insert(0, newendDate).append(RootUtil.decryptString("")).toString();
                            Date today = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                            String currentTime = sdf.format(today);
                            Date date = sdf.parse(newstartDate);
                            Date date1 = sdf.parse(newenddate);
                            Date date2 = sdf.parse(currentTime);
                            assert date2 != null;
                            if (!date2.after(date) || !date2.before(date1)) {
                                adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                        }
                        // Type 2 must cover this item id.
                        adapter.licenseType = db.getLicenseType(customerId2, dms, di);
                        if (adapter.licenseType == 2 && dmId1 != db.getLicenseId(dmId1, orgIds, di)) {
                            adapter.showMessage(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                        // A per-item window when fileFlag is set.
                        if (fileFlag != null && !fileFlag.isEmpty()) {
                            Date today2 = new Date();
                            String currentTime2 = new SimpleDateFormat(RootUtil.decryptString(""), Locale.ENGLISH).format(today2);
                            String tempStart = fileFlag.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                            String tempEnd = validDate.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                            DateFormat sdfs1 = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                            Date date3 = sdfs1.parse(tempStart);
                            Date date4 = sdfs1.parse(tempEnd);
                            Date date5 = sdfs1.parse(currentTime2);
                            boolean flagFile = false;
                            if (date5 != null) {
                                flagFile = adapter.isDateInRange(date5, date3, date4);
                            }
                            // Outside the window: Toast and return.
                            if (!flagFile) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The view-query ids come from preferences.
                            long viewCustomerId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                            long viewPlanId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                            long viewSiteId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                            String viewDms = adapter.prefs.getString(AppConstants.decryptString(""), null);
                            // The allowed view count comes from the database.
                            long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                            long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            /* the allowed views include any extra views granted */
                            if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                // For example, a limit of 2 with 1 extra and a count of 3 is
                                // refused.
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // A missing URL returns silently.
                            if (murl == null || murl.isEmpty()) {
                                return;
                            }
                            // No marker: silent return.
                            if (!murl.contains(RootUtil.decryptString("")) && !murl.contains(AppConstants.decryptString(""))) {
                                return;
                            }
                            if (murl.contains(RootUtil.decryptString("")) && murl.contains(AppConstants.decryptString(""))) {
                                murl = Jsoup.parse(murl).text();
                            }
                            // The expiry-based file name.
                            String urlname = RootUtil.decryptString("") + expiryDate + AppConstants.decryptString("");
                            String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + urlname;
                            File file = new File(location);
                            adapter.prefsEditor.putString(AppConstants.decryptString(""), mediaName);
                            adapter.prefsEditor.putString(RootUtil.decryptString(""), urlname);
                            adapter.prefsEditor.apply();
                            // Missing file: download only when online.
                            if (!file.exists()) {
                                if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            } else {
                                String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + adapter.prefs.getString(AppConstants.decryptString(""), null);
                                File fileCheck = new File(locationPath);
                                if (fileCheck.exists()) {
                                    // An exact non-zero length match.
                                    if (fileCheck.length() == fileLength && fileLength != 0L) {
                                        if (downloadState == 2) {
                                            // If the separator is absent, the whole path becomes
                                            // the short name.
                                            String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(AppConstants.decryptString("")) + 1);
                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), expiryDate);
                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), shortName);
                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                            adapter.prefsEditor.apply();
                                            adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                            adapter.prefsEditor.apply();
                                            // Opens DisplayImage.
                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayImage.class);
                                            adapter.activity.startActivity(intent);
                                        }
                                    } else {
                                        // Deletes the mismatched image.
                                        if (fileCheck.exists()) {
                                            fileCheck.delete();
                                        }
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                } else if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            }
                        } else {
                            // Image with no item window: view check first.
                            long viewCustomerId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                            long viewPlanId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                            long viewSiteId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                            String viewDms = adapter.prefs.getString(RootUtil.decryptString(""), null);
                            long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                            long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            // The count must stay below the allowance.
                            if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // A missing URL returns silently.
                            if (murl == null || murl.isEmpty()) {
                                return;
                            }
                            if (!murl.contains(AppConstants.decryptString("")) && !murl.contains(RootUtil.decryptString(""))) {
                                return;
                            }
                            if (murl.contains(AppConstants.decryptString("")) && murl.contains(RootUtil.decryptString(""))) {
                                murl = Jsoup.parse(murl).text();
                            }
                            // Reverse prefix and suffix helpers.
                            String urlname = AppConstants.decryptString("") + expiryDate + RootUtil.decryptString("");
                            String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + urlname;
                            File file = new File(location);
                            adapter.prefsEditor.putString(RootUtil.decryptString(""), mediaName);
                            adapter.prefsEditor.putString(AppConstants.decryptString(""), urlname);
                            adapter.prefsEditor.apply();
                            if (!file.exists()) {
                                if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            } else {
                                String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + adapter.prefs.getString(RootUtil.decryptString(""), null);
                                File fileCheck = new File(locationPath);
                                if (fileCheck.exists()) {
                                    // A complete-file check.
                                    if (fileCheck.length() == fileLength && fileLength != 0L) {
                                        if (downloadState == 2) {
                                            // Cut at the last RootUtil separator.
                                            String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(RootUtil.decryptString("")) + 1);
                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), expiryDate);
                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), shortName);
                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                            adapter.prefsEditor.apply();
                                            adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                            adapter.prefsEditor.apply();
                                            // Opens DisplayImage.
                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayImage.class);
                                            adapter.activity.startActivity(intent);
                                        }
                                    } else {
                                        // Deletes the partial image.
                                        if (fileCheck.exists()) {
                                            fileCheck.delete();
                                        }
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                } else if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            }
                        }
                    }

                    /* PDF */
                    if (dmType == 4) {
                        // PDF in the non-zero-state path.
                        MediaRecord[] records = db.findMediaRecords(ci, dms, di, orgIds);
                        String newstart = null;
                        String newend = null;
                        for (MediaRecord record : records) {
                            newstart = record.getStartDate();
                            newend = record.getEndDate();
                        }
                        if (newstart != null && !newstart.isEmpty()) {
                            String newstartDate = newstart.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                            String newendDate = newend.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                            String newenddate = new StringBuilder().insert(0, newendDate).append(RootUtil.decryptString("")).toString();
                            Date today = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                            String currentTime = sdf.format(today);
                            Date date = sdf.parse(newstartDate);
                            Date date1 = sdf.parse(newenddate);
                            Date date2 = sdf.parse(currentTime);
                            assert date2 != null;
                            if (!date2.after(date) || !date2.before(date1)) {
                                adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                        }
                        // Type-2 license check.
                        adapter.licenseType = db.getLicenseType(customerId2, dms, di);
                        if (adapter.licenseType == 2 && dmId1 != db.getLicenseId(dmId1, orgIds, di)) {
                            // Uses the no-permission-to-play text, as in the state-0 PDF branch.
                            adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                            return;
                        }
                        // Item window when fileFlag is set.
                        if (fileFlag != null && !fileFlag.isEmpty()) {
                            Date today2 = new Date();
                            String currentTime2 = new SimpleDateFormat(RootUtil.decryptString(""), Locale.ENGLISH).format(today2);
                            String tempStart = fileFlag.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                            String tempEnd = validDate.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                            DateFormat sdfs1 = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                            Date date3 = sdfs1.parse(tempStart);
                            Date date4 = sdfs1.parse(tempEnd);
                            Date date5 = sdfs1.parse(currentTime2);
                            boolean flagFile = false;
                            if (date5 != null) {
                                flagFile = adapter.isDateInRange(date5, date3, date4);
                            }
                            // Outside the window: Toast and return.
                            if (!flagFile) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The ids for the view queries.
                            long viewCustomerId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                            long viewPlanId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                            long viewSiteId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                            String viewDms = adapter.prefs.getString(AppConstants.decryptString(""), null);
                            long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                            long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            // The view allowance test.
                            if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Silent return on a missing URL.
                            if (murl == null || murl.isEmpty()) {
                                return;
                            }
                            if (!murl.contains(RootUtil.decryptString("")) && !murl.contains(AppConstants.decryptString(""))) {
                                return;
                            }
                            if (murl.contains(RootUtil.decryptString("")) && murl.contains(AppConstants.decryptString(""))) {
                                murl = Jsoup.parse(murl).text();
                            }
                            // The expiry-based file name.
                            String urlname = RootUtil.decryptString("") + expiryDate + AppConstants.decryptString("");
                            String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + urlname;
                            File file = new File(location);
                            adapter.prefsEditor.putString(AppConstants.decryptString(""), mediaName);
                            adapter.prefsEditor.putString(RootUtil.decryptString(""), urlname);
                            adapter.prefsEditor.apply();
                            // Missing file: download only when online.
                            if (!file.exists()) {
                                if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            } else {
                                String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + adapter.prefs.getString(AppConstants.decryptString(""), null);
                                File fileCheck = new File(locationPath);
                                if (fileCheck.exists()) {
                                    // An exact non-zero length.
                                    if (fileCheck.length() == fileLength && fileLength != 0L) {
                                        if (downloadState == 2) {
                                            // The short name after the last AppConstants
                                            // separator.
                                            String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(AppConstants.decryptString("")) + 1);
                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), expiryDate);
                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), shortName);
                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                            adapter.prefsEditor.apply();
                                            adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                            adapter.prefsEditor.apply();
                                            // Opens DisplayPDF.
                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayPDF.class);
                                            adapter.activity.startActivity(intent);
                                        }
                                    } else {
                                        // Deletes the mismatched PDF.
                                        if (fileCheck.exists()) {
                                            fileCheck.delete();
                                        }
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                } else if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            }
                        } else {
                            // PDF with no item window.
                            long viewCustomerId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                            long viewPlanId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                            long viewSiteId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                            String viewDms = adapter.prefs.getString(RootUtil.decryptString(""), null);
                            long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                            long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            // The view allowance test.
                            if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Silent return on a missing URL.
                            if (murl == null || murl.isEmpty()) {
                                return;
                            }
                            if (!murl.contains(AppConstants.decryptString("")) && !murl.contains(RootUtil.decryptString(""))) {
                                return;
                            }
                            if (murl.contains(AppConstants.decryptString("")) && murl.contains(RootUtil.decryptString(""))) {
                                murl = Jsoup.parse(murl).text();
                            }
                            // Reverse helpers for the name.
                            String urlname = AppConstants.decryptString("") + expiryDate + RootUtil.decryptString("");
                            String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + urlname;
                            File file = new File(location);
                            adapter.prefsEditor.putString(RootUtil.decryptString(""), mediaName);
                            adapter.prefsEditor.putString(AppConstants.decryptString(""), urlname);
                            adapter.prefsEditor.apply();
                            if (!file.exists()) {
                                if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            } else {
                                String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + adapter.prefs.getString(RootUtil.decryptString(""), null);
                                File fileCheck = new File(locationPath);
                                if (fileCheck.exists()) {
                                    // A complete-file check.
                                    if (fileCheck.length() == fileLength && fileLength != 0L) {
                                        if (downloadState == 2) {
                                            // Cut at the last RootUtil separator.
                                            String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(RootUtil.decryptString("")) + 1);
                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), expiryDate);
                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), shortName);
                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                            adapter.prefsEditor.apply();
                                            adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                            adapter.prefsEditor.apply();
                                            // Opens DisplayPDF.
                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayPDF.class);
                                            adapter.activity.startActivity(intent);
                                        }
                                    } else {
                                        // Deletes the partial PDF.
                                        if (fileCheck.exists()) {
                                            fileCheck.delete();
                                        }
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                } else if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            }
                        }
                    }

                    /* HTML */
                    if (dmType == 5) {
                        // HTML in the non-zero-state path.
                        MediaRecord[] records = db.findMediaRecords(ci, dms, di, orgIds);
                        String newstart = null;
                        String newend = null;
                        for (MediaRecord record : records) {
                            newstart = record.getStartDate();
                            newend = record.getEndDate();
                        }
                        if (newstart != null && !newstart.isEmpty()) {
                            String newstartDate = newstart.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                            String newendDate = newend.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                            String newenddate = new StringBuilder().insert(0, newendDate).append(RootUtil.decryptString("")).toString();
                            Date today = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                            String currentTime = sdf.format(today);
                            Date date = sdf.parse(newstartDate);
                            Date date1 = sdf.parse(newenddate);
                            Date date2 = sdf.parse(currentTime);
                            assert date2 != null;
                            if (!date2.after(date) || !date2.before(date1)) {
                                adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                        }
                        // Type-2 license check.
                        adapter.licenseType = db.getLicenseType(customerId2, dms, di);
                        if (adapter.licenseType == 2 && dmId1 != db.getLicenseId(dmId1, orgIds, di)) {
                            adapter.showMessage(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                        // Item window when fileFlag is set.
                        if (fileFlag != null && !fileFlag.isEmpty()) {
                            Date today2 = new Date();
                            String currentTime2 = new SimpleDateFormat(RootUtil.decryptString(""), Locale.ENGLISH).format(today2);
                            String tempStart = fileFlag.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                            String tempEnd = validDate.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                            DateFormat sdfs1 = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                            Date date3 = sdfs1.parse(tempStart);
                            Date date4 = sdfs1.parse(tempEnd);
                            Date date5 = sdfs1.parse(currentTime2);
                            boolean flagFile = false;
                            if (date5 != null) {
                                flagFile = adapter.isDateInRange(date5, date3, date4);
                            }
                            // Outside the window: Toast and return.
                            if (!flagFile) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The ids for the view queries.
                            long viewCustomerId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                            long viewPlanId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                            long viewSiteId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                            String viewDms = adapter.prefs.getString(AppConstants.decryptString(""), null);
                            long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                            long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            // The view allowance test.
                            if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Silent return on a missing URL.
                            if (murl == null || murl.isEmpty()) {
                                return;
                            }
                            if (!murl.contains(RootUtil.decryptString("")) && !murl.contains(AppConstants.decryptString(""))) {
                                return;
                            }
                            if (murl.contains(RootUtil.decryptString("")) && murl.contains(AppConstants.decryptString(""))) {
                                murl = Jsoup.parse(murl).text();
                            }
                            // The expiry-based file name.
                            String urlname = RootUtil.decryptString("") + expiryDate + AppConstants.decryptString("");
                            String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + urlname;
                            File file = new File(location);
                            adapter.prefsEditor.putString(AppConstants.decryptString(""), mediaName);
                            adapter.prefsEditor.putString(RootUtil.decryptString(""), urlname);
                            adapter.prefsEditor.apply();
                            // Missing file: download only when online.
                            if (!file.exists()) {
                                if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            } else {
                                String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + adapter.prefs.getString(AppConstants.decryptString(""), null);
                                File fileCheck = new File(locationPath);
                                if (fileCheck.exists()) {
                                    // An exact non-zero length.
                                    if (fileCheck.length() == fileLength && fileLength != 0L) {
                                        // Status 2 gate.
                                        if (downloadState == 2) {
                                            // The static path is shared across adapters.
                                            ContentAdapter.openedFilePath = fileCheck.toString();
                                            /* restart the server that serves the HTML content */
                                            if (ContentAdapter.isOpening) {
                                                // Clears the flag, then stops the previous host.
                                                ContentAdapter.isOpening = false;
                                                adapter.stopHostActivity();
                                            }
                                            // A failed startLocalServer opens nothing and shows
                                            // nothing.
                                            if (!ContentAdapter.isOpening && adapter.startLocalServer()) {
                                                // The address of the started server.
                                                String serverUrl = adapter.getLocalAddress();
                                                String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(AppConstants.decryptString("")) + 1);
                                                adapter.prefsEditor.putString(RootUtil.decryptString(""), serverUrl);
                                                // A boolean true is stored with the server data.
                                                adapter.prefsEditor.putBoolean(AppConstants.decryptString(""), true);
                                                adapter.prefsEditor.putString(RootUtil.decryptString(""), expiryDate);
                                                adapter.prefsEditor.putString(AppConstants.decryptString(""), shortName);
                                                adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                adapter.prefsEditor.apply();
                                                // Marks the HTML host as open.
                                                ContentAdapter.isOpening = true;
                                                adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                                adapter.prefsEditor.apply();
                                                // Opens the HTML viewer.
                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                adapter.activity.startActivity(intent);
                                            }
                                        }
                                    } else {
                                        // Deletes the mismatched file.
                                        if (fileCheck.exists()) {
                                            fileCheck.delete();
                                        }
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                } else if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            }
                        } else {
                            // HTML with no item window.
                            long viewCustomerId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                            long viewPlanId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                            long viewSiteId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                            String viewDms = adapter.prefs.getString(RootUtil.decryptString(""), null);
                            long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                            long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            // The view allowance test.
                            if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (murl == null || murl.isEmpty()) {
                                return;
                            }
                            if (!murl.contains(AppConstants.decryptString("")) && !murl.contains(RootUtil.decryptString(""))) {
                                return;
                            }
                            if (murl.contains(AppConstants.decryptString("")) && murl.contains(RootUtil.decryptString(""))) {
                                murl = Jsoup.parse(murl).text();
                            }
                            // Reverse helpers for the name.
                            String urlname = AppConstants.decryptString("") + expiryDate + RootUtil.decryptString("");
                            String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + urlname;
                            File file = new File(location);
                            adapter.prefsEditor.putString(RootUtil.decryptString(""), mediaName);
                            adapter.prefsEditor.putString(AppConstants.decryptString(""), urlname);
                            adapter.prefsEditor.apply();
                            if (!file.exists()) {
                                if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            } else {
                                String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + adapter.prefs.getString(RootUtil.decryptString(""), null);
                                File fileCheck = new File(locationPath);
                                if (fileCheck.exists()) {
                                    // A complete-file check.
                                    if (fileCheck.length() == fileLength && fileLength != 0L) {
                                        if (downloadState == 2) {
                                            // The shared static path is set first.
                                            ContentAdapter.openedFilePath = fileCheck.toString();
                                            // Tears down a previous open.
                                            if (ContentAdapter.isOpening) {
                                                ContentAdapter.isOpening = false;
                                                adapter.stopHostActivity();
                                            }
                                            // Continues only if the server starts.
                                            if (!ContentAdapter.isOpening && adapter.startLocalServer()) {
                                                String serverUrl = adapter.getLocalAddress();
                                                String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(RootUtil.decryptString("")) + 1);
                                                adapter.prefsEditor.putString(AppConstants.decryptString(""), serverUrl);
                                                adapter.prefsEditor.putBoolean(RootUtil.decryptString(""), true);
                                                adapter.prefsEditor.putString(AppConstants.decryptString(""), expiryDate);
                                                adapter.prefsEditor.putString(RootUtil.decryptString(""), shortName);
                                                adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                                adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                                adapter.prefsEditor.apply();
                                                // Set after the preferences are applied.
                                                ContentAdapter.isOpening = true;
                                                adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                                adapter.prefsEditor.apply();
                                                // Opens the HTML viewer.
                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                adapter.activity.startActivity(intent);
                                            }
                                        }
                                    } else {
                                        // Deletes the partial file.
                                        if (fileCheck.exists()) {
                                            fileCheck.delete();
                                        }
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                } else if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            }
                        }
                    }

                    /* Text documents */
                    if (dmType == 6) {
                        // Text documents in the non-zero-state path.
                        MediaRecord[] records = db.findMediaRecords(ci, dms, di, orgIds);
                        String newstart = null;
                        String newend = null;
                        for (MediaRecord record : records) {
                            newstart = record.getStartDate();
                            newend = record.getEndDate();
                        }
                        if (newstart != null && !newstart.isEmpty()) {
                            String newstartDate = newstart.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                            String newendDate = newend.replace(RootUtil.decryptString(""), AppConstants.decryptString(""));
                            String newenddate = new StringBuilder().insert(0, newendDate).append(RootUtil.decryptString("")).toString();
                            Date today = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                            String currentTime = sdf.format(today);
                            Date date = sdf.parse(newstartDate);
                            Date date1 = sdf.parse(newenddate);
                            Date date2 = sdf.parse(currentTime);
                            assert date2 != null;
                            if (!date2.after(date) || !date2.before(date1)) {
                                adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                        }
                        // Type-2 license check.
                        adapter.licenseType = db.getLicenseType(customerId2, dms, di);
                        if (adapter.licenseType == 2 && dmId1 != db.getLicenseId(dmId1, orgIds, di)) {
                            adapter.showMessage(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                        // Item window when fileFlag is set.
                        if (fileFlag != null && !fileFlag.isEmpty()) {
                            Date today2 = new Date();
                            String currentTime2 = new SimpleDateFormat(RootUtil.decryptString(""), Locale.ENGLISH).format(today2);
                            String tempStart = fileFlag.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                            String tempEnd = validDate.replace(AppConstants.decryptString(""), RootUtil.decryptString(""));
                            DateFormat sdfs1 = new SimpleDateFormat(AppConstants.decryptString(""), Locale.ENGLISH);
                            Date date3 = sdfs1.parse(tempStart);
                            Date date4 = sdfs1.parse(tempEnd);
                            Date date5 = sdfs1.parse(currentTime2);
                            boolean flagFile = false;
                            if (date5 != null) {
                                flagFile = adapter.isDateInRange(date5, date3, date4);
                            }
                            // Outside the window: Toast and return.
                            if (!flagFile) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The ids for the view queries.
                            long viewCustomerId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                            long viewPlanId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                            long viewSiteId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                            String viewDms = adapter.prefs.getString(AppConstants.decryptString(""), null);
                            long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                            long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            // The view allowance test.
                            if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Silent return on a missing URL.
                            if (murl == null || murl.isEmpty()) {
                                return;
                            }
                            if (!murl.contains(RootUtil.decryptString("")) && !murl.contains(AppConstants.decryptString(""))) {
                                return;
                            }
                            if (murl.contains(RootUtil.decryptString("")) && murl.contains(AppConstants.decryptString(""))) {
                                murl = Jsoup.parse(murl).text();
                            }
                            // The expiry-based file name.
                            String urlname = RootUtil.decryptString("") + expiryDate + AppConstants.decryptString("");
                            String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + urlname;
                            File file = new File(location);
                            adapter.prefsEditor.putString(AppConstants.decryptString(""), mediaName);
                            adapter.prefsEditor.putString(RootUtil.decryptString(""), urlname);
                            adapter.prefsEditor.apply();
                            // Missing file: download only when online.
                            if (!file.exists()) {
                                if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            } else {
                                String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decryptString("") + adapter.prefs.getString(AppConstants.decryptString(""), null);
                                File fileCheck = new File(locationPath);
                                if (fileCheck.exists()) {
                                    // An exact non-zero length.
                                    if (fileCheck.length() == fileLength && fileLength != 0L) {
                                        if (downloadState == 2) {
                                            // The short name after the last AppConstants
                                            // separator.
                                            String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(AppConstants.decryptString("")) + 1);
                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), expiryDate);
                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), shortName);
                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                            adapter.prefsEditor.apply();
                                            adapter.prefsEditor.putInt(RootUtil.decryptString(""), 1);
                                            adapter.prefsEditor.apply();
                                            // Opens DisplayTextDocuments.
                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayTextDocuments.class);
                                            adapter.activity.startActivity(intent);
                                        }
                                    } else {
                                        // Deletes the mismatched file.
                                        if (fileCheck.exists()) {
                                            fileCheck.delete();
                                        }
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                } else if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            }
                        } else {
                            // Text with no item window.
                            long viewCustomerId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                            long viewPlanId = adapter.prefs.getLong(RootUtil.decryptString(""), 0L);
                            long viewSiteId = adapter.prefs.getLong(AppConstants.decryptString(""), 0L);
                            String viewDms = adapter.prefs.getString(RootUtil.decryptString(""), null);
                            long viewLimit = db.getViewLimit(viewCustomerId, orgId, viewPlanId, viewSiteId, viewDms);
                            long viewCount = db.getViewCount(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            long extraViews = db.getExtraViews(dmId1, orgId, viewPlanId, viewSiteId, viewCustomerId);
                            // The view allowance test.
                            if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Silent return on a missing URL.
                            if (murl == null || murl.isEmpty()) {
                                return;
                            }
                            if (!murl.contains(AppConstants.decryptString("")) && !murl.contains(RootUtil.decryptString(""))) {
                                return;
                            }
                            if (murl.contains(AppConstants.decryptString("")) && murl.contains(RootUtil.decryptString(""))) {
                                murl = Jsoup.parse(murl).text();
                            }
                            // Reverse helpers for the name.
                            String urlname = AppConstants.decryptString("") + expiryDate + RootUtil.decryptString("");
                            String location = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + urlname;
                            File file = new File(location);
                            adapter.prefsEditor.putString(RootUtil.decryptString(""), mediaName);
                            adapter.prefsEditor.putString(AppConstants.decryptString(""), urlname);
                            adapter.prefsEditor.apply();
                            if (!file.exists()) {
                                if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            } else {
                                String locationPath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AppConstants.decryptString("") + adapter.prefs.getString(RootUtil.decryptString(""), null);
                                File fileCheck = new File(locationPath);
                                if (fileCheck.exists()) {
                                    // A complete-file check.
                                    if (fileCheck.length() == fileLength && fileLength != 0L) {
                                        if (downloadState == 2) {
                                            // Cut at the last RootUtil separator.
                                            String shortName = fileCheck.toString().substring(fileCheck.toString().lastIndexOf(RootUtil.decryptString("")) + 1);
                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), expiryDate);
                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), shortName);
                                            adapter.prefsEditor.putString(AppConstants.decryptString(""), fileCheck.toString());
                                            adapter.prefsEditor.putString(RootUtil.decryptString(""), fileCheck.toString());
                                            adapter.prefsEditor.apply();
                                            adapter.prefsEditor.putInt(AppConstants.decryptString(""), 1);
                                            adapter.prefsEditor.apply();
                                            // Opens DisplayTextDocuments.
                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayTextDocuments.class);
                                            adapter.activity.startActivity(intent);
                                        }
                                    } else {
                                        // Deletes the partial file.
                                        if (fileCheck.exists()) {
                                            fileCheck.delete();
                                        }
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.cancelDownload(this.activity, entry);
                                        }
                                    }
                                } else if (adapter.isNetworkAvailable()) {
                                    adapter.cancelDownload(this.activity, entry);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // printStackTrace is the only handling, so the user sees nothing, and preference
                // batches already applied stay in place.
                e.printStackTrace();
            }

        }

        /**
         * Stores the four collaborators without checks. A null adapter fails only on the first
         * click, inside the catch.
         */
        ContentDownloadClickListener(ContentAdapter adapter, int position, DownloadItemViewHolder activity, DownloadEntry entry)
        {
            this.adapter = adapter;
            this.position = position;
            // The holder is kept only to be passed to cancelDownload.
            this.activity = activity;
            this.entry = entry;
        }
    }
