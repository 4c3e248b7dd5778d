/*
 * Handles the reply to a Retrofit create-account request by parsing the JSON body and passing the
 * results back to the owning activity. On a successful HTTP reply, a true status flag copies the
 * returned code, message, token, expiry and nonce into the activity's fields and then opens the
 * resend-OTP dialog. A false flag shows the server's message instead. On an HTTP error, the nested
 * error object's message is shown, or a fallback text if it is empty; a transport failure only
 * shows a toast.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.DownloadState;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateAccountCallback2 implements Callback<String> {

    final NopCreateAccountActivity activity;

    CreateAccountCallback2(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // isSuccessful is true only for 2xx codes, so every other status takes the error-body
        // branch.
        if (response.isSuccessful())  {
            try {
                String myAuthenicator = response.body();
                assert myAuthenicator != null;

                JSONObject jsonObject = new JSONObject(myAuthenicator);

                // optBoolean returns false when the key is missing or not a boolean, so a reply
                // without the flag takes the message branch.
                boolean status = jsonObject.optBoolean(RootUtil.decodeString(""));
                if (status) {

                    // These fields are assigned before showResendOtpDialog runs, so the dialog can
                    // read them; an absent key gives 0 from optInt and an empty string from
                    // optString.
                    activity.resultCode = jsonObject.optInt(DownloadState.decodeString(""));
                    activity.resultMessage = jsonObject.optString(RootUtil.decodeString(""));
                    activity.savedToken = jsonObject.optString(DownloadState.decodeString(""));
                    activity.expiresIn = jsonObject.optInt(RootUtil.decodeString(""));
                    activity.nonce = jsonObject.optString(DownloadState.decodeString(""));
                    activity.showResendOtpDialog();
                }
                else if(!myAuthenicator.isEmpty())  {
                    String message = jsonObject.optString(RootUtil.decodeString(""));
                    activity.showMessageDialog(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errors = errorBody.string();
                JSONObject jsonObject = new JSONObject(errors);

                // getJSONObject throws when the nested object is absent; that lands in the catch,
                // so no dialog appears.
                JSONObject error = jsonObject.getJSONObject(DownloadState.decodeString(""));
                String message = error.optString(RootUtil.decodeString(""));
                if(!message.isEmpty())  {
                    activity.showMessageDialog(message);
                }
                else    {
                    activity.showMessageDialog(DownloadState.decodeString(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, RootUtil.decodeString(""), Toast.LENGTH_SHORT).show();
    }
}
