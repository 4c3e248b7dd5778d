/*
 * Handles the reply to a download-status report and calls the activity's sendDownloadStatus on the
 * success, HTTP-error and transport-failure paths, unless reading or parsing throws first. On
 * success it reads an integer status from the JSON body. When that status is non-zero, it saves a
 * SessionRecord with status 1 through the DatabaseHelper. On an HTTP error it shows the raw error
 * text joined to the status code.
 */
package com.drabevan.sarda.ModuleDownload;

import com.drabevan.sarda.Models.ContactCard;
import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.database.DatabaseHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentStatusCallback implements Callback<String> {
    final ContentListActivity1 activity;
    final DatabaseHelper listener;

    ContentStatusCallback(ContentListActivity1 activity, DatabaseHelper listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String responseBody = response.body();
                assert responseBody != null;
                JSONObject statusObject = new JSONObject(responseBody);
                // getInt throws JSONException if the key is missing or not numeric. The catch then
                // skips both the save and sendDownloadStatus.
                int statusCode = statusObject.getInt(ContactCard.getFieldKey(""));
                if (statusCode != 0) {
                    SessionRecord record = new SessionRecord();
                    // Only the status is set; every other field keeps SessionRecord's defaults.
                    record.setStatus(1L);
                    listener.saveSessionRecord(record);
                }
                activity.sendDownloadStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorResponse = errorBody.string();
                int statusCode = response.code();
                // Called before showMessage, so the next status step starts whether or not the
                // message is displayed. The text is the error body, a separator, then the code,
                // e.g. body text followed by 500.
                activity.sendDownloadStatus();
                activity.showMessage(errorResponse + ResumeContent.getSeparator("") + statusCode);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.sendDownloadStatus();
    }
}
