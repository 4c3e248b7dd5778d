/*
 * Holds the views of one download row, found by resource id once when the holder is built, so
 * binding code does not search the layout again. Several widgets are reached through two fields: a
 * descriptive one, and an alias assigned from it. Both names point to the same view instance, so
 * changing one changes the other. The spinner field is static, so each new holder overwrites it,
 * and it refers to the spinner of the most recently built row. The constructor also gives that
 * spinner a SpinKit Circle as its indeterminate animation.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.akexorcist.roundcornerprogressbar.indeterminate.IndeterminateRoundCornerProgressBar;
import com.github.ybq.android.spinkit.style.Circle;
import com.drabevan.sarda.R;

import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;

public class DownloadItemViewHolder extends RecyclerView.ViewHolder {
    TextView durationText;
    ImageView thumbnail;
    ImageView cancelButton;
    ImageView optionsButton;
    TextView lastPlayedText;
    TextView statusText;
    ImageView thumbnailOverlay;
    TextView titleText;
    IndeterminateRoundCornerProgressBar loadingBar;
    RoundCornerProgressBar downloadProgress;
    RoundCornerProgressBar percentProgress;
    TextView sizeText;
    TextView speedText;
    TextView percentText;
    ImageView courseThumbnail;
    ImageView successIcon;
    ImageView playButton;
    ImageView deleteButton;
    ImageView infoButton;
    public static ProgressBar loadingSpinner;
    DownloadListener downloadListener;
    TextView title;
    TextView contentText;
    TextView progressText;
    RoundCornerProgressBar progressBar;
    ImageView completedMark;
    ImageView typeIcon;
    ImageView openButton;
    ImageView downloadButton;
    ImageView downloadOptionButton;
    ImageView menuButton;
    ImageView assignmentButton;
    ImageView linkButton;
    View pendingView;
    View dividerView;
    View statusLayout;

    public DownloadItemViewHolder(View itemView) {
        super(itemView);
        durationText = (TextView) itemView.findViewById(R.id.lecture_duration1);
        thumbnail = (ImageView) itemView.findViewById(R.id.iv_image);
        optionsButton = (ImageView) itemView.findViewById(R.id.textViewOptions);
        cancelButton = (ImageView) itemView.findViewById(R.id.imgCancelDownload);
        lastPlayedText = (TextView) itemView.findViewById(R.id.last_played_at);
        statusText = (TextView) itemView.findViewById(R.id.completion_status);
        thumbnailOverlay = (ImageView) itemView.findViewById(R.id.courseThumbnail_over);
        titleText = (TextView) itemView.findViewById(R.id.title);
        loadingBar = (IndeterminateRoundCornerProgressBar) itemView.findViewById(R.id.loading);
        downloadProgress = (RoundCornerProgressBar) itemView.findViewById(R.id.progressbar);
        percentProgress = (RoundCornerProgressBar) itemView.findViewById(R.id.progressbar_percentage);
        sizeText = (TextView) itemView.findViewById(R.id.tv_size);
        speedText = (TextView) itemView.findViewById(R.id.tv_speed);
        percentText = (TextView) itemView.findViewById(R.id.tv_percent);
        courseThumbnail = (ImageView) itemView.findViewById(R.id.courseThumbnail);
        successIcon = (ImageView) itemView.findViewById(R.id.iv_image_sucess);
        playButton = (ImageView) itemView.findViewById(R.id.vod_play);
        infoButton = (ImageView) itemView.findViewById(R.id.long_info);
        deleteButton = (ImageView) itemView.findViewById(R.id.delete_file);
        // Being static, this assignment replaces the one spinner reference shared by all holders.
        loadingSpinner = (ProgressBar) itemView.findViewById(R.id.progressBar);
        // the row's views under the names the adapter binds them by
        title = titleText;
        contentText = lastPlayedText;
        progressText = statusText;
        // progressBar aliases percentProgress, not downloadProgress, which is the bar the download
        // callbacks update.
        progressBar = percentProgress;
        completedMark = thumbnailOverlay;
        typeIcon = courseThumbnail;
        openButton = playButton;
        // downloadButton and thumbnail are the same ImageView, so hiding the thumbnail in the
        // download callbacks also hides the download button.
        downloadButton = thumbnail;
        // downloadOptionButton is the delete button under a second name.
        downloadOptionButton = deleteButton;
        menuButton = optionsButton;
        // These views are looked up directly; findViewById returns null for any id that is missing
        // from the inflated layout.
        assignmentButton = (ImageView) itemView.findViewById(R.id.assignment_button);
        linkButton = (ImageView) itemView.findViewById(R.id.link_button);
        pendingView = itemView.findViewById(R.id.pending_view);
        dividerView = itemView.findViewById(R.id.divider_view);
        statusLayout = itemView.findViewById(R.id.status_layout);

        // Setting a SpinKit Circle as the indeterminate drawable replaces the progress bar's
        // default spinning animation.
        Circle circle = new Circle();
        loadingSpinner.setIndeterminateDrawable(circle);
    }
}
