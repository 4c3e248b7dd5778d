/*
 * Holds the views of one course row for a RecyclerView, looking each one up by id once in the
 * constructor so the adapter can bind data without searching again. Besides its own fields, the
 * constructor writes the row's progress bar into the static HomeController.progressBar and gives
 * it a spinning Circle drawable. The bar reached through that static field is therefore the one
 * from the most recently created holder.
 */
package com.drabevan.sarda.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.github.ybq.android.spinkit.style.Circle;
import com.drabevan.sarda.R;

/**
 * Fields are package-private so code in the same package can read them directly, and each is null
 * if the inflated layout has no view with its id.
 */
public class CourseViewHolder extends RecyclerView.ViewHolder {
    Button optionsButton;
    ImageView categoryImage;
    ImageView categoryImageAlt;
    TextView categoryName;
    TextView courseCountView;
    TextView serialKeyDisplay;
    Button registerButton;
    TextView contactName;
    Button infoButton;
    Button livePlayButton;
    Button showContentButton;
    Button certificateButton;
    RoundCornerProgressBar percentageProgressBar;
    Button communityButton;

    public CourseViewHolder(View itemView) {
        super(itemView);
        optionsButton = (Button) itemView.findViewById(R.id.textViewOptions);
        categoryImage = (ImageView) itemView.findViewById(R.id.categoryImageView);
        categoryImageAlt = (ImageView) itemView.findViewById(R.id.categoryImageView11);
        categoryName = (TextView) itemView.findViewById(R.id.categoryName);
        courseCountView = (TextView) itemView.findViewById(R.id.numberOfCourses);
        serialKeyDisplay = (TextView) itemView.findViewById(R.id.Serial_key_display);
        registerButton = (Button) itemView.findViewById(R.id.register_btn);
        contactName = (TextView) itemView.findViewById(R.id.contact_name);
        infoButton = (Button) itemView.findViewById(R.id.info_p);
        livePlayButton = (Button) itemView.findViewById(R.id.live_play_btn);
        showContentButton = (Button) itemView.findViewById(R.id.show_content);
        certificateButton = (Button) itemView.findViewById(R.id.certificate_btn);
        percentageProgressBar = (RoundCornerProgressBar) itemView.findViewById(R.id.progressbar_percentage);
        communityButton = (Button) itemView.findViewById(R.id.community);
        // Assigned on every construction, so each new holder replaces the shared reference that
        // the callbacks later hide with setVisibility.
        HomeController.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        // Circle is a SpinKit drawable, and setting it as the indeterminate drawable replaces the
        // bar's default spinner.
        Circle doubleBounce = new Circle();
        HomeController.progressBar.setIndeterminateDrawable(doubleBounce);
    }
}
