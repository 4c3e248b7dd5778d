/*
 * Dialog confirm handler that renames the captured file to the text typed in the field, placed
 * under a directory derived from the app's internal files directory. It then reloads the
 * activity's file list and notifies the adapter.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drabevan.sarda.ZoomRio.ui.StringKeys;

import java.io.File;

class RenameFileDialogListener implements DialogInterface.OnClickListener {

    private final MainActivityPdf mainActivity;
    private final EditText editText;
    private final File file;

    RenameFileDialogListener(MainActivityPdf mainActivity, EditText editText, File file) {
        this.mainActivity = mainActivity;
        this.editText = editText;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        File sd = mainActivity.getFilesDir();
        // The parent path is the files directory's string form with a looked-up suffix appended
        // directly, so that suffix must supply its own path separator.
        File newFile = new File(sd + StringKeys.getString(""), editText.getText().toString());
        file.renameTo(newFile);
        dialog.dismiss();
        mainActivity.loadFiles();
        // After the reload, the adapter is told about a single insertion at the last index rather
        // than a full data-set change.
        mainActivity.fileAdapter.notifyItemInserted(mainActivity.files.size() - 1);
    }
}
