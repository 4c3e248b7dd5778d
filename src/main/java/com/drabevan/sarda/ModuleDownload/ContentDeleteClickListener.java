/*
 * Click handler for a content row. After two device-setting checks pass, it finds the item's file
 * on disk and, if the file exists, shows a confirmation dialog. Each dialog button gets its own
 * listener holding this instance and the dialog; the yes button's listener also holds the database
 * helper. The path comes from the item itself or, when that is empty, is built from the adapter's
 * download directory and the item's file name. If a check fails, the adapter shows a warning
 * dialog instead and no confirmation appears.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.drabevan.sarda.Models.ContentItem;
import com.drabevan.sarda.Models.FileNameStrings;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.helper.MeetingUiStrings;
import com.drabevan.sarda.database.DatabaseHelper;

import java.io.File;

class ContentDeleteClickListener implements View.OnClickListener {
    final ContentAdapter owner;
    /**
     * Index into owner.contentItems read when the click happens, so the item used is whatever sits
     * at that index at that moment.
     */
    final int i;
    final DownloadItemViewHolder expandableButton;
    final ContentItem positionItem;

    ContentDeleteClickListener(ContentAdapter contentAdapter, int position,
                               DownloadItemViewHolder button,
                               ContentItem item)
    {
        this.owner = contentAdapter;
        this.i = position;
        this.expandableButton = button;
        this.positionItem = item;
    }

    public void onClick(View view) {
        DatabaseHelper db;
        try {
            // Settings.Global.getInt without a default throws SettingNotFoundException when the
            // setting is absent; the catch then returns without action. A value of 0 stops the
            // click with the adapter's dialog.
            if (Settings.Global.getInt(owner.activity.getContentResolver(), MeetingUiStrings.decode("")) == 0) {
                owner.showAutoDateTimeDialog(owner.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }
            // This lookup has a default of 0, so a missing setting counts as off and only a value
            // of 1 blocks the click.
            if (Settings.Secure.getInt(owner.activity.getContentResolver(), FileNameStrings.decode(""), 0) == 1) {
                owner.showDeveloperOptionDialog(owner.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            // The helper is created only after both checks pass and is handed to the yes-button
            // listener.
            db = new DatabaseHelper(owner.activity);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            String filePath = owner.contentItems.get(i).getFilePath();

            // A null or empty stored path falls back to rebuilding the path from the item's file
            // name.
            if (filePath == null || filePath.isEmpty()) {
                String str = owner.contentItems.get(i).getTitle();
                String fileName = owner.contentItems.get(i).getFileName();
                if (str != null && !str.isEmpty()) {
                    if (str.contains(MeetingUiStrings.decode(""))) {
                        str = str.replaceAll(FileNameStrings.decode(""), MeetingUiStrings.decode(""));
                    }
                }

                // These builder steps are plain concatenation: the file name gets one decoded
                // string in front and another after, so for a name "a", prefix P and suffix S the
                // result is P + "a" + S.
                StringBuilder builder = new StringBuilder();
                String i2 = FileNameStrings.decode("");
                builder.insert(0, i2);
                fileName = builder + fileName;
                i2 = MeetingUiStrings.decode("");
                String valueOf = fileName;
                builder = new StringBuilder();
                builder.insert(0, valueOf);
                fileName = builder + i2;

                // The full path is downloadDir2, then a decoded separator string, then the
                // composed file name.
                String newFulll = owner.downloadDir2;
                i2 = FileNameStrings.decode("");
                valueOf = newFulll;
                builder = new StringBuilder();
                builder.insert(0, valueOf);
                newFulll = builder + i2;
                i2 = fileName;
                valueOf = newFulll;
                builder = new StringBuilder();
                builder.insert(0, valueOf);
                newFulll = builder + i2;

                // When no file exists at the built path, the click ends with no dialog and no
                // message.
                File file = new File(newFulll);
                if (file.exists()) {
                    try {
                        // setCancelable(false) means only the two buttons close the dialog; the
                        // window background is replaced with a transparent drawable.
                        Dialog dialog = new Dialog(owner.activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.to_delete_dialog);
                        Window window = dialog.getWindow();
                        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                        window.setBackgroundDrawable(colorDrawable);
                        Button yesBtn = (Button) dialog.findViewById(R.id.yes_btn);
                        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
                        // This branch wires DeleteFileClickListener2 and DialogCloseListener,
                        // while the stored-path branch below uses DeleteFileClickListener4 and
                        // DialogDismissListener3.
                        yesBtn.setOnClickListener(new DeleteFileClickListener2(this, db, dialog));
                        cancelBtn.setOnClickListener(new DialogCloseListener(this, dialog));
                        dialog.show();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    return;
                }
                return;
            }

            // Stored-path branch: same dialog with different listeners, and a missing file again
            // ends the click silently.
            File file = new File(filePath);
            if (file.exists()) {
                try {
                    Dialog dialog = new Dialog(owner.activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.to_delete_dialog);
                    Window window = dialog.getWindow();
                    ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                    window.setBackgroundDrawable(colorDrawable);
                    Button yesBtn = (Button) dialog.findViewById(R.id.yes_btn);
                    Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
                    yesBtn.setOnClickListener(new DeleteFileClickListener4(this, db, dialog));
                    cancelBtn.setOnClickListener(new DialogDismissListener3(this, dialog));
                    dialog.show();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }
}
