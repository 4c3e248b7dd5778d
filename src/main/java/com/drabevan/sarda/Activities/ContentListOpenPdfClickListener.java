/*
 * Click handler that opens a stored file in another app. It reads a file name from preferences and
 * accepts it only when it is non-null, non-empty and does not match the given pattern. For an
 * accepted name it builds a URI from a decoded directory plus the name and starts an intent with a
 * decoded action and MIME type. Every other case falls through to a long toast.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfPageBuilder;
import com.drabevan.sarda.TheoryPapers.TouchUtils.IntentCategories;

class ContentListOpenPdfClickListener implements View.OnClickListener {
    final NewContentListActivity activity;

    @Override
    public void onClick(View view) {
        try {
            String fname = this.activity.prefs.getString(IntentCategories.decode(""), null);
            if (fname != null) {
                if (!fname.isEmpty()) {
                    // A name rejected by this regex check gets the same toast as a missing name.
                    if (!fname.matches("")) {
                        Intent target = new Intent(IntentCategories.decode(""));
                        String contentLocDir = PdfPageBuilder.decode("");
                        String contentLoc = contentLocDir + fname;
                        String type = IntentCategories.decode("");
                        target.setDataAndType(Uri.parse(contentLoc), type);
                        this.activity.startActivity(target);
                        // The early return is what keeps the toast from also showing after a
                        // successful launch.
                        return;
                    }
                }
            }
            Toast.makeText(this.activity.getApplicationContext(), PdfPageBuilder.decode(""), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ContentListOpenPdfClickListener(NewContentListActivity newContentListActivity) {
        this.activity = newContentListActivity;
    }
}
