/*
 * Click handler that moves a LiveVideoPlayerActivity back to the previous entry in
 * downloadEntries, or shows a toast when currentIndex is already 0. Before changing the index it
 * releases the player, resets playback state, cancels and nulls each of five timers, calls
 * recordView and saveStats, clears retryHandler's pending work and deletes the file at
 * videoFilePath if it exists. It then writes the new entry's name and ids to preferences, copies
 * its content URL, heading and view limit into the activity, and calls resolveStreamUrl last.
 */
package com.drabevan.sarda.VOD;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ConfigModel;
import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfPageBuilder;

import java.io.File;

class PreviousVideoListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    @Override
    public void onClick(View v) {
        try {
            if (owner.currentIndex != 0) {

                Intent intent = owner.getIntent();
                intent.removeExtra(PdfPageBuilder.decodeString(""));

                owner.releasePlayer();

                owner.resetPlaybackState();

                if (owner.streamTimer != null) {
                    owner.streamTimer.cancel();
                    owner.streamTimer = null;
                }

                if (owner.viewTimer != null) {
                    owner.viewTimer.cancel();
                    owner.viewTimer = null;
                }

                // Each timer is cancelled and nulled, so none of them runs again for the entry
                // being left.
                if (owner.watchTimer != null) {
                    owner.watchTimer.cancel();
                    owner.watchTimer = null;
                }

                if (owner.saveTimer != null) {
                    owner.saveTimer.cancel();
                    owner.saveTimer = null;
                }

                if (owner.validationTimer != null) {
                    owner.validationTimer.cancel();
                    owner.validationTimer = null;
                }

                owner.recordView();

                owner.saveStats();

                if (owner.retryHandler != null) {
                    owner.retryHandler.removeCallbacksAndMessages(null);
                }

                if (owner.videoFilePath != null) {
                    File file = new File(owner.videoFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                // Decremented only after the cleanup, so recordView, saveStats and the file
                // removal all act on the entry being left, and every get below reads the new one.
                owner.currentIndex--;

                owner.preferencesEditor.putString(ConfigModel.decodeString(""), owner.downloadEntries.get(owner.currentIndex).getName());
                owner.preferencesEditor.putLong(PdfPageBuilder.decodeString(""), owner.downloadEntries.get(owner.currentIndex).getCourseId());
                owner.preferencesEditor.putLong(ConfigModel.decodeString(""), owner.downloadEntries.get(owner.currentIndex).getSubjectId());
                owner.preferencesEditor.putLong(PdfPageBuilder.decodeString(""), owner.downloadEntries.get(owner.currentIndex).getChapterId());
                owner.preferencesEditor.apply();

                // The seek position is stored only when it is non-empty. A non-numeric value makes
                // parseLong throw, and the outer catch prints it, which skips the field updates
                // and resolveStreamUrl for this click.
                if (owner.downloadEntries.get(owner.currentIndex).getSeekPosition() != null && !owner.downloadEntries.get(owner.currentIndex).getSeekPosition().isEmpty()) {
                    long durationInMinutes = Long.parseLong(owner.downloadEntries.get(owner.currentIndex).getSeekPosition());
                    owner.preferencesEditor.putLong(ConfigModel.decodeString(""), durationInMinutes);
                    owner.preferencesEditor.apply();
                }

                owner.contentPath = owner.downloadEntries.get(owner.currentIndex).getContentUrl();
                owner.contentTitle = owner.downloadEntries.get(owner.currentIndex).getHeading();
                owner.viewLimit = owner.downloadEntries.get(owner.currentIndex).getMaxViews();

                // Runs last so it sees the updated contentPath, contentTitle and viewLimit.
                owner.resolveStreamUrl();
            } else {
                Toast.makeText(owner.getApplicationContext(), PdfPageBuilder.decodeString(""), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PreviousVideoListener(LiveVideoPlayerActivity holder) {
        owner = holder;
    }
}
