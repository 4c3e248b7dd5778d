/*
 * Retrofit callback for a text-document request. A success passes the body on to the activity. An
 * error parses the JSON error body for a message and shows it or a generic service error. A
 * transport failure shows a short toast.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.widget.Toast;

import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TextDocumentResponseCallback implements Callback<String>{
    final DisplayTextDocuments_Local outer;

    TextDocumentResponseCallback(DisplayTextDocuments_Local textDocsLocal){
        this.outer= textDocsLocal;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response){
        String responseBody;
        if(response.isSuccessful()){
            responseBody=response.body();
            // The status code is stored on the activity before the body is handed on.
            outer.httpStatus=response.code();
            outer.handleResponse(responseBody);
        }else{
            ResponseBody body= response.errorBody();
            try {
                assert (body != null);
                // The error status is recorded before the body is read.
                outer.httpStatus=response.code();
                responseBody=body.string();
                JSONObject obj=new JSONObject(responseBody);
                // The error body must be a JSON object with a nested object under the decoded key.
                // Otherwise a JSONException is caught and printed, and no alert appears.
                JSONObject elementsObj=obj.getJSONObject(ChooserStrings.decodeString(""));
                // optString returns an empty string when the key is absent, which selects the
                // generic message below.
                String errorMsg =elementsObj.optString(ContentEntry.decodeString(""));
                if(!errorMsg.isEmpty()){
                    outer.showAlert(errorMsg);
                }else{
                    outer.showAlert(outer.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            }catch (IOException |JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t){
        // Runs when no HTTP response arrived at all, for example on a network error.
        Toast toast=Toast.makeText(outer.getApplicationContext(), outer.resources.getString(R.string.MainActivity_An_Error_Occurred),Toast.LENGTH_SHORT);
        toast.show();
    }
}
