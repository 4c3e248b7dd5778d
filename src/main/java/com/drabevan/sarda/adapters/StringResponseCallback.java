/*
 * Retrofit callback that stores a successful string body in host.channelName and passes it to
 * handleRecordResponse. For an HTTP error it parses the error body as JSON and shows either the
 * nested error message or a fallback text when that message is empty. Error responses and
 * transport failures both close the progress indicator through dismissProgress, and a transport
 * failure also shows a toast.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Network.StreamUtils;

class StringResponseCallback implements Callback<String> {
    final HomeController host;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {

            host.channelName = response.body();

            host.handleRecordResponse(host.channelName);


        } else {
            String errorMessage;
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String errorResponse = responseBody.string();
                JSONObject jsonObject = new JSONObject(errorResponse);
                // getJSONObject throws JSONException if the key is absent, which skips both
                // dialogs. optString returns an empty string for an absent message, which selects
                // the fallback text.
                JSONObject errorObject = jsonObject.getJSONObject(MediaRecord.decodeAlt(""));

                errorMessage = errorObject.optString(StreamUtils.decode(""));
                if (!errorMessage.isEmpty()) {
                    host.showMessageDialog(errorMessage);

                } else {
                    host.showMessageDialog(MediaRecord.decodeAlt(""));
                }
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
                host.dismissProgress();

            }
            // A parse failure reaches dismissProgress twice, once in the catch and once here, so
            // repeated calls must be harmless.
            host.dismissProgress();

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(host.activity,
                StreamUtils.decode(""),
                Toast.LENGTH_SHORT).show();
        host.dismissProgress();

    }

    StringResponseCallback(HomeController host) {
        this.host = host;
    }
}
