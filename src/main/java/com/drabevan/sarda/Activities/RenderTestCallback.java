/*
 * Retrofit callback for renderTest's submission request. A successful response goes to the
 * activity's handleExamResult. An error response is parsed as JSON and its message, or a generic
 * service error, is shown in a message dialog. The loading dialog is closed on failure and on an
 * error response.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.CouponDetails;
import com.drabevan.sarda.Models.DataItem;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RenderTestCallback implements Callback<String>{

    final renderTest activity;

    RenderTestCallback(renderTest activity2) {
        this.activity = activity2;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.activity, this.activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String success_response = response.body();
            // The body is read, but only handleExamResult is called. This path does not close
            // loadingDialog.
            this.activity.handleExamResult();
        } else {
            ResponseBody response_error = response.errorBody();
            try {
                assert response_error != null;
                String error_response = response_error.string();
                JSONObject jsonObject = new JSONObject(error_response);
                // getJSONObject throws when the outer key is missing and optString returns "" when
                // the inner key is missing. So a body that is not JSON shows no dialog, and one
                // without the message shows the generic text.
                String msg = jsonObject.getJSONObject(CouponDetails.getKey("")).optString(DataItem.getKey(""));
                if (!msg.isEmpty()) {
                    this.activity.showMessageDialog(msg);
                } else {
                    renderTest rendertest = this.activity;
                    rendertest.showMessageDialog(rendertest.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Runs even when reading or parsing failed, so the loading dialog does not stay open
            // after an error reply.
            if (this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
        }
    }
}
