/*
 * Retrofit callback for a de-registration request on HomeController. A successful body goes to
 * handleDeRegisterResponse. An error body is parsed as JSON and its nested message is shown,
 * falling back to the service-error string when that message is empty, and the progress dialog is
 * closed if present. In both onResponse and onFailure, the static progressBar is hidden once
 * handling ends. onFailure also closes the dialog and shows a generic error toast.
 */
package com.drabevan.sarda.adapters;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.TextStrings;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProgressCallback implements Callback<String> {
    final HomeController owner;

    ProgressCallback(HomeController sportsLiveListAdapter) {
        this.owner = sportsLiveListAdapter;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String deregResponse = response.body();
            owner.handleDeRegisterResponse(deregResponse);
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String string = responseBody.string();
                String errorMsg = new JSONObject(string).getJSONObject(RawDataStrings.decode("")).optString(TextStrings.decode5(""));
                if (!errorMsg.isEmpty()) {
                    owner.showMessageDialog(errorMsg);
                } else {
                    owner.showMessageDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // The null check lets this run when no progress dialog is set; the success branch does
            // not touch the dialog.
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
        }
        // progressBar is static on HomeController, so this hides the bar shared by all instances,
        // not one tied to owner.
        HomeController.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        HomeController.progressBar.setVisibility(View.INVISIBLE);
    }
}
