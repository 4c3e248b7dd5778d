/*
 * Handles the Retrofit reply to an account-creation request on NopCreateAccountActivity. An error
 * reply is parsed as JSON down to a nested object, and its message text is shown in a dialog, or a
 * fallback text when that message is blank. A successful reply with a true success flag copies the
 * account fields onto the activity and then opens the OTP verification dialog. A false flag shows
 * the server's message instead. A network failure only shows a short toast.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Models.StatsModel;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateAccountResponseCallback implements Callback<String>
{
final NopCreateAccountActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
               // Retrofit supplies an error body for unsuccessful replies, so errorBody is
               // expected to be present here.
               assert errorBody != null;
               String errorString = errorBody.string();
               JSONObject errorObject = new JSONObject(errorString);
               // getJSONObject throws JSONException when the nested object is missing. That lands
               // in the catch below, so no dialog is shown in that case.
               JSONObject detailObject = errorObject.getJSONObject(ActionRecord.decode(""));
               String errorMessage = detailObject.optString(StatsModel.decode(""));
                // optString returns an empty string for a missing key, so an absent message and an
                // empty message both fall through to the fallback dialog.
                if (!errorMessage.isEmpty())
                {
                    activity.showMessageDialog(errorMessage);
                }
                else
                {
                    activity.showMessageDialog(ActionRecord.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        else
        {
            try {
                String authToken = response.body();
                assert authToken != null;
                JSONObject responseObject = new JSONObject(authToken);
                boolean success = responseObject.optBoolean(StatsModel.decode(""));
                if (success)
                {
                    // The account fields are written onto the activity before the OTP dialog is
                    // shown. The opt getters give 0 or an empty string for absent keys rather than
                    // throwing.
                    activity.accountId = responseObject.optInt(ActionRecord.decode(""));
                    activity.username = responseObject.optString(StatsModel.decode(""));
                    activity.sessionKey = responseObject.optString(ActionRecord.decode(""));
                    activity.sourceId = responseObject.optInt(StatsModel.decode(""));
                    activity.email = responseObject.optString(ActionRecord.decode(""));
                    activity.showOtpVerificationDialog();
                }
                else if (!authToken.isEmpty()) {
                    // Reached when the success flag is false or missing. If the message key is
                    // absent, optString yields an empty string, and that is still passed to the
                    // dialog.
                    String message = responseObject.optString(StatsModel.decode(""));
                    activity.showMessageDialog(message);
                }
            }
            catch (Exception e)
            {
                // A JSONException from a body that cannot be parsed ends up here, so the callback
                // finishes without showing any message.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity,StatsModel.decode(""),Toast.LENGTH_SHORT).show();
    }

    CreateAccountResponseCallback(NopCreateAccountActivity screen)
    {
        this.activity = screen;
    }
}
