/*
 * Routes the result of an asynchronous Retrofit call back into the audio activity. A successful
 * body goes to submitQuery. An HTTP error body is parsed for a message to show in a dialog. A
 * transport failure shows a short toast instead.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AudioRequestCallback implements Callback<String> {

    final NewRioActivity_Audio owner;

    AudioRequestCallback(NewRioActivity_Audio newsActivity) {
        this.owner = newsActivity;
    }

    @Override
    public void onResponse(final Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseStr = response.body();
            // The HTTP status code is written to the owner in both branches before the body is
            // handled.
            owner.retryCount = response.code();
            owner.submitQuery(responseStr);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                owner.retryCount = response.code();
                String message = errorBody.string();
                JSONObject jObjError = new JSONObject(message);
                // getJSONObject throws JSONException when the outer key is missing, so no dialog
                // appears and the exception is only printed. optString returns an empty string for
                // a missing inner key, which selects the generic service-error text.
                String errorMsg = jObjError.getJSONObject(MeetingUiKeys.lookupKey("")).optString(ItemGroup.lookupKey(""));
                if (!errorMsg.isEmpty()) owner.showMessageDialog2(errorMsg);
                else
                    owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Error_In_Service));
            } catch (IOException | JSONException e) {
                // handle failure to read error
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
