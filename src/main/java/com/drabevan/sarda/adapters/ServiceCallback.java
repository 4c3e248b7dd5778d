/*
 * Retrofit callback for a HomeController service request. A successful body goes to
 * importSerialKeys. For an error response, the error body is parsed as JSON and a nested message
 * is shown, or the localized MainActivity_Error_In_Service text when that message is empty; then
 * progressDialog is dismissed if it exists and is showing. A transport failure closes the same
 * dialog and shows a short error toast. On every path the static progressBar is hidden at the end.
 */
package com.drabevan.sarda.adapters;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceCallback implements Callback<String> {
    final HomeController homeController;

    ServiceCallback(HomeController homeController) {
        this.homeController = homeController;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String respBody = response.body();

            // The body is passed on without a null check.
            homeController.importSerialKeys(respBody);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String jsonString = errorBody.string();

                // Parse the JSON String as a JSONObject
                JSONObject jsonObject = new JSONObject(jsonString);

                // Access the nested JSONObject
                JSONObject nestedObject = jsonObject.getJSONObject(com.drabevan.sarda.TheoryPapers.TouchUtils.IntentCategories.decode(""));

                // Retrieve values from the nested error object
                String message = nestedObject.optString(com.drabevan.sarda.Models.Question.decodeText(""));
                if (!message.isEmpty()) {
                    homeController.showMessageDialog(message);
                } else {
                    // The fallback comes from string resources, so it follows the device locale.
                    homeController.showMessageDialog(homeController.resources.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {
                // The catch only prints the error; the progress dialog is closed by the check that
                // follows.
                e.printStackTrace();
            }
            // progressDialog may never have been created, so null is checked before isShowing.
            // Dismiss is called only while the dialog is visible.
            if (homeController.progressDialog != null) {
                if (homeController.progressDialog.isShowing()) {
                    homeController.progressDialog.dismiss();
                }
            }
        }
        // progressBar is static on HomeController, so this hides the bar for every instance. It
        // runs after both success and error responses.
        HomeController.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (homeController.progressDialog != null) {
            if (homeController.progressDialog.isShowing()) {
                homeController.progressDialog.dismiss();
            }
        }
        // Uses the localized generic error text rather than any server message.
        Toast.makeText(homeController.activity, homeController.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        HomeController.progressBar.setVisibility(View.INVISIBLE);
    }
}
