/*
 * Receives download-manager callbacks for one list entry and mirrors each state onto the entry and
 * onto the row's views. The views change only while the adapter reports the row's position as
 * visible. Each callback logs the position and records the new status on the entry, so the entry
 * stays current while the row is off screen. Pause and pending redraw only on the first report of
 * that state, because the stored status is compared before it is overwritten. Completion also
 * resolves the downloaded file's local path, measures the file and stores a download record in the
 * database.
 */
package com.drabevan.sarda.ModuleDownload;

import android.net.Uri;
import android.view.View;

import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;
import ir.siaray.downloadmanagerplus.utils.Log;
import ir.siaray.downloadmanagerplus.utils.Utils;

import java.io.File;

class DownloadStateListener implements DownloadListener {

    /**
     * Position, entry and holder are fixed at construction. A RecyclerView holder can be rebound
     * to another row once it scrolls away, which is why every view update first checks that the
     * position is visible.
     */
    final ContentAdapter adapter;
    final int position;
    final com.drabevan.sarda.Models.DownloadEntry entry;
    final DownloadItemViewHolder holder;

    DownloadStateListener(ContentAdapter adapter, int position, com.drabevan.sarda.Models.DownloadEntry entry, DownloadItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.entry = entry;
        this.holder = holder;
    }

    @Override
    public void onPause(int progress, DownloadReason reason, int totalLength, int downloadedLength, DownloadItem file) {
        Log.print(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.key("") + position);
        // The check reads the status left by an earlier callback. PAUSED is written only after
        // this block, so a second pause report in a row skips all the view updates.
        if (adapter.isPositionVisible(position) && entry.getDownloadState() != DownloadStatus.PAUSED) {
            holder.successIcon.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.VISIBLE);
            holder.downloadProgress.setVisibility(View.VISIBLE);
            holder.sizeText.setVisibility(View.VISIBLE);
            // The bar takes the callback's progress, while the text shows the entry's stored
            // percent, which onPause does not change.
            holder.downloadProgress.setProgress(progress);
            holder.loadingBar.setVisibility(View.VISIBLE);
            holder.percentText.setText(entry.getPercent() + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings.key(""));
            holder.sizeText.setText(Utils.readableFileSize(downloadedLength) + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.key("") + Utils.readableFileSize(totalLength) + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings.key(""));
        }
        entry.setDownloadStatus(DownloadStatus.PAUSED);
    }

    @Override
    public void onFail(int progress, DownloadReason reason, int totalLength, int downloadedLength, DownloadItem file) {
        Log.print(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings.key("") + position);
        // Failure sets the stored percent to 0 before drawing, so both the bar and the text show 0
        // instead of the last running value.
        entry.setDownloadStatus(DownloadStatus.FAILED);
        entry.setPercent(0);
        if (adapter.isPositionVisible(position)) {
            holder.successIcon.setVisibility(View.GONE);
            // Rows with status code 11 keep the thumbnail, which is also the download button,
            // hidden after a failure; every other code shows it again.
            if (entry.getStatusCode() == 11) {
                holder.thumbnail.setVisibility(View.GONE);
            } else {
                holder.thumbnail.setVisibility(View.VISIBLE);
            }
            holder.downloadProgress.setProgress(entry.getPercent());
            holder.loadingBar.setVisibility(View.GONE);
            holder.percentText.setText(entry.getPercent() + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.key(""));
            holder.sizeText.setText(Utils.readableFileSize(downloadedLength) + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings.key("") + Utils.readableFileSize(totalLength) + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.key(""));
        }
        // This runs even when the position is not visible, so the holder's loading bar is hidden
        // either way.
        holder.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onPending(int progress, int totalLength, int downloadedLength, DownloadItem file) {
        Log.print(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.key("") + position + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings.key("") + adapter.isPositionVisible(position));
        // Pending follows the same first-report rule as pause: PENDING is stored only after this
        // block has run.
        if (adapter.isPositionVisible(position) && entry.getDownloadState() != DownloadStatus.PENDING) {
            holder.successIcon.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.VISIBLE);
            holder.downloadProgress.setVisibility(View.VISIBLE);
            holder.downloadProgress.setProgress(progress);
            holder.loadingBar.setVisibility(View.VISIBLE);
            holder.percentText.setText(entry.getPercent() + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.key(""));
            holder.sizeText.setVisibility(View.VISIBLE);
            holder.sizeText.setText(Utils.readableFileSize(downloadedLength) + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings.key("") + Utils.readableFileSize(totalLength) + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.key(""));
        }
        entry.setDownloadStatus(DownloadStatus.PENDING);
    }

    @Override
    public void onRunning(int progress, int totalLength, int downloadedLength, float speed, DownloadItem file) {
        Log.print(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings.key("") + position);
        // Unlike pause and pending, running stores the status and the percent first and redraws on
        // every report.
        entry.setDownloadStatus(DownloadStatus.RUNNING);
        entry.setPercent(progress);
        if (adapter.isPositionVisible(position)) {
            holder.successIcon.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.percentText.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.downloadProgress.setVisibility(View.VISIBLE);
            holder.downloadProgress.setProgress(entry.getPercent());
            // The indeterminate loading bar is hidden while bytes are arriving, and the
            // determinate bar shows the percent instead.
            holder.loadingBar.setVisibility(View.GONE);
            holder.percentText.setText(entry.getPercent() + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.key(""));
            holder.sizeText.setVisibility(View.VISIBLE);
            // A negative length on either side shows the loading string instead of the size pair;
            // for example, totalLength -1 with 2048 bytes downloaded shows only the loading text.
            if (totalLength < 0 || downloadedLength < 0) {
                holder.sizeText.setText(adapter.resources.getString(R.string.Content_Adapter_Loading));
            } else {
                holder.sizeText.setText(Utils.readableFileSize(downloadedLength) + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings.key("") + Utils.readableFileSize(totalLength));
            }
            // Math.round takes the float speed to the nearest whole number, so 12.6 is shown as
            // 13.
            holder.speedText.setText(Math.round(speed) + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.key(""));
        }
    }

    @Override
    public void onComplete(int downloadedLength, DownloadItem file) {
        Log.print(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.key("") + position);
        // Success fixes the percent at 100, whatever the last running report said.
        entry.setDownloadStatus(DownloadStatus.SUCCESSFUL);
        entry.setPercent(100);
        if (adapter.isPositionVisible(position)) {

            holder.thumbnail.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.downloadProgress.setProgress(100);
            holder.loadingBar.setVisibility(View.GONE);
            holder.percentText.setText(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings.key(""));
            holder.sizeText.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.GONE);
            holder.downloadProgress.setVisibility(View.GONE);
        }
        // A downloader built for this holder and entry looks up the saved file by the entry's
        // token; Uri.parse followed by getPath keeps only the path part of the returned string, so
        // File can open it.
        String temp = Uri.parse(adapter.createDownloader(holder, entry).getDownloadedFilePath(entry.getToken())).getPath();

        File file1 = new File(temp);
        long file_size = 0;
        // A missing file leaves the size at 0 instead of throwing, so the record is still stored.
        if (file1.exists()) {
            file_size = file1.length();
        }

        long timeeee = adapter.prefs.getLong(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.key(""), 0);
        String namessss = adapter.prefs.getString(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings.key(""), null);
        // Store the finished download with its local path and size
        DatabaseHelper db = new DatabaseHelper(adapter.activity);
        com.drabevan.sarda.Models.DownloadEntry changeRecord = new com.drabevan.sarda.Models.DownloadEntry();
        changeRecord.setId(entry.getId());
        changeRecord.setSize(file_size);
        changeRecord.setStatus(2);
        changeRecord.setType(1);
        changeRecord.setFilePath(temp);
        changeRecord.setUrl(entry.getUrl());
        db.insertDownload(changeRecord);
        // The in-memory entry gets the same status 2 that was stored in the record, so the list
        // and the database agree.
        entry.setStatus(2);
        // The delete button appears only after the record has been written, and again only for a
        // visible row.
        if (adapter.isPositionVisible(position)) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCancel(int totalLength, int downloadedLength, DownloadItem file) {
        Log.print(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings.key("") + position);
        // Cancel sets the percent to 0 and redraws the same way as failure. Unlike failure, it
        // does not touch the loading bar of a row that is off screen.
        entry.setDownloadStatus(DownloadStatus.CANCELED);
        entry.setPercent(0);

        if (adapter.isPositionVisible(position)) {
            holder.successIcon.setVisibility(View.GONE);
            if (entry.getStatusCode() == 11) {
                holder.thumbnail.setVisibility(View.GONE);
            } else {
                holder.thumbnail.setVisibility(View.VISIBLE);
            }
            holder.downloadProgress.setProgress(entry.getPercent());
            holder.loadingBar.setVisibility(View.GONE);
            holder.percentText.setText(entry.getPercent() + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.key(""));
            holder.sizeText.setText(Utils.readableFileSize(downloadedLength) + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings.key("") + Utils.readableFileSize(totalLength) + com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.key(""));
        }
    }
}
