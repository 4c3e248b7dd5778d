/*
 * Passes download-manager callbacks for one list row into the row's DownloadEntry model and, when
 * the row is on screen, into its view holder. Each callback first records the new status, and
 * often the percent, on the shared item whether or not the row is visible. View changes happen
 * only when adapter.isPositionVisible(position) is true. On completion it also measures the
 * downloaded file and saves a finished record through DatabaseHelper before revealing the open
 * button.
 */
package com.drabevan.sarda.ModuleDownload;

import android.net.Uri;
import android.view.View;

import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.Models.PreferenceKeys2;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;
import ir.siaray.downloadmanagerplus.utils.Log;
import ir.siaray.downloadmanagerplus.utils.Utils;

import java.io.File;

class DownloadProgressListener implements DownloadListener {
    final ContentAdapter adapter;
    /**
     * Adapter position this listener was built for; almost every view update is gated on this
     * position still being visible.
     */
    final int position;
    /**
     * Model shared with the adapter; status and percent are written here even when the row is off
     * screen.
     */
    final DownloadEntry item;
    final DownloadItemViewHolder viewHolder;

    @Override
    public void onCancel(int progress, int totalBytes, DownloadItem d) {
        Log.print(ItemGroup.text("") + position);
        // Cancelling resets the stored percent to 0, so the progress bar and percent text drawn
        // below both show 0.
        item.setDownloadStatus(DownloadStatus.CANCELED);
        item.setPercent(0);
        if (adapter.isPositionVisible(position)) {
            viewHolder.statusIcon.setVisibility(View.GONE);

            // Content type 11 keeps the download button hidden after a cancel; every other type
            // shows it again.
            if (item.getContentType() == 11) {
                viewHolder.downloadButton.setVisibility(View.GONE);
            } else {
                viewHolder.downloadButton.setVisibility(View.VISIBLE);
            }
            viewHolder.progressBar.setProgress(item.getPercent());
            viewHolder.waitingView.setVisibility(View.GONE);
            viewHolder.percentText.setText(item.getPercent() + PreferenceKeys2.text(""));
            // Size text joins the readable totalBytes and progress values with fixed strings
            // between and after them.
            viewHolder.sizeText.setText(String.valueOf(Utils.readableFileSize(totalBytes)) + ItemGroup.text("") + Utils.readableFileSize(progress) + PreferenceKeys2.text(""));

        }

    }

    @Override
    public void onPause(int i, DownloadReason downloadReason, int i1, int i2, DownloadItem d) {
        Log.print(PreferenceKeys2.text("") + position);
        if (adapter.isPositionVisible(position)) {
            // The views are rebuilt only when the stored status is not yet PAUSED. Because the
            // status is set to PAUSED after this block, repeated pause callbacks leave the views
            // as they are.
            if (item.getDownloadState() != DownloadStatus.PAUSED) {
                viewHolder.statusIcon.setVisibility(View.GONE);
                viewHolder.downloadButton.setVisibility(View.GONE);
                viewHolder.controlsLayout.setVisibility(View.VISIBLE);
                viewHolder.openButton.setVisibility(View.GONE);

                viewHolder.percentText.setVisibility(View.VISIBLE);

                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.sizeText.setVisibility(View.VISIBLE);
                // The bar takes the callback's first int, while the percent text shows the item's
                // stored percent, which pause does not change.
                viewHolder.progressBar.setProgress(i);
                viewHolder.waitingView.setVisibility(View.VISIBLE);
                viewHolder.percentText.setText(item.getPercent() + ItemGroup.text(""));
                viewHolder.sizeText.setText(String.valueOf(Utils.readableFileSize(i2)) + PreferenceKeys2.text("") + Utils.readableFileSize(i1) + ItemGroup.text(""));

            }
        }
        item.setDownloadStatus(DownloadStatus.PAUSED);
    }

    @Override
    public void onComplete(int progress, DownloadItem d) {
        Log.print(PreferenceKeys2.text("") + position);
        // Marks the item finished at 100 percent before any view work, regardless of visibility.
        item.setDownloadStatus(DownloadStatus.SUCCESSFUL);
        item.setPercent(100);
        if (adapter.isPositionVisible(position)) {
            viewHolder.downloadButton.setVisibility(View.GONE);
            viewHolder.controlsLayout.setVisibility(View.GONE);
            viewHolder.progressBar.setProgress(100);
            viewHolder.waitingView.setVisibility(View.GONE);
            viewHolder.percentText.setText(ItemGroup.text(""));
            viewHolder.sizeText.setVisibility(View.GONE);
            viewHolder.percentText.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
        }
        String url = Uri.parse(adapter.createDownloader(viewHolder, item).getDownloadedFilePath(
                item.getToken())).getPath();
        File file = new File(url);
        long length = 0; // Get length of file in bytes
        // A missing file leaves the recorded size at 0 rather than failing.
        if (file.exists()) {
            length = file.length();

        }
        long pathSeg = adapter.prefs.getLong(PreferenceKeys2.text(""), 0);
        String uasge = adapter.prefs.getString(ItemGroup.text(""), null);

        DatabaseHelper helper = new DatabaseHelper(adapter.activity);
        // Builds a record for this source with the measured size, local path, name, state 2 and
        // type 1, saved through updateSession. The same state 2 is then mirrored on the in-memory
        // item.
        DownloadEntry data = new DownloadEntry();
        data.setSourceId(item.getSourceId());
        data.setSize(length);
        data.setState(2);
        data.setType(1);
        data.setLocalPath(url);
        data.setName(item.getName());

        helper.updateSession(data);

        item.setState(2);


        // The open button is revealed only after the record is saved, and again only for a visible
        // row.
        if (adapter.isPositionVisible(position)) {
            viewHolder.openButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRunning(int progress, int totalBytes, int fileSize, float speed, DownloadItem d) {
        Log.print(ItemGroup.text("") + position);
        // Running updates carry the percent directly in progress. It is stored first, then read
        // back by the bar and the percent text.
        item.setDownloadStatus(DownloadStatus.RUNNING);
        item.setPercent(progress);
        if (adapter.isPositionVisible(position)) {
            viewHolder.statusIcon.setVisibility(View.GONE);
            viewHolder.downloadButton.setVisibility(View.GONE);
            viewHolder.controlsLayout.setVisibility(View.VISIBLE);
            viewHolder.percentText.setVisibility(View.VISIBLE);
            viewHolder.openButton.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setProgress(item.getPercent());
            viewHolder.waitingView.setVisibility(View.GONE);
            viewHolder.percentText.setText(item.getPercent() + PreferenceKeys2.text(""));
            viewHolder.sizeText.setVisibility(View.VISIBLE);
            // If either count is negative, e.g. fileSize -1, the size text switches to the loading
            // label instead of formatted sizes.
            if (fileSize >= 0 && totalBytes >= 0) {
                viewHolder.sizeText.setText(String.valueOf(Utils.readableFileSize(fileSize)) + ItemGroup.text("") + Utils.readableFileSize(totalBytes));
            } else {
                viewHolder.sizeText.setText(adapter.resources.getString(R.string.Content_Adapter_Loading));
            }
            // Math.round turns the float speed into a whole number, e.g. 2.6 shows as 3, followed
            // by a fixed suffix.
            viewHolder.speedText.setText(Math.round(speed) + PreferenceKeys2.text(""));

        }

    }

    @Override
    public void onFail(int progress, DownloadReason downloadReason, int totalBytes, int fileSize, DownloadItem d) {
        Log.print(ItemGroup.text("") + position);
        item.setDownloadStatus(DownloadStatus.FAILED);
        // Failure, like cancel, resets the percent to 0 and restores the download button unless
        // the content type is 11.
        item.setPercent(0);
        if (adapter.isPositionVisible(position)) {
            viewHolder.statusIcon.setVisibility(View.GONE);

            if (item.getContentType() == 11) {
                viewHolder.downloadButton.setVisibility(View.GONE);
            } else {
                viewHolder.downloadButton.setVisibility(View.VISIBLE);
            }
            viewHolder.progressBar.setProgress(item.getPercent());
            viewHolder.waitingView.setVisibility(View.GONE);
            viewHolder.percentText.setText(item.getPercent() + PreferenceKeys2.text(""));
            viewHolder.sizeText.setText(String.valueOf(Utils.readableFileSize(fileSize)) + ItemGroup.text("") + Utils.readableFileSize(totalBytes) + PreferenceKeys2.text(""));

        }
        // This hides the waiting view even when the row is not visible, using the holder captured
        // at construction.
        viewHolder.waitingView.setVisibility(View.GONE);

    }

    @Override
    public void onPending(int i, int i1, int i2, DownloadItem d) {
        Log.print(PreferenceKeys2.text("") + position + ItemGroup.text("") + adapter.isPositionVisible(position));
        if (adapter.isPositionVisible(position)) {
            // As in onPause, the views are set up only on the first PENDING callback, because the
            // status is written as PENDING only after this check. The download button is not
            // touched here.
            if (item.getDownloadState() != DownloadStatus.PENDING) {
                viewHolder.statusIcon.setVisibility(View.GONE);
                viewHolder.controlsLayout.setVisibility(View.VISIBLE);
                viewHolder.openButton.setVisibility(View.GONE);

                viewHolder.percentText.setVisibility(View.VISIBLE);

                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setProgress(i);
                viewHolder.waitingView.setVisibility(View.VISIBLE);
                viewHolder.percentText.setText(item.getPercent() + PreferenceKeys2.text(""));
                viewHolder.sizeText.setVisibility(View.VISIBLE);
                viewHolder.sizeText.setText(String.valueOf(Utils.readableFileSize(i2)) + ItemGroup.text("") + Utils.readableFileSize(i1) + PreferenceKeys2.text(""));
            }

        }
        item.setDownloadStatus(DownloadStatus.PENDING);
    }

    /**
     * Captures the adapter, row position, model and holder that every callback reads or updates.
     */
    DownloadProgressListener(final ContentAdapter adapter, final int position, final DownloadEntry item, final DownloadItemViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.viewHolder = viewHolder;
    }
}
