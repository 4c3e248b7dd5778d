/*
 * Retrofit callback that routes a text-document query result back to DisplayTextDocuments. On
 * success the body and HTTP code go to handleQueryResponse. On an HTTP error the code is still
 * stored, and a message from the JSON error body is shown through showError. A transport failure
 * shows a short toast instead.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import com.drabevan.sarda.ZoomRio.common.ResponseKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisplayTextDocumentsCallback implements Callback<String> {

    final DisplayTextDocuments documents;

    DisplayTextDocumentsCallback(final DisplayTextDocuments documents){
        this.documents = documents;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()){
            String content = response.body();
            // Stored before the handler runs, so handleQueryResponse can read this response's
            // status code.
            documents.responseCode = response.code();
            documents.handleQueryResponse(content);
        }else{
            ResponseBody body = response.errorBody();
            assert body != null;
            try {
                // Set before the body is read, so the code is recorded even if reading or parsing
                // the error body fails.
                documents.responseCode = response.code();
                String res = body.string();
                JSONObject object = new JSONObject(res);
                // getJSONObject throws when the key is absent or not an object; the catch then
                // prints the trace and the user sees no message.
                object = object.getJSONObject(RawDataKeys.decode(""));
                String message = object.optString(ResponseKeys.decode(""));
                // optString yields an empty string for a missing key, which selects the generic
                // service error text.
                if(!message.isEmpty()) {
                    documents.showError(message);
                }else{
                    documents.showError(documents.resources
                            .getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(documents.getApplicationContext(),
                documents.resources.getString(R.string.MainActivity_An_Error_Occurred),
                Toast.LENGTH_SHORT)
                .show();
    }
}
