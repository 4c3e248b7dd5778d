/*
 * Retrofit callback for the login request made from MainActivity. A successful body goes to
 * handleLoginResponse. For an HTTP error, the error body is parsed as JSON and its nested message
 * is shown in an info dialog, or a generic service error string when that message is empty. A
 * transport failure shows a toast.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.Network.AppConstants;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityResponseCallback5 implements Callback<String> {

    final MainActivity mainActivity;

    MainActivityResponseCallback5(final MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()){
            String result = response.body();
            mainActivity.handleLoginResponse(result);
        }else {


            ResponseBody body = response.errorBody();
            assert body != null;
            try {
                String res = body.string();
                JSONObject object = new JSONObject(res);
                object = object.getJSONObject(FrameInfo.decode(""));
                // optString returns an empty string for a missing key, which selects the resource
                // fallback below.
                String message = object.optString(AppConstants.decode(""));
                if(!message.isEmpty()){
                    mainActivity.showInfoDialog(message);
                }else{
                    mainActivity.showInfoDialog(mainActivity.resources
                            .getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // Sits outside both branches, so the progress bar is hidden after success, after an error
        // dialog, and when the error body could not be read or parsed.
        mainActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(mainActivity, mainActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        mainActivity.progressBar.setVisibility(View.INVISIBLE);
    }
}
