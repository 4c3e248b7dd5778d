/*
 * Click listener that shows the adapter's instructions HTML in a dialog when there is some, and
 * otherwise a long toast with the adapter's instructions message.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.R;

class InstructionsClickListener implements View.OnClickListener {
    final ContentAdapter owner;

    InstructionsClickListener(ContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            if (owner.instructionsHtml != null && !owner.instructionsHtml.isEmpty()) {
                // matches treats "null" as a whole-string pattern, so only text exactly equal to
                // null is rejected here. A null reference, empty text and that literal text all
                // end in the same toast.
                if (!owner.instructionsHtml.matches("null")) {

                    owner.showInstructionsDialog(owner.instructionsHtml);
                } else {

                    Toast.makeText(owner.activity, owner.resources.getString(R.string.Content_Adapter_Instructions), Toast.LENGTH_LONG).show();


                }
            } else {

                Toast.makeText(owner.activity, owner.resources.getString(R.string.Content_Adapter_Instructions), Toast.LENGTH_LONG).show();


            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
