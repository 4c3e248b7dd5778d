/*
 * Handles a MainActivity sync request about one MediaRecord. On success the body, the record and
 * its index go to handleSyncResponse. An error body is parsed as JSON for an info-dialog message,
 * with fixed text used when the nested message is empty. Error and failure paths hide the progress
 * indicator; a transport failure does so without showing any message.
 */
package com.drabevan.sarda.Activities;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.config.MyConfig;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.helper.Sync;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainModelCallback implements Callback<String> {

    final MainActivity activity;
    /**
     * Record and index captured when the request was made, returned unchanged alongside the
     * response text.
     */
    final MediaRecord model;
    final int index;

    MainModelCallback(MainActivity m, MediaRecord r, int i) {
        this.activity = m;
        this.model = r;
        this.index = i;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseText = response.body();
            this.activity.handleSyncResponse(responseText, this.model, this.index);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String responseText = errorBody.string();
                // A malformed body or a missing nested object throws JSONException; the dialog is
                // skipped but progress is still hidden.
                JSONObject jsonObject = new JSONObject(responseText);
                JSONObject obj = jsonObject.getJSONObject(MyConfig.getText(""));
                String message = obj.optString(Sync.getText(""));
                if (!message.isEmpty()) {
                    activity.showInfoDialog(message);
                } else {
                    activity.showInfoDialog(MyConfig.getText(""));
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                activity.hideProgress();
            } catch (JSONException je) {
                je.printStackTrace();
                activity.hideProgress();
            }
            activity.hideProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.hideProgress();
    }
}
