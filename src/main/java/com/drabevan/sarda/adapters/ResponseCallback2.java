/*
 * Handles the reply to an update request for one list position on a HomeController. Success stores
 * the body as the host's channel name and passes it with the position to updateRecord. An error
 * body's nested JSON message, or a fallback, is shown in the host's message dialog, and the host's
 * progress indicator is then closed. A transport failure shows a toast and also closes the
 * progress indicator.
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

import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Models.ServerConfig;

class ResponseCallback2 implements Callback<String> {

    final int position;
    final HomeController host;

    ResponseCallback2(HomeController adapterHost, int pos) {
        this.host = adapterHost;
        this.position = pos;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            this.host.channelName = response.body();
            this.host.updateRecord(this.host.channelName, position);
            // Returning here skips the dismissProgress call below, so this callback does not close
            // the progress indicator on success.
            return;
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMessage = errorBody.string();
                JSONObject errorObject = new JSONObject(errorMessage);
                JSONObject errorDetails = errorObject.getJSONObject(ActionRecord.lookup(""));
                String errorText = errorDetails.optString(ServerConfig.lookup(""));
                if (!errorText.isEmpty()) {
                    this.host.showMessageDialog(errorText);
                } else {
                    this.host.showMessageDialog(ActionRecord.lookup(""));
                }
            } catch (IOException | JSONException err) {
                err.printStackTrace();
                // When parsing fails, this call and the one after the catch both run, so
                // dismissProgress is called twice.
                this.host.dismissProgress();
            }
        }
        this.host.dismissProgress();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        Toast.makeText(this.host.activity, ServerConfig.lookup(""), Toast.LENGTH_SHORT).show();
        this.host.dismissProgress();
    }
}
