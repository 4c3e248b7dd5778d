/*
 * Handles a tap on a row's delete control in a ContentListAdapter. It closes the info dialog,
 * works out which file on disk belongs to the row at the stored position, and asks for
 * confirmation only if that file exists. The path comes from one of two places: a stored local
 * path read from the row map, or a name rebuilt from the row's URL and file fields under the
 * adapter's download directory. Each path has its own pair of yes/no listeners. Any exception is
 * printed and the tap does nothing more.
 */
package com.drabevan.sarda.adapters;

import android.app.AlertDialog;
import android.view.View;

import com.drabevan.sarda.R;

import java.io.File;

class DeleteFileClickListener2 implements View.OnClickListener {
    final ContentListAdapter adapter;
    final int position;

    DeleteFileClickListener2(ContentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // The info dialog is closed before any file lookup, so it closes even when no
            // confirmation follows.
            adapter.infoDialog.dismiss();
            try {
                // If file already downloaded, ask for delete confirmation
                String localFile = adapter.filteredList.get(position)
                        .get(com.drabevan.sarda.Models.Attempt.decodeText(""));

                // A non-empty stored path selects this branch alone. If that file is gone, nothing
                // is shown and the rebuilt path in the else branch is not tried.
                if (localFile != null && !localFile.isEmpty()) {
                    File f = new File(localFile);
                    if (f.exists()) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(adapter.activity);
                        alertDialogBuilder.setMessage(adapter.activity.getString(R.string.are_you_sure_to_delete1))
                                .setCancelable(false)
                                .setPositiveButton(adapter.activity.getString(R.string.yes_1),
                                        new DeleteFileConfirmListener(this))
                                .setNegativeButton(adapter.activity.getString(R.string.no_1),
                                        new DialogDismissListener(this));
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                        return;
                    }
                } else {
                    // With no stored path, the file name is rebuilt from the row's URL field and
                    // file field, both read with decoded keys.
                    String url = adapter.filteredList.get(position)
                            .get(com.drabevan.sarda.ZoomRio.util.ZoomRioKeyHolder.CategoryKeys.decode(""));
                    String pdfFile = adapter.filteredList.get(position)
                            .get(com.drabevan.sarda.Models.Attempt.decodeText(""));

                    // The rewrite runs only when the URL is non-empty and contains a decoded
                    // marker. replaceAll treats its first argument as a regular expression, so
                    // every match is replaced.
                    if (url != null && !url.isEmpty()) {
                        if (url.contains(com.drabevan.sarda.ZoomRio.util.ZoomRioKeyHolder.CategoryKeys.decode(""))) {
                            url = url.replaceAll(com.drabevan.sarda.Models.Attempt.decodeText(""),
                                    com.drabevan.sarda.ZoomRio.util.ZoomRioKeyHolder.CategoryKeys.decode(""));
                        }
                    }

                    // The name is assembled as URL, separator, file field, suffix. A null url or
                    // pdfFile goes into the StringBuilder as the text "null".
                    pdfFile = new StringBuilder().insert(0, url)
                            .append(com.drabevan.sarda.Models.Attempt.decodeText(""))
                            .append(pdfFile)
                            .append(com.drabevan.sarda.ZoomRio.util.ZoomRioKeyHolder.CategoryKeys.decode(""))
                            .toString();

                    // The full path joins the adapter's download directory and the built name with
                    // a decoded separator.
                    String localPath = adapter.downloadDir + com.drabevan.sarda.Models.Attempt.decodeText("") + pdfFile;

                    File f2 = new File(localPath);
                    // If the rebuilt file is absent, the tap ends silently with no dialog or
                    // message.
                    if (f2.exists()) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(adapter.activity);
                        // setCancelable(false) stops the back key and outside taps from closing
                        // the dialog, so the user must press yes or no. The yes button goes to
                        // DeleteDownloadConfirmListener rather than the DeleteFileConfirmListener
                        // used for stored paths.
                        alertDialogBuilder.setMessage(adapter.activity.getString(R.string.are_you_sure_to_delete1))
                                .setCancelable(false)
                                .setPositiveButton(adapter.activity.getString(R.string.yes_1),
                                        new DeleteDownloadConfirmListener(this))
                                .setNegativeButton(adapter.activity.getString(R.string.no_1),
                                        new CancelDialogListener(this));
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
