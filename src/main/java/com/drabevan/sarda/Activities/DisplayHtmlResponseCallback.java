/*
 * Retrofit callback for the HTML content query. On success it stores the HTTP status code on the
 * activity and passes the body to handleQueryResponse. On an error status it also stores the code,
 * then parses the error body as JSON and shows a dialog with either the server's message or a
 * localized service-error string. A transport failure shows a short toast with a localized generic
 * error.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.DisplayServiceStrings;
import com.drabevan.sarda.Network.NotificationPayload;
import com.drabevan.sarda.R;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisplayHtmlResponseCallback implements Callback<String> {
    final DisplayHTMLContent content;

    DisplayHtmlResponseCallback(DisplayHTMLContent htmlContent) {
        this.content = htmlContent;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            // responseCode is written before handleQueryResponse is called, so it already holds
            // this status during that call.
            this.content.responseCode = response.code();
            this.content.handleQueryResponse(body);
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            assert errorBody != null;
            // The code is stored before parsing, so the status is recorded even when the error
            // body is not valid JSON.
            this.content.responseCode = response.code();
            JSONObject jsonObject = new JSONObject(errorBody.string());
            JSONObject message = jsonObject.getJSONObject(NotificationPayload.decode(""));
            String errMsg = message.optString(DisplayServiceStrings.decode(""));

            if (!Objects.equals(errMsg, "")) {
                this.content.showMessageDialog(errMsg);
            } else {
                this.content.showMessageDialog(this.content.resources.getString(R.string.MainActivity_Error_In_Service));
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.content.getApplicationContext(), this.content.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
