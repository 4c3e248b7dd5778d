/*
 * Retrofit callback for a ContentAdapter request whose successful JSON body goes to
 * owner.onProgressResponse. An error reply is read as JSON, a nested object is taken from it, and
 * that object's message field is shown; the localized service-error string is shown when the field
 * is missing or empty. Network failures show a generic error toast. Both callbacks end by hiding
 * the static loading spinner of DownloadItemViewHolder.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.Models.ServerConfig;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback implements Callback<String> {
    final ContentAdapter owner;

    ServiceResponseCallback(final ContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseJson = response.body();
            owner.onProgressResponse(responseJson);
        } else {
            ResponseBody errorobject = response.errorBody();
            try {

                assert errorobject != null;
                String errorJson = errorobject.string();
                JSONObject jsonObject = new JSONObject(errorJson);
                // getJSONObject throws when the nested key is absent or is not an object, so such
                // bodies show neither message and only print the stack trace.
                JSONObject responseObject = jsonObject.getJSONObject(ItemGroup.xorDecode(""));
                String errorMsg = responseObject.optString(ServerConfig.xorDecodeAlt(""));


                if (!errorMsg.isEmpty()) {
                    owner.showMessage(errorMsg);

                } else {
                    owner.showMessage(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

        }
        // Placed outside the if/else so the spinner is also hidden after error replies, including
        // ones that could not be parsed.
        DownloadItemViewHolder.loadingSpinner.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        DownloadItemViewHolder.loadingSpinner.setVisibility(View.INVISIBLE);
    }
}
