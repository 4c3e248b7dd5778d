/*
 * Handles a tap on one downloaded content row and decides whether to open its local file, download
 * it again or refuse with a message. onClick first requires the global setting read on the first
 * check to be non-zero and the secure setting read next not to be 1. When
 * DatabaseHelper.countRowsTriple returns 0 it also requires exactly one display. It then matches
 * the device id against the id stored in the database and copies the item's fields into host.prefs
 * through host.prefsEditor. Finally it runs the date, licence and view-count checks for the item's
 * content type (1 to 6) and starts the matching display activity. It shares state with
 * ContentAdapter through host.prefs, host.licenseType and the static ContentAdapter.openedFilePath
 * and ContentAdapter.isOpening, and every failure inside onClick ends in its outer catch.
 */
package com.drabevan.sarda.ModuleDownload;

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
import com.drabevan.sarda.Activities.NewRioActivity;
import com.drabevan.sarda.Activities.NewRioActivity_Audio;
import com.drabevan.sarda.Network.StringDecoder;
import com.drabevan.sarda.OvanMediaEngineOnline.KeyDecoder;
import com.drabevan.sarda.R;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;

/**
 * Click listener bound to a single row, holding the row index, its view holder, its content item
 * and the owning adapter. It keeps no other state, so each tap starts from what host.prefs and the
 * database hold at that moment.
 */
class player implements View.OnClickListener {
    /**
     * Index into host.contentItems. onClick reads every item field through
     * host.contentItems.get(position), so this index must still point at the same row when the tap
     * arrives.
     */
    final int position;

    /**
     * View holder handed unchanged to host.startDownload so the download can update this row.
     */
    final DownloadItemViewHolder holder;

    /**
     * Item handed to host.startDownload together with holder. The checks in onClick read their
     * fields from host.contentItems at position, not from this object.
     */
    final com.drabevan.sarda.Models.ContentItem item;

    /**
     * Owning adapter, which supplies the activity, resources, prefs, prefsEditor, contentItems and
     * the dialog, message, download and local-server helpers used below.
     */
    final ContentAdapter host;

    /**
     * Runs the whole open-or-download decision on the UI thread. Each refusal shows a dialog,
     * toast or message and returns. Any exception thrown anywhere in the chain, such as a bad date
     * string, a non-numeric id text or a null from the database, is caught at the bottom and only
     * printed.
     */
    @Override
    public void onClick(View v) {
        // The single try covers every step. Because of it, a parse failure deep in a content
        // branch aborts the click silently rather than crashing the activity.
        try {
            // Content may only be opened with automatic time on and developer options off
            if (Settings.Global.getInt(host.activity.getContentResolver(), StringDecoder.stringOf("")) == 0) {
                // Shows the automatic-time dialog and stops before any database or preference work
                // when the global setting reads 0.
                host.showAutoDateTimeDialog(host.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }

            // The secure setting is read with a default of 0, so a device that has no such entry
            // passes this check. Only a stored value of 1 blocks the click.
            if (Settings.Secure.getInt(host.activity.getContentResolver(), KeyDecoder.keyOf(""),
                    0) == 1) {
                // Returns right after the dialog, so nothing further is written to prefs for this
                // tap.
                host.showDeveloperOptionDialog(host.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }

            // A new helper is created per click, and every database query below goes through this
            // one instance.
            com.drabevan.sarda.database.DatabaseHelper dbHelper = new com.drabevan.sarda.database.DatabaseHelper(host.activity);

            // These three ids were saved in prefs elsewhere and default to 0 when absent. They
            // select the device-binding rows used by countRowsTriple, queryStringColumn and
            // getDeviceLabel.
            long cuid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
            long sid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
            long gid = host.prefs.getLong(StringDecoder.stringOf(""), 0);

            // A count of 0 from countRowsTriple selects the branch that also checks the displays.
            // Any other count skips the display check and goes to the matching else branch further
            // down, which otherwise repeats the same steps.
            if (dbHelper.countRowsTriple(cuid, sid, gid) == 0) {

                // Refuse to open content while more than the built-in display is present
                DisplayManager displayManager = (DisplayManager) host.activity.getApplicationContext().getSystemService(KeyDecoder.keyOf(""));
                // getDisplays lists every display the DisplayManager knows about, including
                // presentation and virtual displays, so a second entry means the output may be
                // mirrored or cast.
                Display[] decoders = displayManager.getDisplays();

                // More than one display shows the cast dialog and nothing else happens. An empty
                // array matches neither this branch nor the next, so the tap does nothing at all.
                if (decoders.length > 1) {
                    host.showScreenCastDialog();
                } else if (decoders.length == 1) {
                    // With exactly one display, the display must have id 0
                    // (Display.DEFAULT_DISPLAY) and its toString text must contain the given
                    // substring. Failing either check leads to the cast dialog in the matching
                    // else branch.
                    Display decoder = decoders[0];
                    if (decoder.getDisplayId() == 0 && (decoder.toString()).contains(StringDecoder.stringOf(""))) {
                        // The device id comes from prefs. When nothing is stored, or the stored
                        // text matches the given pattern, it comes from the system secure settings
                        // instead.
                        String sharedPref = host.prefs.getString(KeyDecoder.keyOf(""), null);
                        String androidId = "";
                        if (sharedPref == null || sharedPref.matches(StringDecoder.stringOf("")))
                            androidId = Settings.Secure.getString(host.activity.getApplicationContext().getContentResolver(), KeyDecoder.keyOf(""));
                        else
                            androidId = sharedPref;

                        // Device id saved in the database for the same three ids, which the
                        // current id must match.
                        String storedId = dbHelper.queryStringColumn(cuid, sid, gid);

                        // String.matches treats storedId as a regular expression over the whole of
                        // androidId. An exact copy of a plain alphanumeric id matches itself, and
                        // a mismatch goes to the register or deregister message at the end of this
                        // branch.
                        if (androidId.matches(storedId)) {

                            // The fields are copied into locals once, up front. Some are written
                            // to prefs at once, and the rest feed the date, size and path logic
                            // below. expiry holds getTitle, temp6 holds getUrl and mime_type holds
                            // getLocale, and those last two are later parsed as the start and end
                            // of a date window.
                            long course_id = host.contentItems.get(position).getId();
                            String temp1 = host.contentItems.get(position).getFileName();
                            String temp2 = host.contentItems.get(position).getChecksum();
                            long file_size = host.contentItems.get(position).getSizeBytes();
                            String expiry = host.contentItems.get(position).getTitle();
                            String temp4 = host.contentItems.get(position).getSubtitle();
                            String temp5 = host.contentItems.get(position).getThumbnail();
                            String temp6 = host.contentItems.get(position).getUrl();
                            String mime_type = host.contentItems.get(position).getLocale();
                            String meta = host.contentItems.get(position).getExtra();
                            String did = host.contentItems.get(position).getIdText();
                            // The item id and id text are saved right away, before any check that
                            // can refuse, so prefs hold this item even when the click ends early.
                            host.prefsEditor.putLong(StringDecoder.stringOf(""), course_id);
                            host.prefsEditor.putString(KeyDecoder.keyOf(""), did);
                            host.prefsEditor.apply();

                            // These four calls update the item's own state on every tap that gets
                            // this far, including taps later refused for low storage, missing type
                            // or expiry.
                            host.contentItems.get(position).markOpened();
                            host.contentItems.get(position).markViewed();

                            host.contentItems.get(position).incrementViewCount();
                            host.contentItems.get(position).resetProgress();

                            // This count selects the content type branch: 0 is refused just below,
                            // 1 to 6 each have a branch, and any other value writes prefs but
                            // opens nothing. It is final but is only read within this method.
                            final int bleh = host.contentItems.get(position).getCategoryCount();
                            // Return values of getCategoryId, getOwnerId and getPageCount are
                            // discarded here.
                            host.contentItems.get(position).getCategoryId();
                            host.contentItems.get(position).getOwnerId();
                            int val = host.contentItems.get(position).getMediaType();
                            int layout = host.contentItems.get(position).getLayout();
                            host.contentItems.get(position).getPageCount();
                            int priority = host.contentItems.get(position).getPriority();
                            int typeCopy = host.contentItems.get(position).getTypeCopy();
                            int fileType = host.contentItems.get(position).getFileType();
                            int accessType = host.contentItems.get(position).getAccessType();
                            int version = host.contentItems.get(position).getVersion();
                            long lastUpdated = host.contentItems.get(position).getLastUpdated();
                            // flag must equal 2 for a fully downloaded file to be opened. Any
                            // other value leaves a valid file unopened and starts no download.
                            int flag = host.contentItems.get(position).getFlag();

                            // Second batch of item fields into prefs, applied together. apply
                            // updates the in-memory preferences at once and writes to disk later,
                            // so the reads further down see these values.
                            host.prefsEditor.putLong(StringDecoder.stringOf(""), lastUpdated);
                            host.prefsEditor.putInt(KeyDecoder.keyOf(""), version);
                            host.prefsEditor.putInt(StringDecoder.stringOf(""), accessType);
                            host.prefsEditor.putString(KeyDecoder.keyOf(""), meta);
                            host.prefsEditor.apply();

                            // Free space is measured on the app-specific external Downloads
                            // directory, where every content file below is built.
                            File dir = host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            StatFs stat = new StatFs(dir.getPath());
                            // Free bytes are block size times available blocks. With 4096-byte
                            // blocks and 250000 free blocks this is 1,024,000,000 bytes.
                            long bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();

                            // A size of 0 skips the check. Otherwise the click stops when the item
                            // is at least as large as the free space, for example 2,000,000,000
                            // against 1,024,000,000. An item exactly equal to the free space is
                            // also refused.
                            if (file_size != 0 && file_size >= bytesAvailable) {
                                FancyToast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                return;
                            }

                            // Second key for queryLongPair and for the view-count queries of types
                            // 3 to 6. It defaults to 0 when missing.
                            long orgrdpass = host.prefs.getLong(StringDecoder.stringOf(""), 0);

                            // Expected length of the local file. It stays 0 if the query throws,
                            // and a size of 0 never counts as a complete file below, so the file
                            // is deleted and downloaded again.
                            long size = 0;
                            try {
                                size = dbHelper.queryLongPair(course_id, orgrdpass);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Type 0 gets its own toast and stops here. This check comes after the
                            // storage check, so a type-0 item on a full device shows the storage
                            // warning instead.
                            if (bleh == 0) {
                                FancyToast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Econtent), Toast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                                return;
                            }

                            // When the checksum contains the given substring, replaceAll rewrites
                            // every match of the given regular expression. Otherwise the checksum
                            // is used as is, including null or empty.
                            String checksum = (temp2 != null && !temp2.isEmpty() && temp2.contains(KeyDecoder.keyOf("")))
                                    ? temp2.replaceAll(StringDecoder.stringOf(""), KeyDecoder.keyOf("")) : temp2;
                            // Third batch of item fields into prefs. The same checksum value is
                            // written again under its own key in each branch before the path
                            // lookup.
                            host.prefsEditor.putInt(StringDecoder.stringOf(""), typeCopy);
                            host.prefsEditor.putInt(KeyDecoder.keyOf(""), fileType);
                            host.prefsEditor.putString(StringDecoder.stringOf(""), temp4);
                            host.prefsEditor.putString(KeyDecoder.keyOf(""), temp5);
                            host.prefsEditor.putString(StringDecoder.stringOf(""), expiry);
                            host.prefsEditor.putInt(KeyDecoder.keyOf(""), priority);
                            host.prefsEditor.putInt(StringDecoder.stringOf(""), val);
                            host.prefsEditor.putInt(KeyDecoder.keyOf(""), layout);
                            host.prefsEditor.putLong(StringDecoder.stringOf(""), course_id);
                            host.prefsEditor.putString(KeyDecoder.keyOf(""), temp1);
                            host.prefsEditor.putString(StringDecoder.stringOf(""), checksum);
                            host.prefsEditor.apply();

                            // A non-empty id text must be a base-10 long. Text such as "12a" makes
                            // Long.parseLong throw NumberFormatException, and the outer catch then
                            // ends the click before any type branch runs.
                            if (!(did == null || did.isEmpty())) {
                                long extime = Long.parseLong(did);
                                host.prefsEditor.putLong(KeyDecoder.keyOf(""), extime);
                                host.prefsEditor.apply();
                            }

                            // The three ids are read back from prefs after the writes above, so
                            // any key written above is seen here. The view-count steps later read
                            // their ids again from prefs.
                            long cuid1 = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                            long sid1 = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                            long gid1 = host.prefs.getLong(StringDecoder.stringOf(""), 0);

                            // Password text and date value from prefs are keys for the validity,
                            // licence and view-count queries. A missing password is passed on as
                            // null.
                            String sharedpassword = host.prefs.getString(KeyDecoder.keyOf(""), null);
                            long currdate = host.prefs.getLong(StringDecoder.stringOf(""), 0);

                            // Content types: 1 video, 2 audio, 3 image, 4 PDF, 5 HTML, 6 text
                            if (bleh == 1) {
                                // Video branch. It looks up validity records for the current user,
                                // password, sid and date value.
                                com.drabevan.sarda.Models.DateInfo[] dateInfos = dbHelper.queryRecordsInRange(cuid1, sharedpassword, sid1, currdate);

                                String startDateStr = null;
                                String endDateStr = null;

                                // Each pass overwrites both strings, so only the last record's
                                // start and end survive. An empty array leaves both null and skips
                                // the expiry check.
                                for (int i = 0; i < dateInfos.length; i++) {
                                    startDateStr = dateInfos[i].getJournal();
                                    endDateStr = dateInfos[i].getKeyLabel();
                                }

                                // The expiry check runs only when a start string exists.
                                // endDateStr is then used without its own null check.
                                if (startDateStr != null && !startDateStr.isEmpty()) {
                                    // The start text has one substring replaced before parsing.
                                    // The end text gets the same replacement plus a suffix
                                    // appended, so both match the pattern used by format.
                                    String expire = startDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                                    String expiryStr = endDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                                    expiryStr = new StringBuilder().insert(0, expiryStr).append(KeyDecoder.keyOf("")).toString();

                                    Date currentDate = new Date();
                                    SimpleDateFormat format = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                                    // The current time is formatted and then parsed back, which
                                    // drops every field the pattern lacks. If the pattern holds
                                    // only a date, for instance, all three values are
                                    // midnight-based and comparable.
                                    String currDate = format.format(currentDate);

                                    // A ParseException from any of these three parses ends the
                                    // click through the outer catch.
                                    Date expiryDate = format.parse(expire);
                                    Date expireDate = format.parse(expiryStr);
                                    Date currDateVal = format.parse(currDate);

                                    // Java assert runs only when assertions are enabled in the
                                    // runtime. Otherwise this line has no effect.
                                    assert (currDateVal != null);
                                    // The item counts as valid only when now is strictly after the
                                    // start and strictly before the end. With start 01 and end 10
                                    // of the same month, a now of 05 opens, while a now of 01 or
                                    // 10 is treated as expired.
                                    boolean isExpired = !currDateVal.after(expiryDate) || !currDateVal.before(expireDate);
                                    if (isExpired) {
                                        host.showMessage(host.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }

                                // The licence type is stored on the adapter, so later code there
                                // sees the last value fetched on any click.
                                host.licenseType = dbHelper.getIntByKey(gid1, sharedpassword, sid1);
                                // For licence type 2, queryIntPairAlt must return this course id.
                                // Any other result, including the default a query might return on
                                // no row, refuses with the permission message.
                                if (host.licenseType == 2 && course_id != dbHelper.queryIntPairAlt(course_id, currdate, sid1)) {
                                    host.showMessage(host.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }

                                // A non-empty temp6 turns on the date-window check. Without one,
                                // the video branch goes straight to the file lookup.
                                if (temp6 != null && !temp6.isEmpty()) {
                                    Date currentDate = new Date();
                                    // Today is formatted with one pattern and parsed back with the
                                    // dfc pattern. If the two patterns differ in any way, the
                                    // parse can fail and end the click in the outer catch.
                                    String currDate = new SimpleDateFormat(KeyDecoder.keyOf(""), Locale.ENGLISH).format(currentDate);

                                    // The start and end texts of the window get the same substring
                                    // replacement before being parsed with dfc.
                                    String fromDate = temp6.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                                    String toDate = mime_type.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                                    DateFormat dfc = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                                    Date fDate = dfc.parse(fromDate);
                                    Date tDate = dfc.parse(toDate);

                                    Date toCompare = dfc.parse(currDate);
                                    // A null parse result counts as out of window. Otherwise
                                    // host.isDateInRange decides, and its handling of the bounds
                                    // is set there.
                                    boolean withinRange = (toCompare == null) ? false : host.isDateInRange(toCompare, fDate, tDate);
                                    if (withinRange) {
                                        // No file name means nothing can be opened, so this shows
                                        // the not-available message without touching the file
                                        // system.
                                        if (temp1 == null || temp1.isEmpty()) {
                                            host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        } else if (temp1.contains(KeyDecoder.keyOf("")) || temp1.contains(StringDecoder.stringOf(""))) {
                                            if (temp1.contains(KeyDecoder.keyOf("")) && temp1.contains(StringDecoder.stringOf(""))) {
                                                temp1 = Jsoup.parse(temp1).text();
                                            }

                                            // The local name is a prefix, the id text and a
                                            // suffix. The same id text therefore always maps to
                                            // the same file in the Downloads directory.
                                            String title = new StringBuilder()
                                                    .insert(0, KeyDecoder.keyOf("")).append(did).append(StringDecoder.stringOf(""))
                                                    .toString();
                                            // The Downloads directory path is joined to the name
                                            // with a separator string. getExternalFilesDir can
                                            // return null when storage is unavailable, in which
                                            // case concatenation gives a path starting with
                                            // "null".
                                            File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + title);
                                            // The checksum and the built name are saved before the
                                            // lookup, so the download and player code read the
                                            // same values.
                                            host.prefsEditor.putString(StringDecoder.stringOf(""), checksum);
                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), title);
                                            host.prefsEditor.apply();

                                            // A missing file is downloaded only while
                                            // host.isNetworkAvailable reports a connection.
                                            // Offline, the tap does nothing and shows no message.
                                            if (!file.exists()) {
                                                if (host.isNetworkAvailable()) {
                                                    host.startDownload(holder, item);
                                                }
                                            } else {
                                                // The file name is read back from prefs and a second
                                                // File is built from it. If that key is not the one
                                                // written above, file2 can point elsewhere, or to a
                                                // file named "null" when the key is unset.
                                                String savedName = host.prefs.getString(StringDecoder.stringOf(""), null);
                                                File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + savedName);
                                                if (file2.exists()) {
                                                    // A file counts as complete only when its length
                                                    // equals the size from the database and that size is
                                                    // non-zero. With size 5,242,880, a file of 5,242,880
                                                    // bytes passes, while one of 5,000,000 bytes is
                                                    // deleted and downloaded again.
                                                    if (file2.length() == size && size != 0) {
                                                        if (flag == 2) {
                                                            // The open flag and the file path are written under
                                                            // several keys and applied in two batches. The
                                                            // second apply comes before startActivity, so the
                                                            // video activity's in-memory prefs already hold the
                                                            // values.
                                                            host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                            host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                            host.prefsEditor.apply();
                                                            host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                            host.prefsEditor.apply();
                                                            // The video activity is started with no extras. It
                                                            // learns what to play only from the prefs written
                                                            // just above.
                                                            Intent intent = new Intent(host.activity.getApplicationContext(), NewRioActivity.class);
                                                            host.activity.startActivity(intent);
                                                        }
                                                    } else {
                                                        // Repeats the exists check already made above, then
                                                        // deletes the partial or mismatched file so a fresh
                                                        // download starts clean.
                                                        if (file2.exists()) {
                                                            file2.delete();
                                                        }
                                                        // Here the download starts without checking
                                                        // host.isNetworkAvailable, unlike the other download
                                                        // calls in this branch.
                                                        host.startDownload(holder, item);
                                                    }
                                                } else {
                                                    // The name file was present but the prefs-built path
                                                    // was not, so a download starts when the network is
                                                    // available.
                                                    if (host.isNetworkAvailable()) {
                                                        host.startDownload(holder, item);
                                                    }
                                                }
                                            }
                                        } else {
                                            // The file name had neither marker, so the item is
                                            // treated as not available.
                                            host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        // Outside the date window, a plain Toast is shown rather
                                        // than host.showMessage.
                                        Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // Without a date window the same marker rules apply. Both a
                                    // null and an empty name end in the not-available message.
                                    if ((temp1 != null) && !(temp1.isEmpty())) {
                                        if (temp1.contains(StringDecoder.stringOf("")) || temp1.contains(KeyDecoder.keyOf(""))) {
                                            if (temp1.contains(StringDecoder.stringOf("")) && temp1.contains(KeyDecoder.keyOf(""))) {
                                                temp1 = Jsoup.parse(temp1).text();
                                            }

                                            // This branch builds the name with the prefix and
                                            // suffix taken from the other helper pair. The local
                                            // file name therefore differs between the windowed and
                                            // unwindowed paths for the same id text.
                                            String title2 = new StringBuilder()
                                                    .insert(0, StringDecoder.stringOf("")).append(did)
                                                    .append(KeyDecoder.keyOf(""))
                                                    .toString();
                                            File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + title2);

                                            // The keys written here also come from the swapped
                                            // helper pair, so the later prefs read must use the
                                            // same pair to see this name.
                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), checksum);
                                            host.prefsEditor.putString(StringDecoder.stringOf(""), title2);
                                            host.prefsEditor.apply();

                                            // Same decision as the windowed path: a missing file
                                            // is downloaded only when online.
                                            if (!file.exists()) {
                                                if (host.isNetworkAvailable()) {
                                                    host.startDownload(holder, item);
                                                }
                                            } else {
                                                String savedName = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                                File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + savedName);
                                                if (file2.exists()) {
                                                    // Same completeness rule: the length must equal the
                                                    // database size and that size must be non-zero.
                                                    // Otherwise the file is replaced.
                                                    if (file2.length() == size && size != 0) {
                                                        if (flag == 2) {
                                                            host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                            host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                            host.prefsEditor.apply();
                                                            host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                                            host.prefsEditor.apply();
                                                            // The video activity opens the same way as in the
                                                            // windowed path, after prefs are applied.
                                                            Intent intent = new Intent(host.activity.getApplicationContext(), NewRioActivity.class);
                                                            host.activity.startActivity(intent);
                                                        }
                                                    } else {
                                                        if (file2.exists()) {
                                                            file2.delete();
                                                        }
                                                        // In the unwindowed path the replacement download is
                                                        // skipped while offline, leaving the file deleted
                                                        // until a later tap.
                                                        if (host.isNetworkAvailable()) {
                                                            host.startDownload(holder, item);
                                                        }
                                                    }
                                                } else {
                                                    if (host.isNetworkAvailable()) {
                                                        host.startDownload(holder, item);
                                                    }
                                                }
                                            }
                                        } else {
                                            // A file name with neither marker gives the
                                            // not-available message.
                                            host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                }

                            } else if (bleh == 2) {
                                // Audio branch, type 2. The validity record lookup and expiry test
                                // match the video branch.
                                com.drabevan.sarda.Models.DateInfo[] dateInfos = dbHelper.queryRecordsInRange(cuid1, sharedpassword, sid1, currdate);

                                String startDateStr = null;
                                String endDateStr = null;

                                // Only the last record's start and end are kept.
                                for (int i = 0; i < dateInfos.length; i++) {
                                    startDateStr = dateInfos[i].getJournal();
                                    endDateStr = dateInfos[i].getKeyLabel();
                                }

                                // The expiry check is skipped when no start text was found.
                                if (startDateStr != null && !startDateStr.isEmpty()) {
                                    String expire = startDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                                    String expiryStr = endDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                                    expiryStr = new StringBuilder().insert(0, expiryStr).append(KeyDecoder.keyOf("")).toString();

                                    Date currentDate = new Date();
                                    SimpleDateFormat format = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                                    String currDate = format.format(currentDate);

                                    Date expiryDate = format.parse(expire);
                                    Date expireDate = format.parse(expiryStr);
                                    Date currDateVal = format.parse(currDate);

                                    assert (currDateVal != null);
                                    // Strictly-between rule: now must be after the start and
                                    // before the end.
                                    boolean isExpired = !currDateVal.after(expiryDate) || !currDateVal.before(expireDate);
                                    if (isExpired) {
                                        host.showMessage(host.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }

                                host.licenseType = dbHelper.getIntByKey(gid1, sharedpassword, sid1);
                                // The audio branch reuses the validity-expired message for a
                                // licence-type-2 mismatch, where the other types show a permission
                                // message.
                                if (host.licenseType == 2 && course_id != dbHelper.queryIntPairAlt(course_id, currdate, sid1)) {
                                    host.showMessage(host.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                    return;
                                }

                                // Date-window check for audio. Its inputs are temp6 and mime_type
                                // as in the video branch.
                                if (temp6 != null && !temp6.isEmpty()) {
                                    Date currentDate = new Date();
                                    String currDate = new SimpleDateFormat(KeyDecoder.keyOf(""), Locale.ENGLISH).format(currentDate);

                                    String fromDate = temp6.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                                    String toDate = mime_type.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                                    DateFormat dfc = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                                    Date fDate = dfc.parse(fromDate);
                                    Date tDate = dfc.parse(toDate);

                                    Date toCompare = dfc.parse(currDate);
                                    boolean withinRange = (toCompare == null) ? false : host.isDateInRange(toCompare, fDate, tDate);
                                    // Inside the window the file name rules match the video
                                    // branch.
                                    if (withinRange) {
                                        if (temp1 == null || temp1.isEmpty()) {
                                            host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        } else if (temp1.contains(KeyDecoder.keyOf("")) || temp1.contains(StringDecoder.stringOf(""))) {
                                            if (temp1.contains(KeyDecoder.keyOf("")) && temp1.contains(StringDecoder.stringOf(""))) {
                                                temp1 = Jsoup.parse(temp1).text();
                                            }

                                            // The local name is built from the id text with the
                                            // same prefix and suffix as the windowed video path.
                                            String title = new StringBuilder()
                                                    .insert(0, KeyDecoder.keyOf("")).append(did).append(StringDecoder.stringOf(""))
                                                    .toString();
                                            File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + title);
                                            host.prefsEditor.putString(StringDecoder.stringOf(""), checksum);
                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), title);
                                            host.prefsEditor.apply();

                                            // This block tests existence first. A present file is
                                            // checked for length, and a missing one goes to the
                                            // download at the end.
                                            if (file.exists()) {
                                                String savedName = host.prefs.getString(StringDecoder.stringOf(""), null);
                                                File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + savedName);
                                                if (file2.exists()) {
                                                    // A complete audio file needs both a matching
                                                    // non-zero length and flag 2 before the audio
                                                    // activity opens.
                                                    if (file2.length() == size && size != 0) {
                                                        if (flag == 2) {
                                                            host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                            host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                            host.prefsEditor.apply();
                                                            host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                            host.prefsEditor.apply();
                                                            // Starts the audio activity, which reads its file
                                                            // path from the prefs applied just above.
                                                            Intent intent = new Intent(host.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                            host.activity.startActivity(intent);
                                                        }
                                                    } else {
                                                        if (file2.exists()) {
                                                            file2.delete();
                                                        }
                                                        // A mismatched audio file is replaced without
                                                        // checking the network first.
                                                        host.startDownload(holder, item);
                                                    }
                                                } else {
                                                    if (host.isNetworkAvailable()) {
                                                        host.startDownload(holder, item);
                                                    }
                                                }
                                            } else {
                                                // Missing file: download only when online.
                                                if (host.isNetworkAvailable()) {
                                                    host.startDownload(holder, item);
                                                }
                                            }
                                        } else {
                                            host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        // Outside the window, the validity toast is shown.
                                        Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // Unwindowed audio path, built with the swapped helper pair
                                    // like the unwindowed video path.
                                    if ((temp1 != null) && !(temp1.isEmpty())) {
                                        if (temp1.contains(StringDecoder.stringOf("")) || temp1.contains(KeyDecoder.keyOf(""))) {
                                            if (temp1.contains(StringDecoder.stringOf("")) && temp1.contains(KeyDecoder.keyOf(""))) {
                                                temp1 = Jsoup.parse(temp1).text();
                                            }

                                            String title2 = new StringBuilder()
                                                    .insert(0, StringDecoder.stringOf("")).append(did)
                                                    .append(KeyDecoder.keyOf(""))
                                                    .toString();
                                            File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + title2);

                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), checksum);
                                            host.prefsEditor.putString(StringDecoder.stringOf(""), title2);
                                            host.prefsEditor.apply();

                                            // Missing file: download when online. A present one is
                                            // checked against the name read back from prefs.
                                            if (!file.exists()) {
                                                if (host.isNetworkAvailable()) {
                                                    host.startDownload(holder, item);
                                                }
                                            } else {
                                                String savedName = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                                File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + savedName);
                                                if (file2.exists()) {
                                                    // Same completeness rule and flag-2 requirement as
                                                    // the other paths.
                                                    if (file2.length() == size && size != 0) {
                                                        if (flag == 2) {
                                                            host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                            host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                            host.prefsEditor.apply();
                                                            host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                                            host.prefsEditor.apply();
                                                            // The audio activity opens after the second apply.
                                                            Intent intent = new Intent(host.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                            host.activity.startActivity(intent);
                                                        }
                                                    } else {
                                                        if (file2.exists()) {
                                                            file2.delete();
                                                        }
                                                        // Replacement download only when online.
                                                        if (host.isNetworkAvailable()) {
                                                            host.startDownload(holder, item);
                                                        }
                                                    }
                                                } else {
                                                    if (host.isNetworkAvailable()) {
                                                        host.startDownload(holder, item);
                                                    }
                                                }
                                            }
                                        } else {
                                            // A name with neither marker is not available.
                                            host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                }

                            } else if (bleh == 3) {
                                // Image branch, type 3. It adds a view-count limit before the file
                                // lookup.
                                com.drabevan.sarda.Models.DateInfo[] dateInfos = dbHelper.queryRecordsInRange(cuid1, sharedpassword, sid1, currdate);

                                String startDateStr = null;
                                String endDateStr = null;

                                // Only the last record's start and end survive the loop.
                                for (int i = 0; i < dateInfos.length; i++) {
                                    startDateStr = dateInfos[i].getJournal();
                                    endDateStr = dateInfos[i].getKeyLabel();
                                }

                                if (startDateStr != null && !startDateStr.isEmpty()) {
                                    String expire = startDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                                    String expiryStr = endDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                                    expiryStr = new StringBuilder().insert(0, expiryStr).append(KeyDecoder.keyOf("")).toString();

                                    Date currentDate = new Date();
                                    SimpleDateFormat format = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                                    String currDate = format.format(currentDate);

                                    Date expiryDate = format.parse(expire);
                                    Date expireDate = format.parse(expiryStr);
                                    Date currDateVal = format.parse(currDate);

                                    assert (currDateVal != null);
                                    // Strictly between start and end, or the expired message is
                                    // shown.
                                    boolean isExpired = !currDateVal.after(expiryDate) || !currDateVal.before(expireDate);
                                    if (isExpired) {
                                        host.showMessage(host.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }

                                host.licenseType = dbHelper.getIntByKey(gid1, sharedpassword, sid1);
                                // Licence type 2 requires queryIntPairAlt to return this course
                                // id.
                                if (host.licenseType == 2 && course_id != dbHelper.queryIntPairAlt(course_id, currdate, sid1)) {
                                    host.showMessage(host.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }

                                // Date-window check. Inside the window the view limit comes next.
                                if (temp6 != null && !temp6.isEmpty()) {
                                    Date currentDate = new Date();
                                    String currDate = new SimpleDateFormat(KeyDecoder.keyOf(""), Locale.ENGLISH).format(currentDate);

                                    String fromDate = temp6.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                                    String toDate = mime_type.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                                    DateFormat dfc = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                                    Date fDate = dfc.parse(fromDate);
                                    Date tDate = dfc.parse(toDate);

                                    Date toCompare = dfc.parse(currDate);
                                    boolean withinRange = (toCompare == null) ? false : host.isDateInRange(toCompare, fDate, tDate);
                                    if (withinRange) {
                                        // Enforce the allowed number of views
                                        long viewCuid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                        long viewSid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                        long viewGid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                        String viewPassword = host.prefs.getString(StringDecoder.stringOf(""), null);
                                        // The allowed, used and extra view counts are fetched
                                        // separately. orgrdpass, read earlier, is passed to all
                                        // three queries.
                                        long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                                        long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                        long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                        // Both arms of the conditional equal allowed plus extra,
                                        // since extra is 0 in the second arm. With 5 allowed and 2
                                        // extra, a count of 6 opens and a count of 7 is refused.
                                        if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                            Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // Unlike types 1 and 2, an empty name here returns without
                                        // any message.
                                        if (temp1 == null || temp1.isEmpty()) {
                                            return;
                                        }
                                        // A name with neither marker also returns silently in this
                                        // branch.
                                        if (!temp1.contains(KeyDecoder.keyOf("")) && !temp1.contains(StringDecoder.stringOf(""))) {
                                            return;
                                        }
                                        if (temp1.contains(KeyDecoder.keyOf("")) && temp1.contains(StringDecoder.stringOf(""))) {
                                            temp1 = Jsoup.parse(temp1).text();
                                        }
                                        // The name is built from the id text as in the other
                                        // windowed paths.
                                        String title = new StringBuilder()
                                                .insert(0, KeyDecoder.keyOf("")).append(did).append(StringDecoder.stringOf(""))
                                                .toString();
                                        File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + title);
                                        host.prefsEditor.putString(StringDecoder.stringOf(""), checksum);
                                        host.prefsEditor.putString(KeyDecoder.keyOf(""), title);
                                        host.prefsEditor.apply();

                                        // Missing file: download only when online.
                                        if (!file.exists()) {
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        } else {
                                            String savedName = host.prefs.getString(StringDecoder.stringOf(""), null);
                                            File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + savedName);
                                            if (file2.exists()) {
                                                // Complete means a matching non-zero length. Only
                                                // flag 2 then opens the file.
                                                if (file2.length() == size && size != 0) {
                                                    if (flag == 2) {
                                                        // The file name is everything after the last
                                                        // separator. If the separator is absent, lastIndexOf
                                                        // gives -1 and the +1 makes it 0, so the whole path
                                                        // string is kept.
                                                        String fileName = file2.toString().substring(file2.toString().lastIndexOf(StringDecoder.stringOf("")) + 1);
                                                        // The id text, bare file name and full path are
                                                        // saved for the image activity before it starts.
                                                        host.prefsEditor.putString(KeyDecoder.keyOf(""), did);
                                                        host.prefsEditor.putString(StringDecoder.stringOf(""), fileName);
                                                        host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                        host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                        host.prefsEditor.apply();
                                                        host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                        host.prefsEditor.apply();
                                                        // Starts the image viewer with no extras. It reads
                                                        // the values just applied.
                                                        Intent intent = new Intent(host.activity.getApplicationContext(), DisplayImage.class);
                                                        host.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    // The mismatched image file is deleted, then
                                                    // downloaded again only while online.
                                                    if (file2.exists()) {
                                                        file2.delete();
                                                    }
                                                    if (host.isNetworkAvailable()) {
                                                        host.startDownload(holder, item);
                                                    }
                                                }
                                            } else {
                                                // The prefs-built path is missing: download when
                                                // online.
                                                if (host.isNetworkAvailable()) {
                                                    host.startDownload(holder, item);
                                                }
                                            }
                                        }
                                    } else {
                                        // Outside the date window, the validity toast is shown.
                                        Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // Unwindowed image path. The view ids are read with the
                                    // swapped helper pair.
                                    long viewCuid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                    long viewSid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                    long viewGid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                    String viewPassword = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                    long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                                    long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                    long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                    // Same limit rule: allowed plus extra, and a count at or above
                                    // the limit is refused.
                                    if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                        Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // A null or empty name returns silently.
                                    if (temp1 == null || temp1.isEmpty()) {
                                        return;
                                    }
                                    // Neither marker present also returns silently.
                                    if (!temp1.contains(StringDecoder.stringOf("")) && !temp1.contains(KeyDecoder.keyOf(""))) {
                                        return;
                                    }
                                    if (temp1.contains(StringDecoder.stringOf("")) && temp1.contains(KeyDecoder.keyOf(""))) {
                                        temp1 = Jsoup.parse(temp1).text();
                                    }
                                    // The name uses the swapped prefix and suffix, as in the other
                                    // unwindowed paths.
                                    String title2 = new StringBuilder()
                                            .insert(0, StringDecoder.stringOf("")).append(did)
                                            .append(KeyDecoder.keyOf(""))
                                            .toString();
                                    File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + title2);
                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), checksum);
                                    host.prefsEditor.putString(StringDecoder.stringOf(""), title2);
                                    host.prefsEditor.apply();

                                    // Missing file: download when online.
                                    if (!file.exists()) {
                                        if (host.isNetworkAvailable()) {
                                            host.startDownload(holder, item);
                                        }
                                    } else {
                                        String savedName = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                        File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + savedName);
                                        if (file2.exists()) {
                                            // Open only when the length matches the non-zero
                                            // database size and flag is 2.
                                            if (file2.length() == size && size != 0) {
                                                if (flag == 2) {
                                                    // The file name is taken after the last separator,
                                                    // using the other helper for the separator text.
                                                    String fileName = file2.toString().substring(file2.toString().lastIndexOf(KeyDecoder.keyOf("")) + 1);
                                                    host.prefsEditor.putString(StringDecoder.stringOf(""), did);
                                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), fileName);
                                                    host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                    host.prefsEditor.apply();
                                                    host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                                    host.prefsEditor.apply();
                                                    // Starts the image viewer after prefs are applied.
                                                    Intent intent = new Intent(host.activity.getApplicationContext(), DisplayImage.class);
                                                    host.activity.startActivity(intent);
                                                }
                                            } else {
                                                // Delete, then download again only while online.
                                                if (file2.exists()) {
                                                    file2.delete();
                                                }
                                                if (host.isNetworkAvailable()) {
                                                    host.startDownload(holder, item);
                                                }
                                            }
                                        } else {
                                            // Prefs-built path missing: download when online.
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        }
                                    }
                                }

                            } else if (bleh == 4) {
                                // PDF branch, type 4. It has the same steps as the image branch
                                // and ends in DisplayPDF.
                                com.drabevan.sarda.Models.DateInfo[] dateInfos = dbHelper.queryRecordsInRange(cuid1, sharedpassword, sid1, currdate);

                                String startDateStr = null;
                                String endDateStr = null;

                                // Only the last record is kept.
                                for (int i = 0; i < dateInfos.length; i++) {
                                    startDateStr = dateInfos[i].getJournal();
                                    endDateStr = dateInfos[i].getKeyLabel();
                                }

                                if (startDateStr != null && !startDateStr.isEmpty()) {
                                    String expire = startDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                                    String expiryStr = endDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                                    expiryStr = new StringBuilder().insert(0, expiryStr).append(KeyDecoder.keyOf("")).toString();

                                    Date currentDate = new Date();
                                    SimpleDateFormat format = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                                    String currDate = format.format(currentDate);

                                    Date expiryDate = format.parse(expire);
                                    Date expireDate = format.parse(expiryStr);
                                    Date currDateVal = format.parse(currDate);

                                    assert (currDateVal != null);
                                    // Strictly between start and end, or the expired message is
                                    // shown.
                                    boolean isExpired = !currDateVal.after(expiryDate) || !currDateVal.before(expireDate);
                                    if (isExpired) {
                                        host.showMessage(host.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }

                                host.licenseType = dbHelper.getIntByKey(gid1, sharedpassword, sid1);
                                if (host.licenseType == 2 && course_id != dbHelper.queryIntPairAlt(course_id, currdate, sid1)) {
                                    // Licence type 2 mismatch shows the
                                    // do-not-have-permission-to-play message in this branch.
                                    host.showMessage(host.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                                    return;
                                }

                                // Date-window check, with the view limit applied inside the
                                // window.
                                if (temp6 != null && !temp6.isEmpty()) {
                                    Date currentDate = new Date();
                                    String currDate = new SimpleDateFormat(KeyDecoder.keyOf(""), Locale.ENGLISH).format(currentDate);

                                    String fromDate = temp6.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                                    String toDate = mime_type.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                                    DateFormat dfc = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                                    Date fDate = dfc.parse(fromDate);
                                    Date tDate = dfc.parse(toDate);

                                    Date toCompare = dfc.parse(currDate);
                                    boolean withinRange = (toCompare == null) ? false : host.isDateInRange(toCompare, fDate, tDate);
                                    if (withinRange) {
                                        long viewCuid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                        long viewSid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                        long viewGid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                        String viewPassword = host.prefs.getString(StringDecoder.stringOf(""), null);
                                        // allowedViews, viewCount and extraViews are fetched for
                                        // the PDF the same way as for images.
                                        long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                                        long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                        long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                        // Refused once the count reaches allowed plus extra. For
                                        // example, 3 allowed, 0 extra and 3 used is refused.
                                        if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                            Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // An empty name returns silently.
                                        if (temp1 == null || temp1.isEmpty()) {
                                            return;
                                        }
                                        // Neither marker present returns silently.
                                        if (!temp1.contains(KeyDecoder.keyOf("")) && !temp1.contains(StringDecoder.stringOf(""))) {
                                            return;
                                        }
                                        if (temp1.contains(KeyDecoder.keyOf("")) && temp1.contains(StringDecoder.stringOf(""))) {
                                            temp1 = Jsoup.parse(temp1).text();
                                        }
                                        // The local PDF name is built from the id text.
                                        String title = new StringBuilder()
                                                .insert(0, KeyDecoder.keyOf("")).append(did).append(StringDecoder.stringOf(""))
                                                .toString();
                                        File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + title);
                                        host.prefsEditor.putString(StringDecoder.stringOf(""), checksum);
                                        host.prefsEditor.putString(KeyDecoder.keyOf(""), title);
                                        host.prefsEditor.apply();

                                        // Missing PDF: download when online.
                                        if (!file.exists()) {
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        } else {
                                            String savedName = host.prefs.getString(StringDecoder.stringOf(""), null);
                                            File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + savedName);
                                            if (file2.exists()) {
                                                // The PDF opens only when its length matches the
                                                // non-zero database size and flag is 2.
                                                if (file2.length() == size && size != 0) {
                                                    if (flag == 2) {
                                                        // The bare file name is whatever follows the last
                                                        // separator. With no separator, it is the whole
                                                        // path.
                                                        String fileName = file2.toString().substring(file2.toString().lastIndexOf(StringDecoder.stringOf("")) + 1);
                                                        host.prefsEditor.putString(KeyDecoder.keyOf(""), did);
                                                        host.prefsEditor.putString(StringDecoder.stringOf(""), fileName);
                                                        host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                        host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                        host.prefsEditor.apply();
                                                        host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                        host.prefsEditor.apply();
                                                        // Starts the PDF viewer, which depends on the prefs
                                                        // applied above.
                                                        Intent intent = new Intent(host.activity.getApplicationContext(), DisplayPDF.class);
                                                        host.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    // Mismatched PDF: delete, then download again only
                                                    // when online.
                                                    if (file2.exists()) {
                                                        file2.delete();
                                                    }
                                                    if (host.isNetworkAvailable()) {
                                                        host.startDownload(holder, item);
                                                    }
                                                }
                                            } else {
                                                // Prefs-built path missing: download when online.
                                                if (host.isNetworkAvailable()) {
                                                    host.startDownload(holder, item);
                                                }
                                            }
                                        }
                                    } else {
                                        // Outside the date window, the validity toast is shown.
                                        Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // Unwindowed PDF path, using the swapped helper pair for keys
                                    // and names.
                                    long viewCuid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                    long viewSid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                    long viewGid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                    String viewPassword = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                    long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                                    long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                    long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                    // Same view limit: refused when count is at least allowed plus
                                    // extra.
                                    if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                        Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // An empty name returns silently.
                                    if (temp1 == null || temp1.isEmpty()) {
                                        return;
                                    }
                                    // Neither marker present returns silently.
                                    if (!temp1.contains(StringDecoder.stringOf("")) && !temp1.contains(KeyDecoder.keyOf(""))) {
                                        return;
                                    }
                                    if (temp1.contains(StringDecoder.stringOf("")) && temp1.contains(KeyDecoder.keyOf(""))) {
                                        temp1 = Jsoup.parse(temp1).text();
                                    }
                                    // The name uses the swapped prefix and suffix.
                                    String title2 = new StringBuilder()
                                            .insert(0, StringDecoder.stringOf("")).append(did)
                                            .append(KeyDecoder.keyOf(""))
                                            .toString();
                                    File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + title2);
                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), checksum);
                                    host.prefsEditor.putString(StringDecoder.stringOf(""), title2);
                                    host.prefsEditor.apply();

                                    // Missing file: download when online.
                                    if (!file.exists()) {
                                        if (host.isNetworkAvailable()) {
                                            host.startDownload(holder, item);
                                        }
                                    } else {
                                        String savedName = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                        File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + savedName);
                                        if (file2.exists()) {
                                            // Open only when the length matches the non-zero
                                            // database size and flag is 2.
                                            if (file2.length() == size && size != 0) {
                                                if (flag == 2) {
                                                    String fileName = file2.toString().substring(file2.toString().lastIndexOf(KeyDecoder.keyOf("")) + 1);
                                                    host.prefsEditor.putString(StringDecoder.stringOf(""), did);
                                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), fileName);
                                                    host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                    host.prefsEditor.apply();
                                                    host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                                    host.prefsEditor.apply();
                                                    // Starts the PDF viewer after applying prefs.
                                                    Intent intent = new Intent(host.activity.getApplicationContext(), DisplayPDF.class);
                                                    host.activity.startActivity(intent);
                                                }
                                            } else {
                                                // Delete, then download again only while online.
                                                if (file2.exists()) {
                                                    file2.delete();
                                                }
                                                if (host.isNetworkAvailable()) {
                                                    host.startDownload(holder, item);
                                                }
                                            }
                                        } else {
                                            // Prefs-built path missing: download when online.
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        }
                                    }
                                }

                            } else if (bleh == 5) {
                                // HTML branch, type 5. It serves the file through a local server
                                // started on the adapter.
                                com.drabevan.sarda.Models.DateInfo[] dateInfos = dbHelper.queryRecordsInRange(cuid1, sharedpassword, sid1, currdate);

                                String startDateStr = null;
                                String endDateStr = null;

                                // Only the last record's start and end are used.
                                for (int i = 0; i < dateInfos.length; i++) {
                                    startDateStr = dateInfos[i].getJournal();
                                    endDateStr = dateInfos[i].getKeyLabel();
                                }

                                if (startDateStr != null && !startDateStr.isEmpty()) {
                                    String expire = startDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                                    String expiryStr = endDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                                    expiryStr = new StringBuilder().insert(0, expiryStr).append(KeyDecoder.keyOf("")).toString();

                                    Date currentDate = new Date();
                                    SimpleDateFormat format = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                                    String currDate = format.format(currentDate);

                                    Date expiryDate = format.parse(expire);
                                    Date expireDate = format.parse(expiryStr);
                                    Date currDateVal = format.parse(currDate);

                                    assert (currDateVal != null);
                                    // Strictly between start and end, or the expired message is
                                    // shown.
                                    boolean isExpired = !currDateVal.after(expiryDate) || !currDateVal.before(expireDate);
                                    if (isExpired) {
                                        host.showMessage(host.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }

                                host.licenseType = dbHelper.getIntByKey(gid1, sharedpassword, sid1);
                                // Licence type 2 mismatch shows the permission message.
                                if (host.licenseType == 2 && course_id != dbHelper.queryIntPairAlt(course_id, currdate, sid1)) {
                                    host.showMessage(host.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }

                                // Date-window check, with the view limit applied inside.
                                if (temp6 != null && !temp6.isEmpty()) {
                                    Date currentDate = new Date();
                                    String currDate = new SimpleDateFormat(KeyDecoder.keyOf(""), Locale.ENGLISH).format(currentDate);

                                    String fromDate = temp6.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                                    String toDate = mime_type.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                                    DateFormat dfc = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                                    Date fDate = dfc.parse(fromDate);
                                    Date tDate = dfc.parse(toDate);

                                    Date toCompare = dfc.parse(currDate);
                                    boolean withinRange = (toCompare == null) ? false : host.isDateInRange(toCompare, fDate, tDate);
                                    if (withinRange) {
                                        long viewCuid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                        long viewSid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                        long viewGid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                        String viewPassword = host.prefs.getString(StringDecoder.stringOf(""), null);
                                        long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                                        long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                        long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                        // Refused once the count reaches allowed plus extra views.
                                        if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                            Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // An empty name returns silently.
                                        if (temp1 == null || temp1.isEmpty()) {
                                            return;
                                        }
                                        // Neither marker present returns silently.
                                        if (!temp1.contains(KeyDecoder.keyOf("")) && !temp1.contains(StringDecoder.stringOf(""))) {
                                            return;
                                        }
                                        if (temp1.contains(KeyDecoder.keyOf("")) && temp1.contains(StringDecoder.stringOf(""))) {
                                            temp1 = Jsoup.parse(temp1).text();
                                        }
                                        // The local HTML file name is built from the id text.
                                        String title = new StringBuilder()
                                                .insert(0, KeyDecoder.keyOf("")).append(did).append(StringDecoder.stringOf(""))
                                                .toString();
                                        File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + title);
                                        host.prefsEditor.putString(StringDecoder.stringOf(""), checksum);
                                        host.prefsEditor.putString(KeyDecoder.keyOf(""), title);
                                        host.prefsEditor.apply();

                                        // Missing file: download when online.
                                        if (!file.exists()) {
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        } else {
                                            String savedName = host.prefs.getString(StringDecoder.stringOf(""), null);
                                            File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + savedName);
                                            if (file2.exists()) {
                                                // Complete means a matching non-zero length. Only
                                                // flag 2 starts serving.
                                                if (file2.length() == size && size != 0) {
                                                    if (flag == 2) {
                                                        // The static path is set before the server starts,
                                                        // so the ContentAdapter code behind startLocalServer
                                                        // can read which file to serve.
                                                        ContentAdapter.openedFilePath = file2.toString();
                                                        // Restart the session that serves the HTML content
                                                        if (ContentAdapter.isOpening) {
                                                            // When a session is already marked open, the flag is
                                                            // cleared and host.stopHostActivity runs first. A
                                                            // second tap therefore replaces the running session
                                                            // rather than opening a second one.
                                                            ContentAdapter.isOpening = false;
                                                            host.stopHostActivity();
                                                        }
                                                        // isOpening is always false at this point, so the
                                                        // outcome depends only on startLocalServer. If that
                                                        // returns false, nothing opens and isOpening stays
                                                        // false.
                                                        if (!ContentAdapter.isOpening && host.startLocalServer()) {
                                                            // The server address is saved in prefs along with a
                                                            // true flag, the id text, the bare file name and the
                                                            // full path for the HTML activity.
                                                            String sessionUrl = host.getLocalAddress();
                                                            // The bare file name follows the last separator.
                                                            // With no separator, the whole path is kept.
                                                            String fileName = file2.toString().substring(file2.toString().lastIndexOf(StringDecoder.stringOf("")) + 1);
                                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), sessionUrl);
                                                            host.prefsEditor.putBoolean(StringDecoder.stringOf(""), true);
                                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), did);
                                                            host.prefsEditor.putString(StringDecoder.stringOf(""), fileName);
                                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                            host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                            host.prefsEditor.apply();
                                                            // isOpening is set only after a successful server
                                                            // start and the prefs apply, so a later tap knows to
                                                            // stop this session first.
                                                            ContentAdapter.isOpening = true;
                                                            host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                            host.prefsEditor.apply();
                                                            // The HTML activity is started with no extras. It
                                                            // reads the session address from prefs.
                                                            Intent intent = new Intent(host.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                            host.activity.startActivity(intent);
                                                        }
                                                    }
                                                } else {
                                                    // Mismatched HTML file: delete, then download again
                                                    // only when online.
                                                    if (file2.exists()) {
                                                        file2.delete();
                                                    }
                                                    if (host.isNetworkAvailable()) {
                                                        host.startDownload(holder, item);
                                                    }
                                                }
                                            } else {
                                                // Prefs-built path missing: download when online.
                                                if (host.isNetworkAvailable()) {
                                                    host.startDownload(holder, item);
                                                }
                                            }
                                        }
                                    } else {
                                        // Outside the date window, the validity toast is shown.
                                        Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // Unwindowed HTML path, using the swapped helper pair.
                                    long viewCuid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                    long viewSid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                    long viewGid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                    String viewPassword = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                    long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                                    long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                    long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                    // Same view limit as inside the window.
                                    if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                        Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // An empty name returns silently.
                                    if (temp1 == null || temp1.isEmpty()) {
                                        return;
                                    }
                                    // Neither marker present returns silently.
                                    if (!temp1.contains(StringDecoder.stringOf("")) && !temp1.contains(KeyDecoder.keyOf(""))) {
                                        return;
                                    }
                                    if (temp1.contains(StringDecoder.stringOf("")) && temp1.contains(KeyDecoder.keyOf(""))) {
                                        temp1 = Jsoup.parse(temp1).text();
                                    }
                                    // The name uses the swapped prefix and suffix.
                                    String title2 = new StringBuilder()
                                            .insert(0, StringDecoder.stringOf("")).append(did)
                                            .append(KeyDecoder.keyOf(""))
                                            .toString();
                                    File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + title2);
                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), checksum);
                                    host.prefsEditor.putString(StringDecoder.stringOf(""), title2);
                                    host.prefsEditor.apply();

                                    // Missing file: download when online.
                                    if (!file.exists()) {
                                        if (host.isNetworkAvailable()) {
                                            host.startDownload(holder, item);
                                        }
                                    } else {
                                        String savedName = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                        File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + savedName);
                                        if (file2.exists()) {
                                            // Serve only a complete file, meaning matching
                                            // non-zero length and flag 2.
                                            if (file2.length() == size && size != 0) {
                                                if (flag == 2) {
                                                    // The static path is set before any session is
                                                    // stopped or started.
                                                    ContentAdapter.openedFilePath = file2.toString();
                                                    // A session already marked open is stopped before a
                                                    // new one starts.
                                                    if (ContentAdapter.isOpening) {
                                                        ContentAdapter.isOpening = false;
                                                        host.stopHostActivity();
                                                    }
                                                    // The outcome depends on startLocalServer returning
                                                    // true, since isOpening was cleared just above.
                                                    if (!ContentAdapter.isOpening && host.startLocalServer()) {
                                                        String sessionUrl = host.getLocalAddress();
                                                        String fileName = file2.toString().substring(file2.toString().lastIndexOf(KeyDecoder.keyOf("")) + 1);
                                                        host.prefsEditor.putString(StringDecoder.stringOf(""), sessionUrl);
                                                        host.prefsEditor.putBoolean(KeyDecoder.keyOf(""), true);
                                                        host.prefsEditor.putString(StringDecoder.stringOf(""), did);
                                                        host.prefsEditor.putString(KeyDecoder.keyOf(""), fileName);
                                                        host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                        host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                        host.prefsEditor.apply();
                                                        // The session is marked open only after prefs are
                                                        // applied.
                                                        ContentAdapter.isOpening = true;
                                                        host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                                        host.prefsEditor.apply();
                                                        // Starts the HTML activity for the served file.
                                                        Intent intent = new Intent(host.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                        host.activity.startActivity(intent);
                                                    }
                                                }
                                            } else {
                                                // Delete, then download again only while online.
                                                if (file2.exists()) {
                                                    file2.delete();
                                                }
                                                if (host.isNetworkAvailable()) {
                                                    host.startDownload(holder, item);
                                                }
                                            }
                                        } else {
                                            // Prefs-built path missing: download when online.
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        }
                                    }
                                }

                            } else if (bleh == 6) {
                                // Text document branch, type 6. It has the same checks as image
                                // and PDF and ends in DisplayTextDocuments.
                                com.drabevan.sarda.Models.DateInfo[] dateInfos = dbHelper.queryRecordsInRange(cuid1, sharedpassword, sid1, currdate);

                                String startDateStr = null;
                                String endDateStr = null;

                                // Only the last record is kept.
                                for (int i = 0; i < dateInfos.length; i++) {
                                    startDateStr = dateInfos[i].getJournal();
                                    endDateStr = dateInfos[i].getKeyLabel();
                                }

                                if (startDateStr != null && !startDateStr.isEmpty()) {
                                    String expire = startDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                                    String expiryStr = endDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                                    expiryStr = new StringBuilder().insert(0, expiryStr).append(KeyDecoder.keyOf("")).toString();

                                    Date currentDate = new Date();
                                    SimpleDateFormat format = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                                    String currDate = format.format(currentDate);

                                    Date expiryDate = format.parse(expire);
                                    Date expireDate = format.parse(expiryStr);
                                    Date currDateVal = format.parse(currDate);

                                    assert (currDateVal != null);
                                    // Strictly between start and end, or the expired message is
                                    // shown.
                                    boolean isExpired = !currDateVal.after(expiryDate) || !currDateVal.before(expireDate);
                                    if (isExpired) {
                                        host.showMessage(host.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }

                                host.licenseType = dbHelper.getIntByKey(gid1, sharedpassword, sid1);
                                // Licence type 2 mismatch shows the permission message.
                                if (host.licenseType == 2 && course_id != dbHelper.queryIntPairAlt(course_id, currdate, sid1)) {
                                    host.showMessage(host.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }

                                // Date-window check, with the view limit applied inside.
                                if (temp6 != null && !temp6.isEmpty()) {
                                    Date currentDate = new Date();
                                    String currDate = new SimpleDateFormat(KeyDecoder.keyOf(""), Locale.ENGLISH).format(currentDate);

                                    String fromDate = temp6.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                                    String toDate = mime_type.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                                    DateFormat dfc = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                                    Date fDate = dfc.parse(fromDate);
                                    Date tDate = dfc.parse(toDate);

                                    Date toCompare = dfc.parse(currDate);
                                    boolean withinRange = (toCompare == null) ? false : host.isDateInRange(toCompare, fDate, tDate);
                                    if (withinRange) {
                                        long viewCuid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                        long viewSid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                        long viewGid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                        String viewPassword = host.prefs.getString(StringDecoder.stringOf(""), null);
                                        long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                                        long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                        long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                        // Refused once the count reaches allowed plus extra.
                                        if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                            Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // In this branch a null or empty name skips the rest
                                        // without a message and without a return.
                                        if (temp1 != null && !temp1.isEmpty()) {
                                            // A name with neither marker returns silently.
                                            if (!temp1.contains(KeyDecoder.keyOf("")) && !temp1.contains(StringDecoder.stringOf(""))) {
                                                return;
                                            }
                                            if (temp1.contains(KeyDecoder.keyOf("")) && temp1.contains(StringDecoder.stringOf(""))) {
                                                Jsoup.parse(temp1).text();
                                            }
                                            // The name is built from the id text.
                                            String title = new StringBuilder()
                                                    .insert(0, KeyDecoder.keyOf("")).append(did).append(StringDecoder.stringOf(""))
                                                    .toString();
                                            File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + title);
                                            host.prefsEditor.putString(StringDecoder.stringOf(""), checksum);
                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), title);
                                            host.prefsEditor.apply();

                                            // Missing file: download when online.
                                            if (!file.exists()) {
                                                if (host.isNetworkAvailable()) {
                                                    host.startDownload(holder, item);
                                                }
                                            } else {
                                                String savedName = host.prefs.getString(StringDecoder.stringOf(""), null);
                                                File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + savedName);
                                                if (file2.exists()) {
                                                    // Open only when the length matches the non-zero
                                                    // database size and flag is 2.
                                                    if (file2.length() == size && size != 0) {
                                                        if (flag == 2) {
                                                            // The bare file name is everything after the last
                                                            // separator.
                                                            String fileName = file2.toString().substring(file2.toString().lastIndexOf(StringDecoder.stringOf("")) + 1);
                                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), did);
                                                            host.prefsEditor.putString(StringDecoder.stringOf(""), fileName);
                                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                            host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                            host.prefsEditor.apply();
                                                            host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                            host.prefsEditor.apply();
                                                            // Starts the text document viewer after the prefs
                                                            // apply.
                                                            Intent intent = new Intent(host.activity.getApplicationContext(), DisplayTextDocuments.class);
                                                            host.activity.startActivity(intent);
                                                        }
                                                    } else {
                                                        // Delete, then download again only while online.
                                                        if (file2.exists()) {
                                                            file2.delete();
                                                        }
                                                        if (host.isNetworkAvailable()) {
                                                            host.startDownload(holder, item);
                                                        }
                                                    }
                                                } else {
                                                    // Prefs-built path missing: download when online.
                                                    if (host.isNetworkAvailable()) {
                                                        host.startDownload(holder, item);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Outside the date window, the validity toast is shown.
                                        Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // Unwindowed text path, using the swapped helper pair.
                                    long viewCuid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                    long viewSid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                    long viewGid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                    String viewPassword = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                    long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                                    long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                    long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                    // Same view limit rule.
                                    if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                        Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // A null or empty name skips the rest without a message.
                                    if (temp1 != null && !temp1.isEmpty()) {
                                        // A name with neither marker returns silently.
                                        if (!temp1.contains(StringDecoder.stringOf("")) && !temp1.contains(KeyDecoder.keyOf(""))) {
                                            return;
                                        }
                                        if (temp1.contains(StringDecoder.stringOf("")) && temp1.contains(KeyDecoder.keyOf(""))) {
                                            Jsoup.parse(temp1).text();
                                        }
                                        // The name uses the swapped prefix and suffix.
                                        String title2 = new StringBuilder()
                                                .insert(0, StringDecoder.stringOf("")).append(did)
                                                .append(KeyDecoder.keyOf(""))
                                                .toString();
                                        File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + title2);
                                        host.prefsEditor.putString(KeyDecoder.keyOf(""), checksum);
                                        host.prefsEditor.putString(StringDecoder.stringOf(""), title2);
                                        host.prefsEditor.apply();

                                        // Missing file: download when online.
                                        if (!file.exists()) {
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        } else {
                                            String savedName = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                            File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + savedName);
                                            if (file2.exists()) {
                                                // Open only a complete file with flag 2.
                                                if (file2.length() == size && size != 0) {
                                                    if (flag == 2) {
                                                        // The bare file name is taken after the last
                                                        // separator, using the other helper for the
                                                        // separator.
                                                        String fileName = file2.toString().substring(file2.toString().lastIndexOf(KeyDecoder.keyOf("")) + 1);
                                                        host.prefsEditor.putString(StringDecoder.stringOf(""), did);
                                                        host.prefsEditor.putString(KeyDecoder.keyOf(""), fileName);
                                                        host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                        host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                        host.prefsEditor.apply();
                                                        host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                                        host.prefsEditor.apply();
                                                        // Starts the text document viewer.
                                                        Intent intent = new Intent(host.activity.getApplicationContext(), DisplayTextDocuments.class);
                                                        host.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    // Delete, then download again only while online.
                                                    if (file2.exists()) {
                                                        file2.delete();
                                                    }
                                                    if (host.isNetworkAvailable()) {
                                                        host.startDownload(holder, item);
                                                    }
                                                }
                                            } else {
                                                // Prefs-built path missing: download when online.
                                                if (host.isNetworkAvailable()) {
                                                    host.startDownload(holder, item);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {

                            // Device id mismatch. When no id is stored at all, the user is pointed
                            // to the detail page.
                            if ((storedId == null) || (storedId.isEmpty())) {
                                String initHashMap = host.resources.getString(R.string.Content_Adapter_Detail_Page);
                                host.showMessage(initHashMap);
                            } else {
                                // When a different device is registered, its label from the
                                // database is placed between the deregister and register texts.
                                String sdetail = dbHelper.getDeviceLabel(cuid, sid, gid);
                                String initHashMap = new StringBuilder()
                                        .insert(0, host.resources.getString(R.string.Content_Adapter_DeRegister))
                                        .append(sdetail)
                                        .append(host.resources.getString(R.string.Content_Adapter_Register))
                                        .toString();
                                host.showMessage(initHashMap);
                            }

                        }
                    } else {

                        // A single display that is not id 0, or whose description lacks the
                        // substring, is treated like casting.
                        host.showScreenCastDialog();
                    }

                }

            } else {

                // A non-zero binding count skips the display check. From here the device id, field
                // copying and type branches repeat the first branch step for step.
                String sharedPref = host.prefs.getString(KeyDecoder.keyOf(""), null);
                String androidId = "";
                // When prefs hold no id, or hold one matching the pattern, the system secure
                // setting is used instead.
                if (sharedPref == null || sharedPref.matches(StringDecoder.stringOf(""))) {
                    androidId = Settings.Secure.getString(host.activity.getApplicationContext().getContentResolver(), KeyDecoder.keyOf(""));
                } else {
                    androidId = sharedPref;
                }

                // The current id must fully match the stored id taken as a regular expression.
                String storedId = dbHelper.queryStringColumn(cuid, sid, gid);
                if (androidId.matches(storedId)) {

                    // Item fields are copied into locals as in the first branch. temp6 and
                    // mime_type again act as the start and end of the date window.
                    long course_id = host.contentItems.get(position).getId();
                    String temp1 = host.contentItems.get(position).getFileName();
                    String temp2 = host.contentItems.get(position).getChecksum();
                    long file_size = host.contentItems.get(position).getSizeBytes();
                    String expiry = host.contentItems.get(position).getTitle();
                    String temp4 = host.contentItems.get(position).getSubtitle();
                    String temp5 = host.contentItems.get(position).getThumbnail();
                    String temp6 = host.contentItems.get(position).getUrl();
                    String mime_type = host.contentItems.get(position).getLocale();
                    String meta = host.contentItems.get(position).getExtra();
                    String did = host.contentItems.get(position).getIdText();
                    // The id and id text are saved before any refusal can happen.
                    host.prefsEditor.putLong(StringDecoder.stringOf(""), course_id);
                    host.prefsEditor.putString(KeyDecoder.keyOf(""), did);
                    host.prefsEditor.apply();

                    // The item is marked, counted and reset on every tap that reaches here,
                    // including ones refused below.
                    host.contentItems.get(position).markOpened();
                    host.contentItems.get(position).markViewed();

                    host.contentItems.get(position).incrementViewCount();
                    host.contentItems.get(position).resetProgress();

                    // The content type selects one of six branches. Type 0 is refused and any
                    // other value opens nothing.
                    final int bleh = host.contentItems.get(position).getCategoryCount();
                    host.contentItems.get(position).getCategoryId();
                    host.contentItems.get(position).getOwnerId();
                    int val = host.contentItems.get(position).getMediaType();
                    int layout = host.contentItems.get(position).getLayout();
                    host.contentItems.get(position).getPageCount();
                    int priority = host.contentItems.get(position).getPriority();
                    int typeCopy = host.contentItems.get(position).getTypeCopy();
                    int fileType = host.contentItems.get(position).getFileType();
                    int accessType = host.contentItems.get(position).getAccessType();
                    int version = host.contentItems.get(position).getVersion();
                    long lastUpdated = host.contentItems.get(position).getLastUpdated();
                    // Only flag 2 lets a complete file open.
                    int flag = host.contentItems.get(position).getFlag();

                    // Second batch of fields, applied before the storage check.
                    host.prefsEditor.putLong(StringDecoder.stringOf(""), lastUpdated);
                    host.prefsEditor.putInt(KeyDecoder.keyOf(""), version);
                    host.prefsEditor.putInt(StringDecoder.stringOf(""), accessType);
                    host.prefsEditor.putString(KeyDecoder.keyOf(""), meta);
                    host.prefsEditor.apply();

                    File dir = host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    StatFs stat = new StatFs(dir.getPath());
                    // Free bytes are block size times available blocks, for example 4096 times
                    // 250000 giving 1,024,000,000.
                    long bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();

                    // A non-zero item size at or above the free space stops with a warning. Size 0
                    // is never refused.
                    if (file_size != 0 && file_size >= bytesAvailable) {
                        FancyToast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                        return;
                    }

                    // Second key for the size and view queries, defaulting to 0.
                    long orgrdpass = host.prefs.getLong(StringDecoder.stringOf(""), 0);

                    // A failed query leaves size at 0, which forces a delete and download further
                    // down.
                    long size = 0;
                    try {
                        size = dbHelper.queryLongPair(course_id, orgrdpass);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Type 0 is refused after the storage check.
                    if (bleh == 0) {
                        FancyToast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Econtent), Toast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                        return;
                    }

                    // The checksum has the regular-expression replacement applied only when it
                    // contains the given substring.
                    String checksum = (temp2 != null && !temp2.isEmpty() && temp2.contains(KeyDecoder.keyOf("")))
                            ? temp2.replaceAll(StringDecoder.stringOf(""), KeyDecoder.keyOf("")) : temp2;
                    host.prefsEditor.putInt(StringDecoder.stringOf(""), typeCopy);
                    host.prefsEditor.putInt(KeyDecoder.keyOf(""), fileType);
                    host.prefsEditor.putString(StringDecoder.stringOf(""), temp4);
                    host.prefsEditor.putString(KeyDecoder.keyOf(""), temp5);
                    host.prefsEditor.putString(StringDecoder.stringOf(""), expiry);
                    host.prefsEditor.putInt(KeyDecoder.keyOf(""), priority);
                    host.prefsEditor.putInt(StringDecoder.stringOf(""), val);
                    host.prefsEditor.putInt(KeyDecoder.keyOf(""), layout);
                    host.prefsEditor.putLong(StringDecoder.stringOf(""), course_id);
                    host.prefsEditor.putString(KeyDecoder.keyOf(""), temp1);
                    host.prefsEditor.putString(StringDecoder.stringOf(""), checksum);
                    host.prefsEditor.apply();

                    // A non-numeric id text throws here and ends the click in the outer catch.
                    if (!(did == null || did.isEmpty())) {
                        long extime = Long.parseLong(did);
                        host.prefsEditor.putLong(KeyDecoder.keyOf(""), extime);
                        host.prefsEditor.apply();
                    }

                    // The ids are read back from prefs after the writes, through the same
                    // in-memory preferences.
                    long cuid1 = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                    long sid1 = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                    long gid1 = host.prefs.getLong(StringDecoder.stringOf(""), 0);

                    String sharedpassword = host.prefs.getString(KeyDecoder.keyOf(""), null);
                    long currdate = host.prefs.getLong(StringDecoder.stringOf(""), 0);

                    // Video branch without the display check.
                    if (bleh == 1) {
                        com.drabevan.sarda.Models.DateInfo[] dateInfos = dbHelper.queryRecordsInRange(cuid1, sharedpassword, sid1, currdate);

                        String startDateStr = null;
                        String endDateStr = null;

                        // Only the last validity record's start and end are kept. None at all
                        // skips the expiry test.
                        for (int i = 0; i < dateInfos.length; i++) {
                            startDateStr = dateInfos[i].getJournal();
                            endDateStr = dateInfos[i].getKeyLabel();
                        }

                        if (startDateStr != null && !startDateStr.isEmpty()) {
                            String expire = startDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                            String expiryStr = endDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                            expiryStr = new StringBuilder().insert(0, expiryStr).append(KeyDecoder.keyOf("")).toString();

                            Date currentDate = new Date();
                            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                            String currDate = format.format(currentDate);

                            Date expiryDate = format.parse(expire);
                            Date expireDate = format.parse(expiryStr);
                            Date currDateVal = format.parse(currDate);

                            assert (currDateVal != null);
                            // Open only strictly between start and end. A now equal to either
                            // bound counts as expired.
                            boolean isExpired = !currDateVal.after(expiryDate) || !currDateVal.before(expireDate);
                            if (isExpired) {
                                host.showMessage(host.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                        }

                        host.licenseType = dbHelper.getIntByKey(gid1, sharedpassword, sid1);
                        // Licence type 2 needs queryIntPairAlt to return the course id.
                        if (host.licenseType == 2 && course_id != dbHelper.queryIntPairAlt(course_id, currdate, sid1)) {
                            host.showMessage(host.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }

                        // Date-window check using temp6 and mime_type.
                        if (temp6 != null && !temp6.isEmpty()) {
                            Date currentDate = new Date();
                            String currDate = new SimpleDateFormat(KeyDecoder.keyOf(""), Locale.ENGLISH).format(currentDate);

                            String fromDate = temp6.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                            String toDate = mime_type.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                            DateFormat dfc = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                            Date fDate = dfc.parse(fromDate);
                            Date tDate = dfc.parse(toDate);

                            Date toCompare = dfc.parse(currDate);
                            // A null current date counts as outside the window.
                            boolean withinRange = (toCompare == null) ? false : host.isDateInRange(toCompare, fDate, tDate);
                            if (withinRange) {
                                // Empty name: not-available message.
                                if (temp1 == null || temp1.isEmpty()) {
                                    host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                } else if (temp1.contains(KeyDecoder.keyOf("")) || temp1.contains(StringDecoder.stringOf(""))) {
                                    if (temp1.contains(KeyDecoder.keyOf("")) && temp1.contains(StringDecoder.stringOf(""))) {
                                        temp1 = Jsoup.parse(temp1).text();
                                    }

                                    // The local name is built from the id text.
                                    String title = new StringBuilder()
                                            .insert(0, KeyDecoder.keyOf("")).append(did).append(StringDecoder.stringOf(""))
                                            .toString();
                                    File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + title);
                                    host.prefsEditor.putString(StringDecoder.stringOf(""), checksum);
                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), title);
                                    host.prefsEditor.apply();

                                    // Existence is tested first here. A missing file falls through
                                    // to the download at the end.
                                    if (file.exists()) {
                                        String savedName = host.prefs.getString(StringDecoder.stringOf(""), null);
                                        File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + savedName);
                                        if (file2.exists()) {
                                            // Length equal to the non-zero database size means
                                            // complete.
                                            if (file2.length() == size && size != 0) {
                                                if (flag == 2) {
                                                    host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                    host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                    host.prefsEditor.apply();
                                                    host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                    host.prefsEditor.apply();
                                                    // Starts the video activity after the two applies.
                                                    Intent intent = new Intent(host.activity.getApplicationContext(), NewRioActivity.class);
                                                    host.activity.startActivity(intent);
                                                }
                                            } else {
                                                if (file2.exists()) {
                                                    file2.delete();
                                                }
                                                // A mismatched file is replaced without a network
                                                // check.
                                                host.startDownload(holder, item);
                                            }
                                        } else {
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        }
                                    } else {
                                        // Missing file: download when online.
                                        if (host.isNetworkAvailable()) {
                                            host.startDownload(holder, item);
                                        }
                                    }
                                } else {
                                    // A name with neither marker is not available.
                                    host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            } else {
                                // Outside the window, the validity toast is shown.
                                Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Unwindowed video path with the swapped helper pair.
                            if ((temp1 != null) && !(temp1.isEmpty())) {
                                if (temp1.contains(StringDecoder.stringOf("")) || temp1.contains(KeyDecoder.keyOf(""))) {
                                    if (temp1.contains(StringDecoder.stringOf("")) && temp1.contains(KeyDecoder.keyOf(""))) {
                                        temp1 = Jsoup.parse(temp1).text();
                                    }

                                    String title2 = new StringBuilder()
                                            .insert(0, StringDecoder.stringOf("")).append(did)
                                            .append(KeyDecoder.keyOf(""))
                                            .toString();
                                    File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + title2);

                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), checksum);
                                    host.prefsEditor.putString(StringDecoder.stringOf(""), title2);
                                    host.prefsEditor.apply();

                                    // Missing file: download when online.
                                    if (!file.exists()) {
                                        if (host.isNetworkAvailable()) {
                                            host.startDownload(holder, item);
                                        }
                                    } else {
                                        String savedName = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                        File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + savedName);
                                        if (file2.exists()) {
                                            // Complete file plus flag 2 opens the video activity.
                                            if (file2.length() == size && size != 0) {
                                                if (flag == 2) {
                                                    host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                    host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                    host.prefsEditor.apply();
                                                    host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                                    host.prefsEditor.apply();
                                                    Intent intent = new Intent(host.activity.getApplicationContext(), NewRioActivity.class);
                                                    host.activity.startActivity(intent);
                                                }
                                            } else {
                                                // Delete, then download again only while online.
                                                if (file2.exists()) {
                                                    file2.delete();
                                                }
                                                if (host.isNetworkAvailable()) {
                                                    host.startDownload(holder, item);
                                                }
                                            }
                                        } else {
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        }
                                    }
                                } else {
                                    // A name with neither marker is not available.
                                    host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            } else {
                                host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            }
                        }

                    } else if (bleh == 2) {
                        // Audio branch without the display check.
                        com.drabevan.sarda.Models.DateInfo[] dateInfos = dbHelper.queryRecordsInRange(cuid1, sharedpassword, sid1, currdate);

                        String startDateStr = null;
                        String endDateStr = null;

                        // Only the last record survives the loop.
                        for (int i = 0; i < dateInfos.length; i++) {
                            startDateStr = dateInfos[i].getJournal();
                            endDateStr = dateInfos[i].getKeyLabel();
                        }

                        if (startDateStr != null && !startDateStr.isEmpty()) {
                            String expire = startDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                            String expiryStr = endDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                            expiryStr = new StringBuilder().insert(0, expiryStr).append(KeyDecoder.keyOf("")).toString();

                            Date currentDate = new Date();
                            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                            String currDate = format.format(currentDate);

                            Date expiryDate = format.parse(expire);
                            Date expireDate = format.parse(expiryStr);
                            Date currDateVal = format.parse(currDate);

                            assert (currDateVal != null);
                            // Strictly-between rule for the validity period.
                            boolean isExpired = !currDateVal.after(expiryDate) || !currDateVal.before(expireDate);
                            if (isExpired) {
                                // In this branch an expired validity period shows the emulators
                                // message rather than the validity-expired message.
                                host.showMessage(host.resources.getString(R.string.DisplayHTMLContent_Emulators));
                                return;
                            }
                        }

                        host.licenseType = dbHelper.getIntByKey(gid1, sharedpassword, sid1);
                        // Licence type 2 mismatch shows the permission message.
                        if (host.licenseType == 2 && course_id != dbHelper.queryIntPairAlt(course_id, currdate, sid1)) {
                            host.showMessage(host.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }

                        // Date-window check for audio.
                        if (temp6 != null && !temp6.isEmpty()) {
                            Date currentDate = new Date();
                            String currDate = new SimpleDateFormat(KeyDecoder.keyOf(""), Locale.ENGLISH).format(currentDate);

                            String fromDate = temp6.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                            String toDate = mime_type.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                            DateFormat dfc = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                            Date fDate = dfc.parse(fromDate);
                            Date tDate = dfc.parse(toDate);

                            Date toCompare = dfc.parse(currDate);
                            boolean withinRange = (toCompare == null) ? false : host.isDateInRange(toCompare, fDate, tDate);
                            if (withinRange) {
                                // Empty name: not-available message.
                                if (temp1 == null || temp1.isEmpty()) {
                                    host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                } else if (temp1.contains(KeyDecoder.keyOf("")) || temp1.contains(StringDecoder.stringOf(""))) {
                                    if (temp1.contains(KeyDecoder.keyOf("")) && temp1.contains(StringDecoder.stringOf(""))) {
                                        temp1 = Jsoup.parse(temp1).text();
                                    }

                                    // The local name is built from the id text.
                                    String title = new StringBuilder()
                                            .insert(0, KeyDecoder.keyOf("")).append(did).append(StringDecoder.stringOf(""))
                                            .toString();
                                    File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + title);
                                    host.prefsEditor.putString(StringDecoder.stringOf(""), checksum);
                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), title);
                                    host.prefsEditor.apply();

                                    // Existence is tested first. A missing file goes to the
                                    // download at the end.
                                    if (file.exists()) {
                                        String savedName = host.prefs.getString(StringDecoder.stringOf(""), null);
                                        File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + savedName);
                                        if (file2.exists()) {
                                            // Length equal to the non-zero database size means
                                            // complete.
                                            if (file2.length() == size && size != 0) {
                                                if (flag == 2) {
                                                    host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                    host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                    host.prefsEditor.apply();
                                                    host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                    host.prefsEditor.apply();
                                                    // Starts the audio activity after the prefs apply.
                                                    Intent intent = new Intent(host.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                    host.activity.startActivity(intent);
                                                }
                                            } else {
                                                if (file2.exists()) {
                                                    file2.delete();
                                                }
                                                // A mismatched file is replaced without checking the
                                                // network.
                                                host.startDownload(holder, item);
                                            }
                                        } else {
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        }
                                    } else {
                                        // Missing file: download when online.
                                        if (host.isNetworkAvailable()) {
                                            host.startDownload(holder, item);
                                        }
                                    }
                                } else {
                                    host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            } else {
                                // Outside the window, the validity toast is shown.
                                Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Unwindowed audio path with the swapped helper pair.
                            if ((temp1 != null) && !(temp1.isEmpty())) {
                                if (temp1.contains(StringDecoder.stringOf("")) || temp1.contains(KeyDecoder.keyOf(""))) {
                                    if (temp1.contains(StringDecoder.stringOf("")) && temp1.contains(KeyDecoder.keyOf(""))) {
                                        temp1 = Jsoup.parse(temp1).text();
                                    }

                                    String title2 = new StringBuilder()
                                            .insert(0, StringDecoder.stringOf("")).append(did)
                                            .append(KeyDecoder.keyOf(""))
                                            .toString();
                                    File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + title2);

                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), checksum);
                                    host.prefsEditor.putString(StringDecoder.stringOf(""), title2);
                                    host.prefsEditor.apply();

                                    // Missing file: download when online.
                                    if (!file.exists()) {
                                        if (host.isNetworkAvailable()) {
                                            host.startDownload(holder, item);
                                        }
                                    } else {
                                        String savedName = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                        File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + savedName);
                                        if (file2.exists()) {
                                            // Complete file plus flag 2 opens the audio activity.
                                            if (file2.length() == size && size != 0) {
                                                if (flag == 2) {
                                                    host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                    host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                    host.prefsEditor.apply();
                                                    host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                                    host.prefsEditor.apply();
                                                    Intent intent = new Intent(host.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                    host.activity.startActivity(intent);
                                                }
                                            } else {
                                                // Delete, then download again only while online.
                                                if (file2.exists()) {
                                                    file2.delete();
                                                }
                                                if (host.isNetworkAvailable()) {
                                                    host.startDownload(holder, item);
                                                }
                                            }
                                        } else {
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        }
                                    }
                                } else {
                                    // A name with neither marker is not available.
                                    host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            } else {
                                host.showMessage(host.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            }
                        }

                    } else if (bleh == 3) {
                        // Image branch without the display check.
                        com.drabevan.sarda.Models.DateInfo[] dateInfos = dbHelper.queryRecordsInRange(cuid1, sharedpassword, sid1, currdate);

                        String startDateStr = null;
                        String endDateStr = null;

                        // Only the last record survives.
                        for (int i = 0; i < dateInfos.length; i++) {
                            startDateStr = dateInfos[i].getJournal();
                            endDateStr = dateInfos[i].getKeyLabel();
                        }

                        if (startDateStr != null && !startDateStr.isEmpty()) {
                            String expire = startDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                            String expiryStr = endDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                            expiryStr = new StringBuilder().insert(0, expiryStr).append(KeyDecoder.keyOf("")).toString();

                            Date currentDate = new Date();
                            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                            String currDate = format.format(currentDate);

                            Date expiryDate = format.parse(expire);
                            Date expireDate = format.parse(expiryStr);
                            Date currDateVal = format.parse(currDate);

                            assert (currDateVal != null);
                            // Strictly-between rule for the validity period.
                            boolean isExpired = !currDateVal.after(expiryDate) || !currDateVal.before(expireDate);
                            if (isExpired) {
                                host.showMessage(host.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                        }

                        host.licenseType = dbHelper.getIntByKey(gid1, sharedpassword, sid1);
                        // Licence type 2 mismatch shows the permission message.
                        if (host.licenseType == 2 && course_id != dbHelper.queryIntPairAlt(course_id, currdate, sid1)) {
                            host.showMessage(host.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }

                        // Date-window check, with the view limit inside.
                        if (temp6 != null && !temp6.isEmpty()) {
                            Date currentDate = new Date();
                            String currDate = new SimpleDateFormat(KeyDecoder.keyOf(""), Locale.ENGLISH).format(currentDate);

                            String fromDate = temp6.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                            String toDate = mime_type.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                            DateFormat dfc = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                            Date fDate = dfc.parse(fromDate);
                            Date tDate = dfc.parse(toDate);

                            Date toCompare = dfc.parse(currDate);
                            boolean withinRange = (toCompare == null) ? false : host.isDateInRange(toCompare, fDate, tDate);
                            if (withinRange) {
                                long viewCuid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                long viewSid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                long viewGid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                String viewPassword = host.prefs.getString(StringDecoder.stringOf(""), null);
                                long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                                long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                // Refused when the used count is at least allowed plus extra. For
                                // example, 4 allowed, 1 extra and 5 used is refused.
                                if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                    Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // An empty name returns silently.
                                if (temp1 == null || temp1.isEmpty()) {
                                    return;
                                }
                                // Neither marker present returns silently.
                                if (!temp1.contains(KeyDecoder.keyOf("")) && !temp1.contains(StringDecoder.stringOf(""))) {
                                    return;
                                }
                                if (temp1.contains(KeyDecoder.keyOf("")) && temp1.contains(StringDecoder.stringOf(""))) {
                                    temp1 = Jsoup.parse(temp1).text();
                                }
                                // The local name is built from the id text.
                                String title = new StringBuilder()
                                        .insert(0, KeyDecoder.keyOf("")).append(did).append(StringDecoder.stringOf(""))
                                        .toString();
                                File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + title);
                                host.prefsEditor.putString(StringDecoder.stringOf(""), checksum);
                                host.prefsEditor.putString(KeyDecoder.keyOf(""), title);
                                host.prefsEditor.apply();

                                // Missing file: download when online.
                                if (!file.exists()) {
                                    if (host.isNetworkAvailable()) {
                                        host.startDownload(holder, item);
                                    }
                                } else {
                                    String savedName = host.prefs.getString(StringDecoder.stringOf(""), null);
                                    File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + savedName);
                                    if (file2.exists()) {
                                        // Complete file plus flag 2 opens the image viewer.
                                        if (file2.length() == size && size != 0) {
                                            if (flag == 2) {
                                                // The bare file name follows the last separator.
                                                // With none, the whole path is kept.
                                                String fileName = file2.toString().substring(file2.toString().lastIndexOf(StringDecoder.stringOf("")) + 1);
                                                host.prefsEditor.putString(KeyDecoder.keyOf(""), did);
                                                host.prefsEditor.putString(StringDecoder.stringOf(""), fileName);
                                                host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                host.prefsEditor.apply();
                                                host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                host.prefsEditor.apply();
                                                // Starts the image viewer after prefs are applied.
                                                Intent intent = new Intent(host.activity.getApplicationContext(), DisplayImage.class);
                                                host.activity.startActivity(intent);
                                            }
                                        } else {
                                            // Delete, then download again only while online.
                                            if (file2.exists()) {
                                                file2.delete();
                                            }
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        }
                                    } else {
                                        if (host.isNetworkAvailable()) {
                                            host.startDownload(holder, item);
                                        }
                                    }
                                }
                            } else {
                                // Outside the window, the validity toast is shown.
                                Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Unwindowed image path with the swapped helper pair.
                            long viewCuid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                            long viewSid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                            long viewGid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                            String viewPassword = host.prefs.getString(KeyDecoder.keyOf(""), null);
                            long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                            long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                            long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                            // Same view limit rule.
                            if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // An empty name returns silently.
                            if (temp1 == null || temp1.isEmpty()) {
                                return;
                            }
                            if (!temp1.contains(StringDecoder.stringOf("")) && !temp1.contains(KeyDecoder.keyOf(""))) {
                                return;
                            }
                            if (temp1.contains(StringDecoder.stringOf("")) && temp1.contains(KeyDecoder.keyOf(""))) {
                                temp1 = Jsoup.parse(temp1).text();
                            }
                            // The name uses the swapped prefix and suffix.
                            String title2 = new StringBuilder()
                                    .insert(0, StringDecoder.stringOf("")).append(did)
                                    .append(KeyDecoder.keyOf(""))
                                    .toString();
                            File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + title2);
                            host.prefsEditor.putString(KeyDecoder.keyOf(""), checksum);
                            host.prefsEditor.putString(StringDecoder.stringOf(""), title2);
                            host.prefsEditor.apply();

                            // Missing file: download when online.
                            if (!file.exists()) {
                                if (host.isNetworkAvailable()) {
                                    host.startDownload(holder, item);
                                }
                            } else {
                                String savedName = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + savedName);
                                if (file2.exists()) {
                                    // Complete file plus flag 2 opens the image viewer.
                                    if (file2.length() == size && size != 0) {
                                        if (flag == 2) {
                                            String fileName = file2.toString().substring(file2.toString().lastIndexOf(KeyDecoder.keyOf("")) + 1);
                                            host.prefsEditor.putString(StringDecoder.stringOf(""), did);
                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), fileName);
                                            host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                            host.prefsEditor.apply();
                                            host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                            host.prefsEditor.apply();
                                            // Starts the image viewer.
                                            Intent intent = new Intent(host.activity.getApplicationContext(), DisplayImage.class);
                                            host.activity.startActivity(intent);
                                        }
                                    } else {
                                        // Delete, then download again only while online.
                                        if (file2.exists()) {
                                            file2.delete();
                                        }
                                        if (host.isNetworkAvailable()) {
                                            host.startDownload(holder, item);
                                        }
                                    }
                                } else {
                                    if (host.isNetworkAvailable()) {
                                        host.startDownload(holder, item);
                                    }
                                }
                            }
                        }

                    } else if (bleh == 4) {
                        // PDF branch without the display check.
                        com.drabevan.sarda.Models.DateInfo[] dateInfos = dbHelper.queryRecordsInRange(cuid1, sharedpassword, sid1, currdate);

                        String startDateStr = null;
                        String endDateStr = null;

                        // Only the last record survives.
                        for (int i = 0; i < dateInfos.length; i++) {
                            startDateStr = dateInfos[i].getJournal();
                            endDateStr = dateInfos[i].getKeyLabel();
                        }

                        if (startDateStr != null && !startDateStr.isEmpty()) {
                            String expire = startDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                            String expiryStr = endDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                            expiryStr = new StringBuilder().insert(0, expiryStr).append(KeyDecoder.keyOf("")).toString();

                            Date currentDate = new Date();
                            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                            String currDate = format.format(currentDate);

                            Date expiryDate = format.parse(expire);
                            Date expireDate = format.parse(expiryStr);
                            Date currDateVal = format.parse(currDate);

                            assert (currDateVal != null);
                            // Strictly-between rule for the validity period.
                            boolean isExpired = !currDateVal.after(expiryDate) || !currDateVal.before(expireDate);
                            if (isExpired) {
                                host.showMessage(host.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                        }

                        host.licenseType = dbHelper.getIntByKey(gid1, sharedpassword, sid1);
                        // Licence type 2 mismatch shows the do-not-have-permission-to-play
                        // message.
                        if (host.licenseType == 2 && course_id != dbHelper.queryIntPairAlt(course_id, currdate, sid1)) {
                            host.showMessage(host.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                            return;
                        }

                        // Date-window check, with the view limit inside.
                        if (temp6 != null && !temp6.isEmpty()) {
                            Date currentDate = new Date();
                            String currDate = new SimpleDateFormat(KeyDecoder.keyOf(""), Locale.ENGLISH).format(currentDate);

                            String fromDate = temp6.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                            String toDate = mime_type.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                            DateFormat dfc = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                            Date fDate = dfc.parse(fromDate);
                            Date tDate = dfc.parse(toDate);

                            Date toCompare = dfc.parse(currDate);
                            boolean withinRange = (toCompare == null) ? false : host.isDateInRange(toCompare, fDate, tDate);
                            if (withinRange) {
                                long viewCuid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                long viewSid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                long viewGid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                String viewPassword = host.prefs.getString(StringDecoder.stringOf(""), null);
                                long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                                long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                // Refused when the used count reaches allowed plus extra.
                                if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                    Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // An empty name returns silently.
                                if (temp1 == null || temp1.isEmpty()) {
                                    return;
                                }
                                // Neither marker present returns silently.
                                if (!temp1.contains(KeyDecoder.keyOf("")) && !temp1.contains(StringDecoder.stringOf(""))) {
                                    return;
                                }
                                if (temp1.contains(KeyDecoder.keyOf("")) && temp1.contains(StringDecoder.stringOf(""))) {
                                    temp1 = Jsoup.parse(temp1).text();
                                }
                                // The local name is built from the id text.
                                String title = new StringBuilder()
                                        .insert(0, KeyDecoder.keyOf("")).append(did).append(StringDecoder.stringOf(""))
                                        .toString();
                                File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + title);
                                host.prefsEditor.putString(StringDecoder.stringOf(""), checksum);
                                host.prefsEditor.putString(KeyDecoder.keyOf(""), title);
                                host.prefsEditor.apply();

                                // Missing file: download when online.
                                if (!file.exists()) {
                                    if (host.isNetworkAvailable()) {
                                        host.startDownload(holder, item);
                                    }
                                } else {
                                    String savedName = host.prefs.getString(StringDecoder.stringOf(""), null);
                                    File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + savedName);
                                    if (file2.exists()) {
                                        // Complete file plus flag 2 opens the PDF viewer.
                                        if (file2.length() == size && size != 0) {
                                            if (flag == 2) {
                                                String fileName = file2.toString().substring(file2.toString().lastIndexOf(StringDecoder.stringOf("")) + 1);
                                                host.prefsEditor.putString(KeyDecoder.keyOf(""), did);
                                                host.prefsEditor.putString(StringDecoder.stringOf(""), fileName);
                                                host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                host.prefsEditor.apply();
                                                host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                host.prefsEditor.apply();
                                                // Starts the PDF viewer after the prefs apply.
                                                Intent intent = new Intent(host.activity.getApplicationContext(), DisplayPDF.class);
                                                host.activity.startActivity(intent);
                                            }
                                        } else {
                                            // Delete, then download again only while online.
                                            if (file2.exists()) {
                                                file2.delete();
                                            }
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        }
                                    } else {
                                        if (host.isNetworkAvailable()) {
                                            host.startDownload(holder, item);
                                        }
                                    }
                                }
                            } else {
                                // Outside the window, the validity toast is shown.
                                Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Unwindowed PDF path with the swapped helper pair.
                            long viewCuid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                            long viewSid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                            long viewGid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                            String viewPassword = host.prefs.getString(KeyDecoder.keyOf(""), null);
                            long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                            long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                            long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                            // Same view limit rule.
                            if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (temp1 == null || temp1.isEmpty()) {
                                return;
                            }
                            if (!temp1.contains(StringDecoder.stringOf("")) && !temp1.contains(KeyDecoder.keyOf(""))) {
                                return;
                            }
                            if (temp1.contains(StringDecoder.stringOf("")) && temp1.contains(KeyDecoder.keyOf(""))) {
                                temp1 = Jsoup.parse(temp1).text();
                            }
                            // The name uses the swapped prefix and suffix.
                            String title2 = new StringBuilder()
                                    .insert(0, StringDecoder.stringOf("")).append(did)
                                    .append(KeyDecoder.keyOf(""))
                                    .toString();
                            File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + title2);
                            host.prefsEditor.putString(KeyDecoder.keyOf(""), checksum);
                            host.prefsEditor.putString(StringDecoder.stringOf(""), title2);
                            host.prefsEditor.apply();

                            // Missing file: download when online.
                            if (!file.exists()) {
                                if (host.isNetworkAvailable()) {
                                    host.startDownload(holder, item);
                                }
                            } else {
                                String savedName = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + savedName);
                                if (file2.exists()) {
                                    // Complete file plus flag 2 opens the PDF viewer.
                                    if (file2.length() == size && size != 0) {
                                        if (flag == 2) {
                                            String fileName = file2.toString().substring(file2.toString().lastIndexOf(KeyDecoder.keyOf("")) + 1);
                                            host.prefsEditor.putString(StringDecoder.stringOf(""), did);
                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), fileName);
                                            host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                            host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                            host.prefsEditor.apply();
                                            host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                            host.prefsEditor.apply();
                                            // Starts the PDF viewer.
                                            Intent intent = new Intent(host.activity.getApplicationContext(), DisplayPDF.class);
                                            host.activity.startActivity(intent);
                                        }
                                    } else {
                                        // Delete, then download again only while online.
                                        if (file2.exists()) {
                                            file2.delete();
                                        }
                                        if (host.isNetworkAvailable()) {
                                            host.startDownload(holder, item);
                                        }
                                    }
                                } else {
                                    if (host.isNetworkAvailable()) {
                                        host.startDownload(holder, item);
                                    }
                                }
                            }
                        }

                    } else if (bleh == 5) {
                        // HTML branch without the display check.
                        com.drabevan.sarda.Models.DateInfo[] dateInfos = dbHelper.queryRecordsInRange(cuid1, sharedpassword, sid1, currdate);

                        String startDateStr = null;
                        String endDateStr = null;

                        // Only the last record survives.
                        for (int i = 0; i < dateInfos.length; i++) {
                            startDateStr = dateInfos[i].getJournal();
                            endDateStr = dateInfos[i].getKeyLabel();
                        }

                        if (startDateStr != null && !startDateStr.isEmpty()) {
                            String expire = startDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                            String expiryStr = endDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                            expiryStr = new StringBuilder().insert(0, expiryStr).append(KeyDecoder.keyOf("")).toString();

                            Date currentDate = new Date();
                            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                            String currDate = format.format(currentDate);

                            Date expiryDate = format.parse(expire);
                            Date expireDate = format.parse(expiryStr);
                            Date currDateVal = format.parse(currDate);

                            assert (currDateVal != null);
                            // Strictly-between rule for the validity period.
                            boolean isExpired = !currDateVal.after(expiryDate) || !currDateVal.before(expireDate);
                            if (isExpired) {
                                host.showMessage(host.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                        }

                        host.licenseType = dbHelper.getIntByKey(gid1, sharedpassword, sid1);
                        // Licence type 2 mismatch shows the permission message.
                        if (host.licenseType == 2 && course_id != dbHelper.queryIntPairAlt(course_id, currdate, sid1)) {
                            host.showMessage(host.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }

                        // Date-window check, with the view limit inside.
                        if (temp6 != null && !temp6.isEmpty()) {
                            Date currentDate = new Date();
                            String currDate = new SimpleDateFormat(KeyDecoder.keyOf(""), Locale.ENGLISH).format(currentDate);

                            String fromDate = temp6.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                            String toDate = mime_type.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                            DateFormat dfc = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                            Date fDate = dfc.parse(fromDate);
                            Date tDate = dfc.parse(toDate);

                            Date toCompare = dfc.parse(currDate);
                            boolean withinRange = (toCompare == null) ? false : host.isDateInRange(toCompare, fDate, tDate);
                            if (withinRange) {
                                long viewCuid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                long viewSid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                long viewGid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                String viewPassword = host.prefs.getString(StringDecoder.stringOf(""), null);
                                long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                                long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                // Refused when the used count reaches allowed plus extra.
                                if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                    Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                if (temp1 == null || temp1.isEmpty()) {
                                    return;
                                }
                                if (!temp1.contains(KeyDecoder.keyOf("")) && !temp1.contains(StringDecoder.stringOf(""))) {
                                    return;
                                }
                                if (temp1.contains(KeyDecoder.keyOf("")) && temp1.contains(StringDecoder.stringOf(""))) {
                                    temp1 = Jsoup.parse(temp1).text();
                                }
                                // The local name is built from the id text.
                                String title = new StringBuilder()
                                        .insert(0, KeyDecoder.keyOf("")).append(did).append(StringDecoder.stringOf(""))
                                        .toString();
                                File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + title);
                                host.prefsEditor.putString(StringDecoder.stringOf(""), checksum);
                                host.prefsEditor.putString(KeyDecoder.keyOf(""), title);
                                host.prefsEditor.apply();

                                // Missing file: download when online.
                                if (!file.exists()) {
                                    if (host.isNetworkAvailable()) {
                                        host.startDownload(holder, item);
                                    }
                                } else {
                                    String savedName = host.prefs.getString(StringDecoder.stringOf(""), null);
                                    File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + savedName);
                                    if (file2.exists()) {
                                        // Serve only a complete file with flag 2.
                                        if (file2.length() == size && size != 0) {
                                            if (flag == 2) {
                                                // The static path is set before the session restart
                                                // so the server knows which file to serve.
                                                ContentAdapter.openedFilePath = file2.toString();
                                                // Restart the session that serves the HTML content
                                                if (ContentAdapter.isOpening) {
                                                    ContentAdapter.isOpening = false;
                                                    host.stopHostActivity();
                                                }
                                                // isOpening was cleared above, so only a failed
                                                // startLocalServer prevents opening. It then leaves
                                                // isOpening false.
                                                if (!ContentAdapter.isOpening && host.startLocalServer()) {
                                                    String sessionUrl = host.getLocalAddress();
                                                    String fileName = file2.toString().substring(file2.toString().lastIndexOf(StringDecoder.stringOf("")) + 1);
                                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), sessionUrl);
                                                    host.prefsEditor.putBoolean(StringDecoder.stringOf(""), true);
                                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), did);
                                                    host.prefsEditor.putString(StringDecoder.stringOf(""), fileName);
                                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                    host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                    host.prefsEditor.apply();
                                                    // The session is marked open after a successful
                                                    // start and apply.
                                                    ContentAdapter.isOpening = true;
                                                    host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                    host.prefsEditor.apply();
                                                    // Starts the HTML activity, which reads the session
                                                    // address from prefs.
                                                    Intent intent = new Intent(host.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                    host.activity.startActivity(intent);
                                                }
                                            }
                                        } else {
                                            // Delete, then download again only while online.
                                            if (file2.exists()) {
                                                file2.delete();
                                            }
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        }
                                    } else {
                                        if (host.isNetworkAvailable()) {
                                            host.startDownload(holder, item);
                                        }
                                    }
                                }
                            } else {
                                // Outside the window, the validity toast is shown.
                                Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Unwindowed HTML path with the swapped helper pair.
                            long viewCuid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                            long viewSid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                            long viewGid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                            String viewPassword = host.prefs.getString(KeyDecoder.keyOf(""), null);
                            long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                            long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                            long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                            // Same view limit rule.
                            if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (temp1 == null || temp1.isEmpty()) {
                                return;
                            }
                            if (!temp1.contains(StringDecoder.stringOf("")) && !temp1.contains(KeyDecoder.keyOf(""))) {
                                return;
                            }
                            if (temp1.contains(StringDecoder.stringOf("")) && temp1.contains(KeyDecoder.keyOf(""))) {
                                temp1 = Jsoup.parse(temp1).text();
                            }
                            // The name uses the swapped prefix and suffix.
                            String title2 = new StringBuilder()
                                    .insert(0, StringDecoder.stringOf("")).append(did)
                                    .append(KeyDecoder.keyOf(""))
                                    .toString();
                            File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + title2);
                            host.prefsEditor.putString(KeyDecoder.keyOf(""), checksum);
                            host.prefsEditor.putString(StringDecoder.stringOf(""), title2);
                            host.prefsEditor.apply();

                            // Missing file: download when online.
                            if (!file.exists()) {
                                if (host.isNetworkAvailable()) {
                                    host.startDownload(holder, item);
                                }
                            } else {
                                String savedName = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + savedName);
                                if (file2.exists()) {
                                    // Serve only a complete file with flag 2.
                                    if (file2.length() == size && size != 0) {
                                        if (flag == 2) {
                                            ContentAdapter.openedFilePath = file2.toString();
                                            // A running session is stopped before a new server
                                            // start.
                                            if (ContentAdapter.isOpening) {
                                                ContentAdapter.isOpening = false;
                                                host.stopHostActivity();
                                            }
                                            if (!ContentAdapter.isOpening && host.startLocalServer()) {
                                                String sessionUrl = host.getLocalAddress();
                                                String fileName = file2.toString().substring(file2.toString().lastIndexOf(KeyDecoder.keyOf("")) + 1);
                                                host.prefsEditor.putString(StringDecoder.stringOf(""), sessionUrl);
                                                host.prefsEditor.putBoolean(KeyDecoder.keyOf(""), true);
                                                host.prefsEditor.putString(StringDecoder.stringOf(""), did);
                                                host.prefsEditor.putString(KeyDecoder.keyOf(""), fileName);
                                                host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                host.prefsEditor.apply();
                                                // isOpening becomes true only after a successful
                                                // start.
                                                ContentAdapter.isOpening = true;
                                                host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                                host.prefsEditor.apply();
                                                // Starts the HTML activity.
                                                Intent intent = new Intent(host.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                host.activity.startActivity(intent);
                                            }
                                        }
                                    } else {
                                        // Delete, then download again only while online.
                                        if (file2.exists()) {
                                            file2.delete();
                                        }
                                        if (host.isNetworkAvailable()) {
                                            host.startDownload(holder, item);
                                        }
                                    }
                                } else {
                                    if (host.isNetworkAvailable()) {
                                        host.startDownload(holder, item);
                                    }
                                }
                            }
                        }

                    } else if (bleh == 6) {
                        // Text document branch without the display check.
                        com.drabevan.sarda.Models.DateInfo[] dateInfos = dbHelper.queryRecordsInRange(cuid1, sharedpassword, sid1, currdate);

                        String startDateStr = null;
                        String endDateStr = null;

                        // Only the last record survives.
                        for (int i = 0; i < dateInfos.length; i++) {
                            startDateStr = dateInfos[i].getJournal();
                            endDateStr = dateInfos[i].getKeyLabel();
                        }

                        if (startDateStr != null && !startDateStr.isEmpty()) {
                            String expire = startDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                            String expiryStr = endDateStr.replace(KeyDecoder.keyOf(""), StringDecoder.stringOf(""));
                            expiryStr = new StringBuilder().insert(0, expiryStr).append(KeyDecoder.keyOf("")).toString();

                            Date currentDate = new Date();
                            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                            String currDate = format.format(currentDate);

                            Date expiryDate = format.parse(expire);
                            Date expireDate = format.parse(expiryStr);
                            Date currDateVal = format.parse(currDate);

                            assert (currDateVal != null);
                            // Strictly-between rule for the validity period.
                            boolean isExpired = !currDateVal.after(expiryDate) || !currDateVal.before(expireDate);
                            if (isExpired) {
                                host.showMessage(host.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                        }

                        host.licenseType = dbHelper.getIntByKey(gid1, sharedpassword, sid1);
                        // Licence type 2 mismatch shows the permission message.
                        if (host.licenseType == 2 && course_id != dbHelper.queryIntPairAlt(course_id, currdate, sid1)) {
                            host.showMessage(host.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }

                        // Date-window check, with the view limit inside.
                        if (temp6 != null && !temp6.isEmpty()) {
                            Date currentDate = new Date();
                            String currDate = new SimpleDateFormat(KeyDecoder.keyOf(""), Locale.ENGLISH).format(currentDate);

                            String fromDate = temp6.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                            String toDate = mime_type.replace(StringDecoder.stringOf(""), KeyDecoder.keyOf(""));
                            DateFormat dfc = new SimpleDateFormat(StringDecoder.stringOf(""), Locale.ENGLISH);
                            Date fDate = dfc.parse(fromDate);
                            Date tDate = dfc.parse(toDate);

                            Date toCompare = dfc.parse(currDate);
                            boolean withinRange = (toCompare == null) ? false : host.isDateInRange(toCompare, fDate, tDate);
                            if (withinRange) {
                                long viewCuid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                long viewSid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                                long viewGid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                                String viewPassword = host.prefs.getString(StringDecoder.stringOf(""), null);
                                long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                                long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                                // Refused when the used count reaches allowed plus extra.
                                if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                    Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // A null or empty name skips the rest without a message.
                                if (temp1 != null && !temp1.isEmpty()) {
                                    if (!temp1.contains(KeyDecoder.keyOf("")) && !temp1.contains(StringDecoder.stringOf(""))) {
                                        return;
                                    }
                                    if (temp1.contains(KeyDecoder.keyOf("")) && temp1.contains(StringDecoder.stringOf(""))) {
                                        Jsoup.parse(temp1).text();
                                    }
                                    // The local name is built from the id text.
                                    String title = new StringBuilder()
                                            .insert(0, KeyDecoder.keyOf("")).append(did).append(StringDecoder.stringOf(""))
                                            .toString();
                                    File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + title);
                                    host.prefsEditor.putString(StringDecoder.stringOf(""), checksum);
                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), title);
                                    host.prefsEditor.apply();

                                    // Missing file: download when online.
                                    if (!file.exists()) {
                                        if (host.isNetworkAvailable()) {
                                            host.startDownload(holder, item);
                                        }
                                    } else {
                                        String savedName = host.prefs.getString(StringDecoder.stringOf(""), null);
                                        File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + KeyDecoder.keyOf("") + savedName);
                                        if (file2.exists()) {
                                            // Complete file plus flag 2 opens the text viewer.
                                            if (file2.length() == size && size != 0) {
                                                if (flag == 2) {
                                                    String fileName = file2.toString().substring(file2.toString().lastIndexOf(StringDecoder.stringOf("")) + 1);
                                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), did);
                                                    host.prefsEditor.putString(StringDecoder.stringOf(""), fileName);
                                                    host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                    host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                    host.prefsEditor.apply();
                                                    host.prefsEditor.putInt(KeyDecoder.keyOf(""), 1);
                                                    host.prefsEditor.apply();
                                                    // Starts the text document viewer.
                                                    Intent intent = new Intent(host.activity.getApplicationContext(), DisplayTextDocuments.class);
                                                    host.activity.startActivity(intent);
                                                }
                                            } else {
                                                // Delete, then download again only while online.
                                                if (file2.exists()) {
                                                    file2.delete();
                                                }
                                                if (host.isNetworkAvailable()) {
                                                    host.startDownload(holder, item);
                                                }
                                            }
                                        } else {
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Outside the window, the validity toast is shown.
                                Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Unwindowed text path with the swapped helper pair.
                            long viewCuid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                            long viewSid = host.prefs.getLong(KeyDecoder.keyOf(""), 0);
                            long viewGid = host.prefs.getLong(StringDecoder.stringOf(""), 0);
                            String viewPassword = host.prefs.getString(KeyDecoder.keyOf(""), null);
                            long allowedViews = dbHelper.getAllowedViews(viewCuid, orgrdpass, viewSid, viewGid, viewPassword);
                            long viewCount = dbHelper.getViewCount(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                            long extraViews = dbHelper.getExtraViews(course_id, orgrdpass, viewSid, viewGid, viewCuid);
                            // Same view limit rule.
                            if (viewCount >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                                Toast.makeText(host.activity.getApplicationContext(), host.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // A null or empty name skips the rest without a message.
                            if (temp1 != null && !temp1.isEmpty()) {
                                if (!temp1.contains(StringDecoder.stringOf("")) && !temp1.contains(KeyDecoder.keyOf(""))) {
                                    return;
                                }
                                if (temp1.contains(StringDecoder.stringOf("")) && temp1.contains(KeyDecoder.keyOf(""))) {
                                    Jsoup.parse(temp1).text();
                                }
                                // The name uses the swapped prefix and suffix.
                                String title2 = new StringBuilder()
                                        .insert(0, StringDecoder.stringOf("")).append(did)
                                        .append(KeyDecoder.keyOf(""))
                                        .toString();
                                File file = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + title2);
                                host.prefsEditor.putString(KeyDecoder.keyOf(""), checksum);
                                host.prefsEditor.putString(StringDecoder.stringOf(""), title2);
                                host.prefsEditor.apply();

                                // Missing file: download when online.
                                if (!file.exists()) {
                                    if (host.isNetworkAvailable()) {
                                        host.startDownload(holder, item);
                                    }
                                } else {
                                    String savedName = host.prefs.getString(KeyDecoder.keyOf(""), null);
                                    File file2 = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + StringDecoder.stringOf("") + savedName);
                                    if (file2.exists()) {
                                        // Complete file plus flag 2 opens the text viewer.
                                        if (file2.length() == size && size != 0) {
                                            if (flag == 2) {
                                                String fileName = file2.toString().substring(file2.toString().lastIndexOf(KeyDecoder.keyOf("")) + 1);
                                                host.prefsEditor.putString(StringDecoder.stringOf(""), did);
                                                host.prefsEditor.putString(KeyDecoder.keyOf(""), fileName);
                                                host.prefsEditor.putString(StringDecoder.stringOf(""), (file2.toString()));
                                                host.prefsEditor.putString(KeyDecoder.keyOf(""), (file2.toString()));
                                                host.prefsEditor.apply();
                                                host.prefsEditor.putInt(StringDecoder.stringOf(""), 1);
                                                host.prefsEditor.apply();
                                                // Starts the text document viewer.
                                                Intent intent = new Intent(host.activity.getApplicationContext(), DisplayTextDocuments.class);
                                                host.activity.startActivity(intent);
                                            }
                                        } else {
                                            // Delete, then download again only while online.
                                            if (file2.exists()) {
                                                file2.delete();
                                            }
                                            if (host.isNetworkAvailable()) {
                                                host.startDownload(holder, item);
                                            }
                                        }
                                    } else {
                                        if (host.isNetworkAvailable()) {
                                            host.startDownload(holder, item);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {

                    // Device id mismatch with no stored id points the user to the detail page.
                    if (storedId == null || storedId.isEmpty()) {
                        String initHashMap = host.resources.getString(R.string.Content_Adapter_Detail_Page);
                        host.showMessage(initHashMap);
                    } else {
                        // With another device registered, its database label goes between the
                        // deregister and register texts.
                        String sdetail = dbHelper.getDeviceLabel(cuid, sid, gid);
                        String initHashMap = new StringBuilder()
                                .insert(0, host.resources.getString(R.string.Content_Adapter_DeRegister))
                                .append(sdetail)
                                .append(host.resources.getString(R.string.Content_Adapter_Register))
                                .toString();
                        host.showMessage(initHashMap);
                    }

                }
            }
        } catch (Exception e) {
            // Every exception from the checks, parses, queries and file work ends here. The user
            // sees nothing and the click simply stops.
            e.printStackTrace();
        }

    }

    /**
     * Only stores references. The adapter, index, holder and item must all refer to the same row
     * when the tap arrives.
     */
    player(final ContentAdapter host, int i, DownloadItemViewHolder downloadItemViewHolder, com.drabevan.sarda.Models.ContentItem item) {
        this.host = host;
        this.position = i;
        this.holder = downloadItemViewHolder;
        this.item = item;

    }
}
