/*
 * Retrofit callback for the device request made by MainActivity. A successful body goes to
 * handleDeviceResponse. An error body is parsed as JSON, and its message, or a localized
 * service-error string if that message is empty, is shown with showInfoDialog. On error statuses
 * and on transport failures the secondary progress dialog is dismissed if it is showing, and the
 * failure path also shows a localized toast. Both callback methods end by hiding the inline
 * progress bar.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ServerConfig;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityResponseCallback implements Callback<String> {
    final MainActivity activity;

    MainActivityResponseCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            this.activity.handleDeviceResponse(response.body());
        } else {
            ResponseBody errorBody = response.errorBody();
            String errMsg = "";
            try {
                assert errorBody != null;

                JSONObject jsonObject = new JSONObject(errorBody.string());
                JSONObject message = jsonObject.getJSONObject(ServerConfig.decode(""));
                errMsg = message.optString(ChooserStrings.decode(""));

                if (!Objects.equals(errMsg, "")) {
                    this.activity.showInfoDialog(errMsg);
                } else {
                    this.activity.showInfoDialog(this.activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Both checks are needed because the dialog may never have been created. This block
            // sits after the try, so the dialog still closes when the error body fails to parse.
            if (this.activity.progressDialog3 != null) {
                if (this.activity.progressDialog3.isShowing()) {
                    this.activity.progressDialog3.dismiss();
                }
            }
        }
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (this.activity.progressDialog3 != null) {
            if (this.activity.progressDialog3.isShowing()) {
                this.activity.progressDialog3.dismiss();
            }
        }
        Toast.makeText(this.activity, this.activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
