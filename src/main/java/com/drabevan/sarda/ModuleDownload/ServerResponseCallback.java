/*
 * Retrofit callback for a request started by the list activity. A successful body goes to
 * handleDeRegisterResponse. An error body is parsed as JSON: a message field inside a nested
 * object is shown if it is non-empty, otherwise a fixed message is shown. A transport failure
 * shows a toast and hides the activity's progress bar.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.Models.ServerConfig;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServerResponseCallback implements Callback<String> {

    final ContentListActivity1 activity;

    ServerResponseCallback(ContentListActivity1 activity) {
        this.activity = activity;
    }

    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {

            String result = response.body();
            activity.handleDeRegisterResponse(result);

        } else {

            ResponseBody error = response.errorBody();

            assert error != null;

            try {

                // string() reads the whole error body and closes it, so the body can be read only
                // once.
                String errorResult = error.string();
                JSONObject jsonObject = new JSONObject(errorResult);

                // getJSONObject throws JSONException when the nested object is absent, and the
                // catch below then shows nothing. optString returns an empty string for a missing
                // field, which leads to the fallback message.
                JSONObject jsonObject1 = jsonObject.getJSONObject(ItemGroup.decode(""));
                String errorMsg = jsonObject1.optString(ServerConfig.decode(""));

                if (!errorMsg.isEmpty()) {
                    activity.showMessage(errorMsg);
                } else {
                    activity.showMessage(ItemGroup.decode(""));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public void onFailure(Call<String> call, Throwable T) {
        Toast.makeText(activity, ServerConfig.decode(""), Toast.LENGTH_SHORT).show();
        // Runs after a network or conversion failure, so the spinner does not stay visible with no
        // response coming.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

}
