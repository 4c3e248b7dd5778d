/*
 * Handles the result of a Retrofit request whose body arrives as a String, on behalf of
 * NewRioActivity_Audio. A successful reply goes to the activity's submitQuery. An error reply is
 * parsed for a server message, which is shown in a dialog. A transport failure shows a short
 * toast. In both response cases the HTTP status code is stored in the activity's retryCount first.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AudioResponseCallback implements Callback<String> {

    final NewRioActivity_Audio audio;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        ResponseBody responseBody;
        try {
            if (response.isSuccessful()) {
                String body = response.body();
                // The status code, e.g. 200, is stored before submitQuery runs, so it is already
                // in place during that call.
                audio.retryCount = response.code();
                audio.submitQuery(body);
                return;
            }
            responseBody = response.errorBody();
            assert responseBody != null;
            audio.retryCount = response.code();
            // string() reads the whole error body at once; an IOException here ends the method
            // without any dialog.
            String jsonAsString = responseBody.string();
            // getJSONObject throws JSONException when the outer key is missing or not an object,
            // which skips both dialogs; optString instead returns an empty string for a missing
            // inner key, and the check below turns that into the generic error text.
            String optString = new JSONObject(jsonAsString).getJSONObject(com.drabevan.sarda.Network.NotificationPayload.decryptString("")).optString(com.drabevan.sarda.Models.ServerConfig.decryptString(""));
            if (!optString.isEmpty()) {
                audio.showMessageDialog2(optString);
            } else {
                audio.showMessageDialog2(audio.resources.getString(R.string.MainActivity_Error_In_Service));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        Toast.makeText(audio.getApplicationContext(), audio.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    AudioResponseCallback(NewRioActivity_Audio newRioActivity_Audio) {
        this.audio = newRioActivity_Audio;
    }
}
