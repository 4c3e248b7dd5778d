/*
 * Action-mode callback for the PDF list: it inflates the selection menu and sends share, copy,
 * delete and select-all to the activity. When the mode ends it clears the adapter's selection and
 * drops the mode reference.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.drabevan.sarda.R;

// Action mode of the PDF list while files are selected: share, copy, delete or select all of them.
class SelectionCallback implements ActionMode.Callback {
    final MainActivityPdf activity;

    SelectionCallback(MainActivityPdf mainActivityPdf) {
        this.activity = mainActivityPdf;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_pdf_selection, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu needs no refresh.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share_pdf) {
            this.activity.shareSelectedFiles();
        } else if (id == R.id.action_copy_pdf) {
            // Copying starts with picking a target folder.
            this.activity.launchFolderPicker();
        } else if (id == R.id.action_delete_pdf) {
            // The mode is passed so the delete dialog can end it.
            this.activity.showDeleteDialog(mode);
        } else if (id == R.id.action_select_all_pdf) {
            this.activity.clearSelection();
        } else {
            // False leaves unknown items to other handlers.
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.activity.fileAdapter.clearSelection();
        // Clearing the reference shows the activity that no action mode is active.
        this.activity.actionMode = null;
    }
}
