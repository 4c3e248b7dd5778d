/*
 * Retrofit callback for an account page request. A null or empty successful body shows a message
 * dialog. Any other successful body is parsed as JSON, and a nonzero integer field triggers a new
 * token request when the network is up. HTTP errors show the raw error text, and transport
 * failures show a toast. Both failure paths hide the progress bar, while the success path leaves
 * it as is.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.ChangeRecord;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountResponseCallback3 implements Callback<String> {

    final MyAccountPage myAccountPage;
    private static final boolean assertionsOff = true;

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body();
                // This check runs before parsing because new JSONObject on an empty string throws.
                if (body == null || body.isEmpty()) {
                    myAccountPage.showMessageDialog(AddressRecord.decode(""));
                    return;
                }
                JSONObject ids = new JSONObject(body);
                // optInt gives 0 for a missing or non-numeric field, so such responses end quietly
                // with no further request.
                if (ids.optInt(ChangeRecord.decode("")) != 0) {
                    if (!myAccountPage.isNetworkAvailable()) {
                        return;
                    }
                    myAccountPage.generateToken();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }
                // The error body is shown as plain text without parsing. Empty text shows nothing.
                String errorMsg = errorBody.string();
                if (!errorMsg.isEmpty()) {
                    myAccountPage.showMessageDialog(errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs after the try, so the progress bar is hidden even when reading the error
            // body fails.
            myAccountPage.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(myAccountPage, ChangeRecord.decode(""), Toast.LENGTH_SHORT).show();
        myAccountPage.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Creates a new MyAccountResponseCallback3.
     */
    MyAccountResponseCallback3(MyAccountPage myAccountPage) {
        this.myAccountPage = myAccountPage;
    }
}
