/*
 * Handles the result of a string request sent from MyAccountPage. On success the body goes, with
 * the token saved at request time, to the page's handleActionResponse. On an error, the error body
 * is read as JSON to pick a message for the page's dialog. A transport failure shows a short toast
 * instead.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.TheoryPapers.Utils.PrefKey;
import com.drabevan.sarda.ZoomRio.zoom.helper.IntentActions;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccountPageCallback implements Callback<String> {

    /**
     * Page that sent the request; its progressBar and its dialog method receive the outcome.
     */
    final MyAccountPage page;
    /**
     * Token captured when the request was made and passed back unchanged with a successful body.
     */
    final String token;

    AccountPageCallback(MyAccountPage p, String t) {
        this.page = p;
        this.token = t;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseText = response.body();
            page.handleActionResponse(responseText, this.token);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String responseText = errorBody.string();
                JSONObject jsonObject = new JSONObject(responseText);
                // A malformed body or a missing nested object throws JSONException, which the
                // catch prints, so no dialog is shown.
                JSONObject obj = jsonObject.getJSONObject(PrefKey.getText(""));
                String message = obj.optString(IntentActions.getText(""));
                // optString returns an empty string when the key is absent, so the fixed fallback
                // text is shown instead.
                if (!message.isEmpty()) {
                    page.showMessageDialog(message);
                } else {
                    page.showMessageDialog(PrefKey.getText(""));
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        // Runs after both branches, including a caught read or parse error, so the bar is hidden
        // whether the request succeeded or failed.
        page.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(page, IntentActions.getText(""), Toast.LENGTH_SHORT).show();
        page.progressBar.setVisibility(View.INVISIBLE);
    }
}
