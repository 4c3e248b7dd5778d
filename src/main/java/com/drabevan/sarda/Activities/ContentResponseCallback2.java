/*
 * Handles the reply to a string request made from the main activity. On success it stores the body
 * as the activity's orderId and continues through migrateV6. On an HTTP error it parses the error
 * body as JSON, reads a nested object and then a message field from it. That message is shown in
 * an info dialog, or a generic service-error string when the message is empty. The progress bar is
 * hidden on network failure and after error handling, but not on the success path.
 */
package com.drabevan.sarda.Activities;

import com.drabevan.sarda.R;
import android.view.View;

class ContentResponseCallback2 implements retrofit2.Callback<String> {
    final com.drabevan.sarda.Activities.MainActivity mainActivity;

    ContentResponseCallback2(com.drabevan.sarda.Activities.MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onFailure(retrofit2.Call<String> call, Throwable th) {
        this.mainActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
        if (response.isSuccessful()) {
            // migrateV6 runs right after orderId is set. The assert below only checks when
            // assertions are enabled, so a null body can still reach migrateV6.
            this.mainActivity.orderId = response.body();
            assert this.mainActivity.orderId != null;
            this.mainActivity.migrateV6();
            return;
        }
        okhttp3.ResponseBody errorBody = response.errorBody();
        try {
            String error;
            assert errorBody != null;
            error = errorBody.string();
            // getJSONObject throws when the nested object is missing. That exception, like an
            // unreadable body, is printed and no dialog appears, but the progress bar is still
            // hidden afterwards.
            org.json.JSONObject respErr = new org.json.JSONObject(error).getJSONObject(com.drabevan.sarda.ZoomRio.ui.StringKeys.decode(""));
            error = respErr.optString(com.drabevan.sarda.Models.ApiErrorFields.decode(""));
            if (!error.isEmpty()) {
                this.mainActivity.showInfoDialog(error);
            } else {
                com.drabevan.sarda.Activities.MainActivity mainActivity = this.mainActivity;
                mainActivity.showInfoDialog(mainActivity.resources.getString(R.string.MainActivity_Error_In_Service));
            }
        } catch (java.io.IOException| org.json.JSONException e) {
            e.printStackTrace();
        }
        this.mainActivity.progressBar.setVisibility(View.INVISIBLE);
    }
}
