/*
 * Handles the dialog's confirm button for one row of the outer listener's filtered list. It builds
 * a path under the download directory from the row's path and name, deletes that file, and writes
 * a DownloadRecord for the row with status, bytes and progress zeroed and no path. It then marks
 * the row with a decoded value, shows a success toast and restarts NewContentListActivity. Any
 * exception is printed, and the dialog is dismissed in every case.
 */
package com.drabevan.sarda.adapters;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Activities.NewContentListActivity;
import com.drabevan.sarda.Models.DownloadRecord;
import com.drabevan.sarda.Models.EntryStrings;
import com.drabevan.sarda.media.PaddedCipher;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;

class DeleteFileClickListener implements DialogInterface.OnClickListener {
    final DeleteFileClickListener2 owner;

    DeleteFileClickListener(DeleteFileClickListener2 parentListener) {
        this.owner = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            String path = owner.owner.filteredList.get(owner.position).get(EntryStrings.decode5(""));
            String namePart = owner.owner.filteredList.get(owner.position).get(PaddedCipher.decode(""));
            // The replaceAll runs only on a non-empty path that contains the decoded marker. A
            // null or empty path is passed through unchanged.
            String basePath = (path != null && !path.isEmpty() && path.contains(EntryStrings.decode5(""))) ? path.replaceAll(PaddedCipher.decode(""), EntryStrings.decode5("")) : path;
            String relativePath = basePath + PaddedCipher.decode("") + namePart + EntryStrings.decode5("");
            String fullPath = owner.owner.downloadDir + PaddedCipher.decode("") + relativePath;
            File f = new File(fullPath);
            // When the file does not exist, nothing is changed and no toast is shown; only the
            // dialog is dismissed.
            if (f.exists()) {
                if (f.delete()) {
                    String idSeed = owner.owner.filteredList.get(owner.position).get(EntryStrings.decode5(""));
                    long downloadId = 0;
                    // A null or empty id leaves downloadId at 0. A non-numeric id throws
                    // NumberFormatException, which the outer catch prints.
                    if (idSeed != null && !idSeed.isEmpty()) {
                        downloadId = Long.parseLong(idSeed);
                    }
                    DownloadRecord row = new DownloadRecord();
                    row.setDownloadId(downloadId);
                    row.setStatus(0);
                    row.setPath(null);
                    row.setBytes(0L);
                    row.setProgress(0);
                    row.setTitle(namePart);
                    owner.owner.database.insert(row);
                    owner.owner.filteredList.get(owner.position).put(PaddedCipher.decode(""), EntryStrings.decode5(""));
                    FancyToast.makeText(owner.owner.activity, PaddedCipher.decode(""), 1, FancyToast.SUCCESS, true).show();
                    Intent intent = new Intent(owner.owner.activity, NewContentListActivity.class);
                    // CLEAR_TOP brings an existing NewContentListActivity forward and drops the
                    // activities above it, instead of stacking another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    owner.owner.activity.startActivity(intent);
                } else {
                    FancyToast.makeText(owner.owner.activity, EntryStrings.decode5(""), 1, FancyToast.DEFAULT, true).show();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // This sits after the try/catch, so the dialog closes after success, after a failed delete
        // and after an exception.
        dialogInterface.dismiss();
    }
}
