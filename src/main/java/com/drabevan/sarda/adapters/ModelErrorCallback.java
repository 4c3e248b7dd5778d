/*
 * Handles the response to a request made for one MediaRecord, and a successful body goes to
 * HomeController.handleRegistrationResponse together with that record. For an error response it
 * takes a message from a nested JSON object in the error body, falling back to the
 * MainActivity_Error_In_Service string resource when the field is empty. It then dismisses the
 * owner's progress dialog if one exists and is showing. Both response paths hide the shared
 * HomeController.progressBar, and onFailure hides it too after showing the
 * MainActivity_An_Error_Occurred toast.
 */
package com.drabevan.sarda.adapters;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.Models.RangeSettings;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ModelErrorCallback implements Callback<String> {
    final HomeController owner;
    final MediaRecord model;

    ModelErrorCallback(HomeController owner, MediaRecord model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = (response.body());
            owner.handleRegistrationResponse(responseString, model);
        } else {
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                String str = body.string();

                JSONObject jsonObject = new JSONObject(str);
                JSONObject jsonObj = jsonObject.getJSONObject(PreferenceKeys.lookup(""));
                String errorMsg = jsonObj.optString(RangeSettings.lookup(""));
                if (!errorMsg.isEmpty()) {
                    owner.showMessageDialog(errorMsg);
                } else {
                    owner.showMessageDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Dismissal runs after the message dialog is requested and also when parsing failed,
            // so an unreadable error body cannot leave the progress dialog open.
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
        }
        // Placed outside the if/else so the spinner is hidden whether or not the request
        // succeeded.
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
