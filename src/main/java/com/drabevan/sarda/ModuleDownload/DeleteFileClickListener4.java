/*
 * Confirm-button handler for deleting a downloaded file. It gets the row, position, download item
 * and database through the parent ContentDeleteClickListener. If the row's file exists, it asks
 * the download library to delete the download, removes the file and writes a reset DownloadEntry.
 * It then shows a success toast and starts ContentListActivity1. The dialog is dismissed whether
 * or not anything was deleted.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.R;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

import java.io.File;

class DeleteFileClickListener4 implements View.OnClickListener {
    /**
     * The parent listener provides owner (the adapter), position, downloadItem and its own
     * database.
     */
    final ContentDeleteClickListener deleteListener;
    final com.drabevan.sarda.database.DatabaseHelper database;
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        try {
            // A null or empty path skips everything and goes straight to dismissing the dialog.
            String filePath = this.deleteListener.owner.contentItems.get(this.deleteListener.position).getFilePath();
            if (filePath != null && !filePath.isEmpty()) {
                try {
                    File file = new File(filePath);
                    // A missing file means nothing is deleted, saved or restarted, but the dialog
                    // still closes below.
                    if (file.exists()) {
                        // The completion callback is built from the parent listener's database,
                        // that database's downloadId field, the download item and the position.
                        // The library calls it once its own delete finishes.
                        ActionListener deleteCallback = this.deleteListener.owner.createDeleteListener(
                                this.deleteListener.database, this.deleteListener.database.downloadId,
                                this.deleteListener.downloadItem,
                                this.deleteListener.position);

                        // Configures the shared Downloader with the item's URL and progress
                        // listener, then requests deletion of the download identified by its
                        // token.
                        Downloader.getInstance(this.deleteListener.owner.activity)
                                .setUrl(this.deleteListener.downloadItem.getUrl())
                                .setListener(this.deleteListener.downloadItem.getProgressListener())
                                .deleteFile(this.deleteListener.downloadItem.getToken(), deleteCallback);
                        // Then removes the file at filePath directly as well.
                        file.delete();

                        String sku = this.deleteListener.owner.contentItems.get(this.deleteListener.position).getSku();
                        long bonus = this.deleteListener.owner.contentItems.get(this.deleteListener.position).getBonus();
                        // The record is keyed by getBonus() as its id and keeps the row's sku. Its
                        // status, path, byte total and attempt count are reset to 0, null, 0 and
                        // 0.
                        DownloadEntry downloadDb = new DownloadEntry();
                        downloadDb.setId(bonus);
                        downloadDb.setStatus(0);
                        downloadDb.setFilePath(null);
                        downloadDb.setTotalBytes(0L);
                        downloadDb.setAttempts(0);
                        downloadDb.setSku(sku);
                        // Saved through the database given to this listener, which is a separate
                        // reference from the parent listener's database used for the callback.
                        this.database.saveDownload(downloadDb);

                        FancyToast.makeText(this.deleteListener.owner.activity,
                                this.deleteListener.owner.resources.getString(R.string.Content_Adapter_File_Deleted),
                                Toast.LENGTH_LONG, FancyToast.SUCCESS, true).show();

                        // Starts a fresh ContentListActivity1 from the adapter's activity after
                        // the toast.
                        Intent intent = new Intent(this.deleteListener.owner.activity, ContentListActivity1.class);
                        this.deleteListener.owner.activity.startActivity(intent);
                    }
                } catch (Exception ex) {
                    // Failures in deleting or saving are only printed, and control still reaches
                    // the dismiss below.
                    ex.printStackTrace();
                }
            }
            this.dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    DeleteFileClickListener4(ContentDeleteClickListener deleteListener, com.drabevan.sarda.database.DatabaseHelper database, Dialog dialog) {
        this.deleteListener = deleteListener;
        this.database = database;
        this.dialog = dialog;
    }
}
