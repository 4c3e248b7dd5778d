/*
 * Handles the string result of a Retrofit request made for a ContentAdapter. On success, the HTTP
 * status goes into the adapter's positionCounter and the body goes to submitRating. On an HTTP
 * error, the status is still recorded, the error body is parsed as JSON, and a nested message is
 * shown, falling back to a generic service-error string. A transport failure only shows a short
 * toast built from the adapter's activity and resources.
 */
package com.drabevan.sarda.ModuleDownload;

import android.widget.Toast;

import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentFetchCallback implements Callback<String> {
    /**
     * Adapter that supplies the activity and resources used for messages and receives the status
     * and body.
     */
    final ContentAdapter owner;


    @Override
    public void onFailure(Call<String> paramCall, Throwable paramThrowable) {
        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<String> paramCall, Response<String> paramResponse) {
        if (paramResponse.isSuccessful()) {
            String rating = paramResponse.body();
            // Set before submitRating runs, so positionCounter already holds this response's
            // status during that call.
            owner.positionCounter = paramResponse.code();
            owner.submitRating(rating);
        } else {
            ResponseBody errorBody = paramResponse.errorBody();
            try {
                assert errorBody != null;
                owner.positionCounter = paramResponse.code();
                // string() consumes the OkHttp body stream, so the error text is read into a local
                // exactly once.
                String responseString = errorBody.string();
                // The error JSON must hold an object under the key from DownloadState.decode2, or
                // a JSONException is thrown and caught below.
                JSONObject jsonObject = new JSONObject(responseString).getJSONObject(DownloadState.decode2(""));
                // optString yields an empty string when the field is absent, which selects the
                // fallback message.
                responseString = jsonObject.optString(RequestSigner.decode(""));
                if (!responseString.isEmpty()) {
                    owner.showMessage(responseString);
                } else {
                    owner.showMessage(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException localIOException) {
                localIOException.printStackTrace();
            }
        }
    }

    ContentFetchCallback(ContentAdapter paramContentListAdapter) {
        this.owner = paramContentListAdapter;
    }
}
