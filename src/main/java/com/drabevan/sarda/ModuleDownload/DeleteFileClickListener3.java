/*
 * Carries out a confirmed delete for the item at the holder's position. It removes the download
 * through the download library and from disk, resets that item's stored download entry to not
 * downloaded, shows a success toast and starts ContentListActivity1 again. All row state comes
 * through the DeleteConfirmClickListener holder: its owner adapter, row holder, entry and
 * position. The DatabaseHelper passed in persists the reset entry.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

import java.io.File;

class DeleteFileClickListener3 implements View.OnClickListener {
    final DeleteConfirmClickListener holder;
    final DatabaseHelper callback;
    final Dialog dialog;

    DeleteFileClickListener3(DeleteConfirmClickListener holder, DatabaseHelper callback, Dialog dialog) {
        this.holder = holder;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            String filePath = holder.owner.items.get(holder.position).getFilePath();
            // A null or empty path, or a file that no longer exists, skips straight to dismissing
            // the dialog without touching the database.
            if (filePath != null && !filePath.isEmpty()) {
                try {
                    File file = new File(filePath);
                    if (file.exists()) {
                        // The adapter-built ActionListener receives the library's delete callbacks
                        // for this row and its progress view.
                        ActionListener listener = holder.owner.createActionListener(holder.holder, holder.holder.downloadProgress, holder.entry, holder.position);
                        Downloader.getInstance(holder.owner.activity).setUrl(holder.entry.getUrl()).setListener(holder.entry.getProgressListener()).deleteFile(holder.entry.getToken(), listener);
                        // Runs right after the library's token-based delete, to remove a file
                        // still left at the stored path.
                        file.delete();
                        String key = holder.owner.items.get(holder.position).getItemKey();
                        long id = holder.owner.items.get(holder.position).getItemId();
                        // A new entry with the same id and key, status 0, null path and zero
                        // progress and downloaded bytes overwrites the row's stored download
                        // state.
                        DownloadEntry model = new DownloadEntry();
                        model.setItemId(id);
                        model.setStatus(0);
                        model.setPath(null);
                        model.setDownloaded(0L);
                        model.setProgress(0);
                        model.setItemKey(key);
                        callback.saveDownloadEntry(model);
                        FancyToast.makeText(holder.owner.activity, holder.owner.resources.getString(R.string.Content_Adapter_File_Deleted), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, true).show();
                        Intent intent = new Intent(holder.owner.activity, ContentListActivity1.class);
                        holder.owner.activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Outside the inner try, so the dialog closes even when the deletion steps throw.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
