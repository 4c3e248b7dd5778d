/*
 * Handles a tap on a downloadable content row. It runs device-state guards (automatic time, a
 * developer setting, extra or non-default displays) and a device-registration match. It then
 * records the item's details in the adapter's shared preferences and checks free storage, the
 * validity period and the plan permission. Finally it opens the fully downloaded file in a viewer
 * activity chosen by content type, or deletes a partial file and starts a download. All state
 * passes through the adapter's prefs and prefsEditor, and every write is applied before the
 * matching startActivity; the HTML path also shares ContentAdapter's static openedFilePath and
 * isOpening fields.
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
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;

/**
 * One listener is built per bound row, and it keeps that row's adapter, position, view holder and
 * entry so a later tap acts on the same item. The holder and entry are only passed on to
 * startDownload.
 */
class ContentClickListener implements View.OnClickListener {
    /**
     * The adapter, not an activity. The adapter's own activity field supplies the Context, and its
     * prefs, prefsEditor, resources and dialog helpers are used throughout.
     */
    final ContentAdapter activity;
    /**
     * Index into activity.contentItems. It is read on every tap, so it must still point at the
     * same item when the click happens.
     */
    final int position;
    final DownloadItemViewHolder holder;
    final DownloadEntry item;

    ContentClickListener(ContentAdapter contentAdapter, int position,
                         DownloadItemViewHolder downloadItemViewHolder, DownloadEntry downloadEntry) {
        this.activity = contentAdapter;
        this.position = position;
        this.holder = downloadItemViewHolder;
        this.item = downloadEntry;
    }

    /**
     * Runs the guards in order and returns at the first one that fails, after showing its dialog.
     * Any exception, including a missing global setting or a parse failure further down, is caught
     * and only printed, so the tap then has no visible result.
     */
    @Override
    public void onClick(View v) {
        try {
            // getInt without a default throws when the setting is absent; that exception is caught
            // below and nothing opens.
            if (Settings.Global.getInt(activity.activity.getContentResolver(), StringCodec.decode("")) == 0) {
                activity.showAutoDateTimeDialog(activity.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }
            // Unlike the check above, this lookup defaults to 0, so an absent setting lets the tap
            // continue.
            if (Settings.Secure.getInt(activity.activity.getContentResolver(), StatsModel.decodeAlt(""), 0) == 1) {
                activity.showDeveloperOptionDialog(activity.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            // One helper instance is created per tap and passed down to every later query.
            DatabaseHelper db = new DatabaseHelper(activity.activity);

            // These three stored longs form the lookup key for the status, registration and
            // device-name queries.
            long r1 = activity.prefs.getLong(StringCodec.decode(""), 0L);
            long r2 = activity.prefs.getLong(StatsModel.decodeAlt(""), 0L);
            long r15 = activity.prefs.getLong(StringCodec.decode(""), 0L);

            // A status of 0 makes the display check run. Any other status skips it and opens with
            // displayChecked false, which changes the messages used for audio content.
            if (db.getStatus(r1, r2, r15) == 0) {
                DisplayManager displayManager = (DisplayManager) activity.activity.getApplicationContext()
                        .getSystemService(StatsModel.decodeAlt(""));
                // More than one display, or a single display that is not id 0 or lacks the
                // expected marker in its description, shows the screen-cast dialog. If getDisplays
                // returns an empty array, neither branch runs and nothing opens.
                Display[] displays = displayManager.getDisplays();
                if (displays.length > 1) {
                    activity.showScreenCastDialog();
                    return;
                }
                if (displays.length == 1) {
                    Display display = displays[0];
                    if (display.getDisplayId() != 0 || !display.toString().contains(StringCodec.decode(""))) {
                        activity.showScreenCastDialog();
                        return;
                    }
                    openContent(db, r1, r2, r15, true);
                }
            } else {
                openContent(db, r1, r2, r15, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Checks the device registration, stores the item's details and opens or downloads it by content type.
    private void openContent(DatabaseHelper db, long r1, long r2, long r15, boolean displayChecked)
            throws ParseException {
        // A stored override replaces the system device identifier unless it is absent or matches
        // the encoded pattern. In either of those cases the value comes from Settings.Secure
        // instead.
        String driver = activity.prefs.getString(StatsModel.decodeAlt(""), null);
        String deviceId = driver == null || driver.matches(StringCodec.decode(""))
                ? Settings.Secure.getString(activity.activity.getApplicationContext().getContentResolver(),
                StatsModel.decodeAlt(""))
                : driver;

        // s is the registered device value for this account. It is used as a regular expression,
        // so deviceId must match it in full.
        String s = db.queryStringColumn(r1, r2, r15);
        if (!deviceId.matches(s)) {
            // A non-empty registration that differs names the device already holding it. An empty
            // one means no device is registered yet, and the user is sent to the detail page
            // message instead.
            if (s != null && !s.isEmpty()) {
                String registeredDevice = db.getRegisteredDeviceName(r1, r2, r15);
                activity.showMessage(activity.resources.getString(R.string.Content_Adapter_DeRegister)
                        + registeredDevice + activity.resources.getString(R.string.Content_Adapter_Register));
                return;
            }
            activity.showMessage(activity.resources.getString(R.string.Content_Adapter_Detail_Page));
            return;
        }

        // Reads the item's fields through the adapter's list rather than the stored item entry.
        // Only some of these values are used later.
        long recordId = activity.contentItems.get(position).getRecordId();
        String title = activity.contentItems.get(position).getTitle();
        String path = activity.contentItems.get(position).getPath();
        long fileSize = activity.contentItems.get(position).getFileSize();
        String subtitle = activity.contentItems.get(position).getSubtitle();
        String source = activity.contentItems.get(position).getSource();
        String url = activity.contentItems.get(position).getUrl();
        String startDate = activity.contentItems.get(position).getStartDate();
        String endDate = activity.contentItems.get(position).getEndDate();
        String deviceCode = activity.contentItems.get(position).getDeviceCode();
        String itemId = String.valueOf(activity.contentItems.get(position).getItemId());

        // The record id and item id are applied here, before the storage and type checks, so they
        // are stored even if the tap stops below.
        activity.prefsEditor.putLong(StringCodec.decode(""), recordId);
        activity.prefsEditor.putString(StatsModel.decodeAlt(""), itemId);
        activity.prefsEditor.apply();

        activity.contentItems.get(position).getDescription();
        activity.contentItems.get(position).getThumbnail();
        activity.contentItems.get(position).getAuthor();
        activity.contentItems.get(position).getLanguage();
        int contentType = activity.contentItems.get(position).getContentType();
        activity.contentItems.get(position).getCreatedAt();
        activity.contentItems.get(position).getUpdatedAt();
        int chapterId = activity.contentItems.get(position).getChapterId();
        int subjectId = (int) activity.contentItems.get(position).getSubjectId();
        activity.contentItems.get(position).getCategory();
        int courseId = activity.contentItems.get(position).getCourseId();
        int moduleId = (int) activity.contentItems.get(position).getModuleId();
        int topicId = activity.contentItems.get(position).getTopicId();
        int accessLevel = activity.contentItems.get(position).getAccessLevel();
        int planId = activity.contentItems.get(position).getPlanId();
        long packageId = activity.contentItems.get(position).getPackageId();
        int downloadStatus = activity.contentItems.get(position).getDownloadStatus();

        // Package, plan, access level and device code are stored in a second batch, again before
        // any of the later checks can stop the tap.
        activity.prefsEditor.putLong(StringCodec.decode(""), packageId);
        activity.prefsEditor.putInt(StatsModel.decodeAlt(""), planId);
        activity.prefsEditor.putInt(StringCodec.decode(""), accessLevel);
        activity.prefsEditor.putString(StatsModel.decodeAlt(""), deviceCode);
        activity.prefsEditor.apply();

        // getExternalFilesDir can return null when external storage is unavailable; the resulting
        // exception is caught in onClick.
        File folder = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        StatFs stat = new StatFs(folder.getPath());
        // Free bytes are block size times available blocks; for example, 4096 × 250,000 gives
        // 1,024,000,000 bytes. A 1.2 GB item is then refused, while a size of 0 skips the check
        // entirely.
        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        if (fileSize != 0L && fileSize >= bytesAvailable) {
            FancyToast.makeText(activity.activity.getApplicationContext(),
                    activity.resources.getString(R.string.Content_Adapter_Content_In_Device),
                    FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
            return;
        }

        // expectedSize is the byte length a complete download must have. A failed lookup falls
        // back to 0, and findDownloadedFile then never accepts the file as complete.
        long perDevicePasswd = activity.prefs.getLong(StringCodec.decode(""), 0L);
        long expectedSize;
        try {
            expectedSize = db.queryLongPair(recordId, perDevicePasswd);
        } catch (Exception e) {
            e.printStackTrace();
            expectedSize = 0L;
        }

        // Type 0 only shows a notice and never reaches the type switch below.
        if (contentType == 0) {
            FancyToast.makeText(activity.activity.getApplicationContext(),
                    activity.resources.getString(R.string.Content_Adapter_Econtent),
                    FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
            return;
        }

        // replaceAll treats the first decoded string as a regular expression, and the rewrite
        // happens only when the path contains the marker.
        String formattedPath = path != null && !path.isEmpty() && path.contains(StatsModel.decodeAlt(""))
                ? path.replaceAll(StringCodec.decode(""), StatsModel.decodeAlt(""))
                : path;

        // These keys hold the item's module, topic, source, link, subtitle, course, chapter,
        // subject, record, title and rewritten path, all committed in one apply.
        activity.prefsEditor.putInt(StringCodec.decode(""), moduleId);
        activity.prefsEditor.putInt(StatsModel.decodeAlt(""), topicId);
        activity.prefsEditor.putString(StringCodec.decode(""), source);
        activity.prefsEditor.putString(StatsModel.decodeAlt(""), url);
        activity.prefsEditor.putString(StringCodec.decode(""), subtitle);
        activity.prefsEditor.putInt(StatsModel.decodeAlt(""), courseId);
        activity.prefsEditor.putInt(StringCodec.decode(""), chapterId);
        activity.prefsEditor.putInt(StatsModel.decodeAlt(""), subjectId);
        activity.prefsEditor.putLong(StringCodec.decode(""), recordId);
        activity.prefsEditor.putString(StatsModel.decodeAlt(""), title);
        activity.prefsEditor.putString(StringCodec.decode(""), formattedPath);
        activity.prefsEditor.apply();

        // String.valueOf never yields null, so the emptiness test is the real guard. A non-numeric
        // id makes parseLong throw, and onClick catches it.
        if (itemId != null && !itemId.isEmpty()) {
            long subscribeTemp = Long.parseLong(itemId);
            activity.prefsEditor.putLong(StatsModel.decodeAlt(""), subscribeTemp);
            activity.prefsEditor.apply();
        }

        // These stored values select the records, plan type and remaining count that
        // hasProductAccess checks.
        long userId = activity.prefs.getLong(StringCodec.decode(""), 0L);
        long deviceKey = activity.prefs.getLong(StatsModel.decodeAlt(""), 0L);
        long planKey = activity.prefs.getLong(StringCodec.decode(""), 0L);
        String licenceKey = activity.prefs.getString(StatsModel.decodeAlt(""), null);
        long subscriptionKey = activity.prefs.getLong(StringCodec.decode(""), 0L);

        // Types 1 and 2 use openMedia and types 3 to 6 use openDocument, each with its own viewer
        // class. Any other type does nothing.
        switch (contentType) {
            case 1:
                if (hasProductAccess(db, userId, licenceKey, deviceKey, planKey, subscriptionKey, recordId,
                        R.string.MainActivity_Product_Validity_Expired, R.string.AntVP_Activity_Permission)) {
                    openMedia(startDate, endDate, title, itemId, formattedPath, expectedSize, downloadStatus,
                            NewRioActivity.class);
                }
                break;
            // When the display check was skipped (displayChecked false), audio uses different
            // messages from the other types.
            case 2:
                if (hasProductAccess(db, userId, licenceKey, deviceKey, planKey, subscriptionKey, recordId,
                        displayChecked ? R.string.MainActivity_Product_Validity_Expired
                                : R.string.DisplayHTMLContent_Emulators,
                        displayChecked ? R.string.MainActivity_Product_Validity_Expired
                                : R.string.AntVP_Activity_Permission)) {
                    openMedia(startDate, endDate, title, itemId, formattedPath, expectedSize, downloadStatus,
                            NewRioActivity_Audio.class);
                }
                break;
            case 3:
                if (hasProductAccess(db, userId, licenceKey, deviceKey, planKey, subscriptionKey, recordId,
                        R.string.MainActivity_Product_Validity_Expired, R.string.AntVP_Activity_Permission)) {
                    openDocument(db, recordId, perDevicePasswd, startDate, endDate, title, itemId, formattedPath,
                            expectedSize, downloadStatus, DisplayImage.class);
                }
                break;
            case 4:
                if (hasProductAccess(db, userId, licenceKey, deviceKey, planKey, subscriptionKey, recordId,
                        R.string.MainActivity_Product_Validity_Expired,
                        R.string.MainActivity_Do_not_have_permission_play)) {
                    openDocument(db, recordId, perDevicePasswd, startDate, endDate, title, itemId, formattedPath,
                            expectedSize, downloadStatus, DisplayPDF.class);
                }
                break;
            case 5:
                if (hasProductAccess(db, userId, licenceKey, deviceKey, planKey, subscriptionKey, recordId,
                        R.string.MainActivity_Product_Validity_Expired, R.string.AntVP_Activity_Permission)) {
                    openDocument(db, recordId, perDevicePasswd, startDate, endDate, title, itemId, formattedPath,
                            expectedSize, downloadStatus, DisplayHTMLContent.class);
                }
                break;
            case 6:
                if (hasProductAccess(db, userId, licenceKey, deviceKey, planKey, subscriptionKey, recordId,
                        R.string.MainActivity_Product_Validity_Expired, R.string.AntVP_Activity_Permission)) {
                    openDocument(db, recordId, perDevicePasswd, startDate, endDate, title, itemId, formattedPath,
                            expectedSize, downloadStatus, DisplayTextDocuments.class);
                }
                break;
            default:
                break;
        }
    }

    // The dated and undated paths use the two encoded strings in swapped roles.
    private static String primaryKey(boolean dated) {
        return dated ? StatsModel.decodeAlt("") : StringCodec.decode("");
    }

    /**
     * Returns the string that primaryKey does not return for the same flag.
     */
    private static String secondaryKey(boolean dated) {
        return dated ? StringCodec.decode("") : StatsModel.decodeAlt("");
    }

    // Checks the product's validity period and the plan permission; shows a message and returns false on failure.
    private boolean hasProductAccess(DatabaseHelper db, long userId, String licenceKey, long deviceKey, long planKey,
                                     long subscriptionKey, long recordId, int expiredMessage,
                                     int permissionMessage) throws ParseException {
        // Only the last record's dates survive the loop. With no records, startDate stays null and
        // the date check is skipped.
        MediaRecord[] records = db.getRecords(userId, licenceKey, deviceKey, subscriptionKey);
        String endDate = null, startDate = null;
        for (int i = 0; i < records.length; i++) {
            startDate = records[i].getJournal();
            endDate = records[i].getKeyLabel();
        }
        // endDate is dereferenced only when startDate is non-empty, so a record with a start date
        // must also carry an end label.
        if (startDate != null && !startDate.isEmpty()) {
            startDate = startDate.replace(StatsModel.decodeAlt(""), StringCodec.decode(""));
            endDate = endDate.replace(StatsModel.decodeAlt(""), StringCodec.decode(""));
            endDate = endDate + StatsModel.decodeAlt("");

            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringCodec.decode(""), Locale.ENGLISH);
            // The current time is formatted and then parsed again with the same pattern, so it is
            // compared at the pattern's precision.
            String refreshDate = simpleDateFormat.format(date);

            Date startDateObject = simpleDateFormat.parse(startDate);
            Date endDateObject = simpleDateFormat.parse(endDate);
            Date refreshDateObject = simpleDateFormat.parse(refreshDate);

            assert refreshDateObject != null;
            // The bounds are exclusive. If the refresh date equals the start date, after() is
            // false and the product counts as expired; the same happens when it equals the end
            // date.
            if (!refreshDateObject.after(startDateObject) || !refreshDateObject.before(endDateObject)) {
                activity.showMessage(activity.resources.getString(expiredMessage));
                return false;
            }
        }
        // licenseType is stored on the adapter. Only type 2 has the extra check, which passes only
        // when getRemaining returns this same record id.
        activity.licenseType = db.getPlanType(planKey, licenceKey, deviceKey);
        if (activity.licenseType == 2 && recordId != db.getRemaining(recordId, subscriptionKey, deviceKey)) {
            activity.showMessage(activity.resources.getString(permissionMessage));
            return false;
        }
        return true;
    }

    // Whether today lies within the item's own start and end dates.
    private boolean isWithinValidity(String startDate, String endDate) throws ParseException {
        Date date = new Date();
        // The current date is formatted with one pattern and parsed with the other, so both
        // patterns must agree for the parse to succeed.
        String datecurrent = new SimpleDateFormat(StatsModel.decodeAlt(""), Locale.ENGLISH).format(date);
        String startDatefrompath = startDate.replace(StringCodec.decode(""), StatsModel.decodeAlt(""));
        String endDatefrompath = endDate.replace(StringCodec.decode(""), StatsModel.decodeAlt(""));
        DateFormat dateFormat = new SimpleDateFormat(StringCodec.decode(""), Locale.ENGLISH);
        Date startDatefrompathObject = dateFormat.parse(startDatefrompath);
        Date endDatefrompathObject = dateFormat.parse(endDatefrompath);
        Date datecurrentObject = dateFormat.parse(datecurrent);
        // Whether the range is inclusive is decided by the adapter's isDateInRange, not here.
        return datecurrentObject != null
                && activity.isDateInRange(datecurrentObject, startDatefrompathObject, endDatefrompathObject);
    }

    // Opens video or audio content once its file is fully downloaded.
    private void openMedia(String startDate, String endDate, String content, String itemId, String path,
                           long expectedSize, int downloadStatus, Class<?> target) throws ParseException {
        // Items without a start date are undated. For them the two key strings swap roles, and the
        // validity check is skipped.
        boolean dated = startDate != null && !startDate.isEmpty();
        if (dated && !isWithinValidity(startDate, endDate)) {
            Toast.makeText(activity.activity.getApplicationContext(),
                    activity.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
            return;
        }
        // The title must contain at least one of the two key strings, or the item is reported as
        // unavailable.
        if (content == null || content.isEmpty()
                || (!content.contains(primaryKey(dated)) && !content.contains(secondaryKey(dated)))) {
            activity.showMessage(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
            return;
        }
        // Undated media checks the network before redownloading a size-mismatched file. Dated
        // media starts that download without checking.
        File filepath = findDownloadedFile(content, itemId, path, expectedSize, dated, !dated);
        // A download status of 2 is required as well as a complete file. Otherwise nothing opens,
        // though a download may already have started.
        if (filepath != null && downloadStatus == 2) {
            activity.prefsEditor.putInt(secondaryKey(dated), 1);
            activity.prefsEditor.putString(primaryKey(dated), filepath.toString());
            activity.prefsEditor.putString(secondaryKey(dated), filepath.toString());
            activity.prefsEditor.apply();
            // The int flag is put and applied in a second batch after the path strings.
            activity.prefsEditor.putInt(primaryKey(dated), 1);
            activity.prefsEditor.apply();

            Intent intent = new Intent(activity.activity.getApplicationContext(), target);
            activity.activity.startActivity(intent);
        }
    }

    // Opens image, PDF, HTML or text content once the view limit allows it and its file is fully downloaded.
    private void openDocument(DatabaseHelper db, long recordId, long perDevicePasswd, String startDate,
                              String endDate, String content, String itemId, String path, long expectedSize,
                              int downloadStatus, Class<?> target) throws ParseException {
        boolean dated = startDate != null && !startDate.isEmpty();
        if (dated && !isWithinValidity(startDate, endDate)) {
            Toast.makeText(activity.activity.getApplicationContext(),
                    activity.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
            return;
        }

        // These prefs values are read back from keys written earlier and feed the view-limit and
        // usage queries.
        long userHash = activity.prefs.getLong(primaryKey(dated), 0L);
        long versionCode = activity.prefs.getLong(secondaryKey(dated), 0L);
        long version = activity.prefs.getLong(primaryKey(dated), 0L);
        String licence = activity.prefs.getString(secondaryKey(dated), null);
        long viewLimit = db.getLimitValue(userHash, perDevicePasswd, versionCode, version, licence);
        long viewsUsed = db.getUsageTotal(recordId, perDevicePasswd, versionCode, version, userHash);
        long extraViews = db.findLongInRange(recordId, perDevicePasswd, versionCode, version, userHash);
        // Extra views raise the limit. With a limit of 10 and 3 extra, 12 uses still open but 13
        // do not; with no extras, 10 uses already block.
        if (viewsUsed >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
            Toast.makeText(activity.activity.getApplicationContext(),
                    activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
            return;
        }

        // Unlike openMedia, an empty or unmatched title returns silently without a message.
        if (content == null || content.isEmpty()) {
            return;
        }
        if (!content.contains(primaryKey(dated)) && !content.contains(secondaryKey(dated))) {
            return;
        }
        // Documents always check the network before redownloading a mismatched file.
        File filepath = findDownloadedFile(content, itemId, path, expectedSize, dated, true);
        if (filepath == null || downloadStatus != 2) {
            return;
        }

        // HTML content is served through the adapter's local server. openedFilePath is set before
        // the server starts, so it keeps this path even if startLocalServer fails.
        if (target == DisplayHTMLContent.class) {
            ContentAdapter.openedFilePath = filepath.toString();
            // A session still flagged as open stops the host activity first and clears the flag,
            // so the check just below can pass.
            if (ContentAdapter.isOpening) {
                ContentAdapter.isOpening = false;
                activity.stopHostActivity();
            }
            if (!ContentAdapter.isOpening && activity.startLocalServer()) {
                String sessionKey = activity.getLocalAddress();
                // The file name is the text after the last key string. If that string is absent,
                // lastIndexOf gives -1 and the whole path is kept.
                String fileName = filepath.toString()
                        .substring(filepath.toString().lastIndexOf(secondaryKey(dated)) + 1);
                activity.prefsEditor.putString(primaryKey(dated), sessionKey);
                activity.prefsEditor.putBoolean(secondaryKey(dated), true);
                activity.prefsEditor.putString(primaryKey(dated), itemId);
                activity.prefsEditor.putString(secondaryKey(dated), fileName);
                activity.prefsEditor.putString(primaryKey(dated), filepath.toString());
                activity.prefsEditor.putString(secondaryKey(dated), filepath.toString());
                activity.prefsEditor.apply();
                // isOpening is set before the activity starts, so the next HTML tap stops this
                // session first.
                ContentAdapter.isOpening = true;
                activity.prefsEditor.putInt(primaryKey(dated), 1);
                activity.prefsEditor.apply();

                Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayHTMLContent.class);
                activity.activity.startActivity(intent);
            }
            return;
        }

        // Non-HTML documents store the item id, file name and full path, then set the flag in a
        // second apply before launching the chosen viewer.
        String fileName = filepath.toString().substring(filepath.toString().lastIndexOf(secondaryKey(dated)) + 1);
        activity.prefsEditor.putString(primaryKey(dated), itemId);
        activity.prefsEditor.putString(secondaryKey(dated), fileName);
        activity.prefsEditor.putString(primaryKey(dated), filepath.toString());
        activity.prefsEditor.putString(secondaryKey(dated), filepath.toString());
        activity.prefsEditor.apply();
        activity.prefsEditor.putInt(primaryKey(dated), 1);
        activity.prefsEditor.apply();

        Intent intent = new Intent(activity.activity.getApplicationContext(), target);
        activity.activity.startActivity(intent);
    }

    // Stores the file names for the viewer and returns the downloaded file when it is complete;
    // otherwise deletes a partial file, starts a download where allowed and returns null.
    private File findDownloadedFile(String content, String itemId, String path, long expectedSize, boolean dated,
                                    boolean checkNetworkOnMismatch) {
        // The parsed text is not kept, so this branch changes no state.
        if (content.contains(primaryKey(dated)) && content.contains(secondaryKey(dated))) {
            Jsoup.parse(content).text();
        }
        // The expected download name is the item id wrapped in the two key strings, inside the
        // app's external downloads folder.
        String filename = primaryKey(dated) + itemId + secondaryKey(dated);
        String fullPath = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                + primaryKey(dated) + filename;
        File file = new File(fullPath);
        // The source path and expected file name are applied before any file check, so they are
        // stored even when no file is returned.
        activity.prefsEditor.putString(secondaryKey(dated), path);
        activity.prefsEditor.putString(primaryKey(dated), filename);
        activity.prefsEditor.apply();

        // A missing file starts a download only when the network is available, and returns null
        // either way.
        if (!file.exists()) {
            if (activity.isNetworkAvailable()) {
                activity.startDownload(holder, item);
            }
            return null;
        }

        File folder1 = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The second existence check uses the file name read back from prefs under the secondary
        // key rather than the name built above.
        String encodedFilename = activity.prefs.getString(secondaryKey(dated), null);
        File filepath = new File(folder1 + primaryKey(dated) + encodedFilename);
        if (!filepath.exists()) {
            if (activity.isNetworkAvailable()) {
                activity.startDownload(holder, item);
            }
            return null;
        }
        // Only an exact, non-zero size match counts as complete. For example, an expected size of
        // 1,048,576 with a 524,288-byte file fails.
        if (filepath.length() == expectedSize && expectedSize != 0L) {
            return filepath;
        }
        // A file with a wrong size is deleted before the download restarts, so the next tap does
        // not see a partial copy.
        if (filepath.exists()) {
            filepath.delete();
        }
        // When checkNetworkOnMismatch is false, the download is started without checking the
        // network.
        if (!checkNetworkOnMismatch || activity.isNetworkAvailable()) {
            activity.startDownload(holder, item);
        }
        return null;
    }
}
