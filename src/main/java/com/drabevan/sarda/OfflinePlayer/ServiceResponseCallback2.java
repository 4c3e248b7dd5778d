/*
 * Retrofit callback for NewRioActivity_Local that stores the HTTP status in bufferCount and routes
 * the response. A successful body goes to handleResponse. An error body is parsed as JSON for a
 * message passed to showMessage, with a generic resource string as the fallback. A transport
 * failure shows a short toast.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.widget.Toast;

import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.ModuleDownload.ContentCache;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback2 implements Callback<String> {
    /**
     * Always true from the static block, so the null assertion on the error body never fires.
     */
    private static final boolean $assertionsOff;
    final NewRioActivity_Local activity;

    static {
        $assertionsOff = true;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!$assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }
                activity.bufferCount = response.code();
                String errorBodyString = errorBody.string();
                // A missing nested object throws JSONException, which is only logged, so no
                // message appears. A missing field gives an empty string, which selects the
                // generic message.
                String errorMessage = new JSONObject(errorBodyString).getJSONObject(PrefKeys.lookup("")).optString(ContentCache.lookup(""));
                if (!errorMessage.isEmpty()) {
                    activity.showMessage(errorMessage);
                } else {
                    activity.showMessage(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        } else {
            String serviceResponse = response.body();
            // bufferCount is set before handleResponse, just as it is set before the error body is
            // read in the other branch.
            activity.bufferCount = response.code();
            activity.handleResponse(serviceResponse);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    ServiceResponseCallback2(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
