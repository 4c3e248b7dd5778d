/*
 * Retrofit callback for a registration-style request from MainActivity, linked to one MediaRecord.
 * A successful body goes, together with the record, to the activity's handleRegistrationResponse.
 * For an error response it reads a JSON error body and shows either its message or a generic
 * service error in an info dialog. On the error and failure paths it closes the progress dialog,
 * and after any response or failure it hides the progress bar.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.ConnectionConfig;
import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.Models.MediaRecord;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JsonResponseCallback implements Callback<String> {

    final MainActivity activity;
    /**
     * Record passed back to handleRegistrationResponse together with the response body.
     */
    final MediaRecord model;

    JsonResponseCallback(MainActivity activity2, MediaRecord model2) {
        this.activity = activity2;
        this.model = model2;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            this.activity.handleRegistrationResponse(response.body(), this.model);
        } else {
            // Error path: the server replied, but with a status outside 200–299.
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // string() reads the whole body once, so the body cannot be read again after this.
                String errorResponse = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorResponse);
                // getJSONObject throws JSONException when the outer key is missing, and optString
                // returns "" when the inner key is missing. For example, a body with the object
                // but no message ends in the generic dialog, while a body that is not JSON shows
                // no dialog at all.
                String error = jsonObject.getJSONObject(ConnectionConfig.getKey("")).optString(FrameInfo.getKey(""));
                if (!error.isEmpty()) {
                    this.activity.showInfoDialog(error);
                } else {
                    MainActivity mainActivity = this.activity;
                    mainActivity.showInfoDialog(mainActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Runs even when parsing failed. The success path does not close this dialog here.
            if (this.activity.progressDialog3 != null && this.activity.progressDialog3.isShowing()) {
                this.activity.progressDialog3.dismiss();
            }
        }
        // Runs for success and error alike, so the bar never stays visible after a response.
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (this.activity.progressDialog3 != null && this.activity.progressDialog3.isShowing()) {
            this.activity.progressDialog3.dismiss();
        }
        Toast.makeText(this.activity, this.activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
