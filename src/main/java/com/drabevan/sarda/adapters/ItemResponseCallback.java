/*
 * Handles the reply to a per-item request started from a ContentDialog2. A successful body goes to
 * importRecords together with the MediaRecord and position given at construction. An error body is
 * parsed as JSON, and its nested message, or a fallback text when that is empty, is shown through
 * showMessage. A transport failure is ignored.
 */
package com.drabevan.sarda.adapters;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.Models.MediaRecord;

class ItemResponseCallback implements Callback<String> {

    final ContentDialog2 owner;
    /**
     * Record and position are held so the reply is imported against the same item that triggered
     * the request.
     */
    final MediaRecord item;
    final int position;

    ItemResponseCallback(ContentDialog2 serialKeyFragment, MediaRecord book, int position) {
        this.owner = serialKeyFragment;
        this.item = book;
        this.position = position;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String message = response.body();
            owner.importRecords(message, item, position);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMessage = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorMessage);
                JSONObject error = jsonObject.getJSONObject(FrameInfo.lookup(""));
                String msg = error.optString(FrameInfo.lookup(""));
                if (!msg.isEmpty()) {
                    owner.showMessage(msg);
                } else {
                    owner.showMessage(FrameInfo.lookup(""));
                }

            } catch (IOException | JSONException e) {
                // Unreadable or non-JSON error bodies are only logged, with no message to the
                // user.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
