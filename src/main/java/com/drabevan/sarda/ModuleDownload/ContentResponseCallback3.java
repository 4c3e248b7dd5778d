/*
 * Retrofit callback that passes a successful JSON reply to ContentListActivity1.handleDevicesList,
 * together with the media record and list position it was created with. For an error reply it
 * parses the error body as JSON, reads a nested object and its message field, and shows either
 * that message or a fallback string through the activity. onFailure has an empty body, so
 * transport failures produce no visible result.
 */
package com.drabevan.sarda.ModuleDownload;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.ZoomRio.sdk.helper.IntentActions;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentResponseCallback3 implements Callback<String> {
    final ContentListActivity1 activity;
    /**
     * The record and position are captured when the request is made, so the reply is handled for
     * the row that started it.
     */
    final MediaRecord item;
    final int position;

    ContentResponseCallback3(final ContentListActivity1 activity, final MediaRecord item, final int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseJson = response.body();
            activity.handleDevicesList(responseJson, item, position);
        } else {
            ResponseBody errorojbect = response.errorBody();
            try {

                assert errorojbect != null;
                String errorJson = errorojbect.string();
                JSONObject jsonObject = new JSONObject(errorJson);
                // A missing nested key throws JSONException, which the catch handles, so no
                // message is shown; a missing message key only yields an empty string and
                // therefore the fallback message.
                JSONObject responseObject = jsonObject.getJSONObject(ResumeContent.xorDecodeAlt(""));
                String errorMsg = responseObject.optString(IntentActions.xorDecode(""));


                if (!errorMsg.isEmpty()) {
                    activity.showMessage(errorMsg);
                } else {
                    activity.showMessage(ResumeContent.xorDecodeAlt(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
