/*
 * Handles a Retrofit response for the main activity, passing a successful body to
 * handleServiceResponse. For an unsuccessful response, the error body is parsed as JSON. The
 * message under the keys from ErrorKeys.decode and FileItem.decode is shown with showInfoDialog,
 * or the MainActivity_Error_In_Service string if that message is empty. A failure shows a toast,
 * and the progress bar is hidden either way.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.ErrorKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainServiceCallback implements Callback<String> {
    /**
     * Always true, so the null check never decides the branch and the AssertionError is never
     * thrown.
     */
    private static final boolean assertionsOff = true;
    final MainActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            this.activity.handleServiceResponse(response.body());
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (assertionsOff || errorBody != null) {
                    String string = errorBody.string();
                    // A missing outer key makes getJSONObject throw a JSONException, which is
                    // caught below, so no dialog appears. A missing inner key gives an empty
                    // string, and the fallback text is shown.
                    String optString = new JSONObject(string).getJSONObject(ErrorKeys.decode("")).optString(FileItem.decode(""));
                    if (!optString.isEmpty()) {
                        this.activity.showInfoDialog(optString);
                    } else {
                        this.activity.showInfoDialog(this.activity.resources.getString(R.string.MainActivity_Error_In_Service));
                    }
                } else {
                    throw new AssertionError();
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        Toast.makeText(this.activity, this.activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    MainServiceCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
