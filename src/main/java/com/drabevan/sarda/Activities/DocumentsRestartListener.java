/*
 * Dialog button handler that dismisses the dialog and leaves the text-documents screen for
 * MainActivity.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;

class DocumentsRestartListener implements DialogInterface.OnClickListener {
        final DisplayTextDocuments owner;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            Intent reloadIntent = new Intent(owner.getApplicationContext(), MainActivity.class);
            // CLEAR_TOP removes activities above an existing MainActivity in the task, and
            // finishing the owner afterwards closes this screen either way.
            reloadIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(reloadIntent);
            owner.finish();
        }

    DocumentsRestartListener(DisplayTextDocuments displaytextdocuments) {
        owner = displaytextdocuments;
    }
}
