/*
 * Bridges one Retrofit string call back to ContentDialog2: success goes to handleRecordResult with
 * the index fixed at construction, an HTTP error becomes text shown through showMessage, and a
 * transport failure becomes a short toast.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys2;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Passes a successful device-details answer together with its slot to the sheet;
// otherwise shows the error message from the response body.
class IndexedResponseCallback3 implements Callback<String> {
    final ContentDialog2 owner;
    /**
     * Handed back untouched with the body, so one callback class can serve every entry of the
     * dialog.
     */
    final int index;

    IndexedResponseCallback3(ContentDialog2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            owner.handleRecordResult(response.body(), index);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // The body is read once, since string() consumes it, and must be a JSON object
                // with a nested object under the key RawDataKeys2.decodeKey returns.
                JSONObject error = new JSONObject(errorBody.string()).getJSONObject(RawDataKeys2.decodeKey(""));
                String message = error.optString(TrackInfo.decodeLabel(""));
                // optString gives empty text when the key is absent, so a missing message falls
                // back to the generic service error.
                if (!message.isEmpty()) {
                    owner.showMessage(message);
                } else {
                    owner.showMessage(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                // Unreadable or non-JSON error bodies get the same generic text.
                owner.showMessage(owner.resources.getString(R.string.MainActivity_Error_In_Service));
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.hostActivity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
