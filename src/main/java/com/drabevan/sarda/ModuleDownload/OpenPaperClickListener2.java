/*
 * Opens a stored question paper when clicked. It reads a path from the host's preferences. A
 * non-empty path becomes a URI made of the prefix from ViewAnimUtils.decrypt and the path, which
 * is sent in an Intent with action and MIME type from ActionRecord.decrypt. A missing path shows a
 * long toast instead.
 */
package com.drabevan.sarda.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;

class OpenPaperClickListener2 implements View.OnClickListener {
    final ContentAdapter host;

    OpenPaperClickListener2(ContentAdapter contentAdapter) {
        super();
        this.host = contentAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // The null default means a missing key takes the same toast branch as an empty path.
            String paperPath = this.host.preferences.getString(ViewAnimUtils.decrypt(""), null);
            if(paperPath != null && !paperPath.isEmpty()) {
                Intent intent = new Intent(ActionRecord.decrypt(""));
                intent.setDataAndType(Uri.parse((new StringBuilder()).insert(0, ViewAnimUtils.decrypt("")).append(paperPath).toString()), ActionRecord.decrypt(""));
                this.host.activity.startActivity(intent);
            } else {
                Toast.makeText(this.host.activity, this.host.resources.getString(R.string.Content_Adapter_Question_Paper), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Errors such as no activity being able to handle the Intent are only printed, with no
            // message to the user.
            e.printStackTrace();
        }

    }
}
