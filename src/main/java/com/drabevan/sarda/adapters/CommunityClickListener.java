/*
 * Handles a tap on a row's community button. With a network available, it stores the row record's
 * file size and queued-at value in the shared preferences through the controller's editor, then
 * opens CommunityPageActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.drabevan.sarda.adapters;

import com.drabevan.sarda.Activities.CommunityPageActivity;
import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys2;

// A row's community page: the course's ids go to the preferences the page reads.
class CommunityClickListener implements View.OnClickListener {
    final HomeController controller;
    final CourseViewHolder holder;

    CommunityClickListener(HomeController controller, CourseViewHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // The check only tests connectivity. When offline it shows a warning toast, and
            // nothing is stored or opened.
            if (controller.isRegistrationSaved()) {
                MediaRecord record = controller.items.get(holder.getAdapterPosition());
                controller.prefsEditor.putLong(RawDataKeys2.decodeKey(""), record.getFileSize());
                controller.prefsEditor.putLong(TrackInfo.decodeLabel(""), record.getQueuedAt());
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // page started next already sees both values.
                controller.prefsEditor.apply();
                Intent intent = new Intent(controller.activity, CommunityPageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                controller.activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
