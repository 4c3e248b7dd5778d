/*
 * Handles a MainActivity string request tied to a position. A successful body is stored in the
 * activity's nonceValue, then passed with that position to handleRecordByType. An error body is
 * parsed as JSON for a message shown in an info dialog. A transport failure shows a toast, and
 * both of these paths hide the progress indicator.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.CourseId;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityCallback implements Callback<String> {

    final MainActivity activity;
    /**
     * Position captured at request time and passed back unchanged to handleRecordByType.
     */
    final int index;

    MainActivityCallback(MainActivity a, int i) {
        this.activity = a;
        this.index = i;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // Stored on the activity first, so handleRecordByType gets the same value that later
            // reads of nonceValue will see.
            this.activity.nonceValue = response.body();
            this.activity.handleRecordByType(this.activity.nonceValue, this.index);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String responseText = errorBody.string();
                JSONObject jsonObject = new JSONObject(responseText);
                // A malformed body or a missing nested object throws JSONException, which skips
                // the dialog but still reaches hideProgress.
                JSONObject obj = jsonObject.getJSONObject(Attempt.getText(""));
                String message = obj.optString(CourseId.getText(""));
                if (!message.isEmpty()) {
                    activity.showInfoDialog(message);
                } else {
                    activity.showInfoDialog(Attempt.getText(""));
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                activity.hideProgress();
            } catch (JSONException je) {
                je.printStackTrace();
                activity.hideProgress();
            }
            // Runs after every error-body outcome, including the caught ones; the success branch
            // does not hide progress in this class.
            activity.hideProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, CourseId.getText(""), Toast.LENGTH_SHORT).show();
        activity.hideProgress();
    }
}
