/*
 * Click handler for a dialog's link action. When the dialog's certificate URL contains either of
 * two decoded substrings, it strips markup if both are present, then starts an activity from an
 * intent built on that URL if the network check passes. Afterwards the dialog is dismissed, also
 * when the URL is null, empty or unmatched.
 */
package com.drabevan.sarda.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfPageBuilder;

import org.jsoup.Jsoup;

class LinkOpenClickListener implements View.OnClickListener {
    final ContentDialog2 fragment;

    LinkOpenClickListener(ContentDialog2 fragmentCertificate) {
        this.fragment = fragmentCertificate;
    }

    @Override
    public void onClick(View view) {
        try {
            if (fragment.certificateUrl != null && !fragment.certificateUrl.isEmpty() && (fragment.certificateUrl.contains(FrameInfo.decodeString("") )|| fragment.certificateUrl.contains(PdfPageBuilder.decodeString("") ))){
                // markup-wrapped links are reduced to their plain text
                if (fragment.certificateUrl.contains(FrameInfo.decodeString("") ) && fragment.certificateUrl.contains(PdfPageBuilder.decodeString("") )){
                    // Jsoup.parse(...).text() keeps only the visible text; that text replaces the
                    // field and becomes the Uri below.
                    fragment.certificateUrl = Jsoup.parse(fragment.certificateUrl).text();
                }
                // When checkNetworkWithToast returns false, no intent is started, but the dialog
                // is still dismissed.
                if (fragment.checkNetworkWithToast()){
                    Intent i = new Intent(FrameInfo.decodeString(""));
                    i.setData(Uri.parse(fragment.certificateUrl));
                    fragment.startActivity(i);
                }
            }
            // If an exception is thrown earlier, this line is skipped and the dialog stays open.
            fragment.dismiss();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
