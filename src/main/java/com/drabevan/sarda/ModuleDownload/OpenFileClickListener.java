/*
 * Click handler that opens a file whose path is stored in the adapter's preferences in a viewer
 * app. If no path is stored, it shows a toast instead.
 */
package com.drabevan.sarda.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.R;

class OpenFileClickListener implements View.OnClickListener {
    final ContentAdapter adapter;

    @Override
    public void onClick(View view) {
        try {
            // The path is read under a decoded key, and null or an empty value both count as no
            // file.
            String filePath = this.adapter.prefs.getString(ContentCache.decode(""), null);
            if (filePath == null || filePath.isEmpty()) {
                Toast.makeText(this.adapter.activity,
                        this.adapter.resources.getString(R.string.Content_Adapter_Question_Paper),
                        Toast.LENGTH_LONG).show();
            } else {
                // The URI is a decoded prefix followed by the stored path. The intent uses a
                // decoded action with that URI as data and a decoded MIME type.
                String fullUri = ContentCache.decode("") + filePath;
                Intent viewIntent = new Intent(
                        com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils.decode(""));
                viewIntent.setDataAndType(Uri.parse(fullUri),
                        com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils.decode(""));
                this.adapter.activity.startActivity(viewIntent);
            }
        } catch (Exception ex) {
            // Any failure, such as no app able to handle the intent, is only printed.
            ex.printStackTrace();
        }
    }

    OpenFileClickListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }
}
