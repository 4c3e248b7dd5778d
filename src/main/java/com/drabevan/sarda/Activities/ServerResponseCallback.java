/*
 * Retrofit callback for a string request from the main activity, carrying requestCode so the
 * activity can tell which request the reply answers. On success the body is stored as nonceValue
 * and passed to processNonce. On an HTTP error it shows a message read from the JSON error body,
 * or a fallback message. On a transport failure it shows a toast. Progress is dismissed on both
 * error paths but not on the success path.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServerResponseCallback implements Callback<String> {

    final MainActivity activity;
    final int requestCode;

    ServerResponseCallback(MainActivity activity, int requestCode){
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()){
            activity.nonceValue = response.body();
            activity.processNonce(activity.nonceValue,requestCode);
        }
        else{
            ResponseBody errorBody = response.errorBody();
            try{
                assert errorBody != null;
                String string = errorBody.string();
                JSONObject jsonObject = new JSONObject(string);
                // Reads a nested object, then an optional string field; getJSONObject throws
                // JSONException when the outer key is absent, while a missing inner field yields
                // an empty string from optString and leads to the fallback message.
                String error = jsonObject.getJSONObject(ChooserStrings.decode("")).optString(ContentEntry.decode(""));
                if(!error.isEmpty()){
                    activity.showInfoDialog(error);
                }
                else{
                    activity.showInfoDialog(ChooserStrings.decode(""));
                }
            } catch (IOException | JSONException e) {
                // When the body cannot be read or parsed, no dialog appears and progress is
                // dismissed.
                e.printStackTrace();
                activity.dismissProgress();
            }
            activity.dismissProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Retrofit calls onFailure for network or request errors, not for HTTP error status codes.
        Toast.makeText(activity, ContentEntry.decode(""), Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
    }
}
