/*
 * Retrofit callback for a record request made by MainActivity. On success it stores the body on
 * the activity and then hands it to handleRecordResponse2. On an HTTP error it reads a nested
 * message from the JSON error body and shows it, or a fallback text, in an info dialog. A
 * transport failure shows a toast, and both failure paths hide the progress indicator.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.ApiErrorFields;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a record request.
 *
 * <p>Success: stores the response body and delegates to
 * {@link MainActivity#handleRecordResponse2(String)}.
 *
 * <p>HTTP error: shows the message from the error body, or a default message.
 */
class MainServiceCallback3 implements Callback<String> {

    final MainActivity mainActivity;
    private static final boolean assertionsOff = true;

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body is stored in the activity's nonceValue before the handler runs, so other
            // activity code can read it after this callback returns. A null body stores null.
            mainActivity.nonceValue = response.body();
            mainActivity.handleRecordResponse2(mainActivity.nonceValue);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }
                JSONObject data = new JSONObject(errorBody.string());
                // The outer key must exist or getJSONObject throws into the catch. A missing inner
                // key yields an empty string through optString.
                String errorMsg = data.getJSONObject(ChooserStrings.decode("")).optString(ApiErrorFields.decode(""));
                // An empty message is replaced by a fallback text, so the dialog never opens
                // blank.
                if (errorMsg.isEmpty()) {
                    mainActivity.showInfoDialog(ChooserStrings.decode(""));
                } else {
                    mainActivity.showInfoDialog(errorMsg);
                }
            } catch (IOException | JSONException e) {
                // A body that cannot be read or parsed opens no dialog and is only logged.
                e.printStackTrace();
                mainActivity.hideProgress();
            }
            mainActivity.hideProgress();
        }
    }

    public void onFailure(Call<String> call, Throwable t) {
        // Connection-level failures have no error body, so a toast replaces the dialog.
        Toast.makeText(mainActivity, ApiErrorFields.decode(""), Toast.LENGTH_SHORT).show();
        mainActivity.hideProgress();
    }

    /**
     * Creates a new MainServiceCallback3.
     */
    MainServiceCallback3(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
