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
            int size = owner.playlist.size();
            if (size == 0) {
                Toast.makeText(owner.getApplicationContext(),
                        ActionRecord.lookup(""), Toast.LENGTH_LONG).show();
            } else if (owner.currentIndex + 1 == size) {
                Toast.makeText(owner.getApplicationContext(),
                        DisplayServiceStrings.lookup(""), Toast.LENGTH_LONG).show();
            } else {
                owner.getIntent().removeExtra(DisplayServiceStrings.lookup(""));
                owner.releasePlayer();
                owner.resetPlaybackState();

                if (owner.progressTimer != null) {
                    owner.progressTimer.cancel();
                    owner.progressTimer = null;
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
                if (owner.downloadedFilePath != null) {
                    File file = new File(owner.downloadedFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                owner.currentIndex++;
                owner.preferencesEditor.putString(ActionRecord.lookup(""),
                        owner.playlist.get(owner.currentIndex).getName());
                owner.preferencesEditor.putLong(DisplayServiceStrings.lookup(""),
                        owner.playlist.get(owner.currentIndex).getStartTime());
                owner.preferencesEditor.putLong(ActionRecord.lookup(""),
                        owner.playlist.get(owner.currentIndex).getId());
                owner.preferencesEditor.putLong(DisplayServiceStrings.lookup(""),
                        owner.playlist.get(owner.currentIndex).getEndTime());
                owner.preferencesEditor.apply();

                if (owner.playlist.get(owner.currentIndex).getResumePosition() != null &&
                        !owner.playlist.get(owner.currentIndex).getResumePosition().isEmpty()) {
                    long resumePos = Long.parseLong(
                            owner.playlist.get(owner.currentIndex).getResumePosition());
                    owner.preferencesEditor.putLong(ActionRecord.lookup(""), resumePos);
                    owner.preferencesEditor.apply();
                }

                owner.streamUrl = owner.playlist.get(owner.currentIndex).getStreamUrl();
                owner.itemTitle = owner.playlist.get(owner.currentIndex).getTitle();
                owner.maxViews = owner.playlist.get(owner.currentIndex).getMaxViews();
                owner.resolveStreamUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
