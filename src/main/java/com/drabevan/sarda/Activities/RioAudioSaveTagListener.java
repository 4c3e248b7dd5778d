/*
 * Saves a text tag for the audio being played, taken from the share dialog's note field. An empty
 * note only shows a prompt. With a network the tag goes through uploadRecord. Offline, a
 * DownloadState is built from stored preference values plus the player position and inserted
 * through the repository, and a confirmation dialog follows. The share dialog closes after either
 * path.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.ApiClientSettings;
import com.drabevan.sarda.Models.ConfigModel;
import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.R;

class RioAudioSaveTagListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    RioAudioSaveTagListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {

            if (activity.noteInput.getText().toString().isEmpty()) {
                activity.showMessageDialog2(activity.resources.getString(R.string.NewRioActivity_tag_description));
            } else {

                if (activity.isNetworkAvailable()) {
                    activity.uploadRecord();
                } else {

                   // Preference keys come from decode calls; each missing key falls back to 0 or
                   // null.
                   long totalBytesDownloaded= activity.prefs.getLong(ApiClientSettings.decode(""),0);
                    long lastDownloadedOffset= activity.prefs.getLong(ConfigModel.decode(""),0);

                    String lastChunkMessage = activity.prefs.getString(ApiClientSettings.decode(""), null);

                    String tempName = activity.prefs.getString(ConfigModel.decode(""), null);

                    long lastOperationTime= activity.prefs.getLong(ApiClientSettings.decode(""),0);
                    long chunkOffset= activity.prefs.getLong(ConfigModel.decode(""),0);
                    String userAgent= activity.prefs.getString(ApiClientSettings.decode(""),null);

                    DownloadState entry=new DownloadState();
                    entry.setStartOffset(lastDownloadedOffset);
                    entry.setLastChunkMessage(lastChunkMessage);
                    entry.setLastSeen(chunkOffset);
                    entry.setBytesDone(lastOperationTime);
                    entry.setTotalBytes(totalBytesDownloaded);
                    entry.setUserAgent(userAgent);
                    entry.setContentType(tempName);
                    entry.setPathPrefix(activity.noteInput.getText().toString());

                    // A position of 0 leaves the formatted time null; for example, a tag at the
                    // very start is stored with a null filename and an end offset of 0.
                    long k= activity.player.getCurrentPosition();

                    String localInfo=null;
                    if(k!=0){
                        // formatTime reads the position again, so the text can differ slightly
                        // from k if playback moves on.
                        localInfo=  activity.formatTime(activity.player.getCurrentPosition());
                    }
                    entry.setFilename(localInfo);
                    entry.setTempName("");
                    entry.setEndOffset(k);
                    entry.setChecksum(ConfigModel.decode(""));
                    activity.repository.insertEntry(entry);
                    activity.showMessageDialog2(activity.resources.getString(R.string.NewRioActivity_Tag_Added));

                }

                // Reached only when the note is non-empty, so the dialog stays open after the
                // empty-note prompt.
                activity.shareDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
