/*
 * Handles the reply to a network call made for one list position on a HomeController. A successful
 * body is stored on the host as its channel name and then passed with the position to saveRecord.
 * An error body is parsed as JSON and its nested message is shown in the host's dialog. A
 * transport failure shows a short toast.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.TheoryPapers.TouchUtils.IntentCategories;

class DataResponseCallback implements Callback<String> {

    /**
     * List position captured at construction, so the reply can be tied back to the row that
     * started the call.
     */
    final int position;
    final HomeController host;

    DataResponseCallback(HomeController adapterHost, int pos) {
        this.host = adapterHost;
        this.position = pos;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            // The body is kept on the host as well as handed to saveRecord, and it can be null
            // when the server sent no content.
            this.host.channelName = response.body();
            this.host.saveRecord(this.host.channelName, position);
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;
                String errorOutput = errorBody.string();
                JSONObject erroObject = new JSONObject(errorOutput);
                JSONObject deepErrorObject = erroObject.getJSONObject(StatsModel.lookup(""));
                String message = deepErrorObject.optString(IntentCategories.lookup(""));
                // optString returns an empty string when the key is missing, so an empty result
                // falls back to a fixed message.
                if (!message.isEmpty()) {
                    this.host.showMessageDialog(message);
                } else {
                    this.host.showMessageDialog(StatsModel.lookup(""));
                }
            } catch (IOException | JSONException err) {
                // A body that cannot be read or is not the expected JSON shape is only logged, and
                // no dialog appears in that case.
                err.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        Toast.makeText(this.host.activity, IntentCategories.lookup(""), Toast.LENGTH_SHORT).show();
    }
}
