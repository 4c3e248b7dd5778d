/*
 * Opens a stored paper link. It reads a string from shared preferences and, if present, prepends a
 * decoded prefix and parses the result as a Uri. It then starts an activity with a decoded action
 * and MIME type. A null or empty value shows a long toast instead.
 */
package com.drabevan.sarda.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.DisplayStrings;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.AesCrypto;

class OpenPaperClickListener implements View.OnClickListener {
    final ContentAdapter adapter;

    OpenPaperClickListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            String url = adapter.prefs.getString(AesCrypto.decode(""), null);
            if (url != null && !url.isEmpty()) {
                if (!url.matches("")) {
                    Intent intent = new Intent(DisplayStrings.decode(""));
                    Uri uri = Uri.parse(AesCrypto.decode("") + url);
                    intent.setDataAndType(uri, DisplayStrings.decode(""));
                    // startActivity throws ActivityNotFoundException when no app handles the
                    // intent; the catch prints it and the user sees nothing.
                    adapter.activity.startActivity(intent);
                } else {
                    Toast.makeText(adapter.activity, adapter.resources.getString(R.string.Content_Adapter_Model_Paper), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(adapter.activity, adapter.resources.getString(R.string.Content_Adapter_Model_Paper), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
