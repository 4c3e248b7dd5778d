/*
 * Click listener that opens a link stored in the adapter's preferences. It uses an intent with a
 * fixed action, URI prefix and MIME type, or shows a long toast from the adapter's resources when
 * no link is stored.
 */
package com.drabevan.sarda.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Activities.RootUtil;
import com.drabevan.sarda.Network.StreamUtils;
import com.drabevan.sarda.R;

class OpenLinkClickListener implements View.OnClickListener {
    final ContentAdapter owner;

    OpenLinkClickListener(ContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            String link = owner.prefs.getString(StreamUtils.keyOf(""), null);

            // matches("") is true only for the empty string, so this test and isEmpty both require
            // the link to have at least one character.
            if(link!=null&&!link.isEmpty()&&!link.matches("")){
                Intent intent = new Intent(RootUtil.textOf(""));
                // The stored link is appended to a prefix before parsing, and the result becomes
                // the intent's data URI with an explicit type.
                intent.setDataAndType(Uri.parse(StreamUtils.keyOf("")+link), RootUtil.textOf(""));
                owner.activity.startActivity(intent);
            }
            else{
                Toast.makeText(owner.activity,owner.resources.getString(R.string.Content_Adapter_Model_Paper), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
