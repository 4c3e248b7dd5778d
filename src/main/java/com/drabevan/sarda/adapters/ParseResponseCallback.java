/*
 * Retrofit callback that stores a successful string body in host.channelName and passes it,
 * together with the request code this callback was built with, to handleParsedResponse. An error
 * response is parsed as JSON, and the user sees either the message inside a nested error object or
 * a fallback text when that message is empty. Error responses and transport failures both close
 * the progress indicator through dismissProgress.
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

import com.drabevan.sarda.ModuleDownload.ContentCache;
import com.drabevan.sarda.media.AesCrypto;

class ParseResponseCallback implements Callback<String> {
    /**
     * The request code is passed unchanged to handleParsedResponse, so one callback class can
     * serve several request types.
     */
    final int requestCode;
    final HomeController host;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {

            // The body is kept in host.channelName as well as passed on, so it remains on the host
            // after this call returns.
            host.channelName = response.body();

            host.handleParsedResponse(host.channelName, requestCode);


        } else {
            String errorMessage;
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String errorResponse = responseBody.string();
                JSONObject jsonObject = new JSONObject(errorResponse);
                // getJSONObject throws JSONException when the key is missing, which skips both
                // dialogs. optString returns an empty string for a missing message, which selects
                // the fallback text.
                JSONObject errorObject = jsonObject.getJSONObject(ContentCache.decode(""));

                errorMessage = errorObject.optString(AesCrypto.decode(""));
                if (!errorMessage.isEmpty()) {
                    host.showMessageDialog(errorMessage);

                } else {
                    host.showMessageDialog(ContentCache.decode(""));
                }
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
                host.dismissProgress();

            }
            // On a parse failure dismissProgress runs twice, once in the catch and once here, so
            // it must cope with being called when nothing is showing.
            host.dismissProgress();

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(host.activity,
                AesCrypto.decode(""),
                Toast.LENGTH_SHORT).show();
        host.dismissProgress();

    }

    ParseResponseCallback(HomeController host, int requestCode) {
        this.host = host;
        this.requestCode = requestCode;
    }
}
