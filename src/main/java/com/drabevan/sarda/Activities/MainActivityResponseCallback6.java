/*
 * Retrofit callback that finishes a request started from MainActivity. A successful string body
 * goes to the activity's handler. An HTTP error body is parsed as JSON and a nested message is
 * shown in an info dialog. A transport failure shows a toast instead. The error and failure paths
 * hide the progress indicator here, and the success path leaves that to the handler.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.MessageEnvelope;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a deregister request.
 *
 * <p>Success: delegates to {@link MainActivity#handleDeRegisterResponse(String)}.
 *
 * <p>HTTP error: shows the message from the error body, or a default message.
 */
class MainActivityResponseCallback6 implements Callback<String> {

    /**
     * Activity that every outcome reports to, through its dialogs, toast context and progress
     * indicator.
     */
    final MainActivity mainActivity;
    private static final boolean assertionsOff = true;

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String result = response.body();
            mainActivity.handleDeRegisterResponse(result);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }
                // The error body is read once as text and parsed. getJSONObject throws
                // JSONException when the outer object is missing, and the catch below absorbs
                // that.
                JSONObject data = new JSONObject(errorBody.string());
                String errorMsg = data.getJSONObject(MessageEnvelope.decode("")).optString(MessageEnvelope.decode(""));
                // optString returns an empty string when the key is absent, which selects the
                // fallback message rather than an empty dialog.
                if (errorMsg.isEmpty()) {
                    mainActivity.showInfoDialog(MessageEnvelope.decode(""));
                } else {
                    mainActivity.showInfoDialog(errorMsg);
                }
            } catch (IOException | JSONException e) {
                // A read or parse failure shows no dialog and is only logged before the progress
                // indicator is hidden.
                e.printStackTrace();
                mainActivity.hideProgress();
            }
            mainActivity.hideProgress();
        }
    }

    public void onFailure(Call<String> call, Throwable t) {
        // Reached when no HTTP response arrived at all, so there is no body to read and only a
        // short toast is shown.
        Toast.makeText(mainActivity, MessageEnvelope.decode(""), Toast.LENGTH_SHORT).show();
        mainActivity.hideProgress();
    }

    /**
     * Creates a new MainActivityResponseCallback6.
     */
    MainActivityResponseCallback6(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
