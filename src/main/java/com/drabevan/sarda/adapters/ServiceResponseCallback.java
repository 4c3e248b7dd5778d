/*
 * Retrofit callback that hands a successful string body to
 * TheoryExamsDisplayAdapter.parseResponse. For an error response, it reads the error body as JSON
 * and shows the message string under a nested key, or the service-error resource string when that
 * message is empty. Network failures show a generic error toast. Unlike the HomeController
 * callbacks, it closes no progress indicator in any path.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.Models.ValueStrings;
import com.drabevan.sarda.OvanMediaEngineOnline.EngineStrings;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback implements Callback<String> {
    final TheoryExamsDisplayAdapter owner;

    ServiceResponseCallback(TheoryExamsDisplayAdapter theoryExamsDisplayAdapter) {
        this.owner = theoryExamsDisplayAdapter;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            owner.parseResponse(response.body());
            return;
        }
        ResponseBody responseBody = response.errorBody();
        try {
            assert responseBody != null;
            String string = responseBody.string();
            String errorMsg = new JSONObject(string).getJSONObject(EngineStrings.decode("")).optString(ValueStrings.decode6(""));
            if (!errorMsg.isEmpty()) {
                owner.showMessageDialog(errorMsg);
            } else {
                owner.showMessageDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
