/*
 * Row view holder that looks up the views of one download list item by id when it is created.
 * These include text views for title, duration, last-played time, completion, size, speed and
 * percentage, image views for thumbnails and action icons, two rounded progress bars, an
 * indeterminate loading bar and a plain ProgressBar. The plain ProgressBar is stored in a static
 * field and given a SpinKit Circle drawable as its indeterminate animation. Because the field is
 * static, each new holder overwrites it, so code that reads ModuleViewHolder.progressBar reaches
 * the bar of the most recently created row.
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

public class ModuleViewHolder extends RecyclerView.ViewHolder {

    ImageView cancelButton;
    ImageView optionsButton;
    ImageView playButton, infoIcon;
    TextView titleText;
    TextView durationText;
    TextView lastPlayedText;
    TextView completionText;
    TextView sizeText;
    TextView speedText;
    TextView percentText;
    /**
     * Shared by all holders and reassigned by every constructor call.
     */
    public static ProgressBar progressBar ;
    RoundCornerProgressBar mainProgress;
    RoundCornerProgressBar percentProgress;
    IndeterminateRoundCornerProgressBar loadingIndicator;
    ImageView thumbnail;
    ImageView thumbnailOverlay;
    ImageView successIcon;
    ImageView courseThumbnail;
    ImageView deleteIcon;
    /**
     * Not set in the constructor, so it stays null until code elsewhere assigns it.
     */
    DownloadListener downloadListener;

    public ModuleViewHolder(View itemView) {
        super(itemView);

        durationText = itemView.findViewById(R.id.lecture_duration1);
        thumbnail = itemView.findViewById(R.id.iv_image);
        cancelButton = itemView.findViewById(R.id.imgCancelDownload);
        lastPlayedText = itemView.findViewById(R.id.last_played_at);
        completionText = itemView .findViewById(R.id.completion_status);
        thumbnailOverlay = itemView.findViewById(R.id.courseThumbnail_over);
        titleText = itemView.findViewById(R.id.title);
        optionsButton = itemView.findViewById(R.id.textViewOptions);
        loadingIndicator = itemView.findViewById(R.id.loading);
        mainProgress = itemView.findViewById(R.id.progressbar);
        percentProgress = itemView.findViewById(R.id.progressbar_percentage);
        sizeText = itemView.findViewById(R.id.tv_size);
        speedText = itemView.findViewById(R.id.tv_speed);
        percentText = itemView.findViewById(R.id.tv_percent);
        courseThumbnail = itemView.findViewById(R.id.courseThumbnail);
        successIcon = itemView.findViewById(R.id.iv_image_sucess);
        playButton = itemView.findViewById(R.id.vod_play);
        infoIcon = itemView.findViewById(R.id.long_info);
        deleteIcon = itemView.findViewById(R.id.delete_file);
        progressBar = itemView.findViewById(R.id.progressBar);
        // Replaces the bar's default indeterminate drawable; each holder creates its own Circle.
        Circle doubleBounce = new Circle();
        progressBar.setIndeterminateDrawable(doubleBounce);

    }


}
