/*
 * Handles the result of an asynchronous Retrofit call with a String body for a
 * NewRioActivity_Audio. A successful reply goes to the activity's handleTagResponse. An HTTP error
 * body is parsed as JSON, and a message from it is shown through showMessageDialog2. A transport
 * failure shows a short toast instead. Both response branches write the HTTP status code into the
 * activity's retryAttempts field.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.Models.ContactCard;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AudioResponseCallback2 implements Callback<String> {
    private final NewRioActivity_Audio activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String receivedString = response.body();
            // The status code is stored before the hand-off, so it is already set on the activity
            // when handleTagResponse runs.
            activity.retryAttempts = response.code();
            activity.handleTagResponse(receivedString);
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                activity.retryAttempts = response.code();
                String bodyString = responseBody.string();
                JSONObject jObjError = new JSONObject(bodyString);
                // getJSONObject throws JSONException when the nested object is absent, which lands
                // in the catch with no dialog. optString returns an empty string when only the
                // field is missing, which picks the generic error text below.
                String message = jObjError.getJSONObject(ApiResponseKeys.decode("")).optString(ContactCard.decode(""));
                if (!message.isEmpty())
                    activity.showMessageDialog2(message);
                else
                    activity.showMessageDialog2(activity.resources.getString(R.string.MainActivity_Error_In_Service));
            } catch (IOException | JSONException e) {
                // An unreadable or non-JSON error body is only logged, so the user sees nothing
                // for that response.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // onFailure runs when no HTTP response exists at all, such as on a network or conversion
        // error.
        Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    AudioResponseCallback2(NewRioActivity_Audio newRioActivity_audio) {
        this.activity = newRioActivity_audio;
    }
}
