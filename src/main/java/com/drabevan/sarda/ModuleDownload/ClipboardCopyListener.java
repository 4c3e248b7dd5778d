/*
 * Click handler for one content row that copies the row's model text to the system clipboard and
 * confirms with a toast. It reads the entry at the stored position from the adapter's contentItems
 * and checks it for two decoded markers. If only one marker is present, the raw text is copied,
 * and if both are present, Jsoup's text is copied. It then reads the clipboard back before showing
 * the toast, and any exception is printed rather than raised.
 */
package com.drabevan.sarda.ModuleDownload;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.RioLiveSettings;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

class ClipboardCopyListener implements View.OnClickListener {
    final ContentAdapter host;
    final int position;

    ClipboardCopyListener(ContentAdapter adapter, int pos) {
        this.host = adapter;
        this.position = pos;
    }
    @Override
    public void onClick(View view) {
        try {
            // The item is looked up when clicked, so an index that is no longer in contentItems
            // throws and lands in the outer catch.
            String htmlContent = this.host.contentItems.get(this.position).getModel();
            if (htmlContent != null && !htmlContent.isEmpty()) {
                // If neither marker is present the click does nothing, and no toast is shown.
                if (htmlContent.contains(com.drabevan.sarda.Models.RioLiveSettings.decode(""))
                        || htmlContent.contains(com.drabevan.sarda.Models.ProductItem.decode(""))) {
                    String copyText = htmlContent;
                    
                    // Convert to plain text with Jsoup when both checks match
                    if (htmlContent.contains(com.drabevan.sarda.Models.RioLiveSettings.decode(""))
                            && htmlContent.contains(com.drabevan.sarda.Models.ProductItem.decode(""))) {
                        // doc.text() drops the markup and collapses whitespace into single spaces.
                        Document doc = Jsoup.parse(htmlContent);
                        copyText = doc.text();
                    }
                    
                    // The service name passed to getSystemService and the clip label both come
                    // from decode calls, and the result is cast to ClipboardManager.
                    ClipboardManager cb = (ClipboardManager) this.host.activity
                            .getSystemService(com.drabevan.sarda.Models.RioLiveSettings.decode(""));
                    ClipData clip = ClipData.newPlainText(
                        com.drabevan.sarda.Models.ProductItem.decode(""), copyText);
                    cb.setPrimaryClip(clip);
                    
                    // Reads back item 0 of the primary clip, so the toast only appears when the
                    // clipboard actually holds non-empty text.
                    ClipData pasted = cb.getPrimaryClip();
                    ClipData.Item item = pasted.getItemAt(0);
                    String pastedText = item.getText().toString();
                    
                    if (pastedText != null && !pastedText.isEmpty()) {
                        Toast.makeText(this.host.activity,
                            com.drabevan.sarda.Models.RioLiveSettings.decode(""),
                            Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception ex) {
            // Failures are only printed, so the user gets no toast and no other feedback.
            try {
                ex.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
