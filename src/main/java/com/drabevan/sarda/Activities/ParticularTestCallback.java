/*
 * Retrofit callback for a particularTestActivity submission. Success calls handleSubmitResult, and
 * an error body is parsed for a server message shown through showMessageDialog. A network failure
 * shows a toast. Both non-success paths dismiss progressDialog if it is showing.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.ModuleDownload.ModuleRepository;
import com.drabevan.sarda.Network.AppConstants;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ParticularTestCallback implements Callback<String> {

    final particularTestActivity activity;

    ParticularTestCallback(particularTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            activity.handleSubmitResult();
        } else {
            ResponseBody objResponse = response.errorBody();
            try {
                assert objResponse != null;
                String errorMEssage = objResponse.string();
                // A nested JSON object under a fixed key carries the message. Missing keys or
                // malformed JSON throw JSONException, which is printed, so no dialog appears.
                JSONObject data = new JSONObject(errorMEssage).getJSONObject(ModuleRepository.decodeString(""));
                String message = data.optString(AppConstants.decodeString(""));
                // An absent field gives an empty string from optString, so the resource text for a
                // service error is shown instead.
                if (!message.isEmpty()) {
                    activity.showMessageDialog(message);
                } else {
                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
            }
            // progressDialog is used without a null check, so it must exist before this request is
            // sent.
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
