/*
 * Retrofit callback for a main-activity request. A successful body goes to submitRecord. An error
 * body is parsed as JSON, and the description inside its error object is shown in an info dialog,
 * or a generic service-error string is shown when that description is empty. A network failure
 * shows a short toast instead. Both methods end by hiding the progress bar, so the caller is
 * expected to show it before enqueuing the call.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.R;
import com.drabevan.sarda.text.AppStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainRatingCallback implements Callback<String> {

    final MainActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String theResponse = response.body();
            activity.submitRecord(theResponse);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMsg = errorBody.string();
                JSONObject data = new JSONObject(errorMsg);
                JSONObject error = data.getJSONObject(RatingDao.decode5(""));
                // optString returns an empty string when the field is absent, which routes to the
                // generic message below.
                String desc = error.optString(AppStrings.decode(""));
                if (!desc.isEmpty()) {
                    activity.showInfoDialog(desc);
                } else {
                    activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                // A body that cannot be read or is not the expected JSON only produces a stack
                // trace, and the user sees no dialog.
                e.printStackTrace();
            }
        }
        // Runs after either branch, so the bar is hidden on success and on HTTP errors alike.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    MainRatingCallback(MainActivity activity) {
        this.activity = activity;
    }
}
