/*
 * Click handler that opens a stored file in another app. It reads a file name from the activity's
 * preferences, builds a URI from a decoded directory prefix followed by that name, and starts an
 * intent with a decoded action and MIME type. When no name is stored, or the name is empty, a long
 * toast is shown instead.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.ModuleDownload.ContentCache;

class ContentListOpenFileClickListener implements View.OnClickListener {
    final NewContentListActivity activity;

    @Override
    public void onClick(View view) {
        try {
            String fname = this.activity.prefs.getString(RatingDao.decode(""), null);
            if (fname != null) {
                if (!fname.isEmpty()) {
                    Intent target = new Intent(RatingDao.decode(""));
                    String contentLocDir = ContentCache.decode("");
                    // This is plain string concatenation, so the prefix must already end with any
                    // separator the name needs.
                    String contentLoc = contentLocDir + fname;
                    String type = RatingDao.decode("");
                    target.setDataAndType(Uri.parse(contentLoc), type);
                    this.activity.startActivity(target);
                    // Returning here keeps the fallback toast below from also appearing after a
                    // launch.
                    return;
                }
            }
            Toast.makeText(this.activity.getApplicationContext(), ContentCache.decode(""), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ContentListOpenFileClickListener(NewContentListActivity newContentListActivity) {
        this.activity = newContentListActivity;
    }
}
