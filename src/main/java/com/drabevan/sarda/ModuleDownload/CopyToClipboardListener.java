/*
 * Click handler that copies one content item's model text to the system clipboard and confirms the
 * copy with a toast. It reads the item at its fixed position from the adapter's list. It copies
 * only when the text is non-empty and contains at least one of two marker strings. When both
 * markers are present, Jsoup turns the text into plain text first. Any exception along the way is
 * printed, and the click ends without copying.
 */
package com.drabevan.sarda.ModuleDownload;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Activities.RootUtil;

import org.jsoup.Jsoup;

class CopyToClipboardListener implements View.OnClickListener {

    final ContentAdapter owner;
    final int position;

    CopyToClipboardListener(ContentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {

            String url2 = owner.contentItems.get(position).getModel();
            if (url2 != null && !url2.isEmpty() && (url2.contains(com.drabevan.sarda.media.PaddedCipher.key("")) || url2.contains(RootUtil.key("")))) {

                // With both markers present, the text is parsed as HTML and only its visible text
                // is kept, so no tags reach the clipboard.
                if (url2.contains(com.drabevan.sarda.media.PaddedCipher.key("")) && url2.contains(RootUtil.key(""))) {
                    url2 = Jsoup.parse(url2).text();
                }

                ClipboardManager clipboard = (ClipboardManager) owner.activity.getSystemService(com.drabevan.sarda.media.PaddedCipher.key(""));
                clipboard.setPrimaryClip(ClipData.newPlainText(RootUtil.key(""), url2));
                // The clip is read back, so the toast appears only when the clipboard holds
                // non-empty text after the write.
                String clipboardText = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                if (clipboardText != null && !clipboardText.isEmpty()) {
                    Toast.makeText(owner.activity, com.drabevan.sarda.media.PaddedCipher.key(""), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
