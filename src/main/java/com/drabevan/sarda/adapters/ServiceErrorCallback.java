/*
 * Callback for a ContentDialog2 request, and a successful body is handed to
 * handleDeregisterResult. An error body is parsed as JSON, and a string field of a nested object
 * is shown through showMessage, or the MainActivity_Error_In_Service resource text when that field
 * is empty. A failed call shows the MainActivity_An_Error_Occurred toast in the dialog's host
 * activity. No path here touches a progress indicator.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.ui.PrefKeysB;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceErrorCallback implements Callback<String> {
    final ContentDialog2 owner;

    ServiceErrorCallback(ContentDialog2 owner) {
        this.owner = owner;
    }


    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String responseString = response.body();
            owner.handleDeregisterResult(responseString);
        } else {
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                String str = body.string();

                JSONObject jsonObject = new JSONObject(str);
                JSONObject jsonObj = jsonObject.getJSONObject(RequestSigner.lookup(""));
                String errorMsg = jsonObj.optString(PrefKeysB.lookup(""));
                if (!errorMsg.isEmpty()) {
                    owner.showMessage(errorMsg);
                } else {
                    owner.showMessage(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                // A body that is not JSON or lacks the nested object ends here, and no message is
                // shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.hostActivity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
