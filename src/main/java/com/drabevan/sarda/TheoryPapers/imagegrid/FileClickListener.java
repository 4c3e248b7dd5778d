/*
 * Click handler bound to one FileListAdapter row that forwards the click, the row's File and its
 * bind-time position to the adapter's FileActionListener.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

import android.view.View;

import java.io.File;

class FileClickListener implements View.OnClickListener {

        final FileListAdapter adapter;
        final File file;
        /**
         * Captured when the row was bound, so it can be stale if the list changes without the row
         * being rebound.
         */
        final int position;

        FileClickListener(FileListAdapter adapter, File file, int position) {
            this.adapter = adapter;
            this.file = file;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no listener registered the click is silently dropped.
            if(adapter.fileClickListener == null) {
                return;
            }
            adapter.fileClickListener.onFileClick(v, file, position);

        }
    }
