/*
 * Handles a service reply for ContentAdapter. It stores the HTTP status code in the adapter's
 * positionCounter. A successful body is then passed to submitRating. An HTTP error shows a message
 * from the JSON error body, or a generic service-error string when that message is empty. A
 * transport failure shows a generic toast and leaves positionCounter unchanged.
 */
package com.drabevan.sarda.ModuleDownload;

import android.widget.Toast;

import com.drabevan.sarda.Activities.RootUtil;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.common.intents.IntentActions;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceDataCallback implements Callback<String> {
    final ContentAdapter owner;

    ServiceDataCallback(ContentAdapter owner) {
        this.owner = owner;

    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            // Stored first, so the code is already set when submitRating runs.
            owner.positionCounter = response.code();
            owner.submitRating(responseBody);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // Set before the body is read, so the code is recorded even if reading or JSON
                // parsing throws.
                owner.positionCounter = response.code();
                JSONObject jObjError = new JSONObject(errorBody.string());
                // A missing outer object throws JSONException and no message is shown. A missing
                // inner key yields "" and leads to the fallback string.
                String errorMessage = jObjError.getJSONObject(RootUtil.getKeyName("")).optString(IntentActions.getKeyName(""));
                if (!errorMessage.isEmpty()) {
                    owner.showMessage(errorMessage);
                } else {
                    owner.showMessage(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
