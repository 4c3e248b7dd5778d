/*
 * Retrofit callback for a ContentAdapter request. A successful body goes to parseTheoryJson. An
 * error body is parsed as JSON to pull a nested message for the user, and a transport failure
 * shows a short toast. Both callbacks end by hiding the static loading spinner.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ErrorKeys;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentResponseCallback implements Callback<String> {
    final ContentAdapter adapter;

    ContentResponseCallback(ContentAdapter contentAdapter) {
        this.adapter = contentAdapter;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            adapter.parseTheoryJson(responseBody);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String error = errorBody.string();

                JSONObject json = new JSONObject(error);
                // getJSONObject throws JSONException when the outer key is missing, which is
                // caught and shows nothing. optString returns an empty string for a missing inner
                // key, which leads to the generic service-error text.
                String err = json.getJSONObject(ErrorKeys.decode("")).

                        optString(RawDataKeys.decode(""));

                if (!err.isEmpty()) {
                    adapter.showMessage(err);
                } else {
                    adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Error_In_Service));

                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // loadingSpinner is static, so this hides the spinner shared by all holders, not one
        // row's.
        DownloadItemViewHolder.loadingSpinner.setVisibility(View.INVISIBLE);
    }

    public void onFailure(Call<String> call, Throwable throwable) {
        Toast.makeText(adapter.activity, adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        DownloadItemViewHolder.loadingSpinner.setVisibility(View.INVISIBLE);
    }
}
