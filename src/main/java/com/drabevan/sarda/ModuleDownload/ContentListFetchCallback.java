/*
 * Handles the string result of the content-list request for ContentListActivity1. A successful
 * body goes straight to parseContentList. An HTTP error body is parsed as JSON for a nested
 * message, with a generic service-error string as fallback. A transport failure shows a short
 * toast. The activity's progress bar is hidden on every outcome.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentListFetchCallback implements Callback<String> {
    final ContentListActivity1 owner;


    @Override
    public void onFailure(Call<String> paramCall, Throwable paramThrowable) {
        Toast.makeText(owner, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        owner.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body is passed as is; a null body is left for parseContentList to handle.
            owner.parseContentList(response.body());
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String errorString = responseBody.string();
                // Needs an object under the key from AddressRecord.decode2. optString then gives
                // an empty string for a missing field, which picks the fallback message.
                errorString = new JSONObject(errorString).getJSONObject(AddressRecord.decode2("")).optString(TrackInfo.decode2(""));
                if (!errorString.isEmpty()) {
                    owner.showMessage(errorString);
                } else {
                    owner.showMessage(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after both branches, including after a caught exception, so no response leaves the
        // bar visible.
        owner.progressBar.setVisibility(View.INVISIBLE);
    }
    ContentListFetchCallback(ContentListActivity1 paramContentListActivity) {
        this.owner = paramContentListActivity;
    }
}
