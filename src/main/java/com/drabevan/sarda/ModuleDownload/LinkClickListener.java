/*
 * Opens the activity's savedValue as a link. It returns early unless the value is non-empty and
 * contains at least one of two marker strings. When both markers are present, it strips markup
 * with Jsoup. Then, if the device has a connection, it starts an intent with that value as its
 * data URI.
 */
package com.drabevan.sarda.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drabevan.sarda.Models.DisplayServiceStrings;
import com.drabevan.sarda.Models.FrameInfo;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

class LinkClickListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    LinkClickListener(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.savedValue == null || activity.savedValue.isEmpty()
                    || (!activity.savedValue.contains(FrameInfo.getValue(""))
                    && !activity.savedValue.contains(DisplayServiceStrings.getValue(""))))
                return;
            // doc.text() keeps only the readable text. The result is written back to savedValue,
            // so later clicks see the stripped value.
            if (activity.savedValue.contains(FrameInfo.getValue("")) && activity.savedValue.contains(DisplayServiceStrings.getValue(""))) {
                Document doc = Jsoup.parse(activity.savedValue);
                activity.savedValue = doc.text();
            }
            if (!activity.hasInternetConnection())
                return;
            Intent intent = new Intent(FrameInfo.getValue(""));
            intent.setData(Uri.parse(activity.savedValue));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
