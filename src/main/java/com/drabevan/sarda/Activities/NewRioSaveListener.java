/*
 * Save button handler for the note dialog. It rejects an empty note. Otherwise it uploads at once
 * when the network is available, or stores the note locally as a DownloadState row built from
 * saved preferences and the player position, and then closes the share dialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.ServerConfig;
import com.drabevan.sarda.R;

class NewRioSaveListener implements View.OnClickListener {
    final  NewRioActivity owner;

    NewRioSaveListener(NewRioActivity newsActivity) {
        this.owner =  newsActivity ;
    }

    @Override
    public void onClick(View view) {
        try{
            // An empty note only shows a prompt, and the share dialog stays open so the user can
            // type one.
            if (owner.noteInput.getText().toString().isEmpty()) {
                owner.showMessageDialog2(owner.resources.getString(R.string.NewRioActivity_tag_description));
            }else {
                // uploadRecord is called only when isNetworkAvailable reports a connection; the
                // local save runs in every other case.
                if(owner.isNetworkAvailable()) owner.uploadRecord();
                else {
                    // 'save' the data
                    long attemptId = owner.prefs.getLong(Attempt.lookupKey(""), 0);
                    // Absent preferences fall back to 0 for longs and null for strings.
                    long srvConfigTimeNode = owner.prefs.getLong(ServerConfig.lookupKey(""), 0);
                    String key_api = owner.prefs.getString(Attempt.lookupKey(""),null);
                    String state_api = owner.prefs.getString(ServerConfig.lookupKey(""),null);
                    long m_session_id = owner.prefs.getLong(Attempt.lookupKey(""),0);
                    long file_type = owner.prefs.getLong(ServerConfig.lookupKey(""),0);
                    String new_api = owner.prefs.getString(Attempt.lookupKey(""), null);

                    DownloadState newDownloadState = new DownloadState();
                    newDownloadState.setStartOffset(srvConfigTimeNode);
                    newDownloadState.setAttemptKey(key_api);
                    newDownloadState.setLastSeen(file_type);
                    newDownloadState.setBytesDone(m_session_id);
                    newDownloadState.setAttemptId(attemptId);
                    newDownloadState.setUserAgent(new_api);
                    newDownloadState.setContentType(state_api);
                    newDownloadState.setPathPrefix(owner.noteInput.getText().toString());
                    long currentPosition = owner.player.getCurrentPosition();
                    // A position of 0 leaves the filename null; otherwise the same position is
                    // formatted, for example 65000 gives formatDuration(65000). The raw
                    // millisecond value goes into the end offset either way.
                    newDownloadState.setFilename(currentPosition == 0 ? null : owner.formatDuration(owner.player.getCurrentPosition()));
                    newDownloadState.setTempName("");
                    newDownloadState.setEndOffset(currentPosition);
                    newDownloadState.setChecksum(ServerConfig.lookupKey(""));
                    owner.repository.insertEntry(newDownloadState);
                    owner.showMessageDialog2( owner.resources.getString(R.string.NewRioActivity_Tag_Added));
                }
                // The dialog is dismissed after both the upload path and the local-save path, but
                // not if an exception escapes earlier.
                owner.shareDialog.dismiss();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
