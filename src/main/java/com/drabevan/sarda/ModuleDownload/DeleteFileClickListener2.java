/*
 * Click handler in a delete-confirmation dialog that removes the downloaded file of one content
 * row. It reads the row at parent.position from parent.owner.contentItems and builds the expected
 * local path from the owner's download directory and the row's item id. Only if that file exists
 * does it run the rest: it asks the Downloader library to delete the download by its token,
 * deletes the file, resets the matching database row, shows a success toast and opens
 * ContentListActivity1. The dialog is dismissed afterwards in a separate try, so an exception
 * during deletion still closes it.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.DisplayServiceStrings;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.CountryCodeKeys;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

import java.io.File;

import com.drabevan.sarda.database.DatabaseHelper;

class DeleteFileClickListener2 implements View.OnClickListener {
    /**
     * Click listener that identifies what to delete: its owner adapter, row position, view holder
     * and download entry.
     */
    final ContentDeleteClickListener parent;
    final DatabaseHelper database;
    final Dialog dialog;

    DeleteFileClickListener2(final ContentDeleteClickListener parent, final DatabaseHelper database, final Dialog dialog) {
        this.parent = parent;
        this.database = database;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {

            // Both values come from the same row; the item id is the part of the file name used to
            // find the file on disk.
            String id = parent.owner.contentItems.get(parent.position).getUpvotes2();
            String url = parent.owner.contentItems.get(parent.position).getItemId();


            if (id != null && !id.isEmpty() && id.contains(CountryCodeKeys.xorDecode(""))){
                id.replaceAll(DisplayServiceStrings.xorDecodeAlt(""), CountryCodeKeys.xorDecode(""));
            }

            // If this built path does not name an existing file, the whole deletion branch is
            // skipped and only the dialog is closed.
            String fileName = DisplayServiceStrings.xorDecodeAlt("") + url + CountryCodeKeys.xorDecode("");
            String path =  parent.owner.downloadDir2+ DisplayServiceStrings.xorDecodeAlt("")+fileName;
            File file = new File(path);
            if (file.exists()) {
                // The listener comes from the owner for this holder, progress view, download and
                // position; it is passed to the library's deleteFile call along with the
                // download's token.
                ActionListener actionListener = parent.owner.createActionListener(parent.callbackHolder, parent.callbackHolder.downloadProgress, parent.download, parent.position);

                Downloader.getInstance(parent.owner.activity)
                        .setUrl(parent.download.getUrl())
                        .setListener(parent.download.getProgressListener())// DownloadListener(s)
                        .deleteFile(parent.download.getToken(), actionListener);

                file.delete();

                long id1 = parent.owner.contentItems.get(parent.position).getHits();

                // The row is keyed by the content item's getHits value and keeps its url; status,
                // size and progress are set to 0 and the path to null.
                DownloadEntry downloadHistory = new DownloadEntry();
                downloadHistory.setId(id1);
                downloadHistory.setStatus(0);
                downloadHistory.setPath(null);
                downloadHistory.setSize(0);
                downloadHistory.setProgress(0);
                downloadHistory.setUrl(url);
                database.updateRow(downloadHistory);

                FancyToast.makeText(parent.owner.activity, parent.owner.resources.getString(R.string.Content_Adapter_File_Deleted),
                        Toast.LENGTH_LONG, FancyToast.SUCCESS, true).show();

                Intent intent = new Intent(parent.owner.activity, ContentListActivity1.class);
                parent.owner.activity.startActivity(intent);


            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Kept apart from the try above so the dialog closes whether or not the deletion threw.
        try {

            dialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
