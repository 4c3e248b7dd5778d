/*
 * Action-mode callback for the image grid: it inflates the selection menu, routes the two menu
 * actions to the activity and its adapter, and clears the selection when the mode ends.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.drabevan.sarda.R;

// Action mode of the image grid while images are selected: remove them or select all.
class ActionModeCallback implements ActionMode.Callback {
    final ImageToPDF imageToPdf;

    ActionModeCallback(ImageToPDF imageToPDF) {
        this.imageToPdf = imageToPDF;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_image_selection, menu);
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
        if (id == R.id.action_delete_images) {
            this.imageToPdf.clearSelection();
            // Finishing the mode triggers onDestroyActionMode.
            mode.finish();
        } else if (id == R.id.action_select_all_images) {
            this.imageToPdf.imageAdapter.selectAll();
            // The title is refreshed after select-all, since the selected count changes.
            this.imageToPdf.updateActionModeTitle();
        } else {
            // False leaves unknown items to other handlers.
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.imageToPdf.imageAdapter.clearSelection();
        // Clearing the reference shows the activity that no action mode is active.
        this.imageToPdf.actionMode = null;
    }
}
