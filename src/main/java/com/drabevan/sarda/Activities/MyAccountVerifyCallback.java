/*
 * Retrofit callback that reads a verification response and picks the next request. A successful
 * body is parsed as JSON. If a decoded boolean flag is false, the page fetches the customer. If it
 * is true, a nested JSON string is parsed, a token from it is saved to preferences, and user data
 * is fetched. Both follow-up calls run only when the network is available. A non-empty error body
 * is shown as-is in a dialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.ZoomRio.support.intents.IntentActions;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountVerifyCallback implements Callback<String> {
    final MyAccountPage page;

    MyAccountVerifyCallback(MyAccountPage myAccountPage) {
        this.page = myAccountPage;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String resp = response.body();
                assert resp != null;
                JSONObject jsonObject = new JSONObject(resp);
                // optBoolean returns false for a missing or non-boolean key, so such a response
                // also takes the fetchCustomer path.
                if (!jsonObject.optBoolean(StatsSummary.decode(""))) {
                    if (this.page.isNetworkAvailable()) {
                        this.page.fetchCustomer();
                    }
                } else {
                    // The nested object arrives as a JSON-encoded string inside a field, so it has
                    // to be parsed a second time.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.optString(IntentActions.decode("")));

                    String tokenValue = jsonObject1.optString(StatsSummary.decode(""));
                    this.page.prefsEditor.putString(IntentActions.decode(""), tokenValue);
                    this.page.prefsEditor.apply();

                    if (this.page.isNetworkAvailable()) {
                        this.page.fetchUserData();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            String errMsg = "";
            try {
                assert errorBody != null;

                errMsg = errorBody.string();

                if (!errMsg.isEmpty()) {
                    this.page.showMessageDialog(errMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The progress bar is hidden here and on failure only. On success it is left for the
            // follow-up step.
            this.page.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.page, StatsSummary.decode(""), Toast.LENGTH_SHORT).show();
        this.page.progressBar.setVisibility(View.INVISIBLE);
    }
}
