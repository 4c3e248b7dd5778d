/*
 * Retrofit callback for the local text document screen's request. A successful response stores the
 * HTTP status on the screen and passes the body text to handleResponse. An error response stores
 * the status, parses the error body as JSON, and shows the message found under a nested key, or a
 * generic service error when that message is empty. A transport failure only shows a short error
 * toast.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.TouchUtils.IntentCategories;
import com.drabevan.sarda.ZoomRio.z.ResponseKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TextDocumentCallback implements Callback<String> {

    TextDocumentCallback(DisplayTextDocuments_Local displayTextDocuments_Local) {
        super();
        this.outer = displayTextDocuments_Local;
    }

    /**
     * Runs on network or conversion failures, and leaves the screen's httpStatus as it was.
     */
    public void onFailure(Call<String> call, Throwable throwable) {
        Toast.makeText(this.outer.getApplicationContext(), this.outer.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseText = response.body();
            this.outer.httpStatus = response.code();
            this.outer.handleResponse(responseText);
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                if (!assertionsDisabled && responseBody == null) {
                    throw new AssertionError();
                }

                this.outer.httpStatus = response.code();
                // OkHttp's ResponseBody.string() consumes the body. A read error or malformed JSON
                // lands in the catch below, which only prints it, so no alert is shown in that
                // case.
                JSONObject jsonObject = new JSONObject(responseBody.string());
                // If the inner key is absent, optString returns an empty string, which leads to
                // the generic message. If the outer object is missing, getJSONObject throws a
                // JSONException instead.
                String errorMessage = jsonObject.getJSONObject(IntentCategories.lookup("")).optString(ResponseKeys.lookup(""));
                if (!errorMessage.isEmpty()) {
                    this.outer.showAlert(errorMessage);
                } else {
                    this.outer.showAlert(this.outer.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
        }

    }

    private static final boolean assertionsDisabled;
    final DisplayTextDocuments_Local outer;

    static {
        assertionsDisabled = true;
    }
}
