/*
 * Retrofit callback that stores a successful body in MainActivity.nonceValue before handing it to
 * handleRecordResponse. Error bodies are parsed for a server message shown in an info dialog, and
 * network failures show a toast.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;
import com.drabevan.sarda.ZoomRio.shared.helpers.IntentActions;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityLoadCallback3 implements Callback<String> {
    final MainActivity activity;

    MainActivityLoadCallback3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // nonceValue is set before handleRecordResponse runs, so that method sees the same
            // value through the field and through its argument.
            activity.nonceValue = response.body();
            activity.handleRecordResponse(activity.nonceValue);
        } else {
            ResponseBody objResponse = response.errorBody();
            try {
                assert objResponse != null;
                String errorMEssage = objResponse.string();
                // A missing nested object or bad JSON throws JSONException, which is printed, and
                // no dialog is shown. When the message is empty, the fallback is a constant
                // string, not a resource.
                JSONObject data = new JSONObject(errorMEssage).getJSONObject(IntentActions.decodeString(""));
                String message = data.optString(FileItem.decodeString(""));
                if (!message.isEmpty()) {
                    activity.showInfoDialog(message);
                } else {
                    activity.showInfoDialog(IntentActions.decodeString(""));
                }
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
                activity.hideProgress();
            }
            // Progress is hidden here for every handled error response, including one whose
            // parsing failed.
            activity.hideProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, FileItem.decodeString(""), Toast.LENGTH_SHORT).show();
        activity.hideProgress();
    }
}
