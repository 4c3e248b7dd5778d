/*
 * Forwards a successful string reply, together with the key given at construction, to the main
 * activity's parseAndStoreResponse. On an HTTP error it parses the error body as JSON for a nested
 * message and shows it in an info dialog, or decoded fallback text when the message is empty. The
 * progress indicator is hidden on network failure and after error handling, but not on the success
 * path.
 */
package com.drabevan.sarda.Activities;

class StringResponseCallback implements retrofit2.Callback<String> {
    final com.drabevan.sarda.Activities.MainActivity mainActivity;
    /**
     * Caller-chosen value passed unchanged to parseAndStoreResponse with each successful body.
     */
    final String key;

    StringResponseCallback(com.drabevan.sarda.Activities.MainActivity activity, String str) {
        this.mainActivity = activity;
        this.key = str;
    }

    @Override
    public void onFailure(retrofit2.Call<String> call, Throwable th) {
        this.mainActivity.hideProgress();
    }

    @Override
    public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
        if (response.isSuccessful()) {
            String strBody = response.body();
            this.mainActivity.parseAndStoreResponse(strBody, this.key);
            return;
        }
        okhttp3.ResponseBody errorBody = response.errorBody();
        try {
            String errStr;
            assert errorBody != null;
            errStr = errorBody.string();
            // getJSONObject throws when the nested object is missing. That skips the dialog, and
            // the only visible effect is the hidden progress indicator.
            org.json.JSONObject respErr = new org.json.JSONObject(errStr).getJSONObject(com.drabevan.sarda.Models.ActionRecord.decode(""));
            errStr = respErr.optString(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys.decode(""));
            if (!errStr.isEmpty()) {
                this.mainActivity.showInfoDialog(errStr);
            } else {
                this.mainActivity.showInfoDialog(com.drabevan.sarda.Models.ActionRecord.decode(""));
            }
        } catch (java.io.IOException | org.json.JSONException e) {
            this.mainActivity.hideProgress();
            e.printStackTrace();
        }
        this.mainActivity.hideProgress();
    }
}
