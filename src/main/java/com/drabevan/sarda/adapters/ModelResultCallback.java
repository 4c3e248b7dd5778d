/*
 * Retrofit callback for a string response tied to one MediaRecord. A successful body goes with
 * that record to HomeController.handleRegistrationResponse. An error body is parsed as JSON, and a
 * nested message is shown in a dialog, or a generic service-error string when that message is
 * empty. A network failure dismisses the progress dialog and shows a toast, and both methods end
 * by hiding the static progress bar.
 */
package com.drabevan.sarda.adapters;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.SettingsKeyGroup.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ModelResultCallback implements Callback<String> {
    final HomeController homeController;
    /**
     * Passed unchanged, together with the response body, to the success handler.
     */
    final MediaRecord model;

    ModelResultCallback(HomeController homeController, MediaRecord model) {
        this.homeController = homeController;
        this.model = model;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String result = response.body();
            homeController.handleRegistrationResponse(result, model);
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;
                String err = errorBody.string();
                // The error body must be a JSON object holding a nested object; otherwise
                // JSONException is caught, no dialog appears, and the progress dialog is still
                // dismissed below.
                JSONObject json = new JSONObject(err);
                JSONObject metaObj = json.getJSONObject(PrefKeys.decodeString(""));
                // optString returns an empty string for a missing key, which routes to the generic
                // message.
                String errorMessage = metaObj.optString(ViewAnimUtils.decodeString(""));
                if(!errorMessage.isEmpty()){
                    homeController.showMessageDialog(errorMessage);
                }else {
                    homeController.showMessageDialog(homeController.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Only the error path touches progressDialog; the success path leaves it as it is.
            if(homeController.progressDialog != null && homeController.progressDialog.isShowing()){
                homeController.progressDialog.dismiss();
            }
        }
        // Runs for both success and error responses; progressBar is a static field reached through
        // the HomeController class, not the instance.
        HomeController.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (homeController.progressDialog != null && homeController.progressDialog.isShowing()){
            homeController.progressDialog.dismiss();
        }
        Toast.makeText(homeController.activity, homeController.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        HomeController.progressBar.setVisibility(View.INVISIBLE);
    }
}
