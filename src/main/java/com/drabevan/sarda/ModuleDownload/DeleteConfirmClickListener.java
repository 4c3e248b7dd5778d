/*
 * Handles the delete control on a download row. After two device-setting checks pass, it finds the
 * item's file and shows a non-cancelable confirmation dialog only if that file exists; the
 * dialog's yes and cancel buttons get their own listeners. The item is read from the adapter's
 * contentItems at the position fixed at construction, so that index must still be valid when the
 * click arrives. The file is found either through a stored file path or through a path rebuilt
 * from the file name under downloadDir2. Any failure is printed and ends the click without a
 * dialog.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.RangeSettings;
import com.drabevan.sarda.Models.ServerConfig;
import com.drabevan.sarda.database.DatabaseHelper;

import java.io.File;

class DeleteConfirmClickListener implements View.OnClickListener { // DeleteConfirmClickListener
   final ContentAdapter owner; // ContentAdapter
   final int position;
   final DownloadItemViewHolder holder;
   final DownloadEntry entry;

   DeleteConfirmClickListener(ContentAdapter owner, int position, DownloadItemViewHolder holder, DownloadEntry entry) {
      this.owner = owner;
      this.position = position;
      this.holder = holder;
      this.entry = entry;
   }

   @Override
   public void onClick(View v) {
       try {
           // Refuse when automatic time is off or developer options are on
           if (Settings.Global.getInt(this.owner.activity.getContentResolver(), RangeSettings.getKey("")) == 0) {
               this.owner.showAutoDateTimeDialog(this.owner.resources.getString(R.string.MainActivity_Auto_time));
           } else if (Settings.Secure.getInt(this.owner.activity.getContentResolver(), ServerConfig.getSecureKey(""), 0) == 1) {
               this.owner.showDeveloperOptionDialog(this.owner.resources.getString(R.string.MainActivity_Developer_Option));
           } else {
               // The helper is handed to the yes-button listener, so the confirmed action works
               // with this same helper.
               DatabaseHelper request = new DatabaseHelper(this.owner.activity);
               try {
                   String path = this.owner.contentItems.get(position).getFilePath();
                   // A non-empty stored path decides the branch; if it is set but the file is
                   // gone, no dialog appears and the rebuilt-path branch is not tried.
                   if (path != null && !path.isEmpty()) {
                       if (new File(path).exists()) {
                           try {
                               Dialog dialog = new Dialog(this.owner.activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                               dialog.setCancelable(false);
                               dialog.setContentView(R.layout.to_delete_dialog);
                               // A ColorDrawable of 0 is fully transparent, so only the layout's
                               // own background shows.
                               dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                               Button yesBtn = (Button) dialog.findViewById(R.id.yes_btn);
                               Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
                               yesBtn.setOnClickListener(new DeleteFileClickListener3(this, request, dialog));
                               cancelBtn.setOnClickListener(new DialogDismissListener2(this, dialog));
                               dialog.show();
                               return;
                           } catch (Exception e) {
                               e.printStackTrace();
                           }
                       }
                   } else {
                       String contentUrl = this.owner.contentItems.get(position).getUrl();
                       String fileName = this.owner.contentItems.get(position).getFileName();
                       if (contentUrl != null && !contentUrl.isEmpty() && contentUrl.contains(RangeSettings.getKey(""))) {
                           contentUrl.replaceAll(ServerConfig.getSecureKey(""), RangeSettings.getKey(""));
                       }
                       // The name becomes S + fileName + X and is then prefixed with downloadDir2
                       // + S, where S is ServerConfig.getSecureKey and X is RangeSettings.getKey;
                       // for directory D and name N the checked path is D+S+S+N+X.
                       StringBuilder builder = new StringBuilder();
                       builder.insert(0, ServerConfig.getSecureKey(""));
                       builder.append(fileName);
                       builder.append(RangeSettings.getKey(""));
                       if (new File(this.owner.downloadDir2 + ServerConfig.getSecureKey("") + builder.toString()).exists()) {
                           Dialog dialog2 = new Dialog(this.owner.activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                           dialog2.setCancelable(false);
                           dialog2.setContentView(R.layout.to_delete_dialog);
                           dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                           Button yesBtn2 = (Button) dialog2.findViewById(R.id.yes_btn);
                           Button cancelBtn2 = (Button) dialog2.findViewById(R.id.cancel_btn);
                           // This branch pairs the dialog with DeleteFileClickListener, which
                           // rebuilds a path of the same shape from the file name and deletes it.
                           yesBtn2.setOnClickListener(new DeleteFileClickListener(this, request, dialog2));
                           cancelBtn2.setOnClickListener(new DialogDismissListener(this, dialog2));
                           dialog2.show();
                       }
                   }
               } catch (Exception e2) {
                   e2.printStackTrace();
               }
           }
       } catch (Exception e3) {
           e3.printStackTrace();
       }
   }
}
