/*
 * Opens the adapter's instructions HTML in a dialog when clicked, or shows a long toast with the
 * Content_Adapter_Instructions string when the text is null, empty or exactly "null".
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.R;

class ContentInstructionsClickListener implements View.OnClickListener {
    final ContentAdapter owner;


    ContentInstructionsClickListener(ContentAdapter paramContentListAdapter) {
        this.owner = paramContentListAdapter;
    }

    @Override
    public void onClick(View paramView) {
        try {
            if ((owner.instructionsHtml != null) && (!owner.instructionsHtml.isEmpty())) {
                // matches needs the whole string to equal "null", so only that exact text is
                // treated like missing instructions.
                if (!owner.instructionsHtml.matches("null")) {
                    owner.showInstructionsDialog(owner.instructionsHtml);
                    return;
                }
                Toast.makeText(owner.activity, owner.resources.getString(R.string.Content_Adapter_Instructions), Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(owner.activity, owner.resources.getString(R.string.Content_Adapter_Instructions), Toast.LENGTH_LONG).show();
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
