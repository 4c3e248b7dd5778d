/*
 * Retrofit callback for the theory paper upload activity. A successful body goes to
 * checkFileResponse. An error body is parsed as JSON, and the description inside its error object
 * is shown in a dialog. A network failure shows a toast. Both methods end by hiding the progress
 * bar.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadTheoryPaperCallback implements Callback<String> {

    final Upload_TheoryPaper paper;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String theResponse = response.body();
            paper.checkFileResponse(theResponse);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMsg = errorBody.string();
                JSONObject data = new JSONObject(errorMsg);
                String key = com.drabevan.sarda.Models.PrefKeys.decode5("");
                JSONObject error = data.getJSONObject(key);
                // optString yields an empty string for a missing field, which selects the generic
                // message below.
                String desc = error.optString(com.drabevan.sarda.Models.MediaRecord.decode6(""));
                if (!desc.isEmpty()) {
                    paper.showDialog(desc);
                } else {
                    paper.showDialog(paper.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                // Even when the error body cannot be read or parsed, the user still gets the
                // generic service-error dialog.
                paper.showDialog(paper.resources.getString(R.string.MainActivity_Error_In_Service));
                e.printStackTrace();
            }
        }
        // Runs after both branches, so the bar is hidden on success and on HTTP errors alike.
        paper.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(paper, paper.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        paper.progressBar.setVisibility(View.INVISIBLE);
    }

    UploadTheoryPaperCallback(Upload_TheoryPaper paper) {
        this.paper = paper;
    }
}
