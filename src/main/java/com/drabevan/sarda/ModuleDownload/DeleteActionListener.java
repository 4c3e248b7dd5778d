/*
 * Handles the outcome of a download-manager action for one list row. A failure shows the Errors
 * value in a short toast. A success sets the entry's percent to zero and pushes that zero to both
 * progress bars and the percent label. It also shows or hides the thumbnail by status, hides the
 * loading bar and writes the adapter's "deleted" string into the size label and a toast.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.StatsModel;

import ir.siaray.downloadmanagerplus.enums.Errors;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

class DeleteActionListener implements ActionListener {
    /**
     * The owning adapter supplies both the Activity context for toasts and the Resources for
     * string lookups.
     */
    final ContentAdapter activity;

    DeleteActionListener(ContentAdapter contentAdapter, DownloadEntry downloadEntry, DownloadItemViewHolder viewHolder, RoundCornerProgressBar bar) {
        super();
        this.activity = contentAdapter;
        this.entry = downloadEntry;
        this.holder = viewHolder;
        this.progressBar = bar;
    }

    final DownloadEntry entry;
    final DownloadItemViewHolder holder;
    final RoundCornerProgressBar progressBar;

    @Override
    public void onFailure(Errors errors) {
        // The toast text is the Errors value turned into text by StringBuilder.append, so it shows
        // the enum constant's string form.
        Toast.makeText(this.activity.activity, (new StringBuilder()).insert(0, "").append(errors).toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        // The entry is reset before any UI update, so every getPercent call below reads 0.
        this.entry.setPercent(0);
        // Only status 11 hides the thumbnail; every other status makes it visible again.
        if(this.entry.getStatus() == 11) {
            this.holder.thumbnail.setVisibility(View.GONE);
        } else {
            this.holder.thumbnail.setVisibility(View.VISIBLE);
        }

        this.progressBar.setProgress(this.entry.getPercent());
        Toast.makeText(this.activity.activity, this.activity.resources.getString(R.string.Content_Adapter_Deleted), Toast.LENGTH_SHORT).show();
        this.holder.downloadProgress.setProgress(this.entry.getPercent());
        this.holder.loadingBar.setVisibility(View.GONE);
        // The percent label becomes the percent (0 here) followed by the text returned by
        // StatsModel.decrypt.
        this.holder.percentText.setText((new StringBuilder()).insert(0, this.entry.getPercent()).append(StatsModel.decrypt("")).toString());
        this.holder.sizeText.setText(this.activity.resources.getString(R.string.Content_Adapter_Deleted));
    }
}
