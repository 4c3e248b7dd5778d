/*
 * Long-click handler bound to one FileListAdapter row that forwards the event, its File and
 * bind-time position to the adapter's FileActionListener.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

import android.view.View;

import java.io.File;

class FileLongClickListener implements View.OnLongClickListener {

        final FileListAdapter adapter;
        final File file;
        final int position;

        FileLongClickListener(FileListAdapter adapter, File file, int position) {
            this.adapter = adapter;
            this.file = file;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false when no listener is set leaves the long press unconsumed, so Android
            // can still treat it as a normal press.
            if(adapter.fileClickListener == null) {
                return false;
            }
            adapter.fileClickListener.onFileLongClick(v, file, position);
            return true;
        }
    }
