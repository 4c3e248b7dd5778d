/*
 * Click handler that saves a tag for the current audio position. An empty description shows a
 * prompt and returns without dismissing the progress dialog. If isTagSaved reports false, a
 * DownloadState is built from values stored in preferences plus the description and the player
 * position, inserted through the database, and confirmed with a message. Otherwise,
 * submitPlaybackData is called instead. The progress dialog is dismissed after either of these two
 * paths.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.text.KeyTexts;

class SaveTagClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    SaveTagClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.descriptionInput.getText().toString().isEmpty()) {
                activity.showMessage(activity.resources.getString(R.string.NewRioActivity_tag_description));
                return;
            }
            if (!activity.isTagSaved()) {
                // The keys come from two helper classes, and missing entries fall back to 0 for
                // longs and null for strings.
                long sourceId = activity.prefs.getLong(ActionRecord.decrypt(""), 0);
                long startOffset = activity.prefs.getLong(KeyTexts.decrypt(""), 0);
                String source = activity.prefs.getString(ActionRecord.decrypt(""), null);
                String contentType = activity.prefs.getString(KeyTexts.decrypt(""), null);
                long bytesDone = activity.prefs.getLong(ActionRecord.decrypt(""), 0);
                long lastSeen = activity.prefs.getLong(KeyTexts.decrypt(""), 0);
                String userAgent = activity.prefs.getString(ActionRecord.decrypt(""), null);
                DownloadState downloadState = new DownloadState();
                downloadState.setStartOffset(startOffset);
                downloadState.setSource(source);
                downloadState.setLastSeen(lastSeen);
                downloadState.setBytesDone(bytesDone);
                downloadState.setSourceId(sourceId);
                downloadState.setUserAgent(userAgent);
                downloadState.setContentType(contentType);
                // The typed description is stored as the path prefix.
                downloadState.setPathPrefix(activity.descriptionInput.getText().toString());
                // The position is read once for the end offset, and the filename reads it again.
                // At position 0 the filename is null and endOffset is 0, so a tag at the very
                // start has no formatted time.
                long currentPos = activity.player.getCurrentPosition();
                downloadState.setFilename(currentPos != 0 ? activity.formatDuration(activity.player.getCurrentPosition()) : null);
                downloadState.setTempName("");
                downloadState.setEndOffset(currentPos);
                downloadState.setChecksum(KeyTexts.decrypt(""));
                // The row is inserted before the confirmation message, so the message appears only
                // if insertDownload does not throw.
                activity.database.insertDownload(downloadState);
                activity.showMessage(activity.resources.getString(R.string.NewRioActivity_Tag_Added));
            } else {
                activity.submitPlaybackData();
            }
            // Any failure above, including in insertDownload, skips this dismissal and is only
            // logged, so the progress dialog stays open.
            activity.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
