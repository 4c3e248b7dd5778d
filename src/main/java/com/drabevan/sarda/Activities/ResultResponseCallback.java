/*
 * Handles a string reply for the main activity. On success it stores the body as nonceValue and
 * passes that same value to handleRecordResponse. On an HTTP error it parses the error body as
 * JSON, reads a nested object and then a message field from it. The message goes to an info
 * dialog, with decoded fallback text when it is absent or empty. A network failure shows a toast.
 * The progress indicator is hidden on failure and on error, but not on success.
 */
package com.drabevan.sarda.Activities;

class ResultResponseCallback implements retrofit2.Callback<String> {
    final com.drabevan.sarda.Activities.MainActivity mainActivity;

    @Override
    public void onFailure(retrofit2.Call<String> call, Throwable th) {
        android.widget.Toast.makeText(this.mainActivity, com.drabevan.sarda.Models.ApiResponseKeys.decode(""), android.widget.Toast.LENGTH_SHORT).show();
        this.mainActivity.hideProgress();
    }

    ResultResponseCallback(com.drabevan.sarda.Activities.MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
        if (response.isSuccessful()) {
            // The body is stored on the activity before the handler runs, so handleRecordResponse
            // and later code read the same nonceValue.
            this.mainActivity.nonceValue = response.body();
            com.drabevan.sarda.Activities.MainActivity mainActivity = this.mainActivity;
            mainActivity.handleRecordResponse(mainActivity.nonceValue);
            return;
        }
        okhttp3.ResponseBody errorBody = response.errorBody();
        try {
            String error;
            assert errorBody != null;
            error = errorBody.string();
            org.json.JSONObject respErr = new org.json.JSONObject(error).getJSONObject(com.drabevan.sarda.Models.ChangeRecord.decode(""));
            // optString returns an empty string for a missing key, which selects the fallback
            // dialog below.
            error = respErr.optString(com.drabevan.sarda.Models.ApiResponseKeys.decode(""));
            if (!error.isEmpty()) {
                this.mainActivity.showInfoDialog(error);
            } else {
                this.mainActivity.showInfoDialog(com.drabevan.sarda.Models.ChangeRecord.decode(""));
            }
        } catch (java.io.IOException | org.json.JSONException e) {
            e.printStackTrace();
            this.mainActivity.hideProgress();
        }
        this.mainActivity.hideProgress();
    }
}
