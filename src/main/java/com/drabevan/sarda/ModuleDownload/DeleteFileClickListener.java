/*
 * Carries out a confirmed delete of a download. It rebuilds the file's path from the row's file
 * name. Only when that file exists does it ask the download library to delete the entry by token,
 * remove the local file, reset the database row and reopen the list activity. Row data comes from
 * the parent listener's owner, position, holder and entry. The dialog is dismissed afterwards
 * whether or not the delete succeeded.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.CountryCodeKeys;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.util.KeyLookup;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

import java.io.File;

class DeleteFileClickListener implements View.OnClickListener { // DeleteFileClickListener
   final DeleteConfirmClickListener parent; // DeleteConfirmClickListener
   final DatabaseHelper request;
   final Dialog dialog;

   DeleteFileClickListener(DeleteConfirmClickListener parent, DatabaseHelper request, Dialog dialog) {
      this.parent = parent;
      this.request = request;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      try {
         // The url and file name come from the adapter's items list at the parent's position,
         // while the url and token given to the downloader come from the parent's entry.
         String str = this.parent.owner.items.get(this.parent.position).getUrl();
         String str2 = this.parent.owner.items.get(this.parent.position).getFileName();
         if (str != null && !str.isEmpty() && str.contains(KeyLookup.getKey(""))) {
            str.replaceAll(CountryCodeKeys.getKey(""), KeyLookup.getKey(""));
         }
         StringBuilder builder = new StringBuilder();
         builder.insert(0, CountryCodeKeys.getKey(""));
         builder.append(str2);
         builder.append(KeyLookup.getKey(""));
         // For directory D and file name N the path is D + S + S + N + X, with S from
         // CountryCodeKeys.getKey and X from KeyLookup.getKey.
         String path = this.parent.owner.downloadDir2 + CountryCodeKeys.getKey("") + builder.toString();
         File file = new File(path);
         if (file.exists()) {
            ActionListener dAction = this.parent.owner.createActionListener(this.parent.holder, this.parent.holder.downloadProgress, this.parent.entry, this.parent.position);
            Downloader.getInstance(this.parent.owner.activity).setUrl(this.parent.entry.getUrl()).setListener(this.parent.entry.getProgressListener()).deleteFile(this.parent.entry.getToken(), dAction);
            file.delete();

            // Reset the stored entry so the item shows as not downloaded
            long itemId = this.parent.owner.items.get(this.parent.position).getId();
            DownloadEntry entry = new DownloadEntry();
            entry.setId(itemId);
            entry.setStatus(0);
            entry.setFilePath(null);
            entry.setSize(0L);
            entry.setProgress(0);
            entry.setFileName(str2);
            this.request.updateDownloadEntry(entry);
            FancyToast.makeText(this.parent.owner.activity, this.parent.owner.resources.getString(R.string.Content_Adapter_File_Deleted), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, true).show();

            Intent in = new Intent(this.parent.owner.activity, ContentListActivity1.class);
            this.parent.owner.activity.startActivity(in);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      // This is a separate try, so the dialog closes even when the delete step above threw or the
      // file was missing.
      try {
         this.dialog.dismiss();
      } catch (Exception e2) {
         e2.printStackTrace();
      }
   }
}
