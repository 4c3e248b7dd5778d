/*
 * Moves the live player to the next entry in downloadEntries. With no entries, or when the current
 * entry is the last, it only shows a toast. Otherwise it tears playback down much like the close
 * handler, then advances currentIndex and writes the new entry's identifiers and optional resume
 * position to preferences. It then copies the entry's URL, heading and view limit onto the owner
 * and calls resolveStreamUrl to start it.
 */
package com.drabevan.sarda.VOD;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Models.DisplayServiceStrings;

import java.io.File;

class NextVideoClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    NextVideoClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            int size = owner.downloadEntries.size();
            if (size == 0) {
                Toast.makeText(owner.getApplicationContext(),
                        ActionRecord.lookup(""), Toast.LENGTH_LONG).show();
            } else if (owner.currentIndex + 1 == size) {
                Toast.makeText(owner.getApplicationContext(),
                        DisplayServiceStrings.lookup(""), Toast.LENGTH_LONG).show();
            } else {
                // In this handler the extra is removed and the player released before the timers
                // are cancelled.
                owner.getIntent().removeExtra(DisplayServiceStrings.lookup(""));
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

                // The index moves forward only after cleanup, so every read below refers to the
                // new entry.
                owner.currentIndex++;
                owner.preferencesEditor.putString(ActionRecord.lookup(""),
                        owner.downloadEntries.get(owner.currentIndex).getName());
                owner.preferencesEditor.putLong(DisplayServiceStrings.lookup(""),
                        owner.downloadEntries.get(owner.currentIndex).getCourseId());
                owner.preferencesEditor.putLong(ActionRecord.lookup(""),
                        owner.downloadEntries.get(owner.currentIndex).getId());
                owner.preferencesEditor.putLong(DisplayServiceStrings.lookup(""),
                        owner.downloadEntries.get(owner.currentIndex).getChapterId());
                owner.preferencesEditor.apply();

                // A resume position is written only when present and non-empty; Long.parseLong
                // throws on non-numeric text, which lands in the catch after the earlier
                // preferences were already applied.
                if (owner.downloadEntries.get(owner.currentIndex).getSeekPosition() != null &&
                        !owner.downloadEntries.get(owner.currentIndex).getSeekPosition().isEmpty()) {
                    long resumePos = Long.parseLong(
                            owner.downloadEntries.get(owner.currentIndex).getSeekPosition());
                    owner.preferencesEditor.putLong(ActionRecord.lookup(""), resumePos);
                    owner.preferencesEditor.apply();
                }

                owner.contentPath = owner.downloadEntries.get(owner.currentIndex).getContentUrl();
                owner.contentTitle = owner.downloadEntries.get(owner.currentIndex).getHeading();
                owner.viewLimit = owner.downloadEntries.get(owner.currentIndex).getMaxViews();
                // resolveStreamUrl runs last, once contentPath, contentTitle and viewLimit hold
                // the new entry's values.
                owner.resolveStreamUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
