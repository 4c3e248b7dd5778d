/*
 * Handles the response of a sign-in request whose body is a string. On success, the body is saved
 * as the token and user data is fetched when the network is available. On failure, an error
 * message is taken from the error JSON, and the form is reset for another try. The progress bar is
 * hidden in every outcome.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.TheoryPapers.TouchUtils.IntentCategories;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInCallback3 implements Callback<String>
{
    final SignInActivity activity;

    SignInCallback3(SignInActivity context)
    {
        this.activity = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        if (response.isSuccessful())
        {
            // The whole response body is kept as the token; saveToken runs before fetchUserData,
            // which is skipped entirely when offline.
            String key = response.body();
            activity.saveToken(key);
            if (activity.isNetworkAvailable())
                activity.fetchUserData();
        } else
        {
            ResponseBody errorBody = response.errorBody();
            try
            {
                assert errorBody != null;
                // Message received is from server
                String errorString = errorBody.string();
                JSONObject responseJSON = new JSONObject(errorString);
                // optString returns an empty string when the key is missing, so emptiness selects
                // the fallback lookup.
                String text = responseJSON.optString(IntentCategories.decodeString(""));

                if (!text.isEmpty())
                {
                    activity.showErrorDialog(text);
                } else
                {
                    // The same key is looked up inside a nested object; if that object is missing,
                    // getJSONObject throws JSONException and the generic message in the catch is
                    // shown.
                    text = responseJSON.getJSONObject(StatsModel.decodeString("")).optString(IntentCategories.decodeString(""));
                    if (!text.isEmpty())
                    {
                        activity.showErrorDialog(text);
                    }
                    else
                    {
                        text=StatsModel.decodeString("");
                        activity.showErrorDialog(text);
                    }
                }


            } catch (IOException | JSONException e)
            {
                // Non-JSON or unreadable error bodies also land here, so the user always sees some
                // error dialog.
                activity.showErrorDialog(IntentCategories.decodeString(""));
                e.printStackTrace();
            }
            // Both password fields are cleared and the sign-in buttons restored for every
            // non-success response, whichever message was shown.
            activity.passwordField.setText("");
            activity.confirmPasswordField.setText("");
            activity.loginButton.setVisibility(View.VISIBLE);
            activity.emailButton.setVisibility(View.VISIBLE);
            activity.loginTitle.setVisibility(View.GONE);
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        // Network or conversion failures show a short toast and reset the form the same way as an
        // error response.
        Toast.makeText(activity, StatsModel.decodeString(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.passwordField.setText("");
        activity.confirmPasswordField.setText("");
        activity.loginButton.setVisibility(View.VISIBLE);
        activity.emailButton.setVisibility(View.VISIBLE);
        activity.loginTitle.setVisibility(View.GONE);
    }
}
