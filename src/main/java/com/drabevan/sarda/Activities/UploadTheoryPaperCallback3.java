/*
 * Retrofit callback for a theory paper upload. A successful body is passed to
 * completeUploadResponse. HTTP errors show a nested message from the JSON error body in a dialog,
 * or the localized service error string when that message is empty or unparsable. Transport
 * failures show a toast, and the progress bar is hidden on every outcome.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadTheoryPaperCallback3 implements Callback<String> {

    final Upload_TheoryPaper uploadActivity;
    private static final boolean assertionsOff = true;

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String result = response.body();
            uploadActivity.completeUploadResponse(result);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }
                JSONObject data = new JSONObject(errorBody.string());
                // A missing outer key makes getJSONObject throw into the catch. A missing inner
                // key yields an empty string and takes the generic message.
                String errorMsg = data.getJSONObject(PreferenceKeys.decode("")).optString(MediaRecord.decode(""));
                if (errorMsg.isEmpty()) {
                    uploadActivity.showDialog(uploadActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                } else {
                    uploadActivity.showDialog(errorMsg);
                }
            } catch (IOException | JSONException e) {
                // Even when the body cannot be read or parsed, the user still sees the generic
                // service error dialog.
                uploadActivity.showDialog(uploadActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                e.printStackTrace();
            }
        }

        // This sits after the if/else, so the progress bar is hidden on both success and HTTP
        // error.
        uploadActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(uploadActivity, uploadActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        uploadActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Creates a new UploadTheoryPaperCallback3.
     */
    UploadTheoryPaperCallback3(Upload_TheoryPaper uploadActivity) {
        this.uploadActivity = uploadActivity;
    }
}
