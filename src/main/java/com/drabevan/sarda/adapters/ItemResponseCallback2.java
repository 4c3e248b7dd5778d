/*
 * Retrofit callback for a per-item request. It carries the MediaRecord and list position the
 * request was made for, so a successful body can be passed to HomeController.processResponse
 * together with them. An error body is parsed as JSON, and a message from a nested object, or a
 * decoded fallback when that message is empty, is shown in a dialog before progress is dismissed.
 * A transport failure only dismisses progress and shows no message.
 */
package com.drabevan.sarda.adapters;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ItemResponseCallback2 implements Callback<String> {
    final HomeController homeController;
    final com.drabevan.sarda.Models.MediaRecord model;
    /**
     * The position is stored when the request is made. If the list changes before the reply
     * arrives, this index may no longer point at the same row.
     */
    final int position;

    ItemResponseCallback2(HomeController homeController, com.drabevan.sarda.Models.MediaRecord model, int position) {
        this.homeController = homeController;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String respBody = response.body();
            // The model and position are passed through unchanged, so processResponse knows which
            // item the body belongs to.
            homeController.processResponse(respBody, model, position);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // An unreadable body, invalid JSON or a missing nested object throws here and goes
                // to the catch, so no dialog is shown.
                String jsonString = errorBody.string();

                // Parse the JSON String as a JSONObject
                JSONObject jsonObject = new JSONObject(jsonString);

                // Access the nested JSONObject
                JSONObject nestedObject = jsonObject.getJSONObject(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.util.KeyLookup.decode(""));
                // Retrieve values from the nested object

                String message = nestedObject.optString(com.drabevan.sarda.Models.MessageEnvelope.decodeText(""));
                // A missing message key also yields an empty string from optString and falls back
                // to the decoded text.
                if (!message.isEmpty()) {
                    homeController.showMessageDialog(message);
                } else {
                    homeController.showMessageDialog(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.util.KeyLookup.decode(""));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
                homeController.dismissProgress();
            }
            // Reached after both the dialog path and the catch, so progress is dismissed on every
            // handled error response.
            homeController.dismissProgress();

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The user gets no toast or dialog here; only the progress indicator is closed.
        homeController.dismissProgress();
    }
}
