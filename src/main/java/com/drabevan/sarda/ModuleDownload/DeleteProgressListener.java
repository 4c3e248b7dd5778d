/*
 * Handles the result of a delete action from the download manager library for one list row. On
 * success it resets the entry's percent to zero and redraws that row's progress widgets, thumbnail
 * and status text, using the adapter's activity and resources. On failure it shows the error in a
 * toast and leaves the row as it was.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.drabevan.sarda.Activities.LocaleHelper;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.R;

import ir.siaray.downloadmanagerplus.enums.Errors;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

class DeleteProgressListener implements ActionListener {

    final ContentAdapter owner;
    final DownloadEntry item;
    final DownloadItemViewHolder holder;
    final RoundCornerProgressBar progressBar;

    DeleteProgressListener(ContentAdapter owner, DownloadEntry item, DownloadItemViewHolder holder, RoundCornerProgressBar progressBar) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {

        // Percent is reset first, so the progress bar, the holder's bar and the percent text below
        // all show 0.
        item.setPercent(0);

        // Status 11 hides the thumbnail. Any other status shows it again, so a row reused after a
        // delete never keeps a stale visibility.
        if (item.getStatus() == 11) {
            holder.thumbnail.setVisibility(View.GONE);
        } else {
            holder.thumbnail.setVisibility(View.VISIBLE);
        }

        progressBar.setProgress(item.getPercent());
        Toast.makeText(owner.activity, owner.resources.getString(R.string.Content_Adapter_Deleted), Toast.LENGTH_SHORT).show();
        holder.downloadProgress.setProgress(item.getPercent());
        holder.loadingBar.setVisibility(View.GONE);

        // The percent number is joined with a decoded suffix to form the label.
        holder.percentText.setText(item.getPercent() + LocaleHelper.decode(""));
        holder.statusText.setText(owner.resources.getString(R.string.Content_Adapter_Deleted));
    }

    @Override
    public void onFailure(final Errors errors) {
        // Only the error's string form is shown. The entry's percent and the row views are not
        // touched.
        Toast.makeText(owner.activity, errors + "", Toast.LENGTH_SHORT).show();
    }
}
