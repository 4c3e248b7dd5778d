/*
 * Handles a tap on one row of the dialog's filtered list and decides whether that item may be
 * opened or downloaded. The handler reads the row's string fields, copies its numbers into the
 * dialog's preferences, and asks dialog.database to derive a mode, a limit and the current usage.
 * A chain of gates then runs in a fixed order: a display check (only when computeState returns 0),
 * a mode-2 consistency check, an optional date window, and a usage-against-limit check. The first
 * gate that fails shows a message and returns. An item that passes goes either to generateJwt
 * through its file name, or to getPresignedUrl and fetchDataById when its stream URL carries both
 * expected markers and storage has room.
 */
package com.drabevan.sarda.n;

import android.hardware.display.DisplayManager;
import android.os.Environment;
import android.os.StatFs;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.StringDecoder;
import com.drabevan.sarda.Models.TextDecoder;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Click listener tied to one RatingDialog and one list position. It holds no state of its own
 * beyond these two, so everything it reads or changes lives on the dialog.
 */
class askQueryDialog implements View.OnClickListener {
    /**
     * Source of every value the handler uses (prefs, prefsEditor, database, filteredList,
     * activity). It is also the target of the writes to streamUrls, title, subtitle, fileName,
     * mode and downloadUrl, which later dialog calls such as generateJwt or fetchDataById can then
     * read.
     */
    final RatingDialog dialog;
    /**
     * Position in dialog.filteredList. It is looked up when the click happens, not when the
     * listener is built, so the row read is whatever sits at this position in the list at that
     * moment.
     */
    final int index;
    askQueryDialog(RatingDialog dialog, int index){
        this.dialog = dialog;
        this.index = index;
    }

    /**
     * Runs the whole gate chain synchronously on the click. Every outcome is a message, a dialog,
     * a call into RatingDialog, or silence; nothing is returned to the caller.
     */
    @Override
    public void onClick(View v) {

        // Any exception from here on ends the click with only a printed stack trace. This covers
        // parseLong on a non-numeric field, a date that fails to parse, a null dereference, or a
        // URL that splits into fewer than two parts.
        try {

            // If isAvailable() is false, nothing below runs and the tap has no visible effect.
            if (this.dialog.isAvailable()) {

                // These four preference values are read before this click writes anything.
                // computeState, computeMode and computeDelta therefore see the values left by
                // earlier clicks, not the ones this row is about to store.
                long quota = this.dialog.prefs.getLong(StringDecoder.lookup(""), 0);
                long usage = this.dialog.prefs.getLong(TextDecoder.lookup(""), 0);
                long startTime = this.dialog.prefs.getLong(StringDecoder.lookup(""), 0);
                long endTime = this.dialog.prefs.getLong(TextDecoder.lookup(""), 0);
                // A result of 0 sends the click through the display check first. Any other value
                // skips straight to the row handling in the else branch further down.
                long computed_mode = this.dialog.database.computeState(quota, startTime, endTime);
                if (computed_mode == 0) {

                    // Asks the system for the DisplayManager by its service name and lists every
                    // display it currently reports, including any extra ones beyond the built-in
                    // screen.
                    DisplayManager displayManager = (DisplayManager) this.dialog.activity.getSystemService(StringDecoder.lookup(""));
                    Display[] displays = displayManager.getDisplays();
                    int length = displays.length;
                    // With no displays reported, the click returns silently from the else branch
                    // below.
                    if (length != 0) {
                        // Two or more displays, for example the built-in screen plus a cast or
                        // mirroring target, show the screen-cast dialog. Nothing else runs for
                        // this click.
                        if (length > 1) {
                            this.dialog.showScreenCastDialog();
                        } else {
                            if (length == 1 ) {
                                // Only the default display may be active
                                Display display = displays[0];
                                // Display id 0 is Android's default display. The single display
                                // must both have that id and have a toString() containing the
                                // looked-up text; failing either shows the screen-cast dialog
                                // instead of opening the item.
                                if (display.getDisplayId() != 0 || !display.toString().contains(TextDecoder.lookup(""))) {
                                    this.dialog.showScreenCastDialog();
                                    return;
                                }
                                // Pulls the row's fields by key. The dialog's streamUrls, title,
                                // subtitle and fileName are overwritten here, before any gate
                                // below, so they change even if a later check rejects the item.
                                String key = this.dialog.filteredList.get(this.index).get(StringDecoder.lookup(""));
                                String message = this.dialog.filteredList.get(this.index).get(TextDecoder.lookup(""));
                                String position = this.dialog.filteredList.get(this.index).get(StringDecoder.lookup(""));
                                String tag = this.dialog.filteredList.get(index).get(TextDecoder.lookup(""));
                                String title = this.dialog.filteredList.get(index).get(StringDecoder.lookup(""));
                                this.dialog.streamUrls = this.dialog.filteredList.get(index).get(TextDecoder.lookup(""));
                                String maxSize = this.dialog.filteredList.get(index).get(StringDecoder.lookup(""));
                                this.dialog.title = this.dialog.filteredList.get(index).get(TextDecoder.lookup(""));
                                this.dialog.subtitle = this.dialog.filteredList.get(index).get(StringDecoder.lookup(""));
                                this.dialog.fileName= this.dialog.filteredList.get(index).get(TextDecoder.lookup(""));
                                // The raw message string is stored before it is parsed. A
                                // non-numeric value is therefore saved, and the parseLong below
                                // then throws into the catch.
                                this.dialog.prefsEditor.putString(StringDecoder.lookup(""), message);
                                this.dialog.prefsEditor.apply();
                                String tempInitalQuota = this.dialog.filteredList.get(index).get(TextDecoder.lookup(""));
                                long initialQuota;
                                // A missing or empty field counts as 0 rather than failing. The
                                // same rule is used for the base quota, the view count, the delta
                                // and the maximum size.
                                if (tempInitalQuota == null || tempInitalQuota.isEmpty()) {
                                    initialQuota = 0;
                                } else {
                                    initialQuota = Long.parseLong(tempInitalQuota);
                                }
                                long baseQuota;
                                if (message == null || message.isEmpty()) {
                                    baseQuota = 0;
                                } else {
                                    baseQuota = Long.parseLong(message);
                                    // The base quota is written to preferences only when the row
                                    // has one. An empty message leaves whatever value was stored
                                    // by an earlier click.
                                    this.dialog.prefsEditor.putLong(StringDecoder.lookup(""), baseQuota);
                                    this.dialog.prefsEditor.apply();
                                }
                                String viewTemp = this.dialog.filteredList.get(index).get(TextDecoder.lookup(""));
                                long totalViewComputed = 0;
                                if (viewTemp != null && !viewTemp.isEmpty()) {
                                    totalViewComputed = Long.parseLong(viewTemp);
                                }
                                // Initial quota and computed views are stored together and applied
                                // in one call.
                                this.dialog.prefsEditor.putLong(StringDecoder.lookup(""), initialQuota);
                                this.dialog.prefsEditor.putLong(TextDecoder.lookup(""), totalViewComputed);
                                this.dialog.prefsEditor.apply();

                                String maxDeltaTemp = this.dialog.filteredList.get(index).get(StringDecoder.lookup(""));
                                long delta;
                                if (maxDeltaTemp == null || maxDeltaTemp.isEmpty()) {
                                    delta = 0;
                                } else {
                                    delta = Long.parseLong(maxDeltaTemp);
                                }
                                // This put has no apply() of its own. It is carried by whichever
                                // later apply() or commit runs on the same editor.
                                this.dialog.prefsEditor.putLong(TextDecoder.lookup(""), delta);
                                String baseQutaTemp = this.dialog.prefs.getString(StringDecoder.lookup(""), null);
                                // The mode is kept on the dialog, so other dialog code can read it
                                // after this click. It is derived from the start-time and usage
                                // snapshot taken at the top plus a string read back from
                                // preferences.
                                this.dialog.mode = this.dialog.database.computeMode(startTime, baseQutaTemp, usage);

                                // In mode 2 the row's base quota must equal what computeDelta
                                // derives from it. For example, a base quota of 50 with
                                // computeDelta returning 40 shows the alert and stops the click.
                                if (this.dialog.mode == 2 && baseQuota != this.dialog.database.computeDelta(baseQuota, endTime, usage)) {
                                    this.dialog.showAlert(TextDecoder.lookup(""));
                                    return;
                                }
                                // A non-empty position field turns on the date-window path. When
                                // it is empty, the else branch runs the same limit and URL steps
                                // without any date check.
                                if (position != null && !position.isEmpty()) {
                                    Date date1 = new Date();
                                    // Today is formatted with one pattern and then parsed with a
                                    // second one below. This puts today through the same parser as
                                    // the row's start and end strings, so all three dates compare
                                    // at the same precision.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.lookup(""));
                                    String toDay = dateFormat.format(date1);
                                    // Both the start (position) and end (tag) strings get the same
                                    // substring replacement before parsing, so they match the
                                    // parser's expected form.
                                    String title2 = position.replace(TextDecoder.lookup(""), StringDecoder.lookup(""));
                                    // Java assertions run only when enabled. Otherwise a null tag
                                    // reaches replace, and the resulting NullPointerException ends
                                    // the click in the catch below.
                                    assert tag != null;
                                    String subtitle2 = tag.replace(TextDecoder.lookup(""), StringDecoder.lookup(""));
                                    DateFormat dateFormat2 = new SimpleDateFormat(TextDecoder.lookup(""));
                                    Date startDate = dateFormat2.parse(title2);
                                    Date endDate = dateFormat2.parse(subtitle2);
                                    Date today = dateFormat2.parse(toDay);
                                    // Outside the row's start and end window, as judged by
                                    // isWithinRange, the user sees a toast and nothing is opened.
                                    if (today == null || !this.dialog.isWithinRange(today, startDate, endDate)) {
                                        Toast.makeText(this.dialog.activity, StringDecoder.lookup(""), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // These are read after the preference writes above, so unlike
                                    // quota, usage, startTime and endTime they are not the
                                    // snapshot from the top of the method.
                                    long finalStartTime = this.dialog.prefs.getLong(StringDecoder.lookup(""), 0);
                                    long finalEndTime = this.dialog.prefs.getLong(TextDecoder.lookup(""), 0);
                                    long finalQuota = this.dialog.prefs.getLong(StringDecoder.lookup(""), 0);
                                    String baseQutaTemp2 = this.dialog.prefs.getString(TextDecoder.lookup(""), null);
                                    long finalDelta = this.dialog.database.computeLimit(finalStartTime, quota, finalEndTime, finalQuota, baseQutaTemp2);
                                    // The check uses >=, so reaching the limit already blocks.
                                    // With a limit of 10, a usage of 9 passes, while 10 or 11
                                    // shows the toast.
                                    if (this.dialog.database.computeUsage(totalViewComputed, quota, finalEndTime, finalQuota, finalStartTime) >= finalDelta) {
                                        Toast.makeText(this.dialog.activity, StringDecoder.lookup(""), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // A row without a stream URL can be opened only through its
                                    // file name. An empty file name shows a toast, and
                                    // isAvailable() is checked again before generateJwt.
                                    if (this.dialog.streamUrls == null || this.dialog.streamUrls.isEmpty()) {
                                        if (this.dialog.fileName == null || this.dialog.fileName.isEmpty()) {
                                            FancyToast.makeText(this.dialog.activity, TextDecoder.lookup(""), 1, FancyToast.DEFAULT, true).show();
                                            return;
                                        } else if (this.dialog.isAvailable()) {
                                            this.dialog.generateJwt();
                                            return;
                                        } else {
                                            return;
                                        }
                                    } else if (!this.dialog.streamUrls.contains(TextDecoder.lookup("")) || !this.dialog.streamUrls.contains(StringDecoder.lookup(""))) {
                                        if (this.dialog.fileName == null || this.dialog.fileName.isEmpty()) {
                                            FancyToast.makeText(this.dialog.activity, StringDecoder.lookup(""), 1, FancyToast.DEFAULT, true).show();
                                            return;
                                        } else if (this.dialog.isAvailable()) {
                                            this.dialog.generateJwt();
                                            return;
                                        } else {
                                            return;
                                        }
                                    } else {
                                        // A size of 0, from an empty field, skips the space check
                                        // below and always allows the download.
                                        long downloadSize = 0;
                                        if (maxSize != null && !maxSize.isEmpty()) {
                                            downloadSize = Long.parseLong(maxSize);
                                        }
                                        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                                        StatFs stat = new StatFs(path.getPath());
                                        // Free space in bytes is block size times available
                                        // blocks. For example, 4096-byte blocks with 1,000 free
                                        // give 4,096,000.
                                        long DownloadSizestorage = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                        // The row's size is compared as a raw number against that
                                        // byte count. With 4,096,000 free, a size of 5,000,000
                                        // gets the warning toast, while 3,000,000 continues.
                                        if (downloadSize == 0 || downloadSize < DownloadSizestorage) {
                                            // Keep the part after the separator
                                            String[] urlParts = this.dialog.streamUrls.split(StringDecoder.lookup(""));
                                            // Only the second piece is kept and replaces the
                                            // dialog's streamUrls. If the separator is absent, the
                                            // split gives one element, and indexing [1] throws
                                            // into the catch.
                                            String urlPrefix = urlParts[0];
                                            this.dialog.streamUrls = urlParts[1];
                                            // A null presigned URL shows a toast and stops. A
                                            // non-null one is stored on the dialog and passed
                                            // straight to fetchDataById.
                                            this.dialog.downloadUrl = this.dialog.getPresignedUrl(this.dialog.streamUrls);
                                            if (this.dialog.downloadUrl == null) {
                                                Toast.makeText(this.dialog.activity, TextDecoder.lookup(""), Toast.LENGTH_LONG).show();
                                                return;
                                            } else {
                                                this.dialog.fetchDataById(this.dialog.downloadUrl);
                                                return;
                                            }
                                        } else {
                                            // Not enough free space, so a warning toast is shown
                                            // and nothing is fetched.
                                            FancyToast.makeText(this.dialog.activity, TextDecoder.lookup(""), 1, FancyToast.WARNING, true).show();
                                            return;
                                        }
                                    }
                                } else {
                                    // With no position field the date window is skipped entirely.
                                    // The same fresh preference reads and usage-against-limit
                                    // check still run.
                                    long finalStartTime2 = this.dialog.prefs.getLong(TextDecoder.lookup(""), 0);
                                    long finalEndTime2 = this.dialog.prefs.getLong(StringDecoder.lookup(""), 0);
                                    long finalQuota2 = this.dialog.prefs.getLong(TextDecoder.lookup(""), 0);
                                    String baseQutaTemp3 = this.dialog.prefs.getString(StringDecoder.lookup(""), null);
                                    long finalDelta2 = this.dialog.database.computeLimit(finalStartTime2, quota, finalEndTime2, finalQuota2, baseQutaTemp3);
                                    // The check again uses >=, so usage equal to the limit is
                                    // already refused.
                                    if (this.dialog.database.computeUsage(totalViewComputed, quota, finalEndTime2, finalQuota2, finalStartTime2) >= finalDelta2) {
                                        Toast.makeText(this.dialog.activity, TextDecoder.lookup(""), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // The branch tests for a non-empty URL first, but the outcome
                                    // matches the date path: both markers lead to the download
                                    // path, otherwise the file-name route.
                                    if (this.dialog.streamUrls != null && !this.dialog.streamUrls.isEmpty()) {
                                        if (!this.dialog.streamUrls.contains(StringDecoder.lookup("")) || !this.dialog.streamUrls.contains(TextDecoder.lookup(""))) {
                                            if (this.dialog.fileName == null || this.dialog.fileName.isEmpty()) {
                                                FancyToast.makeText(this.dialog.activity, TextDecoder.lookup(""), 1, FancyToast.DEFAULT, true).show();
                                                return;
                                            } else if (this.dialog.isAvailable()) {
                                                this.dialog.generateJwt();
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else {
                                            // The size and free-space check works as in the date
                                            // path. A size of 0 skips it.
                                            long downloadSize2 = 0;
                                            if (maxSize != null && !maxSize.isEmpty()) {
                                                downloadSize2 = Long.parseLong(maxSize);
                                            }
                                            File path2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                                            StatFs stat2 = new StatFs(path2.getPath());
                                            long DownloadSizestorage2 = stat2.getBlockSizeLong() * stat2.getAvailableBlocksLong();
                                            if (downloadSize2 == 0 || downloadSize2 < DownloadSizestorage2) {
                                                // Keep the part after the separator
                                                String[] urlParts2 = this.dialog.streamUrls.split(TextDecoder.lookup(""));
                                                String urlPrefix2 = urlParts2[0];
                                                this.dialog.streamUrls = urlParts2[1];
                                                this.dialog.downloadUrl = this.dialog.getPresignedUrl(this.dialog.streamUrls);
                                                if (this.dialog.downloadUrl == null) {
                                                    Toast.makeText(this.dialog.activity, StringDecoder.lookup(""), Toast.LENGTH_LONG).show();
                                                    return;
                                                }
                                                // The download starts only after getPresignedUrl
                                                // returned non-null.
                                                this.dialog.fetchDataById(this.dialog.downloadUrl);
                                                return;
                                            }
                                            // This is reached only when the size was non-zero and
                                            // not below the free byte count.
                                            FancyToast.makeText(this.dialog.activity, StringDecoder.lookup(""), 1, FancyToast.WARNING, true).show();
                                            return;
                                        }
                                    } else if (this.dialog.fileName == null || this.dialog.fileName.isEmpty()) {
                                        FancyToast.makeText(this.dialog.activity, StringDecoder.lookup(""), 1, FancyToast.DEFAULT, true).show();
                                        return;
                                    } else if (this.dialog.isAvailable()) {
                                        this.dialog.generateJwt();
                                        return;
                                    } else {
                                        return;
                                    }
                                }
                            } else {
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    // When computeState returned anything other than 0, the display check is
                    // skipped. Otherwise this runs the same sequence as the single-display path:
                    // row reads, preference writes, mode gate, optional date window, limit check
                    // and routing.
                    String key = this.dialog.filteredList.get(this.index).get(TextDecoder.lookup(""));
                    String message = this.dialog.filteredList.get(this.index).get(StringDecoder.lookup(""));
                    String position = this.dialog.filteredList.get(index).get(TextDecoder.lookup(""));
                    String tag = this.dialog.filteredList.get(index).get(StringDecoder.lookup(""));
                    String title = this.dialog.filteredList.get(index).get(TextDecoder.lookup(""));
                    this.dialog.streamUrls = this.dialog.filteredList.get(index).get(StringDecoder.lookup(""));
                    String maxSize = this.dialog.filteredList.get(index).get(TextDecoder.lookup(""));
                    this.dialog.title = this.dialog.filteredList.get(index).get(StringDecoder.lookup(""));
                    this.dialog.subtitle = this.dialog.filteredList.get(index).get(TextDecoder.lookup(""));
                    this.dialog.fileName = this.dialog.filteredList.get(index).get(StringDecoder.lookup(""));
                    // As above, the raw message is stored before parsing, so a non-numeric value
                    // is saved and then makes parseLong throw.
                    this.dialog.prefsEditor.putString(TextDecoder.lookup(""), message);
                    this.dialog.prefsEditor.apply();
                    String tempInitalQuota = this.dialog.filteredList.get(index).get(StringDecoder.lookup(""));
                    long initialQuota;
                    // A missing field becomes 0 here, just as in the single-display path.
                    if (tempInitalQuota == null || tempInitalQuota.isEmpty()) {
                        initialQuota = 0;
                    } else {
                        initialQuota = Long.parseLong(tempInitalQuota);
                    }
                    long baseQuota;
                    if (message == null || message.isEmpty()) {
                        baseQuota = 0;
                    } else {
                        // The base quota is stored only when present; otherwise the earlier stored
                        // value remains.
                        baseQuota = Long.parseLong(message);
                        this.dialog.prefsEditor.putLong(TextDecoder.lookup(""), baseQuota);
                        this.dialog.prefsEditor.apply();
                    }
                    String viewTemp = this.dialog.filteredList.get(index).get(StringDecoder.lookup(""));
                    long totalViewComputed = 0;
                    if (viewTemp != null && !viewTemp.isEmpty()) {
                        totalViewComputed = Long.parseLong(viewTemp);
                    }
                    // The initial quota and view count are stored and applied together.
                    this.dialog.prefsEditor.putLong(TextDecoder.lookup(""), initialQuota);
                    this.dialog.prefsEditor.putLong(StringDecoder.lookup(""), totalViewComputed);
                    this.dialog.prefsEditor.apply();

                    String maxDeltaTemp = this.dialog.filteredList.get(index).get(TextDecoder.lookup(""));
                    long delta;
                    if (maxDeltaTemp == null || maxDeltaTemp.isEmpty()) {
                        delta = 0;
                    } else {
                        delta = Long.parseLong(maxDeltaTemp);
                    }
                    // This delta put waits for the next apply() on the editor.
                    this.dialog.prefsEditor.putLong(StringDecoder.lookup(""), delta);
                    String baseQutaTemp = this.dialog.prefs.getString(TextDecoder.lookup(""), null);
                    this.dialog.mode = this.dialog.database.computeMode(startTime, baseQutaTemp, usage);

                    // The same mode-2 rule applies: the base quota must equal computeDelta's
                    // result, or the alert is shown.
                    if (this.dialog.mode == 2 && baseQuota != this.dialog.database.computeDelta(baseQuota, endTime, usage)) {
                        this.dialog.showAlert(StringDecoder.lookup(""));
                        return;
                    }
                    // A non-empty position enables the date window, exactly as in the
                    // single-display path.
                    if (position != null && !position.isEmpty()) {
                        Date date1 = new Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat(TextDecoder.lookup(""));
                        String toDay = dateFormat.format(date1);
                        String title2 = position.replace(StringDecoder.lookup(""), TextDecoder.lookup(""));
                        // Without enabled assertions, a null tag fails at replace and ends in the
                        // catch.
                        assert tag != null;
                        String subtitle2 = tag.replace(StringDecoder.lookup(""), TextDecoder.lookup(""));
                        DateFormat dateFormat2 = new SimpleDateFormat(StringDecoder.lookup(""));
                        Date startDate = dateFormat2.parse(title2);
                        Date endDate = dateFormat2.parse(subtitle2);
                        Date today = dateFormat2.parse(toDay);
                        // Dates outside the start and end window show a toast and stop.
                        if (today == null || !this.dialog.isWithinRange(today, startDate, endDate)) {
                            Toast.makeText(this.dialog.activity, TextDecoder.lookup(""), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // These preference values are fresh reads, taken after this click's
                        // writes.
                        long finalStartTime = this.dialog.prefs.getLong(TextDecoder.lookup(""), 0);
                        long finalEndTime = this.dialog.prefs.getLong(StringDecoder.lookup(""), 0);
                        long finalQuota = this.dialog.prefs.getLong(TextDecoder.lookup(""), 0);
                        String baseQutaTemp2 = this.dialog.prefs.getString(StringDecoder.lookup(""), null);
                        long finalDelta = this.dialog.database.computeLimit(finalStartTime, quota, finalEndTime, finalQuota, baseQutaTemp2);
                        // Usage at or above the limit blocks. For example, a limit of 5 refuses a
                        // usage of 5.
                        if (this.dialog.database.computeUsage(totalViewComputed, quota, finalEndTime, finalQuota, finalStartTime) >= finalDelta) {
                            Toast.makeText(this.dialog.activity, TextDecoder.lookup(""), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Without a stream URL, only the file-name route is available.
                        if (this.dialog.streamUrls == null || this.dialog.streamUrls.isEmpty()) {
                            if (this.dialog.fileName == null || this.dialog.fileName.isEmpty()) {
                                FancyToast.makeText(this.dialog.activity, StringDecoder.lookup(""), 1, FancyToast.DEFAULT, true).show();
                                return;
                            } else if (this.dialog.isAvailable()) {
                                this.dialog.generateJwt();
                                return;
                            } else {
                                return;
                            }
                        } else if (!this.dialog.streamUrls.contains(StringDecoder.lookup("")) || !this.dialog.streamUrls.contains(TextDecoder.lookup(""))) {
                            if (this.dialog.fileName == null || this.dialog.fileName.isEmpty()) {
                                FancyToast.makeText(this.dialog.activity, TextDecoder.lookup(""), 1, FancyToast.DEFAULT, true).show();
                                return;
                            } else if (this.dialog.isAvailable()) {
                                this.dialog.generateJwt();
                                return;
                            } else {
                                return;
                            }
                        } else {
                            long downloadSize = 0;
                            if (maxSize != null && !maxSize.isEmpty()) {
                                downloadSize = Long.parseLong(maxSize);
                            }
                            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                            StatFs stat = new StatFs(path.getPath());
                            long DownloadSizestorage = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                            // A size of 0 or one below the free byte count proceeds to the split
                            // and the presigned-URL request.
                            if (downloadSize == 0 || downloadSize < DownloadSizestorage) {
                                // Keep the part after the separator
                                String[] urlParts = this.dialog.streamUrls.split(TextDecoder.lookup(""));
                                String urlPrefix = urlParts[0];
                                // If there is no separator, [1] is out of range and the catch ends
                                // the click.
                                this.dialog.streamUrls = urlParts[1];
                                this.dialog.downloadUrl = this.dialog.getPresignedUrl(this.dialog.streamUrls);
                                if (this.dialog.downloadUrl == null) {
                                    Toast.makeText(this.dialog.activity, StringDecoder.lookup(""), Toast.LENGTH_LONG).show();
                                    return;
                                } else {
                                    this.dialog.fetchDataById(this.dialog.downloadUrl);
                                    return;
                                }
                            } else {
                                // There is not enough free space for the stated size.
                                FancyToast.makeText(this.dialog.activity, StringDecoder.lookup(""), 1, FancyToast.WARNING, true).show();
                                return;
                            }
                        }
                    } else {
                        // The no-position path skips the date window but keeps the limit check.
                        long finalStartTime2 = this.dialog.prefs.getLong(StringDecoder.lookup(""), 0);
                        long finalEndTime2 = this.dialog.prefs.getLong(TextDecoder.lookup(""), 0);
                        long finalQuota2 = this.dialog.prefs.getLong(StringDecoder.lookup(""), 0);
                        String baseQutaTemp3 = this.dialog.prefs.getString(TextDecoder.lookup(""), null);
                        long finalDelta2 = this.dialog.database.computeLimit(finalStartTime2, quota, finalEndTime2, finalQuota2, baseQutaTemp3);
                        if (this.dialog.database.computeUsage(totalViewComputed, quota, finalEndTime2, finalQuota2, finalStartTime2) >= finalDelta2) {
                            Toast.makeText(this.dialog.activity, StringDecoder.lookup(""), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // A non-empty URL with both markers goes to the space check; anything else
                        // uses the file name.
                        if (this.dialog.streamUrls != null && !this.dialog.streamUrls.isEmpty()) {
                            if (!this.dialog.streamUrls.contains(TextDecoder.lookup("")) || !this.dialog.streamUrls.contains(StringDecoder.lookup(""))) {
                                if (this.dialog.fileName == null || this.dialog.fileName.isEmpty()) {
                                    FancyToast.makeText(this.dialog.activity, StringDecoder.lookup(""), 1, FancyToast.DEFAULT, true).show();
                                    return;
                                } else if (this.dialog.isAvailable()) {
                                    this.dialog.generateJwt();
                                    return;
                                } else {
                                    return;
                                }
                            } else {
                                long downloadSize2 = 0;
                                if (maxSize != null && !maxSize.isEmpty()) {
                                    downloadSize2 = Long.parseLong(maxSize);
                                }
                                File path2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                                StatFs stat2 = new StatFs(path2.getPath());
                                long DownloadSizestorage2 = stat2.getBlockSizeLong() * stat2.getAvailableBlocksLong();
                                // The download goes ahead only when the size is 0 or below the
                                // free byte count.
                                if (downloadSize2 == 0 || downloadSize2 < DownloadSizestorage2) {
                                    // Keep the part after the separator
                                    String[] urlParts2 = this.dialog.streamUrls.split(StringDecoder.lookup(""));
                                    String urlPrefix2 = urlParts2[0];
                                    this.dialog.streamUrls = urlParts2[1];
                                    this.dialog.downloadUrl = this.dialog.getPresignedUrl(this.dialog.streamUrls);
                                    if (this.dialog.downloadUrl == null) {
                                        Toast.makeText(this.dialog.activity, TextDecoder.lookup(""), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    this.dialog.fetchDataById(this.dialog.downloadUrl);
                                    return;
                                }
                                FancyToast.makeText(this.dialog.activity, TextDecoder.lookup(""), 1, FancyToast.WARNING, true).show();
                                return;
                            }
                        } else if (this.dialog.fileName == null || this.dialog.fileName.isEmpty()) {
                            FancyToast.makeText(this.dialog.activity, TextDecoder.lookup(""), 1, FancyToast.DEFAULT, true).show();
                            return;
                        } else if (this.dialog.isAvailable()) {
                            this.dialog.generateJwt();
                            return;
                        } else {
                            return;
                        }
                    }
                }


            }

        } catch (Exception e) {
            // The failure is only printed. The user gets no message, and any field or preference
            // already written in this click stays as it is.
            e.printStackTrace();
        }



    }

}
